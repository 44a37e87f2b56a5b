/*
 * Reads a bootstrap properties file into a list of raw lines when constructed, answers port and
 * tracing queries by scanning those lines for a "key = value" form, and rewrites the whole file
 * when the HTTP port changes. Because every line is kept as read, comments, blanks and order
 * survive a save.
 */
package com.ibm.etools.wdt.server.core.internal.configuration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * WebSphere configuration: bootstrap.properties file
 */
public class Bootstrap {
	private IPath path;
	/**
	 * Holds every file line in order; setHTTPPort edits it in place and save writes it all back.
	 */
	private List<String> lines = new ArrayList<String>();

	public Bootstrap(IPath path) throws IOException {
		this.path = path;
		load();
	}

	@SuppressWarnings("resource")
	private void load() throws IOException {
		lines = new ArrayList<String>();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(path.toFile()));
			String s = br.readLine();
			while (s != null) {
				lines.add(s);
				s = br.readLine();

			}
		} catch (IOException e) {
			throw e;
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
			}
		}

	}

	/**
	 * Only redirects where later saves write; the loaded lines are not reread.
	 */
	public void rename(IPath path) {
		this.path = path;
	}

	public int getHTTPPort() {
		for (String s : lines) {
			String value = getValue(s, "default.http.port");
			if (value != null) {
				// The first matching line wins; a non-numeric value makes parseInt throw
				// NumberFormatException instead of returning -1.
				return Integer.parseInt(value);

			}
		}
		return -1;
	}

	/**
	 * @return the HTTPS port, or -1 if not set
	 */
	public int getHTTPSPort() {
		for (String s : lines) {
			String value = getValue(s, "default.https.port");
				if (value != null) {
				return Integer.parseInt(value);
			}
		}

		// none found
		return -1;
	}

	/**
	 * Return the value for the given line and given property.
	 */
	private static String getValue(String s, String key) {

		// Matching is a plain prefix test, so "default.http.port = 9080" yields "9080", while
		// "default.http.portX=1" yields null because "X=1" does not start with "=".
		if (s != null && s.startsWith(key)) {
			int i = key.length();
			String ss = s.substring(i).trim();
			if (!ss.startsWith("=")) {
				return null;
			}
			return ss.substring(1).trim();
		}

		// string does not start with the given key
		return null;
	}

	/**
	 * @return true if a trace specification is set
	 */
	public boolean isTracing() {
		for (String s : lines) {
			String value = getValue(s,
					"com.ibm.ws.logging.trace.specification");
			if (value != null) {
				return true;
			}
		}

		// none found
		return false;
	}

	/**
	 * @param portNumber
	 *            the new HTTP port
	 */
	public void setHTTPPort(String portNumber) {
		// find the correct element
		int index = -1;
		String oldPortValue = "";
		String oldValue = "";
		// The loop does not stop early, so the last matching line is the one replaced.
		for (String s : lines) {
			String tempValue = getValue(s, "default.http.port");
			if (tempValue != null) {
				index = lines.indexOf(s);
				oldPortValue = s;
				oldValue = tempValue;
			}
		}
		// A missing key or empty value leaves the file untouched; no port line is ever added.
		if (index == -1 || oldValue.isEmpty()) {
			return;
		}
		if (oldValue.equals(portNumber)) {
			return;
		}
		String newPortValue = "default.http.port=" + portNumber;
		// Inserting at index pushes the old line down one, then remove(Object) deletes it by
		// content, keeping the new line at the old position.
		lines.add(index, newPortValue);
		lines.remove(oldPortValue);
		save();

	}

	/**
	 * save bootstrap.properties
	 */
	@SuppressWarnings({ "unused" })
	private void save() {
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new FileWriter(path.toFile()));
			for (String line : lines) {
				bw.write(line);
				bw.newLine();
			}
		} catch (IOException e) {
			// Write failures are only printed, so setHTTPPort never reports them to its caller.
			e.printStackTrace();
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

}
