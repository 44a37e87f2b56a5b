/*
 * Saves the style of the first selected element's project under a new name, using
 * StyleSavingLogic. It then refreshes the style explorer's content so the new style appears. Only
 * the first selected object is considered, and nothing happens if it is not a WebFacing element.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.stylesview.RefreshAction;
import com.ibm.etools.webfacing.stylesview.WebFacingStyleExplorer;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Implementation of "Save as" in WFProject Explorer Styles Menu
 * 
 */
public class StyleSaveAsAction extends SelectionListenerAction {
	private static final String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved"); //$NON-NLS-1$

	public final static String ID = "com.ibm.eclipse.workbench.StyleSaveAsAction"; //$NON-NLS-1$

	private IWebFacingProject fWebFacingProject;

	public StyleSaveAsAction() {
		super(WebFacingView.WebFacing_Action3);
	}

	public void run() {
		IWebFacingProject fWebfacingProject;
		Iterator iter = getStructuredSelection().iterator();

		// get the object
		Object o = iter.next();

		if (o instanceof IWebFacingElement) {
			IWebFacingElement wE = (IWebFacingElement) o;
			fWebfacingProject = wE.getWebfacingProject();
			process(fWebfacingProject);
		}
	}

	public String getID() {
		return ID;
	}

	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}

	private void process(IWebFacingProject prj) {
		StyleSavingLogic sl = new StyleSavingLogic();
		// Runs the full save-as flow. If the user cancels the name prompt, nothing is saved, but
		// the style explorer refresh below still runs.
		sl.process(prj);
		RefreshAction refresh = new RefreshAction(WebFacingStyleExplorer.getStyleContentProviderInstance());
		refresh.run();
	}
}
