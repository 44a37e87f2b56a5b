/*
 * Defines the string keys under which the portlet JSP settings are stored in a WST IDataModel. The
 * templates read MOBILE_SUPPORT and TABLET_SUPPORT as booleans and cast USER_AGENT_SUPPORT_LIST to
 * a String array. Each key is the interface name plus a suffix.
 */
package com.ibm.etools.portlet.jsp.model;

public interface IPortletJspDataModelProperties {
	
	public static final String INITIAL_PAGE = "IPortletJspDataModelProperties.INITIAL_PAGE"; //$NON-NLS-1$
	public static final String MOBILE_SUPPORT = "IPortletJspDataModelProperties.MOBILE";
	public static final String TABLET_SUPPORT  = "IPortletJspDataModelProperties.TABLET";
	public static final String IPHONE_SUPPORT = "IPortletJspDataModelProperties.IPHONE";
	/**
	 * Templates cast this value to String[] and loop over it without a null check, so it must be a
	 * non-null array. An entry counts as the ipad entry only if it contains lowercase "ipad".
	 */
	public static final String USER_AGENT_SUPPORT_LIST = "IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST";
	public static final String WEB2_ENABLE= "IPortletJspDataModelProperties.WEB2_ENABLE";
	public static final String PORTLET_ID = "IPortletJspDataModelProperties.PORTLET_ID"; //$NON-NLS-1$
	public static final String MODE = "IPortletJspDataModelProperties.MODE"; //$NON-NLS-1$
	public static final String	TYPE = "IPortletJspDataModelProperties.TYPE";
	public static final String ASA_ENABLE = "IPortletJspDataModelProperties.ASA_ENABLE";
	public static final String GENERATE_CUSTOM = "IPortletJspDataModelProperties.GENERATE_CUSTOM";
	public static final String PACKAGE_PREFIX = "IPortletJspDataModelProperties.PACKAGE_PREFIX";
	public static final String CLASS_PREFIX = "IPortletJspDataModelProperties.CLASS_PREFIX";
	public static final String SUPER_CLASS_NAME = "IPortletJspDataModelProperties.SUPER_CLASS_NAME";
}
