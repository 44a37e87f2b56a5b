/*
 * Holds the string constants for the portal configuration XML: element and attribute names, fixed
 * values such as titles, ordinals, locales and unique names, and a list of locale codes. Every
 * field is implicitly public, static and final because it is declared in an interface, so an
 * implementing class can use the names without qualifying them. The values are plain Java strings,
 * and String.equals compares them exactly, case included. Names that look alike, such as
 * DEFAULTLOCALE and DEFAULT_LOCALE or USER and ACTIONSET_USER, hold different text and cannot be
 * swapped.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

public interface WpsXmlAccessConstants {

	/**
	 * Debug Page Label
	 */
	public static final String DEBUG_LABEL_TITLE = "Test Environment";

	/**
	 * Debug Page Title
	 */
	public static final String DEBUG_PAGE_TITLE = "Debug";

	/**
	 * Debug Page Locale
	 */
	public static final String DEBUG_PAGE_LOCALE = "en";

	/**
	 * Debug Page Ordinal
	 */
	public static final String DEBUG_PAGE_ORDINAL = "10";

	/**
	 * The value includes the trailing slash, so a relative path can be appended to it directly
	 * without adding another separator.
	 */
	public static final String LOCALHOST = "file://localhost/";

	public static final String HANDLE_PREFIX = "x";

	// Homeが登録されたPageGroupの表示タイトル
	public static final String HOME_PAGEGROUP_TITLE = "Home";

	// HomeのPageGroupに対する、表示順序(Ordinal)
	public static final String HOME_PAGEGROUP_ORDINAL = "1000";

	/* --------------------------------------------------------------------
	 * Toolkit Preview Place
	 * --------------------------------------------------------------------
	 */

	public static final String PREVIEW_PLACE_TITLE = "Preview";

	/**
	 * Mixed case like PORTLETDEBUG, unlike the lowercase tag names below, so any comparison
	 * against it must keep the capital letters.
	 */
	public static final String PORTLETPREVIEW = "PortletPreview";

	/**
	 * Same value as DEBUG_PAGE_LOCALE, and also one of the entries in ALLLOCALEDATA.
	 */
	public static final String PREVIEW_PLACE_LOCALE = "en";

	/**
	 * Ordinals are kept as decimal strings: 10 for the debug page, 20 here, 1000 for the Home page
	 * group and -1 in ORDINAL_MINUS_1. Compared as strings, 1000 sorts before 20, so parse them
	 * before any numeric ordering.
	 */
	public static final String PREVIEW_PLACE_ORDINAL = "20";

	/* --------------------------------------------------------------------
	 * Tags
	 * --------------------------------------------------------------------
	 */

	public static final String ACCESS_RIGHT = "access-right";

	/**
	 * The tag and attribute names here are lowercase, and multi-word ones are hyphenated. One
	 * changed character in a value gives a different name.
	 */
	public static final String ACTION = "action";

	public static final String ACTIVE = "active";

	public static final String ALLPORTLETSALLOWED = "allportletsallowed";

	public static final String APPLICATION = "application";

	public static final String COLUMN = "column";

	public static final String COMPONENT = "component";

	public static final String CONFIG_PARAM = "config-param";

	public static final String CONTEXT_PARAM = "context-param";

	/**
	 * <p>
	 * This element is required. It is the Context Root where the Portlet
	 * Application will be installed.
	 * </p>
	 */
	public static final String CONTEXT_ROOT = "context-root";

	public static final String CONTROL = "control";

	public static final String CONCRETE_PORTLET_APP = "concrete-portlet-app";

	public static final String CONCRETE_PORTLET = "concrete-portlet";

	public static final String DEBUG = "debug";

	public static final String DEFAULT = "default";

	public static final String DEFAULTLOCALE = "defaultlocale";

	/**
	 * Distinct from DEFAULTLOCALE above, which has no hyphen. Both spellings exist as separate
	 * constants with separate values.
	 */
	public static final String DEFAULT_LOCALE = "default-locale";

	public static final String DELEGATE = "delegate";

	public static final String DELETABLE = "deletable";

	public static final String DELETE = "delete";

	public static final String DESCRIPTION = "description";

	/**
	 * <p>
	 * This element is required. It is the name of the Portlet Application.
	 * </p>
	 */
	public static final String DISPLAY_NAME = "display-name";

	public static final String EDIT = "edit";

	public static final String EXPORT = "export";

	/**
	 * Boolean settings are carried as the strings false and true (see TRUE below), not as Java
	 * booleans.
	 */
	public static final String FALSE = "false";

	public static final String GLOBALID = "globalid";

	public static final String HANDLE = "handle";

	/**
	 * Same text as HOME_PAGEGROUP_TITLE and HOME_COMPONENT, and capitalized, unlike the tag names
	 * around it.
	 */
	public static final String HOME = "Home";

	public static final String HREF = "href";

	public static final String ID = "id";

	public static final String KEYWORDS = "keywords";

	public static final String LANGUAGE = "language";

	public static final String LABEL = "label";

	public static final String LOCALE = "locale";

	public static final String LOCALEDATA = "localedata";

	public static final String LOCATE = "locate";

	public static final String MANAGE = "manage";

	public static final String MARKUP = "markup";

	public static final String MESSAGE = "message";

	public static final String NAME = "name";

	public static final String NONE = "none";

	public static final String ORDINAL = "ordinal";

	public static final String OWNER = "owner";

	// エレメントとしての"OK"
	public static final String OK = "ok";

	public static final String PACKAGE = "package";

	public static final String PAGEGROUP = "pagegroup";

	public static final String PAGEREF = "pageref";

	public static final String PAGE = "page";

	/**
	 * Differs from CONTENT_PARENTREF, whose value carries a content- prefix.
	 */
	public static final String PARENTREF = "parentref";

	public static final String PARAMETER = "parameter";

	public static final String PARAM_NAME = "param-name";

	public static final String PARAM_VALUE = "param-value";

	public static final String PERMISSION = "permission";

	public static final String PORTAL = "portal";

	public static final String PORTLET = "portlet";

	public static final String PORTLET_APP = "portlet-app";

	public static final String PORTLET_APP_DEF = "portlet-app-def";

	public static final String PORTLET_APP_NAME = "portlet-app-name";

	/**
	 * <p>
	 * This element is required. It is the portlet class specification name for
	 * the portlet class.
	 * </p>
	 */
	public static final String PORTLET_CLASS = "portlet-class";

	public static final String PORTLET_NAME = "portlet-name";

	/**
	 * PortletのToolkit Debug InstanceのObject ID
	 */
	public static final String PORTLETDEBUG = "PortletDebug";

	public static final String PORTLETINSTANCE = "portletinstance";

	public static final String PORTLETREF = "portletref";

	public static final String PORTLETTEMPLATE = "portlettemplate";

	public static final String REFERENCEID = "referenceid";

	public static final String REMOVABLE = "removable";

	public static final String REQUEST = "request";

	public static final String RESULT = "result";

	public static final String SET = "set";

	public static final String STATUS = "status";

	public static final String STRING = "string";

	public static final String SUBJECTID = "subjectid";

	public static final String SUBJECTTYPE = "subjecttype";

	/**
	 * <p>
	 * This element is required. It is the markup supported by the Resource.
	 * </p>
	 */
	public static final String SUPPORTED_MARKUP = "supported-markup";

	public static final String SYSTEM = "system";

	public static final String TITLE = "title";

	public static final String TYPE = "type";

	public static final String TRUE = "true";

	public static final String UID = "uid";

	public static final String UPDATE = "update";

	public static final String URL = "url";

	public static final String USER = "user";

	public static final String VALUE = "value";

	public static final String VIEW = "view";

	/**
	 * A dotted name held as one string, like CONTENT_ROOT; nothing here splits it at the dot.
	 */
	public static final String ROOT_COMPOSITION = "Root.Composition";

	/**
	 * Repeats HOME's value under a second name. Each is its own constant, so editing one leaves
	 * the other unchanged.
	 */
	public static final String HOME_COMPONENT = "Home";

	/**
	 * <p>
	 * Element Type "composition"
	 * </p>
	 */
	public static final String COMPOSITION = "composition";

	/**
	 * <p>
	 * Attribute Type "compositionref"
	 * </p>
	 */
	public static final String COMPOSITIONREF = "compositionref";

	public static final String LAYERED = "layered";

	public static final String UNLAYERED = "unlayered";

	public static final String ORIENTATION = "orientation";

	/**
	 * Orientation values are single uppercase letters, V here and H below, unlike the lowercase
	 * values elsewhere.
	 */
	public static final String ORIENTATION_V = "V";

	public static final String ORIENTATION_H = "H";

	/**
	 * A negative ordinal kept as a string; Integer.parseInt turns it into -1.
	 */
	public static final String ORDINAL_MINUS_1 = "-1";

	/**
	 * <p>
	 * This element is required. It is required for remote portlets between two
	 * Portal Servers.
	 * </p>
	 */
	public static final String CREDENTIAL_SEGMENT = "credential-segment";

	public static final String CONTENT_ROOT = "Content.Root";

	/**
	 * コンテント
	 */
	public static final String CONTAINER = "container";

	/**
	 * コンテント
	 */
	public static final String CONTENT_NODE = "content-node";

	/**
	 * コンテント
	 */
	public static final String CONTENT_PARENTREF = "content-parentref";

	/**
	 * コンテント
	 */
	public static final String OBJECTID = "objectid";

	/**
	 * コンテント
	 */
	public static final String PLACE = "place";

	/**
	 * コンテント
	 */
	public static final String UNIQUENAME = "uniquename";

	/**
	 * WEB-INFディレクトリ配下XMLの、エレメントとしての"web-app"
	 */
	public static final String WEB_APP = "web-app";

	/**
	 * FragmentのUnique NameとしてのConfig.OIDの値
	 */
	public static final String WPS_MY_PORTAL = "wps.My Portal";

	/**
	 * FragmentのUnique NameとしてのConfig.OIDの値
	 */
	public static final String WPS_DEBUG_PAGE = "wps.Toolkit Debug Page";

	/**
	 * DebugページのParent Page
	 */
	public static final String PARENTPAGE = "parentPage";

	/**
	 * 応答XMLの検索に利用
	 */
	public static final String MY_PORTAL_PARENTPAGE = "MyPortalParentPage";

	/**
	 * 応答XMLの検索に利用
	 */
	public static final String TOOLKIT_PARENTPAGE = "ToolkitParentPage";

	/**
	 * FragmentのUnique NameとしてのConfig.OIDの値
	 */
	public static final String TOOLKIT_DEBUG_LABEL = "wps.Toolkit Debug Label";

	public static final String CREATE_TYPE = "create-type";

	public static final String EXPLICIT = "explicit";

	public static final String FIRST = "first";

	public static final String WILDCARD = "*";

	/* --------------------------------------------------------------------
	 * Restriction of Usage
	 * --------------------------------------------------------------------
	 */

	public static final String ACCESS_CONTROL = "access-control";

	public static final String ACTIONSET = "actionset";

	/**
	 * Capitalized User, which is a different string from USER, whose value is lowercase.
	 */
	public static final String ACTIONSET_USER = "User";

	public static final String MAPPING = "mapping";

	public static final String ROLE = "role";

	public static final String ROLE_BLOCK = "role-block";

	public static final String PROPAGATION = "propagation";

	public static final String INHERITANCE = "inheritance";

	public static final String INIT_PARAM = "init-param";

	public static final String SUPPORTS = "supports";

	public static final String MIME_TYPE = "mime-type";

	/**
	 * Twenty-five locale codes, not in sorted order. Region variants use an underscore (pt_BR,
	 * zh_TW), as Java Locale strings do, while the trailing comments show the hyphenated form.
	 * Hebrew is listed as iw, the older code that Java's Locale long used. final fixes only the
	 * array reference, so writing to an entry changes it for every class that reads the array.
	 */
	public static final String[] ALLLOCALEDATA = {
			"sv", // Swedish (sv)
			"nl", // Dutch (nl)
			"en", // English (en)
			"cs", // Czech (cs)
			"el", // Greek (el)
			"ar", // Arabic (ar)
			"hu", // Hungarian (hu)
			"hr", // Croatian (hr)
			"zh", // Chinese (zh)
			"fr", // French (fr)
			"ja", // Japanese (ja)
			"tr", // Turkish (tr)
			"pt_BR", // Portuguese/Brazilian (pt-br)
			"zh_TW", // Chinese/Taiwan (zh-tw)
			"fi", // Finnish (fi)
			"ru", // Russian (ru)
			"iw", // Hebrew (iw)
			"ko", // Korean (ko)
			"it", // Italian (it)
			"pt", // Portuguese/Iberian (pt)
			"de", // German (de)
			"da", // Danish (da)
			"pl", // Polish (pl)
			"es", // Spanish (es)
			"no" // Norwegian (no)
	};

}
