// Tapjoy ad service stand-in: what a TJEvent answers.
package com.tapjoy;

public interface TJEventCallback {
	void sendEventFail(TJEvent event, TJError error);
	void sendEventCompleted(TJEvent event, boolean contentAvailable);
	void contentIsReady(TJEvent event, int status);
	void didRequestAction(TJEvent event, TJEventRequest request);
	void contentDidShow(TJEvent event);
	void contentDidDisappear(TJEvent event);
}
