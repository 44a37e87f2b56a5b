/*
 * Defines a JavaScript insert action with a localized template, two user-supplied parameters and
 * two functions, all strings fetched once at class initialization. The constructor sets the
 * template, adds both parameters, then both functions, to the inherited complex action.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.qev.nls.ResourceHandler;

public class ActionScript019 extends ComplexJavascriptInsertAction {
	
	private final static String ACTIONID = "com.ibm.sed.jseditor.script019"; //$NON-NLS-1$

	private final static String TEMPLATE = ResourceHandler.getString("script019.content"); //$NON-NLS-1$
	
	private static final String funcName1 = ResourceHandler.getString("script019.content.func.1.name"); //$NON-NLS-1$
	private static final String funcContents1 = ResourceHandler.getString("script019.content.func.1"); //$NON-NLS-1$
	
	private static final String funcName2 = ResourceHandler.getString("script019.content.func.2.name"); //$NON-NLS-1$
	private static final String funcContents2 = ResourceHandler.getString("script019.content.func.2"); //$NON-NLS-1$
	
	/**
	 * Parameter strings use var.id and var.desc keys, numbered like the function keys but separate
	 * from them.
	 */
	private final static String PARM1 = ResourceHandler.getString("script019.var.id.1"); //$NON-NLS-1$
	private final static String PARM1_DESC = ResourceHandler.getString("script019.var.desc.1"); //$NON-NLS-1$
	
	private final static String PARM2 = ResourceHandler.getString("script019.var.id.2"); //$NON-NLS-1$
	private final static String PARM2_DESC = ResourceHandler.getString("script019.var.desc.2"); //$NON-NLS-1$

	public ActionScript019() {
		super(ACTIONID);
		setContentString(TEMPLATE);
		
		ActionVariable v = new ActionVariable(PARM1,null,null,PARM1_DESC,""); //$NON-NLS-1$
		addVariable(v);
		
		// v is reassigned only after the first parameter was added, so both parameters reach the
		// action.
		v = new ActionVariable(PARM2,null,null,PARM2_DESC,""); //$NON-NLS-1$
		addVariable(v);
		
		FunctionVarItem func1 = new FunctionVarItem(funcName1,funcContents1);
		addFunction(func1);
		
		// Each function's name and body share an item number in their keys, keeping them paired.
		FunctionVarItem func2 = new FunctionVarItem(funcName2,funcContents2);
		addFunction(func2);
		
	}

}
