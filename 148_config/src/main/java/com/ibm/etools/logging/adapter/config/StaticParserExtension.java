/*
 * Rewrites the converter command that an inherited static-parser wrapper runs before parsing, for
 * three kinds of log source recognized by substrings of the original log path. Each recognized
 * case creates a temporary output file and builds a command line that writes converted records
 * there. It also sets the inherited newFileName and newDirectory fields so the parser reads that
 * file. A path that matches no case gets the converter string back unchanged and leaves those
 * fields alone.
 */
package com.ibm.etools.logging.adapter.config;

import com.ibm.etools.logging.parsers.LogParserConstants;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.config.StaticParserWrapper;

public class StaticParserExtension extends StaticParserWrapper {
	private static final String tempActivityFile = "activity.txt";//$NON-NLS-1$
	private static final String tempWindowsFile = "windows.txt";//$NON-NLS-1$
	/**
	 * Sets the inherited currentPlugin field to this package's plug-in id.
	 */
	public StaticParserExtension(){
			currentPlugin = "com.ibm.etools.logging.adapter.config";//$NON-NLS-1$
	}
	/**
	 * @see org.eclipse.hyades.logging.adapter.config.StaticParserWrapper#modifyConverter(String, String, Hashtable, File)
	 */
	protected String modifyConverter(String converterString, String originalLogPath, Hashtable converterSettingTable, File outputFile)
	{
		File tempFile = null;
		String newConverterString = converterString;
		PrintStream ps;
		String resultTempFile;
		
		// A WAS activity log is converted by the server's bin/showlog script, using was_home and
		// file_path from the settings table.
		if (originalLogPath.indexOf("WAS") != -1 && originalLogPath.indexOf("activity") != -1)
		{
			try {
				tempFile = File.createTempFile("ActivityLogParser", ".tmp");
			}
			catch (Exception e){
				// If no temporary file can be created, falls back to activity.txt next to the
				// output file.
				tempFile = new File(outputFile.getParent() + LogParserConstants.FILE_SEPARATOR + tempActivityFile);
			}
			try{
				tempFile.deleteOnExit();
			}catch(Exception e){}
			// On Windows the command reads "<was_home>\bin\showlog.bat" "<file_path>" "<temp>".
			// Elsewhere it is the same parts joined by spaces, without .bat or quotes.
			resultTempFile = tempFile.getAbsolutePath();
	
			//on Windows the command and its arguments are quoted
			newConverterString = (LogParserConstants.ISWINDOWSOS ? "\"" : "").concat(
			(String)converterSettingTable.get("was_home")).concat(LogParserConstants.FILE_SEPARATOR).concat( 
			"bin").concat(LogParserConstants.FILE_SEPARATOR).concat("showlog").concat( 
			LogParserConstants.ISWINDOWSOS ? ".bat\" \"" : " ").concat( 
			(String)converterSettingTable.get("file_path")).concat(LogParserConstants.ISWINDOWSOS ? "\" \"" : " ").concat(resultTempFile).concat(
			LogParserConstants.ISWINDOWSOS ? "\"" : "");
			newFileName = tempFile.getName();
			newDirectory = tempFile.getParent();
		}
		else if (originalLogPath.indexOf("Windows") != -1 && (originalLogPath.indexOf("application") != -1 || originalLogPath.indexOf("security") != -1 ||
			originalLogPath.indexOf("system") != -1))
		{
			// For Windows application, security or system logs, the path is treated as a directory
			// holding eventlogreader.exe, which receives the log type and the temp file path.
			try
			{
				tempFile = File.createTempFile("WindowsLogParser", ".tmp");
			}
			catch (Exception e)
			{
				tempFile = new File(originalLogPath + LogParserConstants.FILE_SEPARATOR + tempWindowsFile);
			}
			try{
				tempFile.deleteOnExit();
			}catch(Exception e){}
			resultTempFile = tempFile.getAbsolutePath();
			// Security is checked before system, so a path containing both picks security; a path
			// containing neither keeps application.
			String type = "application";//$NON-NLS-1$
			if (originalLogPath.indexOf("security") != -1)//$NON-NLS-1$
				type = "security";//$NON-NLS-1$
			else if (originalLogPath.indexOf("system") != -1)//$NON-NLS-1$
				type = "system";//$NON-NLS-1$
					
			//use quotes
			newConverterString = "\"" + originalLogPath + LogParserConstants.FILE_SEPARATOR + "eventlogreader.exe\" \"" + type +"\" \"" + resultTempFile + "\"";
			newFileName = tempFile.getName();
			newDirectory = tempFile.getParent();
		}
		else if (originalLogPath.indexOf("DB2") != -1 && originalLogPath.indexOf("tool") != -1)
		{
			try
			{
				tempFile = File.createTempFile("DB2_CBE_OUT", ".tmp");
			}
			catch (Exception e)
			{
				// The fallback reuses the windows.txt name inside the original log path.
				tempFile = new File(originalLogPath + LogParserConstants.FILE_SEPARATOR + tempWindowsFile);
			}
			try{
				tempFile.deleteOnExit();
			}catch(Exception e){}
	
	//		<db2_installation_path>/bin/db2diag -cbe <file_path> -o <temp file>
			newConverterString = new StringBuffer("\"")
				.append((String)converterSettingTable.get("db2_installation_path")).append(File.separator).append("bin").append(File.separator).append("db2diag\" -cbe ")
				.append("\"").append((String)converterSettingTable.get("file_path")).append("\" -o  \"").append(tempFile.getAbsolutePath()).append("\"")
				.toString();
			// Off Windows, the quoted command is written to a temporary .sh script, made
			// executable with /usr/bin/chmod, and the script path becomes the converter string. If
			// writing the script fails, the quoted command is returned as is.
			if(!System.getProperty("os.name", null).startsWith("Windows"))
			{
				try
				{
					File shellTempFile = File.createTempFile("DB2ExecShell", ".sh");
					ps = new PrintStream(new FileOutputStream(shellTempFile));
					ps.print(newConverterString);
					ps.close();
					try{
						shellTempFile.deleteOnExit();
					}catch(Exception e){}
					
					try
					{
						Process proc = Runtime.getRuntime().exec(new StringBuffer("/usr/bin/chmod +x ").append(shellTempFile.getAbsolutePath()).toString());
						// Waits for chmod to finish before checking its exit value; any output it
						// produced is then read and discarded. Failures here are ignored, so the
						// script path is still used.
						proc.waitFor();
						if (proc.exitValue() != 0)
							System.out.println(new StringBuffer("Problem while setting the executable permissions")
									.append(" exit value is:").append(proc.exitValue()).toString());
						DataInputStream dis = new DataInputStream(proc.getInputStream());
						if (dis.available() > 0)
						{
							while (dis.read() != -1);
						}
						dis = new DataInputStream(proc.getErrorStream());
						if (dis.available() > 0)
						{
							while (dis.read() != -1);
						}
					}
					catch (Exception e)
					{
					}
					newConverterString = shellTempFile.getAbsolutePath();
				}
				catch (Exception e)
				{
				}
			}
			newFileName = tempFile.getName();
			newDirectory = tempFile.getParent();
		}
		// When no branch matched, this is the unchanged input string.
		return newConverterString;
	}
	
	
}
