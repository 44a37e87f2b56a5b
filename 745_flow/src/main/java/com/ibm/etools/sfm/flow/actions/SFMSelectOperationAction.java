/*
 * Lets the user choose a WSDL operation for the selected sequence-flow node and attaches it with
 * an AssociateOpCommand. calculateEnabled and handleSelectionChanged sort the selected model
 * object into a mode (interface operation, Invoke or Empty). The mode field is state they share
 * with getOperations, which reads it to pick the filters of a tree selection dialog. run wraps the
 * chosen operation with its WSDL file and executes the command on the editor's command stack.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.eflow.seqflow.Empty;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.actions.SelectOperationAction;
import com.ibm.etools.seqflow.resource.OperationResource;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.dialogs.SFMElementTreeSelectionDialog;
import com.ibm.etools.sfm.flow.commands.AssociateOpCommand;
import com.ibm.etools.sfm.flow.common.SFMFlowUtils;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.ui.common.utils.SFMSelectionUtils;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.wsdl.Operation;

public class SFMSelectOperationAction extends
		SelectOperationAction {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	// Mode can be interface operation (Receive/Reply), Invoke or Empty
	private static short INTERFACE = 0;

	private static short INVOKE = 1;

	private static short EMPTY = 2;

	/**
	 * Written by calculateEnabled and handleSelectionChanged and read by getOperations. INTERFACE
	 * is 0, so a field that was never assigned reads as interface mode.
	 */
	private short mode;

	public SFMSelectOperationAction(FCBGraphicalEditorPart editor) {
		super((MFTGraphicalEditorPart) editor);
	}

	/**
	 * Create the action with the specified part selected
	 * 
	 * @param target
	 *            EditPart to select
	 */
	public SFMSelectOperationAction(FCBGraphicalEditorPart editor,
			EditPart target) {
		this(editor);
		setSelection(new StructuredSelection(target));
	}

	/**
	 * Determines if we've selected an Operation node or an Invoke node
	 * 
	 * @return the boolean that determines if this action is enabled
	 */
	protected boolean calculateEnabled() {
		// A null selection disables the action.
		EObject node = (EObject) getSelectedObject();
		if (node == null)
			return false;
		// The checks run in order, so a node that matches Invoke is never tested as an interface
		// node, even when its container is a Sequence.
		if (node.eClass() instanceof Invoke) {
		 	mode = INVOKE;
		} else if (node.eClass() instanceof Empty) {
			mode = EMPTY;
		} else if (node.eContainer() instanceof Sequence) {
			mode = INTERFACE;
		} else {
			return false;
		}
		// Interface and Empty nodes enable the action. An Invoke node records INVOKE in mode but
		// returns false.
		if (mode == INTERFACE)
			return true;
		else if (mode == INVOKE)
			return false;
		else if (mode == EMPTY)
			return true;
		else
			return false;
	}

	protected void handleSelectionChanged() {
		super.handleSelectionChanged();
		EObject node = (EObject) getSelectedObject();
		if (node == null)
			return;
		if (node.eClass() instanceof Invoke) {
	        // An Invoke that already has an operation gets the change-operation texts. Otherwise
	        // it gets the generic select texts from the inherited BUNDLE.
	        if (((Invoke) node.eClass()).getOperation() != null) {
	            setText(MsgsPlugin.getString("SFMSelectOperationAction.CHANGE_OP_MODE_LABEL")); //$NON-NLS-1$
	            setToolTipText(MsgsPlugin.getString("SFMSelectOperationAction.CHANGE_OP_MODE_TOOLTIP")); //$NON-NLS-1$
	        } else {
	          setText(BUNDLE.getString("SelectOperationAction.label")); //$NON-NLS-1$ 
	          setToolTipText(BUNDLE.getString("SelectOperationAction.tooltip")); //$NON-NLS-1$
	        }
			mode = INVOKE;
		} else if (node.eClass() instanceof Empty) {
			setText(BUNDLE.getString("SelectOperationAction.label")); //$NON-NLS-1$
			setToolTipText(BUNDLE.getString("SelectOperationAction.tooltip")); //$NON-NLS-1$
			mode = EMPTY;
		} else if (node.eContainer() instanceof Sequence) {
			setText(MsgsPlugin.getString("SFMSelectOperationAction.SELECT_INTF_OP_TEXT")); //$NON-NLS-1$
			setToolTipText(MsgsPlugin.getString("SFMSelectOperationAction.SELECT_INTF_OP_TOOLTIP")); //$NON-NLS-1$
			mode = INTERFACE;
		} else if (node.eClass() instanceof Sequence) {
			// A Sequence itself keeps the superclass texts and leaves mode as it was.
			return;
		}
	}

	public void run() {
		List sels = getSelectedObjects();
		// Only the first selected edit part receives the operation.
		EditPart part = (EditPart) sels.get(0);

		OperationResource res = getOperations();
		// user cancelled or selected nothing
		if (res == null)
			return;
		Command command;
			command = new AssociateOpCommand(
				part,
				res,
				(Operation) res.getOperation());
		// Going through the command stack makes the association undoable.
		getCommandStack().execute(command);
	}

	/**
	 * Displays a Tree selection dialog. Returns an OperationResource, or
	 * null if the request is cancelled
	 */
	protected OperationResource getOperations() {
		Shell shell = SequenceFlowEditorPlugin.getInstance().getWorkbench()
		.getDisplay().getActiveShell();
		SFMElementTreeSelectionDialog dlg = null;
		// Interface mode uses IntfOpsFilter. Invoke and Empty modes build a ResourceOpsFilter from
		// the flow type.
		if (mode == INTERFACE) {
			dlg= SFMSelectionUtils.createSelectionDialog(shell, true,
			"com.ibm.etools.sfm.flwe0006");  //$NON-NLS-1$
			dlg.addFilter(new IntfOpsFilter());
		} else if (mode == INVOKE || mode == EMPTY) {
			dlg= SFMSelectionUtils.createSelectionDialog(shell, true,
					"com.ibm.etools.sfm.flwe0006");  //$NON-NLS-1$
			try {
				// Update filters depending on the flow type
				Vector<String> filters = new Vector<String>();
				// The two checks are independent. For a terminal flow only the terminal
				// application nature is added. For a flow where both checks are false, all three
				// entries are added.
				if (!SFMFlowUtils
						.isNonTerminalFlow(((IFileEditorInput) FCBUtils
								.getActiveFCBGraphicalEditorPart()
								.getEditorInput()).getFile())) {
					filters.add("com.ibm.etools.sfm.TerminalAppNature"); //$NON-NLS-1$
				}
				if (!SFMFlowUtils.isTerminalFlow(((IFileEditorInput) FCBUtils
						.getActiveFCBGraphicalEditorPart().getEditorInput())
						.getFile())) {
					filters.add("com.ibm.etools.sfm.MessageNature"); //$NON-NLS-1$
					// This entry is handled specially: ResourceOpsFilter also uses it to accept
					// custom invoke projects.
					filters.add("com.ibm.etools.sfm.custominvoke"); //$NON-NLS-1$
				}
				dlg.addFilter(new ResourceOpsFilter(filters
						.toArray(new String[filters.size()])));
			} catch (CoreException e) {
				// If the flow type cannot be read, the error is logged and no ResourceOpsFilter is
				// added. The tree is then limited only by the project filter below.
				MediationBasePlugin.writeMsg(4, e.getMessage(), e);
			}
		}
		IProject currentProj = ((IFileEditorInput) FCBUtils
				.getActiveFCBGraphicalEditorPart().getEditorInput()).getFile()
				.getProject();
		// Every mode restricts the tree to the project that holds the edited flow file.
		dlg.addFilter(SFMSelectionUtils.createSingleProjectFilter(currentProj));
		dlg
				.setMessage(MsgsPlugin.getString("SFMSelectOperationAction.DIALOG_MESSAGE")); //$NON-NLS-1$
		dlg.setTitle(MsgsPlugin.getString("SFMSelectOperationAction.DIALOG_TITLE")); //$NON-NLS-1$
		dlg.setImage(neoPlugin.getImage("icons/operationnode.gif"));
		dlg.setValidator(SFMSelectionUtils.createSelectionValidator(Operation.class,
				MsgsPlugin
						.getString("SFMSelectOperationAction.VALIDATION_MESSAGE"))); //$NON-NLS-1$
		if (dlg.open() == Window.OK) {
			Object[] results = dlg.getResult();
			// Cancel, or any result count other than one, returns null, which run treats as
			// cancellation.
			if (results.length == 1) {
				Operation op = (Operation) results[0];
				// The cast requires the operation's parent in the dialog tree to be an IFile.
				IFile wsdl = (IFile) dlg.getParent(op);
				OperationResource result = new OperationResource(wsdl, op);
				return result;
			}
		}
		return null;
	}

	/**
	 * Shows flow projects and projects with any listed nature, and among folders only the WSDL
	 * folder. All other elements, such as files and operations, are kept.
	 */
	class ResourceOpsFilter extends ViewerFilter {
		private String[] projectNatures;

		public ResourceOpsFilter(String[] projectNatures) {
			this.projectNatures = projectNatures;
		}

		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			if (element == null) {
				return true;
			}
			Object data = element;
			if (data instanceof IProject) {
				try {
					// only show flow projects and projects with these natures
					if (((IProject) data)
							.hasNature("com.ibm.etools.sfm.FlowNature")) { //$NON-NLS-1$
						return true;
					}
					// For the custominvoke entry, a project passes if isCustomInvokeProject
					// accepts it or it has a nature with that id. Other entries use only the
					// nature test.
					for (String projectNature : projectNatures) {
						if (projectNature
								.equals("com.ibm.etools.sfm.custominvoke") //$NON-NLS-1$
								&& ServiceFlowModelerUtils
										.isCustomInvokeProject((IProject) data))
							return true;
						if (((IProject) data).hasNature(projectNature)) {
							return true;
						}
					}
					return false;
				} catch (CoreException e) {
					MediationBasePlugin.writeMsg(4, e.getMessage(),
							e);
				}
				return false;
			} else if (data instanceof IFolder) {
				// Folders with any other name are hidden, along with their contents.
				if (((IFolder) data).getName().equals(
						NeoSharedResources.WSDL_FOLDER_NAME)) {
					return true;
				}
				return false;
			}
			return true;
		}
	}

	/**
	 * Projects must have the flow or interface nature, and folders must carry the WSDL folder
	 * name. Everything else is shown.
	 */
	class IntfOpsFilter extends ViewerFilter {

		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			if (element == null) {
				return true;
			}
			Object data = element;
			if (data instanceof IProject) {
				try {
					// only show projects with these natures
					if (((IProject) data)
							.hasNature(NeoSharedResources.FLOW_NATURE)
							|| ((IProject) data)
									.hasNature(NeoSharedResources.INTF_NATURE)) {
						return true;
					}
				} catch (CoreException e) {
					MediationBasePlugin.writeMsg(4, e.getMessage(),
							e);
				}
				return false;
			} else if (data instanceof IFolder) {
				if (((IFolder) data).getName().equals(
						NeoSharedResources.WSDL_FOLDER_NAME)) {
					return true;
				}
				return false;
			}
			return true;
		}
	}
}
