/*
 * Copies the thumbnails of the batch given to addThumbHandle from the device into the app cache,
 * one download per photo, with this object as the recall. Progress recalls are ignored. Every
 * other recall drops its task record, and a successful one is matched back to its photo through
 * the local path, which then becomes that photo's thumb path.
 */
package com.wd.logic;

import android.content.Context;
import android.os.Handler;

import com.wd.app.App;
import com.wd.bean.FileinfoBean;
import com.wd.bean.ThumbHandle;
import com.wd.cancelsendtask.CancelSendTask;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;

/**
 * Loads the thumbnails of a batch of photos: <folder>/.Thumbs/<name> on the device is copied
 * into the app's cache and becomes the photo's thumb path. Tells its handler when the batch is done.
 */
public class ThumbHandleLogic
{
	public static final int THUMB_LOADED = 2050;
	private Handler mHandler;
	private Context mContext;
	private CancelSendTask mCancelSendTask = new CancelSendTask();
	private ThumbHandle mCurOptThumbHandle;

	public ThumbHandleLogic(Handler handle, Context content, int type)
	{
		mHandler = handle;
		mContext = content;
	}

	public CancelSendTask getmCancelSendTask()
	{
		return mCancelSendTask;
	}

	public void addThumbHandle(ThumbHandle thumbHandle)
	{
		mCurOptThumbHandle = thumbHandle;
	}

	public ThumbHandle getCurOptThumbHandleObject()
	{
		return mCurOptThumbHandle;
	}

	public void loadThumbImage()
	{
		mCancelSendTask.setOptList(DeviceJNIDaoImpl.TASK_DOWNLOAD, 0);
		for (FileinfoBean fib : mCurOptThumbHandle.getThumbHandleFileList())
		{
			String thumbPath = DeviceJNIDaoImpl.getThumbFilePath(fib.getmFPath());
			DeviceJNIDaoImpl.downloadFile(thumbPath, getLocalThumbPath(thumbPath), this);
		}
		// THUMB_LOADED is sent right after the downloads are requested; the thumb paths themselves
		// are set only as the recalls arrive.
		mHandler.sendEmptyMessage(THUMB_LOADED);
	}

	private String getLocalThumbPath(String thumbPath)
	{
		// The device path is kept below cache/thumbs, so a thumb path /a/.Thumbs/b.png maps to
		// <cache>/thumbs/a/.Thumbs/b.png.
		return new File(mContext.getCacheDir(), "thumbs" + thumbPath).getPath();
	}

	public void RecallHandleTaskReceiveInfo(TaskSend tasksend, TaskReceive taskreceive)
	{
		if (taskreceive.getRecallType() == 2)
		{
			return;
		}
		App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
		if (taskreceive.getRecallType() == 1)
		{
			// Element 1 of the task parameters is read as the local target path. Each photo's
			// expected local path is rebuilt the same way loadThumbImage builds it, and only the
			// photo whose path matches gets it.
			String localPath = ((String[]) tasksend.getTaskSendInfo().getTaskPara())[1];
			for (FileinfoBean fib : mCurOptThumbHandle.getThumbHandleFileList())
			{
				if (getLocalThumbPath(DeviceJNIDaoImpl.getThumbFilePath(fib.getmFPath())).equals(localPath))
				{
					fib.setmFThumbPath(localPath);
				}
			}
		}
	}
}
