/*
 * Shared string constants for the portlet Dojo code generators: resource file names, tag and
 * attribute names, and the text of HTML marker comments. The generators insert these markers and
 * later search for them so they do not insert the same block twice. Each marker comes as bare text
 * plus ready-made start and end comments in the shape of COMMENT_START, END and COMMENT_END.
 */
package com.ibm.etools.portlet.dojo.ui;

public interface IPortletDojoConstants {

	public static final String COMMENT_END = "-->"; //$NON-NLS-1$

	public static final String COMMENT_START = "<!--"; //$NON-NLS-1$

	public static final String DIJIT_CSS = "dijit.css"; //$NON-NLS-1$

	public static final String DOJO_BOOTSTRAP_JS = "dojo.js"; //$NON-NLS-1$ 

	public static final String DOJO_CSS = "dojo.css";

	public static final String DOJO_DEFAULT_THEME_CSS = "tundra.css"; //$NON-NLS-1$

	public static final String DOJO_IBM_EXTENSION_PALETTE_ITEM = "ibm"; //$NON-NLS-1$

	/**
	 * Bare marker text, including its surrounding spaces. Wrapped in COMMENT_START and COMMENT_END
	 * it equals DOJO_PARSER_CALL_COMMENT_START, so changing one means changing the other too.
	 */
	public static final String DOJO_PARSER_CALL = " dojo parser call "; //$NON-NLS-1$

	public static final String DOJO_REQUIRE = "dojo.require"; //$NON-NLS-1$

	public static final String DOJO_TYPE = "dojotype"; //$NON-NLS-1$
	
	public static final String DATA_DOJO_TYPE = "data-dojo-type"; //$NON-NLS-1$

	/**
	 * Prefix for closing markers. END plus DOJO_PARSER_CALL gives END_DOJO_PARSER_CALL exactly,
	 * because the marker text's leading space supplies the separator.
	 */
	public static final String END = " end"; //$NON-NLS-1$

	public static final String END_DOJO_PARSER_CALL = " end dojo parser call "; //$NON-NLS-1$

	public static final String IMPORT_TAG = "@import"; //$NON-NLS-1$

	public static final String JSP_DIRECTIVE_NAME = "JSP_DIRECTIVE_NAME"; //$NON-NLS-1$

	public static final String NL = "\n"; //$NON-NLS-1$

	public static final String PORTLET_TAG_CLIENT_MODEL = "portlet-client-model:init"; //$NON-NLS-1$

	public static final String PORTLET_TAG_TAGLIB = "taglib"; //$NON-NLS-1$

	/**
	 * Literal forms of the parser call markers, kept in step by hand with COMMENT_START,
	 * END_DOJO_PARSER_CALL and COMMENT_END; they are not built from those constants.
	 */
	public static final String DOJO_PARSER_CALL_COMMENT_END = "<!-- end dojo parser call -->"; //$NON-NLS-1$

	public static final String DOJO_PARSER_CALL_COMMENT_START = "<!-- dojo parser call -->"; //$NON-NLS-1$

	public static final String JS_ID = "jsId"; //$NON-NLS-1$
	
	public static final String DATA_DOJO_ID = "data-dojo-id"; //$NON-NLS-1$

	public static final String PORTLET_JSP = "__portlet-jsp__"; //$NON-NLS-1$
	
	public static final String DEFAULT_DOJO_INIT_JSPF = "js_init.jspf"; //$NON-NLS-1$
	
	public static final String DEFAULT_DOJO_INIT_JS = "js_init.js"; //$NON-NLS-1$

	public static final String PORTLET_JS = "Portlet.js"; //$NON-NLS-1$
	
	public static final String PORTLET_HELPER_JS = "PortletHelper.js"; //$NON-NLS-1$
	
	/**
	 * CreateJSPortletObjectCommand looks up this marker text to skip regeneration.
	 * CreateJSPortletHelperObjectCommand uses the same comment as the anchor after which it
	 * inserts the helper block when no external init file is used.
	 */
	public static final String GLOBAL_PORTLET_OBJECT = " global JavaScript portlet object creation "; //$NON-NLS-1$
	
	public static final String GLOBAL_PORTLET_OBJECT_COMMENT_START = "<!-- global JavaScript portlet object creation -->"; //$NON-NLS-1$
	
	public static final String GLOBAL_PORTLET_OBJECT_COMMENT_END = "<!-- end global JavaScript portlet object creation -->"; //$NON-NLS-1$
	
	/**
	 * If this marker text is present, CreateJSPortletHelperObjectCommand returns without inserting
	 * anything.
	 */
	public static final String PORTLET_HELPER_OBJECT = " include PortletHelper class and create object "; //$NON-NLS-1$
	
	public static final String PORTLET_HELPER_OBJECT_COMMENT_START = "<!-- include PortletHelper class and create object -->"; //$NON-NLS-1$
	
	public static final String PORTLET_HELPER_OBJECT_COMMENT_END = "<!-- end include PortletHelper class and create object -->"; //$NON-NLS-1$
	
	public static final String JS_NAMESPACE_DEFAULT_PREFIX = "portlet.namespace_"; //$NON-NLS-1$
	
	public static final String WEB_CONTENT = "WebContent"; //$NON-NLS-1$
	
	public static final String CONSTRUCTOR = "constructor"; //$NON-NLS-1$
	
	public static final String PUBLISH_SUBSCRIBE_FUCTION = "publishSubscribe"; //$NON-NLS-1$
	
	public static final String CLASS = "class"; //$NON-NLS-1$
	
	public static final String PARSE_CONTAINER = " parseContainer "; //$NON-NLS-1$
}
