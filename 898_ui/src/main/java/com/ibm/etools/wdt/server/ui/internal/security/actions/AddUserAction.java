package com.ibm.etools.wdt.server.ui.internal.security.actions;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.WDTUser;
import com.ibm.etools.wdt.server.core.security.events.UserAddedEvent;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Adds a user of the name in the field to the server's user registry, with the password the
 * user is asked for.
 */
public class AddUserAction extends AbstractButtonAction {

	public AddUserAction(TreeViewer viewer, Button button, SecurityContext context, SecurityElement root, Text nameText) {
		super(viewer, button, context, root, nameText);
	}

	public void run() {
		String name = getName();
		InputDialog dialog = new InputDialog(nameText.getShell(), Messages.WDT_AddusersTitle,
				NLS.bind(Messages.WDT_Addusers, name), "", new IInputValidator() { //$NON-NLS-1$
					public String isValid(String newText) {
						return newText.length() == 0 ? Messages.WDT_NameIsNotValidError : null;
					}
				});
		if (dialog.open() != Window.OK)
			return;
		ops.addUser(context, name, dialog.getValue());
		WDTUser user = new WDTUser();
		user.setName(name);
		user.setPassword(dialog.getValue());
		// the user registry keeps its users by name: it hears of the new one
		user.registerListener(context.getSecurityModel());
		user.fire(new UserAddedEvent(user));
		added(user);
	}
}
