/*
 * Answers a timestamp request, which carries no data, with the remote host's current time as
 * formatted text. The time is read and formatted inside invoke, so it reflects the host's own
 * clock.
 */
package com.ibm.etools.multicore.tuning.remote.miner.timestamp;

import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Command to retrieve the current timestamp from a remote host.
 */
public class TimestampCommand implements IRemoteCommand<TimestampRequest, TimestampResponse> {

	/** Command name to pass along */
	public static final String NAME = TimestampCommand.class.getName();

	public Class<TimestampRequest> getRequestType() {
		return TimestampRequest.class;
	}

	public Class<TimestampResponse> getResponseType() {
		return TimestampResponse.class;
	}

	public TimestampResponse invoke(final TimestampRequest request, final ILogger logger, final IProgressMonitor monitor) {
		final Date date = new Date();
		// The pattern gives abbreviated day and month names, two spaces, then an unpadded day of
		// month. SimpleDateFormat uses the JVM's default locale and time zone, so the names and
		// hours follow the remote host's settings.
		final SimpleDateFormat df = new SimpleDateFormat("EEE MMM  d HH:mm:ss yyyy"); //$NON-NLS-1$
		return new TimestampResponse(df.format(date));
	}
}
