package com.ibm.etools.mft.flow.editor.actions;

import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.MFTCreationFactory;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.StackAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Allows flows/nodes/etc to be added to the canvas.
 */
public class AddSubflowAction extends StackAction
{

  // Qualifier for standard properties
  private static final String PROPERTY_QUALIFIER = "AddSubflowAction."; //$NON-NLS-1$
  
  // The request used for creating new objects from the palette
  private CreateRequest createRequest;
  
  
  /**
   * Creates a new AddSubflowAction for the parent editor.
   * 
   * @param editor The parent editor part.
   */
  public AddSubflowAction(MFTGraphicalEditorPart editor) 
  {
    super(editor);
  }


  
  
  /*
   * (non-Javadoc)
   * 
   * Retargetable actions MUST be created with a null editorpart so that the
   * action has no data. The EditorActionBarContributor then sets the new
   * editor as the active editor. When the action is run, the reference to the
   * editor must be retreieved from the active editor.
   */
  public static RetargetAction createRetargetAction()
  {
    // The retarget action carries only identity and text; run-time behaviour comes from whichever
    // editor action the active editor contributes under the same id.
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
    // Enablement is recalculated eagerly on each selection change instead of on first query, so
    // the toolbar and menu state stay current.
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
    action.setId(IMFTActionConstants.ADD_SUBFLOW);
    action.setText(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$
    action.setToolTipText(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "tooltip")); //$NON-NLS-1$

    // Default to enabled
    action.setEnabled(true);

    return action;
  }
  

  
  
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.action.IAction#run()
   */
  public void run()
  {
    // Default selection is current editor file.
    StructuredSelection selection = null;
    // Assumes the part is an editor; a non-file editor input leaves the selection null, so the
    // picker opens with no focus.
    IEditorInput editorInput = ((IEditorPart)getWorkbenchPart()).getEditorInput();
    if (editorInput instanceof IFileEditorInput)
    {
      IFile file = ((IFileEditorInput)editorInput).getFile();
      selection = new StructuredSelection(file);
    }
   
    // Prompt for flow/node.
    IResource subflow = getSubflow(selection);
    
    // Stops silently on cancel, a missing resource, a folder, a wrong extension or an empty or
    // unreadable file.
    if (validateResource(subflow))
    {
      // Get the command
      Command command = getCreateCommand(subflow);
    
      // Execute the command
      if (command != null && command.canExecute())
      {
        // The command goes through the stack, so it can be undone, and it runs before the
        // selection step, which needs the object it created.
        execute(command);
        selectAddedObject();
      }
    }
  }

  
  
  
  /**
   * Retrieves the subflow to add to the flow.
   * @param selection Optional current selection to focus the project picker.
   * @return The selected subflow or null if none was selected.
   */
  private IResource getSubflow(IStructuredSelection selection)
  {
    // Set up the root node appropriately for limiting selection.
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    
    // Passed to the dialog as is; the trailing comment is the only stated meaning of 3.
    int showProblemsMask = 3;              // Exists and matches filter
    // The dialog allows several picks, but anything other than exactly one result is treated as a
    // cancel below.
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
    // Zero or several selected entries both yield null, so the run does nothing.
    if (result.length != 1) return null;
    
    // Retrieve the result
    Object element = result[0];
    if (!(element instanceof IAdaptable)) return null;
    IAdaptable adaptable = (IAdaptable)element;
    // Returns null when the element does not adapt to a resource; validateResource rejects null.
    return (IResource)adaptable.getAdapter(IResource.class);
  }
  
  
  
  /**
   * Perform validation on the flow.
   * Returns true if the flow is okay to continue with; false to stop now.
   */
  protected boolean validateResource(IResource resource)
  {
    // First check that the resource is something and that it exists.
    if (resource == null || !resource.exists()) {
      return false;
    }
    
    // Verify that the resource is a file
    if (resource.getType() != IResource.FILE) {
      return false;
    }
    
    // Check that the file extension is as we expect: msgflow or msgnode
    if (!"msgflow".equalsIgnoreCase(resource.getFileExtension()) && //$NON-NLS-1$
        !"msgnode".equalsIgnoreCase(resource.getFileExtension())) { //$NON-NLS-1$
      return false;
    }
    
    // Check that the file contents can be read and are not empty
    InputStream is = null;
    try {
      is = ((IFile)resource).getContents();
      // available() is only an estimate of the bytes that can be read without blocking, so a
      // nonzero stream can still hold no parsed content.
      if (is.available() == 0) return false;
    }
    catch (Exception e) {
      // Any read failure, including an out-of-sync or inaccessible file, rejects the resource
      // rather than propagating.
      return false;
    }
    finally {
      try {
        // If getContents threw, the stream is still null here; the resulting exception is
        // swallowed by the empty catch.
        is.close();
      }
      catch (Exception ex) {}
    }
    
    // Resource checks out okay
    return true;
  }


  
  /**
   * Builds the command that creates a node for the given subflow resource.
   */
  private Command getCreateCommand(IResource resource)
  {
    // Retrieve the content editpart from the parent viewer
    FCBCompositeEditPart content = (FCBCompositeEditPart)((FCBGraphicalEditorPart) getWorkbenchPart()).getPrimaryViewer().getRootEditPart().getContents();

    // Get the request for creating new objects. 
    createRequest = new CreateRequest();
    // The factory gets the path split at the project: for /Proj/a/b.msgflow that is "a/b.msgflow"
    // and "Proj".
    createRequest.setFactory(new MFTCreationFactory(getNodeURI(resource), getProjectName(resource)));
    
    // Make sure that the subflow is dropped somewhere sensible
    createRequest.setLocation(new Point(20,20));
    
    // Return the create new object command from the context
    return content.getCommand(createRequest);
  }


  
  /**
   * Pick out the newly added edit part and select it.
   */
  private void selectAddedObject() 
  {
    // Get the new object from the create request
    Object newObject = createRequest.getNewObject();
    // Nothing is created when the command produced no object; the stored request then stays set
    // until the next run replaces it.
    if (newObject == null) return;

    // Select it
    FCBGraphicalEditorPart editor = (FCBGraphicalEditorPart) getWorkbenchPart();
    EditPartViewer viewer = editor.getPrimaryViewer();
    viewer.getControl().forceFocus();
    Object editPart = viewer.getEditPartRegistry().get(newObject);
    if (editPart instanceof EditPart) 
    {
      // Flushing makes the viewer create pending edit parts so the new one can be selected.
      viewer.flush();
      viewer.select((EditPart) editPart);
    }
    
    // Cleared so the request object, and the model it references, is not kept after the action
    // finishes.
    createRequest = null;
  }
  
  
  /**
   * Returns the URI of the subflow/node, minus the project part.
   */
  private static String getNodeURI(IResource resource)
  {
    if (resource == null) return null;
    // Drops the project segment: /Proj/a/b.msgnode gives "a/b.msgnode".
    return resource.getFullPath().removeFirstSegments(1).toString();
  }
  
  
  /**
   * Returns the project name part of the subflow/node.
   */
  private static String getProjectName(IResource resource)
  {
    if (resource == null) return null;
    return resource.getFullPath().segment(0);
  }
  
  
   
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
   */
  protected boolean calculateEnabled()
  {
    // Always enabled, whatever the selection.
    return true;
  }
}
