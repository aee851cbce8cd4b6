package com.wd.cancelsendtask;

import com.wd.app.App;

/**
 * Names the sends (type and command) that cancelTask() drops while they are still pending.
 */
public class CancelSendTask
{
	private int mTaskTypeID = -1;
	private int mTaskCmdID = -1;

	public void setOptList(int taskTypeID, int taskCmdID)
	{
		mTaskTypeID = taskTypeID;
		mTaskCmdID = taskCmdID;
	}

	public void cancelTask()
	{
		App.mSaveTaskSendList.DeleteTaskSendRecode(mTaskTypeID, mTaskCmdID);
	}
}
