package com.jy.func.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jy.func.util.AssetReader;
import com.jy.func.util.DensityUtil;
import com.jy.func.widget.StateButton;

/**
 * One list row: a fixed-height white RelativeLayout holding the icon on the left, a
 * name/size/reward/status column beside it, and a state button on the right. All views are built
 * in code with no XML layout.
 */
public final class TaskAppItemView extends LinearLayout
{
	/**
	 * Kept private, so outside code reaches the button's state only through this class.
	 */
	private StateButton getStateButton()
	{
		return m_stateButton;
	}

	private ImageView m_iconView;
	private StateButton m_stateButton;
	private TextView m_nameView;
	private TextView m_sizeView;
	private TextView m_statusView;
	private TextView m_rewardView;

	/**
	 * The getters return the live child views so callers can fill in per-item text and images.
	 * They return whatever the fields last held.
	 */
	public final ImageView getIconView()
	{
		return m_iconView;
	}

	public final TextView getNameView()
	{
		return m_nameView;
	}

	public final TextView getStatusView()
	{
		return m_statusView;
	}

	public final TextView getRewardView()
	{
		return m_rewardView;
	}

	public final TextView getSizeView()
	{
		return m_sizeView;
	}

	/**
	 * Builds the whole view tree inline, in the same order and with the same parameters as the
	 * private create* methods, and keeps references to the views callers update.
	 */
	public TaskAppItemView(Context paramContext)
	{
		super(paramContext);
		
		this.setOrientation(LinearLayout.VERTICAL);
		
		
		RelativeLayout localRelativeLayout = new RelativeLayout(paramContext);
		// -1 is MATCH_PARENT. The row height is fixed at 76dp, so content taller than that is
		// clipped rather than growing the row.
		LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(paramContext, 76.0F));
		localRelativeLayout.setLayoutParams(localLayoutParams1);
		
		ImageView localImageView = new ImageView(getContext());
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 52.0F), DensityUtil.dpToPx(getContext(), 52.0F));
		// ALIGN_PARENT_LEFT (9) and CENTER_VERTICAL (15) keep the 52dp icon centred within the
		// 76dp row, leaving 12dp above and below.
		localLayoutParams.addRule(9);
		localLayoutParams.addRule(15);
		localLayoutParams.leftMargin = DensityUtil.dpToPx(getContext(), 16.0F);
		localImageView.setLayoutParams(localLayoutParams);
		localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The icon starts with an image loaded from assets, so the row has a picture before a
		// caller replaces it.
		Drawable localDrawable = AssetReader.getDrawable(getContext(), "default_icon.png");
		localImageView.setImageDrawable(localDrawable);
		// The id 10001 is what the RIGHT_OF rules elsewhere in this class look up, so changing it
		// here means changing every addRule(1, 10001) as well.
		localImageView.setId(10001);
		
		
		m_iconView = localImageView;
		localRelativeLayout.addView(m_iconView);
		
		
		
		RelativeLayout localRelativeLayout1 = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-2, -1);
		// RIGHT_OF (rule 1) resolves 10001 by id among siblings in the same RelativeLayout, so
		// this column sits beside the icon only while the icon keeps id 10001 and shares this
		// parent.
		localLayoutParams2.addRule(1, 10001);
		localLayoutParams2.leftMargin = DensityUtil.dpToPx(getContext(), 8.0F);
		localRelativeLayout1.setLayoutParams(localLayoutParams2);
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-1, -1);
		localLinearLayout.setOrientation(LinearLayout.VERTICAL);
		localLinearLayout.setLayoutParams(localLayoutParams3);
		RelativeLayout localRelativeLayout2 = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(-1, -2);
		localLayoutParams4.addRule(1, 10001);
		localLayoutParams4.leftMargin = DensityUtil.dpToPx(getContext(), 8.0F);
		localRelativeLayout2.setLayoutParams(localLayoutParams4);
		TextView localTextView1 = new TextView(getContext());
		RelativeLayout.LayoutParams localLayoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
		localLayoutParams5.topMargin = DensityUtil.dpToPx(getContext(), 10.0F);
		localLayoutParams5.addRule(9);
		localTextView1.setLayoutParams(localLayoutParams5);
		localTextView1.setText("小米");
		// setTextSize(float) is in sp, so labels follow the user's font scale while margins stay
		// in dp.
		localTextView1.setTextSize(16.0F);
		// -16777216 is 0xFF000000, opaque black.
		localTextView1.setTextColor(-16777216);
		m_nameView = localTextView1;
		localRelativeLayout2.addView(m_nameView);
		TextView localTextView2 = new TextView(getContext());
		RelativeLayout.LayoutParams localLayoutParams6 = new RelativeLayout.LayoutParams(-2, -2);
		localLayoutParams6.topMargin = DensityUtil.dpToPx(getContext(), 10.0F);
		// The 66dp right inset keeps the size label short of the row's right edge, where the state
		// button is aligned.
		localLayoutParams6.rightMargin = DensityUtil.dpToPx(getContext(), 66.0F);
		localLayoutParams6.addRule(11);
		localTextView2.setLayoutParams(localLayoutParams6);
		localTextView2.setText("30MB");
		localTextView2.setTextSize(14.0F);
		localTextView2.setTextColor(Color.rgb(114, 114, 114));
		m_sizeView = localTextView2;
		localRelativeLayout2.addView(m_sizeView);
		localLinearLayout.addView(localRelativeLayout2);
		LinearLayout localLinearLayout2 = new LinearLayout(getContext());
		LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(-2, -2);
		localLinearLayout2.setLayoutParams(localLayoutParams7);
		localLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
		TextView localTextView3 = new TextView(getContext());
		LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams(-2, -2);
		localLayoutParams8.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		localTextView3.setLayoutParams(localLayoutParams8);
		localTextView3.setText("完成任务送");
		localTextView3.setTextSize(14.0F);
		localTextView3.setTextColor(Color.rgb(253, 196, 16));
		localLinearLayout2.addView(localTextView3);
		TextView localTextView4 = new TextView(getContext());
		LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams(-2, -2);
		localLayoutParams9.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		localTextView4.setLayoutParams(localLayoutParams9);
		localTextView4.setText("3000趣币");
		localTextView4.setTextSize(14.0F);
		localTextView4.setTextColor(Color.rgb(253, 0, 0));
		m_rewardView = localTextView4;
		localLinearLayout2.addView(m_rewardView);
		localLinearLayout.addView(localLinearLayout2);
		// The status line gets no initial text, so it stays empty until a caller sets it through
		// getStatusView().
		TextView localTextView5 = new TextView(getContext());
		LinearLayout.LayoutParams localLayoutParams10 = new LinearLayout.LayoutParams(-2, -2);
		localLayoutParams10.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		localTextView5.setLayoutParams(localLayoutParams10);
		localTextView5.setTextSize(14.0F);
		localTextView5.setTextColor(Color.rgb(114, 114, 114));
		m_statusView = localTextView5;
		localLinearLayout.addView(m_statusView);
		localRelativeLayout1.addView(localLinearLayout);
		localRelativeLayout.addView(localRelativeLayout1);
		StateButton localStateButton = new StateButton(getContext());
		RelativeLayout.LayoutParams localLayoutParams11 = new RelativeLayout.LayoutParams(-2, -1);
		// ALIGN_PARENT_RIGHT (11) plus ALIGN_PARENT_BOTTOM (12) with MATCH_PARENT height pin the
		// button to the full-height right edge of the 76dp row.
		localLayoutParams11.addRule(11);
		localLayoutParams11.addRule(12);
		localStateButton.setLayoutParams(localLayoutParams11);
		localStateButton.setId(10002);
		m_stateButton = localStateButton;
		// The button is added last, so RelativeLayout draws it above the info column if the two
		// overlap.
		localRelativeLayout.addView(m_stateButton);
		// The white background is set on the inner row, not on this outer LinearLayout.
		localRelativeLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		this.addView(localRelativeLayout);
	}

	/**
	 * Unlike the other factory methods, this one does not assign m_stateButton, so
	 * getStateButton() still returns the button built in the constructor.
	 */
	private StateButton createStateButton()
	{
		StateButton localStateButton = new StateButton(getContext());
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -1);
		localLayoutParams.addRule(11);
		localLayoutParams.addRule(12);
		localStateButton.setLayoutParams(localLayoutParams);
		localStateButton.setId(10002);
		return localStateButton;
	}

	private ImageView createIconView()
	{
		ImageView localImageView = new ImageView(getContext());
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 52.0F), DensityUtil.dpToPx(getContext(), 52.0F));
		localLayoutParams.addRule(9);
		localLayoutParams.addRule(15);
		localLayoutParams.leftMargin = DensityUtil.dpToPx(getContext(), 16.0F);
		localImageView.setLayoutParams(localLayoutParams);
		localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Drawable localDrawable = AssetReader.getDrawable(getContext(), "default_icon.png");
		localImageView.setImageDrawable(localDrawable);
		localImageView.setId(10001);
		return localImageView;
	}

	/**
	 * Calling this reassigns m_statusView, m_nameView, m_sizeView and m_rewardView through the
	 * nested factories. The getters then point at the new views, while any views already attached
	 * to a layout stay where they are.
	 */
	private RelativeLayout createInfoLayout()
	{
		RelativeLayout localRelativeLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -1);
		localLayoutParams.addRule(1, 10001);
		localLayoutParams.leftMargin = DensityUtil.dpToPx(getContext(), 8.0F);
		localRelativeLayout.setLayoutParams(localLayoutParams);
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, -1);
		localLinearLayout.setOrientation(LinearLayout.VERTICAL);
		localLinearLayout.setLayoutParams(localLayoutParams1);
		RelativeLayout localRelativeLayout1 = createNameSizeLayout();
		localLinearLayout.addView(localRelativeLayout1);
		LinearLayout localLinearLayout1 = createRewardLayout();
		localLinearLayout.addView(localLinearLayout1);
		TextView localTextView = createStatusView();
		m_statusView = localTextView;
		localLinearLayout.addView(m_statusView);
		localRelativeLayout.addView(localLinearLayout);
		return localRelativeLayout;
	}

	/**
	 * Builds the same vertical stack as createInfoLayout without the outer RelativeLayout wrapper,
	 * and overwrites the same fields.
	 */
	private LinearLayout createVerticalInfoLayout()
	{
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1, -1);
		localLinearLayout.setOrientation(LinearLayout.VERTICAL);
		localLinearLayout.setLayoutParams(localLayoutParams2);
		RelativeLayout localRelativeLayout = createNameSizeLayout();
		localLinearLayout.addView(localRelativeLayout);
		LinearLayout localLinearLayout1 = createRewardLayout();
		localLinearLayout.addView(localLinearLayout1);
		TextView localTextView = createStatusView();
		m_statusView = localTextView;
		localLinearLayout.addView(m_statusView);
		return localLinearLayout;
	}

	private RelativeLayout createNameSizeLayout()
	{
		RelativeLayout localRelativeLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
		localLayoutParams.addRule(1, 10001);
		localLayoutParams.leftMargin = DensityUtil.dpToPx(getContext(), 8.0F);
		localRelativeLayout.setLayoutParams(localLayoutParams);
		TextView localTextView1 = createNameView();
		m_nameView = localTextView1;
		localRelativeLayout.addView(m_nameView);
		TextView localTextView2 = createSizeView();
		m_sizeView = localTextView2;
		localRelativeLayout.addView(m_sizeView);
		return localRelativeLayout;
	}

	private TextView createNameView()
	{
		TextView localTextView = new TextView(getContext());
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
		localLayoutParams.topMargin = DensityUtil.dpToPx(getContext(), 10.0F);
		localLayoutParams.addRule(9);
		localTextView.setLayoutParams(localLayoutParams);
		localTextView.setText("小米");
		localTextView.setTextSize(16.0F);
		localTextView.setTextColor(-16777216);
		return localTextView;
	}

	private TextView createSizeView()
	{
		TextView localTextView = new TextView(getContext());
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
		localLayoutParams.topMargin = DensityUtil.dpToPx(getContext(), 10.0F);
		localLayoutParams.rightMargin = DensityUtil.dpToPx(getContext(), 66.0F);
		localLayoutParams.addRule(11);
		localTextView.setLayoutParams(localLayoutParams);
		localTextView.setText("30MB");
		localTextView.setTextSize(14.0F);
		localTextView.setTextColor(Color.rgb(114, 114, 114));
		return localTextView;
	}

	private TextView createStatusView()
	{
		TextView localTextView = new TextView(getContext());
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		localLayoutParams.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		localTextView.setLayoutParams(localLayoutParams);
		localTextView.setTextSize(14.0F);
		localTextView.setTextColor(Color.rgb(114, 114, 114));
		return localTextView;
	}

	private LinearLayout createRewardLayout()
	{
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		localLinearLayout.setLayoutParams(localLayoutParams);
		localLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView localTextView1 = createDoneTextView();
		localLinearLayout.addView(localTextView1);
		TextView localTextView2 = createRewardTextView();
		m_rewardView = localTextView2;
		localLinearLayout.addView(m_rewardView);
		return localLinearLayout;
	}

	private TextView createDoneTextView()
	{
		TextView localTextView = new TextView(getContext());
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		localLayoutParams.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		localTextView.setLayoutParams(localLayoutParams);
		localTextView.setText("完成任务送");
		localTextView.setTextSize(14.0F);
		localTextView.setTextColor(Color.rgb(253, 196, 16));
		return localTextView;
	}

	private TextView createRewardTextView()
	{
		TextView localTextView = new TextView(getContext());
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		localLayoutParams.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		localTextView.setLayoutParams(localLayoutParams);
		localTextView.setText("3000趣币");
		localTextView.setTextSize(14.0F);
		localTextView.setTextColor(Color.rgb(253, 0, 0));
		return localTextView;
	}
}
