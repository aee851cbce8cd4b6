/*
 * Base class for the app's Robolectric tests. Before each test it copies the sample tree under
 * stubs/device into a temporary folder, points the wd.device.dir property at it, and clears the
 * vendor and firmware properties, so every test starts from the same device. The helpers start the
 * activity, drain the main looper, and read or click the grid by file name through the current
 * handle logic's list.
 */
package com.wd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.wd.activities.MainBrowerActivity;
import com.wd.bean.FileinfoBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import briraria.wd.activities.R;

/** Starts the app on a copy of the sample device folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected File device;
	protected MainBrowerActivity activity;

	@Before
	public void copySampleDevice() throws IOException
	{
		device = tmp.newFolder("device");
		Path from = Paths.get("stubs/device");
		try (Stream<Path> paths = Files.walk(from))
		{
			// Files.walk yields each folder before its contents, so a file's parent already exists
			// when the file is copied. The root maps onto the still-empty device folder, which
			// REPLACE_EXISTING lets through.
			for (Path p : (Iterable<Path>) paths::iterator)
				Files.copy(p, device.toPath().resolve(from.relativize(p).toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		System.setProperty("wd.device.dir", device.getPath());
		// These properties are JVM-wide, so clearing them undoes what an earlier test set.
		System.clearProperty("wd.device.factory");
		System.clearProperty("wd.device.fw.local");
		System.clearProperty("wd.device.fw.new");
	}

	protected MainBrowerActivity start()
	{
		activity = Robolectric.buildActivity(MainBrowerActivity.class).setup().get();
		idle();
		return activity;
	}

	protected static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected List<FileinfoBean> files()
	{
		return MainBrowerActivity.mCurrHandleLogic.getFileInfoList();
	}

	protected List<String> names()
	{
		List<String> names = new ArrayList<String>();
		for (FileinfoBean fib : files())
			names.add(fib.getmFName());
		return names;
	}

	protected GridView grid()
	{
		return activity.findViewById(R.id.file_gridview);
	}

	protected void click(String name)
	{
		// A name that is not in the list gives -1, and that value is passed on unchanged as the
		// position.
		int i = names().indexOf(name);
		grid().performItemClick(null, i, i);
		idle();
	}

	protected void longClick(String name)
	{
		int i = names().indexOf(name);
		grid().getOnItemLongClickListener().onItemLongClick(grid(), null, i, i);
		idle();
	}

	/** Lets background work (thumbnails, the clock) and the main looper go on until done. */
	protected static void waitFor(java.util.function.BooleanSupplier done, long millis) throws InterruptedException
	{
		// Polls every 20 ms, draining the main looper each time, until done is true or millis have
		// passed. A timeout does not fail here; the caller's asserts decide.
		for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end;)
		{
			Thread.sleep(20);
			idle();
		}
	}

	protected void clickButton(int id)
	{
		activity.findViewById(id).performClick();
		idle();
	}
}
