package com.ibm.etools.iwd.core.internal.server.connection;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

/**
 * What the tools know of one appliance (an IWD server definition): where it is, who logs in, the
 * appliance version it speaks, the deployment target and the timings of the heartbeat. A
 * connection keeps one HTTP client for all its requests (its cookies carry the login session);
 * disconnect drops the session so that the next request logs in again.
 */
@SuppressWarnings("deprecation")
public class IWDConnection {

	public static final String DEPLOY_TO_CLOUD_GROUP = "cloudGroup"; //$NON-NLS-1$
	public static final String DEPLOY_TO_ENVIRONMENT_PROFILE = "environmentProfile"; //$NON-NLS-1$
	public static final String IPV4 = "IPv4"; //$NON-NLS-1$
	public static final String IPV6 = "IPv6"; //$NON-NLS-1$

	private String hostname;
	private String userName;
	private String password;
	private String version;
	private String deployTo;
	private String cloudGroupID;
	private String environmentProfileID;
	private String environmentProfileConstrainedID;
	private String ipGroup;
	private String ipVersion;
	/** Seconds; -1 when the server definition does not say. */
	private int pingTimeout = -1;
	private int pingInterval = -1;
	private int synchronizationCheckInterval = -1;
	private int httpCallTimeout = -1;

	private boolean connected = false;
	private HttpClient httpClient = null;

	public IWDConnection(String hostname, String userName, String password) {
		this.hostname = hostname;
		this.userName = userName;
		this.password = password;
	}

	/**
	 * One client per connection, made on first use. Its connection manager is a pooling one, since
	 * the heartbeat and the publish jobs send requests at the same time.
	 */
	public synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());
		}
		return httpClient;
	}

	/** Forgets the login session: the next request logs in again. */
	public synchronized void disconnect() {
		connected = false;
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public String getHostname() {
		return hostname;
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

	/** The appliance version (as its signature says), or null when not known yet. */
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/** DEPLOY_TO_CLOUD_GROUP, DEPLOY_TO_ENVIRONMENT_PROFILE or null. */
	public String getDeployTo() {
		return deployTo;
	}

	public void setDeployTo(String deployTo) {
		this.deployTo = deployTo;
	}

	public String getCloudGroupID() {
		return cloudGroupID;
	}

	public void setCloudGroupID(String cloudGroupID) {
		this.cloudGroupID = cloudGroupID;
	}

	public String getEnvironmentProfileID() {
		return environmentProfileID;
	}

	public void setEnvironmentProfileID(String environmentProfileID) {
		this.environmentProfileID = environmentProfileID;
	}

	public String getEnvironmentProfileConstrainedID() {
		return environmentProfileConstrainedID;
	}

	public void setEnvironmentProfileConstrainedID(String id) {
		this.environmentProfileConstrainedID = id;
	}

	public String getIpGroup() {
		return ipGroup;
	}

	public void setIpGroup(String ipGroup) {
		this.ipGroup = ipGroup;
	}

	public void setIpVersion(String ipVersion) {
		this.ipVersion = ipVersion;
	}

	public boolean isUsingIPv4() {
		return IPV4.equalsIgnoreCase(ipVersion);
	}

	public boolean isUsingIPv6() {
		return IPV6.equalsIgnoreCase(ipVersion);
	}

	public int getPingTimeout() {
		return pingTimeout;
	}

	public void setPingTimeout(int seconds) {
		this.pingTimeout = seconds;
	}

	public int getPingInterval() {
		return pingInterval;
	}

	public void setPingInterval(int seconds) {
		this.pingInterval = seconds;
	}

	public int getSynchronizationCheckInterval() {
		return synchronizationCheckInterval;
	}

	public void setSynchronizationCheckInterval(int seconds) {
		this.synchronizationCheckInterval = seconds;
	}

	public int getHTTPCallTimeout() {
		return httpCallTimeout;
	}

	public void setHTTPCallTimeout(int seconds) {
		this.httpCallTimeout = seconds;
	}
}
