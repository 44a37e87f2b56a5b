package com.ibm.etools.webedit.proppage;

import com.ibm.etools.jsf.support.attrview.actions.IGlobalActionManager;
import com.ibm.etools.jsf.support.attrview.commands.PropertyCommandAcceptor;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.editor.JSPEditDomain;

/**
 * Ties the attribute view's folders and pages to the editor: the global (edit) actions, the
 * acceptor that runs the pages' commands and the edit domain; it knows the page in use.
 */
public class PropertyPageManager {
	protected IGlobalActionManager globalActionManager;
	protected PropertyCommandAcceptor commandAcceptor;
	protected JSPEditDomain editDomain;
	protected PropertyPage grabbedPage;

	public PropertyPageManager(IGlobalActionManager global, PropertyCommandAcceptor accept, JSPEditDomain edit) {
		this.globalActionManager = global;
		this.commandAcceptor = accept;
		this.editDomain = edit;
	}

	/** Makes the page the one in use and refreshes the global actions for it. */
	public void grabPage(PropertyPage page) {
		grabbedPage = page;
		if (globalActionManager != null) {
			globalActionManager.update();
		}
	}

	/** Runs a page's command through the acceptor; without one the command is not run. */
	public void executeCommand(RangeCommand command) {
		if (commandAcceptor != null && command != null) {
			commandAcceptor.executeCommand(command);
		}
	}

	public void dispose() {
		grabbedPage = null;
		globalActionManager = null;
		commandAcceptor = null;
		editDomain = null;
	}
}
