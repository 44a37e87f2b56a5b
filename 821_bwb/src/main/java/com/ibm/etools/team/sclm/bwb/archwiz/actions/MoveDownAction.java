package com.ibm.etools.team.sclm.bwb.archwiz.actions;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.archwiz.ui.ArchdefKeywordsPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Toolbar or menu action that moves the selected archdef statement down one position and keeps it
 * selected on the keywords page.
 */
public class MoveDownAction extends BaseSelectionListenerAction {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
	
	// instance variables
	private Archdef archdef;
	private IStructuredSelection selection;
	private ArchdefKeywordsPage keywordsPage;
	
	/**
	 * Constructor for MoveDownAction.
	 * 
	 * @pre text != null
	 *		archdef != null
	 * @post true
	 * 
	 * @param text is the text to display as the label for the action
	 * @param archdef is the Archdef whose contents are to be modified
	 * @param keywordsPage is the page that shows the statements of the archdef
	 */
	public MoveDownAction(String text, Archdef archdef, ArchdefKeywordsPage keywordsPage) {

		super(text);
		this.archdef = archdef;
		this.keywordsPage = keywordsPage;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {

		// The selection is the one last stored by updateSelection; run assumes it has been set and
		// holds only ArchdefStatement objects, or the cast below fails.
		IStructuredSelection structSel = this.selection;
		Object[] objects = structSel.toArray();

		for (int i = 0; i < objects.length; i++) {

			final ArchdefStatement statement = (ArchdefStatement)objects[i];
			
			// Each move runs synchronously on the display thread, so the page is updated before
			// the next statement is handled.
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						// move the statement down, reselect it and revalidate the page
						archdef.moveDown(statement);
						// Reselecting after the move keeps the same statement highlighted, so
						// repeated clicks keep moving it downward.
						keywordsPage.selectItem(statement);
						keywordsPage.validate();
					} catch (Exception e) {
					}
				}
			};

			(Display.getDefault()).syncExec(runnable);
		}
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		// The selection is stored here because run reads it later instead of taking it as a
		// parameter.
		this.selection = selection;
		return shouldShow();
	}
	/**
	 * Returns true only for a selection of exactly one element; an empty or null selection
	 * disables the action.
	 */
	private boolean shouldShow() {
		// enabled only when exactly one statement is selected
		if(this.selection != null) {
			IStructuredSelection structSel = this.selection;
			Object[] objects = structSel.toArray();
			if(objects.length != 1)
				return false;
			else
				return true;
		} else {
			return false;
		}
	}
}
