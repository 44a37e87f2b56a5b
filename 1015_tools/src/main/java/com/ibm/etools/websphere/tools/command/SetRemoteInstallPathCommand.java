/*
 * Undoable edit that points a remote server instance at a different WebSphere install path.
 * Execute remembers the path that was in effect and applies the new one, and undo applies the
 * remembered path again.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;

public class SetRemoteInstallPathCommand extends RemoteInstanceCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected String webSphereInstallPath;
  	/**
  	 * Each execute overwrites this field. With an original path "x" and a new path "p", a second
  	 * execute saves "p", and undo then leaves "p" in place.
  	 */
  	protected String oldWebSphereInstallPath;
  
  	public SetRemoteInstallPathCommand(WebSphereRemoteServerInstance instance, String webSphereInstallPath) {
    		super(instance);
    		this.webSphereInstallPath = webSphereInstallPath;
  	}
  
  	public boolean execute() {
    		oldWebSphereInstallPath = instance.getWebSphereInstallPath();
    		instance.setWebSphereInstallPath(webSphereInstallPath);
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetRemoteInstallPathCommandDescription");
  	}
  
  	public String getLabel() {
    		// The new install path is passed as the argument to the label lookup.
    		return WebSpherePlugin.getResourceStr("L-SetRemoteInstallPathCommandLabel", webSphereInstallPath);
  	}
  
  	public void undo() {
    		instance.setWebSphereInstallPath(oldWebSphereInstallPath);
  	}

}
