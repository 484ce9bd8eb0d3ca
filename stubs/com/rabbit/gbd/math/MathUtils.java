// Stand-in for the engine's math helpers: one shared random source.
package com.rabbit.gbd.math;

import java.util.Random;

public class MathUtils {
	public static final Random random = new Random();
}
