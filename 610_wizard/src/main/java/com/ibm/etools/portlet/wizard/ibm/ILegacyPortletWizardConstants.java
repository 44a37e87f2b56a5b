/*
 * String constants for legacy portlet creation: a portlet type tag, a page-context setting key, an
 * init-parameter name, a wrapper class name and two keys prefixed CV.
 */
package com.ibm.etools.portlet.wizard.ibm;

public interface ILegacyPortletWizardConstants {
	public final static String PORTLET_TYPE_LEGACY = "WP4";
	
	public final static String PAGE_CONTEXT_ENABLE = "com.ibm.portal.pagecontext.enable";
	
	public final static String BP_TASK_SPECIAL_INIT_PARAM = "c2a-application-portlet-class";
	
	public final static String PORTLET_WRAPPER_CLASS = "com.ibm.wps.pb.wrapper.PortletWrapper"; //$NON-NLS-1$

	public final static String CV_SECRET_TYPE = "SecretType"; //$NON-NLS-1$
	
	public final static String CV_SLOT_NAME = "VaultSlotName"; //$NON-NLS-1$

}
