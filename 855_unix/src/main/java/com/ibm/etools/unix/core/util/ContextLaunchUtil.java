package com.ibm.etools.unix.core.util;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.services.shells.IShellService;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.IServiceCommandShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.IShellServiceSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.IShellServiceSubSystemConfiguration;

public class ContextLaunchUtil
{

	/**
	 * Launch a remote shell on the Host of the given IRemoteContext
	 * @param context - The IRemoteContext used for environment variables and the Host to launch remote shell on
	 * @param workingDir - The starting working directory
	 * @param monitor - IProgressMonitor used for long running operations
	 * @return the launched shell, or null if it could not be launched
	 */
	public static IRemoteCommandShell launchShell(IRemoteContext context, String workingDir, IProgressMonitor monitor) {
		IHost host = context.getHost();	
		IRemoteCmdSubSystem ss = RemoteCommandHelpers.getCmdSubSystem(host);
		// Subsystems that are not shell-service based cannot take an environment, so the shell is
		// started through runShell with only a working directory, and context variables are not
		// applied.
		if (!(ss instanceof IShellServiceSubSystem)) {
			try {
				IRemoteFileSubSystem fileSubSystem = RemoteFileUtility.getFileSubSystem(host);
				IRemoteFile workingDirectory = fileSubSystem.getRemoteFileObject(workingDir, monitor);
				return ss.runShell(workingDirectory, monitor);
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		IShellServiceSubSystem shellSubSystem = (IShellServiceSubSystem) ss;
		IShellService service = shellSubSystem.getShellService();
		String encoding = host.getDefaultEncoding(true);
		IHostShell hostShell = null;
		
		// The host environment comes first and context variables are appended, so a name defined
		// in both appears twice in the array.
		String[] envVars = getEnvironmentVariablesFor(context, service);
		
		try{
			hostShell = service.launchShell(workingDir, encoding, envVars, monitor);
		} catch (SystemMessageException e){
			e.printStackTrace();
		}
		if (hostShell != null) {
			// The cast assumes a shell-service subsystem always has a shell-service configuration
			// as its parent.
			IShellServiceSubSystemConfiguration config = (IShellServiceSubSystemConfiguration) shellSubSystem.getParentRemoteCmdSubSystemConfiguration();	
			IServiceCommandShell cmdShell = config.createRemoteCommandShell(shellSubSystem, hostShell);
			// Registering the command shell as an output listener is what lets it receive the host
			// shell's output; when no command shell is created, the null is returned without a
			// listener being added.
			if (cmdShell != null) {			
				hostShell.addOutputListener(cmdShell);
			}
			return cmdShell;
		}
		
		return null;
	}
	
	/**
	 * Obtain a String array of the environment variables that are associated with the Host of the IRemoteContext,
	 * in conjunction with the IRemoteContext and put in the form name=value
	 * The service is determined for the tgt
	 * 
	 * @param tgt - IRemoteContext used to obtain the environment variables which are used to populate the environment variables
	 * @return String array of environment variables being passed
	 */
	public static String[] getEnvironmentVariablesFor(IRemoteContext tgt) {
		IHost host = tgt.getHost();
		
		IShellService shellService = null;
		// When the host has no shell-service subsystem, shellService stays null and only the
		// context's own variables are returned.
		IRemoteCmdSubSystem ss = RemoteCommandHelpers.getCmdSubSystem(host);
		if (ss instanceof IShellServiceSubSystem) {
			IShellServiceSubSystem shellSubSystem = (IShellServiceSubSystem) ss;
			shellService = shellSubSystem.getShellService();
		}

		return getEnvironmentVariablesFor(tgt, shellService);
		
	}
	
	/**
	 * Obtain a String array of the environment variables that are associated with the Host of the IRemoteContext,
	 * in conjunction with the IRemoteContext and put in the form name=value
	 * 
	 * @param tgt - IRemoteContext used to obtain the environment variables which are used to populate the environment variables
	 * @param shellService - IShellService whose host environment is also included, may be null
	 * @return String array of environment variables being passed
	 */
	public static String[] getEnvironmentVariablesFor(IRemoteContext tgt, IShellService shellService) {
		List<String> vars = new ArrayList<String>();			
		
		if (shellService != null) {
			
			String[] envs = null;
			try {
				envs = shellService.getHostEnvironment();
			}
			catch (Exception e) {}
			if (envs != null) {
				for (int i = 0; i < envs.length; i++) {
					vars.add(envs[i]);
				}
			}
		}

		IPropertySet targetSet = tgt.getPropertySet();
		// Context variables live in the child property set named "Environment"; without it,
		// nothing is added from the context.
		IPropertySet envSet = targetSet.getPropertySet("Environment");
		if (envSet != null) {
			String[] keys = envSet.getPropertyKeys();
			for (int i = 0; i < keys.length; i++) {		
				String name = keys[i];
				String value = envSet.getPropertyValue(name);
				// Each entry is built as name=value, e.g. key PATH with value /bin gives
				// "PATH=/bin"; a null value produces the text "null".
				vars.add(name+"="+value);
			}	
		}
		return vars.toArray(new String[vars.size()]);

	}
}
