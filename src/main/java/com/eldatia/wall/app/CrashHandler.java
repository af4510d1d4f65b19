/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it writes the app
 * version, the Build fields and the stack traces to a log file on external storage, then ends the
 * process. init must run first, because it stores the Context that collectDeviceInfo needs and
 * keeps the prior default handler. handleException fills deviceInfos before saveCrashLog turns
 * that map and the traces into the file.
 */
package com.eldatia.wall.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler extends Exception implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();

    public static CrashHandler getInstance() {
        return instance;
    }

    Context context;

    private Map<String, String> deviceInfos = new HashMap<String, String>();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    /**
     * The default handler that was in place before init replaced it; it is used only when
     * handleException returns false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    /**
     * Returns false only for a null throwable, and true otherwise even if the file could not be
     * written; device info is gathered first so the log can include it.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        new CrashThread(this).start();
        collectDeviceInfo(context);
        saveCrashLog(throwable);
        return true;
    }

    /**
     * Each key=value line comes first, in HashMap order, followed by the stack traces; the file
     * name has the form crash-yyyy-MM-dd-HH-mm-ss-<millis>.log.
     */
    private String saveCrashLog(Throwable throwable) {
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            buffer.append(key + "=" + value + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        buffer.append(result);
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            // When external storage is not mounted nothing is written, yet the name is still
            // returned; null comes back only when an exception is thrown in this block.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = "/sdcard/crash/wall";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + "/" + fileName);
                fos.write(buffer.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
        }
        return null;
    }

    /**
     * Must be called before any crash: without it context is null and collectDeviceInfo fails on
     * getPackageManager, which only NameNotFoundException is caught around.
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfos.put("versionName", versionName);
                deviceInfos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }
        // Reads every declared field of Build statically by reflection; a field whose value is
        // null throws on toString, and the per-field catch logs it so the remaining fields are
        // still stored.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfos.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info", e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Falls back to the earlier handler only when handleException refused the throwable and
        // such a handler exists; every other case pauses three seconds, then kills the process and
        // exits with status 1.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
