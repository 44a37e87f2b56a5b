// Stand-in for the maker's old web tooling publishing API (com.ibm.iwt.publish.api), which no registry
// serves: how an FTP server is reached through a firewall (an FTP proxy of a type, or SOCKS).
package com.ibm.iwt.publish.api;

public class FtpFirewall {
	/** Proxy types: how the login passes the proxy. */
	public static final int TYPE_GENERAL = 0;
	public static final int TYPE_SITE = 1;
	public static final int TYPE_USER_NO_LOGON = 2;
	public static final int TYPE_USER = 3;
	public static final int TYPE_OPEN = 4;

	private String hostname;
	private int type;
	private int port = 21;
	private String userID;
	private String password;
	private boolean savePassword;
	private boolean useSocks;
	private String socksHostName;
	private int socksPort = 1080;

	public FtpFirewall() {
	}

	public FtpFirewall(String hostname, int type) {
		this.hostname = hostname;
		this.type = type;
	}

	public String getHostname() { return hostname; }
	public void setHostname(String hostname) { this.hostname = hostname; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public boolean getSavePassword() { return savePassword; }
	public void setSavePassword(boolean savePassword) { this.savePassword = savePassword; }
	public boolean getUseSocks() { return useSocks; }
	public void setUseSocks(boolean useSocks) { this.useSocks = useSocks; }
	public String getSocksHostName() { return socksHostName; }
	public void setSocksHostName(String socksHostName) { this.socksHostName = socksHostName; }
	public int getSocksPort() { return socksPort; }
	public void setSocksPort(int socksPort) { this.socksPort = socksPort; }
}
