/*
 * Binds an action to one editing-symbol setting of the active HTML editor's design page. update
 * mirrors the page: it checks the action when the page reports its setting on, and disables it
 * when all symbols are hidden or, for single kinds, when the all or none setting overrides them.
 * run writes the action's check state back to the page for its setting id, under a busy cursor.
 * Both do nothing unless the active editor is an HTMLEditor with an HTMLDesignPage.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.JavaEEInstallContributorRegistry;
import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;

public class DisplayEditingSymbolsAction extends Action implements UpdateAction {
	// 0: undefined, 1: show all symbols, 2: show no symbols, others: single symbol kinds
	private int actionSetID = 0;
	
	public DisplayEditingSymbolsAction(String id, String text, int actionSetID) {
		super(text);
		
		setId(id);
		this.actionSetID = actionSetID;
	}

	public DisplayEditingSymbolsAction(String id, String text, int actionSetID, int style) {
		super(text, style);
		
		setId(id);
		this.actionSetID = actionSetID;
	}

	/**
	 * The image name yields separate enabled, hover and disabled icon descriptors; with null the
	 * action has no image.
	 */
	public DisplayEditingSymbolsAction(String id, String text, int actionSetID, String image) {
		super(text);
		
		setId(id);
		this.actionSetID = actionSetID;

		if (image != null) {
			setImageDescriptor(ImageDescriptorUtil.createFullETool16ImageDescriptor(image));
			setHoverImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor(image));
			setDisabledImageDescriptor(ImageDescriptorUtil.createFullDTool16ImageDescriptor(image));		
		}
	}

	/**
	 * Updates using active editor model
	 */
	public void update() {
		IEditorPart editor = ActionUtil.getActiveEditorPart();
		if (!(editor instanceof HTMLEditor)) return;
	
		IDesignPage page = ((HTMLEditor)editor).getDesignPage();
		if (!(page instanceof HTMLDesignPage)) return;
	
		if (actionSetID != 0) {
			boolean isHideAll = ((HTMLDesignPage)page).getHideAll();
			boolean isCheckedAll = ((HTMLDesignPage)page).getShowEditingSymbols(1);
			boolean isCheckedNone = ((HTMLDesignPage)page).getShowEditingSymbols(2);

			// Only ids 1 to 5, 9 and 10 set the check mark; another id, such as 6, keeps its
			// current check state but is still enabled below.
			if (actionSetID == 1)
				setChecked(isCheckedAll);
			else if (actionSetID == 2)	
				setChecked(isCheckedNone);
			else if (actionSetID == 3)
				setChecked(((HTMLDesignPage)page).getShowEditingSymbols(3));
			else if (actionSetID == 4)
				setChecked(((HTMLDesignPage)page).getShowEditingSymbols(4));
			else if (actionSetID == 5)
				setChecked(((HTMLDesignPage)page).getShowEditingSymbols(5));
			else if (actionSetID == 9)
				setChecked(((HTMLDesignPage)page).getShowEditingSymbols(9));
			else if (actionSetID == 10)
				setChecked(((HTMLDesignPage)page).getShowEditingSymbols(10));

			if( isHideAll ) {
				setEnabled(false);
				return;
			}

			// Single kinds are disabled when show-all or show-none is checked, e.g. id 4 with
			// show-none on shows its own check state but is greyed out.
			if (actionSetID == 3 || actionSetID == 4 || actionSetID == 5 || actionSetID == 9 || actionSetID == 10) {
				if (isCheckedAll || isCheckedNone)
					setEnabled(false);
				else
					setEnabled(true);
			} else {
				setEnabled(true);
			}
		}

		// Runs after the enablement above, so for id 9 a missing Java EE install disables the
		// action even when the page would allow it.
		if( actionSetID == 9 ) {
			if (!JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
				setEnabled(false);
				return;
			}
		}
	}

	public void run() {
		BusyIndicator.showWhile(Display.getCurrent(), 
			new Runnable() {
				public void run() {
					IEditorPart editor = ActionUtil.getActiveEditorPart();
					if (!(editor instanceof HTMLEditor)) return;
					
					IDesignPage page = ((HTMLEditor)editor).getDesignPage();
					if (!(page instanceof HTMLDesignPage)) return;
					
					// isChecked() is read when the runnable executes, so the page gets the
					// action's check state at that moment.
					if (actionSetID != 0)
						((HTMLDesignPage)page).setEditingSymbols(actionSetID, isChecked());	
				}
			}
		);	
	}
}
