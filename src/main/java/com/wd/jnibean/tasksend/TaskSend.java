package com.wd.jnibean.tasksend;

/**
 * One task sent to the device, numbered in the order of sending.
 */
public class TaskSend
{
	private static int sNextID = 1;
	private int mID;
	private TaskSendInfo mTaskSendInfo;

	public TaskSend(TaskSendInfo taskSendInfo)
	{
		synchronized (TaskSend.class)
		{
			mID = sNextID++;
		}
		mTaskSendInfo = taskSendInfo;
	}

	public int getID()
	{
		return mID;
	}

	public TaskSendInfo getTaskSendInfo()
	{
		return mTaskSendInfo;
	}
}
