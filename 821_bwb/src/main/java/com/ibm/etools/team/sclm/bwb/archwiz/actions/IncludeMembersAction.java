/*
 * run lists project.getMembers() in a ListSelectionDialog, with one label per member. It chooses
 * the statement keyword once per run by scanning the category's valid keywords. It then builds a
 * two-parameter statement for each chosen member and adds only those the archdef does not already
 * contain. After OK the keywords page is revalidated. Enablement depends only on a non-null
 * project.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.actions;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefKeyword;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.archwiz.ui.ArchdefKeywordsPage;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Includes members of the project in the archdef: the user picks them from the members known
 * for the project (those of the development group and the groups above it that were loaded), and
 * each becomes an INCLD statement (member, type), or INCL where the archdef's category has no
 * INCLD.
 */
public class IncludeMembersAction extends BaseSelectionListenerAction {

	private Archdef archdef;
	private SclmProject project;
	private String devGroup;
	private ISCLMLocation location;
	private ArchdefKeywordsPage keywordsPage;

	public IncludeMembersAction(String text, Archdef archdef, SclmProject project, String devGroup,
			ISCLMLocation location, ArchdefKeywordsPage keywordsPage) {
		super(text);
		this.archdef = archdef;
		this.project = project;
		this.devGroup = devGroup;
		this.location = location;
		this.keywordsPage = keywordsPage;
		// Without a project there are no members to offer, so the action starts disabled.
		setEnabled(project != null);
	}

	public ISCLMLocation getLocation() {
		return location;
	}

	public String getDevelopmentGroup() {
		return devGroup;
	}

	public void run() {
		if (project == null) {
			return;
		}
		// The action's own label, from getText(), also serves as the dialog's message.
		ListSelectionDialog dialog = new ListSelectionDialog(keywordsPage.getShell(), project.getMembers(),
				new ArrayContentProvider(), new LabelProvider() {
					public String getText(Object element) {
						SclmMember m = (SclmMember) element;
						// A missing type or group prints as empty: PGM1 of type COBOL in group DEV
						// shows as "PGM1 COBOL (DEV)", and with no type as "PGM1  (DEV)".
						return m.getShortName() + " " + (m.getType() == null ? "" : m.getType().getName()) //$NON-NLS-1$ //$NON-NLS-2$
								+ " (" + (m.getGroup() == null ? "" : m.getGroup().getName()) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}, getText());
		if (dialog.open() != Window.OK) {
			return;
		}
		// INCL is kept when there is no category or when its valid keywords lack INCLD.
		String keywordName = "INCL"; //$NON-NLS-1$
		if (archdef.getCategory() != null) {
			for (Iterator<ArchdefKeyword> it = archdef.getCategory().getValidKeywords().iterator(); it.hasNext();) {
				if ("INCLD".equals(it.next().getName())) { //$NON-NLS-1$
					keywordName = "INCLD"; //$NON-NLS-1$
					break;
				}
			}
		}
		Object[] result = dialog.getResult();
		ArrayList<ArchdefStatement> added = new ArrayList<ArchdefStatement>();
		for (int i = 0; i < result.length; i++) {
			SclmMember member = (SclmMember) result[i];
			ArchdefStatement statement = new ArchdefStatement(keywordName);
			statement.addParameter(member.getShortName());
			// A member without a type gets an empty second parameter rather than none, so every
			// statement built here has exactly two parameters.
			statement.addParameter(member.getType() == null ? "" : member.getType().getName()); //$NON-NLS-1$
			// Statements the archdef already contains are skipped and never selected; picking only
			// included members adds and selects nothing.
			if (!archdef.contains(statement)) {
				archdef.addStatement(statement);
				added.add(statement);
			}
		}
		if (!added.isEmpty()) {
			// Only the last statement added is selected: adding A, B and C leaves C selected.
			keywordsPage.selectItem(added.get(added.size() - 1));
		}
		keywordsPage.validate();
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		// The selection itself is ignored.
		return project != null;
	}
}
