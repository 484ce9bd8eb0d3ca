package com.game.SkaterBoy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCPlayer;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.script.CCPieceAttrScript;
import com.game.SkaterBoy.script.CCSpecialPieceCell;
import com.game.SkaterBoy.script.CCStageScript;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/**
 * Runs the game's activity under Robolectric as a player would: frames on the main looper,
 * touches in game coordinates, keys, the lifecycle, and what the last frame showed.
 */
public class GameHarness {
	public ActivityController<main> controller;
	public main activity;
	public boolean exited;
	private final Map<Integer, float[]> fingers = new TreeMap<>();
	private long downTime;

	public GameHarness() {
		// the main menu's back key ends the process: note it instead; the test runner may exit
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
					if (e.getClassName().startsWith("com.game.SkaterBoy.Menu.")) {
						exited = true;
						throw new SecurityException("exit " + status);
					}
				}
			}
		});
	}

	public GameHarness launch() {
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		frames(2);
		return this;
	}

	public void relaunch() {
		controller.pause().stop().destroy();
		launch();
	}

	public CCMain game() {
		return CCGameRenderer.cMain;
	}

	public CCStageRun stage() {
		return game().cStageRun;
	}

	public CCPlayer player() {
		return stage().m_player;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	public void waitSeconds(double seconds) {
		frames((int) Math.round(seconds * 60));
	}

	private void touch(int action, int finger) {
		int n = fingers.size();
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		int i = 0;
		int index = 0;
		for (Map.Entry<Integer, float[]> e : fingers.entrySet()) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = e.getKey();
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = e.getValue()[0];
			coords[i].y = e.getValue()[1];
			if (e.getKey() == finger) {
				index = i;
			}
			i++;
		}
		if ((action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)) {
			action |= index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1,
				1, 0, 0, 0, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	public void down(int x, int y, int finger) {
		if (fingers.isEmpty()) {
			downTime = SystemClock.uptimeMillis();
		}
		fingers.put(finger, new float[] { x, y });
		touch(fingers.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, finger);
	}

	public void move(int x, int y, int finger) {
		fingers.put(finger, new float[] { x, y });
		touch(MotionEvent.ACTION_MOVE, finger);
	}

	public void up(int x, int y, int finger) {
		fingers.put(finger, new float[] { x, y });
		touch(fingers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, finger);
		fingers.remove(finger);
	}

	/** A finger down for two frames, then up, then two frames. */
	public void tap(int x, int y) {
		down(x, y, 0);
		frames(2);
		up(x, y, 0);
		frames(2);
	}

	/** Drags finger 0 from (x0, y) to (x1, y) in steps, a frame each. */
	public void drag(int x0, int x1, int y, int steps) {
		down(x0, y, 0);
		frames(1);
		for (int i = 1; i <= steps; i++) {
			move(x0 + (x1 - x0) * i / steps, y, 0);
			frames(1);
		}
		up(x1, y, 0);
		frames(1);
	}

	/** Runs frames until the condition holds, at most the time given. */
	public void waitUntil(double maxSeconds, BooleanSupplier until) {
		for (int frame = 0; frame < maxSeconds * 60 && !until.getAsBoolean(); frame++) {
			frames(1);
		}
	}

	/** A finger down for one frame on (x, y), then up. */
	public void press(int x, int y, int finger) {
		down(x, y, finger);
		frames(1);
		up(x, y, finger);
	}

	/** Makes the screen current and lets its fade-in end. */
	public void setObjectAndSettle(com.game.SkaterBoy.root.CCObject object) {
		game().setObject(object);
		waitSeconds(0.5);
	}

	/** Opens a stage as the stage page does. */
	public void openStage(int stage) {
		stage().initStageFirst(stage);
		game().setObject(stage());
		waitSeconds(0.6);
	}

	/** Whether no road but deadly floor lies at x near height y. */
	private static boolean isGap(int[][] path, int x, int y) {
		for (int[] piece : path) {
			int surface = CCPieceAttrScript.readPath(piece[0], piece[1], piece[2], x);
			if (surface != -1 && CCPieceAttrScript.m_readRes.m_attrPtr[1] == 0 && Math.abs((surface >> 16) - y) < 100) {
				return false;
			}
		}
		return true;
	}

	/** Whether the road at x, dx ahead, stands higher than a ramp would take it. */
	private static boolean isStep(int[][] path, int x, int y, int dx) {
		for (int[] piece : path) {
			int surface = CCPieceAttrScript.readPath(piece[0], piece[1], piece[2], x);
			if (surface != -1 && (surface >> 16) < y - dx / 4 - 6) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rides the current stage as a careful player: closes the help, pushes on the road, jumps over
	 * gaps, steps and obstacles a little ahead, and answers the tutorial's grind pause; stops when
	 * the stage ends or after the time given.
	 */
	public void ride(double maxSeconds) {
		ride(maxSeconds, () -> false);
	}

	/** Rides as above until the condition holds. */
	public void ride(double maxSeconds, BooleanSupplier until) {
		int pushWait = 0;
		for (int frame = 0; frame < maxSeconds * 60; frame++) {
			CCPlayer p = player();
			if (stage().m_resultMenu.m_isAlive || p.m_flag == CCPlayer.defDead || p.m_flag == CCPlayer.defPass
					|| until.getAsBoolean()) {
				return;
			}
			if (stage().m_help.m_isBigHelpAlive) {
				press(267, 160, 0);
				continue;
			}
			if (stage().m_help.m_landGrindPause) {
				press(414, 240, 1);
				continue;
			}
			int[][] path = CCStageScript.m_pathAll[stage().m_stage];
			int ahead = Math.max(20, (int) (0.15f * (p.m_SlipSpeedFP >> 16)));
			boolean danger = isGap(path, p.m_x + ahead, p.m_y) || isStep(path, p.m_x + ahead, p.m_y, ahead);
			for (CCSpecialPieceCell cell : stage().m_map.m_specialPieceMap.m_cellQueue) {
				int dx = cell.m_x - (p.m_x + 18);
				danger |= cell.m_type == CCSpecialPieceCell.defType_Obstacle && dx >= 0 && dx <= ahead;
			}
			pushWait--;
			if (!p.m_isAir && p.m_flag != CCPlayer.defStay && danger) {
				press(414, 240, 1);
			} else if (!p.m_isAir && pushWait <= 0 && p.m_SlipSpeedFP < (380 << 16)) {
				pushWait = 15;
				press(120, 240, 0);
			} else {
				frames(1);
			}
		}
	}

	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	public List<CCCanvas.Sprite> sprites() {
		return Gbd.canvas.getShownSprites();
	}

	public boolean shows(int id) {
		for (CCCanvas.Sprite s : sprites()) {
			if (s.id == id) {
				return true;
			}
		}
		return false;
	}

	public boolean showsAny(int[] ids) {
		for (int id : ids) {
			if (shows(id)) {
				return true;
			}
		}
		return false;
	}

	/** The store pages the game opened since the last call. */
	public List<String> storePages() {
		List<String> pages = new ArrayList<>();
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			pages.add(intent.getDataString());
		}
		return pages;
	}

	public String screen() {
		StringBuilder sb = new StringBuilder();
		Object now = game().m_nowObject;
		sb.append("screen: ").append(now == null ? "none" : now.getClass().getSimpleName());
		sb.append("  background: ").append(Gbd.canvas.getBackground());
		sb.append("  fade: ").append(Gbd.canvas.getAction() == null ? "none" : Gbd.canvas.getAction());
		sb.append("\nmusic: ").append(Gbd.audio.getMusicEnable() ? "on" : "off").append(" track ")
				.append(Gbd.audio.getMusic());
		sb.append("  sound: ").append(Gbd.audio.getSoundEnable() ? "on" : "off");
		for (int c = 0; c < Gbd.audio.getChannelNum(); c++) {
			if (Gbd.audio.getSound(c) != -1) {
				sb.append("  ch").append(c).append('=').append(Gbd.audio.getSound(c));
				if (Gbd.audio.isSoundLoop(c)) {
					sb.append(" loop x").append(String.format("%.2f", Gbd.audio.getSoundRate(c)));
				}
			}
		}
		if (now == stage()) {
			CCPlayer p = player();
			sb.append("\nstage: ").append(stage().m_stage).append("  player x ").append(p.m_x).append(" y ")
					.append(p.m_y).append(" state ").append(p.m_flag).append("  lives ").append(p.m_lifeNum)
					.append("  score ").append(stage().m_gameInf.m_score + stage().m_gameInf.m_scoreBuf)
					.append("  cups ").append(stage().m_gameInf.m_cupNum + stage().m_gameInf.m_cupNumBuf)
					.append("  continues ").append(CCMakeEatContinue.m_getNum);
		}
		sb.append("\nsprites:");
		for (CCCanvas.Sprite s : sprites()) {
			sb.append(' ').append(s);
		}
		return sb.toString();
	}
}
