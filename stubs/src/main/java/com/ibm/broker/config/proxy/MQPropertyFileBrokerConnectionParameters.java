// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker is reachable here): broker connection parameters read from a
// ".broker" file, an XML element whose attributes are host, listenerPort, queueManager, svrconn,
// userId, SSLKeyStore, SSLTrustStore. The parsed parameters are held in the private fields
// "connectionParameters" and "svrconn" (callers read those by reflection).
package com.ibm.broker.config.proxy;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MQPropertyFileBrokerConnectionParameters implements BrokerConnectionParameters {

	private final MQBrokerConnectionParameters connectionParameters;
	private final String svrconn;

	public MQPropertyFileBrokerConnectionParameters(String parameterFileLocation) {
		String xml;
		try {
			xml = new String(Files.readAllBytes(Paths.get(parameterFileLocation)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			xml = ""; //$NON-NLS-1$
		}
		int port;
		try {
			port = Integer.parseInt(attribute(xml, "listenerPort")); //$NON-NLS-1$
		} catch (NumberFormatException e) {
			port = 0;
		}
		connectionParameters = new MQBrokerConnectionParameters(attribute(xml, "host"), port, attribute(xml, "queueManager")); //$NON-NLS-1$ //$NON-NLS-2$
		String channel = attribute(xml, "svrconn"); //$NON-NLS-1$
		svrconn = channel.length() == 0 ? "SYSTEM.BKR.CONFIG" : channel; //$NON-NLS-1$
		connectionParameters.setAdvancedConnectionParameters(svrconn, null, null, -1, -1, null);
		String user = attribute(xml, "userId"); //$NON-NLS-1$
		if (user.length() > 0) connectionParameters.setConnectionUserid(user);
		String keyStore = attribute(xml, "SSLKeyStore"); //$NON-NLS-1$
		if (keyStore.length() > 0) connectionParameters.setSSLKeyStore(keyStore);
		String trustStore = attribute(xml, "SSLTrustStore"); //$NON-NLS-1$
		if (trustStore.length() > 0) connectionParameters.setSSLTrustStore(trustStore);
	}

	private static String attribute(String xml, String name) {
		Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(xml); //$NON-NLS-1$ //$NON-NLS-2$
		return m.find() ? m.group(1) : ""; //$NON-NLS-1$
	}

	public String getHostname() { return connectionParameters.getHostname(); }
	public int getPort() { return connectionParameters.getPort(); }
	public String getQueueManager() { return connectionParameters.getQueueManager(); }
	public String getUserID() { return connectionParameters.getUserID(); }
	public String getSSLKeyStore() { return connectionParameters.getSSLKeyStore(); }
	public String getSSLTrustStore() { return connectionParameters.getSSLTrustStore(); }

	/** The transport sender for these parameters: needs a queue manager, else the file is not a usable connection file. */
	public Object getSender() throws ConfigManagerProxyLoggedException {
		if (getQueueManager() == null || getQueueManager().length() == 0)
			throw new ConfigManagerProxyLoggedException("No queue manager in the connection file"); //$NON-NLS-1$
		throw new ConfigManagerProxyLoggedException("No broker is reachable"); //$NON-NLS-1$
	}
}
