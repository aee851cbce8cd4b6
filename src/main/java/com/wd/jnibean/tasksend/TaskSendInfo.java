package com.wd.jnibean.tasksend;

/**
 * What a task asks of the device: its type, its command and the parameter struct.
 */
public class TaskSendInfo
{
	private int mTaskTypeID;
	private int mTaskCmdID;
	private Object mTaskPara;

	public TaskSendInfo(int taskTypeID, int taskCmdID, Object taskPara)
	{
		mTaskTypeID = taskTypeID;
		mTaskCmdID = taskCmdID;
		mTaskPara = taskPara;
	}

	public int getTaskTypeID()
	{
		return mTaskTypeID;
	}

	public int getTaskCmdID()
	{
		return mTaskCmdID;
	}

	public Object getTaskPara()
	{
		return mTaskPara;
	}
}
