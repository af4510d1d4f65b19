/*
 * Callbacks for the two buttons of a ConfirmDialog, each receiving that dialog.
 */
package com.jy.func.widget;

public interface DialogListener {

	void onConfirm(ConfirmDialog dialog);

	void onCancel(ConfirmDialog dialog);
}
