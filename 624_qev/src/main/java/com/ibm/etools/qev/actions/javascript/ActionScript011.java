/*
 * Defines a JavaScript insert action that combines a localized template with two global variables
 * and two functions. All text is localized and read once at class initialization. The constructor
 * sets the template, then registers both globals and both functions on the inherited complex
 * action, each as a name and contents pair.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.nls.ResourceHandler;

public class ActionScript011 extends ComplexJavascriptInsertAction {
	
	private final static String ACTIONID = "com.ibm.sed.jseditor.script011"; //$NON-NLS-1$

	private final static String TEMPLATE = ResourceHandler.getString("script011.content"); //$NON-NLS-1$
	
	/**
	 * Name and contents keys for each item share the same item number, so func 1's name is always
	 * paired with func 1's body.
	 */
	private static final String funcName1 = ResourceHandler.getString("script011.content.func.1.name"); //$NON-NLS-1$
	private static final String funcContents1 = ResourceHandler.getString("script011.content.func.1"); //$NON-NLS-1$
	
	private static final String funcName2 = ResourceHandler.getString("script011.content.func.2.name"); //$NON-NLS-1$
	private static final String funcContents2 = ResourceHandler.getString("script011.content.func.2"); //$NON-NLS-1$
	
	private static final String varName1 = ResourceHandler.getString("script011.content.var.1.name"); //$NON-NLS-1$
	private static final String varContents1 = ResourceHandler.getString("script011.content.var.1"); //$NON-NLS-1$
	
	private static final String varName2 = ResourceHandler.getString("script011.content.var.2.name"); //$NON-NLS-1$
	private static final String varContents2 = ResourceHandler.getString("script011.content.var.2"); //$NON-NLS-1$
	

	public ActionScript011() {
		super(ACTIONID);
		setContentString(TEMPLATE);
		
		// Globals and functions use the same name/contents item type; only the add method called
		// tells them apart.
		FunctionVarItem var1 = new FunctionVarItem(varName1,varContents1);
		addGlobalVar(var1);
		
		FunctionVarItem var2 = new FunctionVarItem(varName2,varContents2);
		addGlobalVar(var2);
		
		FunctionVarItem func1 = new FunctionVarItem(funcName1,funcContents1);
		addFunction(func1);
		
		FunctionVarItem func2 = new FunctionVarItem(funcName2,funcContents2);
		addFunction(func2);
	}
    
}
