/*
 * A module with no wrappers, whose destroy does nothing.
 */
package br.com.draderex.tpnlibrary;

public class TPNMoPub extends TPNAdNetwork {

	public void destroy() {}
}
