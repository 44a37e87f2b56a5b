package com.ibm.etools.iseries.logging.utils.runtime;

import java.io.IOException;
import java.util.logging.Formatter;
import java.util.logging.SimpleFormatter;

import org.eclipse.hyades.logging.java.XmlFormatter;

/**
 * ProjectSessionFileHandler which logs the output in XML format when requested
 * 
 */
public class CBEJDK14ProjectSessionFileHandler
	extends JDK14ProjectSessionFileHandler
{
	/**
	 * Constructor
	 * @param directoryName Directory where log file should be created.
	 * @param projectName Name of the logger/project
	 * @param tracingEnabled True if tracing is enabled for this logger/project, false otherwise.
	 * @param maxLog Maximum number of log files to keep on disk
	 * @param useXMLFormatter if output should be XML format
	 */
	CBEJDK14ProjectSessionFileHandler(String directoryName, String projectName, boolean tracingEnabled, int maxLog, boolean useXMLFormatter)
			throws IOException
	{
		// All arguments are passed through unchanged; only the formatter choice differs from the
		// superclass.
		super(directoryName, projectName, tracingEnabled, maxLog, useXMLFormatter);
	}

	/**
	 * Get a Formatter to be used to format the output.
	 * @return a org.eclipse.hyades.logging.java.XmlFormatter object if the XML format is used,
	 * otherwise a java.util.logging.SimpleFormatter object.
	 */
	protected Formatter getFileFormatter()
	{
	    // CBE logger always prints output in XML format if the useXMLFormatter flag is 
	    // specified as 'true'
		if (_useXMLFormatter)
		{
		    // XML output uses the TPTP XmlFormatter. Otherwise plain text uses the JDK
		    // SimpleFormatter, so the flag decides the whole file's format.
		    return new XmlFormatter();
		}
		else
		{
		    return new SimpleFormatter();
		}
	}
}
