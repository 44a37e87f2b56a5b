/*
 * Builds a submenu that is rebuilt on every update from the current selection. The menu is first
 * emptied. If the first selected object is a WebFacing element, three new actions are added for
 * choosing, refreshing and saving as a style. Each action receives the whole selection and is
 * enabled according to the caller's flag. The menu counts as enabled only while it holds items, so
 * if the first selected object is not an element, the menu is empty and disabled.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Iterator;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Implementation of "Styles" menu in WebfacingProjectExplorer.
 * 
 */
public class StyleMenu extends MenuManager {
	private static final String copyRight = new String(
			"(C) Copyright Example Vendor 1999-2003 all rights reserved"); //$NON-NLS-1$

	private ISelectionProvider fSelectionProvider;

	public StyleMenu(ISelectionProvider provider) {
		super(
				WebFacingView.com_ibm_etools_webfacing_ui_actions_StyleMenu_style_title);
		fSelectionProvider = provider;
	}

	public void update(boolean force, boolean recursive, boolean enable) {
		// The actions are created again on each update, so the previous items are cleared first to
		// avoid duplicates.
		removeAll();
		IStructuredSelection selection = (IStructuredSelection) fSelectionProvider
				.getSelection();
		if (selection != null) {
			Object resource = selection.getFirstElement();
			if (resource instanceof IWebFacingElement) {
				StyleSelectAction sAction = new StyleSelectAction();
				StyleRefreshAction rAction = new StyleRefreshAction();
				StyleSaveAsAction saAction = new StyleSaveAsAction();
				int count = 0;
				for (Iterator it = selection.iterator(); it.hasNext();) {
					Object o = it.next();
					if (!(count <= 1 || o == null))
						break;
					count++;
				}
				// Each action receives the full selection here, and its run method later reads it
				// back through getStructuredSelection.
				sAction.selectionChanged(selection);
				rAction.selectionChanged(selection);
				saAction.selectionChanged(selection);

				sAction.setEnabled(enable);
				rAction.setEnabled(enable);
				saAction.setEnabled(enable);

				add(sAction);
				add(rAction);
				add(saAction);
			}
		}
		super.update(force, recursive);
	}

	public boolean isEnabled() {
		return !isEmpty();
	}
}
