/*
 * Global Copy action for the editor: it carries the workbench Copy id, starts disabled, and gets a
 * copy delegate from the selected object only when that object implements
 * IGlobalCopyActionProvider.
 */
package com.ibm.etools.msg.editor.actions;

import org.eclipse.ui.actions.ActionFactory;

public class GlobalCopyAction extends AbstractCommandSelectionAction implements IGlobalAction {

	public static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc."; //$NON-NLS-1$
	
	protected GlobalCopyAction(){
		setId(ActionFactory.COPY.getId());
		setEnabled(false);
	}
	public String getMenuPath()
	{
		return "edit/" + ActionFactory.COPY.getId();
	}
	protected Object getActionDelegate(Object selection) { 
		// A null selection, or any object that does not implement the provider, fails this test
		// and yields null.
		if(selection instanceof IGlobalCopyActionProvider){
			return ((IGlobalCopyActionProvider)selection).createCopyActionDelegate();
		}
		return null;
	}
}
