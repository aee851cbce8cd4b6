package com.wd.jnibean.receivestruct.receivesystemstruct;

/**
 * The device's firmware versions: the one it runs and the one it can upgrade to.
 */
public class AutoUpdate
{
	private String mLocalFirmwareVersion;
	private String mNewFirmwareVersion;

	public AutoUpdate(String localFirmwareVersion, String newFirmwareVersion)
	{
		mLocalFirmwareVersion = localFirmwareVersion;
		mNewFirmwareVersion = newFirmwareVersion;
	}

	public String getLocalFirmwareVersion()
	{
		return mLocalFirmwareVersion;
	}

	public String getNewFirmwareVersion()
	{
		return mNewFirmwareVersion;
	}
}
