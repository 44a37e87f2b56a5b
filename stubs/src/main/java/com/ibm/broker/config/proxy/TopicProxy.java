// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a publish/subscribe topic.
package com.ibm.broker.config.proxy;

import java.util.Vector;

import java.util.Enumeration;

import java.util.Properties;

public class TopicProxy extends AdministeredObject {

	protected TopicProxy() {
	}

	/** The filter that selects the object with this UUID. */
	public static Properties withUUID(String uuid) {
		Properties p = new Properties();
		p.setProperty("uuid", uuid); //$NON-NLS-1$
		return p;
	}

	public ConfigurationObjectType getConfigurationObjectType() {
		return ConfigurationObjectType.topic;
	}

	/**
	 * This stub always throws, unlike the real proxy, which asks the Configuration Manager to
	 * create the child topic.
	 */
	public TopicProxy createChildTopic(String name) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public void deleteChildTopic(String name) throws ConfigManagerProxyLoggedException, ConfigManagerProxyPropertyNotInitializedException {
		notConnected();
	}

	/**
	 * This stub always gives null, unlike the real proxy, which returns the child topic that
	 * matches the filter.
	 */
	public TopicProxy getChildTopic(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	/**
	 * This stub always gives an empty enumeration, unlike the real proxy, which lists the topic's
	 * child topics that match the filter.
	 */
	public Enumeration getChildTopics(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	/**
	 * This stub always gives an empty enumeration, unlike the real proxy, which lists the topic's
	 * policies.
	 */
	public Enumeration getPolicies() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public Policy getDefaultPolicy() throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	public String getMulticastEnabled() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("multicastEnabled"); //$NON-NLS-1$
	}

	public String getMulticastEncrypted() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("multicastEncrypted"); //$NON-NLS-1$
	}

	public String getMulticastIPv4GroupAddress() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("multicastIPv4GroupAddress"); //$NON-NLS-1$
	}

	public String getMulticastIPv6GroupAddress() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("multicastIPv6GroupAddress"); //$NON-NLS-1$
	}

	public String getMulticastQualityOfService() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("multicastQualityOfService"); //$NON-NLS-1$
	}

	/** Who may publish and subscribe on a topic (principal, its type, and the permissions). */
	public static class Policy {
		private final String principal;
		private final String principalType;
		private final String publish;
		private final String subscribe;
		private final String persistent;

		/** A policy of the principal; a policy without a principal is refused. */
		public Policy(String principal, String principalType, String publish, String subscribe, String persistent) throws ConfigManagerProxyLoggedException {
			if (principal == null)
				throw new ConfigManagerProxyLoggedException("A policy needs a principal"); //$NON-NLS-1$
			this.principal = principal;
			this.principalType = principalType;
			this.publish = publish;
			this.subscribe = subscribe;
			this.persistent = persistent;
		}

		public static Policy getPolicyFromString(String definition) {
			String[] f = definition.split(",", -1); //$NON-NLS-1$
			try {
				return new Policy(f[0], f[1], f[2], f[3], f[4]);
			} catch (ConfigManagerProxyLoggedException e) {
				return null;
			}
		}

		public String getPrincipal() {
			return principal;
		}

		public String getPrincipalName() {
			return principal;
		}

		public String getPersistence() {
			return persistent;
		}

		public String getPrincipalType() {
			return principalType;
		}

		public String getPublish() {
			return publish;
		}

		public String getSubscribe() {
			return subscribe;
		}

		public String getPersistent() {
			return persistent;
		}

		public String toString() {
			return principal + "," + principalType + "," + publish + "," + subscribe + "," + persistent; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
	}

	/** The quality of protection of a topic. */
	public static final class QoP {
		public static final QoP unknown = new QoP("unknown"); //$NON-NLS-1$
		public static final QoP none = new QoP("none"); //$NON-NLS-1$
		public static final QoP integrity = new QoP("integrity"); //$NON-NLS-1$
		public static final QoP confidentiality = new QoP("confidentiality"); //$NON-NLS-1$

		private final String name;

		private QoP(String name) {
			this.name = name;
		}

		public static QoP getQualityOfProtectionFromString(String value) {
			if ("none".equals(value)) //$NON-NLS-1$
				return none;
			if ("integrity".equals(value)) //$NON-NLS-1$
				return integrity;
			if ("confidentiality".equals(value)) //$NON-NLS-1$
				return confidentiality;
			return unknown;
		}

		public String toString() {
			return name;
		}
	}

	public void addPolicies(Policy[] policies) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void removePolicies(Policy[] policies) throws ConfigManagerProxyLoggedException, ConfigManagerProxyPropertyNotInitializedException {
		notConnected();
	}

	public void removeDefaultPolicy() throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setDefaultPolicy(Policy policy) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public QoP getQualityOfProtectionLevel() throws ConfigManagerProxyPropertyNotInitializedException {
		return QoP.getQualityOfProtectionFromString(property("qualityOfProtection")); //$NON-NLS-1$
	}

	public String getTopicName() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("topicName"); //$NON-NLS-1$
	}
}
