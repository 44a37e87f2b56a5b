package com.ibm.etools.unix.core.connectorservice;

import org.eclipse.rse.core.subsystems.IRemoteServerLauncher;

/**
 * This interface describes the extensions that the Unix connector service must make
 * to the default {@link IRemoteServerLauncher IRemoteServerLauncher} interfaces.
 */
public interface IUnixServerLauncher extends IRemoteServerLauncher
{
    /**
     * @return true if we should try to use an SSH tunnel.
     */
    public boolean getSSHUseTunnel();

    /**
     * Set to true if we should try to use an SSH tunnel.
     * @param sshUseTunnel
     */
    public void setSSHUseTunnel(boolean sshUseTunnel);

    /**
     * Set the server script
     * @param serverScript The server startup script
     */
    public void setSSHServerScript(String serverScript);

    /**
     * @return The server startup script
     */
    public String getSSHServerScript();

    /**
     * @return The primary server path.
     */
    public String getSSHServerPath();

    /**
     * Set the primary server path.
     * @param serverPath
     */
    public void setSSHServerPath(String serverPath);

    /**
     * @return true if the connection should be auto-detected as SSL or non-SSL.
     */
    public boolean getSSHAutoDetectSSL();

    /**
     * Set true if the connection should be auto-detected as SSL or non-SSL.
     * @param autoDetectSSL
     */
    public void setSSHAutoDetectSSL(boolean autoDetectSSL);

    /**
     * @return the port number to connect to.
     */
    public int getSSHPort();

    /**
     * Set the port to use for the connection.
     * @param port
     */
    public void setSSHPort(int port);

	/**
	 * The amount of time to wait for the server script to continue before giving up.
	 * @param waitTime
	 */
	public void setSSHTimeout(int waitTime);
	
	/**
	 * The amount of time to wait for the server script to continue before giving up.
	 * @return the wait time
	 */
	public int getSSHTimeout();
    
}
