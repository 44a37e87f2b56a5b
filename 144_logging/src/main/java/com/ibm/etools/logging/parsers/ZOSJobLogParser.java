package com.ibm.etools.logging.parsers;

/**
 * A log parser for the z/OS job log files.
 */
public class ZOSJobLogParser extends WMQzOSJobLogParser {

	public ZOSJobLogParser() {
		super();
	}

	/**
	 * This is the only thing that differs from the WMQ job log parser apart from the version.
	 */
	public String getName() {
		return "z/OS job log"; //$NON-NLS-1$
	}
	
	/**
	 * The version is a fixed string, not one read from the configuration.
	 */
	public String getVersion() {
		return "5.1.2"; //$NON-NLS-1$
	}
}
