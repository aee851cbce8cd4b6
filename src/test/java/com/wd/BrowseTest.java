/*
 * Exercises the share list, folder listings, paging, back navigation, a vanished folder, edit-mode
 * selection and deletion against the sample device. Tests change files under device before start
 * or between clicks, so each listing reflects the device as it is when that query runs.
 */
package com.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.wd.activities.MainBrowerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import briraria.wd.activities.R;

public class BrowseTest extends AppTestBase
{
	private static String dialogText()
	{
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msl_layout_tv_show)).getText().toString();
	}

	@Test
	public void startListsTheShares()
	{
		start();
		assertEquals(Arrays.asList("Documents", "My Music", "Photos"), names());
	}

	@Test
	public void aForeignVendorsDeviceGivesTheNoDeviceMessage()
	{
		// A vendor that the device filter turns away leaves no device: the message dialog shows
		// only its OK button and the list stays empty.
		System.setProperty("wd.device.factory", "iogear");
		start();
		assertEquals(activity.getString(R.string.Device_Not_Connect), dialogText());
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.msl_layout_btn_cancel).getVisibility());
		assertTrue(files().isEmpty());
	}

	@Test
	public void aShareListsFoldersFirstWithoutThumbsAndFilesWithTypeAndSize()
	{
		// Album is made before start so that it is listed. The folder comes first with type 0, and
		// the photos have type 3 and a size of their byte length followed by "B".
		new File(device, "sda1/Photos/Album").mkdir();
		start();
		click("Photos");
		assertEquals(Arrays.asList("Album", "beach.png", "sunset.png"), names());
		assertEquals("0", files().get(0).getmFType());
		assertEquals("3", files().get(1).getmFType());
		assertEquals(new File(device, "sda1/Photos/beach.png").length() + "B", files().get(1).getmFSize());
	}

	@Test
	public void scrolledToTheEndOfAFullPageTheNextPageFollows() throws Exception
	{
		File big = new File(device, "sda1/Big");
		big.mkdir();
		// 450 files make two full pages of 200 and a partial one. Selecting item 150 fetches
		// nothing. Selecting 199, the last loaded item, appends the second page, so index 200
		// holds f200.txt.
		for (int i = 0; i < 450; i++)
			new File(big, String.format("f%03d.txt", i)).createNewFile();
		start();
		click("Big");
		assertEquals(200, files().size());
		grid().setSelection(150);
		idle();
		assertEquals(200, files().size());
		grid().setSelection(199);
		idle();
		assertEquals(400, files().size());
		assertEquals("f200.txt", files().get(200).getmFName());
	}

	@Test
	public void backWalksUpToTheSharesAndThenLeaves()
	{
		new File(device, "sda1/Photos/My Album").mkdir();
		start();
		click("Photos");
		click("My Album");
		// browse_path holds the path URL-encoded, so the space in the folder name appears as %20.
		assertEquals("/sda1/Photos/My%20Album", MainBrowerActivity.mCurrHandleLogic.browse_path.toString());
		activity.onBackPressed();
		idle();
		assertEquals(Arrays.asList("My Album", "beach.png", "sunset.png"), names());
		// The top-bar back button goes from the share folder to the share list; a system back
		// there finishes the activity.
		clickButton(R.id.top_back_bt);
		assertEquals(Arrays.asList("Documents", "My Music", "Photos"), names());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFolderGoneFromTheDeviceGivesItsErrorAndTheGridStays()
	{
		File album = new File(device, "sda1/Photos/Album");
		album.mkdir();
		start();
		click("Photos");
		// The folder is removed after Photos is listed, so the click asks for a path that no
		// longer exists. The error names that path, while browse_path and the grid keep the
		// parent's.
		album.delete();
		click("Album");
		assertTrue(dialogText().contains("/sda1/Photos/Album"));
		assertEquals("/sda1/Photos", MainBrowerActivity.mCurrHandleLogic.browse_path.toString());
		assertEquals(Arrays.asList("Album", "beach.png", "sunset.png"), names());
	}

	@Test
	public void inEditModeAClickSelectsAndUnselectsAndLeavingItDropsTheSelection()
	{
		start();
		click("Photos");
		clickButton(R.id.top_edit_bt);
		click("beach.png");
		assertTrue(files().get(0).ismFSelect());
		assertEquals(View.VISIBLE, grid().getChildAt(0).findViewById(R.id.file_item_image_select).getVisibility());
		click("beach.png");
		assertFalse(files().get(0).ismFSelect());
		assertEquals(View.GONE, grid().getChildAt(0).findViewById(R.id.file_item_image_select).getVisibility());
		click("beach.png");
		// Leaving edit mode with beach.png selected drops the selection, so the delete that
		// follows removes nothing.
		clickButton(R.id.top_edit_bt);
		clickButton(R.id.menu_delete_bt);
		assertEquals(Arrays.asList("beach.png", "sunset.png"), names());
		assertTrue(new File(device, "sda1/Photos/beach.png").exists());
	}

	@Test
	public void deleteRemovesTheSelectedFilesAndTheirThumbnails() throws Exception
	{
		start();
		click("Photos");
		// Waits for the first photo's thumbnail so the test can check that deletion also removes
		// the cached copy.
		waitFor(() -> !files().get(0).getmFThumbPath().isEmpty(), 5000);
		File localThumb = new File(files().get(0).getmFThumbPath());
		assertTrue(localThumb.isFile());
		clickButton(R.id.top_edit_bt);
		// Delete with nothing selected changes nothing. With beach.png selected, it removes the
		// device file, its .Thumbs copy and the cached thumbnail, and keeps sunset.png.
		clickButton(R.id.menu_delete_bt);
		assertEquals(Arrays.asList("beach.png", "sunset.png"), names());
		click("beach.png");
		clickButton(R.id.menu_delete_bt);
		assertEquals(Arrays.asList("sunset.png"), names());
		assertFalse(new File(device, "sda1/Photos/beach.png").exists());
		assertFalse(new File(device, "sda1/Photos/.Thumbs/beach.png").exists());
		assertFalse(localThumb.exists());
		assertTrue(new File(device, "sda1/Photos/sunset.png").exists());
	}
}
