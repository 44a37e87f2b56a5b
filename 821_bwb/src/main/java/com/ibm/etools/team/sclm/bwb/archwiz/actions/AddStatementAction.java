/*
 * Inserts a statement for one keyword into the archdef shown on the keywords page. updateSelection
 * stores each new selection for run and keeps the action enabled whatever is selected. run reads
 * that selection only after the parameter dialog closes with OK, so cancelling the dialog leaves
 * the archdef unchanged.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.actions;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefKeyword;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.archwiz.ui.ArchdefKeywordsPage;
import com.ibm.etools.team.sclm.bwb.archwiz.ui.ArchdefParameterEditPage;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Adds a statement of one keyword to the archdef: the user enters its parameters in a dialog;
 * the new statement goes after the selected one (at the end when none is selected) and is
 * selected.
 */
public class AddStatementAction extends BaseSelectionListenerAction {

	private Archdef archdef;
	private ArchdefKeyword keyword;
	private ArchdefKeywordsPage keywordsPage;
	private SclmProject project;
	private IStructuredSelection selection;

	public AddStatementAction(String text, Archdef archdef, ArchdefKeyword keyword, ArchdefKeywordsPage keywordsPage,
			SclmProject project) {
		super(text);
		this.archdef = archdef;
		this.keyword = keyword;
		this.keywordsPage = keywordsPage;
		this.project = project;
		setEnabled(true);
	}

	public void run() {
		ArchdefParameterEditPage page = new ArchdefParameterEditPage(keyword, project);
		SCLMDialog dialog = new SCLMDialog(keywordsPage.getShell(), page);
		if (dialog.open() != Window.OK) {
			return;
		}
		ArchdefStatement statement = page.getArchdefStatement();
		int index = -1;
		if (selection != null && selection.size() == 1 && selection.getFirstElement() instanceof ArchdefStatement) {
			// indexOf returns -1 when the selected statement is not in this archdef's list, which
			// falls back to appending. Selecting the third statement (index 2) puts the new one at
			// index 3.
			index = archdef.getStatementList().indexOf(selection.getFirstElement());
		}
		if (index >= 0) {
			archdef.insertStatement(index + 1, statement);
		} else {
			archdef.addStatement(statement);
		}
		keywordsPage.selectItem(statement);
		// The page is validated again now that its statement list has changed.
		keywordsPage.validate();
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		this.selection = selection;
		return true;
	}
}
