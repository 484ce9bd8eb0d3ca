// Stand-in for the ad library's helpers: "more games" and "rate" open the app store page with an
// ACTION_VIEW intent; statistics are only logged.
package com.adControler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.rabbit.gbd.Gbd;

public class CCUtils {
	private static void openStore(String uri) {
		Log.i("CCUtils", "store " + uri);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			Gbd.app.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.i("CCUtils", "no app store");
		}
	}

	public static void moreGames() {
		openStore("market://search?q=pub:" + Gbd.app.getPackageName());
	}

	public static void rate() {
		openStore("market://details?id=" + Gbd.app.getPackageName());
	}

	public static void sendStatistics(int n) {
		Log.i("CCUtils", "sendStatistics " + n);
	}
}
