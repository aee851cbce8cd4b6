/*
 * Tests how a clicked file opens. Documents go through the download window into the cache and open
 * through a content URI. Photos, music and video open at their http address on the device, and a
 * long click on a photo offers a chooser. installViewer registers a viewer activity for a MIME
 * type so that the package manager finds an app for it.
 */
package com.wd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import briraria.wd.activities.R;

public class OpenFileTest extends AppTestBase
{
	private Intent nextStarted()
	{
		// Takes the next started activity intent, or null when none was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void installViewer(String mimeType) throws Exception
	{
		ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataType(mimeType);
		// The filter takes ACTION_VIEW for the given type in the default category.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
	}

	@Test
	public void aDocumentIsCopiedThroughTheWindowAndOpensInItsViewer() throws Exception
	{
		start();
		installViewer("text/plain");
		click("Documents");
		click("readme.txt");
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The cached copy is served through a content URI with read permission granted. Reading it
		// through the resolver must give the device file's bytes, and the window is closed by
		// then.
		assertEquals("content", intent.getData().getScheme());
		try (InputStream in = activity.getContentResolver().openInputStream(intent.getData()))
		{
			assertArrayEquals(Files.readAllBytes(new File(device, "sda1/Documents/readme.txt").toPath()), in.readAllBytes());
		}
		assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void aTypeThatNoAppHandlesOrAnUnknownTypeGivesTheToast() throws Exception
	{
		new File(device, "sda1/Documents/notes.xyz").createNewFile();
		start();
		click("Documents");
		// No viewer is installed here, so even text/plain finds no app. notes.xyz has an unknown
		// type and gives the same toast without starting anything.
		click("readme.txt");
		assertEquals(activity.getString(R.string.main_open_file), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		click("notes.xyz");
		assertEquals(activity.getString(R.string.main_open_file), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void photoMusicAndVideoOpenAtTheirDeviceAddress() throws Exception
	{
		new File(device, "sda1/My Music/clip.mp4").createNewFile();
		start();
		click("Photos");
		click("beach.png");
		Intent photo = nextStarted();
		assertEquals("http://127.0.0.1/sda1/Photos/beach.png", photo.getDataString());
		assertEquals("image/*", photo.getType());
		// Back returns to the share list so that My Music can be opened.
		activity.onBackPressed();
		idle();
		click("My Music");
		click("song.mp3");
		Intent song = nextStarted();
		assertEquals("http://127.0.0.1/sda1/My%20Music/song.mp3", song.getDataString());
		assertEquals("audio/*", song.getType());
		click("clip.mp4");
		assertEquals("video/*", nextStarted().getType());
	}

	@Test
	public void aLongClickOnAPhotoOffersTheChooser()
	{
		start();
		click("Photos");
		longClick("beach.png");
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the same device-address intent that a click would start.
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://127.0.0.1/sda1/Photos/beach.png", target.getDataString());
		assertEquals("image/*", target.getType());
	}

	@Test
	public void photosInViewShowTheirThumbnailsFromTheDevice() throws Exception
	{
		start();
		click("Photos");
		// The first photo's cached thumbnail must equal its .Thumbs file on the device. The second
		// photo's thumb path stays empty and its cell keeps the photo drawable, while the first
		// shows a bitmap.
		waitFor(() -> !files().get(0).getmFThumbPath().isEmpty(), 5000);
		assertArrayEquals(Files.readAllBytes(new File(device, "sda1/Photos/.Thumbs/beach.png").toPath()),
				Files.readAllBytes(new File(files().get(0).getmFThumbPath()).toPath()));
		assertEquals("", files().get(1).getmFThumbPath());
		ImageView beach = grid().getChildAt(0).findViewById(R.id.file_item_image);
		ImageView sunset = grid().getChildAt(1).findViewById(R.id.file_item_image);
		assertTrue(beach.getDrawable() instanceof BitmapDrawable);
		assertEquals(R.drawable.photo, shadowOf(sunset.getDrawable()).getCreatedFromResId());
	}
}
