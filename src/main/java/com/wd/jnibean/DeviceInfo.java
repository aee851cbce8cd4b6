package com.wd.jnibean;

/**
 * A device that answered the search: its factory (vendor) name and its address.
 */
public class DeviceInfo
{
	private String mFactory;
	private String mIp;

	public DeviceInfo(String factory, String ip)
	{
		mFactory = factory;
		mIp = ip;
	}

	public String getmFactory()
	{
		return mFactory;
	}

	public String getmIp()
	{
		return mIp;
	}
}
