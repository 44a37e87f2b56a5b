/*
 * Supplies fixed text that wraps an edited script as a JavaScript JSP declaration. The pre-script
 * places a javascript page directive inside head, opens body, then starts a declaration block, and
 * the post-script closes the block and the tags. The strings never vary.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEventScriptContext;

public class JspJavascriptDeclarationContext implements IEventScriptContext {

	/**
	 * @see com.ibm.etools.qev.model.IEventScriptContext#getPreScript()
	 */
	public String getPreScript()  {
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("<html><head><%@ page language=\"javascript\" contentType=\"text/html; charset=ISO-8859-1\" %></head><body>\n");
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
