package com.ibm.etools.logging.adapter.config;

import com.ibm.etools.logging.parsers.LogParserConstants;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.config.StaticParserWrapper;

/**
 * Extension to STATIC Log configurations.  This extension handles any task that is OS dependent.
 */
public class StaticParserExtension extends StaticParserWrapper {

	/* Fallback names for the temporary output file when a temp file cannot be created. */
	private final static String tempActivityFile = "activity.txt";
	/**
	 * Also used as the fallback name for DB2 tool output.
	 */
	private final static String tempWindowsFile  = "windows.txt";

	/**
	 * Default Constructor
	 */
	public StaticParserExtension()
	{
		super();
		// Set after super() so that it replaces any value the superclass constructor assigned.
		currentPlugin = "com.ibm.etools.logging.adapter.config";
	}
	
	/*
	 * This is where we will modify the default converter contained in the plugin.xml
	 * to accomodate OS-based discrepencies in commands to be executed.
	 * 
	 * The WebSphere activity log, the Windows event logs and the DB2 tool log get a converter
	 * that writes its output to a new temporary file, which then becomes the file to parse.
	 */
	protected String modifyConverter( String converter , String configFileDirectory , Hashtable table , File logfile )
	{
		// Unchanged unless one of the cases below applies.
		String newConverter = converter ;
		
		// Plain substring tests on the path, so the first matching branch wins when a directory
		// name contains several keywords.
		if ( (configFileDirectory.indexOf("WAS") >= 0) && (configFileDirectory.indexOf("activity") >= 0) )
		{
			File tempFile;
			
			// Create a new temporary file for the activity log output to be directed to.
			try
			{
				// The fallback file is shared by every run in that directory instead of being
				// unique.
				tempFile = File.createTempFile("ActivityLogParser", ".tmp");
			}
			catch ( Exception e )
			{
				// This fallback sits beside the input log, while the other two fallbacks sit in
				// the config directory.
				tempFile = new File( logfile.getParent() + LogParserConstants.FILE_SEPARATOR + tempActivityFile );
			}

			// Make sure File is deleted upon exit.
			try
			{
				// Failures are ignored; the file may then outlive the JVM.
				tempFile.deleteOnExit();
			}
			catch ( Exception e ) {}
			
			// Save absolute path so that we can pass in the command to write to this file later on.
			String tempFileName = tempFile.getAbsolutePath();
			
			// Generate replacement of WebSphere Activity Log
			newConverter = (LogParserConstants.ISWINDOWSOS ? "\"" : "")
						   .concat( (String) table.get("was_home") )	// WAS_HOME
						   .concat( LogParserConstants.FILE_SEPARATOR )
						   .concat( "bin" ).concat( LogParserConstants.FILE_SEPARATOR )
						   .concat( "showlog" ).concat( (LogParserConstants.ISWINDOWSOS ? ".bat\" \"" : " ") )
						   .concat( (String) table.get("file_path") )	// INPUT FILE PATH 
						   .concat( (LogParserConstants.ISWINDOWSOS ? "\" \"" : " ") )
						   .concat( tempFileName ) 						// OUTPUT FILE PATH
						   .concat( (LogParserConstants.ISWINDOWSOS ? "\"" : "") );
			
			// Set both name and directory of the new file to parse.
			newFileName = tempFile.getName();
			// The parser then reads the converter output instead of the original log.
			newDirectory = tempFile.getParent();
		}
		// Windows Event Logs: application, security or system.
		else if ( (configFileDirectory.indexOf("Windows") >= 0) && ( (configFileDirectory.indexOf("application") >= 0) ||
																	 (configFileDirectory.indexOf("security") >= 0) 	||
																	 (configFileDirectory.indexOf("system") >= 0) ))
		{
			File tempFile;
			
			// Create a new temporary file for the event log output to be directed to.
			try
			{
				tempFile = File.createTempFile("WindowsLogParser", ".tmp");
			}
			catch ( Exception e )
			{
				tempFile = new File( configFileDirectory + LogParserConstants.FILE_SEPARATOR + tempWindowsFile );
			}
					
			// Make sure File is deleted upon exit.
			try
			{
				tempFile.deleteOnExit();
			}
			catch ( Exception e ) {}
			
			// Determine which event log is to be read.
			String windowsEventLog = "application";
			
			// When the path names more than one log, security takes precedence over system, and
			// application is the default.
			if ( configFileDirectory.indexOf("security") >= 0 )
			{
				windowsEventLog = "security";
			}
			else if ( configFileDirectory.indexOf("system") >= 0 )
			{
				windowsEventLog = "system";
			}
			
			// Quoted on every platform, because this branch starts a Windows executable.
			newConverter = "\"".concat( configFileDirectory ).concat( LogParserConstants.FILE_SEPARATOR )
					   .concat( "eventlogreader.exe\" \"" )
					   .concat( windowsEventLog )	// The WINDOWS LOG TYPE
					   .concat( "\" \"" )
					   .concat( tempFile.getAbsolutePath() )	// The OUTPUT FILE PATH
					   .concat( "\"" );
			
			newFileName = tempFile.getName();
			newDirectory = tempFile.getParent();
		}
		else if ( (configFileDirectory.indexOf("DB2") >= 0) && (configFileDirectory.indexOf("tool") >= 0) )
		{
			File tempFile;
			
			try
			{
				tempFile = File.createTempFile("DB2_CBE_OUT", ".tmp");
			}
			catch ( Exception e )
			{
				tempFile = new File( configFileDirectory + LogParserConstants.FILE_SEPARATOR + tempWindowsFile );
			}
					
			// Make sure File is deleted upon exit.
			try
			{
				tempFile.deleteOnExit();
			}
			catch ( Exception e ) {}
			
			// Both values are read from the table; a missing key is concatenated as "null".
			String db2InstallationPath = (String)table.get("db2_installation_path");
			String db2InputPath = (String)table.get("file_path");
			
			newConverter = new StringBuffer( "\"" )
							.append( db2InstallationPath ).append(File.separator)
							.append("bin").append(File.separator)
							.append("db2diag\" -cbe ")
							.append("\"").append( db2InputPath ).append("\" -o ")
							.append(" \"").append( tempFile.getAbsolutePath() ).append( "\"" ).toString();
			
			
			//On non-Windows platforms the db2diag command is written to a
			//shell script, the script is made executable and its path
			//becomes the converter.
			String platform = System.getProperty("os.name", null);
			
			// Throws NullPointerException when "os.name" is not set, because the default passed is
			// null.
			if (!platform.startsWith("Windows")) {
				try {
					// The command goes into a script so each argument can be single-quoted for the
					// shell and not split on spaces.
					File tempShFile = File.createTempFile("DB2ExecShell", ".sh");
					PrintStream out = new PrintStream(new FileOutputStream(tempShFile));
					out.print(new StringBuffer()
							.append(quoteForShell(new StringBuffer().append(db2InstallationPath).append(File.separator)
									.append("bin").append(File.separator).append("db2diag").toString()))
							.append(" -cbe ")
							.append(quoteForShell(db2InputPath))
							.append(" -o  ")
							.append(quoteForShell(tempFile.getAbsolutePath())).toString());
					out.close();
					
					// Make sure File is deleted upon exit.
					try {
						tempShFile.deleteOnExit();
					} catch (Exception e) {
						//Not much that we can do
					}
					
					try {
						// The chmod path is fixed; if it fails, the error is only printed and the
						// script path is still used as the converter.
						Process p = Runtime.getRuntime().exec(new String[] { "/usr/bin/chmod", "+x", tempShFile.getAbsolutePath() });
						int execResult = p.waitFor();
						if (execResult != 0)
							System.out.println(new StringBuffer()
									.append("Problem while setting the executable permissions exit value is:")
									.append(p.exitValue()).toString());
						
						//read from the data streams to prevent the process from hanging
						DataInputStream ds = new DataInputStream(p.getInputStream());
						// Drains only output that is already available; output arriving later is
						// not read.
						if (ds.available() > 0) {
							while (ds.read() != -1);
						}

						ds = new DataInputStream(p.getErrorStream());
						if (ds.available() > 0) {
							while (ds.read() != -1);
						}
						
					} catch (Exception e) {
						//should not be here
					}
					
					// Reached only when writing the script succeeded; otherwise the quoted db2diag
					// command built above stays the converter.
					newConverter = tempShFile.getAbsolutePath();
					
				} catch (Exception e) {
					//should not be here;
				}
			}
			
			// On every platform the parser reads the db2diag output file, not the script.
			newFileName = tempFile.getName();
			newDirectory = tempFile.getParent();
		}
		
		return newConverter;
	}
	
	/*
	 * Wraps a value in single quotes for a POSIX shell script, so that the
	 * shell takes it as one literal word.
	 */
	private static String quoteForShell(String value)
	{
		// A null value becomes the literal word "null".
		String text = String.valueOf(value);
		StringBuffer quoted = new StringBuffer("'");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\'') {
				// A quote inside a single-quoted word must close the quote, add an escaped quote
				// and reopen it; for example a'b becomes 'a'\''b'.
				quoted.append("'\\''");
			} else {
				quoted.append(c);
			}
		}
		return quoted.append('\'').toString();
	}
}
