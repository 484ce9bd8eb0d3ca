// Stand-in for the engine's 2D canvas. It renders nothing: it opens the background texture by
// name, keeps each frame's sprites as a draw list ordered by depth, and runs the fades in frame
// time, calling the completion listener when one ends.
package com.rabbit.gbd.graphics.g2d;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CCCanvas {
	/** One sprite of the draw list. */
	public static class Sprite {
		public final int id, depth;
		public final float x, y;

		Sprite(int id, float x, float y, int depth) {
			this.id = id;
			this.x = x;
			this.y = y;
			this.depth = depth;
		}

		@Override
		public String toString() {
			return id + "@" + Math.round(x) + "," + Math.round(y);
		}
	}

	private final List<Sprite> m_drawing = new ArrayList<>();
	private List<Sprite> m_shown = Collections.emptyList();
	private String m_background;
	private OnActionCompleted m_listener;
	private CCActionType m_action;
	private float m_actionLeft;

	public void loadText(String name, int x, int y) {
		try (InputStream in = Gbd.app.getAssets().open(name)) {
			m_background = name;
		} catch (IOException e) {
			throw new IllegalArgumentException("texture not found: " + name, e);
		}
	}

	public void writeSprite(int id, float x, float y, int depth) {
		m_drawing.add(new Sprite(id, x, y, depth));
	}

	public void writeSprite(int id, float x, float y, int depth, float r, float g, float b, float a, float scaleX,
			float scaleY, float angle, boolean flipX, boolean flipY) {
		writeSprite(id, x, y, depth);
	}

	public void setCompletionListener(OnActionCompleted listener) {
		m_listener = listener;
	}

	public void startAction(CCActionType type, int mode, float seconds) {
		m_action = type;
		m_actionLeft = seconds;
	}

	/** Ends a frame of dt seconds: the draw list becomes what the frame shows, fades advance. */
	public void finishFrame(float dt) {
		m_drawing.sort(Comparator.comparingInt(s -> s.depth));
		m_shown = new ArrayList<>(m_drawing);
		m_drawing.clear();
		if (m_action == null) {
			return;
		}
		m_actionLeft -= dt;
		if (m_actionLeft > 0) {
			return;
		}
		CCActionType done = m_action;
		m_action = null;
		if (m_listener != null) {
			if (done == CCActionType.FadeOutToBlack) {
				m_listener.fadeOutCompleted();
			} else {
				m_listener.fadeInCompleted();
			}
		}
	}

	public List<Sprite> getShownSprites() {
		return m_shown;
	}

	public String getBackground() {
		return m_background;
	}

	public CCActionType getAction() {
		return m_action;
	}
}
