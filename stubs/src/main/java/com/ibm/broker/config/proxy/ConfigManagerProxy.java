// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): the connection to a Configuration Manager. getInstance always fails: there is no
// Configuration Manager to connect to.
package com.ibm.broker.config.proxy;

import java.util.GregorianCalendar;

public class ConfigManagerProxy extends AdministeredObject {

	private static int maxRetries;
	private static int retryTimeout;
	private static int initialDelay;
	private static String loggerClassName;
	private static String loggerClassParms;
	private static boolean tracing;

	protected ConfigManagerProxy() {
	}

	public static ConfigManagerProxy getInstance(ConfigManagerConnectionParameters parameters) throws ConfigManagerProxyLoggedException {
		throw new ConfigManagerProxyLoggedException("No Configuration Manager is reachable at " + parameters); //$NON-NLS-1$
	}

	public static void setRetryCharacteristics(int maxRetries, int timeout, int initialDelay) {
		ConfigManagerProxy.maxRetries = maxRetries;
		ConfigManagerProxy.retryTimeout = timeout;
		ConfigManagerProxy.initialDelay = initialDelay;
	}

	public static void setRetryCharacteristics(long timeout) {
		ConfigManagerProxy.retryTimeout = (int) timeout;
	}

	public static void setLogger(String className, String parms) throws ConfigManagerProxyLoggedException {
		loggerClassName = className;
		loggerClassParms = parms;
	}

	public static void enableConfigManagerProxyTracing(String fileName) {
		tracing = fileName != null;
	}

	public static void disableConfigManagerProxyTracing() {
		tracing = false;
	}

	public ConfigurationObjectType getConfigurationObjectType() {
		return ConfigurationObjectType.configmanager;
	}

	public void disconnect() {
	}

	static String settings() {
		return maxRetries + "/" + retryTimeout + "/" + initialDelay + "/" + loggerClassName + "/" + loggerClassParms + "/" + tracing; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	public void beginUpdates() throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void cancelDeployment() throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void clearUpdates() {
	}

	public int getConfigManagerVersion() throws ConfigManagerProxyPropertyNotInitializedException {
		return Integer.parseInt(property("configManagerVersion")); //$NON-NLS-1$
	}

	/**
	 * Always null in this stub, unlike the real API, which returns a proxy for the Configuration
	 * Manager's event log.
	 */
	public LogProxy getLog() throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	public TopicRootProxy getTopicRoot() throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	public TopologyProxy getTopology() throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	public SubscriptionsProxy getSubscriptions(String topic, String broker, String user, String subscriptionPoint, GregorianCalendar start, GregorianCalendar end) throws ConfigManagerProxyLoggedException {
		return null;
	}

	/**
	 * Always false in this stub; in the real API it is true from beginUpdates until sendUpdates or
	 * clearUpdates ends the batch.
	 */
	public boolean isBatching() {
		return false;
	}

	public boolean isIncompatible() {
		return false;
	}

	public void sendUpdates() throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void sendUpdates(int timeToWaitMs) throws ConfigManagerProxyLoggedException {
		notConnected();
	}
}
