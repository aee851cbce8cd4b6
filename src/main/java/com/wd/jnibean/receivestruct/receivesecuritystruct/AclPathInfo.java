package com.wd.jnibean.receivestruct.receivesecuritystruct;

/**
 * One share: its URL-encoded name and path, and the device name of the disk it lies on.
 */
public class AclPathInfo
{
	private String mName;
	private String mPath;
	private String mDevName;

	public AclPathInfo(String name, String path, String devName)
	{
		mName = name;
		mPath = path;
		mDevName = devName;
	}

	public String getName()
	{
		return mName;
	}

	public String getPath()
	{
		return mPath;
	}

	public String getDevName()
	{
		return mDevName;
	}
}
