/*
 * Undoable command that sets the WAR class loader policy for one EAR, named by earName, in a
 * server configuration. execute reads that EAR's current policy before writing the new one, and
 * undo writes the saved policy back under the same EAR name.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;

/**
 * This command changes the WAR ClassLoaderPolicy
 * 
 */
public class SetWarClassLoaderPolicyCommand extends ConfigurationCommand {
  private String earName; 
  private ClassLoaderPolicy warClassLoaderPolicy;
  private ClassLoaderPolicy oldWarClassLoaderPolicy;

  public SetWarClassLoaderPolicyCommand(WASServerConfiguration config, String curEarName, ClassLoaderPolicy curWarClassLoaderPolicy) {
    super(config, WebSpherePluginV51.getResourceStr("L-SetWarClassLoaderPolicyCommandLabel")); //$NON-NLS-1$
    earName = curEarName;
    warClassLoaderPolicy = curWarClassLoaderPolicy;
  }

  public void execute() {
    oldWarClassLoaderPolicy = config.getWarClassLoaderPolicy(earName);
    config.setWarClassLoaderPolicy(earName, warClassLoaderPolicy);
  }
  
  /**
   * Uses the policy captured by execute, so it only restores the earlier policy after execute has
   * run.
   */
  public void undo() {
    config.setWarClassLoaderPolicy(earName, oldWarClassLoaderPolicy);
  }

}
