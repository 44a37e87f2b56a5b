/*
 * Constant strings that name help contexts for the portal wizards; interface fields are implicitly
 * public, static and final.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard;

public interface IWPServerWizardContexts {

	/**
	 * The help contexts
	 */
	public String CONTEXT = "context";
	public String DEPLOY_PORTAL = "deployportal";
	public String IMPORT_PORTAL = "importportal";
	public String EXPORT_PORTAL = "exportportal";
	public String DEPLOY_PORTLET = "deployportlet";
	public String NO_CONTEXT = "";

}
