/*
 * Undoable edit that changes the connect data file name of a remote server instance, held here as
 * rftInstanceFileName. Execute saves the current file name before setting the new one, and undo
 * restores the saved name.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;

public class SetRemoteRftInstanceCommand extends RemoteInstanceCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected String rftInstanceFileName;
  	/**
  	 * This is filled from getConnectDataFileName during execute and is null before that.
  	 */
  	protected String oldRftInstanceFileName;
  
  	public SetRemoteRftInstanceCommand(WebSphereRemoteServerInstance instance, String rftInstanceFileName) {
    		super(instance);
    		this.rftInstanceFileName = rftInstanceFileName;
  	}
  
  	public boolean execute() {
    		oldRftInstanceFileName = instance.getConnectDataFileName();
    		instance.setConnectDataFileName(rftInstanceFileName);
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetRemoteRftInstanceCommandDescription");
  	}
  
  	public String getLabel() {
    		// The new file name is the argument for the label text.
    		return WebSpherePlugin.getResourceStr("L-SetRemoteRftInstanceCommandDescription", rftInstanceFileName);
  	}
  
  	public void undo() {
    		instance.setConnectDataFileName(oldRftInstanceFileName);
  	}

}
