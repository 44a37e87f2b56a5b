/*
 * Makes the shell subsystem configuration create AIXDStoreServiceCommandShell instances, which
 * forward command output to the commands view and to UnixCommandShellNotifier listeners.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.IServiceCommandShell;
import org.eclipse.rse.subsystems.shells.dstore.DStoreShellSubSystemConfiguration;

public class AIXShellSubSystemConfiguration extends DStoreShellSubSystemConfiguration
{
	  /**
	   * Each call wraps the given host shell in a new command shell.
	   */
	  public IServiceCommandShell createRemoteCommandShell(IRemoteCmdSubSystem cmdSS, IHostShell hostShell) 
	  {
		  return new AIXDStoreServiceCommandShell(cmdSS, hostShell);
	  }	
}
