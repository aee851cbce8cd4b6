/*
 * Drives browsing of files and shares on a remote storage device: user actions become
 * DeviceJNIDaoImpl requests, and their results come back through RecallHandleTaskReceiveInfo,
 * which updates the shared browse_path, the page list and the list of share roots, then posts
 * numbered UI messages. The root view is built in a chain where disk info leads to partition info,
 * which leads to the share list and a delayed clock sync; error replies also move on to the next
 * step, so the share list is still requested. Navigation rebuilds browse_path before each query,
 * and backing out undoes one path segment. A private handler receives replies from the download
 * popup so that a downloaded file can be opened.
 */
package com.wd.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;

import com.wd.activities.MainBrowerActivity;
import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.bean.DiskInfoSaveList;
import com.wd.bean.FileinfoBean;
import com.wd.bean.ThumbHandle;
import com.wd.cancelsendtask.CancelSendTask;
import com.wd.common.UtilTools;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclDirList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclPathInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivestoragestruct.PartInfoList;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;
import com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import briraria.wd.activities.R;

public class DeviceHandleLogicImpl extends MainHandleLogicImpl
{
	public static final int OPENFILE = 3000;
	private static final int LOADING = 3001;
	private static final int LOADED = 3002;
	public static final int STOP_LOAD = 3003;
	/**
	 * Paths of the shares shown at the root, filled on each root-list reply and used by isRootPath
	 * to tell a share from a sub-folder.
	 */
	private List<String> mSharePathList = null;
	/**
	 * Static, so the last share entered is visible outside this instance; it is set only when the
	 * user enters a share root.
	 */
	public static String into_Path = "";
	private ThumbHandleLogic mTHandleLogic;
	private Handler mainHandler;
	private AutoUpdate mAutoUpdate;
	private CancelSendTask mCancelSendTask = new CancelSendTask();
	private String mCurrenttype;
	/**
	 * Receives messages from the download popup; OPENFILE opens the downloaded URI using the type
	 * that loadTempFile stored in mCurrenttype before the popup was shown.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		public void dispatchMessage(Message msg)
		{
			switch (msg.what)
			{
			case STOP_LOAD:
				MainBrowerActivity.mPopWinLogic.CloseDownloadFileWin();
				break;
			case OPENFILE:
				openFile(MainBrowerActivity.mPopWinLogic.getDfilew().getUri(),
						mCurrenttype);
				MainBrowerActivity.mPopWinLogic.CloseDownloadFileWin();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onItemClick(FileinfoBean fib)
	{
		super.onItemClick(fib);
		// Type "0" marks folders and shares (set that way in recallHandleSuccess), so a tap on one
		// navigates, with page 1 and a new query.
		if (mCurrFib.getmFType().equals("0"))
		{
			// A share path replaces browse_path entirely, while a sub-folder adds one segment;
			// isRootPath relies on mSharePathList from the last root listing.
			if (isRootPath(fib.getmFPath()))
			{
				setPath(fib.getmFPath());
				into_Path = browse_path.toString();
			}
			else
			{
				appendPath(fib.getmFName());
			}

			curpage = 1;
			setSameDir(false);
			queryFileList();
			handlerSendEmptyMessage(2026);
			handlerSendEmptyMessage(2003);
		}
		else if (isEditMode())
		{
			if (fib.ismFSelect() == false)
			{
				fib.setmFSelect(true);
			}
			else
			{
				fib.setmFSelect(false);
			}
			handlerSendEmptyMessage(2003);
		}
		else
		{
			if (fib.getmFType().equals("3"))
			{
				getPhotoFile();
			}
			else if (fib.getmFType().equals("2"))
			{
				getMusicFile();
			}
			else if (fib.getmFType().equals("1"))
			{
				getVideoFile();
			}
			else if (fib.getmFType() == "13")
			{
				App.get(getContext()).showToast(
						getContext().getString(R.string.main_open_file),
						100);
			}
			else
			{
				loadTempFile(fib.getmFPath(), fib.getmFType());
			}
		}
	}

	/**
	 * Same navigation and selection rules as onItemClick, but photos and music open through an
	 * external app; video is handled the same way as a tap.
	 */
	@Override
	public void onLongItemClick(FileinfoBean fib)
	{
		super.onLongItemClick(fib);
		if (mCurrFib.getmFType().equals("0"))
		{
			if (isRootPath(fib.getmFPath()))
			{
				setPath(fib.getmFPath());
				into_Path = browse_path.toString();
			}
			else
			{
				appendPath(fib.getmFName());
			}
			curpage = 1;
			setSameDir(false);
			queryFileList();
			handlerSendEmptyMessage(2026);
			handlerSendEmptyMessage(2003);

		}
		else if (isEditMode())
		{
			if (fib.ismFSelect() == false)
			{
				fib.setmFSelect(true);
			}
			else
			{
				fib.setmFSelect(false);
			}
			handlerSendEmptyMessage(2003);
		}
		else
		{
			if (fib.getmFType().equals("3"))
			{
			
					openFileByExtendApp();
			
			}
			else if (fib.getmFType().equals("2"))
			{
				openFileByExtendApp();
			}
			else if (fib.getmFType().equals("1"))
			{
				getVideoFile();
			}
			else if (fib.getmFType() == "13")
			{
				App.get(getContext()).showToast(
						getContext().getString(R.string.main_open_file),
						100);
			}
			else
			{
				loadTempFile(fib.getmFPath(), fib.getmFType());
			}
		}
	}

	/**
	 * The main handler receives the numbered UI messages and also serves the thumbnail logic
	 * created here.
	 */
	public DeviceHandleLogicImpl(Handler handle, Context content)
	{
		super(handle, content);
		mainHandler = handle;
		mSharePathList = new ArrayList<String>();
		mTHandleLogic = new ThumbHandleLogic(handle, content, 1);
	}

	/**
	 * setIntoingDir(true) marks a request in flight; RecallHandleTaskReceiveInfo clears it on
	 * every reply. The request covers only page curpage of browse_path.
	 */
	public void queryFileList()
	{
		super.queryFileList();
		setIntoingDir(true);
		DeviceJNIDaoImpl.queryFileList(browse_path.toString(), this, curpage);
	}

	/**
	 * Starts the root chain with disk info rather than asking for shares directly; the share list
	 * follows once the partition reply arrives.
	 */
	public void queryRootFileList()
	{
		getDeviceDiskInfo();
	}

	public void queryDevicePart()
	{
	}

	/**
	 * Clears the path and asks for the share list; the reply replaces mSharePathList.
	 */
	private void queryShareList()
	{
		super.queryRootFileList();
		setPath("");
		setIntoingDir(true);
		DeviceJNIDaoImpl.queryRootFileList(this);
		setAlreadyIntoDir(true);
	}

	private void getDeviceDiskInfo()
	{
		DeviceJNIDaoImpl.sendGetDiskInfo(this);
	}

	private void getDevicePartInfo()
	{
		DeviceJNIDaoImpl.sendAllDiskInfo(this);
	}

	public void downorupload()
	{
		downoruploadAdd(DOWNLOAD_TO_PHONE);
	}

	public void onBtnBackClick()
	{
		super.onBtnBackClick();
		BackPressedHandle();
	}
	
	/**
	 * At a share root, going back returns to the share list; deeper down, the last segment is
	 * removed and page 1 is reloaded.
	 */
	public void BackPressedHandle(){
	
		 if (isRootPath(browse_path.toString()))
		{
			setPath("");
			queryShareList();
		}
		else
		{
			backPath();
			curpage = 1;
			queryFileList();
		}
	}
	/**
	 * Walks the list from the end and sends a device delete for each selected item, then removes
	 * its local thumbnail right away; the device thumbnail is deleted only after the file delete
	 * succeeds.
	 */
	public void onBtnDeleteClick()
	{
		getDeleteFileList().clear();
		for (int i = getFileInfoList().size() - 1; i >= 0; i--)
		{
			if (getFileInfoList().get(i).ismFSelect())
			{
				String deleteFilePath = getFileInfoList().get(i).getmFPath();
				String deleteThumbFilePath = getFileInfoList().get(i).getmFThumbPath();
				DeviceJNIDaoImpl.deleteFile(deleteFilePath, this);
				deleteFile(deleteThumbFilePath);
			}
		}
	}

	/**
	 * Removes only regular files; directories and missing paths are skipped, and the result of
	 * delete is ignored.
	 */
	public void deleteFile(String currentpath)
	{
		File file = new File(currentpath);
		if (file.isFile())
		{
			file.delete();
		}
	}

	/**
	 * Pages hold 200 entries, so more are offered when the last visible row reaches the end of the
	 * loaded pages: with curpage 2, first visible 390 and 10 visible, 400 equals 2*200 and the
	 * result is true.
	 */
	public boolean isShowMore()
	{
		if (curpage * 200 == (mHandleThumb.getVisibleItemCount() + mHandleThumb
				.getFirstVisibleItem()))
		{
			return true;
		}
		return false;
	}

	public boolean deviceAndLocalSwitch()
	{
		// && binds tighter than ||, so the result is true when both ID and IP are empty, or when
		// the registration status is 2 regardless of them.
		if (AppInitGlobal.login_registerinfo.getID().equals("")
				&& AppInitGlobal.login_registerinfo.getIP().equals("")
				|| AppInitGlobal.regDevStatus.getStatus() == 2)
		{
			return true;
		}
		else
		{
			return false;
		}

	}
	
	public void generateThume()
	{
		super.generateThume();
		// Runs on a worker thread under the inherited lock, so a pending thumbnail task is
		// cancelled and its operation codes are reset to -1 before th is queued and loading
		// starts.
		final Thread thread =new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				lock.lock();
				mTHandleLogic.getmCancelSendTask().cancelTask();
				mTHandleLogic.getmCancelSendTask().setOptList(-1, -1);
				mTHandleLogic.addThumbHandle(th);
				System.out.println("logic");
				mTHandleLogic.loadThumbImage();
				System.out.println("Image");
				lock.unlock();
			}
		});
		
		thread.start();
	}
	/**
	 * Copies thumbnail paths into the visible list only when the thumbnail batch belongs to the
	 * current path and the list is non-empty and at least as long; entries are matched by name,
	 * and a redraw (2003) is posted only if at least one match was found.
	 */
	public void refreshThumbFile()
	{

		ThumbHandle thumbHandle = mTHandleLogic.getCurOptThumbHandleObject();
		if (thumbHandle != null
				&& thumbHandle.getIntoPath().equals(browse_path.toString())
				&& getFileInfoList().size() >= thumbHandle
						.getThumbHandleFileList().size()
				&& getFileInfoList().size() != 0)
		{
			
			boolean bAlterFlag = false;
			for (int i = 0; i < thumbHandle.getThumbHandleFileList().size(); i++)
			{
				String strFileName = thumbHandle.getThumbHandleFileList().get(i)
						.getmFName();
				String strThumbPath = thumbHandle.getThumbHandleFileList().get(i)
						.getmFThumbPath();
								
				for (int j = 0; j < getFileInfoList().size(); j++)
				{
				
					if (strFileName.equals(getFileInfoList().get(j).getmFName()))
					{
						getFileInfoList().get(j).setmFThumbPath(strThumbPath);
						bAlterFlag = true;
					}
				}
			}
			if (bAlterFlag)
			{
				handlerSendEmptyMessage(2003);
			}
		}
	}

	/**
	 * Exact string match against the share paths from the last root listing; an empty list makes
	 * every path a non-root.
	 */
	private boolean isRootPath(String path)
	{
		boolean isRoot = false;
		for (int i = 0; i < mSharePathList.size(); i++)
		{
			if (path.equals(mSharePathList.get(i)))
			{
				isRoot = true;
				break;
			}
		}
		return isRoot;
	}
	
	public void sendGetAutoUpgrade()
	{
		// Registers the firmware-version task and command with mCancelSendTask before sending, so
		// the request can be cancelled.
		mCancelSendTask.setOptList(DeviceJNIDaoImpl.TASK_GET_FW_VERSION, DeviceJNIDaoImpl.CMD_FW_VERSION);
		DeviceJNIDaoImpl.sendGetFWUpgradeVersion(this);
	}
	
	public void sendSetAutoUpgrade()
	{
		DeviceJNIDaoImpl.sendSetFWUpgradeVersion(this);
	}
	int countExcu = 1;// 每次切换只执行一次耗时
	/**
	 * Recall types map as 1 success, 3 error, 4 exception and 2 progress. Progress replies keep
	 * their TaskSend record because more replies for that task follow; any other type ends the
	 * task and removes the record.
	 */
	public void RecallHandleTaskReceiveInfo(TaskSend tasksend,
			TaskReceive taskreceive) throws IOException
	{

		if (taskreceive.getRecallType() == 1)
		{
			recallHandleSuccess(tasksend, taskreceive);

		}
		else if (taskreceive.getRecallType() == 3)
		{
			recallHandleError(tasksend, taskreceive);
		}
		else if (taskreceive.getRecallType() == 4)
		{
			recallHandleException(tasksend, taskreceive);
		}
		else if (taskreceive.getRecallType() == 2)
		{

			recallHandleProcess(tasksend, taskreceive);
		}
		
		setIntoingDir(false);
		if (taskreceive.getRecallType() != 2)
		{
			App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
		}
	}

	private void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive)
	{

		// Root listing: names arrive URL-encoded and are decoded as UTF-8, and only entries
		// accepted by DiskInfoSaveList.commpareDir are shown and recorded as share roots.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_ROOT_LIST)
		{
			getPageFileInfoList().clear();
			mSharePathList.clear();
			AclDirList adlist = (AclDirList) taskreceive.getReceiveData();
			for (int i = 0; i < adlist.getListAclInfo().size(); i++)
			{
				AclPathInfo rf = adlist.getListAclInfo().get(i);
				FileinfoBean fb = new FileinfoBean();

				try
				{
					fb.setmFName(URLDecoder.decode(rf.getName(), "UTF-8"));
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				fb.setmFPath(rf.getPath());
				fb.setmFType("0");
				fb.setmDevName(rf.getDevName());
				fb.setRootDir(true);

				if (DiskInfoSaveList.commpareDir(fb.getmDevName()))
				{
					getPageFileInfoList().add(fb);
					mSharePathList.add(fb.getmFPath());
				}
			}
		}
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_FILE_LIST)
		{
			getPageFileInfoList().clear();

			ReceiveWebdavProfindFileList rwpf = (ReceiveWebdavProfindFileList) taskreceive.getReceiveData();
			for (int i = 0; i < rwpf.getListFolderInfo().size(); i++)
			{
				ReceiveWebdavProfindFileInfo rf = rwpf.getListFolderInfo().get(
						i);
				// The ".Thumbs" folder is filtered by its raw name, before decoding. Folders take
				// type "0", and files get a type derived from their name plus both a formatted and
				// a numeric size.
				if(!".Thumbs".equals(rf.getFileName()))//过滤掉.Thumbs 文件夹
				{
					FileinfoBean fb = new FileinfoBean();				
					
					try
					{
						fb.setmFName(URLDecoder.decode(rf.getFileName(), "UTF-8"));
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					fb.setmFPath(rf.getFilePath());
					fb.setmFType("0");
					
					
					getPageFileInfoList().add(fb);
			}
				
			}

			for (int i = 0; i < rwpf.getListAppInfo().size(); i++)
			{
				ReceiveWebdavProfindFileInfo rf = rwpf.getListAppInfo().get(i);
				FileinfoBean fb = new FileinfoBean();
				try
				{
					fb.setmFName(URLDecoder.decode(rf.getFileName(), "UTF-8"));
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				fb.setmFPath(rf.getFilePath());
				fb.setmFType(UtilTools.getFileType(rf.getFileName()));
				fb.setmFSize(UtilTools.FormetFileSize(rf.getFileSize()));
				fb.setmFLSize(UtilTools.fileSize(rf.getFileSize()));
				getPageFileInfoList().add(fb);
			}
		}
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_DELETE)
		{

			// A successful file delete records the path and then deletes the device thumbnail; the
			// reply to that second command posts 2005, so the list refreshes once per item after
			// its thumbnail step.
			DeleteFile deleteFile = (DeleteFile) tasksend.getTaskSendInfo().getTaskPara();
			if (tasksend.getTaskSendInfo().getTaskCmdID() == DeviceJNIDaoImpl.CMD_DELETE_FILE)
			{
				getDeleteFileList().add(deleteFile.getSendWebDavParam().getOpt());
				String filePath = deleteFile.getSendWebDavParam().getOpt();
				DeviceJNIDaoImpl.deleteThumbFile(filePath, this);
			}
			else
			{

				handlerSendEmptyMessage(2005);

			}
		}
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_DISK_INFO)
		{
			// Disk info is saved before the partition request, and the partition reply then
			// triggers the share listing and the clock sync.
			DiskInfoList diskInfoList = (DiskInfoList) taskreceive.getReceiveData();
			DiskInfoSaveList.copyDiskInfoList(diskInfoList.getmListDiskInfo());
			getDevicePartInfo();
		}
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_PART_INFO)
		{
			PartInfoList partInfoList = (PartInfoList) taskreceive
					.getReceiveData();
			AppInitGlobal.partInfoSaveList.copyPartInfoList(partInfoList
					.getmListPartInfo());
			queryShareList();
			setTimeInfoJNI();
		}
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_GET_FW_VERSION)
		{
			// Keeps the version reply for isCanUpgrade; an error reply sets it to null, so both
			// outcomes post 2044 and the UI can read the result.
			mAutoUpdate = (AutoUpdate) taskreceive.getReceiveData();
			mainHandler.sendEmptyMessage(2044);
		}
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_SET_FW_UPGRADE)
		{
			mainHandler.sendEmptyMessage(2045);
		}
		// These task types don't change the file list, so they return without refreshing it; all
		// other successes rebuild the temporary list and either load the next page or post the
		// redraw messages.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_DELETE
				|| tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_DISK_INFO
				|| tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_PART_INFO
				|| tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_SET_TIME)
		{
			return;
		}
		else
		{
			refreshTempFileInfoList();
			if (isHavePage)
			{
				intoPage();
			}
			else
			{
				setSameDir(false);

				handlerSendEmptyMessage(2002);
				handlerSendEmptyMessage(2018);
				handlerSendEmptyMessage(2003);
				handlerSendEmptyMessage(2010);
			}
		}

	}

	private void recallHandleError(TaskSend tasksend, TaskReceive taskreceive)
	{
		seteInfo(taskreceive.getErrorinfo());
		// A failed listing reverts the path segment that was added before the query, so
		// browse_path again matches what is on screen.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_ROOT_LIST
				|| tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_FILE_LIST)
		{
			isQueryFinish = false;
			handlerSendEmptyMessage(2013);
			handlerSendEmptyMessage(2003);
			backPath();
		}
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_DELETE)
		{
			if (tasksend.getTaskSendInfo().getTaskCmdID() == DeviceJNIDaoImpl.CMD_DELETE_THUMB)
			{
				handlerSendEmptyMessage(2005);
			}
		}
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_DISK_INFO)
		{
			getDevicePartInfo();
		}
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_PART_INFO)
		{
			queryShareList();
		}
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_GET_FW_VERSION){
			mAutoUpdate = null;
			mainHandler.sendEmptyMessage(2044);
		}else if(tasksend.getTaskSendInfo().getTaskTypeID() == DeviceJNIDaoImpl.TASK_SET_FW_UPGRADE){
			mainHandler.sendEmptyMessage(2046);
		}
	
	}

	private void recallHandleException(TaskSend tasksend,
			TaskReceive taskreceive)
	{
	}

	private void recallHandleProcess(TaskSend tasksend,
			TaskReceive taskreceive)
	{	


	}

	/**
	 * The type must be stored before the popup opens, because the OPENFILE message read by
	 * mHandler uses it; without a matching app only a toast is shown.
	 */
	private void loadTempFile(String currPath, String currenttype)
	{

		mCurrenttype = currenttype;
		String mimeType = getOpenfileType(currenttype);

		if (isHaveOpenApp(mimeType))
		{
			MainBrowerActivity.mPopWinLogic.ShowDownloadFileWin(mHandler,
					currPath);
		}
		else
		{
			App.get(getContext()).showToast(
					getContext().getString(R.string.main_open_file),
					100);
		}

	}

	/**
	 * Re-queries the same path with the same-directory flag set, unlike navigation, which clears
	 * it.
	 */
	@Override
	public void intoPage()
	{
		super.intoPage();
		setSameDir(true);
		queryFileList();
	}

	private void backPath()
	{
		if (browse_path.toString().length() == 0)
		{

		}
		else
		{
			// Cuts from the last "/" to the end, so "/share/a/b" becomes "/share/a".
			int pos = browse_path.lastIndexOf("/");
			int end = browse_path.length();

			System.out.println("Browse path" + browse_path.toString());

			browse_path.delete(pos, end);
		}

	}

	private void setPath(String filePath)
	{
		// Replaces the whole path, unlike appendPath, which appends one encoded segment.
		browse_path.delete(0, browse_path.length());
		browse_path.append(filePath);
	}

	private void appendPath(String fileName)
	{
		browse_path.append("/" + UtilTools.getUTF8Info(fileName));
	}

	/**
	 * Sends the phone's current date, time and zone to the device; the success reply for
	 * TASK_SET_TIME returns early and leaves the list untouched.
	 */
	private void setTimeInfo()
	{
		TimeInfo timeInfo = new TimeInfo();
		Time t = new Time();
		t.setToNow();

		int month = t.month;
		if (month == 12)
			month = 0;
		else
			month = month + 1;

		timeInfo.setYear(t.year);
		timeInfo.setMon(month);
		timeInfo.setDay(t.monthDay);
		timeInfo.setHour(t.hour);
		timeInfo.setMin(t.minute);
		timeInfo.setSec(t.second);
		timeInfo.setZone(UtilTools.getZone(0L));
		DeviceJNIDaoImpl.sendSetTimeInfo(timeInfo, this);

	}

	public void setTimeInfoJNI()
	{	
		// Waits 30 seconds off the UI thread; only the first run that finds countExcu at 1 sends
		// the time, and each later run just increases the counter.
		final Thread thread = new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					Thread.sleep(30*1000);
					
					if(countExcu == 1){
						setTimeInfo();
						
					}
					countExcu++;
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	/**
	 * True when a version reply is stored and the local and offered versions differ as strings,
	 * such as "1.0" against "1.1"; the order of the two versions is not compared.
	 */
	public boolean isCanUpgrade(){
		boolean ret = false;
		if(mAutoUpdate!=null&&!mAutoUpdate.getLocalFirmwareVersion().equals(mAutoUpdate.getNewFirmwareVersion())){
			ret = true;
		}
		
		return ret;
	}
}
