/*
 * A module with no wrappers, whose init does nothing.
 */
package br.com.draderex.tpnlibrary;

public class TPNAppsFlyer extends TPNAdNetwork {
}
