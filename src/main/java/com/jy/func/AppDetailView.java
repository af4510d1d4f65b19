/*
 * Builds a vertical detail screen in code, with no XML. The top is a header row: an app icon under
 * a mask, a name, an amount and a size, and a download button. Below it is a scroll area holding a
 * task card, two side-by-side screenshot slots and a fixed-height introduction section with a web
 * view and a bottom button. The constructor builds the whole tree in nested blocks and stores the
 * views that need later content in fields, which the public getters hand out. The private build
 * methods return detached copies of the same subtrees and overwrite whichever tracked fields they
 * create.
 */
package com.jy.func;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jy.func.util.AssetReader;
import com.jy.func.util.DensityUtil;

/**
 * Root of the screen. It is a LinearLayout subclass, so the view itself is the vertical container
 * that stacks the header above the scroll area. Only the constructor calls addView on this view,
 * so its direct children are exactly the header row and the scroll view, in that order.
 */
public final class AppDetailView extends LinearLayout {
    /**
     * Each of these fields is assigned by the constructor, so none is null once it returns. A
     * build method that creates the matching view reassigns the field to its new, detached copy.
     */
    private ImageView iconView;
    private TextView nameView;
    private TextView priceView;
    private TextView sizeView;
    /**
     * The download button. Its background is a nine-patch asset and it carries a fixed Integer
     * tag.
     */
    private Button downloadButton;
    /**
     * The first of two task lines. The constructor sets only their size and margins, never their
     * text, so both stay blank until text is set through the getters.
     */
    private TextView extraInfoFirst;
    private TextView extraInfoSecond;
    /**
     * The screenshot slots start with no drawable. Until one is set, their wrap-content width
     * contributes nothing and their weights alone decide how they share the row.
     */
    private ImageView screenshotLeft;
    private ImageView screenshotRight;
    /**
     * The introduction web view is created with no URL or HTML loaded, so it is blank until
     * content is loaded through getIntroWebView.
     */
    private WebView introWebView;
    private Button introMoreButton;
    /**
     * The fixed-height introduction section. It is the only container a getter exposes; the other
     * fields point at leaf views.
     */
    private RelativeLayout introLayout;

    /**
     * Returns a new header row built like the constructor's first block: an icon frame, an info
     * column and a download button. The row is not attached to anything, so the caller must add
     * it. Calling this reassigns iconView, nameView, priceView, sizeView and downloadButton to the
     * new row's views. From then on the getters refer to this detached copy, not to the views
     * already shown by this layout.
     */
    private RelativeLayout buildHeaderRow() {
        RelativeLayout row = new RelativeLayout(getContext());
        // LinearLayout params, because the row is sized for a vertical LinearLayout parent. It
        // spans the full width and wraps its height, with an 11 dp left margin and a 12 dp top
        // margin.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 11);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 12);
        row.setLayoutParams(p);

    // The id set on this frame is the anchor for the info column's RIGHT_OF rule below. Both must
    // use the same value. If they differ, RelativeLayout ignores the missing anchor and the column
    // lands at the row's left edge, over the icon.
    FrameLayout iconFrame = new FrameLayout(getContext());
    RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
            com.jy.func.util.DensityUtil.dpToPx(getContext(), 65),
            com.jy.func.util.DensityUtil.dpToPx(getContext(), 65));
    // The 3 dp left margin adds to the row's 11 dp margin. That places the icon 14 dp in from the
    // row parent's left edge and 13 dp below its top.
    rlp1.leftMargin = com.jy.func.util.DensityUtil
            .dpToPx(getContext(), 3);
    rlp1.topMargin = com.jy.func.util.DensityUtil
            .dpToPx(getContext(), 1);
    iconFrame.setId(10003);
    iconFrame.setLayoutParams(rlp1);

    ImageView iconImg = new ImageView(getContext());
    // MATCH_PARENT inside the 65 dp frame, and FIT_XY stretches the image to that square whatever
    // its aspect ratio. A non-square icon is therefore distorted rather than letterboxed.
    iconImg.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    iconImg.setScaleType(ImageView.ScaleType.FIT_XY);
    iconImg.setImageDrawable(com.jy.func.util.AssetReader
            .getDrawable(getContext(), "default_icon.png"));
    // The icon image, not the frame, is stored, so callers can swap the image without touching the
    // mask layered over it.
    iconView = iconImg;
    iconFrame.addView(iconView);

    // The mask is added after the icon. FrameLayout draws later children on top, so the mask
    // overlays the icon; adding it first would hide it under the icon.
    ImageView maskImg = new ImageView(getContext());
    maskImg.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    maskImg.setScaleType(ImageView.ScaleType.FIT_XY);
    maskImg.setImageDrawable(com.jy.func.util.AssetReader
            .getDrawable(getContext(), "icon_mask.png"));
    iconFrame.addView(maskImg);
    row.addView(iconFrame);

    // A wrap-content vertical column placed 7 dp to the right of the icon frame. Counting the
    // frame's 3 dp margin and 65 dp width, its left edge sits 3 + 65 + 7 = 75 dp from the row's
    // start.
    LinearLayout infoColumn = new LinearLayout(getContext());
    RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    rlp2.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(),
            7);
    rlp2.addRule(RelativeLayout.RIGHT_OF, 10003);
    infoColumn.setLayoutParams(rlp2);
    infoColumn.setOrientation(LinearLayout.VERTICAL);

    // The name text is 17 sp. Its top margin of 2 dp nudges it slightly below the top of the
    // column.
    TextView name = new TextView(getContext());
    RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    rlp3.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 2);
    name.setLayoutParams(rlp3);
    name.setText("小米");
    name.setTextSize(17.0F);
    nameView = name;
    infoColumn.addView(nameView);

    // A horizontal row so the fixed label and the amount text sit on one line, each wrapping its
    // own width.
    LinearLayout priceRow = new LinearLayout(getContext());
    LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    llp1.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 1);
    priceRow.setLayoutParams(llp1);
    priceRow.setOrientation(LinearLayout.HORIZONTAL);

    // The fixed label before the amount is drawn in amber (253, 196, 16). It is not stored in any
    // field, so its text cannot be changed from outside.
    TextView priceLabel = new TextView(getContext());
    priceLabel.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    priceLabel.setText("安装试玩送");
    priceLabel.setTextSize(14.0F);
    priceLabel.setTextColor(Color.rgb(253, 196, 16));
    priceRow.addView(priceLabel);

    // The amount is red and is the only part of this row kept in a field (priceView), so it is the
    // only part callers can replace.
    TextView priceVal = new TextView(getContext());
    priceVal.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    priceVal.setText("1000趣币");
    priceVal.setTextSize(14.0F);
    priceVal.setTextColor(Color.rgb(255, 0, 0));
    priceView = priceVal;
    priceRow.addView(priceView);
    infoColumn.addView(priceRow);

    // Same pattern as the price row: a fixed label followed by the value stored in sizeView. Each
    // of the two texts has its own 1 dp top margin on top of the row's 1 dp margin.
    LinearLayout sizeRow = new LinearLayout(getContext());
    LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    llp2.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 1);
    sizeRow.setLayoutParams(llp2);
    sizeRow.setOrientation(LinearLayout.HORIZONTAL);

    TextView sizeLabel = new TextView(getContext());
    RelativeLayout.LayoutParams rlp4 = new RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    rlp4.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 1);
    sizeLabel.setLayoutParams(rlp4);
    sizeLabel.setText("大小:");
    sizeLabel.setTextSize(14.0F);
    sizeRow.addView(sizeLabel);

    TextView sizeVal = new TextView(getContext());
    RelativeLayout.LayoutParams rlp5 = new RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    rlp5.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 1);
    sizeVal.setLayoutParams(rlp5);
    sizeVal.setText("1.8MB");
    sizeVal.setTextSize(14.0F);
    sizeView = sizeVal;
    sizeRow.addView(sizeView);
    infoColumn.addView(sizeRow);
    row.addView(infoColumn);

    // A fixed 90 by 40 dp button, pinned to the row's right edge with an 11 dp right margin and a
    // 16 dp top margin. It sits opposite the icon regardless of how wide the info column is.
    Button downloadBtn = new Button(getContext());
    RelativeLayout.LayoutParams rlp6 = new RelativeLayout.LayoutParams(
            com.jy.func.util.DensityUtil.dpToPx(getContext(), 90),
            com.jy.func.util.DensityUtil.dpToPx(getContext(), 40));
    rlp6.rightMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(),
            11);
    rlp6.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 16);
    rlp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    downloadBtn.setLayoutParams(rlp6);
    // A nine-patch background, so the asset's stretchable regions fill the 90 by 40 dp box without
    // stretching its fixed edges.
    downloadBtn.setBackgroundDrawable(com.jy.func.util.AssetReader
            .getNinePatchDrawable(getContext(), "cyz_xiazaibtn.9.png"));
    downloadBtn.setText("免费下载");
    downloadBtn.setTextSize(12.0F);
    downloadBtn.setTextColor(Color.rgb(255, 255, 255));
    // The tag is a boxed Integer that getTag returns unchanged. Integer.valueOf caches only -128
    // to 127, so two separately boxed copies of this value are different objects. Compare such
    // tags with equals, not ==.
    downloadBtn.setTag(Integer.valueOf(1118482));
    downloadButton = downloadBtn;
    row.addView(downloadButton);
    return row;
    }

    /**
     * Returns a new icon frame like the one in the header, with the same id, the same 65 dp size
     * and the same icon-under-mask stacking. It overwrites iconView with the new icon image. Its
     * params are RelativeLayout ones, matching a header-style parent.
     */
    private FrameLayout buildIconFrame() {
        FrameLayout frame = new FrameLayout(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 65),
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 65));
        p.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 3);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 1);
        // The same id as the header's frame, so an info column using RIGHT_OF on that id can
        // anchor to this frame when both sit in one RelativeLayout.
        frame.setId(10003);
        frame.setLayoutParams(p);

        ImageView iconImg = new ImageView(getContext());
        iconImg.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconImg.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImg.setImageDrawable(com.jy.func.util.AssetReader
                .getDrawable(getContext(), "default_icon.png"));
        iconView = iconImg;
        frame.addView(iconView);

        ImageView maskImg = new ImageView(getContext());
        maskImg.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskImg.setScaleType(ImageView.ScaleType.FIT_XY);
        maskImg.setImageDrawable(com.jy.func.util.AssetReader
                .getDrawable(getContext(), "icon_mask.png"));
        frame.addView(maskImg);
        return frame;
    }

    /**
     * Returns a standalone icon ImageView that fills its parent and shows the default asset
     * stretched with FIT_XY. Unlike buildIconFrame, it stores nothing, so getIconView is
     * unaffected.
     */
    private ImageView buildIconView() {
        ImageView iconImg = new ImageView(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        iconImg.setLayoutParams(p);
        iconImg.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImg.setImageDrawable(com.jy.func.util.AssetReader
                .getDrawable(getContext(), "default_icon.png"));
        return iconImg;
    }

    /**
     * Returns a standalone mask ImageView sized to fill its parent. To cover an icon it must be
     * added after that icon to the same FrameLayout. No field is changed.
     */
    private ImageView buildIconMaskView() {
        ImageView maskImg = new ImageView(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        maskImg.setLayoutParams(p);
        maskImg.setScaleType(ImageView.ScaleType.FIT_XY);
        maskImg.setImageDrawable(com.jy.func.util.AssetReader
                .getDrawable(getContext(), "icon_mask.png"));
        return maskImg;
    }

    /**
     * Returns a download button with the same size, position rule, nine-patch background, caption
     * and tag as the header's. It is not stored, so getDownloadButton keeps returning the
     * previously stored button.
     */
    private Button buildDownloadButton() {
        Button btn = new Button(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 90),
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 40));
        p.rightMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(),
                11);
        p.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 16);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btn.setLayoutParams(p);
        btn.setBackgroundDrawable(com.jy.func.util.AssetReader
                .getNinePatchDrawable(getContext(), "cyz_xiazaibtn.9.png"));
        btn.setText("免费下载");
        btn.setTextSize(12.0F);
        btn.setTextColor(Color.rgb(255, 255, 255));
        btn.setTag(Integer.valueOf(1118482));
        return btn;
    }

    /**
     * Returns a new info column holding the name, the price row and the size row. It reassigns
     * nameView, priceView and sizeView to the new views. Its RIGHT_OF rule only resolves when the
     * column is added to a RelativeLayout that also holds a view with the same id.
     */
    private LinearLayout buildInfoColumn() {
        LinearLayout column = new LinearLayout(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 7);
        p.addRule(RelativeLayout.RIGHT_OF, 10003);
        column.setLayoutParams(p);
        column.setOrientation(LinearLayout.VERTICAL);

        TextView name = new TextView(getContext());
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p2.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 2);
        name.setLayoutParams(p2);
        name.setText("小米");
        name.setTextSize(17.0F);
        // From here on getNameView returns this detached name view rather than the one in the
        // constructor's header.
        nameView = name;
        column.addView(nameView);

        LinearLayout priceRow = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp1.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 1);
        priceRow.setLayoutParams(lp1);
        priceRow.setOrientation(LinearLayout.HORIZONTAL);

        TextView priceLabel = new TextView(getContext());
        priceLabel.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        priceLabel.setText("安装试玩送");
        priceLabel.setTextSize(14.0F);
        priceLabel.setTextColor(Color.rgb(253, 196, 16));
        priceRow.addView(priceLabel);

        TextView priceVal = new TextView(getContext());
        priceVal.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        priceVal.setText("1000趣币");
        priceVal.setTextSize(14.0F);
        priceVal.setTextColor(Color.rgb(255, 0, 0));
        // priceView now points at this copy; the label beside it is not tracked.
        priceView = priceVal;
        priceRow.addView(priceView);
        column.addView(priceRow);

        LinearLayout sizeRow = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp2.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 1);
        sizeRow.setLayoutParams(lp2);
        sizeRow.setOrientation(LinearLayout.HORIZONTAL);

        TextView sizeLabel = new TextView(getContext());
        RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p3.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 1);
        sizeLabel.setLayoutParams(p3);
        sizeLabel.setText("大小:");
        sizeLabel.setTextSize(14.0F);
        sizeRow.addView(sizeLabel);

        TextView sizeVal = new TextView(getContext());
        RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p4.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 1);
        sizeVal.setLayoutParams(p4);
        sizeVal.setText("1.8MB");
        sizeVal.setTextSize(14.0F);
        // sizeView is reassigned the same way; the fixed size label is left untracked.
        sizeView = sizeVal;
        sizeRow.addView(sizeView);
        column.addView(sizeRow);
        return column;
    }

    /**
     * Returns a standalone 17 sp name text with a 2 dp top margin. It does not touch nameView.
     */
    private TextView buildNameView() {
        TextView name = new TextView(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 2);
        name.setLayoutParams(p);
        name.setText("小米");
        name.setTextSize(17.0F);
        return name;
    }

    /**
     * Returns a price row: a fixed amber label followed by the red amount. Only the amount is
     * stored, in priceView, replacing the earlier reference.
     */
    private LinearLayout buildPriceRow() {
        LinearLayout row = new LinearLayout(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 1);
        row.setLayoutParams(p);
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView labelView = new TextView(getContext());
        labelView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelView.setText("安装试玩送");
        labelView.setTextSize(14.0F);
        labelView.setTextColor(Color.rgb(253, 196, 16));
        row.addView(labelView);

        TextView valView = new TextView(getContext());
        valView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        valView.setText("1000趣币");
        valView.setTextSize(14.0F);
        valView.setTextColor(Color.rgb(255, 0, 0));
        priceView = valView;
        row.addView(priceView);
        return row;
    }

    /**
     * Returns only the fixed amber label, with wrap-content RelativeLayout params and no field
     * update.
     */
    private TextView buildPriceLabel() {
        TextView view = new TextView(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(p);
        view.setText("安装试玩送");
        view.setTextSize(14.0F);
        view.setTextColor(Color.rgb(253, 196, 16));
        return view;
    }

    /**
     * Returns a red 14 sp amount text like the one in the header. It is not stored in priceView.
     */
    private TextView buildCoinView() {
        TextView view = new TextView(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(p);
        view.setText("1000趣币");
        view.setTextSize(14.0F);
        view.setTextColor(Color.rgb(255, 0, 0));
        return view;
    }

    /**
     * Returns a size row with a fixed label and a value text, each 1 dp below the row's top. Only
     * the value is stored, replacing sizeView.
     */
    private LinearLayout buildSizeRow() {
        LinearLayout row = new LinearLayout(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 1);
        row.setLayoutParams(p);
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView labelView = new TextView(getContext());
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p2.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 1);
        labelView.setLayoutParams(p2);
        labelView.setText("大小:");
        labelView.setTextSize(14.0F);
        row.addView(labelView);

        TextView valView = new TextView(getContext());
        RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p3.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 1);
        valView.setLayoutParams(p3);
        valView.setText("1.8MB");
        valView.setTextSize(14.0F);
        sizeView = valView;
        row.addView(sizeView);
        return row;
    }

    /**
     * Returns the fixed 14 sp size label alone. No field changes.
     */
    private TextView buildSizeLabel() {
        TextView view = new TextView(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 1);
        view.setLayoutParams(p);
        view.setText("大小:");
        view.setTextSize(14.0F);
        return view;
    }

    /**
     * Returns a size value text like the header's, with a 1 dp top margin. It is not stored in
     * sizeView.
     */
    private TextView buildSizeValue() {
        TextView view = new TextView(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 1);
        view.setLayoutParams(p);
        view.setText("1.8MB");
        view.setTextSize(14.0F);
        return view;
    }

    /**
     * Returns a new scroll area built like the constructor's second block. It reassigns
     * extraInfoFirst, extraInfoSecond, screenshotLeft, screenshotRight, introWebView,
     * introMoreButton and introLayout, so all seven getters then point into this detached tree.
     * The ScrollView gets exactly one direct child, the content column, because ScrollView throws
     * IllegalStateException when given a second.
     */
    private ScrollView buildScrollView() {
        ScrollView scroll = new ScrollView(getContext());
        // MATCH_PARENT height inside the vertical root lets the scroll area take all the height
        // the wrap-content header leaves, minus the 10 dp top gap.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        scroll.setLayoutParams(p);
        scroll.setBackgroundColor(Color.parseColor("#ffffff"));

        LinearLayout content = new LinearLayout(getContext());
        content.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.setOrientation(LinearLayout.VERTICAL);

        // A card with 10 dp side margins and wrap-content height, so it grows with the two task
        // lines.
        LinearLayout taskCard = new LinearLayout(getContext());
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        p2.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        p2.rightMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        taskCard.setLayoutParams(p2);
        taskCard.setOrientation(LinearLayout.VERTICAL);

        // A plain rectangle fill with a border. setStroke takes its width in pixels and the value
        // is not passed through dpToPx, so the border stays one pixel thick on every screen while
        // the other sizes scale.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#f7f7f7"));
        drawable.setStroke(1, Color.parseColor("#cdcdcd"));
        taskCard.setBackgroundDrawable(drawable);
        taskCard.setOrientation(LinearLayout.VERTICAL);

        // A 5 dp coloured strip across the full card width, added first so it forms the card's top
        // edge.
        View accentTop = new View(getContext());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 5));
        accentTop.setBackgroundColor(Color.parseColor("#1abc9c"));
        accentTop.setLayoutParams(lp1);
        taskCard.addView(accentTop);

        // The card title is 19 sp. Its 20 dp left inset is shared by the divider, both task lines
        // and the warning, so their left edges line up.
        TextView taskTitle = new TextView(getContext());
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp2.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 4);
        lp2.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        taskTitle.setLayoutParams(lp2);
        taskTitle.setText("任务描述");
        taskTitle.setTextSize(19.0F);
        taskCard.addView(taskTitle);

        // A 1 dp grey rule in the border colour, inset 20 dp on both sides and 4 dp below the
        // title.
        View divider = new View(getContext());
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 1));
        lp3.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 4);
        lp3.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        lp3.rightMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        divider.setBackgroundColor(Color.parseColor("#cdcdcd"));
        divider.setLayoutParams(lp3);
        taskCard.addView(divider);

        // Holds the two task lines. Its own 6 dp top margin adds to each line's 6 dp margin, so
        // the first line sits 12 dp below the divider.
        LinearLayout descLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp4.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 6);
        descLayout.setLayoutParams(lp4);
        descLayout.setOrientation(LinearLayout.VERTICAL);

        TextView mission1 = new TextView(getContext());
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp5.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 6);
        lp5.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        mission1.setLayoutParams(lp5);
        mission1.setTextSize(14.0F);
        // The first task line goes into extraInfoFirst, replacing the earlier reference.
        extraInfoFirst = mission1;
        descLayout.addView(extraInfoFirst);

        TextView mission2 = new TextView(getContext());
        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp6.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 6);
        lp6.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        mission2.setLayoutParams(lp6);
        mission2.setTextSize(14.0F);
        extraInfoSecond = mission2;
        descLayout.addView(extraInfoSecond);
        taskCard.addView(descLayout);

        // A grey 12 sp warning in the same colour as the border. Its 10 dp bottom margin is what
        // leaves space between the last text and the card's bottom edge, since the card has no
        // padding.
        TextView warning = new TextView(getContext());
        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp7.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 10);
        lp7.bottomMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        lp7.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        warning.setLayoutParams(lp7);
        warning.setText("在未完成以上所有步骤前切勿卸载应用");
        warning.setTextColor(Color.parseColor("#cdcdcd"));
        warning.setTextSize(12.0F);
        taskCard.addView(warning);
        content.addView(taskCard);

        // A horizontal strip with a fixed 330 dp height, on a light grey background that shows
        // around the two images. The height does not depend on the images.
        LinearLayout screenshots = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 330));
        lp8.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 12);
        screenshots.setLayoutParams(lp8);
        screenshots.setOrientation(LinearLayout.HORIZONTAL);
        screenshots.setBackgroundColor(Color.parseColor("#ebebeb"));

        ImageView leftShot = new ImageView(getContext());
        LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // The outer sides get the full side margin and the facing sides get half each, so the gap
        // between images roughly equals one outer margin. Integer division truncates: if dpToPx
        // returned 33 for 16 dp, the halves are 16 each, making a 32 px gap against 33 px outer
        // margins.
        int margin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 16);
        int top = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        lp9.setMargins(margin, top, margin / 2, top);
        // Both images wrap their width with weight 1, so LinearLayout splits the space left after
        // margins and intrinsic widths evenly between them. With no drawables set, each gets
        // exactly half; once images of different widths are set, the wider one ends up wider by
        // their width difference.
        lp9.weight = 1.0F;
        leftShot.setLayoutParams(lp9);
        // FIT_XY stretches whatever drawable is set to the slot's box, which the fixed 330 dp row
        // and the 20 dp vertical margins force to 290 dp of height.
        leftShot.setScaleType(ImageView.ScaleType.FIT_XY);
        screenshotLeft = leftShot;
        screenshots.addView(screenshotLeft);

        ImageView rightShot = new ImageView(getContext());
        LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        lp10.setMargins(margin / 2, top, margin, top);
        lp10.weight = 1.0F;
        rightShot.setLayoutParams(lp10);
        rightShot.setScaleType(ImageView.ScaleType.FIT_XY);
        screenshotRight = rightShot;
        screenshots.addView(screenshotRight);
        content.addView(screenshots);

        // A fixed 120 dp section with 10 dp side margins, matching the task card's inset. Its
        // height does not grow with the web view's content.
        RelativeLayout intro = new RelativeLayout(getContext());
        LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 120));
        lp11.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        lp11.rightMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        lp11.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 15);
        lp11.bottomMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 15);
        intro.setLayoutParams(lp11);

        // The id here is the anchor for the web view's BELOW rule. The title's params are
        // LinearLayout ones, though its parent is a RelativeLayout.
        TextView introTitle = new TextView(getContext());
        LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp12.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 15);
        introTitle.setLayoutParams(lp12);
        introTitle.setId(10004);
        introTitle.setText("简介:");
        introTitle.setTextSize(16.0F);
        intro.addView(introTitle);

        // The web view wraps its content and is positioned under the title with a 2 dp gap. It
        // loads nothing here.
        WebView web = new WebView(getContext());
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 2);
        rlp.addRule(RelativeLayout.BELOW, 10004);
        web.setLayoutParams(rlp);
        introWebView = web;
        intro.addView(introWebView);

        // A full-width, 20 dp high button pinned to the section's bottom. It is added after the
        // web view, so where the two overlap the button is drawn on top.
        Button moreBtn = new Button(getContext());
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, com.jy.func.util.DensityUtil.dpToPx(getContext(), 20));
        rlp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        moreBtn.setLayoutParams(rlp2);
        moreBtn.setBackgroundDrawable(com.jy.func.util.AssetReader
                .getDrawable(getContext(), "cyz_introduction_Button.png"));
        // Its tag differs from the download button's, so code reading getTag can tell the two
        // buttons apart. As with the other tag, compare values with equals.
        moreBtn.setTag(Integer.valueOf(1118485));
        introMoreButton = moreBtn;
        intro.addView(introMoreButton);
        // introLayout is reassigned to this detached section along with the web view and button
        // inside it.
        introLayout = intro;
        content.addView(introLayout);

        scroll.addView(content);
        return scroll;
    }

    /**
     * Returns the scroll area's content column without the ScrollView wrapper. It has the same
     * task card, screenshot strip and introduction section, and reassigns the same seven fields as
     * buildScrollView. The column uses MATCH_PARENT in both directions with LinearLayout params,
     * so its parent decides its height.
     */
    private LinearLayout buildDetailContent() {
        LinearLayout content = new LinearLayout(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        content.setLayoutParams(p);
        content.setOrientation(LinearLayout.VERTICAL);

        // The card is built exactly as in buildScrollView: 10 dp side margins, a fill with a
        // one-pixel border, a coloured top strip, a title, a divider, two text lines and a
        // warning.
        LinearLayout taskCard = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp2.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        lp2.rightMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        taskCard.setLayoutParams(lp2);
        taskCard.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#f7f7f7"));
        drawable.setStroke(1, Color.parseColor("#cdcdcd"));
        taskCard.setBackgroundDrawable(drawable);
        taskCard.setOrientation(LinearLayout.VERTICAL);

        View accentTop = new View(getContext());
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 5));
        accentTop.setBackgroundColor(Color.parseColor("#1abc9c"));
        accentTop.setLayoutParams(lp3);
        taskCard.addView(accentTop);

        TextView taskTitle = new TextView(getContext());
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp4.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 4);
        lp4.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        taskTitle.setLayoutParams(lp4);
        taskTitle.setText("任务描述");
        taskTitle.setTextSize(19.0F);
        taskCard.addView(taskTitle);

        View divider = new View(getContext());
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 1));
        lp5.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 4);
        lp5.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        lp5.rightMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        divider.setBackgroundColor(Color.parseColor("#cdcdcd"));
        divider.setLayoutParams(lp5);
        taskCard.addView(divider);

        LinearLayout descLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp6.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 6);
        descLayout.setLayoutParams(lp6);
        descLayout.setOrientation(LinearLayout.VERTICAL);

        TextView mission1 = new TextView(getContext());
        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp7.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 6);
        lp7.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        mission1.setLayoutParams(lp7);
        mission1.setTextSize(14.0F);
        // Both task lines are stored here, so after this call getExtraInfoFirst and
        // getExtraInfoSecond return the lines inside the returned column.
        extraInfoFirst = mission1;
        descLayout.addView(extraInfoFirst);

        TextView mission2 = new TextView(getContext());
        LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp8.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 6);
        lp8.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        mission2.setLayoutParams(lp8);
        mission2.setTextSize(14.0F);
        extraInfoSecond = mission2;
        descLayout.addView(extraInfoSecond);
        taskCard.addView(descLayout);

        TextView warning = new TextView(getContext());
        LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp9.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 10);
        lp9.bottomMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        lp9.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        warning.setLayoutParams(lp9);
        warning.setText("在未完成以上所有步骤前切勿卸载应用");
        warning.setTextColor(Color.parseColor("#cdcdcd"));
        warning.setTextSize(12.0F);
        taskCard.addView(warning);
        content.addView(taskCard);

        LinearLayout screenshots = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 330));
        lp10.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 12);
        screenshots.setLayoutParams(lp10);
        screenshots.setOrientation(LinearLayout.HORIZONTAL);
        screenshots.setBackgroundColor(Color.parseColor("#ebebeb"));

        ImageView leftShot = new ImageView(getContext());
        LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // The same margin split as the constructor: full side margin outside, half of it on each
        // facing side, and a 20 dp margin above and below.
        int margin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 16);
        int top = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        lp11.setMargins(margin, top, margin / 2, top);
        lp11.weight = 1.0F;
        leftShot.setLayoutParams(lp11);
        leftShot.setScaleType(ImageView.ScaleType.FIT_XY);
        screenshotLeft = leftShot;
        screenshots.addView(screenshotLeft);

        ImageView rightShot = new ImageView(getContext());
        LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        lp12.setMargins(margin / 2, top, margin, top);
        lp12.weight = 1.0F;
        rightShot.setLayoutParams(lp12);
        rightShot.setScaleType(ImageView.ScaleType.FIT_XY);
        screenshotRight = rightShot;
        screenshots.addView(screenshotRight);
        content.addView(screenshots);

        RelativeLayout intro = new RelativeLayout(getContext());
        LinearLayout.LayoutParams lp13 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 120));
        lp13.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        lp13.rightMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        lp13.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 15);
        lp13.bottomMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 15);
        intro.setLayoutParams(lp13);

        TextView introTitle = new TextView(getContext());
        LinearLayout.LayoutParams lp14 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp14.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 15);
        introTitle.setLayoutParams(lp14);
        introTitle.setId(10004);
        introTitle.setText("简介:");
        introTitle.setTextSize(16.0F);
        intro.addView(introTitle);

        WebView web = new WebView(getContext());
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 2);
        rlp.addRule(RelativeLayout.BELOW, 10004);
        web.setLayoutParams(rlp);
        introWebView = web;
        intro.addView(introWebView);

        Button moreBtn = new Button(getContext());
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, com.jy.func.util.DensityUtil.dpToPx(getContext(), 20));
        rlp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        moreBtn.setLayoutParams(rlp2);
        moreBtn.setBackgroundDrawable(com.jy.func.util.AssetReader
                .getDrawable(getContext(), "cyz_introduction_Button.png"));
        moreBtn.setTag(Integer.valueOf(1118485));
        // The intro button, web view and section are all stored, so the intro getters now point
        // into the returned column.
        introMoreButton = moreBtn;
        intro.addView(introMoreButton);
        introLayout = intro;
        content.addView(introLayout);
        return content;
    }

    /**
     * Returns just the task card, with a fill and one-pixel border, a top strip, a title, a
     * divider, two blank lines and a warning. Only extraInfoFirst and extraInfoSecond are
     * reassigned.
     */
    private LinearLayout buildTaskSection() {
        LinearLayout section = new LinearLayout(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        p.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        p.rightMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        section.setLayoutParams(p);
        section.setOrientation(LinearLayout.VERTICAL);

        // The same background as the other cards. The border width is one raw pixel, not a dp
        // value.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#f7f7f7"));
        gd.setStroke(1, Color.parseColor("#cdcdcd"));
        section.setBackgroundDrawable(gd);
        section.setOrientation(LinearLayout.VERTICAL);

        View top = new View(getContext());
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 5));
        top.setBackgroundColor(Color.parseColor("#1abc9c"));
        top.setLayoutParams(p2);
        section.addView(top);

        TextView title = new TextView(getContext());
        LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p3.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 4);
        p3.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        title.setLayoutParams(p3);
        title.setText("任务描述");
        title.setTextSize(19.0F);
        section.addView(title);

        View divider = new View(getContext());
        LinearLayout.LayoutParams p4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 1));
        p4.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 4);
        p4.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        p4.rightMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        divider.setBackgroundColor(Color.parseColor("#cdcdcd"));
        divider.setLayoutParams(p4);
        section.addView(divider);

        LinearLayout info = new LinearLayout(getContext());
        LinearLayout.LayoutParams p5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        p5.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 6);
        info.setLayoutParams(p5);
        info.setOrientation(LinearLayout.VERTICAL);

        TextView lines = new TextView(getContext());
        LinearLayout.LayoutParams p6 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p6.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 6);
        p6.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        lines.setLayoutParams(p6);
        lines.setTextSize(14.0F);
        // The first line of this card becomes extraInfoFirst. The second, stored just below,
        // becomes extraInfoSecond.
        extraInfoFirst = lines;
        info.addView(extraInfoFirst);

        TextView line2 = new TextView(getContext());
        LinearLayout.LayoutParams p7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p7.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 6);
        p7.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        line2.setLayoutParams(p7);
        line2.setTextSize(14.0F);
        extraInfoSecond = line2;
        info.addView(extraInfoSecond);
        section.addView(info);

        TextView warning = new TextView(getContext());
        LinearLayout.LayoutParams p8 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p8.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        p8.bottomMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        p8.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        warning.setLayoutParams(p8);
        warning.setText("在未完成以上所有步骤前切勿卸载应用");
        warning.setTextColor(Color.parseColor("#cdcdcd"));
        warning.setTextSize(12.0F);
        section.addView(warning);
        return section;
    }

    /**
     * Returns a standalone 5 dp full-width coloured strip, the same as the top of each task card.
     */
    private View buildAccentDivider() {
        View v = new View(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 5));
        v.setBackgroundColor(Color.parseColor("#1abc9c"));
        v.setLayoutParams(p);
        return v;
    }

    /**
     * Returns a standalone card title with the shared 20 dp left inset and a 4 dp top margin.
     */
    private TextView buildTaskTitle() {
        TextView title = new TextView(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 4);
        p.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        title.setLayoutParams(p);
        title.setText("任务描述");
        title.setTextSize(19.0F);
        return title;
    }

    /**
     * Returns a standalone 1 dp grey rule inset 20 dp on both sides, the same as the card divider.
     */
    private View buildDivider() {
        View v = new View(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 1));
        p.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 4);
        p.leftMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        p.rightMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        v.setBackgroundColor(Color.parseColor("#cdcdcd"));
        v.setLayoutParams(p);
        return v;
    }

    /**
     * Returns a vertical block holding the two blank task lines and reassigns both extraInfo
     * fields to them. The block's 6 dp top margin adds to each line's own 6 dp.
     */
    private LinearLayout buildStatusRow() {
        LinearLayout row = new LinearLayout(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 6);
        row.setLayoutParams(p);
        row.setOrientation(LinearLayout.VERTICAL);

        TextView first = new TextView(getContext());
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p2.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 6);
        p2.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        first.setLayoutParams(p2);
        first.setTextSize(14.0F);
        extraInfoFirst = first;
        row.addView(extraInfoFirst);

        TextView second = new TextView(getContext());
        LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p3.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 6);
        p3.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        second.setLayoutParams(p3);
        second.setTextSize(14.0F);
        extraInfoSecond = second;
        row.addView(extraInfoSecond);
        return row;
    }

    /**
     * Returns a blank 14 sp text with the task-line margins. It is not stored, so the getters are
     * unaffected.
     */
    private TextView buildStatusFirst() {
        TextView view = new TextView(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 6);
        p.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        view.setLayoutParams(p);
        view.setTextSize(14.0F);
        return view;
    }

    /**
     * Identical to buildStatusFirst. The returned view is not stored either.
     */
    private TextView buildStatusSecond() {
        TextView view = new TextView(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 6);
        p.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        view.setLayoutParams(p);
        view.setTextSize(14.0F);
        return view;
    }

    /**
     * Returns the grey 12 sp warning with 10 dp above and below and the shared 20 dp left inset.
     */
    private TextView buildWarningText() {
        TextView view = new TextView(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        p.bottomMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        p.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 20);
        view.setLayoutParams(p);
        view.setText("在未完成以上所有步骤前切勿卸载应用");
        view.setTextColor(Color.parseColor("#cdcdcd"));
        view.setTextSize(12.0F);
        return view;
    }

    /**
     * Returns a 330 dp strip holding two equally weighted screenshot slots and reassigns
     * screenshotLeft and screenshotRight to them. The half-margin split between the slots works as
     * in the constructor.
     */
    private LinearLayout buildScreenshotRow() {
        LinearLayout row = new LinearLayout(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 330));
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 12);
        row.setLayoutParams(p);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.parseColor("#ebebeb"));

        ImageView left = new ImageView(getContext());
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        int margin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 16);
        int top = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        p2.setMargins(margin, top, margin / 2, top);
        p2.weight = 1.0F;
        left.setLayoutParams(p2);
        left.setScaleType(ImageView.ScaleType.FIT_XY);
        screenshotLeft = left;
        row.addView(screenshotLeft);

        ImageView right = new ImageView(getContext());
        LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        p3.setMargins(margin / 2, top, margin, top);
        p3.weight = 1.0F;
        right.setLayoutParams(p3);
        right.setScaleType(ImageView.ScaleType.FIT_XY);
        screenshotRight = right;
        row.addView(screenshotRight);
        return row;
    }

    /**
     * Returns a left slot: full side margin on the left, half on the right, 20 dp above and below,
     * weight 1. It is not stored.
     */
    private ImageView buildScreenshotLeft() {
        ImageView img = new ImageView(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        int margin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 16);
        int top = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        p.setMargins(margin, top, margin / 2, top);
        p.weight = 1.0F;
        img.setLayoutParams(p);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        return img;
    }

    /**
     * The mirror of buildScreenshotLeft, with a half margin on the left and the full margin on the
     * right. It is not stored.
     */
    private ImageView buildScreenshotRight() {
        ImageView img = new ImageView(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        int margin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 16);
        int top = com.jy.func.util.DensityUtil.dpToPx(getContext(), 20);
        p.setMargins(margin / 2, top, margin, top);
        p.weight = 1.0F;
        img.setLayoutParams(p);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        return img;
    }

    /**
     * Returns a new 120 dp introduction section with a title, a web view and a bottom button. It
     * reassigns introWebView and introMoreButton but not introLayout, so after this call
     * getIntroLayout still returns the previously stored section while the other two intro getters
     * point into this one.
     */
    private RelativeLayout buildIntroSection() {
        RelativeLayout section = new RelativeLayout(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 120));
        p.leftMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        p.rightMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 10);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 15);
        p.bottomMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 15);
        section.setLayoutParams(p);

        TextView title = new TextView(getContext());
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p2.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 15);
        title.setLayoutParams(p2);
        // This title carries the anchor id that the web view's BELOW rule in this section refers
        // to. Without it, the web view would sit at the section's top.
        title.setId(10004);
        title.setText("简介:");
        title.setTextSize(16.0F);
        section.addView(title);

        WebView web = new WebView(getContext());
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 2);
        rlp.addRule(RelativeLayout.BELOW, 10004);
        web.setLayoutParams(rlp);
        // The web view is stored before being added, so getIntroWebView returns this copy from
        // here on.
        introWebView = web;
        section.addView(introWebView);

        Button btn = new Button(getContext());
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, com.jy.func.util.DensityUtil.dpToPx(getContext(), 20));
        rlp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btn.setLayoutParams(rlp2);
        btn.setBackgroundDrawable(com.jy.func.util.AssetReader
                .getDrawable(getContext(), "cyz_introduction_Button.png"));
        btn.setTag(Integer.valueOf(1118485));
        introMoreButton = btn;
        section.addView(introMoreButton);
        return section;
    }

    /**
     * Returns a standalone 16 sp introduction title carrying the anchor id. It changes no field.
     */
    private TextView buildIntroTitle() {
        TextView title = new TextView(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil
                .dpToPx(getContext(), 15);
        title.setLayoutParams(p);
        title.setId(10004);
        title.setText("简介:");
        title.setTextSize(16.0F);
        return title;
    }

    /**
     * Returns a standalone web view whose BELOW rule needs a sibling with the anchor id in the
     * same RelativeLayout. It changes no field.
     */
    private WebView buildIntroWebView() {
        WebView web = new WebView(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.topMargin = com.jy.func.util.DensityUtil.dpToPx(getContext(), 2);
        p.addRule(RelativeLayout.BELOW, 10004);
        web.setLayoutParams(p);
        return web;
    }

    /**
     * Returns a standalone bottom-aligned 20 dp button with the intro tag. It does not replace
     * introMoreButton.
     */
    private Button buildIntroButton() {
        Button btn = new Button(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                com.jy.func.util.DensityUtil.dpToPx(getContext(), 20));
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btn.setLayoutParams(p);
        btn.setBackgroundDrawable(com.jy.func.util.AssetReader
                .getDrawable(getContext(), "cyz_introduction_Button.png"));
        btn.setTag(Integer.valueOf(1118485));
        return btn;
    }

    /**
     * The icon image inside the header's masked frame, exposed so outside code can replace the
     * default asset. It returns the view from the most recent assignment, which is the
     * constructor's unless a build method that stores the icon ran later.
     */
    public final ImageView getIconView() {
        return iconView;
    }

    /**
     * The name text in the header's info column.
     */
    public final TextView getNameView() {
        return nameView;
    }

    /**
     * Only the red amount text; the amber label before it is not reachable through any getter.
     */
    public final TextView getPriceView() {
        return priceView;
    }

    /**
     * The size value text; the fixed label before it is not exposed.
     */
    public final TextView getSizeView() {
        return sizeView;
    }

    /**
     * The header's download button. Its tag can be read back with getTag.
     */
    public final Button getDownloadButton() {
        return downloadButton;
    }

    /**
     * The first task line, blank until text is set.
     */
    public final TextView getExtraInfoFirst() {
        return extraInfoFirst;
    }

    /**
     * The second task line, blank until text is set.
     */
    public final TextView getExtraInfoSecond() {
        return extraInfoSecond;
    }

    /**
     * The left screenshot slot. Any drawable set on it is stretched with FIT_XY.
     */
    public final ImageView getScreenshotLeft() {
        return screenshotLeft;
    }

    /**
     * The right screenshot slot, stretched the same way.
     */
    public final ImageView getScreenshotRight() {
        return screenshotRight;
    }

    /**
     * The web view below the introduction title, with nothing loaded by this class.
     */
    public final WebView getIntroWebView() {
        return introWebView;
    }

    /**
     * The full-width button along the bottom of the introduction section. It carries the intro
     * tag.
     */
    public final Button getIntroMoreButton() {
        return introMoreButton;
    }

    /**
     * The whole 120 dp introduction section. Changing its layout params is the only way to resize
     * it from outside.
     */
    public final RelativeLayout getIntroLayout() {
        return introLayout;
    }

    /**
     * Builds the complete tree in order: first the header row, then the scroll area, each added to
     * this view. Every tracked view is stored in its field as it is created, so all getters are
     * usable as soon as construction finishes.
     */
    public AppDetailView(Context context) {
        super(context);
        // Vertical orientation stacks the two children this constructor adds, header first and
        // scroll area below it.
        setOrientation(VERTICAL);
        // By default the view fills its parent in both directions. A parent that adds it with its
        // own params can replace these.
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.rgb(255, 255, 255));
        {
            // The header is a RelativeLayout so the icon, info column and download button can be
            // placed by rules, not by sequence. It wraps its height to its tallest child.
            RelativeLayout rlTop = new RelativeLayout(getContext());
            LinearLayout.LayoutParams rlTopParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rlTopParams.leftMargin = DensityUtil.dpToPx(getContext(), 11);
            rlTopParams.topMargin = DensityUtil.dpToPx(getContext(), 12);
            rlTop.setLayoutParams(rlTopParams);
            {
                FrameLayout frmMain = new FrameLayout(getContext());
                RelativeLayout.LayoutParams frmMainParams = new RelativeLayout.LayoutParams(
                        DensityUtil.dpToPx(getContext(), 65),
                        DensityUtil.dpToPx(getContext(), 65));
                frmMainParams.leftMargin = DensityUtil.dpToPx(getContext(), 3);
                frmMainParams.topMargin = DensityUtil.dpToPx(getContext(), 1);
                // This id lets the info column use RIGHT_OF to follow the frame. It is the same
                // value used by the header-building methods.
                frmMain.setId(10003);
                frmMain.setLayoutParams(frmMainParams);
                {
                    ImageView imgAppIcon = new ImageView(getContext());
                    RelativeLayout.LayoutParams imgAppIconParams = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    imgAppIcon.setLayoutParams(imgAppIconParams);
                    imgAppIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                    imgAppIcon.setImageDrawable(AssetReader.getDrawable(
                            getContext(), "default_icon.png"));
                    // The icon is stored before the mask is added. The mask is never stored, so
                    // only the icon can be replaced from outside.
                    iconView = imgAppIcon;
                    frmMain.addView(imgAppIcon);
                }
                {
                    ImageView imgAppIconMask = new ImageView(getContext());
                    RelativeLayout.LayoutParams imgAppIconMaskParams = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    imgAppIconMask.setLayoutParams(imgAppIconMaskParams);
                    imgAppIconMask.setScaleType(ImageView.ScaleType.FIT_XY);
                    imgAppIconMask.setImageDrawable(AssetReader.getDrawable(
                            getContext(), "icon_mask.png"));
                    frmMain.addView(imgAppIconMask);
                }
                rlTop.addView(frmMain);
            }
            {
                LinearLayout lyMiddle = new LinearLayout(getContext());
                RelativeLayout.LayoutParams lyMiddleParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lyMiddleParams.leftMargin = DensityUtil.dpToPx(getContext(), 7);
                // This puts the column just right of the frame. The column's own 7 dp left margin
                // gives the gap between them.
                lyMiddleParams.addRule(RelativeLayout.RIGHT_OF, 10003);
                lyMiddle.setLayoutParams(lyMiddleParams);
                lyMiddle.setOrientation(VERTICAL);
                {
                    TextView lblAppName = new TextView(getContext());
                    RelativeLayout.LayoutParams lblAppNameParams = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lblAppNameParams.topMargin = DensityUtil.dpToPx(getContext(),
                            2);
                    lblAppName.setLayoutParams(lblAppNameParams);
                    lblAppName.setText("小米");
                    lblAppName.setTextSize(17);
                    // The header's name text is stored so getNameView reaches it.
                    nameView = lblAppName;
                    lyMiddle.addView(lblAppName);
                }
                {
                    LinearLayout lyPrice = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lyPriceParams = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lyPriceParams.topMargin = DensityUtil.dpToPx(getContext(), 1);
                    lyPrice.setLayoutParams(lyPriceParams);
                    lyPrice.setOrientation(HORIZONTAL);
                    {
                        TextView lblPriceText = new TextView(getContext());
                        RelativeLayout.LayoutParams lblPriceTextParams = new RelativeLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lblPriceText.setLayoutParams(lblPriceTextParams);
                        lblPriceText.setText("安装试玩送");
                        lblPriceText.setTextSize(14);
                        lblPriceText.setTextColor(Color.rgb(253, 196, 16));
                        lyPrice.addView(lblPriceText);
                    }
                    {
                        TextView lblAppPrice = new TextView(getContext());
                        RelativeLayout.LayoutParams lblAppPriceParams = new RelativeLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lblAppPrice.setLayoutParams(lblAppPriceParams);
                        lblAppPrice.setText("1000趣币");
                        lblAppPrice.setTextSize(14);
                        lblAppPrice.setTextColor(Color.rgb(255, 0, 0));
                        // Only the amount is kept; the fixed label added just before it stays
                        // fixed.
                        priceView = lblAppPrice;
                        lyPrice.addView(lblAppPrice);
                    }
                    lyMiddle.addView(lyPrice);
                }
                {
                    LinearLayout lySize = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lySizeParams = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lySizeParams.topMargin = DensityUtil.dpToPx(
                            getContext(), 1);
                    lySize.setLayoutParams(lySizeParams);
                    lySize.setOrientation(HORIZONTAL);
                    {
                        TextView lblAppSizeText = new TextView(getContext());
                        RelativeLayout.LayoutParams lblAppSizeTextParams = new RelativeLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lblAppSizeTextParams.topMargin = DensityUtil.dpToPx(
                                getContext(), 1);
                        lblAppSizeText.setLayoutParams(lblAppSizeTextParams);
                        lblAppSizeText.setText("大小:");
                        lblAppSizeText.setTextSize(14);
                        lySize.addView(lblAppSizeText);
                    }
                    {
                        TextView lblAppSize = new TextView(getContext());
                        RelativeLayout.LayoutParams lblAppSizeParams = new RelativeLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lblAppSizeParams.topMargin = DensityUtil.dpToPx(
                                getContext(), 1);
                        lblAppSize.setLayoutParams(lblAppSizeParams);
                        lblAppSize.setText("1.8MB");
                        lblAppSize.setTextSize(14);
                        // The header's size value is stored; its label is not.
                        sizeView = lblAppSize;
                        lySize.addView(lblAppSize);
                    }
                    lyMiddle.addView(lySize);
                }
                rlTop.addView(lyMiddle);
            }
            {
                Button btnDownload = new Button(getContext());
                RelativeLayout.LayoutParams btnDownloadParams = new RelativeLayout.LayoutParams(
                        DensityUtil.dpToPx(getContext(), 90),
                        DensityUtil.dpToPx(getContext(), 40));
                btnDownloadParams.rightMargin = DensityUtil.dpToPx(getContext(),
                        11);
                btnDownloadParams.topMargin = DensityUtil.dpToPx(getContext(), 16);
                // Aligning to the parent's right edge keeps the button on the opposite side from
                // the icon, whatever the info column's width.
                btnDownloadParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                btnDownload.setLayoutParams(btnDownloadParams);
                btnDownload.setBackgroundDrawable(AssetReader
                        .getNinePatchDrawable(getContext(), "cyz_xiazaibtn.9.png"));
                btnDownload.setText("免费下载");
                btnDownload.setTextSize(12);
                btnDownload.setTextColor(Color.rgb(255, 255, 255));
                // The int is autoboxed to an Integer with the same value that buildDownloadButton
                // sets through Integer.valueOf, so tags from either path compare equal with
                // equals.
                btnDownload.setTag(1118482);
                downloadButton = btnDownload;
                rlTop.addView(btnDownload);
            }
            // The header must be added before the scroll view. The scroll view takes MATCH_PARENT
            // height, so if it came first the header would get little or no room.
            addView(rlTop);
        }
        {
            // The scroll area fills the height left under the header, with a 10 dp gap and a white
            // background.
            ScrollView scrollView = new ScrollView(getContext());
            LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            scrollViewParams.topMargin = DensityUtil.dpToPx(getContext(), 10);
            scrollView.setLayoutParams(scrollViewParams);
            scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
            {
                // The single direct child of the ScrollView. Everything scrollable must go inside
                // this column, because a ScrollView accepts only one direct child.
                LinearLayout lyScrolldetail = new LinearLayout(getContext());
                lyScrolldetail.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                lyScrolldetail.setOrientation(VERTICAL);
                {
                    LinearLayout lyTask = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lyTaskParams = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    lyTaskParams.leftMargin = DensityUtil.dpToPx(
                            getContext(), 10);
                    lyTaskParams.rightMargin = DensityUtil.dpToPx(
                            getContext(), 10);
                    lyTask.setLayoutParams(lyTaskParams);
                    lyTask.setOrientation(VERTICAL);
                    // The card background: a light fill with a border whose width is one raw
                    // pixel, not converted from dp.
                    GradientDrawable bgDrawable = new GradientDrawable();
                    bgDrawable.setColor(Color.parseColor("#f7f7f7"));
                    bgDrawable.setStroke(1, Color.parseColor("#cdcdcd"));
                    lyTask.setBackgroundDrawable(bgDrawable);
                    lyTask.setOrientation(VERTICAL);
                    {
                        // A 5 dp coloured strip as the card's first child, forming its top edge.
                        View viewAccent = new View(getContext());
                        LinearLayout.LayoutParams viewAccentParams = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                DensityUtil.dpToPx(getContext(), 5));
                        viewAccent.setBackgroundColor(Color.parseColor("#1abc9c"));
                        viewAccent.setLayoutParams(viewAccentParams);
                        lyTask.addView(viewAccent);
                    }
                    {
                        TextView lblRenwuDesc = new TextView(getContext());
                        LinearLayout.LayoutParams lblRenwuDescParams = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lblRenwuDescParams.topMargin = DensityUtil.dpToPx(
                                getContext(), 4);
                        lblRenwuDescParams.leftMargin = DensityUtil.dpToPx(
                                getContext(), 20);
                        lblRenwuDesc.setLayoutParams(lblRenwuDescParams);
                        lblRenwuDesc.setText("任务描述");
                        lblRenwuDesc.setTextSize(19);
                        lyTask.addView(lblRenwuDesc);
                    }
                    {
                        // A 1 dp grey rule between the title and the task lines, inset 20 dp on
                        // both sides.
                        View viewDivider = new View(getContext());
                        LinearLayout.LayoutParams viewDividerParams = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                DensityUtil.dpToPx(getContext(), 1));
                        viewDividerParams.topMargin = DensityUtil.dpToPx(getContext(), 4);
                        viewDividerParams.leftMargin = DensityUtil.dpToPx(getContext(),
                                20);
                        viewDividerParams.rightMargin = DensityUtil.dpToPx(getContext(),
                                20);
                        viewDivider.setBackgroundColor(Color.parseColor("#cdcdcd"));
                        viewDivider.setLayoutParams(viewDividerParams);
                        lyTask.addView(viewDivider);
                    }
                    {
                        LinearLayout lyRenwuDesc = new LinearLayout(getContext());
                        LinearLayout.LayoutParams lyRenwuDescParams = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        lyRenwuDescParams.topMargin = DensityUtil.dpToPx(
                                getContext(), 6);
                        lyRenwuDesc.setLayoutParams(lyRenwuDescParams);
                        lyRenwuDesc.setOrientation(VERTICAL);
                        {
                            TextView lblRenwuDesc1 = new TextView(getContext());
                            LinearLayout.LayoutParams lblRenwuDesc1Params = new LinearLayout.LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT);
                            lblRenwuDesc1Params.topMargin = DensityUtil.dpToPx(
                                    getContext(), 6);
                            lblRenwuDesc1Params.leftMargin = DensityUtil.dpToPx(
                                    getContext(), 20);
                            lblRenwuDesc1.setLayoutParams(lblRenwuDesc1Params);
                            lblRenwuDesc1.setTextSize(14);
                            // The two task lines are stored as they are added. They receive no
                            // text here.
                            extraInfoFirst = lblRenwuDesc1;
                            lyRenwuDesc.addView(lblRenwuDesc1);
                        }
                        {
                            TextView lblRenwuDesc2 = new TextView(getContext());
                            LinearLayout.LayoutParams lblRenwuDesc2Params = new LinearLayout.LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT);
                            lblRenwuDesc2Params.topMargin = DensityUtil.dpToPx(
                                    getContext(), 6);
                            lblRenwuDesc2Params.leftMargin = DensityUtil.dpToPx(
                                    getContext(), 20);
                            lblRenwuDesc2.setLayoutParams(lblRenwuDesc2Params);
                            lblRenwuDesc2.setTextSize(14);
                            extraInfoSecond = lblRenwuDesc2;
                            lyRenwuDesc.addView(lblRenwuDesc2);
                        }
                        lyTask.addView(lyRenwuDesc);
                    }
                    {
                        // The grey warning line closes the card. Its 10 dp bottom margin provides
                        // the card's bottom spacing.
                        TextView lblRenwuTip = new TextView(getContext());
                        LinearLayout.LayoutParams lblRenwuTipParams = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lblRenwuTipParams.topMargin = DensityUtil.dpToPx(
                                getContext(), 10);
                        lblRenwuTipParams.bottomMargin = DensityUtil.dpToPx(
                                getContext(), 10);
                        lblRenwuTipParams.leftMargin = DensityUtil.dpToPx(
                                getContext(), 20);
                        lblRenwuTip.setLayoutParams(lblRenwuTipParams);
                        lblRenwuTip.setText("在未完成以上所有步骤前切勿卸载应用");
                        lblRenwuTip.setTextColor(Color.parseColor("#cdcdcd"));
                        lblRenwuTip.setTextSize(12);
                        lyTask.addView(lblRenwuTip);
                    }
                    lyScrolldetail.addView(lyTask);
                }
                {
                    // A fixed 330 dp strip, 12 dp below the task card, holding the two screenshot
                    // slots.
                    LinearLayout lyScreenshots = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lyScreenshotsParams = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            DensityUtil.dpToPx(getContext(), 330));
                    lyScreenshotsParams.topMargin = DensityUtil.dpToPx(
                            getContext(), 12);
                    lyScreenshots.setLayoutParams(lyScreenshotsParams);
                    lyScreenshots.setOrientation(HORIZONTAL);
                    lyScreenshots.setBackgroundColor(Color.parseColor("#ebebeb"));
                    {
                        ImageView imgLeft = new ImageView(getContext());
                        LinearLayout.LayoutParams imgLeftParams = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);
                        // Both slots compute the same side and vertical margins. The facing sides
                        // use half the side margin each, so the gap between the images is about
                        // one full side margin, minus any remainder lost when an odd pixel value
                        // is halved.
                        int sideMargin = DensityUtil.dpToPx(getContext(), 16);
                        int verticalMargin = DensityUtil.dpToPx(getContext(), 20);
                        imgLeftParams.setMargins(sideMargin, verticalMargin,
                                sideMargin / 2, verticalMargin);
                        // Weight 1 on both slots, together with wrap-content width, splits the
                        // space left after margins evenly until images with different intrinsic
                        // widths are set.
                        imgLeftParams.weight = 1.0F;
                        imgLeft.setLayoutParams(imgLeftParams);
                        imgLeft.setScaleType(ImageView.ScaleType.FIT_XY);
                        screenshotLeft = imgLeft;
                        lyScreenshots.addView(imgLeft);
                    }
                    {
                        ImageView imgRight = new ImageView(getContext());
                        LinearLayout.LayoutParams imgRightParams = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);
                        int sideMargin = DensityUtil.dpToPx(getContext(), 16);
                        int verticalMargin = DensityUtil.dpToPx(getContext(), 20);
                        imgRightParams.setMargins(sideMargin / 2,
                                verticalMargin, sideMargin, verticalMargin);
                        imgRightParams.weight = 1.0F;
                        imgRight.setLayoutParams(imgRightParams);
                        imgRight.setScaleType(ImageView.ScaleType.FIT_XY);
                        screenshotRight = imgRight;
                        lyScreenshots.addView(imgRight);
                    }
                    lyScrolldetail.addView(lyScreenshots);
                }
                {
                    // A fixed 120 dp section, 15 dp above and below and 10 dp in from the sides.
                    // Content taller than that is clipped by the section, not scrolled within it.
                    RelativeLayout rlIntro = new RelativeLayout(
                            getContext());
                    LinearLayout.LayoutParams rlIntroParams = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            DensityUtil.dpToPx(getContext(), 120));
                    rlIntroParams.leftMargin = DensityUtil.dpToPx(
                            getContext(), 10);
                    rlIntroParams.rightMargin = DensityUtil.dpToPx(
                            getContext(), 10);
                    rlIntroParams.topMargin = DensityUtil.dpToPx(
                            getContext(), 15);
                    rlIntroParams.bottomMargin = DensityUtil.dpToPx(
                            getContext(), 15);
                    rlIntro.setLayoutParams(rlIntroParams);
                    {
                        TextView lblIntroTitle = new TextView(getContext());
                        LinearLayout.LayoutParams lblIntroTitleParams = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lblIntroTitleParams.topMargin = DensityUtil.dpToPx(
                                getContext(), 15);
                        lblIntroTitle.setLayoutParams(lblIntroTitleParams);
                        // The title's id anchors the web view placed below it.
                        lblIntroTitle.setId(10004);
                        lblIntroTitle.setText("简介:");
                        lblIntroTitle.setTextSize(16);
                        rlIntro.addView(lblIntroTitle);
                    }
                    {
                        WebView webIntro = new WebView(getContext());
                        RelativeLayout.LayoutParams webIntroParams = new RelativeLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        webIntroParams.topMargin = DensityUtil.dpToPx(
                                getContext(), 2);
                        // Places the web view under the title with a 2 dp gap. It wraps its
                        // content within the section's fixed height.
                        webIntroParams.addRule(RelativeLayout.BELOW, 10004);
                        webIntro.setLayoutParams(webIntroParams);
                        introWebView = webIntro;
                        rlIntro.addView(webIntro);
                    }
                    {
                        Button btnIntro = new Button(getContext());
                        RelativeLayout.LayoutParams btnIntroParams = new RelativeLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                DensityUtil.dpToPx(getContext(), 20));
                        btnIntroParams
                                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // The button is pinned to the section's bottom and added after the web
                        // view, so it is drawn over the web view's lower edge wherever the two
                        // overlap.
                        btnIntro.setLayoutParams(btnIntroParams);
                        btnIntro.setBackgroundDrawable(com.jy.func.util.AssetReader
                                .getDrawable(getContext(),
                                        "cyz_introduction_Button.png"));
                        // This tag differs from the download button's, which lets tag-based code
                        // tell the two buttons apart.
                        btnIntro.setTag(1118485);
                        introMoreButton = btnIntro;
                        rlIntro.addView(btnIntro);
                    }
                    // The section is stored before being added to the scroll column, so
                    // getIntroLayout returns the very container that is displayed.
                    introLayout = rlIntro;
                    lyScrolldetail.addView(rlIntro);
                }
                // Only after the column is fully filled is it added as the ScrollView's single
                // child.
                scrollView.addView(lyScrolldetail);
            }
            // Adding the scroll view second places it below the header, as the root's last child.
            addView(scrollView);
        }
    }

}
