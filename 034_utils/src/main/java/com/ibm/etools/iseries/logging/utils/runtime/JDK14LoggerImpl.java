package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.TraceType;
import com.ibm.etools.iseries.logging.utils.impl.BaseLogger;
import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer;

import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Adapter that forwards logging to a java.util.logging Logger named after the base logger name,
 * with one project file handler and one console handler.
 */
public class JDK14LoggerImpl extends BaseLogger{

  //container Logger of JDK 1.4 factory    to work with JDK JSR47 Logger
  protected Logger _proxyLogger = null;
  
  // Flag to indicate if a proxy logger is created successfully
  // for it to use against JDK 1.4.x JSR47 logging
  protected boolean _handlerCreated = false;
  
  /**
   * Default threshold until the base logger supplies a level string.
   */
  protected Level _level = JDK14Level.SEVERE;
  
  /** Project session file handler*/
  protected FileHandler _projectSessionFileHandler = null;

  /**
   * Shared registry of file handlers keyed by log directory, so loggers writing to the same
   * directory reuse one handler.
   */
  protected ProjectSessionFileHandlerOrganizer _itsProjectSessionFileHandlerOrganizer = null;
  
  /** no project session*/
  public static final String NO_SESSION = "NO_SESSION";


  /**
   * constructor
   * @param  loggerName   full name of the logger.
   * @param  itsProjectSessionFileHandlerOrganizer  a project session file handler organizer
   * @param  resourceClassLoader    a classLoader which carry loggers properties to be used to create the logger
   * @param  propertiesFileName    Name of the properties file as the resource of resourceClassLoader
   */ 
  JDK14LoggerImpl(String loggerName, ProjectSessionFileHandlerOrganizer itsProjectSessionFileHandlerOrganizer, ClassLoader resourceClassLoader, String propertiesFileName)
  {
    super(loggerName, resourceClassLoader, propertiesFileName);
    
    _itsProjectSessionFileHandlerOrganizer = itsProjectSessionFileHandlerOrganizer;
    
    if(_levelString != null){
  		// Replaces the SEVERE default with the configured level before the proxy logger is created
  		// and leveled.
  		_level = JDK14Level.getLevel(_levelString);
    }
    
    // Logger.getLogger returns the existing logger for a name, so instances with the same name
    // share handlers and level.
    _proxyLogger = Logger.getLogger(_baseLoggerName);

    //call _proxyLogger.setLevel
    setLoggerLevel();
    
    setParentHandler();
    
  }
  
  
  
  /**
   * Logs a message, with an array of object arguments, with source information.
   * @param   level the ICL Level at which this message is being logged.
   * @param   sourceClassName name of class that issued the logging request. 
   * @param   sourceMethod name of method that issued the logging request. 
   * @param   resourceBundleName   name of a ResourceBundle to localize the message format. 
   * @param   msg the string message which needs to be logged.
   * @param   params parameters (targeted at a ResourceBundle) to be used with this message.
   */
  public void log(Level level, String sourceClassName, String sourceMethod,
		String resourceBundleName, String msg, Object[] params){
	  
	  //if log with this Level is not allowed, just return
	  if(!isEnabled(level))
		  return;
	  
	  
	  // Checked on every call because the log directory can disappear between calls; a missing
	  // directory forces the handlers to be rebuilt.
	  boolean ifDirectoryExists = checkIfLogDirectoryExists();
	  
	  if (_proxyLogger == null || _handlerCreated == false || !ifDirectoryExists) {
		  createProxyLogger();
	  }
	  
	  if ( resourceBundleName != null) {
		  //a missing source class name is passed on as null, never as an empty string
		  if ( sourceClassName != null) {
			  // The cast assumes callers pass JDK14Level instances; another Level subclass throws
			  // ClassCastException here.
			  _proxyLogger.logrb(((JDK14Level)level)._proxy, sourceClassName, sourceMethod, resourceBundleName, msg, params);
		  }else {
			  _proxyLogger.logrb(((JDK14Level)level)._proxy, null, sourceMethod, resourceBundleName, msg, params);
		  }
	  }else {
		  //a missing source class name is passed on as null, never as an empty string
		  if ( sourceClassName != null) {
			  _proxyLogger.logp(((JDK14Level)level)._proxy, sourceClassName, sourceMethod, msg, params);
		  }else {
			  _proxyLogger.logp(((JDK14Level)level)._proxy, null, sourceMethod, msg, params);
		  }
	  }
  }


  /**
   * Log a LogRecord object.
   * @param  level  the logging Level under which this LogRecord be logged
   * @param  logRecord  an LogRecord object
   */
  public void log(Level level, LogRecord logRecord) {
	  
	  //if log with this Level is not allowed, just return
	  if(!isEnabled(level))
		  return;
	  
	  boolean ifDirectoryExists = checkIfLogDirectoryExists();
	  
	  if (_proxyLogger == null || _handlerCreated == false || !ifDirectoryExists) {
		  createProxyLogger();
	  }
		  
	  // The level argument only gates the call; the record is logged at its own level.
	  _proxyLogger.log(logRecord);
  }



  /**
   * Get if this logger is enabled to log the requested Level.
   * If this logger is enabled to log a Level, it means the requested Level >= the logging Level of this Logger.
   * @param  levelToCheck  the Level object to check if this JRE Logger is able to log it
   */
  public boolean isEnabled(Level levelToCheck){
    if(levelToCheck == null)
      return false;

    //if no Level has been set for this logger, it enables anything.
    if(_level == null)
      return true;

		int intValueForLevelForThisLogger = -1;
		
		// The proxy logger's own level wins over _level, so a level set directly on the JRE logger
		// is honoured here.
		if (_proxyLogger != null && _proxyLogger.getLevel() != null) {
			intValueForLevelForThisLogger = _proxyLogger.getLevel().intValue();
		}else {
			intValueForLevelForThisLogger = _level.intValue();
		}
		
		// Levels compare by int value, so with a threshold of 900 a record of 1000 passes and one
		// of 800 is dropped.
		if(levelToCheck.intValue() >= intValueForLevelForThisLogger)
			return true;
		else
			return false;
  }


	/**
   * Returns an JRE logger object for this logger which will be used by the users of this client logger to do JRE specific things
   * For JDK 1.4 Logger, it's an Logger
   */
  public Object getJRELogger(){
  	return _proxyLogger;
  }


  /**
   * Returns a boolean to indicate if the given level is one of the logging levels SEVERE, WARNING or CONFIG.
   * @param  levelToCheck  the Level object to check
   */
  public boolean isLoggingLevel(Level levelToCheck){
    if(levelToCheck == null)
      return false;

    java.util.logging.Level inputJSR47Level = ((JDK14Level)levelToCheck)._proxy;
    // SEVERE is tested twice; the accepted set is SEVERE, WARNING and CONFIG only, so INFO and
    // FINE return false.
    if(inputJSR47Level.equals(java.util.logging.Level.SEVERE) ||
       inputJSR47Level.equals(java.util.logging.Level.WARNING) ||
       inputJSR47Level.equals(java.util.logging.Level.SEVERE) ||
       inputJSR47Level.equals(java.util.logging.Level.CONFIG) 
      ){
        return true;
    }else{
      return false;
    }
  }




	/**********************************************************
	 * protected methods
	 **********************************************************/

	protected boolean useXMLFormatter(){
	  if(_useXMLFormatterForJSR47Logging)
	    return true;
	  else
	    return false;
	}

  
	
  /**
   * Based on the level set, set logger level for _proxyLogger.
   * This should get called after _levelString is set or reset (by calling setLogger() by BaseLoggerFactoryFactory). 
   */ 
	protected void setLoggerLevel(){
	  // Only fills _level when unset; a later _levelString change is ignored if _level already
	  // holds a value.
	  if(_level == null){
      _level = JDK14Level.getLevel(_levelString);
	  }
	  if(_proxyLogger != null){
	    _proxyLogger.setLevel(((JDK14Level)_level)._proxy);
	  }
  }
  
  
  /**
   * Hook for setting a parent handler for _proxyLogger; does nothing by default.
   * 
   * This should get called after _baseLoggerName is set by BaseLoggerFactoryFactory.
   */ 
	protected void setParentHandler(){

	}
	
	
  /**
   * Creates a log record for the given level and message, using INFO when no level is given.
   */
	protected LogRecord _createICLLogRecord(Level level, String message){

    if(level == null){
      // A null level falls back to INFO so the record always has a level.
      level = Level.INFO;
    }
        
    JDK14LogRecord logRecord = new JDK14LogRecord(level, message);
    return logRecord;
	}
	



	/**
	 * Get a BaseLogger specific method message based on method trace type.
	 * @param msg message without method tags
	 * @param type method trace type
	 * 
	 * @return message 
	 */
  private String _getTraceModifiedMessage(TraceType type, String msg){
    if(type == null){
      return msg;
    }else{
      if(type == TraceType.ENTER)
        return new StringBuffer("ENTER ==>").append(msg).toString();
      if(type == TraceType.EXIT)
        return new StringBuffer("EXIT  ==>").append(msg).toString();
      if(type == TraceType.NOTE)
        return new StringBuffer("NOTE  ==>").append(msg).toString();
      if(type == TraceType.THROW)
        return new StringBuffer("THROW ==>").append(msg).toString();
      if(type == TraceType.CATCH)
        return new StringBuffer("CATCH ==>").append(msg).toString();
    }
    return msg;
  }

  
  
  /**
   * Based on setting
   * - this method add proper console handler to this logger
   * 
   * Note: In order to logging to file to work properly (as expected by ICL), 
   * 1. Handlers are set only when a logger is instantiated, so if handlers are modified programmatically, it may not have expect result
   * 2. In the middle of the lifecycle of a logger, if _logToFile flag changed, _proxyLogger wouldn't use the right handler accordingly
   *   
   */
   protected void createProxyLogger(){

	  // Recreates the proxy logger if it was never obtained.
	  if(_proxyLogger == null){
		  _proxyLogger = Logger.getLogger(_baseLoggerName);
	  }
	 
	 //This logger may or may not have an associated FileHandler. If it has, it may not belong to this project. If it had,
     //it must be removed as logging can only be targeted at one project.
	 boolean hasProjectSessionFileHandler = false;
	 boolean hasProjectConsoleHandler = false;
	  
	  // Walks existing handlers to keep at most one valid project file handler and detect a
	  // console handler, dropping anything stale or foreign.
	  Handler[] handlers = _proxyLogger.getHandlers();
	  for(int i = 0; i < handlers.length; i++){
		if(handlers[i] instanceof FileHandler){
		   if(handlers[i] instanceof JDK14ProjectSessionFileHandler){
		  	  //This FileHandler could still be a stale ProjectSessionFileHandler - 
		  	  //the underlying project may have been deleted from workbench after last log() call
		  	  //so we need to do one check here
		  	  boolean directoryExits = checkIfLogDirectoryExists();
		  	  // A project handler is kept only while its log directory still exists.
		  	  if(directoryExits){
		  	  	 hasProjectSessionFileHandler = true;
		  		 _projectSessionFileHandler = (FileHandler)handlers[i];
		  	  } else{
		  	  	//in this case, this proxyLogger's ProjectSessionFileHandler must be stale, it's better to remove it for memory
		  	  	//although possibly it was never created an shared previously to find in _itsProjectSessionFileHandlerOrganizer
		  	  	//if it did exist, need to remove it from _itsProjectSessionFileHandlerOrganizer.
		  	  	handlers[i].close();
		  	  	_proxyLogger.removeHandler(handlers[i]);
		  	  	// Unregistering by directory name keeps the organizer from handing the stale
		  	  	// handler to other loggers.
		  	  	_itsProjectSessionFileHandlerOrganizer.removeProjectSessionFileHandler(_logDirectoryName);
		  	  	hasProjectSessionFileHandler = false;
		  	  	_projectSessionFileHandler = null;
		  	  }
		   }else {
				//that's it, remove it
				handlers[i].close();
				_proxyLogger.removeHandler(handlers[i]);
				// Any other FileHandler is closed and removed, since logging targets a single
				// project file.
				_itsProjectSessionFileHandlerOrganizer.removeProjectSessionFileHandler(_logDirectoryName);
				hasProjectSessionFileHandler = false;
				_projectSessionFileHandler = null;
			}
		 }
		 if(handlers[i] instanceof ConsoleHandler){
			 hasProjectConsoleHandler = true;
		 }
		 // Stops scanning once both handlers are found, leaving later handlers untouched.
		 if(hasProjectSessionFileHandler && hasProjectConsoleHandler){
			 //just in case there are multiple FileHandlers existing.
			 break;
		 }
	 }
	  
	  //proxy logger now only have one ConsoleHandler, and one FileHandler created from a project.
	  if(_logToFile){
	    if(!hasProjectSessionFileHandler){
	      String projectName = LoggerImplUtils.getBaseFileNameFromLoggerName(_baseLoggerName);
	      // Trace output to file is enabled only when FINE passes this logger's threshold.
	      boolean isTraceEnableForThisLogger = isEnabled(Level.FINE);
	      boolean useXMLFormatter = useXMLFormatter();
	      createAndAddProjectSessionFileHandler(projectName, isTraceEnableForThisLogger, useXMLFormatter);
	    }
	  }
	  else{
	  	//_proxyLogger use JSR47 logger by default to allow use to configure logging using a JSR47 configuration file. (Note
	  	//when JSR47 logger instantiate a logger, if this logger does not exist in the configuration file, it will inherit its configuration
	  	//from its parent,  until it reach a named parent. In JDK14, the named parent is the root logger, and it is configured at the logger's configuration file)
	    _proxyLogger = Logger.getLogger(_baseLoggerName);
	  }
	  
	  // Parent handlers are switched off only when adding our console handler, so records are not
	  // printed twice through the root console handler.
	  if (!hasProjectConsoleHandler) {
		  _proxyLogger.setUseParentHandlers(false);
		  JDK14ProjectConsoleHandler itsConsoleHandler = new JDK14ProjectConsoleHandler();
		  _proxyLogger.addHandler(itsConsoleHandler);
	  }
	  
	  // Marks handlers as set up so log calls skip this rebuild until the directory check fails.
	  _handlerCreated = true;

  }
  
  
	/**
	 * Create a JDK 1.4 ProjectSessionFileHandler instance and add it to logger as handler.
	 * This method should be called when logger decides to created a FileHandler to log to project specific log files,
	 * which only occurs two scenarios: 1) just after logger instantiation; 2) logger's flag _logToFile is turned to true after instantiation.
	 * Therefore, It's the responsibility of the caller to make sure there is no other FileHandler existing.
	 * 
	 * @param projectName	the project name
	 * @param isTraceEnableForThisLogger	whether this logger has tracing (FINE) enabled
	 * @param useXMLFormatter	whether the file handler should use an XML formatter
	 * 
	 */
	protected void createAndAddProjectSessionFileHandler(String projectName, boolean isTraceEnableForThisLogger, boolean useXMLFormatter){

	 //If there is such an existing instance, we should reuse it instead of creating new one.
	 Object foundProjectSessionFileHandler = _itsProjectSessionFileHandlerOrganizer.findProjectSessionFileHandler(_logDirectoryName);
	 // Reusing the registered handler keeps one open file set per log directory across loggers.
	 if(foundProjectSessionFileHandler != null && foundProjectSessionFileHandler instanceof FileHandler ){
	   _projectSessionFileHandler = (FileHandler)foundProjectSessionFileHandler;
	   _proxyLogger.addHandler(_projectSessionFileHandler);
	   return;
	 }

	  try {
			boolean validLogFileDirectory = validateLogFileLocation();
			// An invalid log directory leaves the logger without a file handler; logging still
			// reaches the console.
			if(!validLogFileDirectory)
			  return;
			
	  	  _projectSessionFileHandler = new JDK14ProjectSessionFileHandler(_logDirectoryName, projectName, isTraceEnableForThisLogger, _maxlog, useXMLFormatter);
	  	  _proxyLogger.addHandler(_projectSessionFileHandler);
	  	  // Registered only after a successful creation, so a failed IOException leaves nothing in
	  	  // the organizer.
	  	  _itsProjectSessionFileHandlerOrganizer.addProjectSessionFileHandler(_logDirectoryName, _projectSessionFileHandler);
		}catch(IOException e){
			System.err.println(new StringBuffer().append("com.ibm.etools.iseries.logging.runtime.JDK14LoggerImpl: Error occurred when create project session file handler for project").append(projectName).append(" due to exception ").append(e).toString());
	  	e.printStackTrace();
		}
	}

	/**
	 * Closes the files of the given session in this logger's project session file handler, if it has one.
	 * The JRE logger instance itself is kept for further use.
	 */
	public void close(String sessionID){
	
		// Only project session handlers know about sessions; other handlers are left alone.
		if(_projectSessionFileHandler != null && _projectSessionFileHandler instanceof JDK14ProjectSessionFileHandler){
		  ((JDK14ProjectSessionFileHandler)_projectSessionFileHandler).closeSessionFiles(sessionID);
	  }
	}

}
