/*
 * Turns a palette action id into a new insert action: the record id gives an
 * InsertDataObjectAction, the record list id an InsertDataListAction, and any other id null.
 */
package com.ibm.etools.portlet.eis.siebel;

import com.ibm.etools.portlet.eis.siebel.actions.InsertDataListAction;
import com.ibm.etools.portlet.eis.siebel.actions.InsertDataObjectAction;
import com.ibm.etools.webedit.palette.ActionContributor;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public class SiebelActionContributor implements ActionContributor 
{

	public IAction getAction(String actionId) 
	{
		// A new action is built on every call; a null actionId throws NullPointerException because
		// equals is called on it.
		if (actionId.equals(ISiebelConstants.PALETTE_ACTION__RECORD))
			return new InsertDataObjectAction();
		else if (actionId.equals(ISiebelConstants.PALETTE_ACTION__RECORDLIST))
			return new InsertDataListAction();
		else
			return null;
	}

	/**
	 * The editor is not kept, since the actions built here are not given it.
	 */
	public void setEditor(IEditorPart pagedesigner) {}

}
