package com.wd.app;

public class AppVendor
{
	/** The vendor of this build: POWER7 takes every vendor's device but two. */
	public static final String APP_VENDOR_INFO = "POWER7";
}
