/*
 * Holds the localized labels and messages for the portlet facelet page options. The static block
 * has NLS.initializeMessages fill each public static String field from the bundle named by
 * BUNDLE_NAME, matching property keys to field names.
 */
package com.ibm.etools.portlet.facelet.internal.nls;

import org.eclipse.osgi.util.NLS;

public class PortletFaceletUI extends NLS {
	/**
	 * Base name of the message bundle; each key in it must equal a field name below, or that field
	 * gets the NLS missing-message text instead.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.facelet.internal.nls.portlet_facelet"; //$NON-NLS-1$
	public static String PortletFaceletAdvancedOptionProvider_Use_Portlet_tech;
	public static String PortletFaceletAdvancedOptionProvider_Initial_Page;
	public static String PortletFaceletAdvancedOptionProvider_Web2;
	public static String PortletFaceletAdvancedOptionProvider_EnableWeb2;
	public static String PortletFaceletAdvancedOptionProvider_mode;
	public static String PortletFaceletAdvancedOptionProvider_portlet;
	public static String PortletFaceletAdvancedOptionProvider_Select_Type;
	public static String PortletJspDataModelProvider_5;
	public static String PortletJspDataModelProvider_8;

	public static String PortletFaceletAdvancedOptionProvider_Dojo;
	public static String PortletFaceletAdvancedOptionProvider_EnableDojo;
	public static String PortletFaceletAdvancedOptionProvider_clsPrefix;
	public static String PortletFaceletAdvancedOptionProvider_pkgPrefix;
	public static String PortletFaceletAdvancedOptionProvider_superClsName;
	public static String PortletFaceletAdvancedOptionProvider_CustomClsProp;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PortletFaceletUI.class);
	}

	/**
	 * Private so the class, which only carries static fields, is never instantiated.
	 */
	private PortletFaceletUI() {
	}
}
