package com.ibm.etools.mft.admin.model;
import com.ibm.etools.mft.admin.model.cmp.ConfigManagerAdapter;

/**
 * Base contract for a model whose content mirrors the Config Manager it is connected to.
 */
public interface ICMPModel {

	// Specifies the copyright notice.
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Clear any cached information in this model. Send a refresh command to the config manager 
	 * to update the content of the model, if force is true.
	 * 
	 * @param force - forces the refresh of the model content from the config manager. 
	 */
	public void reset(boolean force);
	
	/**
	 * Return whether the model or the underlying config manager thinks that it is connected or not. 
	 *     
	 */
	public boolean isConnected();
	
	/**
	 * Save the state of the model.
	 */
	public void save();
	
	/**
	 * Returns the config manager adapter.
	 */
	public ConfigManagerAdapter getConfigManager();
	
	/**
	 * Returns the name of the queue manager connected to the config manager. 
	 */
	public String getQueueManagerName();

}
