package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.api.ToolPlatform;
import com.ibm.etools.multicore.tuning.data.util.Version;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * Access to one host's RSE subsystems and to the tuning server and tools installed on it.
 */
public interface IToolConnection {
	/**
	 * Fallback encoding when none is derived from the host.
	 */
	public static final String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$

	public IHost getHost();
	
	/**
	 * True when the host is the local machine rather than reached through a remote connection.
	 */
	public boolean isLocalConnectionType();
	
	/**
	 * Retrieve the command subsystem associated with this host
	 * @return the command subsystem
	 */
	public IRemoteCmdSubSystem getCmdSubSystem();
	
	/**
	 * Retrieve the file subsystem associated with this host
	 * @return the remote file subsystem
	 */
	public IRemoteFileSubSystem getFileSubSystem();
	
	/**
	 * Retrieve the local file service subsystem associated with this host, or null
	 * @return the file service subsystem
	 */
	public IFileServiceSubSystem getFileServiceSubSystem();
	
	/**
	 * Retrieve the process subsystem associated with this host
	 * @return the process subsystem
	 */
	public IRemoteProcessSubSystem getProcessSubSystem();

	/**
	 * See if this host is currently connected.
	 * 
	 * @throws SystemMessageException with a detailed message for the user
	 * 
	 * @throws SystemConnectionClosedException
	 *             if the host is not currently connected
	 */
	void checkIsConnected(IProgressMonitor monitor) throws SystemMessageException;
	
	/**
	 * Retrieve the default directory for storing configuration files for this host
	 * @return the configuration files directory
	 */
	public String getDefaultConfigDirectory();
	
	/**
	 * Retrieve the path to the Tuning Feature server on this host
	 * @return the server path
	 */
	public String getServerPath();

	/**
	 * Retrieve the path to the Java VM on this host
	 * @return the java vm path
	 */
	public String getJVMpath();
	
	/**
	 * Queries the tuning server version on this host; it may contact the host, hence the monitor.
	 */
	public Version getServerVersion(IProgressMonitor monitor);

	/**
	 * Determine if the Tuning Feature server version on this host is a supported version
	 * @return true if a supported version
	 */
	public boolean isCompatibleServerVersion(IProgressMonitor monitor);
	
	/**
	 * Retrieve the path to the tools on this host
	 * @return the tools path
	 */
	public String getToolsPath();
	
	/**
	 * Retrieve the tools classpath for this host
	 * @return the tools classpath
	 */
	public String getToolsClasspath();
	
	/**
	 * Get the default encoding for a remote file.
	 * 
	 * If the specified output stream is an ordered list then the default will be derived from the
	 * exit code from the stream and this value will be updated with the default encoding.
	 * 
	 * @param outputStream a streamed output from a command ran on this toolConnection.
	 * @return the default encoding for a remote file or input stream.
	 */
	public String getDefaultEncoding(String outputStream);
	 /**
	 * Get the default encoding for a remote file.
	 * 
	 * @return the default encoding for a remote file.
	 */
	public String getDefaultEncoding();	
	
	/**
	 * Retrieve the platform of this host
	 * @return the platform of this host
	 */
	public abstract ToolPlatform getPlatform();
}
