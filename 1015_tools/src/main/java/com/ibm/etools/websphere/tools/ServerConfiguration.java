package com.ibm.etools.websphere.tools;

import com.ibm.ejs.models.base.config.appcfg.impl.AppcfgFactoryImpl;
import com.ibm.ejs.models.base.config.applicationserver.ApplicationServer;
import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.ejs.models.base.config.applicationserver.HTTPTransport;
import com.ibm.ejs.models.base.config.applicationserver.HostAlias;
import com.ibm.ejs.models.base.config.applicationserver.MimeEntry;
import com.ibm.ejs.models.base.config.applicationserver.Node;
import com.ibm.ejs.models.base.config.applicationserver.gen.ApplicationServerGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.DomainGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.EJBContainerGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.HTTPTransportGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.HostAliasGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.MimeEntryGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.NodeGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.TransportGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.VirtualHostGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.WebContainerGen;
import com.ibm.ejs.models.base.config.applicationserver.impl.ApplicationserverFactoryImpl;
import com.ibm.ejs.models.base.config.init.ConfigInit;
import com.ibm.ejs.models.base.config.security.Security;
import com.ibm.ejs.models.base.config.security.impl.SecurityFactoryImpl;
import com.ibm.ejs.models.base.config.server.gen.ServerGen;
import com.ibm.ejs.models.base.config.server.impl.ServerFactoryImpl;
import com.ibm.ejs.models.base.resources.DataSource;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.JDBCDriver;
import com.ibm.ejs.models.base.resources.MailProvider;
import com.ibm.ejs.models.base.resources.ResourceProviderRef;
import com.ibm.ejs.models.base.resources.URLProvider;
import com.ibm.ejs.models.base.resources.gen.DataSourceGen;
import com.ibm.ejs.models.base.resources.gen.J2EEResourceFactoryGen;
import com.ibm.ejs.models.base.resources.gen.J2EEResourcePropertyGen;
import com.ibm.ejs.models.base.resources.gen.J2EEResourceProviderGen;
import com.ibm.ejs.models.base.resources.gen.JDBCDriverGen;
import com.ibm.ejs.models.base.resources.gen.ResourceProviderRefGen;
import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.etools.appclient.appclientproject.ApplicationClientNatureRuntime;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Context;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactory;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.URIConverter;
import com.ibm.etools.emf.resource.impl.ContextImpl;
import com.ibm.etools.emf.resource.impl.ResourceSetImpl;
import com.ibm.etools.emf.resource.impl.URIConverterImpl;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.server.J2EEUtil;
import com.ibm.etools.server.tools.Reference;
import com.ibm.etools.server.tools.ServerException;
import com.ibm.etools.server.tools.model.IServerConfiguration;
import com.ibm.etools.server.tools.model.IServerConfigurationListener;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.websphere.tools.internal.plugincfg.SEPluginCfgModifier;
import com.ibm.etools.websphere.tools.util.ApplicationExtModifier;
import com.ibm.etools.websphere.tools.util.ApplicationXmlModifier;
import com.ibm.etools.websphere.tools.util.DataSourceInfo;
import com.ibm.etools.websphere.tools.util.DatabaseInfo;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.MimeTypeInfo;
import com.ibm.etools.websphere.tools.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;
import com.ibm.etools.websphere.tools.validation.ValidationError;
import com.ibm.etools.websphere.tools.validation.WASConfigEJBdatasourceValidation;
import com.ibm.etools.wft.util.AbstractJavaMOFNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntime;
import com.ibm.xmi.base.XMIFactory;
import com.ibm.xmi.base.XMIResource;
import com.ibm.xmi.base.XMISaveOptions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This class represents a WebSphere server configuration.
 * <p>
 * It has helper methods to configure a resource provider, a resource reference
 * to resource provider, and a data source.
 * For example, after you find a jar for a jdbc driver, you can call
 * addDatabase(JDBCDriver, ResourceProviderRef)
 * to add the jdbc resource provider configuration for the jar.
 * After finding JDBCDriver implementation class name and its database url,
 * call addDataSource(JDBCDriver, DataSourceInfo)
 * to add the data source corresponding to the driver and its database.
 * Or, you can call editDatabase(int, DatabaseInfo)
 * to modify database info for the definition.
 * </p>
 */
public class ServerConfiguration implements IServerConfiguration {
	public static final String  copyright = "(c) Copyright IBM Corporation 2001.";
	
	protected Domain domain;
	protected URLProvider urlProvider;
	protected MailProvider mailProvider;
	protected Security security;
	protected ApplicationXmlModifier appXmlModifier;
	protected ApplicationExtModifier appExtModifier;

	// Directory/file names in Java EE project structures.
	public static final String SERVER_CONFIG_FILE = "server-cfg.xml"; //$NON-NLS-1$
	public static final String RESOURCE_CONFIG_FILE = "resource-cfg.xml"; //$NON-NLS-1$
	public static final String SECURITY_CONFIG_FILE = "security-cfg.xml"; //$NON-NLS-1$
	public static final String DEFAULT_CONFIG_DIR = "defaultConfig"; //$NON-NLS-1$
	public static final String EAR_CONFIG_DIR = "ear_config"; //$NON-NLS-1$
	public static final String WAR_CONFIG_DIR = "war_config"; //$NON-NLS-1$
	public static final String META_INF_DIR = "META-INF"; //$NON-NLS-1$
	public static final String WEB_INF_DIR = "WEB-INF"; //$NON-NLS-1$
	public static final String APP_XML_FILE = "application.xml";
	public static final String APP_BINDINGS_XMI_FILE = "ibm-application-bnd.xmi";
	public static final String APP_EXTENSION_XMI_FILE = "ibm-application-ext.xmi";
	public static final String WEBAPP_BINDINGS_FILE = "ibm-web-bnd.xmi";
	public static final String WEBAPP_EXT_FILE = "ibm-web-ext.xmi";

	// Directory/file names in J2EE projects.
	public static final String MANIFEST_FILE = "Manifest.mf"; //$NON-NLS-1$

	protected Vector propertyListeners;
	/**
	 * The name property (java.lang.String).
	 */
	public static final String NAME_PROPERTY = "name"; //$NON-NLS-1$
	/**
	 * The set module visibility property (java.lang.Integer).
	 */
	public static final String SET_MODULE_VISIBILITY_PROPERTY = "moduleVisibility"; //$NON-NLS-1$
	/**
	 * The set default port property (java.lang.Integer).
	 */
	public static final String PORT_PROPERTY = "port"; //$NON-NLS-1$
	/**
	 * The set is admin client property (java.lang.Boolean).
	 */
	public static final String SET_IS_ADMIN_CLIENT_PROPERTY = "isEnableAdminClient"; //$NON-NLS-1$
	/**
	 * The add mime type property (java.lang.Integer, MimeTypeInfo).
	 */
	public static final String ADD_MIME_TYPE_PROPERTY = "addMimeType"; //$NON-NLS-1$
	/**
	 * The remove mime type property (null, java.lang.Integer).
	 */
	public static final String REMOVE_MIME_TYPE_PROPERTY = "removeMimeType"; //$NON-NLS-1$
	/**
	 * The edit mime type property (java.lang.Integer, MimeTypeInfo).
	 */
	public static final String EDIT_MIME_TYPE_PROPERTY = "editMimeType"; //$NON-NLS-1$
	/**
	 * The set is session management property (java.lang.Boolean).
	 */
	public static final String SET_IS_SESSION_MANAGEMENT_PROPERTY = "setIsSessionManagement"; //$NON-NLS-1$
	/**
	 * The set is URL rewrite property (java.lang.Boolean).
	 */
	public static final String SET_IS_URL_REWRITE_PROPERTY = "setIsUrlRewrite"; //$NON-NLS-1$
	/**
	 * The set is cookies property (java.lang.Boolean).
	 */
	public static final String SET_IS_COOKIES_PROPERTY = "setIsCookies"; //$NON-NLS-1$
	/**
	 * The set is test client property (java.lang.Boolean).
	 */
	public static final String IS_ENABLE_TEST_CLIENT_PROPERTY = "isEnableTestClient"; //$NON-NLS-1$
	/**
	 * The set default data source property (DataSource, java.lang.Integer).
	 */
	public static final String SET_DEFAULT_DATASOURCE_PROPERTY = "setDefaultDataSource"; //$NON-NLS-1$
	/**
	 * The add database property (java.lang.Integer, DatabaseInfo).
	 */
	public static final String ADD_DATABASE_PROPERTY = "addDatabase"; //$NON-NLS-1$
	/**
	 * The remove database property (null, java.lang.Integer).
	 */
	public static final String REMOVE_DATABASE_PROPERTY = "removeDatabase"; //$NON-NLS-1$
	/**
	 * The edit database property (java.lang.Integer, DatabaseInfo).
	 */
	public static final String EDIT_DATABASE_PROPERTY = "editDatabase"; //$NON-NLS-1$
	/**
	 * The add data source property (java.lang.Integer, DataSourceInfo).
	 */
	public static final String ADD_DATA_SOURCE_PROPERTY = "addDataSource"; //$NON-NLS-1$
	/**
	 * The remove data source property (null, java.lang.Integer).
	 */
	public static final String REMOVE_DATA_SOURCE_PROPERTY = "removeDataSource"; //$NON-NLS-1$
	/**
	 * The edit data source property (java.lang.Integer, DataSourceInfo).
	 */
	public static final String EDIT_DATA_SOURCE_PROPERTY = "editDataSource"; //$NON-NLS-1$
	/**
	 * The add resource property property (java.lang.Integer, ResourcePropertyInfo).
	 */
	public static final String ADD_RESOURCE_PROPERTY_PROPERTY = "addResourceProperty"; //$NON-NLS-1$
	/**
	 * The remove resource property property (null, java.lang.Integer).
	 */
	public static final String REMOVE_RESOURCE_PROPERTY_PROPERTY = "removeResourceProperty"; //$NON-NLS-1$
	/**
	 * The edit resource property property (java.lang.Integer, ResourcePropertyInfo).
	 */
	public static final String EDIT_RESOURCE_PROPERTY_PROPERTY = "editResourceProperty"; //$NON-NLS-1$
	/**
	 * The add host alias property (java.lang.Integer, HostAliasInfo).
	 */
	public static final String ADD_HOST_ALIAS_PROPERTY = "addHostAlias"; //$NON-NLS-1$
	/**
	 * The remove host alias property (null, java.lang.Integer).
	 */
	public static final String REMOVE_HOST_ALIAS_PROPERTY = "removeHostAlias"; //$NON-NLS-1$
	/**
	 * The edit host alias property (java.lang.Integer, HostAliasInfo).
	 */
	public static final String EDIT_HOST_ALIAS_PROPERTY = "editHostAlias"; //$NON-NLS-1$
	/**
	 * The add http transport property (java.lang.Integer, HttpTransportInfo).
	 */
	public static final String ADD_HTTP_TRANSPORT_PROPERTY = "addHttpTransport"; //$NON-NLS-1$
	/**
	 * The remove http transport property (null, java.lang.Integer).
	 */
	public static final String REMOVE_HTTP_TRANSPORT_PROPERTY = "removeHttpTransport"; //$NON-NLS-1$
	/**
	 * The edit http transport property (java.lang.Integer, HttpTransportInfo).
	 */
	public static final String EDIT_HTTP_TRANSPORT_PROPERTY = "editHttpTransport"; //$NON-NLS-1$
	
	/**
	 * The set OLT port property (Integer, Integer).
	 */
	public static final String SET_OLT_PORT_PROPERTY = "setOltPort"; //$NON-NLS-1$

	/**
	 * The set LSD port property (Integer, Integer).
	 */
	public static final String SET_LSD_PORT_PROPERTY = "setLsdPort"; //$NON-NLS-1$

	/**
	 * The set trace service port property (Integer, Integer).
	 */
	public static final String SET_TRACE_SERVICE_PORT_PROPERTY = "setTraceServicePort"; //$NON-NLS-1$

	/**
	 * The set naming service port property (Integer, Integer).
	 */
	public static final String SET_NAMING_SERVICE_PORT_PROPERTY = "setNamingServicePort"; //$NON-NLS-1$

	/**
	 * The set ORB bootstrap port property (Integer, Integer).
	 */
	public static final String SET_ORB_BOOTSTRAP_PORT_PROPERTY = "setOrbBootstrapPort"; //$NON-NLS-1$

	/**
	 * The set admin host port property (Integer, Integer).
	 */
	public static final String SET_ADMIN_HOST_PORT_PROPERTY = "setAdminHostPort"; //$NON-NLS-1$

	/**
	 * Every host alias method in this class works on this virtual host only.
	 */
	private static final String DEFAULT_HOST_NAME = "default_host";
	private static final String DEFAULT_ADMIN_CLIENT_HOST_NAME = "*";
	/**
	 * The admin client uses this port for its host alias and its HTTP transport.
	 */
	private static final int DEFAULT_ADMIN_CLIENT_PORT = 9090;

	/**
	 * Enable/disable trace service (Boolean, Boolean).
	 */
	public static final String SET_IS_TRACE_SERVICE_PROPERTY = "isEnableTraceService"; //$NON-NLS-1$

	/**
	 * Trace specification (String, String).
	 */
	public static final String SET_TRACE_SPEC_PROPERTY = "traceSpecification"; //$NON-NLS-1$

	/**
	 * Enable/disable security (Boolean, Boolean).
	 */
	public static final String SET_IS_SECURITY_PROPERTY = "setIsSecurity"; //$NON-NLS-1$

	/**
	 * Security server ID (String, String).
	 */
	public static final String SET_SECURITY_SERVER_ID_PROPERTY = "setSecurityServerId"; //$NON-NLS-1$

	/**
	 * Security server password (String, String).
	 */
	public static final String SET_SECURITY_SERVER_PASSWD_PROPERTY = "setSecurityServerPasswd"; //$NON-NLS-1$

	/**
	 * Security server confirmed password (String, String).
	 */
	public static final String SET_SECURITY_CONFIRMED_PASSWD_PROPERTY = "setConfirmedPasswd"; //$NON-NLS-1$
/**
 * Add a new JDBC resource provider and its resource reference to the configuration.
 *
 * @param driver The JDBC driver configuration for the new resource provider.
 * @param refForDriver The resource reference configuration for the new
 * resource provider.
 * @return The index of the added driver, or -1 on failure.
 */
public int addDatabase(JDBCDriver driver, ResourceProviderRef refForDriver) {
	int index = -1;
	try {
		// On any exception the index stays -1 and no event is fired; an exception thrown after the
		// add keeps the index already set.
		index =	WASConfigurationModifier.addDatabase(domain, driver, refForDriver);
		DatabaseInfo dbInfo = new DatabaseInfo(driver, refForDriver);
		firePropertyChangeEvent(ADD_DATABASE_PROPERTY, new Integer(index), dbInfo);
	} catch (Exception ex) {		
	}
	return index;
}

/**
 * Add a new JDBC resource provider to the configuration.
 *
 * @param jdbcDriverInfo The database info including a classpath for driver implementation class.
 * @return The index of the added driver, or -1 on failure.
 */
public int addDatabase(DatabaseInfo jdbcDriverInfo) {
	int index = -1;
	try {
		// The index is reset to -1 on failure, so callers get -1 whether the add or the event
		// failed.
		index =	WASConfigurationModifier.addDatabase(getDomain(), jdbcDriverInfo.getName(),
					jdbcDriverInfo.getDescription(), jdbcDriverInfo.getClassName(),
					jdbcDriverInfo.getUrlPrefix(), jdbcDriverInfo.getClasspath() );
		firePropertyChangeEvent(ADD_DATABASE_PROPERTY, new Integer(index), jdbcDriverInfo);
	} catch (Exception ex) {		
		// An exception from a listener cannot land here, because firePropertyChangeEvent catches
		// them itself.
		index = -1;
	}
	return index;
}

/**
 * Adds a data source to the given resource provider.
 * 
 * @param index The index to add the data source.
 * @param driver The resource provider.
 * @param dsForDriver The DataSource to add.
 */
public void addDataSource(int index, JDBCDriver driver, DataSource dsForDriver) {
	// Errors are swallowed and the caller gets no result, so a failed add is seen only by the
	// missing event.
	try {
		WASConfigurationModifier.addDataSource(index, driver, dsForDriver);
		DataSourceInfo dsInfo = new DataSourceInfo(dsForDriver);
		firePropertyChangeEvent(ADD_DATA_SOURCE_PROPERTY,
							new Integer(index), dsInfo);
	} catch (Exception ex) {		
	}
}

/**
 * Adds a data source to the given resource provider.
 * 
 * @param providerForDriver The resource provider.
 * @param dsInfo The DataSourceInfo which includes properties of
 * a new data source.
 */
public int addDataSource(JDBCDriver providerForDriver, DataSourceInfo dsInfo) {
	int index = -1;
	try {
		String dsDefaultUserId = dsInfo.getDsDefaultUserId();
		// An empty user id or password is turned into null so that the data source stores no
		// default user rather than an empty string.
		if (dsDefaultUserId != null && dsDefaultUserId.length() <= 0) {
			dsDefaultUserId = null;
		}
		String dsDefaultUserPasswd = dsInfo.getDsDefaultUserPasswd();
		if (dsDefaultUserPasswd != null && dsDefaultUserPasswd.length() <= 0) {
			dsDefaultUserPasswd = null;
		}
		index = WASConfigurationModifier.addDataSource(providerForDriver,
					dsInfo.getDsName(), dsInfo.getDsJndiName(),
					dsInfo.getDsDescription(), dsInfo.getDsCategory(),
					dsInfo.getDsDatabaseName(), dsDefaultUserId, dsDefaultUserPasswd,
					dsInfo.getDsMinPoolSize(), dsInfo.getDsMaxPoolSize(),
					dsInfo.getDsConnectTimeout(), dsInfo.getDsIdleTimeout(),
					dsInfo.getDsOrphanTimeout(), dsInfo.getDsStatementCacheSize(),
					dsInfo.isDsDisableAutoConnectionCleanup(), dsInfo.isDsJtaEnabled());
		firePropertyChangeEvent(ADD_DATA_SOURCE_PROPERTY,
							new Integer(index), dsInfo);
	} catch (Exception ex) {
		index = -1;
	}
	return index;		
}

/**
 * Adds a host alias to the default host.
 * 
 * @param hostAlias The host alias to add.
 */
public int addHostAlias(HostAlias hostAlias) {
	int index = -1;
	try {
		// The alias is added to the "default_host" virtual host.
		index = WASConfigurationModifier.addHostAliasPortNum(getDomain(), DEFAULT_HOST_NAME, hostAlias);
		HostAliasInfo info = new HostAliasInfo(hostAlias);
		firePropertyChangeEvent(ADD_HOST_ALIAS_PROPERTY, new Integer(index), info);
	} catch (Exception ex) {
		index = -1;
	}
	return index;
}

/**
 * Adds a host alias port to the default host.
 * 
 * @param info The host alias info whose port is added.
 */
public int addHostAlias(HostAliasInfo info) {
	int index = -1;
	try {
		// Only the port of the info is used; the host name is always "*"
		// (DEFAULT_ADMIN_CLIENT_HOST_NAME).
		index = WASConfigurationModifier.addHostAliasPortNum(getDomain(), DEFAULT_HOST_NAME, DEFAULT_ADMIN_CLIENT_HOST_NAME, info.getPortStr());
		firePropertyChangeEvent(ADD_HOST_ALIAS_PROPERTY, new Integer(index), info);
	} catch (Exception ex) {
		index = -1;
	}
	return index;
}

/**
 * Adds a HTTP transport.
 * 
 * @param transport The HTTP transport to add.
 */
public int addHttpTransport(HTTPTransport transport) {
	int index = -1;
	try {
		index = WASConfigurationModifier.addHttpTransport(domain, transport);
		HttpTransportInfo info = new HttpTransportInfo(transport);
		firePropertyChangeEvent(ADD_HTTP_TRANSPORT_PROPERTY, new Integer(index), info);
	} catch (Exception ex) {
	}
	return index;
}

/**
 * Adds a HTTP transport.
 * 
 * @param info The HTTP transport info to add.
 */
public int addHttpTransport(HttpTransportInfo info) {
	int index = -1;

	// The flag is boxed because the transport model takes a Boolean for "external".
	Boolean isExternal = (info.getIsExternal()) ? new Boolean(true) : new Boolean(false);
	try {
		// A null transport name is passed, so user-added transports are unnamed, unlike the admin
		// transport.
		index =	WASConfigurationModifier.addHttpTransport(
					getDomain(),
					(String)null,
					info.getHostName(),
					info.getPort().intValue(),
					info.getIsSslEnabled(),
					isExternal);
		firePropertyChangeEvent(ADD_HTTP_TRANSPORT_PROPERTY, new Integer(index), info);
	} catch (Exception ex) {
		index = -1;
	}
	return index;
}

/**
 * Adds a MimeEntry after the specified index.
 * 
 * @param index The index to add the mime entry after.
 * @param mime The mime entry.
 */
public void addMimeEntry(int index, MimeEntry mime) {
	try {
		// The entry is placed after the given index, and that same index is reported to listeners.
		WASConfigurationModifier.addMimeEntry(domain, index, mime);
		// Listeners get a MimeTypeInfo built from the entry's type and its extensions joined into
		// a string.
		String extensionStr = WASConfigurationModifier.getMimeExtensionStr(mime);
		MimeTypeInfo mimeInfo = new MimeTypeInfo(((MimeEntryGen)mime).getType(), extensionStr);
		firePropertyChangeEvent(ADD_MIME_TYPE_PROPERTY, new Integer(index), mimeInfo);
	} catch (Exception ex) {		
	}
}

/**
 * Adds a MimeTypeInfo.
 * 
 * @param mimeTypeInfo The MimeTypeInfo.
 */
public int addMimeEntry(MimeTypeInfo mimeTypeInfo) {
	int index = -1;
	try {
		index = WASConfigurationModifier.addMimeEntry(domain, mimeTypeInfo.getType(), mimeTypeInfo.getExtensionStr());
		firePropertyChangeEvent(ADD_MIME_TYPE_PROPERTY, new Integer(index), mimeTypeInfo);
	} catch (Exception ex) {
		index = -1;
	}
	return index;
}

/**
 * Adds a module project reference to the configuration as a web, EJB
 * or application client module of the given EAR project.
 * 
 * @param projectRef a String of the form "/projectPlusProjectLocation".
 * @param earProjectName the parent EAR project for this module project
 */
public void addModuleProjectRef(String projectRef, String earProjectName) {
	// The project is resolved from the reference; if that fails, the later steps fail inside their
	// own try blocks and add nothing.
	IProject project = Reference.getProjectByRef(projectRef);
	String moduleRef = null;
	try {
		String loc = project.getLocation().toOSString();
		// A project inside the workspace location is referenced through ${APP_INSTALL_ROOT} plus
		// the EAR name; a project outside it is referenced by its absolute path.
		if (loc.startsWith(Platform.getLocation().toOSString())) {
			moduleRef = "${APP_INSTALL_ROOT}/" + earProjectName;
		} else {
			moduleRef = loc;
		}
	} catch (Exception ex) {}
	
	// Each module kind is tried in its own try block, so a failure while adding a web module does
	// not block the EJB or client checks.
	try {
		// A project with several natures is added once for each matching kind.
		if (J2EEUtil.isWebProject(project)) {
			String projName = project.getName();
			String moduleURI = J2EEProjectsUtil.getModuleURI(
										J2EEProjectsUtil.getEARRuntime(earProjectName),
										project); 
			WASConfigurationModifier.addWebModule(domain, earProjectName, moduleRef, moduleURI);
		}
	} catch (Exception ex) {}
	try {
		if (J2EEUtil.isEJBProject(project)) {
			String projName = project.getName();
			String moduleURI = J2EEProjectsUtil.getModuleURI(
										J2EEProjectsUtil.getEARRuntime(earProjectName),
										project); 
			WASConfigurationModifier.addEJBModule(domain, earProjectName, moduleRef, moduleURI);
		}
	} catch (Exception ex) {}

	try {
		if (ApplicationClientNatureRuntime.hasRuntime(project)) {
			String projName = project.getName();
			String moduleURI = J2EEProjectsUtil.getModuleURI(
										J2EEProjectsUtil.getEARRuntime(earProjectName),
										project); 
			WASConfigurationModifier.addJavaClientModule(domain, earProjectName, moduleRef, moduleURI);
		}
	} catch (Exception ex) {}
}

/**
 * Adds an EAR project reference to the configuration, and calls
 * addModuleProjectRef on each of the module projects contained within the ear.
 * 
 * @param projectRef a String of the form "/projectPlusProjectLocation".
 *
 */
public void addProjectRef(String projectRef) {
	IProject project = Reference.getProjectByRef(projectRef);
	try {
		if (J2EEUtil.isEarProject(project)) {
			String projName = project.getName();
			String projLocStr = project.getLocation().toOSString();
			String pluginLoc = Platform.getLocation().toOSString();
			String moduleRef = null;
			// An EAR inside the workspace location is referenced through ${APP_INSTALL_ROOT} plus
			// its own name; one outside is referenced by its absolute path.
			if (projLocStr.startsWith(pluginLoc)) {
				moduleRef = "${APP_INSTALL_ROOT}/" + projName;
			} else {
				moduleRef = projLocStr;
			}
			// The EAR must be added before its modules, because each module is added under this
			// EAR's name.
			WASConfigurationModifier.addEarModule(domain, projName, moduleRef);			
			
			List modules = J2EEProjectsUtil.getChildProjRuntimeLst(project);
			J2EENature nature = null;
			for (Iterator it = modules.iterator(); it.hasNext();) {
				nature = (J2EENature)it.next();
				// The parameter is reused to hold each child project's full path, which is the
				// "/name" form that addModuleProjectRef expects.
				projectRef = nature.getProject().getFullPath().toString();
				addModuleProjectRef(projectRef, projName);
			}
		}
	} catch (Exception ex) {}
}

	/**
	 * Add a property-change listener to the listener list.
	 * 
	 * @param listener The property-change listener to add.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// The listener Vector is created lazily on first use; a listener added twice is kept twice
		// and notified twice per event.
		if (propertyListeners == null) {
			propertyListeners = new Vector();
		}
		propertyListeners.add(listener);
	}

	/**
	 * Adds a resource property.
	 * 
	 * @param index The index to add the resource property.
	 * @param ds The data source to add the resource property to.
	 * @param prop The resource property to add.
	 */
	public void addResourceProperty(int index, DataSource ds, J2EEResourceProperty prop) {
		try {
			WASConfigurationModifier.addResourceProperty(index, ds, prop);
			ResourcePropertyInfo propInfo = new ResourcePropertyInfo(prop);
			firePropertyChangeEvent(ADD_RESOURCE_PROPERTY_PROPERTY, new Integer(index), propInfo);
		} catch (Exception ex) {
		}
	}

	/**
	 * Adds a ResourcePropertyInfo.
	 * 
	 * @param ds The data source to add the resource property to.
	 * @param propInfo The ResourcePropertyInfo.
	 */
	public int addResourceProperty(DataSource ds, ResourcePropertyInfo propInfo) {
		int index = -1;
		try {
			index = WASConfigurationModifier.addResourceProperty(ds, propInfo.getName(),
				propInfo.getType(), propInfo.getValue(), propInfo.getDescription());
			firePropertyChangeEvent(ADD_RESOURCE_PROPERTY_PROPERTY, new Integer(index), propInfo);
		} catch (Exception ex) {		
			index = -1;
		}
		return index;
	}

	/**
	 * Add a listener to receive notification as the configuration is
	 * modified or published.
	 * @param listener A listener which will be notified.
	 */
	public void addServerConfigurationListener(IServerConfigurationListener listener) {
	}

/**
 * Answers whether the given project is an EAR project.
 */
public boolean canAddProject(IProject project) {
	// Only EAR projects can be added; modules enter the configuration through their EAR.
	if (J2EEUtil.isEarProject(project))
		return true;
	return false;
}

/**
 * Answer <code>true</code> if the configuration contains the project.
 * @param project The project to search for.
 * @return Return <code>true</code> if the project is included.
 */
boolean containsProject(IProject project) {
	boolean result = false;
	IProject[] projects = getProjects();
	
	// A null project or a null project list gives false.
	if ((projects == null) || (project == null))
		return result;
		
	int length = projects.length;
	
	for (int i=0; (!result) && (i<length); i++) {
		// Projects are compared by identity, not by name.
		if (project == projects[i])
			result = true;
	}
	
	return result;
}

public Control createPropertyPage(Composite parent) {
	return null;
}

/**
 * Edit database information for the specified database JDBC driver.
 * Returns the original database information.
 * Returns null if the driver with the specified index is not found.
 *
 * @param index The index of the JDBC Driver to modify.
 * @param jdbcDriverInfo New database definition info including its
 * classpath for the driver.
 * @return The original database info for the driver.
 */
public DatabaseInfo editDatabase(int index, DatabaseInfo jdbcDriverInfo) {
	// The driver is looked up by its position in the domain, and its installed provider reference
	// is found through that driver.
	JDBCDriver jdbcDriver = WASConfigurationModifier.getJDBCDriver(domain, index);
	ResourceProviderRef jdbcProviderRef = WASConfigurationModifier.getInstalledResourceProvider(domain, jdbcDriver);
	// An index with no driver returns null before any field is changed or any event is fired.
	if (jdbcDriver == null) {
		return null;
	}

	// Get original info for the resource provider and resource reference.
	DatabaseInfo originalDBInfo = new DatabaseInfo(jdbcDriver, jdbcProviderRef);

	// Change the jdbcDriver for the new information.
	if (jdbcDriver != null) {
		((J2EEResourceProviderGen)jdbcDriver).setName(jdbcDriverInfo.getName());
		((J2EEResourceProviderGen)jdbcDriver).setDescription(jdbcDriverInfo.getDescription());
		((JDBCDriverGen)jdbcDriver).setImplementationClassName(jdbcDriverInfo.getClassName());
		((JDBCDriverGen)jdbcDriver).setUrlPrefix(jdbcDriverInfo.getUrlPrefix());
		// The classpath lives on the provider reference, not on the driver, so it is updated only
		// when a reference exists.
		if (jdbcProviderRef != null) {
			((ResourceProviderRefGen)jdbcProviderRef).setClasspath(jdbcDriverInfo.getClasspath());
		}
	}

	// The event carries the index and the new info; the old info is only returned and never sent
	// to listeners.
	firePropertyChangeEvent(EDIT_DATABASE_PROPERTY, new Integer(index), jdbcDriverInfo);		

	return originalDBInfo;
}

/**
 * Edits a data source definition for the given resource provider.
 * Returns the original data source info.
 * Returns null if the data source with the specified index is not found.
 *
 * @param index The index of the DataSource to modify.
 * @param jdbcDriver The resource provider.
 * @param dsInfo The new data source definition info.
 * @return The original data source info for the driver.
 */
public DataSourceInfo editDataSource(int index, JDBCDriver jdbcDriver, DataSourceInfo dsInfo) {
	DataSource dataSource = WASConfigurationModifier.getDataSource(jdbcDriver, index);
	// An unknown index returns null with no change and no event.
	if (dataSource == null) {
		return null;
	}

	// Get original info for the data source.
	DataSourceInfo originalDsInfo = new DataSourceInfo(dataSource);

	// Change the data source for the new information.
	if (dataSource != null) {
		((J2EEResourceFactoryGen)dataSource).setName(dsInfo.getDsName());
		((J2EEResourceFactoryGen)dataSource).setJndiName(dsInfo.getDsJndiName());
		((J2EEResourceFactoryGen)dataSource).setDescription(dsInfo.getDsDescription());
		((J2EEResourceFactoryGen)dataSource).setCategory(dsInfo.getDsCategory());
		((DataSourceGen)dataSource).setDatabaseName(dsInfo.getDsDatabaseName());

		// An empty user id is treated like null, and the default user attribute is then unset
		// instead of being set to an empty string.
		String dsDefaultUserId = dsInfo.getDsDefaultUserId();
		if (dsDefaultUserId != null && dsDefaultUserId.length() <= 0) {
			dsDefaultUserId = null;
		}
		// Unsetting, rather than setting null, removes the attribute from the saved document.
		if (dsDefaultUserId != null) {
			((DataSourceGen)dataSource).setDefaultUser(dsDefaultUserId);
		} else {
			((DataSourceGen)dataSource).unsetDefaultUser();
		}
		
		// An empty password is treated like null and unsets the attribute; any other password is
		// stored in the encoded form from WASConfigurationModifier.encodeString.
		String dsDefaultUserPasswd = dsInfo.getDsDefaultUserPasswd();
		if (dsDefaultUserPasswd != null && dsDefaultUserPasswd.length() <= 0) {
			dsDefaultUserPasswd = null;
		}
		if (dsDefaultUserPasswd != null) {
			((DataSourceGen)dataSource).setDefaultPassword(WASConfigurationModifier.encodeString(dsDefaultUserPasswd));
		} else {
			((DataSourceGen)dataSource).unsetDefaultPassword();
		}

		((DataSourceGen)dataSource).setMinimumPoolSize(dsInfo.getDsMinPoolSize());
		((DataSourceGen)dataSource).setMaximumPoolSize(dsInfo.getDsMaxPoolSize());
		((DataSourceGen)dataSource).setConnectionTimeout(dsInfo.getDsConnectTimeout());
		((DataSourceGen)dataSource).setIdleTimeout(dsInfo.getDsIdleTimeout());
		((DataSourceGen)dataSource).setOrphanTimeout(dsInfo.getDsOrphanTimeout());
		((DataSourceGen)dataSource).setStatementCacheSize(dsInfo.getDsStatementCacheSize());
		((DataSourceGen)dataSource).setDisableAutoConnectionCleanup(dsInfo.isDsDisableAutoConnectionCleanup());
		((J2EEResourceFactoryGen)dataSource).setJtaEnabled(dsInfo.isDsJtaEnabled());
	}

	firePropertyChangeEvent(EDIT_DATA_SOURCE_PROPERTY, new Integer(index), dsInfo);		

	return originalDsInfo;
}

/**
 * Edits a host alias port info.
 * Returns the original host alias info.
 * Returns null if the host alias with the specified index is not found.
 *
 * @param index The index of the host alias to modify.
 * @param hostAliasInfo The new host alias definition info.
 * @return The original host alias info.
 */
public HostAliasInfo editHostAlias(int index, HostAliasInfo hostAliasInfo) {
	VirtualHostGen defaultHost = WASConfigurationModifier.getVirtualHost(domain, DEFAULT_HOST_NAME);
	HostAlias hostAlias = WASConfigurationModifier.getHostAlias(defaultHost, index);
	// The alias is looked up on the "default_host" virtual host only; an unknown index returns
	// null with no change.
	if (hostAlias == null) {
		return null;
	}

	// Get original info for the host alias.
	HostAliasInfo originalInfo = new HostAliasInfo(hostAlias);

	// Change the host alias info for the new information.
	if (hostAlias != null) {
		((HostAliasGen)hostAlias).setHostname(hostAliasInfo.getHostName());
		((HostAliasGen)hostAlias).setPort(hostAliasInfo.getPortStr());
	}

	firePropertyChangeEvent(EDIT_HOST_ALIAS_PROPERTY, new Integer(index), hostAliasInfo);		

	return originalInfo;
}

/**
 * Edits a HTTP transport info.
 * Returns the original HTTP transport info.
 * Returns null if the HTTP transport with the specified index is not found.
 *
 * @param index The index of the HTTP transport to modify.
 * @param httpTransportInfo The new HTTP transport definition info.
 * @return The original HTTP transport info.
 */
public HttpTransportInfo editHttpTransport(int index, HttpTransportInfo httpTransportInfo) {
	HTTPTransport transport = WASConfigurationModifier.getHttpTransport(domain, index);
	if (transport == null) {
		return null;
	}

	// Get original info for the HTTP transport.
	HttpTransportInfo originalInfo = new HttpTransportInfo(transport);

	// Change the HTTP transport info for the new information.
	if (transport != null) {
		((TransportGen)transport).setHostname(httpTransportInfo.getHostName());
		((TransportGen)transport).setPort(httpTransportInfo.getPort());
		((HTTPTransportGen)transport).setSslEnabled(httpTransportInfo.getIsSslEnabled());
		((TransportGen)transport).setExternal(
			(httpTransportInfo.getIsExternal()) ? new Boolean(true) : new Boolean(false));

	}

	firePropertyChangeEvent(EDIT_HTTP_TRANSPORT_PROPERTY, new Integer(index), httpTransportInfo);		

	return originalInfo;
}

/**
 * Edits a MIME type info.
 * Returns the original MIME type info.
 *
 * @param index The index of the MIME type to modify.
 * @param mimeTypeInfo The new MIME type info.
 * @return The original MIME type info.
 */
public MimeTypeInfo editMimeEntry(int index, MimeTypeInfo mimeTypeInfo) {
	MimeEntryGen mimeEntry = WASConfigurationModifier.getMimeEntry(getDomain(), index);
	List newExtensionsVec;
	String oldType = null;
	String oldExtensionStr = null;
	// When no entry exists at the index, nothing is changed, but the returned info holds null type
	// and extensions and the edit event is still fired.
	if (mimeEntry != null) {
		oldType = mimeEntry.getType();
		mimeEntry.setType(mimeTypeInfo.getType());
		List extensions = mimeEntry.getExtensions();
		// The old extensions are joined with commas before the list is cleared; for example, the
		// extensions "htm" and "html" become "htm,html".
		oldExtensionStr = FileUtil.getObjectArrayStr(extensions.toArray(), ",", false);
		// The new comma-separated string is split into a list; for example, "htm,html" becomes the
		// two extensions "htm" and "html".
		newExtensionsVec = FileUtil.parseObjectArrayStr(mimeTypeInfo.getExtensionStr(), ",", false);
		// The live extension list is cleared and refilled rather than replaced, so the entry keeps
		// the same list object.
		extensions.clear();
		extensions.addAll(newExtensionsVec);
	}

	MimeTypeInfo oldMimeTypeInfo = new MimeTypeInfo(oldType, oldExtensionStr);

	firePropertyChangeEvent(EDIT_MIME_TYPE_PROPERTY, new Integer(index), mimeTypeInfo);		

	return oldMimeTypeInfo;
}

/**
 * Edits a resource property info.
 * Returns the original info.
 * Returns null if the resource property with the specified index is not found.
 *
 * @param index The index of the resource property to modify.
 * @param ds The data source of the resource property.
 * @param propInfo The ResourcePropertyInfo.
 * @return The original resource property info.
 */
public ResourcePropertyInfo editResourceProperty(int index, DataSource ds, ResourcePropertyInfo propInfo) {
	J2EEResourceProperty resProperty = WASConfigurationModifier.getResourceProperty(ds, index);
	if (resProperty == null) {
		return null;
	}

	// The original name, type, value and description are captured before the edit; an unknown
	// index returns null without an event.
	ResourcePropertyInfo origResPropInfo = new ResourcePropertyInfo(resProperty);

	if (resProperty != null) {
		((J2EEResourcePropertyGen)resProperty).setName(propInfo.getName());
		((J2EEResourcePropertyGen)resProperty).setType(propInfo.getType());
		((J2EEResourcePropertyGen)resProperty).setValue(propInfo.getValue());
		((J2EEResourcePropertyGen)resProperty).setDescription(propInfo.getDescription());
	}

	firePropertyChangeEvent(EDIT_RESOURCE_PROPERTY_PROPERTY, new Integer(index), propInfo);		

	return origResPropInfo;
}

/**
 * Enables the server listener custom service.
 */
public void enabledServerListener() {
	String interfaceStr = "com.ibm.etools.websphere.tools.internal.listener.WASServerListener";
	String displayName = WebSpherePlugin.getResourceStr("L-ServerListenerDisplayName"); //$NON-NLS-1$
	String description = WebSpherePlugin.getResourceStr("L-ServerListenerDescription"); //$NON-NLS-1$
	WASConfigurationModifier.enableCustomService(domain, interfaceStr, displayName, description);
}

/**
 * Fires property change.
 * @param property The property name.
 * @param oldValue The old value.
 * @param newValue The new value.
 */
protected void firePropertyChangeEvent(String property, Object oldValue,
										Object newValue) {
	// No Vector exists until the first listener is added, so with no listeners no event object is
	// even built.
	if (propertyListeners == null) { 
		return;
	}
	PropertyChangeEvent event =
		new PropertyChangeEvent(this, property, oldValue, newValue); 
	try {
		final Vector listeners;
		// Listeners are walked over a clone, so a listener that adds or removes listeners during
		// propertyChange does not disturb this loop; such changes take effect from the next event.
		listeners = (Vector) propertyListeners.clone();
		int size = listeners.size();

		// Each listener is called inside its own try block, so an exception from one listener does
		// not stop the rest from being notified.
		for (int i = 0; i < size; i++) {
			try {
				((PropertyChangeListener) listeners.elementAt(i)).propertyChange(event);
			} catch (Exception ex) {
			}
		}
	} catch (Exception ex) {
	}
}

/**
 * Fix the errors from the server configuration validation.
 * @param validationErrors A Vector of existing ValidationErrors.
 * @param allowRemove Whether EAR module references may be removed.
 */
void fixValidationErr(Vector validationErrors, boolean allowRemove) {
	// A null list means nothing to fix.
	if (validationErrors == null)
		return;

	Iterator it = validationErrors.iterator();
	ValidationError validationErr = null;
	while (it.hasNext()) {
		validationErr = (ValidationError)it.next();
		switch (validationErr.getErrorType()) {
			// Error type 1 removes an EAR reference only when removal is allowed.
			case 1 :
				if (allowRemove) {
					// remove the EAR module reference from the configuration.
					setDomain(WASConfigurationModifier.removeEarModule(getDomain(),
																	 validationErr.getEarName()));
				}
				break;
			// Error type 2 removes a single module and is applied even when removal is not
			// allowed.
			case 2 :
				// Remove module reference from the configuration.
				setDomain(WASConfigurationModifier.removeModule(
							getDomain(),
							validationErr.getEarName(),
							validationErr.getModuleName()));
				break;
			// Error type 3 adds the module back, building the "/name" reference that
			// addModuleProjectRef expects.
			case 3 :
				// add module reference to the configuration
				// as an application (war) reference.
				addModuleProjectRef("/" + validationErr.getModuleName(), validationErr.getEarName());
				break;
		}
	}
}

/**
 * Gets the admin host port.
 */
public Integer getAdminHostPort() {
	return WASConfigurationModifier.getAdminHostPort(domain);
}

/**
 * Answers the containing (parent) project for the specified child project
 * @param childProject the child project.
 *
 * @returns IProject the parent project, or null if child not contained
 *          within a configuration project
 */
IProject getContainingParentProject(IProject childProject) {
	IProject parentProject = null;
	IProject[] projects = getProjects();

	if ((childProject == null) || (projects == null))
		return null;
		
	// Both loops stop at the first match, so a child shared by several EARs maps to the first
	// referenced EAR.
	for (int i=0, length=projects.length; (parentProject == null) && (i<length); i++) {
		IProject currProject = projects[i];
		List children = J2EEProjectsUtil.getChildProjLst(currProject);
		Iterator it = children.iterator();
		while ((parentProject == null) && (it.hasNext())) {
			IProject child = (IProject)it.next();
			// Children are matched by project name, not by object identity.
			if (childProject.getName().equals(child.getName())) {
				parentProject = currProject;
			}				
		}
	}
	
	return parentProject;
}

/**
 * Gets the data source.
 * 
 * @param index The data source index.
 * @param provider The resource provider.
 */
public DataSource getDataSource(int index, JDBCDriver provider) {
	return WASConfigurationModifier.getDataSource(provider, index);
}

/**
 * Gets the default data source.
 * @return The default data source.
 */
public DataSource getDefaultDataSource() {
	DataSource ds = WASConfigurationModifier.getDefaultDataSource(domain);
	return ds;
}

/**
 * Returns the parent EAR project runtime if it exists, null otherwise
 */
protected EARNatureRuntime getDefinedParentEar(IProject curProject) {
	EARNatureRuntime parentEar = null;
	// Only web, EJB or application client projects can have a parent EAR; any other project gets
	// null.
	if ( (WebNatureRuntime.hasRuntime(curProject)) ||
		 (EJBNatureRuntime.hasRuntime(curProject)) ||
		 (ApplicationClientNatureRuntime.hasRuntime(curProject)) ) {
		IProject[] definedProjects = getProjects();
		EARNatureRuntime[] parents = null;
		Object projNature = null;
		// The runtime is taken in the order web, then EJB, then client, so a project with several
		// natures uses the first one found.
		if ((projNature = WebNatureRuntime.getRuntime(curProject)) == null) {
			if ((projNature = EJBNatureRuntime.getRuntime(curProject)) == null) {				
				projNature = ApplicationClientNatureRuntime.getRuntime(curProject);
			}
		}
		parents = ((J2EENature)projNature).getReferencingEARProjects();
		if ( (definedProjects != null) && (parents != null) ) {
			EARNatureRuntime parent = null;
			for (int i=0; (parentEar == null) && (i<parents.length) ; i++) {
				parent = parents[i];
				for (int j=0; (parentEar == null) && (j<definedProjects.length) ; j++) {
					// The first referencing EAR whose full path matches a configured project is
					// returned.
					if ((((AbstractJavaMOFNatureRuntime)parent).getProject()).getFullPath().equals(((IResource)definedProjects[j]).getProject().getFullPath())) {
						parentEar = parent; 
					}
				}
			}
		}
	}
	return parentEar;
}

/**
 * Answers the Domain for this configuration
 * @returns Domain.
 */
public Domain getDomain() {
	return domain;
}

/**
 * Returns the identifier of the configuration editor.
 */
public String getEditorId() {
	// This id must match the editor that the plugin registers for configurations.
	return "com.ibm.etools.websphere.tools.editor.configuration";
}

/**
 * Returns a HostAlias.
 * @param hostAliasIndex
 */
public HostAlias getHostAlias(int hostAliasIndex) {
	VirtualHostGen defaultHost = WASConfigurationModifier.getVirtualHost(domain, DEFAULT_HOST_NAME);
	return WASConfigurationModifier.getHostAlias(defaultHost, hostAliasIndex);
}

/**
 * Returns a HostAliasInfo.
 * @param hostAliasIndex
 *
 * @see HostAliasInfo
 */
public HostAliasInfo getHostAliasInfo(int hostAliasIndex) {
	HostAliasInfo info = null;
	VirtualHostGen defaultHost = WASConfigurationModifier.getVirtualHost(domain, DEFAULT_HOST_NAME);
	HostAlias hostAlias = WASConfigurationModifier.getHostAlias(defaultHost, hostAliasIndex);
	if (hostAlias != null) {
		info = new HostAliasInfo(hostAlias);
	}
	return info;
}

/**
 * Returns a Vector of HostAliasInfo for the default host.
 *
 * @return a Vector of HostAliasInfo
 *
 * @see HostAliasInfo
 */
public Vector getHostAliasLst() {
	Vector hostAliasVec = new Vector();
	VirtualHostGen defaultHost = WASConfigurationModifier.getVirtualHost(domain, DEFAULT_HOST_NAME);
	if (defaultHost != null) {
		Iterator it = defaultHost.getAliases().iterator();
		HostAlias hostAlias = null;
		HostAliasInfo info = null;
		while (it.hasNext()) {
			hostAlias = (HostAlias)it.next();
			// Null aliases are skipped, so positions in this list can differ from alias indexes.
			if (hostAlias != null) {
				info = new HostAliasInfo(hostAlias);
				hostAliasVec.addElement(info);
			}
		}
	}
	return hostAliasVec;
}

/**
 * Returns a HttpTransport.
 * @param index
 */
public HTTPTransport getHttpTransport(int index) {
	return WASConfigurationModifier.getHttpTransport(domain, index);
}

/**
 * Returns a HttpTransportInfo.
 * @param index
 */
public HttpTransportInfo getHttpTransportInfo(int index) {
	HttpTransportInfo info = null;
	HTTPTransport transport = WASConfigurationModifier.getHttpTransport(domain, index);
	if (transport != null) {
		info = new HttpTransportInfo(transport);
	}
	return info;
}

/**
 * Returns a Vector of HttpTransportInfo for the web container.
 *
 * @return a Vector of HttpTransportInfo
 *
 * @see HttpTransportInfo
 */
public Vector getHttpTransportLst() {
	Vector httpTransportLst = new Vector();
	WebContainerGen webContainer = WASConfigurationModifier.getWebContainer(domain);
	if (webContainer != null) {
		Iterator it = webContainer.getTransports().iterator();
		HTTPTransport transport = null;
		HttpTransportInfo info = null;
		while (it.hasNext()) {
			transport = (HTTPTransport)it.next();
			if (transport != null) {
				info = new HttpTransportInfo(transport);
				httpTransportLst.addElement(info);
			}
		}
	}
	return httpTransportLst;
}

/**
 * Answers the image descriptor to use for this configuration
 * @returns The image descriptor for the configuration.
 */
public ImageDescriptor getImageDescriptor() {
	return WebSpherePluginGraphicResources.getImageDescriptor("config");
}

/**
 * Gets the installed resource provider reference for the specified driver.
 */
public ResourceProviderRef getInstalledResourceProvider(JDBCDriver jdbcDriver) {
	return WASConfigurationModifier.getInstalledResourceProvider(domain, jdbcDriver);
}


public boolean getIsEnabledAdminClient() {
	boolean isAdminClient = false;
	// The admin client counts as enabled when the application with this display name is installed;
	// no other setting is checked.
	if (WASConfigurationModifier.getInstalledApp(domain, "Server Administration Application") != null) {
		isAdminClient = true;
	}
	return isAdminClient;
}

/**
 * Returns whether cookies are enabled.
 * @return Returns whether cookies are enabled.
 */
public Boolean getIsEnabledCookies() {
	return WASConfigurationModifier.getIsCookiesEnabled(getDomain());
}

/**
 * Returns whether security is enabled.
 * @return Returns whether security is enabled.
 */
public Boolean getIsEnabledSecurity() {
	return WASConfigurationModifier.getIsSecurityEnabled(getDomain());
}

/**
 * Returns whether the server listener custom service is enabled.
 */
public boolean getIsEnabledServerListener() {
	String interfaceStr = "com.ibm.etools.websphere.tools.internal.listener.WASServerListener";
	return WASConfigurationModifier.getIsEnabledCustomService(domain, interfaceStr);
}

/**
 * Returns whether session management is enabled.
 * @return Returns whether session management is enabled.
 */
public Boolean getIsEnabledSessionManagement() {
	return WASConfigurationModifier.getIsSessionManagementEnabled(getDomain());
}

/**
 * Returns whether test client is enabled.
 * @return Returns whether test client is enabled.
 */
public boolean getIsEnabledTestClient() {
	boolean enabled = false;
	// The test client counts as enabled when an installed application of this name exists.
	if (WASConfigurationModifier.getInstalledApp(domain, "IBMUTC") != null) {
		enabled = true;
	}
	return enabled;
}

/**
 * Returns whether trace service is enabled.
 * @return Returns whether trace service is enabled.
 */
public Boolean getIsEnabledTraceService() {
	return WASConfigurationModifier.getIsTraceServiceEnabled(getDomain());
}

/**
 * Returns whether URL rewrite is enabled.
 * @return Returns whether URL rewrite is enabled.
 */
public Boolean getIsEnabledUrlRewrite() {
	return WASConfigurationModifier.getIsUrlRewriteEnabled(getDomain());
}

/**
 * Gets the JDBC driver with the given index under the current configuration.
 * Returns the jdbc driver.
 */
public JDBCDriver getJDBCDriver(int index) {
	return WASConfigurationModifier.getJDBCDriver(domain, index);
}

/**
 * Returns the LocationServiceDaemon port number found in the configuration.
 */
public Integer getLocationServiceDaemonPort() {
	return WASConfigurationModifier.getLocationServiceDaemonPort(domain);
}

/**
 * Gets the mail provider of the server configuration.
 * @return Returns the mail provider of the server configuration.
 */
public MailProvider getMailProvider() {
	return mailProvider;
}

/**
 * Returns the MimeEntry at the given index.
 */
public MimeEntry getMimeEntry(int mimeEntryIndex) {
	return WASConfigurationModifier.getMimeEntry(getDomain(), mimeEntryIndex);
}

public Integer getModuleVisibility() {
	return WASConfigurationModifier.getModuleVisibility(getDomain());
}

/**
 * Answers the name for this configuration
 * @returns The configuration name.
 */
public String getName() {
	// This fallback name is used only when no domain is loaded.
	String name = "Empty WebSphere configuration"; //$NON-NLS-1$
	if (domain != null)
		name = ((DomainGen)domain).getName();
	return name;
}

/**
 * Returns the JNDI portNum found in the naming service.
 */
public Integer getNamingServicePort() {
	return WASConfigurationModifier.getNamingServicePort(domain);
}

/**
 * Returns the object level trace port found in the configuration.
 */
public Integer getObjectLevelTracePort() {
	return WASConfigurationModifier.getObjectLevelTracePort(domain);
}

/**
 * Returns the ORB bootstrap port found in the configuration.
 */
public Integer getOrbBootstrapPort() {
	return WASConfigurationModifier.getOrbBootstrapPort(domain);
}

/**
 * Returns the current portNum for the ServerConfiguration
 */
public Integer getPortNum() {
	return WASConfigurationModifier.getPortNum(getDomain());
}

/**
 * Returns the currently referenced projects.  Note that these may
 * not be currently open in the workbench.
 */
public String[] getProjectRefs() {
	Vector projectRefs = new Vector();
	// With no domain the list stays empty, and the returned array is built from whatever remains
	// after filtering.
	if (domain != null) {
		projectRefs = WASConfigurationModifier.getInstalledAppEarNames(domain);
	}
	// Filter out the Server Administration App and the IBMUTC apps.
	projectRefs.remove("IBMUTC.ear");
	projectRefs.remove("admin.ear");
	
	return FileUtil.makeStringArrayFromVector(projectRefs, false, false);
}

/**
 * Returns the currently referenced projects.  Note that these may
 * not be currently open in the workbench.
 */
public IProject[] getProjects() {
	Vector vec = new Vector();
	IProject projs[];	

	String[] projectNames = getProjectRefs();
	// A null array ends the method here; project references that cannot be resolved are skipped,
	// so the result can be shorter than getProjectRefs().
	if (projectNames == null)
		return null;

	IProject currProj = null;
	for (int i=0; i<projectNames.length; i++) {
		String refStr = projectNames[i];
		currProj = Reference.getProjectByRef(refStr);
		if (currProj != null)
			vec.addElement(currProj);
	}

	projs = new IProject[vec.size()];
	vec.toArray(projs);
	return projs;
}

/**
 * Returns the context root URL for a given project
 * @param project an IProject
 *
 */
public String getProjectURL(IProject project) {
	String path = null;
	if (project != null) {
		String[] projNames = getProjectRefs();
		// The runtime is taken as EJB first, then web; the project must have one of them.
		AbstractJavaMOFNatureRuntime javaProjRuntime = EJBNatureRuntime.getRuntime(project);
		if (javaProjRuntime == null)
			javaProjRuntime = WebNatureRuntime.getRuntime(project);
		EARNatureRuntime[] parentEARProjects = ((J2EENature)javaProjRuntime).getReferencingEARProjects();
		if ((projNames != null) && (parentEARProjects != null)) {
			boolean found = false;
			String projName = null;
			EARNatureRuntime parentEARProj = null;
			// Both loops stop at the first configured project name that matches a referencing EAR.
			for (int i=0; (!found) && (i<projNames.length); i++) {
				projName = projNames[i];
				for (int j=0; (!found) && (j<parentEARProjects.length); j++) {
					EARNatureRuntime curr = parentEARProjects[j];
					if (projName.equals((((AbstractJavaMOFNatureRuntime)curr).getProject()).getName())) {
						found = true;
						parentEARProj = curr;
					}
				}
			}
			if (parentEARProj != null) {
				path = J2EEProjectsUtil.getWebContextRoot(parentEARProj, project);
			}
		}
	}
	// An empty string is returned rather than null when no context root is found.
	if (path == null) {
		path = "";
	}
	return path;
}

/**
 * Returns a resource property.
 * @param resPropertyIndex
 * @param ds
 */
public J2EEResourceProperty getResourceProperty(int resPropertyIndex, DataSource ds) {
	return WASConfigurationModifier.getResourceProperty(ds, resPropertyIndex);
}

/**
 * Gets the current security of the server configuration.
 * @return Returns current security of the server configuration.
 */
public Security getSecurity() {
	return security;
}

/**
 * Returns security server ID property.
 * @return Returns security server ID property.
 */
public String getSecurityServerId() {
	return WASConfigurationModifier.getSecurityServerId(domain);
}

/**
 * Returns security server password property.
 * @return Returns security server password property.
 */
public String getSecurityServerPasswd() {
	return WASConfigurationModifier.getSecurityServerPasswd(domain);
}

/**
 * Returns the Trace service portNum found in the Trace service.
 */
public Integer getTraceServicePort() {
	return WASConfigurationModifier.getTraceServicePort(domain);
}

/**
 * Returns the Trace spec found in the Trace service.
 */
public String getTraceSpecification() {
	return WASConfigurationModifier.getTraceSpecification(domain);
}

/**
 * Gets the URLProvider of the ServerConfiguration.
 * @return The URLProvider of the ServerConfiguration.
 */
public URLProvider getURLProvider() {
	return urlProvider;
}

/**
 * Answer the wizard responsible for adding this configuration.
 * @returns the IWizard for adding this definition to a project.
 */
public IWizard getWizard(IWizard nextWizard) {
	return new ServerConfigurationWizard(this, nextWizard);
}

/**
 * Initializes MOF factories.
 */
public static void initializeMOFFactories() {
	// Factory setup is repeated before every load and save; each call only gets the active
	// factory.
	ConfigInit.init();
	ApplicationserverFactoryImpl.getActiveFactory();
	ServerFactoryImpl.getActiveFactory();
	SecurityFactoryImpl.getActiveFactory();
	ResourcesFactoryImpl.getActiveFactory();
	AppcfgFactoryImpl.getActiveFactory();
}

/**
 * Two nulls or the same object are equal; a null against a non-null value is never equal.
 */
private boolean isBooleanEqual(Boolean b1, Boolean b2) {
	boolean result = false;
	if (b1 == b2) {
		result = true;
	} else if (b1 != null) {
		result = b1.equals(b2);
	}
		return result;
}

/**
 * Loads a saved server configuration from a directory with server configuration file.
 * @return Return a new configuration, or null if it cannot be loaded.
 */
public static ServerConfiguration load(String dir, String fileName, IProgressMonitor monitor) {

	if (Logger.isLog()) { Logger.println(1, ServerConfiguration.class, "load()", "Loading the server configuration: " + fileName);}

	// A null directory or file name is logged and gives null without touching the progress
	// monitor.
	if ((dir == null) || (fileName == null)) {
		Logger.println(0, ServerConfiguration.class, "load()", "Cannot load the server configuration: dir=" + dir + ", configFileName=" + fileName);
		return null;
	}
	try {
		IProgressMonitor progressMonitor = ProgressUtil.getMonitorFor(monitor);
		// The work adds up to 100 units: 10 for setup, 60 for factory setup and 30 for loading.
		progressMonitor.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"), 100); //$NON-NLS-1$  //$NON-NLS-2$
		// A separator is appended so that dir + fileName forms a valid path, for example "C:\cfg"
		// + "server-cfg.xml" becomes "C:\cfg\server-cfg.xml".
		if (!dir.endsWith(File.separator)) {
			dir = dir + File.separator;
		}		
		progressMonitor.worked(10);
		// A cancel at any checkpoint returns null, the same result as a failure.
		if (progressMonitor.isCanceled())
			return null;
		// The model factories must be registered before the file is parsed, or the XMI elements
		// cannot be turned into model objects.
		initializeMOFFactories();
		progressMonitor.worked(60);
		if (progressMonitor.isCanceled())
			return null;
		ServerConfiguration serverConfig = new ServerConfiguration();
		Context context = new ContextImpl();
		URIConverter uriConverter = new URIConverterImpl();
		uriConverter.setInputFilepath(dir);
		uriConverter.setOutputFilepath(dir);
		context.setURIConverter(uriConverter);
		context.setResourceSet(new ResourceSetImpl());
		String serverConfigPath = "file:" + dir + fileName;
		XMIResource resource = (XMIResource)(context.getResourceSet().load(serverConfigPath));
		List list = (List)resource.getExtent();
		// The first root object of the file is taken as the domain; an empty file throws and gives
		// null.
		serverConfig.domain = (Domain)list.iterator().next();
		progressMonitor.worked(30);
		if (progressMonitor.isCanceled())
			return null;
		progressMonitor.done();
		if (Logger.isLog()) {Logger.println(1, ServerConfiguration.class, "load()", "The server configuration is loaded successfully: "+ serverConfig, null);}
		return serverConfig;
	} catch (Exception ex) {
		Logger.println(0, ServerConfiguration.class, "load()", "Cannot load the server configuration: dir=" + dir + ", configFileName=" + fileName,ex);
		return null;

	}
}

/**
 * Loads a saved server configuration from the directory at the given URL.
 * @param projectURL The URL of the directory containing the server configuration.
 * @return Return a new configuration.
 */
public static ServerConfiguration load(URL projectURL, IProgressMonitor monitor) {
	return load(FileUtil.getLocalPathFromURL(projectURL), SERVER_CONFIG_FILE, monitor);
}

/**
 * Empty main method.
 */
public static void main(String[] args) {
}

/**
 * Saves the current application extension file content
 */
void publishAppExtFile(String dirPath) {
	// Nothing is written when no modifier has been set.
	if (appExtModifier != null) {
		File outputDir = new File(dirPath);
		appExtModifier.save(outputDir);
	}
}

/**
 * Saves the current application.xml file content
 */
void publishAppXmlFile(String dirPath) {
	if (appXmlModifier != null) {
		// application.xml is written straight into the given directory.
		appXmlModifier.write(dirPath + File.separator + APP_XML_FILE);
	}
}

/**
 * Reloads the server configuration.
 * @param newfile The resource of the new configuration.
 */
public void reload(IResource newfile, IProgressMonitor monitor) throws ServerException {
	if (newfile == null)
		return;
	
	IPath newFileLoc = newfile.getFullPath();
	try {
		IProgressMonitor progressMonitor = ProgressUtil.getMonitorFor(monitor);
		progressMonitor.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"), 100); //$NON-NLS-1$  //$NON-NLS-2$
		
		progressMonitor.worked(10);
		if (progressMonitor.isCanceled())
			throw new ServerException(new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null));
		initializeMOFFactories();
		progressMonitor.worked(60);
		if (progressMonitor.isCanceled())
			throw new ServerException(new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null));
		
		Context context = new ContextImpl();
		URIConverter uriConverter = new URIConverterImpl();
		// The converter is given the workspace path of the folder, and the configuration file is
		// loaded from that folder.
		uriConverter.setInputFilepath(newFileLoc.toString());
		uriConverter.setOutputFilepath(newFileLoc.toString());
		context.setURIConverter(uriConverter);
		context.setResourceSet(new ResourceSetImpl());
		IPath serverConfigPath = newFileLoc.append(SERVER_CONFIG_FILE);
		XMIResource resource = (XMIResource)(context.getResourceSet().load(serverConfigPath.toString()));
		List list = (List)resource.getExtent();
		// The domain field is replaced only after the file has loaded, so a failed reload leaves
		// the old domain.
		domain = (Domain)list.iterator().next();
		progressMonitor.worked(30);
		if (progressMonitor.isCanceled())
			throw new ServerException(new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null));
		progressMonitor.done();		
		
		return;
	}
	catch (Exception ex) {
		// Any failure, including the cancel exceptions above, is wrapped in one ERROR
		// ServerException, so a cancel reaches the caller as a load error.
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0,
											 WebSpherePlugin.getResourceStr("E-CouldNotLoadConfiguration"), ex));
	}
}

/**
 * Removes all Web/EJB Module references from the Domain
 */
protected void removeAllModules() {
	if (domain == null)
		return;
	
	List nodes = ((DomainGen)domain).getNodes();
	// The first node and its first application server are assumed to exist; an empty list throws.
	Node node = (Node)nodes.get(0);
	((NodeGen)node).getInstalledApps().clear();
	List servers = ((NodeGen)node).getServers();
	ApplicationServerGen appServer = (ApplicationServer)servers.get(0);
	WebContainerGen webContainer = (WebContainerGen)appServer.getWebContainer();
	((WebContainerGen)webContainer).getInstalledWebModules().clear();
	EJBContainerGen ejbContainer = (EJBContainerGen)appServer.getEjbContainer();
	((EJBContainerGen)ejbContainer).getInstalledEJBModules().clear();
}

/**
 * Removes a database, including all resource providers and refs.
 * @param index The index of the driver.
 */
public void removeDatabase(int index) {
	WASConfigurationModifier.removeDatabase(domain, index);
	firePropertyChangeEvent(REMOVE_DATABASE_PROPERTY, null, new Integer(index));
}

/**
 * Removes a data source.
 * 
 * @param index The index of the data source to remove.
 * @param jdbcProvider The resource provider for the data source.
 * @return Whether the removed data source was the default data source.
 */
public boolean removeDataSource(int index, JDBCDriver jdbcProvider) {
	boolean removedDefault = false;
	// The data source is looked up before removal so it can be compared by identity with the EJB
	// container's default data source.
	DataSource dsToRemove = WASConfigurationModifier.getDataSource(jdbcProvider, index);
	if (dsToRemove != null) {
		// Check the default data source.
		EJBContainerGen ejbContainer = WASConfigurationModifier.getEJBContainer(domain);
		if (ejbContainer != null) {
			DataSource defaultDS = ejbContainer.getDefaultDatasource();
			// When the removed data source is the default one, the default is cleared first so the
			// container never points at a removed data source.
			if (defaultDS != null && defaultDS == dsToRemove) {
				removedDefault = true;
				// Remove the default data source from the configuration.
				ejbContainer.setDefaultDatasource(null);
			}
		}
	}

	// Removal and the event happen even when no data source exists at the index.
	WASConfigurationModifier.removeDataSource(jdbcProvider, index);
	firePropertyChangeEvent(REMOVE_DATA_SOURCE_PROPERTY, null, new Integer(index));

	// True tells the caller that the configuration has no default data source anymore.
	return removedDefault;
}

/**
 * Removes the specified J2EE EAR from the configuration.
 * All the J2EE modules in EAR module will be removed from the
 * configuration.
 *
 * @param earName The J2EE EAR to remove.
 */
protected void removeEarModule(String earName) {
	if (domain == null)
		return;

	// Remove the ear module.
	domain = WASConfigurationModifier.removeEarModule(domain, earName);
}

/**
 * Removes a host alias.
 * @param index The index of the host alias to remove.
 */
public void removeHostAlias(int index) {
	WASConfigurationModifier.removeHostAliasPortNum(domain, DEFAULT_HOST_NAME, index);
	firePropertyChangeEvent(REMOVE_HOST_ALIAS_PROPERTY, null, new Integer(index));
}

/**
 * Removes a HTTP transport.
 * @param index The index of the HTTP transport to remove.
 */
public void removeHttpTransport(int index) {
	WASConfigurationModifier.removeHttpTransport(domain, index);
	firePropertyChangeEvent(REMOVE_HTTP_TRANSPORT_PROPERTY, null, new Integer(index));
}

/**
 * Removes a MimeEntry.
 * @param index The index of the MimeEntry to remove.
 */
public void removeMimeEntry(int index) {
	WASConfigurationModifier.removeMimeEntry(getDomain(), index);
	firePropertyChangeEvent(REMOVE_MIME_TYPE_PROPERTY, null, new Integer(index));
}

/**
 * Removes the EAR module reference, with all its J2EE modules,
 * from the configuration.
 * 
 * @param projectRef the name of the EAR module.
 *
 */
public void removeProjectRef(String projectRef) {
	// Remove the EAR and all its J2EE modules.
	if (projectRef == null)
		return;
	removeEarModule(projectRef);
}

/**
 * Remove a property-change listener from the listener list.
 * @param listener A property-change listener.
 */
public void removePropertyChangeListener(PropertyChangeListener listener) {
	if (propertyListeners != null) {
		// Only the first matching entry is removed, so a listener added twice stays registered
		// once.
		propertyListeners.remove(listener);
	}
}

/**
 * Removes a resource property.
 * @param index The index of the resource property to remove.
 * @param ds The data source to remove the resource property from.
 */
public void removeResourceProperty(int index, DataSource ds) {
	WASConfigurationModifier.removeResourceProperty(ds, index);
	firePropertyChangeEvent(REMOVE_RESOURCE_PROPERTY_PROPERTY, null, new Integer(index));
}

	/**
	 * Remove an instance of IServerConfigurationListener from this configuration.
	 * @param listener A listener which will no longer be notified.
	 */
	public void removeServerConfigurationListener(IServerConfigurationListener listener) {
	}

/**
 * Saves a server configuration to a directory with the configuration file.
 */
public void save(File location, String projName, IProgressMonitor monitor) throws ServerException {
	if (Logger.isLog()) Logger.println(1, this, "save()", "Saving a server configuration: dir=" + location + ", name=" + projName, null);
	String filePath = null;
	try {
		// The project name is appended as a subfolder; an empty name saves straight into the given
		// directory.
		location = new File(location.getAbsolutePath() + File.separator +
					 projName);
		// The factories are registered before saving so the XMI factory and model types are
		// available.
		initializeMOFFactories();
		if (!location.exists()) {
			location.mkdirs();
		}
		filePath = location.getAbsolutePath();
		if (!filePath.endsWith(File.separator)) {
			filePath = filePath + File.separator;
		}
		String resourceName = "file:" + filePath + SERVER_CONFIG_FILE;
		ResourceFactory factory =
			(XMIFactory)ResourceFactoryRegister.getFactory(resourceName);
		ExtentImpl extent = new ExtentImpl();
		XMIResource emfResource = (XMIResource)factory.makeResource(
			resourceName, extent);
		// The domain is written as an XMI 2.0 document named server-cfg.xml in that folder.
		emfResource.setXMIVersion("2.0");
		((List)extent).add(domain);
		XMISaveOptions options = new XMISaveOptions();
		options.setOption(4);
		((Resource)emfResource).save(options);
					
	} catch (Throwable ex) {
		Logger.println(0,this, "save()", "Cannot save the server configuration to " + filePath + SERVER_CONFIG_FILE, ex);
		// The message falls back from the localized message to the plain message and then to
		// toString(), so the status is never built with a null message.
		String message = ex.getLocalizedMessage();
		if (message == null) {
			message = ex.getMessage();
			if (message == null)
				message = ex.toString();
		}
		IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0, 
							   WebSpherePlugin.getResourceStr("E-CouldNotSaveConfiguration",message), ex);
		throw new ServerException(s);
	}
	if (Logger.isLog()) {Logger.println(1, this, "save()", "The server configuration is saved successfully.");}
}

/**
 * Saves a server configuration to a folder of the given project.
 */
public void save(IProject project, IPath dirFullPath, IProgressMonitor monitor) throws ServerException {
	if (Logger.isLog()) Logger.println(1, this, "save()", "Saving a server configuration: project=" + project + ", path=" + dirFullPath, null);
	// A null project or path returns without saving and without an error.
	if ((project == null) || (dirFullPath == null))
		return;
	String filePath = null;
	try {
		IFolder folder = ((IContainer)project).getFolder(dirFullPath);
		initializeMOFFactories();
		if (!folder.exists()) {
			// Missing folders are created with force set and local history kept.
			folder.create(true, true, monitor);
		}
		String resourceName = folder.getFullPath().append(SERVER_CONFIG_FILE).toString();
		ResourceFactory factory =
			(XMIFactory)ResourceFactoryRegister.getFactory(resourceName);
		ExtentImpl extent = new ExtentImpl();
		XMIResource emfResource = (XMIResource)factory.makeResource(
			resourceName, extent);
		emfResource.setXMIVersion("2.0");
		((List)extent).add(domain);
		XMISaveOptions options = new XMISaveOptions();
		options.setOption(4);
		((Resource)emfResource).save(options);					
	} catch (Throwable ex) {
		// filePath is never set in this method, so the logged path starts with "null".
		Logger.println(0,this, "save()", "Cannot save the server configuration to " + filePath + SERVER_CONFIG_FILE, ex);
		String message = ex.getLocalizedMessage();
		if (message == null) {
			message = ex.getMessage();
			if (message == null)
				message = ex.toString();
		}
		IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0, 
							   WebSpherePlugin.getResourceStr("E-CouldNotSaveConfiguration", message), ex);
		throw new ServerException(s);
	}
	if (Logger.isLog()) {Logger.println(1, this, "save()", "The server configuration is saved successfully.");}
}

	public void savePluginCfg(String filePath, File location, IProgressMonitor monitor) {
		if (Logger.isLog()) {Logger.println(1, this, "save()", "Saving a plugin configuration: dir=" + location, null);}
		// A null path or location returns without writing anything.
		if ((filePath == null) || (location == null))
			return;
			
		String configFilePath = null;
		try {
			if (!location.exists()) {
				location.mkdirs();
			}
			configFilePath = location.getAbsolutePath();
			if (!configFilePath.endsWith(File.separator)) {
				configFilePath = configFilePath + File.separator;
			}
			if (!filePath.endsWith(File.separator)) {
				filePath = filePath + File.separator;
			}
			// The plugin file is built from server-cfg.xml in filePath, using the application
			// server and node names from the domain.
			String pluginCfgFileStr = filePath + SERVER_CONFIG_FILE;
			ServerGen appServer = WASConfigurationModifier.getAppServer(domain);
			NodeGen node = WASConfigurationModifier.getNode(domain);
			// The plugin configuration needs both an application server and a node; without them
			// only a warning is logged.
			if ((appServer != null) && (node != null)) {
				SEPluginCfgModifier modifier = new SEPluginCfgModifier(pluginCfgFileStr, configFilePath,
					appServer.getName(), node.getName());
				modifier.execute();
			} else {
				Logger.println(2, this, "save()","Cannot save the plugin-cfg.xml file that has no node or application server.");
			}
				
		} catch (Throwable ex) {
			Logger.println(2, this, "save()","Cannot save the plugin-cfg.xml file: " + configFilePath, ex);
		}
		if (Logger.isLog()) {Logger.println(1, this, "save()", "The server plugin configuration is saved successfully.");}
	}

	/**
	 * Saves the current server configuration to a directory in
	 * the file system (not a workbench project directory).
	 * @param path The directory in the file system.
	 * @throws ServerException if the save fails.
	 */
	void saveToDirectory(String path) throws ServerException {
		File location = new File(path);
		// The empty project name keeps the save in the given directory itself.
		save(location, "", null);
	}

	/**
	 * Saves the current server configuration to a temporary location 
	 * on the file system.
	 * @throws ServerException if the save fails.
	 */
	void saveToTempLocation() throws ServerException {
		Plugin wb = (Plugin) WebSpherePlugin.getInstance();
		// The temporary copy goes to a "temp" folder in this plugin's state location and replaces
		// any earlier copy there.
		IPath tempLocation = wb.getStateLocation().append("temp"); //$NON-NLS-1$
		File location = tempLocation.toFile();
		save(location, "", null);
	}

	/**
	 * Sets the admin host port number .
	 * @param port The port number.
	 */
	public void setAdminHostPort(Integer port) {
		Integer oldPort = getAdminHostPort();
		// The pattern "both null, or old equals new" is used by all port and string setters to
		// skip events for unchanged values.
		if( (oldPort == null) && (port == null) ||
		    (oldPort != null) && (oldPort.equals(port)) )
			return;
		// The port event is fired first, and the admin HTTP transport is then re-announced as an
		// edit, because setting the admin host port also rewrites that transport's port in the
		// domain.
		firePropertyChangeEvent(SET_ADMIN_HOST_PORT_PROPERTY, oldPort, port);
		WASConfigurationModifier.setAdminHostPort(domain, port);
		int transportIndex = WASConfigurationModifier.getHttpTransportIndex(domain, "IBM_Admin_Http_Transport");
		// Only an index above zero is treated as a found admin transport; a transport at index 0
		// is never re-announced or removed here.
		if (transportIndex > 0) {
			HTTPTransport httpTransport = WASConfigurationModifier.getHttpTransport(domain, transportIndex);
			if (httpTransport != null) {
				HttpTransportInfo info = new HttpTransportInfo(httpTransport);
				firePropertyChangeEvent(EDIT_HTTP_TRANSPORT_PROPERTY, new Integer(transportIndex), info);
			}
		}
	}

	/**
	 * Sets the ApplicationExtModifier in the ServerConfiguration
	 */
	public void setAppExtModifier(ApplicationExtModifier newModifier) {
		appExtModifier = newModifier;
	}

	/**
	 * Sets the app xml modifier
	 */
	public void setAppXmlModifier(ApplicationXmlModifier newModifier) {
		appXmlModifier = newModifier;
	}

	/**
	 * Sets the default data source.
	 * @param dataSource The default data source.
	 */
	public void setDefaultDataSource(DataSource dataSource, int addIndex) {
		DataSource oldDataSource = getDefaultDataSource();
		// Nothing happens when the old and new data sources are both null or equal, so no event is
		// fired for an unchanged value.
		if( (oldDataSource == null) && (dataSource == null) ||
		    (oldDataSource != null) && (oldDataSource.equals(dataSource)) )
			return;
		// This event reports the old data source as oldValue and the list index as newValue, not
		// the new data source.
		firePropertyChangeEvent(SET_DEFAULT_DATASOURCE_PROPERTY, oldDataSource, new Integer(addIndex));
		WASConfigurationModifier.setDefaultDataSource(domain, dataSource);		
	}
/**
 * Sets the Domain for this configuration
 * @param domain The domain.
 */
public void setDomain(Domain domain) {
	this.domain = domain;
}

	/**
	 * Enables/Disables admin client.
	 * @param isEnabled Enables if this is true; disables otherwise.
	 */
	public void setIsEnabledAdminClient(boolean isEnabled) {
		boolean oldIsEnabled = getIsEnabledAdminClient();
		Integer oldPort = getAdminHostPort();
		
		if( oldIsEnabled == isEnabled)
			return;
		// The flag event is fired before any change, and the added or removed HTTP transport and
		// the admin port change then get their own events, so listeners can refresh each table on
		// its own.
		firePropertyChangeEvent(SET_IS_ADMIN_CLIENT_PROPERTY, new Boolean(oldIsEnabled), new Boolean(isEnabled));
		if (isEnabled) {
			if (WASConfigurationModifier.getInstalledApp(domain, "Server Administration Application") == null) {
				String moduleRef = "${PRODUCT_INSTALL_ROOT}/installedApps/admin.ear";
				String moduleURIStr = "admin.war";
				String applicationName = "Server Administration Application";
				WASConfigurationModifier.addWebModule(domain, applicationName, moduleRef, moduleURIStr );
			}
			WASConfigurationModifier.addVirtualHost(domain, "admin_host");
			// Enabling always adds the admin virtual host, a wildcard host alias and an admin HTTP
			// transport on port 9090 (DEFAULT_ADMIN_CLIENT_PORT), even when the admin web module
			// was already installed.
			WASConfigurationModifier.addHostAliasPortNum(domain, "admin_host", "*", String.valueOf(DEFAULT_ADMIN_CLIENT_PORT));
			int index = WASConfigurationModifier.addHttpTransport(domain, "IBM_Admin_Http_Transport", "*", DEFAULT_ADMIN_CLIENT_PORT, false, new Boolean(false));
			firePropertyChangeEvent(ADD_HTTP_TRANSPORT_PROPERTY, new Integer(index), new HttpTransportInfo("IBM_Admin_Http_Transport", "*", new Integer(DEFAULT_ADMIN_CLIENT_PORT), false, false));

			// The old admin port is read before any change, so this event reports the old port and
			// 9090 as the new one.
			firePropertyChangeEvent(SET_ADMIN_HOST_PORT_PROPERTY, oldPort, new Integer(DEFAULT_ADMIN_CLIENT_PORT));
		} else {
			// Disabling removes the EAR by its EAR file name, while enabling and the getter look
			// the application up by its display name.
			removeEarModule("admin.ear");
			WASConfigurationModifier.removeVirtualHost(domain, "admin_host");
			int transportIndex = WASConfigurationModifier.getHttpTransportIndex(domain, "IBM_Admin_Http_Transport");
			if (transportIndex > 0) {
				WASConfigurationModifier.removeHttpTransport(domain, transportIndex);
				firePropertyChangeEvent(REMOVE_HTTP_TRANSPORT_PROPERTY, null, new Integer(transportIndex));
			}
			// A null new value tells listeners that the admin host port no longer exists.
			firePropertyChangeEvent(SET_ADMIN_HOST_PORT_PROPERTY, oldPort, null);
		}
	}

	/**
	 * Sets cookies enabled.
	 * @param isEnabled if true, cookies enabled. disabled otherwise.
	 */
	public void setIsEnabledCookies(Boolean isEnabled) {
		Boolean oldIsEnabled = getIsEnabledCookies();
		// isBooleanEqual treats two nulls as equal and null against a value as different, so
		// setting null over null fires nothing.
		if (isBooleanEqual(oldIsEnabled, isEnabled)) {
			return;
		}
		firePropertyChangeEvent(SET_IS_COOKIES_PROPERTY, oldIsEnabled, isEnabled);
		WASConfigurationModifier.setIsCookiesEnabled(getDomain(), isEnabled);
	}

	/**
	 * Sets the security enabled.
	 * @param isEnabled if true, security enabled. disabled otherwise.
	 */
	public void setIsEnabledSecurity(Boolean isEnabled) {
		Boolean oldIsEnabled = getIsEnabledSecurity();
		// This check compares Boolean references, not values.
		if (oldIsEnabled == isEnabled) {
			return;
		}
		firePropertyChangeEvent(SET_IS_SECURITY_PROPERTY, oldIsEnabled, isEnabled);
		WASConfigurationModifier.setIsSecurityEnabled(getDomain(), isEnabled);
	}

	/**
	 * Sets session management enabled.
	 * @param isEnabled if true, session management enabled. disables otherwise.
	 */
	public void setIsEnabledSessionManagement(Boolean isEnabled) {
		Boolean oldIsEnabled = getIsEnabledSessionManagement();
		if (isBooleanEqual(oldIsEnabled, isEnabled)) {
			return;
		}
		firePropertyChangeEvent(SET_IS_SESSION_MANAGEMENT_PROPERTY, oldIsEnabled, isEnabled);
		WASConfigurationModifier.setIsSessionManagementEnabled(getDomain(), isEnabled);
	}

	/**
	 * Enables/Disables test client.
	 * @param isEnabled Enables if this is true; disables otherwise.
	 */
	public void setIsEnabledTestClient(boolean isEnabled) {
		boolean oldIsEnabled = getIsEnabledTestClient();
		if( oldIsEnabled == isEnabled)
			return;
		firePropertyChangeEvent(IS_ENABLE_TEST_CLIENT_PROPERTY, new Boolean(oldIsEnabled), new Boolean(isEnabled));
		if (isEnabled) {
			// The test client web module is added only when it is not installed already, so
			// enabling never installs it twice.
			if (WASConfigurationModifier.getInstalledApp(domain, "IBMUTC") == null) {
				String moduleRef = "${PREDEFINED_EAR_ROOT}/IBMUTC/IBMUTC.ear";
				String moduleURIStr = "UTC.war";
				String applicationName = "IBMUTC";
				WASConfigurationModifier.addWebModule(domain, applicationName, moduleRef, moduleURIStr );
			}
		} else {
			// Disabling removes the whole test client EAR by its file name.
			removeEarModule("IBMUTC.ear");
		}
	}

	/**
	 * Enables/Disables trace service.
	 * @param isEnabled Enables if this is true; disables otherwise.
	 */
	public void setIsEnabledTraceService(Boolean isEnabled) {
		Boolean oldIsEnabled = getIsEnabledTraceService();
		if (oldIsEnabled == isEnabled) {
			return;
		}
		firePropertyChangeEvent(SET_IS_TRACE_SERVICE_PROPERTY, oldIsEnabled, isEnabled);
		WASConfigurationModifier.setIsTraceServiceEnabled(getDomain(), isEnabled);
	}

	/**
	 * Sets URL Rewrite enabled.
	 * @param isEnabled if true, URL rewrite enabled. disabled otherwise.
	 */
	public void setIsEnabledUrlRewrite(Boolean isEnabled) {
		Boolean oldIsEnabled = getIsEnabledUrlRewrite();
		if (isBooleanEqual(oldIsEnabled, isEnabled)) {
			return;
		}
		firePropertyChangeEvent(SET_IS_URL_REWRITE_PROPERTY, oldIsEnabled, isEnabled);
		WASConfigurationModifier.setIsUrlRewriteEnabled(getDomain(), isEnabled);
	}

	/**
	 * Sets the LocationServiceDaemon port number .
	 * @param port The port number.
	 */
	public void setLocationServiceDaemonPort(Integer port) {
		Integer oldPort = getLocationServiceDaemonPort();
		if( (oldPort == null) && (port == null) ||
		    (oldPort != null) && (oldPort.equals(port)) )
			return;
		firePropertyChangeEvent(SET_LSD_PORT_PROPERTY, oldPort, port);
		WASConfigurationModifier.setLocationServiceDaemonPort(domain, port);
	}

	/**
	 * Sets the mail provider of the server configuration.
	 * @param mailProvider the mail provider of the server configuration.
	 */
	public void setMailProvider(MailProvider mailProvider) {
		this.mailProvider = mailProvider;
	}

	/**
	 * Sets the visibility for the module.
	 * @param visibility The module visibility.
	 */
	public void setModuleVisibility(Integer visibility) {
		Integer oldVisibility = getModuleVisibility();
		if( (oldVisibility == null) && (visibility == null) ||
		    (oldVisibility != null) && (oldVisibility.equals(visibility)) )
			return;
		firePropertyChangeEvent(SET_MODULE_VISIBILITY_PROPERTY, oldVisibility, visibility);
		WASConfigurationModifier.setModuleVisiblity(domain, visibility);
	}

	/**
	 * Sets the name for the configuration
	 * @param name The name of the configuration.
	 */
	public void setName(String name) {
		// The name is read straight from the domain, so this setter needs a loaded domain.
		String oldName = ((DomainGen)domain).getName();
		if( (oldName == null) && (name == null) ||
		    (oldName != null) && (oldName.equals(name)) )
			return;
		firePropertyChangeEvent(NAME_PROPERTY, oldName, name);
		((DomainGen)domain).setName(name);
	}

	/**
	 * Sets the JNDI port number .
	 * @param port The port number.
	 */
	public void setNamingServicePort(Integer port) {
		Integer oldPort = getNamingServicePort();
		if( (oldPort == null) && (port == null) ||
		    (oldPort != null) && (oldPort.equals(port)) )
			return;
		firePropertyChangeEvent(SET_NAMING_SERVICE_PORT_PROPERTY, oldPort, port);
		WASConfigurationModifier.setNamingServicePort(domain, port);
	}

	/**
	 * Sets the OLT port number .
	 * @param port The port number.
	 */
	public void setObjectLevelTracePort(Integer port) {
		Integer oldPort = getObjectLevelTracePort();
		if( (oldPort == null) && (port == null) ||
		    (oldPort != null) && (oldPort.equals(port)) )
			return;
		firePropertyChangeEvent(SET_OLT_PORT_PROPERTY, oldPort, port);
		WASConfigurationModifier.setObjectLevelTracePort(domain, port);
	}

	/**
	 * Sets the ORB bootstrap port number .
	 * @param port The port number.
	 */
	public void setOrbBootstrapPort(Integer port) {
		Integer oldPort = getOrbBootstrapPort();
		if( (oldPort == null) && (port == null) ||
		    (oldPort != null) && (oldPort.equals(port)) )
			return;
		firePropertyChangeEvent(SET_ORB_BOOTSTRAP_PORT_PROPERTY, oldPort, port);
		WASConfigurationModifier.setOrbBootstrapPort(domain, port);
	}

	/**
	 * Sets the current security of the current configuration.
	 * @param security The current security.
	 */
	public void setSecurity(Security security) {
		this.security = security;
	}

	/**
	 * Sets security server ID property.
	 * @param id The Id of security server.
	 */
	public void setSecurityServerId(String id) {
		String oldId = getSecurityServerId();
		if( (oldId == null) && (id == null) || (oldId != null) && (oldId.equals(id)) )
			return;
		firePropertyChangeEvent(SET_SECURITY_SERVER_ID_PROPERTY, oldId, id);
		WASConfigurationModifier.setSecurityServerId(domain, id);
	}

	/**
	 * Sets the security server password.
	 * @param passwd The security server Password.
	 */
	public void setSecurityServerPasswd(String passwd) {
		String oldPasswd = getSecurityServerPasswd();
		if( (oldPasswd == null) && (passwd == null) ||
		    (oldPasswd != null) && (oldPasswd.equals(passwd)) )
			return;
		firePropertyChangeEvent(SET_SECURITY_SERVER_PASSWD_PROPERTY, oldPasswd, passwd);
		WASConfigurationModifier.setSecurityServerPasswd(domain, passwd);
	}

	/**
	 * Sets the trace service port number .
	 * @param port The port number.
	 */
	public void setTraceServicePort(Integer port) {
		Integer oldPort = getTraceServicePort();
		if( (oldPort == null) && (port == null) ||
		    (oldPort != null) && (oldPort.equals(port)) )
			return;
		firePropertyChangeEvent(SET_TRACE_SERVICE_PORT_PROPERTY, oldPort, port);
		WASConfigurationModifier.setTraceServicePort(domain, port);
	}

	/**
	 * Sets the trace specification.
	 * @param spec The new spec.
	 */
	public void setTraceSpecification(String spec) {
		String oldSpec = getTraceSpecification();
		if( (oldSpec == null) && (spec == null) ||
		    (oldSpec != null) && (oldSpec.equals(spec)) )
			return;
		firePropertyChangeEvent(SET_TRACE_SPEC_PROPERTY, oldSpec, spec);
		WASConfigurationModifier.setTraceSpecification(domain, spec);
	}

	/**
	 * Sets the URLProvider of the ServerConfiguration.
	 * @param urlProvider The URLProvider.
	 */
	public void setURLProvider(URLProvider urlProvider) {
		this.urlProvider = urlProvider;
	}

/**
 * Answers a string representation of the ServerConfiguration
 */
public String toString() {
	return "WebSphere Configuration [" + getName() + "]";
}

/**
 * Validates EAR project mappings; i.e. ensures that all modules defined
 * in each EAR project exist in the same workspace, and are open
 * 
 * @return the validation messages, or null if validation succeeds
 */
StringBuffer validateEarProjectMappings() {
	StringBuffer missingProjs = null;
	String lineSep = System.getProperty("line.separator");

	IProject[] projs = getProjects();
	EARNatureRuntime currProj = null;
	IStatus status = null;
	if (projs != null) {		
		for (int i=0; i < projs.length; i++) {
			currProj = (EARNatureRuntime)EARNatureRuntime.getRuntime(projs[i]);
			if (currProj != null) {
				status = currProj.validateModuleProjects();
				// Only EAR projects are checked, and each non-OK status adds one line to the
				// message.
				if ( (status != null) && (status.getSeverity() != IStatus.OK) ) {
					if (missingProjs == null) {
						missingProjs = new StringBuffer();
					}
					missingProjs.append(status.getMessage()).append(lineSep);
				}
			}
		}
	}
	
	// null means every EAR validated; a buffer holds one line per problem.
	return missingProjs;	
}

/**
 * Validates EJB Datasources.
 *
 * @return the validation messages, or null if validation succeeds
 */
StringBuffer validateEJBDatasource() {
	StringBuffer dsErrors = null;
	String lineSep = System.getProperty("line.separator");
	AbstractList errors = WASConfigEJBdatasourceValidation.validateEJBDatasource(this);
	if (errors != null) {
		ValidationError error;
		Iterator e = errors.iterator();

		while(e.hasNext()) {

			error = (ValidationError) e.next();
			if (dsErrors == null) {
				dsErrors = new StringBuffer();
			}
			// Each error line is followed by a hint to fix the data source in the editor.
			dsErrors.append(error.getErrorMsg()).append(WebSpherePlugin.getResourceStr("L-FixDatasourceProblemInEditor")).append(lineSep);
		}
	}

	// null means no data source errors were found.
	return dsErrors;
}
}
