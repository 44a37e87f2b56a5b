package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.fcb.properties.IResourceAction;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Abstract base class for actions supporting node property resource editors.
 */
public abstract class ExternalResourceEditorOpenAction extends SelectionAction implements IResourceAction {

	// Implementation of specified flow and property to perform the resource action on.
	private FCMBlock ivNode;
	/**
	 * A given instance sets only one of ivNode or ivFlow, depending on which constructor was used;
	 * the other one stays null.
	 */
	private FCMComposite ivFlow;
	private EAttribute ivProperty;
	private IFile ivFlowFile;
	private IProject ivFlowProject;
	private IFileEditorInput ivEditorInput;

	/**
	 * Creates a new external resource editor open action for the specified
	 * flow and node property.
	 */
	public ExternalResourceEditorOpenAction(EMFGraphicalEditorPart part, FCMBlock node, EAttribute property, IEditorInput editorInput) {
		// The editor input must be an IFileEditorInput, since the flow file and project are taken
		// from it.
		super(part);

		// Record the node and property to perform the action on.
		this.ivNode = node;
		this.ivProperty = property;
		this.ivEditorInput = (IFileEditorInput)editorInput;
		this.ivFlowFile = ((IFileEditorInput)editorInput).getFile();
		this.ivFlowProject = this.ivFlowFile.getProject();

		// Initialize the action.
		setId(getActionId());
		setText(getActionText());

		setEnabled(true);
	}

	public ExternalResourceEditorOpenAction(EMFGraphicalEditorPart part, FCMComposite flow, EAttribute property, IEditorInput editorInput) {
		super(part);

		// Record the flow and property to perform the action on.
		this.ivFlow = flow;
		this.ivProperty = property;
		this.ivEditorInput = (IFileEditorInput)editorInput;
		this.ivFlowFile = ((IFileEditorInput)editorInput).getFile();
		this.ivFlowProject = this.ivFlowFile.getProject();

		// Initialize the action.
		setId(getActionId());
		setText(getActionText());

		setEnabled(true);
	}

	// Subclass implementation methods. 
	protected boolean calculateEnabled() {
		return true;
	}

	public abstract void run();

	public abstract String getActionId();

	public abstract String getActionText();

	// Access to implementation of specified target objects.
	public final FCMBlock getNode() {
		return this.ivNode;
	}

	public final FCMComposite getFlow() {
		return this.ivFlow;
	}

	public final EAttribute getProperty() {
		return this.ivProperty;
	}

	public final IFile getFlowFile() {
		return this.ivFlowFile;
	}

	public final IProject getFlowProject() {
		return this.ivFlowProject;
	}

	public final IFileEditorInput getEditorInput() {
		return this.ivEditorInput;
	}

	// Utility methods for subclasses.
	final public IWorkbenchPage getWorkbenchPage() {        
		// Throws an exception if there is no active workbench window; a missing active page gives
		// null.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	final public Shell getShell() {        
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	public abstract boolean resourceExists();

	final public void openResourceEditor(IFile file) {

		// Open the editor synchronously on the UI thread.
		Display.getDefault().syncExec(new OpenExternalResourceEditor(file));
	}
}
