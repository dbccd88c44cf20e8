/*
 * Builds a CoronaActivity under Robolectric and takes it through create, start and resume, storing
 * the script path in the main.lua property that onCreate reads. run then drains the main looper so
 * work posted during startup runs before pause, stop and destroy.
 */
package br.com.draderex.tpnlibrary;

import android.os.Looper;

import com.ansca.corona.CoronaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the host's part, for the main.lua that -Dmain.lua names (the example by default).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() {
		ActivityController<CoronaActivity> activity = start(System.getProperty("main.lua", "example/main.lua"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		activity.pause().stop().destroy();
	}

	static ActivityController<CoronaActivity> start(String mainLua) {
		System.setProperty("main.lua", mainLua);
		return Robolectric.buildActivity(CoronaActivity.class).create().start().resume();
	}
}
