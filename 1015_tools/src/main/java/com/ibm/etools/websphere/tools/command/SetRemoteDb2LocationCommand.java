/*
 * Undoable edit that changes the DB2 location on a remote server instance, the
 * WebSphereRemoteServerInstance given to the constructor. Execute saves the previous location,
 * sets the new one and returns true, and undo puts the saved location back.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;

public class SetRemoteDb2LocationCommand extends RemoteInstanceCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected String db2Location;
  	/**
  	 * This is null until execute fills it from getDb2Location, just before the new value is set.
  	 */
  	protected String oldDb2Location;
  
  	public SetRemoteDb2LocationCommand(WebSphereRemoteServerInstance instance, String db2Location) {
    		super(instance);
    		this.db2Location = db2Location;
  	}
  
  	public boolean execute() {
    		oldDb2Location = instance.getDb2Location();
    		instance.setDb2Location(db2Location);
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetRemoteDb2LocationCommandDescription");
  	}
  
  	public String getLabel() {
    		// The new location is passed as the argument for the label text.
    		return WebSpherePlugin.getResourceStr("L-SetRemoteDb2LocationCommandLabel", db2Location);
  	}
  
  	public void undo() {
    		instance.setDb2Location(oldDb2Location);
  	}

}
