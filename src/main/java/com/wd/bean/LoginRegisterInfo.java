/*
 * Holds the logged-in device's ID and IP; both stay empty strings until set.
 */
package com.wd.bean;

public class LoginRegisterInfo
{
	private String mID = "";
	private String mIP = "";

	public String getID()
	{
		return mID;
	}

	public void setID(String id)
	{
		mID = id;
	}

	public String getIP()
	{
		return mIP;
	}

	public void setIP(String ip)
	{
		mIP = ip;
	}
}
