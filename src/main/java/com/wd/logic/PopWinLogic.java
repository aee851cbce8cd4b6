/*
 * Keeps the activity's download window: ShowDownloadFileWin builds a new window and starts its
 * copy, and CloseDownloadFileWin dismisses the latest one if one was shown.
 */
package com.wd.logic;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.wd.popwin.DownloadFileWin;

/**
 * The activity's popup windows: the download window that opens a document.
 */
public class PopWinLogic
{
	private Context mContext;
	private View mParent;
	private DownloadFileWin dfilew;

	public PopWinLogic(Context context, View parent)
	{
		mContext = context;
		mParent = parent;
	}

	public void ShowDownloadFileWin(Handler handler, String path)
	{
		// Each call replaces the earlier window object, so only the newest one can be closed or
		// asked for its URI.
		dfilew = new DownloadFileWin(mContext, mParent, handler);
		dfilew.show(path);
	}

	public void CloseDownloadFileWin()
	{
		if (dfilew != null)
		{
			dfilew.dismiss();
		}
	}

	public DownloadFileWin getDfilew()
	{
		return dfilew;
	}
}
