// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker is reachable here): how to reach a broker through its queue manager
// (host, listener port, queue manager, channel, security exit, SSL and user settings; kept, not used).
package com.ibm.broker.config.proxy;

import java.net.URL;

public class MQBrokerConnectionParameters implements BrokerConnectionParameters {

	private final String host;
	private final int port;
	private final String queueManager;
	private String svrconn = "SYSTEM.BKR.CONFIG"; //$NON-NLS-1$
	private String cipherSuite;
	private String keyStore;
	private String trustStore;
	private String keyStorePassword;
	private String trustStorePassword;
	private String userid;
	private String password;

	public MQBrokerConnectionParameters(String host, int port, String queueManager) {
		this.host = host;
		this.port = port;
		this.queueManager = queueManager;
	}

	public MQBrokerConnectionParameters(String host, int port, String queueManager, String securityExit, URL securityExitJar) {
		this(host, port, queueManager);
	}

	public MQBrokerConnectionParameters(String host, int port, String queueManager, String securityExit, URL securityExitJar,
			String cipherSuite, String distinguishedNames, String keyStore, String trustStore, String crlNameList) {
		this(host, port, queueManager);
		this.cipherSuite = cipherSuite;
		this.keyStore = keyStore;
		this.trustStore = trustStore;
	}

	/** Channel, receive/send exits, timeouts and receive-exit class path; only the channel is kept. */
	public void setAdvancedConnectionParameters(String svrconnChannel, String sendExit, String receiveExit, int maxRetries, int retryInterval, String exitPath) {
		if (svrconnChannel != null) svrconn = svrconnChannel;
	}

	public String getHostname() { return host; }
	public int getPort() { return port; }
	public String getQueueManager() { return queueManager; }
	public String getCipherSuite() { return cipherSuite; }
	public String getSSLKeyStore() { return keyStore; }
	public String getSSLTrustStore() { return trustStore; }
	public void setSSLKeyStore(String keyStore) { this.keyStore = keyStore; }
	public void setSSLTrustStore(String trustStore) { this.trustStore = trustStore; }
	public void setSSLKeyStorePassword(String value) { keyStorePassword = value; }
	public void setSSLTrustStorePassword(String value) { trustStorePassword = value; }
	public String getUserID() { return userid; }
	public void setConnectionUserid(String userid) { this.userid = userid; }
	public void setConnectionPassword(String password) { this.password = password; }
}
