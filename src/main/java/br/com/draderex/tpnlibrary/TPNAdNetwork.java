/*
 * Publishes a network's features to Lua as one global table. registerModule lets a subclass fill
 * wrappers, binds init, setListener and each wrapper's functions into a new table, then sets that
 * table under the given name. setListener keeps its first argument in the registry. Every notify
 * call goes through sendEvent, which hands CoronaApplication.dispatchTask a task that calls that
 * function with one event table. Wrappers are inner classes, so they send through their own
 * module's listener.
 */
package br.com.draderex.tpnlibrary;

import com.naef.jnlua.LuaState;

import java.util.ArrayList;
import java.util.List;

/**
 * A Lua module: init, setListener and the wrappers' functions. Events reach the listener as tables.
 */
public abstract class TPNAdNetwork {

	/**
	 * Filled by addWrappers before binding; a later wrapper that sets a field name already used
	 * replaces the earlier function.
	 */
	protected List<NetworkWrapper> wrappers = new ArrayList<NetworkWrapper>();
	// 0 while no listener is set
	private int listener;

	protected void init(LuaState L) {}

	protected void addWrappers() {}

	/**
	 * The module table stays on the stack through every setField(-2, ...), which pops only the
	 * function above it, until setGlobal pops the table.
	 */
	public void registerModule(String name, LuaState L) {
		addWrappers();
		L.newTable();
		L.pushJavaFunction(l -> {
			init(l);
			return 0;
		});
		L.setField(-2, "init");
		L.pushJavaFunction(l -> {
			// ref pops the top value, so the first argument is copied up first; any further
			// arguments are ignored.
			l.pushValue(1);
			listener = l.ref(LuaState.REGISTRYINDEX);
			return 0;
		});
		L.setField(-2, "setListener");
		for(NetworkWrapper w : wrappers)
			w.addFunctions(L);
		L.setGlobal(name);
	}

	public void notifyVideoStarted() {
		sendEvent("videoStarted");
	}

	public void notifyVideoEnded() {
		sendEvent("videoEnded");
	}

	// fields: keys, each followed by its value
	void sendEvent(String name, Object... fields) {
		CoronaApplication.dispatchTask(runtime -> {
			if(listener == 0)
				return;
			LuaState L = runtime.getLuaState();
			L.rawGet(LuaState.REGISTRYINDEX, listener);
			L.newTable();
			L.pushJavaObject(name);
			L.setField(-2, "name");
			// Example: sendEvent("interstitialLoaded", "success", true, "placement", "menu") gives
			// {name="interstitialLoaded", success=true, placement="menu"}; a field called name
			// overwrites the event name, and an odd count throws ArrayIndexOutOfBoundsException.
			for(int i = 0; i < fields.length; i += 2){
				L.pushJavaObject(fields[i + 1]);
				L.setField(-2, (String) fields[i]);
			}
			L.call(1, 0);
		});
	}

	abstract class NetworkWrapper {
		// Sets the functions into the module's table, on top of the stack.
		abstract void addFunctions(LuaState L);
	}

	public class InterstitialWrapper extends NetworkWrapper {

		private final TPNInterstitialNetwork network;

		public InterstitialWrapper(TPNInterstitialNetwork network) {
			this.network = network;
		}

		@Override
		void addFunctions(LuaState L) {
			L.pushJavaFunction(l -> {
				network.cacheInterstitial(l);
				return 0;
			});
			L.setField(-2, "cacheInterstitial");
			L.pushJavaFunction(l -> {
				network.showInterstitial(l);
				return 0;
			});
			L.setField(-2, "showInterstitial");
			L.pushJavaFunction(l -> {
				l.pushBoolean(network.hasInterstitialReady(l));
				return 1;
			});
			L.setField(-2, "hasInterstitialReady");
		}

		public void notifyInterstitialLoaded(boolean success) {
			sendEvent("interstitialLoaded", "success", success);
		}

		public void notifyInterstitialLoaded(boolean success, String placement) {
			sendEvent("interstitialLoaded", "success", success, "placement", placement);
		}

		public void notifyInterstitialClosed() {
			sendEvent("interstitialClosed");
		}
	}

	public class IncentivizedInterstitialWrapper extends NetworkWrapper {

		private final TPNIncentivizedInterstitialNetwork network;

		public IncentivizedInterstitialWrapper(TPNIncentivizedInterstitialNetwork network) {
			this.network = network;
		}

		@Override
		void addFunctions(LuaState L) {
			L.pushJavaFunction(l -> {
				network.setupIncentivizedVideo(l);
				return 0;
			});
			L.setField(-2, "setupIncentivizedVideo");
			L.pushJavaFunction(l -> {
				network.showIncentivizedInterstitial(l);
				return 0;
			});
			L.setField(-2, "showIncentivizedInterstitial");
			L.pushJavaFunction(l -> {
				l.pushBoolean(network.hasOfferAvailable());
				return 1;
			});
			L.setField(-2, "hasOfferAvailable");
		}

		public void notifyIncentivizedInterstitialClosed(boolean reward) {
			sendEvent("incentivizedInterstitialClosed", "reward", reward);
		}
	}
}
