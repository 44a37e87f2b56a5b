// Stand-in for the maker's WebSphere application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. The adapter's plug-in: only its preferences (such as the
// thread filters of the debug view) are read, kept here in memory.
package com.ibm.debug.wsa;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public class WSADebugPlugin {

	private static final WSADebugPlugin INSTANCE = new WSADebugPlugin();

	private final IPreferenceStore preferenceStore = new PreferenceStore();

	public static WSADebugPlugin getInstance() {
		return INSTANCE;
	}

	public IPreferenceStore getPreferenceStore() {
		return preferenceStore;
	}
}
