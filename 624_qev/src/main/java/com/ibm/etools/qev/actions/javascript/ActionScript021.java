/*
 * Builds a JavaScript insert action from a localized template, one user-supplied parameter and one
 * function. All strings load once when the class initializes, and the constructor sets the
 * template, then adds the parameter and the function.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.qev.nls.ResourceHandler;

public class ActionScript021 extends ComplexJavascriptInsertAction {
	
	private final static String ACTIONID = "com.ibm.sed.jseditor.script021"; //$NON-NLS-1$

	private final static String TEMPLATE = ResourceHandler.getString("script021.content"); //$NON-NLS-1$
	
	private static final String funcName1 = ResourceHandler.getString("script021.content.func.1.name"); //$NON-NLS-1$
	private static final String funcContents1 = ResourceHandler.getString("script021.content.func.1"); //$NON-NLS-1$
	
	private final static String PARM1 = ResourceHandler.getString("script021.var.id.1"); //$NON-NLS-1$
	private final static String PARM1_DESC = ResourceHandler.getString("script021.var.desc.1"); //$NON-NLS-1$

	public ActionScript021() {
		super(ACTIONID);
		setContentString(TEMPLATE);
		
		// The id and description are localized per action; the other arguments are shared by every
		// parameter.
		ActionVariable v = new ActionVariable(PARM1,null,null,PARM1_DESC,""); //$NON-NLS-1$
		addVariable(v);
		
		FunctionVarItem func1 = new FunctionVarItem(funcName1,funcContents1);
		addFunction(func1);
		
	}

}
