/*
 * Shared string constants for core and UI code. They cover the release level, the project nature
 * id, and the folder and file names used to build paths inside a WebFacing project and its web
 * module. Some names come in pairs: an _OLD form with a space and a TEMPLATE_ form without one.
 * The trailing NON-NLS markers are the Eclipse convention that tells string externalization these
 * literals are not to be translated.
 */
package com.ibm.etools.webfacing.core;

/**
 * The constants contained in this class may be referenced by both
 * *.ui and *.core classes.
 * 
 */
public interface ICoreConstants
{
  public static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2004 all rights reserved");
  /**
   * The release level is held as four separate strings, one for each part.
   */
  public static final String VERSION_NO = "6"; //$NON-NLS-1$
  public static final String RELEASE_NO = "0"; //$NON-NLS-1$
  public static final String MODIFICATION_NO = "0"; //$NON-NLS-1$
  public static final String SERVICEPACK_NO = "3"; //$NON-NLS-1$

  /**
   * Identifier string for the project nature.
   */
  public static final String WEBFACING_NATURE = "WebFacingNature"; //$NON-NLS-1$

  public static final String NEW_GENERIC_STYLE = "website"; //$NON-NLS-1$
  public static final String NEW_GENERIC_STYLE_CONFIG= "website_config"; //$NON-NLS-1$
  public static final String NEW_GENERIC_STYLE_DISPLAY_NAME= "Web Site"; //$NON-NLS-1$
  /**
   * Built by concatenation at compile time: "." + "website" + "-config" gives ".website-config",
   * so it always follows NEW_GENERIC_STYLE.
   */
  public static final String NEW_GENERIC_STYLE_FILE = "." + NEW_GENERIC_STYLE + "-config"; //$NON-NLS-1$ //$NON-NLS-2$

  // folder or file names that can be baselines for calculating other constants:
  public static final String METADATA_FOLDER_NAME = "config"; //$NON-NLS-1$
  /**
   * Older folder name with an embedded space, kept next to the spaceless template name below.
   */
  public static final String SOURCE_FOLDER_NAME_OLD = "Java Source"; //$NON-NLS-1$
  public static final String TEMPLATE_SOURCE_FOLDER_NAME = "JavaSource"; //$NON-NLS-1$

  public static final String CONF_FOLDER_NAME = "conf"; //$NON-NLS-1$
  /**
   * Same pairing as the source folder: the old web folder name has a space, and the template name
   * has none.
   */
  public static final String WEB_FOLDER_NAME_OLD = "Web Content"; //$NON-NLS-1$
  public static final String TEMPLATE_WEB_FOLDER_NAME = "WebContent"; //$NON-NLS-1$
  /**
   * WEB-INF, lib and classes are the standard servlet web module directories for private files,
   * jars and class files.
   */
  public static final String WEB_INF_FOLDER_NAME = "WEB-INF"; //$NON-NLS-1$
  
  public static final String CLIENT_SCRIPT_FOLDER_NAME = "ClientScript"; //$NON-NLS-1$
  public static final String USER_FOLDER_NAME = "usr"; //$NON-NLS-1$
  /**
   * Folder for the per-record JSPs.
   */
  public static final String RECORD_JSPS_FOLDER_NAME = "DDSrecords"; //$NON-NLS-1$

  public static final String STYLES_FOLDER_NAME = "styles"; //$NON-NLS-1$
  public static final String APPAREA_FOLDER_NAME = "apparea"; //$NON-NLS-1$
  public static final String CHROME_FOLDER_NAME = "chrome"; //$NON-NLS-1$
  public static final String UIM_HELP_FOLDER_NAME = "UIMHelp"; //$NON-NLS-1$

  public static final String JSP_FOLDER_NAME = "jsp"; //$NON-NLS-1$
  public static final String COMMON_JSP_FOLDER_NAME = "common"; //$NON-NLS-1$
  /**
   * Markup folder name, kept next to the jsp and common names.
   */
  public static final String HTML_MARKUP_FOLDER_NAME = "html"; //$NON-NLS-1$

  public static final String WEB_DIAGRAMS_FOLDER_NAME = "Web Diagrams"; //$NON-NLS-1$
  public static final String WEB_DIAG_RUNTIME_NAME = "WF Runtime"; //$NON-NLS-1$

  public static final String LIB_FOLDER_NAME = "lib"; //$NON-NLS-1$
  public static final String CLASSES_FOLDER_NAME = "classes"; //$NON-NLS-1$
  
  public static final String SERVICES_FOLDER_NAME = "services"; //$NON-NLS-1$
  public static final String LOGON_FOLDER_NAME = "Logon"; //$NON-NLS-1$
	public static final String INVOCATION_FOLDER_NAME = "invocation"; //$NON-NLS-1$
  public static final String PROJECT_TEMPLATE_FOLDER_NAME = "ProjectTemplate"; //$NON-NLS-1$

  public static final String RUNTIME_FOLDER_NAME = "runtime"; //$NON-NLS-1$  
  /**
   * Three J2EE level folder names, each a separate constant.
   */
  public static final String J2EE_14_FOLDER_NAME = "j2ee_14"; //$NON-NLS-1$
  public static final String J2EE_13_FOLDER_NAME = "j2ee_13"; //$NON-NLS-1$
  public static final String J2EE_12_FOLDER_NAME = "j2ee_12"; //$NON-NLS-1$
  public static final String WEBFACING_FOLDER_NAME = "webfacing"; //$NON-NLS-1$
  public static final String IMAGES_FOLDER_NAME = "images"; //$NON-NLS-1$
  public static final String IBM_FOLDER_NAME = "IBM"; //$NON-NLS-1$
  public static final String THEME_FOLDER_NAME = "theme"; //$NON-NLS-1$
  /**
   * Folder for generated output.
   */
  public static final String GENERATED_FOLDER_NAME = "generated"; //$NON-NLS-1$

  // Names of other resources
  public static final String METADATA_FILE_NAME = "configuration.xml"; //$NON-NLS-1$
  public static final String STAT_FILE = "webfacing.statistics"; //$NON-NLS-1$
  public static final String CONVERSION_RULES_FILE = "conversion.rules"; //$NON-NLS-1$
  public static final String PROJECT_PROPERTIES_FILE = "wfapp.properties"; //$NON-NLS-1$
  public static final String RUNTIME_MESSAGES = "rtmessage.properties"; //$NON-NLS-1$
  public static final String MESSAGES_JS = "messages.js"; //$NON-NLS-1$
  public static final String WEBFACE_JS = "webface.js"; //$NON-NLS-1$
  public static final String WEB_XML = "web.xml"; //$NON-NLS-1$

  public static final String INDEX_HTML = "index.html"; //$NON-NLS-1$
  /**
   * DeleteProcessor.deleteObjects compares generated object names against this name
   * case-insensitively and never deletes a match.
   */
  public static final String CONVERSION_XML_JAR = "DDSGeneratedData.jar"; //$NON-NLS-1$  
	/**
	 * Includes the leading dot, so it can be appended straight to a base name.
	 */
	public static final String INVOCATION_FILE_EXT = ".invocation"; //$NON-NLS-1$
	public static final String PAGEBUILDER_JSP = "PageBuilder.jsp"; //$NON-NLS-1$	
	public static final String COMMAND_KEYS_JSP = "CmdKeys.jsp"; //$NON-NLS-1$	
	public static final String ERROR_JSP = "error.jsp";	 //$NON-NLS-1$
	public static final String INDEX_JSP = "index.jsp"; //$NON-NLS-1$
	/**
	 * JSP file names, each kept as a separate constant.
	 */
	public static final String INVOCATIONS_JSP = "invocations.jsp";	 //$NON-NLS-1$  
  
  public static final String SAMPLE_GIF = "sample.gif";	 //$NON-NLS-1$
  public static final String UIMHELP_CSS = "UIMHelp.css";	 //$NON-NLS-1$
  
  public static final String STRUTS_ELEMENT = "struts"; //$NON-NLS-1$
  /**
   * Struts configuration file and a second struts report file.
   */
  public static final String STRUTS_CONFIG_XML = "struts-config.xml"; //$NON-NLS-1$
  public static final String STRUTS_REPORT_XML = "struts-wfreport.xml"; //$NON-NLS-1$
  public static final String ISERIES_WEB_PROJECT = "iSeriesWeb"; //$NON-NLS-1$  
  
  
  /**
   * Two separate XML log file names; the second differs from the first by its uim part.
   */
  public static final String XML_FILE_NAME = "webfacinglog.xml"; //$NON-NLS-1$
  public static final String UIM_XML_FILE_NAME = "webfacinguimlog.xml"; //$NON-NLS-1$

  /**
   * Name constant for QSYS.
   */
  public static final String QSYS_FILE_NAME = "QSYS"; //$NON-NLS-1$
}
