// Tapjoy ad service stand-in: a placement's content, always preloaded, played as a video.
package com.tapjoy;

import android.content.Context;

/**
 * Imitates an event that never fails: send reports ready content, and showContent replays a
 * finished video's callbacks.
 */
public class TJEvent {
	private final String name;
	private final TJEventCallback callback;
	private boolean contentReady;

	public TJEvent(Context context, String name, TJEventCallback callback) {
		this.name = name;
		this.callback = callback;
	}

	public String getName() {
		return name;
	}

	public void enablePreload(boolean preload) {}

	public void send() {
		TapjoyConnect.post(() -> {
			callback.sendEventCompleted(this, true);
			contentReady = true;
			callback.contentIsReady(this, 1);
		});
	}

	public boolean isContentReady() {
		return contentReady;
	}

	public void showContent() {
		contentReady = false;
		TapjoyConnect.post(() -> {
			TapjoyConnect connect = TapjoyConnect.getTapjoyConnectInstance();
			callback.contentDidShow(this);
			connect.viewNotifier.viewDidOpen(3);
			connect.videoNotifier.videoComplete();
			connect.viewNotifier.viewDidClose(3);
			callback.contentDidDisappear(this);
		});
	}
}
