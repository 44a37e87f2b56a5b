/*
 * Undoable edit that turns JSP source debugging on or off for a unit test server instance. Execute
 * stores the previous flag before applying the new one, and undo reapplies the stored flag. The
 * flag accessors are called on the instance with no cast.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

public class SetJspSrcDebugCommand extends InstanceCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected boolean jspSrcDebug;
  	/**
  	 * This is false by default and only execute fills it, so undo must follow execute.
  	 */
  	protected boolean oldJspSrcDebug;
  
  	public SetJspSrcDebugCommand(UnitTestServerInstance instance, boolean jspSrcDebug) {
    		super(instance);
    		this.jspSrcDebug = jspSrcDebug;
  	}
  
  	public boolean execute() {
    		oldJspSrcDebug = instance.getIsEnableJspSrcDebug();
    		instance.setIsEnableJspSrcDebug(jspSrcDebug);
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetJspSrcDebugCommandDescription");
  	}
  
  	public String getLabel() {
    		// String.valueOf turns the flag into "true" or "false" for the label argument.
    		return WebSpherePlugin.getResourceStr("L-SetJspSrcDebugCommandLabel", String.valueOf(jspSrcDebug));
  	}
  
  	public void undo() {
    		instance.setIsEnableJspSrcDebug(oldJspSrcDebug);
  	}

}
