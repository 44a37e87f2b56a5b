/*
 * run checks the stored selection again through updateSelection. It then opens an
 * ArchdefParameterEditPage, built from the statement's keyword, inside an SCLMDialog. On OK it
 * swaps the original statement for the page's statement in the archdef, selects the new one and
 * revalidates. BaseSelectionListenerAction calls updateSelection on each selection change, which
 * is how the selection field is filled.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.actions;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.archwiz.ui.ArchdefKeywordsPage;
import com.ibm.etools.team.sclm.bwb.archwiz.ui.ArchdefParameterEditPage;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Edits the parameters of the one selected archdef statement in a dialog; the edited statement
 * replaces it and is selected.
 */
public class EditStatementAction extends BaseSelectionListenerAction {

	private Archdef archdef;
	private ArchdefKeywordsPage keywordsPage;
	private SclmProject project;
	private IStructuredSelection selection;

	public EditStatementAction(String text, Archdef archdef, ArchdefKeywordsPage keywordsPage, SclmProject project) {
		super(text);
		this.archdef = archdef;
		this.keywordsPage = keywordsPage;
		this.project = project;
	}

	public void run() {
		// The selection is checked again here so that run also returns when the stored selection
		// would leave the action disabled; the call writes the same value back into the field.
		if (!updateSelection(selection)) {
			return;
		}
		// The cast cannot fail, because updateSelection has just confirmed one ArchdefStatement
		// with a non-null keyword.
		ArchdefStatement old = (ArchdefStatement) selection.getFirstElement();
		ArchdefParameterEditPage page = new ArchdefParameterEditPage(old.getKeyword(), old, project, false);
		SCLMDialog dialog = new SCLMDialog(keywordsPage.getShell(), page);
		// On Cancel or close, the archdef and the page stay as they were.
		if (dialog.open() != Window.OK) {
			return;
		}
		ArchdefStatement edited = page.getArchdefStatement();
		archdef.replace(old, edited);
		keywordsPage.selectItem(edited);
		keywordsPage.validate();
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		this.selection = selection;
		// A statement without a keyword disables editing, because the edit page is built from that
		// keyword.
		return selection != null && selection.size() == 1 && selection.getFirstElement() instanceof ArchdefStatement
				&& ((ArchdefStatement) selection.getFirstElement()).getKeyword() != null;
	}
}
