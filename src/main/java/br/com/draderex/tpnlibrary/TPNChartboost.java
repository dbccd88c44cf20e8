/*
 * A module with no wrappers whose Activity and lifecycle hooks do nothing.
 */
package br.com.draderex.tpnlibrary;

import android.app.Activity;

public class TPNChartboost extends TPNAdNetwork {

	public void updateInstance(Activity activity) {}

	public void onStop() {}

	public void onDestroy() {}
}
