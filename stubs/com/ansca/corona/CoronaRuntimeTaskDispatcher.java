// Corona engine stand-in: runs each task with the runtime on the main looper.
package com.ansca.corona;

import android.os.Handler;
import android.os.Looper;

public class CoronaRuntimeTaskDispatcher {
	private final CoronaRuntime runtime;

	public CoronaRuntimeTaskDispatcher(CoronaRuntime runtime) {
		this.runtime = runtime;
	}

	public void send(CoronaRuntimeTask task) {
		new Handler(Looper.getMainLooper()).post(() -> task.executeUsing(runtime));
	}
}
