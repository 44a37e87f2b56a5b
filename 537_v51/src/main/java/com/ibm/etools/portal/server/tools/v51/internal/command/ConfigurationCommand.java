package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An undoable change of the portal server's configuration, run by the configuration editor pages.
 */
public abstract class ConfigurationCommand extends AbstractOperation {
	protected WASServerConfiguration config;

	public ConfigurationCommand(WASServerConfiguration config, String label) {
		super(label != null ? label : ""); // some commands give no label (AbstractOperation refuses null)
		this.config = config;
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
