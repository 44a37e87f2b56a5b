/*
 * Removes from the archdef each ArchdefStatement in the selection last stored by updateSelection,
 * ignoring any other kind of selected object, then has the keywords page revalidate. The selection
 * is shared state: updateSelection must run before run, or run does nothing.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.actions;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.archwiz.ui.ArchdefKeywordsPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Toolbar or menu action that removes the selected archdef statements and revalidates the
 * keywords page.
 */
public class DeleteStatementAction extends BaseSelectionListenerAction {

	private Archdef archdef;
	private IStructuredSelection selection;
	private ArchdefKeywordsPage keywordsPage;

	public DeleteStatementAction(String text, Archdef archdef, ArchdefKeywordsPage keywordsPage) {
		super(text);
		this.archdef = archdef;
		this.keywordsPage = keywordsPage;
	}

	public void run() {
		// Until updateSelection has stored a selection, there is nothing to remove.
		if (selection == null) {
			return;
		}
		Object[] objects = selection.toArray();
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] instanceof ArchdefStatement) {
				archdef.removeStatement((ArchdefStatement) objects[i]);
			}
		}
		// Revalidation happens once, after all removals, even when the selection held no
		// statements at all.
		keywordsPage.validate();
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		this.selection = selection;
		// Enablement only needs a non-empty selection, not one made of statements.
		return selection != null && !selection.isEmpty();
	}
}
