package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;

import java.io.File;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Interface for processors that handle PAR files.
 * 
 */
public interface IToolParHandler {
	
	/**
	 * A PAR file can hold build-side data, runtime-side data or both; these roles tell which sides
	 * are present and which are still missing.
	 */
	public enum Role {
		PAR_ROLE_BUILD_SIDE,
		PAR_ROLE_RUNTIME_SIDE
	}
	
	/**
	 * Whether par file processing was successful.
	 * 
	 * @return true if this processor was successful, false otherwise.
	 */
	public boolean isSuccessful();
	
	/**
	 * Whether this processor is complete and ready to collect messages.
	 * 
	 * @return true if this processor is complete, false otherwise.
	 */
	public boolean isComplete();
	
	/**
	 * Get the list of collection messages for this processor.
	 * 
	 * @return messages
	 */
	public List<CollectionMessage> getMessages();
	
	/**
	 * Get the set of roles for this processor.  
	 * 
	 * @return the activity roles
	 */
	public Set<Role> getActivityRoles();
	
	/**
	 * Get the set of content roles for this processor.
	 * 
	 * @return the content roles
	 */
	public Set<Role> getContentRoles();

	/**
	 * Get the set of roles required for collection activities that are missing
	 * 
	 * @return the missing roles
	 */
	public Set<Role> getMissingRoles();
	
	/**
	 * Get the data directory retrieved from the par.
	 * 
	 * @return data directory
	 */
	public File getDataDirectory();
	
	/**
	 * Get the snapshot directory retrieved from the par.
	 * 
	 * @return directory
	 */
	public File getSnapshotDirectory();

	/**
	 * Get the log directory retrieved from the par
	 * @return directory
	 */
	public File getLogDirectory();
	
	/**
	 * Get the set of Specification-Version properties from the manifest files
	 * of the par for the activity version, as well as installed archive specification versions.
	 *  
	 * @return the properties
	 */
	public Properties getVersionProperties();
	
	/**
	 * Activity properties read from the PAR.
	 */
	public Properties getActivityProperties();
	
	/**
	 * Session properties read from the PAR.
	 */
	public Properties getSessionProperties();
}
