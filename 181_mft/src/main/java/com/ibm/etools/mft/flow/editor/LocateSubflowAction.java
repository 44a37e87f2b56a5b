/*
 * Lets the user repoint a selected subflow node at a different message-flow file. The constructor
 * enables the action only for a single proxy node. run asks for a file through a workspace dialog
 * and wraps the choice in a LocateSubflowCommand. It then executes that command and turns any
 * result list the command returns into a localized error dialog. The action relies on the
 * inherited selectedNode, currentFlow and shell fields.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.part.EditorPart;

public class LocateSubflowAction
  extends MFTBaseAction
{
  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Prefix shared by this action's resource-bundle keys; the label key becomes
   * "LocateSubflowAction.label".
   */
  private static final String PROPERTY_QUALIFIER = "LocateSubflowAction.";
  public static final String RETARGET_NODE_ACTION =
    PROPERTY_QUALIFIER + "label";
  /**
   * Supplies the dialog title, prompt and every error text used below.
   */
  private ResourceBundle bundle = MsgFlowToolingPlugin.getInstance().getResourceBundle();
  
  public LocateSubflowAction(Object node, CommandStack commandStack) {
    super((RefObject) node, RETARGET_NODE_ACTION, commandStack);
    // canRun takes a list, so the single node is wrapped in one before enablement is computed.
    List nodeList = new ArrayList();
    nodeList.add(node);
    this.setEnabled(canRun(nodeList));
  }

  public boolean canRun(List nodeList) {

    // True only for exactly one element while both inherited fields selectedNode and currentFlow
    // are set, and only if isProxyObject accepts the element.
    if (nodeList.size() != 1) {
      return false;
    }
    if (selectedNode == null) {
      return false;
    }
    if (currentFlow == null) {
      return false;
    }
    return isProxyObject(nodeList.get(0));
  }
  
  /**
   * Run this Action.  We open a dialog to allow the user to
   * pick a new target for this reference.
   */
  public void run() {
	  IFile selFile = getFile();
	  // A null file means the dialog was cancelled or did not yield exactly one file, so no
	  // command is built or executed.
	  if (selFile == null) {
		  return;
	  }
	  LocateSubflowCommand cmd = new LocateSubflowCommand(currentFlow,selectedNode, selFile);
	  // The command validates the target in primCanExecute and keeps a reason code plus message
	  // parameters for getResult.
	  executeCommand(cmd);
	  
	  // See if we got a list back, which means failure.
	  // The first entry in the list is an Integer,
	  // representing the reason for the failure.
	  // The second entry in the list is Object[], which will be
	  // either null, or contain an object to be replaced in the
	  // message box string.
	  // We can also return an empty list, so test for that.
	  if (cmd.getResult() != Collections.EMPTY_LIST) {
		  // Stays 0 if no Integer is found; displayFailureMessage has no case for 0 and shows
		  // nothing.
		  int failureReason = 0;
		  Object[] substitutionParms = null;
		  Object[] results = cmd.getResult().toArray();
		  for (int i = 0; i < results.length; i++) {
			  Object result = results[i];
			  // For example, a list of [Integer(1), {"in"}] gives reason 1 (terminals missing)
			  // with parms {"in"}.
			  if (result instanceof Integer) {
				  failureReason = ((Integer)result).intValue();
			  }
			  else if (result instanceof Object[]) {
					  substitutionParms = (Object[])result;
			  }
		  }
		  displayFailureMessage(failureReason,substitutionParms);
		  return;
	  }
  }
  
  /*
   *  Given a failure reason, display an error msgbox to the
   *  user.
   */
  private void displayFailureMessage(int failureReason, Object[] parms) {
  	// Any reason without a case leaves this null, and the method returns silently.
  	String messageText = null;
  	switch (failureReason) {
	  	case LocateSubflowCommand.REASON_AMBIGUOUS_REFERENCE:
	    	messageText = bundle.getString("LocateSubflowAction.error.ambiguousReference");
	    	break;
	    case LocateSubflowCommand.REASON_UNLOCATABLE_REFERENCE:
	    	messageText = bundle.getString("LocateSubflowAction.error.unlocatableReference");
	    	break;
	    case LocateSubflowCommand.REASON_IS_PROXY:
	    	messageText = bundle.getString("LocateSubflowAction.error.isProxy");
	    	break;
	    case LocateSubflowCommand.REASON_TERMINALS_MISSING:
	    	messageText = bundle.getString("LocateSubflowAction.error.terminalsMissing");
	    	break;
	  	case LocateSubflowCommand.REASON_PROPERTY_MISSING:
	    	messageText = bundle.getString("LocateSubflowAction.error.propMissing");
	    	break;
	  	case LocateSubflowCommand.REASON_PROMOTED_PROPERTY_MISSING:
	    	messageText = bundle.getString("LocateSubflowAction.error.promotedPropMissing");
	    	break;
	  	case LocateSubflowCommand.REASON_INVALID_RESOURCE:
	    	messageText = bundle.getString("LocateSubflowAction.error.invalidResource");
	    	break;
	  	case LocateSubflowCommand.REASON_LOOP:
	    	messageText = bundle.getString("LocateSubflowAction.error.createLoop");
	    	break;
  	}
  	
  	if (messageText == null) {
  		return;
  	}
  	
  	String dialogTitle = bundle.getString("LocateSubflowAction.error.title");
  	if (parms != null) {
  		// Fills placeholders such as {0} with the missing terminal or property name the command
  		// recorded.
  		messageText = MessageFormat.format(messageText,parms);
  	}
  	// Display.getCurrent() is null off the UI thread, so this must run on the UI thread.
  	MessageDialog.openError(Display.getCurrent().getActiveShell(),dialogTitle,messageText);
  }
  
  
  private IFile getFile() {
		ResourceContainerSelectionDialog selDialog;
		StructuredSelection selection = null;
		// Preselects the file open in the active flow editor; this cast assumes the active FCB
		// part is an EditorPart.
		IEditorInput input = ((EditorPart) FCBUtils.getActiveFCBGraphicalEditorPart()).getEditorInput();
		if (input instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) input).getFile();
			selection = new StructuredSelection(file);
		}
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// Limits choices to projects with the message-flow nature and to files matching *.msgflow.
		selDialog = new ResourceContainerSelectionDialog(shell, root,
														 true, new String [] {"com.ibm.etools.mft.flow.messageflownature"},
														 3,
														 new String[] { "*.msgflow" },
														 selection, bundle.getString("LocateSubflowAction.dialogTitle"),
														 bundle.getString("LocateSubflowAction.dialogMessage") );

		if (selDialog.open() == SelectionDialog.OK) {
			Object[] selected = selDialog.getResult();
			// A multiple selection is rejected rather than choosing one of the files.
			if (selected.length == 1) {
				Object targetProject = selected[0];
				if (targetProject instanceof IAdaptable) {
					// Adapts the choice to an IResource; folders and projects fail the IFile test
					// and yield null.
					IResource castResc = (IResource)((IAdaptable)targetProject).getAdapter(IResource.class);
					if (castResc instanceof IFile) {
						return (IFile)castResc; 
					}
				}
			}
		}
		
		return null;
  }
  
}
