/*
 * Declares the string keys under which portlet facelet settings are stored in a data model. Each
 * value is the interface name, a dot and the key name, so no two keys collide. The templates read
 * MOBILE_SUPPORT and TABLET_SUPPORT with getBooleanProperty, and they cast USER_AGENT_SUPPORT_LIST
 * to a String array.
 */
package com.ibm.etools.portlet.facelet.model;

public interface IPortletFaceletDataModelProperties {
	public static final String INITIAL_PAGE = "IPortletFaceletDataModelProperties.INITIAL_PAGE"; //$NON-NLS-1$
	/**
	 * Boolean
	 */
	public static final String MOBILE_SUPPORT = "IPortletFaceletDataModelProperties.MOBILE"; //$NON-NLS-1$
	/**
	 * Boolean
	 */
	public static final String TABLET_SUPPORT = "IPortletFaceletDataModelProperties.TABLET"; //$NON-NLS-1$
	/**
	 * No type note is given for this key, unlike the MOBILE_SUPPORT and TABLET_SUPPORT keys around
	 * it.
	 */
	public static final String IPHONE_SUPPORT = "IPortletFaceletDataModelProperties.IPHONE"; //$NON-NLS-1$
	/**
	 * String[]
	 */
	public static final String USER_AGENT_SUPPORT_LIST = "IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST"; //$NON-NLS-1$
	public static final String WEB2_ENABLE = "IPortletFaceletDataModelProperties.WEB2_ENABLE"; //$NON-NLS-1$
	public static final String PORTLET_ID = "IPortletFaceletDataModelProperties.PORTLET_ID"; //$NON-NLS-1$
	public static final String MODE = "IPortletFaceletDataModelProperties.MODE"; //$NON-NLS-1$
	public static final String TYPE = "IPortletFaceletDataModelProperties.TYPE"; //$NON-NLS-1$

	public static final String ASA_ENABLE = "IPortletFaceletDataModelProperties.ASA_ENABLE"; //$NON-NLS-1$

	/**
	 * These four keys group the custom-generation settings: a flag, a package prefix, a class
	 * prefix and a superclass name.
	 */
	public static final String GENERATE_CUSTOM = "IPortletFaceletDataModelProperties.GENERATE_CUSTOM";
	public static final String PACKAGE_PREFIX = "IPortletFaceletDataModelProperties.PACKAGE_PREFIX";
	public static final String CLASS_PREFIX = "IPortletFaceletDataModelProperties.CLASS_PREFIX";
	public static final String SUPER_CLASS_NAME = "IPortletFaceletDataModelProperties.SUPER_CLASS_NAME";
}
