/*
 * Wraps the partitions of one answer; the getter returns the live list, which callers fill.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

import java.util.ArrayList;
import java.util.List;

public class PartInfoList
{
	private List<PartInfo> mListPartInfo = new ArrayList<PartInfo>();

	public List<PartInfo> getmListPartInfo()
	{
		return mListPartInfo;
	}
}
