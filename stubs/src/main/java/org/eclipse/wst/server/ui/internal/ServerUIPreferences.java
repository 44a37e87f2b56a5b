/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.internal;

/** The server tools' UI preferences, at their defaults. */
public class ServerUIPreferences {

	/** Whether adding or removing a module publishes the server at once (the Web Tools default: yes). */
	public boolean getPublishOnAddRemoveModule() {
		return true;
	}
}
