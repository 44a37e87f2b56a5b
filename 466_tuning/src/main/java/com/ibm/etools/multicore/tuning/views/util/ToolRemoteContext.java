package com.ibm.etools.multicore.tuning.views.util;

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
 * Holds a remote host together with its command, file and process subsystems, checked once when
 * the object is created.
 */
public class ToolRemoteContext
{
    private final IHost _host;
    private final IFileServiceSubSystem _fileServiceSubSystem;
    private final IRemoteCmdSubSystem _cmdSubSystem;
    private final IRemoteProcessSubSystem _processSubSystem;
    
    private static final String SYSTEMTYPE_POWERLINUX_ID = "org.eclipse.rse.systemtype.powerlinux"; //$NON-NLS-1$

    /**
     * Returns the IHost associated with the remote context
     */
    public IHost getHost()
    {
        return _host;
    }

    /**
     * Returns the IRemoteCmdSubSystem associated with the remote context
     */
    public IRemoteCmdSubSystem getCmdSubSystem()
    {
        return _cmdSubSystem;
    }

    /**
     * Returns the IRemoteFileSubSystem
     */
    public IRemoteFileSubSystem getFileSubSystem() {
        return _fileServiceSubSystem;
    }

    /**
     * Returns the IFileServiceSubSystem associated with the remote context
     */
    public IFileServiceSubSystem getFileServiceSubSystem()
    {
        return _fileServiceSubSystem;
    }

    /**
     * Returns the IRemoteProcessSubSystem associated with the remote context.
     */
    public IRemoteProcessSubSystem getProcessSubSystem() {
        return _processSubSystem;
    }
    
    /**
     * Checks connection for remote subsystems.
     * 
     * @param progress
     *            progress monitor
     * @throws SystemMessageException
     *             if connection failed
     */
    public void checkIsConnected(IProgressMonitor progress) throws SystemMessageException {
        // Each of the three subsystems gets one third of the progress; the first one that fails
        // throws, and the rest are not checked.
        SubMonitor monitor = SubMonitor.convert(progress, 300);

        _cmdSubSystem.checkIsConnected(monitor.newChild(100));
        _fileServiceSubSystem.checkIsConnected(monitor.newChild(100));
        _processSubSystem.checkIsConnected(monitor.newChild(100));
    }

    /***************************************************************************
     * Get a remote context based on a launch configuration. The associated host
     * must be aix or linux.
     * 
     * @param launchConfiguration
     * @throws Exception
     *             () if config has invalid or unsuitable configuration
     */
    public ToolRemoteContext(ILaunchConfiguration launchConfiguration) throws Exception
    {
        this(LaunchConfigurationUtil.getRemoteHost(launchConfiguration));
    }

    /**
     * Creates a remote context for the given host. The associated host must be
     * aix or linux.
     * 
     * @param host
     *            the system to connect to
     * @throws Exception
     *             if host is invalid or unsuitable
     */
    public ToolRemoteContext(IHost host) throws Exception
    {
        _host = host;
        if (_host == null)
        {
            throw new Exception(Messages.NL_Unable_to_get_remote_host);
        }

        IRSESystemType systemType = _host.getSystemType();
        String typeId = systemType.getId();
        // Only the AIX and PowerLinux system types are accepted.
        if (!"org.eclipse.rse.systemtype.aix".equals(typeId) && !SYSTEMTYPE_POWERLINUX_ID.equals(typeId)) //$NON-NLS-1$
        {
            throw new Exception(Messages.NL_Remote_host_is_not_a_supported_system_type);
        }

        ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
        IRemoteCmdSubSystem cmdSubSystem = null;
        IFileServiceSubSystem fileSubSystem = null;
        IRemoteProcessSubSystem processSubSystem = null;
        
        // For each subsystem type the last match is kept, and a command subsystem that cannot run
        // commands is dropped; the loop stops early once all three are found.
        for (ISubSystem subSystem : registry.getSubSystems(_host))
        {
            if (subSystem instanceof IRemoteCmdSubSystem)
            {
                cmdSubSystem = (IRemoteCmdSubSystem) subSystem;
                if (!cmdSubSystem.canRunCommand())
                {
                    cmdSubSystem = null;
                }
            }
            else if (subSystem instanceof IFileServiceSubSystem)
            {
                fileSubSystem = (IFileServiceSubSystem) subSystem;
            }
            else if (subSystem instanceof IRemoteProcessSubSystem)
            {
                processSubSystem = (IRemoteProcessSubSystem)subSystem;
            }
            if ((cmdSubSystem != null) && (fileSubSystem != null) && (processSubSystem != null))
            {
                break;
            }
        }

        if (cmdSubSystem == null)
        {
            throw new Exception(Messages.NL_Unable_to_get_remote_command_subsystem);
        }
        if (fileSubSystem == null)
        {
            throw new Exception(Messages.NL_Unable_to_get_remote_file_system);
        }
        if (processSubSystem == null) {
            throw new Exception(Messages.NL_Unable_to_get_remote_process_subsystem);
        }

        _cmdSubSystem = cmdSubSystem;
        _fileServiceSubSystem = fileSubSystem;
        _processSubSystem = processSubSystem;
    }

    /***************************************************************************
     * Get the default remote configuration directory location, the .eclipse
     * directory under the remote user's home.
     * 
     * @return String describing remote config directory, or null if not
     *         connected or the home directory is unknown
     */
    public String getDefaultConfigDirectory()
    {
        if (_fileServiceSubSystem.isConnected())
        {
            IHostFile userHome = _fileServiceSubSystem.getFileService().getUserHome();
            if (userHome != null)
            {
                String sep = _fileServiceSubSystem.getSeparator();
                // Example: home /home/u with separator "/" gives /home/u/.eclipse.
                return userHome.getAbsolutePath() + sep + "." + "eclipse";
            }
        }
        return null;
    }
}
