package com.ibm.etools.portal.internal.css.contentproperties;

/** 
 * This interface defines the constants used by the CSS JSP content type guesser. 
 */

public interface ContentTypeCSSJSPGuesserConstants {

	/** The guesser constant kind id for: EOF. */
	int EOF = 0;

	/** The guesser constant kind id for: MULTI_COMMENT. */
	int MULTI_COMMENT = 5;

	/** The guesser constant kind id for: MULTI_JSP_COMMENT. */
	int MULTI_JSP_COMMENT = 6;

	/** The guesser constant kind id for: SINGLE_COMMENT. */
	int SINGLE_COMMENT = 7;

	/** The guesser constant kind id for: CONTENT_TYPE_CSS_DECL. */
	int CONTENT_TYPE_CSS_DECL = 9;

	/** The guesser constant kind id for: STYLE. */
	int STYLE = 13;

	/** The guesser constant kind id for: LINE_SEPARATOR. */
	int LINE_SEPARATOR = 14;

	/** The guesser constant kind id for: OTHERS. */
	int OTHERS = 15;

	/** The guesser lexical state. */
	int DEFAULT = 0;

	/** The guesser lexical state. */
	int ST_MULTI_COMM = 1;

	/** The guesser lexical state. */
	int ST_SINGLE_COMM = 2;

	/** The guesser lexical state. */
	int ST_SCRIPTING_ELEMENTS = 3;

	/** Literal token values. */
	String[] tokenImage = {
		"<EOF>",
		"\"/*\"",
		"\"/**\"",
		"\"<%--\"",
		"\"//\"",
		"\"*/\"",
		"\"--%>\"",
		"<SINGLE_COMMENT>",
		"<token of kind 8>",
		"<CONTENT_TYPE_CSS_DECL>",
		"\"<%\"",
		"\"%>\"",
		"<token of kind 12>",
		"<STYLE>",
		"<LINE_SEPARATOR>",
		"<OTHERS>"
	};

}
