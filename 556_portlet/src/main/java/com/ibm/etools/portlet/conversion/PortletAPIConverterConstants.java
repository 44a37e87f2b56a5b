package com.ibm.etools.portlet.conversion;

/**
 * Element, attribute and value names used when rewriting portlet.xml, web.xml, faces-config.xml
 * and project properties during conversion.
 */
public interface PortletAPIConverterConstants {
	// portlet.xml constants
	String PORTLET_APP = "portlet-app"; //$NON-NLS-1$
	String CONCRETE_PORTLET_APP = "concrete-portlet-app"; //$NON-NLS-1$
	String ID = "id"; //$NON-NLS-1$
	String HREF = "href"; //$NON-NLS-1$
	String UID = "uid"; //$NON-NLS-1$
	String VERSION = "version"; //$NON-NLS-1$
	String PORTLET = "portlet"; //$NON-NLS-1$
	String CONCRETE_PORTLET = "concrete-portlet"; //$NON-NLS-1$
	String PORTLET_NAME = "portlet-name"; //$NON-NLS-1$
	String DISPLAY_NAME = "display-name"; //$NON-NLS-1$
	String PORTLET_CLASS = "portlet-class"; //$NON-NLS-1$
	String INIT_PARAM = "init-param"; //$NON-NLS-1$
	String NAME = "name"; //$NON-NLS-1$
	String VALUE = "value"; //$NON-NLS-1$
	String EXPIRATION_CACHE = "expiration-cache"; //$NON-NLS-1$
	String CACHE = "cache"; //$NON-NLS-1$
	String EXPIRES = "expires"; //$NON-NLS-1$
	String SUPPORTS = "supports"; //$NON-NLS-1$
	String MIME_TYPE = "mime-type"; //$NON-NLS-1$
	String PORTLET_MODE = "portlet-mode"; //$NON-NLS-1$
	String MARKUP = "markup"; //$NON-NLS-1$
	String WPS_MARKUP = "wps.markup"; //$NON-NLS-1$
	String HTML = "html"; //$NON-NLS-1$
	String CHTML = "chtml"; //$NON-NLS-1$
	String WML = "wml"; //$NON-NLS-1$
	String TEXT_HTML = "text/html"; //$NON-NLS-1$
	String TEXT_VND_WAP_WML = "text/vnd.wap.wml"; //$NON-NLS-1$
	String VIEW = "view"; //$NON-NLS-1$
	String CONFIG = "config"; //$NON-NLS-1$
	String CONFIGURE = "configure"; //$NON-NLS-1$
	String EDIT = "edit"; //$NON-NLS-1$
	String HELP = "help"; //$NON-NLS-1$
	String SUPPORTED_LOCALE = "supported-locale"; //$NON-NLS-1$
	String LANGUAGE = "language"; //$NON-NLS-1$
	String LOCALE = "locale"; //$NON-NLS-1$
	String PORTLET_INFO = "portlet-info"; //$NON-NLS-1$
	String TITLE = "title"; //$NON-NLS-1$
	String SHORT_TITLE = "short-title"; //$NON-NLS-1$
	/**
	 * Both short-title and title-short are listed, so either spelling can be read or written.
	 */
	String TITLE_SHORT = "title-short"; //$NON-NLS-1$
	String KEYWORDS = "keywords"; //$NON-NLS-1$
	String DESCRIPTION = "description"; //$NON-NLS-1$
	String PORTLET_PREFERENCES = "portlet-preferences"; //$NON-NLS-1$
	String PREFERENCE = "preference"; //$NON-NLS-1$
	String READ_ONLY = "read-only"; //$NON-NLS-1$
	String TRUE = "true"; //$NON-NLS-1$
	String CONFIG_PARAM = "config-param"; //$NON-NLS-1$
	String PARAM_NAME = "param-name"; //$NON-NLS-1$
	String PARAM_VALUE = "param-value"; //$NON-NLS-1$
	String CUSTOM_PORTLET_MODE = "custom-portlet-mode"; //$NON-NLS-1$
	String C2A_APPLICATION_PORTLET_CLASS = "c2a-application-portlet-class"; //$NON-NLS-1$
	String C2A_ACTION_DESCRIPTOR = "c2a-action-descriptor"; //$NON-NLS-1$
	String C2A_NLS_FILE = "c2a-nls-file"; //$NON-NLS-1$
	String RESOURCE_BUNDLE = "resource-bundle"; //$NON-NLS-1$
	String PROPERTYBROKER_WSDLLOCATION = "com.ibm.portal.propertybroker.wsdllocation"; //$NON-NLS-1$
	String PAGECONTEXT_ENABLE = "com.ibm.portal.pagecontext.enable"; //$NON-NLS-1$
	String FACES_PORTLET_PAGE = "com.ibm.faces.portlet.page"; //$NON-NLS-1$
	String FACES_PORTLET = "com.ibm.faces.portlet.FacesPortlet"; //$NON-NLS-1$
	String WP_FACES_GENERIC_PORTLET = "com.ibm.faces.webapp.WPFacesGenericPortlet"; //$NON-NLS-1$
	String XMLNS = "xmlns"; //$NON-NLS-1$
	String XMLNS_XSI = "xmlns:xsi"; //$NON-NLS-1$
    String XSI_SCHEMA_LOCATION = "xsi:schemaLocation"; //$NON-NLS-1$
    String PORTLET_APP_XSD = "http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd"; //$NON-NLS-1$
    /**
     * Holds the schema URL twice, separated by a space, because xsi:schemaLocation takes namespace
     * and location pairs.
     */
    String PORTLET_APP_XSD_2 = "http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd"; //$NON-NLS-1$
    String XML_SCHEMA_INSTANCE = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$
    String YES = "yes"; //$NON-NLS-1$
	/**
	 * Workspace-relative location of the portlet deployment descriptor inside the web module.
	 */
	String PORTLET_XML = "/WEB-INF/portlet.xml"; //$NON-NLS-1$

	// web.xml constants
	String WEB_APP = "web-app"; //$NON-NLS-1$
	String SERVLET = "servlet"; //$NON-NLS-1$
	String SERVLET_NAME = "servlet-name"; //$NON-NLS-1$
	String SERVLET_CLASS = "servlet-class"; //$NON-NLS-1$
	String SERVLET_MAPPING = "servlet-mapping"; //$NON-NLS-1$
	/**
	 * Servlet class matched in web.xml servlet entries.
	 */
	String PORTLET_WRAPPER = "com.ibm.wps.pb.wrapper.PortletWrapper"; //$NON-NLS-1$
	String JSP_CONFIG = "jsp-config"; //$NON-NLS-1$
	String TAGLIB = "taglib"; //$NON-NLS-1$
	String TAGLIB_URI = "taglib-uri"; //$NON-NLS-1$
	String TAGLIB_LOCATION = "taglib-location"; //$NON-NLS-1$
	String HTTP_PORTLET = "http://java.sun.com/portlet"; //$NON-NLS-1$
	String STD_PORTLET_TLD = "/WEB-INF/tld/std-portlet.tld"; //$NON-NLS-1$

	// faces-config.xml constants
	String FACES_CONTEXT_FACTORY = "faces-context-factory"; //$NON-NLS-1$
	String VARIABLE_RESOLVER = "variable-resolver"; //$NON-NLS-1$
	/**
	 * Faces context factory and variable resolver class names that are looked for in or written to
	 * faces-config.xml.
	 */
	String WP_PORTLET_FACES_CONTEXT_FACTORY = "com.ibm.faces.context.WPPortletFacesContextFactoryImpl"; //$NON-NLS-1$
	String PORTLET_VARIABLE_RESOLVER = "com.ibm.faces.portlet.PortletVariableResolver"; //$NON-NLS-1$
	String WP_PORTLET_VARIABLE_RESOLVER = "com.ibm.faces.application.WPPortletVariableResolver"; //$NON-NLS-1$
    /**
     * Identifiers of the IBM faces portlet and JSR faces portlet kinds.
     */
    String IBMPORTLET_FACES = "ibmportlet.faces"; //$NON-NLS-1$
    String JSR168_FACES = "jsr.faces"; //$NON-NLS-1$

	// project properties constants
	String PORTAL_RUNTIME = "com.ibm.etools.portal.runtime"; //$NON-NLS-1$
	/**
	 * Compared against the value stored under the portal runtime property.
	 */
	String VERSION_61 = "6.1"; //$NON-NLS-1$
}
