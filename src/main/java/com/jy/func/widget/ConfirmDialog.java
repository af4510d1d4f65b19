/*
 * Builds a non-cancelable AlertDialog whose two buttons forward to a DialogListener, passing this
 * wrapper so the listener can dismiss it. Button text must be set before show, because show
 * creates the dialog from the builder's current settings.
 */
package com.jy.func.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with two buttons: the left one cancels, the right one confirms.
 */
public class ConfirmDialog {

	private final AlertDialog.Builder builder;
	private final DialogListener listener;
	private AlertDialog dialog;

	public ConfirmDialog(Context context, String message, DialogListener listener) {
		this.listener = listener;
		builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false);
		setButtonText("取消", "确定");
	}

	public void setButtonText(String cancel, String confirm) {
		builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				listener.onCancel(ConfirmDialog.this);
			}
		});
		builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				listener.onConfirm(ConfirmDialog.this);
			}
		});
	}

	public void show() {
		dialog = builder.create();
		dialog.show();
	}

	public void dismiss() {
		// Before show has run no dialog exists, and dismiss does nothing.
		if (dialog != null)
			dialog.dismiss();
	}
}
