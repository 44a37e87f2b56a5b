package com.ibm.etools.iseries.logging.utils.runtime;

/**
 * WSCBEJDK14Logger is a subclass of the JDK14Logger.
 * @see JDK14Logger
 */
public class WSCBEJDK14Logger extends JDK14Logger {

	/**
	 * The logger shares the project logger for its name and only adds the extension.
	 */
	WSCBEJDK14Logger(WSCBEJDK14LoggerImpl itsProjectLogger, String extension) {
		super(itsProjectLogger, extension);
	}

}
