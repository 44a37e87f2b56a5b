/*
 * Carries out a break apart on the SimpleAction it was last given, once the user confirms it in a
 * dialog. setSimpleAction must be called first. It stores the target and enables the action only
 * when the target has an event that is not read-only. run fills the confirmation message with the
 * target's label and calls breakApart only when the user accepts.
 */
package com.ibm.etools.qev.view;

import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.qev.internal.QEVPluginImageHelper;
import com.ibm.etools.qev.nls.ResourceHandler;

import java.text.MessageFormat;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class BreakApartActionAction extends Action
{
	private SimpleAction action = null;
	/**
	 * Resolved from the resource bundle for each instance, before the constructor body runs, so
	 * the constructor and setSimpleAction share one label.
	 */
	private String BREAKAPART_ACTION = ResourceHandler.getString("Break_Apart_Action");
	
	/**
	 * Construct the BreakApartActionAction.
	 */
	public BreakApartActionAction()
	{
		super();
		this.setText(BREAKAPART_ACTION);
		this.setImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/elcl16/merge_tsk.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/dlcl16/merge_tsk.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/clc16/merge_tsk.gif")); //$NON-NLS-1$
		setToolTipText(ResourceHandler.getString("Break_Apart_Action_Desc"));
	}
	
	/**
	 * @see org.eclipse.jface.action.IAction#run
	 */
	public void run()
	{
		// With no target stored, run does nothing, so invoking it before setSimpleAction is
		// harmless.
		if (action!=null)
		{
			MessageFormat messageFormat = new MessageFormat(ResourceHandler.getString("Break_Apart_Action_{0}")); 
			Object[] args = {action.getLabel()};
			String message = messageFormat.format(args);
			// openConfirm is true only when the user accepts; cancelling leaves the target
			// untouched.
			if (MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.getString("Break_Apart_Action_Confirmation"), message)) {
				action.breakApart();
			}
		}
	}
	
	/**
	 * Sets the simple action to break apart and updates the enabled state.
	 * @param simpleAction simpleAction to be run
	 */
	public void setSimpleAction (SimpleAction simpleAction)
	{
		this.action = simpleAction;
		
		// The checks run left to right, so getEvent is never called on a null target. A target
		// whose event is read-only leaves the action disabled. Both branches keep the plain label.
		if (this.action==null || this.action.getEvent() == null || this.action.getEvent().isReadOnly()) {
			setText(BREAKAPART_ACTION);
			setEnabled(false);
		} else {
			setText(BREAKAPART_ACTION);
			setEnabled(true);
		}
		
	}
}
