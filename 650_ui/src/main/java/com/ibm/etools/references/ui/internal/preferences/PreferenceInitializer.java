/*
 * Registers default values for the references UI preferences in the plug-in's preference store,
 * among them an ignored-paths list built from ignoredPaths extension contributions.
 */
package com.ibm.etools.references.ui.internal.preferences;

import com.ibm.etools.references.ui.internal.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class PreferenceInitializer extends AbstractPreferenceInitializer {

	@Override
	public void initializeDefaultPreferences() {
		final IPreferenceStore store = Activator.getDefault()
				.getPreferenceStore();

		store.setDefault("referenceTrackResourceChanges", true); //$NON-NLS-1$

		store.setDefault("referenceBrokenLinkSeverity", //$NON-NLS-1$
				IMarker.SEVERITY_WARNING);

		List<String> ignoredPaths = new ArrayList<String>();
		// Reads every contribution to the ignoredPaths extension point across installed plug-ins.
		IConfigurationElement[] ignoredPathsExtensions = Platform
				.getExtensionRegistry().getConfigurationElementsFor(
						"com.ibm.etools.references.ui.ignoredPaths"); //$NON-NLS-1$

		for (IConfigurationElement configurationElement : ignoredPathsExtensions) {
			// Only pathEntry elements with a non-null, non-empty path attribute are kept; other
			// elements and blank paths are skipped.
			if ("pathEntry".equals(configurationElement.getName())) { //$NON-NLS-1$
				String path = configurationElement.getAttribute("path"); //$NON-NLS-1$
				if (path != null && path.length() != 0) {
					ignoredPaths.add(path);
				}
			}
		}
		// FilePatternListEditor.createList turns the collected paths into the stored default; with
		// no contributions it receives an empty array.
		store.setDefault("referenceIgnoredPaths", //$NON-NLS-1$
				FilePatternListEditor.createList(ignoredPaths
						.toArray(new String[0])));

		store.setDefault("referneceIgnoreDerived", true); //$NON-NLS-1$

		store.setDefault("jdtSearchParticipant", true); //$NON-NLS-1$

		store.setDefault("com.ibm.etools.references.ui.search.displayLimit", 100); //$NON-NLS-1$

	}

}
