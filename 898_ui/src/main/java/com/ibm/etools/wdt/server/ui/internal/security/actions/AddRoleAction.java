/*
 * Creates a role from the name field. The role is first added to the server configuration. A model
 * role of that name is then hooked to the role mapping model and fires a RoleAddedEvent, and the
 * inherited added step receives it last.
 */
package com.ibm.etools.wdt.server.ui.internal.security.actions;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.events.RoleAddedEvent;

/**
 * Adds a security role of the name in the field, with no members, to the role mapping.
 */
public class AddRoleAction extends AbstractButtonAction {

	public AddRoleAction(TreeViewer viewer, Button button, SecurityContext context, SecurityElement root, Text nameText) {
		super(viewer, button, context, root, nameText);
	}

	public void run() {
		String name = getName();
		ops.addRole(context, name);
		SecurityRole role = new SecurityRole();
		role.setName(name);
		// Registering before firing is what lets the role mapping model receive the
		// RoleAddedEvent.
		role.registerListener(context.getRoleMappingModel());
		role.fire(new RoleAddedEvent(role));
		added(role);
	}
}
