// Stand-in for the engine's renderer callback interface.
package com.rabbit.gbd.surfaceview;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public interface CCUserRenderer {
	void onCreate();

	void onDestory();

	void onDrawFrame();

	boolean onKeyDown(int keycode, KeyEvent event);

	boolean onKeyMultiple(int keycode, int repeatCount, KeyEvent event);

	boolean onKeyUp(int keycode, KeyEvent event);

	void onPause();

	void onResume();

	void onSurfaceChanged(GL10 gl, int width, int height);

	boolean onTouchEvent(MotionEvent event);
}
