package com.ibm.etools.mft.flow.editor.actions;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.promotion.PromotionDialog;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Action for allowing properties to be promoted.
 */
public class PromotionAction extends SelectionAction 
{
  private static final String ACTION_LABEL   = MsgFlowToolingPlugin.getString("PromotionAction.label");   //$NON-NLS-1$ 
  private static final String ACTION_TOOLTIP = MsgFlowToolingPlugin.getString("PromotionAction.tooltip"); //$NON-NLS-1$ 

  /**
   * Kept so run can refresh the tabbed property sheet of the editor this action was made for.
   */
  private MFTGraphicalEditorPart fParentEditor;
  
  
  public PromotionAction(MFTGraphicalEditorPart editor)
  {
    super(editor);
    fParentEditor = editor;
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
    action.setId   (IMFTActionConstants.PROMOTE_PROPERTY );
    action.setText (ACTION_LABEL);
    action.setToolTipText (ACTION_TOOLTIP);
    action.setEnabled(false);
    return action;
  }

  public void run() 
  { 
	  PromotionDialog dialog = new PromotionDialog(MsgFlowToolingPlugin.getInstance().getShell());
	    Object selObj = getSelectedObject();
	    FCMComposite composite = null;
	    FCMBlock focusBlock = null;
	    if (selObj instanceof FCMBlock)
	    {
	      focusBlock = (FCMBlock)selObj;
		  // Promotion applies to the whole composite that contains the block; the block is passed
		  // along only as the focus.
		  composite = focusBlock.getComposition().getComposite();
	    }
	    else if (selObj instanceof Composition) 
	    {
	      composite = ((Composition)selObj).getComposite();
	    }
	    // With no valid selection both stay null, but run is only reachable while calculateEnabled
	    // is true.
	    dialog.initialize(composite, focusBlock, getCommandStack());
	    dialog.open();
	    
	    // refresh if valid.
	    if (!fParentEditor.isTabbedPropertySheetPageDisposed())
	    {
	      fParentEditor.getTabbedPropertySheetPage().refreshAll();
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
      else if (model instanceof FCMBlock)
      {
    	FCMBlock block = (FCMBlock)model;
    	// Check to see if it is a proxy node and disble properties if it is.
    	if (MOF.isProxyNode(block))
    	{
    	  // Proxy nodes are excluded, so they disable promotion.
    	  return null;
    	}
        return (FCMBlock)model;
      }
    }
    return null;
  }

}
