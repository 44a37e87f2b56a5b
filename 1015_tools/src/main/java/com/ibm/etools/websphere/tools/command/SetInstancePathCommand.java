/*
 * Undoable edit that changes the path of a unit test server instance through its
 * JavaServerInstance view. Execute saves the current path before setting the new one, and undo
 * restores the saved path.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

public class SetInstancePathCommand extends InstanceCommand {
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected String path;
  	/**
  	 * Each execute overwrites this field. With an original path "x" and a new path "p", a second
  	 * execute saves "p", so a later undo leaves "p" in place rather than restoring "x".
  	 */
  	protected String oldPath;
  
  	public SetInstancePathCommand(UnitTestServerInstance instance, String path) {
    		super(instance);
    		this.path = path;
  	}
  
  	public boolean execute() {
    		oldPath = ((JavaServerInstance)instance).getPath();
    		((JavaServerInstance)instance).setPath(path);
    		// Returns true unconditionally; the path is not checked here.
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstancePathCommandDescription"); //$NON-NLS-1$
  	}
 	
  	public String getLabel() {
    		// The new path is supplied as the argument for the label text.
    		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstancePathCommandDescription", path); //$NON-NLS-1$
  	}
 
  	public void undo() {
    		((JavaServerInstance)instance).setPath(oldPath);
  	}

}
