/*
 * Work that IncentivizedInterstitialWrapper exposes to Lua; both actions receive the calling Lua
 * state.
 */
package br.com.draderex.tpnlibrary;

import com.naef.jnlua.LuaState;

public interface TPNIncentivizedInterstitialNetwork {

	void setupIncentivizedVideo(LuaState L);

	void showIncentivizedInterstitial(LuaState L);

	boolean hasOfferAvailable();
}
