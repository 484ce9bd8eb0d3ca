package com.game.SkaterBoy.root;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A screen that CCMain runs: it gets the frames, keys, touches, pause and resume while it is the
 * current object.
 */
public interface CCObject {
	void onPause();

	void onResume();

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);

	boolean onTouchEvent(MotionEvent event);

	void onUpdate(float dt);
}
