/*
 * A reusable message dialog whose visible buttons and button actions depend on a show type chosen
 * before it is shown. Callers set the text, the type and a Handler through setters, and onCreate
 * reads the text and the type once. Calling setMsgShow after the dialog is shown needs setTV to
 * refresh the label. Some button presses dismiss the dialog and post an empty message with a fixed
 * code to the Handler so the caller can react.
 */
package com.wd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import briraria.wd.activities.R;

public class MsgShowDialog extends Dialog
{
	private Button btnok;
	private Button btncancel;
	/**
	 * Starts empty, so onCreate sets a non-null string on the label when no message was given.
	 */
	private String msgShow = "";
	private TextView tvMsgShow;
	public static final int SHOWTYPLE_WIFI = 101;       //WIFI
	public static final int SHOWTYPLE_DOWN = 102;       //DowmLoad
	public static final int SHOWTYPLE_MEMORY = 103;     //Memory
	public static final int SHOWTYPLE_MSG = 104;		//show msg 
	public static final int SHOWTYPLE_DISK = 105;		//formatDISK
	private Handler mHandler;
	/**
	 * Defaults to the WIFI type, which shows only OK.
	 */
	private int mShowType = SHOWTYPLE_WIFI;
	
	public MsgShowDialog(Context context)
	{
		super(context);
	}
	
	public MsgShowDialog(Context context, int theme) 
	{
		super(context, theme);
	}
	
	public void dialogDismiss()
	{
		dismiss();
	}
	
	/**
	 * Pushes the current msgShow to the label, so it needs onCreate to have found the view first.
	 */
	public void setTV()
	{
		tvMsgShow.setText(msgShow);
	}
	
	/**
	 * Takes a View visibility constant such as View.GONE, and it needs onCreate to have run.
	 */
	public void setBtnCancel(int vis)
	{
		btncancel.setVisibility(vis);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_show_dialog);
		
		btnok = findViewById(R.id.msl_layout_btn_ok);
		btncancel = findViewById(R.id.msl_layout_btn_cancel);
		
		tvMsgShow = findViewById(R.id.msl_layout_tv_show);
		
		btnok.setOnClickListener(on_Click);
		btncancel.setOnClickListener(on_Click);
		
		tvMsgShow.setText(msgShow);
		
		// Cancel is hidden by default and only DOWN shows it. DISK also hides OK, which leaves no
		// visible button.
		btncancel.setVisibility(View.GONE);
		if( mShowType == SHOWTYPLE_WIFI )
		{}
		else if( mShowType == SHOWTYPLE_DOWN )
		{
			btncancel.setVisibility(View.VISIBLE);
		}
		else if( mShowType == SHOWTYPLE_MEMORY )
		{}
		else if( mShowType == SHOWTYPLE_MSG )
		{
			
		}
		else if( mShowType == SHOWTYPLE_DISK )
		{
			btnok.setVisibility(View.GONE);
		}
	}
	
	View.OnClickListener on_Click = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			if( v.getId() == R.id.msl_layout_btn_cancel)
			{
				cancelTypeHandle();
			}
			else if( v.getId() == R.id.msl_layout_btn_ok)
			{
				okTypeHandle();
			}
		}
	};

	public String getMsgShow() {
		return msgShow;
	}

	public void setMsgShow(String msgShow) {
		this.msgShow = msgShow;
	}

	public int getShowType() {
		return mShowType;
	}

	public void setShowType(int mShowType) {
		this.mShowType = mShowType;
	}
	
	/**
	 * Only DOWN reacts to Cancel: it closes the dialog and posts 2013. Every other type ignores
	 * the press.
	 */
	private void cancelTypeHandle()
	{
		if( mShowType == SHOWTYPLE_WIFI )
		{}
		else if( mShowType == SHOWTYPLE_DOWN )
		{
			dialogDismiss();
			mHandler.sendEmptyMessage( 2013);
		}
		else 
		{}
	}
	
	/**
	 * OK closes the dialog for WIFI, DOWN, MEMORY and MSG. DOWN posts 3012 and MEMORY posts 2013,
	 * the same code that a DOWN cancel sends. DISK has no branch here, but its OK button is
	 * hidden.
	 */
	private void okTypeHandle()
	{
		if( mShowType == SHOWTYPLE_WIFI )
		{
			dialogDismiss();
		}
		else if( mShowType == SHOWTYPLE_DOWN )
		{
			dialogDismiss();
			mHandler.sendEmptyMessage( 3012);
		}
		else if( mShowType == SHOWTYPLE_MEMORY )
		{
			dialogDismiss();
			mHandler.sendEmptyMessage( 2013);
		}
		else if( mShowType == SHOWTYPLE_MSG )
		{
			dialogDismiss();
		}
	}
	
	public Handler getHandler() 
    {
    	return mHandler;
    }

	/**
	 * Set this before a DOWN or MEMORY dialog's buttons are pressed, because those branches call
	 * sendEmptyMessage on it.
	 */
	public void setHandler(Handler mHandler) 
	{
		this.mHandler = mHandler;
	}
}
