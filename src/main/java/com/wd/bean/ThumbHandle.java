/*
 * Holds the state of one thumbnail pass: the folder path it was built for, the photos to process
 * and the grid's visible range. The getter returns the live list, so callers fill and clear it in
 * place.
 */
package com.wd.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of thumbnails: the folder it belongs to, its photos, and the grid's visible range.
 */
public class ThumbHandle
{
	private String mIntoPath = "";
	private List<FileinfoBean> mThumbHandleFileList = new ArrayList<FileinfoBean>();
	private int mFirstVisibleItem = 0;
	private int mVisibleItemCount = 0;

	public String getIntoPath()
	{
		return mIntoPath;
	}

	public void setIntoPath(String intoPath)
	{
		mIntoPath = intoPath;
	}

	public List<FileinfoBean> getThumbHandleFileList()
	{
		return mThumbHandleFileList;
	}

	public int getFirstVisibleItem()
	{
		return mFirstVisibleItem;
	}

	public int getVisibleItemCount()
	{
		return mVisibleItemCount;
	}

	/**
	 * Takes the first visible position and the count straight from a grid scroll callback, so
	 * positions index the file list as shown.
	 */
	public void setVisibleRange(int firstVisibleItem, int visibleItemCount)
	{
		mFirstVisibleItem = firstVisibleItem;
		mVisibleItemCount = visibleItemCount;
	}
}
