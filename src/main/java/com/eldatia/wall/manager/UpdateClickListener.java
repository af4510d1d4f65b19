/*
 * Positive button handler of the update dialog; pressing it only dismisses the dialog, as the
 * cancel button does.
 */
package com.eldatia.wall.manager;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {

    UpdateClickListener(UpdateDialogManager updateDialogManager) {
		this.outer = updateDialogManager;
	}

	final UpdateDialogManager outer;
	@Override
	public void onClick(DialogInterface dialogInterface, int arg1) {
		dialogInterface.dismiss();
	}
    

}
