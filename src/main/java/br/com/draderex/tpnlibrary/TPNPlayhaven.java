/*
 * A module with no wrappers, whose stop does nothing.
 */
package br.com.draderex.tpnlibrary;

public class TPNPlayhaven extends TPNAdNetwork {

	public void stop() {}
}
