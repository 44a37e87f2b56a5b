package com.ibm.etools.webtools.customtag.jstl.common;

import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;

/**
 * Constants for use with the JSTL tag library.
 */
public final class JSTLConstants {	
	
	// Various JSTL attribute names
	public static final String JSTL_PAGE_TYPE = "JSTL"; //$NON-NLS-1$
	/**
	 * Attribute names used on the c: tags the factories create.
	 */
	public static final String ATT_VALUE = "value"; //$NON-NLS-1$
	public static final String ATT_VAR = "var"; //$NON-NLS-1$
	public static final String ATT_SCOPE = "scope"; //$NON-NLS-1$
	public static final String ATT_TARGET = "target"; //$NON-NLS-1$
	public static final String ATT_PROPERTY = "property"; //$NON-NLS-1$
	public static final String ATT_DEFAULT = "default"; //$NON-NLS-1$
	public static final String ATT_TEST = "test"; //$NON-NLS-1$
	public static final String ATT_ESCAPEXML = "escapeXml"; //$NON-NLS-1$
	public static final String ATT_VARSTATUS = "varStatus"; //$NON-NLS-1$
	public static final String ATT_BEGIN = "begin"; //$NON-NLS-1$
	public static final String ATT_END = "end"; //$NON-NLS-1$
	public static final String ATT_STEP = "step"; //$NON-NLS-1$
	public static final String ATT_ITEMS = "items"; //$NON-NLS-1$
	public static final String ATT_DELIMS = "delims"; //$NON-NLS-1$
	public static final String ATT_NAME="name"; //$NON-NLS-1$
	public static final String ATT_CONTEXT = "context"; //$NON-NLS-1$
	// JSTL specific EL related constants
	
	public static final String EL_START = "${"; //$NON-NLS-1$
	/**
	 * EL_START and EL_END wrap an expression, so a name n becomes "${n}".
	 */
	public static final String EL_END = "}"; //$NON-NLS-1$
	/**
	 * Implicit EL object names for each scope. Each one pairs with a SCOPE_ATT_* value further
	 * down.
	 */
	public static final String EL_SESSION_VAR = "sessionScope"; //$NON-NLS-1$
	public static final String EL_REQUEST_VAR = "requestScope"; //$NON-NLS-1$
	public static final String EL_APPLICATION_VAR = "applicationScope"; //$NON-NLS-1$
	public static final String EL_PAGE_VAR = "pageScope"; //$NON-NLS-1$
	
	// boolean strings
	public static final String TRUE = "true"; //$NON-NLS-1$
	public static final String FALSE = "false"; //$NON-NLS-1$
	
	/**
	 * Used where an attribute should be present but hold no value.
	 */
	public static final String NO_VALUE = ""; //$NON-NLS-1$
	
	// jstl category pallette icons
	public static final String IF_ICON_KEY = "if_pal"; //$NON-NLS-1$
	public static final String OTHERWISE_ICON_KEY = "otherwise_pal"; //$NON-NLS-1$
	public static final String OUT_ICON_KEY = "out_pal"; //$NON-NLS-1$
	public static final String SET_ICON_KEY = "set_pal"; //$NON-NLS-1$
	public static final String CHOOSE_ICON_KEY = "choose_pal"; //$NON-NLS-1$
	public static final String LOOP_ICON_KEY = "loop_pal"; //$NON-NLS-1$
	public static final String WHEN_ICON_KEY = "when_pal"; //$NON-NLS-1$
	public static final String REMOVE_ICON_KEY = "remove_pal"; //$NON-NLS-1$
	public static final String CATCH_ICON_KEY = "catch_pal"; //$NON-NLS-1$
	public static final String URL_ICON_KEY = "url"; //$NON-NLS-1$
	public static final String PARAM_ICON_KEY = "param"; //$NON-NLS-1$
	
	/**
	 * JSTL_VCT_END has the same text as EL_END.
	 */
	public static final String JSTL_VCT_START = "{";	 //$NON-NLS-1$
	public static final String JSTL_VCT_END = "}";	 //$NON-NLS-1$
	public static final String SYTLE_BORDER_SIZE_0PX = "border: 0px"; //$NON-NLS-1$
		
	// Scope values
	public static final String SCOPE_ATT_SESSION = "session";      //$NON-NLS-1$
	public static final String SCOPE_ATT_REQUEST = "request";      //$NON-NLS-1$
	public static final String SCOPE_ATT_APPLICATION = "application";        //$NON-NLS-1$
	public static final String SCOPE_ATT_PAGE = "page"; //$NON-NLS-1$
	
	// field delimeter for property value
	public static final String PROPERTY_DELIMETER = "."; //$NON-NLS-1$
	
	// c prefix
	public static final String PREFIX_CORE = "c"; //$NON-NLS-1$
	
	// uri core
	public static final String URI_CORE = "http://java.sun.com/jstl/core"; //$NON-NLS-1$
	
	// JSTL VCT IDs
	public static final String ID_OUT ="jstl.out"; //$NON-NLS-1$
	public static final String ID_SET ="jstl.set"; //$NON-NLS-1$
	public static final String ID_REMOVE ="jstl.remove"; //$NON-NLS-1$
	public static final String ID_CATCH ="jstl.catch"; //$NON-NLS-1$
	public static final String ID_IF ="jstl.if"; //$NON-NLS-1$
	public static final String ID_CHOOSE ="jstl.choose"; //$NON-NLS-1$
	public static final String ID_WHEN ="jstl.when"; //$NON-NLS-1$
	public static final String ID_OTHERWISE ="jstl.otherwise"; //$NON-NLS-1$
	public static final String ID_FOREACH ="jstl.forEach"; //$NON-NLS-1$
	public static final String ID_FORTOKENS ="jstl.forTokens"; //$NON-NLS-1$
	public static final String ID_URL ="jstl.url"; //$NON-NLS-1$
	public static final String ID_PARAM ="jstl.param"; //$NON-NLS-1$
	
	// JSTL tag names
	public static final String TAG_OUT ="c:out"; //$NON-NLS-1$
	public static final String TAG_SET ="c:set"; //$NON-NLS-1$
	public static final String TAG_REMOVE ="c:remove"; //$NON-NLS-1$
	public static final String TAG_CATCH ="c:catch"; //$NON-NLS-1$
	public static final String TAG_IF ="c:if"; //$NON-NLS-1$
	public static final String TAG_CHOOSE ="c:choose"; //$NON-NLS-1$
	public static final String TAG_WHEN ="c:when"; //$NON-NLS-1$
	public static final String TAG_OTHERWISE ="c:otherwise"; //$NON-NLS-1$
	public static final String TAG_FOREACH ="c:forEach"; //$NON-NLS-1$
	public static final String TAG_FORTOKENS ="c:forTokens"; //$NON-NLS-1$
	public static final String TAG_URL ="c:url"; //$NON-NLS-1$
	public static final String TAG_PARAM ="c:param"; //$NON-NLS-1$
 	
	// JSTL miscellaneous strings
	public static final String MISC_DRAG_TARGET_TEXT = ResourceHandler.getString("JSTLConstants.drop_target_here"); //$NON-NLS-1$
	public static final String MISC_DRAG_SOURCE_TEXT = ResourceHandler.getString("JSTLConstants.drop_source_here"); //$NON-NLS-1$
	public static final String ONDEMAND_JSTL_IMPORT_LIB_QUESTION = ResourceHandler.getString("JSTLConstants.import_jstl_lib"); //$NON-NLS-1$
	/**
	 * Feature ID searched for in the web nature, and added to it, by the on-demand library check.
	 */
	public static final String JSTL_STANDARD_FEATURE_ID = "JSPStandardFeature"; //$NON-NLS-1$
	
	// Scope labels
	public static final String SCOPE_LABELS[] = {
		SCOPE_ATT_SESSION,
		SCOPE_ATT_REQUEST,
		SCOPE_ATT_PAGE,
		SCOPE_ATT_APPLICATION
	};
	
}
