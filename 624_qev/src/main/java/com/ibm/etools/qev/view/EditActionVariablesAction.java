/*
 * Lets the user edit a SimpleAction's variable values in a dialog, then applies them with update
 * if the dialog returns OK. Only targets with at least one variable are handled. The dialog comes
 * from the registry's ActionDefinition for the target's id. If that definition returns none,
 * ActionVariableInsertionDialog is used instead. setSimpleAction mirrors run's checks, so the
 * action is enabled only when run would open a dialog.
 */
package com.ibm.etools.qev.view;

import com.ibm.etools.qev.actions.ActionVariableInsertionDialog;
import com.ibm.etools.qev.actions.IActionVariableDialog;
import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.qev.internal.QEVPluginImageHelper;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.registry.ActionDefinition;
import com.ibm.etools.qev.registry.DefinitionsRegistry;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;

public class EditActionVariablesAction extends Action
{
	private SimpleAction action = null;
	private String EDIT_ACTION = ResourceHandler.getString("Edit_Action");
	
	public EditActionVariablesAction()
	{
		super();
		this.setText(EDIT_ACTION);
		this.setImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/elcl16/editaction.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/dlcl16/editaction.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/clc16/editaction.gif")); //$NON-NLS-1$
		setToolTipText(ResourceHandler.getString("Edit_action_variable_values"));
	}
	
	/**
	 * @see org.eclipse.jface.action.IAction#run
	 */
	public void run()
	{
		// A null or empty variable list means there is nothing to edit, so no dialog opens.
		if (action != null && action.getVariables() != null && action.getVariables().size() > 0)
		{
			// The registry must hold a definition for the target's id, since the result is used
			// without a null check.
			ActionDefinition actionDef = DefinitionsRegistry.getRegistry().getAction(action.getId());
			IActionVariableDialog dialog = actionDef.createActionDialog();
			if( dialog == null )
				dialog = new ActionVariableInsertionDialog();

			// The target is handed to the dialog before open, so the dialog edits this action's
			// variables.
			dialog.setAction(action);
			int retCode = dialog.open();            
			// Only a return code of Window.OK leads to update; any other code leaves the action as
			// it was.
			if( retCode == Window.OK )
			{
				action.update();
			}
		}
	}
	
	/**
	 * Set the simpleAction object.
	 * @param simpleAction simpleAction to be run
	 */
	public void setSimpleAction (SimpleAction simpleAction)
	{
		this.action = simpleAction;
		// A missing target or event, or a read-only event, disables the action and keeps the plain
		// label.
		if (this.action==null || this.action.getEvent() == null || this.action.getEvent().isReadOnly()) {
			setText(EDIT_ACTION);
			setEnabled(false);
		} else {
			this.setText(EDIT_ACTION + " " + "[" + this.action.getLabel() + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// A writable event is not enough on its own. The action is also enabled only when
			// there are variables, the same test run applies.
			if (this.action.getVariables() != null && this.action.getVariables().size() > 0) {
				setEnabled (true);
			} else {
				setEnabled (false);
			}
		}
	}	
}
