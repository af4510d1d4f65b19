/*
 * Keeps a set of offer wall network names marked as started and opens each network's wall screen.
 * Every init method adds its name and every destroy method removes it. Every show method except
 * MIDI's also adds the name before opening MyWallActivity with the network and USER_ID as extras.
 * MIDI's wall opens its own activity and receives only the user id.
 */
package com.beltevex.koudaizhuan.utils;

import android.content.Context;
import android.content.Intent;

import com.beltevex.koudaizhuan.MDWallActivity;

import net.midi.wall.sdk.MyWallActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts, shows and destroys the offer walls of the ad networks for the user USER_ID.
 */
public class IntegralWallUtils {

	/**
	 * Read at each show call and passed along as it stands, or as null if it was never assigned.
	 */
	public static String USER_ID;

	/** the networks started and not destroyed */
	public static final Set<String> started = new HashSet<String>();

	/**
	 * Adding a name twice is harmless because the set keeps one copy.
	 */
	private static void init(String network) {
		started.add(network);
	}

	/**
	 * Removing a name that was never added does nothing.
	 */
	private static void destroy(String network) {
		started.remove(network);
	}

	/**
	 * Marks the network as started before opening the wall, so showing one without calling its
	 * init still records it.
	 */
	private static void show(Context context, String network) {
		init(network);
		Intent intent = new Intent(context, MyWallActivity.class);
		// The wall activity learns which network to show only from this extra.
		intent.putExtra(MyWallActivity.EXTRA_NETWORK, network);
		intent.putExtra(MyWallActivity.EXTRA_USER_ID, USER_ID);
		context.startActivity(intent);
	}

	public static void initZY(Context context) { init("ZY"); }
	public static void showZYOffers(Context context) { show(context, "ZY"); }
	public static void initDM(Context context) { init("DM"); }
	public static void showDMOffers(Context context) { show(context, "DM"); }
	public static void initWinAds(Context context) { init("WinAds"); }
	public static void showWinAdsOffers(Context context) { show(context, "WinAds"); }
	public static void initDev(Context context) { init("Dev"); }
	public static void showDevOffers(Context context) { show(context, "Dev"); }
	public static void initDTN(Context context) { init("DTN"); }
	public static void showDTNOffers(Context context) { show(context, "DTN"); }
	/**
	 * Only DTN, Guomob, Cool, Yjf and Youmi have destroy methods, so every other name stays in the
	 * set once added.
	 */
	public static void destroyDTN(Context context) { destroy("DTN"); }
	public static void initYeeguo(Context context) { init("Yeeguo"); }
	public static void showYeeguoOffers(Context context) { show(context, "Yeeguo"); }
	public static void initQD(Context context) { init("QD"); }
	public static void showQDOffers(Context context) { show(context, "QD"); }
	public static void initBeiduo(Context context) { init("Beiduo"); }
	public static void showBeiduoOffers(Context context) { show(context, "Beiduo"); }
	public static void initGuomob(Context context) { init("Guomob"); }
	public static void showGuomobOffers(Context context) { show(context, "Guomob"); }
	public static void destroyGuomob(Context context) { destroy("Guomob"); }
	public static void initDianCai(Context context) { init("DianCai"); }
	public static void showDianCaiOffers(Context context) { show(context, "DianCai"); }
	public static void initCool(Context context) { init("Cool"); }
	public static void showCoolOffers(Context context) { show(context, "Cool"); }
	public static void destroyCool(Context context) { destroy("Cool"); }
	public static void initZM(Context context) { init("ZM"); }
	public static void showZMOffers(Context context) { show(context, "ZM"); }
	/**
	 * ZD and YM have no init method; their names enter the set only through show.
	 */
	public static void showZDOffers(Context context) { show(context, "ZD"); }
	public static void initJY(Context context) { init("JY"); }
	public static void showJYOffers(Context context) { show(context, "JY"); }
	public static void initYjf(Context context) { init("Yjf"); }
	public static void showYjfOffers(Context context) { show(context, "Yjf"); }
	public static void destroyYjf(Context context) { destroy("Yjf"); }
	public static void initMopan(Context context) { init("Mopan"); }
	public static void showMopanOffers(Context context) { show(context, "Mopan"); }
	public static void showYMOffers(Context context) { show(context, "YM"); }
	public static void initYoumi(Context context) { init("Youmi"); }
	public static void showYoumiOffers(Context context) { show(context, "Youmi"); }
	public static void destroyYoumi(Context context) { destroy("Youmi"); }

	/**
	 * The MIDI name enters the set only here, because showMIDIOffers does not call init.
	 */
	public static void initMIDI(Context context) { init("MIDI"); }

	/** MIDI's wall is its own screen, MDWallActivity. */
	public static void showMIDIOffers(Context context) {
		Intent intent = new Intent(context, MDWallActivity.class);
		// The MIDI screen gets the user id under MyWallActivity's key but no network extra.
		intent.putExtra(MyWallActivity.EXTRA_USER_ID, USER_ID);
		context.startActivity(intent);
	}
}
