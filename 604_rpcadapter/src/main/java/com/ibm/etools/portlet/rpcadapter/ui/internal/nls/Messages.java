/*
 * Holds the localized UI strings as public static fields that NLS fills when the class is loaded.
 * The static initializer hands the bundle name and this class to NLS.initializeMessages. That call
 * reads the matching messages properties file and assigns each value to the field whose name
 * equals its key. Code then reads the fields directly; a field with no matching key gets an NLS
 * missing-message placeholder instead of a translated value.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved as messages.properties in the nls package, with
	 * locale-specific variants such as a _de suffix chosen by NLS. Moving or renaming that file
	 * means updating this string.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.rpcadapter.ui.internal.nls.messages"; //$NON-NLS-1$

	/**
	 * The fields are not final because NLS assigns them by reflection during class initialization;
	 * other code should only read them.
	 */
	public static String ConfigureMethodsPage_configure_methods;

	public static String ConfigureMethodsPage_page_descrption;

	public static String EJBReferenceSelectionDialog_AddReferenceButton;

	public static String EJBReferenceSelectionDialog_InterfaceColumnHeader;

	public static String EJBReferenceSelectionDialog_ReferenceColumnHeader;

	public static String EJBReferenceSelectionDialog_Title;

	public static String ExposeServiceWizard_wizard_title;

	public static String MethodControlProvider_Alias;

	public static String MethodControlProvider_description;

	public static String MethodControlProvider_http_method;

	public static String MethodControlProvider_url;

	public static String SelectJavaClassCustomization_Select_type;

	public static String SelectServiceMethodsPage_browse;

	public static String SelectServiceMethodsPage_class;

	public static String SelectServiceMethodsPage_ejbRadio;

	public static String SelectServiceMethodsPage_ejbSessionBeanInterfaceType;

	public static String SelectServiceMethodsPage_ejbSessionBeanType;

	public static String SelectServiceMethodsPage_ejbSessionBeanVersion;

	public static String SelectServiceMethodsPage_expose_service;

	public static String SelectServiceMethodsPage_methods;

	public static String SelectServiceMethodsPage_no_web_projects;

	public static String SelectServiceMethodsPage_select_all;

	public static String SelectServiceMethodsPage_select_none;

	public static String SelectServiceMethodsPage_service_name;

	public static String SelectServiceMethodsPage_show_supertype_methods;

	public static String SelectServiceMethodsPage_toggle_show_supertypes_box;

	public static String SelectServiceMethodsPage_web_project;

	public static String SelectServiceMethodsPage_window_title;

	public static String SelectServiceMethodsPage_wizard_description;

	public static String ProjectFacetsUtil_facet_error;
	
	public static String ProjectsFacetUtil_facet_error_desc;
	
	public static String SelectServiceMethodsPage_learn;
	
	public static String NewServiceAction_error_expose_type;
	
	public static String NewServiceAction_error_type_cannot_expose;
	
	public static String NewServiceAction_error_expose_method;
	
	public static String NewServiceAction_error_method_cannot_expose;
	
	public static String NewServiceAction_error_expose_method_reason;
	
	public static String Dojo_Facet_Required;
	
	public static String RPCDnD_DojoFacetNotInstalled;
	
	public static String RPCDnd_NotSupported_title;
	
	public static String RPCDnd_NotSupported;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so no instances are made; all access goes through the static fields.
	 */
	private Messages() {
	}
}
