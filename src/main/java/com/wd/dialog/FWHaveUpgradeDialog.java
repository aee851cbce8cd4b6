/*
 * Shows a message in a two-button dialog, where OK asks the device logic to send the auto-upgrade
 * setting and then closes, and Cancel only closes. The text and the logic object are set only by
 * the four-argument constructor, and onCreate binds them to the views.
 */
package com.wd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wd.logic.DeviceHandleLogicImpl;

import briraria.wd.activities.R;

public class FWHaveUpgradeDialog extends Dialog
{
	private Button btnok;
	private Button btncancel;
	private String msgShow;
	private TextView tvMsgShow;
	private DeviceHandleLogicImpl devLogic;
	
    public FWHaveUpgradeDialog(Context context)
	{
		super(context);
	}
	
	public FWHaveUpgradeDialog(Context context, int theme,String showContent,DeviceHandleLogicImpl curlogic) 
	{
		super(context, theme);
		msgShow = showContent;
		devLogic = curlogic;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_show_dialog);
		
		btnok = findViewById(R.id.msl_layout_btn_ok);
		btncancel = findViewById(R.id.msl_layout_btn_cancel);
		
		tvMsgShow = findViewById(R.id.msl_layout_tv_show);
		
		// Both buttons share one listener, which tells them apart by view id.
		btnok.setOnClickListener(on_Click);
		btncancel.setOnClickListener(on_Click);
		
		tvMsgShow.setText(msgShow);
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
	
	private void cancelTypeHandle()
	{
		dismiss();		
	}
	
	private void okTypeHandle()
	{
		// The send happens before the dismiss, and it uses the logic object passed to the
		// constructor.
		devLogic.sendSetAutoUpgrade();
		dismiss();
	}
}
