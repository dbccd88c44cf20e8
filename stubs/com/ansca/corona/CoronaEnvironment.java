// Corona engine stand-in: keeps the runtime listeners and the running activity.
package com.ansca.corona;

import java.util.ArrayList;

public class CoronaEnvironment {
	static final ArrayList<CoronaRuntimeListener> listeners = new ArrayList<>();
	static CoronaActivity activity;

	public static void addRuntimeListener(CoronaRuntimeListener listener) {
		listeners.add(listener);
	}

	public static CoronaActivity getCoronaActivity() {
		return activity;
	}
}
