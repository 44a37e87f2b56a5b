package com.ibm.etools.portlet.pagedataview.nls;

import org.eclipse.osgi.util.NLS;

/** The portlet page data view's texts (PortletPageDataUI.properties beside this class). */
public class PortletPageDataUI extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.pagedataview.nls.PortletPageDataUI"; //$NON-NLS-1$

	public static String portlet_object_label;
	public static String portlet_variable_label;
	public static String attribute_label;
	public static String addattribute_label;
	public static String addattribute_desc;
	public static String editattribute_label;
	public static String editattribute_desc;
	public static String attributename_label;
	public static String attributetype_label;
	public static String attributereference_label;
	public static String attributename_empty;
	public static String attributename_invalid;
	public static String attributetype_empty;
	public static String NewPortletApplicationSettingsVariableAction_0;
	public static String NewPortletPreferencesVariableAction_0;
	public static String NewPortletSettingsVariableAction_0;
	public static String NewPortletUserVariableAction_0;

	static {
		NLS.initializeMessages(BUNDLE_NAME, PortletPageDataUI.class);
	}

	private PortletPageDataUI() {
	}
}
