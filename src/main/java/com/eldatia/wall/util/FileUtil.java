/*
 * Basic file helpers built around one app-specific folder. Paths go under external storage when it
 * is mounted, otherwise under the app's internal cache directory, with dirName appended. Named
 * subfolders such as cache, download and database are created on demand. Text is written with
 * writeTextFile and read back through readFileText and readStream, and most I/O errors are printed
 * and swallowed rather than thrown.
 */
package com.eldatia.wall.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.eldatia.wall.common.AppContextHolder;

/**
 *
 *
 * FileUtil 基本的文件操作工具类
 *
 */


public class FileUtil
{
	/** 存储目录名 */
	public static final String  dirName      = "zd_w/"+ DeviceIdUtils.getDeviceId(AppContextHolder .getContext()).hashCode();

	/**
	 * 创建文件
	 *
	 * @param dir 文件所在目录
	 * @param fileName 文件名
	 * @return File
	 */
	public static File createFile(String dir, String fileName)
	{
		// Creates the directory tree first; the File is returned even if that creation fails.
		ensureDir(dir);
		return new File(dir, fileName);
	}

	public static String readFileText(Context context, String fileName)
	{
		// Gives "" when the file cannot be opened, but readStream gives null if reading fails, so
		// callers must handle both empty and null.
		String content = "";
		try
		{
			FileInputStream in = new FileInputStream(fileName);
			content = readStream(in);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Closes the passed stream in finally, so the caller must not reuse it; the collected bytes
	 * are decoded as UTF-8.
	 */
	public static String readStream(InputStream is)
	{
		ByteArrayOutputStream bos = null;
		try
		{
			bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length = -1;
			while ((length = is.read(buffer)) != -1)
			{
				bos.write(buffer, 0, length);
			}
			byte[] bytes = bos.toByteArray();
			return new String(bytes, "UTF-8");
		}
		catch (Exception e)
		{
			// 读取失败时返回 null
		}
		finally
		{
			try
			{
				if (bos != null)
					bos.close();
				if (is != null)
					is.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获得SD存储目录
	 *
	 * @return 如果有SD卡就返回外置模式SD目录, 否则返回内部存储路径
	 */
	public static String getStorageDir(String dirName)
	{
		StringBuilder result = new StringBuilder();
		if (isExternalStorageMounted())
		{
			result.append(getExternalRoot());
		}
		else
		{
			result.append(getInternalCacheRoot());
		}

		// With a root R, getStorageDir("cache") yields R + "cache" + separator; the trailing
		// separator lets callers append a file name directly.
		result.append(dirName).append(File.separator);

		String path = result.toString();
		// Null when the folder neither exists nor can be created.
		if (!ensureDir(path))
		{
			path = null;
		}

		return path;
	}

	/**
	 * 修改文件的权限为777
	 *
	 * @param file 需要修改权限的文件
	 */
	public static void chmod777(File file)
	{
		String[] arg = new String[]{"chmod", "777", file.getPath()};
		ProcessBuilder builder = new ProcessBuilder(arg);
		try
		{
			// Starts chmod without waiting for the process or checking its exit status.
			builder.start();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 把文字写入到文件中
	 *
	 * @param dir SD卡目录路径
	 * @param fileName 文件名
	 * @param text 文本
	 */

	public static void writeTextFile(String dir, String fileName, String text)
	{
		try
		{
			// A null text produces an empty file; an existing file is overwritten, not appended
			// to.
			if (text == null)
				text = "";
			FileOutputStream out;
			File file = createFile(dir, fileName);
			out = new FileOutputStream(file);
			try
			{
				out.write(text.getBytes());
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 判断SD卡是否被挂载
	 *
	 * @return 如果SD卡被挂载就返回true, 否则false
	 */
	public static boolean isExternalStorageMounted()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 获得存放下载文件的目录
	 *
	 * @return 如果成功获得所要目录, 就返回其路径, 否则返回null
	 */
	public static String getDownloadDir()
	{
		return getStorageDir("download");
	}

	/**
	 * 获得缓存目录
	 *
	 * @return 如果成功获得所要目录, 就返回其路径, 否则返回null
	 */
	public static String getCacheDir()
	{
		return getStorageDir("cache");
	}

	/**
	 * 判断文件夹是否存在, 不存在就会尝试创建
	 *
	 * @param dirPath 目录的路径
	 * @return 如果给定路径存在或者目录创建成功就返回true, 否则返回false
	 */
	public static boolean ensureDir(String dirPath)
	{
		File dir = new File(dirPath);
		// If a plain file already occupies the path, mkdirs fails and false is returned.
		if (dir.exists() && dir.isDirectory())
		{
			return true;
		}
		else
		{
			return dir.mkdirs();
		}
	}

	/**
	 * 从一个给定的路径中提取出文件名
	 *
	 * @param path 完整路径名
	 * @return 提取得到的文件名
	 */
	public static String getFileName(String path)
	{
		if (TextUtils.isEmpty(path))
		{
			throw new NullPointerException("path is null");
		}
		// With no separator lastIndexOf gives -1, so the whole path comes back; "/a/b.txt" gives
		// "b.txt" and "/a/" gives an empty string.
		return path.substring(path.lastIndexOf(File.separator) + 1);
	}


	/**
	 * 获得sqlite存放的目录
	 *
	 * @return 如果成功获得所要目录, 就返回其路径, 否则返回null
	 */
	public static String getDatabaseDir()
	{
		return getStorageDir("database");
	}


	/**
	 * 获得有SD的根路径
	 *
	 * @return
	 */
	public static String getExternalRoot()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dirName + File.separator;
	}
	/**
	 * 获得没SD的根路径
	 *
	 * @return
	 */
	public static String getInternalCacheRoot()
	{
		File cacheDir = AppContextHolder.getContext().getCacheDir();
		// Null when the context has no cache directory.
		if (cacheDir == null)
			return null;
		return new StringBuffer().append(cacheDir.getAbsolutePath()).append(File.separator).append(dirName).append(File.separator).toString();
	}


}
