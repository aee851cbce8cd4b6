package com.wd.jnibean.taskreceive;

/**
 * The device's answer to a task. Recall types: 1 success, 2 progress, 3 error, 4 exception.
 */
public class TaskReceive
{
	private int mRecallType;
	private Object mReceiveData;
	private String mErrorinfo;

	public TaskReceive(int recallType, Object receiveData, String errorinfo)
	{
		mRecallType = recallType;
		mReceiveData = receiveData;
		mErrorinfo = errorinfo;
	}

	public int getRecallType()
	{
		return mRecallType;
	}

	public Object getReceiveData()
	{
		return mReceiveData;
	}

	public String getErrorinfo()
	{
		return mErrorinfo;
	}
}
