package com.ibm.etools.systems.model;

import com.ibm.etools.systems.core.ui.wizards.ISystemNewConnectionWizardPage;
import com.ibm.etools.systems.subsystems.ISubSystemFactoryProxy;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.view.ISystemViewInputProvider;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;

/**
 * This interface prescribes the APIs to the logical layer of the system registry.
 * 
 * This system registry is the root object for the logical view of what connections are defined in which profiles,
 * how many subsystems are there per connection, etc.
 */
public interface SystemRegistry extends ISystemViewInputProvider
{
	/**
	 * Hold copyright statement here.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	// ------------------------
	// EXECUTION CONTEXT...
	// ------------------------

	/**
	 * Tell the SystemRegistry the shell and the IRunnableContext
	 * through which to execute long-running setups and provide the GUI through.
	 */
	public void setRunnableContext(Shell shell, IRunnableContext context);

	/**
	 * Restore the SystemRegistry shell and the IRunnableContext 
	 * to null, following a call to {@link #setRunnableContext(Shell, IRunnableContext)}
	 */
	public void clearRunnableContext();
	
	/**
	 * Return the IRunnableContext
	 */
	public IRunnableContext getRunnableContext();


	// registered SubSystemFactory stuff
	
	/**
	 * Associate an array of subsystem factory proxies with this system registry.
	 */
	public void setSubSystemFactoryProxies(ISubSystemFactoryProxy[] proxies);
	/**
	 * Return all registered subsystem factory proxies for this system registry.
	 */
	public ISubSystemFactoryProxy[] getSubSystemFactoryProxies();
	/**
	 * Return all registered subsystem factory proxies for this system registry, within
	 * the given category.
	 */
	public ISubSystemFactoryProxy[] getSubSystemFactoryProxiesByCategory(String category);
	
	/**
	 * Given a subsystem instance, return its factory
	 */
	public SubSystemFactory getSubSystemFactory(SubSystem subSystem);
	/**
	 * Return the subsystem factory with the given ID.
	 */
	public SubSystemFactory getSubSystemFactory(String factoryId);
	/**
	 * Return the Id of the File subsystem factory for the given system type
	 */
	public String getFileSubSystemFactoryId(String systemType);
	/**
	 * Return the Remote File subsystem factory for the given system type
	 */
	public RemoteFileSubSystemFactory getFileSubSystemFactory(String systemType);
	
	/**
	 * Return all defined subsystem factories in the system registry having the
	 * given category
	 */
	public SubSystemFactory[] getSubSystemFactoriesByCategory(String category);
	/**
	 * Return all defined subsystem factories in the system registry of the given
	 * system type
	 */
	public SubSystemFactory[] getSubSystemFactoriesBySystemType(String systemType);
	
	/**
	 * Return the option to qualify connection names.
	 * This option is User configurable via preferences
	 */
	public boolean getQualifyConnectionNames();
	
	/**
	 * Set the option to qualify connection names.
	 * This option is User configurable via preferences
	 */
	public void setQualifyConnectionNames(boolean onoff);
	
	/**
	 * Set the option to show filter pools.
	 * This option is User configurable via preferences
	 */
	public void setShowFilterPools(boolean onoff);
	
	/**
	 * Set the option to show filter strings.
	 * This option is User configurable via preferences
	 */
	public void setShowFilterStrings(boolean onoff);

	/**
	 * Set the option to always show new connection prompts.
	 * This option is User configurable via preferences
	 */
	public void setShowNewConnectionPrompt(boolean onoff);
	
	// SYSTEM PROFILE STUFF
	
	/**
	 * Return the top-level system profile context.
	 */
	public SystemProfileManager getSystemProfileManager();
	/**
	 * Return all active system profiles
	 */
	public SystemProfile[] getActiveSystemProfiles();
	/**
	 * Return the names of all the active system profiles.
	 * Convenience version that is in the same order as {@link #getActiveSystemProfiles()}
	 */
	public String[] getActiveSystemProfileNames();	
	/**
	 * Return all system profiles
	 */
	public SystemProfile[] getAllSystemProfiles();
	/**
	 * Return the names of all the system profiles.
	 * Convenience version that is in the same order as {@link #getAllSystemProfiles()}
	 */
	public String[] getAllSystemProfileNames();	
	/**
	 * Return the names of all the system profiles, in a vector.
	 * Convenience version that is in the same order as {@link #getAllSystemProfiles()},
	 *  except is the name, not the object
	 */
	public Vector getAllSystemProfileNamesVector();	
	
	/**
	 * Get system profile by name.
	 * Returns null if not found (in the list of active or inactive ones)
	 */
	public SystemProfile getSystemProfile(String systemProfileName);
	/**
	 * Create a new system profile with the given name, and specified requested
	 * active state.
	 * The caller is responsible for creating an executable context before calling this.
	 *  @param name - the name we want to give it.
	 *  @param requestActive - true if the user wants this state to be made active on creation, 
	 *                         false if they don't care.
	 * @exception Exception Indicates that the operation failed.
	 */
	public SystemProfile createSystemProfile(String name, boolean requestActive) throws Exception;
	/**
	 * Copy a System Profile.  
	 * Creates a new profile object by replicating all attributes of the given system profile,
	 *  but where the new profile has the given new name.
	 *
	 * @exception Exception Indicates that the operation failed.
	 */
	public SystemProfile copySystemProfile(IProgressMonitor monitor, SystemProfile fromSystemProfile, String newShortName, boolean makeActive) throws Exception;
	/**
	 * Rename an existing System Profile.  
	 * Provide the text of the new name trimmed of leading and trailing blanks.
	 *
	 * @exception Exception Indicates that the operation failed.
	 */
	public void renameSystemProfile(SystemProfile systemProfile, String newName) throws Exception;
	/**
	 * Delete System Profile.  
	 *
	 * @exception Exception Indicates that the operation failed.
	 */
	public void deleteSystemProfile(SystemProfile systemProfile) throws Exception;
	/**
	 * Mark as active/inactive a system profile.
	 */
	public void setSystemProfileActive(SystemProfile profile, boolean onoff);

	// SUBSYSTEM STUFF...get helpers
	
	/**
	 * Return Child subsystems of given system connection
	 */
	public SubSystem[] getSubSystems(SystemConnection connection);
	/**
	 * Return All subsystems of connections of given system type
	 */
	public SubSystem[] getSubSystems(String systemType);
	/**
	 * Return All subsystems of connections of given system type belonging to this connection
	 */
	public SubSystem[] getSubSystems(String systemType, SystemConnection connection);
	/**
	 * Return Child subsystems of given system connection, filtering by
	 * subsystem factory category.  This returns all those that contain
	 * the given category
	 */
	public SubSystem[] getSubSystemsBySubSystemFactoryCategory(String category, SystemConnection connection);

	/**
	 * Return Child file subsystems of given system connection
	 */
	public RemoteFileSubSystem[] getFileSubSystems(SystemConnection connection);
	/**
	 * Return Child file subsystem of given system connection
	 */
	public RemoteFileSubSystem getFileSubSystem(SystemConnection connection);

	/**
	 * Return Child command subsystems of given system connection
	 */
	public RemoteCmdSubSystem[] getCmdSubSystems(SystemConnection connection);
	/**
	 * Return Child command subsystem of given system connection
	 */
	public RemoteCmdSubSystem getCmdSubSystem(SystemConnection connection);
	
	/**
	 * Delete a subsystem <emphasis>instance</emphasis>.
	 * Every connection has several child subsystems associated with it.
	 * Use this to delete any particular instance.  Intended primarily to be used with the
	 *  getSubSystems(SystemConnection) API above which returns all subsystems for a given connection.
	 */
	public boolean deleteSubSystem(SubSystem subSystem);
	

	// CONNECTION STUFF...get helpers

	/**
	 * Return all SystemConnection objects in registry
	 */
	public SystemConnection[] getConnections();
	/**
	 * Return all connection objects within the given profile
	 */
	public SystemConnection[] getConnectionsByProfile(SystemProfile systemProfile);
	/**
	 * Return all connection objects within the profile with the given name.
	 */
	public SystemConnection[] getConnectionsByProfile(String profileName);
	/**
	 * Return all connection objects having the given subsystem factory in its list
	 * of defined subsystems.
	 */
	public SystemConnection[] getConnectionsBySubSystemFactory(SubSystemFactory factory);
	/**
	 * Return all connection objects having the subsystem factory with the given ID
	 * in its list of defined subsystems
	 */
	public SystemConnection[] getConnectionsBySubSystemFactoryId(String factoryId);
	/**
	 * Return all connection objects having the subsystem factory with the given category
	 * in its list of defined subsystems.
	 */
	public SystemConnection[] getConnectionsBySubSystemFactoryCategory(String category);
	/**
	 * Return all connection objects of the given system type
	 */
	public SystemConnection[] getConnectionsBySystemType(String systemType);
	/**
	 * Return all connection objects of any of the given system type in the array of system types
	 */
	public SystemConnection[] getConnectionsBySystemTypes(String[] systemTypes);
	
	/**
	 * Return the connection with the given name in the given profile.
	 * Returns null if not found
	 */
	public SystemConnection getConnection(SystemProfile profile, String connName);

	/**
	 * Return 0-based index position of the given connection in the list of connections
	 * for this profile, or -1 if unknown.
	 * @return the 0-based index position in the list of connections for this profile, or -1 if unknown
	 */
	public int getConnectionPosition(SystemConnection connection);
	
	/**
	 * Return number of connection objects with a given system type in the registry
	 */
	public int getConnectionCount(String systemType);

	/**
	 * Return number of connection objects in the profile of the given connection
	 */
	public int getConnectionCountWithinProfile(SystemConnection conn);

	/**
	 * Return number of connection objects in the registry
	 */
	public int getConnectionCount();

	/**
	 * Return all connection aliasNames for all profiles, of the given system type
	 */
	public Vector getConnectionNames(String systemType);
	
	/**
	 * Return all connection aliasNames in a selected system profiles 
	 */
	public Vector getConnectionNames(SystemProfile profile);
	
	/**
	 * Return all connection aliasNames for all active profiles 
	 */
	public Vector getConnectionNamesForAllActiveProfiles();
	
	/**
	 * Return all connection hostNames
	 */
	public String[] getHostNames();
	/**
	 * Return Array of Strings containing the host names of all connections, for the given
	 * system type
	 */
	public String[] getHostNames(String systemType);

	/**
	 * Create a new connection within a given profile, of the given type,
	 * and fully populated in terms of subsystems,etc.
	 * Caller responsible for creating an executable context before calling this.
	 * @exception Exception Indicates that the operation failed.
	 */
	public SystemConnection createConnection(String profilename, String connName, String systemType, String hostName,
											String description, String defaultUserId, int protocolType, ISystemNewConnectionWizardPage[] pages) throws Exception;

	/**
	 * Modify a connection
	 * Caller responsible for creating an executable context before calling this.
	 * @param shell - the shell to use
	 * @param currentConn - the connection to be modified
	 * @param connectionName - the new alias name of the connection.
	 * @param hostName - the new host name
	 * @param description - the new description
	 * @param defaultUserId - the new default user id
	 * @param systemType - the new system type
	 * @param protocolType - the new protocol type
	 */
	public void updateConnection(Shell shell,
								 SystemConnection currentConn,
								 String connectionName,
								 String hostName,
								 String description,
								 String defaultUserId,
								 String systemType, 
								 int protocolType);

	/**
	 * Delete a given connection.
 	 * Caller responsible for creating an executable context before calling this.
	 */
	public void deleteConnection(SystemConnection connection);

	/**
	 * Change connection name.  Provide the new name, trimmed of leading and trailing blanks.
	 */
	public void renameConnection(SystemConnection connection, String newName)  throws Exception;
	
	/**
	 * Move all the given connections to be adjacent to one connection at the given position.
	 * @param position is 0 if the move target is to be the first in the list, 1 if right after
	 *  that, etc.
	 */
	public void moveConnections(String profileName, SystemConnection[] toBeMoved, int position);	
	
	/**
	 * Copy a connection from one profile to another.
	 * 
	 * @param monitor A monitor to report back on progress
	 * @param connection The connection being copied
	 * @param targetProfile The profile to which to copy the connection
	 * @param newName The name of the new connection
	 */
	public SystemConnection copyConnection(IProgressMonitor monitor,
										   SystemConnection connection,
										   SystemProfile targetProfile,
										   String newName) throws Exception;

	/**
	 * Move a connection from one profile to another.
	 */
	public SystemConnection moveConnection(IProgressMonitor monitor,
										   SystemConnection connection,
										   SystemProfile targetProfile,
										   String newName) throws Exception;

	/**
	 * Test that at least one subsystem is connected.
	 */
	public boolean isAnySubSystemConnected(SystemConnection connection);
	/**
	 * Given a connection, go through all its connectable subsystems and disconnect them
	 *  if connected
	 */
	public void disconnectAllSubSystems(SystemConnection connection);
	/**
	 * A subsystem has changed connected state.  Go handle relaying this event to
	 *  all listeners and other notifications.
	 */
	public void connectedStatusChange(SubSystem ss, boolean newState, boolean errored);
	/**
	 * A subsystem has changed connected state.  Go handle relaying this event to
	 *  all listeners and other notifications.
	 */
	public void connectedStatusChange(SubSystem ss, boolean newState, boolean errored, boolean setTreeExpansion);

	// EVENT STUFF
	
	/**
	 * Add a listener to this registry.
	 * @see ISystemResourceChangeListener
	 */
	public void addSystemResourceChangeListener(ISystemResourceChangeListener l);

	/**
	 * Remove a listener from this registry.
	 * @see ISystemResourceChangeListener
	 */
	public void removeSystemResourceChangeListener(ISystemResourceChangeListener l);
	
	/**
	 * Fire an event to all relevant listeners
	 * @see ISystemResourceChangeEvent
	 */
	public void fireEvent(ISystemResourceChangeEvent event);
	
	/**
	 * Fire an event to a particular listener.
	 * @see ISystemResourceChangeEvent
	 */
	public void fireEvent(ISystemResourceChangeListener l, ISystemResourceChangeEvent event);

	/**
	 * Post an event to all relevant listeners, using the UI thread.
	 * Convenience method for firing an event outside of the UI thread.
	 */
	public void postEvent(ISystemResourceChangeEvent event);
	
	/**
	 * Post an event to a particular listeners, using the UI thread.
	 * Convenience method for firing an event outside of the UI thread.
	 */
	public void postEvent(ISystemResourceChangeListener l, ISystemResourceChangeEvent event);

	/**
	 * Add a listener to this registry.
	 * @see ISystemPreferenceChangeListener
	 */
	public void addSystemPreferenceChangeListener(ISystemPreferenceChangeListener l);
	/**
	 * Remove a listener from this registry.
	 * @see ISystemPreferenceChangeListener
	 */
	public void removeSystemPreferenceChangeListener(ISystemPreferenceChangeListener l);
	/**
	 * Fire an event to all relevant listeners
	 * @see ISystemPreferenceChangeEvent
	 */
	public void fireEvent(ISystemPreferenceChangeEvent event);
	/**
	 * Fire an event to a particular listener.
	 * @see ISystemPreferenceChangeEvent
	 */
	public void fireEvent(ISystemPreferenceChangeListener l, ISystemPreferenceChangeEvent event);
	
	// PERSISTENCE......

	/**
	 * Return the last generated exception so callers can report the reason when restore() returns false.
	 *  Returns null if nothing wrong.
	 */
	public Exception getLastException();
    
	/**
	 * Save the state of the whole registry
	 */
	public boolean save();
	
	/**
	 * Save the state of the given connection pool
	 */
	public boolean saveConnectionPool(SystemConnectionPool pool);

	/**
	 * Save the state of the given connection
	 */
	public boolean saveConnection(SystemConnection conn);		

	/**
	 * Re-Load the state of the whole registry
	 */
	public boolean restore();

}
