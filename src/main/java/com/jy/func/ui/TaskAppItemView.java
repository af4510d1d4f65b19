/*
 * Builds a single list row for a task app entirely in code. The row is a white RelativeLayout 76dp
 * tall, with a 52dp icon at the left, an info column beside it (name and size line, reward line,
 * status line) and a StateButton on the right edge. The constructor builds everything inline and
 * keeps the child views that callers fill in through the public getters. The private create*
 * helpers build the same views with the same parameters, and several of them also assign the m_
 * fields as they go. Sibling placement relies on id 10001 for the icon and 10002 for the button.
 */
package com.jy.func.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jy.func.util.AssetReader;
import com.jy.func.util.DensityUtil;
import com.jy.func.widget.StateButton;

public final class TaskAppItemView extends LinearLayout
{
	/**
	 * Returns the button the constructor stored; being private, it is the only accessor for the
	 * button, so outside code cannot reach it through this class.
	 */
	private StateButton getStateButton()
	{
		return m_stateButton;
	}

	/**
	 * Set once in the constructor; the create* helpers also overwrite m_nameView, m_sizeView,
	 * m_statusView and m_rewardView whenever they run, so the getters return whichever views were
	 * built last.
	 */
	private ImageView m_iconView;
	private StateButton m_stateButton;
	private TextView m_nameView;
	private TextView m_sizeView;
	private TextView m_statusView;
	private TextView m_rewardView;

	/**
	 * The getters hand out the live child views, so a caller's setText or setImageDrawable shows
	 * directly in the row.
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

	public TaskAppItemView(Context context)
	{
		super(context);
		
		// The outer layout holds only the one row added at the end of the constructor.
		this.setOrientation(LinearLayout.VERTICAL);
		
		
		// All sibling positioning (icon, info column, button) happens inside this RelativeLayout,
		// since RelativeLayout rules only resolve ids among children of the same parent.
		RelativeLayout row = new RelativeLayout(context);
		// The row height is fixed at 76dp, so content taller than that is clipped rather than
		// growing the row.
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 76.0F));
		row.setLayoutParams(rowParams);
		
		ImageView iconView = new ImageView(getContext());
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 52.0F), DensityUtil.dpToPx(getContext(), 52.0F));
		// ALIGN_PARENT_LEFT and CENTER_VERTICAL keep the 52dp icon centred within the
		// 76dp row, leaving 12dp above and below.
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// 16dp gap between the row's left edge and the icon.
		iconParams.leftMargin = DensityUtil.dpToPx(getContext(), 16.0F);
		iconView.setLayoutParams(iconParams);
		// FIT_XY stretches any drawable to the full 52x52dp box without keeping its aspect ratio.
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The asset icon is shown until a caller sets another drawable through getIconView.
		iconView.setImageDrawable(AssetReader.getDrawable(getContext(), "default_icon.png"));
		// The id 10001 is what the RIGHT_OF rules elsewhere in this class look up, so changing it
		// here means changing every addRule(RIGHT_OF, 10001) as well.
		iconView.setId(10001);
		
		
		m_iconView = iconView;
		row.addView(m_iconView);
		
		
		
		RelativeLayout infoLayout = new RelativeLayout(getContext());
		// MATCH_PARENT height makes the info column as tall as the 76dp row, and WRAP_CONTENT
		// width sizes it to its text.
		RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// RIGHT_OF resolves 10001 by id among siblings in the same RelativeLayout, so
		// this column sits beside the icon only while the icon keeps id 10001 and shares this
		// parent.
		infoParams.addRule(RelativeLayout.RIGHT_OF, 10001);
		infoParams.leftMargin = DensityUtil.dpToPx(getContext(), 8.0F);
		infoLayout.setLayoutParams(infoParams);
		LinearLayout infoColumn = new LinearLayout(getContext());
		// The inner vertical LinearLayout fills infoLayout and stacks its three lines in the order
		// they are added: name/size, reward, status.
		LinearLayout.LayoutParams infoColumnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		infoColumn.setOrientation(LinearLayout.VERTICAL);
		infoColumn.setLayoutParams(infoColumnParams);
		RelativeLayout nameSizeLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams nameSizeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		nameSizeParams.addRule(RelativeLayout.RIGHT_OF, 10001);
		nameSizeParams.leftMargin = DensityUtil.dpToPx(getContext(), 8.0F);
		nameSizeLayout.setLayoutParams(nameSizeParams);
		TextView nameView = new TextView(getContext());
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Name and size both get a 10dp top margin, so their tops line up in the first line.
		nameParams.topMargin = DensityUtil.dpToPx(getContext(), 10.0F);
		nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		nameView.setLayoutParams(nameParams);
		// Initial text, shown until a caller replaces it through getNameView.
		nameView.setText("小米");
		nameView.setTextSize(16.0F);
		nameView.setTextColor(Color.BLACK);
		m_nameView = nameView;
		nameSizeLayout.addView(m_nameView);
		TextView sizeView = new TextView(getContext());
		RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sizeParams.topMargin = DensityUtil.dpToPx(getContext(), 10.0F);
		// ALIGN_PARENT_RIGHT with a 66dp right margin places the size text 66dp in from the right
		// edge of nameSizeLayout.
		sizeParams.rightMargin = DensityUtil.dpToPx(getContext(), 66.0F);
		sizeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		sizeView.setLayoutParams(sizeParams);
		sizeView.setText("30MB");
		sizeView.setTextSize(14.0F);
		sizeView.setTextColor(Color.rgb(114, 114, 114));
		m_sizeView = sizeView;
		nameSizeLayout.addView(m_sizeView);
		infoColumn.addView(nameSizeLayout);
		// Horizontal line holding a fixed label followed by the reward text.
		LinearLayout rewardLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams rewardLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rewardLayout.setLayoutParams(rewardLayoutParams);
		rewardLayout.setOrientation(LinearLayout.HORIZONTAL);
		// This label is not stored in a field, so no getter reaches it and its text stays as set
		// here.
		TextView doneView = new TextView(getContext());
		LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The 1dp top margins on the reward and status lines keep them close under the name line.
		doneParams.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		doneView.setLayoutParams(doneParams);
		doneView.setText("完成任务送");
		doneView.setTextSize(14.0F);
		doneView.setTextColor(Color.rgb(253, 196, 16));
		rewardLayout.addView(doneView);
		TextView rewardView = new TextView(getContext());
		LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rewardParams.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		rewardView.setLayoutParams(rewardParams);
		// Initial reward text, replaced by callers through getRewardView.
		rewardView.setText("3000趣币");
		rewardView.setTextSize(14.0F);
		rewardView.setTextColor(Color.rgb(253, 0, 0));
		m_rewardView = rewardView;
		rewardLayout.addView(m_rewardView);
		infoColumn.addView(rewardLayout);
		// The status line starts with no text, and with WRAP_CONTENT height it takes little space
		// until a caller sets text through getStatusView.
		TextView statusView = new TextView(getContext());
		LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		statusParams.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		statusView.setLayoutParams(statusParams);
		statusView.setTextSize(14.0F);
		statusView.setTextColor(Color.rgb(114, 114, 114));
		m_statusView = statusView;
		infoColumn.addView(m_statusView);
		infoLayout.addView(infoColumn);
		row.addView(infoLayout);
		StateButton stateButton = new StateButton(getContext());
		RelativeLayout.LayoutParams stateButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// ALIGN_PARENT_RIGHT plus ALIGN_PARENT_BOTTOM with MATCH_PARENT height pin the
		// button to the full-height right edge of the 76dp row.
		stateButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		stateButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		stateButton.setLayoutParams(stateButtonParams);
		// Id 10002 lets other children of the row place themselves relative to the button.
		stateButton.setId(10002);
		m_stateButton = stateButton;
		row.addView(m_stateButton);
		// The white background is set on the row, not on the outer layout, so only the 76dp row is
		// painted.
		row.setBackgroundColor(Color.rgb(255, 255, 255));
		// The row is attached only after all its children are in place.
		this.addView(row);
	}

	/**
	 * Builds a button with the same rules and id as the constructor's, but does not store it in
	 * m_stateButton; its ALIGN_PARENT rules only take effect once it is added to a RelativeLayout.
	 */
	private StateButton createStateButton()
	{
		StateButton button = new StateButton(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		button.setLayoutParams(params);
		button.setId(10002);
		return button;
	}

	/**
	 * Returns an icon matching the constructor's, including id 10001, so the RIGHT_OF rules in
	 * createInfoLayout find it only when both are added to the same RelativeLayout.
	 */
	private ImageView createIconView()
	{
		ImageView view = new ImageView(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 52.0F), DensityUtil.dpToPx(getContext(), 52.0F));
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin = DensityUtil.dpToPx(getContext(), 16.0F);
		view.setLayoutParams(params);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageDrawable(AssetReader.getDrawable(getContext(), "default_icon.png"));
		view.setId(10001);
		return view;
	}

	/**
	 * Calls createNameSizeLayout, createRewardLayout and createStatusView in that order, which
	 * fixes the vertical order of the three lines. Through these calls it reassigns m_nameView,
	 * m_sizeView, m_rewardView and m_statusView.
	 */
	private RelativeLayout createInfoLayout()
	{
		RelativeLayout layout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.RIGHT_OF, 10001);
		params.leftMargin = DensityUtil.dpToPx(getContext(), 8.0F);
		layout.setLayoutParams(params);
		LinearLayout column = new LinearLayout(getContext());
		LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setLayoutParams(columnParams);
		column.addView(createNameSizeLayout());
		column.addView(createRewardLayout());
		m_statusView = createStatusView();
		column.addView(m_statusView);
		layout.addView(column);
		return layout;
	}

	/**
	 * Builds the same three-line column as createInfoLayout without the RelativeLayout wrapper.
	 * The result carries LinearLayout params and no RIGHT_OF rule, and it reassigns the same four
	 * fields.
	 */
	private LinearLayout createVerticalInfoLayout()
	{
		LinearLayout column = new LinearLayout(getContext());
		LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setLayoutParams(columnParams);
		column.addView(createNameSizeLayout());
		column.addView(createRewardLayout());
		m_statusView = createStatusView();
		column.addView(m_statusView);
		return column;
	}

	/**
	 * Each call replaces m_nameView and m_sizeView with new views, so any views reached through
	 * earlier getter results stop being the ones the getters return.
	 */
	private RelativeLayout createNameSizeLayout()
	{
		RelativeLayout layout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, 10001);
		params.leftMargin = DensityUtil.dpToPx(getContext(), 8.0F);
		layout.setLayoutParams(params);
		m_nameView = createNameView();
		layout.addView(m_nameView);
		m_sizeView = createSizeView();
		layout.addView(m_sizeView);
		return layout;
	}

	/**
	 * Same parameters as the constructor's name view: 16sp black text, 10dp top margin, aligned to
	 * the parent's left.
	 */
	private TextView createNameView()
	{
		TextView view = new TextView(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = DensityUtil.dpToPx(getContext(), 10.0F);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		view.setLayoutParams(params);
		view.setText("小米");
		view.setTextSize(16.0F);
		view.setTextColor(Color.BLACK);
		return view;
	}

	/**
	 * Same parameters as the constructor's size view: 14sp gray text, 10dp top and 66dp right
	 * margins.
	 */
	private TextView createSizeView()
	{
		TextView view = new TextView(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = DensityUtil.dpToPx(getContext(), 10.0F);
		params.rightMargin = DensityUtil.dpToPx(getContext(), 66.0F);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		view.setLayoutParams(params);
		view.setText("30MB");
		view.setTextSize(14.0F);
		view.setTextColor(Color.rgb(114, 114, 114));
		return view;
	}

	/**
	 * Builds an empty gray 14sp status line with a 1dp top margin; the caller, not this method,
	 * stores it in m_statusView.
	 */
	private TextView createStatusView()
	{
		TextView view = new TextView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		view.setLayoutParams(params);
		view.setTextSize(14.0F);
		view.setTextColor(Color.rgb(114, 114, 114));
		return view;
	}

	/**
	 * Adds the fixed label first and then the reward text, so the reward always follows the label
	 * on the same line, and stores the reward view in m_rewardView.
	 */
	private LinearLayout createRewardLayout()
	{
		LinearLayout row = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(params);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.addView(createDoneTextView());
		m_rewardView = createRewardTextView();
		row.addView(m_rewardView);
		return row;
	}

	/**
	 * Fixed yellow label that no field keeps, matching the constructor's doneView.
	 */
	private TextView createDoneTextView()
	{
		TextView view = new TextView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		view.setLayoutParams(params);
		view.setText("完成任务送");
		view.setTextSize(14.0F);
		view.setTextColor(Color.rgb(253, 196, 16));
		return view;
	}

	/**
	 * Red 14sp reward text; createRewardLayout, not this method, stores it in m_rewardView.
	 */
	private TextView createRewardTextView()
	{
		TextView view = new TextView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = DensityUtil.dpToPx(getContext(), 1.0F);
		view.setLayoutParams(params);
		view.setText("3000趣币");
		view.setTextSize(14.0F);
		view.setTextColor(Color.rgb(253, 0, 0));
		return view;
	}
}
