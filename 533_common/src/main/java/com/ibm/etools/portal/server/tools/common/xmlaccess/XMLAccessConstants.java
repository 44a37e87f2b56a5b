/*
 * Holds the shared string constants for writing and reading XML access configuration documents:
 * element and attribute names, fixed attribute values, schema file names, default titles and
 * ordinals, unique names, locales, and parameter names paired with default values. Because this is
 * an interface, every field is implicitly public, static and final, whether or not the modifiers
 * are written. Each String here, including the ones built by concatenation, is a compile-time
 * constant, so classes that use them copy the value in at compile time and must be recompiled
 * after a value changes.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

public interface XMLAccessConstants {
	/*  **** Allowed Paramenter  ****  */
	
	static final String PARAM_STATIC_PAGE_FILE_NAME_HTML = "com.ibm.portal.static.page.file.name.html";//$NON-NLS-1$
	
	static final String PARAM_STATIC_PAGE_FILE_NAME_CHTML = "com.ibm.portal.static.page.file.name.chtml";//$NON-NLS-1$
	
	/**
	 * The default values hold CDATA markup, with a space inside each delimiter and one after the
	 * closing marker. Written through an escaping XML writer, the angle brackets would become
	 * entity references and the text would no longer be a CDATA section.
	 */
	static final String VALUE_DEAFULT_STATIC_PAGE_FILE_NAME = "<![CDATA[ layout.html ]]> ";//$NON-NLS-1$
	
	static final String PARAM_DEAFULT_PORTAL_LAYOUT_TEMPLATE_REF = "com.ibm.portal.layout.template.ref";//$NON-NLS-1$
	
	/**
	 * The CDATA body here is " dav:fs-type1/themes/Portal8.0/layout-templates/1Column/ ", and its
	 * leading and trailing blanks are part of the string.
	 */
	static final String VALUE_DEAFULT_PORTAL_LAYOUT_TEMPLATE_REF = "<![CDATA[ dav:fs-type1/themes/Portal8.0/layout-templates/1Column/ ]]> ";//$NON-NLS-1$    // 8.0 value
	
	static final String PARAM_DEAFULT_PORTAL_LAYOUT_NODE_LOCAL_NAME = "com.ibm.portal.layoutnode.localname";//$NON-NLS-1$
	
	static final String VALUE_DEAFULT_PORTAL_LAYOUT_NODE_LOCAL_NAME = "<![CDATA[ ibmMainContainer ]]> ";//$NON-NLS-1$
	
	
	static final String PARAM_RESOURCE_AGGREGATION ="resourceaggregation.profile";//$NON-NLS-1$
	
	/**
	 * Unlike the other defaults, this value is a plain relative path with no CDATA wrapping.
	 */
	static final String VALUE_PARAM_RESOURCE_AGGREGATION = "profiles/profile_full.json";//$NON-NLS-1$
	
	
	
	
	
	/*----------------------  Schemas ----------------------*/
	static final String SCHEMA_V13 = "PortalConfig_1.3.xsd";//$NON-NLS-1$
	/**
	 * The schema constants are bare file names with no directory or URL part, so any code that
	 * loads them has to supply the location.
	 */
	static final String SCHEMA_V14 = "PortalConfig_1.4.xsd";//$NON-NLS-1$
	static final String SCHEMA_V6102 = "PortalConfig_6.1.0.2.xsd";//$NON-NLS-1$
	static final String SCHEMA_V7 = "PortalConfig_7.0.0.xsd";//$NON-NLS-1$
	static final String SCHEMA_V8 = "PortalConfig_8.0.0.xsd";//$NON-NLS-1$

	/**
	 * The leading slash lets this be appended straight to a path that ends without a separator.
	 */
	static final String CONFIG_URL = "/config"; //$NON-NLS-1$
	static final String DEBUG_LABEL_TITLE = "Test Environment"; //$NON-NLS-1$
	static final String DEBUG_PAGE_TITLE = "Debug"; //$NON-NLS-1$
	static final String DEBUG_PAGE_LOCALE = "en"; //$NON-NLS-1$
	/**
	 * Ordinals are kept as text. Compared as strings, "20" sorts after "1000" even though 20 is
	 * less than 1000, so parse them before any numeric ordering.
	 */
	static final String DEBUG_PAGE_ORDINAL = "10"; //$NON-NLS-1$
	static final String LOCALHOST = "file://localhost/"; //$NON-NLS-1$
	static final String PORTLET_REF_PREFIX = "rationalportlet"; //$NON-NLS-1$
	
	static final String HOME_PAGEGROUP_TITLE = "Home";	//$NON-NLS-1$
	static final String HOME_PAGEGROUP_ORDINAL = "1000"; //$NON-NLS-1$
	
	/**
	 * String.equals is case-sensitive, so "SSA" and "iwidget" must match in case exactly.
	 */
	static final String PAGEMODE_SSA = "SSA"; //$NON-NLS-1$
	static final String PAGEMODE_CSA = "iwidget"; //$NON-NLS-1$
	/**
	 * This shares the value "none" with NONE, so a matched value cannot tell which of the two
	 * constants produced it.
	 */
	static final String PAGEMODE_NONE = "none"; //$NON-NLS-1$
	
	static final String PREVIEW_PLACE_TITLE = "Preview"; //$NON-NLS-1$
	static final String PORTLETPREVIEW = "PortletPreview"; //$NON-NLS-1$
	static final String PREVIEW_PLACE_LOCALE = "en"; //$NON-NLS-1$
	static final String PREVIEW_PLACE_ORDINAL = "20"; //$NON-NLS-1$
	
	/**
	 * From here on, the values are names and enumerated values spelled exactly as they appear in
	 * the documents. Changing a hyphen, an underscore or the case produces a different name.
	 */
	static final String ACCESS_RIGHT = "access-right";	//$NON-NLS-1$
	static final String ACTION = "action"; //$NON-NLS-1$ 
	static final String ACTIVE = "active"; //$NON-NLS-1$
	static final String ALLPORTLETSALLOWED = "allportletsallowed"; //$NON-NLS-1$
	static final String APPLICATION = "application"; //$NON-NLS-1$
	static final String COLUMN = "column"; //$NON-NLS-1$
	static final String COMPONENT = "component"; //$NON-NLS-1$
	static final String CONFIG_PARAM = "config-param"; //$NON-NLS-1$
	static final String CONTEXT_PARAM = "context-param"; //$NON-NLS-1$
	static final String CONTEXT_ROOT = "context-root"; //$NON-NLS-1$
	static final String CONTROL = "control"; //$NON-NLS-1$
	static final String CONCRETE_PORTLET_APP = "concrete-portlet-app"; //$NON-NLS-1$
	static final String CONCRETE_PORTLET = "concrete-portlet";// $NON-NLS-1$
	static final String DEBUG = "debug"; //$NON-NLS-1$
	static final String DEFAULT = "default";	//$NON-NLS-1$
	/**
	 * DEFAULTLOCALE ("defaultlocale") and DEFAULT_LOCALE ("default-locale") are different strings
	 * and cannot be swapped for each other.
	 */
	static final String DEFAULTLOCALE = "defaultlocale"; //$NON-NLS-1$
	static final String DEFAULT_LOCALE = "default-locale"; //$NON-NLS-1$
	static final String DELEGATE = "delegate"; //$NON-NLS-1$
	static final String DELETABLE = "deletable"; //$NON-NLS-1$
	static final String DELETE = "delete"; //$NON-NLS-1$
	static final String DESCRIPTION = "description"; //$NON-NLS-1$
	static final String DISPLAY_NAME = "display-name"; //$NON-NLS-1$
	static final String DISPLAY_OPTION = "display-option"; //$NON-NLS-1$
	static final String EDIT = "edit"; //$NON-NLS-1$
	static final String EXPORT = "export"; //$NON-NLS-1$
	static final String EXPORT_DESCENDANTS = "export-descendants";	//$NON-NLS-1$
	static final String FAILURE = "failure"; //$NON-NLS-1$
	static final String GLOBALID = "globalid"; //$NON-NLS-1$
	static final String HANDLE = "handle"; //$NON-NLS-1$
	/**
	 * This is capitalized, unlike its neighbors, and has the same value as HOME_PAGEGROUP_TITLE
	 * and HOME_COMPONENT.
	 */
	static final String HOME = "Home"; //$NON-NLS-1$
	static final String HREF = "href"; //$NON-NLS-1$
	static final String ID = "id"; //$NON-NLS-1$
	static final String INLINE = "inline";	//$NON-NLS-1$
	static final String KEYWORDS = "keywords"; //$NON-NLS-1$
	static final String LANGUAGE = "language"; //$NON-NLS-1$
	static final String LABEL = "label"; //$NON-NLS-1$
	static final String LOCALE = "locale"; //$NON-NLS-1$
	static final String LOCALEDATA = "localedata"; //$NON-NLS-1$
 	static final String LOCATE = "locate";	//$NON-NLS-1$
	static final String MANAGE = "manage";	//$NON-NLS-1$
 	static final String MARKUP = "markup"; //$NON-NLS-1$
 	/**
 	 * These two values are the suffixes of the static page parameter keys. For example,
 	 * "com.ibm.portal.static.page.file.name." + MARKUP_HTML equals
 	 * PARAM_STATIC_PAGE_FILE_NAME_HTML.
 	 */
 	static final String MARKUP_HTML = "html"; //$NON-NLS-1$
 	static final String MARKUP_CHTML = "chtml"; //$NON-NLS-1$
 	static final String MESSAGE = "message"; //$NON-NLS-1$
 	static final String NAME = "name"; //$NON-NLS-1$
 	static final String NONE = "none"; //$NON-NLS-1$
 	static final String ORDINAL = "ordinal";	//$NON-NLS-1$
 	static final String OWNER = "owner";	//$NON-NLS-1$
 	static final String OK = "ok"; //$NON-NLS-1$
 	static final String PACKAGE = "package";	//$NON-NLS-1$
 	static final String PAGEGROUP = "pagegroup"; //$NON-NLS-1$
 	static final String PAGEREF = "pageref";	//$NON-NLS-1$
 	static final String PAGE = "page"; //$NON-NLS-1$
	static final String PAGECONTENT = "pagecontents"; //$NON-NLS-1$
 	static final String PARENTREF = "parentref"; //$NON-NLS-1$
 	static final String PARAMETER = "parameter";	//$NON-NLS-1$
 	static final String PARAM_NAME = "param-name"; //$NON-NLS-1$
 	static final String PARAM_VALUE = "param-value"; //$NON-NLS-1$
 	static final String PERMISSION = "permission"; //$NON-NLS-1$
 	static final String PORTAL = "portal"; //$NON-NLS-1$
 	static final String PORTLET = "portlet"; //$NON-NLS-1$
 	static final String PORTLET_APP = "portlet-app"; //$NON-NLS-1$
	static final String PORTLET_APP_DEF = "portlet-app-def"; //$NON-NLS-1$
 	static final String PORTLET_APP_NAME = "portlet-app-name"; //$NON-NLS-1$
 	static final String PORTLET_CLASS = "portlet-class"; //$NON-NLS-1$
 	static final String PORTLET_NAME = "portlet-name"; //$NON-NLS-1$
 	static final String PORTLETDEBUG = "PortletDebug"; //$NON-NLS-1$
 	static final String PORTLETINSTANCE = "portletinstance"; //$NON-NLS-1$
 	static final String PORTLETREF = "portletref"; //$NON-NLS-1$
 	static final String PORTLETTEMPLATE = "portlettemplate"; //$NON-NLS-1$
 	static final String PREDEPLOYED = "predeployed";//$NON-NLS-1$
	static final String PRESERVE_OLD_LAYOUT = "preserve-old-layout"; 
 	static final String REFERENCEID = "referenceid"; //$NON-NLS-1$
 	static final String REMOVE = "remove";	//$NON-NLS-1$
  	static final String REMOVABLE = "removable"; //$NON-NLS-1$
	static final String REQUEST = "request"; //$NON-NLS-1$
 	static final String RESULT = "result"; //$NON-NLS-1$
  	static final String SERVLET = "servlet"; //$NON-NLS-1$
 	static final String SERVLETREF = "servletref"; //$NON-NLS-1$
 	static final String SET = "set"; //$NON-NLS-1$
 	static final String STATICPAGE = "staticpage";	//$NON-NLS-1$
 	static final String STATUS = "status"; //$NON-NLS-1$
 	static final String STRING = "string"; //$NON-NLS-1$
 	static final String SUBJECTID = "subjectid"; //$NON-NLS-1$
 	static final String SUBJECTTYPE = "subjecttype"; //$NON-NLS-1$
 	static final String SUPPORTED_MARKUP = "supported-markup";	//$NON-NLS-1$
 	static final String SYSTEM = "system";	//$NON-NLS-1$
 	static final String TITLE = "title"; //$NON-NLS-1$
 	static final String THEMEREF = "themeref";	//$NON-NLS-1$
 	static final String UID = "uid"; //$NON-NLS-1$
 	static final String URL = "url";	//$NON-NLS-1$
    static final String USER = "user";	//$NON-NLS-1$
    /**
     * This uses an underscore, while names such as access-right use hyphens.
     */
    static final String USER_GROUP = "user_group"; //$NON-NLS-1$
 	static final String VALUE = "value"; //$NON-NLS-1$
 	static final String VERSION = "version"; //$NON-NLS-1$
 	static final String VIEW = "view"; //$NON-NLS-1$
 	static final String PROVIDED = "provided";//$NON-NLS-1$
 	/**
 	 * These are the same texts that Boolean.toString returns, so Boolean.parseBoolean turns them
 	 * back into boolean values.
 	 */
 	static final String TRUE = "true"; //$NON-NLS-1$
 	static final String FALSE = "false";	//$NON-NLS-1$
	static final String TYPE = "type"; //$NON-NLS-1$
	static final String CREATE_OIDS = "create-oids";//$NON-NLS-1$
	/**
	 * Together with XMLNS_XSI and XMLSCHEMA_INSTANCE, this forms the standard XML Schema instance
	 * declaration. The xsi prefix must be bound to that namespace before the
	 * xsi:noNamespaceSchemaLocation attribute, which names one of the schema files above, has
	 * meaning.
	 */
	static final String NO_NAMESPACESCHEMALOCATION = "xsi:noNamespaceSchemaLocation";//$NON-NLS-1$
	static final String XMLNS_XSI = "xmlns:xsi"; //$NON-NLS-1$
	static final String XMLSCHEMA_INSTANCE = "http://www.w3.org/2001/XMLSchema-instance";//$NON-NLS-1$
	static final String UPDATE = "update";//$NON-NLS-1$
	/**
	 * Dotted names like this one and CONTENT_ROOT are single tokens, and the dot is part of the
	 * value.
	 */
	static final String ROOT_COMPOSITION = "Root.Composition";
	static final String HOME_COMPONENT = "Home";
	static final String COMPOSITION = "composition";
	static final String COMPOSITIONREF = "compositionref";
	static final String LAYERED = "layered";
	static final String UNLAYERED = "unlayered";
	static final String ORIENTATION = "orientation";
	static final String ORIENTATION_V = "V";
	static final String ORIENTATION_H = "H";
	/**
	 * Like the other ordinals, this is text and must be parsed to be treated as -1.
	 */
	static final String ORDINAL_MINUS_1 = "-1";
	static final String CREDENTIAL_SEGMENT = "credential-segment";
	static final String CONTENT = "content";
	static final String CONTENT_ROOT = "Content.Root";
	static final String CONTENT_ROOT_UNIQUENAME = "wps.content.root";
	static final String CONTAINER = "container";
	static final String CONTENT_NODE = "content-node";
	static final String CONTENT_PARENTREF = "content-parentref";
	static final String OBJECTID = "objectid";
	static final String PLACE = "place";
	static final String UNIQUENAME = "uniquename";	
	static final String WEB_APP = "web-app";
	static final String WSRP_PRODUCER = "wsrp-producer";
	/**
	 * The space is part of the unique name, so trimming or splitting on whitespace would break a
	 * match.
	 */
	static final String WPS_MY_PORTAL = "wps.My Portal";
	static final String WPS_PORTLETS_PAGE = "wps.Rational Portlets Page";
	static final String IBM_PORTAL_HOME = "ibm.portal.Home";
	
	static final String IWIDGETS_LABEL_UNIQUENAME = "ibm.portal.rational.iwidgets";
	/**
	 * This evaluates to "ibm.portal.rational.iwidgets.page". Changing IWIDGETS_LABEL_UNIQUENAME
	 * also changes this value.
	 */
	static final String IWIDGETS_PAGE_UNIQUENAME =  IWIDGETS_LABEL_UNIQUENAME+".page";
	static final String PARENTPAGE = "parentPage";
	static final String MY_PORTAL_PARENTPAGE = "MyPortalParentPage";
	static final String MY_MASHUP_PAGE_THEME_UNIQUENAME = "com.ibm.portal.mashup.theme.defaultTheme";
	static final String PORTLETS_PARENTPAGE ="RationalPortletsParentPage";
	static final String PORTLETS_LABEL_UNIQUENAME ="ibm.portal.rational.portlets";
	/**
	 * These expand to "ibm.portal.rational.portlets.page" and
	 * "ibm.portal.rational.portlets.container", so all three share the one prefix.
	 */
	static final String PORTLETS_PAGE_UNIQUENAME = PORTLETS_LABEL_UNIQUENAME+".page";
	static final String PORTLETS_CONTAINER_UNIQUENAME = PORTLETS_LABEL_UNIQUENAME+".container";
	
	
	static final String CREATE_TYPE = "create-type";
	static final String EXPLICIT = "explicit";
	static final String FIRST = "first";
	/**
	 * This is a literal asterisk string, not a pattern; any wildcard meaning comes from the code
	 * that tests for it.
	 */
	static final String WILDCARD = "*";
	
	static final String WPS_LOGIN_PAGE = "ibm.portal.login";
	static final String WPS_LOGIN_WEBAPP_UID="login.war.webmod";
	static final String WPS_SELFCARE_WEBAPP_UID="selfcare.war.webmod";
	static final String WPS_SELFCARE_PAGE ="wps.Selfcare";
	static final String ACCESS_CONTROL = "access-control";
	static final String ACTIONSET = "actionset";
	/**
	 * Action set names are capitalized and may contain a space, as in "Privileged User", and they
	 * must be matched exactly.
	 */
	static final String ACTIONSET_USER = "User";
	static final String ACTIONSET_PRIVILEGED_USER = "Privileged User";
	static final String MAPPING = "mapping";
	static final String ROLE = "role";
	static final String ROLE_BLOCK = "role-block";
	static final String PROPAGATION = "propagation";
	static final String INHERITANCE = "inheritance";
	static final String INIT_PARAM = "init-param";
	static final String SUPPORTS = "supports";
	static final String MIME_TYPE = "mime-type";
	static final String EXPORT_USERS = "export-users";
	static final String SKIN = "skin";
	static final String THEME = "theme";
	static final String WIRE = "wire";
	static final String CROSS_PAGE_WIRE = "cross-page-wire";
	static final String URL_MAPPING_CONTEXT = "url-mapping-context";
	/**
	 * These subject names are lowercase with embedded spaces, and the spaces are significant.
	 */
	static final String ANONYMOUS_PORTAL_USER = "anonymous portal user";
	static final String ALL_AUTHENTICATED_PORTAL_USERS = "all authenticated portal users";
	
	static final String GLOBAL_SETTINGS = "global-settings";
		
	
	/**
	 * Both are four-part dotted version strings. Comparing them as text only works while every
	 * part keeps the same number of digits.
	 */
	static final String PORTAL_SERVER_5_0 = "5.0.2.2";  //$NON-NLS-1$
	static final String PORTAL_SERVER_5_1 = "5.1.0.0";  //$NON-NLS-1$
	
	/**
	 * The array holds 25 codes in no sorted order. Most are two-letter codes, and pt_BR and zh_TW
	 * use an underscore before the region, so code that splits on a hyphen would not separate
	 * them.
	 */
	static final String[] LOCALES= new String[] {"sv", "nl", "en", "cs", "el", "ar", "hu", "hr", "zh", "fr", "ja", "tr", 
		"pt_BR", "zh_TW", "fi", "ru", "iw", "ko", "it", "pt", "de", "da", "pl", "es", "no"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$ //$NON-NLS-21$ //$NON-NLS-22$ //$NON-NLS-23$ //$NON-NLS-24$

	
	/**
	 * This is a bare file name with no directory, so the directory it lands in depends on the code
	 * that opens it.
	 */
	static final String LOGFILE = "xmlaccess.log"; //$NON-NLS-1$
	
	// SDP 
	public static final String SDP_PORTLET_UNAME = "com.ibm.sdp.portlet"; //$NON-NLS-1$
	/**
	 * The explicit public modifier has no effect, since interface fields are public anyway.
	 */
	public static final String SDP_WEBAPP_ID = "com.ibm.sitedesignportletproject.SiteDesignPortlet";  //$NON-NLS-1$
}
