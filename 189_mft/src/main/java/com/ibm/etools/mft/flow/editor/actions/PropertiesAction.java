package com.ibm.etools.mft.flow.editor.actions;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.properties.PropertiesDialog;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Action for displaying the properties of the selected message flow element,
 * either in the properties dialog or in the Properties view.
 */
public class PropertiesAction extends SelectionAction 
{
  private static final String ACTION_LABEL   = MsgFlowToolingPlugin.getString("PropertiesAction.label");   //$NON-NLS-1$ 
  private static final String ACTION_TOOLTIP = MsgFlowToolingPlugin.getString("PropertiesAction.tooltip"); //$NON-NLS-1$ 

  public PropertiesAction(MFTGraphicalEditorPart editor)
  {
    super(editor);
  }

  /**
   * Retargetable actions MUST be created with a null editorpart so that the action has no data.
   * The EditorActionBarContributor then sets the new editor as the active editor.
   * When the action is run, the reference to the editor must be retrieved from the active editor
   */
  public static RetargetAction createRetargetAction()
  {
    return (RetargetAction) init(new RetargetAction(null,null));
  }
 
  
  protected void init()
  {
    setLazyEnablementCalculation(false);
    init(this);
  }

  private static IAction init(IAction action)
  {
    action.setId   (IMFTActionConstants.PROPERTIES );
    action.setText (ACTION_LABEL);
    action.setToolTipText (ACTION_TOOLTIP);
    // Binding to the standard properties command lets its usual key binding run this action.
    action.setActionDefinitionId("org.eclipse.ui.file.properties"); //$NON-NLS-1$
    action.setEnabled(false);
    return action;
  }

  /**
   * Cast is safe: getSelectedObject returns only a Composition, an FCMNode or null, and run is
   * reached only while enabled.
   */
  public void run() { run((EObject)getSelectedObject());}
  
  public void run(EObject selection)
  {
    // A preference chooses between the modal dialog and the workbench Properties view.
    if (MsgFlowToolingPlugin.getInstance().getPreferenceStore().getBoolean("use_properties_dialog")) //$NON-NLS-1$
    {
      PropertiesDialog dialog = new PropertiesDialog(MsgFlowToolingPlugin.getInstance().getShell());
      dialog.setEditorInput(((IEditorPart)getWorkbenchPart()).getEditorInput());
      dialog.setSelection(selection, getCommandStack());
      dialog.open();
    }
    else 
    {
      try 
      {
        // No active window here throws a null pointer exception, which is not caught below.
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        if (page != null) 
        {
          // Only opens or activates the view; its content follows the workbench selection, not the
          // argument.
          page.showView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
        }
      }
      catch (PartInitException e) { /* do nothing */}
    } 
  }

  protected boolean calculateEnabled() 
  { 
    if(getSelectedObject()!=null) 
      return true; 
    else return false; 
  }


  private Object getSelectedObject()
  {
    List l = getSelectedObjects();
    if( l.size()==1 && l.get(0) instanceof EditPart )
    {
      Object model = ((EditPart)getSelectedObjects().get(0)).getModel();
      if (model instanceof Composition)
      {
        return (Composition)model;
      }
      else if (model instanceof FCMNode)
      {
    	// Check to see if it is a proxy node and disble properties if it is.
    	if (model instanceof FCMBlock && MOF.isProxyNode((FCMBlock)model))
    	{
    	  return null;
    	}
        return (FCMNode)model;
      }
    }
    return null;
  }

}
