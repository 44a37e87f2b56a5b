// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): the application server's MQ address of a Configuration Manager (host, port, queue manager, security exit).
package com.ibm.broker.config.proxy;

public class MQConfigManagerConnectionParameters implements ConfigManagerConnectionParameters {

	private static final String[] CIPHER_SUITES = new String[0];

	private final String host;
	private final int port;
	private final String queueManager;
	private final String securityExit;
	private final String securityExitJar;
	private String cipherSuite;

	public MQConfigManagerConnectionParameters(String host, int port, String queueManager) {
		this(host, port, queueManager, null, (String) null);
	}

	public MQConfigManagerConnectionParameters(String host, int port, String queueManager, String securityExit, String securityExitJar) {
		this.host = host;
		this.port = port;
		this.queueManager = queueManager;
		this.securityExit = securityExit;
		this.securityExitJar = securityExitJar;
	}

	public MQConfigManagerConnectionParameters(String host, int port, String queueManager, String securityExit, String securityExitJar, String cipherSuite) {
		this(host, port, queueManager, securityExit, securityExitJar);
		this.cipherSuite = cipherSuite;
	}

	public MQConfigManagerConnectionParameters(String host, int port, String queueManager, String securityExit, java.net.URL securityExitJar) {
		this(host, port, queueManager, securityExit, securityExitJar == null ? null : securityExitJar.toString());
	}

	public MQConfigManagerConnectionParameters(String host, int port, String queueManager, String securityExit, java.net.URL securityExitJar,
			String cipherSuite, String distinguishedNames, String keyStore, String trustStore, String crlNameList) {
		this(host, port, queueManager, securityExit, securityExitJar == null ? null : securityExitJar.toString(), cipherSuite);
		this.distinguishedNames = distinguishedNames;
		this.keyStore = keyStore;
		this.trustStore = trustStore;
		this.crlNameList = crlNameList;
	}

	private String distinguishedNames, keyStore, trustStore, crlNameList;

	/**
	 * This stub always gives an empty array, unlike the real class, which lists the SSL cipher
	 * suites that the MQ Java client supports.
	 */
	public static String[] getSupportedSSLCipherSuites() {
		return (String[]) CIPHER_SUITES.clone();
	}

	/**
	 * This stub does nothing, unlike the real class, which turns on the MQ Java client's trace and
	 * writes it to the named file.
	 */
	public static void enableMQJavaClientTracing(String fileName) {
	}

	public static void disableMQJavaClientTracing() {
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getQueueManager() {
		return queueManager;
	}

	public String getSecurityExit() {
		return securityExit;
	}

	public String getSecurityExitJar() {
		return securityExitJar;
	}

	public String getCipherSuite() {
		return cipherSuite;
	}

	public String toString() {
		return queueManager + "@" + host + ":" + port; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Channel, exits and timeouts of the MQ client connection (kept, not used: nothing is reachable). */
	public void setAdvancedConnectionParameters(String channel, String receiveExit, String sendExit, int retries, int timeout, String securityExitJar, String sslPeerName) {
		this.channel = channel;
	}

	private String channel;

	public String getChannel() {
		return channel;
	}
}
