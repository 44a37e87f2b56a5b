/*
 * Global Paste action for the editor: it carries the workbench Paste id, starts disabled, and
 * takes its delegate from the selected object.
 */
package com.ibm.etools.msg.editor.actions;

import org.eclipse.ui.actions.ActionFactory;

public class GlobalPasteAction extends AbstractCommandSelectionAction implements IGlobalAction {

	public static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc."; //$NON-NLS-1$
	
	protected GlobalPasteAction(){
		setId(ActionFactory.PASTE.getId());
		setEnabled(false);
	}
	public String getMenuPath()
	{
		// The menu path puts the action under the edit group, keyed by the Paste id that the
		// constructor also sets.
		return "edit/" + ActionFactory.PASTE.getId();
	}
	/**
	 * @see AbstractCommandSelectionAction#getActionDelegate(Object)
	 */
	protected Object getActionDelegate(Object selection) { 
		// Only a selection that implements IGlobalPasteActionProvider supplies a delegate; null or
		// any other object gives null.
		if(selection instanceof IGlobalPasteActionProvider){
			return ((IGlobalPasteActionProvider)selection).createPasteActionDelegate();
		}
		return null;
	}
}
