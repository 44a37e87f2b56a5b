/*
 * Reuses the standard GMF printing preference page but stores its values in an instance-scoped
 * store named after this bundle.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.preferences.pages;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.FrameworkUtil;

public class WebPrintingPreferencePage extends PrintingPreferencePage {
	/**
	 * Create printing preference page
	 */
	public WebPrintingPreferencePage() {
		super();
		// Overrides the superclass store so printing settings live under this bundle's symbolic
		// name.
		ScopedPreferenceStore uiStore = new ScopedPreferenceStore(new InstanceScope(), FrameworkUtil.getBundle(getClass()).getSymbolicName()); 
		setPreferenceStore(uiStore);		
	}		
}
