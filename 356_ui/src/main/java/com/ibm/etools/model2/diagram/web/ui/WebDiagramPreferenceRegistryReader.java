package com.ibm.etools.model2.diagram.web.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/**
 * Runs the web diagram preference contributions of other bundles (in no part; written with the
 * members WebDiagramPreferenceInitializer calls): each <code>initializer</code> of this bundle's
 * extension point <code>webDiagramPreferences</code> names an AbstractPreferenceInitializer that sets
 * its defaults after the web diagram's own.
 */
public class WebDiagramPreferenceRegistryReader {

	public static final WebDiagramPreferenceRegistryReader INSTANCE = new WebDiagramPreferenceRegistryReader();

	static final String EXTENSION_POINT = "webDiagramPreferences"; //$NON-NLS-1$

	public void initializePreferences() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null)
			return;
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.etools.model2.diagram.web.ui", EXTENSION_POINT); //$NON-NLS-1$
		for (IConfigurationElement element : elements) {
			try {
				((AbstractPreferenceInitializer) element.createExecutableExtension("class")).initializeDefaultPreferences(); //$NON-NLS-1$
			} catch (CoreException e) {
				WebUIPlugin.getLogger().log(e);
			}
		}
	}
}
