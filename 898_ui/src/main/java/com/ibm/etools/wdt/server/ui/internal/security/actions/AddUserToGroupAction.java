/*
 * Adds registry users to one selected group. The run method takes the single accepted selection
 * and offers only the users the group does not already hold. For each user ticked in the choose
 * dialog, it writes the membership to the configuration, adds the user as a child, and fires an
 * event from the group. A single changed call then notifies the root and refreshes.
 */
package com.ibm.etools.wdt.server.ui.internal.security.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.WDTUser;
import com.ibm.etools.wdt.server.core.security.events.UserAddedToGroupEvent;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Adds users of the registry to the selected group. Only those not in it yet are offered.
 */
public class AddUserToGroupAction extends TreeSelectionAction {

	public AddUserToGroupAction(TreeViewer viewer, SecurityContext context) {
		super(viewer, context, Messages.WDT_MapUsersAction);
	}

	protected boolean accepts(Object element, Object parent) {
		// Only groups on the tree's first level are accepted, so a user row or a nested element
		// never enables the action.
		return element instanceof WDTGroup && parent == null;
	}

	public void run() {
		List<TreePath> selected = getSelected();
		if (selected.size() != 1)
			return;
		WDTGroup parent = (WDTGroup) selected.get(0).getLastSegment();
		List<WDTUser> candidates = new ArrayList<WDTUser>();
		for (WDTUser member : ops.getUsers(context)) {
			// A user who is already a child is left out; for example, with five registry users and
			// two members, the dialog offers three.
			if (!parent.getChildren().contains(member))
				candidates.add(member);
		}
		Object[] chosen = choose(candidates, Messages.WDT_MapUsersActionDialog, Messages.WDT_UsersListToGroupDescription);
		// Null means the dialog was cancelled or there were no candidates; either way, nothing is
		// written.
		if (chosen == null)
			return;
		for (int i = 0; i < chosen.length; i++) {
			WDTUser member = (WDTUser) chosen[i];
			ops.addMemberToGroup(context, parent.getName(), member.getName());
			parent.addChild(member);
			// One UserAddedToGroupEvent is fired per chosen user, after the child is added, so
			// listeners see the group already holding that user.
			parent.fire(new UserAddedToGroupEvent(parent, member));
		}
		changed();
		viewer.expandToLevel(parent, 1);
	}
}
