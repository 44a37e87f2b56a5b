// Stand-in for org.eclipse.ui.help.DialogPageContextComputer (Eclipse 2.x, removed from the 4.x
// workbench): the help context of a dialog page's control.
package org.eclipse.ui.help;

import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.swt.events.HelpEvent;

public class DialogPageContextComputer implements IContextComputer {
	private final Object context;

	public DialogPageContextComputer(IDialogPage page, Object helpContext) {
		this.context = helpContext;
	}

	public Object[] computeContexts(HelpEvent event) {
		return getLocalContexts(event);
	}

	public Object[] getLocalContexts(HelpEvent event) {
		return new Object[] { context };
	}
}
