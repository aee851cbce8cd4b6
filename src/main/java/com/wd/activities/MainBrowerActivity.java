/*
 * Searches for a device, logs in to the first one that answers and shows its shares and folders in
 * a grid, with edit mode, selection, drag-to-delete and drag-to-transfer. Requests go out through
 * DeviceHandleLogicImpl, which reports back by posting numbered messages to mHandler. The handler
 * then redraws the grid, drops deleted entries, starts thumbnail passes and shows upgrade and
 * error prompts. Touch handling is split: onGridTouch records each press point, and in edit mode
 * the long-click listener opens the drag popup at that point. Later moves and the release then go
 * to the popup until the drop.
 */
package com.wd.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.wd.adapter.FileGridAdapter;
import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.bean.FileinfoBean;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.dialog.FWHaveUpgradeDialog;
import com.wd.dialog.MsgShowDialog;
import com.wd.drag.DragPopWin;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.logic.DeviceHandleLogicImpl;
import com.wd.logic.PopWinLogic;
import com.wd.logic.ThumbHandleLogic;

import briraria.wd.activities.R;

/**
 * The start: finds the device, logs in to the first one and browses its shares in a grid.
 */
public class MainBrowerActivity extends Activity
{
	/**
	 * Static, so it can be reached without the activity instance; each onCreate replaces it with a
	 * logic bound to this activity's handler.
	 */
	public static DeviceHandleLogicImpl mCurrHandleLogic;
	public static PopWinLogic mPopWinLogic;
	/**
	 * Filled by RecallHandleTaskReceiveInfo with each device that answers the search; onCreate
	 * uses only the first entry.
	 */
	private DeviceInfoList mDeviceInfoList = new DeviceInfoList();
	private GridView mGridView;
	private FileGridAdapter mAdapter;
	private DragPopWin mDragPopWin;
	/**
	 * Makes the auto-upgrade query go out on the first 2010 message only, not again on every later
	 * listing.
	 */
	private boolean mUpgradeAsked = false;
	/**
	 * Screen coordinates of the last ACTION_DOWN on the grid, where the drag popup opens after a
	 * long press.
	 */
	private int mTouchX;
	private int mTouchY;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 2003:
				mAdapter.notifyDataSetChanged();
				break;
			case 2005:
				// Walks backward so removing index i does not shift entries still to be checked:
				// with five entries and paths at 1 and 3 marked, index 3 goes first and index 1 is
				// still at 1.
				for (int i = mCurrHandleLogic.getFileInfoList().size() - 1; i >= 0; i--)
				{
					if (mCurrHandleLogic.getDeleteFileList().contains(mCurrHandleLogic.getFileInfoList().get(i).getmFPath()))
					{
						mCurrHandleLogic.getFileInfoList().remove(i);
					}
				}
				mAdapter.notifyDataSetChanged();
				break;
			case 2010:
				// After the grid's layout, so that the photos in view are known.
				mGridView.post(new Runnable()
				{
					@Override
					public void run()
					{
						mCurrHandleLogic.generateThume();
					}
				});
				if (!mUpgradeAsked)
				{
					mUpgradeAsked = true;
					mCurrHandleLogic.sendGetAutoUpgrade();
				}
				break;
			case ThumbHandleLogic.THUMB_LOADED:
				mCurrHandleLogic.refreshThumbFile();
				break;
			case 2013:
				showMsgDialog(MsgShowDialog.SHOWTYPLE_MSG, mCurrHandleLogic.geteInfo());
				break;
			case 2044:
				// The prompt shows only when the logic reports that an upgrade is possible;
				// otherwise the answer is ignored.
				if (mCurrHandleLogic.isCanUpgrade())
				{
					new FWHaveUpgradeDialog(MainBrowerActivity.this, R.style.wdDialog,
							getString(R.string.wifi_wd_firmware_ug_confim), mCurrHandleLogic).show();
				}
				break;
			case 2045:
				App.get(MainBrowerActivity.this).showToast(getString(R.string.wifi_wd_firmware_ug_upgrading), 100);
				break;
			case 2046:
				App.get(MainBrowerActivity.this).showToast(getString(R.string.wifi_wd_firmware_ug_fail), 100);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_main_view);
		// The logic must exist before the adapter, because the adapter is built on the list it
		// returns and asks it for edit mode.
		mCurrHandleLogic = new DeviceHandleLogicImpl(mHandler, this);
		mGridView = findViewById(R.id.file_gridview);
		mPopWinLogic = new PopWinLogic(this, mGridView);
		mAdapter = new FileGridAdapter(this, mCurrHandleLogic.getFileInfoList(), mGridView, mCurrHandleLogic);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				DragPopWin.is_what_click = DragPopWin.IS_ITEM_CLICK;
				mCurrHandleLogic.onItemClick(mCurrHandleLogic.getFileInfoList().get(position));
			}
		});
		mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				DragPopWin.is_what_click = DragPopWin.IS_LONG_ITEM_CLICK;
				// In edit mode a long press starts a drag from the point recorded at ACTION_DOWN
				// instead of the logic's own long-click handling; returning true keeps an item
				// click from following.
				if (mCurrHandleLogic.isEditMode())
				{
					openDragPopWin();
				}
				else
				{
					mCurrHandleLogic.onLongItemClick(mCurrHandleLogic.getFileInfoList().get(position));
				}
				return true;
			}
		});
		mGridView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return onGridTouch(event);
			}
		});
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Thumbnails are generated only when scrolling stops, so a fling does not start a
				// pass for every row it crosses.
				if (scrollState == SCROLL_STATE_IDLE)
				{
					mCurrHandleLogic.generateThume();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// The visible range is updated on every scroll step, so the next thumbnail pass
				// knows which rows are on screen.
				mCurrHandleLogic.mHandleThumb.setVisibleRange(firstVisibleItem, visibleItemCount);
				// The page check is posted to run after this scroll callback returns; isShowMore
				// decides whether the next page is fetched.
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (mCurrHandleLogic.isShowMore())
						{
							mCurrHandleLogic.intoPage();
						}
					}
				});
			}
		});
		findViewById(R.id.top_back_bt).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		findViewById(R.id.top_edit_bt).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mCurrHandleLogic.setEditMode(!mCurrHandleLogic.isEditMode());
				// Leaving edit mode drops the selection, which the grid no longer shows.
				for (FileinfoBean fib : mCurrHandleLogic.getFileInfoList())
				{
					fib.setmFSelect(fib.ismFSelect() && mCurrHandleLogic.isEditMode());
				}
				mAdapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.menu_delete_bt).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mCurrHandleLogic.onBtnDeleteClick();
			}
		});
		findViewById(R.id.menu_downorupload_bt).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mCurrHandleLogic.downorupload();
			}
		});

		// The list is checked right after the search is sent; if it is still empty, a Wi-Fi prompt
		// shows and the rest of setup is skipped.
		DeviceJNIDaoImpl.searchDevice(this);
		if (mDeviceInfoList.getmListDeviceInfo().isEmpty())
		{
			showMsgDialog(MsgShowDialog.SHOWTYPLE_WIFI, getString(R.string.Device_Not_Connect));
			return;
		}
		// Only the first device is used: its factory name becomes the login ID, its address
		// becomes the IP, and status 2 marks the login.
		DeviceInfo device = mDeviceInfoList.getmListDeviceInfo().get(0);
		AppInitGlobal.login_registerinfo.setID(device.getmFactory());
		AppInitGlobal.login_registerinfo.setIP(device.getmIp());
		AppInitGlobal.regDevStatus.setStatus(2);
		if (mCurrHandleLogic.deviceAndLocalSwitch())
		{
			mCurrHandleLogic.queryRootFileList();
		}
	}

	/** The device search's recall: each device that answers goes through the vendor filter. */
	public void RecallHandleTaskReceiveInfo(TaskSend tasksend, TaskReceive taskreceive)
	{
		// Recall type 1 carries a found device; every type except 2 (progress) ends the task, so
		// it is dropped from the pending list.
		if (taskreceive.getRecallType() == 1)
		{
			mDeviceInfoList.addListDeviceInfo((DeviceInfo) taskreceive.getReceiveData());
		}
		if (taskreceive.getRecallType() != 2)
		{
			App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
		}
	}

	private void showMsgDialog(int showType, String msg)
	{
		MsgShowDialog dialog = new MsgShowDialog(this, R.style.wdDialog);
		dialog.setShowType(showType);
		dialog.setMsgShow(msg);
		dialog.show();
	}

	@Override
	public void onBackPressed()
	{
		// An empty browse path means the grid shows the share list, so back closes the activity;
		// otherwise it goes one folder up.
		if (mCurrHandleLogic.browse_path.length() == 0)
		{
			finish();
		}
		else
		{
			mCurrHandleLogic.onBtnBackClick();
		}
	}

	private void openDragPopWin()
	{
		// The bar height, the delete button's width and both buttons' screen positions go into
		// DragPopWin's static fields before the popup is created and the first drag position is
		// set.
		View deleteBtn = findViewById(R.id.menu_delete_bt);
		DragPopWin.mTopHeight = findViewById(R.id.top_layout).getHeight();
		DragPopWin.mDeleteBtnWidth = deleteBtn.getWidth();
		deleteBtn.getLocationOnScreen(DragPopWin.mDragDeleteLocation);
		findViewById(R.id.menu_downorupload_bt).getLocationOnScreen(DragPopWin.mDragTransferlocation);
		mDragPopWin = new DragPopWin(this, mGridView);
		mDragPopWin.Open_Menu_PopWin(mTouchX, mTouchY);
		DragPopWin.setDragPosition(mTouchX, mTouchY);
		DragPopWin.isDragState = true;
	}

	/** Follows the finger while dragging; on release deletes or copies what was dropped on a button. */
	private boolean onGridTouch(MotionEvent event)
	{
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		// The press point is kept even outside a drag, because a long click that starts one comes
		// after this ACTION_DOWN.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mTouchX = x;
			mTouchY = y;
		}
		// Outside a drag the event is not consumed, so the grid scrolls and clicks as usual.
		if (!DragPopWin.isDragState)
		{
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			DragPopWin.setDragPosition(x, y);
			mDragPopWin.updateLoaction(x, y);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			// Release or cancel ends the drag: the popup closes and the flags reset before the
			// drop target is tested. Delete is tested first, so it wins if both tests are true.
			mDragPopWin.Close_Menu_PopWin();
			DragPopWin.isDragState = false;
			DragPopWin.is_what_click = DragPopWin.IS_NOT;
			if (DragPopWin.isCanDelete())
			{
				mCurrHandleLogic.onBtnDeleteClick();
			}
			else if (DragPopWin.isCanTransfer())
			{
				mCurrHandleLogic.downorupload();
			}
		}
		// Every event during a drag is consumed, so the grid neither scrolls nor clicks under the
		// finger.
		return true;
	}
}
