/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui.editor, the forerunner of Web Tools' server tools), which no registry serves: the base of a server editor page: takes the server, configuration and command manager from its input.
 */
package com.ibm.wtp.server.ui.editor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;

public abstract class ServerResourceEditorPart extends EditorPart {

	protected IServerWorkingCopy server;
	protected IServerConfigurationWorkingCopy serverConfiguration;
	protected ICommandManager commandManager;
	protected boolean readOnly;

	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput in = (IServerEditorPartInput) input;
			server = in.getServer();
			serverConfiguration = in.getServerConfiguration();
			commandManager = in.getServerCommandManager();
			readOnly = in.isServerReadOnly();
		}
	}

	public void doSave(IProgressMonitor monitor) {
		// the server editor saves
	}

	public void doSaveAs() {
		// not allowed
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	private String errorMessage;

	/** Shows the page's error (null clears it); the save status reports it. */
	public void setErrorMessage(String message) {
		errorMessage = message;
		org.eclipse.ui.IActionBars bars = getEditorSite() == null ? null : getEditorSite().getActionBars();
		if (bars != null && bars.getStatusLineManager() != null)
			bars.getStatusLineManager().setErrorMessage(message);
	}

	/** The problems that block saving: the page's error message, if any. */
	public org.eclipse.core.runtime.IStatus[] getSaveStatus() {
		if (errorMessage == null)
			return new org.eclipse.core.runtime.IStatus[0];
		return new org.eclipse.core.runtime.IStatus[] { new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR, "com.ibm.wtp.server.ui", errorMessage) };
	}
}
