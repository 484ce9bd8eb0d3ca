/*
 * Acts as the Android activity that starts the game. It builds the renderer and passes it to the
 * engine's initialize call with fixed setup values, then sets up audio, the font cache and the ad
 * controller on the engine's layout. Activity lifecycle callbacks are forwarded to the ad
 * controller. Key events go to the renderer first, and touch events go only to the renderer.
 */
package com.game.SkaterBoy;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.adControler.FyAdControler;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.application.CCAndroidApplication;

public class main extends CCAndroidApplication {

	public CCGameRenderer mUserRenderer;

	public void FullScreen(boolean b) {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		if (b) {
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		getWindow().setAttributes(attrs);
		// FLAG_LAYOUT_NO_LIMITS is added on every call, whichever way fullscreen is switched.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mUserRenderer = new CCGameRenderer();

		initialize(this, mUserRenderer, 534, 320, 1, 1024, 2048);

		Gbd.audio.init(1, 8, 45);

		// 初始化字体资源，主要字体数量，默认字符数量，缓冲字符数量
		Gbd.fontCache.init(2000, 4, 50);

		FyAdControler.init(this, ((CCAndroidApplication) Gbd.app).getLayout());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		FyAdControler.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {

		if (mUserRenderer != null) {
			// A key the renderer reports as unhandled returns false at once and skips the
			// activity's default handling. Only keys the renderer handled reach super.
			if (mUserRenderer.onKeyDown(keycode, event) == false) {
				return false;
			}
		}
		return super.onKeyDown(keycode, event);
	}

	@Override
	public boolean onKeyUp(int keycode, KeyEvent event) {

		if (mUserRenderer != null) {
			if (mUserRenderer.onKeyUp(keycode, event) == false) {
				return false;
			}
		}
		return super.onKeyUp(keycode, event);

	}

	@Override
	public void onPause() {

		// The ad controller is paused before the engine and resumed before it as well.
		FyAdControler.onPause();

		super.onPause();

	}

	@Override
	public void onResume() {

		FyAdControler.onResume();

		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();

		FyAdControler.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

		FyAdControler.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUserRenderer.onTouchEvent(event);
	}
}
