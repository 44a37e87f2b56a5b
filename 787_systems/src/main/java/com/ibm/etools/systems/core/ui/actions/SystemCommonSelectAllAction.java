package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.view.ISystemSelectAllTarget;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Select-all action that delegates enablement and execution to an ISystemSelectAllTarget.
 */
public class SystemCommonSelectAllAction extends SystemBaseAction implements ISystemConstants
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";
	private ISystemSelectAllTarget target;
	
	/**
	 * Constructor for SystemCommonSelectAllAction.
	 */
	public SystemCommonSelectAllAction(Shell parent, ISelectionProvider selProvider, ISystemSelectAllTarget target) 
	{
		// The label is a literal rather than a resource-bundle key, and the action has no image.
		super("Select All", (ImageDescriptor)null, parent);
		setSelectionProvider(selProvider);
		this.target = target;
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.reorganize");
	}
	/**
	 * Called to find out if we should be enabled for the selection. The decision is left to the target.
	 */
	public boolean updateSelection(IStructuredSelection selection)
	{
		// Enablement is left entirely to the target; this class applies no type checks of its own.
		return target.enableSelectAll(selection);
	}

	public void run()
	{
		// The target receives the current selection and performs the select-all itself.
		target.doSelectAll(getSelection());
	}

}
