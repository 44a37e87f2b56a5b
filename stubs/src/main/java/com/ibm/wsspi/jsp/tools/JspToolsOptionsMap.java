/*
 * Stand-in for the application server's 6 JSP engine's tool SPI (com.ibm.wsspi.jsp.tools, the maker's): the
 * options handed to the JSP tools, by JspToolsOptionKey.
 */
package com.ibm.wsspi.jsp.tools;

import java.util.HashMap;

public class JspToolsOptionsMap extends HashMap {

	private static final long serialVersionUID = 1L;
}
