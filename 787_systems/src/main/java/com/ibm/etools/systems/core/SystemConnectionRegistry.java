package com.ibm.etools.systems.core;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.systems.files.util.LocalFileSubSystem;
import com.ibm.etools.systems.model.ISystemPreferenceChangeEvent;
import com.ibm.etools.systems.model.ISystemPreferenceChangeListener;
import com.ibm.etools.systems.model.ISystemResourceChangeEvent;
import com.ibm.etools.systems.model.ISystemResourceChangeListener;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.impl.SystemPostableEventNotifier;
import com.ibm.etools.systems.subsystems.IRemoteFileSubSystem;

/**
 * The connections to remote systems, each in a profile under a name, of a system type ("Local",
 * "iSeries", ...). There is always the Local connection (this machine, its file system).
 */
public class SystemConnectionRegistry {

	public static final String LOCAL_SYSTEM_TYPE = "Local"; //$NON-NLS-1$
	private static final String DEFAULT_PROFILE = "Local"; //$NON-NLS-1$

	private final List connections = new ArrayList();

	SystemConnectionRegistry() {
		createConnection(DEFAULT_PROFILE, LOCAL_SYSTEM_TYPE, "localhost", LOCAL_SYSTEM_TYPE, new LocalFileSubSystem()); //$NON-NLS-1$
	}

	/**
	 * Adds a connection, or returns the one of that profile and name already there.
	 */
	public synchronized SystemConnection createConnection(String profileName, String connectionName, String hostName,
			String systemType, IRemoteFileSubSystem fileSubSystem) {
		SystemConnection existing = getConnection(profileName, connectionName);
		if (existing != null)
			return existing;
		SystemConnection connection = new SystemConnection(profileName, connectionName, hostName, systemType, fileSubSystem);
		connections.add(connection);
		return connection;
	}

	/** The connection of the given profile and name; null when there is none. */
	public synchronized SystemConnection getConnection(String profileName, String connectionName) {
		for (int i = 0; i < connections.size(); i++) {
			SystemConnection connection = (SystemConnection) connections.get(i);
			if (connection.getProfileName().equals(profileName) && connection.getAliasName().equals(connectionName))
				return connection;
		}
		return null;
	}

	/** The connections of the given system type, in the order they were made. */
	/** All connections, in the order they were made. */
	public synchronized SystemConnection[] getConnections() {
		return (SystemConnection[]) connections.toArray(new SystemConnection[connections.size()]);
	}

	public synchronized SystemConnection[] getConnectionsBySystemType(String systemType) {
		List found = new ArrayList();
		for (int i = 0; i < connections.size(); i++) {
			SystemConnection connection = (SystemConnection) connections.get(i);
			if (connection.getSystemType().equals(systemType))
				found.add(connection);
		}
		return (SystemConnection[]) found.toArray(new SystemConnection[found.size()]);
	}

	private org.eclipse.jface.operation.IRunnableContext runnableContext;

	/** The context long operations run in, set by the user interface that shows them; null if none is set. */
	public synchronized org.eclipse.jface.operation.IRunnableContext getRunnableContext() {
		return runnableContext;
	}

	public synchronized void setRunnableContext(org.eclipse.jface.operation.IRunnableContext context) {
		runnableContext = context;
	}

	// ---- the framework's resource and preference change events

	private final List resourceListeners = new ArrayList();
	private final List preferenceListeners = new ArrayList();
	private boolean qualifyConnectionNames;

	public synchronized void addSystemResourceChangeListener(ISystemResourceChangeListener l) {
		if (!resourceListeners.contains(l))
			resourceListeners.add(l);
	}

	public synchronized void removeSystemResourceChangeListener(ISystemResourceChangeListener l) {
		resourceListeners.remove(l);
	}

	private synchronized ISystemResourceChangeListener[] resourceListeners() {
		return (ISystemResourceChangeListener[]) resourceListeners.toArray(new ISystemResourceChangeListener[resourceListeners.size()]);
	}

	/** Tells every resource change listener of the event, on this thread. */
	public void fireEvent(ISystemResourceChangeEvent event) {
		ISystemResourceChangeListener[] all = resourceListeners();
		for (int i = 0; i < all.length; i++)
			all[i].systemResourceChanged(event);
	}

	/** Tells one listener of the event, on this thread. */
	public void fireEvent(ISystemResourceChangeListener l, ISystemResourceChangeEvent event) {
		l.systemResourceChanged(event);
	}

	/** Tells every resource change listener of the event, each on its window's user interface thread. */
	public void postEvent(ISystemResourceChangeEvent event) {
		ISystemResourceChangeListener[] all = resourceListeners();
		for (int i = 0; i < all.length; i++)
			postEvent(all[i], event);
	}

	/** Tells one listener of the event on its window's user interface thread (here when it has no shell). */
	public void postEvent(ISystemResourceChangeListener l, ISystemResourceChangeEvent event) {
		if (l.getShell() == null || l.getShell().isDisposed())
			l.systemResourceChanged(event);
		else
			new SystemPostableEventNotifier(l, event);
	}

	public synchronized void addSystemPreferenceChangeListener(ISystemPreferenceChangeListener l) {
		if (!preferenceListeners.contains(l))
			preferenceListeners.add(l);
	}

	public synchronized void removeSystemPreferenceChangeListener(ISystemPreferenceChangeListener l) {
		preferenceListeners.remove(l);
	}

	/** Tells every preference change listener of the event. */
	public void fireEvent(ISystemPreferenceChangeEvent event) {
		ISystemPreferenceChangeListener[] all;
		synchronized (this) {
			all = (ISystemPreferenceChangeListener[]) preferenceListeners.toArray(new ISystemPreferenceChangeListener[preferenceListeners.size()]);
		}
		for (int i = 0; i < all.length; i++)
			all[i].systemPreferenceChanged(event);
	}

	/** Tells one preference change listener of the event. */
	public void fireEvent(ISystemPreferenceChangeListener l, ISystemPreferenceChangeEvent event) {
		l.systemPreferenceChanged(event);
	}

	/** Whether connection names are shown qualified by their profile ("profile.connection"). */
	public boolean getQualifyConnectionNames() {
		return qualifyConnectionNames;
	}

	public void setQualifyConnectionNames(boolean qualify) {
		qualifyConnectionNames = qualify;
	}
}
