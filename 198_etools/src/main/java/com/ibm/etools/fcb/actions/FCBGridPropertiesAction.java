package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.dialogs.FCBGridPropertiesDialog;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.figure.FCBCompositionFigure;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Action to bring up the Show Grid Properties dialog box.
 */
public class FCBGridPropertiesAction
	extends EditorPartAction
{
	public static final String copyright =
		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 " +
		"(c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Northwind Labs";

	private static final String ACTION_LABEL = FCBPlugin.getString("GridPropertiesAction.label");
	private static final String ACTION_TOOLTIP = FCBPlugin.getString("GridPropertiesAction.tooltip");

	/**
	 * Constructor.
	 */
	public FCBGridPropertiesAction(IEditorPart editorPart)
	{
		super(editorPart);
	}

	/**
	 * Create retarget action for this class.
	 */
	public static RetargetAction createRetargetAction()
	{
		// The retarget action gets the same id, text and images through init(IAction), so the
		// workbench can route it to the editor's action with that id.
		return(RetargetAction)init(new RetargetAction(null, null));
	}

	/**
	 * Finish subclass initialization.
	 */
	protected void init()
	{
		setLazyEnablementCalculation(false);
		// The static init is called on this instance so the editor's action and the retarget
		// action share one id.
		FCBGridPropertiesAction.init(this);
	}

	/**
	 * Configures the given action with this action's id, text and images.
	 */
	protected static IAction init(IAction action)
	{
		// This id must match on both the retarget action and the editor action, or the retarget
		// action cannot find its handler.
		action.setId("com.ibm.etools.mft.fcb.action.GridProperties");
		action.setText(ACTION_LABEL);
		action.setToolTipText(ACTION_TOOLTIP);
		action.setImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/gridproperty_obj.gif")) ; //$NON-NLS-1$
		action.setDisabledImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/dlcl16/gridproperty_obj.gif")); //$NON-NLS-1$
		// The action starts disabled; calculateEnabled() turns it on only while the grid is
		// showing.
		action.setEnabled(false);
		return action;
	}

	/**
	 * Runs this action.
	 */
	public void run()
	{
		// Bring up the pop up dialog box which contains all the grid Show Grid Properties
		FCBCompositeEditPart root = (FCBCompositeEditPart) ((FCBGraphicalEditorPart)getEditorPart()).getPrimaryViewer().getRootEditPart().getContents();
		// The dialog edits the grid on the root composition figure of the primary viewer.
		new FCBGridPropertiesDialog(getEditorPart().getSite().getWorkbenchWindow().getShell(), (FCBCompositionFigure)root.getFigure()).open();
	}

	/**
	 * Indicate whether this action should be enabled or disabled.
	 * Enable this action while the grid is showing.
	 */
	protected boolean calculateEnabled()
	{	
		// This assumes the primary viewer's contents are an FCBCompositeEditPart.
		FCBCompositeEditPart root = (FCBCompositeEditPart)((FCBGraphicalEditorPart)getEditorPart()).getPrimaryViewer().getRootEditPart().getContents();
		if(root.isShowingGrid()){
			return true;
		}else{
			return false;
		}		
	}
}
