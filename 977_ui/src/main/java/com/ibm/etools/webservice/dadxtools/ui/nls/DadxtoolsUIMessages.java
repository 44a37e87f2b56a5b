/*
 * Loads the plug-in's localized UI text from one properties bundle and exposes it in two ways. The
 * static initializer calls NLS.initializeMessages, which matches each public static String field
 * to the bundle key of the same name and assigns the translated value. RESOURCE_BUNDLE separately
 * loads the same base name through java.util.ResourceBundle for callers that need lookup by key
 * string instead of by field. Both happen once, when the class is first initialized. After that,
 * callers read the fields directly, and every field is populated before the first read.
 */
package com.ibm.etools.webservice.dadxtools.ui.nls;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * The class is final and has only a private constructor, so it serves only as a holder for static
 * message fields. NLS fills fields by reflection, so each message field has to stay public,
 * static, non-final and of type String to receive a value.
 */
public final class DadxtoolsUIMessages extends NLS
{
  /**
   * This base name is a dotted classpath path to the properties file, without the extension or
   * locale suffix. Both the ResourceBundle lookup below and the NLS fill in the static block use
   * it, so renaming or moving the properties file means changing this one constant.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages"; //$NON-NLS-1$

  /**
   * This runs before the static block because static initializers execute in text order.
   * ResourceBundle.getBundle picks the locale variant for the JVM default locale at that moment.
   * If no bundle of this name is found, it throws MissingResourceException, and class
   * initialization fails before any message field is filled.
   */
  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  // Private constructor.
  private DadxtoolsUIMessages()
  {}

  /**
   * Gets the <code>ResourceBundle</code> for this catalog
   * 
   * @return the <code>ResourceBundle</code> for this catalog
   */
  public static ResourceBundle getResourceBundle()
  {
    // The same bundle instance is returned on every call. A later change to the default locale
    // does not reload it, so its strings stay in the locale chosen when the class was initialized.
    return RESOURCE_BUNDLE;
  }
  
  /**
   * The field name is the lookup key itself. Renaming a field without renaming its key in the
   * properties file, or the reverse, leaves that field without its translated text.
   */
  public static String WEBSERVICETYPE_NAME_DADX;
	public static String WEBSERVICETYPE_DESC_DADX;
	
	// For each web service instance, provide the name, and the description.
	public static String WS_NAME_DADXWAS5SOAP23; // web service instance name
	public static String WS_DESC_DADXWAS5SOAP23; // web service instance description

	public static String WS_NAME_DADXWAS51SOAP23; // web service instance name
	public static String WS_DESC_DADXWAS51SOAP23; // web service instance description

	public static String WS_NAME_DADXTOMCATSOAP23; // web service instance name
	public static String WS_DESC_DADXTOMCATSOAP23; // web service instance description

	/**
	 * The same name/description pairing used for the SOAP instances above repeats here for the
	 * Axis instances. Each pair needs both keys present in the bundle.
	 */
	public static String WS_NAME_DADXWAS5AXIS11; // web service instance name
	public static String WS_DESC_DADXWAS5AXIS11; // web service instance description

	public static String WS_NAME_DADXWAS51AXIS11; // web service instance name
	public static String WS_DESC_DADXWAS51AXIS11; // web service instance description

	public static String WS_NAME_DADXTOMCATAXIS11; // web service instance name
	public static String WS_DESC_DADXTOMCATAXIS11; // web service instance description

	// Messages and tooltips for new descriptor property page.
	public static String PAGE_TITLE_DADX_PROPERTY;
	/**
	 * The page title and description are separate keys, so translators can change either one
	 * independently.
	 */
	public static String PAGE_DESC_DADX_PROPERTY;
	public static String TOOLTIP_PDDS_PAGE;
	public static String TOOLTIP_PDDS_TEXT_DADX;
	public static String TOOLTIP_PDDS_BUTTON_BROWSE_DADX;

	// Messages and tooltips for new descriptor configuration page.
	public static String PAGE_TITLE_DADX_CONFIG;
	public static String PAGE_DESC_DADX_CONFIG;
	public static String TASK_LABEL_WPS_DADX_CONFIG;
	public static String TASK_DESC_WPS_DADX_CONFIG;
	public static String BUTTON_DADX_ADD_GROUP;
	public static String TOOLTIP_PDCF_BUTTON_ADD_GROUP;
	public static String BUTTON_DADX_DELETE_GROUP;
	public static String TOOLTIP_PDCF_BUTTON_DELETE_GROUP;
	public static String BUTTON_DADX_RENAME_GROUP;
	public static String TOOLTIP_PDCF_BUTTON_RENAME_GROUP;
	public static String BUTTON_DADX_PROPERTY_GROUP;
	public static String TOOLTIP_PDCF_BUTTON_PROPERTY_GROUP;
	/**
	 * These dialog messages are plain strings here. Any placeholder substitution would happen
	 * where they are displayed, not in this class.
	 */
	public static String DIALOG_MSG_DADX_GROUP_ALREADY_EXISTS;
	public static String DIALOG_MSG_DADX_GROUP_CONTAINS_BLANK;
	public static String DIALOG_MSG_DADX_GROUP_NOT_SPECIFIED;
	public static String DIALOG_TITLE_DADX_GROUP;
	public static String DIALOG_DESC_DADX_GROUP;
	public static String DIALOG_TITLE_DADX_GROUP_NAME;
	public static String DIALOG_DESC_DADX_GROUP_NAME;
	public static String DIALOG_TITLE_DADX_DELETE;
	public static String DIALOG_DESC_DADX_DELETE;
	public static String DIALOG_TITLE_DADX_PASSWORD;
	public static String DIALOG_DESC_DADX_PASSWORD;

	// Messages and tooltips for configuration template pages.
	public static String LABEL_DADX_CONF_PASSWORD;
	public static String CHECKBOX_DADX_STORE_ENCODED;
	public static String DIALOG_MSG_DADX_PASSWORDS_DONT_MATCH;

	// Labels used in configuration property page and configuration template pages.
	public static String LABEL_DADX_PASSWORD;
	public static String LABEL_DADX_AUTORELOAD;
	public static String LABEL_DADX_CONTEXT_FACTORY;
	public static String LABEL_DADX_DATASOURCE;
	public static String LABEL_DADX_DB_DRIVER;
	public static String LABEL_DADX_DB_URL;
	public static String LABEL_DADX_NAMESPACE_TABLE;
	public static String LABEL_DADX_PARSER_CLASS;
	public static String LABEL_DADX_RELOAD_INTERVAL;
	public static String LABEL_DADX_USER_ID;
	public static String LABEL_DADX_GROUP_NAMESPACE_URI;
	public static String LABEL_DADX_ENABLE_XML_CLOB;
	public static String LABEL_DADX_USE_DOCUMENT_STYLE;
	public static String BUTTON_DADX_EDIT_PASSWORD;
	public static String BUTTON_BROWSE;

	// Messages and tooltips used to configure DADX for creation from tree. 
	public static String TOOLTIP_PDCT_CREATE_DADX_TYPE;
	public static String TOOLTIP_PDCT_CREATE_SQL;
	public static String TOOLTIP_PDCT_CREATE_DQS;
	public static String TOOLTIP_PDCF_PAGE;
	public static String TOOLTIP_PDCF_TREE_DADX;

	// Messages and tooltips used for web service configuration template page.
	public static String TOOLTIP_CDPR_LABEL_DESCRIPTION;
	public static String TOOLTIP_CDPR_TEXT_CONTEXT_FACTORY;
	public static String TOOLTIP_CDPR_TEXT_DATASOURCE;
	public static String TOOLTIP_CDPR_TEXT_DB_DRIVER;
	public static String TOOLTIP_CDPR_TEXT_DB_URL;
	public static String TOOLTIP_CDPR_TEXT_USER_ID;
	public static String TOOLTIP_CDPR_TEXT_PASSWORD;
	public static String TOOLTIP_CDPR_BUTTON_EDIT_PASSWORD;
	public static String TOOLTIP_CDPR_TEXT_NAMESPACE_TABLE;
	public static String TOOLTIP_CDPR_TEXT_AUTORELOAD;
	public static String TOOLTIP_CDPR_TEXT_RELOAD_INTERVAL;
	public static String TOOLTIP_CDPR_TEXT_GROUP_NAMESPACE_URI;
	public static String TOOLTIP_CDPR_TEXT_ENABLE_XML_CLOB;
	public static String TOOLTIP_CDPR_TEXT_USE_DOCUMENT_STYLE;

	// Titles for some dialog box messages
	public static String TITLE_WARNING;
	public static String TITLE_ERROR;
	public static String TITLE_INFO;

	public static String MSG_WARN_WEB_XML_HAS_PENDING_CHANGES;

	// Messages and tooltips used in dialog boxes.
	public static String TOOLTIP_PDPR_PAGE;
	public static String TOOLTIP_DDGD_DIALOG;
	public static String TOOLTIP_DDPD_DIALOG;
	public static String TOOLTIP_DDPD_LABEL_DESCRIPTION;
	public static String TOOLTIP_DDPD_TEXT_PASSWORD;
	public static String TOOLTIP_DDPD_TEXT_CONF_PASSWORD;
	public static String TOOLTIP_DDPD_CHECKBOX_STORE_ENCODED;
	public static String TOOLTIP_DDGN_DIALOG;
	public static String TOOLTIP_DDGN_GROUP_NAME;
	public static String TOOLTIP_DDGN_DADX_GROUP_NAME;
	public static String TOOLTIP_DDWV_DIALOG;
	public static String TOOLTIP_DDWV_VERSION;

	// Messages for the DADX selection wizard page.
	public static String PAGE_TITLE_DADX_SELECTION;
	public static String PAGE_DESC_DADX_SELECTION;
	public static String PAGE_MSG_NO_SUCH_DADX_FILE;
	public static String TASK_LABEL_WPS_DADX_SELECTION;
	public static String TASK_DESC_WPS_DADX_SELECTION;
	public static String TASK_LABEL_WPA_DADX_SELECTION;
	public static String TASK_DESC_WPA_DADX_SELECTION;
	public static String LABEL_DADX_FILE_NAME;
	public static String LABEL_DADX_NOTE_ABOUT_GROUPS;
	
	  /**
	   * The indentation differs from the fields above, but NLS ignores layout and declaration
	   * order. Only the field name is matched.
	   */
	  public static String WIZARD_TITLE_DADX;
	  /**
	   * The leading underscore is part of the key, so the properties file must spell the key with
	   * the same underscore.
	   */
	  public static String _UI_PLUGIN_NAME;
	  public static String _UI_WIZARD_DESC_CREATEDADX;
	  public static String _UI_TITLE_DADX_FILE;
	  public static String _UI_WIZARD_DESC_DADX_TYPE;
	  public static String _UI_WIZARD_DADX_OPERATION_TITLE;
	  public static String _UI_LABEL_DADX_OPERATION;
	  public static String _UI_WIZARD_DADX_GEN_TITLE;
	  public static String _UI_LABEL_DADX_GEN;
	  public static String _UI_LABEL_QUERY;
	  public static String _UI_LABEL_OPERATION_NAME;
	  public static String _UI_LABEL_DESC_NAME;
	  public static String _UI_LABEL_FILENAME;
	  public static String _UI_OUTPUT_DIRECTORY;
	  public static String _UI_BUTTON_SELECT;
	  public static String _UI_LABEL_DADX_SQL;
	  public static String _UI_LABEL_DADX_DQS;

	  // Source query wizard messages
	  public static String _UI_WIZARD_SOURCE_QUERY_TITLE;
	  public static String _UI_WIZARD_CREATE_DADX_FILE;
	  public static String _UI_WIZARD_SOURCE_QUERY_DESC1;
	  public static String _UI_WIZARD_SOURCE_QUERY_DESC2;

	  public static String _UI_WIZARD_SELECT_DAD_FILES_TITLE;
	  public static String _UI_WIZARD_SELECT_DAD_FILES_DESC;
	  public static String _UI_LABEL_SOURCE_FILES;
	  public static String _UI_LABEL_SELECTED_FILES;
	  public static String _UI_LABEL_PROJECTS;
	  public static String _UI_LABEL_DADX_GROUPS;
	  public static String _UI_LABEL_OUTPUT_LOCATION;
	  public static String _UI_IMPORT_BUTTON;
	  public static String _UI_IMPORT_BUTTON_TOOL_TIP;
	  public static String _UI_ADD_BUTTON_TOOL_TIP;
	  public static String _UI_REMOVE_BUTTON_TOOL_TIP;
	  public static String _UI_REMOVE_ALL_BUTTON_TOOL_TIP;

	  /**
	   * The error text fields are filled the same way as labels. A key missing from the bundle
	   * does not throw here, because NLS handles missing keys itself instead of failing class
	   * initialization.
	   */
	  public static String _ERROR_INCORRECT_DIRECTORY;
	  public static String _ERROR_UNIQUE_OPERATION_NAME;
	  public static String _ERROR_NO_FILENAME;
	  public static String _ERROR_FILE_ALREADY_EXISTS;
	  public static String _ERROR_PROJECT_EXIST;
	  public static String _UI_ADD_BUTTON;
	  public static String _UI_REMOVE_BUTTON;
	  public static String _UI_REMOVE_ALL_BUTTON;
	  public static String _UI_ERROR;

	  public static String _UI_LOAD_METADATA_ERROR;
	  public static String _UI_ERROR_NOTBUILT;
	  public static String _UI_ERROR_EXC;
	  public static String _UI_ERROR_NULLSP;
	  public static String _UI_ERROR_SAVE;
	  public static String _UI_ERROR_JDBC;
	  public static String _UI_WARNING_MSG_WARN_WEB_XML_HAS_PENDING_CHANGES;

	  public static String _UI_ERROR_NO_WEB_PROJECT_FOR_GROUP;
	  public static String _UI_CREATE_A_WEB_PROJECT;
	  public static String _UI_CREATE_A_GROUP;
	 
	  public static String _UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER;
	  public static String _UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_VERSION;
	  public static String _UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_SELECT_VERSION;
	  public static String _UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V81_DESC;
	  public static String _UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V82_DESC;
	  public static String _UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_WARNING;
	  public static String _UI_PROPERTY_DESCRIPTION;

	  public static String _UI_PREFERENCE_DADX_WEB_SERVICE_PROVIDER;
	  public static String _UI_PREFERENCE_DADX_WEB_SERVICE_PROVIDER_VERSION;
	  public static String OPEN_FILE_EXCEPTION;
	  public static String _UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V91_DESC;

	  public static String WEB_SERVICE_PROMPT_RESTART_WEB_APPLICATION;
	  public static String VALIDATING_WSDL;
	  public static String VALIDATION_FAILED;
	  /**
	   * Keys are matched exactly as spelled. Changing this field's spelling means changing the
	   * properties key identically in the same edit.
	   */
	  public static String VALIDATION_SUCCESSUL;
	  public static String VALIDATION_TITLE;

	  public static String INFOPOP_PDCF_PAGE;
	  
	  /**
	   * The trailing underscore belongs to the key name, like the leading one on the _UI_ fields.
	   */
	  public static String RSC_DBASELECTIONDIALOG_WINDOWTITLE_UI_;
	  public static String RSC_DRILLDOWNADAPTER_GOHOME_UI_;
	  public static String RSC_DRILLDOWNADAPTER_GOBACK_UI_;
	  public static String RSC_DRILLDOWNADAPTER_GOINTO_UI_;
	 
	  public static String TABLES;
	  public static String STATEMENTS;
	  public static String STORED_PROCEDURES;

	/**
	 * These pairs sit apart from the earlier instance name/description fields. Because lookup is
	 * by name and not by position, they work the same as if grouped with them.
	 */
	public static String WS_NAME_DADXWAS60SOAP23;
	public static String WS_DESC_DADXWAS60SOAP23;

	public static String WS_NAME_DADXWAS61SOAP23;
	public static String WS_DESC_DADXWAS61SOAP23;

	public static String WS_NAME_DADXWAS60AXIS11;
	public static String WS_DESC_DADXWAS60AXIS11;

	public static String WS_NAME_DADXWAS61AXIS11;
	public static String WS_DESC_DADXWAS61AXIS11;
	
	public static String MSG_ERROR_NO_WEB_PROJECT;

	/**
	 * The suffix makes this a separate key from the plain V82 description, so both texts can
	 * coexist in the bundle.
	 */
	public static String _UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V82_DESC_V6;
	
	public static String WEB_SERVICE_PROMPT_RESTART_WEB_APPLICATION_TITLE;
	public static String WEB_SERVICE_PROMPT_RESTART_WEB_SERVICES_TITLE;

	public static String VALIDATING_WSDL_FILE;
	public static String WSDL_VALIDATION_FAILED_DESC;
	public static String DADX_VALIDATION_FAILED_DESC;
	
	public static String DADX_VALIDATION_FAILED_DESC_ERRORS;
	public static String WSDL_VALIDATION_FAILED_DESC_ERRORS;
	
	/**
	 * This block runs after the two static field initializers above because of text order, and it
	 * is the step that gives the message fields their values. Any static access to a message field
	 * triggers class initialization first, so code reading a field elsewhere never sees it before
	 * this call completes. Adding a field here only requires adding the matching key to the
	 * properties file.
	 */
	static
  {
    // fill the message fields from the bundle
    NLS.initializeMessages(BUNDLE_NAME, DadxtoolsUIMessages.class);
  }
}
