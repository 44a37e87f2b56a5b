/*
 * Unmaps selected groups from roles. Each accepted path is a group directly under a role. For each
 * one, the mapping is removed from the configuration and the group is detached from that role
 * only, so it stays in the registry and in any other roles. A single changed call at the end
 * notifies the root and refreshes.
 */
package com.ibm.etools.wdt.server.ui.internal.security.actions;

import java.util.Iterator;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;

import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Takes the selected groups out of the roles they are mapped to.
 */
public class RemoveGroupFromRoleAction extends TreeSelectionAction {

	public RemoveGroupFromRoleAction(TreeViewer viewer, SecurityContext context) {
		super(viewer, context, Messages.WDT_RemoveGroup);
	}

	protected boolean accepts(Object element, Object parent) {
		// Requiring a role parent ties each selected row to exactly one mapping; a group selected
		// at top level is not accepted.
		return element instanceof WDTGroup && parent instanceof SecurityRole;
	}

	public void run() {
		for (Iterator<TreePath> it = getSelected().iterator(); it.hasNext();) {
			TreePath path = it.next();
			WDTGroup member = (WDTGroup) path.getLastSegment();
			// The role comes from the path rather than the group, because the same group can
			// appear under several roles.
			SecurityRole parent = (SecurityRole) parentOf(path);
			ops.removeMemberFromRole(context, parent.getName(), member.getName(), "group"); //$NON-NLS-1$
			detach(parent, member);
			
		}
		changed();
	}
}
