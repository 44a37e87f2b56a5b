package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer;

import java.util.HashMap;
import java.util.Map;

/**
 * The DefaultFileLoggerFactoryAdapter simply maintains a map of DefaultFileLoggerImpl and the project session file handlers, 
 * such that only one is created for each project/file.
 * This is needed to ensure that for each session we only have one main project file and many log files for their 
 * respective sessions.
 */
public class DefaultFileLoggerFactoryAdapter implements LoggerFactoryAdapter, ProjectSessionFileHandlerOrganizer {

	/**
	 * A map of the string and logger.
	 */
	Map _projectLoggerMap = new HashMap();
	
	/**
	 * A map of project and FileHandler.
	 */
	Map _projectFileHandlerMap = new HashMap();
	
	/**
	 * Gets a DefaultFileLogger for the name, without a session.
	 * Will also create a new DefaultFileLoggerImpl if neccessary.
	 * @param Arg_name Name of the name needed.
	 * @return Logger corresponding to the name, or null on error.
	 */	
	synchronized public Logger getLogger( String Arg_name ){
		// Failures are printed and turned into a null return, so callers must handle a null
		// logger.
		try {
			Logger _logger = null;
			DefaultFileLoggerImpl _loggerImpl = null;
			// Recreates the map if it has been cleared to null.
			if ( _projectLoggerMap == null ) {
				_projectLoggerMap = new HashMap();
			}				
			else 
				_loggerImpl = (DefaultFileLoggerImpl) _projectLoggerMap.get(Arg_name);
			// Project loggers are cached by name alone. This session-less path creates one with no
			// class loader or properties file, and a later call with those arguments reuses it
			// unchanged.
			if (_loggerImpl == null) { 			
				_loggerImpl = new DefaultFileLoggerImpl(Arg_name, this, null, null);
				_projectLoggerMap.put(Arg_name, _loggerImpl);		
			}
			// A new wrapper is returned on every call; only the project logger behind it is
			// shared.
			_logger = new DefaultFileLogger(_loggerImpl, null);	
			return _logger;
		} catch ( Throwable t ) {
			System.err.println( "Error while using com.ibm.etools.iseries.logging.utils to get logger: " + Arg_name);
			t.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Gets the logger corresponding to the name and session.
	 * Will also create a new DefaultFileLoggerImpl if neccessary.
	 * @param Arg_name Name of the name needed.
	 * @param Arg_session Session for the logger.
	 * @return Logger corresponding to the name and session.
	 */	
	synchronized public Logger getLogger( String Arg_name, String Arg_session ) {
		// Nested calls take the same monitor again, which Java allows for synchronized methods.
		return getLogger(Arg_name,Arg_session,null);
	}

	/**
	 * Gets the logger corresponding to the name, session, and propertiesFile.
	 * Will also create a new DefaultFileLoggerImpl if neccessary.
	 * @param Arg_name Name of the name needed.
	 * @param Arg_session Session for the logger.
	 * @param Arg_propertiesFile The properties file to load the log file from.
	 * @return Logger corresponding to the name, session, and propertiesFile.
	 */
	synchronized public Logger getLogger( String Arg_name, String Arg_session, String Arg_propertiesFile ) {
		return getLogger(Arg_name,Arg_session,Arg_propertiesFile,null);
	}

	/**
	 * Gets the logger corresponding to the name, session, and class loader.
	 * Falls back to getLogger(name) if the session is null or blank.
	 * Will also create a new DefaultFileLoggerImpl if neccessary.
	 * @param Arg_name Name of the name needed.
	 * @param Arg_session Session for the logger.
	 * @param Arg_propertiesFile The properties file to load the log file from.
	 * @param Arg_classLoader ClassLoader used by the logger.
	 * @return Logger corresponding to the name, session, propertiesFile, and classLoader, or null on error.
	 */	
	synchronized public Logger getLogger( String Arg_name, String Arg_session, String Arg_propertiesFile, ClassLoader Arg_classLoader ) {
		try {
			// A session of only whitespace counts as no session. The properties file and class
			// loader are then ignored.
			if ((Arg_session == null) || (Arg_session.trim().equals(""))) {
				return getLogger(Arg_name);
			}
			else {
				Logger _logger = null;
				DefaultFileLoggerImpl _loggerImpl = null;
				if ( _projectLoggerMap == null ) {
					_projectLoggerMap = new HashMap();
				}				
				else 
					_loggerImpl = (DefaultFileLoggerImpl) _projectLoggerMap.get(Arg_name);

				// Only the first creation for a name applies Arg_classLoader and
				// Arg_propertiesFile; later calls reuse that project logger whatever they pass.
				if (_loggerImpl == null) { 			
					_loggerImpl = new DefaultFileLoggerImpl(Arg_name, this, Arg_classLoader, Arg_propertiesFile);
					_projectLoggerMap.put(Arg_name, _loggerImpl);		
				}
				// The session id is kept by the wrapper, not by the shared project logger.
				_logger = new DefaultFileLogger(_loggerImpl, Arg_session );	
				return _logger;
			}
		} catch ( Throwable t ) {
			System.err.println( "Error while using com.ibm.etools.iseries.logging.utils to get logger: " + Arg_name);
			t.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Finds the project session file handler for the directory.
	 * Will return null if none is registered. 
	 * @param Arg_file Directory name.
	 * @return Object corresponding to the file session.
	 */	
	synchronized public Object findProjectSessionFileHandler( String Arg_file ){
		// Keyed by log directory, so project loggers writing to the same directory share one
		// handler.
		if ((_projectFileHandlerMap != null) && (_projectFileHandlerMap.containsKey(Arg_file))) {
			return _projectFileHandlerMap.get(Arg_file);
		}
		else 
			return null;		
	}
	
	/**
	 * Registers the project session file handler for the directory,
	 * replacing any handler already registered for it. 
	 * @param Arg_file Directory name.
	 * @param Arg_fileSession The session file handler.
	 */	
	synchronized public void addProjectSessionFileHandler( String Arg_file, Object Arg_fileSession ){
		if (_projectFileHandlerMap == null) 
			_projectFileHandlerMap = new HashMap();
		// Replaces any handler already registered for the directory.
		_projectFileHandlerMap.put(Arg_file, Arg_fileSession);
	}
	
	/**
	 * Removes the project session file handler registered for the directory.
	 * Will simply return if none is registered. 
	 * @param Arg_file Directory name.
	 */	
	synchronized public void removeProjectSessionFileHandler( String Arg_file ){
		if ((_projectFileHandlerMap != null) && (_projectFileHandlerMap.containsKey(Arg_file))) {
			_projectFileHandlerMap.remove(Arg_file);
		}		
	}
	
	/**
	 * Get the level from the string name.
	 * @param Arg_name Name of the level.
	 * @return Level corresponding to the string name.
	 */	
	public Level getLevel(String Arg_name){
		// Unknown or null names give CONFIG.
		return DefaultFileLevel.getLevel(Arg_name);
	}
}
