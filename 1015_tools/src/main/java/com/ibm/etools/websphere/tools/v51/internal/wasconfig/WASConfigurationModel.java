package com.ibm.etools.websphere.tools.v51.internal.wasconfig;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.security.SSLConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The v5.1 server configuration as the editor pages and dialogs read it: the JAAS authentication
 * entries and SSL repertoires of its security settings, its JVM system properties, the J2C resource adapters of each scope level
 * with their connection factories, and the names of the nodes of its cell.
 */
public class WASConfigurationModel {
	protected List jaasAuthEntries = new ArrayList();
	protected List nodeNames = new ArrayList();
	protected List sslRepertoires = new ArrayList();
	protected List systemProperties = new ArrayList();
	protected Map j2cAdapters = new HashMap();
	protected Map j2cFactories = new IdentityHashMap();

	/** The JAAS authentication entries (JAASAuthData), live. */
	public List getJaasAuthEntries() {
		return jaasAuthEntries;
	}

	public JAASAuthData getJaasAuthEntry(int index) {
		return (JAASAuthData) jaasAuthEntries.get(index);
	}

	/** Appends the entry; returns its index. */
	public int addJAASAuthDataEntry(JAASAuthData data) {
		jaasAuthEntries.add(data);
		return jaasAuthEntries.size() - 1;
	}

	/** The SSL repertoires (SSLConfig), live. */
	public List getSSLRepertoires() {
		return sslRepertoires;
	}

	/** Appends the repertoire; returns its index. */
	public int addSSLRepertoire(SSLConfig ssl) {
		sslRepertoires.add(ssl);
		return sslRepertoires.size() - 1;
	}

	/** The server's JVM system properties (Property), in order, live. */
	public List getSystemProperties() {
		return systemProperties;
	}

	/** The system properties (Property) of the given name, in order (a new list). */
	public List getSystemProperties(String name) {
		List named = new ArrayList();
		for (Iterator it = systemProperties.iterator(); it.hasNext();) {
			Property p = (Property) it.next();
			if (name.equals(p.getName()))
				named.add(p);
		}
		return named;
	}

	/** The J2C resource adapters of the scope level, live (never null). */
	public List getJ2CResourceAdapters(int levelKey) {
		Integer key = new Integer(levelKey);
		List adapters = (List) j2cAdapters.get(key);
		if (adapters == null)
			j2cAdapters.put(key, adapters = new ArrayList());
		return adapters;
	}

	public J2CResourceAdapter getJ2CResourceAdapter(int levelKey, int index) {
		return (J2CResourceAdapter) getJ2CResourceAdapters(levelKey).get(index);
	}

	/** Appends the adapter to the level; returns its index. */
	public int addJ2CResourceAdapter(int levelKey, J2CResourceAdapter adapter) {
		List adapters = getJ2CResourceAdapters(levelKey);
		adapters.add(adapter);
		return adapters.size() - 1;
	}

	/** Removes the level's adapter at index; an index out of range removes nothing. */
	public void removeJ2CResourceAdapter(int levelKey, int index) {
		List adapters = getJ2CResourceAdapters(levelKey);
		if (index >= 0 && index < adapters.size())
			adapters.remove(index);
	}

	/** The connection factories (J2CConnectionFactory) of the adapter, live (never null). */
	public List getJ2CConnectionFactories(J2CResourceAdapter adapter) {
		List factories = (List) j2cFactories.get(adapter);
		if (factories == null)
			j2cFactories.put(adapter, factories = new ArrayList());
		return factories;
	}

	public J2CConnectionFactory getJ2CConnectionFactory(J2CResourceAdapter adapter, int index) {
		return (J2CConnectionFactory) getJ2CConnectionFactories(adapter).get(index);
	}

	/** The JMS connection factories (JMSConnectionFactory) among the provider's factories, in order (a copy). */
	public static List getJMSConnectionFactories(JMSProvider provider) {
		return getFactories(provider, JMSConnectionFactory.class);
	}

	/** The JMS destinations (JMSDestination) among the provider's factories, in order (a copy). */
	public static List getJMSDestinations(JMSProvider provider) {
		return getFactories(provider, JMSDestination.class);
	}

	private static List getFactories(JMSProvider provider, Class type) {
		List list = new ArrayList();
		for (Iterator it = provider.getFactories().iterator(); it.hasNext();) {
			Object factory = it.next();
			if (type.isInstance(factory))
				list.add(factory);
		}
		return list;
	}

	/** The aliases of the JAAS authentication entries, in order; entries without an alias are skipped. */
	public String[] getJaasAuthAliases() {
		List aliases = new ArrayList();
		for (Iterator it = jaasAuthEntries.iterator(); it.hasNext();) {
			String alias = ((JAASAuthData) it.next()).getAlias();
			if (alias != null)
				aliases.add(alias);
		}
		return (String[]) aliases.toArray(new String[aliases.size()]);
	}

	/** The names (String) of all nodes of the cell, live. */
	public List getAllNodeNames() {
		return nodeNames;
	}
}
