/*
 * Text insert action whose content is a template calling SelectAndActivateEventHandler, with
 * placeholders for a function name, a target and a reference name. The constructor registers one
 * action variable per placeholder and only then sets the template, and the getters and setters
 * read and write those variables' values.
 */
package com.ibm.etools.jsf.client.events.actions;

import com.ibm.etools.qev.actions.ActionVariable;

public class JSActivateAction extends JSAction
{
	private static final String THISEVENT = "thisEvent"; //$NON-NLS-1$

	//"Select & Activate"
	private static final String VARFUNCNAMEID = "var.odc.activate.funcname"; //$NON-NLS-1$
	private static final String VARREFNAMEID = "var.odc.activate.refname"; //$NON-NLS-1$
	private static final String VARTARGETID = "var.odc.activate.target"; //$NON-NLS-1$
	private static final String ACTIONID = "action.odc.selectandactivate"; //$NON-NLS-1$
	private static final String TEMPLATE = "SelectAndActivateEventHandler(thisEvent, ${var.odc.activate.funcname}(${var.odc.activate.target})${var.odc.activate.refname};\n"; //$NON-NLS-1$

	public JSActivateAction()
	{
		// Each variable id below matches a placeholder name in TEMPLATE, for example
		// var.odc.activate.funcname.
		super(ACTIONID);
		// SelectAndActivateEventHandler(thisEvent, ${var.odc.activate.funcname}(${var.odc.activate.target})${var.odc.activate.refname};
		//
		//  Add the variables
		varFuncName = new ActionVariable(VARFUNCNAMEID, null, "var.odc.activate.funcname", "", null); //$NON-NLS-1$ //$NON-NLS-2$
		addVariable(varFuncName);

		varRefName = new ActionVariable(VARREFNAMEID, null, "var.odc.activate.refname", "", null); //$NON-NLS-1$ //$NON-NLS-2$
		addVariable(varRefName);

		varTarget = new ActionVariable(VARTARGETID, null, "var.odc.activate.target", "", null); //$NON-NLS-1$ //$NON-NLS-2$
		// The template is set only after all three variables are registered.
		addVariable(varTarget);
		// 
		//  Now set the content as a template
		setContentString(TEMPLATE);
	}

	private ActionVariable varFuncName;
	/**
	 * Fills the placeholder that follows the closing parenthesis of the function call in the
	 * template.
	 */
	private ActionVariable varRefName; //  reference base
	private ActionVariable varTarget;
	public String getReferenceName()
	{
		return varRefName.getValue();
	}
	public String getTargetId()
	{
		return varTarget.getValue();
	}
	public String getFuncName()
	{
		return varFuncName.getValue();
	}
	public void setReferenceName(String newReference)
	{
		varRefName.setValue(newReference);
	}
	public void setTargetId(String newTarget)
	{
		varTarget.setValue(newTarget);
	}
	public void setFuncName(String newFunc)
	{
		varFuncName.setValue(newFunc);
	}
}
