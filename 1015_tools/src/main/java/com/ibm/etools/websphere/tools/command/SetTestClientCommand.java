/*
 * Undoable edit that enables or disables the test client in a server configuration. Execute reads
 * the configuration's current flag, sets the new one and returns true, and undo sets the read flag
 * back.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

public class SetTestClientCommand extends ConfigurationCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected boolean isEnabledTestClient;
  	/**
  	 * This is false until execute runs, so undo only has a saved value after execute.
  	 */
  	protected boolean oldIsEnabledTestClient;
  
  	public SetTestClientCommand(ServerConfiguration configuration, boolean isEnabledTestClient) {
    		super(configuration);
    		this.isEnabledTestClient = isEnabledTestClient;
  	}
  
  	public boolean execute() {
    		oldIsEnabledTestClient = config.getIsEnabledTestClient();
    		config.setIsEnabledTestClient(isEnabledTestClient);
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetTestClientCommandDescription");
  	}
  
  	public String getLabel() {
    		// The label shows the requested flag as "true" or "false".
    		return WebSpherePlugin.getResourceStr("L-SetTestClientCommandLabel", String.valueOf(isEnabledTestClient));
  	}
  
  	public void undo() {
    		config.setIsEnabledTestClient(oldIsEnabledTestClient);
  	}

}
