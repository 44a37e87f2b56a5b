/*
 * Unmaps selected users from roles. Each accepted path is a user directly under a role. For each
 * one, the "user" mapping is removed from the configuration and the user is detached from that
 * role only. The user stays in the registry and in other roles, and one changed call at the end
 * notifies the root and refreshes.
 */
package com.ibm.etools.wdt.server.ui.internal.security.actions;

import java.util.Iterator;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTUser;

import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Takes the selected users out of the roles they are mapped to.
 */
public class RemoveUserFromRoleAction extends TreeSelectionAction {

	public RemoveUserFromRoleAction(TreeViewer viewer, SecurityContext context) {
		super(viewer, context, Messages.WDT_RemoveUser);
	}

	protected boolean accepts(Object element, Object parent) {
		// A role parent is required, so a top-level user row does not enable this action.
		return element instanceof WDTUser && parent instanceof SecurityRole;
	}

	public void run() {
		for (Iterator<TreePath> it = getSelected().iterator(); it.hasNext();) {
			TreePath path = it.next();
			WDTUser member = (WDTUser) path.getLastSegment();
			// The role comes from the selected path, because the same user may be mapped to
			// several roles.
			SecurityRole parent = (SecurityRole) parentOf(path);
			ops.removeMemberFromRole(context, parent.getName(), member.getName(), "user"); //$NON-NLS-1$
			detach(parent, member);
			
		}
		changed();
	}
}
