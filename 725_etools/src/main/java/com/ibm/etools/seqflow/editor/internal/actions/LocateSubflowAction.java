package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.builder.ui.navigator.dialogs.FileSelectionDialog;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.commands.LocateSubflowCommand;
import com.ibm.etools.seqflow.editor.internal.dialog.FileContentProvider;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.actions.RetargetAction;

/**
 * LocateSubflowAction
 * For a proxy block, this brings up a file dialog where the user selects
 * the sequence flow the block refers to.
 */


public class LocateSubflowAction  extends SelectionAction {
	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor " + 
		"5724-E115724-E26AIMCSFM00 " +
		"(C) Copyright Sample Vendor 2002, 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	private static final ResourceBundle BUNDLE = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
	private static final String PROPERTY_QUALIFIER = "LocateSubflowAction.";

	/**
	 * Action Constructor.
	 * @param part The Workbench part.
	 */
	public LocateSubflowAction(MFTGraphicalEditorPart part) {
		super(part);
	}

	/**
	 * Set up the RetargetAction that will allow the Action to be used.
	 * @return RetargetAction The retarget action
	 */
	public static RetargetAction createRetargetAction() {
		return (RetargetAction)init(
			new RetargetAction(null, null));
	}
    /**
     * This method is invoked from the constructor.
     * If overriding to initialize instance variables,
     * be sure to call the super implementation.
     */
	protected void init() {
		setLazyEnablementCalculation(false);
		init(this);
	}
    /**
     * Initialize this IAction.
     * 
     * @param action The IAction to initialize.
     * @return IAction The initialized action.
     */
	private static IAction init(IAction action) {
        action.setId(IMFTActionConstants.LOCATE_SUBFLOW);
        action.setText(BUNDLE.getString(PROPERTY_QUALIFIER + "label"));
        action.setToolTipText(BUNDLE.getString(PROPERTY_QUALIFIER + "tooltip"));
        // The action starts disabled; calculateEnabled turns it on for a single selected proxy
        // block.
        action.setEnabled(false);
        return action;
	}
		
	/**
	 * Run the action against the selected objects.
	 */
	public void run() {
		int reasonCode = 0;
		Object[] errorInfo = null;

		// first ask the user for the subflow file
		IFile fileToExport = getFile();
		// Cancelling the dialog or choosing a non-file leaves the model unchanged.
		if (fileToExport == null) {
			return;
		}

		FCMBlock b = (FCMBlock)((EditPart)getSelectedObjects().get(0)).getModel();

		// create the command and execute if no errors
		LocateSubflowCommand cmd = new LocateSubflowCommand(b, fileToExport);
		if (cmd != null) {
			if (cmd.canExecute()) {
				execute(cmd);
			}
			
			// get any error info
			if (cmd.getResult() != Collections.EMPTY_LIST) {
				Object[] cmdResult = cmd.getResult().toArray();
				for (int i = 0; i < cmdResult.length; i++) {
					Object curRes = cmdResult[i];
					if (curRes instanceof Integer) {
						reasonCode = ((Integer)curRes).intValue();
					} else if (curRes instanceof Object[]) {
						errorInfo = (Object[])curRes;
					}
				}
				
				// process error info
				displayFailureMessage(reasonCode, errorInfo);
			}
		}
	}

	
    private void displayFailureMessage(int reasonCode, Object[] info) {
	
		String detailedMsg = null;

		// Each reason code is a single bit value: 1, 2, 4, up to 128. Only exact matches are
		// reported, so a combined code such as 3 yields no message.
		switch (reasonCode) {
			
			// source/target terminal missing
			case 1: {
				detailedMsg = BUNDLE.getString(PROPERTY_QUALIFIER + "error.terminalsMissing");
				break;
			}
			
			// promoted prop missing
			case 2: {
				detailedMsg = BUNDLE.getString(PROPERTY_QUALIFIER + "error.promotedPropMissing");
				break;		
			}
			
			// prop missing
			case 4: {
				detailedMsg = BUNDLE.getString(PROPERTY_QUALIFIER + "error.propMissing");
				break;		
			}
			
			// reference to parent flow
			case 8: {
				detailedMsg = BUNDLE.getString(PROPERTY_QUALIFIER + "error.createLoop");
				break;		
			}
			
			// ambiguous reference
			case 16: {
				detailedMsg = BUNDLE.getString(PROPERTY_QUALIFIER + "error.ambiguousReference");
				break;		
			}

			// unable to locate
			case 32: {
				detailedMsg = BUNDLE.getString(PROPERTY_QUALIFIER + "error.unlocatableReference");
				break;		
			}
						
			// isProxy
			case 64: {
				detailedMsg = BUNDLE.getString(PROPERTY_QUALIFIER + "error.isProxy");
				break;		
			}
									
			// invalid resource
			case 128: {
				detailedMsg = BUNDLE.getString(PROPERTY_QUALIFIER + "error.invalidResource");
				break;		
			}
		}

		// no error message for this reason code
		if (detailedMsg == null) {
			return;
		}
		
		// display error message
		String title = BUNDLE.getString(PROPERTY_QUALIFIER + "error.title");
		String msg = detailedMsg;
		// MessageFormat fills placeholders like {0} in the bundle text from info; with null info
		// the text is shown as is.
		if (info != null) {
			msg = MessageFormat.format(detailedMsg, info);
		}
		// Display.getCurrent() is non-null only on the UI thread, so this must run there.
		MessageDialog.openError(Display.getCurrent().getActiveShell(), title, msg);
	}

    /*
     * Ask the user for a sequence flow file. If a file is open in the
     * editor, the dialog starts with it selected.
     */
	private IFile getFile() {
		StructuredSelection ss = null;
		IEditorInput eip = ((IEditorPart)getWorkbenchPart()).getEditorInput();
		if (eip instanceof IFileEditorInput) {
			IFile file = ( (IFileEditorInput) eip).getFile();
			ss = new StructuredSelection(file);
		}

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();		
		Shell shell = SequenceFlowEditorPlugin.getInstance().getWorkbench().getDisplay().getActiveShell();

		// content provider for the file dialog
		FileContentProvider provider = new FileContentProvider();

		// Only projects with the mediation project nature and files matching *.seqflow are
		// offered; the current editor file is preselected when there is one.
		FileSelectionDialog fileDialog = new FileSelectionDialog(shell, root, 
													true, 
													new String[] {"com.ibm.etools.esb.ui.mediationProjectNature"},
													provider, 
													new String[] {"*.seqflow"}, 
													ss,
													BUNDLE.getString(PROPERTY_QUALIFIER + "dialogTitle"),
													BUNDLE.getString(PROPERTY_QUALIFIER + "dialogMessage"));
		int rc = fileDialog.open();
		if (rc == IDialogConstants.OK_ID) {
			Object[] result = fileDialog.getResult();
			// Exactly one selection is required; multiple or empty results return null.
			if (result.length == 1) {
				// return the selected resource if it is a file
				Object selection = result[0];
				if (selection instanceof IAdaptable) {
					IResource resource = (IResource)((IAdaptable)selection).getAdapter(IResource.class);
					if (resource instanceof IFile) {
						return (IFile)resource;
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Return whether this <code>Action</code> should be enabled or not.
	 * This method is called from <code>update()</code> and determines
	 * whether <code>SelectionAction</code> should be enabled or disabled.
	 * It is enabled only for a single selected proxy block.
	 */
	protected boolean calculateEnabled() {
		List sel = getSelectedObjects();
		if (sel.size() != 1) return false;
		if (!(sel.get(0) instanceof EditPart)) return false;
		Object selection = ((EditPart)getSelectedObjects().get(0)).getModel();
		if (!(selection instanceof FCMBlock)) return false;
		return MOF.isProxyNode((FCMBlock)selection);
	}
}
