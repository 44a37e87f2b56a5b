/*
 * Supplies palette actions by building a new InsertWDOTagAction for each requested id.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.palette.ActionContributor;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public class WDOActionContributor implements ActionContributor {
	
	public IAction getAction(String id) {
		return new InsertWDOTagAction(id,""); //$NON-NLS-1$
	}

	/**
	 * The editor is ignored, so nothing here depends on which editor is active.
	 */
	public void setEditor(IEditorPart editor) {
	}
}
