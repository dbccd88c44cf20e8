// Tapjoy ad service stand-in: answers on the main looper, later, as the service does.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Any non-empty app ID and secret key connect successfully here, answered later on the main
 * looper; flags are ignored.
 */
public class TapjoyConnect {
	private static final TapjoyConnect instance = new TapjoyConnect();
	TapjoyViewNotifier viewNotifier;
	TapjoyVideoNotifier videoNotifier;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey, Object flags,
			TapjoyConnectNotifier notifier) {
		post(() -> {
			if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretKey)) {
				notifier.connectFail();
				return;
			}
			notifier.connectSuccess();
		});
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
		videoNotifier = notifier;
	}

	static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
