/*
 * Checked exception that keeps the given message and logs a trace entry each time one is built.
 */
package com.ibm.etools.webservice.rt.xml;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

public class ImportsSyntaxException extends Exception {
	public ImportsSyntaxException(String message) {
		super(message);
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "ImportsSyntaxException(String)", "trace entry");
	}
}
