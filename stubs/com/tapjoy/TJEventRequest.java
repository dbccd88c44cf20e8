// Tapjoy ad service stand-in: an action that content asks for.
package com.tapjoy;

public class TJEventRequest {
	public Callback callback;
	public interface Callback {
		void completed();
	}
}
