package com.ibm.etools.wdt.server.ui.internal.security.actions;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.events.RoleRemovedEvent;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Removes the selected security roles from the role mapping; the users and groups mapped to them
 * stay.
 */
public class RemoveRoleAction extends TreeSelectionAction {

	private final SecurityElement root;

	public RemoveRoleAction(TreeViewer viewer, SecurityContext context, SecurityElement root) {
		super(viewer, context, Messages.WDT_RemoveRole);
		this.root = root;
	}

	protected boolean accepts(Object element, Object parent) {
		return element instanceof SecurityRole && parent == null;
	}

	public void run() {
		for (Iterator<TreePath> it = getSelected().iterator(); it.hasNext();) {
			SecurityRole role = (SecurityRole) it.next().getLastSegment();
			// the members are the registry's own users and groups: they leave the role whole
			for (SecurityElement member : new ArrayList<SecurityElement>(role.getChildren()))
				detach(role, member);
			ops.removeRole(context, role.getName());
			role.fire(new RoleRemovedEvent(role));
			root.removeChild(role);
		}
		viewer.refresh();
	}
}
