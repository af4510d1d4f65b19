package com.eldatia.wall.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class HtmlPageCache {

	private static File errorPageFile;
	private static File loadingPageFile;
	
	
	public static String getErrorPageUrl(){
		errorPageFile=new File (FileUtil.getCacheDir()+errorPageFileName());
		// Existing content is never refreshed, so changed HTML takes effect only after the cached
		// file is deleted.
		if (!errorPageFile.exists()) {
			writeFile(errorPageFile, HtmlPages.errorPageHtml());
		}
		return "file://"+errorPageFile.getPath();
	}
	
	
	
	private static void writeFile(File f,String content) {
		FileOutputStream out = null;
		OutputStreamWriter osw = null;
		try {
			out = new FileOutputStream(f);
			osw = new OutputStreamWriter(out, "UTF-8");
			osw.write(content);
			osw.flush();
		} catch (Exception e) {
			e.printStackTrace();
			f.delete(); // 写了一半的页面不留下，下次重写
		} finally {
			try {
				if (osw != null)
					osw.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * Null until getErrorPageUrl has run.
	 */
	public static File getErrorPageFile() {
		return errorPageFile;
	}
	
	public static String getLoadingPageUrl(){
		loadingPageFile=new File (FileUtil.getCacheDir()+loadingPageFileName());
		if (!loadingPageFile.exists()) {
			writeFile(loadingPageFile, HtmlPages.loadingPageHtml());
		}
		return "file://"+loadingPageFile.getPath();
	}
	private static String errorPageFileName(){
		return "ew.html";
	}
	private static String loadingPageFileName(){
		return "l.html";
	}
}
