// Stand-in for the engine's debug switch.
package com.rabbit.gbd.utils;

public class CCDebug {
	public static boolean m_isDebug;

	public static void SetDebugEn(boolean enable) {
		m_isDebug = enable;
	}
}
