package com.wd.app;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * The application: keeps the tasks sent to the device until their last recall.
 */
public class App extends Application
{
	public static SaveTaskSendList mSaveTaskSendList = new SaveTaskSendList();

	public static App get(Context context)
	{
		return (App) context.getApplicationContext();
	}

	public void showToast(String msg, int duration)
	{
		Toast.makeText(this, msg, duration).show();
	}
}
