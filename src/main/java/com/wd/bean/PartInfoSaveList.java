/*
 * Keeps its own copy of the partition list it is given and replaces the old copy on each call,
 * under the object's lock.
 */
package com.wd.bean;

import com.wd.jnibean.receivestruct.receivestoragestruct.PartInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The partitions of the last 609 answer.
 */
public class PartInfoSaveList
{
	private List<PartInfo> mListPartInfo = new ArrayList<PartInfo>();

	public synchronized void copyPartInfoList(List<PartInfo> list)
	{
		mListPartInfo = new ArrayList<PartInfo>(list);
	}
}
