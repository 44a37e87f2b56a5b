/*
 * Global Delete action for the editor, built like the copy and paste actions but keyed to the
 * workbench Delete id and to IGlobalDeleteActionProvider.
 */
package com.ibm.etools.msg.editor.actions;

import org.eclipse.ui.actions.ActionFactory;

public class GlobalDeleteAction extends AbstractCommandSelectionAction
		implements IGlobalAction {

	public static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc."; //$NON-NLS-1$

	protected GlobalDeleteAction() {
		setId(ActionFactory.DELETE.getId());
		setEnabled(false);
	}

	/**
	 * The menu path joins the edit group with the same Delete id that the constructor sets as the
	 * action id.
	 */
	public String getMenuPath() {
		return "edit/" + ActionFactory.DELETE.getId(); //$NON-NLS-1$
	}

	protected Object getActionDelegate(Object selection) {
		// A null selection, or any object that does not implement the provider, gives no delegate.
		if (selection instanceof IGlobalDeleteActionProvider) {
			return ((IGlobalDeleteActionProvider) selection)
					.createDeleteActionDelegate();
		}
		return null;
	}
}
