package com.ibm.etools.wdt.server.core.extension;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.eclipse.core.runtime.IPath;

/**
 * A JMX connection to a running server through its local connector: the server writes the address
 * of the connector to a file of its work area. Through it the tools tell the server which
 * application files changed, and stop the server when its stop command fails.
 */
public class JMXConnection {
	/** The file of the work area that holds the connector address. */
	static final String ADDRESS_FILE = "com.ibm.ws.jmx.local.address"; //$NON-NLS-1$
	/** The server's file notification bean. */
	static final String FILE_NOTIFICATION = "WebSphere:service=com.ibm.ws.kernel.filemonitor.FileNotificationMBean"; //$NON-NLS-1$
	/** The OSGi framework bean (OSGi JMX management model) of the server's runtime. */
	static final String FRAMEWORK = "osgi.core:type=framework,*"; //$NON-NLS-1$

	private final IPath workArea;
	private JMXConnector connector;
	private MBeanServerConnection connection;

	public JMXConnection(IPath workArea) {
		this.workArea = workArea;
	}

	/** @throws IOException when the server runs no local connector or cannot be reached */
	public void connect() throws IOException {
		File file = workArea.append(ADDRESS_FILE).toFile();
		if (!file.isFile())
			throw new IOException("The server has no local JMX connector: " + file + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
		BufferedReader reader = new BufferedReader(new FileReader(file));
		String address;
		try {
			address = reader.readLine();
		}
		finally {
			reader.close();
		}
		if (address == null || address.trim().length() == 0)
			throw new IOException("No JMX address in " + file); //$NON-NLS-1$
		connector = JMXConnectorFactory.connect(new JMXServiceURL(address.trim()));
		connection = connector.getMBeanServerConnection();
	}

	/** Tells the server which files were created, modified and deleted, so it updates its applications. */
	public void notifyFileChanges(Collection<String> created, Collection<String> modified, Collection<String> deleted) throws Exception {
		checkConnected();
		connection.invoke(new ObjectName(FILE_NOTIFICATION), "notifyFileChanges", //$NON-NLS-1$
				new Object[] { new ArrayList<String>(created), new ArrayList<String>(modified), new ArrayList<String>(deleted) },
				new String[] { Collection.class.getName(), Collection.class.getName(), Collection.class.getName() });
	}

	/** Shuts the server's framework down, then closes the connection. */
	public void stop() throws Exception {
		checkConnected();
		try {
			Set<ObjectName> names = connection.queryNames(new ObjectName(FRAMEWORK), null);
			if (names.isEmpty())
				throw new IOException("The server offers no framework bean to stop it"); //$NON-NLS-1$
			connection.invoke(names.iterator().next(), "shutdownFramework", new Object[0], new String[0]); //$NON-NLS-1$
		}
		finally {
			close();
		}
	}

	public void close() {
		if (connector != null) {
			try {
				connector.close();
			}
			catch (IOException e) {
				// the server may already be gone
			}
		}
		connector = null;
		connection = null;
	}

	private void checkConnected() throws IOException {
		if (connection == null)
			throw new IOException("Not connected"); //$NON-NLS-1$
	}
}
