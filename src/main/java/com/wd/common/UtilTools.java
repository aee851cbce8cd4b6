package com.wd.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.TimeZone;

public class UtilTools
{
	/**
	 * The app's type code of a file name: 1 video, 2 music, 3 photo, 4 text, 5 pdf, 6 word,
	 * 7 excel, 8 powerpoint, 9 apk, 13 unknown (0 is a folder).
	 */
	public static String getFileType(String fileName)
	{
		if (fileName.indexOf('.') < 0)
			return "13";
		String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		if (ext.matches("mp4|avi|mkv|mov|3gp|wmv|rmvb"))
			return "1";
		if (ext.matches("mp3|wav|wma|aac|flac|ogg|m4a"))
			return "2";
		if (ext.matches("jpg|jpeg|png|gif|bmp"))
			return "3";
		if (ext.matches("txt|log"))
			return "4";
		if (ext.equals("pdf"))
			return "5";
		if (ext.matches("doc|docx"))
			return "6";
		if (ext.matches("xls|xlsx"))
			return "7";
		if (ext.matches("ppt|pptx"))
			return "8";
		if (ext.equals("apk"))
			return "9";
		return "13";
	}

	/** A size in bytes, as WebDAV gives it, for the eye: 512B, 1.50KB, 2.00MB, 1.00GB. */
	public static String FormetFileSize(String fileSize)
	{
		long size = fileSize(fileSize);
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024)
			return size + "B";
		if (size < 1024 * 1024)
			return df.format(size / 1024.0) + "KB";
		if (size < 1024 * 1024 * 1024)
			return df.format(size / (1024.0 * 1024)) + "MB";
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/** A size in bytes as WebDAV gives it; 0 when it is not a number. */
	public static long fileSize(String fileSize)
	{
		try
		{
			return Long.parseLong(fileSize.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** A name as one URL-encoded path segment, the way WebDAV gives names. */
	public static String getUTF8Info(String name)
	{
		try
		{
			return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			return name;
		}
	}

	/** The phone's time zone at the given time (0: now) as GMT+hh:mm. */
	public static String getZone(long time)
	{
		int offset = TimeZone.getDefault().getOffset(time == 0 ? System.currentTimeMillis() : time) / 60000;
		return String.format(Locale.ROOT, "GMT%s%02d:%02d", offset < 0 ? "-" : "+",
				Math.abs(offset) / 60, Math.abs(offset) % 60);
	}
}
