/*
 * Keeps a list of discovered devices, filtered by factory name against the app vendor and keyed by
 * IP, so a second device with an IP already in the list is dropped.
 */
package com.wd.jnibean;

import com.wd.app.AppVendor;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoList 
{
	private List<DeviceInfo> mListDeviceInfo = new ArrayList<DeviceInfo>();

	public void clearList()
	{
		mListDeviceInfo.clear();
	}
	public void addListDeviceInfo( DeviceInfo DevInfo )
	{
		boolean bFind = false;
		// Passes if the upper-cased factory is POWER7 or equals the vendor info, or if the vendor
		// itself is POWER7. Example: with vendor POWER7 and factory "iogear", this test passes but
		// the next one rejects the device.
		if (DevInfo.getmFactory().toUpperCase().equals("POWER7")
				|| DevInfo.getmFactory().toUpperCase().equals(AppVendor.APP_VENDOR_INFO)
				|| AppVendor.APP_VENDOR_INFO.equals("POWER7"))
		{
			if (AppVendor.APP_VENDOR_INFO.equals("POWER7")
					&& (DevInfo.getmFactory().toUpperCase().equals("VERBATIM") || DevInfo.getmFactory().toUpperCase().equals("IOGEAR")))
			{
			}
			else
			{
				for (int i = 0; i < mListDeviceInfo.size(); i++)
				{
					// A linear scan that compares IP strings exactly.
					if (mListDeviceInfo.get(i).getmIp().equals(DevInfo.getmIp()))
					{
						bFind = true;
						break;
					}
				}
				if (!bFind)
					mListDeviceInfo.add(DevInfo);
			}
		}
	}
	public List<DeviceInfo> getmListDeviceInfo() 
	{
		return mListDeviceInfo;
	}
}
