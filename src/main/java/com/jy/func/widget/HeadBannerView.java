/*
 * Builds a green title bar in code as a RelativeLayout. A labelled back button is pinned left, a
 * white title is centred and an unlabelled right button is pinned right. All three are handed out
 * through getters, so the owning screen sets their text and click handlers.
 */
package com.jy.func.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar: a back button (tagged 0x111116), the title and a right button.
 */
public class HeadBannerView extends RelativeLayout {

	private final Button backButton;
	private final Button rightButton;
	private final TextView titleView;

	public HeadBannerView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(46, 125, 50));
		backButton = new Button(context);
		backButton.setText("返回");
		backButton.setTag(0x111116);
		// Both buttons fill the bar's height but are only as wide as their content.
		LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		left.addRule(ALIGN_PARENT_LEFT);
		addView(backButton, left);

		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		titleView.setGravity(Gravity.CENTER);
		LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title is centred in the whole bar, not in the space between the buttons, so a long
		// title can run under them.
		center.addRule(CENTER_IN_PARENT);
		addView(titleView, center);

		rightButton = new Button(context);
		LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		right.addRule(ALIGN_PARENT_RIGHT);
		addView(rightButton, right);
	}

	public Button getBackButton() {
		return backButton;
	}

	public Button getRightButton() {
		return rightButton;
	}

	public TextView getTitleView() {
		return titleView;
	}
}
