// Stand-in for the 2D engine's global handles: the running application, audio, canvas and font
// cache. CCAndroidApplication.initialize fills them.
package com.rabbit.gbd;

import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.graphics.g2d.CCFontCache;

public class Gbd {
	public static CCAndroidApplication app;
	public static CCAudio audio = new CCAudio();
	public static CCCanvas canvas = new CCCanvas();
	public static CCFontCache fontCache = new CCFontCache();
}
