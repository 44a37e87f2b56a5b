/*
 * Connects the message flow editor's actions to the workbench menu bar and to the global action
 * handlers. buildActions adds retarget actions for adding subflows, locating subflows, promoting
 * properties, properties and flow testing on top of the base set; contributeToMenu places four of
 * them by ID into groups of the model menu. setActiveEditor first clears the global handlers
 * registered for the previously active editor, then routes every action in the new editor's
 * ActionRegistry by its ID, which is why the previous editor is kept in a field.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.fcb.plugin.FCBActionBarContributor;
import com.ibm.etools.mft.flow.editor.actions.AddSubflowAction;
import com.ibm.etools.mft.flow.editor.actions.IMFTActionConstants;
import com.ibm.etools.mft.flow.editor.actions.LocateSubflowAction;
import com.ibm.etools.mft.flow.editor.actions.PromotionAction;
import com.ibm.etools.mft.flow.editor.actions.PropertiesAction;
import com.ibm.etools.mft.flow.editor.actions.TestMessageFlowAction;

import java.util.Iterator;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IEditorPart;

/**
 * 
 * Message flow editor action bar.
 * 
 * The action bar is used to assign actions to the application menu bar and toolbar.
 * Provide properties and propagate the action state change to the actions.
 *
 */

public class MFTActionBarContributor extends FCBActionBarContributor implements IMFTActionConstants
{
	public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006" +
    " - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

	private MFTGraphicalEditorPart activeEditor;
	
	/**
	 * @see org.eclipse.gef.ui.actions.ActionBarContributor#buildActions()
	 */
	protected void buildActions()
	{
		super.buildActions();
		
		addRetargetAction(AddSubflowAction.createRetargetAction());
		addRetargetAction(LocateSubflowAction.createRetargetAction());
		addRetargetAction(PromotionAction.createRetargetAction());
		addRetargetAction(PropertiesAction.createRetargetAction());

		// The test retarget action is registered here, but contributeToMenu places no entry for it
		// in the model menu.
		addRetargetAction(TestMessageFlowAction.createRetargetAction());
	}
	
	/**
	 * @see org.eclipse.gef.ui.actions.ActionBarContributor#contributeToMenu()
	 */
	public void contributeToMenu(IMenuManager menubar)
	{
		super.contributeToMenu(menubar);
		// getAction looks actions up by ID, so these strings have to match the IDs of actions that
		// are already registered, such as the retarget actions from buildActions.
		getModelMenu().appendToGroup("add", getAction("com.ibm.etools.mft.flow.action.AddSubflow"));
		getModelMenu().appendToGroup("additions", getAction("com.ibm.etools.mft.flow.action.LocateSubflow"));
		getModelMenu().appendToGroup("additions", getAction("com.ibm.etools.mft.flow.action.PromoteProperty"));
		getModelMenu().appendToGroup("properties", getAction("com.ibm.etools.mft.flow.action.Properties"));
	}

	/**
	 * @see com.ibm.etools.fcb.plugin.FCBActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
	 */
	public void setActiveEditor(IEditorPart part)
	{
		// remove previous active editor state
		if (activeEditor != null)
		{
			// Setting each of the old editor's action IDs to a null handler stops the shared
			// action bars from routing to an editor that is no longer active.
			Iterator iterator = ((ActionRegistry)activeEditor.getAdapter(ActionRegistry.class)).getActions();
			while (iterator.hasNext())
				getActionBars().setGlobalActionHandler(((IAction)iterator.next()).getId(), null);
		}
		
		// part has to be a non-null MFTGraphicalEditorPart: any other type fails this cast, and
		// null fails at getAdapter below.
		activeEditor = (MFTGraphicalEditorPart)part;
		
		// set action routing to new active editor
		for (Iterator iterator = ((ActionRegistry)part.getAdapter(ActionRegistry.class)).getActions(); iterator.hasNext();)
		{
			IAction action = (IAction)iterator.next();
			getActionBars().setGlobalActionHandler(action.getId(), action);
		}
		// Needed so the handler changes above take effect in the visible menus and toolbars.
		getActionBars().updateActionBars();
		getEditorModeContributionItem().setEditor(part);
	}
}
