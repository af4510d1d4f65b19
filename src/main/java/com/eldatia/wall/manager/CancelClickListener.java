/*
 * Dialog button handler that only dismisses the dialog it was pressed on, whatever button index
 * arrives.
 */
package com.eldatia.wall.manager;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    CancelClickListener(UpdateDialogManager updateDialogManager) {
		this.outer = updateDialogManager;
	}
	final UpdateDialogManager outer;
	@Override
	public void onClick(DialogInterface dialogInterface, int arg1) {
		dialogInterface.dismiss();
	}

}
