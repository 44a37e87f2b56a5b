package com.ibm.etools.iseries.logging.utils;

/**
 * Makes loggers on one logging system (java.util.logging, the Common Base Event logging of TPTP
 * or of WebSphere, or plain files). One project logger is kept per name; each call returns a
 * logger for the given session (extension) of it.
 */
public interface LoggerFactoryAdapter {

	public Logger getLogger(String name);

	public Logger getLogger(String name, String extension);

	/** The properties file (a class path resource) configures the project logger when this call creates it. */
	public Logger getLogger(String name, String extension, String propertiesFileName);

	public Logger getLogger(String name, String extension, String propertiesFileName, ClassLoader resourceClassLoader);

	/** This logging system's level of the given name (CONFIG for an unknown name). */
	public Level getLevel(String level);
}
