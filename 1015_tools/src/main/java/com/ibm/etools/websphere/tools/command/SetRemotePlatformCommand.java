/*
 * Undoable edit that sets the remote platform code, an int, on a remote server instance. Execute
 * saves the previous code before writing the new one, and undo writes the saved code back.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;

public class SetRemotePlatformCommand extends RemoteInstanceCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected int remotePlatform;
  	/**
  	 * This is 0 by default until execute fills it, so undo must not run before execute.
  	 */
  	protected int oldRemotePlatform;
  
  	public SetRemotePlatformCommand(WebSphereRemoteServerInstance instance, int remotePlatform) {
    	super(instance);
    	this.remotePlatform = remotePlatform;
  	}
  
  	public boolean execute() {
    	oldRemotePlatform = instance.getRemotePlatform();
    	instance.setRemotePlatform(remotePlatform);
    	return true;
  	}
  
  	public String getDescription() {
    	return WebSpherePlugin.getResourceStr("L-SetRemotePlatformCommandDescription");
  	}
  
  	public String getLabel() {
    	// No argument is passed, so the label does not show the chosen platform.
    	return WebSpherePlugin.getResourceStr("L-SetRemotePlatformCommandLabel");
  	}
  
  	public void undo() {
    	instance.setRemotePlatform(oldRemotePlatform);
  	}

}
