/*
 * Checks the TPNTapJoy Lua module from end to end. Each test starts the activity on
 * src/test/resources/listener.lua and runs Lua chunks as dispatched tasks. It drains the main
 * looper so Tapjoy answers and events arrive in order, then compares the log global that the
 * script builds from received events.
 */
package br.com.draderex.tpnlibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ansca.corona.*;
import com.tapjoy.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class TPNTapJoyTest {

	/**
	 * Statics outlive a test, so the listeners and taskDispatcher are cleared; earlier modules
	 * then miss the next activity, and each test starts unloaded.
	 */
	@After
	public void forgetRuntime() throws Exception {
		((List<?>) field(CoronaEnvironment.class, "listeners").get(null)).clear();
		field(CoronaApplication.class, "taskDispatcher").set(null, null);
	}

	@Test
	public void startRegistersTheModulesRunsMainLuaThenResumesAndExits() {
		// Destroying a never-created activity sends onExiting with a null runtime before any load,
		// which must not throw.
		Robolectric.buildActivity(CoronaActivity.class).destroy();
		ActivityController<CoronaActivity> activity = start();
		// Exactly 17 globals start with TPN, TPNAppTracker among them, and no event reached the
		// log.
		lua("n = 0 for k in pairs(_G) do if k:find('^TPN') then n = n + 1 end end assert(n == 17 and TPNAppTracker and log == '')");
		activity.pause().resume().pause().stop().destroy();
	}

	@Test
	public void dispatchTaskDropsTasksBeforeLoadThenRunsThem() {
		CoronaApplication.dispatchTask(runtime -> fail());
		idle();
		assertEquals("Calling dispatch task before initializing", ShadowLog.getLogsForTag("TPLibrary").get(0).msg);
		start();
		check("");
	}

	@Test
	public void initQueuesCallsUntilConnectedAndDropsThemOnFailure() {
		start();
		// A one-argument init must raise. The empty app id fails the connect while draining, so
		// the queued cache logs one failed load and the later cache logs another.
		lua("assert(not pcall(TPNTapJoy.init, 'id')) TPNTapJoy.init('', 'key') TPNTapJoy.cacheInterstitial('menu') TPNTapJoy.setupIncentivizedVideo('b')");
		lua("TPNTapJoy.cacheInterstitial('menu') assert(not TPNTapJoy.hasOfferAvailable())");
		check("interstitialLoaded false; interstitialLoaded false; ");
	}

	@Test
	public void interstitialLoadsShowsOnceClosesAtOnceWhenNotReadyAndReportsFailures() throws Exception {
		start();
		// Showing a placement that is not ready closes at once; the drain then connects and loads
		// menu.
		lua("TPNTapJoy.init('id', 'key') TPNTapJoy.cacheInterstitial('menu') TPNTapJoy.showInterstitial('other')");
		// Reads the module's private Tapjoy event for menu and its callback, so failure answers
		// can be fired directly.
		TJEvent event = ((Map<String, TJEvent>) get(get(RuntimeEnvironment.getApplication(), "tpntj"), "events")).get("menu");
		TJEventCallback callback = (TJEventCallback) get(event, "callback");
		lua("assert(TPNTapJoy.hasInterstitialReady('menu')) TPNTapJoy.showInterstitial('menu') "
				+ "assert(not TPNTapJoy.hasInterstitialReady('menu'))");
		// These three direct answers add the last two failed loads; their events are queued ahead
		// of check's chunk.
		callback.sendEventFail(event, new TJError());
		callback.sendEventCompleted(event, false);
		callback.contentIsReady(event, 2);
		check("interstitialClosed; interstitialLoaded true menu; videoStarted; videoEnded; interstitialClosed; "
				+ "interstitialLoaded false; interstitialLoaded false; ");
	}

	@Test
	public void incentivizedVideoRewardsACompletedVideoAndLoadsTheNextOffer() {
		start();
		lua("TPNTapJoy.init('id', 'key') TPNTapJoy.showIncentivizedInterstitial()");
		lua("TPNTapJoy.setupIncentivizedVideo('bonus')");
		lua("assert(TPNTapJoy.hasOfferAvailable()) TPNTapJoy.showIncentivizedInterstitial() "
				+ "assert(not TPNTapJoy.hasOfferAvailable())");
		check("videoStarted; videoEnded; incentivizedInterstitialClosed true; ");
		lua("assert(TPNTapJoy.hasOfferAvailable())");
	}

	private static ActivityController<CoronaActivity> start() {
		return Start.start("src/test/resources/listener.lua");
	}

	private static void lua(String chunk) {
		boolean[] ran = {false};
		CoronaApplication.dispatchTask(runtime -> {
			runtime.getLuaState().load(chunk, "=test");
			runtime.getLuaState().call(0, 0);
			ran[0] = true;
		});
		idle();
		assertTrue(ran[0]);
	}

	private static void check(String log) {
		lua("assert(log == '" + log + "', log)");
	}

	private static void idle() {
		// Runs everything due, including work posted while draining, such as a load after a
		// connect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Object get(Object owner, String name) throws Exception {
		return field(owner.getClass(), name).get(owner);
	}

	private static Field field(Class<?> owner, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
