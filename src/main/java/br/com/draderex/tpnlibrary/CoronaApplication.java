/*
 * Boots the Lua-facing plugin layer: on app creation it registers a runtime listener, and when the
 * Corona runtime loads, the listener creates one instance of each TPN module and registers it into
 * that runtime's Lua state under a module name. The listener also stores a task dispatcher in a
 * static field, so any code can send work to the Lua runtime through dispatchTask, but only after
 * onLoaded has run. Resume and exit events are passed on to a few of the module instances kept in
 * the fields.
 */
package br.com.draderex.tpnlibrary;

import android.app.Application;
import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;

public class CoronaApplication extends Application {

    /**
     * Static so dispatchTask can reach it without an instance; it stays null until onLoaded
     * assigns it.
     */
    private static CoronaRuntimeTaskDispatcher taskDispatcher;
    
    /**
     * Modules are kept in fields so the resume and exit callbacks reach the same objects that were
     * registered with Lua.
     */
    private TPNChartboost tpcc;
	private TPNPlayhaven tpph;
	private TPNMoPub tpmp;
	private TPNNativeInfo tpni;
	private TPNVungle tpvg;
	private TPNSmaato tpnsm;
	private TPNMMedia tpnmm;
	private TPNGooglePlus tpgp1;
	private TPNAppLovin tpnal;
	private TPNInMobi tpinmobi;
	private TPNRootCheck tprc;
	private TPNGoogleAnalytics tpnga;
	private TPNAdXFactory tpnadxfactory;
	private TPNMobileCore tpnmc;
	private TPNTagsManager tpntm;
	private TPNAppsFlyer tpnappsflyer;
	private TPNTapJoy tpntj;
	
	@Override
    public void onCreate() {
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
    }

    /**
     * A task sent before the runtime has loaded is dropped after an error log, not queued for
     * later.
     */
    public static void dispatchTask(CoronaRuntimeTask task){
        if(taskDispatcher != null){
            taskDispatcher.send(task);
        }else{
            Log.e("TPLibrary", "Calling dispatch task before initializing");
        }
    }

    /**
     * Posts r to the current Corona activity's UI thread, so a Corona activity must exist when
     * this is called.
     */
    public static void runOnUiThread(Runnable r){
        CoronaEnvironment.getCoronaActivity().runOnUiThread(r);
    }

    private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {

        @Override
        public void onLoaded(CoronaRuntime coronaRuntime) {
            taskDispatcher = new CoronaRuntimeTaskDispatcher(coronaRuntime);
            
            LuaState L = coronaRuntime.getLuaState();
            
            // Each module is built and registered into the same Lua state; the string is the name
            // Lua code uses to reach that module.
            tpcc = new TPNChartboost();
            tpcc.registerModule("TPNChartboost", L);
            tpph = new TPNPlayhaven();
            tpph.registerModule("TPNPlayhaven", L);
            tpmp = new TPNMoPub();
            tpmp.registerModule("TPNMoPub", L);
            tpni = new TPNNativeInfo();
            tpni.registerModule("TPNNativeInfo", L);
            tpvg = new TPNVungle();
            tpvg.registerModule("TPNVungle", L);
            tpnsm = new TPNSmaato();
            tpnsm.registerModule("TPNSmaato", L);
            tpnmm = new TPNMMedia();
            tpnmm.registerModule("TPNMMedia", L);
            tpgp1 = new TPNGooglePlus();
            tpgp1.registerModule("TPNGooglePlus", L);
            tpnal = new TPNAppLovin();
            tpnal.registerModule("TPNAppLovin", L);
            tpinmobi = new TPNInMobi();
            tpinmobi.registerModule("TPNInMobi", L);
            tprc = new TPNRootCheck();
            tprc.registerModule("TPNRootCheck", L);
            tpnga = new TPNGoogleAnalytics();
            tpnga.registerModule("TPNGoogleAnalytics", L);
            tpnadxfactory = new TPNAdXFactory();
            tpnadxfactory.registerModule("TPNAdXFactory", L);
            tpnmc = new TPNMobileCore();
            tpnmc.registerModule("TPNMobileCore", L);
            tpntm  = new TPNTagsManager();
            tpntm.registerModule("TPNTagsManager", L);
            tpnappsflyer = new TPNAppsFlyer();
            // The Lua name here differs from the class name, so Lua code reaches this module as
            // TPNAppTracker.
            tpnappsflyer.registerModule("TPNAppTracker", L);
            tpntj = new TPNTapJoy();
            tpntj.registerModule("TPNTapJoy", L);
        }

        @Override
        public void onStarted(CoronaRuntime coronaRuntime) {
        }

        @Override
        public void onSuspended(CoronaRuntime coronaRuntime) {
        }

        @Override
        public void onResumed(CoronaRuntime coronaRuntime) {
        	// On each resume the Chartboost module is handed the current Corona activity, and the
        	// +1 button is refreshed.
        	tpcc.updateInstance(CoronaEnvironment.getCoronaActivity());
        	tpgp1.updatePlusOneButton();
        }

        @Override
        public void onExiting(CoronaRuntime coronaRuntime) {
			// The null checks cover the runtime exiting before onLoaded has created the modules.
			if(tpmp != null)
				tpmp.destroy();
			if(tpcc != null){
				tpcc.onStop();
				tpcc.onDestroy();
			}
			if(tpph != null)
				tpph.stop();
        }
    }
}
