/*
 * Stand-in for the application server's 6 JSP engine's tool SPI (com.ibm.wsspi.jsp.tools, the maker's): the key
 * of an option handed to the JSP tools.
 */
package com.ibm.wsspi.jsp.tools;

public class JspToolsOptionKey {

	/** Keep the generated Java sources. */
	public static final JspToolsOptionKey keepGeneratedKey = new JspToolsOptionKey("keepgenerated"); //$NON-NLS-1$

	private final String name;

	private JspToolsOptionKey(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
