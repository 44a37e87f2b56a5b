/*
 * Undoable edit that changes the host address of a remote server instance. Execute saves the
 * address that was in effect and sets the new one, and undo restores the saved address.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;

public class SetRemoteHostAddressCommand extends RemoteInstanceCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected String hostAddress;
  	/**
  	 * This is null until execute runs, because only execute fills it.
  	 */
  	protected String oldHostAddress;
  
  	public SetRemoteHostAddressCommand(WebSphereRemoteServerInstance instance, String hostAddress) {
    		super(instance);
    		this.hostAddress = hostAddress;
  	}
  
  	public boolean execute() {
    		oldHostAddress = instance.getHostAddress();
    		instance.setHostAddress(hostAddress);
    		// Returns true unconditionally; the address is passed on without any check here.
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetRemoteHostAddressCommandDescription");
  	}
  
  	public String getLabel() {
    		// The new address is supplied as the label argument.
    		return WebSpherePlugin.getResourceStr("L-SetRemoteHostAddressCommandLabel", hostAddress);
  	}
  
  	public void undo() {
    		instance.setHostAddress(oldHostAddress);
  	}

}
