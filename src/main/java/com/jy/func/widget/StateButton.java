package com.jy.func.widget;

import android.content.Context;
import android.widget.Button;

/**
 * The action button of a task row.
 */
public class StateButton extends Button {

	public StateButton(Context context) {
		super(context);
	}
}
