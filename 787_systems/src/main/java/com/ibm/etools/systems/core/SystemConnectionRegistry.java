/*
 * Keeps the remote-system connections in one ordered list, with listener lists, subsystem factory
 * proxies, remembered profile names and per-profile pools beside it; the connection list, the
 * listener lists and the pools are guarded by the instance lock. The constructor adds the Local
 * connection and then calls restore() to read the properties file that save() writes under the
 * workspace metadata. Changes rewrite that whole file through save(), and most are then announced
 * to listeners as resource change events. Subsystems are not stored here: they are asked of the
 * active factory proxies whose system type fits. Profile objects live in the shared profile
 * manager, which getSystemProfileManager() fills from the remembered names and the connections'
 * profiles.
 */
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
import com.ibm.etools.systems.model.ISystemResourceChangeEvents;
import com.ibm.etools.systems.model.SystemConnectionPool;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemProfileManager;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.model.impl.SystemProfileManagerImpl;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;
import com.ibm.etools.systems.core.ui.wizards.ISystemNewConnectionWizardPage;
import com.ibm.etools.systems.subsystems.IRemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.ISubSystemFactoryProxy;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import java.util.Vector;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;

/**
 * The connections to remote systems, each in a profile under a name, of a system type ("Local",
 * "iSeries", ...). There is always the Local connection (this machine, its file system).
 */
public class SystemConnectionRegistry implements SystemRegistry {

	/**
	 * Serves both as the system type and as the alias of the connection the constructor makes;
	 * save() uses that alias, with the default profile, to recognise that connection and leave it
	 * out.
	 */
	public static final String LOCAL_SYSTEM_TYPE = "Local"; //$NON-NLS-1$
	private static final String DEFAULT_PROFILE = "Local"; //$NON-NLS-1$

	/**
	 * Order here is the order that getConnections and the per-profile and per-type queries return;
	 * moveConnections is the only code that reorders it.
	 */
	private final List connections = new ArrayList();

	/**
	 * The Local connection is made before restore() runs, and save() leaves it out of the file, so
	 * on every start it comes from this line and not from the file.
	 */
	SystemConnectionRegistry() {
		createConnection(DEFAULT_PROFILE, LOCAL_SYSTEM_TYPE, "localhost", LOCAL_SYSTEM_TYPE, new LocalFileSubSystem()); //$NON-NLS-1$
		restore();
	}

	/**
	 * Adds a connection, or returns the one of that profile and name already there.
	 */
	public synchronized SystemConnection createConnection(String profileName, String connectionName, String hostName,
			String systemType, IRemoteFileSubSystem fileSubSystem) {
		// A match keeps its fields. Only a missing file subsystem is filled in from the argument,
		// so a caller passing null never clears one.
		SystemConnection existing = getConnection(profileName, connectionName);
		if (existing != null) {
			if (existing.getFileSubSystem() == null)
				existing.setFileSubSystem(fileSubSystem);
			return existing;
		}
		SystemConnection connection = new SystemConnection(profileName, connectionName, hostName, systemType, fileSubSystem);
		connections.add(connection);
		return connection;
	}

	/** The connection of the given profile and name; null when there is none. */
	public synchronized SystemConnection getConnection(String profileName, String connectionName) {
		// The profile and the alias must both equal the arguments exactly, case included; the
		// first match in list order wins.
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
		// The array is built under the lock, so callers can go through it while the list changes.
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

	/**
	 * Set by the user interface and read under the instance lock.
	 */
	private org.eclipse.jface.operation.IRunnableContext runnableContext;

	/** The context long operations run in, set by the user interface that shows them; null if none is set. */
	public synchronized org.eclipse.jface.operation.IRunnableContext getRunnableContext() {
		return runnableContext;
	}

	public synchronized void setRunnableContext(org.eclipse.jface.operation.IRunnableContext context) {
		runnableContext = context;
	}

	/**
	 * The shell is not kept; only the context is stored.
	 */
	public void setRunnableContext(Shell shell, IRunnableContext context) {
		setRunnableContext(context);
	}

	public void clearRunnableContext() {
		setRunnableContext(null);
	}

	// ---- the framework's resource and preference change events

	private final List resourceListeners = new ArrayList();
	private final List preferenceListeners = new ArrayList();
	private boolean qualifyConnectionNames;

	public synchronized void addSystemResourceChangeListener(ISystemResourceChangeListener l) {
		// The check uses equals, so adding a listener twice leaves one entry, and that listener
		// gets one call per event.
		if (!resourceListeners.contains(l))
			resourceListeners.add(l);
	}

	public synchronized void removeSystemResourceChangeListener(ISystemResourceChangeListener l) {
		resourceListeners.remove(l);
	}

	/**
	 * The snapshot is taken under the lock, so the listeners run without it and may add or remove
	 * listeners while an event is being delivered.
	 */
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
		// A disposed shell counts as having no shell. Otherwise the notifier is made from the
		// listener and the event and nothing more is kept of it; making it is the whole hand-off.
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
		// The list is copied under the lock and delivered outside it, as with the resource
		// listeners.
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

	// ---- subsystem factories (the proxies of the factories contributed for the system types)

	private ISubSystemFactoryProxy[] proxies = new ISubSystemFactoryProxy[0];
	private boolean showFilterPools, showFilterStrings, showNewConnectionPrompt = true;
	private Exception lastException;

	public void setSubSystemFactoryProxies(ISubSystemFactoryProxy[] proxies) {
		// Null becomes an empty array, so the loops over proxies never meet null. A given array is
		// stored as it is.
		this.proxies = proxies == null ? new ISubSystemFactoryProxy[0] : proxies;
	}

	public ISubSystemFactoryProxy[] getSubSystemFactoryProxies() {
		return proxies;
	}

	/**
	 * The argument must not be null; a proxy whose category is null simply does not match. Proxy
	 * order is kept.
	 */
	public ISubSystemFactoryProxy[] getSubSystemFactoryProxiesByCategory(String category) {
		List found = new ArrayList();
		for (int i = 0; i < proxies.length; i++)
			if (category.equals(proxies[i].getCategory()))
				found.add(proxies[i]);
		return (ISubSystemFactoryProxy[]) found.toArray(new ISubSystemFactoryProxy[found.size()]);
	}

	public SubSystemFactory getSubSystemFactory(SubSystem subSystem) {
		return subSystem.getParentSubSystemFactory();
	}

	/**
	 * The first proxy with that id wins, whether it is active or not, unlike factories() and
	 * getFileSubSystemFactoryId.
	 */
	public SubSystemFactory getSubSystemFactory(String factoryId) {
		for (int i = 0; i < proxies.length; i++)
			if (proxies[i].getId().equals(factoryId))
				return proxies[i].getSubSystemFactory();
		return null;
	}

	/** The id of the active factory of category "files" serving the system type; null when none does. */
	public String getFileSubSystemFactoryId(String systemType) {
		// When several active file factories serve the type, proxy order decides which one is
		// chosen.
		ISubSystemFactoryProxy[] files = getSubSystemFactoryProxiesByCategory("files"); //$NON-NLS-1$
		for (int i = 0; i < files.length; i++)
			if (files[i].isSubSystemFactoryActive() && files[i].appliesToSystemType(systemType))
				return files[i].getId();
		return null;
	}

	public RemoteFileSubSystemFactory getFileSubSystemFactory(String systemType) {
		String id = getFileSubSystemFactoryId(systemType);
		// The cast holds only when the proxy of that id makes a RemoteFileSubSystemFactory.
		return id == null ? null : (RemoteFileSubSystemFactory) getSubSystemFactory(id);
	}

	/**
	 * A null category or system type means no filter on that field, and only active proxies count.
	 * Example: factories(null, "Local") gives the factory of every active proxy that applies to
	 * Local, in proxy order.
	 */
	private SubSystemFactory[] factories(String category, String systemType) {
		List found = new ArrayList();
		for (int i = 0; i < proxies.length; i++)
			if ((category == null || category.equals(proxies[i].getCategory()))
					&& (systemType == null || proxies[i].appliesToSystemType(systemType))
					&& proxies[i].isSubSystemFactoryActive())
				found.add(proxies[i].getSubSystemFactory());
		return (SubSystemFactory[]) found.toArray(new SubSystemFactory[found.size()]);
	}

	public SubSystemFactory[] getSubSystemFactoriesByCategory(String category) {
		return factories(category, null);
	}

	public SubSystemFactory[] getSubSystemFactoriesBySystemType(String systemType) {
		return factories(null, systemType);
	}

	public void setShowFilterPools(boolean onoff) {
		showFilterPools = onoff;
	}

	public void setShowFilterStrings(boolean onoff) {
		showFilterStrings = onoff;
	}

	public void setShowNewConnectionPrompt(boolean onoff) {
		showNewConnectionPrompt = onoff;
	}

	// ---- profiles

	/** The profile manager, holding the profiles made before and one for each profile the connections name. */
	public synchronized SystemProfileManager getSystemProfileManager() {
		// Each call registers in the shared manager any remembered profile or connection profile
		// that the manager does not yet know, as active unless it is listed inactive. A failure is
		// logged and the remaining names are still tried.
		SystemProfileManagerImpl mgr = (SystemProfileManagerImpl) SystemProfileManagerImpl.getSystemProfileManager();
		// Remembered profiles come first, then the connections' profiles in list order, each name
		// once.
		java.util.Set names = new java.util.LinkedHashSet(knownProfiles);
		for (int i = 0; i < connections.size(); i++)
			names.add(((SystemConnection) connections.get(i)).getProfileName());
		for (java.util.Iterator it = names.iterator(); it.hasNext();) {
			String name = (String) it.next();
			if (mgr.getSystemProfile(name) == null)
				try {
					mgr.createSystemProfile(name, !inactiveProfiles.contains(name));
				} catch (Exception e) {
					SystemBasePlugin.logError("Profile " + name + " could not be made", e); //$NON-NLS-1$ //$NON-NLS-2$
				}
		}
		return mgr;
	}

	/**
	 * Every profile query goes through getSystemProfileManager, so each one first adds the
	 * profiles that are missing.
	 */
	private SystemProfileManagerImpl mgr() {
		return (SystemProfileManagerImpl) getSystemProfileManager();
	}

	public SystemProfile[] getActiveSystemProfiles() {
		return mgr().getActiveSystemProfiles();
	}

	public String[] getActiveSystemProfileNames() {
		return mgr().getActiveSystemProfileNames();
	}

	public SystemProfile[] getAllSystemProfiles() {
		return mgr().getSystemProfiles();
	}

	public String[] getAllSystemProfileNames() {
		return mgr().getSystemProfileNames();
	}

	public Vector getAllSystemProfileNamesVector() {
		return mgr().getSystemProfileNamesVector();
	}

	public SystemProfile getSystemProfile(String systemProfileName) {
		return mgr().getSystemProfile(systemProfileName);
	}

	/**
	 * The manager makes the profile first; if it throws, nothing is remembered and nothing is
	 * saved.
	 */
	public SystemProfile createSystemProfile(String name, boolean requestActive) throws Exception {
		SystemProfile p = mgr().createSystemProfile(name, requestActive);
		profileState(name, requestActive);
		save();
		return p;
	}

	/** A new profile of the name, with copies of the profile's connections. */
	public SystemProfile copySystemProfile(IProgressMonitor monitor, SystemProfile fromSystemProfile, String newShortName,
			boolean makeActive) throws Exception {
		// copy() throws when the new profile already holds a connection of the same alias.
		// Connections copied before that point stay in memory, unsaved, and the new profile has
		// already been made.
		SystemProfile p = mgr().createSystemProfile(newShortName, makeActive);
		profileState(newShortName, makeActive);
		SystemConnection[] conns = getConnectionsByProfile(fromSystemProfile);
		for (int i = 0; i < conns.length; i++)
			copy(conns[i], newShortName, conns[i].getAliasName());
		save();
		return p;
	}

	/** Renames the profile and moves its connections to the new name. */
	public void renameSystemProfile(SystemProfile systemProfile, String newName) throws Exception {
		// The old name and its connections are read before the manager renames the profile, so the
		// lookup uses the old name.
		String oldName = systemProfile.getName();
		SystemConnection[] conns = getConnectionsByProfile(oldName);
		mgr().renameSystemProfile(systemProfile, newName);
		knownProfiles.remove(oldName);
		// remove returns true when the old name was inactive, so the new name keeps the same
		// state. Example: an inactive old name gives profileState(newName, false).
		profileState(newName, !inactiveProfiles.remove(oldName));
		for (int i = 0; i < conns.length; i++)
			conns[i].setProfileName(newName);
		// The pool moves to the new key and takes the new name; a profile without a pool gets
		// none.
		synchronized (this) {
			SystemConnectionPool pool = (SystemConnectionPool) pools.remove(oldName);
			if (pool != null) {
				pool.setName(newName);
				pools.put(newName, pool);
			}
		}
		save();
		fireEvent(new SystemResourceChangeEvent(systemProfile, ISystemResourceChangeEvents.EVENT_RENAME, this));
	}

	/** Deletes the profile and its connections. */
	public void deleteSystemProfile(SystemProfile systemProfile) throws Exception {
		// Each connection is removed first, saved and announced by deleteConnection, before the
		// profile itself is deleted and forgotten.
		SystemConnection[] conns = getConnectionsByProfile(systemProfile);
		for (int i = 0; i < conns.length; i++)
			deleteConnection(conns[i]);
		mgr().deleteSystemProfile(systemProfile);
		knownProfiles.remove(systemProfile.getName());
		inactiveProfiles.remove(systemProfile.getName());
		save();
		fireEvent(new SystemResourceChangeEvent(systemProfile, ISystemResourceChangeEvents.EVENT_DELETE, this));
	}

	public void setSystemProfileActive(SystemProfile profile, boolean onoff) {
		mgr().setSystemProfileActive(profile, onoff);
		profileState(profile.getName(), onoff);
		save();
		fireEvent(new SystemResourceChangeEvent(profile, ISystemResourceChangeEvents.EVENT_REFRESH, this));
	}

	/**
	 * Pools keyed by profile name, guarded by the instance lock. save() writes no pool data.
	 */
	private final java.util.Map pools = new java.util.HashMap();

	/** The pool of the connections of the profile (named as the profile), made on first use. */
	public synchronized SystemConnectionPool getConnectionPool(String profileName) {
		SystemConnectionPool pool = (SystemConnectionPool) pools.get(profileName);
		if (pool == null) {
			getSystemProfileManager(); // the connection model's package
			pool = ((com.ibm.etools.systems.model.ModelPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("model.xmi")) //$NON-NLS-1$
					.getModelFactory().createSystemConnectionPool();
			pool.setName(profileName);
			pools.put(profileName, pool);
		}
		return pool;
	}

	// ---- subsystems: those the factories of the connection's system type made for it (made on first look)

	public SubSystem[] getSubSystems(SystemConnection connection) {
		return subSystems(connection, null);
	}

	/**
	 * With a connection, each active proxy of a matching category whose factory applies to that
	 * connection's type is asked for the connection's subsystems, with true passed on. Without a
	 * connection, every subsystem that each active factory already lists is taken.
	 */
	private SubSystem[] subSystems(SystemConnection connection, String category) {
		List found = new ArrayList();
		for (int i = 0; i < proxies.length; i++) {
			if (!proxies[i].isSubSystemFactoryActive() || (category != null && !category.equals(proxies[i].getCategory())))
				continue;
			if (connection != null) {
				if (proxies[i].appliesToSystemType(connection.getSystemType()))
					found.addAll(java.util.Arrays.asList(proxies[i].getSubSystemFactory().getSubSystems(connection, true)));
				continue;
			}
			found.addAll(proxies[i].getSubSystemFactory().getSubSystemList());
		}
		return (SubSystem[]) found.toArray(new SubSystem[found.size()]);
	}

	/**
	 * Every listed subsystem whose connection has exactly that type is kept; subsystems without a
	 * connection are skipped.
	 */
	public SubSystem[] getSubSystems(String systemType) {
		List found = new ArrayList();
		SubSystem[] all = subSystems(null, null);
		for (int i = 0; i < all.length; i++)
			if (all[i].getSystemConnection() != null && systemType.equals(all[i].getSystemConnection().getSystemType()))
				found.add(all[i]);
		return (SubSystem[]) found.toArray(new SubSystem[found.size()]);
	}

	public SubSystem[] getSubSystems(String systemType, SystemConnection connection) {
		// A connection of another type gives an empty array.
		return systemType.equals(connection.getSystemType()) ? getSubSystems(connection) : new SubSystem[0];
	}

	public SubSystem[] getSubSystemsBySubSystemFactoryCategory(String category, SystemConnection connection) {
		return subSystems(connection, category);
	}

	public RemoteFileSubSystem[] getFileSubSystems(SystemConnection connection) {
		List found = new ArrayList();
		SubSystem[] all = getSubSystems(connection);
		for (int i = 0; i < all.length; i++)
			if (all[i] instanceof RemoteFileSubSystem)
				found.add(all[i]);
		return (RemoteFileSubSystem[]) found.toArray(new RemoteFileSubSystem[found.size()]);
	}

	/**
	 * The first in proxy order, or null when there is none.
	 */
	public RemoteFileSubSystem getFileSubSystem(SystemConnection connection) {
		RemoteFileSubSystem[] all = getFileSubSystems(connection);
		return all.length == 0 ? null : all[0];
	}

	public RemoteCmdSubSystem[] getCmdSubSystems(SystemConnection connection) {
		List found = new ArrayList();
		SubSystem[] all = getSubSystems(connection);
		for (int i = 0; i < all.length; i++)
			if (all[i] instanceof RemoteCmdSubSystem)
				found.add(all[i]);
		return (RemoteCmdSubSystem[]) found.toArray(new RemoteCmdSubSystem[found.size()]);
	}

	public RemoteCmdSubSystem getCmdSubSystem(SystemConnection connection) {
		RemoteCmdSubSystem[] all = getCmdSubSystems(connection);
		return all.length == 0 ? null : all[0];
	}

	public boolean deleteSubSystem(SubSystem subSystem) {
		SubSystemFactory f = subSystem.getParentSubSystemFactory();
		// Removing the subsystem from its parent factory's list is the whole deletion. The result
		// is false when there is no parent or the subsystem was not in that list.
		return f != null && f.getSubSystemList().remove(subSystem);
	}

	// ---- connections

	public SystemConnection[] getConnectionsByProfile(SystemProfile systemProfile) {
		return getConnectionsByProfile(systemProfile.getName());
	}

	public synchronized SystemConnection[] getConnectionsByProfile(String profileName) {
		List found = new ArrayList();
		for (int i = 0; i < connections.size(); i++) {
			SystemConnection c = (SystemConnection) connections.get(i);
			if (c.getProfileName().equals(profileName))
				found.add(c);
		}
		return (SystemConnection[]) found.toArray(new SystemConnection[found.size()]);
	}

	public SystemConnection[] getConnectionsBySubSystemFactory(SubSystemFactory factory) {
		List found = new ArrayList();
		List list = factory.getSubSystemList();
		for (int i = 0; i < list.size(); i++) {
			SystemConnection c = ((SubSystem) list.get(i)).getSystemConnection();
			// Each connection appears once, in the order its first subsystem appears in the
			// factory's list.
			if (c != null && !found.contains(c))
				found.add(c);
		}
		return (SystemConnection[]) found.toArray(new SystemConnection[found.size()]);
	}

	public SystemConnection[] getConnectionsBySubSystemFactoryId(String factoryId) {
		SubSystemFactory f = getSubSystemFactory(factoryId);
		return f == null ? new SystemConnection[0] : getConnectionsBySubSystemFactory(f);
	}

	/**
	 * Duplicates across factories are dropped; the order follows the factories, then their
	 * subsystems.
	 */
	public SystemConnection[] getConnectionsBySubSystemFactoryCategory(String category) {
		List found = new ArrayList();
		SubSystemFactory[] fs = getSubSystemFactoriesByCategory(category);
		for (int i = 0; i < fs.length; i++) {
			SystemConnection[] cs = getConnectionsBySubSystemFactory(fs[i]);
			for (int j = 0; j < cs.length; j++)
				if (!found.contains(cs[j]))
					found.add(cs[j]);
		}
		return (SystemConnection[]) found.toArray(new SystemConnection[found.size()]);
	}

	/**
	 * There is no duplicate check, so a type listed twice gives its connections twice.
	 */
	public SystemConnection[] getConnectionsBySystemTypes(String[] systemTypes) {
		List found = new ArrayList();
		for (int i = 0; i < systemTypes.length; i++)
			found.addAll(java.util.Arrays.asList(getConnectionsBySystemType(systemTypes[i])));
		return (SystemConnection[]) found.toArray(new SystemConnection[found.size()]);
	}

	public SystemConnection getConnection(SystemProfile profile, String connName) {
		return getConnection(profile.getName(), connName);
	}

	/** The connection's position among its profile's connections; -1 when it is not in the registry. */
	public int getConnectionPosition(SystemConnection connection) {
		// Example: the third connection of its profile, in list order, gives 2.
		return java.util.Arrays.asList(getConnectionsByProfile(connection.getProfileName())).indexOf(connection);
	}

	public int getConnectionCount(String systemType) {
		return getConnectionsBySystemType(systemType).length;
	}

	public int getConnectionCountWithinProfile(SystemConnection conn) {
		return getConnectionsByProfile(conn.getProfileName()).length;
	}

	public synchronized int getConnectionCount() {
		return connections.size();
	}

	private static Vector names(SystemConnection[] conns) {
		Vector v = new Vector();
		for (int i = 0; i < conns.length; i++)
			v.add(conns[i].getAliasName());
		return v;
	}

	public Vector getConnectionNames(String systemType) {
		return names(getConnectionsBySystemType(systemType));
	}

	public Vector getConnectionNames(SystemProfile profile) {
		return names(getConnectionsByProfile(profile));
	}

	/**
	 * Names are not qualified by profile, so equal names in two active profiles both appear.
	 */
	public Vector getConnectionNamesForAllActiveProfiles() {
		Vector v = new Vector();
		SystemProfile[] active = getActiveSystemProfiles();
		for (int i = 0; i < active.length; i++)
			v.addAll(getConnectionNames(active[i]));
		return v;
	}

	/**
	 * Distinct host names in first-seen order, compared with equals, so case matters.
	 */
	private static String[] hosts(SystemConnection[] conns) {
		List found = new ArrayList();
		for (int i = 0; i < conns.length; i++)
			if (!found.contains(conns[i].getHostName()))
				found.add(conns[i].getHostName());
		return (String[]) found.toArray(new String[found.size()]);
	}

	public String[] getHostNames() {
		return hosts(getConnections());
	}

	public String[] getHostNames(String systemType) {
		return hosts(getConnectionsBySystemType(systemType));
	}

	/**
	 * Makes a connection in the profile (made, active, when new); the Local type gets this machine's
	 * file system, other types get their file subsystem from the part serving them. A taken name fails.
	 */
	public SystemConnection createConnection(String profilename, String connName, String systemType, String hostName,
			String description, String defaultUserId, int protocolType, ISystemNewConnectionWizardPage[] pages) throws Exception {
		// The clash check must come first: the 5-argument createConnection would otherwise hand
		// back the existing connection without complaint. The message is RSEG1002 with the name
		// substituted.
		if (getConnection(profilename, connName) != null)
			throw new Exception(SystemPlugin.getPluginMessage("RSEG1002").makeSubstitution(connName).getLevelOneText()); //$NON-NLS-1$
		// A file subsystem is made only for the Local type; null is passed for any other type.
		SystemConnection c = createConnection(profilename, connName, hostName, systemType,
				LOCAL_SYSTEM_TYPE.equals(systemType) ? new LocalFileSubSystem() : null);
		c.setDescription(description);
		// Registers the connection's profile in the manager if it is new, before saving.
		getSystemProfileManager();
		save();
		fireEvent(new SystemResourceChangeEvent(c, ISystemResourceChangeEvents.EVENT_ADD, this));
		return c;
	}

	public void updateConnection(Shell shell, SystemConnection conn, String connectionName, String hostName,
			String description, String defaultUserId, String systemType, int protocolType) {
		conn.setAliasName(connectionName);
		conn.setHostName(hostName);
		conn.setDescription(description);
		save();
		fireEvent(new SystemResourceChangeEvent(conn, ISystemResourceChangeEvents.EVENT_PROPERTY_CHANGE, this));
	}

	public void deleteConnection(SystemConnection connection) {
		// Subsystems are removed from their factories first, then the connection from the list;
		// the file is then rewritten and the deletion announced.
		SubSystem[] subs = getSubSystems(connection);
		for (int i = 0; i < subs.length; i++)
			deleteSubSystem(subs[i]);
		synchronized (this) {
			connections.remove(connection);
		}
		save();
		fireEvent(new SystemResourceChangeEvent(connection, ISystemResourceChangeEvents.EVENT_DELETE, this));
	}

	public void renameConnection(SystemConnection connection, String newName) throws Exception {
		SystemConnection other = getConnection(connection.getProfileName(), newName);
		// Renaming a connection to its own current name passes, since the only match is the
		// connection itself.
		if (other != null && other != connection)
			throw new Exception(SystemPlugin.getPluginMessage("RSEG1002").makeSubstitution(newName).getLevelOneText()); //$NON-NLS-1$
		connection.setAliasName(newName);
		save();
		fireEvent(new SystemResourceChangeEvent(connection, ISystemResourceChangeEvents.EVENT_RENAME, this));
	}

	/** Moves the connections by delta places within their profile (negative: up). */
	public synchronized void moveConnections(String profileName, SystemConnection[] toBeMoved, int delta) {
		// Connections move one at a time and the profile's order is read again each time, so
		// earlier moves shift later positions. Example: profile A,B,C with [C] and delta -1 gives
		// pos 2 and to 1; C is removed, at is the index of B, and C goes before B, giving A,C,B.
		// Targets out of range and connections not in the profile are skipped.
		for (int m = 0; m < toBeMoved.length; m++) {
			SystemConnection[] inProfile = getConnectionsByProfile(profileName);
			int pos = java.util.Arrays.asList(inProfile).indexOf(toBeMoved[m]);
			int to = pos + delta;
			if (pos < 0 || to < 0 || to >= inProfile.length)
				continue;
			connections.remove(toBeMoved[m]);
			int at = connections.indexOf(inProfile[to]);
			connections.add(delta > 0 ? at + 1 : at, toBeMoved[m]);
		}
		save();
		fireEvent(new SystemResourceChangeEvent(toBeMoved, ISystemResourceChangeEvents.EVENT_MOVE_MANY, this));
	}

	/**
	 * Refuses a name already taken in the target profile, then passes the source's file subsystem
	 * object and copies its description.
	 */
	private SystemConnection copy(SystemConnection c, String profile, String newName) throws Exception {
		if (getConnection(profile, newName) != null)
			throw new Exception(SystemPlugin.getPluginMessage("RSEG1002").makeSubstitution(newName).getLevelOneText()); //$NON-NLS-1$
		SystemConnection n = createConnection(profile, newName, c.getHostName(), c.getSystemType(), c.getFileSubSystem());
		n.setDescription(c.getDescription());
		return n;
	}

	public SystemConnection copyConnection(IProgressMonitor monitor, SystemConnection connection, SystemProfile targetProfile,
			String newName) throws Exception {
		SystemConnection n = copy(connection, targetProfile.getName(), newName);
		save();
		return n;
	}

	public SystemConnection moveConnection(IProgressMonitor monitor, SystemConnection connection, SystemProfile targetProfile,
			String newName) throws Exception {
		// The copy is made first, so a name clash throws before anything is deleted;
		// deleteConnection then saves and announces the removal.
		SystemConnection n = copy(connection, targetProfile.getName(), newName);
		deleteConnection(connection);
		return n;
	}

	public boolean isAnySubSystemConnected(SystemConnection connection) {
		SubSystem[] subs = getSubSystems(connection);
		for (int i = 0; i < subs.length; i++)
			if (subs[i].isConnected())
				return true;
		return false;
	}

	public void disconnectAllSubSystems(SystemConnection connection) {
		SubSystem[] subs = getSubSystems(connection);
		// Each connected subsystem is disconnected with a null argument; a failure is logged and
		// the loop goes on to the rest.
		for (int i = 0; i < subs.length; i++)
			if (subs[i].isConnected())
				try {
					subs[i].disconnect(null);
				} catch (Exception e) {
					SystemBasePlugin.logError("Disconnecting " + subs[i].getName() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
				}
	}

	public void connectedStatusChange(SubSystem ss, boolean newState, boolean errored) {
		connectedStatusChange(ss, newState, errored, true);
	}

	public void connectedStatusChange(SubSystem ss, boolean newState, boolean errored, boolean setTreeExpansion) {
		// Whatever the new state, one icon-change event for the connection goes to every listener
		// with the subsystem as source; newState, errored and the expansion flag do not change it.
		fireEvent(new SystemResourceChangeEvent(ss.getSystemConnection(), ISystemResourceChangeEvents.EVENT_ICON_CHANGE, ss));
	}

	// ---- kept in the workspace (.metadata/.plugins/com.ibm.etools.systems.core/connections.properties)

	private final java.util.Set inactiveProfiles = new java.util.HashSet();
	/**
	 * Filled by profileState and restore in first-seen order, and saved as the comma-separated
	 * "profiles" value; a name containing a comma would come back from restore as two names.
	 */
	private final java.util.Set knownProfiles = new java.util.LinkedHashSet();

	/**
	 * Every profile change records its name as known and sets or clears its inactive mark.
	 */
	private synchronized void profileState(String name, boolean active) {
		knownProfiles.add(name);
		if (active)
			inactiveProfiles.remove(name);
		else
			inactiveProfiles.add(name);
	}

	public Exception getLastException() {
		return lastException;
	}

	/**
	 * The path is under the workspace root's location. Any runtime or linkage error, such as when
	 * no workspace is running, gives null.
	 */
	private static java.io.File store() {
		try {
			org.eclipse.core.runtime.IPath ws = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getLocation();
			return ws.append(".metadata/.plugins/" + SystemPlugin.PLUGIN_ID + "/connections.properties").toFile(); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (RuntimeException | LinkageError notRunning) {
			return null; // no workspace: kept in memory only
		}
	}

	/** Writes the profiles and the connections (but the Local one) to the workspace; false when that failed. */
	public synchronized boolean save() {
		java.io.File f = store();
		// With no store nothing is written, yet save reports success.
		if (f == null)
			return true;
		java.util.Properties p = new java.util.Properties();
		p.setProperty("profiles", String.join(",", (java.util.Set<String>) knownProfiles)); //$NON-NLS-1$ //$NON-NLS-2$
		p.setProperty("inactive", String.join(",", (java.util.Set<String>) inactiveProfiles)); //$NON-NLS-1$ //$NON-NLS-2$
		// n counts only the entries written, so the indexes run from 0 without a gap even when the
		// Local connection is skipped; restore stops at the first missing index. Example: a list
		// of Local, A, B writes A as 0 and B as 1.
		for (int i = 0, n = 0; i < connections.size(); i++) {
			SystemConnection c = (SystemConnection) connections.get(i);
			// Only the connection the constructor makes matches all three tests: a Local file
			// subsystem, the default profile and the alias Local.
			if (c.getFileSubSystem() instanceof LocalFileSubSystem && DEFAULT_PROFILE.equals(c.getProfileName())
					&& LOCAL_SYSTEM_TYPE.equals(c.getAliasName()))
				continue;
			String k = "connection." + (n++) + "."; //$NON-NLS-1$ //$NON-NLS-2$
			p.setProperty(k + "profile", c.getProfileName()); //$NON-NLS-1$
			p.setProperty(k + "name", c.getAliasName()); //$NON-NLS-1$
			p.setProperty(k + "host", c.getHostName()); //$NON-NLS-1$
			p.setProperty(k + "type", c.getSystemType()); //$NON-NLS-1$
			// A null description is left out, and restore then reads it back as null.
			if (c.getDescription() != null)
				p.setProperty(k + "description", c.getDescription()); //$NON-NLS-1$
		}
		try {
			// The result of mkdirs is not checked; if the folder cannot be made, opening the
			// stream throws an IOException, which is handled below.
			f.getParentFile().mkdirs();
			java.io.OutputStream out = new java.io.FileOutputStream(f);
			try {
				p.store(out, "Remote systems connections"); //$NON-NLS-1$
			} finally {
				out.close();
			}
			return true;
		} catch (java.io.IOException e) {
			// Kept for getLastException, replacing any earlier one.
			lastException = e;
			SystemBasePlugin.logError("Saving " + f + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
	}

	/**
	 * The pool itself is not written; the whole file is rewritten.
	 */
	public boolean saveConnectionPool(SystemConnectionPool pool) {
		return save();
	}

	public boolean saveConnection(SystemConnection conn) {
		return save();
	}

	/** Reads back what {@link #save()} wrote; true when there was nothing or it was read. */
	public synchronized boolean restore() {
		java.io.File f = store();
		// No workspace, or no file yet, is not an error.
		if (f == null || !f.isFile())
			return true;
		java.util.Properties p = new java.util.Properties();
		try {
			java.io.InputStream in = new java.io.FileInputStream(f);
			try {
				p.load(in);
			} finally {
				in.close();
			}
		} catch (java.io.IOException e) {
			// A read failure is recorded for getLastException but, unlike a failure in save(), it
			// is not logged.
			lastException = e;
			return false;
		}
		// Empty pieces are dropped. Example: "a,,b" gives a and b, and a missing property gives
		// nothing.
		for (String name : p.getProperty("inactive", "").split(",")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (name.length() > 0)
				inactiveProfiles.add(name);
		for (String name : p.getProperty("profiles", "").split(",")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (name.length() > 0)
				knownProfiles.add(name);
		// Reads entries 0, 1, 2, and so on until one has no name, so a gap ends the reading.
		for (int n = 0; p.getProperty("connection." + n + ".name") != null; n++) { //$NON-NLS-1$ //$NON-NLS-2$
			String k = "connection." + n + "."; //$NON-NLS-1$ //$NON-NLS-2$
			String type = p.getProperty(k + "type"); //$NON-NLS-1$
			// Going through the 5-argument createConnection, an entry that matches a connection
			// already there returns that connection, whose description is then replaced. No event
			// is fired and nothing is saved while restoring.
			SystemConnection c = createConnection(p.getProperty(k + "profile"), p.getProperty(k + "name"), //$NON-NLS-1$ //$NON-NLS-2$
					p.getProperty(k + "host"), type, LOCAL_SYSTEM_TYPE.equals(type) ? new LocalFileSubSystem() : null); //$NON-NLS-1$
			c.setDescription(p.getProperty(k + "description")); //$NON-NLS-1$
		}
		return true;
	}
}
