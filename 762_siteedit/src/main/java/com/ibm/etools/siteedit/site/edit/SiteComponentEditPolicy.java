package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.site.editor.SiteFlagManager;
import com.ibm.etools.siteedit.site.model.SiteComponent;

import org.eclipse.gef.editpolicies.ComponentEditPolicy;

/**
 * Component role policy of the site editor's parts (page, shared page, group): gives its
 * subclasses the host's site component and resets the "own resource change" flag.
 */
public class SiteComponentEditPolicy extends ComponentEditPolicy {

	protected SiteComponent getSiteComponent() {
		return ((SiteComponentEditPart) getHost()).getSiteComponent();
	}

	protected void resetStartResourceChangeCommand() {
		SiteFlagManager.getInstance().resetStartResourceChangeCommand();
	}
}
