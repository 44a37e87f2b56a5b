/*
 * Answers a request with the current time as text, formatted in the default locale and time zone
 * of the running process.
 */
package com.ibm.etools.multicore.tuning.remote.miner.timestamp;

import com.ibm.etools.multicore.tuning.remote.miner.ILogger;
import com.ibm.etools.multicore.tuning.remote.miner.IRemoteCommand;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampCommand implements IRemoteCommand<TimestampRequest, TimestampResponse> {

	public static final String NAME = TimestampCommand.class.getName();

	@Override
	public Class<TimestampRequest> getRequestType() {
		return TimestampRequest.class;
	}

	@Override
	public Class<TimestampResponse> getResponseType() {
		return TimestampResponse.class;
	}

	@Override
	public TimestampResponse invoke(TimestampRequest request, ILogger logger) {

		Date date = new Date();
		// The pattern gives abbreviated weekday and month, two spaces, an unpadded day, 24-hour
		// time and a four-digit year.
		SimpleDateFormat df = new SimpleDateFormat("EEE MMM  d HH:mm:ss yyyy");
		
		return new TimestampResponse(df.format(date));
	}
}
