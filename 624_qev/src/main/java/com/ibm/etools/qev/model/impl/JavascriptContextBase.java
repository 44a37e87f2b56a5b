package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEventScriptContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Wraps JavaScript event code in either a client-side script block or a server-side JSP scriptlet,
 * chosen by isClientSide.
 */
public class JavascriptContextBase implements IEventScriptContext {

	private HashMap variablesMap = new HashMap();
	private ArrayList jsFunctions = new ArrayList();
	/**
	 * Defaults to client side.
	 */
	private boolean isClientSide = true;
	
	/**
	 * Add a variable to the javascript context 
	 */
	public void addVariable(String varName, String type) {
		
		variablesMap.put(varName, type);		
	}
	
	/**
	 * Add a javascript function to the context
	 */
	public void addFunction(String function) {
		
		jsFunctions.add(function);
	}
	
	/**
	 * Set the type of context: client or server side
	 * true is client-side, false is server side  
	 */
	public void setClientSide(boolean clientSide) {
		
		this.isClientSide = clientSide;
	}
	
	/**
	 * Return true if this is a client side context false otherwise
	 */
	protected boolean isClientSide() {
		
		return isClientSide;
	}
	
	/**
	 * Clear the context
	 */
	protected void clearContext() {
		
		jsFunctions.clear();
		variablesMap.clear();		
	}
	
	/**
	 * @see com.ibm.etools.qev.model.IEventScriptContext#getPreScript()
	 */
	public String getPreScript() {
		
		StringBuffer buffer = new StringBuffer();
		
		// The client form emits collected functions in their own script block before the block
		// that holds the event code.
		if (isClientSide) {
			
			buffer.append("<%@ page contentType=\"text/html; charset=ISO-8859-1\" %>\n");
			appendFunctions(buffer);
			buffer.append("<script type=\"text/javascript\">\n");
			prependAdditional(buffer);
						
		} else {
			
			// The server form declares beans with useBean tags and opens a JSP scriptlet that
			// getPostScript closes.
			buffer.append("<html><head><%@ page language=\"javascript\" contentType=\"text/html; charset=ISO-8859-1\" %></head><body>\n");
			appendUseBeanTags(buffer);
			buffer.append("<% \n");
			prependAdditional(buffer);
		}
		
		return buffer.toString();
	}
	
	/**
	 * @see com.ibm.etools.qev.model.IEventScriptContext#getPostScript()
	 */
	public String getPostScript() {

		StringBuffer buffer = new StringBuffer();
		if (isClientSide) {

			appendAdditional(buffer);
			buffer.append("\n</script>");		
			buffer.append("");			
			
		} else {

			appendAdditional(buffer);
			buffer.append("\n %>");
			buffer.append("</body></html>");
		}		

		return buffer.toString();
	}
	
	/**
	 * Append the functions for this context to the specified buffer
	 */
	protected void appendFunctions(StringBuffer buffer) {
		
		// No script block is written when there are no functions.
		if (jsFunctions.size() > 0) {
		
			buffer.append("<script type=\"text/javascript\">\n");

			for(int i = 0; i < jsFunctions.size(); i++) {
				buffer.append((String)jsFunctions.get(i));
				buffer.append("\n");
			}

			buffer.append("</script>\n");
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
	
	/**
	 * A hook for implementers that wish to prepend additional stuff into the 
	 * pre-script
	 */
	protected void prependAdditional(StringBuffer buffer) {
		
		// do nothing
	}
	
	/**
	 * A hook for implementers that wish to append additional stuff into the post-script
	 */
	protected void appendAdditional(StringBuffer buffer) {
		
		// do nothing
	}
}
