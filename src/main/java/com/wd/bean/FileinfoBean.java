/*
 * Holds one grid entry: name, path, type code, size text and byte count, local thumbnail path,
 * disk device name, and root and selection flags. Every string starts empty rather than null, so
 * the adapter's thumbnail file check and type match can read a fresh bean directly.
 */
package com.wd.bean;

/**
 * One entry of the grid: a share, a folder or a file. Type codes are UtilTools.getFileType's.
 */
public class FileinfoBean
{
	private String mFName = "";
	private String mFPath = "";
	private String mFType = "";
	private String mFSize = "";
	/**
	 * The size as a number of bytes, kept beside the display text in mFSize.
	 */
	private long mFLSize = 0;
	private String mFThumbPath = "";
	private String mDevName = "";
	private boolean rootDir = false;
	private boolean mFSelect = false;

	/**
	 * Returns a new bean with all nine fields copied from the argument, not from this object; the
	 * strings are shared, which is harmless because strings cannot change.
	 */
	public FileinfoBean clone(FileinfoBean fib)
	{
		FileinfoBean copy = new FileinfoBean();
		copy.mFName = fib.mFName;
		copy.mFPath = fib.mFPath;
		copy.mFType = fib.mFType;
		copy.mFSize = fib.mFSize;
		copy.mFLSize = fib.mFLSize;
		copy.mFThumbPath = fib.mFThumbPath;
		copy.mDevName = fib.mDevName;
		copy.rootDir = fib.rootDir;
		copy.mFSelect = fib.mFSelect;
		return copy;
	}

	public String getmFName()
	{
		return mFName;
	}

	public void setmFName(String mFName)
	{
		this.mFName = mFName;
	}

	public String getmFPath()
	{
		return mFPath;
	}

	public void setmFPath(String mFPath)
	{
		this.mFPath = mFPath;
	}

	public String getmFType()
	{
		return mFType;
	}

	public void setmFType(String mFType)
	{
		this.mFType = mFType;
	}

	public String getmFSize()
	{
		return mFSize;
	}

	public void setmFSize(String mFSize)
	{
		this.mFSize = mFSize;
	}

	public void setmFLSize(long mFLSize)
	{
		this.mFLSize = mFLSize;
	}

	public String getmFThumbPath()
	{
		return mFThumbPath;
	}

	public void setmFThumbPath(String mFThumbPath)
	{
		this.mFThumbPath = mFThumbPath;
	}

	public String getmDevName()
	{
		return mDevName;
	}

	public void setmDevName(String mDevName)
	{
		this.mDevName = mDevName;
	}

	public void setRootDir(boolean rootDir)
	{
		this.rootDir = rootDir;
	}

	public boolean ismFSelect()
	{
		return mFSelect;
	}

	public void setmFSelect(boolean mFSelect)
	{
		this.mFSelect = mFSelect;
	}
}
