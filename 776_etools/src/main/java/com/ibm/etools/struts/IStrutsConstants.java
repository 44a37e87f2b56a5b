/*
 * Collects shared Struts tooling constants: the config file location, the Struts and portal class
 * names kept as plain strings, default names for generated resources, and version codes. Most
 * values are compile-time constants inlined into callers. DEFAULTMODULE,
 * STRUTS_CONFIG_INIT_PARAM_LENGTH, ACTION_MAPPING_DEFAULT_SEPARATOR and
 * ACTION_MAPPING_DEFAULT_PATH are instead set by method calls or by fields of other classes when
 * the interface initializes. The first read of any one of these four fields runs that
 * initialization.
 */
package com.ibm.etools.struts;

import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.core.runtime.Platform;

/**
 * <p>
 * Application constants
 * </p>
 */
public interface IStrutsConstants
{
  //
  //  Core
  //
  public static final String STRUTS_CONFIG_INIT_PARAM = "config";
  /**
   * length() makes this field a runtime value rather than a constant; for "config" it is 6.
   */
  public static final int STRUTS_CONFIG_INIT_PARAM_LENGTH =  STRUTS_CONFIG_INIT_PARAM.length();
  /**
   * Looks up the "%default.module.name" key in the plugin bundle's localized resources during
   * interface initialization. That means StrutsPlugin.getDefault() is called the first time a
   * non-constant field here is read.
   */
  public static final String DEFAULTMODULE = Platform.getResourceString(StrutsPlugin.getDefault().getBundle(), "%default.module.name");
  public static final String DEFAULTMODULENAME = "";
  public static final String STRUTS_CONFIG_DEFAULT_FOLDER = "WEB-INF";
  public static final String STRUTS_CONFIG_SIMPLE_PREFIX = "struts-";
  public static final String STRUTS_CONFIG_EXTENSION = "xml";
  /**
   * A char plus a String concatenates, so this gives '/' + "WEB-INF" + '/' + "struts-" + "config."
   * + "xml" = "/WEB-INF/struts-config.xml".
   */
  public static final String STRUTS_CONFIG_DEFAULT_NAME = '/' + STRUTS_CONFIG_DEFAULT_FOLDER + '/' + STRUTS_CONFIG_SIMPLE_PREFIX + "config." + STRUTS_CONFIG_EXTENSION;
  //TODO: what other common classes should we track?
  public static final String ACTION_SERVLET_CLASSNAME = "org.apache.struts.action.ActionServlet";
  /**
   * These class names are plain strings, so this interface has no compile-time dependency on the
   * Struts library.
   */
  public static final String ACTION_CLASSNAME = "org.apache.struts.action.Action";
  public static final String ACTION_FORM_CLASSNAME = "org.apache.struts.action.ActionForm";
  public static final String ACTION_MAPPING_CLASSNAME = "org.apache.struts.action.ActionMapping";
  public static final String ACTION_FORM_BEAN_CLASSNAME = "org.apache.struts.action.ActionFormBean";
  public static final String ACTION_FORWARD_CLASSNAME = "org.apache.struts.action.ActionForward";  
  public static final String DATA_SOURCE_INTERFACENAME = "javax.sql.DataSource";
  public static final String DATA_SOURCE_CLASSNAME = "org.apache.struts.config.DataSourceConfig";
  public static final String GLOBALS_CLASSNAME = "org.apache.struts.Globals";
  public static final String EXCEPTION_CLASSNAME = "org.apache.struts.config.ExceptionConfig";
  public static final String CONTROLLER_CLASSNAME = "org.apache.struts.config.ControllerConfig";
  /**
   * The plain and the composable request processor names are kept apart so that each can be
   * matched on its own.
   */
  public static final String CONTROLLER_PROCESSOR_CLASS = "org.apache.struts.action.RequestProcessor";
  public static final String CONTROLLER_COMPOSABLE_PROCESSOR_CLASS = "org.apache.struts.chain.ComposableRequestProcessor";  
  public static final String MULTI_PART_CLASS = "org.apache.struts.upload.CommonsMultipartRequestHandler";
  public static final String MULTI_PART_INTERFACE = "org.apache.struts.upload.MultipartRequestHandler";  
  public static final String MESSAGE_RESOURCES_CLASSNAME = "org.apache.struts.config.MessageResourcesConfig";
  public static final String MESSAGE_RESOURCES_FACTORY_CLASS = "org.apache.struts.util.PropertyMessageResourcesFactory";
  public static final String PLUGIN_INTERFACENAME = "org.apache.struts.action.PlugIn";
  public static final String FORM_PROPERTY_CLASSNAME = "org.apache.struts.config.FormPropertyConfig";
  public static final String DYNA_FORM_SUPERCLASS = "org.apache.struts.action.DynaActionForm";	
  public static final String EXCEPTION_HANDLER = "org.apache.struts.action.ExceptionHandler";
  public static final String FORM_BEAN_CONFIG = "org.apache.struts.config.FormBeanConfig";
  
  public static final String LOCALE_ACTION_CLASSNAME="org.apache.struts.actions.LocaleAction"; 
  
  //
  //  Recognized legacy Struts classes commonly extended within WebSphere Portal 
  //
  public static final String WPS_LEGACY_ACTION_SERVLET_CLASSNAME = "com.ibm.wps.portlets.struts.WpsStrutsPortlet";
  //
  //  Standard Struts portlet class
  //
  public static final String WPS_STANDARD_STRUTS_PORTLET_CLASSNAME = "com.ibm.portal.struts.portlet.StrutsPortlet";
  //
  //  String properties
  //
  public static final String RESOURCE_BUNDLE_NAME = "ApplicationResources";   
  public static final String RESOURCE_BUNDLE_EXTENSION = ".properties";  
  public static final String RESOURCE_BUNDLE_DEFAULT_PACKAGE_FRAGMENT = "resources";
  public static final String ACTION_FORM_DEFAULT_PACKAGE_FRAGMENT = "forms";
  public static final String ACTION_CLASS_DEFAULT_PACKAGE_FRAGMENT = "actions";
  /**
   * This comes from the ResourceHandler messages class and is not a literal, so it and the path
   * built from it below are fixed only at initialization.
   */
  public static final String ACTION_MAPPING_DEFAULT_SEPARATOR = ResourceHandler.wizard_common_path_separator;
  /**
   * The default path is the separator followed by "path"; for a separator of "/" it would be
   * "/path".
   */
  public static final String ACTION_MAPPING_DEFAULT_PATH = ACTION_MAPPING_DEFAULT_SEPARATOR + "path";  
  public static final String ACTION_MAPPING_DEFAULT_TYPE  = "Action";
  public static final String FORMBEAN_MAPPING_DEFAULT_NAME = "form";
  public static final String FORMBEAN_MAPPING_DEFAULT_TYPE = "Form";
  public static final String JAVA_DEFAULT_FILE_EXTENSION = ".java";
  //
  //  Flags and Counters
  //
  public static final int STRUTS_VERSION_UNKNOWN = -1;  
  /**
   * The version codes rise in release order, so a numeric comparison orders versions, and UNKNOWN
   * at -1 sorts below every real release.
   */
  public static final int STRUTS_VERSION_1_0 = 0;
  public static final int STRUTS_VERSION_1_1 = 1;
  public static final int STRUTS_VERSION_1_2 = 2;
  public static final int STRUTS_VERSION_1_3 = 3;
  /**
   * The default is an alias of STRUTS_VERSION_1_1 and so equals 1.
   */
  public static final int STRUTS_VERSION_DEFAULT = STRUTS_VERSION_1_1;
  
  /**
   * taglibpath for codegeneration
   */
  public static final String taglibPrefix = "/WEB-INF/";
  
}
