/*
 * Undoable edit that enables or disables profiling on a unit test server instance. Execute
 * captures the current profiling flag and then applies the new one, and undo reapplies the
 * captured flag.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

public class SetProfileCommand extends InstanceCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected boolean profile;
  	/**
  	 * This is false by default and only execute fills it, so an undo before execute would switch
  	 * profiling off.
  	 */
  	protected boolean oldProfile;
  
  	public SetProfileCommand(UnitTestServerInstance instance, boolean profile) {
    		super(instance);
    		this.profile = profile;
  	}
  
  	public boolean execute() {
    		oldProfile = instance.getIsEnableProfiling();
    		instance.setIsEnableProfiling(profile);
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetProfileCommandDescription");
  	}
  
  	public String getLabel() {
    		// The flag becomes "true" or "false" text for the label argument.
    		return WebSpherePlugin.getResourceStr("L-SetProfileCommandLabel", String.valueOf(profile));
  	}
  
  	public void undo() {
    		instance.setIsEnableProfiling(oldProfile);
  	}

}
