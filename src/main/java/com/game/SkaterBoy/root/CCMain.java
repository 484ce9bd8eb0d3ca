/*
 * Owns the three screens and the shared touch and key input, and passes each platform callback to
 * the current screen. init loads the saved record and then opens the main menu. onDrawFrame
 * measures the time since the last frame with the uptime clock, caps it, and updates the current
 * screen with it.
 */
package com.game.SkaterBoy.root;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.SkaterBoy.Menu.CCMenuMain;
import com.game.SkaterBoy.Menu.CCMenuSelect;
import com.game.SkaterBoy.code.CCRecord;
import com.game.SkaterBoy.code.CCStageRun;

/**
 * Holds the screens and runs the current one each frame; keys, touches, pause and resume go to
 * it.
 */
public class CCMain {
	/** A frame never advances the game by more than 1/20 s. */
	public static final float defMaxFrameTime = 1.0f / 20;

	public static final CCTouchInput m_Input = new CCTouchInput();
	public static final CCKeyInput m_keyInput = new CCKeyInput();

	public final CCStageRun cStageRun;
	public final CCMenuMain cMenuMain;
	public final CCMenuSelect cMenuSelect;
	public CCObject m_nowObject;
	public long m_lastTime;

	public CCMain() {
		cStageRun = new CCStageRun(this);
		cMenuMain = new CCMenuMain(this);
		cMenuSelect = new CCMenuSelect(this);
	}

	public void init() {
		CCRecord.LoadRecord();
		cMenuMain.openMenu();
		setObject(cMenuMain);
	}

	public void setObject(CCObject object) {
		m_nowObject = object;
	}

	public void onDrawFrame() {
		long now = SystemClock.uptimeMillis();
		// The first frame has m_lastTime 0, so it advances by 0.
		float dt = m_lastTime == 0 ? 0 : (now - m_lastTime) / 1000f;
		m_lastTime = now;
		// For example, a 200 ms stall gives dt 0.2, which is cut to 0.05.
		if (dt > defMaxFrameTime) {
			dt = defMaxFrameTime;
		}
		if (m_nowObject != null) {
			m_nowObject.onUpdate(dt);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return m_nowObject != null && m_nowObject.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key-up is queued, whatever the screen, and screens read it later through
		// ReadKeyCode.
		m_keyInput.addKeyUp(keyCode);
		return m_nowObject != null && m_nowObject.onKeyUp(keyCode, event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return m_nowObject != null && m_nowObject.onTouchEvent(event);
	}

	public void onPause() {
		if (m_nowObject != null) {
			m_nowObject.onPause();
		}
	}

	public void onResume() {
		if (m_nowObject != null) {
			m_nowObject.onResume();
		}
	}
}
