// Corona engine stand-in: loads a runtime, runs the file that -Dmain.lua names, tells the listeners.
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;

import com.naef.jnlua.LuaState;

import java.io.IOException;
import java.nio.file.*;
import java.util.function.Consumer;

public class CoronaActivity extends Activity {
	private CoronaRuntime runtime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CoronaEnvironment.activity = this;
		runtime = new CoronaRuntime(new LuaState());
		tell(listener -> listener.onLoaded(runtime));
		String path = System.getProperty("main.lua");
		try {
			runtime.getLuaState().load(new String(Files.readAllBytes(Paths.get(path))), path);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Corona then sends onStarted, and onSuspended on each pause; this stub never calls
		// either.
		runtime.getLuaState().call(0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		tell(listener -> listener.onResumed(runtime));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		tell(listener -> listener.onExiting(runtime));
	}

	private void tell(Consumer<CoronaRuntimeListener> event) {
		for (CoronaRuntimeListener listener : CoronaEnvironment.listeners)
			event.accept(listener);
	}
}
