/*
 * Lets the user pick a .seqflow file from the workspace and drops it into the open diagram as a
 * new node at (20,20), then selects that node. run is the entry point. It calls getSubflow to show
 * the dialog, then validateResource to check the file, then getCreateCommand to build the command,
 * and after execution selectAddedObject. getCreateCommand stores its CreateRequest in a field so
 * that selectAddedObject can later read the new model object from the same request. The static
 * init gives the action and its retarget twin the same id, label and tooltip.
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.mft.builder.ui.navigator.dialogs.FileSelectionDialog;
import com.ibm.etools.seqflow.SequenceFlowPlugin;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.SequenceFlowCreationFactory;
import com.ibm.etools.seqflow.editor.internal.dialog.FileContentProvider;

import java.io.InputStream;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.StackAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.actions.RetargetAction;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Actions class to add a subflow
 */
public class AddSubflowAction extends StackAction {

	public static final String copyright = "Licensed Materials - Property of Acme " //$NON-NLS-1$
		+ "5724-E115724-E26AIMCSFM00 5724T07 " //$NON-NLS-1$
		+ "(C) Copyright Acme Ltd. 2002, 2008 All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Acme Ltd."; //$NON-NLS-1$

	private static final ResourceBundle BUNDLE =
		SequenceFlowEditorPlugin.getInstance().getResourceBundle();

	private static final String PROPERTY_QUALIFIER = "AddSubflowAction."; //$NON-NLS-1$

	private CreateRequest createRequest;

	/**
	 * Resource visitor that also hands back what it gathered; getSubFlows drives one through a
	 * project and returns getCollected().
	 */
	protected interface IResourceCollector extends IResourceVisitor {
		public Collection getCollected();
	}
	
	protected class SequenceCollector implements IResourceCollector {
		private Vector collected = new Vector();
		public Collection getCollected() {
			return collected;
		}
		/**
		 * Collects files whose name ends in seqflow, a case-sensitive test that needs no dot. It
		 * returns true only for non-files, so the walk descends into projects and folders and
		 * stops at files.
		 */
		public boolean visit(IResource resource) throws CoreException {
			if (resource instanceof IFile) {
				IFile file = (IFile) resource;
				if (!file.getName().endsWith("seqflow")) { //$NON-NLS-1$
					return false;
				}
				collected.add(file);
				return false;
			} 
			return true;
		}
	}

	/**
	 * File selection dialog that only attaches a context help id to its parent composite before
	 * building the contents as usual.
	 */
	private class SubflowSelectionDialog extends FileSelectionDialog {

	    public SubflowSelectionDialog(Shell shell, Object input,
	    								boolean multiSelection, String[] filterExtensions,
	    								IContentProvider contentProvider, String[] filterNames,
	    								IStructuredSelection selection, String title,
	    								String message) {
            super(shell, input, multiSelection, filterExtensions, contentProvider, filterNames, selection, title, message);
	    }
	    
		protected Control createContents(Composite parent) {
			WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.flwe0004"); //$NON-NLS-1$
			return super.createContents(parent);
		}
	
	}
	
	/**
	 * Create an Add Subflow action
	 * @param editor the editor
	 */
	public AddSubflowAction(MFTGraphicalEditorPart editor) {
		super(editor);
	}

	/**
	 * Builds a retarget action with the same id, label and tooltip as this action, through the
	 * shared static init.
	 */
	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	/**
	 * Enablement is computed eagerly; since calculateEnabled always returns true, the action stays
	 * enabled.
	 */
	protected void init() {
		setLazyEnablementCalculation(false);
		init(this);
	}
	
	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.seqflow.editor.action.AddSubflow"); //$NON-NLS-1$
		// Label and tooltip come from the keys AddSubflowAction.label and AddSubflowAction.tooltip
		// in the editor plugin's bundle.
		action.setText(BUNDLE.getString(PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$
		action.setToolTipText(BUNDLE.getString(PROPERTY_QUALIFIER + "tooltip")); //$NON-NLS-1$
		action.setEnabled(true);
		return action;
	}

	public void run() {
		// Stays null when the editor input is not a workspace file, so the dialog then gets no
		// initial selection.
		StructuredSelection selection = null;
		IEditorInput input = ((IEditorPart)getWorkbenchPart()).getEditorInput();
		if (input instanceof IFileEditorInput) {
			IFileEditorInput fileInput = (IFileEditorInput)input;
			IFile file = fileInput.getFile();
			selection = new StructuredSelection(file);
			getSubFlows(file.getProject());
		}
		
		IResource subflowResource = getSubflow((IStructuredSelection)selection);
		// A command is built only for a file that passes validation. It is executed only if the
		// composite edit part returned one that can execute, and selection uses the request that
		// command was built from.
		if (validateResource(subflowResource)) {
			Command createCommand = getCreateCommand(subflowResource);
	        if (createCommand != null && createCommand.canExecute()) {
	            execute(createCommand);
	            selectAddedObject();	
	        }
		}		
	}

	/**
	 * Opens a file dialog rooted at the workspace and filtered to *.seqflow. Multi-select is
	 * allowed, but a result counts only when exactly one item is chosen; cancel or any other count
	 * returns null.
	 */
	protected IResource getSubflow(IStructuredSelection selection) {
		
		IWorkspaceRoot root= ResourcesPlugin.getWorkspace().getRoot();
		Shell shell =  SequenceFlowEditorPlugin.getInstance().getWorkbench().getDisplay().getActiveShell();
		IContentProvider contentProvider = new FileContentProvider(); 
		SubflowSelectionDialog dlg =
			new SubflowSelectionDialog(shell, root, true, null, contentProvider,
						new String[] {"*.seqflow"}, selection, //$NON-NLS-1$
						BUNDLE.getString(PROPERTY_QUALIFIER + "dialogTitle"), //$NON-NLS-1$
						BUNDLE.getString(PROPERTY_QUALIFIER + "dialogMessage")); //$NON-NLS-1$
		if (dlg.open() == Window.OK && dlg.getResult().length == 1) {
			Object result = dlg.getResult()[0];
			// The chosen item is adapted to IResource; an item that is not IAdaptable gives null.
			if (result instanceof IAdaptable) {
				return (IResource)((IAdaptable)result).getAdapter(IResource.class);
			}
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	protected boolean validateResource(IResource resource) {
		if (resource != null && resource.exists()) {
			if (resource.getType() != IResource.FILE) {
				return false;
			}
			if (!"seqflow".equalsIgnoreCase(resource.getFileExtension())) {
				return false;
			}
			InputStream is = null;
			try {
				is = ((IFile)resource).getContents();
				if (is.available() == 0) {
					return false;
				}
			} catch (Exception e) {
				return false; 
			} finally {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Asks the diagram's top-level composite edit part for a create command. The factory gets the
	 * file's project-relative path and project name, and the node is placed at (20,20). The
	 * request is kept in a field for selectAddedObject.
	 */
	private Command getCreateCommand(IResource resource) {
		FCBGraphicalEditorPart editor = (FCBGraphicalEditorPart)getWorkbenchPart();
		FCBCompositeEditPart compositeEditPart = 
				(FCBCompositeEditPart) editor.getPrimaryViewer().getRootEditPart().getContents();
		createRequest = new CreateRequest();
		createRequest.setFactory(new SequenceFlowCreationFactory(getNodeURI(resource), getProjectName(resource)));
		createRequest.setLocation(new Point(20, 20));
		return compositeEditPart.getCommand(createRequest);
	}
	
	/**
	 * Finds the edit part the viewer registered for the request's new model object and selects it.
	 * The flush comes first so pending viewer updates are applied before selection.
	 */
	private void selectAddedObject() {
		Object model = createRequest.getNewObject();
		if (model == null) {
			return;
		}
		EditPartViewer viewer = ((FCBGraphicalEditorPart)getWorkbenchPart()).getPrimaryViewer();
		viewer.getControl().forceFocus();
		Object editpart = viewer.getEditPartRegistry().get(model);
		if (editpart instanceof EditPart) {
			viewer.flush();
			viewer.select((EditPart) editpart);
		}
		// The request is dropped once its node has been selected.
		createRequest = null;	
	}
	
	/**
	 * For the full path /P/flows/a.seqflow this gives flows/a.seqflow, the path without its
	 * project segment.
	 */
	private static String getNodeURI(IResource resource) {
		if ( resource == null ) {
			return null;
		}
		IPath path = resource.getFullPath();
		return path.removeFirstSegments(1).toString();
	}

	/**
	 * For the full path /P/flows/a.seqflow this gives P.
	 */
	private static String getProjectName(IResource resource) {
		if ( resource == null ) {
			return null;
		}
		IPath path = resource.getFullPath();
		return path.segment(0);
	}

	protected boolean calculateEnabled() {
		return true;
	}

	@SuppressWarnings("unchecked")	
	protected IResourceCollector getSequenceCollector() {
		return new SequenceCollector();
	}
	
	@SuppressWarnings("unchecked")	
	public Collection getSubFlows(IProject project) {
		IResourceCollector collector = getSequenceCollector();
		try {
			project.accept(collector, IResource.DEPTH_INFINITE, false);
		} catch (CoreException e) {
			SequenceFlowPlugin.writeMsg(4, e.getMessage(), e);
		}
		return collector.getCollected();
	}
}
