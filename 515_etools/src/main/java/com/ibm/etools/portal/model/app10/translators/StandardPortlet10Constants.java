/*
 * Holds the literal XML element and attribute names that PortletAppTranslator hands to its
 * translators, each spelled exactly as it appears in portlet.xml.
 */
package com.ibm.etools.portal.model.app10.translators;

public interface StandardPortlet10Constants {
	/**
	 * The //$NON-NLS-1$ markers tell Eclipse's string externalisation check that these names are
	 * fixed XML vocabulary and must not be translated.
	 */
	public static final String CUSTOM_PORTLET_MODE = "custom-portlet-mode";	//$NON-NLS-1$
	public static final String CUSTOM_WINDOW_STATE = "custom-window-state";	//$NON-NLS-1$
	public static final String DESCRIPTION = "description";	//$NON-NLS-1$
	public static final String DISPLAY_NAME = "display-name";	//$NON-NLS-1$
	public static final String EXPIRATION_CACHE = "expiration-cache";	//$NON-NLS-1$
	/**
	 * PortletAppTranslator maps id as a DOM attribute, not a child element, on each type that
	 * declares one.
	 */
	public static final String ID = "id";	//$NON-NLS-1$
	public static final String INIT_PARAM = "init-param";	//$NON-NLS-1$
	public static final String KEYWORDS = "keywords";	//$NON-NLS-1$
	public static final String MIME_TYPE = "mime-type";	//$NON-NLS-1$
	public static final String NAME = "name";	//$NON-NLS-1$
	public static final String PORTLET = "portlet";	//$NON-NLS-1$
	/**
	 * The root element name passed to the RootTranslator constructor.
	 */
	public static final String PORTLET_APP = "portlet-app";	//$NON-NLS-1$
	public static final String PORTLET_CLASS = "portlet-class";	//$NON-NLS-1$
	public static final String PORTLET_COLLECTION = "portlet-collection";	//$NON-NLS-1$
	public static final String PORTLET_INFO = "portlet-info";	//$NON-NLS-1$
	public static final String PORTLET_MODE = "portlet-mode";	//$NON-NLS-1$
	public static final String PORTLET_NAME = "portlet-name";	//$NON-NLS-1$
	public static final String PORTLET_PREFERENCES = "portlet-preferences";	//$NON-NLS-1$
	public static final String PREFERENCE = "preference";	//$NON-NLS-1$
	public static final String PREFERENCES_VALIDATOR = "preferences-validator";	//$NON-NLS-1$
	public static final String READ_ONLY = "read-only";	//$NON-NLS-1$
	public static final String RESOURCE_BUNDLE = "resource-bundle";	//$NON-NLS-1$
	public static final String ROLE_LINK = "role-link";	//$NON-NLS-1$
	public static final String ROLE_NAME = "role-name";	//$NON-NLS-1$
	public static final String SECURITY_CONSTRAINT = "security-constraint";	//$NON-NLS-1$
	public static final String SECURITY_ROLE_REF = "security-role-ref";	//$NON-NLS-1$
	public static final String SHORT_TITLE = "short-title";	//$NON-NLS-1$
	public static final String SUPPORTS = "supports";	//$NON-NLS-1$
	public static final String SUPPORTED_LOCALE = "supported-locale";	//$NON-NLS-1$
	/**
	 * These TITLE, SHORT_TITLE and KEYWORDS are element name strings, separate from the int keys
	 * with the same names in ResourceBundleHandler. Code that inherits both sets must qualify
	 * which one it means.
	 */
	public static final String TITLE = "title";	//$NON-NLS-1$
	public static final String TRANSPORT_GUARANTEE = "transport-guarantee";	//$NON-NLS-1$
	public static final String USER_ATTRIBUTE = "user-attribute";	//$NON-NLS-1$
	public static final String USER_DATA_CONSTRAINT = "user-data-constraint";	//$NON-NLS-1$
	public static final String VALUE = "value";	//$NON-NLS-1$
	public static final String VERSION = "version";	//$NON-NLS-1$
	public static final String WINDOW_STATE = "window-state";	//$NON-NLS-1$
	/**
	 * Includes the xml prefix because it is used as a DOM attribute name by the description and
	 * display-name translators.
	 */
	public static final String XMLLANG = "xml:lang";
	public static final String XMLNS = "xmlns"; //$NON-NLS-1$
}
