/*
 * Undoable edit that turns plugin configuration generation on or off for a remote server instance.
 * Execute records the current flag before setting the requested one, and undo reapplies the
 * recorded flag. Both display texts come from plugin resource strings, and the label includes the
 * requested flag.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;

public class SetRemoteGeneratePluginCfgCommand extends RemoteInstanceCommand 
{
  	public static final String copyright = "(c) Copyright Example Vendor 2001.";
  	protected boolean generatePluginCfg;
  	/**
  	 * This is false until execute sets it, so undo only has a recorded value after execute.
  	 */
  	protected boolean oldGeneratePluginCfg;
  
  	public SetRemoteGeneratePluginCfgCommand(WebSphereRemoteServerInstance instance, boolean generatePluginCfg) {
    		super(instance);
    		this.generatePluginCfg = generatePluginCfg;
  	}
  
  	public boolean execute() {
    		oldGeneratePluginCfg = instance.getIsGeneratePluginCfg();
    		instance.setIsGeneratePluginCfg(generatePluginCfg);
    		return true;
  	}
  
  	public String getDescription() {
    		return WebSpherePlugin.getResourceStr("L-SetGeneratePluginCfgCommandDescription");
  	}
  
  	public String getLabel() {
    		// String.valueOf yields "true" or "false" as the label argument.
    		return WebSpherePlugin.getResourceStr("L-SetGeneratePluginCfgCommandLabel", String.valueOf(generatePluginCfg));
  	}
  
  	public void undo() {
    		instance.setIsGeneratePluginCfg(oldGeneratePluginCfg);
  	}

}
