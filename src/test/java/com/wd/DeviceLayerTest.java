/*
 * Checks the device layer apart from the grid. It covers the phone clock sent to the device after
 * start, the ids a recall command prints, the vendor and address filter of the device list, and
 * the bounds of the drag popup's drop targets.
 */
package com.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.format.Time;

import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.drag.DragPopWin;
import com.wd.jni.DeviceJNI;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import com.wd.jnibean.recallhandle.RecallHandleTaskCommand;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DeviceLayerTest extends AppTestBase
{
	@Test
	public void thirtySecondsAfterTheStartTheDeviceHasThePhonesClock() throws Exception
	{
		// sClock is static and may still hold an earlier test's value, so it is reset. The wait
		// allows 32 s for a clock that is due 30 s after start.
		DeviceJNI.sClock = null;
		start();
		waitFor(() -> DeviceJNI.sClock != null, 32000);
		Time now = new Time();
		now.setToNow();
		// Only the date and the hour are compared. The value must end with GMT and a signed hh:mm
		// offset, such as GMT+02:00.
		assertTrue(DeviceJNI.sClock.startsWith(now.format("%Y-%m-%d %H:")));
		assertTrue(DeviceJNI.sClock.matches(".* GMT[+-]\\d\\d:\\d\\d"));
	}

	@Test
	public void aRecallCommandKeepsTheLastTaskAndPrintsItsId()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			RecallHandleTaskCommand recall = new RecallHandleTaskCommand();
			DeviceJNIDaoImpl.queryRootFileList(recall);
			DeviceJNIDaoImpl.queryRootFileList(recall);
		}
		finally
		{
			System.setOut(out);
		}
		// Each query prints its task id on System.out, and the two ids must be consecutive, for
		// example 7 then 8.
		String[] ids = printed.toString().trim().split("\\s+");
		assertEquals(2, ids.length);
		assertEquals(Integer.parseInt(ids[0]) + 1, Integer.parseInt(ids[1]));
	}

	@Test
	public void theVendorFilterTakesOtherVendorsButTwoAndOneDevicePerAddress()
	{
		DeviceInfoList list = new DeviceInfoList();
		list.addListDeviceInfo(new DeviceInfo("Verbatim", "10.0.0.1"));
		list.addListDeviceInfo(new DeviceInfo("IOGEAR", "10.0.0.2"));
		list.addListDeviceInfo(new DeviceInfo("acme", "10.0.0.3"));
		list.addListDeviceInfo(new DeviceInfo("POWER7", "10.0.0.3"));
		assertEquals(1, list.getmListDeviceInfo().size());
		assertEquals("acme", list.getmListDeviceInfo().get(0).getmFactory());
	}

	@Test
	public void theDropHitTestsAreBoundedAndNeedARecordedButton()
	{
		DragPopWin.mDragDeleteLocation = new int[] { 600, 900 };
		DragPopWin.mDragTransferlocation = new int[] { 0, 900 };
		DragPopWin.mDeleteBtnWidth = 80;
		DragPopWin.mTopHeight = 50;
		// With these values, x from 475 to 605 and y from 725 upward count as over the delete
		// button, and y 2000 is still inside. The points 474, 606 and y 724 fall outside, and the
		// transfer target does not take x 475.
		DragPopWin.setDragPosition(475, 725);
		assertTrue(DragPopWin.isCanDelete());
		assertFalse(DragPopWin.isCanTransfer());
		DragPopWin.setDragPosition(605, 2000);
		assertTrue(DragPopWin.isCanDelete());
		DragPopWin.setDragPosition(474, 725);
		assertFalse(DragPopWin.isCanDelete());
		DragPopWin.setDragPosition(606, 725);
		assertFalse(DragPopWin.isCanDelete());
		DragPopWin.setDragPosition(500, 724);
		assertFalse(DragPopWin.isCanDelete());
	}
}
