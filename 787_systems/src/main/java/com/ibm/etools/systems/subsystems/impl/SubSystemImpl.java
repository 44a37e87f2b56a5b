package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPoolReference;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.model.ISystemResourceChangeEvents;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;
import com.ibm.etools.systems.references.SystemPersistableReferenceManager;
import com.ibm.etools.systems.subsystems.ISystem;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.subsystems.gen.impl.SubSystemGenImpl;

import org.eclipse.swt.widgets.Shell;

/**
 * The base of the subsystems (files, commands, jobs of one connection): the factory that made it,
 * its connection and profile, connecting through its {@link ISystem}, its filter pool references
 * as children. The kinds of subsystem add the system, filter resolution and commands.
 */
public abstract class SubSystemImpl extends SubSystemGenImpl implements SubSystem {

	private SubSystemFactory parentFactory;
	private SystemConnection connection;

	protected SubSystemImpl() {
		super();
	}

	/** The command subsystem of the same connection; null when it has none. */
	public SubSystem getCommandSubSystem() {
		return SystemPlugin.getTheSystemRegistry().getCmdSubSystem(connection);
	}

	public SubSystemFactory getParentSubSystemFactory() {
		return parentFactory;
	}

	public void setParentSubSystemFactory(SubSystemFactory factory) {
		parentFactory = factory;
	}

	public void setParentConnection(SystemConnection connection) {
		this.connection = connection;
	}

	public SystemConnection getSystemConnection() {
		return connection;
	}

	public SystemProfile getSystemProfile() {
		return connection == null ? null : connection.getSystemProfile();
	}

	public String getSystemConnectionName() {
		return connection == null ? null : connection.getAliasName();
	}

	public String getSystemProfileName() {
		return connection == null ? null : connection.getProfileName();
	}

	/** The connection holds the profile's name; the registry changes it. */
	public void renamingProfile(String newName) {
	}

	/** The connection holds its name; the registry changes it. */
	public void renamingConnection(String newName) {
	}

	/** Disconnects before the connection goes. */
	public void deletingConnection() {
		if (isConnected())
			try {
				disconnect(null, true);
			} catch (Exception e) {
				SystemPlugin.logError("Disconnecting " + getName() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
	}

	public boolean forceUserIdToUpperCase() {
		return false;
	}

	/** The user id set on this subsystem itself; null when it uses the connection's. */
	public String getLocalUserId() {
		return isSetUserId() ? getUserId() : null;
	}

	public void clearLocalUserId() {
		unsetUserId();
	}

	/** The references to the filter pools this subsystem shows. */
	public Object[] getChildren() {
		SystemFilterPoolReferenceManager mgr = getSystemFilterPoolReferenceManager();
		if (mgr instanceof SystemPersistableReferenceManager)
			return ((SystemPersistableReferenceManager) mgr).getReferencingObjects();
		return new Object[0];
	}

	public boolean hasChildren() {
		return getChildren().length > 0;
	}

	public String getSaveFileName() {
		return getName();
	}

	public SystemFilterPoolReferenceManager getSystemFilterPoolReferenceManager() {
		return getFilterPoolReferenceManager();
	}

	public boolean isConnected() {
		ISystem system = getSystem();
		return system != null && system.isConnected();
	}

	public void connect() throws Exception {
		connect(null);
	}

	/** Connects through the system, then tells the registry (which tells the views). */
	public void connect(Shell shell) throws Exception {
		ISystem system = getSystem();
		if (system == null)
			throw new Exception("No system to connect to for " + getName()); //$NON-NLS-1$
		system.connect(null);
		SystemPlugin.getTheSystemRegistry().connectedStatusChange(this, true, false);
	}

	public void disconnect(Shell shell) throws Exception {
		disconnect(shell, false);
	}

	public void disconnect(Shell shell, boolean silentoff) throws Exception {
		ISystem system = getSystem();
		if (system == null || !system.isConnected())
			return;
		system.disconnect();
		SystemPlugin.getTheSystemRegistry().connectedStatusChange(this, false, false);
	}

	// ---- the filter pool reference manager tells the subsystem what changed; the views are told

	private void changed(Object source, int type) {
		SystemPlugin.getTheSystemRegistry().fireEvent(new SystemResourceChangeEvent(source, type, this));
	}

	public void filterEventFilterPoolReferenceCreated(SystemFilterPoolReference newPoolRef) {
		changed(newPoolRef, ISystemResourceChangeEvents.EVENT_ADD);
	}

	public void filterEventFilterPoolReferenceDeleted(SystemFilterPoolReference poolRef) {
		changed(poolRef, ISystemResourceChangeEvents.EVENT_DELETE);
	}

	public void filterEventFilterPoolReferenceReset(SystemFilterPoolReference poolRef) {
		changed(poolRef, ISystemResourceChangeEvents.EVENT_REFRESH);
	}

	public void filterEventFilterPoolReferencesReset() {
		changed(this, ISystemResourceChangeEvents.EVENT_REFRESH);
	}

	public void filterEventFilterPoolReferenceRenamed(SystemFilterPoolReference poolRef, String oldName) {
		changed(poolRef, ISystemResourceChangeEvents.EVENT_RENAME);
	}

	public void filterEventFilterPoolReferencesRePositioned(SystemFilterPoolReference[] poolRefs, int newPosition) {
		changed(poolRefs, ISystemResourceChangeEvents.EVENT_MOVE_MANY);
	}

	public void filterEventFilterCreated(Object parent, SystemFilter newFilter) {
		changed(newFilter, ISystemResourceChangeEvents.EVENT_ADD);
	}

	public void filterEventFilterStringCreated(Object parent, SystemFilterString newFilterString) {
		changed(newFilterString, ISystemResourceChangeEvents.EVENT_ADD);
	}
}
