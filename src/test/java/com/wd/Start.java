package com.wd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wd.activities.MainBrowerActivity;
import com.wd.bean.FileinfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric plays the phone. Starts MainBrowerActivity on the device folder of
 * -Dwd.device.dir (stubs/device by default) and prints what the grid lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void run()
	{
		Robolectric.buildActivity(MainBrowerActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("The grid lists:");
		for (FileinfoBean fib : MainBrowerActivity.mCurrHandleLogic.getFileInfoList())
			System.out.println("  " + fib.getmFName() + (fib.getmFType().equals("0") ? "/" : "  " + fib.getmFSize()));
	}
}
