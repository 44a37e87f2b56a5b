/*
 * Edits a server configuration in place: each mutator forwards the change to the shared
 * configuration model returned by getConfigModel(), then tells registered PropertyChangeListeners
 * through firePropertyChangeEvent, using a property name plus an old/new pair that is usually a
 * level key or index and an info object. Installing and removing enterprise applications also
 * updates the memento store, which maps EAR names and module URIs to "factoryId:id" strings;
 * getRepairCommands later matches those strings against module events to build repair tasks. Most
 * setters read the current value first and return without firing when nothing would change.
 * importFromRuntime and makeServerConfigUnique chain many of these setters to reshape a freshly
 * loaded configuration.
 */
package com.ibm.etools.websphere.tools.v51.internal;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.J2EEResourceFactory;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.ejs.models.base.resources.mail.MailProvider;
import com.ibm.ejs.models.base.resources.url.URLProvider;
import com.ibm.etools.jca.ConfigProperty;
import com.ibm.etools.websphere.runtime.core.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.internal.util.MimeTypeInfo;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo;
import com.ibm.etools.websphere.tools.v5.common.internal.util.MqEmbeddedInstallInfo;
import com.ibm.etools.websphere.tools.v51.internal.command.ConfigAddChildModuleCommand;
import com.ibm.etools.websphere.tools.v51.internal.command.ConfigChangeLooseArchiveCommand;
import com.ibm.etools.websphere.tools.v51.internal.command.ConfigRemoveChildModuleCommand;
import com.ibm.etools.websphere.tools.v51.internal.command.ConfigRemoveEarModuleCommand;
import com.ibm.etools.websphere.tools.v51.internal.editor.ListenerPortInfo;
import com.ibm.etools.websphere.tools.v51.internal.editor.SSLConfigInfo;
import com.ibm.etools.websphere.tools.v51.internal.editor.jms.JMSServerInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.ApplicationExtModifier;
import com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.EditApplicationModuleEventInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.VariableMapEntryInfo;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v51.model.IWASV51ServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;
import com.ibm.etools.websphere.tools.v51.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.EJBContainer;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;
import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;
import com.ibm.websphere.models.config.applicationserver.webcontainer.WebContainer;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;
import com.ibm.websphere.models.config.classloader.Classloader;
import com.ibm.websphere.models.config.host.HostAlias;
import com.ibm.websphere.models.config.host.MimeEntry;
import com.ibm.websphere.models.config.host.VirtualHost;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.ipc.ssl.CryptoHardwareToken;
import com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer;
import com.ibm.websphere.models.config.ipc.ssl.SslPackage;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.messagingserver.JMSServer;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.security.SSLConfig;
import com.ibm.websphere.models.config.security.Security;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IModuleEvent;
import com.ibm.wtp.server.core.model.IModuleFactoryEvent;
import com.ibm.wtp.server.core.resources.IModuleResource;
import com.ibm.wtp.server.core.resources.ProjectModuleFile;
import com.ibm.wtp.server.core.resources.ProjectModuleFolder;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Working-copy side of the server configuration; it keeps the framework working copy handed to
 * initialize and otherwise works through the model, memento store, listener list and port fields
 * it inherits.
 */
public class WASServerConfigurationWorkingCopy extends WASServerConfiguration implements IWASV51ServerConfigurationWorkingCopy {
	/**
	 * Set only by initialize; setFirstPortNum writes an attribute through it, so initialize must
	 * run before a non-null first port number is set.
	 */
	protected IServerConfigurationWorkingCopy serverConfigWC;

	public WASServerConfigurationWorkingCopy() {
		super();
		// Each working copy gets its own new memento store, so EAR and module mementos recorded
		// through this instance are not shared with another instance.
		this.mementoStore = new MementoStoreV5();		
	}


	public Classloader addApplicationServerClassLoader(ClassLoadingMode curClassLoadingMode) {
		return getConfigModel().addApplicationServerClassLoader(curClassLoadingMode);
	}

	public void addClassLoaderLibraryRef(Classloader curClassLoader, String libraryName) {
		getConfigModel().addClassLoaderLibraryRef(curClassLoader, libraryName);
	}

	/**
	 * The model decides where a negative index puts the entry; this method only uses the index to
	 * shape the event.
	 */
	public void addClasspathEntry(int index, String curClasspathEntry) {
		getConfigModel().addExtraClasspath(index, curClasspathEntry);
		// A negative index is reported with a null old value, and any other index is boxed as the
		// old value, so listeners can tell an unpositioned add from a positional insert.
		if (index < 0)
			firePropertyChangeEvent("addClasspath", null, curClasspathEntry);
		else
			firePropertyChangeEvent("addClasspath", new Integer(index), curClasspathEntry);
	}

	/**
	 * Installs an enterprise application and its child modules.
	 */
	public void addDeployable(IModule curDeployable) {
		// Null is ignored here, and a module that is not an enterprise application fails the check
		// below, so nothing is added for it and no error is logged.
		if (curDeployable == null)
			return;
	
		try {
			if (J2EEUtil.isEnterpriseApplication(curDeployable)) {
				IEnterpriseApplication curEar = (IEnterpriseApplication) curDeployable;
				String earName = curEar.getName();
				// return if the ear project is already installed.
				if (getConfigModel().getInstalledApp(earName) != null)
					return;

				// The archive URL is a variable reference built from the EAR name rather than a
				// file path; for an EAR named Shop the string is ${WS_EAR_Shop}.
				String archiveURL = new StringBuffer("${WS_EAR_").append(earName).append("}").toString();
				getConfigModel().addEarModule(earName, archiveURL, null);
				// The memento value joins the module's factory id and id with a colon, for example
				// factory "f1" and id "Shop" give "f1:Shop"; getRepairCommands splits on that
				// colon later.
				this.mementoStore.addMementoMapEntry(earName, curDeployable.getFactoryId() + ":" + curDeployable.getId());
	
				// Children are handed to addChildModule only after the EAR entry exists in the
				// model, so each child has a parent application to attach to.
				IJ2EEModule[] childModuleLst = curEar.getModules();
				if (childModuleLst != null) {
					for (int i = 0; i < childModuleLst.length; i++)
						addChildModule(curEar, childModuleLst[i]);
				}
			}
		} catch (Exception e) {
			// A failure part way leaves whatever was already added in place; there is no rollback
			// of the EAR entry or its memento.
			Logger.println(2, this, "addDeployable()", "Cannot add the deployable: " + curDeployable, e);
		}
	}

	/**
	 * Returns the index the model assigns, or -1 if the add throws; the event uses the level key
	 * as its old value and a DatabaseInfo built from the provider as its new value.
	 */
	public int addDatabase(int levelKey, JDBCProvider jdbcDriver) {
		int index = -1;
		try {
			index = getConfigModel().addDatabase(levelKey, jdbcDriver);
			DatabaseInfo curDatabaseInfo = new DatabaseInfo(jdbcDriver);
			firePropertyChangeEvent("addDatabase", new Integer(levelKey), curDatabaseInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addDatabase()", "Could not add the database entry to the server configuration", e);

		}
		return index;
	}

	public int addDatabase(
		int levelKey,
		String name,
		String description,
		String className,
		String[] classpaths,
		String[] nativepaths) {
		// Packs the loose fields into a DatabaseInfo so the info-based overload does the model
		// call and fires the same event shape.
		DatabaseInfo curDatabaseInfo = new DatabaseInfo(name, description, className, classpaths, nativepaths);
		return addDatabase(levelKey, curDatabaseInfo);
	}

	/**
	 * Unlike the JDBCProvider overload, a failure here is not logged; it only forces the result to
	 * -1 and skips the event.
	 */
	public int addDatabase(int levelKey, DatabaseInfo databaseInfo) {
		int index = -1;
		try {
			index = getConfigModel().addDatabase(levelKey, databaseInfo.getName(), databaseInfo.getDescription(), databaseInfo.getClassName(), databaseInfo.getClasspaths(), databaseInfo.getNativepaths());
			firePropertyChangeEvent("addDatabase", new Integer(levelKey), databaseInfo);
		} catch (Exception e) {
			index = -1;
		}
		return index;
	}

	/**
	 * Inserts at the caller's index; nothing is returned, so a failure is visible only in the log
	 * and by the missing event.
	 */
	public void addDataSource(int levelKey, int index, JDBCProvider jdbcDriver, DataSource dataSource, boolean isUseInCmp) {
		try {
			getConfigModel().addDataSource(levelKey, index, jdbcDriver, dataSource, isUseInCmp);
	
			// The event payload pairs the data source with its use-in-CMP flag so an editor row
			// can be built without asking the model again.
			DataSourceInfo curDataSourceInfo = new DataSourceInfo(dataSource, isUseInCmp);
			firePropertyChangeEvent("addDataSource", new Integer(levelKey), curDataSourceInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addDataSource()", "Could not add the database entry to the server configuration", e);
		}
	}

	public int addDataSource(int levelKey, JDBCProvider jdbcDriver, DataSourceInfo dataSourceInfo) {
		int index = -1;
		try {
			// Unpacks every field of the info for the model call; the info object itself becomes
			// the event payload, so listeners see the requested values, not values read back from
			// the model.
			index =
				getConfigModel().addDataSource(
					levelKey,
					jdbcDriver,
					dataSourceInfo.getDsName(),
					dataSourceInfo.getDsJndiName(),
					dataSourceInfo.getDsDescription(),
					dataSourceInfo.getDsCategory(),
					dataSourceInfo.getDsStatementCacheSize(),
					dataSourceInfo.getDsDatasouceHelperClassname(),
					dataSourceInfo.getDsConnectionTimeout(),
					dataSourceInfo.getDsMaxConnections(),
					dataSourceInfo.getDsMinConnections(),
					dataSourceInfo.getDsReapTime(),
					dataSourceInfo.getDsUnusedTimeout(),
					dataSourceInfo.getDsAgedTimeout(),
					dataSourceInfo.getDsPurgePolicy(),
					dataSourceInfo.getDsComponentManagedAuthenticationAlias(),
					dataSourceInfo.getDsContainerManagedAuthenticationAlias(),
					dataSourceInfo.getDsIsUseInCmp());
			firePropertyChangeEvent("addDataSource", new Integer(levelKey), dataSourceInfo);
		} catch (Exception e) {
			index = -1;
		}
		return index;
	}

	public void addEarLibraryRef(String earName, String libraryName) {
		getConfigModel().addEarLibraryRef(earName, libraryName);
	}
	/**
	 * Aliases added here always go to the virtual host named default_host; the index returned by
	 * the model is both the return value and the event's old value, and -1 means the add threw.
	 */
	public int addHostAlias(HostAlias hostAlias) {
		int index = -1;
		try {
			index = getConfigModel().addHostAliasPortNum("default_host", hostAlias);
			HostAliasInfo curHostAliasInfo = new HostAliasInfo(hostAlias);
			firePropertyChangeEvent("addHostAlias", new Integer(index), curHostAliasInfo);
		} catch (Exception e) {
			index = -1;
		}
		return index;
	}

	public int addHostAlias(HostAliasInfo hostAliasInfo) {
		int index = -1;
		try {
			// Uses the alias's port as a string, so a wildcard port such as * can be passed
			// through unchanged.
			index = getConfigModel().addHostAliasPortNum("default_host", hostAliasInfo.getHostName(), hostAliasInfo.getPortStr());
			firePropertyChangeEvent("addHostAlias", new Integer(index), hostAliasInfo);
		} catch (Exception e) {
			index = -1;
		}
		return index;
	}

	public int addHttpTransport(HTTPTransport curHttpTransport) {
		int index = -1;
		try {
			// On failure the index stays -1 and the error is logged, whereas the info-based
			// overload below returns -1 silently.
			index = getConfigModel().addHttpTransport(curHttpTransport);
			HttpTransportInfo curHttpTransportInfo = new HttpTransportInfo(curHttpTransport);
			firePropertyChangeEvent("addHttpTransport", new Integer(index), curHttpTransportInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addHttpTransport()", "Could not add the HTTP Transport entry to the server configuration", e);
		}
		return index;
	}
	public int addHttpTransport(HttpTransportInfo httpTransportInfo) {
		int index = -1;
		try {
			// Passes null as the transport name, so only host, port and the SSL and external flags
			// of the info reach the model.
			index = getConfigModel().addHttpTransport(null, httpTransportInfo.getHostName(), httpTransportInfo.getPort(), httpTransportInfo.isSslEnabled(), httpTransportInfo.isExternal());
			firePropertyChangeEvent("addHttpTransport", new Integer(index), httpTransportInfo);
		} catch (Exception e) {
			index = -1;
		}
		return index;
	}

	public void addJ2CConnectionFactory(int level, int index, J2CResourceAdapter adapter, J2CConnectionFactory factory) {
		try {
			// The caller's index decides the position in the adapter's factory list, while the
			// event carries the level, not that index.
			getConfigModel().addJ2CConnectionFactory(index, adapter, factory);
	
			firePropertyChangeEvent("addJ2CConnectionFactory", new Integer(level), factory);
		} catch (Exception e) {
			Logger.println(3, this, "addJ2CConnectionFactory()", "Could not add the addJ2CConnectionFactory entry to the server configuration");
		}
	}

public int addJ2CConnectionFactory(int level, J2CResourceAdapter adapter, J2CConnectionFactory factory) {
	try {
		// Lets the model choose the position and returns it; any exception is logged without its
		// stack trace and turns into -1.
		int index = getConfigModel().addJ2CConnectionFactory(adapter, factory);
	
		firePropertyChangeEvent("addJ2CConnectionFactory", new Integer(level), factory);
	
		return index;
	} catch (Exception e) {
		Logger.println(3, this, "addJ2CConnectionFactory()", "Could not add the addJ2CConnectionFactory entry to the server configuration");
		return -1;
	}
}

	public int addJMSConnectionFactory(int level, JMSProvider provider, JMSConnectionFactory factory) {
		try {
			// Same shape as the J2C factory add: model add, event keyed by level, position
			// returned, -1 on any failure.
			int index = getConfigModel().addJMSConnectionFactory(provider, factory);
			firePropertyChangeEvent("addJMSConnectionFactory", new Integer(level), factory);
			return index;
		} catch (Exception e) {
			Logger.println(3, this, "addJMSConnectionFactory()", "Could not add the addJMSConnectionFactory entry to the server configuration");
			return -1;
		}
	}

	public int addJMSDestination(int level, JMSProvider provider, JMSDestination destination) {
		try {
			int index = getConfigModel().addJMSDestination(provider, destination);
			firePropertyChangeEvent("addJMSDestination", new Integer(level), destination);
			return index;
		} catch (Exception e) {
			Logger.println(3, this, "addJMSDestination()", "Could not add the JMS Destination Factory to the server configuration", e);
			return -1;
		}
	}

	public int addListenerPort(int level, MessageListenerService mls, ListenerPort lp) {
		try {
			// The listener port joins the given message listener service; the event carries the
			// level and the port object itself.
			int index = getConfigModel().addListenerPort(mls,lp);
			firePropertyChangeEvent("addListenerPort", new Integer(level), lp);
	
			return index;
		} catch (Exception e) {
			Logger.println(3, this, "addListenerPort()", "Could not add the addListenerPort entry to the server configuration");
			return -1;
		}
	}

	public int addSSLConfig(SSLConfig ssl) {
		try {
			// SSL entries are not levelled, so the event's old value is null and the new value is
			// the SSLConfig object.
			int index = getConfigModel().addSSLRepertoire(ssl);
			firePropertyChangeEvent("addSSL", null, ssl);
	
			return index;
		} catch (Exception e) {
			Logger.println(3, this, "addSSLConfig()", "Could not add the SSL Configuration to the Repetoire list", e);
			return -1;
		}
	}
	
	public int addJ2CResourceAdapter(int levelKey, J2CResourceAdapter adapter) {
		try {
			// The level key goes both to the model, which chooses the resource list, and to the
			// event as its old value.
			int index = getConfigModel().addJ2CResourceAdapter(levelKey, adapter);
			firePropertyChangeEvent("addJ2CResourceAdapter", new Integer(levelKey), adapter);
	
			return index;
		} catch (Exception e) {
			Logger.println(3, this, "addJ2CResourceAdapter()", "Could not add the J2CResource Adaptor entry to the server configuration", e);
			return -1;
		}
	}

	public int addJAASAuthDataEntry(JAASAuthData data) {
		try {
			// The event uses the new entry's index as its old value, matching how the remove
			// methods report JAAS entries by index.
			int index = getConfigModel().addJAASAuthDataEntry(data);
			firePropertyChangeEvent("addJaasAuthDataEntry", new Integer(index), data);
			return index;
	
		} catch (Exception e) {
			Logger.println(3, this, "addJAASAuthDataEntry()", "Could not add JAAS Authority Data entry to server configuration", e);
			return -1;
		}
	}

	public void addMimeEntry(int index, MimeEntry mimeEntry) {
		try {
			// After the insert, the model is asked for the entry's extensions as one string, so
			// the event's MimeTypeInfo shows what was stored rather than what the caller built.
			getConfigModel().addMimeEntry(index, mimeEntry);
			String mimeExtensionStr = getConfigModel().getMimeExtensionStr(mimeEntry);
			MimeTypeInfo mimeTypeInfo = new MimeTypeInfo(mimeEntry.getType(), mimeExtensionStr);
			firePropertyChangeEvent("addMimeType", new Integer(index), mimeTypeInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addMimeEntry()", "Could not add Mime entry to server configuration", e);
		}
	}

	public int addMimeEntry(MimeTypeInfo mimeTypeInfo) {
		int index = -1;
		try {
			// The extension string goes to the model as given; -1 is returned and no event is
			// fired if the add throws.
			index = getConfigModel().addMimeEntry(mimeTypeInfo.getType(), mimeTypeInfo.getExtensionStr());
			firePropertyChangeEvent("addMimeType", new Integer(index), mimeTypeInfo);
		} catch (Exception e) {
			index = -1;
		}
		return index;
	}

	/**
	 * The listener list is created on first registration; Vector.add does not reject duplicates,
	 * so a listener added twice is notified twice per event.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners == null)
			propertyListeners = new Vector();
		propertyListeners.add(listener);
	}

	public void addResourceProperty(
		int levelKey,
		int index,
		DataSource dataSource,
		J2EEResourceProperty resourceProperty) {
		try {
			// The model inserts at the given index in this data source's properties; failures are
			// logged and no event is fired.
			getConfigModel().addResourceProperty(index, dataSource, resourceProperty);
			ResourcePropertyInfo curResourcePropertyInfo = new ResourcePropertyInfo(resourceProperty);
			firePropertyChangeEvent("addResourceProperty", new Integer(levelKey), curResourcePropertyInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addResourceProperty()", "Could not add the addResourceProperty entry to the server configuration");
		}
	}

	public void addResourceProperty(
		int levelKey,
		int index,
		WAS40DataSource dataSource,
		J2EEResourceProperty resourceProperty) {
		try {
			// Same as the DataSource overload, but for the older WAS40DataSource type, which the
			// model handles through its own overload.
			getConfigModel().addResourceProperty(index, dataSource, resourceProperty);
			ResourcePropertyInfo curResourcePropertyInfo = new ResourcePropertyInfo(resourceProperty);
			firePropertyChangeEvent("addResourceProperty", new Integer(levelKey), curResourcePropertyInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addResourceProperty()", "Could not add the addResourceProperty entry to the server configuration");
		}
	}
	
	public int addResourceProperty(
		int levelKey,
		J2EEResourceFactory resourceFactory,
		ResourcePropertyInfo resourcePropertyInfo) {
		int index = -1;
		try {
			// The factory-level add lets the model pick the position; the returned index is -1 if
			// anything throws.
			index =
				getConfigModel().addResourceProperty(
					resourceFactory,
					resourcePropertyInfo.getName(),
					resourcePropertyInfo.getType(),
					resourcePropertyInfo.getValue(),
					resourcePropertyInfo.getDescription(),
					resourcePropertyInfo.isRequired());
	
			firePropertyChangeEvent("addResourceProperty", new Integer(levelKey), resourcePropertyInfo);
		} catch (Exception e) {
			index = -1;
		}
	
		return index;
	}
	
	public int addResourceProperty(
		J2EEResourceFactory resourceFactory,
		String name,
		String type,
		String value,
		String description,
		boolean required) {
		ResourcePropertyInfo curResourcePropertyInfo = new ResourcePropertyInfo(name, type, value, description, required);
		// Defaults the level key to 2 for callers that do not pass one.
		return addResourceProperty(2, resourceFactory, curResourcePropertyInfo);
	}

	public int addResourceProperty(J2EEResourceFactory resourceFactory, String name, String type, String value, String description, Boolean required) {
		// A null Boolean throws NullPointerException here, before the model is touched.
		ResourcePropertyInfo curResourcePropertyInfo = new ResourcePropertyInfo(name, type, value, description, required.booleanValue());
		return addResourceProperty(2, resourceFactory, curResourcePropertyInfo);
	}

	public int addSharedLibrary(
		String name,
		String description,
		String[] classpaths,
		String[] nativepaths) {
	// No property change event is fired for shared libraries, so open editors are not told about
	// this add.
	return getConfigModel().addSharedLibrary(name, description, classpaths, nativepaths);
	}

public void addSystemProperty(int index, String name, String value) {
	// System properties are added with a null description and required set to false.
	getConfigModel().addSystemProperty(index, name, value, null, false);
	if (index < 0)
		firePropertyChangeEvent("addSystemProperty", null, name);
	else
		firePropertyChangeEvent("addSystemProperty", new Integer(index), name);
}

	public int addVariableMapEntry(int levelKey, int index, String name, String value, String description) {
		// The event carries the requested index, not the one the model returns; for example asking
		// for -1 when the entry lands at position 4 fires EditMultiLevelListEventInfo(-1,
		// levelKey) and returns 4.
		int addedIndex = getConfigModel().addVariableMapEntry(levelKey, index, name, value, description);
		VariableMapEntryInfo curEntry = new VariableMapEntryInfo(name, value, description);
		firePropertyChangeEvent("addVariableMap", new EditMultiLevelListEventInfo(index, levelKey), curEntry);
		return addedIndex;
	}
	
	public int addVariableMapEntry(int levelKey, int index, VariableMapEntryInfo curVariableEntry) {
		// A null entry returns -1 without touching the model or firing an event.
		if (curVariableEntry == null)
			return -1;
	
		return addVariableMapEntry(levelKey, index, curVariableEntry.getName(), curVariableEntry.getValue(), curVariableEntry.getDescription());
	}
	
	public int addVariableMapEntry(int levelKey, int index, VariableSubstitutionEntry curVariableEntry) {
		if (curVariableEntry == null)
			return -1;
	
		// The model receives the entry object itself, and a VariableMapEntryInfo snapshot of it
		// becomes the event payload.
		int addedIndex = getConfigModel().addVariableMapEntry(levelKey, index, curVariableEntry);
		VariableMapEntryInfo curVariableMapEntryInfo = new VariableMapEntryInfo(curVariableEntry);
		firePropertyChangeEvent("addVariableMap", new EditMultiLevelListEventInfo(index, levelKey), curVariableMapEntryInfo);
		return addedIndex;
	}
	
	public void addWAS40DataSource(int levelKey, int index, JDBCProvider jdbcDriver, WAS40DataSource dataSource) {
		try {
			// Inserts at the caller's index; the event carries the level key and a
			// WAS40DataSourceInfo built from the added data source.
			getConfigModel().addWAS40DataSource(index, jdbcDriver, dataSource);
	
			WAS40DataSourceInfo curDataSourceInfo = new WAS40DataSourceInfo(dataSource);
			firePropertyChangeEvent("addWas40DataSource", new Integer(levelKey), curDataSourceInfo);
		} catch (Exception e) {
			Logger.println(3, this, "addWAS40DataSource()", "Could not add the addWAS40DataSource entry to the server configuration");
		}
	}

	public int addWAS40DataSource(int levelKey, JDBCProvider jdbcDriver, WAS40DataSourceInfo dataSourceInfo) {
		int index = -1;
		try {
			// Empty user id and password are turned into null before the model call, so "" is
			// never stored; for example "" becomes null while "admin" is kept.
			String curDefaultUserId = dataSourceInfo.getDsDefaultUserId();
			if (curDefaultUserId != null && curDefaultUserId.length() <= 0)
				curDefaultUserId = null;
	
			String curDefaultUserPasswd = dataSourceInfo.getDsDefaultUserPasswd();
			if (curDefaultUserPasswd != null && curDefaultUserPasswd.length() <= 0)
				curDefaultUserPasswd = null;
	
			index =
				getConfigModel().addWAS40DataSource(
					jdbcDriver,
					dataSourceInfo.getDsName(),
					dataSourceInfo.getDsJndiName(),
					dataSourceInfo.getDsDescription(),
					dataSourceInfo.getDsCategory(),
					dataSourceInfo.getDsDatabaseName(),
					curDefaultUserId,
					curDefaultUserPasswd,
					dataSourceInfo.getDsMinimumPoolSize(),
					dataSourceInfo.getDsMaximumPoolSize(),
					dataSourceInfo.getDsConnectionTimeout(),
					dataSourceInfo.getDsIdleTimeout(),
					dataSourceInfo.getDsOrphanTimeout(),
					dataSourceInfo.getDsStatementCacheSize(),
					dataSourceInfo.isDsDisableAutoConnectionCleanup());
	
			firePropertyChangeEvent("addWas40DataSource", new Integer(levelKey), dataSourceInfo);
		} catch (Exception e) {
			index = -1;
		}
		return index;
	}
	
	public int addWAS40DataSource(JDBCProvider jdbcDriver, WAS40DataSourceInfo dataSourceInfo) {
		// Defaults the level key to 2.
		return addWAS40DataSource(2, jdbcDriver, dataSourceInfo);
	}

	
	public ResourcePropertyInfo editConfigProperty(int index, J2CResourceAdapter adapter, ResourcePropertyInfo resourcePropertyInfo) {
		// The property is looked up by index through a static model helper; a missing one returns
		// null with no change and no event.
		ConfigProperty resourceProperty = WASConfigurationModel.getConfigProperty(adapter, index);
		if (resourceProperty == null)
			return null;
	
		// Name, type, value and description are copied before being overwritten, so the returned
		// info can be used to undo the edit.
		ResourcePropertyInfo oldResourcePropertyInfo = new ResourcePropertyInfo();
		oldResourcePropertyInfo.setName(resourceProperty.getName());
		oldResourcePropertyInfo.setType(resourceProperty.getType());
		oldResourcePropertyInfo.setValue(resourceProperty.getValue());
		oldResourcePropertyInfo.setDescription(resourceProperty.getDescription());
	
		if (resourceProperty != null) {
			resourceProperty.setName(resourcePropertyInfo.getName());
			resourceProperty.setType(resourcePropertyInfo.getType());
			resourceProperty.setValue(resourcePropertyInfo.getValue());
			resourceProperty.setDescription(resourcePropertyInfo.getDescription());
		}
	
		// The event carries the property index and the new values.
		firePropertyChangeEvent("editJ2CConfigProperty", new Integer(index), resourcePropertyInfo);
		return oldResourcePropertyInfo;
	}

	public ResourcePropertyInfo editJ2CConnectionFactoryProperty(int levelKey, int index, J2CConnectionFactory factory, ResourcePropertyInfo resourcePropertyInfo) {
		// Two events result: editResourceProperty fires editResourceProperty, then this method
		// fires editJ2CResourceProperty; the second fires even when no property was found and null
		// is returned.
		ResourcePropertyInfo oldResourcePropertyInfo = editResourceProperty(levelKey, index, factory, resourcePropertyInfo);
		firePropertyChangeEvent("editJ2CResourceProperty", new EditMultiLevelListEventInfo(index, levelKey), resourcePropertyInfo);
		return oldResourcePropertyInfo;
	}

	public JMSServerInfo editJMSServer(JMSServer jmsServer, JMSServerInfo info) {
		// The snapshot is taken before any change so the caller gets the previous settings back.
		JMSServerInfo oldInfo = new JMSServerInfo(jmsServer);
	
		// A null info changes nothing, but the event below still fires with a null new value.
		if (info != null) {
			jmsServer.setNumThreads(info.getNumThreads());
			// The queue names are replaced wholesale: the old list is cleared and every name from
			// the info is added in order.
			jmsServer.getQueueNames().clear();
			Iterator i = info.getQueueNames().iterator();
			while (i.hasNext()) {
				jmsServer.getQueueNames().add(i.next());
			}
			jmsServer.getSecurityPort().setHost(info.getHost());
			jmsServer.getSecurityPort().setPort(info.getPort());
			jmsServer.getStateManagement().setInitialState(info.getInitialState());
		}
		// The event's old value is the fixed level 2 rather than an index.
		firePropertyChangeEvent("editJMSServer", new Integer(2), info);
		return oldInfo;
	}

	public ListenerPortInfo editListenerPort(ListenerPort lp, ListenerPortInfo info) {
		// The old settings are captured first; a null info leaves the port unchanged but still
		// fires the event.
		ListenerPortInfo oldInfo = new ListenerPortInfo(lp);
		if (info != null) {
			lp.setName(info.getName());
			lp.setConnectionFactoryJNDIName(info.getConnectionFactoryJNDIName());
			lp.setDestinationJNDIName(info.getDestinationJNDIName());
			lp.setMaxMessages(info.getMaxMessages());
			lp.setMaxRetries(info.getMaxRetries());
			lp.setMaxSessions(info.getMaxSessions());
			// A failure setting the initial state is swallowed, so the other fields set above stay
			// applied.
			try {
				lp.getStateManagement().setInitialState(info.getInitialState());
			} catch (Exception e) {
			}
		}
	
		firePropertyChangeEvent("editListenerPort", new Integer(2), info);
	
		return oldInfo;
	}
	
	public SSLConfigInfo editSSLConfig(SSLConfig ssl, SSLConfigInfo info) {
		// The snapshot of the old settings is taken before any of the nested objects below are
		// created or changed.
		SSLConfigInfo oldInfo = new SSLConfigInfo(ssl);
		if (info != null) {
			ssl.setAlias(info.getAlias());
			// The socket layer settings are created on demand, so a config without them gets a new
			// object before any field is written.
			if (ssl.getSetting() == null)
				ssl.setSetting(SslPackage.eINSTANCE.getSslFactory().createSecureSocketLayer());
			SecureSocketLayer layer = ssl.getSetting();
			layer.setKeyFileName(info.getKeyFileName());
			layer.setKeyFilePassword(info.getKeyFilePassword());
			// A null key file format keeps the existing one; the same null-keeps-old rule holds
			// for the trust file format and the security level below.
			if (info.getKeyFileFormat() != null)
				layer.setKeyFileFormat(info.getKeyFileFormat());
			layer.setTrustFileName(info.getTrustFileName());
			layer.setTrustFilePassword(info.getTrustFilePassword());
			if (info.getTrustFileFormat() != null)
				layer.setTrustFileFormat(info.getTrustFileFormat());
	
			layer.setClientAuthentication(info.getClientAuthentication());
			if (info.getSecurityLevel() != null)
				layer.setSecurityLevel(info.getSecurityLevel());
	
			layer.setEnableCryptoHardwareSupport(info.getEnableHardware());
	
			// The crypto hardware token is created on demand in the same way, and its type,
			// library and password are always overwritten.
			if (layer.getCryptoHardware() == null)
				layer.setCryptoHardware(SslPackage.eINSTANCE.getSslFactory().createCryptoHardwareToken());
			CryptoHardwareToken token = layer.getCryptoHardware();
			token.setTokenType(info.getCryptoToken());
			token.setLibraryFile(info.getCryptoLibrary());
			token.setPassword(info.getCryptoPassword());
	
			// Custom properties are rewritten only when the layer already has a list; each info
			// property is copied field by field into a new Property, so the model never holds the
			// info's own objects.
			if (layer.getProperties() != null) {
				EList props = layer.getProperties();
				props.clear();
				Iterator iterator = info.getProperties().iterator();
				while (iterator.hasNext()) {
					Property prop = (Property) iterator.next();
					Property newProp = PropertiesPackage.eINSTANCE.getPropertiesFactory().createProperty();
					newProp.setName(prop.getName());
					newProp.setValue(prop.getValue());
					newProp.setDescription(prop.getDescription());
					newProp.setRequired(prop.isRequired());
					newProp.setValidationExpression(prop.getValidationExpression());
					props.add(newProp);
				}
			}
		}
	
		// SSL edits are not indexed, so the event's old value is null.
		firePropertyChangeEvent("editSSL", null, info);
		return oldInfo;
	}

	public DatabaseInfo editDatabase(int levelKey, int index, DatabaseInfo databaseInfo) {
		// The provider is found by level key and index; null means no such provider, and nothing
		// changes or fires.
		JDBCProvider jdbcDriver = getConfigModel().getJDBCProvider(levelKey, index);
		if (jdbcDriver == null)
			return null;
	
		// Save database informations
		DatabaseInfo oldDatabaseInfo = new DatabaseInfo(jdbcDriver);
	
		if (jdbcDriver != null) {
			jdbcDriver.setName(databaseInfo.getName());
			jdbcDriver.setDescription(databaseInfo.getDescription());
			jdbcDriver.setImplementationClassName(databaseInfo.getClassName());
	
			String[] modifiedClasspaths = databaseInfo.getClasspaths();
			EList curClasspaths = jdbcDriver.getClasspath();
			// Classpaths are replaced only when both the model list and the new array are
			// non-null; a null array keeps the existing entries.
			if (curClasspaths != null && modifiedClasspaths != null) {
				curClasspaths.clear();
	
				for (int i = 0; i < modifiedClasspaths.length; i++)
					curClasspaths.add(modifiedClasspaths[i]);
			}
	
			String[] modifiedNativepaths = databaseInfo.getNativepaths();
			EList curNativepaths = jdbcDriver.getNativepath();
			// Native paths follow the same rule: a null array keeps them, an empty array clears
			// them.
			if (curNativepaths != null && modifiedNativepaths != null) {
				curNativepaths.clear();
	
				for (int i = 0; i < modifiedNativepaths.length; i++)
					curNativepaths.add(modifiedNativepaths[i]);
			}
		}
	
		firePropertyChangeEvent("editDatabase", new EditMultiLevelListEventInfo(index, levelKey), databaseInfo);
	
		// Return the old database information
		return oldDatabaseInfo;
	}

	public DataSourceInfo editDataSource(int levelKey, int index, JDBCProvider jdbcDriver, DataSourceInfo dataSourceInfo) {
		// The data source is found by index within the given provider; a missing one returns null
		// with no event.
		DataSource dataSource = getConfigModel().getDataSource(jdbcDriver, index);
		if (dataSource == null)
			return null;
	
		// The use-in-CMP flag is kept by the model rather than the data source, so it is read
		// through the model by level key.
		boolean curDataSourceIsUseInCmp = getConfigModel().getDataSourceIsUseInCmp(levelKey, dataSource);
		// Save DataSource informations
		DataSourceInfo oldDataSourceInfo = new DataSourceInfo(dataSource, curDataSourceIsUseInCmp);
	
		if (dataSource != null) {
			dataSource.setName(dataSourceInfo.getDsName());
			dataSource.setJndiName(dataSourceInfo.getDsJndiName());
			dataSource.setDescription(dataSourceInfo.getDsDescription());
			dataSource.setCategory(dataSourceInfo.getDsCategory());
			dataSource.setStatementCacheSize(dataSourceInfo.getDsStatementCacheSize());
			dataSource.setDatasourceHelperClassname(dataSourceInfo.getDsDatasouceHelperClassname());
	
			// Pool settings are written only if the data source has a connection pool; otherwise
			// those fields of the info are ignored.
			ConnectionPool curConnectionPool = dataSource.getConnectionPool();
			if (curConnectionPool != null) {
				curConnectionPool.setConnectionTimeout(dataSourceInfo.getDsConnectionTimeout());
				curConnectionPool.setMaxConnections(dataSourceInfo.getDsMaxConnections());
				curConnectionPool.setMinConnections(dataSourceInfo.getDsMinConnections());
				curConnectionPool.setReapTime(dataSourceInfo.getDsReapTime());
				curConnectionPool.setUnusedTimeout(dataSourceInfo.getDsUnusedTimeout());
				curConnectionPool.setAgedTimeout(dataSourceInfo.getDsAgedTimeout());
				curConnectionPool.setPurgePolicy(dataSourceInfo.getDsPurgePolicy());
			}
	
			// The CMP flag and both authentication aliases are applied through the model, keyed by
			// level, after the direct fields are set.
			getConfigModel().setDataSourceIsUseInCmp(levelKey, dataSource, dataSourceInfo.getDsIsUseInCmp());
			getConfigModel().setDataSourceComponentManagedAuthenticationAlias(levelKey, dataSource, dataSourceInfo.getDsComponentManagedAuthenticationAlias());
			getConfigModel().setDataSourceContainerManagedAuthenticationAlias(levelKey, dataSource, dataSourceInfo.getDsContainerManagedAuthenticationAlias());
		}
	
		firePropertyChangeEvent("editDataSource", new EditMultiLevelListEventInfo(index, levelKey), dataSourceInfo);
		// Return the old DataSource information
		return oldDataSourceInfo;
	}

	public WAS40DataSourceInfo editWAS40DataSource(int levelKey, int index, JDBCProvider jdbcDriver, WAS40DataSourceInfo dataSourceInfo) {
		// A missing data source returns null; no fields change and no event fires.
		WAS40DataSource dataSource = getConfigModel().getWAS40DataSource(jdbcDriver, index);
		if (dataSource == null)
			return null;
	
		// Save WAS40DataSource informations
		WAS40DataSourceInfo oldDataSourceInfo = new WAS40DataSourceInfo(dataSource);
		if (dataSource != null) {
			dataSource.setName(dataSourceInfo.getDsName());
			dataSource.setJndiName(dataSourceInfo.getDsJndiName());
			dataSource.setDescription(dataSourceInfo.getDsDescription());
			dataSource.setCategory(dataSourceInfo.getDsCategory());
			dataSource.setDatabaseName(dataSourceInfo.getDsDatabaseName());
			// An empty user id is stored as null, the same rule addWAS40DataSource uses.
			String curDefaultUserId = dataSourceInfo.getDsDefaultUserId();
			if (curDefaultUserId != null && curDefaultUserId.length() <= 0)
				curDefaultUserId = null;
			dataSource.setDefaultUser(curDefaultUserId);
	
			String curDefaultUserPasswd = dataSourceInfo.getDsDefaultUserPasswd();
			if (curDefaultUserPasswd != null && curDefaultUserPasswd.length() <= 0)
				curDefaultUserPasswd = null;
			// The password is passed through the model's encodeString before it is stored; an
			// empty password becomes null first.
			dataSource.setDefaultPassword(getConfigModel().encodeString(curDefaultUserPasswd));
	
			// Pool fields are applied only when a connection pool exists.
			WAS40ConnectionPool curConnectionPool = dataSource.getConnectionPool();
			if (curConnectionPool != null) {
				curConnectionPool.setConnectionTimeout(dataSourceInfo.getDsMinimumPoolSize());
				curConnectionPool.setMaximumPoolSize(dataSourceInfo.getDsMaximumPoolSize());
				curConnectionPool.setMinimumPoolSize(dataSourceInfo.getDsMinimumPoolSize());
				curConnectionPool.setConnectionTimeout(dataSourceInfo.getDsConnectionTimeout());
				curConnectionPool.setIdleTimeout(dataSourceInfo.getDsIdleTimeout());
				curConnectionPool.setOrphanTimeout(dataSourceInfo.getDsOrphanTimeout());
				curConnectionPool.setStatementCacheSize(dataSourceInfo.getDsStatementCacheSize());
				curConnectionPool.setDisableAutoConnectionCleanup(dataSourceInfo.isDsDisableAutoConnectionCleanup());
			}
		}
	
		firePropertyChangeEvent("edit40DataSource", new EditMultiLevelListEventInfo(index, levelKey), dataSourceInfo);
		// Return the old WAS40DataSource information
		return oldDataSourceInfo;
	}

	public HostAliasInfo editHostAlias(int index, HostAliasInfo hostAliasInfo) {
		// Host aliases edited here are always looked up in the virtual host named default_host.
		VirtualHost virtualHost = getConfigModel().getVirtualHost("default_host");
		HostAlias hostAlias = getConfigModel().getHostAlias(virtualHost, index);
		// An index with no alias returns null before any change or event.
		if (hostAlias == null)
			return null;
	
		HostAliasInfo oldHostAliasInfo = new HostAliasInfo(hostAlias);
	
		if (hostAlias != null) {
			hostAlias.setHostname(hostAliasInfo.getHostName());
			hostAlias.setPort(hostAliasInfo.getPortStr());
		}
	
		firePropertyChangeEvent("editHostAlias", new Integer(index), hostAliasInfo);
	
		return oldHostAliasInfo;
	}

	public HttpTransportInfo editHttpTransport(int index, HttpTransportInfo httpTransportInfo) {
		// A missing transport returns null; the old info is built before any change.
		HTTPTransport httpTransport = getConfigModel().getHttpTransport(index);
		if (httpTransport == null)
			return null;
		HttpTransportInfo oldHttpTransportInfo = new HttpTransportInfo(httpTransport);
		if (httpTransport != null) {
			// When the transport has no address, host and port from the info are dropped, but the
			// SSL and external flags are still set.
			EndPoint address = httpTransport.getAddress();
			if (address != null) {
				address.setHost(httpTransportInfo.getHostName());
				address.setPort(httpTransportInfo.getPort());
			}
			httpTransport.setSslEnabled(httpTransportInfo.isSslEnabled());
			httpTransport.setExternal(httpTransportInfo.isExternal());
		}
		firePropertyChangeEvent("editHttpTransport", new Integer(index), httpTransportInfo);
		return oldHttpTransportInfo;
	}

	public MimeTypeInfo editMimeEntry(int index, MimeTypeInfo mimeTypeInfo) {
		// Unlike most edit methods, a missing entry does not return early: the result then holds a
		// null type and extension, and the event still fires.
		MimeEntry mimeEntry = getConfigModel().getMimeEntry(index);
		String oldMimeType = null;
		String oldExtension = null;
		if (mimeEntry != null) {
			oldMimeType = mimeEntry.getType();
			mimeEntry.setType(mimeTypeInfo.getType());
	
			EList mimeExtensions = mimeEntry.getExtensions();
			Object[] oldMimeExtensionLst = mimeExtensions.toArray();
			// The old extensions are joined with commas into one string, for example the list
			// .html and .htm becomes ".html,.htm".
			oldExtension = FileUtil.getObjectArrayStr(oldMimeExtensionLst, ",", false);
	
			// The new extension string is parsed with a comma separator and replaces the whole
			// list.
			Vector mimeExtensionLst = FileUtil.parseObjectArrayStr(mimeTypeInfo.getExtensionStr(), ",", false);
			mimeExtensions.clear();
			mimeExtensions.addAll(mimeExtensionLst);
		}
	
		MimeTypeInfo oldMimeTypeInfo = new MimeTypeInfo(oldMimeType, oldExtension);
		firePropertyChangeEvent("editMimeType", new Integer(index), mimeTypeInfo);
		return oldMimeTypeInfo;
	}

	public ResourcePropertyInfo editResourceProperty(int levelKey, int index, J2EEResourceFactory factory, ResourcePropertyInfo resourcePropertyInfo) {
		// The property is found by index in the factory's property list; null means nothing to
		// edit.
		J2EEResourceProperty resourceProperty = getConfigModel().getResourceProperty(factory, index);
		if (resourceProperty == null)
			return null;
	
		// Save resource property
		ResourcePropertyInfo oldResourcePropertyInfo = new ResourcePropertyInfo(resourceProperty);
	
		if (resourceProperty != null) {
			// Unlike editConfigProperty, the required flag is copied too.
			resourceProperty.setName(resourcePropertyInfo.getName());
			resourceProperty.setType(resourcePropertyInfo.getType());
			resourceProperty.setValue(resourcePropertyInfo.getValue());
			resourceProperty.setDescription(resourcePropertyInfo.getDescription());
			resourceProperty.setRequired(resourcePropertyInfo.isRequired());
		}
	
		firePropertyChangeEvent("editResourceProperty", new EditMultiLevelListEventInfo(index, levelKey), resourcePropertyInfo);
		return oldResourcePropertyInfo;
	}

	public VariableMapEntryInfo editVariableMapEntry(int levelKey, int index, VariableMapEntryInfo curVariableEntry) {
		// The list of variable entries for the level is read directly from the model.
		EList curVariableMapLst = getConfigModel().getVariableMaps(levelKey);
		if (curVariableEntry == null || curVariableMapLst == null)
			return null;
	
		VariableSubstitutionEntry matchedEntry = null;
		// An out-of-range index leaves matchedEntry null, which makes the method return null
		// without firing.
		if (index >= 0 && index < curVariableMapLst.size())
			matchedEntry = (VariableSubstitutionEntry) curVariableMapLst.get(index);
	
		VariableMapEntryInfo oldVariableEntryInfo = null;
		// The event is fired only when an entry was really changed.
		if (matchedEntry != null) {
			oldVariableEntryInfo = new VariableMapEntryInfo(matchedEntry);
			matchedEntry.setSymbolicName(curVariableEntry.getName());
			matchedEntry.setValue(curVariableEntry.getValue());
			matchedEntry.setDescription(curVariableEntry.getDescription());
			firePropertyChangeEvent("editVariableMap", new EditMultiLevelListEventInfo(index, levelKey), curVariableEntry);
		}
	
		return oldVariableEntryInfo;
	}

	public void enabledServerListener() {
		// Registers a custom service by class name, with display name and description read from
		// the plug-in's resource bundle.
		getConfigModel().enableCustomService("com.ibm.etools.websphere.tools.internal.listener.WASServerListener", WebSpherePluginV51.getResourceStr("L-ServerListenerDisplayName"), WebSpherePluginV51.getResourceStr("L-ServerListenerDescription"));
	}

	/**
	 * Fires an edit event only; the caller has already changed the factory object itself.
	 */
	public void fireEditJ2CConnectionFactory(int index, J2CConnectionFactory factory) {
		firePropertyChangeEvent("editJ2CConnectionFactory", new Integer(index), factory);
	}

	public void fireEditJ2CResourceAdapter(int index, J2CResourceAdapter adapter) {
		firePropertyChangeEvent("editJ2CResourceAdapter", new Integer(index), adapter);
	}

	/**
	 * Fires an edit event for a JAAS entry the caller changed directly.
	 */
	public void fireEditJAASAuthDataEndtry(int index, JAASAuthData data) {
		firePropertyChangeEvent("editJaasAuthDataEntry", new Integer(index), data);
	}
	/**
	* Communicate the change to all of our listeners.
	*
	* @param propertyName Property that was changed
	* @param oldValue Old property value
	* @param newValue New property value
	*/
	protected void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		// With no listener ever registered, nothing is built or sent.
		if (this.propertyListeners == null) {
			return;
		}
		PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		try {
			// Listeners are notified from a copy of the list, so a listener that adds or removes
			// listeners during the callback does not disturb this loop.
			Vector clone = (Vector) this.propertyListeners.clone();
			int size = clone.size();
			for (int i = 0; i < size; i++) {
				// Each listener's exception is logged and the loop goes on, so one failing
				// listener does not stop the rest from being notified.
				try {
					PropertyChangeListener listener = (PropertyChangeListener) clone.elementAt(i);
					listener.propertyChange(event);
				} catch (Exception e) {
					Logger.println(3, this, "firePropertyChangeEvent()", "Could not change the listener property event", e);
				}
			}
	
		} catch (Exception e) {
			Logger.println(3, this, "firePropertyChangeEvent()", "Could not clone the property listener.", e);
		}
	}

	public void fixValidationErr(ValidationError[] validationErrs, boolean isFixRemovedEar) {
		// A null array does nothing; each entry is handled by its error type, and types the switch
		// does not list are ignored.
		if (validationErrs == null)
			return;
	
		int validationErrLen = validationErrs.length;
		ValidationError curValidationErr = null;
	
		for (int i = 0; i < validationErrLen; i++) {
			curValidationErr = validationErrs[i];
			switch (curValidationErr.getErrorType()) {
				// The EAR is only removed when isFixRemovedEar is set.
				case 1 :
					// Type 1 removes the EAR and its memento only when the caller asked for
					// removed EARs to be fixed.
					if (isFixRemovedEar) {
						getConfigModel().removeEarModule(curValidationErr.getEarName());
						this.mementoStore.removeMementoMapEntry(curValidationErr.getEarName());
					}
					break;
				// Type 2 removes the named module from the EAR and drops the memento keyed by the
				// module name.
				case 2 :
					getConfigModel().removeModule(curValidationErr.getEarName(), curValidationErr.getModuleName());
					this.mementoStore.removeMementoMapEntry(curValidationErr.getModuleName());
					break;
				// Type 3 re-adds the named module to the EAR through addChildModule.
				case 3 :
					addChildModule(curValidationErr.getEarName(), curValidationErr.getModuleName());
					break;
				// Type 11 rebuilds the EAR's memento from the workspace application of that name,
				// when one is found.
				case 11 :
					String curEarName = curValidationErr.getEarName();
					if (curEarName != null) {
						IEnterpriseApplication curEar = J2EEProjectsUtil.getEnterpriseApplicaiton(curEarName);
						if (curEar != null)
							this.mementoStore.addMementoMapEntry(curEarName, curEar.getFactoryId() + ":" + curEar.getId());
					}
					break;
				// Type 12 rebuilds a module memento by finding the EAR child whose URI equals the
				// error's module name.
				case 12 :
					Logger.println(2, this, "execute()", "Fixing J2EE module memento.");
					String curParentEarName = curValidationErr.getEarName();
					String curModuleUri = curValidationErr.getModuleName();
					if (curParentEarName != null && curModuleUri != null) {
						IEnterpriseApplication curEarDeployable = J2EEProjectsUtil.getEnterpriseApplicaiton(curParentEarName);
						if (curEarDeployable != null) {
							IJ2EEModule[] childModules = curEarDeployable.getModules();
							if (childModules != null) {
								int childModuleLen = childModules.length;
								IJ2EEModule curChildModule = null;
								boolean isModuleFound = false;
	
								// The search stops at the first child with a matching URI, so at
								// most one memento is written per error.
								for (int j = 0; !isModuleFound && j < childModuleLen; j++) {
									curChildModule = childModules[j];
									if (curChildModule != null) {
										String curChildModuleUri = J2EEProjectsUtil.getModuleURI(curEarDeployable, curChildModule);
										if (curModuleUri.equals(curChildModuleUri)) {
											this.mementoStore.addMementoMapEntry(curModuleUri, curChildModule.getFactoryId() + ":" + curChildModule.getId());
											isModuleFound = true;
										}
									}
								}
							}
						}
					}
					break;
			}
		}
	}
	/**
	 * Builds repair tasks without running them: a remove-EAR task for each installed EAR whose
	 * module was removed, and add, remove or loose-archive tasks for child modules changed under
	 * installed EARs.
	 */
	public ITask[] getRepairCommands(IModuleFactoryEvent[] factoryEvent, IModuleEvent[] deployableEvent){

		List list = new ArrayList();
		if( factoryEvent != null ){
			// Only EARs that are currently installed and have a memento can produce a remove task.
			Vector installedEars = this.getConfigModel().getInstalledAppEarNames();
			int size = installedEars.size();
			for( int i = 0; i < size; i++ ){
				String curEarName = (String)installedEars.get(i);				
				String memento = this.getMementoStore().getMemento(curEarName);
				if( memento != null ){
					boolean found = false;
					// The memento is split at its first colon into factory id and id; for example
					// "f1:Shop:x" gives factory "f1" and id "Shop:x".
					int index = memento.indexOf(":");
					String factoryId = memento.substring(0,index);
					String mem = memento.substring(index+1);
					int size2 = factoryEvent.length;
					// Matching stops at the first removed module with the same factory id and id,
					// so each EAR gets at most one remove task.
					for( int j = 0; !found && j < size2; j++ ){
						IModule[] removed = factoryEvent[j].getRemovedModules();
						if( removed != null ) {
							int size3 = removed.length;
							for( int k = 0; !found && k < size3; k++ ){
								if( removed[k] != null && removed[k].getFactoryId().equals(factoryId) &&  removed[k].getId().equals(mem)){
									list.add(new ConfigRemoveEarModuleCommand(this, curEarName));
									found = true;
								}
							}
						}
					}
				}
			}	
		}
		
		if( deployableEvent != null ){
			int size2 = deployableEvent.length;
			for( int j = 0; j < size2; j ++ ){
				IModule curParentDeployable = deployableEvent[j].getModule();
				// Changes to an EAR are acted on only when that EAR is installed in this
				// configuration.
				if (curParentDeployable instanceof IEnterpriseApplication) {
					if (this.getConfigModel().getInstalledApp(curParentDeployable.getName()) != null) {
						// Adding child module
						IModule[] addedChildDeployables = deployableEvent[j].getAddedChildModules();
						// Each added child becomes its own add-child task bound to the parent EAR.
						if (addedChildDeployables != null) {
							int addedChildDeployableLen = addedChildDeployables.length;
		
							for (int i = 0; i < addedChildDeployableLen; i++)
								list.add(new ConfigAddChildModuleCommand(this, (IEnterpriseApplication) curParentDeployable, addedChildDeployables[i]));
						}
		
						// Removing child module
						IModule[] removedChildDeployables = deployableEvent[j].getRemovedChildModules();
						if (removedChildDeployables != null) {
							int removedChildDeployableLen = removedChildDeployables.length;
	
									// Each removed child becomes a remove task keyed by its URI in
									// the EAR.
									for (int i = 0; i < removedChildDeployableLen; i++) {
										String curChildModuleUri = null;
										// A failure to compute the URI is ignored, and the module
										// name is used instead as the key.
										try {
											curChildModuleUri = J2EEProjectsUtil.getModuleURI((IEnterpriseApplication) curParentDeployable, (IJ2EEModule) removedChildDeployables[i]);
										} catch (Exception e) {
										}
										if (curChildModuleUri == null)
											curChildModuleUri = removedChildDeployables[i].getName();
								list.add(new ConfigRemoveChildModuleCommand(this, curParentDeployable.getName(), curChildModuleUri));
									}
								}
					}
				} else if (curParentDeployable instanceof IJ2EEModule) {
					// A change under a module that is not an EAR is checked against every EAR that
					// contains it; each installed one gets loose-archive tasks.
					IEnterpriseApplication[] curEars = J2EEUtil.getEnterpriseApplications((IJ2EEModule) curParentDeployable);
					if (curEars != null) {
						for (int i = 0; i < curEars.length; i++) {
							if (this.getConfigModel().getInstalledApp(curEars[i].getName()) != null) {
								// Adding child module
								IModule[] addedChildDeployables = deployableEvent[j].getAddedChildModules();
								// Only the first added and the first removed child are used, so an
								// event with three added children still gives one task per
								// installed EAR.
								if (addedChildDeployables != null && addedChildDeployables.length > 0)
									list.add(new ConfigChangeLooseArchiveCommand(this, addedChildDeployables[0].getName()));
		
								// Removing child module
								IModule[] removedChildDeployables = deployableEvent[j].getRemovedChildModules();
								if (removedChildDeployables != null && removedChildDeployables.length > 0)
									list.add(new ConfigChangeLooseArchiveCommand(this, removedChildDeployables[0].getName()));
							}
						}
					}
				}
			}
		}
		
		// An empty list gives a zero-length array, never null.
		ITask[] commands = new ITask[list.size()];
		list.toArray(commands);

		return commands;
	
	}

	public void setServerType(byte type) {
		// The server type is kept in the memento store, not in the configuration model.
		this.mementoStore.setServerType(type);
	}

	/**
	 * Assigns every port a new consecutive number from firstPortNum. With 20000: SOAP 20000, DRS
	 * 20001, JMS queued 20002, JMS direct 20003, ORB bootstrap 20004, admin 20005 and secure admin
	 * 20006, internal JMS server 20007, then HTTP transports and host aliases from 20008 upward.
	 */
	public void makeServerConfigUnique() {
		try {
			// Without a first port number, nothing is renumbered and the server is not renamed.
			if (this.firstPortNum == null)
				return;
	
			// The counter moves forward after each use, so the order of the calls below fixes
			// which port gets which number.
			int curUniquePortNum = this.firstPortNum.intValue();
	
			// Reset default port ranges
			setSoapConnectorPort(curUniquePortNum++);
			setDrsClientPort(curUniquePortNum++);
			setJmsServerQueuedPort(curUniquePortNum++);
			setJmsServerDirectPort(curUniquePortNum++);
	
			setOrbBootstrapPort(new Integer(curUniquePortNum++));
	
			// Reset adminHost port number
			List reserveAdminClientPorts = new ArrayList();
			// The two admin numbers are reserved even when the admin client is off, so later
			// numbers stay the same either way; when it is on, they are also noted so the admin
			// transports are not renumbered a second time below.
			if (getIsEnabledAdminClient()) {
				reserveAdminClientPorts.add(new Integer(curUniquePortNum));
				setAdminHostPort(new Integer(curUniquePortNum++));
	
				reserveAdminClientPorts.add(new Integer(curUniquePortNum));
				setAdminHostSecurePort(new Integer(curUniquePortNum++));
			} else
				curUniquePortNum += 2;
	
			// Reset JMS server port number
			JMSServer curJmsServer = getConfigModel().getWASInternalJMSServer();
			// The internal JMS server takes the next number through editJMSServer, which also
			// fires its event.
			if (curJmsServer != null) {
				JMSServerInfo curJmsServerInfo = new JMSServerInfo(curJmsServer);
				curJmsServerInfo.setPort(curUniquePortNum++);
				editJMSServer(curJmsServer, curJmsServerInfo);
			}
	
			// Maps each old transport port string to its new one, so host aliases that used the
			// old port can follow it.
			Hashtable hostPortChangeLst = new Hashtable();
	
			// Reset http transport port number
			WebContainer webContainer = getConfigModel().getWebContainer();
			if (webContainer != null) {
				EList transportList = webContainer.getTransports();
	
				if (transportList != null) {
					int transportLen = transportList.size();
	
					for (int i = 0; i < transportLen; i++) {
						HttpTransportInfo curHttpTransportInfo = getHttpTransportInfo(i);
	
						if (curHttpTransportInfo != null) {
							int curPort = curHttpTransportInfo.getPort();
	
							// Transports whose port is one of the admin ports just set are
							// skipped; every other transport takes the next number.
							if (!reserveAdminClientPorts.contains(new Integer(curPort))) {
								int changedPort = curUniquePortNum++;
								// For example a transport on 9080 renumbered to 20008 stores
								// "9080" to "20008", which a default_host alias on 9080 then picks
								// up.
								hostPortChangeLst.put(String.valueOf(curHttpTransportInfo.getPort()), String.valueOf(changedPort));
	
								curHttpTransportInfo.setPort(changedPort);
								editHttpTransport(i, curHttpTransportInfo);
							}
						}
					}
				}
			}
	
			// Aliases are walked across every virtual host in model order.
			Iterator virtualHostIter = getConfigModel().getVirtualHosts().iterator();
	
			// Reset alias port
			int curIndex = 0;
			// curIndex counts each non-wildcard alias visited and is the index passed to
			// getHostAliasInfo and editHostAlias.
			while (virtualHostIter.hasNext()) {
				VirtualHost curVirtualHost = (VirtualHost) virtualHostIter.next();
	
				if (curVirtualHost != null) {
					Iterator hostAliasIter = curVirtualHost.getAliases().iterator();
	
					HostAlias curHostAlias = null;
					while (hostAliasIter.hasNext()) {
						curHostAlias = (HostAlias) hostAliasIter.next();
	
						// Skip wild card
						if ("*".equals(curHostAlias.getPort()))
							continue;
	
						// The alias port string is the lookup key, so it must match the transport
						// port's decimal form exactly.
						String matchedChangePortStr = null;
						try {
							matchedChangePortStr = (String) hostPortChangeLst.get(curHostAlias.getPort());
						} catch (NumberFormatException e) {
						}
	
						// An alias with no renumbered transport still takes a fresh number, so it
						// cannot collide with the old range.
						if (matchedChangePortStr == null)
							matchedChangePortStr = String.valueOf(curUniquePortNum++);
	
						// Wildcard ports skip both this edit and the curIndex increment.
						HostAliasInfo curHostAliasInfo = getHostAliasInfo(curIndex);
						if (curHostAliasInfo != null) {
							curHostAliasInfo.setPortStr(matchedChangePortStr);
							editHostAlias(curIndex, curHostAliasInfo);
						}
						curIndex++;
					}
				}
			}
	
			// Rename server name
			if (this.uniqueServerName != null && this.uniqueServerName.length() > 0) {
				// The old default name is recorded as removed before the rename, because
				// removeDefaultServerName reads the current name.
				removeDefaultServerName(this.uniqueServerName);
				getConfigModel().renameDefaultServer(this.uniqueServerName);
			}
	
		} catch (Throwable t) {
			// Any failure, including an Error, is printed and swallowed, so renumbering may stop
			// part way with earlier ports already changed.
			System.out.println("Cannot make server unique: " + t.toString());
			t.printStackTrace();
		}
	
	}

	/**
	 * Records the current default server name as removed when it differs from the new one.
	 */
	private void removeDefaultServerName(String newServerName) {
		// Read before any rename, so it is still the old name when makeServerConfigUnique calls
		// this first.
		String oldServerName = getDefaultServerName();
	
		if (newServerName == null || newServerName.length() == 0)
			return;
		if (oldServerName == null || oldServerName.length() == 0)
			return;
		if (newServerName.equals(oldServerName))
			return;
	
		getConfigModel().addRemovedServerName(oldServerName);
	}
	/**
	* Return an array of all IModuleResource's that are children of this element.
	* This only includes direct children, and not the children's children and
	* further descendants.
	*
	* @return an array of IModuleResource's
	* @exception org.eclipse.core.runtime.CoreException
	* if there is a problem getting the members.
	*/

	public IModuleResource[] members() throws CoreException {
		// The configuration file resource is cast to a folder, so the configuration must be stored
		// as a folder.
		IResource resource = getServerConfiguration().getFile();
		IFolder folder = (IFolder) resource;
		// Stays null, and is returned as null, if listing the folder throws.
		IModuleResource[] pr = (IModuleResource[]) null;
		try {
			IResource[] resources = folder.members();
			int size = resources.length;
			List memberLst = new ArrayList();
			for (int i = 0; i < size; i++){
				// Files become module files and any other member becomes a module folder; only
				// direct children are wrapped.
				if( resources[i] instanceof IFile)
				{
					// memento.xml is left out of the member list.
					if( !"memento.xml".equals(resources[i].getName()))
						memberLst.add(new ProjectModuleFile((IModule)this,null,(IFile) resources[i]));
				}
				else
					memberLst.add(new ProjectModuleFolder((IModule)this,null,(IContainer)resources[i]));
			}
			pr = new IModuleResource[memberLst.size()];
			memberLst.toArray(pr);
			return pr;
		} catch (Exception e) {
			// The error is logged and the method goes on to return null.
			Logger.println(0, this, "members()", "Error getting configuration members.", e);
		}
		return pr;
	}

	
	// Save extension info
	 void publishAppExtFile(String earProjectDir){
		 // Nothing is saved until setAppExtModifier has supplied a modifier; the EAR project
		 // directory is passed to it as a File.
		 if (this.appExtModifier != null)
			 appExtModifier.save(new File(earProjectDir));
	
	}

	protected void removeAllModules() {
		// Safe to call before a model is set; it then does nothing.
		if (getConfigModel() == null)
			return;
		getConfigModel().clearAllApplications();
	}

	public void removeApplicationServerClassLoader(int index) {
		getConfigModel().removeApplicationServerClassLoader(index);
	}

	public void removeClassLoaderLibraryRef(Classloader curClassLoader, String libraryName) {
		getConfigModel().removeClassLoaderLibraryRef(curClassLoader, libraryName);
	}

	public int removeClasspathEntry(String curClasspathEntry) {
		int removedIndex = -1;
		// The entry must already be in the list; a null or absent entry returns -1 without
		// touching the model or firing.
		EList curClasspathLst = getConfigModel().getExtraClasspath();
		if (curClasspathEntry == null || curClasspathLst == null || !curClasspathLst.contains(curClasspathEntry))
			return removedIndex;
	
		removedIndex = getConfigModel().removeExtraClasspath(curClasspathEntry);
		// The removed entry is the event's old value and the new value is null, the reverse of the
		// add event.
		firePropertyChangeEvent("removeClasspath", curClasspathEntry, null);
	
		return removedIndex;
	}

	public void removeDatabase(int levelKey, int index) {
		getConfigModel().removeDatabase(levelKey, index);
		// The event carries the level key as old value and the removed index as new value, the
		// shape used by the other indexed removes.
		firePropertyChangeEvent("removeDatabase", new Integer(levelKey), new Integer(index));
	}

	public boolean removeDataSource(int levelKey, JDBCProvider curJDBCProvider, int index) {
		boolean isDefaultDatasource = false;
	
		// The data source is looked up before removal so its JNDI name can still be compared.
		DataSource curDataSource = getConfigModel().getDataSource(curJDBCProvider, index);
		if (curDataSource != null) {
			EJBContainer ejbContainer = getConfigModel().getEJBContainer();
			if (ejbContainer != null) {
				String defaultDatasourceJndiName = ejbContainer.getDefaultDatasourceJNDIName();
	
				// When the removed data source is the EJB container's default, that default is
				// cleared so it no longer names the removed JNDI name, and true is returned to
				// tell the caller.
				if (defaultDatasourceJndiName != null && defaultDatasourceJndiName.equals(curDataSource.getJndiName())) {
					isDefaultDatasource = true;
					ejbContainer.setDefaultDatasourceJNDIName(null);
				}
			}
		}
	
		getConfigModel().removeDataSource(levelKey, curJDBCProvider, index);
		firePropertyChangeEvent("removeDataSource", new Integer(levelKey), new Integer(index));
	
		return isDefaultDatasource;
	}

	public boolean removeWAS40DataSource(JDBCProvider curJDBCProvider, int index) {
		// Defaults the level key to 2.
		return removeWAS40DataSource(2, curJDBCProvider, index);
	}

	public boolean removeWAS40DataSource(int levelKey, JDBCProvider curJDBCProvider, int index) {
		boolean isDefaultDatasource = false;
	
		// Same default-data-source check as removeDataSource, but for the older data source type.
		WAS40DataSource curDataSource = getConfigModel().getWAS40DataSource(curJDBCProvider, index);
		if (curDataSource != null) {
			// Clear the EJB container's default data source if it is this one.
			EJBContainer ejbContainer = getConfigModel().getEJBContainer();
			if (ejbContainer != null) {
				String defaultDatasourceJndiName = ejbContainer.getDefaultDatasourceJNDIName();
	
				if (defaultDatasourceJndiName != null && defaultDatasourceJndiName.equals(curDataSource.getJndiName())) {
					isDefaultDatasource = true;
					ejbContainer.setDefaultDatasourceJNDIName(null);
				}
			}
		}
	
		getConfigModel().removeWAS40DataSource(curJDBCProvider, index);
		firePropertyChangeEvent("remove40DataSource", new Integer(levelKey), new Integer(index));
	
		return isDefaultDatasource;
	}

	public void removeEarLibraryRef(String earName, String libraryName) {
		getConfigModel().removeEarLibraryRef(earName, libraryName);
	}

	/**
	 * Removes an installed EAR and the memento entries of the EAR and its child modules.
	 */
	public void removeEarModule(String name) {
		if (name == null)
			return;
	
		// The EAR is first resolved from its memento so its child URIs can be found.
		IEnterpriseApplication curEar = J2EEProjectsUtil.getEnterpriseApplicaitonFromMemento(getMementoStore(), name);
		List childModuleUriLst = new ArrayList();
	
		// If the memento does not lead to an application, the workspace project of the same name
		// is tried.
		if (curEar == null) {
			// If not get J2EE project
			IProject earProj = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			IModule earDeployable = J2EEProjectsUtil.getJ2EEModuleProject(earProj);
	
			if (J2EEUtil.isEnterpriseApplication(earDeployable))
				curEar = (IEnterpriseApplication) earDeployable;
		}
	
		// When an application is found, child URIs come from its modules; URIs that cannot be
		// computed are skipped.
		if (curEar != null) {
			IJ2EEModule[] childModules = curEar.getModules();
	
			if (childModules != null) {
				int childModulesLen = childModules.length;
				for (int i = 0; i < childModulesLen; i++) {
					String uri = J2EEProjectsUtil.getModuleURI(curEar, childModules[i]);
					if (uri != null)
						childModuleUriLst.add(uri);
				}
			}
		} else {
			// Otherwise the child URIs come from the module list of the installed deployment in
			// the model.
			ApplicationDeploymentInfo curAppDeployInfo = getConfigModel().getInstalledApp(name);
			if (curAppDeployInfo != null) {
				ApplicationDeployment curAppDeploy = curAppDeployInfo.getApplicationDeployment();
				if (curAppDeploy != null) {
					EList moduleLst = curAppDeploy.getModules();
					if (moduleLst != null) {
						Iterator moduleLstIter = moduleLst.iterator();
						ModuleDeployment curModuleDeployment = null;
						while (moduleLstIter.hasNext()) {
							curModuleDeployment = (ModuleDeployment) moduleLstIter.next();
							if (curModuleDeployment != null)
								childModuleUriLst.add(curModuleDeployment.getUri());
						}
					}
				}
			}
	
		}
		// The EAR is removed from the model and its memento dropped before the child mementos,
		// whose URIs were gathered above.
		getConfigModel().removeEarModule(name);
		this.mementoStore.removeMementoMapEntry(name);
	
		Iterator childModuleUriIter = childModuleUriLst.iterator();
		while (childModuleUriIter.hasNext())
			this.mementoStore.removeMementoMapEntry((String) childModuleUriIter.next());
	}

	public void removeHostAlias(int index) {
		// The index refers to default_host's alias list; the event carries a null old value and
		// the index.
		getConfigModel().removeHostAliasPortNum("default_host", index);
	
		firePropertyChangeEvent("removeHostAlias", null, new Integer(index));
	}

	public void removeHttpTransport(int index) {
		// The event carries a null old value and the removed index, as for the other unlevelled
		// removes.
		getConfigModel().removeHttpTransport(index);
	
		firePropertyChangeEvent("removeHttpTransport", null, new Integer(index));
	}

	public void removeJ2CConnectionFactory(int level, J2CResourceAdapter adapter, int index) {
		// The level is the event's old value and the index within the adapter's list is the new
		// value.
		getConfigModel().removeJ2CConnectionFactory(adapter, index);
	
		firePropertyChangeEvent("removeJ2CConnectionFactory", new Integer(level), new Integer(index));
	}
	
	public void removeJMSConnectionFactory(int level, JMSProvider provider, int index) {
		getConfigModel().removeJMSConnectionFactory(provider, index);
	
		firePropertyChangeEvent("removeJMSConnectionFactory", new Integer(level), new Integer(index));
	}

	public void removeJMSDestination(int level, JMSProvider provider, int index) {
		getConfigModel().removeJMSDestination(provider, index);
	
		firePropertyChangeEvent("removeJMSDestination", new Integer(level), new Integer(index));
	}

	public void removeListenerPort(int level, MessageListenerService mls, int index) {
		getConfigModel().removeListenerPort(mls, index);
		firePropertyChangeEvent("removeListenerPort", new Integer(level), new Integer(index));
	}

	public void removeSSLConfig(int index) {
		// SSL entries are removed by index in the repertoire list.
		getConfigModel().removeSSLRepertoire(index);
		firePropertyChangeEvent("removeSSL", null, new Integer(index));
	}

	public void removeJ2CResourceAdapter(int levelKey, int index) {
		getConfigModel().removeJ2CResourceAdapter(levelKey, index);
	
		firePropertyChangeEvent("removeJ2CResourceAdapter", new Integer(levelKey), new Integer(index));
	}
	
	public void removeJAASAuthDataEntry(int index) {
		getConfigModel().removeJAASAuthDataEntry(index);
		firePropertyChangeEvent("removeJaasAuthDataEntry", null, new Integer(index));
	}

	public void removeJAASAuthDataEntry(String aliasName) {
		// Removes only the first alias that matches by name, and fires no event, unlike the
		// index-based overload.
		if (aliasName == null)
			return;
	
		String[] authAliases = getConfigModel().getJaasAuthAliases();
		if (authAliases != null) {
			boolean matched = false;
			for (int i = 0; !matched && i < authAliases.length; i++) {
				if (aliasName.equals(authAliases[i])) {
					getConfigModel().removeJAASAuthDataEntry(i);
					matched = true;
				}
			}
		}
	}

	public void removeMimeEntry(int index) {
		getConfigModel().removeMimeEntry(index);
		firePropertyChangeEvent("removeMimeType", null, new Integer(index));
	}

	public void removeDeployable(IModule deployable) {
		if (deployable == null)
			return;
	
		// Removal is by name through removeEarModule; a module that is not an EAR is also passed
		// by name.
		removeEarModule(deployable.getName());
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Removing a listener that was never registered does nothing.
		if (this.propertyListeners != null)
			this.propertyListeners.remove(listener);
	}

	public void removeResourceProperty(J2EEResourceFactory curResourceFactory, int index) {
		// Defaults the level key to 2.
		removeResourceProperty(2, curResourceFactory, index);
	}

	public void removeResourceProperty(int levelKey, J2EEResourceFactory curResourceFactory, int index) {
		getConfigModel().removeResourceProperty(curResourceFactory, index);
	
		firePropertyChangeEvent("removeResourceProperty", new Integer (levelKey), new Integer(index));
	}

	public void removeSharedLibrary(int index) {
		// The model's list is changed directly; an out-of-range index is ignored and no event is
		// fired.
		List curSharedLibraryLst = getConfigModel().getSharedLibraries();
		if (index < 0 || index >= curSharedLibraryLst.size())
			return;
	
		curSharedLibraryLst.remove(index);
	}

	public int removeSystemProperty(String curSysPropName, String curSysPropValue) {
		int removedIndex = -1;
	
		// Returns -1 unless both name and value are given and a property with that pair exists.
		Property curSysProp = getConfigModel().getSystemProperty(curSysPropName, curSysPropValue);
		if (curSysPropName == null || curSysPropValue == null || curSysProp == null)
			return removedIndex;
	
		removedIndex = getConfigModel().removeSystemProperty(curSysProp);
		// The event carries the removed name as old value and null as new value.
		firePropertyChangeEvent("removeSystemProperty", curSysPropName, null);
		return removedIndex;
	}

	public void removeVariableMapEntry(int levelKey, int index) {
		EList curVariableMapLst = getConfigModel().getVariableMaps(levelKey);
		// An out-of-range index removes nothing, but the event below is still fired.
		if (curVariableMapLst != null && index >= 0 && index < curVariableMapLst.size())
			curVariableMapLst.remove(index);
		firePropertyChangeEvent("removeVariableMap", new Integer(levelKey), new Integer(index));
	}

	public void renameDefaultServer(String curDefaultServerName) {
		String oldDefaultServerName = getDefaultServerName();
	
		// Two nulls count as no change; equal names also return early, and the model is updated
		// before the event fires.
		if (oldDefaultServerName == null && curDefaultServerName == null)
			return;
	
		if (oldDefaultServerName != null && oldDefaultServerName.equals(curDefaultServerName))
			return;
	
		getConfigModel().renameDefaultServer(curDefaultServerName);
		firePropertyChangeEvent("renameDefaultServer", oldDefaultServerName, curDefaultServerName);
	}

	public void setAdminHostPort(Integer curAdminHostPort) {
		// An unset port is treated as -1, so the first call with any real port always counts as a
		// change.
		Integer port = getAdminHostPort();
		int oldAdminHostPort = -1;
		if (port != null)
			oldAdminHostPort = port.intValue();
	
		// The argument must be non-null, since intValue is called on it.
		if (oldAdminHostPort == curAdminHostPort.intValue())
			return;
	
		// The event fires before the model update, so a listener reading the model during the
		// event still sees the old port.
		firePropertyChangeEvent("setAdminHostPort", new Integer(oldAdminHostPort), curAdminHostPort);
	
		// Change port number in IBM_Admin_Http_Transport 
		getConfigModel().setAdminHostPort(curAdminHostPort);
		// After the model update, the admin transport's row is re-sent as an edit event so
		// listeners show the new port.
		int adminHttpIndex = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport");
		if (adminHttpIndex >= 0) {
			HTTPTransport adminHttpTransport = getConfigModel().getHttpTransport(adminHttpIndex);
			if (adminHttpTransport != null) {
				HttpTransportInfo adminHttpTransportInfo = new HttpTransportInfo(adminHttpTransport);
				firePropertyChangeEvent("editHttpTransport", new Integer(adminHttpIndex), adminHttpTransportInfo);
			}
		}
	}

	/**
	 * Same steps as setAdminHostPort, for the secure admin port and its secure transport.
	 */
	public void setAdminHostSecurePort(Integer curAdminHostSecurePort) {
		Integer port = getAdminHostSecurePort();
		int oldAdminHostSecurePort = -1;
		if (port != null)
			oldAdminHostSecurePort = port.intValue();
	
		if (oldAdminHostSecurePort == curAdminHostSecurePort.intValue())
			return;
	
		firePropertyChangeEvent("setAdminHostSecurePort", new Integer(oldAdminHostSecurePort), curAdminHostSecurePort);
	
		// Change port number in IBM_Admin_Http_Transport_Secure 
		getConfigModel().setAdminHostSecurePort(curAdminHostSecurePort);
		int adminHttpIndex = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport_Secure");
		if (adminHttpIndex >= 0) {
			HTTPTransport adminHttpTransport = getConfigModel().getHttpTransport(adminHttpIndex);
			if (adminHttpTransport != null) {
				HttpTransportInfo adminHttpTransportInfo = new HttpTransportInfo(adminHttpTransport);
				firePropertyChangeEvent("editHttpTransport", new Integer(adminHttpIndex), adminHttpTransportInfo);
			}
		}
	}
	
	public void setAppExtModifier(ApplicationExtModifier curAppExtModifier) {
		this.appExtModifier = curAppExtModifier;
	}

	public void setApplicationClassLoaderPolicy(ClassLoaderPolicy curApplicationClassLoaderPolicy) {
		// Unchanged values return early; otherwise the event fires before the model update.
		ClassLoaderPolicy oldApplicationClassLoaderPolicy = getApplicationClassLoaderPolicy();
		if (oldApplicationClassLoaderPolicy == null && curApplicationClassLoaderPolicy == null)
			return;
	
		if (oldApplicationClassLoaderPolicy != null && oldApplicationClassLoaderPolicy != null && oldApplicationClassLoaderPolicy.equals(curApplicationClassLoaderPolicy))
			return;
	
		firePropertyChangeEvent("applicationClassLoaderPolicy", oldApplicationClassLoaderPolicy, curApplicationClassLoaderPolicy);
		getConfigModel().setApplicationClassLoaderPolicy(curApplicationClassLoaderPolicy);
	}

	public void setApplicationClassLoaderMode(String earName, ClassLoadingMode curApplicationClassLoaderMode) {
		// The event's old value is the EAR name rather than the previous mode, so listeners know
		// which application changed.
		ClassLoadingMode oldApplicationClassLoaderMode = getApplicationClassLoaderMode(earName);
		if (oldApplicationClassLoaderMode == null && curApplicationClassLoaderMode == null)
			return;
	
		if (oldApplicationClassLoaderMode != null && oldApplicationClassLoaderMode != null && oldApplicationClassLoaderMode.equals(curApplicationClassLoaderMode))
			return;
	
		firePropertyChangeEvent("setAppClassLoaderMode", earName, curApplicationClassLoaderMode);
		getConfigModel().setApplicationClassLoaderMode(earName, curApplicationClassLoaderMode);
	}

	public void setApplicationStartWeight(IEnterpriseApplication curEar, IJ2EEModule curJ2eeModule, int curStartWeight) {
		if (curEar == null || curJ2eeModule == null)
			return;
	
		// The EAR and module are turned into a URI and an installed deployment; if either is
		// missing, nothing changes.
		String uri = J2EEProjectsUtil.getModuleURI(curEar, curJ2eeModule);
		String curEarName = curEar.getName();
		if (uri == null || curEarName == null)
			return;
	
		ApplicationDeploymentInfo curAppDeployInfo = getConfigModel().getInstalledApp(curEarName);
		if (curAppDeployInfo != null && curAppDeployInfo.getApplicationDeployment() != null)
			setApplicationStartWeight(curAppDeployInfo.getApplicationDeployment(), curEarName, uri, curStartWeight);
	}

	public void setApplicationStartWeight(ApplicationDeployment appDeploy, String earName, String moduleUri, int curStartWeight) {
		// An unchanged weight returns early with no event.
		int oldStartWeight = getApplicationStartWeight(appDeploy, moduleUri);
	
		if (oldStartWeight == curStartWeight)
			return;
	
		// A null module URI means the weight is for the EAR itself and fires setEarStartWeight;
		// otherwise the module event carries the deployment and URI.
		if (moduleUri == null)
			firePropertyChangeEvent("setEarStartWeight", earName, new Integer(curStartWeight));
		else
			firePropertyChangeEvent("setModuleStartWeight", new EditApplicationModuleEventInfo(appDeploy, moduleUri), new Integer(curStartWeight));
	
		getConfigModel().setApplicationStartWeight(appDeploy, moduleUri, curStartWeight);
	}

	public void setConfigModel(WASConfigurationModel curConfigModel) {
		// Replaces the model that every getConfigModel() call in this class works on.
		this.configModel = curConfigModel;
	}

	public void setDefaultCellName(String curDefaultCellName) {
		// Two nulls count as no change; otherwise the model is updated first and then the event
		// fires.
		String oldDefaultCellName = getDefaultCellName();
		if (oldDefaultCellName == null && curDefaultCellName == null)
			return;
	
		if (oldDefaultCellName != null && oldDefaultCellName.equals(curDefaultCellName))
			return;
	
		getConfigModel().setDefaultCellName(curDefaultCellName);
		firePropertyChangeEvent("setDefaultCellName", oldDefaultCellName, curDefaultCellName);
	}

	public void setDefaultDataSourceJndiName(String curDefaultDataSourceJndiName) {
		// The event fires before the model update, the reverse order of setDefaultCellName.
		String oldDefaultDataSourceJndiName = getDefaultDataSourceJndiName();
		if (oldDefaultDataSourceJndiName == null && curDefaultDataSourceJndiName == null)
			return;
	
		if (oldDefaultDataSourceJndiName != null && oldDefaultDataSourceJndiName.equals(curDefaultDataSourceJndiName))
			return;
	
		firePropertyChangeEvent("setDefaultDataSource", oldDefaultDataSourceJndiName, curDefaultDataSourceJndiName);
		getConfigModel().setDefaultDataSourceJndiName(curDefaultDataSourceJndiName);
	}

	public void setDefaultNodeName(String curDefaultNodeName) {
		String oldDefaultNodeName = getDefaultNodeName();
		if (oldDefaultNodeName == null && curDefaultNodeName == null)
			return;
	
		if (oldDefaultNodeName != null && oldDefaultNodeName.equals(curDefaultNodeName))
			return;
	
		getConfigModel().setDefaultNodeName(curDefaultNodeName);
		firePropertyChangeEvent("setDefaultNodeName", oldDefaultNodeName, curDefaultNodeName);
	}

	public void setDefaultServerName(String curDefaultServerName) {
		String oldDefaultServerName = getDefaultServerName();
		if (oldDefaultServerName == null && curDefaultServerName == null)
			return;
	
		if (oldDefaultServerName != null && oldDefaultServerName.equals(curDefaultServerName))
			return;
	
		getConfigModel().setDefaultServerName(curDefaultServerName);
		firePropertyChangeEvent("setDefaulServerName", oldDefaultServerName, curDefaultServerName);
	}

	public void setDrsClientPort(int curDrsClientPort) {
		// Unchanged ports return early; otherwise the event fires before the model update.
		int oldDrsClientPort = getDrsClientPort();
		if (oldDrsClientPort == curDrsClientPort)
			return;
	
		firePropertyChangeEvent("setDrsClientPort", new Integer(oldDrsClientPort), new Integer(curDrsClientPort));
	
		getConfigModel().setDrsClientPort(curDrsClientPort);
	}

	public void setFirstPortNum(Integer curFirstPortNum) {
	
		// Only a non-null value is written to the framework attribute; null still clears this
		// object's field.
		if (curFirstPortNum!=null) {
				// Set first port number
			serverConfigWC.setAttribute("firstPortNum", curFirstPortNum);
		}
		
		this.firstPortNum = curFirstPortNum;
	}

	public void setIsEnabledAdminClient(boolean curIsEnabledAdminClient) {
		// An unchanged flag returns early, so enabling twice does not install the admin
		// application twice.
		boolean oldIsEnabledAdminClient = getIsEnabledAdminClient();
		if (oldIsEnabledAdminClient == curIsEnabledAdminClient)
			return;
	
		// Back up current admin port number and admin secure port number
		Integer oldAdminClientPort = getAdminHostPort();
		Integer oldAdminClientSecurePort = getAdminHostSecurePort();
	
		firePropertyChangeEvent("isEnableAdminClient", new Boolean(oldIsEnabledAdminClient), new Boolean(curIsEnabledAdminClient));
	
		// Enabling installs the admin console once, builds admin_host and adds both admin
		// transports; disabling undoes each of these.
		if (curIsEnabledAdminClient) {
			// Make sure that adminconsole.ear is installed.
			ApplicationDeploymentInfo adminAppInfo = getConfigModel().getInstalledApp("adminconsole");
			// The admin console is installed only when no application of that name exists yet.
			if (adminAppInfo == null) {
				// Add extension, bindings and other configuration settings of adminconsole.ear
				String adminClientURL = "${WS_EAR_adminconsole}";
				getConfigModel().addWebModule("adminconsole", adminClientURL, "adminconsole.war", WASRuntimeLocator.getRuntimeLocation(getServerType()));
	
				// The default admin deployment supplies ids and settings that are copied into the
				// new deployment.
				ApplicationDeployment curDefaultAdminAppDeploy = getDefaultAdminConsoleAppDeployInfo();
				ApplicationDeploymentInfo adminDeployInfo = getConfigModel().getInstalledApp("adminconsole");
	
				if (curDefaultAdminAppDeploy != null && adminDeployInfo != null) {
					// Reset some of the configuration properties that we add for the deployment descriptor
					ApplicationDeployment orgAppDeploy = adminDeployInfo.getApplicationDeployment();
					if (orgAppDeploy != null) {
						// Link ID cross references onto the default admin console settings
						try {
							// Copies the default deployment's object-to-ID map into the new
							// resource's map; any failure here is ignored and the copies below
							// still run.
							Map orgRefIdMap = ((XMLResource) orgAppDeploy.eResource()).getEObjectToIDMap();
							Map defaultAdminRefIdMap = ((XMLResource) curDefaultAdminAppDeploy.eResource()).getEObjectToIDMap();
							orgRefIdMap.putAll(defaultAdminRefIdMap);
						} catch (Exception e) {
						}
	
						// Deployment id, starting weight and reload interval come from the
						// default, while distribution and MBean creation are forced on and reload
						// is forced off.
						orgAppDeploy.setDeploymentId(curDefaultAdminAppDeploy.getDeploymentId());
						orgAppDeploy.setStartingWeight(curDefaultAdminAppDeploy.getStartingWeight());
						orgAppDeploy.setEnableDistribution(true);
						orgAppDeploy.setCreateMBeansForResources(true);
						orgAppDeploy.setReloadInterval(curDefaultAdminAppDeploy.getReloadInterval());
						orgAppDeploy.setReloadEnabled(false);
	
						// Both deployments must have at least one target mapping, since get(0) is
						// called on each.
						DeploymentTargetMapping orgDeployTargetMap = (DeploymentTargetMapping) orgAppDeploy.getTargetMappings().get(0);
						DeploymentTargetMapping curDefaultAdminDeployTargetMap = (DeploymentTargetMapping) curDefaultAdminAppDeploy.getTargetMappings().get(0);
	
						if (orgDeployTargetMap != null && curDefaultAdminDeployTargetMap != null)
							orgDeployTargetMap.setConfig(curDefaultAdminDeployTargetMap.getConfig());
	
						// The default's config entries are added to the new deployment's list.
						List adminConfigLst = curDefaultAdminAppDeploy.getConfigs();
						if (adminConfigLst != null && orgAppDeploy.getConfigs() != null)
							orgAppDeploy.getConfigs().addAll(adminConfigLst);
	
						// Only the first module's deployment id is copied; afterwards the shared
						// static default deployment is cleared.
						EList defaultAdminModuleLst = curDefaultAdminAppDeploy.getModules();
						EList orgModuleLst = orgAppDeploy.getModules();
	
						if (defaultAdminModuleLst != null && defaultAdminModuleLst.size() > 0 && orgModuleLst != null && orgModuleLst.size() > 0)
							((ModuleDeployment) orgModuleLst.get(0)).setDeploymentId(((ModuleDeployment) defaultAdminModuleLst.get(0)).getDeploymentId());
	
						// Reset the default admin config model
						WASServerConfiguration.defaultAdminConsoleAppDeploy = null;
					}
				}
	
				// The admin WAR gets a memento with the NON_DEPLOY_PROJECT factory marker, so it
				// is not linked to a workspace project.
				this.mementoStore.addMementoMapEntry("adminconsole.war", "NON_DEPLOY_PROJECT:admin");
			}
	
			// Make adminhost virtual host
			VirtualHost adminVirtualHost = getConfigModel().addVirtualHost("admin_host");
			// The admin_host MIME list is filled from the default admin console list when both
			// lists exist; otherwise five fixed entries are added.
			if (adminVirtualHost != null) {
				EList curDefaultAdminConsoleMimeTypeLst = getDefaultAdminConsoleMimeTypeLst();
	
				EList curMimeTypes = adminVirtualHost.getMimeTypes();
				if (curDefaultAdminConsoleMimeTypeLst != null && curMimeTypes != null)
					curMimeTypes.addAll(curDefaultAdminConsoleMimeTypeLst);
				else {
					getConfigModel().addMimeEntry(adminVirtualHost, "image", ".gif");
					getConfigModel().addMimeEntry(adminVirtualHost, "text", ".txt");
					getConfigModel().addMimeEntry(adminVirtualHost, "text/html", ".html,.htm");
					getConfigModel().addMimeEntry(adminVirtualHost, "x-application", ".exe");
					getConfigModel().addMimeEntry(adminVirtualHost, "x-application/zip", ".zip");
				}
			}
	
			// Default admin ports depend on server type 13: 7090 and 7043 for it, 9090 and 9043
			// otherwise; a first port number overrides both, for example 20000 gives 20005 and
			// 20006.
			boolean isExpressServer = getServerType() == 13;
			int defaultAdminClientPort = isExpressServer ? 7090 : 9090;
			int defaultAdminClientSecurePort = isExpressServer ? 7043 : 9043;
			Integer firstPort = getFirstPortNum();
			if (firstPort != null) {
				defaultAdminClientPort = firstPort.intValue() + 5;
				defaultAdminClientSecurePort = firstPort.intValue() + 6;
			}
	
			// Add admin_host mapping port numbers
			getConfigModel().addHostAliasPortNum("admin_host", "*", String.valueOf(defaultAdminClientPort));
			// The plain and secure admin ports are each added as a wildcard-host alias on
			// admin_host.
			getConfigModel().addHostAliasPortNum("admin_host", "*", String.valueOf(defaultAdminClientSecurePort));
	
			// Add IBM_Admin_Http_Transport 
			int curHttpTransportIndex = getConfigModel().addHttpTransport("IBM_Admin_Http_Transport", "*", defaultAdminClientPort, false, false);
			// The plain admin transport uses host * in the model, but the event's info shows an
			// empty host.
			firePropertyChangeEvent("addHttpTransport", new Integer(curHttpTransportIndex), new HttpTransportInfo("IBM_Admin_Http_Transport", "", defaultAdminClientPort, false, false));
			firePropertyChangeEvent("setAdminHostPort", oldAdminClientPort, new Integer(defaultAdminClientPort));
	
			// Add IBM_Admin_Http_Transport_Secure 
			curHttpTransportIndex = getConfigModel().addHttpTransport("IBM_Admin_Http_Transport_Secure", "", defaultAdminClientSecurePort, true, false);
			// The secure transport gets an SSL config reference whose node part depends on the
			// same server-type test.
			HTTPTransport adminHttpTransport = getConfigModel().getHttpTransport(curHttpTransportIndex);
			if (adminHttpTransport != null)
				adminHttpTransport.setSslConfig((isExpressServer ? "DefaultNode" : "localhost") + "/DefaultSSLSettings");
			firePropertyChangeEvent("addHttpTransport", new Integer(curHttpTransportIndex), new HttpTransportInfo("IBM_Admin_Http_Transport_Secure", "", defaultAdminClientSecurePort, true, false));
		} else {
			// Remove adminconsole application and its settings
			removeEarModule("adminconsole");
	
			// Remove admin_host virtual host
			getConfigModel().removeVirtualHost("admin_host");
	
			// Remove the admin host port from the transport 
			int curHttpTransportIndex = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport");
			// Only an index above 0 is removed, and the event reports that index.
			if (curHttpTransportIndex > 0) {
				getConfigModel().removeHttpTransport(curHttpTransportIndex);
				firePropertyChangeEvent("removeHttpTransport", null, new Integer(curHttpTransportIndex));
			}
	
			firePropertyChangeEvent("setAdminHostPort", oldAdminClientPort, null);
	
			// Remove the admin host secure port from the transport 
			int curHttpTransportSecureIndex = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport_Secure");
			// The secure admin transport is removed under the same rule, then its port is reported
			// as cleared.
			if (curHttpTransportSecureIndex > 0) {
				getConfigModel().removeHttpTransport(curHttpTransportSecureIndex);
				firePropertyChangeEvent("removeHttpTransport", null, new Integer(curHttpTransportSecureIndex));
			}
	
			firePropertyChangeEvent("setAdminHostSecurePort", oldAdminClientSecurePort, null);
		}
	}
	
	public void setIsEnabledCookies(boolean curIsEnabledCookies) {
		// The cookie, security, Java 2 security, session manager, trace and URL rewrite setters
		// share one pattern: return if unchanged, fire the event, then update the model.
		boolean oldIsEnabledCookies = isEnabledCookies();
		if (oldIsEnabledCookies == curIsEnabledCookies)
			return;
	
		firePropertyChangeEvent("setIsCookies", new Boolean(oldIsEnabledCookies), new Boolean(curIsEnabledCookies));
	
		getConfigModel().setIsCookiesEnabled(curIsEnabledCookies);
	}
	
	public void setIsEnabledSecurity(boolean curIsEnabledSecurity) {
		boolean oldIsEnabledSecurity = isEnabledSecurity();
		if (oldIsEnabledSecurity == curIsEnabledSecurity)
			return;
	
		firePropertyChangeEvent("setIsSecurity", new Boolean(oldIsEnabledSecurity), new Boolean(curIsEnabledSecurity));
	
		getConfigModel().setIsSecurityEnabled(curIsEnabledSecurity);
	}

	public void setIsEnabledJava2Security(boolean curIsEnabledJava2Security) {
		boolean oldIsEnabledJava2Security = isEnabledJava2Security();
		if (oldIsEnabledJava2Security == curIsEnabledJava2Security)
			return;
	
		firePropertyChangeEvent("setIsJava2Security", new Boolean(oldIsEnabledJava2Security), new Boolean(curIsEnabledJava2Security));
	
		getConfigModel().setIsJava2SecurityEnabled(curIsEnabledJava2Security);
	}

	public void setIsEnabledSessionManager(boolean curIsEnabledSessionManager) {
		boolean oldIsEnabledSessionManager = isEnabledSessionManager();
		if (oldIsEnabledSessionManager == curIsEnabledSessionManager)
			return;
	
		firePropertyChangeEvent("setIsSessionManager", new Boolean(oldIsEnabledSessionManager), new Boolean(curIsEnabledSessionManager));
	
		getConfigModel().setIsSessionManagerEnabled(curIsEnabledSessionManager);
	}

	public void setIsEnabledTestClient(boolean curIsEnabledTestClient) {
		boolean oldIsEnabledTestClient = getIsEnabledTestClient();
		if (oldIsEnabledTestClient == curIsEnabledTestClient)
			return;
	
		firePropertyChangeEvent("isEnableTestClient", new Boolean(oldIsEnabledTestClient), new Boolean(curIsEnabledTestClient));
	
		// Enabling installs the test client only when it is absent and records its WAR memento;
		// disabling removes it with removeEarModule.
		if (curIsEnabledTestClient) {
			// Make sure that the test client is installed.
			ApplicationDeploymentInfo testClientAppInfo = getConfigModel().getInstalledApp("IBMUTC");
			if (testClientAppInfo == null) {
				String utcURL = "${WS_EAR_IBMUTC}";
				// No runtime location is passed for the test client, unlike the admin console.
				getConfigModel().addWebModule("IBMUTC", utcURL, "UTC.war", null);
	
				this.mementoStore.addMementoMapEntry("IBMUTC.war", "NON_DEPLOY_PROJECT:IBMUTC");
			}
	
		} else {
			// Remove the test client application and its settings
			removeEarModule("IBMUTC");
		}
	}
	
	public void setIsEnabledTraceService(boolean curIsEnabledTraceService) {
		boolean oldIsEnabledTraceService = isEnabledTraceService();
		if (oldIsEnabledTraceService == curIsEnabledTraceService)
			return;
	
		firePropertyChangeEvent("isEnableTraceService", new Boolean(oldIsEnabledTraceService), new Boolean(curIsEnabledTraceService));
	
		getConfigModel().setIsTraceServiceEnabled(curIsEnabledTraceService);
	}

	public void setIsEnabledUrlRewrite(boolean curIsEnabledUrlRewrite) {
		boolean oldIsEnabledUrlRewrite = isEnabledUrlRewrite();
		if (oldIsEnabledUrlRewrite == curIsEnabledUrlRewrite)
			return;
	
		firePropertyChangeEvent("setIsUrlRewrite", new Boolean(oldIsEnabledUrlRewrite), new Boolean(curIsEnabledUrlRewrite));
	
		getConfigModel().setIsUrlRewriteEnabled(curIsEnabledUrlRewrite);
	}
	
	public void setIsMakeTemplateExist(boolean curIsMakeTemplateExist) {
		boolean oldIsMakeTemplateExist = isMakeTemplateExist();
		if (oldIsMakeTemplateExist == curIsMakeTemplateExist)
			return;
	
		firePropertyChangeEvent("isMakeTemplateExists", new Boolean(oldIsMakeTemplateExist), new Boolean(curIsMakeTemplateExist));
		// This flag lives only in the memento store; the configuration model is not changed.
		this.mementoStore.setIsMakeTemplateExist(curIsMakeTemplateExist);
	}

	public void setJmsServerDirectPort(int curJmsServerDirectPort) {
		// The JMS port setters follow the same rule: return if unchanged, then fire, then update
		// the model.
		int oldJmsServerDirectPort = getJmsServerDirectPort();
		if (oldJmsServerDirectPort == curJmsServerDirectPort)
			return;
	
		firePropertyChangeEvent("setJmsServerDirectPort", new Integer(oldJmsServerDirectPort), new Integer(curJmsServerDirectPort));
		getConfigModel().setJmsServerDirectPort(curJmsServerDirectPort);
	}
	
	public void setJmsServerQueuedPort(int curJmsServerQueuedPort) {
		int oldJmsServerQueuedPort = getJmsServerQueuedPort();
		if (oldJmsServerQueuedPort == curJmsServerQueuedPort)
			return;
	
		firePropertyChangeEvent("setJmsServerQueuedPort", new Integer(oldJmsServerQueuedPort), new Integer(curJmsServerQueuedPort));
		getConfigModel().setJmsServerQueuedPort(curJmsServerQueuedPort);
	}

	public void setMailProvider(MailProvider newMailProvider) {
		// Only the field is replaced; no event fires and the model is not touched.
		mailProvider = newMailProvider;
	}

	public void setName(String curName) {
		// The configuration name is kept in the memento store, not in the model.
		String oldName = getName();
		if (oldName == null && curName == null)
			return;
		if (oldName != null && oldName.equals(curName))
			return;
		firePropertyChangeEvent("name", oldName, curName);
		this.mementoStore.setConfigName(curName);
	}
	
	public void setOrbBootstrapHost(String curOrbBootstrapHost) {
		String oldOrbBootstrapHost = getOrbBootstrapHost();
		if (oldOrbBootstrapHost == null && curOrbBootstrapHost == null)
			return;
	
		if (oldOrbBootstrapHost != null && oldOrbBootstrapHost.equals(curOrbBootstrapHost))
			return;
	
		firePropertyChangeEvent("setOrbBootstrapHost", oldOrbBootstrapHost, curOrbBootstrapHost);
		getConfigModel().setOrbBootstrapHost(curOrbBootstrapHost);
	}

	public void setOrbBootstrapPort(Integer curOrbBootstrapPort) {
		// An unset port counts as -1, and the argument must be non-null.
		Integer port = getOrbBootstrapPort();
		int oldOrbBootstrapPort = -1;
		if (port != null)
			oldOrbBootstrapPort = port.intValue();
	
		if (oldOrbBootstrapPort == curOrbBootstrapPort.intValue())
			return;
	
		firePropertyChangeEvent("setOrbBootstrapPort", new Integer(oldOrbBootstrapPort), curOrbBootstrapPort);
	
		getConfigModel().setOrbBootstrapPort(curOrbBootstrapPort);
	}

	public void setPortNum(Integer curPortNum) {
		// A null port is ignored; the int overload updates the model without firing an event.
		if (curPortNum != null)
			setPortNum(curPortNum.intValue());
	}

	public void setPortNum(int curPortNum) {
		getConfigModel().setPortNum(curPortNum);
	}

	public void setSecurity(Security newSecurity) {
		// Only the field is replaced; no event fires.
		security = newSecurity;
	}

	public void setSecurityServerId(String curSecurityServerId) {
		String oldSecurityServerId = getSecurityServerId();
		if (oldSecurityServerId == null && curSecurityServerId == null)
			return;
	
		if (oldSecurityServerId != null && oldSecurityServerId.equals(curSecurityServerId))
			return;
	
		firePropertyChangeEvent("setSecurityServerId", oldSecurityServerId, curSecurityServerId);
		getConfigModel().setSecurityServerId(curSecurityServerId);
	}
	
	public void setSecurityServerPasswd(String curSecurityServerPasswd) {
		// The password setter fires before updating the model, with plain old and new values as
		// the event pair.
		String oldSecurityServerPasswd = getSecurityServerPasswd();
		if (oldSecurityServerPasswd == null && curSecurityServerPasswd == null)
			return;
	
		if (oldSecurityServerPasswd != null && oldSecurityServerPasswd.equals(curSecurityServerPasswd))
			return;
	
		firePropertyChangeEvent("setSecurityServerPasswd", oldSecurityServerPasswd, curSecurityServerPasswd);
		getConfigModel().setSecurityServerPasswd(curSecurityServerPasswd);
	}
	
	public void setSoapConnectorPort(int curSoapConnectorPort) {
		int oldSoapConnectorPort = getSoapConnectorPort();
		if (oldSoapConnectorPort == curSoapConnectorPort)
			return;
	
		firePropertyChangeEvent("setSoapConnectorPort", new Integer(oldSoapConnectorPort), new Integer(curSoapConnectorPort));
		getConfigModel().setSoapConnectorPort(curSoapConnectorPort);
	}

	public void setTraceOutputFileName(String curTraceOutputFileName) {
		String oldTraceOutputFileName = getTraceOutputFileName();
		if (oldTraceOutputFileName == null && curTraceOutputFileName == null)
			return;
	
		if (oldTraceOutputFileName != null && oldTraceOutputFileName.equals(curTraceOutputFileName))
			return;
	
		firePropertyChangeEvent("traceOutputFileName", oldTraceOutputFileName, curTraceOutputFileName);
		getConfigModel().setTraceOutputFileName(curTraceOutputFileName);
	}

	public void setTraceSpecification(String curTraceSpecification) {
		String oldTraceSpecification = getTraceSpecification();
		if (oldTraceSpecification == null && curTraceSpecification == null)
			return;
	
		if (oldTraceSpecification != null && oldTraceSpecification.equals(curTraceSpecification))
			return;
	
		firePropertyChangeEvent("traceSpecification", oldTraceSpecification, curTraceSpecification);
		getConfigModel().setTraceSpecification(curTraceSpecification);
	}

	public void setTransactionTimeout(int curTransactionTimeout) {
		// Negative values mean no timeout: two negatives count as no change, for example -1 then
		// -5 returns early.
		int oldTransactionTimeout = getTransactionTimeout();
		if (oldTransactionTimeout < 0 && curTransactionTimeout < 0)
			return;
	
		// Equal non-negative values also return early; -1 then 30 goes on and fires with the
		// strings "-1" and "30".
		if (oldTransactionTimeout > -1 && oldTransactionTimeout == curTransactionTimeout)
			return;
	
		firePropertyChangeEvent("setTransactionTimeout", new StringBuffer().append(oldTransactionTimeout).toString(), new StringBuffer().append(curTransactionTimeout).toString());
		getConfigModel().setTransactionServiceLifetimeTimeout(curTransactionTimeout);
	}
	
	public void setUniqueServerName(String curUniqueServerName) {
		// Read later by makeServerConfigUnique, which renames the default server to this value
		// when it is non-empty.
		this.uniqueServerName = curUniqueServerName;
	}

	public void setURLProvider(URLProvider newURLProvider) {
		urlProvider = newURLProvider;
	}

	/**
	 * Updates an existing variable map entry, or adds a new one if none matches the name.
	 */
	public void setVariableMapEntry(int levelKey, String name, String value, String description) {
		// A null name or value does nothing; description may be null.
		if (name == null || value == null)
			return;
	
		VariableSubstitutionEntry curVariableEntry = getConfigModel().getVariableMapEntry(levelKey, name);
	
		// An existing entry has its value replaced and keeps its description when null is given;
		// this update fires no event, while the add path below does.
		if (curVariableEntry != null) {
			curVariableEntry.setValue(value);
			if (description != null)
				curVariableEntry.setDescription(description);
		} else
			addVariableMapEntry(levelKey, -1, name, value, description);
	}

	public void setVMArguments(String curVMArgs) {
		// Two nulls or equal arguments return early; the event fires before the model's generic
		// JVM arguments are set.
		String oldVMArguments = getVMArguments();
		if (oldVMArguments == null && curVMArgs == null)
			return;
	
		if (oldVMArguments != null && oldVMArguments.equals(curVMArgs))
			return;
	
		firePropertyChangeEvent("jvmArgumentsProperty", oldVMArguments, curVMArgs);
		getConfigModel().setGenericJvmArguments(curVMArgs);
	}

	public void setWarClassLoaderPolicy(String earName, ClassLoaderPolicy curWarClassLoaderPolicy) {
		// The event's old value is the EAR name, as in setApplicationClassLoaderMode.
		ClassLoaderPolicy oldWarClassLoaderPolicy = getWarClassLoaderPolicy(earName);
		if (oldWarClassLoaderPolicy == null && curWarClassLoaderPolicy == null)
			return;
	
		if (oldWarClassLoaderPolicy != null && oldWarClassLoaderPolicy != null) {
			if (oldWarClassLoaderPolicy.equals(curWarClassLoaderPolicy))
				return;
		}
	
		firePropertyChangeEvent("setWarClassLoaderPolicy", earName, curWarClassLoaderPolicy);
		getConfigModel().setWarClassLoaderPolicy(earName, curWarClassLoaderPolicy);
	}

	public void setWebModuleClassLoaderMode(ApplicationDeployment appDeploy, String moduleName, ClassLoadingMode curWebModuleClassLoaderMode) {
		// The event's old value identifies the deployment and module, and the new value is the
		// mode.
		ClassLoadingMode oldWebModuleClassLoaderMode = getWebModuleClassLoaderMode(appDeploy, moduleName);
		if (oldWebModuleClassLoaderMode == null && curWebModuleClassLoaderMode == null)
			return;
	
		if (oldWebModuleClassLoaderMode != null && oldWebModuleClassLoaderMode != null && oldWebModuleClassLoaderMode.equals(curWebModuleClassLoaderMode))
			return;
	
		firePropertyChangeEvent("setWebModuleClassLoaderMode", new EditApplicationModuleEventInfo(appDeploy, moduleName), curWebModuleClassLoaderMode);
		getConfigModel().setWebModuleClassLoaderMode(appDeploy, moduleName, curWebModuleClassLoaderMode);
	}

	public void setWebModuleClassLoaderMode(IEnterpriseApplication curEar, IJ2EEModule webModule, ClassLoadingMode curWebModuleClassLoaderMode) {
		// Resolves the module URI and installed deployment, then delegates; a null argument,
		// missing URI or uninstalled EAR does nothing.
		if (curEar == null || webModule == null || curWebModuleClassLoaderMode == null)
			return;
	
		String uri = J2EEProjectsUtil.getModuleURI(curEar, webModule);
		if (uri == null)
			return;
	
		ApplicationDeploymentInfo appDeployInfo = getConfigModel().getInstalledApp(curEar.getName());
		if (appDeployInfo != null)
			setWebModuleClassLoaderMode(appDeployInfo.getApplicationDeployment(), uri, curWebModuleClassLoaderMode);
	}

	public void setWebModuleClassLoaderMode(IEnterpriseApplication curEar, IJ2EEModule webModule, int curWebModuleClassLoaderModeIndex) {
		// The integer is turned into a mode with ClassLoadingMode.get; any exception is logged
		// with the index and nothing changes.
		try {
			setWebModuleClassLoaderMode(curEar, webModule, ClassLoadingMode.get(curWebModuleClassLoaderModeIndex));
		} catch (Exception e) {
			Logger.println(2, this, "setWebModuleClassLoaderMode()", "Cannot set the web class loader mode: index=" + curWebModuleClassLoaderModeIndex);
		}
	}

	public void swapClasspathEntries(int i, int j) {
		// The event's old and new values are the two swapped positions.
		getConfigModel().swapExtraClasspathEntries(i, j);
		firePropertyChangeEvent("swapClasspath", new Integer(i), new Integer(j));
	}

	public void swapWsExtDirsEntries(int i, int j) {
		getConfigModel().swapWsExtDirsEntries(i, j);
		firePropertyChangeEvent("swapWsExtDirsProperty", new Integer(i), new Integer(j));
	}
	/**
	 * Returns a string representation of this object.
	 * @return java.lang.String
	 */
	public String toString() {
		return "WebSphere Configuration [" + getName() + "]";
	}

	public void initialize(IServerConfigurationWorkingCopy serverConfigWC) {
		// Must run before setFirstPortNum is given a non-null value, since that writes through
		// this reference.
		this.serverConfigWC = serverConfigWC;
		
	}

	public void setDefaults() {
		
	}

	public void handleSave(byte id, IProgressMonitor monitor) {
		
	}

	public void importFromPath(IPath path, IProgressMonitor monitor) throws CoreException {
	    // Loads the configuration found at the given path.
	    load(path, monitor);
	}

	/**
	 * Loads the runtime's configuration and customizes it for use as a test server.
	 */
	public void importFromRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
	    // The configuration is read from the runtime's config folder, and the model is then reset
	    // to defaults for this server type using the runtime location.
	    IPath currRunTimeLocation = runtime.getWorkingCopy().getLocation();
	    
		load(currRunTimeLocation.append("config"), monitor);
	
		getConfigModel().initDefaultConfig(getServerType(), true, currRunTimeLocation);
	
		// All customisation steps share one try block, so a failure stops the remaining steps and
		// is only logged.
		try {
			// Remove unnecessary installed application.
			removeEarModule("DefaultApplication");
			removeEarModule("ivtApp");
	
			// Turning the admin client off here also removes the admin console application and
			// admin_host if they are present.
			setIsEnabledAdminClient(false);
	
			// Replace the JDBC providers
			int numOfJdbcProvider = getConfigModel().getJDBCProviderResources(2).size();
			// The provider count is read once and index 0 is removed that many times, since each
			// removal moves the next provider to the front.
			for (int i = 0; i < numOfJdbcProvider; i++)
				removeDatabase(2, 0);
			// Two JDBC providers are added in place of the removed ones; only the second has a
			// classpath, given as a variable reference.
			addDatabase(
				2,
				"Cloudscape JDBC Driver",
				"Cloudscape JDBC Provider",
				"com.ibm.db2j.jdbc.DB2jConnectionPoolDataSource",
				null,
				null);
			addDatabase(
				2,
				"Default DB2 JDBC Provider",
				"DB2 JDBC Provider",
				"COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource",
				new String[] { "${DB2_JDBC_DRIVER_PATH}/db2java.zip" },
				null);
	
			//Fix MQ embedded settings.
			if (MqEmbeddedInstallInfo.getInstance().getIsInstalledMqEmbedded(getServerType())) {
				// MQ_INSTALL_ROOT is mapped to a path variable, and WAS_PUBSUB_ROOT is also set,
				// when embedded MQ is installed for this server type; otherwise MQ_INSTALL_ROOT
				// points under the install root.
				setVariableMapEntry(1, "MQ_INSTALL_ROOT", "${MQ_INSTALL_ROOT_PATH_MAP}", null);
				setVariableMapEntry(1, "WAS_PUBSUB_ROOT", "${WAS_PUBSUB_ROOT_PATH_MAP}", null);
			} else
				setVariableMapEntry(1, "MQ_INSTALL_ROOT", "${WAS_INSTALL_ROOT}/mqjms", null);
	
			//Turn off Java2security
			setIsEnabledJava2Security(false);
	
			//Remove Admin http Transport
			Vector httpTransportLst = getHttpTransportLst();
			// The transport list is walked from the end, so removing entry i does not shift the
			// indexes still to be checked.
			for (int i = httpTransportLst.size() - 1; i >= 0; i--) {
				HttpTransportInfo curHttpTransportInfo = (HttpTransportInfo) httpTransportLst.get(i);
	
				// Each transport whose port matches one of the default admin ports is removed, at
				// most once per transport.
				int[] defaultAdminPorts = getDefaultAdminPorts();
				if (defaultAdminPorts != null) {
					int curPort = curHttpTransportInfo.getPort();
	
					boolean isFound = false;
					for (int j = 0; !isFound && j < defaultAdminPorts.length; j++) {
						if (curPort == defaultAdminPorts[j]) {
							removeHttpTransport(i);
							isFound = true;
						}
					}
				}
			}
		} catch (Throwable t) {
			Logger.println(0, this, "create()", "There are problems when customizing the server configuration.", t);
		}
	}
	
	/**
	 * Default admin ports compared by importFromRuntime; a subclass can override this to supply
	 * other values.
	 */
	protected int[] getDefaultAdminPorts() {
		return new int[] { 9090, 9043 };
	}

}
