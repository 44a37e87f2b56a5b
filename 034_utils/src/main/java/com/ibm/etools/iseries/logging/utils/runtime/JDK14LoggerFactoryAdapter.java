/*
 * Hands out Logger wrappers, keeping one JDK14LoggerImpl per logger name. Each call returns a new
 * JDK14Logger bound to that shared instance and to a session id. The first request for a name
 * decides the properties file and class loader; later calls with that name reuse the cached
 * instance, and those arguments have no effect. The getLogger methods are synchronized on the
 * adapter, so one thread at a time reads and fills the map.
 */
package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizerAdapter;

import java.util.HashMap;
import java.util.Map;

public class JDK14LoggerFactoryAdapter extends
		ProjectSessionFileHandlerOrganizerAdapter implements
		LoggerFactoryAdapter {

	/**
	 * Keyed by logger name; each value is the JDK14LoggerImpl shared by every wrapper created for
	 * that name.
	 */
	Map _projectLoggerMap = new HashMap();

	Map _projectFileHandlerMap = new HashMap();

	/**
	 * The Logger Factory Adapter for the JDK14 logging.
	 * 
	 * Constructor
	 */
	public JDK14LoggerFactoryAdapter() {
	}

	public synchronized Logger getLogger(String name) {
		// Logging failures are reported but never passed to the caller.
    	try {
			JDK14LoggerImpl projectLogger = null;
			// If the map was set to null it is rebuilt empty, which means no cached logger, so one
			// is created below.
			if (_projectLoggerMap == null) {
				_projectLoggerMap = new HashMap();
			} else {
				projectLogger = (JDK14LoggerImpl) _projectLoggerMap.get(name);
			}
			
			if (projectLogger == null) {
				projectLogger = new JDK14LoggerImpl(name , this,
						null, null);
				_projectLoggerMap.put(name, projectLogger);
			}
			// The one-argument form gives a null session id, which log and trace turn into
			// NO_SESSION.
			Logger logger = new JDK14Logger(projectLogger, null);
			return logger;
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils to get logger: " + name);
			t.printStackTrace();
			// Failures return null instead of throwing, so callers must handle a null logger.
			return null;		
		}
	}

	public synchronized Logger getLogger(String name, String extension) {
		return getLogger(name, extension, null);
	}

	public synchronized Logger getLogger(String name, String extension,
			String propertiesFileName) {
		return getLogger(name, extension, propertiesFileName, null);
	}

	public synchronized Logger getLogger(String name, String extension,
			String propertiesFileName, ClassLoader resourceClassLoader) {

		// Logging failures are reported but never passed to the caller.
		try {
			JDK14LoggerImpl projectLogger = null;
			if (_projectLoggerMap == null) {
				_projectLoggerMap = new HashMap();
			} else {
				projectLogger = (JDK14LoggerImpl) _projectLoggerMap.get(name);
			}
			
			if (projectLogger == null) {
				projectLogger = new JDK14LoggerImpl(name, 
						this, resourceClassLoader, propertiesFileName);
				_projectLoggerMap.put(name, projectLogger);
			}
			// extension becomes the session id carried by every record this wrapper writes.
			Logger logger = new JDK14Logger(projectLogger, extension);
			return logger;
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils to get logger: " + name);
			t.printStackTrace();
			return null;		
		}
	}

	public Level getLevel(String level) {
		return JDK14Level.getLevel(level);
	}

}
