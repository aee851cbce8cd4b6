/*
 * Builds a small popup grid with copies of the files currently selected in the main browser's
 * handle logic, and shows and moves it at given screen points while dragging. Static fields hold
 * the shared drag state: the current drag point, the top bar height, the button width and the
 * screen locations of the delete and transfer targets. isCanDelete and isCanTransfer test the drag
 * point against those targets, and getMoveAnimation supplies a sliding animation. Open_Menu_PopWin
 * must run before updateLoaction, which moves the popup it creates.
 */
package com.wd.drag;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wd.activities.MainBrowerActivity;
import com.wd.adapter.FileGridAdapter;
import com.wd.bean.FileinfoBean;

import java.util.ArrayList;
import java.util.List;

import briraria.wd.activities.R;

/**
 * 拖动显示区域的产生及控制
 */
public class DragPopWin
{
	private View popviewlayout;
	private PopupWindow mPopupWindow = null;		
	private GridView drag_pop_gv;
	private Context context;
	private View parent;

	private FileGridAdapter dragAdapter;

	/** 拖动模块是否正在工作 **/
	public static boolean isDragState = false;
	/**
	 * Holds one of IS_NOT, IS_LONG_ITEM_CLICK or IS_ITEM_CLICK.
	 */
	public static int is_what_click = 0;

	/** 无点击 **/
	public static final int IS_NOT = 0;
	/** 是长点击 **/
	public static final int IS_LONG_ITEM_CLICK = 1;
	/** 是短点击 **/
	public static final int IS_ITEM_CLICK = 2;

	public static int mTopHeight = 0;					//顶部导航大小
	public static int mDeleteBtnWidth = 0;				//传输及删除按钮宽度

	/** 移动X坐标 **/
	public static int mDragX = 0;
	/** 移动Y坐标 **/
	public static int mDragY = 0;
	
	/**
	 * Offsets subtracted from a target's coordinates in the hit tests.
	 */
	public static final int HANDLE_DATE_WIDTH = 100;
	public static final int HANDLE_DATE_HEIGHT = 75;

	/** 左下移动X坐标 **/
	public static int mDragDeleteX = 0;
	/** 左下移动Y坐标 **/
	public static int mDragDeleteY = 0;
	/**
	 * Holds x at index 0 and y at index 1. A zero in either one makes isCanDelete return false.
	 */
	public static int[] mDragDeleteLocation = new int[2];

	/** 右下移动X坐标 **/
	public static int mDragTransferX = 0;
	/** 右下移动Y坐标 **/
	public static int mDragTannsferY = 0;
	public static int[] mDragTransferlocation = new int[2];

	/**
	 * Copies shown in the popup, filled once during init.
	 */
	private List<FileinfoBean> dragFileList = new ArrayList<FileinfoBean>();
	
	public DragPopWin(Context context, View parent) 
	{
		this.context = context;
		this.parent = parent;
		init();
	}
	
	/** 初始化 **/
	private void init() 
	{
		popviewlayout = View.inflate(context, R.layout.drag_pop_win, null);
		
		drag_pop_gv = popviewlayout.findViewById(R.id.drag_pop_gv);
		
		// The adapter gets this same list, so filling it and then calling notifyDataSetChanged
		// refreshes the grid.
		dragAdapter = new FileGridAdapter(context, dragFileList, drag_pop_gv, null);
		drag_pop_gv.setAdapter(dragAdapter);
		
		getFileList();
		
		dragAdapter.notifyDataSetChanged();
	}
	
	private void getFileList()
	{
		for( int i = 0 ; i < MainBrowerActivity.mCurrHandleLogic.getFileInfoList().size() ; i ++)
		{
			if( MainBrowerActivity.mCurrHandleLogic.getFileInfoList().get(i).ismFSelect())
			{
				// Clones each selected entry and clears the selection flag on the clone only, so
				// the popup shows it unselected while the source list keeps its flags.
				FileinfoBean fib = new FileinfoBean().clone(MainBrowerActivity.mCurrHandleLogic.getFileInfoList().get(i));
				fib.setmFSelect(false);
				dragFileList.add(fib);
			}
		}
	}
	
	/** popWindow的显示 **/
	public void Open_Menu_PopWin(int x, int y)
	{
		// Fixed at 200 by 230 and not focusable. Each call creates a new PopupWindow.
		mPopupWindow = new PopupWindow(popviewlayout, 200, 230, false);
		mPopupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, x, y);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.update();
	}

	/** popWindow的关闭 **/
	public void Close_Menu_PopWin()
	{
		if (mPopupWindow != null && mPopupWindow.isShowing())
		{
			mPopupWindow.dismiss();
			while (mPopupWindow.isShowing());
			LinearLayout layout = popviewlayout.findViewById(R.id.drag_pop_layout);
			layout.setBackgroundDrawable(null);
			mPopupWindow = null;
			System.gc();
		}
	}

	/** 移动位置重置 **/
	public void updateLoaction(int x, int y)
	{
		// Keeps the 200 by 230 size. The popup from Open_Menu_PopWin must still be open, because
		// closing it sets the field to null.
		mPopupWindow.update(x, y, 200, 230);
	}	

	/** 设置当前坐标 **/
	public static void setDragPosition(int x, int y) 
	{
		mDragX = x;
		mDragY = y;
	}

	/** 传输位置判定 **/
	public static boolean isCanTransfer()
	{
		boolean canTransfer = false;
		if( (mDragTransferlocation[0] != 0) && (mDragTransferlocation[1] !=0))
		{
			// Example with the target at (400, 900), mDeleteBtnWidth 80 and mTopHeight 60: x must
			// fall in 275..405 and y must be at least 715. There is no upper bound on y, so a drag
			// point of (300, 720) passes.
			if ((((mDragTransferlocation[0]) - 25 - HANDLE_DATE_WIDTH <= mDragX)
					&& (((mDragTransferlocation[0]) + mDeleteBtnWidth + 25 - HANDLE_DATE_WIDTH) >= mDragX))
					&& (((mDragTransferlocation[1]) - mTopHeight - 50 - HANDLE_DATE_HEIGHT) <= mDragY))
				canTransfer = true;
		}
		return canTransfer;
	}

	/** 删除位置判定 **/
	public static boolean isCanDelete() 
	{
		boolean canDelete = false;
		
		if( (mDragDeleteLocation[0] != 0) && (mDragDeleteLocation[1] !=0))
		{
			// The same window test as isCanTransfer, applied to the delete target.
			if ((((mDragDeleteLocation[0]) - 25 - HANDLE_DATE_WIDTH <= mDragX)
					&& (((mDragDeleteLocation[0]) + mDeleteBtnWidth + 25 - HANDLE_DATE_WIDTH ) >= mDragX))
					&& (((mDragDeleteLocation[1]) - mTopHeight - 50 - HANDLE_DATE_HEIGHT ) <= mDragY))
				canDelete = true;
		}
		
		return canDelete;
	}

	/** 动画 **/
	public static Animation getMoveAnimation(float x, float y)
	{
		// Moves from 0 to x and y, measured as fractions of the view's own size, so x = 1 slides
		// it one full width. Fill-after keeps it at the end point once the 300 ms run finishes.
		TranslateAnimation go = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, x,
				TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, y);
		go.setFillAfter(true);
		go.setDuration(300);
		return go;
	}

	/** 按钮点击操作 **/
	View.OnClickListener btn_onClick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			switch (v.getId()) 
			{
			default:
				break;
			}
		}
	};
}
