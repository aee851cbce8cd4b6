package com.wd.jnibean.receivestruct.receivewebdavstruct;

/**
 * One entry of a folder as WebDAV gives it: URL-encoded name and path, size in bytes.
 */
public class ReceiveWebdavProfindFileInfo
{
	private String mFileName;
	private String mFilePath;
	private String mFileSize;

	public ReceiveWebdavProfindFileInfo(String fileName, String filePath, String fileSize)
	{
		mFileName = fileName;
		mFilePath = filePath;
		mFileSize = fileSize;
	}

	public String getFileName()
	{
		return mFileName;
	}

	public String getFilePath()
	{
		return mFilePath;
	}

	public String getFileSize()
	{
		return mFileSize;
	}
}
