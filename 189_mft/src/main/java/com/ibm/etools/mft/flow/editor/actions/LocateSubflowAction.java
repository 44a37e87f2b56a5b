package com.ibm.etools.mft.flow.editor.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.editor.commands.LocateSubflowCommand;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;

import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Associates a proxy node with a physical subflow node
 */
public class LocateSubflowAction extends SelectionAction
{

  // Qualifier for standard properties
  private static final String PROPERTY_QUALIFIER = "LocateSubflowAction."; //$NON-NLS-1$
  
  
  /**
   * Creates a new LocateSubflowAction for the parent editor.
   * 
   * @param editor The parent editor part.
   */
  public LocateSubflowAction(MFTGraphicalEditorPart editor) 
  {
    super(editor);
  }


  
  
  /*
   * (non-Javadoc)
   * 
   * Retargetable actions MUST be created with a null editorpart so that the
   * action has no data. The EditorActionBarContributor then sets the new
   * editor as the active editor. When the action is run, the reference to the
   * editor must be retrieved from the active editor.
   */
  public static RetargetAction createRetargetAction()
  {
    RetargetAction action = new RetargetAction(null, null);
    return (RetargetAction) init(action);
  }
  
  
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#init()
   */
  protected void init()
  {
    setLazyEnablementCalculation(false);
    init(this);
  }


  /**
   * Initialisation needs to be static so it can be called from the retarget
   * action.
   * 
   * @param action
   *          The action to initialise.
   *          
   * @return The initialsed action.
   */
  private static IAction init(IAction action)
  {
    // Initialise the identity of the action
    action.setId(IMFTActionConstants.LOCATE_SUBFLOW);
    action.setText(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$
    action.setToolTipText(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "tooltip")); //$NON-NLS-1$

    // Default to disabled
    action.setEnabled(false);

    return action;
  }
  
  
  
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.action.IAction#run()
   */
  public void run()
  {
    // Prompt for flow/node.
    IFile file = getFile();
    // the user cancelled or picked no file
    if (file == null)
    {
      return;
    }
    
   // Get the proxy node in the model object.
    FCMBlock fcmBlock = (FCMBlock)((EditPart)getSelectedObjects().get(0)).getModel();
    
    // create the command
    LocateSubflowCommand cmd = new LocateSubflowCommand(fcmBlock, file);
    // validate that we can execute
    if (cmd != null)
    {  
      // execute if we can.
      if (cmd.canExecute())
      {
        execute(cmd); 
      }
      // report failures - last failure is the one we use.
      if (cmd.getResult() != Collections.EMPTY_LIST)
      {
        Object[] result = cmd.getResult().toArray();
        int failureCode = 0;
        Object[] failureParameters = null;
        
        // Integers set the code and Object arrays set message arguments; when several occur, the
        // last of each kind wins.
        for (int i=0; i<result.length; i++)
        {
          if (result[i] instanceof Integer)
          {
            failureCode = ((Integer)result[i]).intValue();
          }
          else if (result[i] instanceof Object[])
          {
            failureParameters = (Object[])result[i];
          }
        }
        displayFailureMessage(failureCode, failureParameters);
      }
    }
  }
  
  
  /**
   * Work out how best to tell the user why the link operation failed.
   */
  private void displayFailureMessage(int failureCode, Object[] failureParameters)
  {
    // translate the failure code reported by the command into a proper string and display it
    String reason = null;
    // Codes are matched one at a time, so a value combining several of these bits, or any unlisted
    // value, matches no case and shows nothing.
    switch (failureCode)
    {
      case 128:
      {
        reason = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "error.invalidResource", failureParameters); //$NON-NLS-1$
        break;
      }
    	
      case 64:
      {
        reason = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "error.isProxy", failureParameters); //$NON-NLS-1$
        break;
      }
    	
      case 32:
      {
        reason = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "error.unlocatableReference", failureParameters); //$NON-NLS-1$
        break;
      }
      
      case 1:
      {
        reason = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "error.terminalsMissing", failureParameters); //$NON-NLS-1$
        break;
      }

      case 4:
      {
        reason = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "error.propMissing", failureParameters); //$NON-NLS-1$
        break;
      }
    
      case 2:
      {
        reason = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "error.promotedPropMissing", failureParameters); //$NON-NLS-1$
        break;
      }
    
      case 8:
      {
        reason = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "error.createLoop", failureParameters); //$NON-NLS-1$
        break;
      }
    
      case 16:
      {
        reason = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "error.ambiguousReference", failureParameters); //$NON-NLS-1$
        break;
      }
    }
    
    // No message is shown for code 0 or any value not listed above.
    if (reason == null)
    {
      return;
    }

    // get the error title string
    String errorTitle = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "error.title"); //$NON-NLS-1$
    // display the error
    MessageDialog.openError(Display.getCurrent().getActiveShell(), errorTitle, reason);
  }
  
  
  /**
   * Retrieves the file identified by the user.
   */
  private IFile getFile()
  {
     
    // Default selection is current editor file.
    StructuredSelection selection = null;
    IEditorInput editorInput = ((IEditorPart)getWorkbenchPart()).getEditorInput();
    if (editorInput instanceof IFileEditorInput)
    {
      IFile file = ((IFileEditorInput)editorInput).getFile();
      selection = new StructuredSelection(file);
    }
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    
    int showProblemsMask = 3;              // Exists and matches filter
    boolean multiSelection = true;        // Allow multiple projects to be selected
    String[] requiredFileExtensions = {"*.msgflow", "*.msgnode"}; //$NON-NLS-1$ //$NON-NLS-2$
    String[] requiredNatureIds = {"com.ibm.etools.mft.flow.messageflownature"}; //$NON-NLS-1$
    
    // Generate and open the chooser dialog
    String title = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "dialogTitle"); //$NON-NLS-1$
    String message = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "dialogMessage"); //$NON-NLS-1$
    ResourceContainerSelectionDialog subflowSelectionDialog = new ResourceContainerSelectionDialog(MsgFlowToolingPlugin.getInstance().getShell(), 
                                                                                                  root, multiSelection, requiredNatureIds, showProblemsMask, requiredFileExtensions, selection, title, message);
    // 0 is the OK return code
    if (subflowSelectionDialog.open() != 0) return null;
    Object[] result = subflowSelectionDialog.getResult();
    if (result.length != 1) return null;
    
    // Retrieve the result
    Object element = result[0];
    if (!(element instanceof IAdaptable)) return null;
    IAdaptable adaptable = (IAdaptable)element;
    IResource resource = (IResource)adaptable.getAdapter(IResource.class);
    // Folders and projects are rejected here, not by a later validation step.
    if (resource instanceof IFile) return (IFile)resource;
    return null;
  }


  /* (non-Javadoc)
   * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
   */
  protected boolean calculateEnabled()
  {
    boolean result = false;
    // only work on single selections of node or compositenode
    if (getSelectedObjects().size() == 1 && getSelectedObjects().get(0) instanceof EditPart)
    {
      EditPart selectedObject = (EditPart)getSelectedObjects().get(0);
      Object model = selectedObject.getModel();
      if (model instanceof FCMBlock)
      {
        FCMBlock block = (FCMBlock)model;
        // only proxy nodes can be located.
        if (MOF.isProxyNode(block))
        {
          result = true;
        }
      }
    }
    return result;
  }

}
