/*
 * Turns reference validation on at information severity for a project and asks the reference
 * manager to rebuild every marker.
 */
package com.ibm.etools.references.web.internal.web30;

import com.ibm.etools.references.internal.friend.ReferencesProjectSettings;
import com.ibm.etools.references.management.ReferenceManager;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;

public class Web30PreferenceInitializationUtil {

	public static final String JST_WEB_FACET_ID = "jst.web"; //$NON-NLS-1$

	public static void silenceValidationMarkersOnProject(IProject p) {
		silenceValidationMarkersOnProject(p, false);
	}
	
	public static void silenceValidationMarkersOnProject(IProject p, boolean force) {
		if(p == null) {
			return;
		}
		// The reset happens when the project has no reference settings yet, when validation is
		// off, or when forced. A project that is already validating keeps its chosen severity.
		boolean shouldReset = !ReferencesProjectSettings.projectPropertiesExist(p) || !ReferencesProjectSettings.isProjectValidationEnabled(p) || force;
		if(shouldReset) {
			ReferencesProjectSettings.setProjectValidationEnabled(p, true);
			ReferencesProjectSettings.setProjectValidationSeverity(p, IMarker.SEVERITY_INFO);
			ReferenceManager.getReferenceManager().requestRebuildAllMarkers();
		}
	}

}
