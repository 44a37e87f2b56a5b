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
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/**
 * A page of the server editor. init takes the server working copy from an IServerEditorPartInput;
 * execute runs a change through the platform's operation history under an undo context of the
 * server, as the editor's command manager does. Saving is the page's own work (doSave).
 */
public abstract class ServerEditorPart extends EditorPart {
	public IServerWorkingCopy server;
	protected boolean readOnly;
	private IManagedForm managedForm;
	private FormToolkit toolkit;
	private IUndoContext undoContext;

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			server = sepi.getServer();
			readOnly = sepi.isServerReadOnly();
		}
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
			// the operation reports its own failure
		}
	}

	public IManagedForm getManagedForm() {
		return managedForm;
	}

	public void setManagedForm(IManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	/** The toolkit of the page's form, or one made for the display when the page has no form. */
	protected FormToolkit getFormToolkit(Display display) {
		if (managedForm != null)
			return managedForm.getToolkit();
		if (toolkit == null)
			toolkit = new FormToolkit(display);
		return toolkit;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// pages that keep state of their own save it
	}

	@Override
	public void doSaveAs() {
		// server pages are saved with the server
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void dispose() {
		for (ServerEditorSection section : sections)
			section.dispose();
		sections.clear();
		if (toolkit != null)
			toolkit.dispose();
		super.dispose();
	}

	private String errorMessage;
	private final java.util.List<ServerEditorSection> sections = new java.util.ArrayList<>();

	/**
	 * Creates in parent, by their order, the sections contributed to
	 * org.eclipse.wst.server.ui.editorPageSections with this insertionId whose typeIds (a trailing
	 * "*" matches any end) name the edited server's type; they are disposed with the page.
	 */
	protected void insertSections(org.eclipse.swt.widgets.Composite parent, String id) {
		String typeId = server == null || server.getServerType() == null ? null : server.getServerType().getId();
		java.util.List<org.eclipse.core.runtime.IConfigurationElement> found = new java.util.ArrayList<>();
		org.eclipse.core.runtime.IExtensionRegistry registry = org.eclipse.core.runtime.Platform.getExtensionRegistry();
		if (registry == null)
			return;
		for (org.eclipse.core.runtime.IConfigurationElement ce : registry
				.getConfigurationElementsFor("org.eclipse.wst.server.ui.editorPageSections")) { //$NON-NLS-1$
			if (id != null && id.equals(ce.getAttribute("insertionId")) && matchesType(ce.getAttribute("typeIds"), typeId)) //$NON-NLS-1$ //$NON-NLS-2$
				found.add(ce);
		}
		found.sort(java.util.Comparator.comparingInt(ce -> order(ce.getAttribute("order")))); //$NON-NLS-1$
		for (org.eclipse.core.runtime.IConfigurationElement ce : found) {
			try {
				ServerEditorSection section = (ServerEditorSection) ce.createExecutableExtension("class"); //$NON-NLS-1$
				section.init(getEditorSite(), getEditorInput());
				section.createSection(parent);
				sections.add(section);
			} catch (org.eclipse.core.runtime.CoreException | ClassCastException e) {
				// a section that cannot be made is left out of the page
			}
		}
	}

	private static boolean matchesType(String typeIds, String typeId) {
		if (typeIds == null || typeIds.trim().isEmpty())
			return true;
		for (String t : typeIds.split(",")) { //$NON-NLS-1$
			t = t.trim();
			if (t.equals("*") || (typeId != null && (t.endsWith("*") ? typeId.startsWith(t.substring(0, t.length() - 1)) : t.equals(typeId)))) //$NON-NLS-1$ //$NON-NLS-2$
				return true;
		}
		return false;
	}

	private static int order(String order) {
		try {
			return order == null ? 0 : Integer.parseInt(order.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Sets (null clears) the page's error message, shown in the editor's header. */
	public void setErrorMessage(String error) {
		errorMessage = error;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/** The statuses that stop a save; none by default. */
	public org.eclipse.core.runtime.IStatus[] getSaveStatus() {
		return null;
	}
}
