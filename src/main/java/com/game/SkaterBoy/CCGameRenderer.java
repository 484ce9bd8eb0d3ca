/*
 * Implements the engine's renderer callbacks by forwarding lifecycle, frame, key and touch events
 * to one CCMain kept in a public static field. The constructor creates that CCMain and seeds the
 * shared random generator, and onCreate then initialises it. The static helpers pass more-games,
 * rate and interstitial requests straight to the ad and utility controllers.
 */
package com.game.SkaterBoy;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.CCUtils;
import com.adControler.FyAdControler;
import com.game.SkaterBoy.root.CCMain;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCDebug;

import javax.microedition.khronos.opengles.GL10;

public class CCGameRenderer implements CCUserRenderer {

	public static CCMain cMain;

	public CCGameRenderer() {
		// Each new renderer replaces the shared static instance, and cMain stays null until one is
		// constructed.
		cMain = new CCMain();
		// Seeding from nanoTime gives a different random sequence on each launch.
		MathUtils.random.setSeed(System.nanoTime());
	} 

	public static void moreGames() {
		CCUtils.moreGames();
	}

	public static void rate() {
		CCUtils.rate();
	}

	public static void setInterstitialVisible(boolean isVisible) {

	}
	
	public static void showInterstialAdInGame()
	{
		FyAdControler.showInterstitialAd();
	}

	@Override
	public void onCreate() {
		cMain.init();
		
		CCDebug.SetDebugEn(false);
	}

	@Override
	public void onDestory() { 

	}

	@Override
	public void onDrawFrame() {
		try {

			cMain.onDrawFrame();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		return cMain.onKeyDown(keycode, event);
	}

	@Override
	public boolean onKeyMultiple(int keycode, int repeatCount, KeyEvent event) {
		// Repeated key events are always reported as not handled.
		return false;
	}

	@Override
	public boolean onKeyUp(int keycode, KeyEvent event) {
		return cMain.onKeyUp(keycode, event);
	}

	@Override
	public void onPause() {
		cMain.onPause();
	}

	@Override
	public void onResume() {
		cMain.onResume();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return cMain.onTouchEvent(event);
	}
}
