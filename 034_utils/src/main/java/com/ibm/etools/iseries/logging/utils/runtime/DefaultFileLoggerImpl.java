package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.impl.BaseLogger;
import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer;

import java.io.PrintStream;
import java.security.AccessController;
import java.text.MessageFormat;
import java.util.Date;

import java.security.PrivilegedAction;

/**
 *
 * DefaultFileLoggerImpl is a project logger that writes to the console and to project session files.
 * 
 */
public class DefaultFileLoggerImpl extends BaseLogger {

	/**
	 * The logging level, CONFIG unless configured otherwise.
	 */
	private Level _level = DefaultFileLevel.CONFIG; 
	
	/**
	 * A DefaultFileProjectSessionFileHandler instance
	 */
	private DefaultFileProjectSessionFileHandler _projectSessionFileHandler = null;
	
	/**
	 * A PrintStream instance
	 */
	private PrintStream _projectConsoleHandler = null;
	
	/**
	 * A ProjectSessionFileHandlerOrganizer instance
	 */
	private ProjectSessionFileHandlerOrganizer _itsProjectSessionFileHandlerOrganizer = null;
	
	/**
	 * Format string containing a date and time.
	 */
	private static final String format = "{0,date} {0,time}";
	
	/**
	 * MessageFormat formatter.
	 */
	private MessageFormat formatter = null;
	
	/**
	 * A string having line separator.
	 */
	private String lineSeparator = (String) AccessController.doPrivileged(
    	      (PrivilegedAction<String>) () -> System.getProperty("line.separator"));
	
	/**
	 * Initializes a project logger that was created for the first time. Sets the level from the configured
	 * level string, if any, and uses System.out as the console handler.
	 * @param Arg_loggerName name of the project logger
	 * @param Arg_projectFileHandlerOrganizer ProjectSessionFileHandlerOrganizer that keeps the session file handlers
	 * @param Arg_classLoader ClassLoader used to load resources
	 * @param Arg_propertiesFileName name of the properties file
	 */
	DefaultFileLoggerImpl(String Arg_loggerName,
				ProjectSessionFileHandlerOrganizer Arg_projectFileHandlerOrganizer,
				ClassLoader Arg_classLoader,
				String Arg_propertiesFileName)
	{
		// _levelString is read only after super(...) has run. Null keeps CONFIG, and an unknown
		// name also yields CONFIG.
		super(Arg_loggerName, Arg_classLoader, Arg_propertiesFileName);
		this._itsProjectSessionFileHandlerOrganizer = Arg_projectFileHandlerOrganizer;
		if (_levelString != null)
			_level = DefaultFileLevel.getLevel(_levelString);
		
		// Every enabled message goes to System.out as well as to any session file.
		_projectConsoleHandler = System.out;
	}

	/**
	 * Log a message, specifying source class, method, and resource bundle name with an array of arguments.
	 * @param Arg_level One of the message level identifiers, e.g., SEVERE
	 * @param Arg_sourceClass name of class that issued the logging request
	 * @param Arg_sourceMethod name of method that issued the logging request
	 * @param Arg_resourceBundleName name of ResourceBundle to localize the message.
	 * @param Arg_sessionID The session ID used to identify logger. 
	 * @param Arg_msg message string. 
	 * @param Arg_params Array of parameters to the message.
	 */
	public void log(Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_resourceBundleName, String Arg_sessionID, String Arg_msg, Object[] Arg_params) {
		// The level check comes first, so disabled messages never cause a handler or file to be
		// created.
		if (!isEnabled(Arg_level)) 
			return;
		if (_logToFile) {
			// The file handler is created lazily, on the first enabled log call.
			if (_projectSessionFileHandler == null) {
				createAndAddProjectSessionFileHandler();
			} else if (!checkIfLogDirectoryExists()) {
				// the log directory is gone; replace the handler
				_projectSessionFileHandler.close();
				// Deregistering removes the closed handler from the shared map so
				// findProjectSessionFileHandler no longer returns it.
				_itsProjectSessionFileHandlerOrganizer.removeProjectSessionFileHandler(_logDirectoryName);
				createAndAddProjectSessionFileHandler();
			}		  
		}
		  
		String message =  formatLogMessageString(Arg_level, Arg_sourceClass, Arg_sourceMethod, Arg_resourceBundleName, Arg_msg, Arg_params);
		  
		if (_projectConsoleHandler != null) 
			_projectConsoleHandler.println(message);
		if (_projectSessionFileHandler != null) 
		   _projectSessionFileHandler.publish(Arg_level, message, Arg_sessionID);		   
	}
	
	/**
	 * Determines if a message Level is loggable on the default File Logging Level.
	 * @param Arg_level The message level identifiers that is being checked for logging.
	 * @return True if the message is to be stored; False otherwise. 
	 */	
	public boolean isEnabled(Level Arg_level) {
		// A null level is never logged. Otherwise the configured level decides; on CONFIG, INFO
		// passes and FINE does not.
		if (Arg_level == null)
			return false;
		return _level.isLoggable(Arg_level);	
	}
	
	/**
	 * Formats the log message into a String to output. Only the important attributes message are displayed.
	 * @param Arg_level	level of the message issued. 
	 * @param Arg_sourceClass name of class that invoked the logging request. 
	 * @param Arg_sourceMethod name of method that invoked the logging request.
	 * @param Arg_resourceBundleName name of resource bundle used for the logging request.
	 * @param Arg_inputMsg input_msg message for the logging request.
	 * @param Arg_params parameters for the logging message.
	 * @return A String containing all issued and formatted input.
	 */
	private String formatLogMessageString(Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_resourceBundleName, String Arg_inputMsg, Object[] Arg_params)
	{
		// Builds "<date> <time> <class> <method>", a line separator, then "<LEVEL>: <message>".
		// The date and time use MessageFormat's default styles for the default locale.
		Date date = new java.util.Date();
		Object[] args = new Object[1];
		StringBuffer sb = new StringBuffer();
		date.setTime(System.currentTimeMillis());
		args[0] = date;
		StringBuffer tempText = new StringBuffer();
		// Created on first use and then reused for every later message.
		if (formatter == null) 
			formatter = new MessageFormat(format);						
		formatter.format(args, tempText, null);
		sb.append(tempText.toString());
		sb.append(" ");

		// A null source class falls back to this project logger's name.
		if (Arg_sourceClass != null) 
			sb.append(Arg_sourceClass);
		else 
			sb.append(_baseLoggerName);
		
		// A null method name is omitted together with its leading space.
		if (Arg_sourceMethod != null) {
			sb.append(" ");
			sb.append(Arg_sourceMethod);
		} 
		sb.append(lineSeparator);
		String message = localizeMessage(Arg_resourceBundleName, Arg_inputMsg, Arg_params);
		sb.append(Arg_level.toString());
		sb.append(": ");
		sb.append(message);		
		return sb.toString();
	}

	/**
	 * Closes the session files of the given session in the Project Session File Handler.
	 * @param Arg_sessionID The session ID used to identify the logger.
	 */
	public void close(String Arg_sessionID)	{
		// Closes only the given session's files; the handler stays open for other sessions.
		if (_projectSessionFileHandler != null)
			_projectSessionFileHandler.closeSessionFiles(Arg_sessionID);
  	}
		
	/**
	 * Prints the message to the system console and the session file, without checking the level. 
	 * @param Arg_level Level of the message.
	 * @param Arg_msg String message.
	 * @param Arg_sessionID The session id that is associated with the logger and logs.
	 * @param Arg_thrown Throwable related to the message; it is not written.
	 */
	public void writeTraceMessage(Level Arg_level, String Arg_msg, String Arg_sessionID, Object Arg_thrown) {
		// No level check and no handler creation happen here. Callers must check the level first,
		// and until a log call has created the handler, traces reach only the console.
		if (_projectConsoleHandler != null) 
			_projectConsoleHandler.println(Arg_msg);
		if (_projectSessionFileHandler != null) 
		   _projectSessionFileHandler.publish(Arg_level, Arg_msg, Arg_sessionID);
	}
	
	/**
	 * Creates the instance of the project session file handler, or reuses the one
	 * already registered for the log directory. Does nothing if the log file location is invalid.
	 */
	private void createAndAddProjectSessionFileHandler() {
		if (_logToFile) {
			boolean validLocation = validateLogFileLocation();
			if (validLocation) {  
				// Another project logger may already have registered a handler for this directory;
				// reusing it keeps one handler per directory.
				Object foundProjectSessionFileHandler = _itsProjectSessionFileHandlerOrganizer.findProjectSessionFileHandler(_logDirectoryName);
				if (foundProjectSessionFileHandler != null) {
					// A registered object of another type is ignored; a new handler is then
					// created and replaces it in the map.
					if (foundProjectSessionFileHandler instanceof DefaultFileProjectSessionFileHandler)
						_projectSessionFileHandler = (DefaultFileProjectSessionFileHandler)foundProjectSessionFileHandler;
				}
				if (_projectSessionFileHandler == null) {
					String projectName = LoggerImplUtils.getBaseFileNameFromLoggerName(_baseLoggerName);
					// The trace flag is fixed when the handler is created, by whichever logger
					// creates it, and applies to every logger sharing the handler.
					boolean isTraceEnableForThisLogger = isEnabled(Level.FINE); 
					try {
						_projectSessionFileHandler = new DefaultFileProjectSessionFileHandler(_logDirectoryName, projectName, isTraceEnableForThisLogger,  _maxlog);
						_itsProjectSessionFileHandlerOrganizer.addProjectSessionFileHandler(_logDirectoryName, _projectSessionFileHandler);
					} catch(Exception e) {
						// On failure the handler stays null. Messages still reach the console, and
						// the next enabled log call tries again.
						e.printStackTrace();
					}
				}
			}
		}
	}
}
