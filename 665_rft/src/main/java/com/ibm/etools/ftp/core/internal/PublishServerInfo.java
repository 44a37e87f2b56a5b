package com.ibm.etools.ftp.core.internal;

/**
 * Where and how to open an FTP session: the server (a host name, optionally followed by
 * <code>:port</code>, which then wins over {@link #getFtpPort()}), the login, passive mode, the
 * firewall to go through, the time-out and the folder to start in.
 */
public class PublishServerInfo {

	private String serverName;

	private String userLogin;

	private String password;

	private boolean passiveMode;

	private boolean useFirewall;

	private FtpFirewall firewallData;

	private int connectionTimeout;

	private String ftpPort = "21"; //$NON-NLS-1$

	private String ftpFolder;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getUserLogin() {
		return userLogin;
	}

	public void setUserLogin(String userLogin) {
		this.userLogin = userLogin;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isPassiveMode() {
		return passiveMode;
	}

	public void setPassiveMode(boolean passiveMode) {
		this.passiveMode = passiveMode;
	}

	public boolean isUseFirewall() {
		return useFirewall;
	}

	public void setUseFirewall(boolean useFirewall) {
		this.useFirewall = useFirewall;
	}

	public FtpFirewall getFirewallData() {
		return firewallData;
	}

	public void setFirewallData(FtpFirewall firewallData) {
		this.firewallData = firewallData;
	}

	/**
	 * @return the time-out of connecting and of each reply, in milliseconds; 0 for none
	 */
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public String getFtpPort() {
		return ftpPort;
	}

	public void setFtpPort(String ftpPort) {
		this.ftpPort = ftpPort;
	}

	public String getFtpFolder() {
		return ftpFolder;
	}

	public void setFtpFolder(String ftpFolder) {
		this.ftpFolder = ftpFolder;
	}
}
