package com.wd.bean;

import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The disks of the last 606 answer: a share is shown only when its disk is among them.
 */
public class DiskInfoSaveList
{
	private static List<DiskInfo> mListDiskInfo = new ArrayList<DiskInfo>();

	public static synchronized void copyDiskInfoList(List<DiskInfo> list)
	{
		mListDiskInfo = new ArrayList<DiskInfo>(list);
	}

	public static synchronized boolean commpareDir(String devName)
	{
		for (DiskInfo diskInfo : mListDiskInfo)
		{
			if (diskInfo.getmDevName().equals(devName))
			{
				return true;
			}
		}
		return false;
	}
}
