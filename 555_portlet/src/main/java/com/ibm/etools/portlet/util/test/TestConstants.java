/*
 * Holds the string constants the tests share by implementing this interface, which gives them
 * unqualified access to its implicitly static final fields. Path segments end in a slash so they
 * concatenate into project-relative paths, such as WEB_CONTENT+WEB_INF+WEB_XML giving
 * WebContent/WEB-INF/web.xml. Other groups name the runtime jars, the portlet and resolver classes
 * and context params expected in generated descriptors for legacy and JSR JSF portlets, the markup
 * and mode names, and string forms of booleans.
 */
package com.ibm.etools.portlet.util.test;

/**
 * Utility constants for tests
 */
public interface TestConstants {
	
	// General constants
	public final String WEB_CONTENT = "WebContent/";
	public final String WEB_INF = "WEB-INF/";
	public final String SRC = "src/";
	public final String LIB = "lib/";
	public final String NL = "nl/";
	public final String PORTLET_XML = "portlet.xml";
	public final String WEB_XML = "web.xml";
	public final String JSP_HTML = "jsp/html/";
	public final String JSP_WML = "jsp/wml/";
	public final String PAGECODE = "pagecode/";
	public final String PAGECODEBASE_JAVA = "PageCodeBase.java";
	public final String FACES_CONFIG_XML = "faces-config.xml";
	public final String JSF_PORTLET_BRIDGE_JAR = "jsf-portletbridge.jar";
	public final String JSF_IBM_JAR = "jsf-ibm.jar";
	public final String JSF_PORTLET_JAR = "jsf-portlet.jar";
	public final String JSF_WP_JAR = "jsf-wp.jar";
	public final String JSR_TAGLIB_URI = "http://java.sun.com/portlet";
	public final String JSR_TAGLIB_LOCATION = "/WEB-INF/tld/std-portlet.tld";
	
	// Legacy faces constants
	public final String LEGACY_FACES_PORTLET_CLASS = "com.ibm.faces.webapp.WPFacesGenericPortlet";
	public final String JSP_UPDATE_CHECK_CONTEXT_PARAM = "com.ibm.ws.jsf.JSP_UPDATE_CHECK";
	public final String LOAD_FACES_CONFIG_AT_STARTUP_CONTEXT_PARAM = "com.ibm.ws.jsf.LOAD_FACES_CONFIG_AT_STARTUP";
	public final String WPS_MARKUP = "wps.markup";
	/**
	 * Markup and mode names are passed as plain strings to the supports checks, pairing one markup
	 * with one or more modes.
	 */
	public final String HTML = "html";
	public final String WML = "wml";
	public final String TEXT_HTML = "text/html";
	public final String VIEW = "view";
	public final String EDIT = "edit";
	public final String HELP = "help";
	public final String CONFIG = "config";
	public final String EDIT_DEFAULTS = "edit_defaults";
	public final String FACES_PORTLET_CLASS = "com.ibm.faces.portlet.FacesPortlet";
	/**
	 * A prefix: with the view mode appended it gives com.ibm.faces.portlet.page.view, the config
	 * param name the legacy tests check.
	 */
	public final String INITIAL_PAGE_PARAM = "com.ibm.faces.portlet.page.";
	public final String LEGACY_CONTEXT_FACTORY = "com.ibm.faces.context.WPPortletFacesContextFactoryImpl";
	public final String LEGACY_VARIABLE_RESOLVER = "com.ibm.faces.application.WPPortletVariableResolver";
	
	// JSR faces constants
	public final String JSR_VARIABLE_RESOLVER = "com.ibm.faces.portlet.PortletVariableResolver";
	public final String JSR_CONTEXT_FACTORY = "com.ibm.faces.context.PortletFacesContextFactoryImpl";
	public final String SDO_PROPERTY_RESOLVER = "com.ibm.faces.sdo.bp.SDOPropertyResolver";

	// General constants
	public final String TRUE = "true";
	public final String FALSE = "false";
	
}
