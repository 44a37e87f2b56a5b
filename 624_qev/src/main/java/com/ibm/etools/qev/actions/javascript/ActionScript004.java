/*
 * Sets up an insert action that pairs a localized template with one parameter described by
 * resource strings. All lookups happen once, when the class initializes. In the constructor the
 * parameter is added before the template is set.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.nls.ResourceHandler;

public class ActionScript004 extends SimpleTextInsertAction {
	
	private static final String ACTIONID  = "com.ibm.sed.jseditor.script004"; //$NON-NLS-1$

	private static final String TEMPLATE  = ResourceHandler.getString("script004.content"); //$NON-NLS-1$
	
	private static final String PARM1 = ResourceHandler.getString("script004.var.id.1"); //$NON-NLS-1$
	private static final String PARM1_DESC = ResourceHandler.getString("script004.var.desc.1"); //$NON-NLS-1$

	public ActionScript004() {
		super(ACTIONID);

		// The localized id and description are what distinguish this parameter; the nulls and the
		// empty string repeat unchanged in every other action here.
		ActionVariable varParm1 = new ActionVariable(PARM1,null,null,PARM1_DESC,""); //$NON-NLS-1$
		addVariable(varParm1);
		setContentString(TEMPLATE);
	}
    
}
