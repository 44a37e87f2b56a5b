/*
 * Shared string constants for portlet Facelet pages. They cover the short portlet mode names, two
 * display labels for the basic and Faces variants, a faces page key for each mode and a server
 * runtime identifier.
 */
package com.ibm.etools.portlet.facelet;

public interface IPortletFaceletConstants {

	public static final String VIEW = "view"; //$NON-NLS-1$
	public static final String HELP = "help"; //$NON-NLS-1$
	public static final String EDIT = "edit"; //$NON-NLS-1$
	public static final String CONFIG = "config"; //$NON-NLS-1$
	public static final String EDIT_DEFAULTS = "edit_defaults"; //$NON-NLS-1$
	
	public static final String BASIC = "Basic Portlet Facelet"; //$NON-NLS-1$
	public static final String FACES = "Faces Portlet Facelet"; //$NON-NLS-1$

	/**
	 * Each _VAL key pairs with the mode constant above that shares its prefix, for example
	 * EDIT_DEFAULTS with EDIT_DEFAULTS_VAL.
	 */
	public static final String VIEW_VAL = "com.ibm.faces.portlet.page.view"; //$NON-NLS-1$
	public static final String HELP_VAL = "com.ibm.faces.portlet.page.help"; //$NON-NLS-1$
	public static final String EDIT_VAL = "com.ibm.faces.portlet.page.edit"; //$NON-NLS-1$
	public static final String CONFIG_VAL = "com.ibm.faces.portlet.page.config"; //$NON-NLS-1$
	public static final String EDIT_DEFAULTS_VAL = "com.ibm.faces.portlet.page.edit_defaults"; //$NON-NLS-1$
	public static final String SERVER_RUNTIME = "com.ibm.etools.portal.runtime";	
	
}
