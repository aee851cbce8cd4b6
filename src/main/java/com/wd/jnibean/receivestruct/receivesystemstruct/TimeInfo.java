package com.wd.jnibean.receivestruct.receivesystemstruct;

/**
 * A date and time for the device's clock, month 1-12, with the zone as UtilTools.getZone gives it.
 */
public class TimeInfo
{
	private int mYear;
	private int mMon;
	private int mDay;
	private int mHour;
	private int mMin;
	private int mSec;
	private String mZone;

	public void setYear(int year)
	{
		mYear = year;
	}

	public void setMon(int mon)
	{
		mMon = mon;
	}

	public void setDay(int day)
	{
		mDay = day;
	}

	public void setHour(int hour)
	{
		mHour = hour;
	}

	public void setMin(int min)
	{
		mMin = min;
	}

	public void setSec(int sec)
	{
		mSec = sec;
	}

	public void setZone(String zone)
	{
		mZone = zone;
	}

	@Override
	public String toString()
	{
		return String.format("%04d-%02d-%02d %02d:%02d:%02d %s", mYear, mMon, mDay, mHour, mMin, mSec, mZone);
	}
}
