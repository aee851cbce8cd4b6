package com.wd.jnibean.sendstruct.sendwebdavstruct;

/**
 * A WebDAV request's parameter: the device path it works on.
 */
public class SendWebDavParam
{
	private String mOpt;

	public SendWebDavParam(String opt)
	{
		mOpt = opt;
	}

	public String getOpt()
	{
		return mOpt;
	}
}
