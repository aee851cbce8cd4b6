/*
 * Holds one integer status, 0 until set; after login the activity sets it to 2.
 */
package com.wd.bean;

public class RegDevStatus
{
	private int mStatus = 0;

	public int getStatus()
	{
		return mStatus;
	}

	public void setStatus(int status)
	{
		mStatus = status;
	}
}
