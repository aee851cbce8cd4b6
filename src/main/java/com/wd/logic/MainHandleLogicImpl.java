package com.wd.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.bean.FileinfoBean;
import com.wd.bean.ThumbHandle;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import briraria.wd.activities.R;

/**
 * The browsing state behind the grid: the path shown, its pages, the selection, and opening
 * and copying files. DeviceHandleLogicImpl talks to the device.
 */
public class MainHandleLogicImpl
{
	public static final int DOWNLOAD_TO_PHONE = 1002;
	protected FileinfoBean mCurrFib;
	/** The device path shown, URL-encoded; empty at the share list. */
	public StringBuffer browse_path = new StringBuffer();
	protected int curpage = 1;
	protected boolean isHavePage = false;
	protected boolean isQueryFinish = true;
	protected Lock lock = new ReentrantLock();
	/** The photos in view whose thumbnails are to be loaded. */
	protected ThumbHandle th = new ThumbHandle();
	/** The grid's visible range, kept by its scrolling. */
	public ThumbHandle mHandleThumb = new ThumbHandle();
	private Handler mHandler;
	private Context mContext;
	private boolean mEditMode = false;
	private boolean mSameDir = false;
	private boolean mIntoingDir = false;
	private boolean mAlreadyIntoDir = false;
	private String eInfo = "";
	private List<FileinfoBean> mFileInfoList = new ArrayList<FileinfoBean>();
	private List<FileinfoBean> mPageFileInfoList = new ArrayList<FileinfoBean>();
	private List<String> mDeleteFileList = new ArrayList<String>();

	public MainHandleLogicImpl(Handler handle, Context content)
	{
		mHandler = handle;
		mContext = content;
	}

	public void onItemClick(FileinfoBean fib)
	{
		mCurrFib = fib;
	}

	public void onLongItemClick(FileinfoBean fib)
	{
		mCurrFib = fib;
	}

	public boolean isEditMode()
	{
		return mEditMode;
	}

	public void setEditMode(boolean editMode)
	{
		mEditMode = editMode;
	}

	public void handlerSendEmptyMessage(int what)
	{
		mHandler.sendEmptyMessage(what);
	}

	public Context getContext()
	{
		return mContext;
	}

	public void queryFileList()
	{
	}

	public void queryRootFileList()
	{
	}

	public void onBtnBackClick()
	{
	}

	/** True while a listing is asked for and no answer has come. */
	public void setIntoingDir(boolean intoingDir)
	{
		mIntoingDir = intoingDir;
	}

	public void setAlreadyIntoDir(boolean alreadyIntoDir)
	{
		mAlreadyIntoDir = alreadyIntoDir;
	}

	public List<String> getDeleteFileList()
	{
		return mDeleteFileList;
	}

	public List<FileinfoBean> getFileInfoList()
	{
		return mFileInfoList;
	}

	public List<FileinfoBean> getPageFileInfoList()
	{
		return mPageFileInfoList;
	}

	/** The page's entries replace the list, or follow it for the next page of the same folder. */
	public void refreshTempFileInfoList()
	{
		if (!mSameDir)
		{
			mFileInfoList.clear();
		}
		mFileInfoList.addAll(mPageFileInfoList);
	}

	public void setSameDir(boolean sameDir)
	{
		mSameDir = sameDir;
	}

	public void intoPage()
	{
		curpage++;
	}

	public String geteInfo()
	{
		return eInfo;
	}

	public void seteInfo(String info)
	{
		eInfo = info;
	}

	/** Puts the photos in view into th. */
	public void generateThume()
	{
		ThumbHandle handle = new ThumbHandle();
		handle.setIntoPath(browse_path.toString());
		int end = Math.min(mHandleThumb.getFirstVisibleItem() + mHandleThumb.getVisibleItemCount(),
				mFileInfoList.size());
		for (int i = mHandleThumb.getFirstVisibleItem(); i < end; i++)
		{
			if (mFileInfoList.get(i).getmFType().equals("3"))
			{
				handle.getThumbHandleFileList().add(new FileinfoBean().clone(mFileInfoList.get(i)));
			}
		}
		th = handle;
	}

	/** The MIME type of one of UtilTools.getFileType's codes. */
	public String getOpenfileType(String type)
	{
		switch (type)
		{
		case "1":
			return "video/*";
		case "2":
			return "audio/*";
		case "3":
			return "image/*";
		case "4":
			return "text/plain";
		case "5":
			return "application/pdf";
		case "6":
			return "application/msword";
		case "7":
			return "application/vnd.ms-excel";
		case "8":
			return "application/vnd.ms-powerpoint";
		case "9":
			return "application/vnd.android.package-archive";
		default:
			return "*/*";
		}
	}

	public boolean isHaveOpenApp(String mimeType)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW).setType(mimeType);
		return !mContext.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/** Opens a local copy in the app that views its type. */
	public void openFile(Uri uri, String type)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, getOpenfileType(type));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		mContext.startActivity(intent);
	}

	/** The clicked file at its address on the device, for the viewer of its kind. */
	private Intent getDeviceFileIntent()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("http://" + AppInitGlobal.login_registerinfo.getIP() + mCurrFib.getmFPath()),
				getOpenfileType(mCurrFib.getmFType()));
		return intent;
	}

	public void getPhotoFile()
	{
		mContext.startActivity(getDeviceFileIntent());
	}

	public void getMusicFile()
	{
		mContext.startActivity(getDeviceFileIntent());
	}

	public void getVideoFile()
	{
		mContext.startActivity(getDeviceFileIntent());
	}

	public void openFileByExtendApp()
	{
		mContext.startActivity(Intent.createChooser(getDeviceFileIntent(),
				mContext.getString(R.string.open_external_app_opens)));
	}

	/** 1002: copies the selected files from the device into the phone's download folder. */
	public void downoruploadAdd(int type)
	{
		if (type != DOWNLOAD_TO_PHONE)
		{
			return;
		}
		List<FileinfoBean> selected = new ArrayList<FileinfoBean>();
		for (FileinfoBean fib : mFileInfoList)
		{
			if (fib.ismFSelect())
			{
				selected.add(fib);
			}
		}
		CopyRecall recall = new CopyRecall(selected.size());
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		for (FileinfoBean fib : selected)
		{
			// A file of the same name already there is kept: the copy becomes "name (n).ext".
			File local = new File(folder, fib.getmFName());
			for (int n = 1; local.exists(); n++)
			{
				local = new File(folder, fib.getmFName().replaceFirst("(\\.[^.]*)?$", " (" + n + ")$1"));
			}
			DeviceJNIDaoImpl.downloadFile(fib.getmFPath(), local.getPath(), recall);
		}
	}

	/** The recall object of a copy to the phone: tells the user when its last file is done. */
	public class CopyRecall
	{
		private int mLeft;
		private boolean mFailed = false;

		CopyRecall(int count)
		{
			mLeft = count;
		}

		public void RecallHandleTaskReceiveInfo(TaskSend tasksend, TaskReceive taskreceive)
		{
			if (taskreceive.getRecallType() == 2)
			{
				return;
			}
			App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
			mFailed |= taskreceive.getRecallType() != 1;
			if (--mLeft == 0)
			{
				App.get(mContext).showToast(mContext.getString(mFailed ? R.string.save_failed : R.string.saved), 100);
			}
		}
	}
}
