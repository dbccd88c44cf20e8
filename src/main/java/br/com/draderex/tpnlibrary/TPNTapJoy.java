/*
 * Adapts the Tapjoy SDK to the library's interfaces for interstitials and incentivized videos.
 * init starts an asynchronous Tapjoy connect, and calls that need the SDK go through runAfterInit,
 * which queues them until the connect result arrives and posts them to the UI thread after that.
 * Interstitials are preloaded as one TJEvent per placement in the events map and are removed when
 * shown, while a single incentivized event is kept and recreated after each close. Results reach
 * Lua through the two wrappers added in addWrappers; the reward flag is set by the video notifier
 * and read when the incentivized content disappears.
 */
package br.com.draderex.tpnlibrary;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.tapjoy.TJError;
import com.tapjoy.TJEvent;
import com.tapjoy.TJEventCallback;
import com.tapjoy.TJEventRequest;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.ArrayList;
import java.util.HashMap;

public class TPNTapJoy extends TPNAdNetwork implements TPNInterstitialNetwork, TPNIncentivizedInterstitialNetwork{
	
	/**
	 * Only connectSuccess sets this. After connectFail, no request reaches Tapjoy; caches report a failed load.
	 */
	private boolean inited = false, connectFailed = false;
	/**
	 * Set by videoComplete, then read and reset when incentivized content closes, so each close
	 * reports whether the video finished.
	 */
	private boolean giveReward = false;
	/**
	 * Holds work requested before the connect result arrives; it is guarded by this object's lock
	 * together with the two flags.
	 */
	private ArrayList<Runnable> queuedRunnables = new ArrayList<Runnable>();
	
	private TJEvent incentivizedEvent;
	private IncentivizedInterstitialWrapper incentivizedInterstitialWrapper;
	private InterstitialWrapper interstitialWrapper;
	/**
	 * Preloaded interstitial events keyed by placement; caching the same placement again replaces
	 * the earlier entry.
	 */
	private HashMap<String, TJEvent> events = new HashMap<String, TJEvent>();
	@Override
	protected void init(LuaState L) {
		
		// The app id is Lua argument 1 and the secret key is Lua argument 2.
		final String appId = L.checkString(1);
		final String secretKey = L.checkString(2);
		TapjoyConnect.requestTapjoyConnect(CoronaEnvironment.getCoronaActivity(), appId, secretKey, null,
				new TapjoyConnectNotifier() {
			
			@Override
			public void connectSuccess() {
				TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {
					
					@Override
					public void viewWillOpen(int type) {}
					
					@Override
					public void viewWillClose(int type) {}
					
					// view type 3 is the video view
					@Override
					public void viewDidOpen(int type) {
						if(type == 3)
							notifyVideoStarted();
					}
					
					@Override
					public void viewDidClose(int type) {
						if(type == 3)
							notifyVideoEnded();
					}
				});
				TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new TapjoyVideoNotifier() {
					
					@Override
					public void videoStart() {}
					
					@Override
					public void videoError(int errorCode) {}
					
					@Override
					public void videoComplete() {
						giveReward = true;
					}
				});
				// Setting inited and draining the queue under the lock that runAfterInit also
				// takes means a request can't be queued after the drain and then left unrun.
				// Queued runnables run inline on the notifier's thread and are not posted to the
				// UI thread.
				synchronized(TPNTapJoy.this){
					inited = true;
					for(Runnable r : queuedRunnables){
						r.run();
					}
					queuedRunnables.clear();
				}
			}
			
			@Override
			public void connectFail() {
				synchronized(TPNTapJoy.this){
					connectFailed = true;
					// Queued work still runs here, so each request can see connectFailed and
					// report a failure instead of waiting for a connect that won't come.
					queuedRunnables.forEach(Runnable::run);
				}
			}
		});
	}
	
	private synchronized void runAfterInit(Runnable r){
		// Once either outcome is known, the runnable is posted to the UI thread rather than run
		// inline.
		if(inited || connectFailed){
			CoronaApplication.runOnUiThread(r);
		}else{
			queuedRunnables.add(r);
		}
	}
	
	/**
	 * Replaces the single incentivized event; enablePreload plus send asks Tapjoy to fetch content
	 * so that isContentReady can later turn true.
	 */
	private void createIncentivizedEvent(final String placement){
		incentivizedEvent = new TJEvent(CoronaEnvironment.getCoronaActivity(), placement, new TJEventCallback() {
			
			@Override
			public void sendEventFail(TJEvent event, TJError error) {
			}
			
			@Override
			public void sendEventCompleted(TJEvent event, boolean contentAvailable) {
			}
			
			@Override
			public void contentIsReady(TJEvent event, int status){
			}
			
			@Override
			public void didRequestAction(TJEvent event, TJEventRequest request) {
				// Any action the content requests is acknowledged at once without being acted on.
				request.callback.completed();
			}
			
			@Override
			public void contentDidShow(TJEvent event) {
			}
			
			@Override
			public void contentDidDisappear(TJEvent event) {
				incentivizedInterstitialWrapper.notifyIncentivizedInterstitialClosed(giveReward);
				giveReward = false;
				// A fresh event for the same placement is created so the next incentivized show
				// has preloaded content.
				createIncentivizedEvent(event.getName());
			}
		});
		incentivizedEvent.enablePreload(true);
		incentivizedEvent.send();
	}
	@Override
	public void showIncentivizedInterstitial(LuaState L) {
		// When no content is ready this does nothing, and Lua gets no callback.
		if(hasOfferAvailable()){
			incentivizedEvent.showContent();
		}
	}

	@Override
	public boolean hasOfferAvailable() {
		return incentivizedEvent != null && incentivizedEvent.isContentReady();
	}

	@Override
	public void setupIncentivizedVideo(LuaState L) {
		final String placement = L.checkString(1);
		runAfterInit(new Runnable() {
			
			@Override
			public void run() {
				// After a failed connect no event is created, so hasOfferAvailable stays false.
				if(!connectFailed)
					createIncentivizedEvent(placement);
			}
		});
	}
	
	@Override
	public void showInterstitial(LuaState L) {
		// If nothing is ready for the placement, a close is reported at once so Lua isn't left
		// waiting for a show that won't happen.
		if(hasInterstitialReady(L)){
			String placement = L.checkString(1);
			// The event is removed before it is shown, so the placement must be cached again
			// before the next show.
			TJEvent e = events.remove(placement);
			e.showContent();
		}else{
			interstitialWrapper.notifyInterstitialClosed();
		}
	}

	@Override
	public void cacheInterstitial(LuaState L) {
		final String placement = L.checkString(1);
		runAfterInit(new Runnable() {
			
			@Override
			public void run() {
				if(connectFailed){
					interstitialWrapper.notifyInterstitialLoaded(false);
					return;
				}
				TJEvent e = new TJEvent(CoronaEnvironment.getCoronaActivity(), placement, new TJEventCallback() {
					
					@Override
					public void sendEventFail(TJEvent event, TJError error) {
						interstitialWrapper.notifyInterstitialLoaded(false);
					}
					
					@Override
					public void sendEventCompleted(TJEvent event, boolean contentAvailable) {
						// Only the no-content case is reported here; a successful load is reported
						// from contentIsReady.
						if(!contentAvailable)
							interstitialWrapper.notifyInterstitialLoaded(false);
					}
					
					@Override
					public void didRequestAction(TJEvent event, TJEventRequest request) {
						request.callback.completed();
					}
					
					@Override
					public void contentIsReady(TJEvent event, int status) {
						// Only status 1 reports a load, and it passes the placement name; other
						// statuses report nothing.
						if(status == 1)
							interstitialWrapper.notifyInterstitialLoaded(true, event.getName());
					}
					
					@Override
					public void contentDidShow(TJEvent event) {}
					
					@Override
					public void contentDidDisappear(TJEvent event) {
						interstitialWrapper.notifyInterstitialClosed();
					}
				});
				e.enablePreload(true);
				e.send();
				// The event is stored at request time, before its content is ready, which is why
				// hasInterstitialReady also checks isContentReady.
				events.put(placement,e);
			}
		});
	}

	@Override
	public boolean hasInterstitialReady(LuaState L) {
		String placement = L.checkString(1);
		TJEvent e = events.get(placement);
		return e != null && e.isContentReady();
	}

	@Override
	protected void addWrappers() {
		// The fields keep references to the wrappers so the callbacks can notify them; they stay
		// null until addWrappers runs.
		wrappers.add(interstitialWrapper = new InterstitialWrapper(this));
		wrappers.add(incentivizedInterstitialWrapper = new IncentivizedInterstitialWrapper(this));
	}
}
