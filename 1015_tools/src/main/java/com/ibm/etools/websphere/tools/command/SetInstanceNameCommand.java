/*
 * Undoable edit that renames a unit test server instance. Execute records the current name through
 * the instance's JavaServerInstance view and then sets the new one, and undo writes the recorded
 * name back. The editor-facing texts come from plugin resource strings.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

public class SetInstanceNameCommand extends InstanceCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected String name;
  	/**
  	 * Holds the name that was in effect just before execute ran. It stays null until execute is
  	 * called, so undo only has a value to restore after execute.
  	 */
  	protected String oldName;
  
  	public SetInstanceNameCommand(UnitTestServerInstance instance, String name) {
    		super(instance);
    		this.name = name;
  	}
  
  	public boolean execute() {
    		// The instance must also be a JavaServerInstance, or this cast throws
    		// ClassCastException before anything is changed.
    		oldName = ((JavaServerInstance)instance).getName();
    		((JavaServerInstance)instance).setName(name);
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstanceNameCommandDescription"); //$NON-NLS-1$
  	}
 	
  	public String getLabel() {
    		// The new name is passed to the resource lookup so the label can show it.
    		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstanceNameCommandLabel", name); //$NON-NLS-1$
  	}
  
  	public void undo() {
    		((JavaServerInstance)instance).setName(oldName);
  	}

}
