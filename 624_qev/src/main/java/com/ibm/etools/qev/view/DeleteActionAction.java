/*
 * Removes a SimpleAction after the user confirms it. setSimpleAction stores the target and sets
 * both the label and the enabled state, and run reads that stored target. The action is enabled
 * only for a target whose event exists and is not read-only. When enabled, the menu text also
 * names the target.
 */
package com.ibm.etools.qev.view;

import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.qev.internal.QEVPluginImageHelper;
import com.ibm.etools.qev.nls.ResourceHandler;

import java.text.MessageFormat;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class DeleteActionAction extends Action
{
	private SimpleAction action = null;
	private String DELETE_ACTION = ResourceHandler.getString("Delete_Action");
	
	/**
	 * Construct the DeleteActionAction.
	 */
	public DeleteActionAction()
	{
		super();
		this.setText(DELETE_ACTION);
		this.setImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/elcl16/removeactn.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/dlcl16/removeactn.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/clc16/removeactn.gif")); //$NON-NLS-1$
		setToolTipText(ResourceHandler.getString("Delete_action_from_the_current_script"));
	}
	
	/**
	 * @see org.eclipse.jface.action.IAction#run
	 */
	public void run()
	{
		if (action!=null)
		{
			// The {0} placeholder in the resource string is replaced by the target's label, so the
			// dialog names the action about to be deleted.
			MessageFormat messageFormat = new MessageFormat(ResourceHandler.getString("Delete_action_{0}"));
			Object[] args = {action.getLabel()};
			String message = messageFormat.format(args);
			
			// remove is reached only when the user accepts the confirmation; any other answer
			// leaves the script as it was.
			if (MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.getString("Action_deletion_confirmation"), message)) {
				action.remove();
			}
		}
	}
	
	/**
	 * Sets the simple action to delete and updates the label and enabled state.
	 * @param simpleAction simpleAction to be run
	 */
	public void setSimpleAction (SimpleAction simpleAction)
	{
		this.action = simpleAction;
		
		// Short-circuit order keeps a null target or null event from being dereferenced. The
		// disabled state shows only the base text.
		if (this.action==null || this.action.getEvent() == null || this.action.getEvent().isReadOnly()) {
			setText(DELETE_ACTION);
			setEnabled(false);
		} else {
			// The target's label goes in brackets after the base text. For example, base text B
			// and label L give "B [L]".
			setText(DELETE_ACTION + " " + "[" + this.action.getLabel() + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			setEnabled(true);
		}
	}
}
