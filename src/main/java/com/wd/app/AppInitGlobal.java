package com.wd.app;

import com.wd.bean.LoginRegisterInfo;
import com.wd.bean.PartInfoSaveList;
import com.wd.bean.RegDevStatus;

public class AppInitGlobal
{
	/** The logged-in device. */
	public static LoginRegisterInfo login_registerinfo = new LoginRegisterInfo();
	/** 2 once a device is logged in. */
	public static RegDevStatus regDevStatus = new RegDevStatus();
	public static PartInfoSaveList partInfoSaveList = new PartInfoSaveList();
}
