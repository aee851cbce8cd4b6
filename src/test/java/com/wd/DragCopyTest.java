/*
 * Tests copying device files into the phone's download folder, both by the transfer button and by
 * dragging the selection onto menu buttons, and deleting by drag. dragPhotosTo drives the gesture
 * as the grid sees it. It presses on the first photo, long-clicks to open the drag popup, then
 * moves and lifts at the target view's screen location.
 */
package com.wd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.wd.bean.FileinfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import briraria.wd.activities.R;

public class DragCopyTest extends AppTestBase
{
	private File downloaded(String name)
	{
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
	}

	private void touch(int action, int[] at)
	{
		// Events land 10 px right of and below the given top-left corner.
		grid().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + 10, 0));
		idle();
	}

	/** In edit mode with both photos selected, long-presses at the first and drops on the view given. */
	private PopupWindow dragPhotosTo(int dropViewId)
	{
		start();
		click("Photos");
		clickButton(R.id.top_edit_bt);
		click("beach.png");
		click("sunset.png");
		int[] from = new int[2];
		grid().getChildAt(0).getLocationOnScreen(from);
		touch(MotionEvent.ACTION_DOWN, from);
		// In edit mode, the long click is expected to open the drag popup holding the selection.
		longClick("beach.png");
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		int[] drop = new int[2];
		activity.findViewById(dropViewId).getLocationOnScreen(drop);
		touch(MotionEvent.ACTION_MOVE, drop);
		touch(MotionEvent.ACTION_UP, drop);
		// The popup closes on the up, wherever the drop lands.
		assertFalse(popup.isShowing());
		return popup;
	}

	@Test
	public void theTransferButtonCopiesTheSelectedFilesToThePhone() throws Exception
	{
		start();
		click("Documents");
		clickButton(R.id.top_edit_bt);
		click("readme.txt");
		downloaded("").mkdirs();
		// A file of the same name is already in Downloads and is kept unchanged, so the copy is
		// written as "readme (1).txt" and the toast reports saved.
		Files.write(downloaded("readme.txt").toPath(), "mine".getBytes());
		clickButton(R.id.menu_downorupload_bt);
		assertArrayEquals(Files.readAllBytes(new File(device, "sda1/Documents/readme.txt").toPath()),
				Files.readAllBytes(downloaded("readme (1).txt").toPath()));
		assertEquals("mine", new String(Files.readAllBytes(downloaded("readme.txt").toPath())));
		assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDragPopupShowsTheSelectedFilesUnselectedAndDroppedElsewhereChangesNothing()
	{
		PopupWindow popup = dragPhotosTo(R.id.top_back_bt);
		GridView dragGrid = popup.getContentView().findViewById(R.id.drag_pop_gv);
		assertEquals(2, dragGrid.getAdapter().getCount());
		// The popup's copies show as unselected even though both files are selected in the grid.
		// Dropping on the back button leaves the list as it was.
		assertFalse(((FileinfoBean) dragGrid.getAdapter().getItem(0)).ismFSelect());
		assertEquals(Arrays.asList("beach.png", "sunset.png"), names());
	}

	@Test
	public void droppedOnTheDeleteButtonTheSelectedFilesAreDeleted()
	{
		dragPhotosTo(R.id.menu_delete_bt);
		// Both selected photos are gone, from the grid and from the device along with their
		// .Thumbs copies.
		assertTrue(names().isEmpty());
		assertFalse(new File(device, "sda1/Photos/beach.png").exists());
		assertFalse(new File(device, "sda1/Photos/.Thumbs/beach.png").exists());
	}

	@Test
	public void droppedOnTheTransferButtonTheSelectedFilesAreCopied() throws Exception
	{
		dragPhotosTo(R.id.menu_downorupload_bt);
		// Only sunset.png's bytes are compared, and a copy leaves the grid list unchanged.
		assertArrayEquals(Files.readAllBytes(new File(device, "sda1/Photos/sunset.png").toPath()),
				Files.readAllBytes(downloaded("sunset.png").toPath()));
		assertEquals(Arrays.asList("beach.png", "sunset.png"), names());
	}
}
