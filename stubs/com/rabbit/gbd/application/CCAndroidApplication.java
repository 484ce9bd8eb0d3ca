// Stand-in for the engine's Android host activity. It shows a plain layout and runs the frame
// loop on the main looper every 16 ms: the first frame creates the renderer, every frame draws
// and then finishes the canvas frame. Pause, resume and destroy reach the renderer and stop or
// start the loop.
package com.rabbit.gbd.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.graphics.g2d.CCFontCache;
import com.rabbit.gbd.surfaceview.CCUserRenderer;

public class CCAndroidApplication extends Activity {
	public static final long FRAME_MS = 16;
	private final Handler m_handler = new Handler(Looper.getMainLooper());
	private CCUserRenderer m_renderer;
	private FrameLayout m_layout;
	private int m_width, m_height;
	private boolean m_isCreated;
	private long m_lastFrame;

	private final Runnable m_frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (!m_isCreated) {
				m_isCreated = true;
				m_renderer.onCreate();
				m_renderer.onSurfaceChanged(null, m_width, m_height);
				m_lastFrame = now;
			}
			m_renderer.onDrawFrame();
			Gbd.canvas.finishFrame((now - m_lastFrame) / 1000f);
			m_lastFrame = now;
			m_handler.postDelayed(this, FRAME_MS);
		}
	};

	public void initialize(Activity activity, CCUserRenderer renderer, int width, int height, int a, int b, int c) {
		Gbd.app = this;
		Gbd.audio = new CCAudio();
		Gbd.canvas = new CCCanvas();
		Gbd.fontCache = new CCFontCache();
		m_renderer = renderer;
		m_width = width;
		m_height = height;
		m_layout = new FrameLayout(this);
		setContentView(m_layout);
		startLoop();
	}

	public ViewGroup getLayout() {
		return m_layout;
	}

	private void startLoop() {
		m_handler.removeCallbacks(m_frame);
		m_lastFrame = SystemClock.uptimeMillis();
		m_handler.post(m_frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_handler.removeCallbacks(m_frame);
		if (m_renderer != null) {
			m_renderer.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (m_renderer != null) {
			m_renderer.onResume();
			startLoop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		m_handler.removeCallbacks(m_frame);
		if (m_renderer != null) {
			m_renderer.onDestory();
		}
	}
}
