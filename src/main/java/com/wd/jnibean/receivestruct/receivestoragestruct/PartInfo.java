package com.wd.jnibean.receivestruct.receivestoragestruct;

/**
 * One partition of the device, known by its device name.
 */
public class PartInfo
{
	private String mDevName;

	public PartInfo(String devName)
	{
		mDevName = devName;
	}

	public String getmDevName()
	{
		return mDevName;
	}
}
