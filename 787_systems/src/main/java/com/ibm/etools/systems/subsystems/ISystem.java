package com.ibm.etools.systems.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

/**
 * A logical Connection that comprises one or more SubSystems.
 * These subsystems can be defined as part of the plug-in and present themselves to 
 * the system and in RSE (Remote Systems Explorer).
 * 
 */
public interface ISystem
{

	public static final String copyright = "(c) Copyright Acme Systems 2002."; //$NON-NLS-1$

	// ---------------------------------------
	// COMMUNICATIONS METHODS...
	// ---------------------------------------

	/**
	 * Return the subsystem represented by this part
	 */
	public SubSystem getSubSystem();
	/**
	 * Called before this class actually performs the connection. It should ensure the returned 
	 * value is true.
	 */	
	public boolean isConnected();
	/**
	 * Actually performs the connection. It might be called multiple times. It is generally best
	 * to disengage the connection and call reset before a new connection is re-established.
	 * This method would be responsible for kicking off asynchronous support at this time, such 
	 * as an heart-beat process.
	 * @param monitor - progress monitor handle, allowing caller to cancel
	 */
	public void connect(IProgressMonitor monitor) throws Exception;
	/**
	 * This should be called to disengage the connection.
	 */
	public void disconnect() throws Exception;
	/**
	 * If disconnects and re-connects can be performed, this needs to reset 
	 * the subsystem to a starting point where a new connection can be established.
	 */
	public void reset();	
	/**
	* Return the Version + Release + Modification of the OS on which the server side
	*  is running in the for "VVRRMM".
	*/
	public String getVersionReleaseModification();
	/**
	 * Return a string associating this representation  with the host it represents.
	 */
	public String getSystemType();
	/**
	 * Return the host name that this send and receive arguments relate to.
	 */
	public String getHostName();
	/**
	 * Return the port number for this host name that this send and receive arguments
	 * relate to.
	 */
	public int getPort();
	/**
	 * Return the user id to use for this host.
	 * This first checks the SystemUserIdPool for the user Id for the host specified.
	 * If no id is returned, then this is called to check the subsystem factory and if not found 
	 * there, enables the system hierarchy to be querried for a default.
	 */
	public String getUserId();
	/**
     * Have the comms layer prompt the user, if it needs a user id
     */
	public void promptForPassword(Shell shell) throws InterruptedException;
	/**
     * Cache passwords and user Id for same system in anther subsystem.
	 */
	public void setPassword(String userId, String password);
	/**
    * Clear the user id for the current subsystem in the pool.
	 */
	public void clearUserIdCache();
	/**
    * Clear the password for the current subsystem in the pool.
	 */
    public void clearPasswordCache();
	/**
    * Return true if password is cached.
    * Used to determine if comms prompt must see if userid has changed
 	 */
	public boolean isPasswordCached();
	/**
	 * Add listener to respond to communications state changes
	 */
	public void addCommunicationsListener(ICommunicationsListener listener);
	/**
	 * remove listener from responding to communications state changes
	 */
	public void removeCommunicationsListener(ICommunicationsListener listener);
}
