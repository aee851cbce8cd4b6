/*
 * Stand-in for the device's native (JNI) library and for the wireless disk itself, which cannot
 * be had here. It answers each task at once, on the caller's thread, from a folder on this
 * machine that plays the device's disk, and calls back the recall object's
 * RecallHandleTaskReceiveInfo(TaskSend, TaskReceive) by name, as JNI does.
 *
 * Settings (system properties): wd.device.dir, the device folder (stubs/device); its top-level
 * folders are the disks and partitions, the folders in those the shares. wd.device.factory and
 * wd.device.ip, what the search answers (POWER7, 127.0.0.1). wd.device.fw.local and
 * wd.device.fw.new, the firmware versions (1.0.0 both).
 */
package com.wd.jni;

import com.wd.common.UtilTools;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclDirList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclPathInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivestoragestruct.PartInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.PartInfoList;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.SendWebDavParam;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class DeviceJNI
{
	private static final int PAGE_SIZE = 200;
	/** The firmware version that a started upgrade has put on the device. */
	private static String sUpgradedTo = null;
	/** The last clock the device was given. */
	public static String sClock = null;

	public static void sendTask(TaskSend tasksend, Object recall)
	{
		Object para = tasksend.getTaskSendInfo().getTaskPara();
		int cmd = tasksend.getTaskSendInfo().getTaskCmdID();
		try
		{
			switch (tasksend.getTaskSendInfo().getTaskTypeID())
			{
			case DeviceJNIDaoImpl.TASK_SEARCH_DEVICE:
				success(tasksend, recall, new DeviceInfo(System.getProperty("wd.device.factory", "POWER7"),
						System.getProperty("wd.device.ip", "127.0.0.1")));
				break;
			case DeviceJNIDaoImpl.TASK_DISK_INFO:
				DiskInfoList disks = new DiskInfoList();
				for (File disk : listSorted(root()))
					if (disk.isDirectory())
						disks.getmListDiskInfo().add(new DiskInfo(disk.getName()));
				success(tasksend, recall, disks);
				break;
			case DeviceJNIDaoImpl.TASK_PART_INFO:
				PartInfoList parts = new PartInfoList();
				for (File part : listSorted(root()))
					if (part.isDirectory())
						parts.getmListPartInfo().add(new PartInfo(part.getName()));
				success(tasksend, recall, parts);
				break;
			case DeviceJNIDaoImpl.TASK_ROOT_LIST:
				AclDirList shares = new AclDirList();
				for (File disk : listSorted(root()))
					for (File share : disk.isDirectory() ? listSorted(disk) : new ArrayList<File>())
						if (share.isDirectory() && !share.getName().startsWith("."))
							shares.getListAclInfo().add(new AclPathInfo(UtilTools.getUTF8Info(share.getName()),
									"/" + UtilTools.getUTF8Info(disk.getName()) + "/" + UtilTools.getUTF8Info(share.getName()), disk.getName()));
				success(tasksend, recall, shares);
				break;
			case DeviceJNIDaoImpl.TASK_FILE_LIST:
				String path = ((SendWebDavParam) para).getOpt();
				List<File> entries = listSorted(existing(path));
				ReceiveWebdavProfindFileList page = new ReceiveWebdavProfindFileList();
				for (File f : entries.subList(Math.min((cmd - 1) * PAGE_SIZE, entries.size()),
						Math.min(cmd * PAGE_SIZE, entries.size())))
				{
					ReceiveWebdavProfindFileInfo info = new ReceiveWebdavProfindFileInfo(UtilTools.getUTF8Info(f.getName()),
							path + "/" + UtilTools.getUTF8Info(f.getName()), String.valueOf(f.length()));
					(f.isDirectory() ? page.getListFolderInfo() : page.getListAppInfo()).add(info);
				}
				success(tasksend, recall, page);
				break;
			case DeviceJNIDaoImpl.TASK_DELETE:
				File target = existing(((DeleteFile) para).getSendWebDavParam().getOpt());
				deleteAll(target);
				success(tasksend, recall, null);
				break;
			case DeviceJNIDaoImpl.TASK_DOWNLOAD:
				download(tasksend, recall, existing(((String[]) para)[0]), new File(((String[]) para)[1]));
				break;
			case DeviceJNIDaoImpl.TASK_GET_FW_VERSION:
				success(tasksend, recall, new AutoUpdate(localFirmware(), newFirmware()));
				break;
			case DeviceJNIDaoImpl.TASK_SET_FW_UPGRADE:
				if (localFirmware().equals(newFirmware()))
					throw new IOException("The firmware is up to date: " + localFirmware());
				sUpgradedTo = newFirmware();
				success(tasksend, recall, null);
				break;
			case DeviceJNIDaoImpl.TASK_SET_TIME:
				sClock = para.toString();
				System.out.println("Device clock set: " + sClock);
				success(tasksend, recall, null);
				break;
			default:
				throw new IOException("Unknown task type " + tasksend.getTaskSendInfo().getTaskTypeID());
			}
		}
		catch (IOException e)
		{
			recall(tasksend, recall, new TaskReceive(3, null, e.getMessage()));
		}
	}

	private static void download(TaskSend tasksend, Object recall, File from, File to) throws IOException
	{
		to.getParentFile().mkdirs();
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to))
		{
			byte[] buffer = new byte[64 * 1024];
			long done = 0;
			for (int n; (n = in.read(buffer)) > 0;)
			{
				out.write(buffer, 0, n);
				done += n;
				recall(tasksend, recall, new TaskReceive(2, (int) (done * 100 / from.length()), null));
			}
		}
		success(tasksend, recall, to.getPath());
	}

	private static String localFirmware()
	{
		return newFirmware().equals(sUpgradedTo) ? sUpgradedTo : System.getProperty("wd.device.fw.local", "1.0.0");
	}

	private static String newFirmware()
	{
		return System.getProperty("wd.device.fw.new", "1.0.0");
	}

	private static File root()
	{
		return new File(System.getProperty("wd.device.dir", "stubs/device"));
	}

	/** The local file of a device path whose segments are URL-encoded; an error when it is not there. */
	private static File existing(String path) throws IOException
	{
		File file = root();
		for (String segment : path.split("/"))
			if (!segment.isEmpty())
				file = new File(file, URLDecoder.decode(segment, "UTF-8"));
		if (path.isEmpty() || !file.exists())
			throw new IOException("No such file or folder on the device: " + path);
		return file;
	}

	/** Folders first, then files, each by name. */
	private static List<File> listSorted(File dir)
	{
		File[] files = dir.listFiles();
		List<File> list = new ArrayList<File>(Arrays.asList(files == null ? new File[0] : files));
		list.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
		return list;
	}

	private static void deleteAll(File file) throws IOException
	{
		for (File child : file.isDirectory() ? listSorted(file) : new ArrayList<File>())
			deleteAll(child);
		if (!file.delete())
			throw new IOException("Cannot delete " + file.getName());
	}

	private static void success(TaskSend tasksend, Object recall, Object data)
	{
		recall(tasksend, recall, new TaskReceive(1, data, null));
	}

	private static void recall(TaskSend tasksend, Object recall, TaskReceive taskreceive)
	{
		try
		{
			recall.getClass().getMethod("RecallHandleTaskReceiveInfo", TaskSend.class, TaskReceive.class)
					.invoke(recall, tasksend, taskreceive);
		}
		catch (InvocationTargetException e)
		{
			throw new RuntimeException(e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}
}
