package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;

import java.text.MessageFormat;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;

/**
 * Logger that wraps each message in a Common Base Event record before handing it to the shared
 * project logger.
 */
public class CBEJDK14Logger
	extends JDK14Logger
{

	
	// The internal CommonBaseEvent LogRecord's EventFactoryHome instance.
	static EventFactoryHome _eventFactoryHome = null;


	/**
	 * Initialize the _eventFactoryHome instance to be used.
	 */
	static void initEventFactoryHome()
	{
		try
		{
			// Get the EventFactoryHome to use.
			_eventFactoryHome = EventFactoryContext.getInstance().getEventFactoryHome();
		
			// When the context has no default home, the XML-file-based home is requested by class
			// name.
			if (_eventFactoryHome == null)
			{
				// Fall back to the XML file based event factory home.
				_eventFactoryHome = EventFactoryContext.getInstance().getEventFactoryHome("org.eclipse.hyades.logging.events.cbe.impl.EventXMLFileEventFactoryHomeImpl");
			}
		}
		catch (SecurityException e)
		{
			// Exceptions are caught so class initialization never fails. _eventFactoryHome can
			// then stay null, and the constructor's dereference ends in getLogger's catch, which
			// returns null.
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	

	/**
	 * static initializer. Initialize the _eventFactoryHome instance for use in this process.
	 */
	static
	{
		// Runs once per loaded class, so every instance shares one home.
		initEventFactoryHome();
	}
	
	private EventFactory _eventFactory = null;
	
	/**
	 * Constructor for CBEJDK14Logger
	 * 
	 * @param itsProjectLogger
	 * @param extension
	 */
	CBEJDK14Logger(CBEJDK14LoggerImpl itsProjectLogger, String extension)
	{
		super(itsProjectLogger, extension);
		String projectLoggerName = itsProjectLogger.getName();
		// One event factory per project logger name.
		_eventFactory = _eventFactoryHome.getEventFactory(projectLoggerName);

	}
	
	//-------------------------------------------------------------------------------
	// P U B L I C   M E T H O D S
	//-------------------------------------------------------------------------------

	/**
	 * Log a message.
	 * @param level The type of message for logging
	 * @param sourceClassName the name of the class doing the logging
	 * @param sourceMethod the name of the method doing the logging
	 * @param resourceBundleName Any resource bundle to use for localizing the message
	 * @param message  The message to log
	 * @param params Any parameters to substitute into the message
	 */
	public void log(Level level,
					String sourceClassName,
					String sourceMethod,
					String resourceBundleName, 
					String message, 
					Object[] params)
	{

		try
		{
			// Checked first so that a disabled level costs no formatting or event creation.
			if (!isEnabled(level))
				return;

			// If there's a resource bundle, attempt to localize the message.
			String localizedMessage = message;
			// MessageFormat runs only without a bundle, with non-empty params, and when the
			// message contains "{0". Otherwise the text is logged verbatim, so braces in plain
			// messages are left alone.
			if (resourceBundleName != null)
			{
			    localizedMessage = _itsProjectLogger.localizeMessage(resourceBundleName, message, params);
			} 
			else if (params != null && params.length != 0 && message.indexOf("{0") >= 0) {	//$NON-NLS-1$
				// Otherwise perform formatting.
				localizedMessage = MessageFormat.format(message, params);
			}

			// create a ICL
			LogRecord thisCBERecord = _createICLLogRecord(level, localizedMessage);

			if (sourceClassName != null)
			{
				thisCBERecord.setSourceClassName(sourceClassName);
			}
			if (sourceMethod != null)
			{
				thisCBERecord.setSourceMethodName(sourceMethod);
			}

			// set sessionID
			Object[] newParams = new String[1];
			// The caller's params are already merged into the text, so the record's parameters
			// carry only the session ID, or "NO_SESSION" when it is blank.
			if (_sessionID != null && _sessionID.trim().length() != 0) {
				newParams[0] = _sessionID;
			} else {
				newParams[0] = "NO_SESSION";
			}
			thisCBERecord.setParameters(newParams);

			// Finally, call to the delegate.
			_itsProjectLogger.log(level, thisCBERecord);
		}
		catch (Throwable t)
		{
			// No error reaches the caller; a logging failure never interrupts the code doing the
			// logging.
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}

	}

	protected LogRecord _createICLLogRecord(Level level, String message) 
	{
		// A null level is logged as INFO.
		if(level == null)
		{
			level = Level.INFO;
		}

		// create a cbe LogRecord 
		LogRecord logRecord= null;

		// create cbe from the _eventFactory
		CommonBaseEvent cbe= _eventFactory.createCommonBaseEvent();

		// The level is cast to JDK14Level, so only levels from that class can be used. If anything
		// here throws, null is returned.
		try
		{
			cbe.setMsg(message);
			cbe.complete();

			// create the log record from the cbe
			logRecord= new CommonBaseEventLogRecord(cbe, ((JDK14Level)level)._proxy);
			logRecord.setMessage(message);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return logRecord;

	}
}
