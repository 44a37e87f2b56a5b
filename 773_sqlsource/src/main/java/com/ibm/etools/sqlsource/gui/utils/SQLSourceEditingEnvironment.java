package com.ibm.etools.sqlsource.gui.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * What all SQL source viewers and editors share: one colour provider and one SQL scanner. A viewer
 * connects when it opens and disconnects when it closes; the shared objects are made at the first
 * connection and the colours freed after the last one disconnects.
 */
public class SQLSourceEditingEnvironment {

	private static final Set<Object> fClients = new HashSet<Object>();
	private static SQLColourProvider fColourProvider;
	private static SQLSourceScanner fScanner;

	public static synchronized void connect(Object client) {
		fClients.add(client);
	}

	public static synchronized void disconnect(Object client) {
		fClients.remove(client);
		if (fClients.isEmpty() && fColourProvider != null) {
			fColourProvider.dispose();
			fColourProvider = null;
			fScanner = null;
		}
	}

	public static synchronized SQLColourProvider getSQLColourProvider() {
		if (fColourProvider == null)
			fColourProvider = new SQLColourProvider();
		return fColourProvider;
	}

	public static synchronized SQLSourceScanner getSQLSourceScanner() {
		if (fScanner == null)
			fScanner = new SQLSourceScanner(getSQLColourProvider());
		return fScanner;
	}

	/** The SQL colour preferences changed: the scanner takes the new colours. */
	public static synchronized void updateTestAttributes() {
		if (fScanner != null)
			fScanner.updateAttributes();
	}
}
