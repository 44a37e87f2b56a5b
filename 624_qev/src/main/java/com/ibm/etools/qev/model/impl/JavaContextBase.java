package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEventScriptContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A base class for managing java context (imports, beans etc)
 */
public class JavaContextBase implements IEventScriptContext {

	/**
	 * Variable name to class name; a repeated name replaces the earlier class.
	 */
	private HashMap variablesMap = new HashMap();
	private List imports = new ArrayList();

	/**
	 * Add a variable to the JavaContext
	 */
	public void addVariable(String varName, String type) {

		variablesMap.put(varName, type);
	}

	/**
	 * Add an import to the JavaContext
	 */
	public void addImport(String packageName) {

		// Duplicate imports are dropped so each appears once in the page directive.
		if (!imports.contains(packageName)) {
			imports.add(packageName);
		}
	}

	/**
	 * Clear the context
	 */
	protected void clearContext() {

		variablesMap.clear();
		imports.clear();
	}

	/**
	 * @see com.ibm.etools.qev.model.IEventScriptContext#getPreScript()
	 */
	public String getPreScript() {

		StringBuffer buffer = new StringBuffer();
		// Builds a JSP prefix that opens a scriptlet, so the event's Java code is parsed as
		// scriptlet content; getPostScript closes it.
		buffer.append(
			"<%@page language=\"java\" contentType=\"text/html; charset=ISO-8859-1\" ");

		appendImports(buffer);
		buffer.append(" %><html><body>");

		appendUseBeanTags(buffer);		
		buffer.append("<% \n");

		return buffer.toString();
	}

	/**
	 * @see com.ibm.etools.qev.model.IEventScriptContext#getPostScript()
	 */
	public String getPostScript() {

		StringBuffer buffer = new StringBuffer();
		buffer.append("\n%>");
		buffer.append("</body></html>");

		return buffer.toString();
	}

	/**
	 * Append the imports for this context to the specified buffer
	 */
	protected void appendImports(StringBuffer buffer) {
		if (imports.size() > 0) {

			buffer.append(" import=\"");
			// Every import gets a trailing comma, including the last, e.g. import="java.util.*,".
			for (int i = 0; i < imports.size(); i++) {
				buffer.append(imports.get(i));
				buffer.append(",");
			}
			buffer.append("\"");
		}
	}
	
	/**
	 * Append defined jsp useBean tags for this context to the specified buffer
	 */
	protected void appendUseBeanTags(StringBuffer buffer) {				
		
		// HashMap order, so useBean tags may come out in any order.
		Iterator varNames = variablesMap.keySet().iterator();
		while(varNames.hasNext()) {
			
			String name = (String)varNames.next();
			String value = (String)variablesMap.get(name);
			
			buffer.append("<jsp:useBean id=\"");
			buffer.append(name);
			buffer.append("\" class=\"");
			buffer.append(value);
			buffer.append("\" />\n");
		}
	}
}
