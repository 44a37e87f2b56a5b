package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.core.ui.uda.UDActionSubsystem;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.subsystems.gen.SubSystemGen;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This is the base interface for any subsystem modeled by
 * the Remote Systems Explorer plug-ins. For an overview of this hierachy
 * please see: {@link com.ibm.etools.systems.subsystems} package.
 *
 * Different "types" of SubSystem objects are differentiated by SubSystemFactory objects.
 */
public interface SubSystem extends SubSystemGen, SystemFilterPoolReferenceManagerProvider 
{		
	
	/**
	 * The constant is the same as the one on the other interfaces in this package. A class that
	 * implements SubSystem together with one of them must qualify references to it to avoid an
	 * ambiguity error. getCommandSubSystem may return null, so callers must check the result
	 * before using it. runCommand returns null for subsystems that have no notion of commands,
	 * which keeps that case distinct from an empty result. connect, disconnect and the resolve
	 * methods all throw plain Exception, so callers have to catch broadly. The set and get
	 * property methods leave it to each implementation to decide which property names are valid.
	 */
	public static final String copyright = "(c) Copyright Example Vendor 2002.";
		
    /**
     * Gets the command subsystem associated with this subsystem, or null
     * if it has none.
     */
    public SubSystem getCommandSubSystem();
    /**
     * Gets the parent subsystem factory object
     */
    public SubSystemFactory getParentSubSystemFactory();
    /**
     * Set the parent subsystem factory object
     * @param factory - the new factory to set it to  
     */
    public void setParentSubSystemFactory(SubSystemFactory factory);
    /**
     * Set the parent connection object
     * @param connection - the new connection to set it to  
     */
    public void setParentConnection(SystemConnection connection);    
    
    /**
     * Get the parent system profile object
     */
    public SystemProfile getSystemProfile();
    /**
     * Get the parent connection object
     */
    public SystemConnection getSystemConnection();
    /**
     * Get the name of the parent connection
     */
    public String getSystemConnectionName();
    /**
     * Get the name of the parent system profile
     */
    public String getSystemProfileName();    
    /**
     * Called when user renames a profile.
     * We have to update our references...
     */
    public void renamingProfile(String newName);
    /**
     * Called when user renames a connection.
     * We have to update our references...
     */
    public void renamingConnection(String newName);
    /**
     * Called when user deletes a connection.
     * We have to update our references...
     */
    public void deletingConnection();
    /**
     * Create an instance of the property page for this subsystem.
     * The caller may choose to fully disable the page,
     * or access select fields thereof. However, the caller must be able to dispose the page.
     *
     * @return an object of type PropertyPage from the Eclipse libraries.
     * @param parent Composite to create the page under.
     */
     public PropertyPage getPropertyPage(Composite parent);
    /**
     * Return true if user IDs are to be folded to uppercase for this subsystem.
     */
    public boolean forceUserIdToUpperCase();    
    /**
     * Return the user ID for making requests to the subsystem. For example, if this is a command line subsystem,
     *  the user profile within which to launch the command. If this is an FTP server, then the user id to log
     *  in with.
     */
    public String getLocalUserId();
    /**
     * Clear the user ID in use for the sake of logging out.
     */
    public void clearLocalUserId();    
    /**
     * Retrieve all top-level objects managed by this subsystem, such as remote files, database tables, etc.
     */
    public Object[] getChildren();     
    /**
     * Retrieve whether or not this object has children.
     * @return true if this object has children.
     */
    public boolean hasChildren();
    /**
     * Return the name of the file this subsystem is saved to.
     */
    public String getSaveFileName();
    
    /**
     * Does the filter list the contents of the given objecttype?
     * @param filter - the filter object that owns the filter strings
     * @param objectType - i.e., member, file, etc
     */
    public boolean doesFilterListContentsOf(SystemFilter filter, String objectType);
    /**
     * Does the filter string list the contents of the given objecttype?
     * @param filterString - the filter string
     * @param objectType - i.e., member, file, etc
     */
    public boolean doesFilterStringListContentsOf(SystemFilterString filterString, String objectType);    
    
    /**
     * This is redeclared here even though SystemFilterPoolReferenceManagerProvider is also
     * extended, so callers holding a SubSystem reference can reach the filter pool references
     * without a cast.
     */
    public SystemFilterPoolReferenceManager getSystemFilterPoolReferenceManager();
    
    
    /**
	 * Get the attribute "name"
	 */	
	
	public String getName();

	
    /**
     * Set the attribute "name"
     */	
	public void setName(String value);

	
    /**
	 * Get the attribute "userId"
	 */	
	
	public String getUserId();

	
    /**
     * Set the attribute "userId"
     */	
	public void setUserId(String value);

	
    /**
	 * Get the attribute "port"
	 */	
	
	public Integer getPort();

	
    /**
     * Set the attribute "port"
     */	
	public void setPort(Integer value);

	
    /**
	 * Get the attribute "factoryId"
	 */	
	
	public String getFactoryId();

	
    /**
     * Set the attribute "factoryId"
     */	
	public void setFactoryId(String value);

	    
    /**
     * Get the system object upstream of this subsystem
     */
    public ISystem getSystem();
    
    /**
     * Test if this subsystem is connected. This is not the same as the
     * underlying system object being connected.
     */
    public boolean isConnected();    
    /**
     * Establish communication with the remote system so we can start
     *  using the subsystem.
     */
    public void connect(Shell shell) throws Exception;
    /**
     * Establish communication with the remote system so we can start
     *  using the subsystem.
     */
    public void connect() throws Exception;
    /**
     * Terminate communication with the remote system. Appropriate
     *  error handling/reporting should be implemented internally by the subsystem
     */
    public void disconnect(Shell shell) throws Exception;
    /**
     * Terminate communication with the remote system.
     * @param silentoff true if we are to turn off the error reporting
     */
    public void disconnect(Shell shell, boolean silentoff) throws Exception;
    /**
     * Uses the multi-filter string resolver to resolve a filter string to a list
     * of zero or more matching objects.
     * @param filterString the string of one or more filters string to resolve
     * @return an array of matching objects. Any individual item can be of any type, according to the subsystem implementation.
     * @param shell - the shell to use for any UI
     */
    public Object[] resolveFilterString(String filterString, Shell shell) throws Exception;
    /**
     * Uses the multi-filter string resolver to resolve a list of filter strings to list
     * of zero or more matching objects.
     * @param filterStrings the strings of one or more filters string to resolve
     * @return an array of matching objects. Any individual item can be of any type, according to the subsystem implementation.
     * @param shell - the shell to use for any UI
     */                                     
    public Object[] resolveFilterStrings(String[] filterStrings, Shell shell) throws Exception;
    /**
     * Given a previously resolved parent, which could be of any type, uses the multi-filter 
     *  string resolver to resolve a filter string to a list of zero or more matching objects.
     * @param parent The parent object to contextualize the filterStrings to. Typically this was returned from a previous call to resolveFilterString.
     * @param filterString the strings of one or more filters string to resolve
     * @return an array of matching objects. Any individual item can be of any type, according to the subsystem implementation.
     * @param shell - the shell to use for any UI
     */    
	public Object[] resolveFilterString(Object parent, String filterString, Shell shell) throws Exception;    
    /**
     * Run a single command from this subsystem, returning the resulting objects.
     *  These can be of any type, and for subsystems
     *  with no notion of commands, it should return null (to differentiate
     *  it from a command that returned an empty or null string).
     * @param cmd the command to run
     * @return Any type of objects, depending on what the command returns, or what makes sense.
     * @param shell - the shell to use for any UI
     */
    public Object[] runCommand(String cmd, Shell shell) throws Exception;

      /**
       * Returns the exact strings sent to the host due to run command calls.
       **/
      public String[] getExecutedCommands();

	/**
	 * Set a system property to a given value. It is the responsibility of the subsystem to decide if this
	 *  property name is valid.
	 * @param property the name of the property to set. This may contain a hierarchy discriminator if needed.
	 * @param value the value to set the property to. This may be null, in which case effectively the property is unset.
	 * @return Any object that needs to be returned through to the caller. If no results or needs to return, use null.
     * @param shell - the shell to use for any UI
	 */
	public Object setProperty(String property, String value, Shell shell) throws Exception;
	
	/**
	 * Gets a system property's value. It is the responsibility of the subsystem to decide if this
	 *  property name is valid.
	 * @param property the name of the property to get. 
     * @param shell - the shell to use for any UI
	 * @return The value for this property, or null if not set, or if invalid.
	 */
	public String getProperty(String property, Shell shell) throws Exception;	

	/**
	 * Set a set of system properties to a given values. It is the responsibility of the subsystem to decide if these
	 *  properties names are valid. It may be that these set of properties are sent more efficiently in a set request.
	 * @param properties the names of the properties to set. 
	 * @param values the values to set the properties to. 
     * @param shell - the shell to use for any UI
	 * @return Any objects that need to be returned through to the caller. If no results or needs to return, use null.
	 */
	public Object setProperties(String[] properties, String[] values, Shell shell) throws Exception;				

	/**
	 * Gets a set of system properties' values. It is the responsibility of the subsystem to decide if these
	 *  property names are valid. It is the responsibility of the caller to know what to do with a null return value.
	 * @param properties the names of the properties to get. 
	 * @return The values for these properties, or null if not set, or if invalid.
     * @param shell - the shell to use for any UI
	 */
	public String[] getProperties(String[] properties, Shell shell) throws Exception;		

	/**
	 * Get the object for handling UDA actions. If null is returned, this subsystem does not support UDA actions.
	 * If not null, then the UDA action system will ask this object for a list of subsystem action handlers
	 */
	public UDActionSubsystem getUDActionSubsystem();
	
	
}
