package com.wd.dao;

import com.wd.app.App;
import com.wd.jni.DeviceJNI;
import com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.SendWebDavParam;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.jnibean.tasksend.TaskSendInfo;

/**
 * Sends each request to the device through the native library. The answer comes back to the
 * recall object's RecallHandleTaskReceiveInfo(TaskSend, TaskReceive).
 */
public class DeviceJNIDaoImpl
{
	public static final int TASK_SEARCH_DEVICE = 101;
	public static final int TASK_SET_TIME = 133;
	public static final int TASK_GET_FW_VERSION = 146;
	public static final int TASK_SET_FW_UPGRADE = 147;
	public static final int TASK_ROOT_LIST = 410;
	public static final int TASK_DISK_INFO = 606;
	public static final int TASK_PART_INFO = 609;
	public static final int TASK_FILE_LIST = 2102;
	public static final int TASK_DOWNLOAD = 2108;
	public static final int TASK_DELETE = 2114;
	public static final int CMD_DELETE_FILE = 11;
	public static final int CMD_DELETE_THUMB = 22;
	public static final int CMD_FW_VERSION = 112;

	private static void send(int taskTypeID, int taskCmdID, Object taskPara, Object recall)
	{
		TaskSend tasksend = new TaskSend(new TaskSendInfo(taskTypeID, taskCmdID, taskPara));
		App.mSaveTaskSendList.AddTaskSendRecode(tasksend);
		DeviceJNI.sendTask(tasksend, recall);
	}

	/** Asks the network for devices: one answer (a DeviceInfo) for each. */
	public static void searchDevice(Object recall)
	{
		send(TASK_SEARCH_DEVICE, 0, null, recall);
	}

	public static void queryFileList(String path, Object recall, int page)
	{
		// The command of a listing is the page asked for.
		send(TASK_FILE_LIST, page, new SendWebDavParam(path), recall);
	}

	public static void queryRootFileList(Object recall)
	{
		send(TASK_ROOT_LIST, 0, null, recall);
	}

	public static void sendGetDiskInfo(Object recall)
	{
		send(TASK_DISK_INFO, 0, null, recall);
	}

	public static void sendAllDiskInfo(Object recall)
	{
		send(TASK_PART_INFO, 0, null, recall);
	}

	public static void deleteFile(String path, Object recall)
	{
		send(TASK_DELETE, CMD_DELETE_FILE, new DeleteFile(path), recall);
	}

	public static void deleteThumbFile(String filePath, Object recall)
	{
		send(TASK_DELETE, CMD_DELETE_THUMB, new DeleteFile(getThumbFilePath(filePath)), recall);
	}

	/** A file's thumbnail on the device: <folder>/.Thumbs/<name>. */
	public static String getThumbFilePath(String filePath)
	{
		int pos = filePath.lastIndexOf("/");
		return filePath.substring(0, pos) + "/.Thumbs" + filePath.substring(pos);
	}

	public static void sendGetFWUpgradeVersion(Object recall)
	{
		send(TASK_GET_FW_VERSION, CMD_FW_VERSION, null, recall);
	}

	public static void sendSetFWUpgradeVersion(Object recall)
	{
		send(TASK_SET_FW_UPGRADE, 0, null, recall);
	}

	public static void sendSetTimeInfo(TimeInfo timeInfo, Object recall)
	{
		send(TASK_SET_TIME, 0, timeInfo, recall);
	}

	/** Copies one device file to a local path: progress recalls carry the percent done. */
	public static void downloadFile(String path, String localPath, Object recall)
	{
		send(TASK_DOWNLOAD, 0, new String[] { path, localPath }, recall);
	}
}
