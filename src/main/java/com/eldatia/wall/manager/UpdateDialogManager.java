/*
 * Shows an update prompt, which a touch outside the dialog cannot dismiss, when the server
 * response asks for one. checkUpdate filters the response, and showUpdateDialog builds an
 * AlertDialog on the stored context, which is replaced on every getInstance call, so the dialog
 * uses whatever context was passed last.
 */
package com.eldatia.wall.manager;

import android.app.AlertDialog;
import android.content.Context;

import com.eldatia.wall.bean.UpdateResponse;

public class UpdateDialogManager {
	
	private static UpdateDialogManager instance;
	
	private Context context;
	
	private UpdateDialogManager(Context context) {
		this.context = context;
	}
	
	/**
	 * Each call keeps the context it is given, so the dialog is built from the latest one.
	 */
	public static UpdateDialogManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateDialogManager(context);
		}
		instance.context = context;
		return instance;
	}
	
	private void showUpdateDialog(UpdateResponse response) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage("更新应用新版本 : "+response.appVersion);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setPositiveButton("更新", new UpdateClickListener(this));
		dialogBuilder.setNegativeButton("取消", new CancelClickListener(this));
		
		AlertDialog dialog = dialogBuilder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	public void checkUpdate(UpdateResponse response) {
		if (response != null) {
			// All three must hold: valid is not 2, and isUpdateVersion and isUpdate are both
			// nonzero; e.g. values 1, 1, 1 show the dialog, while a valid of 2 never does.
			if (response.valid != 2 && response.isUpdateVersion != 0 && response.isUpdate != 0 ) {
				showUpdateDialog(response);
			}
		}
	}
}
