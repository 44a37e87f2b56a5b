/*
 * Collects the string constants shared by the faces portlet tooling: the facet id, a property key,
 * two sets of tag-library URI, prefix and init tag, the portlet mode names, init-parameter
 * prefixes and fully qualified class names written into configuration. As interface fields they
 * are all implicitly public, static and final, so they are compile-time constants inlined into
 * every class that reads them, and those classes must be recompiled after a value changes.
 */
package com.ibm.etools.portlet.jsf.internal;

public interface FacesPortletConstants {

	public final static String JSR168_FACES_FACET_ID = "jsr.faces";

	public final static String KEY_PORTLET_TYPE = "portletType";
	
    public final static String URI_STD_PORTLET = "http://java.sun.com/portlet";
    public final static String PFX_STD_PORTLET = "portlet";
    public final static String SFX_STD_INITTEXT = "defineObjects";
	
    public final static String URI_WP4_PORTLET = "/portlet.tld";
    public final static String PFX_WP4_PORTLET = "portletAPI";
    public final static String SFX_WP4_INITTEXT = "init";
	
	public final static String MODE_PARAM_PREFIX = "com.ibm.faces.portlet.page.";
	public final static String MODE_PARAM_PREFIX_301 = "javax.portlet.faces.defaultViewId.";
	public final static String VIEW_MODE = "view";
	public final static String EDIT_MODE = "edit";
	public final static String HELP_MODE = "help";
	public final static String CONFIGURE_MODE = "configure";
	public final static String CONFIG_MODE = "config";
	public final static String EDITDEFAULTS_MODE = "edit_defaults";
	
	public final static String PROPERTY_BROKER_PARAM = "c2a-application-portlet-class";
	/**
	 * Class names are plain strings here, so nothing checks at build time that the named classes
	 * exist.
	 */
	public final static String PORTLET_WRAPPER_CLASS = "com.ibm.wps.pb.wrapper.PortletWrapper";
	public final static String PORTLET_CLASS = "com.ibm.faces.portlet.FacesPortlet";
	public final static String PORTLET_CLASS_JSF20 = "com.ibm.faces20.portlet.FacesPortlet";
	public final static String PORTLET_CLASS_JSR301 = "javax.portlet.faces.GenericFacesPortlet";
	public final static String FACES_CONTEXT_FACTORY_JSR301 = "org.apache.myfaces.portlet.faces.context.FacesContextFactoryImpl";
	public final static String OLD_PORTLET_CLASS = "com.ibm.faces.webapp.FacesGenericPortlet";
	public final static String WP4_PORTLET_CLASS = "com.ibm.faces.webapp.WPFacesGenericPortlet";
	public final static String SDO_PROPERTY_RESOLVER = "com.ibm.faces.sdo.bp.SDOPropertyResolver";

	public final static String JSF_PORTLET_INIT_SETTINGS_WIZARD_PAGE = "com.ibm.etools.portlet.jsf.jsfp0100";
	
	/**
	 * Faces286PortletFacetOpDelegate keeps its own private copy of this value, so changing it here
	 * does not change what that class writes to faces-config.xml.
	 */
	public final static String PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.portlet.PortletVariableResolver";
}
