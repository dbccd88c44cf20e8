// Tapjoy ad service stand-in: a video's progress.
package com.tapjoy;

public interface TapjoyVideoNotifier {
	void videoStart();
	void videoError(int errorCode);
	void videoComplete();
}
