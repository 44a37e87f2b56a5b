/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.internal;

/** The server tools UI plug-in: here only its preferences. */
public class ServerUIPlugin {

	private static final ServerUIPreferences PREFERENCES = new ServerUIPreferences();

	public static ServerUIPreferences getPreferences() {
		return PREFERENCES;
	}
}
