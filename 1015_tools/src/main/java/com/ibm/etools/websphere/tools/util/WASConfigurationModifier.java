/*
 * Reads and edits an in-memory server configuration model rooted at a Domain: JDBC drivers and
 * their data sources, virtual hosts with their aliases and MIME entries, HTTP transports,
 * installed applications and their web and EJB module references, custom services, path-map
 * entries, the user registry and trace and transaction settings. Most lookups walk from the Domain
 * to its first Node (getNode), then to that node's first non-null ApplicationServer
 * (getAppServer), then to its web or EJB container, so most edits land on that one server.
 * Index-based methods use positions in the lists the getters return, so an index stays valid only
 * until that list changes. initDefaultConfig chains the path-map, log-directory, application and
 * custom-service setters into one setup pass. The only shared state is one encoder/decoder, used
 * to store passwords encoded and read them back decoded.
 */
package com.ibm.etools.websphere.tools.util;

import com.ibm.ejs.models.base.config.applicationserver.ApplicationRef;
import com.ibm.ejs.models.base.config.applicationserver.ApplicationServer;
import com.ibm.ejs.models.base.config.applicationserver.ApplicationserverFactory;
import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.ejs.models.base.config.applicationserver.EJBContainer;
import com.ibm.ejs.models.base.config.applicationserver.EJBModuleRef;
import com.ibm.ejs.models.base.config.applicationserver.HTTPTransport;
import com.ibm.ejs.models.base.config.applicationserver.HostAlias;
import com.ibm.ejs.models.base.config.applicationserver.MimeEntry;
import com.ibm.ejs.models.base.config.applicationserver.ModuleRef;
import com.ibm.ejs.models.base.config.applicationserver.Node;
import com.ibm.ejs.models.base.config.applicationserver.TraceServiceConfig;
import com.ibm.ejs.models.base.config.applicationserver.TransactionService;
import com.ibm.ejs.models.base.config.applicationserver.Transport;
import com.ibm.ejs.models.base.config.applicationserver.VirtualHost;
import com.ibm.ejs.models.base.config.applicationserver.WebContainer;
import com.ibm.ejs.models.base.config.applicationserver.WebModuleRef;
import com.ibm.ejs.models.base.config.applicationserver.gen.ApplicationServerGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.EJBContainerGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.LocationServiceDaemonGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.NamingServiceProviderGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.ORBConfigGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.ObjectLevelTraceGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.SessionManagerGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.TraceServiceConfigGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.TransactionServiceGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.WebContainerGen;
import com.ibm.ejs.models.base.config.applicationserver.impl.ApplicationserverFactoryImpl;
import com.ibm.ejs.models.base.config.applicationserver.impl.EJBModuleRefImpl;
import com.ibm.ejs.models.base.config.applicationserver.impl.WebModuleRefImpl;
import com.ibm.ejs.models.base.config.security.AuthMechanism;
import com.ibm.ejs.models.base.config.security.UserRegistry;
import com.ibm.ejs.models.base.config.security.gen.SecurityGen;
import com.ibm.ejs.models.base.config.security.gen.UserRegistryGen;
import com.ibm.ejs.models.base.config.server.CustomService;
import com.ibm.ejs.models.base.config.server.PathMapEntry;
import com.ibm.ejs.models.base.config.server.gen.PathMapEntryGen;
import com.ibm.ejs.models.base.config.server.gen.PathMapGen;
import com.ibm.ejs.models.base.config.server.gen.ServiceConfigGen;
import com.ibm.ejs.models.base.config.server.impl.ServerFactoryImpl;
import com.ibm.ejs.models.base.resources.DataSource;
import com.ibm.ejs.models.base.resources.J2EEResourceFactory;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourceProvider;
import com.ibm.ejs.models.base.resources.JDBCDriver;
import com.ibm.ejs.models.base.resources.ResourceProviderRef;
import com.ibm.ejs.models.base.resources.gen.J2EEResourcePropertySetGen;
import com.ibm.ejs.models.base.resources.gen.ResourceProviderRefGen;
import com.ibm.ejs.models.base.resources.impl.JDBCDriverImpl;
import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.ws.security.util.WSEncoderDecoder;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * All members are static and the class keeps no per-call state, so every method takes the Domain
 * (or a part of it) and changes the model objects it reaches in place.
 */
public class WASConfigurationModifier {
	public static final String copyright =
		"(c) Copyright IBM Corporation 2001.";

	/**
	 * Name of the virtual host whose first alias carries the admin port; getAdminHostPort reads
	 * that alias and setAdminHostPort writes it.
	 */
	private static final String ADMIN_HOST_NAME = "admin_host";

	// The predefined symbolic names in path-map
	static final String LOG_ROOT_KEY = "LOG_ROOT";
	/**
	 * Matched with exact, case-sensitive equals against PathMapEntry.getSymbolicName in
	 * getServerPathMaps, setServerPathMaps and setLogRootPathMap.
	 */
	static final String TRANLOG_ROOT_KEY = "TRANLOG_ROOT";
	/**
	 * This key and WAS_TOOLS_PLUGIN_STATE_LOCATION are the only two that setServerPathMaps creates
	 * when the node's path map lacks them; every other key is updated only if an entry already
	 * exists.
	 */
	public static final String PREDEFINED_EAR_ROOT = "PREDEFINED_EAR_ROOT";
	public static final String WAS_TOOLS_PLUGIN_STATE_LOCATION = "WAS_TOOLS_PLUGIN_STATE_LOCATION";

	/**
	 * These three keys are updated by setServerPathMaps and copied out by getServerPathMaps, but
	 * never created by this class.
	 */
	public static final String APP_INSTALL_ROOT = "APP_INSTALL_ROOT";
	public static final String WAS_ROOT = "WAS_ROOT";
	public static final String PRODUCT_INSTALL_ROOT = "PRODUCT_INSTALL_ROOT";

	/**
	 * One instance is shared by encodeString and decodeString; both return null instead of calling
	 * it when it is null.
	 */
	private static WSEncoderDecoder wsEncoderDecoder =
		new WSEncoderDecoder();

	/**
	 * Builds an enabled CustomService and appends it to the custom-service list of the first
	 * application server. It does nothing when domain or className is null, or when no server is
	 * found so no list exists. It does not check for duplicates; enableCustomService looks the
	 * class up first and calls this only when none is present.
	 */
	public static void addCustomService(
		Domain domain,
		String className,
		String displayName,
		String description) {

		if ((domain == null) || (className == null))
			return;

		// The list comes straight from the server model, so appending to it is what records the
		// new service in the configuration.
		List services = getCustomServiceLst(domain);
		if (services != null) {
			CustomService service =
				new ServerFactoryImpl().createCustomService();
			service.setEnable(true);
			service.setClassname(className);
			service.setDisplayName(displayName);
			service.setDescription(description);
			services.add(service);
		}
	}

	/**
	 * Registers a driver and its provider reference that the caller already built: the driver goes
	 * into the domain's resource providers and the reference into the first node's installed
	 * providers. The result is the JDBC-driver count after the add, not a position. With two
	 * drivers already present it returns 3, while the string overload would return 2. Null
	 * arguments return -1.
	 */
	public static int addDatabase(
		Domain domain,
		JDBCDriver driver,
		ResourceProviderRef ref) {
		if ((driver == null) || (domain == null) || (ref == null))
			return (-1);

		List resourceProviders = domain.getResourceProviders();
		resourceProviders.add(driver);

		Collection installRsrcProviders =
			getInstalledResourceProviders(domain);
		// This list is null when the domain has no node; then only the driver is recorded and the
		// count is still returned.
		if (installRsrcProviders != null)
			installRsrcProviders.add(ref);

		return getJDBCDriverResources(domain).size();
	}

	/**
	 * Builds a JDBCDriver from the given strings, appends it to the domain's resource providers,
	 * then creates a ResourceProviderRef that points at it, carrying classPath, and appends that
	 * to the first node's installed providers. The driver is appended last and
	 * getJDBCDriverResources keeps provider order, so size minus one is the new driver's index for
	 * getJDBCDriver. With two drivers already present it returns 2. A null domain returns -1 and
	 * adds nothing.
	 */
	public static int addDatabase(
		Domain domain,
		String name,
		String description,
		String implClassName,
		String urlPrefix,
		String classPath) {
		if (domain == null)
			return (-1);

		// Get the current resource providers
		List resourceProviders = domain.getResourceProviders();

		// Create a new JDBC driver
		ResourcesFactoryImpl resourcesFactoryImpl =
			new ResourcesFactoryImpl();
		JDBCDriver newDriver =
			resourcesFactoryImpl.createJDBCDriver();

		// Set its attributes
		newDriver.setName(name);
		newDriver.setDescription(description);
		newDriver.setImplementationClassName(implClassName);
		newDriver.setUrlPrefix(urlPrefix);

		// Add the new JDBC driver into the driver list
		resourceProviders.add(newDriver);

		// Create a driver provider reference
		ResourceProviderRef newRef =
			resourcesFactoryImpl.createResourceProviderRef();

		// Set the driver provider reference to point to the created
		// driver.
		newRef.setResourceProvider(newDriver);
		// The classpath lives on the reference, not on the driver; initDefaultConfig later
		// rewrites it there through getDb2ResourceProvider.
		newRef.setClasspath(classPath);

		List installRsrcProviders =
			getInstalledResourceProviders(domain);
		// With no node this list is null, so the reference is dropped while the driver stays in
		// the domain.
		if (installRsrcProviders != null)
			installRsrcProviders.add(newRef);

		return (getJDBCDriverResources(domain).size() - 1);
	}

	/**
	 * Inserts dataSource at driverIndex in the driver's factory list, or appends it when the index
	 * is at or past the end. With three factories, an index of 5 puts it at position 3. The index
	 * counts every factory, not only DataSource entries. A null argument or a negative index does
	 * nothing.
	 */
	public static void addDataSource(
		int driverIndex,
		JDBCDriver driver,
		DataSource dataSource) {
		if ((driver == null)
			|| (driverIndex < 0)
			|| (dataSource == null))
			return;

		List dataSources = driver.getFactories();
		if (driverIndex < dataSources.size())
			dataSources.add(driverIndex, dataSource);
		else
			dataSources.add(dataSource);
	}

	/**
	 * Creates a DataSource from the given settings, appends it to the driver's factories and
	 * returns its position there, as size minus one. That is the same index space getDataSource
	 * and removeDataSource use. A null driver returns -1 and creates nothing.
	 */
	public static int addDataSource(
		JDBCDriver driver,
		String dsName,
		String jndiName,
		String dsDescription,
		String category,
		String dbName,
		String defUserId,
		String defPasswd,
		int minPoolSize,
		int maxPoolSize,
		int connTimeout,
		int idleTimeout,
		int orphanTimeout,
		int cacheSize,
		boolean disableAutoCC,
		boolean jtaEnabled) {
		if (driver == null)
			return (-1);

		List dataSources = driver.getFactories();
		DataSource newDataSource =
			new ResourcesFactoryImpl().createDataSource();
		newDataSource.setName(dsName);
		newDataSource.setJndiName(jndiName);
		newDataSource.setDescription(dsDescription);
		newDataSource.setCategory(category);
		newDataSource.setDatabaseName(dbName);
		// A null user or password is unset rather than assigned, which leaves the attribute in its
		// unset state instead of holding null.
		if (defUserId != null)
			newDataSource.setDefaultUser(defUserId);
		else
			newDataSource.unsetDefaultUser();

		// The password is stored in the form encodeString produces, so code that reads it back
		// must pass it through decodeString.
		if (defPasswd != null)
			newDataSource.setDefaultPassword(encodeString(defPasswd));
		else
			newDataSource.unsetDefaultPassword();

		newDataSource.setMinimumPoolSize(minPoolSize);
		newDataSource.setMaximumPoolSize(maxPoolSize);
		newDataSource.setConnectionTimeout(connTimeout);
		newDataSource.setIdleTimeout(idleTimeout);
		newDataSource.setOrphanTimeout(orphanTimeout);
		newDataSource.setStatementCacheSize(cacheSize);
		newDataSource.setDisableAutoConnectionCleanup(disableAutoCC);
		newDataSource.setJtaEnabled(jtaEnabled);
		dataSources.add(newDataSource);
		return (dataSources.size() - 1);
	}

	/**
	 * Appends a new ApplicationRef to the first node's installed apps without checking for an
	 * existing app of that name, and creates no module references. The domain must have at least
	 * one node, or get(0) throws IndexOutOfBoundsException.
	 */
	public static void addEarModule(
		Domain domain,
		String name,
		String archiveUrl) {
		if (domain == null)
			return;

		ApplicationserverFactoryImpl factory =
			new ApplicationserverFactoryImpl();
		ApplicationRef appRef =
			factory.createApplicationRef();

		appRef.setName(name);
		appRef.setArchiveURL(archiveUrl);

		List nodes = ((Domain) domain).getNodes();
		Node node = (Node) nodes.get(0);
		Collection apps = node.getInstalledApps();
		apps.add(appRef);
	}

	/**
	 * Finds or creates the ApplicationRef called name in the first node, creates an EJBModuleRef
	 * for uri that points at it, and registers that module in the EJB container of the node's
	 * first server. archiveUrl is used only when a new ApplicationRef is created; an existing one
	 * keeps its URL. A NullPointerException anywhere in this chain, such as a missing server or
	 * container, is logged and swallowed. Other exceptions, such as an empty node list, still
	 * reach the caller.
	 */
	public static void addEJBModule(
		Domain domain,
		String name,
		String archiveUrl,
		String uri) {
		if ((domain != null) && (name != null)) {
			try {
				Node node =
					(Node) ((domain).getNodes()).get(0);
				List applications = node.getInstalledApps();
				ApplicationserverFactoryImpl factory =
					new ApplicationserverFactoryImpl();
				ApplicationRef appRef = null;

				// Look for an ApplicationRef that matches for this name.
				if (applications.size() > 0) {
					Iterator apps = applications.iterator();
					// The scan stops at the first name match, so later apps with the same name are
					// never used.
					while ((appRef == null) && apps.hasNext()) {
						ApplicationRef nextApp =
							(ApplicationRef) apps.next();
						if (name.equals(nextApp.getName()))
							appRef = nextApp;
					}
				}

				// Create and populate a new ApplicationRef if one was not found.
				if (appRef == null) {
					appRef = factory.createApplicationRef();
					appRef.setName(name);
					appRef.setArchiveURL(archiveUrl);
					applications.add(appRef);
				}
				EJBModuleRef moduleRef =
					factory.createEJBModuleRef();
				moduleRef.setUri(uri);
				moduleRef.setApplicationRef(appRef);

				// This takes servers.get(0) directly instead of using getAppServer, so a null
				// first entry ends in the logged NullPointerException rather than falling through
				// to the next server.
				EJBContainer container =
					((ApplicationServer) node
						.getServers()
						.get(0))
						.getEjbContainer();
				((Collection) container.getInstalledEJBModules())
					.add(moduleRef);
			} catch (NullPointerException e) {
				Logger.println(
					0,
					WASConfigurationModifier.class,
					"addEJBModule()",
					"Cannot add the EJB module",
					e);
			}
		}
	}

	/**
	 * Appends a caller-built alias to the named virtual host and returns its index, which is the
	 * list size read before the add. Returns -1 when any argument is null or no virtual host has
	 * that name.
	 */
	public static int addHostAliasPortNum(
		Domain domain,
		String vhName,
		HostAlias portNum) {
		int idx = -1;
		if ((domain == null)
			|| (vhName == null)
			|| (portNum == null))
			return (idx);

		VirtualHost vh = getVirtualHost(domain, vhName);
		if (vh != null) {
			List aliases = vh.getAliases();
			idx = aliases.size();
			aliases.add(portNum);
		}

		return (idx);
	}

	/**
	 * Builds a HostAlias from host and portNum and appends it to the named virtual host, returning
	 * its index as size minus one after the add. Only vhName and portNum are checked for null, so
	 * host may be null. Returns -1 when the host is missing.
	 */
	public static int addHostAliasPortNum(
		Domain domain,
		String vhName,
		String host,
		String portNum) {
		int idx = -1;
		if ((domain == null)
			|| (vhName == null)
			|| (portNum == null))
			return (idx);

		VirtualHost vh = getVirtualHost(domain, vhName);
		if (vh != null) {
			HostAlias hostAlias =
				(new ApplicationserverFactoryImpl())
					.createHostAlias();
			hostAlias.setHostname(host);
			hostAlias.setPort(portNum);

			List aliases = vh.getAliases();
			aliases.add(hostAlias);
			idx = aliases.size() - 1;
		}

		return (idx);
	}

	/**
	 * Appends the transport to the first server's web container and returns its index. The
	 * container must exist, because getWebContainer's result is used without a null check.
	 */
	public static int addHttpTransport(
		Domain domain,
		HTTPTransport transport) {
		if ((transport == null) || (domain == null))
			return (-1);

		WebContainer webContainer =
			getWebContainer(domain);
		List lTransport = webContainer.getTransports();
		lTransport.add(transport);
		return (lTransport.size() - 1);
	}

	/**
	 * Builds an HTTPTransport and appends it as in the overload above, returning its index. refId
	 * and external are set only when non-null and otherwise stay unset. refId is the key that
	 * getHttpTransport(Domain, String), getHttpTransportIndex and removeHttpTransport(Domain,
	 * String) search by.
	 */
	public static int addHttpTransport(
		Domain domain,
		String refId,
		String host,
		int port,
		boolean sslEnabled,
		Boolean external) {
		if (domain == null)
			return (-1);

		HTTPTransport transport =
			(new ApplicationserverFactoryImpl())
				.createHTTPTransport();
		transport.setHostname(host);
		transport.setPort(port);
		transport.setSslEnabled(sslEnabled);
		if (refId != null)
			transport.setRefId(refId);
		if (external != null)
			transport.setExternal(external);

		WebContainer container =
			getWebContainer(domain);
		List transports = container.getTransports();
		transports.add(transport);

		return (transports.size() - 1);
	}

	public static void addJavaClientModule(
		Domain domain,
		String name,
		String archiveUrl,
		String uri) {
	}

	/**
	 * Inserts entry at idx in the MIME list of getDefaultVirtualHost, the first virtual host. Any
	 * exception is swallowed, including an index past the end, so a bad index or a null domain
	 * leaves the model unchanged without telling the caller.
	 */
	public static void addMimeEntry(
		Domain domain,
		int idx,
		MimeEntry entry) {
		if ((idx < 0) || (entry == null))
			return;

		try {
			VirtualHost vh = getDefaultVirtualHost(domain);
			if (vh != null) {
				List defMimeEntries =
					getDefaultMimeEntries(domain);
				Iterator iter = defMimeEntries.iterator();
				List list = vh.getDefaultMimeEntries();
				list.add(idx, entry);
			}
		} catch (Exception e) {
		};
	}

	/**
	 * Creates a MimeEntry for type, adds the extensions parsed from the comma-delimited string,
	 * and appends it to the first virtual host's MIME list. Returns its index, or -1 when type or
	 * extensions is null, when there is no virtual host, or when any exception is swallowed.
	 * getMimeExtensionStr performs the reverse join.
	 */
	public static int addMimeEntry(
		Domain domain,
		String type,
		String extensions) {
		int idx = -1;
		if ((type == null) || (extensions == null))
			return (idx);

		try {
			VirtualHost vh = getDefaultVirtualHost(domain);
			if (vh != null) {
				List defMimeEntries =
					getDefaultMimeEntries(domain);
				Iterator iter = defMimeEntries.iterator();
				MimeEntry mime =
					(new ApplicationserverFactoryImpl())
						.createMimeEntry();
				mime.setType(type);

				Vector tmpVect =
					FileUtil.parseObjectArrayStr(
						extensions,
						",",
						false);
				List mimeExts = mime.getExtensions();
				mimeExts.addAll(tmpVect);

				List list = vh.getDefaultMimeEntries();
				// The size is read before the insert, so add(idx, mime) appends and idx is already
				// the new entry's position; with three entries it returns 3.
				idx = list.size();
				list.add(idx, mime);
			}
		} catch (Exception e) {
		};

		return (idx);
	}

	/**
	 * Inserts property at idx in the data source's property set. A null argument or a negative idx
	 * returns quietly. An idx past the end is not checked here, so List.add throws
	 * IndexOutOfBoundsException.
	 */
	public static void addResourceProperty(
		int idx,
		DataSource dataSource,
		J2EEResourceProperty property) {
		if ((dataSource == null)
			|| (idx < 0)
			|| (property == null))
			return;

		J2EEResourcePropertySetGen propSet =
			dataSource.getPropertySet();
		List props = propSet.getResourceProperties();
		props.add(idx, property);
	}

	/**
	 * Appends a new property built from the four strings and returns its index as size minus one;
	 * a null dataSource returns -1. The data source must already have a property set, because
	 * getPropertySet is used without a check.
	 */
	public static int addResourceProperty(
		DataSource dataSource,
		String name,
		String type,
		String value,
		String description) {
		if (dataSource == null)
			return (-1);

		J2EEResourcePropertySetGen propSet =
			dataSource.getPropertySet();
		List props = propSet.getResourceProperties();
		J2EEResourceProperty prop =
			(new ResourcesFactoryImpl())
				.createJ2EEResourceProperty();
		prop.setName(name);
		prop.setType(type);
		prop.setValue(value);
		prop.setDescription(description);
		props.add(prop);
		return (props.size() - 1);
	}

	/**
	 * Creates and appends a virtual host only when getVirtualHost finds none with this name, so
	 * repeated calls with one name add it once.
	 */
	public static VirtualHost addVirtualHost(
		Domain domain,
		String name) {
		if ((domain == null) || (name == null))
			return (null);

		VirtualHost host = getVirtualHost(domain, name);
		if (host == null) {
			List virtualHosts = domain.getVirtualHosts();
			if (virtualHosts != null) {
				VirtualHost newHost =
					(new ApplicationserverFactoryImpl())
						.createVirtualHost();
				newHost.setName(name);
				virtualHosts.add(newHost);
			}
		}

		return (host);
	}

	/**
	 * Same find-or-create flow as addEJBModule, but it creates a WebModuleRef and registers it in
	 * the first server's web container. NullPointerExceptions are logged and swallowed in the same
	 * way.
	 */
	public static void addWebModule(
		Domain domain,
		String name,
		String archiveUrl,
		String uri) {
		if ((domain != null) && (name != null)) {
			try {
				ApplicationserverFactoryImpl factory =
					new ApplicationserverFactoryImpl();
				Node node =
					(Node) ((domain).getNodes()).get(0);
				List applications = node.getInstalledApps();
				ApplicationRef appRef = null;

				// Look for an ApplicationRef for this name
				if (applications.size() > 0) {
					Iterator apps = applications.iterator();
					while ((appRef == null) && apps.hasNext()) {
						ApplicationRef nextApp =
							(ApplicationRef) apps.next();
						if (name.equals(nextApp.getName()))
							appRef = nextApp;
					}
				}

				// Create and populate a new ApplicationRef if one wasn't found.
				if (appRef == null) {
					appRef = factory.createApplicationRef();
					appRef.setName(name);
					appRef.setArchiveURL(archiveUrl);
					applications.add(appRef);

				}
				WebModuleRef moduleRef =
					factory.createWebModuleRef();
				moduleRef.setUri(uri);
				moduleRef.setApplicationRef(appRef);

				WebContainer container =
					((ApplicationServer) node
						.getServers()
						.get(0))
						.getWebContainer();
				((Collection) container.getInstalledWebModules())
					.add(moduleRef);
			} catch (NullPointerException e) {
				Logger.println(
					0,
					WASConfigurationModifier.class,
					"addWebModule()",
					"Cannot add the Web module",
					e);
			}
		}
	}

	/**
	 * Reverses encodeString using the shared decoder; null input gives null.
	 */
	public static String decodeString(String str) {
		String ret = null;
		if ((str != null) && (wsEncoderDecoder != null))
			ret = wsEncoderDecoder.decode(str);
		return (ret);
	}

	/**
	 * Makes sure a custom service for className exists and is enabled. It adds one when missing,
	 * and otherwise sets enable to true when the flag is null or false. An existing service keeps
	 * its display name and description; the two text arguments are used only on creation.
	 */
	public static void enableCustomService(
		Domain domain,
		String className,
		String displayName,
		String description) {
		CustomService service =
			getCustomService(domain, className);
		if (service == null)
			addCustomService(
				domain,
				className,
				displayName,
				description);
		else if (
			(service.getEnable() == null)
				|| !service.getEnable().booleanValue())
			service.setEnable(true);
	}

	/**
	 * Encodes with the shared encoder; null input gives null. setSecurityServerPasswd and
	 * addDataSource store this form.
	 */
	public static String encodeString(String str) {
		String ret = null;
		if ((str != null) && (wsEncoderDecoder != null))
			ret = wsEncoderDecoder.encode(str);
		return (ret);
	}

	/**
	 * Reads the first alias of the admin virtual host and parses its port string with
	 * Integer.decode. "9090" gives 9090, "0x10" gives 16 and "010" gives 8, as octal. An empty or
	 * non-numeric string is swallowed and gives null, which is also the result when the host is
	 * missing or has no aliases. setAdminHostPort writes "" for a null port, which reads back here
	 * as null.
	 */
	public static Integer getAdminHostPort(Domain domain) {
		Integer adminHostPortInt = null;
		VirtualHost vh = getVirtualHost(domain, ADMIN_HOST_NAME);
		if (vh == null)
			return (null);

		List aliases = vh.getAliases();
		if (aliases.size() > 0) {
			HostAlias aliasObj = (HostAlias) aliases.get(0);
			String adminHostPort = aliasObj.getPort();
			try {
				adminHostPortInt = Integer.decode(adminHostPort);
			} catch (Exception ee) {
			}

		}

		return (adminHostPortInt);
	}

	/**
	 * Returns the first non-null entry of the first node's server list, or null when there is no
	 * node or no list. Most container and port getters and setters reach the server through this
	 * method.
	 */
	public static ApplicationServer getAppServer(Domain domain) {
		if (domain == null)
			return (null);

		Node node = getNode(domain);
		ApplicationServer server = null;
		if (node != null) {
			List servers = node.getServers();
			if (servers != null) {
				ListIterator servIter = servers.listIterator();
				while ((server == null) && servIter.hasNext())
					server = (ApplicationServer) servIter.next();
			}
		}

		return (server);
	}

	/**
	 * Scans the custom services of the first server for an exact class-name match and returns the
	 * first one, or null. Null entries are skipped.
	 */
	public static CustomService getCustomService(
		Domain domain,
		String className) {
		if ((domain == null) || (className == null))
			return (null);

		CustomService service = null;
		List customServices = getCustomServiceLst(domain);
		if (customServices != null) {
			Iterator iter = customServices.iterator();
			CustomService custService = null;
			while ((service == null) && iter.hasNext()) {
				custService = (CustomService) iter.next();
				if ((custService != null)
					&& className.equals(custService.getClassname())) {
					service = custService;
				}

			}

		}
		return (service);
	}

	/**
	 * Package-private helper that returns the server's own custom-service list, which
	 * addCustomService appends to directly. Null when there is no domain or server.
	 */
	static EList getCustomServiceLst(Domain domain) {
		if (domain == null)
			return (null);

		EList customServiceLst = null;
		ApplicationServerGen application =
			getAppServer(domain);
		if (application != null)
			customServiceLst = application.getCustomServices();
		return (customServiceLst);
	}

	/**
	 * Range-checks dsIdx against all of the driver's factories, then casts the entry at that
	 * position to DataSource.
	 */
	public static DataSource getDataSource(
		JDBCDriver driver,
		int dsIdx) {
		if ((driver == null)
			|| (dsIdx < 0)
			|| (dsIdx >= driver.getFactories().size()))
			return (null);

		return ((DataSource) driver.getFactories().get(dsIdx));
	}

	/**
	 * Collects every DataSource across all JDBC drivers, in driver order and then factory order;
	 * other factory types are skipped. A position in this Vector is not the per-driver index that
	 * getDataSource and removeDataSource expect.
	 */
	public static Vector getDataSourceList(Domain domain) {
		Vector dataSourceVect = new Vector();
		Iterator iter = getJDBCDriverResources(domain).iterator();
		J2EEResourceProvider jdbcVect = null;
		while (iter.hasNext()) {
			jdbcVect = (JDBCDriver) iter.next();
			if (jdbcVect != null) {
				Iterator dataSourceIter =
					jdbcVect.getFactories().iterator();
				J2EEResourceFactory dataSource = null;
				while (dataSourceIter.hasNext()) {
					dataSource =
						(J2EEResourceFactory) dataSourceIter.next();
					if (dataSource instanceof DataSource)
						dataSourceVect.add(dataSource);
				}
			}
		}

		return dataSourceVect;
	}

	/**
	 * Copies the driver's DataSource factories into a new Vector; other factory types are skipped.
	 * A null driver gives an empty Vector.
	 */
	public static Vector getDataSourceList(JDBCDriver jdbcDriver) {
		Vector dataSourceVect = new Vector();
		if (jdbcDriver == null)
			return (dataSourceVect);

		List dataSources = jdbcDriver.getFactories();
		Iterator iter = dataSources.iterator();
		J2EEResourceFactory dataSource = null;
		while (iter.hasNext()) {
			dataSource = (J2EEResourceFactory) iter.next();
			if (dataSource instanceof DataSource)
				dataSourceVect.add(dataSource);
		}
		return (dataSourceVect);
	}

	/**
	 * Builds a throwaway driver that carries only the literal name and passes it to
	 * getInstalledResourceProvider, which falls back to matching by provider name when the probe
	 * has no refId. The probe is never added to the domain.
	 */
	public static ResourceProviderRef getDb2ResourceProvider(Domain domain) {
		ResourceProviderRef resourceProviderRef = null;

		JDBCDriverImpl jdbcDriver = new JDBCDriverImpl();
		jdbcDriver.setName("Db2JdbcDriver");
		resourceProviderRef = getInstalledResourceProvider(domain, jdbcDriver);
		return resourceProviderRef;
	}

	/**
	 * Reads the default data source from the first server's EJB container; null when any link in
	 * that chain is missing.
	 */
	public static DataSource getDefaultDataSource(Domain domain) {
		DataSource defDataSource = null;
		EJBContainerGen eContainer = getEJBContainer(domain);
		if (eContainer != null)
			defDataSource = eContainer.getDefaultDatasource();
		return (defDataSource);
	}

	/**
	 * Walks every virtual host and keeps the MIME list of the last non-null one. With no domain or
	 * no hosts it returns a new empty list, so callers can iterate without a null check, but
	 * additions to that list are not recorded in the model.
	 */
	public static EList getDefaultMimeEntries(Domain domain) {
		EList defMimeEntries = new EListImpl();
		if (domain != null) {
			List virtualHosts = ((Domain) domain).getVirtualHosts();
			if (virtualHosts != null) {
				Iterator iter = virtualHosts.iterator();
				VirtualHost virtualHost = null;
				while (iter.hasNext()) {
					virtualHost = (VirtualHost) iter.next();
					if (virtualHost != null)
						defMimeEntries =
							virtualHost.getDefaultMimeEntries();
				}
			}
		}
		return (defMimeEntries);
	}

	/**
	 * Returns the first non-null virtual host in domain order, or null.
	 */
	public static VirtualHost getDefaultVirtualHost(Domain domain) {
		VirtualHost defVirtualHost = null;
		if (domain != null) {
			List virtualHosts = domain.getVirtualHosts();
			if (virtualHosts != null) {
				Iterator iter = virtualHosts.iterator();
				while ((defVirtualHost == null) && iter.hasNext())
					defVirtualHost = (VirtualHost) iter.next();
			}
		}
		return defVirtualHost;
	}

	/**
	 * Returns the EJB container of getAppServer's server, or null when the domain or server is
	 * missing.
	 */
	public static EJBContainer getEJBContainer(Domain domain) {
		EJBContainer eJBContainer = null;
		if (domain == null)
			return (null);

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null)
			eJBContainer = appServer.getEjbContainer();
		return eJBContainer;
	}

	public static HostAlias getHostAlias(VirtualHost vh, int idx) {
		if ((vh == null) || (idx < 0))
			return (null);

		List aliases = ((VirtualHost) vh).getAliases();
		if ((aliases == null) || (idx < aliases.size()))
			return ((HostAlias) aliases.get(idx));
		else
			return (null);
	}

	/**
	 * Returns the transport at idx in the first server's web container, or null when idx is out of
	 * range. The container must exist.
	 */
	public static HTTPTransport getHttpTransport(
		Domain domain,
		int idx) {
		if ((domain == null) || (idx < 0))
			return (null);

		WebContainer webContainer =
			getWebContainer(domain);
		List transports = webContainer.getTransports();
		if (idx < transports.size())
			return ((HTTPTransport) transports.get(idx));
		else
			return (null);
	}

	/**
	 * Scans every transport with no early exit, so when several share a refId the last one is
	 * returned. Transports whose refId is null never match, because equals(null) is false.
	 */
	public static HTTPTransport getHttpTransport(
		Domain domain,
		String refId) {
		HTTPTransport httpTrans = null;
		if ((domain == null) || (refId == null))
			return (httpTrans);

		WebContainer appServer =
			getWebContainer(domain);
		Iterator transports = appServer.getTransports().iterator();
		HTTPTransport transport = null;
		while (transports.hasNext()) {
			transport = (HTTPTransport) transports.next();
			if (refId.equals(transport.getRefId()))
				httpTrans = transport;
		}

		return (httpTrans);
	}

	/**
	 * Returns the position of the last transport with this refId, the same one
	 * getHttpTransport(Domain, String) returns. With refIds [a, b, a], "a" gives 2. Returns -1
	 * when none matches or an argument is null.
	 */
	public static int getHttpTransportIndex(
		Domain domain,
		String refId) {
		int refIndex = -1;
		if ((domain == null) || (refId == null))
			return (refIndex);

		WebContainer appServer =
			getWebContainer(domain);
		Iterator transports = appServer.getTransports().iterator();
		HTTPTransport transport = null;
		int i = 0;
		while (transports.hasNext()) {
			transport = (HTTPTransport) transports.next();
			if (refId.equals(transport.getRefId()))
				refIndex = i;
			i++;
		}

		return (refIndex);
	}

	/**
	 * Pure lookup by application name: it delegates with addIfMissing false, so nothing is ever
	 * created.
	 */
	public static ApplicationRef getInstalledApp(
		Domain domain,
		String appName) {
		return (
			getInstalledApp(domain, appName, false, null));
	}

	/**
	 * Scans the first node's installed apps for the first one whose name equals appName. When none
	 * matches, addIfMissing is true and appUrl is non-null, it creates an ApplicationRef with that
	 * name and URL and appends it. A NullPointerException in the chain is logged with appName and
	 * swallowed.
	 */
	public static ApplicationRef getInstalledApp(
		Domain domain,
		String appName,
		boolean addIfMissing,
		String appUrl) {
		ApplicationRef retValue = null;
		if ((domain != null) && (appName != null)) {
			try {
				Node node =
					(Node) ((domain).getNodes()).get(0);
				List apps = node.getInstalledApps();
				ApplicationRef tmpRef = null;
				ApplicationRef appRef = null;

				// Look for an ApplicationRef for this name
				if (apps.size() > 0) {
					Iterator appIter = apps.iterator();
					while ((retValue == null)
						&& appIter.hasNext()) {
						tmpRef = (ApplicationRef) appIter.next();
						if (appName.equals(tmpRef.getName()))
							retValue = tmpRef;
					}
				}

				// Create and populate a new ApplicationRef if
				// one wasn't found and addIfMissing is true.
				if ((addIfMissing)
					&& (retValue == null)
					&& (appUrl != null)) {
					appRef =
						(new ApplicationserverFactoryImpl())
							.createApplicationRef();
					appRef.setName(appName);
					appRef.setArchiveURL(appUrl);
					apps.add(appRef);
				}
			} catch (NullPointerException e) {
				Logger.println(
					0,
					WASConfigurationModifier.class,
					"getInstalledApp()",
					"Cannot get the installed app: " + appName,
					e);
			}
		}

		return (retValue);
	}

	/**
	 * Same lookup and add as the overload above, except that the given factory creates the new
	 * ApplicationRef. The factory is used only on that path, so it may be null when nothing has to
	 * be created.
	 */
	public static ApplicationRef getInstalledApp(
		Domain domain,
		String appName,
		boolean addIfMissing,
		String appUrl,
		ApplicationserverFactory ascFactory) {
		ApplicationRef retValue = null;
		if ((domain != null) && (appName != null)) {
			try {
				Node node =
					(Node) ((domain).getNodes()).get(0);
				List apps = node.getInstalledApps();
				ApplicationRef tmpRef = null;
				ApplicationRef appRef = null;

				// Look for an ApplicationRef for this name
				if (apps.size() > 0) {
					Iterator appIter = apps.iterator();
					while ((retValue == null)
						&& appIter.hasNext()) {
						tmpRef = (ApplicationRef) appIter.next();
						if (appName.equals(tmpRef.getName()))
							retValue = tmpRef;
					}
				}

				// Create and populate a new ApplicationRef if
				// one wasn't found and addIfMissing is true.
				if ((addIfMissing)
					&& (retValue == null)
					&& (appUrl != null)) {
					appRef =
						((ApplicationserverFactory) ascFactory)
							.createApplicationRef();
					appRef.setName(appName);
					appRef.setArchiveURL(appUrl);
					apps.add(appRef);
				}
			} catch (NullPointerException e) {
				Logger.println(
					0,
					WASConfigurationModifier.class,
					"getInstalledApp()",
					"Cannot get the installed app: " + appName,
					e);
			}
		}

		return (retValue);
	}

	/**
	 * For every app in every node, reduces the archive URL to its last segment. It cuts after the
	 * last '/' and then after the last platform separator, so "file:/a/b/My.ear" gives "My.ear",
	 * and on Windows "C:\apps\My.ear" also gives "My.ear". Apps with a null URL are skipped.
	 */
	public static Vector getInstalledAppEarNames(Domain domain) {
		Vector earVector = new Vector();
		if (domain != null) {
			List nodes = domain.getNodes();
			if (nodes != null) {
				Iterator iter = nodes.iterator();
				Node node = null;
				while (iter.hasNext()) {
					node = (Node) iter.next();
					if (node != null) {
						List apps = node.getInstalledApps();
						if (apps != null) {
							Iterator appIter =
								apps.iterator();
							ApplicationRef app = null;
							while (appIter.hasNext()) {

								app =
									(ApplicationRef) appIter.next();
								String appURL = app.getArchiveURL();
								if (appURL != null) {
									int idx =
										appURL.lastIndexOf("/");
									if (idx != -1)
										appURL =
											appURL.substring(
												idx + 1);
									idx =
										appURL.lastIndexOf(
											File.separator);
									if (idx != -1)
										appURL =
											appURL.substring(
												idx + 1);

									if (app != null)
										earVector.addElement(
											appURL);
								}
							}
						}
					}
				}
			}
		}

		return earVector;

	}

	/**
	 * Flattens the installed apps of every node into one Vector, skipping null entries. Most other
	 * methods look only at the first node.
	 */
	public static Vector getInstalledApps(Domain domain) {
		Vector vect = new Vector();
		if (domain != null) {
			List nodes = domain.getNodes();
			if (nodes != null) {
				Iterator iter = nodes.iterator();
				Node node = null;
				while (iter.hasNext()) {
					node = (Node) iter.next();
					if (node != null) {
						List apps = node.getInstalledApps();
						if (apps != null) {
							Iterator appIter =
								apps.iterator();
							ApplicationRef app = null;
							while (appIter.hasNext()) {
								app =
									(ApplicationRef) appIter.next();
								if (app != null)
									vect.addElement(app);
							}
						}
					}
				}
			}
		}

		return (vect);
	}

	/**
	 * Lists module URIs across all nodes and apps. Web module URIs are added unchanged. EJB module
	 * URIs are cut at the first '/', so "A.jar/x" gives "A.jar". Modules are told apart by their
	 * implementation classes, so ModuleRef implementations of other classes are skipped.
	 */
	public static Vector getInstalledModuleNames(Domain domain) {
		Vector modVector = new Vector();
		if (domain != null) {
			List nodes = domain.getNodes();
			if (nodes != null) {
				Iterator iter = nodes.iterator();
				Node node = null;
				while (iter.hasNext()) {
					node = (Node) iter.next();
					if (node != null) {
						List apps = node.getInstalledApps();
						if (apps != null) {
							Iterator appIter =
								apps.iterator();
							ApplicationRef app = null;
							while (appIter.hasNext()) {
								app =
									(ApplicationRef) appIter.next();
								if (app != null) {
									List moduleList =
										app.getModules();
									if (moduleList != null) {
										Iterator moduleIter =
											moduleList.iterator();
										ModuleRef module =
											null;
										while (moduleIter
											.hasNext()) {
											module =
												(ModuleRef) moduleIter
													.next();
											if (module != null) {
												if (module instanceof WebModuleRefImpl)
													modVector
														.addElement(
														((WebModuleRefImpl) module)
															.getUri());
												else if (
													module instanceof EJBModuleRefImpl) {
													String uri =
														((EJBModuleRefImpl) module)
															.getUri();
													int idx =
														-1;
													idx =
														uri.indexOf(
															'/');
													if (idx
														!= -1)
														uri =
															uri.substring(
																0,
																idx);
													modVector
														.addElement(
														uri);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return (modVector);
	}

	/**
	 * Finds the first node's installed provider reference for a driver. When the driver has a
	 * refId, it matches on the provider's refId; otherwise it matches on the provider's name.
	 * Because providerName is set only when refId is null, at most one of the two tests can ever
	 * apply. References with no provider are skipped, and the first match wins.
	 */
	public static ResourceProviderRef getInstalledResourceProvider(
		Domain domain,
		JDBCDriver jdbcDriver) {
		if ((domain == null) || (jdbcDriver == null))
			return (null);

		ResourceProviderRef providerRef = null;
		String refId = jdbcDriver.getRefId();
		String providerName = null;
		if (refId == null)
			providerName = jdbcDriver.getName();

		Collection installedProviders =
			getInstalledResourceProviders(domain);
		if ((installedProviders != null) && ((refId != null) || (providerName != null))) {
			Iterator appIter = installedProviders.iterator();
			while ((providerRef == null) && appIter.hasNext()) {
				ResourceProviderRef tmpRef =
					(ResourceProviderRef) appIter.next();
				J2EEResourceProvider provider =
					tmpRef.getResourceProvider();
				if (provider == null)
					continue;

				if ((refId != null)
					&& refId.equals(provider.getRefId()))
					providerRef = tmpRef;
				else if (
					(providerName != null)
						&& providerName.equals(provider.getName()))
					providerRef = tmpRef;
			}
		}

		return (providerRef);
	}

	/**
	 * Returns the first node's installed-provider list itself, which addDatabase and
	 * removeDatabase change in place; null when there is no node.
	 */
	public static EList getInstalledResourceProviders(Domain domain) {
		EList resourceProviders = null;
		Node node = getNode(domain);
		if (node != null)
			resourceProviders = node.getInstalledResourceProviders();
		return resourceProviders;
	}

	/**
	 * Null, rather than false, whenever the web container, session manager or flag is missing, so
	 * callers can tell an unset value from a disabled one.
	 */
	public static Boolean getIsCookiesEnabled(Domain domain) {
		Boolean value = null;
		SessionManagerGen sessionMan = null;
		WebContainerGen appServer = getWebContainer(domain);
		if (appServer != null) {
			sessionMan = appServer.getSessionManager();
			if (sessionMan != null)
				value = sessionMan.getEnableCookies();
		}

		return (value);
	}

	/**
	 * Collapses a missing service and an unset flag to false, unlike the Boolean getters in this
	 * class.
	 */
	public static boolean getIsEnabledCustomService(
		Domain domain,
		String className) {
		boolean enable = false;
		CustomService service =
			getCustomService(domain, className);
		if (service != null) {
			Boolean isEnable = service.getEnable();
			if (isEnable != null)
				enable = isEnable.booleanValue();
		}

		return (enable);
	}

	/**
	 * Null when the domain or its security object is missing.
	 */
	public static Boolean getIsSecurityEnabled(Domain domain) {
		Boolean ret = null;
		if (domain != null) {
			SecurityGen security = domain.getSecurity();
			if (security != null)
				ret = security.getEnabled();
		}
		return ret;
	}

	/**
	 * Reads the session manager's enablePersistentSessions flag from the first server's web
	 * container; null when any link is missing.
	 */
	public static Boolean getIsSessionManagementEnabled(Domain domain) {
		Boolean value = null;
		SessionManagerGen appServer = null;
		WebContainerGen container = getWebContainer(domain);
		if (container != null) {
			appServer = container.getSessionManager();
			if (appServer != null)
				value = appServer.getEnablePersistentSessions();
		}

		return (value);
	}

	/**
	 * Goes through getTraceServiceConfig, so the flag comes from the last server in the first
	 * node.
	 */
	public static Boolean getIsTraceServiceEnabled(Domain domain) {
		Boolean ret = null;

		if (domain != null) {
			ServiceConfigGen service = getTraceServiceConfig(domain);
			if (service != null)
				ret = service.getEnable();
		}

		return ret;
	}

	/**
	 * Reads the URL-rewriting flag from the same session manager as the cookie and persistence
	 * getters.
	 */
	public static Boolean getIsUrlRewriteEnabled(Domain domain) {
		Boolean value = null;
		SessionManagerGen appServer = null;
		WebContainerGen container = getWebContainer(domain);
		if (container != null) {
			appServer = container.getSessionManager();
			if (appServer != null)
				value = appServer.getEnableUrlRewriting();
		}

		return (value);
	}

	/**
	 * Indexes the filtered JDBC-driver list, the same index space that the string overload of
	 * addDatabase returns and removeDatabase takes.
	 */
	public static JDBCDriver getJDBCDriver(Domain domain, int driverIdx) {
		if ((domain == null) || (driverIdx < 0))
			return (null);

		Vector driverVect = getJDBCDriverResources(domain);
		if (driverIdx >= driverVect.size())
			return (null);
		return (JDBCDriver) driverVect.get(driverIdx);
	}

	/**
	 * Builds a new Vector on each call, keeping the resource providers that are JDBCDriver
	 * instances in provider order. An exception during iteration is swallowed and the drivers
	 * found so far are returned.
	 */
	public static Vector getJDBCDriverResources(Domain domain) {
		Vector driverVect = new Vector();
		if (domain == null)
			return (driverVect);

		List providers = domain.getResourceProviders();
		Iterator iter = providers.iterator();
		J2EEResourceProvider provider = null;
		try {
			while (iter.hasNext()) {
				provider = (J2EEResourceProvider) iter.next();
				if (provider instanceof JDBCDriver)
					driverVect.add(provider);
			}
		} catch (Exception e) {
		}

		return (driverVect);
	}

	/**
	 * Reads the location service daemon port of the first server; null when any link is missing.
	 */
	public static Integer getLocationServiceDaemonPort(Domain domain) {
		Integer daemonPort = null;
		if (domain == null)
			return (null);

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null) {
			LocationServiceDaemonGen locServiceDaemon =
				appServer.getLocationServiceDaemon();
			if (locServiceDaemon != null)
				daemonPort = locServiceDaemon.getPort();
		}

		return (daemonPort);
	}

	/**
	 * Reads from getDefaultMimeEntries, the last virtual host's list. A negative idx throws inside
	 * the try and gives null, the same result as an index past the end.
	 */
	public static MimeEntry getMimeEntry(Domain domain, int idx) {
		MimeEntry entry = null;
		try {
			List defaultMimeEntries = getDefaultMimeEntries(domain);
			if (defaultMimeEntries.size() > idx)
				entry = (MimeEntry) defaultMimeEntries.get(idx);
		} catch (Exception e) {
		};

		return (entry);
	}

	/**
	 * Returns the first entry whose type equals type exactly. entry is reset to null after each
	 * mismatch, so the loop ends either on a match or with null after the last entry.
	 */
	public static MimeEntry getMimeEntry(Domain domain, String type) {
		if (type == null)
			return (null);

		MimeEntry entry = null;
		try {
			List defMimeEntries = getDefaultMimeEntries(domain);
			Iterator iter = defMimeEntries.iterator();
			while ((entry == null) && iter.hasNext()) {
				entry = (MimeEntry) iter.next();
				if (!type.equals(entry.getType()))
					entry = null;
			}
		} catch (Exception e) {
		};

		return (entry);
	}

	/**
	 * Joins the entry's extensions with commas and no spaces, so [htm, html] gives "htm,html". A
	 * null entry or no extensions gives "". The output is in the comma form that
	 * addMimeEntry(Domain, String, String) parses.
	 */
	public static String getMimeExtensionStr(MimeEntry entry) {
		StringBuffer buffer = new StringBuffer();
		if (entry != null) {
			List tmpVect = entry.getExtensions();
			Iterator iter = tmpVect.iterator();
			boolean isInit = true;
			while (iter.hasNext()) {
				if (isInit) {
					buffer.append((String) iter.next());
					isInit = false;
				} else
					buffer.append(',').append((String) iter.next());
			}

		}
		return (buffer.toString());
	}

	/**
	 * Reads the module-visibility value of the first server; null when the domain or server is
	 * missing.
	 */
	public static Integer getModuleVisibility(Domain domain) {
		Integer ret = null;
		if (domain == null)
			return (ret);

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null)
			ret = appServer.getModuleVisibility();
		return ret;
	}

	/**
	 * Reads the naming service provider port of the first server; null when any link is missing.
	 */
	public static Integer getNamingServicePort(Domain domain) {
		if (domain == null)
			return (null);

		Integer namingServicePort = null;
		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null) {
			NamingServiceProviderGen namingServiceSettings =
				appServer.getNamingServiceSettings();
			if (namingServiceSettings != null)
				namingServicePort =
					namingServiceSettings.getProviderPort();
		}

		return (namingServicePort);
	}

	/**
	 * Returns the first node, or null when the list is null or empty. Every single-node lookup in
	 * this class goes through here or through nodes.get(0).
	 */
	public static Node getNode(Domain domain) {
		if (domain == null)
			return (null);

		Node node = null;
		List nodes = domain.getNodes();
		if (nodes != null && nodes.size() > 0)
			node = (Node) nodes.get(0);

		return node;
	}

	/**
	 * Reads the object-level trace port of the first server; null when any link is missing.
	 */
	public static Integer getObjectLevelTracePort(Domain domain) {
		Integer ret = null;
		if (domain == null)
			return (ret);

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null) {
			ObjectLevelTraceGen objLevelTraceSettings =
				appServer.getObjectLevelTraceSettings();
			if (objLevelTraceSettings != null)
				ret = objLevelTraceSettings.getPort();
		}

		return ret;
	}

	/**
	 * Reads the ORB bootstrap port of the first server; null when any link is missing.
	 */
	public static Integer getOrbBootstrapPort(Domain domain) {
		if (domain == null)
			return (null);

		Integer port = null;
		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null) {
			ORBConfigGen orbService = appServer.getOrbSettings();
			if (orbService != null)
				port = orbService.getBootstrapPort();
		}

		return port;
	}

	/**
	 * For each server in the first node, takes the port of the first transport whose port is
	 * non-null. The loop does not stop after a server, so the last server that has such a
	 * transport wins. With server A's ports [null, 9080] and server B's [9081], it returns 9081.
	 */
	public static Integer getPortNum(Domain domain) {
		Integer tempPort = null;
		Node node = getNode(domain);
		if (node != null) {
			List servers = node.getServers();
			if (servers != null) {
				ListIterator nodeIter = servers.listIterator();
				ApplicationServer server = null;
				WebContainer appServer = null;
				List tmpVect = null;
				boolean found = false;
				while (nodeIter.hasNext()) {
					server =
						(ApplicationServer) nodeIter.next();
					appServer = server.getWebContainer();
					if (appServer != null) {
						tmpVect = appServer.getTransports();
						if (tmpVect != null) {
							ListIterator transportIter =
								tmpVect.listIterator();
							Transport transport = null;
							found = false;
							while ((!found)
								&& transportIter.hasNext()) {
								transport =
									(Transport) transportIter
										.next();
								Integer port =
									transport.getPort();
								if (port != null) {
									tempPort = port;
									found = true;
								}
							}
						}
					}
				}
			}
		}

		return tempPort;
	}

	public static J2EEResourceProperty getResourceProperty(
		DataSource dataSource,
		int propIdx) {
		J2EEResourcePropertySetGen propSet =
			dataSource.getPropertySet();
		List props = propSet.getResourceProperties();

		if ((dataSource == null)
			|| (propIdx < 0)
			|| (propIdx >= props.size()))
			return (null);

		return ((J2EEResourceProperty) props.get(propIdx));
	}

	/**
	 * Copies the data source's properties into a new Vector. The instanceof test drops null
	 * entries, because instanceof is false for null.
	 */
	public static Vector getResourcePropertyList(DataSource dataSource) {
		Vector propertyVect = new Vector();
		if (dataSource == null)
			return (propertyVect);

		List resourceProps = (dataSource.getPropertySet()).getResourceProperties();
		Iterator iter = resourceProps.iterator();
		J2EEResourceProperty resourceProp = null;
		while (iter.hasNext()) {
			resourceProp = (J2EEResourceProperty) iter.next();
			if (resourceProp instanceof J2EEResourceProperty)
				propertyVect.add(resourceProp);
		}

		return (propertyVect);
	}

	/**
	 * Reads the server id from the user registry of the first auth mechanism; null when the
	 * registry is missing.
	 */
	public static String getSecurityServerId(Domain domain) {
		String value = null;
		UserRegistryGen userRegistry =
			getUserRegistry(domain);
		if (userRegistry != null)
			value = userRegistry.getServerId();
		return (value);
	}

	/**
	 * The stored password is encoded, so it is decoded before being returned; a missing registry
	 * gives null.
	 */
	public static String getSecurityServerPasswd(Domain domain) {
		String value = null;
		UserRegistryGen userRegistry =
			getUserRegistry(domain);
		if (userRegistry != null) {
			value = userRegistry.getServerPassword();
			value = decodeString(value);
		}
		return (value);
	}

	/**
	 * Copies the path of each recognized path-map entry of the first node into pathConfig, then
	 * returns that same object. Unknown keys are ignored, and if a key appears twice the later
	 * entry's path wins. The node's path map must be non-null, because its getEntries call is not
	 * guarded.
	 */
	public static DefaultServerConfigPaths getServerPathMaps(
		Domain domain,
		DefaultServerConfigPaths pathConfig) {
		if ((domain == null) || (pathConfig == null))
			return (pathConfig);

		Node node = getNode(domain);
		if (node != null) {
			List pathMapEntries =
				((PathMapGen) node.getPathMap()).getEntries();
			if (pathMapEntries != null) {
				ListIterator pathEntryIter =
					pathMapEntries.listIterator();
				PathMapEntryGen entry = null;
				String key = null;
				while (pathEntryIter.hasNext()) {
					entry =
						(PathMapEntry) pathEntryIter.next();
					key = entry.getSymbolicName();
					if (APP_INSTALL_ROOT.equals(key))
						pathConfig.setAppInstallRoot(
							entry.getPath());
					else if (LOG_ROOT_KEY.equals(key))
						pathConfig.setLogRootPathMap(
							entry.getPath());
					else if (TRANLOG_ROOT_KEY.equals(key))
						pathConfig.setTranlogRootPathMap(
							entry.getPath());
					else if (PRODUCT_INSTALL_ROOT.equals(key))
						pathConfig.setProductInstallRootPathMap(
							entry.getPath());
					else if (WAS_ROOT.equals(key))
						pathConfig.setWasRootPathMap(
							entry.getPath());
					else if (PREDEFINED_EAR_ROOT.equals(key))
						pathConfig.setPredefinedEarRootPathMap(
							entry.getPath());
					else if (
						WAS_TOOLS_PLUGIN_STATE_LOCATION
							.equals(key))
						pathConfig.setPluginStateLocationPathMap(
							entry.getPath());
				}

			}
		}
		return (pathConfig);
	}

	/**
	 * Assigns on every pass with no early exit, so it returns the trace service of the last server
	 * in the first node, which may be null even when an earlier server has one.
	 * getTraceServicePort and setTraceServicePort use getAppServer's first server instead, so with
	 * several servers the two groups read and write different servers.
	 */
	private static TraceServiceConfig getTraceServiceConfig(Domain domain) {
		TraceServiceConfig ret = null;
		if (domain == null)
			return (ret);

		Node node = getNode(domain);
		if (node != null) {
			List servers = node.getServers();
			if (servers != null) {
				ListIterator nodeIter = servers.listIterator();
				ApplicationServer server = null;
				while (nodeIter.hasNext()) {
					server = (ApplicationServer) nodeIter.next();
					ret = server.getTraceService();
				}

			}
		}

		return ret;
	}

	/**
	 * Strips a trailing "/trace.log" from the trace output filename. Separators are turned into
	 * '/' only for the test, and the cut is made on the original string, so on Windows
	 * "C:\logs\trace.log" gives "C:\logs". A name with any other ending gives null.
	 * setTraceServiceDir appends the same suffix.
	 */
	public static String getTraceServiceDir(Domain domain) {
		String traceServiceDir = null;
		String const_traceLogName = "/trace.log";
		TraceServiceConfig traceServiceConf = getTraceServiceConfig(domain);
		if (traceServiceConf != null) {
			String traceFileName =
				traceServiceConf.getTraceOutputFilename();
			if (traceFileName != null) {
				String lFile =
					traceFileName.replace(File.separatorChar, '/');
				if (lFile.endsWith(const_traceLogName))
					traceServiceDir =
						traceFileName.substring(
							0,
							traceFileName.length()-const_traceLogName.length());
			}
		}

		return (traceServiceDir);
	}

	public static Integer getTraceServicePort(Domain domain) {
		Integer ret = null;
		if (domain == null)
			return (ret);

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null) {
			TraceServiceConfig service = appServer.getTraceService();
			if (service != null)
				ret = service.getDiagThreadPort();
		}

		return ret;
	}

	public static String getTraceSpecification(Domain domain) {
		String ret = null;
		if (domain != null) {
			TraceServiceConfig service = getTraceServiceConfig(domain);
			if (service != null)
				ret = service.getTraceSpecification();
		}

		return ret;
	}

	/**
	 * The log-file attribute holds a comma-separated list, so only the part before the first comma
	 * is used, and then a trailing "/tran1.log" is stripped. "/logs/tran1.log,/logs/tran2.log"
	 * gives "/logs". Any other shape gives null. This reverses setTransactionLogDir.
	 */
	public static String getTransactionLogDir(Domain domain) {
		String transactionLogDir = null;
		String const_tranLogName = "/tran1.log";
		TransactionService transactionService =
			getTransactionService(domain);
		if (transactionService != null) {
			String tranFileName =
				transactionService.getTransactionLogFile();
			if (tranFileName != null) {
				int idx = tranFileName.indexOf(',');
				if (idx != -1)
					tranFileName = tranFileName.substring(0, idx);

				String lFile =
					tranFileName.replace(File.separatorChar, '/');
				if (lFile.endsWith(const_tranLogName))
					transactionLogDir =
						tranFileName.substring(
							0,
							tranFileName.length() - const_tranLogName.length());
			}
		}

		return (transactionLogDir);
	}

	/**
	 * Like getTraceServiceConfig, it returns the transaction service of the last server in the
	 * first node.
	 */
	private static TransactionService getTransactionService(Domain domain) {
		TransactionService ret = null;
		if (domain == null)
			return (ret);

		Node node = getNode(domain);
		if (node != null) {
			List servers = node.getServers();
			if (servers != null) {
				ListIterator nodeIter = servers.listIterator();
				ApplicationServer server = null;
				while (nodeIter.hasNext()) {
					server = (ApplicationServer) nodeIter.next();
					ret = server.getTransactionService();
				}

			}
		}

		return ret;
	}

	/**
	 * Only the first auth mechanism's registry is used; further mechanisms are ignored. Null when
	 * security has no mechanisms.
	 */
	private static UserRegistry getUserRegistry(Domain domain) {
		UserRegistry ret = null;
		if (domain != null) {
			SecurityGen security = domain.getSecurity();
			if (security != null) {
				List authMechanisms = security.getAuthMechanisms();
				if (authMechanisms != null && authMechanisms.size() > 0) {
					AuthMechanism authMechanism =
						(AuthMechanism) authMechanisms.get(0);
					ret = authMechanism.getUserRegistry();
				}
			}
		}

		return ret;
	}

	/**
	 * Returns the first virtual host whose name equals vhName exactly, or null.
	 */
	public static VirtualHost getVirtualHost(Domain domain, String vhName) {
		if ((domain == null) || (vhName == null))
			return (null);

		VirtualHost vh = null;
		List vhosts = domain.getVirtualHosts();
		if (vhosts != null) {
			ListIterator vhIter = vhosts.listIterator();
			while ((vh == null) && vhIter.hasNext()) {
				VirtualHost tmpHost = (VirtualHost) vhIter.next();
				if (vhName.equals(tmpHost.getName()))
					vh = tmpHost;
			}

		}

		return (vh);
	}

	/**
	 * Returns the web container of getAppServer's server, or null when the domain or server is
	 * missing.
	 */
	public static WebContainer getWebContainer(Domain domain) {
		WebContainer webContainer = null;
		if (domain == null)
			return (null);

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null)
			webContainer = appServer.getWebContainer();
		return webContainer;
	}

	/**
	 * Runs the default setup in a fixed order. First it writes the path maps from a fresh
	 * DefaultServerConfigPaths, then the transaction-log and trace directories taken from that
	 * same object. An installed "IBMUTC" app is repointed to the current URL; a missing one is
	 * added as a web module only when isSpecialProject is true. Then it makes sure the listener
	 * custom service is enabled and updates the classpath on the provider reference from
	 * getDb2ResourceProvider. A null domain passes through every step without changes and null is
	 * returned.
	 */
	public static Domain initDefaultConfig(
		Domain domain,
		boolean isSpecialProject) {
		DefaultServerConfigPaths paths =
			new DefaultServerConfigPaths();
		Domain d =
			setDefaultServerPathMaps(domain, paths);
		d =
			setTransactionLogDir(d, paths.getTransactionLogRoot());
		d = setTraceServiceDir(d, paths.getTraceLogDir());

		// Deploy UTC
		ApplicationRef utcApp =
			getInstalledApp(d, "IBMUTC");
		if (utcApp == null) {
			if (isSpecialProject)
				addWebModule(
					d,
					"IBMUTC",
					paths.getUTCUrl(),
					"UTC.war");
		} else
			utcApp.setArchiveURL(paths.getUTCUrl());

		// The listener is found by class name. The two resource strings are used only when the
		// service has to be created, because enableCustomService leaves an existing service's text
		// unchanged.
		enableCustomService(
			d,
			"com.ibm.etools.websphere.tools.internal"
				+ ".listener.WASServerListener",
			WebSpherePlugin.getResourceStr("L-ServerListenerDisplayName"),
			WebSpherePlugin.getResourceStr("L-ServerListenerDescription"));

		ResourceProviderRefGen db2ResourceProvider =
			getDb2ResourceProvider(d);
		if (db2ResourceProvider != null) {
			String db2DriverLocation = paths.getDB2DriverLocation();
			// The classpath is changed only when a location is known, so a null location keeps the
			// reference's current classpath.
			if (db2DriverLocation != null)
				db2ResourceProvider.setClasspath(db2DriverLocation);
		}
		return d;
	}

	/**
	 * Resolves driverIdx in the JDBC-driver list, removes that driver's installed provider
	 * reference from the first node, then removes the driver from the domain. The driver's data
	 * sources go with it, because they live in its factory list. Out-of-range or negative indexes
	 * do nothing.
	 */
	public static void removeDatabase(Domain domain, int driverIdx) {
		if ((domain == null) || (driverIdx < 0))
			return;

		Vector driverVect = getJDBCDriverResources(domain);
		if (driverIdx >= driverVect.size())
			return;

		JDBCDriver driver = (JDBCDriver) driverVect.get(driverIdx);
		if (driver != null) {
			ResourceProviderRef providerRef =
				getInstalledResourceProvider(domain, driver);
			if (providerRef != null) {
				Collection installed =
					(Collection) getInstalledResourceProviders(domain);
				installed.remove(providerRef);
			}
			((List) domain.getResourceProviders()).remove(driver);
		}
	}

	/**
	 * dsIdx is a position among all of the driver's factories, the same index that addDataSource
	 * returns.
	 */
	public static void removeDataSource(JDBCDriver driver, int dsIdx) {
		if ((driver == null)
			|| (dsIdx < 0)
			|| (dsIdx >= driver.getFactories().size()))
			return;

		List dataSources = driver.getFactories();
		dataSources.remove(dsIdx);
	}

	/**
	 * Removes, in each node, the first app whose archive URL ends with appUrl, and unregisters
	 * each of its web and EJB modules by refId from the first server's containers. A leading '/'
	 * is added so that only whole file names match: "My.ear" becomes "/My.ear", which matches
	 * "C:/ws/My.ear" but not "C:/ws/NotMy.ear". Platform separators in the archive URL are turned
	 * into '/' before the test.
	 */
	public static Domain removeEarModule(Domain domain, String appUrl) {
		if ((domain == null) || (appUrl == null))
			return (domain);

		final char FORWARD_SLASH = '/';
		if (!appUrl.startsWith(String.valueOf(FORWARD_SLASH)))
			appUrl = FORWARD_SLASH + appUrl;

		List nodes = domain.getNodes();
		if (nodes != null) {
			Iterator iter = nodes.iterator();
			Node node = null;
			while (iter.hasNext()) {
				node = (Node) iter.next();
				if (node != null) {
					List apps = node.getInstalledApps();
					if (apps != null) {
						Iterator appIter = apps.iterator();
						ApplicationRef app = null;
						boolean found = false;
						while (!found && appIter.hasNext()) {
							app = (ApplicationRef) appIter.next();
							if (app != null
								&& app
									.getArchiveURL()
									.replace(File.separatorChar,
									FORWARD_SLASH)
									.endsWith(appUrl)) {
								// found is set together with the removal, so the loop ends before
								// appIter.next() would run over the changed list.
								found = true;
								apps.remove(app);

								List moduleList = app.getModules();
								if (moduleList != null) {
									Iterator moduleIter =
										moduleList.iterator();

									while (moduleIter.hasNext()) {
										ModuleRef module = (ModuleRef) moduleIter.next();
										if (module != null) {
											String refIdForModule = module.getRefId();
											if (module instanceof WebModuleRef)
												removeModuleFromWebContainer(domain, refIdForModule);
											else if (module instanceof EJBModuleRef) {
												removeModuleFromEJBContainer(domain, refIdForModule);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return (domain);
	}

	/**
	 * The named virtual host must exist, because its alias list is read without a null check. An
	 * index past the end returns quietly, and removal is by object.
	 */
	public static void removeHostAliasPortNum(
		Domain domain,
		String vhName,
		int idx) {
		if ((domain == null)
			|| (vhName == null)
			|| (idx < 0))
			return;

		VirtualHost vh = getVirtualHost(domain, vhName);
		List aliases = vh.getAliases();
		if (idx >= aliases.size())
			return;

		HostAlias alias = (HostAlias) aliases.get(idx);
		if (alias != null)
			aliases.remove(alias);
	}

	/**
	 * Removes the transport at transportIdx in the first server's web container; out-of-range
	 * indexes do nothing. The container must exist.
	 */
	public static void removeHttpTransport(
		Domain domain,
		int transportIdx) {
		if ((domain == null) || (transportIdx < 0))
			return;

		WebContainer container = getWebContainer(domain);
		List transports = container.getTransports();
		if (transportIdx >= transports.size())
			return;

		HTTPTransport transport =
			(HTTPTransport) transports.get(transportIdx);
		if (transport != null)
			transports.remove(transport);
	}

	/**
	 * Removes the transport found by getHttpTransport, which is the last one with this refId; any
	 * other transports with the same refId stay.
	 */
	public static void removeHttpTransport(
		Domain domain,
		String refId) {
		if ((domain == null) || (refId == null))
			return;

		HTTPTransport transport =
			getHttpTransport(domain, refId);
		if (transport == null)
			return;

		WebContainer container = getWebContainer(domain);
		List transports = container.getTransports();

		if (transports != null)
			transports.remove(transport);
	}

	/**
	 * Removes position idx from getDefaultMimeEntries, the last virtual host's list, but only when
	 * a first virtual host exists. Index errors are swallowed.
	 */
	public static void removeMimeEntry(Domain domain, int idx) {
		try {
			VirtualHost vhost = getDefaultVirtualHost(domain);
			if (vhost != null) {
				List defMimeEntries =
					getDefaultMimeEntries(domain);
				defMimeEntries.remove(idx);
			}
		} catch (Exception e) {
		};
	}

	/**
	 * In every node, removes the module with this URI from each app that has one, and unregisters
	 * it by refId from the first server's web or EJB container. When an app's module list becomes
	 * empty, the app itself is removed and scanning of that node stops. Each removal happens just
	 * before the loop that owns the iterator ends, so no iterator advances over a list it has just
	 * changed.
	 */
	public static Domain removeModule(Domain domain, String uri) {
		if ((domain == null) || (uri == null))
			return (domain);

		List nodes = domain.getNodes();
		if (nodes != null) {
			Iterator iter = nodes.iterator();
			Node node = null;
			ModuleRef module = null;
			while (iter.hasNext()) {
				node = (Node) iter.next();
				if (node != null) {
					List apps = node.getInstalledApps();
					if (apps != null) {
						Iterator appIter = apps.iterator();
						ApplicationRef app = null;
						boolean found = false;
						while (!found && appIter.hasNext()) {
							app = (ApplicationRef) appIter.next();
							if (app != null) {
								List moduleList = app.getModules();
								if (moduleList != null) {
									Iterator moduleIter = moduleList.iterator();
									String refIdForModule = null;
									boolean moduleDone = false;
									while (!moduleDone && moduleIter.hasNext()) {
										module = (ModuleRef) moduleIter.next();
										if (module != null) {
											if (uri.equals(module.getUri())) {
												moduleDone = true;
												refIdForModule = module.getRefId();
												moduleList.remove(module);
												if (module instanceof WebModuleRef)
													removeModuleFromWebContainer(domain, refIdForModule);
												else if (module instanceof EJBModuleRef)
													removeModuleFromEJBContainer(domain, refIdForModule);
												if (moduleList.isEmpty()) {
													found = true;
													apps.remove(app);
													if (apps.isEmpty())
														break;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return (domain);
	}

	/**
	 * Despite its name, appUrl is passed to getInstalledApp, so it is matched against the
	 * application's name. The matching module is unregistered from its container inside the loop,
	 * but removed from the app's module list only after the loop ends, so the list is not changed
	 * while it is being iterated.
	 */
	public static Domain removeModule(
		Domain domain,
		String appUrl,
		String uri) {
		ApplicationRef app =
			getInstalledApp(domain, appUrl);
		if ((app == null) || (uri == null))
			return (domain);
		List moduleList = app.getModules();
		if (moduleList != null) {
			Iterator moduleIter = moduleList.iterator();
			boolean moduleDone = false;
			ModuleRef module = null;
			String refIdForModule = null;
			while (!moduleDone && moduleIter.hasNext()) {
				module = (ModuleRef) moduleIter.next();
				if (module != null) {
					if (uri.equals(module.getUri())) {
						moduleDone = true;
						refIdForModule = module.getRefId();
						if (module instanceof WebModuleRef)
							removeModuleFromWebContainer(domain, refIdForModule);
						else if (module instanceof EJBModuleRef)
							removeModuleFromEJBContainer(domain, refIdForModule);
					}
				}
			}
			if (moduleDone && (module != null))
				moduleList.remove(module);
		}
		return (domain);
	}

	/**
	 * Removes the first EJB module reference with this refId from the EJB container of the first
	 * server in the first node. A node and a server must exist, because get(0) is used directly.
	 * The domain is returned so calls can be chained.
	 */
	public static Domain removeModuleFromEJBContainer(Domain d, String refId) {
		if ((d == null) || (refId == null))
			return (d);
		List nodes = d.getNodes();

		Node node = (Node) nodes.get(0);
		List servers = node.getServers();
		ApplicationServer server = (ApplicationServer) servers.get(0);
		EJBContainer container = server.getEjbContainer();
		List modules = container.getInstalledEJBModules();
		if (modules != null) {
			Iterator iter = modules.iterator();
			EJBModuleRef ref = null;
			boolean found = false;
			while (!found && iter.hasNext()) {
				ref = (EJBModuleRef) iter.next();
				if (ref != null && refId.equals(ref.getRefId())) {
					found = true;
					modules.remove(ref);
				}
			}
		}
		return d;
	}

	/**
	 * Same as removeModuleFromEJBContainer, but works on the web container's installed web
	 * modules.
	 */
	public static Domain removeModuleFromWebContainer(Domain d, String refId) {
		if ((d == null) || (refId == null))
			return (d);
		List nodes = d.getNodes();

		Node node = (Node) nodes.get(0);
		List servers = node.getServers();
		ApplicationServer server = (ApplicationServer) servers.get(0);
		WebContainer container = server.getWebContainer();
		List modules = container.getInstalledWebModules();
		if (modules != null) {
			Iterator iter = modules.iterator();
			WebModuleRef ref = null;
			boolean found = false;
			while (!found && iter.hasNext()) {
				ref = (WebModuleRef) iter.next();
				if (ref != null && refId.equals(ref.getRefId())) {
					found = true;
					modules.remove(ref);
				}
			}
		}

		return d;
	}

	public static void removeResourceProperty(
		DataSource dataSource,
		int propIdx) {
		J2EEResourcePropertySetGen propSet =
			dataSource.getPropertySet();
		List props = propSet.getResourceProperties();

		if ((dataSource == null)
			|| (propIdx < 0)
			|| (propIdx >= props.size()))
			return;

		props.remove(propIdx);
	}

	/**
	 * Finds the first virtual host with this name and removes it after the scan, so the list is
	 * not changed during iteration.
	 */
	public static void removeVirtualHost(Domain domain, String vhName) {
		if ((domain == null) || (vhName == null))
			return;

		VirtualHost vh = null;
		List vhosts = domain.getVirtualHosts();
		if (vhosts != null) {
			ListIterator vhIter = vhosts.listIterator();
			while ((vh == null) && vhIter.hasNext()) {
				VirtualHost tmpHost = (VirtualHost) vhIter.next();
				if (vhName.equals(tmpHost.getName()))
					vh = (VirtualHost) tmpHost;
			}

		}
		if (vh != null)
			vhosts.remove(vh);
	}

	/**
	 * Writes the port into the first alias of the admin virtual host as a string, with null
	 * written as "", and also sets the port of the admin HTTP transport found by its refId
	 * literal. Updating both keeps the virtual host and the transport on the same port.
	 */
	public static void setAdminHostPort(
		Domain domain,
		Integer portNum) {
		VirtualHost vh = getVirtualHost(domain, ADMIN_HOST_NAME);
		if (vh != null) {
			List aliases = vh.getAliases();
			if (aliases.size() > 0) {
				HostAlias aliasObj = (HostAlias) aliases.get(0);
				aliasObj.setPort((portNum == null) ? "" : portNum.toString());
			}

		}

		// Also update the port of the admin HTTP transport.
		Transport transport =
			getHttpTransport(domain, "IBM_Admin_Http_Transport");
		if (transport != null) {
			transport.setPort(portNum);
		}

		return;
	}

	/**
	 * Sets the default data source on the first server's EJB container; does nothing when the
	 * container is missing.
	 */
	public static void setDefaultDataSource(
		Domain domain,
		DataSource defDataSource) {
		EJBContainerGen container = getEJBContainer(domain);
		if (container != null)
			container.setDefaultDatasource(defDataSource);
	}

	/**
	 * Forwards each path from paths to setServerPathMaps, so the predefined-EAR and plugin-state
	 * entries are created when missing.
	 */
	public static Domain setDefaultServerPathMaps(
		Domain domain,
		DefaultServerConfigPaths paths) {
		if ((domain == null) || (paths == null))
			return (domain);

		Domain d =
			setServerPathMaps(
				domain,
				paths.getAppInstallRoot(),
				paths.getLogRootPathMap(),
				paths.getTranlogRootPathMap(),
				paths.getProductInstallRootPathMap(),
				paths.getWasRootPathMap(),
				paths.getPredefinedEarRootPathMap(),
				paths.getPluginStateLocationPathMap());
		return d;
	}

	/**
	 * Repoints only an app that already exists, found by name; nothing is created.
	 */
	public static Domain setInstalledAppURL(
		Domain domain,
		String appName,
		String appUrl) {
		ApplicationRef appRef =
			getInstalledApp(domain, appName);
		if (appRef != null)
			appRef.setArchiveURL(appUrl);
		return domain;
	}

	/**
	 * Sets the cookie flag on the first server's session manager; does nothing when the container
	 * or session manager is missing.
	 */
	public static Domain setIsCookiesEnabled(
		Domain domain,
		Boolean newCookies) {
		SessionManagerGen sessionMan = null;
		WebContainerGen appServer =getWebContainer(domain);
		if (appServer != null) {
			sessionMan = appServer.getSessionManager();
			if (sessionMan != null)
				sessionMan.setEnableCookies(newCookies);
		}
		return domain;
	}

	/**
	 * Sets the security enabled flag; does nothing when the domain or its security object is
	 * missing.
	 */
	public static Domain setIsSecurityEnabled(
		Domain domain,
		Boolean isEnabled) {
		if (domain != null) {
			SecurityGen security = domain.getSecurity();
			if (security != null)
				security.setEnabled(isEnabled);
		}
		return domain;
	}

	/**
	 * Sets enablePersistentSessions, the flag that getIsSessionManagementEnabled reads.
	 */
	public static Domain setIsSessionManagementEnabled(
		Domain domain,
		Boolean newSessionMan) {
		SessionManagerGen appServer = null;
		WebContainerGen container = getWebContainer(domain);
		if (container != null) {
			appServer = container.getSessionManager();
			if (appServer != null)
				appServer.setEnablePersistentSessions(newSessionMan);
		}
		return domain;
	}

	/**
	 * Uses getTraceServiceConfig, so the flag is set on the last server's trace service.
	 */
	public static void setIsTraceServiceEnabled(
		Domain domain,
		Boolean isEnabled) {
		if (domain != null) {
			ServiceConfigGen service = getTraceServiceConfig(domain);
			if (service != null)
				service.setEnable(isEnabled);
		}
	}

	/**
	 * Sets the URL-rewriting flag; does nothing when the container or session manager is missing.
	 */
	public static Domain setIsUrlRewriteEnabled(
		Domain domain,
		Boolean newRewrite) {
		SessionManagerGen appServer = null;
		WebContainerGen container = getWebContainer(domain);
		if (container != null) {
			appServer = container.getSessionManager();
			if (appServer != null)
				appServer.setEnableUrlRewriting(newRewrite);
		}
		return domain;
	}

	/**
	 * Sets the location service daemon port of the first server; does nothing when any link is
	 * missing.
	 */
	public static void setLocationServiceDaemonPort(
		Domain domain,
		Integer newPort) {
		if (domain == null)
			return;

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null) {
			LocationServiceDaemonGen locServiceDaemon =
				appServer.getLocationServiceDaemon();
			if (locServiceDaemon != null)
				locServiceDaemon.setPort(newPort);
		}

		return;
	}

	/**
	 * Updates every entry keyed LOG_ROOT in the first node's path map; when none exists, nothing
	 * is created.
	 */
	public static Domain setLogRootPathMap(
		Domain domain,
		String pathValue) {
		if (domain == null)
			return (domain);

		Node node = getNode(domain);
		if (node != null) {
			List pathMapEntries =
				((PathMapGen) node.getPathMap()).getEntries();
			if (pathMapEntries != null) {
				ListIterator pathEntryIter =
					pathMapEntries.listIterator();
				PathMapEntryGen entry = null;
				String key = null;
				while (pathEntryIter.hasNext()) {
					entry =
						(PathMapEntry) pathEntryIter.next();
					key = entry.getSymbolicName();
					if (LOG_ROOT_KEY.equals(key))
						entry.setPath(pathValue);
				}

			}
		}
		return (domain);
	}

	/**
	 * Sets the module-visibility value on the first server; does nothing when the domain or server
	 * is missing.
	 */
	public static void setModuleVisiblity(
		Domain domain,
		Integer newVisibility) {
		if (domain == null)
			return;

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null)
			appServer.setModuleVisibility(newVisibility);

		return;
	}

	/**
	 * Sets the naming service provider port of the first server; does nothing when any link is
	 * missing.
	 */
	public static void setNamingServicePort(
		Domain domain,
		Integer newPortNum) {
		if (domain == null)
			return;

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null) {
			NamingServiceProviderGen namingServiceSettings =
				appServer.getNamingServiceSettings();
			if (namingServiceSettings != null)
				namingServiceSettings.setProviderPort(newPortNum);
		}

		return;
	}

	/**
	 * Sets the object-level trace port of the first server; does nothing when any link is missing.
	 */
	public static void setObjectLevelTracePort(
		Domain domain,
		Integer newPort) {
		if (domain == null)
			return;
		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null) {
			ObjectLevelTraceGen objLevelTraceSettings =
				appServer.getObjectLevelTraceSettings();
			if (objLevelTraceSettings != null)
				objLevelTraceSettings.setPort(newPort);
		}

		return;
	}

	/**
	 * Sets the ORB bootstrap port of the first server; does nothing when any link is missing.
	 */
	public static void setOrbBootstrapPort(
		Domain domain,
		Integer newPortNum) {
		if (domain == null)
			return;

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null) {
			ORBConfigGen orbService = appServer.getOrbSettings();
			if (orbService != null)
				orbService.setBootstrapPort(newPortNum);
		}

		return;
	}

	/**
	 * Sets portNum on only the first transport of each server's web container in the first node;
	 * found becomes true after one pass. Unlike getPortNum, it does not skip a transport whose
	 * port is null.
	 */
	public static Domain setPortNum(Domain domain, Integer portNum) {
		if (domain == null)
			return (domain);

		Node node = getNode(domain);
		if (node != null) {
			List servers = node.getServers();
			if (servers != null) {
				ListIterator nodeIter = servers.listIterator();
				ApplicationServer server = null;
				WebContainer appServer = null;
				List tmpVect = null;
				while (nodeIter.hasNext()) {
					server =
						(ApplicationServer) nodeIter.next();
					appServer = server.getWebContainer();
					if (appServer != null) {
						tmpVect = appServer.getTransports();
						if (tmpVect != null) {
							ListIterator transportIter =
								tmpVect.listIterator();
							Transport transport = null;
							boolean found = false;
							while ((!found) && transportIter.hasNext()) {
								transport = (Transport) transportIter.next();
								transport.setPort(portNum);
								found = true;
							}
						}
					}
				}
			}
		}
		return domain;
	}

	/**
	 * Stores the new server id on the first auth mechanism's registry; does nothing when the
	 * registry is missing.
	 */
	public static void setSecurityServerId(
		Domain domain,
		String newServerId) {
		UserRegistryGen userRegistry = getUserRegistry(domain);
		if (userRegistry != null)
			userRegistry.setServerId(newServerId);
	}

	/**
	 * Stores the password in encoded form, which getSecurityServerPasswd decodes; null is stored
	 * as null.
	 */
	public static void setSecurityServerPasswd(
		Domain domain,
		String newServerPasswd) {
		UserRegistryGen userRegistry = getUserRegistry(domain);
		if (userRegistry != null) {
			if (newServerPasswd != null)
				newServerPasswd = encodeString(newServerPasswd);
			userRegistry.setServerPassword(newServerPasswd);
		}
	}

	/**
	 * Updates every path-map entry with this key and never creates one; a null argument returns
	 * the domain unchanged.
	 */
	public static Domain setServerPathMap(
		Domain domain,
		String key,
		String pathValue) {
		if ((domain == null) || (key == null) || (pathValue == null))
			return (domain);

		Node node = getNode(domain);
		if (node != null) {
			List pathMapEntries =
				((PathMapGen) node.getPathMap()).getEntries();
			if (pathMapEntries != null) {
				ListIterator pathEntryIter =
					pathMapEntries.listIterator();
				PathMapEntryGen entry = null;
				while (pathEntryIter.hasNext()) {
					entry =
						(PathMapEntry) pathEntryIter.next();
					if (key.equals(entry.getSymbolicName()))
						entry.setPath(pathValue);
				}

			}
		}
		return (domain);
	}

	/**
	 * Updates the seven known path-map keys of the first node. Entries for PREDEFINED_EAR_ROOT and
	 * WAS_TOOLS_PLUGIN_STATE_LOCATION are appended when the scan did not find them, even if the
	 * given path is null; the other five keys are only updated. A node with a null path map or
	 * entry list is left unchanged.
	 */
	public static Domain setServerPathMaps(
		Domain domain,
		String appInstall,
		String logMapping,
		String tranlogMapping,
		String prodInstallMapping,
		String wasMapping,
		String predefinedEar,
		String pluginLocation) {
		if (domain == null)
			return domain;

		Node node = getNode(domain);
		if (node != null) {
			List pathMapEntries =
				((PathMapGen) node.getPathMap()).getEntries();
			if (pathMapEntries != null) {
				ListIterator pathEntryIter =
					pathMapEntries.listIterator();
				PathMapEntryGen entry = null;
				String key = null;
				boolean predefinedEarHandled = false;
				boolean pluginLocationHandled = false;
				while (pathEntryIter.hasNext()) {
					entry =
						(PathMapEntry) pathEntryIter.next();
					key = entry.getSymbolicName();
					if (APP_INSTALL_ROOT.equals(key))
						entry.setPath(appInstall);
					else if (LOG_ROOT_KEY.equals(key))
						entry.setPath(logMapping);
					else if (TRANLOG_ROOT_KEY.equals(key))
						entry.setPath(tranlogMapping);
					else if (PRODUCT_INSTALL_ROOT.equals(key))
						entry.setPath(prodInstallMapping);
					else if (WAS_ROOT.equals(key))
						entry.setPath(wasMapping);
					else if (PREDEFINED_EAR_ROOT.equals(key)) {
						entry.setPath(predefinedEar);
						predefinedEarHandled = true;
					} else if (
						WAS_TOOLS_PLUGIN_STATE_LOCATION.equals(key)) {
						entry.setPath(pluginLocation);
						pluginLocationHandled = true;
					}
				}

				/* Make sure the predefined EAR root path map entry exists */
				if (!predefinedEarHandled) {
					entry =
						(new ServerFactoryImpl()).createPathMapEntry();
					entry.setSymbolicName(PREDEFINED_EAR_ROOT);
					entry.setPath(predefinedEar);
					pathMapEntries.add(entry);
				}

				/* Make sure the WAS tools plugin state location path map entry exists */
				if (!pluginLocationHandled) {
					entry =
						(new ServerFactoryImpl()).createPathMapEntry();
					entry.setSymbolicName(WAS_TOOLS_PLUGIN_STATE_LOCATION);
					entry.setPath(pluginLocation);
					pathMapEntries.add(entry);
				}

			}
		}
		return domain;
	}

	/**
	 * Writes newDir plus "/trace.log" on the last server's trace service; getTraceServiceDir
	 * strips it back, so "/logs" becomes "/logs/trace.log" and reads back as "/logs".
	 */
	public static Domain setTraceServiceDir(
		Domain domain,
		String newDir) {
		TraceServiceConfigGen service = getTraceServiceConfig(domain);

		if (service != null)
			service.setTraceOutputFilename(
				newDir + "/trace.log");

		return (domain);
	}

	/**
	 * Sets the diagnostic thread port on the first server's trace service, while the specification
	 * and enable setters work on the last server's.
	 */
	public static void setTraceServicePort(
		Domain domain,
		Integer newPort) {
		if (domain == null)
			return;

		ApplicationServerGen appServer = getAppServer(domain);
		if (appServer != null) {
			TraceServiceConfigGen service = appServer.getTraceService();
			if (service != null)
				service.setDiagThreadPort(newPort);

		}
		return;
	}

	/**
	 * Sets the trace specification through getTraceServiceConfig, so it goes to the last server's
	 * trace service.
	 */
	public static void setTraceSpecification(
		Domain domain,
		String traceString) {
		if (domain != null) {
			TraceServiceConfigGen service = getTraceServiceConfig(domain);
			if (service != null)
				service.setTraceSpecification(traceString);
		}
	}

	/**
	 * Writes a two-file list, so "/logs" becomes "/logs/tran1.log,/logs/tran2.log", which
	 * getTransactionLogDir reads back as "/logs". It goes to the last server's transaction
	 * service.
	 */
	public static Domain setTransactionLogDir(
		Domain domain,
		String newDir) {
		TransactionServiceGen service  = getTransactionService(domain);
		if (service != null)
			service.setTransactionLogFile(
				newDir
					+ "/tran1.log,"
					+ newDir
					+ "/tran2.log");
		return domain;
	}
}
