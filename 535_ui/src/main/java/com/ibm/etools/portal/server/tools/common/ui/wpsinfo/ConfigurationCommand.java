/*
 * Adapts a two-method command, execute and undo acting on one WPSInfo, to an undoable operation.
 * redo reruns execute. The framework entry points ignore the monitor and info and always return
 * OK, so the returned status never reflects a failure.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Base of the undoable changes of the portal server information, as operations of the server editor. */
public abstract class ConfigurationCommand extends AbstractOperation {

	/**
	 * A command keeps the model it changed, so undo can set that same instance back.
	 */
	protected WPSInfo wpsInfo;

	public ConfigurationCommand(WPSInfo wpsInfo, String label) {
		super(label);
		this.wpsInfo = wpsInfo;
	}

	public abstract void execute();

	public abstract void undo();

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		execute();
		return Status.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
		return execute(monitor, info);
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
		undo();
		return Status.OK_STATUS;
	}
}
