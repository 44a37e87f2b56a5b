/*
 * Maps palette action IDs to actions, creating a new InsertBAPIAction or InsertRFMAction on each
 * request and ignoring the editor it is given.
 */
package com.ibm.etools.portlet.eis.sap;

import com.ibm.etools.portlet.eis.sap.actions.InsertBAPIAction;
import com.ibm.etools.portlet.eis.sap.actions.InsertRFMAction;
import com.ibm.etools.webedit.palette.ActionContributor;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public class SAPActionContributor implements ActionContributor {
	
	public SAPActionContributor(){}	

	/**
	 * @see com.ibm.etools.webedit.palette.ActionContributor#setEditor(IEditorPart)
	 */
	public void setEditor(IEditorPart pagedesigner) {
		// Nothing to do
	}

	/**
	 * @see com.ibm.etools.webedit.palette.ActionContributor#getAction(String)
	 */
	public IAction getAction(String actionId)
	{
		// Any other ID yields null, and a null actionId throws a NullPointerException here.
		if (actionId.equals(ISAPConstants.PALETTE_ACTION__BAPI))
			return new InsertBAPIAction();
		else if (actionId.equals(ISAPConstants.PALETTE_ACTION__RFM))
			return new InsertRFMAction();		
		else
			return null;
	}

}
