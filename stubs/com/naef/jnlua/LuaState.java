// Stand-in for JNLua (not served): the members this project calls, running real Lua through LuaJ.
package com.naef.jnlua;

import org.luaj.vm2.*;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.*;

import java.util.*;

public class LuaState {
	public static final int REGISTRYINDEX = -10000;
	private final Globals globals = JsePlatform.standardGlobals();
	private final LuaTable registry = new LuaTable();
	private List<LuaValue> stack = new ArrayList<>();

	public void pushJavaFunction(JavaFunction function) {
		stack.add(new VarArgFunction() {
			@Override
			public Varargs invoke(Varargs args) {
				List<LuaValue> caller = stack;
				stack = new ArrayList<>();
				for (int i = 1; i <= args.narg(); i++)
					stack.add(args.arg(i));
				try {
					return varargsOf(take(function.invoke(LuaState.this)));
				} finally {
					stack = caller;
				}
			}
		});
	}

	public void setGlobal(String name) {
		globals.set(name, take(1)[0]);
	}

	public void load(String chunk, String chunkname) {
		stack.add(globals.load(chunk, chunkname));
	}

	/**
	 * nresults is ignored and nothing is pushed, while JNLua leaves nresults results on the stack.
	 */
	public void call(int nargs, int nresults) {
		LuaValue[] args = take(nargs);
		take(1)[0].invoke(args);
	}

	public String checkString(int index) {
		return (index <= stack.size() ? get(index) : LuaValue.NIL).checkjstring();
	}

	public void pushBoolean(boolean b) {
		stack.add(LuaValue.valueOf(b));
	}

	public void pushJavaObject(Object object) {
		stack.add(CoerceJavaToLua.coerce(object));
	}

	public void pushValue(int index) {
		stack.add(get(index));
	}

	public void newTable() {
		stack.add(new LuaTable());
	}

	public void setField(int index, String key) {
		get(index).set(key, take(1)[0]);
	}

	/**
	 * luaL_ref returns -1 without storing for nil; here a nil still takes the next key.
	 */
	public int ref(int index) {
		int key = get(index).length() + 1;
		get(index).set(key, take(1)[0]);
		return key;
	}

	public void rawGet(int index, int key) {
		stack.add(get(index).rawget(key));
	}

	private LuaValue get(int index) {
		return index == REGISTRYINDEX ? registry : stack.get(index > 0 ? index - 1 : stack.size() + index);
	}

	private LuaValue[] take(int count) {
		List<LuaValue> top = stack.subList(stack.size() - count, stack.size());
		LuaValue[] values = top.toArray(new LuaValue[0]);
		top.clear();
		return values;
	}
}
