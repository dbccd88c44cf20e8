// Stand-in for JNLua (not served): a Java function that Lua calls; returns its result count.
package com.naef.jnlua;

public interface JavaFunction {
	int invoke(LuaState luaState);
}
