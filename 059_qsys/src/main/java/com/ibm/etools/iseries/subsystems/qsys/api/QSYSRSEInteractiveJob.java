/*
 * Wraps a host job and its connection so commands can run interactively and the job can be named.
 * runCommand sends a command through the connection's command subsystem, while the name methods
 * read fields from the wrapped job.
 */
package com.ibm.etools.iseries.subsystems.qsys.api;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;

import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * An interactive job on a connection, used to run commands.
 */
public class QSYSRSEInteractiveJob {

	public static final String copyright = "(c) Copyright Sample Corporation 2002, 2003."; //$NON-NLS-1$	

	private IQSYSJob _job;
	private IBMiConnection _connection;

	/**
	 * Constructor.
	 */
	public QSYSRSEInteractiveJob(IQSYSJob job, IBMiConnection connection) {
		_job = job;
		_connection = connection;
	}

	public SystemMessage runCommand(String command) {
		// Only the first returned object is used, and the cast requires it to be a
		// SystemMessageObject.
		SystemMessageObject msgObj = (SystemMessageObject) _connection.getCommandSubSystem().runInteractiveCommand(command)[0];
		return msgObj.getSystemMessage();

	}

	/**
	 * Returns the full job name of the underlying job.
	 */
	public String getFullJobName() {
		return _job.getFullJobName();
	}

	public String getFullJobNameInReverseOrder() {
		String jobNumber = _job.getJobNumber();
		String jobName = _job.getJobName();
		String jobUser = _job.getUserName();

		// The capacity of 35 is only a starting size, so longer names still fit; for example, name
		// A, user B and number 1 give "A/B/1".
		StringBuilder builder = new StringBuilder(35);
		builder.append(jobName);
		builder.append('/');
		builder.append(jobUser);
		builder.append('/');
		builder.append(jobNumber);
		return builder.toString();
	}
}
