// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): an object the Configuration Manager administers; its properties are only known once the
// Configuration Manager has sent them, which never happens here.
package com.ibm.broker.config.proxy;

import java.util.Vector;

import java.util.Enumeration;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public abstract class AdministeredObject {

	protected final Properties properties = new Properties();

	protected final List listeners = new ArrayList();

	protected AdministeredObject parent;

	protected AdministeredObject() {
	}

	protected String property(String key) throws ConfigManagerProxyPropertyNotInitializedException {
		String value = properties.getProperty(key);
		if (value == null)
			throw new ConfigManagerProxyPropertyNotInitializedException(key);
		return value;
	}

	public String getName() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("name"); //$NON-NLS-1$
	}

	public String getUUID() {
		return properties.getProperty("uuid"); //$NON-NLS-1$
	}

	public abstract ConfigurationObjectType getConfigurationObjectType();

	public Properties getProperties() {
		return (Properties) properties.clone();
	}

	public boolean hasBeenUpdatedByConfigManager() {
		return false;
	}

	public boolean hasBeenUpdatedByConfigManager(boolean waitIfNecessary) {
		return false;
	}

	public void registerListener(AdministeredObjectListener listener) {
		listeners.add(listener);
	}

	/**
	 * Registers a listener; notifications from the Configuration Manager may be batched per
	 * correlation object (ignored here: none ever arrive).
	 */
	public void registerListener(AdministeredObjectListener listener, boolean ownThread, Object correlation) {
		registerListener(listener);
	}

	public void deregisterListener(AdministeredObjectListener listener) {
		listeners.remove(listener);
	}

	public AdministeredObject getParent() {
		return parent;
	}

	public String toString() {
		return getConfigurationObjectType() + " " + properties.getProperty("name", getUUID()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Every request fails: no Configuration Manager is reachable. */
	protected static ConfigManagerProxyLoggedException notConnectedException() {
		return new ConfigManagerProxyLoggedException("No Configuration Manager is reachable"); //$NON-NLS-1$
	}

	protected static void notConnected() throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public String getProperty(String key) throws ConfigManagerProxyPropertyNotInitializedException {
		return property(key);
	}

	public String getType() {
		return getConfigurationObjectType().toString();
	}

	public String getShortDescription() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("shortDescription"); //$NON-NLS-1$
	}

	public String getLongDescription() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("longDescription"); //$NON-NLS-1$
	}

	public void setShortDescription(String value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setLongDescription(String value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setName(String value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setProperties(Properties value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public boolean hasBeenRestrictedByConfigManager() {
		return false;
	}

	public boolean hasBeenRestrictedByConfigManager(boolean waitIfNecessary) {
		return false;
	}

	public boolean isDeployed() throws ConfigManagerProxyPropertyNotInitializedException {
		return false;
	}

	/** Asks the Configuration Manager for the object's current state (none is reachable: fails). */
	public void refresh() throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public AdministeredObject getManagedSubcomponent(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	public Enumeration getManagedSubcomponents(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public void deleteManagedSubcomponents(Properties filter) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public boolean isRunning() throws ConfigManagerProxyPropertyNotInitializedException {
		return false;
	}

	public String getRuntimeProperty(String key) throws ConfigManagerProxyPropertyNotInitializedException {
		return property(key);
	}

	public void setRuntimeProperty(String key, String value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public Vector getLastBIPMessages() {
		return new Vector();
	}
}
