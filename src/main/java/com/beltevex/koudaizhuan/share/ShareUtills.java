/*
 * Shows a dialog grid with one cell per share platform, built from two parallel arrays of icons
 * and names, and shares the given content through the platform that is tapped. It also sends a set
 * of downloaded picture files to WeChat friends as one image share.
 */
package com.beltevex.koudaizhuan.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.beltevex.koudaizhuan.R;
import com.beltevex.koudaizhuan.bean.ShareContent;

import java.io.File;
import java.util.List;

public class ShareUtills {

	/**
	 * ICONS and NAMES are matched by index and must keep the same length and order; the grid's
	 * size comes from ICONS alone.
	 */
	private static final int[] ICONS = { R.drawable.wechat, R.drawable.qq };
	private static final int[] NAMES = { R.string.wechat, R.string.qq };

	/** The share dialog: a cell a platform; a tap shares the content through it. */
	public static void showShareDialog(final Activity activity, final ShareContent content) {
		// Posted to the UI thread so the dialog can be opened from callers on other threads.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(activity, R.style.dialog);
				dialog.setContentView(R.layout.layout_share);
				GridView grid = (GridView) dialog.findViewById(R.id.gridshare);
				grid.setAdapter(new BaseAdapter() {
					public int getCount() {
						return ICONS.length;
					}

					public Object getItem(int position) {
						return NAMES[position];
					}

					public long getItemId(int position) {
						return position;
					}

					public View getView(int position, View convertView, ViewGroup parent) {
						// Reuses the recycled cell when the grid offers one and inflates a new one
						// only otherwise.
						View cell = convertView != null ? convertView
								: activity.getLayoutInflater().inflate(R.layout.layout_share_item, parent, false);
						((ImageView) cell.findViewById(R.id.share_icon)).setImageResource(ICONS[position]);
						((TextView) cell.findViewById(R.id.share_type)).setText(NAMES[position]);
						return cell;
					}
				});
				grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						dialog.dismiss();
						// Only position 0 maps to Wechat and every other position shares through
						// QQ, so a platform added to the arrays also needs a case here.
						Platform platform = position == 0 ? new Wechat(activity) : new QQ(activity);
						SharePlatformUtils.share(activity, platform, content);
					}
				});
				dialog.show();
			}
		});
	}

	/** One WeChat share of all the pictures with the text and the url. */
	public static void mulWechatShare(Activity activity, List<File> files, String text, String url) {
		// The paths keep the list's order; an empty list gives an empty array.
		String[] paths = new String[files.size()];
		for (int i = 0; i < paths.length; i++)
			paths[i] = files.get(i).getPath();
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(text);
		sp.setUrl(url);
		sp.setImageArray(paths);
		sp.setShareType(Platform.SHARE_IMAGE);
		SharePlatformUtils.share(activity, new Wechat(activity), sp);
	}
}
