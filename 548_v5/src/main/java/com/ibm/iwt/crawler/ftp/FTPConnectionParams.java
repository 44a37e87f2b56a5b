package com.ibm.iwt.crawler.ftp;

import com.ibm.iwt.publish.api.FtpFirewall;

/**
 * How the FTP crawler logs in: the host URL, the user and password, passive mode, and the firewall
 * to go through.
 */
public class FTPConnectionParams {

	private FTPURL hostUrl;

	private String userName;

	private String password;

	private boolean pasvMode;

	private FtpFirewall firewallData;

	private boolean useFirewall;

	public FTPURL getHostUrl() {
		return hostUrl;
	}

	public void setHostUrl(FTPURL hostUrl) {
		this.hostUrl = hostUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isPasvMode() {
		return pasvMode;
	}

	public void setPasvMode(boolean pasvMode) {
		this.pasvMode = pasvMode;
	}

	public FtpFirewall getFirewallData() {
		return firewallData;
	}

	public void setFirewallData(FtpFirewall firewallData) {
		this.firewallData = firewallData;
	}

	public boolean isUseFirewall() {
		return useFirewall;
	}

	public void setUseFirewall(boolean useFirewall) {
		this.useFirewall = useFirewall;
	}
}
