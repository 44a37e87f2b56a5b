package com.ibm.etools.webservice.consumption.ui.help;

import org.eclipse.jface.dialogs.IDialogPage;

/**
 * Eclipse 2.x's org.eclipse.ui.help.DialogPageContextComputer (removed from the platform): the help
 * context of a control on a dialog page, given to WorkbenchHelp.setHelp.
 */
public class DialogPageContextComputer {

	private final IDialogPage page;

	private final String contextId;

	public DialogPageContextComputer(IDialogPage page, Object helpContext) {
		this.page = page;
		this.contextId = String.valueOf(helpContext);
	}

	public IDialogPage getPage() {
		return page;
	}

	public String getContextId() {
		return contextId;
	}
}
