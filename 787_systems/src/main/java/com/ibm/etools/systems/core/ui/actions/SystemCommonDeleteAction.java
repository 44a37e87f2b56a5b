package com.ibm.etools.systems.core.ui.actions;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemDeleteTarget;

/**
 * The Delete action of the remote systems viewers: the viewer, a delete target, deletes its
 * selected objects when it allows it.
 */
public class SystemCommonDeleteAction extends SystemBaseAction
{
	private ISystemDeleteTarget target;

	public SystemCommonDeleteAction(Shell parent, ISystemDeleteTarget target)
	{
		super(SystemPlugin.getString(ISystemConstants.ACTION_DELETE + ".label"), parent); //$NON-NLS-1$
		this.target = target;
		allowOnMultipleSelection(true);
	}

	/** Called when the user picks Delete: the target deletes its selection if it may. */
	public void run()
	{
		if (target.showDelete() && target.canDelete())
			target.doDelete();
	}
}
