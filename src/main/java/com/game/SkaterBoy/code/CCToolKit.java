package com.game.SkaterBoy.code;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;

/**
 * Shared game state and helpers: random numbers, sin/cos in 16.16 fixed point, and numbers drawn
 * as digit sprites.
 */
public class CCToolKit {
	public static int m_lastOpenStage;
	public static boolean m_isRate;

	/** A random int from 0 to n - 1. */
	public static int Random(int n) {
		return MathUtils.random.nextInt(n);
	}

	/** sin of an angle in degrees, as 16.16. */
	public static int sinFloat(float degree) {
		return (int) (Math.sin(Math.toRadians(degree)) * 65536);
	}

	public static int cosFloat(float degree) {
		return (int) (Math.cos(Math.toRadians(degree)) * 65536);
	}

	/** sin of an angle in 16.16 degrees, as 16.16. */
	public static int sinFPINT(int degreeFP) {
		return sinFloat(degreeFP / 65536f);
	}

	public static int cosFPINT(int degreeFP) {
		return cosFloat(degreeFP / 65536f);
	}

	public static int FPINTMult(int a, int b) {
		return (int) (((long) a * b) >> 16);
	}

	/**
	 * Draws n with the digit sprites, its last digit at x and each digit before it gap to the
	 * left. At most len digits: a larger n shows all nines, a negative one 0. Align 1 pads with
	 * zeros to len digits.
	 */
	public static void showNum(int[] digits, int n, int x, int y, int gap, int len, int depth, int align) {
		int max = 1;
		for (int i = 0; i < len; i++) {
			max *= 10;
		}
		n = Math.max(0, Math.min(n, max - 1));
		int count = 0;
		do {
			Gbd.canvas.writeSprite(digits[n % 10], x - count * gap, y, depth);
			n /= 10;
			count++;
		} while (n > 0 || (align == 1 && count < len));
	}
}
