/*
 * Both lists start empty and the getters return them live, so the page is filled in place.
 */
package com.wd.jnibean.receivestruct.receivewebdavstruct;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a folder: its folders and its files.
 */
public class ReceiveWebdavProfindFileList
{
	/**
	 * The folders of the page, kept apart from its files.
	 */
	private List<ReceiveWebdavProfindFileInfo> mListFolderInfo = new ArrayList<ReceiveWebdavProfindFileInfo>();
	/**
	 * The page's files, as opposed to its folders.
	 */
	private List<ReceiveWebdavProfindFileInfo> mListAppInfo = new ArrayList<ReceiveWebdavProfindFileInfo>();

	public List<ReceiveWebdavProfindFileInfo> getListFolderInfo()
	{
		return mListFolderInfo;
	}

	public List<ReceiveWebdavProfindFileInfo> getListAppInfo()
	{
		return mListAppInfo;
	}
}
