/*
 * Reuses the standard GMF ruler and grid preference page but stores its values in an
 * instance-scoped store named after this bundle.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.preferences.pages;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.FrameworkUtil;

public class WebRulerGridPreferencePage extends RulerGridPreferencePage {
	/**
	 * Create ruler grid preference page
	 */
	public WebRulerGridPreferencePage() {
		super();
		// Overrides the superclass store so ruler and grid settings live under this bundle's
		// symbolic name.
		ScopedPreferenceStore uiStore = new ScopedPreferenceStore(new InstanceScope(), FrameworkUtil.getBundle(getClass()).getSymbolicName()); 
		setPreferenceStore(uiStore);
	}
}
