/*
 * Deletes each selected top-level user. The code first scans every group and every role of the
 * configuration and removes each membership and mapping that names the user, detaching the user
 * from those parents. Then it removes the user from the configuration and fires a removal event
 * from the user. It takes the user out of the root and fires the event again from the root, and
 * finally refreshes the tree once.
 */
package com.ibm.etools.wdt.server.ui.internal.security.actions;

import java.util.Iterator;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.WDTUser;
import com.ibm.etools.wdt.server.core.security.events.UserRemovedEvent;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Removes the selected users from the user registry, and from the groups and roles they are
 * members of.
 */
public class RemoveUserAction extends TreeSelectionAction {

	/**
	 * The element holding the users this tree lists; each removed user leaves its children.
	 */
	private final SecurityElement root;

	public RemoveUserAction(TreeViewer viewer, SecurityContext context, SecurityElement root, TreeViewer groupsTree, TreeViewer rolesTree) {
		super(viewer, context, Messages.WDT_RemoveUser);
		this.root = root;
	}

	protected boolean accepts(Object element, Object parent) {
		return element instanceof WDTUser && parent == null;
	}

	public void run() {
		for (Iterator<TreePath> it = getSelected().iterator(); it.hasNext();) {
			WDTUser user = (WDTUser) it.next().getLastSegment();
			// Every group is scanned because a user can belong to several; for example, membership
			// in two groups gives two removeMemberFromGroup calls.
			for (WDTGroup group : ops.getGroups(context)) {
				if (group.getChildren().contains(user)) {
					ops.removeMemberFromGroup(context, group.getName(), user.getName());
					detach(group, user);
				}
			}
			// The same scan runs over the roles, passing the "user" kind so that only the user's
			// mapping is removed.
			for (SecurityRole role : ops.getSecurityRoles(context)) {
				if (role.getChildren().contains(user)) {
					ops.removeMemberFromRole(context, role.getName(), user.getName(), "user"); //$NON-NLS-1$
					detach(role, user);
				}
			}
			// The user itself is removed only after every group membership and role mapping naming
			// it is gone.
			ops.removeUser(context, user.getName());
			// the registry forgets the user, then the editor refreshes the groups and roles
			user.fire(new UserRemovedEvent(user));
			// After the user leaves the root, a second UserRemovedEvent is fired from the root
			// itself, so the root's listeners also hear of the removal.
			root.removeChild(user);
			root.fire(new UserRemovedEvent(user));
		}
		viewer.refresh();
	}
}
