package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.model.util.LaunchConfigurationUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * 
 * Context / structure for holding the connection to the remote system.
 * 
 */
public class ToolRemoteContext {

	private final IHost _host;
	private final IFileServiceSubSystem _fileServiceSubSystem;
	private final IRemoteCmdSubSystem _cmdSubSystem;
	private final IRemoteProcessSubSystem _processSubSystem;

	public IHost getHost() {
		return _host;
	}

	public IRemoteCmdSubSystem getCmdSubSystem() {
		return _cmdSubSystem;
	}

	/**
	 * Gets the RSE abstracted file system.
	 * 
	 * @return the RSE file system
	 * @see #getFileServiceSubSystem()
	 */
	public IRemoteFileSubSystem getFileSubSystem() {
		// Returns the same object as getFileServiceSubSystem, typed as the narrower RSE file
		// interface.
		return _fileServiceSubSystem;
	}

	/**
	 * A more readable name since the other getting is also returning IRemoteFileSubSystem. It is
	 * getting the "real" subsystem, but the caller may care !
	 * 
	 * @return The subsystem
	 */
	public IFileServiceSubSystem getFileServiceSubSystem() {
		return _fileServiceSubSystem;
	}

	public IRemoteProcessSubSystem getProcessSubSystem() {
		return _processSubSystem;
	}
	
	/**
	 * Checks that the command, file service and process subsystems are connected, sharing one
	 * progress monitor between the three checks.
	 * 
	 * @param progress
	 *            progress monitor, or null if no progress monitoring is needed.
	 * @exception SystemMessageException
	 *                if there is a problem connecting
	 */
	public void checkIsConnected(IProgressMonitor progress) throws SystemMessageException {
		/*
		 * Allocate work for (3).
		 */
		SubMonitor monitor = SubMonitor.convert(progress, 300);
		// The three children take 100 of the 300 units each, so each check advances the shared
		// monitor by a third; the order is command, file service, process, and the first failure
		// stops the rest.
		_cmdSubSystem.checkIsConnected(monitor.newChild(100));
		_fileServiceSubSystem.checkIsConnected(monitor.newChild(100));
		_processSubSystem.checkIsConnected(monitor.newChild(100));
	}		

	/**
	 * Constructor.
	 * 
	 * @param launchConfiguration
	 *            : The Launch Configuration
	 * @throws Exception
	 *             if host connection not established
	 */
	public ToolRemoteContext(ILaunchConfiguration launchConfiguration) throws Exception {
		this(LaunchConfigurationUtil.getRemoteHost(launchConfiguration));
	}

	/**
	 * Constructor.
	 * 
	 * @param host
	 *            The host
	 * @throws Exception
	 *             if host connection not established
	 */
	public ToolRemoteContext(IHost host) throws Exception {
		_host = host;
		if (null == _host) {
			throw new Exception(Messages.NL_Unable_to_get_remote_host);
		}

		// Nothing is connected here; the subsystems are only looked up, and checkIsConnected must
		// be called before use.
		IRSESystemType systemType = _host.getSystemType();
		/*
		 * Supported system types
		 */
		String typeId = systemType.getId();
		// Only AIX and PowerLinux system types pass; any other id ends construction before the
		// registry is consulted.
		if (("org.eclipse.rse.systemtype.aix".equals(typeId)) || ("org.eclipse.rse.systemtype.powerlinux".equals(typeId))) {
			;
		} else {
			throw new Exception(Messages.NL_Remote_host_is_not_a_supported_system_type);
		}
		ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
		IRemoteCmdSubSystem cmdSubSystem = null;
		IFileServiceSubSystem fileSubSystem = null;
		IRemoteProcessSubSystem processSubSystem = null;
		// Each subsystem is matched to the first interface it implements in this chain, so one
		// that is both a command and a file subsystem only fills the command slot.
		for (ISubSystem subSystem : registry.getSubSystems(_host)) {
			if (subSystem instanceof IRemoteCmdSubSystem) {
				cmdSubSystem = (IRemoteCmdSubSystem) subSystem;
				/*
				 * Skip command subsystems that cannot run commands.
				 */
				if (!cmdSubSystem.canRunCommand()) {
					// Clearing here means a later command subsystem that can run commands may
					// still fill the slot, and the loop cannot stop early on an unusable one.
					cmdSubSystem = null;
				}
			} else if (subSystem instanceof IFileServiceSubSystem) {
				fileSubSystem = (IFileServiceSubSystem) subSystem;
			} else if (subSystem instanceof IRemoteProcessSubSystem) {
				processSubSystem = (IRemoteProcessSubSystem) subSystem;
			}
			
			// Stops at the first complete set; if several subsystems of a kind exist before that
			// point, the last one seen wins.
			if ((cmdSubSystem != null) && fileSubSystem != null && processSubSystem != null) {
				break;
			}
		}

		// Checks run command, file, process, so the reported message names the first missing kind
		// in that order.
		if (null == cmdSubSystem) {
			throw new Exception(Messages.NL_Unable_to_get_remote_command_subsystem);
		}
		if (null == fileSubSystem) {
			throw new Exception(Messages.NL_Unable_to_get_remote_file_system);
		}
		if (null == processSubSystem) {
			throw new Exception(Messages.NL_Unable_to_get_remote_process_subsystem);
		}

		/*
		 * Set these here so we know they are valid
		 */
		_cmdSubSystem = cmdSubSystem;
		_fileServiceSubSystem = fileSubSystem;
		_processSubSystem = processSubSystem;
	}

	/*
	 * Private constant for this class
	 */
	private static final String SYSTEMTYPE_POWERLINUX_ID = "org.eclipse.rse.systemtype.powerlinux"; //$NON-NLS-1$

	/**
	 * Return the default config directory given by the remote file service subsystem. The subsystem must be connected first
	 * 
	 * @return The config directory, or null if not successful
	 */
	public String getDefaultConfigDirectory() {

		// Stays null when not connected or when the service reports no home directory.
		String configDirectory = null;

		// Check the subsystem is connected
		if (_fileServiceSubSystem.isConnected()) {
			// Ask it for the user's home directory
			IHostFile userHome = _fileServiceSubSystem.getFileService().getUserHome();
			if (userHome != null) {
				// Get the separator character for this system
				String sep = _fileServiceSubSystem.getSeparator();
				// concatenate and go
				configDirectory = new StringBuilder(String.valueOf(userHome.getAbsolutePath())).append(sep).append(".eclipse").toString(); //$NON-NLS-1$
			}
		}
		return configDirectory;
	}
}
