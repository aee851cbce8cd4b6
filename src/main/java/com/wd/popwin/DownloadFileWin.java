/*
 * Shows a modal popup with the file's decoded name and a progress bar, and copies the device file
 * into the app cache under that name, with itself as the recall. Type 2 recalls move the bar and
 * the percent text. A type 1 recall posts OPENFILE, and any other type shows the error as a toast
 * and posts STOP_LOAD. The close button only posts STOP_LOAD and does not itself dismiss the
 * popup.
 */
package com.wd.popwin;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wd.app.App;
import com.wd.common.CacheFileProvider;
import com.wd.common.UtilTools;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.logic.DeviceHandleLogicImpl;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import briraria.wd.activities.R;

/**
 * Copies a device file into the app's cache with its progress shown, then posts OPENFILE to the
 * handler; STOP_LOAD when it is closed or the copy fails.
 */
public class DownloadFileWin
{
	private Context mContext;
	private View mParent;
	private Handler mHandler;
	private View mView;
	private PopupWindow mPopupWindow;
	private ProgressBar mProgress;
	private TextView mInfo;
	private Uri mUri;

	public DownloadFileWin(Context context, View parent, Handler handler)
	{
		mContext = context;
		mParent = parent;
		mHandler = handler;
		mView = View.inflate(context, R.layout.downloadfile_win, null);
		mProgress = mView.findViewById(R.id.downloadfile_win_pb_progress);
		mInfo = mView.findViewById(R.id.downloadfile_win_tx_info);
		mView.findViewById(R.id.downloadfile_win_close_bt).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mHandler.sendEmptyMessage(DeviceHandleLogicImpl.STOP_LOAD);
			}
		});
	}

	public void show(String path)
	{
		// The last path segment is URL-decoded, so "My%20File.txt" becomes "My File.txt". That one
		// name serves as both the title and the cache file name.
		String name = URLDecoder.decode(path.substring(path.lastIndexOf("/") + 1), StandardCharsets.UTF_8);
		((TextView) mView.findViewById(R.id.downloadfile_win_tx_title)).setText(name);
		mPopupWindow = new PopupWindow(mView, 300, 200, true);
		mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
		// mUri is set before the copy begins, so getUri already returns it when a success recall
		// posts OPENFILE.
		mUri = CacheFileProvider.getUri(UtilTools.getUTF8Info(name));
		DeviceJNIDaoImpl.downloadFile(path, new File(mContext.getCacheDir(), name).getPath(), this);
	}

	public void dismiss()
	{
		// This must follow show, because mPopupWindow is only created there.
		mPopupWindow.dismiss();
	}

	public Uri getUri()
	{
		return mUri;
	}

	public void RecallHandleTaskReceiveInfo(TaskSend tasksend, TaskReceive taskreceive)
	{
		if (taskreceive.getRecallType() == 2)
		{
			// Progress recalls carry an Integer percent as their data, and the task record is kept
			// until a final recall arrives.
			mProgress.setProgress((Integer) taskreceive.getReceiveData());
			mInfo.setText(taskreceive.getReceiveData() + "%");
			return;
		}
		App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
		if (taskreceive.getRecallType() == 1)
		{
			mHandler.sendEmptyMessage(DeviceHandleLogicImpl.OPENFILE);
		}
		else
		{
			App.get(mContext).showToast(taskreceive.getErrorinfo(), 100);
			mHandler.sendEmptyMessage(DeviceHandleLogicImpl.STOP_LOAD);
		}
	}
}
