/*
 * Binds each entry of the file list to a grid cell and reuses recycled cells. The picture is the
 * local thumbnail when that file exists; otherwise an icon is chosen by the entry's type code. The
 * selection mark depends on both the logic's edit mode and the entry's own flag.
 */
package com.wd.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wd.bean.FileinfoBean;
import com.wd.logic.MainHandleLogicImpl;

import java.io.File;
import java.util.List;

import briraria.wd.activities.R;

/**
 * The grid's cells: the type's icon or the photo's thumbnail, the name, and in edit mode the
 * selection mark. Without a logic no mark is shown.
 */
public class FileGridAdapter extends BaseAdapter
{
	/**
	 * Indexed by type code 0 to 9, in UtilTools.getFileType's order, with the folder at 0.
	 */
	private static final int[] TYPE_ICONS = { R.drawable.folder, R.drawable.film, R.drawable.music,
			R.drawable.photo, R.drawable.txt, R.drawable.pdf, R.drawable.word, R.drawable.excel,
			R.drawable.ppt, R.drawable.apk };
	private Context mContext;
	private List<FileinfoBean> mFileList;
	private MainHandleLogicImpl mLogic;

	public FileGridAdapter(Context context, List<FileinfoBean> fileList, GridView gridView, MainHandleLogicImpl logic)
	{
		mContext = context;
		mFileList = fileList;
		mLogic = logic;
	}

	@Override
	public int getCount()
	{
		return mFileList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mFileList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView != null ? convertView : View.inflate(mContext, R.layout.file_grid_item, null);
		FileinfoBean fib = mFileList.get(position);
		ImageView image = view.findViewById(R.id.file_item_image);
		// The thumbnail is decoded from disk on every bind, on the calling thread.
		if (new File(fib.getmFThumbPath()).isFile())
		{
			image.setImageBitmap(BitmapFactory.decodeFile(fib.getmFThumbPath()));
		}
		else
		{
			// Only a single digit indexes the icon table: "3" gives the photo icon, while "13"
			// (unknown) or an empty type fails the match and gets the default icon.
			int type = fib.getmFType().matches("[0-9]") ? Integer.parseInt(fib.getmFType()) : -1;
			image.setImageResource(type >= 0 ? TYPE_ICONS[type] : R.drawable.def);
		}
		((TextView) view.findViewById(R.id.file_item_name)).setText(fib.getmFName());
		boolean marked = mLogic != null && mLogic.isEditMode() && fib.ismFSelect();
		view.findViewById(R.id.file_item_image_select).setVisibility(marked ? View.VISIBLE : View.GONE);
		return view;
	}
}
