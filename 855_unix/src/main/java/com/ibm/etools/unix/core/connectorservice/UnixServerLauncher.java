/*
 * Holds the settings for starting the remote server, adding SSH port, timeout and tunnel options
 * to the base launcher's. While in use, values live in fields and are written to and read back
 * from the "Launcher Properties" set. saveToProperties turns each field into a labelled property
 * that is enabled only when the launch type is SSH, and restoreFromProperties parses them back
 * into the fields. The port and timeout setters mark the launcher dirty on change. The SSH server
 * path, script and SSL flag are aliases for the base class values.
 */
package com.ibm.etools.unix.core.connectorservice;

import com.ibm.etools.unix.internal.core.UnixCoreResources;

import org.eclipse.rse.core.model.IProperty;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.model.PropertyType;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.RemoteServerLauncher;
import org.eclipse.rse.core.subsystems.ServerLaunchType;
import org.eclipse.rse.internal.connectorservice.dstore.DStoreResources;
import org.eclipse.rse.internal.core.RSECoreMessages;

public class UnixServerLauncher extends RemoteServerLauncher
	implements IUnixServerLauncher {
	
	/**
	 * Keys under which the SSH values are stored in the launcher property set; save and restore
	 * must use the same keys.
	 */
	protected final String KEY_SSH_PORT = "ssh.port"; //$NON-NLS-1$
	protected final String KEY_SSH_TIMEOUT = "ssh.timeout"; //$NON-NLS-1$
	protected final String KEY_SSH_TUNNEL = "ssh.tunnel"; //$NON-NLS-1$

	/**
	 * Fallbacks used at construction and when a stored value cannot be parsed.
	 */
	protected static final int SSH_PORT_EDEFAULT =  22;
	protected static final int SSH_TIMEOUT_DEFAULT =  10000;
	protected static final boolean SSH_TUNNEL_DEFAULT = true;
	
	protected int _sshPort = SSH_PORT_EDEFAULT;
	protected int _sshTimeout = SSH_TIMEOUT_DEFAULT;
	protected boolean _sshTunnel = SSH_TUNNEL_DEFAULT;
	
	public UnixServerLauncher(String name, IConnectorService connectorService) {
		super(name, connectorService);
	}
	
    /**
     * Limits the launch methods offered for this launcher to daemon, REXEC, an already running
     * server and SSH.
     */
    protected ServerLaunchType[] getSupportedLauncherEnumTypes()
    {
    	return new ServerLaunchType[] {ServerLaunchType.DAEMON_LITERAL, ServerLaunchType.REXEC_LITERAL, ServerLaunchType.RUNNING_LITERAL, ServerLaunchType.SSH_LITERAL};
    }
    
	/**
	 * Restore properties for this class from our IPropertySet in our parent class
	 */
	public void restoreFromProperties() {	
		// The base restore runs first; SSH values are then read only when the launch type is SSH,
		// so for other types these fields keep their current values.
		super.restoreFromProperties();
		
		// restore SSH specific stuff
		boolean usingSSH = (_serverLaunchType != null && _serverLaunchType.getType() == ServerLaunchType.SSH);
		if (usingSSH)
		{		
			IPropertySet set = getPropertySet("Launcher Properties"); //$NON-NLS-1$
			// Without a property set there is nothing stored to read, so the fields stay
			// unchanged.
			if (set == null) return;
			
			// Any exception in this block, such as from a property that comes back null, is
			// printed and ends the restore early, leaving later fields and _hasSetServerLaunchType
			// unchanged.
			try {
				// PORT
				IProperty sshPortProperty = set.getProperty(KEY_SSH_PORT);			 
				sshPortProperty.setEnabled(usingSSH);
				sshPortProperty.setLabel(RSECoreMessages.RESID_CONNECTION_PORT_LABEL);
								
				try {
					// Ports are saved as decimal text, so 22 round-trips as "22"; a value such as
					// "abc" falls back to 22.
					_sshPort = Integer.parseInt(sshPortProperty.getValue());
				}
				catch (Exception e) {
					// use the default if we can't parse the number (should never happen)
					_sshPort = SSH_PORT_EDEFAULT;
				}
				
				IProperty serverPathProperty = set.getProperty("server.path"); //$NON-NLS-1$
				serverPathProperty.setEnabled(usingSSH);
				serverPathProperty.setLabel(RSECoreMessages.RESID_PROP_SERVERLAUNCHER_PATH);
				_serverPath = serverPathProperty.getValue();
				
				IProperty serverScriptProperty = set.getProperty("server.script"); //$NON-NLS-1$
				serverScriptProperty.setEnabled(usingSSH);
				serverScriptProperty.setLabel(RSECoreMessages.RESID_PROP_SERVERLAUNCHER_INVOCATION);
				_serverScript = serverScriptProperty.getValue();
				
				// TIMEOUT
				IProperty sshTimeoutProperty = set.getProperty(KEY_SSH_TIMEOUT);			 
				sshTimeoutProperty.setEnabled(usingSSH);
				sshTimeoutProperty.setLabel(DStoreResources.RESID_PREFERENCE_CONNECTION_TIMEOUT_LABEL);
								
				try {
					_sshTimeout = Integer.parseInt(sshTimeoutProperty.getValue());
				}
				catch (Exception e) {
					// use the default if we can't parse the number (should never happen)
					_sshTimeout = SSH_TIMEOUT_DEFAULT;					
				}
				
				// TUNNELING
				IProperty sshTunnelProperty = set.getProperty(KEY_SSH_TUNNEL);
				// Property sets saved without a tunnel entry get one added as "true", matching
				// SSH_TUNNEL_DEFAULT.
				if (sshTunnelProperty == null) {
					
					// initialize to default
					sshTunnelProperty = set.addProperty(KEY_SSH_TUNNEL, "true"); //$NON-NLS-1$					
					sshTunnelProperty.setEnabled(usingSSH);
					sshTunnelProperty.setLabel(UnixCoreResources.SSH_TUNNEL_LABEL);
					_sshTunnel = SSH_TUNNEL_DEFAULT;				
				}
				else {
					sshTunnelProperty.setEnabled(usingSSH);
					sshTunnelProperty.setLabel(UnixCoreResources.SSH_TUNNEL_LABEL);
					try
					{
						// parseBoolean yields true only for "true" in any letter case, so a stored
						// "yes" turns tunnelling off.
						_sshTunnel = Boolean.parseBoolean(sshTunnelProperty.getValue());
					}
					catch (Exception e) {
						_sshTunnel = SSH_TUNNEL_DEFAULT;
					}
				}
				
				// Reached only after every SSH value above was read without an exception.
				_hasSetServerLaunchType= true;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Save properties for this class into our IPropertySet
	 */
	public void saveToProperties() {
		super.saveToProperties();
		
		// The SSH check below needs a launch type, so a launcher with none is saved as using the
		// daemon.
		if (_serverLaunchType==null) 
		{
			_serverLaunchType = ServerLaunchType.get(ServerLaunchType.DAEMON);
		}
		
		IPropertySet set = getPropertySet("Launcher Properties"); //$NON-NLS-1$
		
		// SSH PORT
		IProperty sshPortProperty = set.addProperty(KEY_SSH_PORT, _sshPort+"", PropertyType.getIntegerPropertyType()); //$NON-NLS-1$
		// Each SSH property is enabled only when SSH is the launch type, so for daemon or REXEC
		// the values are stored but disabled.
		boolean usingSSH = _serverLaunchType.getType() == ServerLaunchType.SSH;
		sshPortProperty.setEnabled(usingSSH);
		sshPortProperty.setLabel(RSECoreMessages.RESID_CONNECTION_PORT_LABEL);

		// SSH AUTODETECT
		IProperty autoDetectSSLProperty = set.addProperty("autodetect.ssl", _autoDetectSSL+"", PropertyType.getBooleanPropertyType()); //$NON-NLS-1$ //$NON-NLS-2$
		autoDetectSSLProperty.setEnabled(usingSSH);
		autoDetectSSLProperty.setLabel(RSECoreMessages.RESID_SUBSYSTEM_AUTODETECT_LABEL);				
		
		// SSH SERVER PATH
		IProperty serverPathProperty = set.addProperty("server.path", _serverPath+""); //$NON-NLS-1$ //$NON-NLS-2$

		serverPathProperty.setLabel(RSECoreMessages.RESID_PROP_SERVERLAUNCHER_PATH);
		serverPathProperty.setEnabled(usingSSH);

		// SSH SERVER SCRIPT
		IProperty serverScriptProperty = set.addProperty("server.script", _serverScript+""); //$NON-NLS-1$ //$NON-NLS-2$
		serverScriptProperty.setEnabled(usingSSH);
		serverScriptProperty.setLabel(RSECoreMessages.RESID_PROP_SERVERLAUNCHER_INVOCATION);
	
		// SSH TIMEOUT
		IProperty sshTimeoutProperty = set.addProperty(KEY_SSH_TIMEOUT, _sshTimeout+"", PropertyType.getIntegerPropertyType()); //$NON-NLS-1$
		sshTimeoutProperty.setEnabled(usingSSH);
		sshTimeoutProperty.setLabel(DStoreResources.RESID_PREFERENCE_CONNECTION_TIMEOUT_LABEL);

		// SSH TUNNELING
		IProperty sshTunnelProperty = set.addProperty(KEY_SSH_TUNNEL, _sshTunnel+"", PropertyType.getBooleanPropertyType()); //$NON-NLS-1$
		sshTunnelProperty.setEnabled(usingSSH);
		sshTunnelProperty.setLabel(UnixCoreResources.SSH_TUNNEL_LABEL);
	}
	
	/**
	 * Clone an existing server launcher.
	 * @param newOne
	 * @return the cloned server launcher
	 */
	public IServerLauncherProperties cloneServerLauncher(IServerLauncherProperties newOne) {
		// The base class makes the copy; the cast requires that copy to be an IUnixServerLauncher,
		// and the SSH values are then copied onto it.
		IServerLauncherProperties rNewOne =  super.cloneServerLauncher(newOne);
		IUnixServerLauncher  remoteNewOne = (IUnixServerLauncher) rNewOne;
		remoteNewOne.setSSHAutoDetectSSL(getSSHAutoDetectSSL());
		remoteNewOne.setSSHPort(getSSHPort());
		remoteNewOne.setSSHServerPath(getSSHServerPath());
		remoteNewOne.setSSHServerScript(getSSHServerScript());
		remoteNewOne.setSSHTimeout(getSSHTimeout());
		remoteNewOne.setSSHUseTunnel(getSSHUseTunnel());
		

		return remoteNewOne;
	}		
	
	/**
	 * The SSH path, script and SSL flag share the base launcher's fields, so setting them through
	 * either set of methods changes the same value.
	 */
	public boolean getSSHAutoDetectSSL() {
		return getAutoDetectSSL();
	}
	
	public String getSSHServerPath() {
		return getServerPath();
	}

	public String getSSHServerScript() {
		return getServerScript();
	}

	public void setSSHAutoDetectSSL(boolean autoDetect) {
		setAutoDetectSSL(autoDetect);
	}
	
	public void setSSHServerPath(String path) {
		setServerPath(path);
	}

	public void setSSHServerScript(String script) {
		setServerScript(script);
	}
	
	/**
	 * Marks the launcher dirty only when the port actually changes, so setting the same value
	 * again does not flag it for saving.
	 */
	public void setSSHPort(int newSSHPort) {		
		if (newSSHPort != _sshPort)
		{
			_sshPort = newSSHPort;						
			setDirty(true);
		}

	}
	public int getSSHPort() {
		return _sshPort;
	}

	/**
	 * As with the port, the dirty flag is raised only on a real change.
	 */
	public void setSSHTimeout(int newSSHTimeout) {		
		if (newSSHTimeout != _sshTimeout)
		{
			_sshTimeout = newSSHTimeout;
			setDirty(true);
		}
	}
	public int getSSHTimeout() {
		return _sshTimeout;
	}

	public boolean getSSHUseTunnel() {
		return _sshTunnel;
	}

	public void setSSHUseTunnel(boolean useTunnel) {
		_sshTunnel = useTunnel;
	}
}
