/*
 * Creates a group from the name field. The group is first added to the server configuration
 * through the inherited operations object. A model group of the same name then announces itself to
 * the security model, and the inherited added step receives it last.
 */
package com.ibm.etools.wdt.server.ui.internal.security.actions;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.events.GroupAddedEvent;

/**
 * Adds an empty group of the name in the field to the server's user registry.
 */
public class AddGroupAction extends AbstractButtonAction {

	public AddGroupAction(TreeViewer viewer, Button button, SecurityContext context, SecurityElement root, Text nameText) {
		super(viewer, button, context, root, nameText);
	}

	public void run() {
		String name = getName();
		ops.addGroup(context, name);
		WDTGroup group = new WDTGroup();
		group.setName(name);
		// Registering before firing lets the security model receive the GroupAddedEvent fired on
		// the next line.
		group.registerListener(context.getSecurityModel());
		group.fire(new GroupAddedEvent(group));
		added(group);
	}
}
