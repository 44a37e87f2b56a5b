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

/**
 * Looks up information about one plugin by name and version; the protected fields let subclasses
 * read the same request parameters.
 */
public class GetPluginInformationOperation
		extends AbstractIWDOperation {

	protected String pluginName_ = null;
	protected String pluginVersion_ = null;

	public GetPluginInformationOperation(
			IWDConnection conn,
			String name,
			String version) {
		super(
				Messages.GET_PLUGIN_INFORMATION_TASK);
		// The connection is stored in the inherited field that the request below uses.
		connection = conn;
		this.pluginName_ = name;
		this.pluginVersion_ = version;
	}

	@Override
	public IStatus execute(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		//setup the monitor, if it exists
		if (monitor != null) {
			monitor.subTask(Messages.GET_PLUGIN_INFORMATION_TASK);
		}
		// Any exception is logged and wrapped; the error text uses the task message because no
		// separate failure message is used here.
		try {
			//use the inlet factory to get the response
			response = InletFactory
					.getInstance()
					.getPluginInformation(
							connection,
							this.pluginName_,
							this.pluginVersion_);
		} catch (Exception e) {
			//log the exception, and throw it
			CoreLogger.getDefault().logException(
					e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(Messages.GET_PLUGIN_INFORMATION_TASK,
							e),
					e);
		}
		//always return OK
		return Status.OK_STATUS;

	}

	/**
	 * Redo sends the same name and version again and replaces response.
	 */
	@Override
	public IStatus redo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		//setup the monitor, if it exists
		if (monitor != null) {
			monitor.subTask(Messages.GET_PLUGIN_INFORMATION_TASK);
		}
		try {
			//use the inlet factory to get the response
			response = InletFactory
					.getInstance()
					.getPluginInformation(
							connection,
							this.pluginName_,
							this.pluginVersion_);
		} catch (Exception e) {
			//log the exception, and throw it
			CoreLogger.getDefault().logException(
					e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(Messages.GET_PLUGIN_INFORMATION_TASK,
							e),
					e);
		}
		//always return OK
		return Status.OK_STATUS;

	}

	/**
	 * A lookup changes nothing, so undo reports OK.
	 */
	@Override
	public IStatus undo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {
		//non relevant for this command
		return Status.OK_STATUS;

	}

}
