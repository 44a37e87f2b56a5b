package com.ibm.etools.siteedit.style.editor;

import com.ibm.etools.gef.ui.actions.ActionBarContributor;

public class StyleActionBarContributor extends ActionBarContributor {

			/**
			 * Keeps the toolbar actions of the superclass and appends the preferences action id
			 * after them.
			 */
			protected void declareActions() {
				super.declareActions();
				// add preferences action to the toolbar
				toolbarActions.add("edit.preferences"); //$NON-NLS-1$
			}
}
