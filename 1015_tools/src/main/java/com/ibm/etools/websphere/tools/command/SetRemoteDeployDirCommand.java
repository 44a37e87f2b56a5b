/*
 * Undoable edit of the application deploy directory on a remote server instance. Execute keeps the
 * directory that was in effect before the change, sets the new one and returns true, and undo sets
 * the kept directory again.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;

public class SetRemoteDeployDirCommand extends RemoteInstanceCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected String appDeployDir;
  	/**
  	 * Each execute replaces this value, so undo only reverses the most recent execute.
  	 */
  	protected String oldAppDeployDir;
  
  	public SetRemoteDeployDirCommand(WebSphereRemoteServerInstance instance, String appDeployDir) {
    		super(instance);
    		this.appDeployDir = appDeployDir;
  	}
  
  	public boolean execute() {
    		oldAppDeployDir = instance.getAppDeployDir();
    		instance.setAppDeployDir(appDeployDir);
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetRemoteDeployDirCommandDescription");
  	}
 	
  	public String getLabel() {
    		// The label is built from the new directory, which is passed as the lookup argument.
    		return WebSpherePlugin.getResourceStr("L-SetRemoteDeployDirCommandLabel", appDeployDir);
  	}
 	
  	public void undo() {
    		instance.setAppDeployDir(oldAppDeployDir);
  	}

}
