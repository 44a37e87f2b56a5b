/*
 * Takes selected users out of their groups. Each accepted path is a user directly under a group.
 * For each one, the membership is removed from the configuration, the user is detached from that
 * group, and the group fires a removal event. The user stays in the registry and in any other
 * groups, and one changed call ends the run.
 */
package com.ibm.etools.wdt.server.ui.internal.security.actions;

import java.util.Iterator;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.WDTUser;
import com.ibm.etools.wdt.server.core.security.events.UserRemovedFromGroupEvent;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Takes the selected users out of their groups; the users stay in the registry.
 */
public class RemoveUserFromGroupAction extends TreeSelectionAction {

	public RemoveUserFromGroupAction(TreeViewer viewer, SecurityContext context) {
		super(viewer, context, Messages.WDT_RemoveUser);
	}

	protected boolean accepts(Object element, Object parent) {
		// The group parent identifies which membership a selected row stands for; top-level users
		// are not accepted.
		return element instanceof WDTUser && parent instanceof WDTGroup;
	}

	public void run() {
		for (Iterator<TreePath> it = getSelected().iterator(); it.hasNext();) {
			TreePath path = it.next();
			WDTUser member = (WDTUser) path.getLastSegment();
			// The group is read from the path, since one user can appear under several groups.
			WDTGroup parent = (WDTGroup) parentOf(path);
			ops.removeMemberFromGroup(context, parent.getName(), member.getName());
			detach(parent, member);
			// Fired after detach, so listeners see the group without the user.
			parent.fire(new UserRemovedFromGroupEvent(parent, member));
		}
		// Notifies the root once for all removals, then refreshes the tree.
		changed();
	}
}
