/*
 * JavaScript insert action assembled from a localized template, two user-supplied parameters,
 * three global variables and one function. All strings load once when the class initializes. The
 * constructor sets the template, then adds parameters, globals and the function, in that order, to
 * the inherited complex action.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.qev.nls.ResourceHandler;

public class ActionScript015 extends ComplexJavascriptInsertAction {
	
	private final static String ACTIONID = "com.ibm.sed.jseditor.script015"; //$NON-NLS-1$

	private final static String TEMPLATE = ResourceHandler.getString("script015.content"); //$NON-NLS-1$
	
	private static final String funcName1 = ResourceHandler.getString("script015.content.func.1.name"); //$NON-NLS-1$
	private static final String funcContents1 = ResourceHandler.getString("script015.content.func.1"); //$NON-NLS-1$
	
	private static final String varName1 = ResourceHandler.getString("script015.content.var.1.name"); //$NON-NLS-1$
	private static final String varContents1 = ResourceHandler.getString("script015.content.var.1"); //$NON-NLS-1$
	
	private static final String varName2 = ResourceHandler.getString("script015.content.var.2.name"); //$NON-NLS-1$
	private static final String varContents2 = ResourceHandler.getString("script015.content.var.2"); //$NON-NLS-1$
	
	private static final String varName3 = ResourceHandler.getString("script015.content.var.3.name"); //$NON-NLS-1$
	private static final String varContents3 = ResourceHandler.getString("script015.content.var.3"); //$NON-NLS-1$
	
	/**
	 * These keys use the var.id and var.desc form, separate from the content.var keys of the
	 * globals; they feed action variables, not function/variable items.
	 */
	private final static String PARM1 = ResourceHandler.getString("script015.var.id.1"); //$NON-NLS-1$
	private final static String PARM1_DESC = ResourceHandler.getString("script015.var.desc.1"); //$NON-NLS-1$
	
	private final static String PARM2 = ResourceHandler.getString("script015.var.id.2"); //$NON-NLS-1$
	private final static String PARM2_DESC = ResourceHandler.getString("script015.var.desc.2"); //$NON-NLS-1$

	public ActionScript015() {
		super(ACTIONID);
		setContentString(TEMPLATE);
		
		ActionVariable v = new ActionVariable(PARM1,null,null,PARM1_DESC,""); //$NON-NLS-1$
		addVariable(v);
		
		// Reassigning v is harmless because the first parameter was already added to the action.
		v = new ActionVariable(PARM2,null,null,PARM2_DESC,""); //$NON-NLS-1$
		addVariable(v);
		
		FunctionVarItem var = new FunctionVarItem(varName1,varContents1);
		addGlobalVar(var);
		
		// Likewise var is reused only after the previous global has been added, so all three
		// globals are registered.
		var = new FunctionVarItem(varName2,varContents2);
		addGlobalVar(var);
		
		var = new FunctionVarItem(varName3,varContents3);
		addGlobalVar(var);
		
		// Functions and globals share the item type; the add method called is what separates them.
		FunctionVarItem func1 = new FunctionVarItem(funcName1,funcContents1);
		addFunction(func1);
		
	}
    
}
