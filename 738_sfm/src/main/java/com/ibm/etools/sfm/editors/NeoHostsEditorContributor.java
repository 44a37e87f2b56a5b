/*
 * Connects workbench action bars to whichever page of a NeoHostsEditor is active. On a switch to
 * the source page, the standard text actions are bound to that page's own actions. On a switch to
 * a terminal page, the action bars are handed to the page's toolbar provider.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.etools.terminal.NeoToolbarGuiProvider;
import com.ibm.etools.terminal.TerminalEditor;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * Contributes the global action handlers and toolbar actions for the pages of a
 * <code>NeoHostsEditor</code>.
 * 
 */
public class NeoHostsEditorContributor extends MultiPageEditorActionBarContributor {
	public static final String copyright = "Licensed Materials - Property of Northwind " + //$NON-NLS-1$
			"AIMCSFM00 (C) Copyright Northwind Ltd. 2005 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$


	// store the active editors.
	NeoHostsEditor editor;
	/**
	 * Global action IDs, each looked up by name on the source page and rebound whenever that page
	 * becomes active.
	 */
	private String[] sourceEditorActions = {"copy", "cut", "paste", "redo", "undo", "find","bookmark", "delete", "selectAll","print"}; //$NON-NLS-1$
	/**
	 * Set only when a terminal page becomes active, and reused afterwards when the source page
	 * becomes active.
	 */
	NeoToolbarGuiProvider guiProvider = null;
	
	public void setActiveEditor(IEditorPart part) {
		// Parts of any other type are ignored, so the previous editor stays stored and super is
		// not called.
		if (!(part instanceof NeoHostsEditor))
			return;
		editor = (NeoHostsEditor) part;
		super.setActiveEditor(part);
	}

	public void setActivePage(IEditorPart activeEditor) {
		if (activeEditor == null) {
			return;
		}
		IActionBars actionBars = getActionBars();
		if (activeEditor instanceof NeoSourceEditor) {
			NeoSourceEditor source = (NeoSourceEditor) activeEditor;
			// Clearing first stops handlers left from the previous page from staying bound.
			actionBars.clearGlobalActionHandlers();
			for (int i=0; i<sourceEditorActions.length;i++){
				actionBars.setGlobalActionHandler(sourceEditorActions[i], source.getAction(sourceEditorActions[i]));								
			}			
			// The source branch passes null action bars to the provider, while the terminal branch
			// passes the real ones.
			guiProvider.setActive(editor, activeEditor, null);
			} 
		else if (activeEditor instanceof TerminalEditor){
			guiProvider = ((TerminalEditor)activeEditor).getGuiProvider();
			actionBars.clearGlobalActionHandlers();
			guiProvider.setActive(editor, activeEditor, actionBars);
			guiProvider.reContribute();
		}
		// Runs for every page type, so even a page of another type refreshes the action bars
		// without changing them.
		actionBars.updateActionBars();
		
	}

	public void contributeToToolBar(IToolBarManager tbm) {
	}

	public void init(IActionBars bars, IWorkbenchPage page) {
		super.init(bars, page);
		}

}
