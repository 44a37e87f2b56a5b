/*
 * Deletes each selected top-level group. For every configuration role that holds the group, the
 * role mapping is removed and the group is detached from that role. Then the group is removed from
 * the configuration, fires its own removal event, and leaves the root's children, after which the
 * root fires the same event. The tree refreshes once after all selected groups are handled.
 */
package com.ibm.etools.wdt.server.ui.internal.security.actions;

import java.util.Iterator;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.events.GroupRemovedEvent;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Removes the selected groups from the user registry and from the roles they are mapped to; their
 * users stay.
 */
public class RemoveGroupAction extends TreeSelectionAction {

	/**
	 * The element whose children are the groups this tree lists; each removed group is taken out
	 * of it.
	 */
	private final SecurityElement root;

	public RemoveGroupAction(TreeViewer viewer, SecurityContext context, SecurityElement root, TreeViewer rolesTree) {
		super(viewer, context, Messages.WDT_RemoveGroup);
		this.root = root;
	}

	protected boolean accepts(Object element, Object parent) {
		return element instanceof WDTGroup && parent == null;
	}

	public void run() {
		for (Iterator<TreePath> it = getSelected().iterator(); it.hasNext();) {
			WDTGroup group = (WDTGroup) it.next().getLastSegment();
			for (SecurityRole role : ops.getSecurityRoles(context)) {
				// Only roles that hold the group are touched, so a group mapped to no role goes
				// straight to its own removal.
				if (role.getChildren().contains(group)) {
					ops.removeMemberFromRole(context, role.getName(), group.getName(), "group"); //$NON-NLS-1$
					// detach only unlinks the group from this role's children and listeners, so
					// the group object stays usable for the events below.
					detach(role, group);
				}
			}
			// This runs after the loop over roles, so by the time the group is removed, no role in
			// the configuration still lists it.
			ops.removeGroup(context, group.getName());
			group.fire(new GroupRemovedEvent(group));
			root.removeChild(group);
			root.fire(new GroupRemovedEvent(group));
		}
		viewer.refresh();
	}
}
