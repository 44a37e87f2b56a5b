/*
 * Holds localized error and conflict messages as public static String fields, loaded once when the
 * class is first initialized. The static block hands the bundle name and this class to NLS, which
 * assigns each field the value stored under the properties key spelled exactly like the field
 * name.
 */
package com.ibm.etools.portlet.appedit.nls;

import org.eclipse.osgi.util.NLS;

public final class PortletAppEditMsg extends NLS {
	   /**
	    * NLS treats this dotted name as a resource path and adds locale suffixes and .properties,
	    * so moving or renaming the file means changing this string.
	    */
	   private static final String BUNDLE_NAME = "com.ibm.etools.portlet.appedit.nls.portletappedit_msg"; //$NON-NLS-1$

	public static String _UI_Problems_opening_editor;
	   
	public static String _UI_Could_not_find_type_within_project;

	public static String _UI_Error_locale_invalid;
	public static String _UI_Error_locale_is_already_defined;
	public static String _UI_SupportedModesDialog_mime_type_already_exist;
	public static String _UI_SupportedModesDialog_mime_type_already_exist_title;
	public static String _UI_SupportedParamsDialog_param_already_exist;
	public static String _UI_SupportedParamsDialog_param_already_exist_title;
	public static String _UI_SupportedProcessEventsDialog_event_already_exist_title;
	public static String _UI_SupportedProcessEventsDialog_event_already_exist;
	public static String _UI_SupportedPublishEventsDialog_event_already_exist_title;
	public static String _UI_SupportedPublishEventsDialog_event_already_exist;
	
	static {
	       // initialize resource bundle
	       NLS.initializeMessages(BUNDLE_NAME, PortletAppEditMsg.class);
	   }

	   private PortletAppEditMsg() {
	}
}
