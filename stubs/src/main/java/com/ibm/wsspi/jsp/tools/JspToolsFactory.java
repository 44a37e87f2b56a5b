/*
 * Stand-in for the application server's 6 JSP engine's tool SPI (com.ibm.wsspi.jsp.tools, the maker's): makes
 * the JSP tools that write into a working folder.
 */
package com.ibm.wsspi.jsp.tools;

public interface JspToolsFactory {

	JspTools createJspTools(String workingDir);
}
