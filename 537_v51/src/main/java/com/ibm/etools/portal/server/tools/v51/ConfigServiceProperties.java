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
 * Modify properties file of Portal configuration
 *
 */

public class ConfigServiceProperties {
	protected IPath portalLocation = null;

	protected final String HOST_NAME = "host.name"; //$NON-NLS-1$
	protected final String HOST_PORT_HTTP = "host.port.http"; //$NON-NLS-1$
	protected final String HOST_PORT_HTTPS = "host.port.https"; //$NON-NLS-1$
	protected final String WAS_HOME = "was.home"; //$NON-NLS-1$
	protected final String WAS_SECURITY_ENABLED = "was.security.enabled"; //$NON-NLS-1$

	protected String hostName = null;
	protected String hostPortHttp = null;

	/**
	 * @param portalLocation
	 */
	public ConfigServiceProperties(IPath portalLocation) {
		this.portalLocation = portalLocation;
	}

	/**
	 * @param name
	 *            The hostName to set.
	 */
	public void setHostName(String name) {
		hostName = name;
	}

	/**
	 * @param port
	 *            The hostPortHttp to set.
	 */
	public void setHostPortHttp(String port) {
		hostPortHttp = port;
	}

	/**
	 * @return String - value for "was.home" in ConfigService.properties
	 */
	public String getWasHome() {
		return loadProperty(WAS_HOME);
	}
	
	
	/**
	 * @return String - value for "was.security.enabled" in ConfigService.properties
	 */
	public String getWasSecurityEnabled() {
		return loadProperty(WAS_SECURITY_ENABLED);
	}

	
	/**
	 * @param propertyName
	 * @return the value of the first line starting with propertyName, or null
	 */
	protected String loadProperty(final String propertyName) {
		BufferedReader propInput = null;
		String property = null;

		try {
			// Read from the properties file.
			IPath path = portalLocation.append("shared").append("app").append("config").
					append("services").append("ConfigService.properties");
			propInput = new BufferedReader(new InputStreamReader(
							new FileInputStream((path.toString()))));

			String str;
			while ((str = propInput.readLine()) != null) {
				// A prefix match, so a key that merely begins with propertyName (for example
				// "was.home.extra") also matches; the first such line wins and later ones are
				// ignored.
				if (str.trim().startsWith(propertyName)) {
					// Takes everything after the first '=' and trims it; a line with no '=' yields
					// the whole trimmed line, since indexOf returns -1 and substring starts at 0.
					property = str.substring(str.indexOf('=') + 1).trim();
					break;
				}
			}
		} catch (IOException e) {
		} finally {
			if (propInput != null){
				try {
					propInput.close();
				}
				catch (Exception e) {
				}
			}
		}

		// Null when the file cannot be read or no line matches, because IOException is swallowed
		// above.
		return property;
	}

	
	/**
	 * publish to file "ConfigService.properties"
	 */
	public void publish() throws IOException {
		BufferedReader propInput = null;

		String[] strings = null;
		PrintWriter output = null;

		// All lines are read into memory first because the same file is reopened for writing
		// below, and FileWriter truncates it on open.
		Vector lines = new Vector();
		try {
			// Read from the properties file.
			IPath path = portalLocation.append("shared").append("app")
					.append("config").append("services").append("ConfigService.properties");
			propInput =
				new BufferedReader(new InputStreamReader(
						new FileInputStream((path.toString()))));

			String str;
			while ((str = propInput.readLine()) != null) {
				lines.addElement(str);
			}

			strings = new String[lines.size()];
			lines.copyInto(strings);
			// The reader is closed before the writer opens the same path; the finally block closes
			// it again, which is harmless.
			if (propInput != null) {
				try {
					propInput.close();
				}
				catch (Exception e) {
				}
			}

			// Write to the properties file.
			output =
				new PrintWriter(new BufferedWriter(new FileWriter(path.toString())));

			for (int i = 0; i < strings.length; i++) {
				// Each setter value is written only at its first matching line and then cleared,
				// so a second publish() without new set calls leaves the file unchanged. Keys
				// absent from the file are never added.
				if (hostPortHttp != null && strings[i].trim().startsWith(HOST_PORT_HTTP)) {
					strings[i] = new StringBuffer(HOST_PORT_HTTP).append('=').append(hostPortHttp).toString();
					// only write once at the first occurrence
					hostPortHttp = null;
				} else if (hostName != null && strings[i].trim().startsWith(HOST_NAME)) {
					strings[i] = new StringBuffer(HOST_NAME).append('=').append(hostName).toString();
					// only write once at the first occurrence
					hostName = null;
				}

				output.println(strings[i]);
			}

			output.flush();

		} catch (IOException e) {
			// Rethrows with only the message text; the original exception and its stack trace are
			// not kept.
			throw new IOException(e.toString());
		} finally {
			if (propInput != null) {
				try {
					propInput.close();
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
