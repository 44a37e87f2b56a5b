/*
 * Repeats the import, deploy, export and empty context strings of `IWPServerWizardContexts` with
 * the same values, so constants from either interface compare equal.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.wizard;

public interface PortalServerWizardContexts {

	public static final String IMPORT_PORTAL = "importportal";
	public static final String DEPLOY_PORTAL = "deployportal";
	public static final String EXPORT_PORTAL = "exportportal";
	public static final String NO_CONTEXT = "";
}
