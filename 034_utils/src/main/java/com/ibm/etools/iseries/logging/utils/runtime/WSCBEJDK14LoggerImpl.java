package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer;

import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * Logger implementation that attaches one shared session file handler per log directory and an
 * optional console handler to a java.util.logging logger.
 */
public class WSCBEJDK14LoggerImpl extends JDK14LoggerImpl {

	

	WSCBEJDK14LoggerImpl(String loggerName,ProjectSessionFileHandlerOrganizer itsProjectSessionFileHandlerOrganizer,ClassLoader resourceClassLoader, String propertiesFileName) {
		super(loggerName, itsProjectSessionFileHandlerOrganizer, resourceClassLoader, propertiesFileName);
		// The level string takes effect only when the administered level may be overridden.
		if (_levelString != null) {
			if (_overrideAdminLevelSetting) {
				_level = JDK14Level.getLevel(_levelString);
			}
		}
	}

	protected void createProxyLogger() {
		if (_logToFile || _logToConsoleSpecified) {
			if (_proxyLogger == null) {
				_proxyLogger = Logger.getLogger(_baseLoggerName);
			}

			Handler[] handlers = _proxyLogger.getHandlers();

			// Check if our handler is already set. If it is then good! else create it.
			boolean hasProjectSessionFileHandler = false;
			boolean hasProjectConsoleHandler = false;

			// The loop stops early only once both a session file handler and a console handler
			// have been found.
			for (int i = 0; i < handlers.length; i++) {
				if (handlers[i] instanceof FileHandler) {
					if (handlers[i] instanceof JDK14ProjectSessionFileHandler) {
						// An existing session handler is reused only while its log directory still
						// exists; otherwise it is closed, detached and dropped from the organizer
						// so a new one can be created below.
						if (checkIfLogDirectoryExists())
						{
							hasProjectSessionFileHandler = true;
							_projectSessionFileHandler = (FileHandler) handlers[i];
						}else
						{
							handlers[i].close();
							_proxyLogger.removeHandler(handlers[i]);
							_itsProjectSessionFileHandlerOrganizer.removeProjectSessionFileHandler(_logDirectoryName);
							hasProjectSessionFileHandler = false;
							_projectSessionFileHandler = null;
						}
					} else {
						//Other file handler: close it so that a new ProjectSessionFileHandler gets added.
						handlers[i].close();
						_proxyLogger.removeHandler(handlers[i]);
						_itsProjectSessionFileHandlerOrganizer.removeProjectSessionFileHandler(_logDirectoryName);
						hasProjectSessionFileHandler = false;
						_projectSessionFileHandler = null;
					}
				} // end if file handler
				if (handlers[i] instanceof ConsoleHandler) {
					hasProjectConsoleHandler = true;
				}
				if (hasProjectSessionFileHandler && hasProjectConsoleHandler)
					break;
			}

			// File logging is only attached when no usable session handler survived the scan
			// above.
			if (_logToFile && !hasProjectSessionFileHandler) { // session file handler not found - create and log
				String projectName = LoggerImplUtils.getBaseFileNameFromLoggerName(_baseLoggerName);
				boolean isTraceEnableForThisLogger = isEnabled(Level.FINE);

				boolean useXMLFormatter = useXMLFormatter();

				createAndAddProjectSessionFileHandler(projectName, isTraceEnableForThisLogger, useXMLFormatter); // Create
				// log
				// file
				// handler
				// and
				// add
				// to
				// logger.
			} // if create files
			
			// Any ConsoleHandler found counts, so a console handler already on the logger prevents
			// a second one.
			if (_logToConsoleSpecified && !hasProjectConsoleHandler) {
				JDK14ProjectConsoleHandler itsConsoleHandler = new JDK14ProjectConsoleHandler();
				_proxyLogger.addHandler(itsConsoleHandler);
			}
		} else {
			if (_proxyLogger == null)
				_proxyLogger = Logger.getLogger(_baseLoggerName);
		}
		// Set on both branches, even when no handler was added.
		_handlerCreated = true;
	}

	
	protected boolean useXMLFormatter()
	{
		if (_useXMLFormatterForCBELogging) {
			return true;
		}
		return false;
	}
		

	// If the administered level may be overridden, let the superclass set the level.
	// Otherwise take the level from the proxy logger, if it has one.
	protected void setLoggerLevel() {
		if (_overrideAdminLevelSetting) {
			super.setLoggerLevel();
		} else {
			if (_proxyLogger != null) {
				if (_proxyLogger.getLevel() != null) {
					java.util.logging.Level loggerLevel = _proxyLogger.getLevel();
					// The logger's own level is mapped through its string name; a null level
					// leaves _level unchanged.
					_level = JDK14Level.getLevel(loggerLevel.toString());
				}
			}
		}
	}

	// Ensure that only if useParentHandler is set to true we use the Parenthandlers associated with the logger.
	// Else the parent handlers are disabled.
	protected void setParentHandler() {
		if (_proxyLogger != null) {

			if (!_useParentHandler) {
				_proxyLogger.setUseParentHandlers(false);
			}

		}

	}
	protected void createAndAddProjectSessionFileHandler(String projectName, boolean isTraceEnableForThisLogger,boolean useXMLFormatter) {

		// Loggers sharing a log directory share one handler through the organizer, so one session
		// file serves them all.
		Object foundProjectSessionFileHandler = _itsProjectSessionFileHandlerOrganizer.findProjectSessionFileHandler(_logDirectoryName);

		if (foundProjectSessionFileHandler != null && foundProjectSessionFileHandler instanceof FileHandler) {
			_projectSessionFileHandler = (FileHandler) foundProjectSessionFileHandler;
			// Add the handler to the logger.
			_proxyLogger.addHandler(_projectSessionFileHandler);
			return;
		}
		try {
			// Before creating the file handler check if the log directory
			// exists.
			boolean validLogFileDirectory = validateLogFileLocation();
			// If directory location is not valid return.
			if (!validLogFileDirectory) {
				// No handler is created or registered when the directory is invalid.
				return;
			}
			_projectSessionFileHandler = new WSCBEJDK14ProjectSessionFileHandler(_logDirectoryName, projectName, isTraceEnableForThisLogger, _maxlog, useXMLFormatter);
			_proxyLogger.addHandler(_projectSessionFileHandler);

			// Registered only after a successful creation, so later loggers for this directory
			// reuse it.
			_itsProjectSessionFileHandlerOrganizer.addProjectSessionFileHandler(_logDirectoryName, _projectSessionFileHandler);
		} catch (IOException e) {
			System.err.println("com.ibm.etools.iseries.logging.runtime.JDK14LoggerImpl: Error occurred when create project session file handler for project" + projectName + " due to exception " + e);
			e.printStackTrace();
		}
	}
	

}
