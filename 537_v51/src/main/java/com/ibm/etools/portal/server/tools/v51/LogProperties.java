/*
 * Rewrites the portal's log.properties under shared/app/config so its useAppServerLog entry holds
 * the flag set on this object. Call setIsUseAppServerLog before publish, or the default false is
 * written. publish reads the whole file into memory and closes the reader. It then reopens the
 * same path for writing and prints every line back, replacing each line whose trimmed text starts
 * with the key.
 */
package com.ibm.etools.portal.server.tools.v51;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;

/**
 * Modify LogProperties of Portal log.properties
 *
 */

public class LogProperties {

	/**
	 * Value written as "true" or "false" for useAppServerLog by publish.
	 */
	protected boolean isUseAppServerLog=false;
	protected IPath portalLocation = null;
	
	protected final String USE_APPSERVER_LOG="useAppServerLog"; //$NON-NLS-1$
	
	

	/**
	 *Constructor for LogProperties
	 *
	 */
	public LogProperties(IPath portalLocation) {
		this.portalLocation = portalLocation;
	}


	
  	/**
	 * @param isUseAppServerLog true or false.
	 */
	public void setIsUseAppServerLog(boolean isUseAppServerLog) {
		this.isUseAppServerLog = isUseAppServerLog;
	}


	
	/**
	 * publish to file "log.properties"
	 */
	public void publish() throws IOException {
		BufferedReader input = null;

		String[] strings = null;
		PrintWriter output = null;

		Vector lines = new Vector();
	  // All lines are read before the writer opens, because FileWriter truncates the file as soon
	  // as it is created.
	  try {
			// Read from the properties file.
			IPath path = portalLocation.append("shared").append("app")
					.append("config").append("log.properties");
			input =
				new BufferedReader(new InputStreamReader(
						new FileInputStream((path.toString()))));

			String str;
			while ((str = input.readLine()) != null) {
				lines.addElement(str);
			}

		   strings = new String[lines.size()];
		   lines.copyInto(strings);
		   // The reader is closed before the same path is reopened for writing; the finally block
		   // closes it again and ignores any error.
		   if (input != null) {
				try {
					input.close();
				}
				catch (Exception e) {
				}
			}

		    // Write to the properties file.
		    output =
			  new PrintWriter(new BufferedWriter(new FileWriter(path.toString())));

		    for (int i = 0; i < strings.length; i++) {
			   // This is a prefix match, so any key beginning with useAppServerLog also matches,
			   // and every matching line is replaced, not just the first.
			   if (strings[i].trim().startsWith(USE_APPSERVER_LOG)) {
				  // With the flag set to true, a line like "  useAppServerLog = false # note"
				  // becomes "useAppServerLog=true", dropping its whitespace and any trailing text.
				  strings[i] = new StringBuffer(USE_APPSERVER_LOG).append('=').append(String.valueOf(isUseAppServerLog)).toString();
				  
				}
			   output.println(strings[i]);
			}


		    output.flush();

		} catch (IOException e) {
			// The caller gets a new IOException whose message is the original's toString text.
			throw new IOException(e.toString());
		} finally {
			if (input != null) {
				try {
					input.close();
				}
				catch (Exception e) {
				}
			}
			if (output != null) {
				try {
					output.close();
				}
				catch (Exception e) {
				}
			}
		}
	}
}
