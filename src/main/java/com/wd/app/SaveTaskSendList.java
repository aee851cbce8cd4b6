package com.wd.app;

import com.wd.jnibean.tasksend.TaskSend;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks sent to the device whose last recall has not come yet.
 */
public class SaveTaskSendList
{
	private List<TaskSend> mListTaskSend = new ArrayList<TaskSend>();

	public synchronized void AddTaskSendRecode(TaskSend tasksend)
	{
		mListTaskSend.add(tasksend);
	}

	public synchronized void DeleteTaskSendRecode(TaskSend tasksend)
	{
		mListTaskSend.remove(tasksend);
	}

	/** Drops the pending tasks of this type and command; -1 matches none. */
	public synchronized void DeleteTaskSendRecode(int taskTypeID, int taskCmdID)
	{
		for (int i = mListTaskSend.size() - 1; i >= 0; i--)
		{
			if (mListTaskSend.get(i).getTaskSendInfo().getTaskTypeID() == taskTypeID
					&& mListTaskSend.get(i).getTaskSendInfo().getTaskCmdID() == taskCmdID)
			{
				mListTaskSend.remove(i);
			}
		}
	}
}
