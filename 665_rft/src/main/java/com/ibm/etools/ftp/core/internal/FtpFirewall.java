package com.ibm.etools.ftp.core.internal;

/**
 * How to get through a firewall to an FTP server: either a SOCKS proxy (host and port), or an
 * FTP proxy (host, port, the proxy's own user and password) and the way it is asked for the
 * server, by {@link #getType() type}:
 * <ul>
 * <li>{@link #TYPE_GENERAL}: the proxy forwards to the server; log in as to the server</li>
 * <li>{@link #TYPE_SITE}: log in to the proxy, then <code>SITE host</code>, then log in to the server</li>
 * <li>{@link #TYPE_USER_NO_LOGON}: <code>USER user@host</code> to the proxy, no proxy login</li>
 * <li>{@link #TYPE_USER}: log in to the proxy, then <code>USER user@host</code></li>
 * <li>{@link #TYPE_OPEN}: log in to the proxy, then <code>OPEN host</code>, then log in to the server</li>
 * </ul>
 */
public class FtpFirewall {

	public static final int TYPE_GENERAL = 0;

	public static final int TYPE_SITE = 1;

	public static final int TYPE_USER_NO_LOGON = 2;

	public static final int TYPE_USER = 3;

	public static final int TYPE_OPEN = 4;

	public static final int DEFAULT_PORT = 2121;

	public static final int DEFAULT_SOCKS_PORT = 1080;

	private String hostname = ""; //$NON-NLS-1$

	private int port = DEFAULT_PORT;

	private int type = TYPE_USER_NO_LOGON;

	private String userID;

	private String password;

	private boolean savePassword;

	private boolean useSocks = true;

	private String socksHostName = ""; //$NON-NLS-1$

	private int socksPort = DEFAULT_SOCKS_PORT;

	public FtpFirewall() {
	}

	/**
	 * An FTP proxy of the given host and type.
	 */
	public FtpFirewall(String hostname, int type) {
		setHostname(hostname);
		this.type = type;
		this.useSocks = false;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname == null ? "" : hostname; //$NON-NLS-1$
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean getSavePassword() {
		return savePassword;
	}

	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}

	public boolean getUseSocks() {
		return useSocks;
	}

	public void setUseSocks(boolean useSocks) {
		this.useSocks = useSocks;
	}

	public String getSocksHostName() {
		return socksHostName;
	}

	public void setSocksHostName(String socksHostName) {
		this.socksHostName = socksHostName == null ? "" : socksHostName; //$NON-NLS-1$
	}

	public int getSocksPort() {
		return socksPort;
	}

	public void setSocksPort(int socksPort) {
		this.socksPort = socksPort;
	}
}
