/*
 * Outline page for the SQLJ editor. Whenever its context menu is about to show, it hides the
 * Source and Refactor submenus and disables the paste, delete and cut actions, matching each item
 * by its displayed label.
 */
package com.ibm.etools.sqlj.editor;

import org.eclipse.jdt.internal.ui.actions.ActionMessages;
import org.eclipse.jdt.internal.ui.javaeditor.JavaEditor;
import org.eclipse.jdt.internal.ui.javaeditor.JavaOutlinePage;
import org.eclipse.jdt.internal.ui.refactoring.reorg.ReorgMessages;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class SQLJJavaOutlinePage extends JavaOutlinePage {
		
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	
	public SQLJJavaOutlinePage(String contextMenuID, JavaEditor editor) {
		super(contextMenuID, editor);
	}	
	
	/**
	 * Runs after super has filled the menu. Submenus are hidden, but actions are disabled on the
	 * action object itself rather than hidden.
	 */
	protected void contextMenuAboutToShow(IMenuManager menu) {
		super.contextMenuAboutToShow(menu);
		IContributionItem[] items = menu.getItems();
		for (int i=0; i<items.length; i++) {
			if (items[i] instanceof MenuManager) {
				MenuManager mgr = (MenuManager) items[i];				
				if (mgr.getMenuText().equals(ActionMessages.SourceMenu_label)) { //$NON-NLS-1						
					mgr.setVisible(false);				
				}
				if (mgr.getMenuText().equals(ActionMessages.RefactorMenu_label)) { //$NON-NLS-1						
					mgr.setVisible(false);				
				}
			}					
			if (items[i] instanceof ActionContributionItem) {
				ActionContributionItem aci = (ActionContributionItem) items[i];
				if (aci.getAction().getText().equals(ReorgMessages.ReorgGroup_paste)) {
					aci.getAction().setEnabled(false);
					// Once an action matches one label, the remaining label checks for that item
					// are skipped.
					continue;
				}
				if (aci.getAction().getText().equals(ReorgMessages.ReorgGroup_delete)) {
					aci.getAction().setEnabled(false);
					continue;
				}
				if (aci.getAction().getText().equals(ReorgMessages.CutSourceReferencesToClipboardAction_cut)) {
					aci.getAction().setEnabled(false);
					continue;
				}				
			}
		}
	}
}
