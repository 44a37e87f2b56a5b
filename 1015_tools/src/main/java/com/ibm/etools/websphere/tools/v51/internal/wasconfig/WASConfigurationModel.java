package com.ibm.etools.websphere.tools.v51.internal.wasconfig;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.websphere.models.config.classloader.Classloader;
import com.ibm.websphere.models.config.classloader.LibraryRef;
import com.ibm.websphere.models.config.classloader.impl.ClassloaderFactoryImpl;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.websphere.models.config.libraries.impl.LibrariesFactoryImpl;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.security.SSLConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The v5.1 server configuration as the editor pages and dialogs read it: the JAAS authentication
 * entries and SSL repertoires of its security settings, its JVM system properties, the J2C resource adapters of each scope level
 * with their connection factories, the JDBC providers of each scope level and which data sources are used for CMP,
 * the names of the nodes of its cell, its cells, nodes and servers by name with the default ones the settings are of,
 * and the names of servers renamed away.
 */
public class WASConfigurationModel {
	protected List jaasAuthEntries = new ArrayList();
	protected List nodeNames = new ArrayList();
	protected List sslRepertoires = new ArrayList();
	protected List systemProperties = new ArrayList();
	protected Map j2cAdapters = new HashMap();
	protected Map j2cFactories = new IdentityHashMap();
	protected Map jdbcProviders = new HashMap();
	/** The data sources (DataSource) used for container-managed persistence, as keys. */
	protected Map cmpDataSources = new IdentityHashMap();
	/** The component-managed and the container-managed authentication alias (String) of each data source. */
	protected Map componentAuthAliases = new IdentityHashMap();
	protected Map containerAuthAliases = new IdentityHashMap();
	/** The names (String) of servers renamed away in the configuration, whose old entries are to go. */
	protected List removedServerNames = new ArrayList();
	/** The cell names; the node names (String) of each cell and the server names (String) of each node, by name. */
	protected List cellNames = new ArrayList();
	protected Map cellNodeNames = new HashMap();
	protected Map nodeServerNames = new HashMap();
	/** The cell, node and server that the configuration's settings are of. */
	protected String defaultCellName;
	protected String defaultNodeName;
	protected String defaultServerName;
	/** The class loaders (Classloader) of the application server, and its shared libraries (Library). */
	protected List applicationServerClassLoaders = new ArrayList();
	protected List sharedLibraries = new ArrayList();
	/** The native paths (String[]) of each shared library, which the Library model does not hold. */
	protected Map sharedLibraryNativePaths = new IdentityHashMap();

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
		return getFactories(provider.getFactories(), type);
	}

	private static List getFactories(List factories, Class type) {
		List list = new ArrayList();
		for (Iterator it = factories.iterator(); it.hasNext();) {
			Object factory = it.next();
			if (type.isInstance(factory))
				list.add(factory);
		}
		return list;
	}

	/** The JDBC providers of the scope level, live (never null). */
	public List getJDBCProviders(int levelKey) {
		Integer key = new Integer(levelKey);
		List providers = (List) jdbcProviders.get(key);
		if (providers == null)
			jdbcProviders.put(key, providers = new ArrayList());
		return providers;
	}

	public JDBCProvider getJDBCProvider(int levelKey, int index) {
		return (JDBCProvider) getJDBCProviders(levelKey).get(index);
	}

	/** Appends the JDBC provider to the level; returns its index. */
	public int addDatabase(int levelKey, JDBCProvider provider) {
		List providers = getJDBCProviders(levelKey);
		providers.add(provider);
		return providers.size() - 1;
	}

	/** Removes the level's JDBC provider at index; an index out of range removes nothing. */
	public void removeDatabase(int levelKey, int index) {
		List providers = getJDBCProviders(levelKey);
		if (index >= 0 && index < providers.size())
			providers.remove(index);
	}

	/** The data sources (DataSource) among the provider's factories, in order (a copy). */
	public static List getDataSources(JDBCProvider provider) {
		return getFactories(provider.getFactories(), DataSource.class);
	}

	/** The 4.0 data sources (WAS40DataSource) among the provider's factories, in order (a copy). */
	public static List getWAS40DataSources(JDBCProvider provider) {
		return getFactories(provider.getFactories(), WAS40DataSource.class);
	}

	/** The data sources (DataSource) of all JDBC providers of the level, in order (a copy). */
	public Vector getDataSourceList(int levelKey) {
		Vector list = new Vector();
		for (Iterator it = getJDBCProviders(levelKey).iterator(); it.hasNext();)
			list.addAll(getDataSources((JDBCProvider) it.next()));
		return list;
	}

	/** The 4.0 data sources (WAS40DataSource) of all JDBC providers of the level, in order (a copy). */
	public Vector getWAS40DataSourceList(int levelKey) {
		Vector list = new Vector();
		for (Iterator it = getJDBCProviders(levelKey).iterator(); it.hasNext();)
			list.addAll(getWAS40DataSources((JDBCProvider) it.next()));
		return list;
	}

	/** Whether the data source is used for container-managed persistence. */
	public boolean getDataSourceIsUseInCmp(int levelKey, DataSource ds) {
		return ds != null && cmpDataSources.containsKey(ds);
	}

	public void setDataSourceIsUseInCmp(DataSource ds, boolean isUseInCmp) {
		if (isUseInCmp)
			cmpDataSources.put(ds, Boolean.TRUE);
		else
			cmpDataSources.remove(ds);
	}

	public String getDataSourceComponentManagedAuthenticationAlias(int levelKey, DataSource ds) {
		return (String) componentAuthAliases.get(ds);
	}

	public void setDataSourceComponentManagedAuthenticationAlias(int levelKey, DataSource ds, String alias) {
		componentAuthAliases.put(ds, alias);
	}

	public String getDataSourceContainerManagedAuthenticationAlias(int levelKey, DataSource ds) {
		return (String) containerAuthAliases.get(ds);
	}

	public void setDataSourceContainerManagedAuthenticationAlias(int levelKey, DataSource ds, String alias) {
		containerAuthAliases.put(ds, alias);
	}

	/** The names (String) of the cells, live. */
	public List getCellNames() {
		return cellNames;
	}

	/** The names (String) of the nodes of the cell, live (never null). */
	public List getNodeNames(String cellName) {
		return names(cellNodeNames, cellName);
	}

	/** The names (String) of the servers of the node, live (never null). */
	public List getServerNames(String nodeName) {
		return names(nodeServerNames, nodeName);
	}

	private static List names(Map map, String key) {
		List names = (List) map.get(key);
		if (names == null)
			map.put(key, names = new ArrayList());
		return names;
	}

	public String getDefaultCellName() {
		return defaultCellName;
	}

	public void setDefaultCellName(String name) {
		defaultCellName = name;
	}

	public String getDefaultNodeName() {
		return defaultNodeName;
	}

	public void setDefaultNodeName(String name) {
		defaultNodeName = name;
	}

	public String getDefaultServerName() {
		return defaultServerName;
	}

	public void setDefaultServerName(String name) {
		defaultServerName = name;
	}

	/** Renames the default server in the server names of the default node; it stays the default under the new name. */
	public void renameDefaultServer(String name) {
		List servers = getServerNames(defaultNodeName);
		int index = servers.indexOf(defaultServerName);
		if (index >= 0)
			servers.set(index, name);
		defaultServerName = name;
	}

	/** The names (String) of servers renamed away, in order, live. */
	public List getRemovedServerNames() {
		return removedServerNames;
	}

	/** Records that the server of this name was renamed away. */
	public void addRemovedServerName(String name) {
		removedServerNames.add(name);
	}

	/** Takes back the last record of addRemovedServerName for this name. */
	public void undoAddRemovedServerName(String name) {
		int index = removedServerNames.lastIndexOf(name);
		if (index >= 0)
			removedServerNames.remove(index);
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

	/** The class loaders (Classloader) of the application server, live. */
	public List getApplicationServerClassLoaders() {
		return applicationServerClassLoaders;
	}

	/** Adds a reference to the shared library of this name to the class loader; without a class loader there is none to add to. */
	public void addClassLoaderLibraryRef(Classloader classloader, String libraryName) {
		if (classloader == null)
			return;
		LibraryRef ref = new ClassloaderFactoryImpl().createLibraryRef();
		ref.setLibraryName(libraryName);
		classloader.getLibraries().add(ref);
	}

	/** The shared libraries (Library), live. */
	public List getSharedLibraries() {
		return sharedLibraries;
	}

	/** Adds a shared library with these class paths and native paths (either may be null) and returns its index. */
	public int addSharedLibrary(String name, String description, String[] classpaths, String[] nativepaths) {
		Library library = new LibrariesFactoryImpl().createLibrary();
		library.setName(name);
		library.setDescription(description);
		if (classpaths != null)
			for (int i = 0; i < classpaths.length; i++)
				library.getClassPath().add(classpaths[i]);
		if (nativepaths != null)
			sharedLibraryNativePaths.put(library, nativepaths);
		sharedLibraries.add(library);
		return sharedLibraries.size() - 1;
	}

	/** The native paths of the shared library, or null when it has none. */
	public String[] getSharedLibraryNativePaths(Library library) {
		return (String[]) sharedLibraryNativePaths.get(library);
	}
}
