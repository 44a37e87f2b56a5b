package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer;

import java.io.IOException;
import java.util.logging.FileHandler;

/**
 * JDK14LoggerImpl variant whose file handlers are CBE handlers, with the output format taken from
 * the CBE XML setting.
 */
public class CBEJDK14LoggerImpl
	extends JDK14LoggerImpl
{
	/**
	 * Constructor.
	 */
	CBEJDK14LoggerImpl(					String loggerName, 
										ProjectSessionFileHandlerOrganizer itsProjectSessionFileHandlerOrganizer, 
										ClassLoader resourceClassLoader, 
										String propertiesFileName)
	{
		super(loggerName, itsProjectSessionFileHandlerOrganizer, resourceClassLoader, propertiesFileName);
		

	}
	
	//-------------------------------------------------------------------------------
	// P R O T E C T E D   M E T H O D S
	//-------------------------------------------------------------------------------

	protected void setLoggerLevel()
	{
		// The level is resolved from its string once and cached. Without a proxy logger, only the
		// cached value is set.
		if (_level == null)
		{
			_level = JDK14Level.getLevel(_levelString);		    

		}
		if (_proxyLogger != null)
			_proxyLogger.setLevel(((JDK14Level) _level)._proxy);
		
	}

	
	protected boolean useXMLFormatter() 
	{
		// Uses the CBE-specific flag, not the JSR47 one.
		if (_useXMLFormatterForCBELogging)
	    {
	        return true;
	    }
	    else
	    {
	        return false;
	    }


	}

	protected void createAndAddProjectSessionFileHandler(String projectName,
														 boolean isTraceEnableForThisLogger, 
                                                         boolean useXMLFormatter)
	{		
		// Look for a handler for this log directory.
		Object foundProjectSessionFileHandler= _itsProjectSessionFileHandlerOrganizer.findProjectSessionFileHandler(_logDirectoryName);

		if ((foundProjectSessionFileHandler != null) && foundProjectSessionFileHandler instanceof FileHandler)
		{
			//----------------------------------------------------
			// A handler exists, so use it.
			//----------------------------------------------------
			_projectSessionFileHandler= (FileHandler) foundProjectSessionFileHandler;
			_proxyLogger.addHandler(_projectSessionFileHandler);
		}
		else
		{
			// The handler is registered only after it is created and attached, so a failed
			// creation never leaves an entry in the organizer.
			try
			{
				//----------------------------------------------------
				// Validate the log file location.
				//----------------------------------------------------
				boolean validLogFileDirectory= validateLogFileLocation();

				// With an invalid directory the logger gets no file handler and writes nothing to
				// file.
				if (!validLogFileDirectory)
				{
					return;
				}

				//----------------------------------------------------
				// A handler does not exist. Create a new one...
				// 
				// useXMLFormatter specifies whether to use plain text
				// or XML format.
				//----------------------------------------------------
				_projectSessionFileHandler= new CBEJDK14ProjectSessionFileHandler(_logDirectoryName, projectName, isTraceEnableForThisLogger, _maxlog, useXMLFormatter);

				//----------------------------------------------------
				// Add the handler to the JDK Logger.
				//----------------------------------------------------
				_proxyLogger.addHandler(_projectSessionFileHandler);

				//----------------------------------------------------
				// Now, register the handler with the organizer.
				//----------------------------------------------------
				_itsProjectSessionFileHandlerOrganizer.addProjectSessionFileHandler(_logDirectoryName, _projectSessionFileHandler);
			}
			catch (IOException e)
			{
                // The IOException is only printed; the logger carries on without a file handler.
                System.err.println("com.ibm.etools.iseries.logging.runtime.JDK14LoggerImpl: Error occurred when create project session file handler for project" //$NON-NLS-1$
                        + projectName + " due to exception " + e); //$NON-NLS-1$
				e.printStackTrace();
			}
		}
		return;
	}	

}
