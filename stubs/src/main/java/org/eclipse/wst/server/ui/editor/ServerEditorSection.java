/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.editor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/**
 * A section of a server editor page. init takes the server working copy from an
 * IServerEditorPartInput; execute runs a change through the platform's operation history, under an
 * undo context of the server, so that it can be undone.
 */
public abstract class ServerEditorSection {
	public IServerWorkingCopy server;
	protected boolean readOnly;
	protected Composite parentComp;
	private IEditorSite site;
	private String errorMessage;
	private IUndoContext undoContext;

	public void init(IEditorSite site, IEditorInput input) {
		this.site = site;
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			server = sepi.getServer();
			readOnly = sepi.isServerReadOnly();
		}
	}

	public void createSection(Composite parent) {
		parentComp = parent;
	}

	public void dispose() {
		// nothing held
	}

	/** Runs the operation and records it for undo; a read-only server is not changed. */
	public void execute(IUndoableOperation operation) {
		if (readOnly || operation == null)
			return;
		if (undoContext == null)
			undoContext = new ObjectUndoContext(server == null ? this : (Object) server);
		operation.addContext(undoContext);
		IOperationHistory history = OperationHistoryFactory.getOperationHistory();
		try {
			history.execute(operation, null, null);
		} catch (ExecutionException e) {
			setErrorMessage(e.getMessage());
		}
	}

	/** Undoes the last change this section made; false when there is none. */
	public boolean undo() {
		if (undoContext == null)
			return false;
		IOperationHistory history = OperationHistoryFactory.getOperationHistory();
		if (!history.canUndo(undoContext))
			return false;
		try {
			return history.undo(undoContext, null, null).isOK();
		} catch (ExecutionException e) {
			return false;
		}
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String error) {
		errorMessage = error;
	}

	/** Problems that stop the editor from saving; none by default. */
	public IStatus[] getSaveStatus() {
		return null;
	}

	/** The form toolkit of the editor page the section is on; made for the display on first use. */
	protected org.eclipse.ui.forms.widgets.FormToolkit getFormToolkit(org.eclipse.swt.widgets.Display display) {
		if (getManagedForm() != null)
			return getManagedForm().getToolkit();
		if (toolkit == null)
			toolkit = new org.eclipse.ui.forms.widgets.FormToolkit(display);
		return toolkit;
	}

	private org.eclipse.ui.forms.widgets.FormToolkit toolkit;

	private ServerEditorPart editorPart;

	/** The editor page that holds the section (the server editor sets it when it places the section). */
	public void setServerEditorPart(ServerEditorPart editorPart) {
		this.editorPart = editorPart;
	}

	/** The managed form of the page the section is on (its messages show in the form's header). */
	public org.eclipse.ui.forms.IManagedForm getManagedForm() {
		return editorPart == null ? null : editorPart.getManagedForm();
	}

	public Shell getShell() {
		if (site != null)
			return site.getShell();
		return parentComp == null ? null : parentComp.getShell();
	}
}
