/*
 * Holds the shared string and integer constants for Struts support: the name of the servlet init
 * parameter that carries the config path, the default config file location (assembled from smaller
 * parts), fully qualified class names of Struts and portal classes, and default names for
 * generated resources, packages and mappings. It also defines integer codes for Struts releases
 * and string labels for Java levels. The class names are plain strings, so this interface needs no
 * Struts or portal classes on the build path.
 */
package com.ibm.etools.struts.core;

/**
 * This interface holds the Constants for Struts
 */
public interface IStrutsConstants {
	
	public static final String STRUTS_CONFIG_INIT_PARAM = "config"; //$NON-NLS-1$
	/**
	 * Derived from the parameter string so the two stay in step if the name changes; for "config"
	 * the value is 6.
	 */
	public static final int STRUTS_CONFIG_INIT_PARAM_LENGTH = STRUTS_CONFIG_INIT_PARAM.length();
	public static final String DEFAULTMODULENAME = ""; //$NON-NLS-1$
	public static final String STRUTS_CONFIG_DEFAULT_FOLDER = "WEB-INF"; //$NON-NLS-1$
	public static final String STRUTS_CONFIG_SIMPLE_PREFIX = "struts-"; //$NON-NLS-1$
	public static final String STRUTS_CONFIG_EXTENSION = "xml"; //$NON-NLS-1$
	/**
	 * The parts join as "/" + "WEB-INF" + "/" + "struts-" + "config." + "xml", giving
	 * "/WEB-INF/struts-config.xml". Editing the folder, prefix or extension constants above
	 * changes this path as well.
	 */
	public static final String STRUTS_CONFIG_DEFAULT_NAME = "/" + STRUTS_CONFIG_DEFAULT_FOLDER + "/" + STRUTS_CONFIG_SIMPLE_PREFIX + "config." + STRUTS_CONFIG_EXTENSION; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/**
	 * Class names of the Struts framework, held as text so they can be compared or written out
	 * without loading those classes.
	 */
	public static final String ACTION_SERVLET_CLASSNAME = "org.apache.struts.action.ActionServlet"; //$NON-NLS-1$
	public static final String ACTION_CLASSNAME = "org.apache.struts.action.Action"; //$NON-NLS-1$
	public static final String ACTION_FORM_CLASSNAME = "org.apache.struts.action.ActionForm"; //$NON-NLS-1$
	public static final String ACTION_MAPPING_CLASSNAME = "org.apache.struts.action.ActionMapping"; //$NON-NLS-1$
	public static final String ACTION_FORM_BEAN_CLASSNAME = "org.apache.struts.action.ActionFormBean"; //$NON-NLS-1$
	public static final String ACTION_FORWARD_CLASSNAME = "org.apache.struts.action.ActionForward"; //$NON-NLS-1$
	public static final String DATA_SOURCE_INTERFACENAME = "javax.sql.DataSource"; //$NON-NLS-1$
	public static final String DATA_SOURCE_CLASSNAME = "org.apache.struts.config.DataSourceConfig"; //$NON-NLS-1$
	public static final String GLOBALS_CLASSNAME = "org.apache.struts.Globals"; //$NON-NLS-1$
	public static final String EXCEPTION_CLASSNAME = "org.apache.struts.config.ExceptionConfig"; //$NON-NLS-1$

	public static final String CONTROLLER_CLASSNAME = "org.apache.struts.config.ControllerConfig"; //$NON-NLS-1$
    public static final String CONTROLLER_PROCESSOR_CLASS="org.apache.struts.action.RequestProcessor"; //$NON-NLS-1$
	public static final String CONTROLLER_COMPOSABLE_PROCESSOR_CLASS="org.apache.struts.chain.ComposableRequestProcessor"; //$NON-NLS-1$

	public static final String MULTI_PART_CLASS="org.apache.struts.upload.CommonsMultipartRequestHandler"; //$NON-NLS-1$
	public static final String MESSAGE_RESOURCES_CLASSNAME ="org.apache.struts.config.MessageResourcesConfig"; //$NON-NLS-1$
	public static final String MESSAGE_RESOURCES_FACTORY_CLASS="org.apache.struts.util.PropertyMessageResourcesFactory"; //$NON-NLS-1$
	public static final String PLUGIN_INTERFACENAME = "org.apache.struts.action.PlugIn"; //$NON-NLS-1$
	public static final String FORM_PROPERTY_CLASSNAME = "org.apache.struts.config.FormPropertyConfig"; //$NON-NLS-1$
	public static final String DYNA_FORM_SUPERCLASS="org.apache.struts.action.DynaActionForm"; //$NON-NLS-1$
	public static final String EXCEPTION_HANDLER = "org.apache.struts.action.ExceptionHandler"; //$NON-NLS-1$
	public static final String FORM_BEAN_CONFIG = "org.apache.struts.config.FormBeanConfig"; //$NON-NLS-1$
	public static final String LOCALE_ACTION_CLASSNAME = "org.apache.struts.actions.LocaleAction";	//$NON-NLS-1$
	
	/**
	 * Portlet class names for the two portal forms of the Struts servlet.
	 */
	public static final String WPS_LEGACY_ACTION_SERVLET_CLASSNAME = "com.ibm.wps.portlets.struts.WpsStrutsPortlet"; //$NON-NLS-1$
	public static final String WPS_STANDARD_STRUTS_PORTLET_CLASSNAME = "com.ibm.portal.struts.portlet.StrutsPortlet"; //$NON-NLS-1$

	/**
	 * Name and extension are kept apart; joined they give "ApplicationResources.properties".
	 */
	public static final String RESOURCE_BUNDLE_NAME = "ApplicationResources"; //$NON-NLS-1$
	public static final String RESOURCE_BUNDLE_EXTENSION = ".properties"; //$NON-NLS-1$
	/**
	 * Default package name segments for generated resource bundles, form classes and action
	 * classes.
	 */
	public static final String RESOURCE_BUNDLE_DEFAULT_PACKAGE_FRAGMENT = "resources"; //$NON-NLS-1$
	public static final String ACTION_FORM_DEFAULT_PACKAGE_FRAGMENT = "forms"; //$NON-NLS-1$
	public static final String ACTION_CLASS_DEFAULT_PACKAGE_FRAGMENT = "actions"; //$NON-NLS-1$ 
	public static final String ACTION_MAPPING_DEFAULT_SEPARATOR = "/"; //$NON-NLS-1$ 
	/**
	 * The default mapping path begins with the separator defined just above.
	 */
	public static final String ACTION_MAPPING_DEFAULT_PATH = "/path"; //$NON-NLS-1$ 
	public static final String ACTION_MAPPING_DEFAULT_TYPE = "Action"; //$NON-NLS-1$ 
	public static final String FORMBEAN_MAPPING_DEFAULT_NAME = "form"; //$NON-NLS-1$ 
	public static final String FORMBEAN_MAPPING_DEFAULT_TYPE = "Form"; //$NON-NLS-1$ 
	public static final String JAVA_DEFAULT_FILE_EXTENSION = ".java"; //$NON-NLS-1$
	
	/**
	 * Release codes rise with the release, so numeric comparison follows release order; the
	 * unknown code, -1, sorts below all of them.
	 */
	public static final int STRUTS_VERSION_UNKNOWN= -1;
	public static final int STRUTS_VERSION_1_0= 0;
	public static final int STRUTS_VERSION_1_1= 1;
	public static final int STRUTS_VERSION_1_2= 2;
	public static final int STRUTS_VERSION_1_3= 3;
	
	/**
	 * Default release is the 1.1 code, which has the value 1.
	 */
	public static final int STRUTS_VERSION_DEFAULT = STRUTS_VERSION_1_1;
	
	/**
	 * Same text as the config folder with a slash on each side, but written as its own literal, so
	 * changing one does not change the other.
	 */
	public static final String taglibPrefix = "/WEB-INF/"; //$NON-NLS-1$	

	public static final String JAVA_VERSION_1_1 = "1.1"; //$NON-NLS-1$
	public static final String JAVA_VERSION_1_2 = "1.2"; //$NON-NLS-1$
	public static final String JAVA_VERSION_1_3 = "1.3"; //$NON-NLS-1$
	public static final String JAVA_VERSION_1_4 = "1.4"; //$NON-NLS-1$
	/**
	 * Unknown maps to the same text as 1.4, so comparing strings cannot tell the two apart.
	 */
	public static final String JAVA_VERSION_UNKNOWN = JAVA_VERSION_1_4;
}
