// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a message flow deployed to an execution group.
package com.ibm.broker.config.proxy;

import java.util.Date;

import java.util.Properties;

public class MessageFlowProxy extends AdministeredObject {

	protected MessageFlowProxy() {
	}

	/** The filter that selects the object with this UUID. */
	public static Properties withUUID(String uuid) {
		Properties p = new Properties();
		p.setProperty("uuid", uuid); //$NON-NLS-1$
		return p;
	}

	public ConfigurationObjectType getConfigurationObjectType() {
		return ConfigurationObjectType.messageflow;
	}

	public int getAdditionalInstances() throws ConfigManagerProxyPropertyNotInitializedException {
		return Integer.parseInt(property("additionalInstances")); //$NON-NLS-1$
	}

	public int getCommitCount() throws ConfigManagerProxyPropertyNotInitializedException {
		return Integer.parseInt(property("commitCount")); //$NON-NLS-1$
	}

	public int getCommitInterval() throws ConfigManagerProxyPropertyNotInitializedException {
		return Integer.parseInt(property("commitInterval")); //$NON-NLS-1$
	}

	public boolean getCoordinatedTransaction() throws ConfigManagerProxyPropertyNotInitializedException {
		return Boolean.valueOf(property("coordinatedTransaction")).booleanValue(); //$NON-NLS-1$
	}

	public String getFileExtension() {
		return properties.getProperty("fileExtension"); //$NON-NLS-1$
	}

	public String getFullName() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("fullName"); //$NON-NLS-1$
	}

	public String getVersion() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("version"); //$NON-NLS-1$
	}

	public Date getDeployTime() {
		return null;
	}

	public Date getModifyTime() {
		return null;
	}

	public String getKeywordValue(String keyword) throws ConfigManagerProxyPropertyNotInitializedException {
		return property(keyword);
	}

	public String[] getKeywords() throws ConfigManagerProxyPropertyNotInitializedException {
		return new String[0];
	}

	public UserTrace getUserTrace() throws ConfigManagerProxyPropertyNotInitializedException {
		return UserTrace.none;
	}

	public void start() throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void stop(boolean immediate) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	/** The user trace level of a message flow. */
	public static final class UserTrace {
		public static final UserTrace none = new UserTrace("none"); //$NON-NLS-1$
		public static final UserTrace normal = new UserTrace("normal"); //$NON-NLS-1$
		public static final UserTrace debug = new UserTrace("debug"); //$NON-NLS-1$

		private final String name;

		private UserTrace(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	public void setUserTrace(UserTrace level) throws ConfigManagerProxyLoggedException {
		notConnected();
	}
}
