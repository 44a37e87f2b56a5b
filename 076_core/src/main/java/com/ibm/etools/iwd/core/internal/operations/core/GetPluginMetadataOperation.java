/*
 * Fetches the metadata of a plugin, given by name and version, over the given connection and
 * stores it in the inherited response field. Progress and failure text use the
 * list-plugin-metadata messages. execute and redo run the same request with the constructor's
 * values, so redo just fetches again, and undo returns OK without doing anything.
 */
package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class GetPluginMetadataOperation
		extends AbstractIWDOperation {

	protected String pluginName_ = null;
	/**
	 * Sent together with pluginName_ on each request; both are protected, so subclasses can read
	 * or change them before a redo.
	 */
	protected String pluginVersion_ = null;

	public GetPluginMetadataOperation(
			IWDConnection conn,
			String name,
			String version) {
		super(
				Messages.LIST_PLUGIN_METADATA_TASK);
		this.connection = conn;
		this.pluginName_ = name;
		this.pluginVersion_ = version;
	}

	@Override
	public IStatus execute(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		if (monitor != null) {
			monitor.subTask(Messages.LIST_PLUGIN_METADATA_TASK);
		}

		try {
			// A new call replaces whatever response an earlier run left.
			this.response = InletFactory
					.getInstance()
					.getPluginMetadata(
							connection,
							this.pluginName_,
							this.pluginVersion_);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(
					e);
			// Logs the exception, then wraps it with the failure message and keeps the original as
			// the cause.
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(Messages.LIST_PLUGIN_METADATA_FAILED,
							e),
					e);
		}
		return Status.OK_STATUS;

	}

	@Override
	public IStatus redo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		if (monitor != null) {
			monitor.subTask(Messages.LIST_PLUGIN_METADATA_TASK);
		}

		try {
			this.response = InletFactory
					.getInstance()
					.getPluginMetadata(
							connection,
							this.pluginName_,
							this.pluginVersion_);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(
					e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(Messages.LIST_PLUGIN_METADATA_FAILED,
							e),
					e);
		}
		// Reached only when the call returned normally.
		return Status.OK_STATUS;

	}

	@Override
	public IStatus undo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {
		// No request is sent; returns OK.
		return Status.OK_STATUS;

	}
}
