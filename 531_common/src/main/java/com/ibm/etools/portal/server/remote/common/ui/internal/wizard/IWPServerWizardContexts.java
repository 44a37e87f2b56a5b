/*
 * Names of wizard contexts; the settings composite turns its home page and install checks into
 * errors for the deploy, import and export values.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.wizard;

public interface IWPServerWizardContexts {

	
	String CONTEXT = "context";
	String DEPLOY_PORTAL = "deployportal";
	String IMPORT_PORTAL = "importportal";
	String EXPORT_PORTAL = "exportportal";
	String DEPLOY_PORTLET = "deployportlet";
	/**
	 * Empty string, equal to the composite's default context.
	 */
	String NO_CONTEXT = "";
}
