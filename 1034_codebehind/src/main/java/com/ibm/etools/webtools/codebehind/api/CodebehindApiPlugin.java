package com.ibm.etools.webtools.codebehind.api;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The code behind API plug-in's shared instance, as far as the preference page uses it: the
 * workspace preferences kept under the API plug-in's id.
 */
public class CodebehindApiPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.codebehind.api"; //$NON-NLS-1$
	private static final CodebehindApiPlugin INSTANCE = new CodebehindApiPlugin();
	private IPreferenceStore store;

	public static CodebehindApiPlugin getInstance() {
		return INSTANCE;
	}

	public synchronized IPreferenceStore getPreferenceStore() {
		if (store == null)
			store = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
		return store;
	}
}
