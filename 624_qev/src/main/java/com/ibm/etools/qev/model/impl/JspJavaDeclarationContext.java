/*
 * Supplies fixed text that wraps an edited script as a Java JSP declaration. The pre-script opens
 * a Java page directive, the html and body tags, then a declaration block, and the post-script
 * closes them. Nothing depends on state, so every call returns the same strings.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEventScriptContext;

public class JspJavaDeclarationContext implements IEventScriptContext {

	/**
	 * @see com.ibm.etools.qev.model.IEventScriptContext#getPreScript()
	 */
	public String getPreScript()  {
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("<%@page language=\"java\" contentType=\"text/html; charset=ISO-8859-1\" ");
		buffer.append(" %><html><body>");
		buffer.append("<%! \n");

		return buffer.toString();
	}

	/**
	 * @see com.ibm.etools.qev.model.IEventScriptContext#getPostScript()
	 */
	public String getPostScript()  {
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n%>");
		buffer.append("</body></html>");

		return buffer.toString();
	}
}
