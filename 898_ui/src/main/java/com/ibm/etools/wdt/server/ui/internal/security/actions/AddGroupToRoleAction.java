/*
 * Maps registry groups into one selected role. The run method takes the single accepted selection
 * and lists the groups the role does not hold yet. It lets the user tick some of them in the
 * inherited choose dialog. It then writes each mapping to the configuration and to the role's
 * child list, and finally notifies and refreshes the tree.
 */
package com.ibm.etools.wdt.server.ui.internal.security.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;

import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Maps groups of the registry to the selected security role. Only those not in it yet are offered.
 */
public class AddGroupToRoleAction extends TreeSelectionAction {

	public AddGroupToRoleAction(TreeViewer viewer, SecurityContext context) {
		super(viewer, context, Messages.WDT_MapGroupsAction);
	}

	protected boolean accepts(Object element, Object parent) {
		// Only top-level roles qualify, because the parent is null only for elements on the tree's
		// first level.
		return element instanceof SecurityRole && parent == null;
	}

	public void run() {
		List<TreePath> selected = getSelected();
		// With zero roles or several roles selected, nothing happens; for example, two selected
		// roles give a size of 2 and an early return.
		if (selected.size() != 1)
			return;
		SecurityRole parent = (SecurityRole) selected.get(0).getLastSegment();
		List<WDTGroup> candidates = new ArrayList<WDTGroup>();
		for (WDTGroup member : ops.getGroups(context)) {
			if (!parent.getChildren().contains(member))
				candidates.add(member);
		}
		Object[] chosen = choose(candidates, Messages.WDT_MapGroupsActionDialog, Messages.WDT_GroupsListDescription);
		// Null covers both a cancelled dialog and an empty candidate list, which choose has
		// already reported to the user.
		if (chosen == null)
			return;
		for (int i = 0; i < chosen.length; i++) {
			WDTGroup member = (WDTGroup) chosen[i];
			ops.addMemberToRole(context, parent.getName(), member.getName(), "group"); //$NON-NLS-1$
			parent.addChild(member);
			
		}
		changed();
		// Opens one level under the role so the newly mapped groups are visible.
		viewer.expandToLevel(parent, 1);
	}
}
