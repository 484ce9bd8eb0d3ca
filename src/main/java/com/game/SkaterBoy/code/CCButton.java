package com.game.SkaterBoy.code;

import com.rabbit.gbd.Gbd;

/**
 * A screen button: its touch area, its sprites (normal, pressed, off) chosen by actFlag (-1 hides
 * it), the pressed highlight actFlagBuf, and a press that is kept for a while.
 */
public class CCButton {
	public int x, y, width, height, showOX, showOY;
	public final int[] actName = new int[3];
	public int actFlag;
	public int actFlagBuf;
	public int actDepth;
	public int fingerId = -1;
	/** 1 while pressed, 2 once released over the button. */
	public int chickFlag;
	public boolean m_isPress;
	public float m_pressTime;

	public void setBtn(int normal, int pressed, int off, int flag) {
		actName[0] = normal;
		actName[1] = pressed;
		actName[2] = off;
		actFlag = flag;
		actFlagBuf = 0;
		chickFlag = 0;
		fingerId = -1;
	}

	public void setPosition(int x, int y, int width, int height, int showOX, int showOY) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.showOX = showOX;
		this.showOY = showOY;
	}

	public boolean isTouch(int tx, int ty, int ox, int oy) {
		int left = x + ox;
		int top = y + oy;
		return tx >= left && tx < left + width && ty >= top && ty < top + height;
	}

	public void show() {
		if (actFlag != -1) {
			Gbd.canvas.writeSprite(actName[actFlag], x + showOX, y + showOY, actDepth);
		}
	}

	public void showWithRun() {
		if (actFlag != -1) {
			Gbd.canvas.writeSprite(actName[actFlagBuf == 1 ? 1 : actFlag], x + showOX, y + showOY, actDepth);
		}
	}

	/**
	 * touchType 0 down, 1 move, 2 up. Returns the touch type when it is over the button, else -1;
	 * a release over a pressed button sets chickFlag to 2.
	 */
	public int run(int touchType, int tx, int ty) {
		boolean over = actFlag != -1 && isTouch(tx, ty, 0, 0);
		switch (touchType) {
		case 0:
			chickFlag = over ? 1 : 0;
			break;
		case 1:
			if (!over) {
				chickFlag = 0;
			}
			break;
		case 2:
			chickFlag = over && chickFlag == 1 ? 2 : 0;
			break;
		default:
			return -1;
		}
		actFlagBuf = chickFlag == 1 ? 1 : 0;
		return over ? touchType : -1;
	}

	public void setPress(float seconds) {
		m_isPress = true;
		m_pressTime = seconds;
	}

	public void runPressDuration(float dt) {
		if (m_isPress) {
			m_pressTime -= dt;
			if (m_pressTime <= 0) {
				clrPress();
			}
		}
	}

	public void clrPress() {
		m_isPress = false;
		m_pressTime = 0;
	}
}
