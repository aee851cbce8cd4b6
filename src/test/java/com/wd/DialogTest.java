/*
 * Covers the firmware upgrade offer and the MsgShowDialog types. Firmware versions come from the
 * wd.device.fw.local and wd.device.fw.new properties set before start, and a newer available
 * version brings an upgrade dialog. The second half builds MsgShowDialog directly with a handler
 * that records each message's what, to see which buttons each type shows and what it posts.
 */
package com.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.wd.activities.MainBrowerActivity;
import com.wd.dialog.FWHaveUpgradeDialog;
import com.wd.dialog.MsgShowDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import briraria.wd.activities.R;

public class DialogTest extends AppTestBase
{
	private Dialog startWithFirmware(String local, String available)
	{
		System.setProperty("wd.device.fw.local", local);
		System.setProperty("wd.device.fw.new", available);
		start();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void aNewerFirmwareIsOfferedAfterTheSharesAndOkUpgrades()
	{
		Dialog dialog = startWithFirmware("1.0", "2.0");
		// The three shares are already listed when the dialog is checked, so the offer comes after
		// the listing.
		assertEquals(3, files().size());
		assertTrue(dialog instanceof FWHaveUpgradeDialog && dialog.isShowing());
		dialog.findViewById(R.id.msl_layout_btn_ok).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(activity.getString(R.string.wifi_wd_firmware_ug_upgrading), ShadowToast.getTextOfLatestToast());
		// A fresh query after OK leaves isCanUpgrade false; after Cancel it stays true, as the
		// next test checks.
		MainBrowerActivity.mCurrHandleLogic.sendGetAutoUpgrade();
		assertFalse(MainBrowerActivity.mCurrHandleLogic.isCanUpgrade());
	}

	@Test
	public void cancelOnlyClosesAndEqualVersionsOfferNothing()
	{
		Dialog dialog = startWithFirmware("1.0", "3.0");
		dialog.findViewById(R.id.msl_layout_btn_cancel).performClick();
		idle();
		assertFalse(dialog.isShowing());
		MainBrowerActivity.mCurrHandleLogic.sendGetAutoUpgrade();
		assertTrue(MainBrowerActivity.mCurrHandleLogic.isCanUpgrade());
		// reset clears the latest dialog, so null after the second start means equal versions
		// opened no dialog.
		ShadowDialog.reset();
		assertNull(startWithFirmware("3.0", "3.0"));
	}

	@Test
	public void anUpgradeTheDeviceRefusesIsToldAsFailed()
	{
		Dialog dialog = startWithFirmware("1.0", "4.0");
		// The available version is set back to 1.0 before OK, so the upgrade is refused and the
		// failure toast shows.
		System.setProperty("wd.device.fw.new", "1.0");
		dialog.findViewById(R.id.msl_layout_btn_ok).performClick();
		idle();
		assertEquals(activity.getString(R.string.wifi_wd_firmware_ug_fail), ShadowToast.getTextOfLatestToast());
	}

	private List<Integer> posted = new ArrayList<Integer>();

	private MsgShowDialog show(int showType)
	{
		MsgShowDialog dialog = new MsgShowDialog(activity, R.style.wdDialog);
		dialog.setShowType(showType);
		dialog.setHandler(new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(android.os.Message msg)
			{
				// Records each message's what in the order posted. Messages are only delivered
				// when the main looper is drained.
				posted.add(msg.what);
			}
		});
		dialog.show();
		return dialog;
	}

	private static int visibility(Dialog dialog, int id)
	{
		return dialog.findViewById(id).getVisibility();
	}

	@Test
	public void eachMessageTypeShowsItsButtonsAndPostsItsMessages()
	{
		start();
		MsgShowDialog msg = show(MsgShowDialog.SHOWTYPLE_MSG);
		assertEquals(View.GONE, visibility(msg, R.id.msl_layout_btn_cancel));
		msg.findViewById(R.id.msl_layout_btn_ok).performClick();
		assertFalse(msg.isShowing());
		MsgShowDialog down = show(MsgShowDialog.SHOWTYPLE_DOWN);
		assertEquals(View.VISIBLE, visibility(down, R.id.msl_layout_btn_cancel));
		down.findViewById(R.id.msl_layout_btn_cancel).performClick();
		assertFalse(down.isShowing());
		show(MsgShowDialog.SHOWTYPLE_DOWN).findViewById(R.id.msl_layout_btn_ok).performClick();
		MsgShowDialog memory = show(MsgShowDialog.SHOWTYPLE_MEMORY);
		assertEquals(View.GONE, visibility(memory, R.id.msl_layout_btn_cancel));
		memory.findViewById(R.id.msl_layout_btn_ok).performClick();
		MsgShowDialog disk = show(MsgShowDialog.SHOWTYPLE_DISK);
		assertEquals(View.GONE, visibility(disk, R.id.msl_layout_btn_ok));
		assertEquals(View.GONE, visibility(disk, R.id.msl_layout_btn_cancel));
		idle();
		// idle first delivers the posts still queued on the main looper; their order follows the
		// clicks and shows above.
		assertEquals(List.of(2013, 3012, 2013), posted);
	}
}
