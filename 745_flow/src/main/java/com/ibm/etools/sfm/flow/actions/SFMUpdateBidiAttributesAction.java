/*
 * Lets the user edit the bidi attributes stored for the messages of the selected flow node.
 * getSelectedObject narrows the selection to a single non-proxy flow model object. For an Invoke,
 * run opens an UpdateDialog for the operation's input message and then its output message. For a
 * Receive or Reply, it opens one dialog for its message. Each dialog is told to save, so OK writes
 * the new attributes back to the message's file.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.sfm.flow.SFMFlowGraphicalEditorPart;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.language.bidi.utils.SetBidiAttributesDialog;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;

import java.util.List;

import javax.wsdl.Message;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Allows users to change the bidi attributes set on an existing message.
 */
public class SFMUpdateBidiAttributesAction extends SelectionAction {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	private static final String ACTION_LABEL = MsgsPlugin
			.getString("SFMUpdateBidiAttributesAction.ACTION_LABEL"); //$NON-NLS-1$

	private static final String ACTION_TOOLTIP = MsgsPlugin
			.getString("SFMUpdateBidiAttributesAction.ACTION_TOOLTIP"); //$NON-NLS-1$

	public SFMUpdateBidiAttributesAction(SFMFlowGraphicalEditorPart editor) {
		super(editor);
	}

	//always enabled,  just pops up the dialog
	protected boolean calculateEnabled() {
		return true;
	}

	protected void init() {
		setLazyEnablementCalculation(false);
		init(this);
	}

	/**
	 * Static so createRetargetAction can apply the same id and texts. It starts the action
	 * disabled, while the instance's calculateEnabled always returns true.
	 */
	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.sfm.flow.actions.UpdateBidiAttributes"); //$NON-NLS-1$
		action.setText(ACTION_LABEL);
		action.setToolTipText(ACTION_TOOLTIP);
		action.setEnabled(false);
		return action;
	}

	public void run() {

		Message msg = null;
		Shell shell = SequenceFlowEditorPlugin.getInstance().getWorkbench()
				.getDisplay().getActiveShell();
		EObject node = (EObject) getSelectedObject();
		if (node == null)
			return;
		if (node.eClass() instanceof Invoke) {	
			Invoke invoke = (Invoke)node.eClass();
			// no operation assigned yet, nothing to update
			if (invoke.getOperation() == null)
				return;
			//if operation is correctly set, the message to process 
			//could be the service input or output, popup a dialog for each of them to set bidi attributes
			//for each message			
			Message[] messages = new Message[2]; 
			// Either side may be missing. For example, an operation with no output leaves
			// messages[1] null, and only the input dialog opens.
			messages[0] = invoke.getOperation().getInput() != null
					? invoke.getOperation().getInput().getMessage() : null;
			messages[1] = invoke.getOperation().getOutput() != null
					? invoke.getOperation().getOutput().getMessage() : null;
			// The loop index is passed to the dialog as msgType: 0 for the input message, 1 for
			// the output.
			for (int i = 0; i < 2; i++) {
				if (messages[i] == null)
					continue;
				// Messages for which no message name is found are skipped.
				String msgName = ResourceLookupUtil.getMRMessageName(messages[i]);
				if (msgName == null) 
					continue;
				
				IFile file = ResourceLookupUtil.getFileFor(messages[i]);
				UpdateDialog dlg;
			 	dlg = new UpdateDialog(shell, file.getName(),i,file,msgName);
			 	// This must be set before open, because okPressed checks it to decide whether to
			 	// write the file.
			 	dlg.saveAttributes(true);
			 	// The dialogs open one after another, so the output dialog appears after the input
			 	// dialog closes.
			 	dlg.open(); 
			}
			return;
		} else if (node instanceof Receive) {
			Receive receive = (Receive)node;
			msg = receive.getMessage();
		} else if (node instanceof Reply) {
			Reply reply = (Reply)node;
			msg = reply.getMessage();
		}
		// Nodes that are not Invoke, Receive or Reply leave msg null and stop here.
		if (msg == null) 
			return;
		String msgName = ResourceLookupUtil.getMRMessageName(msg);
		if (msgName == null) 
			return;
	
		IFile file = ResourceLookupUtil.getFileFor(msg);
		UpdateDialog dlg;
		// A Receive or Reply message is always passed as msgType 0.
		dlg = new UpdateDialog(shell, file.getName(),0,file,msgName);
		dlg.saveAttributes(true);
		dlg.open(); 
	}

	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	protected Object getSelectedObject() {
		List part = getSelectedObjects();
		// Exactly one selected EditPart is required. Any other selection yields null, and then run
		// does nothing.
		if (part.size() != 1 || !(part.get(0) instanceof EditPart)) {
			return null;
		}
		Object model = ((EditPart) getSelectedObjects().get(0)).getModel();
		// Only compositions and flow nodes qualify, and proxy blocks are excluded below.
		if (!(model instanceof Composition) && !(model instanceof FCMNode)) {
			return null;
		}
		//ignore proxy nodes
		if (model instanceof FCMBlock)
			if (MOF.isProxyNode((FCMBlock) model))
				return null;
		return model;
	}

	//Dialog used to update bidi metadata for a service or proxy
	public class UpdateDialog extends SetBidiAttributesDialog {
		
			//indicate if the attributes should be saved to the message file
			protected boolean shouldBeSaved;
			
			/**
			 * shouldBeSaved stays false until saveAttributes is called, so by default OK does not
			 * write to the file.
			 */
			public UpdateDialog(Shell parentShell, String fileName,
					int msgType, IFile mxsdFile, String msgName) {
				super(parentShell, fileName, msgType, mxsdFile, msgName);
			}
			
			protected void okPressed() {
				int newAttributes = sourceComposite.getNewAttributes();
				// -1 is the invalid value from the source composite. The error is shown and the
				// dialog stays open.
				if (newAttributes == -1) {
					setErrorMessage(fBundle.getString("SetBidiAttributes.errorMessage")); //$NON-NLS-1$
					return;
				}
				
				// The new value is kept in bidiMap even when it is not written to the file.
				bidiMap = newAttributes;
				//don't try to save attributes if this is not from a mxsd
				if (fileExists  && shouldBeSaved) {
					boolean result = BidiTools.saveBidiAttributes(mxsdFile, msgName, newAttributes);
					if (!result) {
						setErrorMessage(fBundle.getString("SetBidiAttributes.errorMesage2")); //$NON-NLS-1$
						return;
					}
				}
				// The dialog closes only after the attributes are valid and, when requested,
				// saved.
				super.okPressed();
			}			
			public void saveAttributes(boolean save) {
				shouldBeSaved = save;
			}
		}		
}
