/*
 * Builds a JavaScript insert action from a localized template and a single function, whose name
 * and body are localized strings read once at class initialization and passed to the inherited
 * complex action.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.nls.ResourceHandler;

public class ActionScript016 extends ComplexJavascriptInsertAction {
	
	private final static String ACTIONID = "com.ibm.sed.jseditor.script016"; //$NON-NLS-1$

	private final static String TEMPLATE = ResourceHandler.getString("script016.content"); //$NON-NLS-1$
	
	private static final String funcName1 = ResourceHandler.getString("script016.content.func.1.name"); //$NON-NLS-1$
	private static final String funcContents1 = ResourceHandler.getString("script016.content.func.1"); //$NON-NLS-1$
	
	public ActionScript016() {
		super(ACTIONID);
		setContentString(TEMPLATE);
		
		FunctionVarItem func1 = new FunctionVarItem(funcName1,funcContents1);
		addFunction(func1);
		
	}
    
}
