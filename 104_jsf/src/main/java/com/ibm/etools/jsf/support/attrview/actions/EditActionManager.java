/*
 * Creates the copy, cut, paste, delete and select-all actions, all sharing one focus page
 * provider, and installs them as global handlers on the given action bars. The update method asks
 * each of the five actions to recompute its enablement from the control that currently has focus.
 */
package com.ibm.etools.jsf.support.attrview.actions;

import com.ibm.etools.jsf.support.attrview.FocusPageProvider;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;

public class EditActionManager implements IGlobalActionManager {
	
	private EditAction copyAction;
	private EditAction cutAction ;
	private EditAction pasteAction;
	private EditAction deleteAction;
	private EditAction selectAllAction;
	
	/**
	 * EditActionManager constructor
	 */
	public EditActionManager(final IActionBars actionBars, final FocusPageProvider focusPageProvider) {
		
		copyAction = new EditCopyAction(focusPageProvider);
		cutAction = new EditCutAction(focusPageProvider);
		pasteAction = new EditPasteAction(focusPageProvider);
		deleteAction = new EditDeleteAction(focusPageProvider);
		selectAllAction = new EditSelectAllAction(focusPageProvider);

		// Registering each action under its ActionFactory id makes it the handler the workbench
		// runs for the standard Copy, Cut, Paste, Delete and Select All commands on these action
		// bars.
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
		actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), cutAction);
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
		actionBars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), selectAllAction);
	}

	public void update() {
		copyAction.update() ;
		cutAction.update() ;
		pasteAction.update();
		deleteAction.update();
		selectAllAction.update();
	}
}
