// Stand-in for the ad library: there is no ad network here, so no banner or interstitial is ever
// received; every call is only logged.
package com.adControler;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class FyAdControler {
	private static void log(String call) {
		Log.i("FyAdControler", call);
	}

	public static void init(Activity activity, ViewGroup layout) {
		log("init");
	}

	public static void onStart() {
		log("onStart");
	}

	public static void onResume() {
		log("onResume");
	}

	public static void onPause() {
		log("onPause");
	}

	public static void onStop() {
		log("onStop");
	}

	public static void onDestroy() {
		log("onDestroy");
	}

	public static void hiddenBanner() {
		log("hiddenBanner");
	}

	public static void showBannerTop() {
		log("showBannerTop");
	}

	public static void showBannerRightTop() {
		log("showBannerRightTop");
	}

	public static void showInterstitialAd() {
		log("showInterstitialAd");
	}

	public static boolean isBannerReceived() {
		return false;
	}
}
