/*
 * Holds context id strings with the same values as the matching IWPServerWizardContexts fields,
 * without CONTEXT or DEPLOY_PORTLET.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard;

public interface PortalServerWizardContexts {
	public final String IMPORT_PORTAL = "importportal";
	public final String DEPLOY_PORTAL = "deployportal";
	public final String EXPORT_PORTAL = "exportportal";
	public final String NO_CONTEXT = "";
}
