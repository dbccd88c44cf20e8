/*
 * A module with no wrappers; updatePlusOneButton has an empty body.
 */
package br.com.draderex.tpnlibrary;

public class TPNGooglePlus extends TPNAdNetwork {

	public void updatePlusOneButton() {}
}
