/*
 * Watches facet installs, uninstalls and version changes. Whenever the event's jst.web facet
 * version is 3.0 or above, it applies the shared default that turns reference validation on at
 * information severity.
 */
package com.ibm.etools.references.web.internal.web30;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IProjectFacetActionEvent;

public class Web30ProjectFacetChangeListener implements IFacetedProjectListener {

	public void handleEvent(IFacetedProjectEvent event) {
		if(event.getType() == IFacetedProjectEvent.Type.POST_INSTALL || event.getType() == IFacetedProjectEvent.Type.POST_UNINSTALL || event.getType() == IFacetedProjectEvent.Type.POST_VERSION_CHANGE) {
			IProjectFacetActionEvent e = (IProjectFacetActionEvent) event;
			IProjectFacet facet = e.getProjectFacet();
			// Events for any other facet are ignored.
			if(facet.getId().equals(Web30PreferenceInitializationUtil.JST_WEB_FACET_ID)) {
				IProjectFacetVersion projectFacetVersion = e.getProjectFacetVersion();
				String versionString = projectFacetVersion.getVersionString();
				double parseDouble = Double.parseDouble(versionString);
				if(parseDouble >= 3.0) {
					// The one-argument call is not forced, so projects that already have
					// validation on keep their severity.
					Web30PreferenceInitializationUtil.silenceValidationMarkersOnProject(event.getProject().getProject());
				}
			}
		}

	}

}
