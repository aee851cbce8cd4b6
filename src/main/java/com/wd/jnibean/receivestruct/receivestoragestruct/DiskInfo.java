package com.wd.jnibean.receivestruct.receivestoragestruct;

/**
 * One disk of the device, known by its device name.
 */
public class DiskInfo
{
	private String mDevName;

	public DiskInfo(String devName)
	{
		mDevName = devName;
	}

	public String getmDevName()
	{
		return mDevName;
	}
}
