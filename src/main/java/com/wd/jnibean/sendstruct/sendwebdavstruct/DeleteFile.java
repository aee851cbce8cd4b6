package com.wd.jnibean.sendstruct.sendwebdavstruct;

/**
 * The parameter of a delete (2114): the device path to delete.
 */
public class DeleteFile
{
	private SendWebDavParam mSendWebDavParam;

	public DeleteFile()
	{
	}

	public DeleteFile(String path)
	{
		mSendWebDavParam = new SendWebDavParam(path);
	}

	public SendWebDavParam getSendWebDavParam()
	{
		return mSendWebDavParam;
	}
}
