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
 * Sends a filter string to the server and keeps the matching applications, as returned by the
 * factory, in response.
 */
public class ListApplicationsByFiltersOperation
		extends AbstractIWDOperation {

	/**
	 * Passed to the server unchanged; this class neither parses nor checks it.
	 */
	String filters = null;

	/**
	 * Constructor used in order to provide all relevant information
	 * 
	 * @param conn
	 *            IWDConnection
	 * @param filtersString
	 *            String
	 */
	public ListApplicationsByFiltersOperation(
			IWDConnection conn,
			String filtersString) {
		super(
				Messages.LIST_APPS_BY_FILTER_TASK);
		// Assigns the inherited connection field that both execute and redo rely on.
		connection = conn;
		this.filters = filtersString;
	}

	/**
	 * Executes the server inlet that uses the filter string on the backend in
	 * order to filter and return the relevant applications.
	 * 
	 * @param monitor
	 * @param info
	 * @throws ExecutionException
	 *             - if the filter string was not successfully applied on the
	 *             server.
	 * @return IStatus - always OK.
	 */
	@Override
	public IStatus execute(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {
		if (monitor != null) {
			monitor.subTask(Messages.LIST_APPS_BY_FILTER_TASK);
		}
		// The error message is the general list failure text, not one specific to filtering; any
		// exception type is logged and wrapped.
		try {
			response = InletFactory.getInstance()
					.listApplicationsByFilter(
							connection,
							this.filters);
		} catch (Exception e) {
			CoreLogger.getDefault()
				.logException(
						e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(Messages.LIST_APPS_FAILED,
							e),
					e);
		}
		return Status.OK_STATUS;
	}

	/**
	 * A method used for running the same command with the same parameters again.
	 * 
	 * @param monitor
	 * @param info
	 * @throws ExecutionException
	 *             - if the filter string was not successfully applied on the
	 *             server.
	 * @return IStatus - always OK.
	 */
	@Override
	public IStatus redo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {
		if (monitor != null) {
			monitor.subTask(Messages.LIST_APPS_BY_FILTER_TASK);
		}
		// Redo sends the same filter again, so the result can differ if applications changed on
		// the server since the last run.
		try {
			response = InletFactory.getInstance()
					.listApplicationsByFilter(
							connection,
							this.filters);
		} catch (Exception e) {
			CoreLogger.getDefault()
				.logException(
						e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(Messages.LIST_APPS_FAILED,
							e),
					e);
		}
		return Status.OK_STATUS;
	}

	/**
	 * Never a relevant scenario for this command
	 * 
	 * @param monitor
	 * @param info
	 * @throws ExecutionException
	 *             - impossible.
	 * @return IStatus - always OK.
	 */
	@Override
	public IStatus undo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {
		// Listing is read only, so undo has nothing to reverse and always returns OK.
		return Status.OK_STATUS;

	}
}
