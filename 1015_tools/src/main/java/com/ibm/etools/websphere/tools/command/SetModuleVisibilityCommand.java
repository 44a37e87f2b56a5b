/*
 * Undoable edit that replaces the module visibility index of the server configuration passed to
 * the ConfigurationCommand constructor. Execute remembers the configuration's current index before
 * setting the new one, and undo sets the remembered index back.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

public class SetModuleVisibilityCommand extends ConfigurationCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	/**
  	 * This is a boxed Integer, so it may hold null, and it is passed to setModuleVisibility
  	 * unchanged.
  	 */
  	protected Integer moduleVisibilityIndex;
  	/**
  	 * Whatever getModuleVisibility returned, including null, is the value undo writes back.
  	 */
  	protected Integer oldModuleVisibilityIndex;
  
  	public SetModuleVisibilityCommand(ServerConfiguration configuration, Integer moduleVisibilityIndex) {
    		super(configuration);
    		this.moduleVisibilityIndex = moduleVisibilityIndex;
  	}
  
  	public boolean execute() {
    		oldModuleVisibilityIndex = config.getModuleVisibility();
    		config.setModuleVisibility(moduleVisibilityIndex);
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetModuleVisibilityCommandDescription");
  	}
  
  	public String getLabel() {
    		// The label has no argument, so it does not mention the chosen index.
    		return WebSpherePlugin.getResourceStr("L-SetModuleVisibilityCommandLabel");
  	}
  
  	public void undo() {
    		config.setModuleVisibility(oldModuleVisibilityIndex);
  	}

}
