package com.ibm.etools.iseries.logging.utils;

/**
 * Entry point of the logging utilities: picks, once, the first logging system this runtime has,
 * in the order WebSphere Common Base Event logging, TPTP Common Base Event logging,
 * java.util.logging, and plain files (always available), and hands out its loggers and levels.
 */
public class LoggerFactory {

	private static final String RUNTIME = "com.ibm.etools.iseries.logging.utils.runtime."; //$NON-NLS-1$

	/** Adapter and verifier class names, in order of preference; the last needs no verifier. */
	private static final String[][] ADAPTERS = {
		{ RUNTIME + "WSCBEJDK14LoggerFactoryAdapter", RUNTIME + "WSCBEJDK14LoggerFactoryAdapterVerifier" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ RUNTIME + "CBEJDK14LoggerFactoryAdapter", RUNTIME + "CBEJDK14LoggerFactoryAdapterVerifier" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ RUNTIME + "JDK14LoggerFactoryAdapter", RUNTIME + "JDK14LoggerFactoryAdapterVerifier" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ RUNTIME + "DefaultFileLoggerFactoryAdapter", null } //$NON-NLS-1$
	};

	private static LoggerFactoryAdapter adapter;

	private LoggerFactory() {
	}

	/** The adapter of the logging system in use. */
	public static synchronized LoggerFactoryAdapter getLoggerFactoryAdapter() {
		if (adapter == null) {
			ClassLoader loader = LoggerFactory.class.getClassLoader();
			for (int i = 0; i < ADAPTERS.length && adapter == null; i++) {
				try {
					if (ADAPTERS[i][1] != null
							&& !((LoggerFactoryAdapterVerifier) Class.forName(ADAPTERS[i][1], true, loader).newInstance()).isFactoryInstantiable())
						continue;
					adapter = (LoggerFactoryAdapter) Class.forName(ADAPTERS[i][0], true, loader).newInstance();
				} catch (Throwable t) {
					// this logging system cannot be used here; try the next one
				}
			}
		}
		return adapter;
	}

	public static Logger getLogger(String name) {
		return getLoggerFactoryAdapter().getLogger(name);
	}

	public static Logger getLogger(String name, String extension) {
		return getLoggerFactoryAdapter().getLogger(name, extension);
	}

	public static Logger getLogger(String name, String extension, String propertiesFileName) {
		return getLoggerFactoryAdapter().getLogger(name, extension, propertiesFileName);
	}

	public static Logger getLogger(String name, String extension, String propertiesFileName, ClassLoader resourceClassLoader) {
		return getLoggerFactoryAdapter().getLogger(name, extension, propertiesFileName, resourceClassLoader);
	}

	public static Level getLevel(String name) {
		return getLoggerFactoryAdapter().getLevel(name);
	}
}
