/*
 * Hosts TaskDetailFragment in a FrameLayout built in code, with no layout resource.
 */
package com.jy.func;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/**
 * Shows TaskDetailFragment for the extras it is started with.
 */
public class TaskDetailActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		// The frame needs an id so the transaction can name it as the container.
		frame.setId(0x7f0b0001);
		setContentView(frame);
		// The fragment is added only on first creation, because after a restore the fragment
		// manager brings back the fragment itself.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(frame.getId(), new TaskDetailFragment()).commit();
	}
}
