/*
 * Collects string constants for code that builds or reads HTML and JSP markup: event-handler
 * attribute names, custom JSP tag attribute names, names and default values for JSP directives and
 * HTML head elements, and file locations for a tag library descriptor and a script file. It holds
 * no methods or state. Every field is a compile-time constant, so its value is copied into each
 * class that reads it, and changing one means recompiling those classes too.
 */
package com.ibm.etools.iseries.webtools.WebInt;

public interface HTMLConstants {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";
	/*
	 * Event attributes
	 */
	public static String EVT_ON_CLICK = "onClick";
	public static String EVT_ON_DBL_CLICK = "onDblClick";
	public static String EVT_ON_MOUSE_OVER = "onMouseOver";
	public static String EVT_ON_MOUSE_OUT = "onMouseOut";
	public static String EVT_ON_MOUSE_MOVE = "onMouseMove";

	public static String EVT_ON_MOUSE_DOWN = "onMouseDown";
	public static String EVT_ON_MOUSE_UP = "onMouseUp";
	public static String EVT_ON_KEY_DOWN = "onKeyDown";
	public static String EVT_ON_KEY_UP = "onKeyUp";
	public static String EVT_ON_KEY_PRESS = "onKeyPress";

	public static String EVT_ON_BLUR = "onBlur";
	public static String EVT_ON_FOCUS = "onFocus";
	public static String EVT_ON_SELECT = "onSelect";
	public static String EVT_ON_CHANGE = "onChange";

	/*
	 * DTC type loc names
	 */
	public static final String DTCTypeSubfile = "Subfile";
	/*
	 * JSP tag attributes
	 */
	public static final String VCTAtt_type = "type";
	public static final String VCTAtt_page = "page";
	public static final String VCTAtt_src = "src";
	public static final String VCTAtt_alt = "alt";
	public static final String VCTAtt_label = "label";
	public static final String VCTAtt_value = "value";
	public static final String VCTAtt_name = "name";
	public static final String VCTAtt_objectScopeId = "objectScopeId";
	public static final String VCTAtt_dir = "dir";
	public static final String VCTAtt_size = "size";
	public static final String VCTAtt_rows = "rows";
	public static final String VCTAtt_cols = "cols";
	public static final String VCTAtt_wrap = "wrap";
	public static final String VCTAtt_multiple = "multiple";
	public static final String VCTAtt_checked = "checked";
	public static final String VCTAtt_dataType = "dataType";
	public static final String VCTAtt_dataLen = "dataLen";
	public static final String VCTAtt_path = "path";
	public static final String VCTAtt_delim = "delim";
	public static final String VCTAtt_style = "style";
	public static final String VCTAtt_accessKey = "accessKey";
	public static final String VCTAtt_tabindex = "tabindex";
	public static final String VCTAtt_class = "class";
	public static final String VCTAtt_id = "id";
	public static final String VCTAtt_readonly = "readonly";
	public static final String VCTAtt_disabled = "disabled";
	/*
	 * Default html/jsp tag attributes and tags definitions 
	 */
	public static final String JSP_DIRECTIVE_TAGLIB = "jsp:directive.taglib";
	public static final String JSP_DIRECTIVE_PAGE = "jsp:directive.page";
	/**
	 * Each directive attribute name is followed by a matching _VALUE constant giving its default
	 * value; both charset defaults here name the same encoding.
	 */
	public static final String JSP_DIRECTIVE_PAGE_ATT_language = "language";
	public static final String JSP_DIRECTIVE_PAGE_ATT_language_VALUE = "java";
	public static final String JSP_DIRECTIVE_PAGE_ATT_contentType = "contentType";
	public static final String JSP_DIRECTIVE_PAGE_ATT_contentType_VALUE = "text/html; charset=WINDOWS-1252";
	public static final String JSP_DIRECTIVE_PAGE_ATT_pageEncoding = "pageEncoding";
	public static final String JSP_DIRECTIVE_PAGE_ATT_pageEncoding_VALUE = "WINDOWS-1252";
	
	/**
	 * Element names here are uppercase, while the title and script names further down are
	 * lowercase, so a case-sensitive comparison between the two groups never matches.
	 */
	public static final String HTML_HTML_TAG_DEF = "HTML";
	public static final String HTML_BODY_TAG_DEF = "BODY";
	public static final String HTML_HEAD_TAG_DEF = "HEAD";
	public static final String HTML_FORM_TAG_DEF = "FORM";
	public static final String HTML_META_TAG_DEF = "META";
	public static final String HTML_LINK_TAG_DEF = "LINK";
	public static final String HTML_FOUNDATION_TAG_DEF = "iwcl:Foundation";
	
	/**
	 * The three META groups and the LINK group use numbered ATTn and ATTn_VALUE pairs, with each
	 * name paired with the value sharing its number.
	 */
	public static final String HTML_META1_TAG_DEF_ATT1 = "http-equiv";
	public static final String HTML_META1_TAG_DEF_ATT1_VALUE = "Content-Type";
	public static final String HTML_META1_TAG_DEF_ATT2 = "content";
	public static final String HTML_META1_TAG_DEF_ATT2_VALUE = "text/html; charset=WINDOWS-1252";
	
	public static final String HTML_META2_TAG_DEF_ATT1 = "name";
	public static final String HTML_META2_TAG_DEF_ATT1_VALUE = "GENERATOR";
	/**
	 * This equals ATT2 of the first META group, "content"; either constant can be used for that
	 * attribute name.
	 */
	public static final String HTML_META2_TAG_DEF_ATT2= "content";
	public static final String HTML_META2_TAG_DEF_ATT2_VALUE = "IBM WebSphere Studio";
	
	public static final String HTML_META3_TAG_DEF_ATT1 = "http-equiv";
	public static final String HTML_META3_TAG_DEF_ATT1_VALUE = "Content-Style-Type";
	public static final String HTML_META3_TAG_DEF_ATT2 = "content";
	public static final String HTML_META3_TAG_DEF_ATT2_VALUE = "text/css";
	
	public static final String HTML_LINK_TAG_DEF_ATT1 = "href";
	/**
	 * This is a relative path, so it resolves against the location of the page that holds the
	 * link.
	 */
	public static final String HTML_LINK_TAG_DEF_ATT1_VALUE = "theme/Master.css";
	public static final String HTML_LINK_TAG_DEF_ATT2 = "rel";
	public static final String HTML_LINK_TAG_DEF_ATT2_VALUE = "stylesheet";
	public static final String HTML_LINK_TAG_DEF_ATT3 = "type";
	public static final String HTML_LINK_TAG_DEF_ATT3_VALUE = "text/css";
	
	public static final String HTML_TITLE_TAG_DEF = "title";
	public static final String HTML_SCRIPT_TAG_DEF = "script";
	
	/**
	 * The prefix and uri names are the attributes of a taglib directive, as used with
	 * JSP_DIRECTIVE_TAGLIB.
	 */
	public static final String JSP_PREFIX_ATTR_DEF = "prefix";
	public static final String JSP_URI_ATTR_DEF = "uri";
	public static final String JSP_CONTENTTYPE_ATTR_DEF = "contentType";
	/**
	 * Unlike the page directive default above, this content type carries no charset.
	 */
	public static final String JSP_CONTENTTYPE_VALUE = "text/html";
	public static final String JSP_LANGUAGE_ATTR_DEF = "language";
	public static final String JSP_LANGUAGE_VALUE_DEF = "java";
	public static final String JSP_CHARSET_ATTR_DEF = "charset";
	
	
	public static final String ELEMENT_PAGE		= "page";
	/**
	 * These hold the same strings as VCTAtt_src and JSP_URI_ATTR_DEF, so either name can be used
	 * for the same comparison.
	 */
	public static final String ATTR_SRC			= "src";
	public static final String ATTR_URI			= "uri";
	/**
	 * Both locations are relative and have no leading or trailing slash; VCT_LIB_URI adds the
	 * slashes itself.
	 */
	public static final String LIB_FILE_LOC		= "WEB-INF/lib";
	public static final String TLD_FILE_LOC		= "WEB-INF";
	public static final String VCT_TAG_TLD 		= "IWCLTagLib.tld";	 
	/**
	 * Built from the two constants above, this gives "/" + "WEB-INF" + "/" + "IWCLTagLib.tld" =
	 * "/WEB-INF/IWCLTagLib.tld", an absolute path from the web application root, and it stays a
	 * compile-time constant.
	 */
	public static final String VCT_LIB_URI 		= "/"+TLD_FILE_LOC+"/"+VCT_TAG_TLD;
	public static final String STR_EF_VALIDATION_JS_FILENAME = "wdt400br.js";
}
