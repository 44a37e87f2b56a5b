// Stand-in for the maker's old web tooling publishing API (com.ibm.iwt.publish.api), which no registry
// serves: the FTP server a publish goes to, and how to log in.
package com.ibm.iwt.publish.api;

public class PublishServerInfo {
	private String serverName;
	private String serverPath;
	private String userLogin;
	private String password;
	private boolean passiveMode = true;
	private boolean useFirewall;
	private FtpFirewall firewallData;
	private int connectionTimeout;
	private String ftpPort = "21"; //$NON-NLS-1$
	private String ftpFolder = ""; //$NON-NLS-1$

	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	/** The URL of the server folder the publish goes to, as the user typed it (null when not given). */
	public String getServerPath() { return serverPath; }
	public void setServerPath(String serverPath) { this.serverPath = serverPath; }
	public String getUserLogin() { return userLogin; }
	public void setUserLogin(String userLogin) { this.userLogin = userLogin; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public boolean getPassiveMode() { return passiveMode; }
	public void setPassiveMode(boolean passiveMode) { this.passiveMode = passiveMode; }
	public boolean getUseFirewall() { return useFirewall; }
	public void setUseFirewall(boolean useFirewall) { this.useFirewall = useFirewall; }
	public FtpFirewall getFirewallData() { return firewallData; }
	public void setFirewallData(FtpFirewall firewallData) { this.firewallData = firewallData; }
	/** Milliseconds allowed for connecting. */
	public int getConnectionTimeout() { return connectionTimeout; }
	public void setConnectionTimeout(int connectionTimeout) { this.connectionTimeout = connectionTimeout; }
	public String getFtpPort() { return ftpPort; }
	public void setFtpPort(String ftpPort) { this.ftpPort = ftpPort; }
	/** The folder on the server the publish goes to ("" for the login folder). */
	public String getFtpFolder() { return ftpFolder; }
	public void setFtpFolder(String ftpFolder) { this.ftpFolder = ftpFolder == null ? "" : ftpFolder; } //$NON-NLS-1$
}
