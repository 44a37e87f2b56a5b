package com.ibm.etools.mft.esql.editor.presentation;

import org.eclipse.swt.graphics.RGB;

/**
 * Color keys and default colors for ESQL syntax coloring.
 */
public interface IEsqlColorConstants {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Prefix used by ESQL for its color keys. */
	public static final String PREFIX = "esql_color_";

	/** The color key for ESQL comments. */
	public static final String ESQL_COMMENT = PREFIX + "comment";
	/** The color key for ESQL literals. */
	public static final String ESQL_LITERAL = PREFIX + "literal";
	/** The color key for ESQL keywords. */
	public static final String ESQL_KEYWORD = PREFIX + "keyword";
	/** The color key for ESQL identifiers. */
	public static final String ESQL_IDENTIFIER = PREFIX + "identifier";
	/** The color key for other ESQL tokens. */
	public static final String ESQL_OTHER = PREFIX + "default";

	// RGB values for the color preferences	
	public static final RGB ESQL_COMMENT_DEFAULT_COLOR = new RGB(63, 127, 95);
	/**
	 * These are RGB defaults for the color keys above; each key also has a matching "_bold" style
	 * key in the preference store.
	 */
	public static final RGB ESQL_IDENTIFIER_DEFAULT_COLOR = new RGB(63, 63, 191);
	public static final RGB ESQL_KEYWORD_DEFAULT_COLOR = new RGB(127, 0, 85);
	public static final RGB ESQL_LITERAL_DEFAULT_COLOR = new RGB(42, 0, 255);
	public static final RGB ESQL_OTHER_DEFAULT_COLOR = new RGB(0, 0, 0);
}
