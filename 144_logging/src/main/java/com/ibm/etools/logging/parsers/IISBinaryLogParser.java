package com.ibm.etools.logging.parsers;

import java.io.File;
import java.util.Hashtable;

import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Converts an IIS binary log to a W3C text log with an external LogParser.exe, then parses that
 * text through the inherited W3C parser.
 */
public class IISBinaryLogParser extends IISLogParser {
	private String iislogparser_home = null; // path to the Log Parser installation home
	private String iisLogPath = null; // path of the IIS log file to parse
	private File iisLogFile; // IIS binary log file to transform
	private File tempFile; // temporary W3C log file to feed to IISLogParser
	
	public void setConfiguration(Hashtable hashExtension) throws LogParserException {
		super.setConfiguration(hashExtension);
		logMessageType("W3C Extended Log File Format");
		try {
			// The installation home may be absent here; it is checked in preParse, not in this
			// method.
			iislogparser_home = (String) hashExtension.get("iislogparser_home"); //$NON-NLS-1$
		}
		catch (Throwable exception) {
			throw new LogParserException(LogParserUtilities.getResourceString("IISLOGPARSER_HOME_ERROR_")); //$NON-NLS-1$
		}
		try {
			iisLogPath = ((String) hashExtension.get("file_path")).trim(); //$NON-NLS-1$
		}
		catch (Throwable exception) {
			throw new LogParserException(LogParserUtilities.getResourceString("LOG_FILE_ERROR_")); //$NON-NLS-1$
		}
		if (iisLogPath == null || iisLogPath.length() == 0) {
			throw new LogParserException(LogParserUtilities.getResourceString("LOG_FILE_ERROR_")); //$NON-NLS-1$
		}
	}
	
	public void preParse() throws LogParserException {
		super.preParse();
	
		// Validate the pathname to the Log Parser installation home
		if (iislogparser_home == null || iislogparser_home.trim().length() == 0) {
			throw new LogParserException(LogParserUtilities.getResourceString("IISLOGPARSER_HOME_ERROR_")); //$NON-NLS-1$
		}
		// Trimmed before the directory check so surrounding blanks in the configuration do not
		// cause it to fail.
		iislogparser_home = iislogparser_home.trim();
		if (!new File(iislogparser_home).isDirectory()) {
			throw new LogParserException(LogParserUtilities.getResourceString("INVALID_IISLOGPARSER_HOME_ERROR_", iislogparser_home)); //$NON-NLS-1$
		}
		
		// Validate the IIS log file to parse.
		if (iisLogPath == null || iisLogPath.trim().length() == 0) {
			throw new LogParserException(LogParserUtilities.getResourceString("LOG_FILE_ERROR_")); //$NON-NLS-1$
		}
		
		iisLogPath = iisLogPath.trim();
		iisLogFile = new File(iisLogPath);
		if (!iisLogFile.isFile()) {
			throw new LogParserException(LogParserUtilities.getResourceString("INVALID_LOG_FILE_ERROR_", iisLogPath)); //$NON-NLS-1$
		} 
		
		// Create the temporary W3C log file to feed to IISLogParser
		try {
			// The temporary file is removed only when the JVM exits, so each run in a long-lived
			// JVM keeps its file until exit.
			tempFile = File.createTempFile("IISLogParser", ".log"); //$NON-NLS-1$ //$NON-NLS-2$
			tempFile.deleteOnExit();
		} 
		catch (Exception exception) {
			throw new LogParserException(LogParserUtilities.getResourceString("TEMP_FILE_ERROR_")); //$NON-NLS-1$
		}
		
		// Build the Log Parser command converting the binary log to W3C format
		String[] iislogCommand = new String[6];
		// The backslash separator means the command only works with a Windows path layout.
		iislogCommand[0] = new StringBuffer().append(iislogparser_home).append("\\LogParser.exe").toString(); //$NON-NLS-1$
		iislogCommand[1] = "-c"; //$NON-NLS-1$
		iislogCommand[2] = "-i:BIN"; //$NON-NLS-1$
		iislogCommand[3] = "-o:W3C"; //$NON-NLS-1$
		iislogCommand[4] = iisLogFile.getAbsolutePath();
		iislogCommand[5] = tempFile.getAbsolutePath(); 
		
		// The parent reads the converted temporary file, not the binary log named in file_path.
		setFilename(tempFile.getAbsolutePath());
		setConverterCommand(iislogCommand);
	}
}
