/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui.editor, the forerunner of Web Tools' server tools), which no registry serves: the base of a server editor section: takes the server, configuration and command manager from its input.
 */
package com.ibm.wtp.server.ui.editor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;

public abstract class ServerResourceEditorSection implements IServerEditorSection {

	protected IServerWorkingCopy server;
	protected IServerConfigurationWorkingCopy serverConfiguration;
	protected ICommandManager commandManager;
	protected boolean readOnly;
	private IEditorSite site;
	private Composite parent;
	private String errorMessage;

	public void init(IEditorSite site, IEditorInput input) {
		this.site = site;
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput in = (IServerEditorPartInput) input;
			server = in.getServer();
			serverConfiguration = in.getServerConfiguration();
			commandManager = in.getServerCommandManager();
			readOnly = in.isServerReadOnly();
		}
	}

	public void createSection(Composite parent) {
		this.parent = parent;
	}

	public void dispose() {
		// nothing to free
	}

	public Shell getShell() {
		if (parent != null)
			return parent.getShell();
		return site == null ? null : site.getShell();
	}

	/** Shows the message on the editor page (null clears it). */
	public void setErrorMessage(String message) {
		errorMessage = message;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
