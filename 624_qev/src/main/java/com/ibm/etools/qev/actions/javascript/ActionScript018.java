/*
 * JavaScript insert action made of a localized template, one user-supplied parameter and two
 * functions. All strings are read once during class initialization. The constructor sets the
 * template, adds the parameter, and then registers both functions on the inherited complex action.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.qev.nls.ResourceHandler;

public class ActionScript018 extends ComplexJavascriptInsertAction {
	
	private final static String ACTIONID = "com.ibm.sed.jseditor.script018"; //$NON-NLS-1$

	private final static String TEMPLATE = ResourceHandler.getString("script018.content"); //$NON-NLS-1$
	
	private static final String funcName1 = ResourceHandler.getString("script018.content.func.1.name"); //$NON-NLS-1$
	private static final String funcContents1 = ResourceHandler.getString("script018.content.func.1"); //$NON-NLS-1$
	
	private static final String funcName2 = ResourceHandler.getString("script018.content.func.2.name"); //$NON-NLS-1$
	private static final String funcContents2 = ResourceHandler.getString("script018.content.func.2"); //$NON-NLS-1$
	
	/**
	 * The parameter id and description come from var.id and var.desc keys, separate from the
	 * function keys.
	 */
	private final static String PARM1 = ResourceHandler.getString("script018.var.id.1"); //$NON-NLS-1$
	private final static String PARM1_DESC = ResourceHandler.getString("script018.var.desc.1"); //$NON-NLS-1$

	public ActionScript018() {
		super(ACTIONID);
		setContentString(TEMPLATE);
		
		// Only the id and description are specific here; the nulls and empty string are the same
		// for every parameter.
		ActionVariable v = new ActionVariable(PARM1,null,null,PARM1_DESC,""); //$NON-NLS-1$
		addVariable(v);
		
		FunctionVarItem func1 = new FunctionVarItem(funcName1,funcContents1);
		addFunction(func1);
		
		// Name and body keys for each function share one item number, so they stay matched.
		FunctionVarItem func2 = new FunctionVarItem(funcName2,funcContents2);
		addFunction(func2);
		
	}

}
