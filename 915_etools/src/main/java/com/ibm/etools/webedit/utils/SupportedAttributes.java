/*
 * Holds fixed lists of attribute names for a few HTML elements and JSP actions and directives. A
 * static table maps element names to those lists, and getAttributes looks a list up by name.
 */
package com.ibm.etools.webedit.utils;

import java.util.Hashtable;

public class SupportedAttributes {

	public static final String[] BASE = new String[] { "href", "target" };

	public static final String[] META = new String[] { "name", "http-equiv", "content" };

	public static final String[] HTML = new String[] { "dir" };

	public static final String[] JSP_DIRECTIVE_INCLUDE = new String[] { "file" };

	public static final String[] JSP_DIRECTIVE_PAGE = new String[] { "language", "extends", "import", "session", "buffer", "autoFlush", "isThreadSafe", "info", "errorPage", "isErrorPage", "contentType", "pageEncoding" };

	public static final String[] JSP_DIRECTIVE_TAGLIB = new String[] { "uri", "prefix" };

	public static final String[] JSP_INCLUDE = new String[] { "page", "flush" };

	public static final String[] JSP_PARAM = new String[] { "name", "value" };

	public static final String[] JSP_SETPROPERTY = new String[] { "name", "property", "value" };

	public static final String[] JSP_USEBEAN = new String[] { "id", "class", "beanName", "type", "scope" };

	/**
	 * Keys are exact strings, uppercase for BASE and META and mixed case for the JSP names;
	 * Hashtable lookup is case-sensitive, so "base" finds nothing.
	 */
	private static final Hashtable map = new Hashtable();
	static {
		map.put("BASE", BASE);
		map.put("META", META);

		map.put("jsp:directive.include", JSP_DIRECTIVE_INCLUDE);
		map.put("jsp:directive.page", JSP_DIRECTIVE_PAGE);
		map.put("jsp:directive.taglib", JSP_DIRECTIVE_TAGLIB);
		map.put("jsp:include", JSP_INCLUDE);
		map.put("jsp:param", JSP_PARAM);
		map.put("jsp:setProperty", JSP_SETPROPERTY);
		map.put("jsp:useBean", JSP_USEBEAN);
	}

	/**
	 * get the specified string list 
	 */
	public static String[] getAttributes(String type) {
		// Gives back the same array object held in the matching constant, or null for a name not
		// registered above; a null type makes Hashtable throw NullPointerException.
		return (String[]) map.get(type);
	}
}
