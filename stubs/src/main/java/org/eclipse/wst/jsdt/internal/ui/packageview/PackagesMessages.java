/*
 * Stand-in for JSDT UI's org.eclipse.wst.jsdt.internal.ui.packageview.PackagesMessages (not served at 4.26): the
 * package view strings callers use, with the English text the JSDT bundle gives them.
 */
package org.eclipse.wst.jsdt.internal.ui.packageview;

public final class PackagesMessages {
	public static String CollapseAllAction_label = "Collapse All";

	private PackagesMessages() {
	}
}
