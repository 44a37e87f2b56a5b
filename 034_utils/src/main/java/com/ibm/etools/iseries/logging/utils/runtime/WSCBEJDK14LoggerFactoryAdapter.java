/*
 * Hands out loggers by name: each name gets one WSCBEJDK14LoggerImpl, made on first request and
 * cached in a map, and every call wraps that shared impl in a new WSCBEJDK14Logger that carries
 * the requested extension. The two- and three-argument overloads fill the missing arguments with
 * null and pass down to the four-argument form. Any failure is printed and null is returned.
 */
package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizerAdapter;

import java.util.HashMap;
import java.util.Map;

public class WSCBEJDK14LoggerFactoryAdapter extends ProjectSessionFileHandlerOrganizerAdapter implements LoggerFactoryAdapter {
	    
    /**
     * Keys are logger names. Only the first request for a name decides the impl's class loader and
     * properties file, because later requests reuse the cached impl and ignore theirs.
     */
    Map _projectLoggerMap = null;
    
	public WSCBEJDK14LoggerFactoryAdapter() {
		super();
        _projectLoggerMap = new HashMap();
	}
		
	/**
	 * @see com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter#getLogger(java.lang.String)
	 */
	public synchronized Logger getLogger( String name) {
		try {
            WSCBEJDK14LoggerImpl l = null;
            // The constructor already sets the map, so this lazy creation only matters if it was
            // cleared. An empty new map cannot hold the name, so the lookup is skipped.
            if (_projectLoggerMap == null) _projectLoggerMap = new HashMap();
            else l = (WSCBEJDK14LoggerImpl)_projectLoggerMap.get(name);
            if (l == null) {
                // The adapter passes itself to the impl along with null for the class loader and
                // properties file.
                l = new WSCBEJDK14LoggerImpl(name, this, null, null);
                _projectLoggerMap.put(name, l);
            }
            // Two calls with the same name give distinct Logger objects that share one impl.
            Logger logger = new WSCBEJDK14Logger(l, null);
            return logger;
		}
		catch(Throwable t) {
			// Any Throwable, Errors included, ends here, so callers must be ready for a null
			// result.
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils to get logger: " + name);
			t.printStackTrace();
		}
		return null;
	}
	
	/**
	 * @see com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter#getLogger(java.lang.String, java.lang.String)
	 */
	public synchronized Logger getLogger( String name, String extension ) {	
		return getLogger(name, extension, null);	
	}
	
	/**
	 * @see com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter#getLogger(java.lang.String, java.lang.String, java.lang.String)
	 */
	public synchronized Logger getLogger( String name, String extension, String propertiesFileName) {		
		return getLogger(name, extension, propertiesFileName, null);
	}
	
	/**
	 * @see com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter#getLogger(java.lang.String, java.lang.String, java.lang.String, java.lang.ClassLoader)
	 */
	public synchronized Logger getLogger( String name, String extension, String propertiesFileName, ClassLoader resourceClassLoader) {		
		try {  
            WSCBEJDK14LoggerImpl l = null;
            if (_projectLoggerMap == null) _projectLoggerMap = new HashMap();
            else l = (WSCBEJDK14LoggerImpl)_projectLoggerMap.get(name);
            if (l == null) {
                l = new WSCBEJDK14LoggerImpl(name, this, resourceClassLoader, propertiesFileName);
                _projectLoggerMap.put(name, l);
            }
            Logger logger = new WSCBEJDK14Logger(l, extension);
            return logger;
		} 
		catch(Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils to get logger: " + name);
			t.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Turns a level name into a Level by delegating to JDK14Level.
	 */
	public Level getLevel(String level) {
		return JDK14Level.getLevel(level);
	}

}
