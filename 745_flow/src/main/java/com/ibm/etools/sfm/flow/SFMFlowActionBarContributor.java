/*
 * Swaps the base sequence flow editor's add-operation, select-operation and add-subflow actions
 * for SFM retarget actions and adds a toggle-node-display retarget action. It also puts the
 * terminal-image action on the toolbar after a separator and drops the promote-property item from
 * the model menu.
 */
package com.ibm.etools.sfm.flow;

import com.ibm.etools.seqflow.editor.internal.MFTActionBarContributor;
import com.ibm.etools.sfm.flow.actions.ISFMActionConstants;
import com.ibm.etools.sfm.flow.actions.SFMAddOperationAction;
import com.ibm.etools.sfm.flow.actions.SFMAddSubflowAction;
import com.ibm.etools.sfm.flow.actions.SFMSelectOperationAction;
import com.ibm.etools.sfm.flow.actions.SFMToggleNodeDisplayAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;

/**
 * The ActionBarContributor for the Sequence Flow editor.
 */
public class SFMFlowActionBarContributor extends MFTActionBarContributor implements ISFMActionConstants{

	public static final String copyright = Copyright.COPYRIGHT;
	
	protected void buildActions() {
		super.buildActions();
						
		IAction oldAction;
		// Each lookup by id relies on super.buildActions() having run first, because that call
		// registers the base actions being replaced. Removing the base entry before adding the SFM
		// retarget action keeps the old action out of the registry.
		oldAction = getActionRegistry().getAction(
				"com.ibm.etools.seqflow.editor.action.AddOperation"); //$NON-NLS-1$
		getActionRegistry().removeAction( oldAction ) ;
		addRetargetAction(SFMAddOperationAction.createRetargetAction());
		
		oldAction = getActionRegistry().getAction(
				"com.ibm.etools.seqflow.editor.action.SelectOperation"); //$NON-NLS-1$
		getActionRegistry().removeAction( oldAction ) ;		
		addRetargetAction(SFMSelectOperationAction.createRetargetAction());
				
		oldAction = getActionRegistry().getAction(
				"com.ibm.etools.seqflow.editor.action.AddSubflow"); //$NON-NLS-1$
		getActionRegistry().removeAction( oldAction ) ;		
		addRetargetAction(SFMAddSubflowAction.createRetargetAction());
		
		addRetargetAction(SFMToggleNodeDisplayAction.createRetargetAction());
				
	}

	/**
	 * Adds the toolbar items to the provided toolbar manager.
	 * @param tool the current toolbar manager
	 */
	public void contributeToToolBar(IToolBarManager tool)
	{
		// The parent's items are added first, so the separator and the terminal-image action come
		// after them.
		super.contributeToToolBar( tool ) ;
		
		//Separate the parent's toolbar actions from our actions
		tool.add( new Separator() );
		
		tool.add( getAction( "com.ibm.etools.sfm.flow.actions.UseTerminalImage" ) ) ; //$NON-NLS-1$
		
	}
	
	public void contributeToMenu(IMenuManager menuManager)
	{
		super.contributeToMenu( menuManager ) ;
		// This runs after super.contributeToMenu, so the model menu already holds the
		// promote-property item being removed.
		getModelMenu().remove("com.ibm.etools.seqflow.editor.action.PromoteProperty"); //$NON-NLS-1$
	}
}
