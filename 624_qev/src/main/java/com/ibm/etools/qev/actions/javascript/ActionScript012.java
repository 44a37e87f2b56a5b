package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.nls.ResourceHandler;

/**
 * JavaScript insert action built from a localized template, two global variables and one function,
 * all strings loaded once at class initialization. The constructor sets the template and then
 * registers the globals and the function on the inherited complex action as name and contents
 * pairs.
 */
public class ActionScript012 extends ComplexJavascriptInsertAction {
	
	private final static String ACTIONID = "com.ibm.sed.jseditor.script012"; //$NON-NLS-1$

	private final static String TEMPLATE = ResourceHandler.getString("script012.content"); //$NON-NLS-1$
		
	private static final String funcName1 = ResourceHandler.getString("script012.content.func.1.name"); //$NON-NLS-1$
	private static final String funcContents1 = ResourceHandler.getString("script012.content.func.1"); //$NON-NLS-1$
	
	/**
	 * Each global's name and contents keys share one item number so the pair stays matched.
	 */
	private static final String varName1 = ResourceHandler.getString("script012.content.var.1.name"); //$NON-NLS-1$
	private static final String varContents1 = ResourceHandler.getString("script012.content.var.1"); //$NON-NLS-1$
	
	private static final String varName2 = ResourceHandler.getString("script012.content.var.2.name"); //$NON-NLS-1$
	private static final String varContents2 = ResourceHandler.getString("script012.content.var.2"); //$NON-NLS-1$
	

	public ActionScript012() {
		super(ACTIONID);
		setContentString(TEMPLATE);
		
		FunctionVarItem var1 = new FunctionVarItem(varName1,varContents1);
		addGlobalVar(var1);
		
		FunctionVarItem var2 = new FunctionVarItem(varName2,varContents2);
		addGlobalVar(var2);
		
		// The function is added through a different method than the globals, although it uses the
		// same item type.
		FunctionVarItem func1 = new FunctionVarItem(funcName1,funcContents1);
		addFunction(func1);
		
	}
    
}
