/*
 * Holds ad identifiers as string constants: banner, interstitial and rewarded-video unit IDs for
 * one ad network, and an app ID with banner and interstitial IDs for Amazon.
 */
package com.game.SkaterBoy;

public class AdConsf {


	public static final String BANNERAD = "YOUR APP ADMOB BANNER ID";
	public static final String INTERSTITIALAD = "YOUR APP ADMOB INTERSTITIAL ID";
	public static final String REWARDVIDEOAD = "YOUR APP ADMOB VIDEO ID";

	public static final String AMAZONAPPID = "YOUR APP AMAZON APPID";
	public static final String AMAZONBANNERID = "YOUR APP AMAZON BANNER ID";
	public static final String AMAZONINTERID = "YOUR APP AMAZON INTERSTITIAL ID";
}
