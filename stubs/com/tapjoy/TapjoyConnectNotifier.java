// Tapjoy ad service stand-in: how a connect request ends.
package com.tapjoy;

public interface TapjoyConnectNotifier {
	void connectSuccess();
	void connectFail();
}
