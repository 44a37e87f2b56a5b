package com.ibm.etools.websphere.tools.v51.internal;

import com.ibm.etools.websphere.tools.v51.internal.util.EditApplicationModuleEventInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ibm.etools.websphere.tools.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.util.MimeTypeInfo;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;
import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.jdbc.impl.JdbcFactoryImpl;
import com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool;
import com.ibm.ws.security.util.WSEncoderDecoder;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.VariableMapEntryInfo;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.ws.ast.st.core.internal.MementoStore;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.messagingserver.JMSServer;
import com.ibm.etools.websphere.tools.v51.internal.editor.jms.JMSServerInfo;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.properties.impl.PropertiesFactoryImpl;
import com.ibm.websphere.models.config.security.SSLConfig;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleType;

/**
 * The WebSphere 5.1 server configuration: which modules the server can run, and the settings the
 * configuration editor's commands read and change (each change is announced to the editor pages under
 * the property name they listen for). Loading and saving the server's configuration documents is not here.
 */
public class WASServerConfiguration implements com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfiguration {
	private static final String WS_EXT_DIRS = "ws.ext.dirs"; //$NON-NLS-1$

	private final Map settings = new HashMap();
	private final List classpath = new ArrayList();
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private final List httpTransports = new ArrayList();
	private final List hostAliases = new ArrayList();
	private final List mimeEntries = new ArrayList();
	/** The variable map entries (VariableMapEntryInfo) of each scope level key. */
	private final Map variableMaps = new HashMap();
	private final WASConfigurationModel configModel = new WASConfigurationModel();
	/** The mementos that find the configuration's EARs and modules in the workspace again. */
	private final MementoStore mementoStore = new MementoStore();
	/** The WAR class loader policy (ClassLoaderPolicy) and the class loader mode (ClassLoadingMode) of each EAR by name. */
	private final Map warClassLoaderPolicies = new HashMap();
	private final Map appClassLoaderModes = new HashMap();
	/** The start weight (Integer) and the web module class loader mode (ClassLoadingMode) of each module, by deployment and module name. */
	private final Map moduleStartWeights = new HashMap();
	private final Map webModuleClassLoaderModes = new HashMap();

	public WASServerConfiguration() {
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	private Object get(String property) {
		return settings.get(property);
	}

	private void set(String property, Object value) {
		Object old = settings.put(property, value);
		listeners.firePropertyChange(property, old, value);
	}

	private int getInt(String property) {
		Object value = get(property);
		return value == null ? 0 : ((Integer) value).intValue();
	}

	private boolean getBoolean(String property) {
		return Boolean.TRUE.equals(get(property));
	}

	public String getName() { return (String) get("setName"); } //$NON-NLS-1$
	public void setName(String name) { set("setName", name); } //$NON-NLS-1$
	public Integer getAdminHostPort() { return (Integer) get("setAdminHostPort"); } //$NON-NLS-1$
	public void setAdminHostPort(Integer port) { set("setAdminHostPort", port); } //$NON-NLS-1$
	public Integer getOrbBootstrapPort() { return (Integer) get("setOrbBootstrapPort"); } //$NON-NLS-1$
	public void setOrbBootstrapPort(Integer port) { set("setOrbBootstrapPort", port); } //$NON-NLS-1$
	public String getOrbBootstrapHost() { return (String) get("setOrbBootstrapHost"); } //$NON-NLS-1$
	public void setOrbBootstrapHost(String host) { set("setOrbBootstrapHost", host); } //$NON-NLS-1$
	public int getDrsClientPort() { return getInt("setDrsClientPort"); } //$NON-NLS-1$
	public void setDrsClientPort(int port) { set("setDrsClientPort", new Integer(port)); } //$NON-NLS-1$
	public int getJmsServerDirectPort() { return getInt("setJmsServerDirectPort"); } //$NON-NLS-1$
	public void setJmsServerDirectPort(int port) { set("setJmsServerDirectPort", new Integer(port)); } //$NON-NLS-1$
	public int getJmsServerQueuedPort() { return getInt("setJmsServerQueuedPort"); } //$NON-NLS-1$
	public void setJmsServerQueuedPort(int port) { set("setJmsServerQueuedPort", new Integer(port)); } //$NON-NLS-1$
	public int getSoapConnectorPort() { return getInt("setSoapConnectorPort"); } //$NON-NLS-1$
	public void setSoapConnectorPort(int port) { set("setSoapConnectorPort", new Integer(port)); } //$NON-NLS-1$
	public int getTransactionTimeout() { return getInt("setTransactionTimeout"); } //$NON-NLS-1$
	public void setTransactionTimeout(int seconds) { set("setTransactionTimeout", new Integer(seconds)); } //$NON-NLS-1$
	public String getSecurityServerId() { return (String) get("setSecurityServerId"); } //$NON-NLS-1$
	public void setSecurityServerId(String id) { set("setSecurityServerId", id); } //$NON-NLS-1$
	public String getSecurityServerPasswd() { return (String) get("setSecurityServerPasswd"); } //$NON-NLS-1$
	public void setSecurityServerPasswd(String passwd) { set("setSecurityServerPasswd", passwd); } //$NON-NLS-1$
	public String getTraceSpecification() { return (String) get("setTraceSpecification"); } //$NON-NLS-1$
	public void setTraceSpecification(String spec) { set("setTraceSpecification", spec); } //$NON-NLS-1$
	public String getTraceOutputFileName() { return (String) get("setTraceOutputFileName"); } //$NON-NLS-1$
	public void setTraceOutputFileName(String name) { set("setTraceOutputFileName", name); } //$NON-NLS-1$
	/** The name of the server in the configuration that the editor works on (the model's default server). */
	public String getDefaultServerName() {
		return configModel.getDefaultServerName();
	}

	/** Selects the default server by name; the editor pages listen for "setDefaulServerName" (sic). */
	public void setDefaultServerName(String name) {
		String old = configModel.getDefaultServerName();
		configModel.setDefaultServerName(name);
		listeners.firePropertyChange("setDefaulServerName", old, name); //$NON-NLS-1$
	}

	/** Renames the default server: it stays the default under its new name. */
	public void renameDefaultServer(String name) {
		String old = configModel.getDefaultServerName();
		configModel.renameDefaultServer(name);
		listeners.firePropertyChange("renameDefaultServer", old, name); //$NON-NLS-1$
	}
	public String getDefaultDataSourceJndiName() { return (String) get("setDefaultDataSource"); } //$NON-NLS-1$
	public void setDefaultDataSourceJndiName(String name) { set("setDefaultDataSource", name); } //$NON-NLS-1$
	public String getVMArguments() { return (String) get("jvmArgumentsProperty"); } //$NON-NLS-1$
	public void setVMArguments(String args) { set("jvmArgumentsProperty", args); } //$NON-NLS-1$
	public boolean isEnabledCookies() { return getBoolean("setIsCookies"); } //$NON-NLS-1$
	public void setIsEnabledCookies(boolean b) { set("setIsCookies", Boolean.valueOf(b)); } //$NON-NLS-1$
	public boolean isEnabledSecurity() { return getBoolean("setIsSecurity"); } //$NON-NLS-1$
	/** Whether global security is enabled; null when it was never set. */
	public Boolean getIsEnabledSecurity() { return (Boolean) get("setIsSecurity"); } //$NON-NLS-1$
	public void setIsEnabledSecurity(boolean b) { set("setIsSecurity", Boolean.valueOf(b)); } //$NON-NLS-1$
	public boolean isEnabledJava2Security() { return getBoolean("setIsJava2Security"); } //$NON-NLS-1$
	public void setIsEnabledJava2Security(boolean b) { set("setIsJava2Security", Boolean.valueOf(b)); } //$NON-NLS-1$
	public boolean isEnabledSessionManager() { return getBoolean("setIsSessionManager"); } //$NON-NLS-1$
	public void setIsEnabledSessionManager(boolean b) { set("setIsSessionManager", Boolean.valueOf(b)); } //$NON-NLS-1$
	public boolean isEnabledUrlRewrite() { return getBoolean("setIsUrlRewrite"); } //$NON-NLS-1$
	public void setIsEnabledUrlRewrite(boolean b) { set("setIsUrlRewrite", Boolean.valueOf(b)); } //$NON-NLS-1$
	public boolean isEnabledTraceService() { return getBoolean("isEnableTraceService"); } //$NON-NLS-1$
	public void setIsEnabledTraceService(boolean b) { set("isEnableTraceService", Boolean.valueOf(b)); } //$NON-NLS-1$
	public boolean getIsEnabledAdminClient() { return getBoolean("isEnableAdminClient"); } //$NON-NLS-1$
	public void setIsEnabledAdminClient(boolean b) { set("isEnableAdminClient", Boolean.valueOf(b)); } //$NON-NLS-1$
	public boolean getIsEnabledTestClient() { return getBoolean("isEnableTestClient"); } //$NON-NLS-1$
	public void setIsEnabledTestClient(boolean b) { set("isEnableTestClient", Boolean.valueOf(b)); } //$NON-NLS-1$
	public boolean isMakeTemplateExist() { return getBoolean("isMakeTemplateExists"); } //$NON-NLS-1$
	public void setIsMakeTemplateExist(boolean b) { set("isMakeTemplateExists", Boolean.valueOf(b)); } //$NON-NLS-1$
	public boolean isEnabledServerListener() { return getBoolean("enabledServerListener"); } //$NON-NLS-1$

	/** Turns the server's listener on (it is never turned off from the editor). */
	public void enabledServerListener() {
		set("enabledServerListener", Boolean.TRUE); //$NON-NLS-1$
	}

	/** The configuration's model: its JAAS entries, SSL repertoires and cell nodes. */
	public MementoStore getMementoStore() {
		return mementoStore;
	}

	public WASConfigurationModel getConfigModel() {
		return configModel;
	}

	/** Appends the JAAS authentication entry; returns its index. */
	public int addJAASAuthDataEntry(JAASAuthData data) {
		int index = configModel.addJAASAuthDataEntry(data);
		listeners.firePropertyChange("addJaasAuthDataEntry", null, data); //$NON-NLS-1$
		return index;
	}

	/** Removes the JAAS entry at index; an index out of range (e.g. -1) removes nothing. */
	public void removeJAASAuthDataEntry(int index) {
		List entries = configModel.getJaasAuthEntries();
		if (index < 0 || index >= entries.size())
			return;
		Object data = entries.remove(index);
		listeners.firePropertyChange("removeJaasAuthDataEntry", data, null); //$NON-NLS-1$
	}

	/** Tells the editor pages that the JAAS entry at index was changed in place. */
	public void fireEditJAASAuthDataEndtry(int index, JAASAuthData data) {
		listeners.firePropertyChange(new java.beans.IndexedPropertyChangeEvent(this, "editJaasAuthDataEntry", null, data, index)); //$NON-NLS-1$
	}

	/** Appends the SSL repertoire; returns its index. */
	public int addSSLConfig(SSLConfig ssl) {
		int index = configModel.addSSLRepertoire(ssl);
		listeners.firePropertyChange("addSSL", null, ssl); //$NON-NLS-1$
		return index;
	}

	/** Removes the SSL repertoire at index; an index out of range removes nothing. */
	public void removeSSLConfig(int index) {
		List ssls = configModel.getSSLRepertoires();
		if (index < 0 || index >= ssls.size())
			return;
		Object ssl = ssls.remove(index);
		listeners.firePropertyChange("removeSSL", ssl, null); //$NON-NLS-1$
	}

	/** Appends the web container's HTTP transport; returns its index. */
	public int addHttpTransport(HttpTransportInfo transport) {
		httpTransports.add(transport);
		listeners.firePropertyChange("addHttpTransport", null, transport); //$NON-NLS-1$
		return httpTransports.size() - 1;
	}

	/** Replaces the HTTP transport at index; returns the one it replaced. */
	public HttpTransportInfo editHttpTransport(int index, HttpTransportInfo transport) {
		HttpTransportInfo old = (HttpTransportInfo) httpTransports.set(index, transport);
		listeners.firePropertyChange(new java.beans.IndexedPropertyChangeEvent(this, "editHttpTransport", old, transport, index)); //$NON-NLS-1$
		return old;
	}

	/** Removes the HTTP transport at index; an index out of range removes nothing. */
	public void removeHttpTransport(int index) {
		if (index < 0 || index >= httpTransports.size())
			return;
		Object old = httpTransports.remove(index);
		listeners.firePropertyChange("removeHttpTransport", old, null); //$NON-NLS-1$
	}

	/** The HTTP transports (HttpTransportInfo), in order. */
	public List getHttpTransports() {
		return new ArrayList(httpTransports);
	}

	private int addTo(List list, String property, Object o) {
		list.add(o);
		listeners.firePropertyChange(property, null, o);
		return list.size() - 1;
	}

	private Object replaceIn(List list, String property, int index, Object o) {
		Object old = list.set(index, o);
		listeners.firePropertyChange(new java.beans.IndexedPropertyChangeEvent(this, property, old, o, index));
		return old;
	}

	private void removeFrom(List list, String property, int index) {
		if (index >= 0 && index < list.size())
			listeners.firePropertyChange(property, list.remove(index), null);
	}

	/** The resource properties of a data source (a property set is made for one that has none). */
	private static List properties(DataSource ds) {
		if (ds.getPropertySet() == null)
			ds.setPropertySet(new ResourcesFactoryImpl().createJ2EEResourcePropertySet());
		return ds.getPropertySet().getResourceProperties();
	}

	private static List properties(J2EEResourcePropertySet set) {
		return set.getResourceProperties();
	}

	private int addProperty(List props, int index, J2EEResourceProperty p) {
		if (index < 0 || index > props.size())
			index = props.size();
		props.add(index, p);
		listeners.firePropertyChange("addResourceProperty", null, p); //$NON-NLS-1$
		return index;
	}

	private static J2EEResourceProperty newProperty(ResourcePropertyInfo info) {
		J2EEResourceProperty p = new ResourcesFactoryImpl().createJ2EEResourceProperty();
		p.setName(info.getName());
		p.setType(info.getType());
		p.setValue(info.getValue());
		p.setDescription(info.getDescription());
		p.setRequired(info.isRequired());
		return p;
	}

	/** Sets the property at index from info; returns its former settings. */
	private ResourcePropertyInfo editProperty(List props, int index, ResourcePropertyInfo info) {
		J2EEResourceProperty p = (J2EEResourceProperty) props.get(index);
		ResourcePropertyInfo old = new ResourcePropertyInfo(p);
		p.setName(info.getName());
		p.setType(info.getType());
		p.setValue(info.getValue());
		p.setDescription(info.getDescription());
		p.setRequired(info.isRequired());
		listeners.firePropertyChange(new java.beans.IndexedPropertyChangeEvent(this, "editResourceProperty", old, p, index)); //$NON-NLS-1$
		return old;
	}

	private void removeProperty(List props, int index) {
		removeFrom(props, "removeResourceProperty", index); //$NON-NLS-1$
	}

	public int addResourceProperty(int levelKey, DataSource ds, ResourcePropertyInfo info) {
		return addProperty(properties(ds), -1, newProperty(info));
	}

	public int addResourceProperty(int levelKey, WAS40DataSource ds, ResourcePropertyInfo info) {
		return addProperty(properties(ds.getPropertySet()), -1, newProperty(info));
	}

	public void addResourceProperty(int levelKey, int index, DataSource ds, J2EEResourceProperty p) {
		addProperty(properties(ds), index, p);
	}

	public void addResourceProperty(int levelKey, int index, WAS40DataSource ds, J2EEResourceProperty p) {
		addProperty(properties(ds.getPropertySet()), index, p);
	}

	public ResourcePropertyInfo editResourceProperty(int levelKey, int index, DataSource ds, ResourcePropertyInfo info) {
		return editProperty(properties(ds), index, info);
	}

	public ResourcePropertyInfo editResourceProperty(int levelKey, int index, WAS40DataSource ds, ResourcePropertyInfo info) {
		return editProperty(properties(ds.getPropertySet()), index, info);
	}

	public ResourcePropertyInfo editJ2CConnectionFactoryProperty(int levelKey, int index, J2CConnectionFactory factory, ResourcePropertyInfo info) {
		return editProperty(properties(factory.getPropertySet()), index, info);
	}

	public void removeResourceProperty(int levelKey, DataSource ds, int index) {
		removeProperty(properties(ds), index);
	}

	public void removeResourceProperty(int levelKey, WAS40DataSource ds, int index) {
		removeProperty(properties(ds.getPropertySet()), index);
	}

	public J2EEResourceProperty getResourceProperty(DataSource ds, int index) {
		return (J2EEResourceProperty) properties(ds).get(index);
	}

	public J2EEResourceProperty getResourceProperty(WAS40DataSource ds, int index) {
		return (J2EEResourceProperty) properties(ds.getPropertySet()).get(index);
	}

	public J2EEResourceProperty getResourceProperty(J2CConnectionFactory factory, int index) {
		return (J2EEResourceProperty) properties(factory.getPropertySet()).get(index);
	}

	/** Appends the J2C resource adapter to the scope level; returns its index. */
	public int addJ2CResourceAdapter(int levelKey, J2CResourceAdapter adapter) {
		return addTo(configModel.getJ2CResourceAdapters(levelKey), "addJ2CResourceAdapter", adapter); //$NON-NLS-1$
	}

	public void removeJ2CResourceAdapter(int levelKey, int index) {
		removeFrom(configModel.getJ2CResourceAdapters(levelKey), "removeJ2CResourceAdapter", index); //$NON-NLS-1$
	}

	/** Appends the connection factory to the adapter; returns its index. */
	public int addJ2CConnectionFactory(int levelKey, J2CResourceAdapter adapter, J2CConnectionFactory factory) {
		return addTo(configModel.getJ2CConnectionFactories(adapter), "addJ2CConnectionFactory", factory); //$NON-NLS-1$
	}

	/** Inserts the connection factory at index of the adapter's factories (-1 or past the end appends). */
	public void addJ2CConnectionFactory(int levelKey, int index, J2CResourceAdapter adapter, J2CConnectionFactory factory) {
		List factories = configModel.getJ2CConnectionFactories(adapter);
		factories.add(index < 0 || index > factories.size() ? factories.size() : index, factory);
		listeners.firePropertyChange("addJ2CConnectionFactory", null, factory); //$NON-NLS-1$
	}

	public void removeJ2CConnectionFactory(int levelKey, J2CResourceAdapter adapter, int index) {
		removeFrom(configModel.getJ2CConnectionFactories(adapter), "removeJ2CConnectionFactory", index); //$NON-NLS-1$
	}

	/** Tells the editor pages that the factory was changed in place. */
	public void fireEditJ2CConnectionFactory(int levelKey, J2CConnectionFactory factory) {
		listeners.firePropertyChange("editJ2CConnectionFactory", null, factory); //$NON-NLS-1$
	}

	/** Announces that the resource adapter at the scope level was changed, as "editJ2CResourceAdapter" with the level as the old value. */
	public void fireEditJ2CResourceAdapter(int levelKey, J2CResourceAdapter adapter) {
		listeners.firePropertyChange("editJ2CResourceAdapter", new Integer(levelKey), adapter); //$NON-NLS-1$
	}

	/**
	 * Applies the info to the JMS server (a null info changes nothing) and announces it as "editJMSServer", with scope
	 * level 2 as the old value (as the JMS editor page reads the event); returns the settings the JMS server had before.
	 */
	public JMSServerInfo editJMSServer(JMSServer jmsServer, JMSServerInfo info) {
		JMSServerInfo oldInfo = new JMSServerInfo(jmsServer);
		if (info != null) {
			jmsServer.setNumThreads(info.getNumThreads());
			jmsServer.getQueueNames().clear();
			jmsServer.getQueueNames().addAll(info.getQueueNames());
			jmsServer.getSecurityPort().setHost(info.getHost());
			jmsServer.getSecurityPort().setPort(info.getPort());
			jmsServer.getStateManagement().setInitialState(info.getInitialState());
		}
		listeners.firePropertyChange("editJMSServer", new Integer(2), info); //$NON-NLS-1$
		return oldInfo;
	}

	public JDBCProvider getJDBCProvider(int levelKey, int index) {
		return configModel.getJDBCProvider(levelKey, index);
	}

	/** Appends the JDBC provider to the scope level; returns its index. */
	public int addDatabase(int levelKey, JDBCProvider provider) {
		int index = configModel.addDatabase(levelKey, provider);
		listeners.firePropertyChange("addDatabase", new Integer(levelKey), new DatabaseInfo(provider)); //$NON-NLS-1$
		return index;
	}

	/** Appends a JDBC provider made from the settings (name, description, class, class path and native path) to the scope level; returns its index. */
	public int addDatabase(int levelKey, DatabaseInfo info) {
		JDBCProvider provider = new JdbcFactoryImpl().createJDBCProvider();
		provider.setName(info.getName());
		provider.setDescription(info.getDescription());
		provider.setImplementationClassName(info.getClassName());
		replaceAll(provider.getClasspath(), info.getClasspaths());
		replaceAll(provider.getNativepath(), info.getNativepaths());
		return addDatabase(levelKey, provider);
	}

	public void removeDatabase(int levelKey, int index) {
		configModel.removeDatabase(levelKey, index);
		listeners.firePropertyChange("removeDatabase", new Integer(levelKey), new Integer(index)); //$NON-NLS-1$
	}

	/** The data sources (DataSource) of the JDBC provider, in order (a copy). */
	public List getDataSourceList(JDBCProvider provider) {
		return WASConfigurationModel.getDataSources(provider);
	}

	/** The provider's data source at index, or null if there is none. */
	public DataSource getDataSource(int index, JDBCProvider provider) {
		return (DataSource) nth(WASConfigurationModel.getDataSources(provider), index);
	}

	/** The provider's 4.0 data source at index, or null if there is none. */
	public WAS40DataSource getWAS40DataSource(int index, JDBCProvider provider) {
		return (WAS40DataSource) nth(WASConfigurationModel.getWAS40DataSources(provider), index);
	}

	private static Object nth(List list, int index) {
		return index >= 0 && index < list.size() ? list.get(index) : null;
	}

	/** Inserts the data source at index of the provider's data sources (-1 or past the end appends). */
	public void addDataSource(int levelKey, int index, JDBCProvider provider, DataSource ds, boolean isUseInCmp) {
		insertFactory(provider, WASConfigurationModel.getDataSources(provider), index, ds);
		configModel.setDataSourceIsUseInCmp(ds, isUseInCmp);
		listeners.firePropertyChange("addDataSource", new Integer(levelKey), new DataSourceInfo(ds, isUseInCmp)); //$NON-NLS-1$
	}

	/** Inserts the 4.0 data source at index of the provider's 4.0 data sources (-1 or past the end appends). */
	public void addWAS40DataSource(int levelKey, int index, JDBCProvider provider, WAS40DataSource ds) {
		insertFactory(provider, WASConfigurationModel.getWAS40DataSources(provider), index, ds);
		listeners.firePropertyChange("addWas40DataSource", new Integer(levelKey), new WAS40DataSourceInfo(ds)); //$NON-NLS-1$
	}

	/**
	 * Appends a data source made from the settings (with its connection pool, CMP use and authentication aliases) to
	 * the provider's data sources; returns its index among them.
	 */
	public int addDataSource(int levelKey, JDBCProvider provider, DataSourceInfo info) {
		DataSource ds = new JdbcFactoryImpl().createDataSource();
		ds.setConnectionPool(new ResourcesFactoryImpl().createConnectionPool());
		setDataSource(levelKey, ds, info);
		provider.getFactories().add(ds);
		listeners.firePropertyChange("addDataSource", new Integer(levelKey), info); //$NON-NLS-1$
		return WASConfigurationModel.getDataSources(provider).indexOf(ds);
	}

	/** Changes the provider's data source at index to the settings; returns the ones it had, or null if there is none. */
	public DataSourceInfo editDataSource(int levelKey, int index, JDBCProvider provider, DataSourceInfo info) {
		DataSource ds = getDataSource(index, provider);
		if (ds == null)
			return null;
		DataSourceInfo old = new DataSourceInfo(ds, configModel.getDataSourceIsUseInCmp(levelKey, ds));
		old.setDsComponentManagedAuthenticationAlias(configModel.getDataSourceComponentManagedAuthenticationAlias(levelKey, ds));
		old.setDsContainerManagedAuthenticationAlias(configModel.getDataSourceContainerManagedAuthenticationAlias(levelKey, ds));
		setDataSource(levelKey, ds, info);
		listeners.firePropertyChange("editDataSource", new EditMultiLevelListEventInfo(index, levelKey), info); //$NON-NLS-1$
		return old;
	}

	private void setDataSource(int levelKey, DataSource ds, DataSourceInfo info) {
		ds.setName(info.getDsName());
		ds.setJndiName(info.getDsJndiName());
		ds.setDescription(info.getDsDescription());
		ds.setCategory(info.getDsCategory());
		ds.setStatementCacheSize(info.getDsStatementCacheSize());
		ds.setDatasourceHelperClassname(info.getDsDatasouceHelperClassname());
		ConnectionPool pool = ds.getConnectionPool();
		if (pool != null) {
			pool.setConnectionTimeout(info.getDsConnectionTimeout());
			pool.setMaxConnections(info.getDsMaxConnections());
			pool.setMinConnections(info.getDsMinConnections());
			pool.setReapTime(info.getDsReapTime());
			pool.setUnusedTimeout(info.getDsUnusedTimeout());
			pool.setAgedTimeout(info.getDsAgedTimeout());
			pool.setPurgePolicy(info.getDsPurgePolicy());
		}
		configModel.setDataSourceIsUseInCmp(ds, info.getDsIsUseInCmp());
		configModel.setDataSourceComponentManagedAuthenticationAlias(levelKey, ds, info.getDsComponentManagedAuthenticationAlias());
		configModel.setDataSourceContainerManagedAuthenticationAlias(levelKey, ds, info.getDsContainerManagedAuthenticationAlias());
	}

	/** Appends a 4.0 data source made from the settings (with its connection pool) to the provider's; returns its index among them. */
	public int addWAS40DataSource(int levelKey, JDBCProvider provider, WAS40DataSourceInfo info) {
		JdbcFactoryImpl factory = new JdbcFactoryImpl();
		WAS40DataSource ds = factory.createWAS40DataSource();
		ds.setConnectionPool(factory.createWAS40ConnectionPool());
		setWAS40DataSource(ds, info);
		provider.getFactories().add(ds);
		listeners.firePropertyChange("addWas40DataSource", new Integer(levelKey), info); //$NON-NLS-1$
		return WASConfigurationModel.getWAS40DataSources(provider).indexOf(ds);
	}

	/** Changes the provider's 4.0 data source at index to the settings; returns the ones it had, or null if there is none. */
	public WAS40DataSourceInfo editWAS40DataSource(int levelKey, int index, JDBCProvider provider, WAS40DataSourceInfo info) {
		WAS40DataSource ds = getWAS40DataSource(index, provider);
		if (ds == null)
			return null;
		WAS40DataSourceInfo old = new WAS40DataSourceInfo(ds);
		setWAS40DataSource(ds, info);
		listeners.firePropertyChange("edit40DataSource", new EditMultiLevelListEventInfo(index, levelKey), info); //$NON-NLS-1$
		return old;
	}

	/** An empty user id or password is kept as none; the password is kept encoded. */
	private static void setWAS40DataSource(WAS40DataSource ds, WAS40DataSourceInfo info) {
		ds.setName(info.getDsName());
		ds.setJndiName(info.getDsJndiName());
		ds.setDescription(info.getDsDescription());
		ds.setCategory(info.getDsCategory());
		ds.setDatabaseName(info.getDsDatabaseName());
		String user = info.getDsDefaultUserId();
		ds.setDefaultUser(user != null && user.length() == 0 ? null : user);
		String passwd = info.getDsDefaultUserPasswd();
		if (passwd != null && passwd.length() == 0)
			passwd = null;
		ds.setDefaultPassword(passwd == null ? null : new WSEncoderDecoder().encode(passwd));
		WAS40ConnectionPool pool = ds.getConnectionPool();
		if (pool != null) {
			pool.setMinimumPoolSize(info.getDsMinimumPoolSize());
			pool.setMaximumPoolSize(info.getDsMaximumPoolSize());
			pool.setConnectionTimeout(info.getDsConnectionTimeout());
			pool.setIdleTimeout(info.getDsIdleTimeout());
			pool.setOrphanTimeout(info.getDsOrphanTimeout());
			pool.setStatementCacheSize(info.getDsStatementCacheSize());
			pool.setDisableAutoConnectionCleanup(info.isDsDisableAutoConnectionCleanup());
		}
	}

	/**
	 * Changes the level's JDBC provider at index to the settings; returns the ones it had, or null if there is none.
	 * A null class path or native path array keeps the provider's entries.
	 */
	public DatabaseInfo editDatabase(int levelKey, int index, DatabaseInfo info) {
		List providers = configModel.getJDBCProviders(levelKey);
		JDBCProvider provider = (JDBCProvider) nth(providers, index);
		if (provider == null)
			return null;
		DatabaseInfo old = new DatabaseInfo(provider);
		provider.setName(info.getName());
		provider.setDescription(info.getDescription());
		provider.setImplementationClassName(info.getClassName());
		replaceAll(provider.getClasspath(), info.getClasspaths());
		replaceAll(provider.getNativepath(), info.getNativepaths());
		listeners.firePropertyChange("editDatabase", new EditMultiLevelListEventInfo(index, levelKey), info); //$NON-NLS-1$
		return old;
	}

	private static void replaceAll(List entries, String[] newEntries) {
		if (newEntries == null)
			return;
		entries.clear();
		for (int i = 0; i < newEntries.length; i++)
			entries.add(newEntries[i]);
	}

	/** Puts the factory in the provider's factories before the one now at index of the same kind (sameKind). */
	private static void insertFactory(JDBCProvider provider, List sameKind, int index, Object factory) {
		List factories = provider.getFactories();
		if (index >= 0 && index < sameKind.size())
			factories.add(factories.indexOf(sameKind.get(index)), factory);
		else
			factories.add(factory);
	}

	/**
	 * Removes the provider's data source at index. Returns true when it was the default data source; the default
	 * JNDI name is then cleared so it never names a data source that no longer exists.
	 */
	public boolean removeDataSource(int levelKey, JDBCProvider provider, int index) {
		DataSource ds = getDataSource(index, provider);
		if (ds == null)
			return false;
		boolean isDefault = isDefaultDataSource(ds.getJndiName());
		provider.getFactories().remove(ds);
		configModel.setDataSourceIsUseInCmp(ds, false);
		listeners.firePropertyChange("removeDataSource", new Integer(levelKey), new Integer(index)); //$NON-NLS-1$
		return isDefault;
	}

	/** As removeDataSource, for the provider's 4.0 data source at index. */
	public boolean removeWAS40DataSource(int levelKey, JDBCProvider provider, int index) {
		WAS40DataSource ds = getWAS40DataSource(index, provider);
		if (ds == null)
			return false;
		boolean isDefault = isDefaultDataSource(ds.getJndiName());
		provider.getFactories().remove(ds);
		listeners.firePropertyChange("remove40DataSource", new Integer(levelKey), new Integer(index)); //$NON-NLS-1$
		return isDefault;
	}

	/** Whether the JNDI name is the default data source's; if so the default is cleared. */
	private boolean isDefaultDataSource(String jndiName) {
		String defaultName = getDefaultDataSourceJndiName();
		if (defaultName == null || !defaultName.equals(jndiName))
			return false;
		setDefaultDataSourceJndiName(null);
		return true;
	}

	public ClassLoaderPolicy getApplicationClassLoaderPolicy() {
		return (ClassLoaderPolicy) get("applicationClassLoaderPolicy"); //$NON-NLS-1$
	}

	/** Sets the server's application class loader policy; the event carries the policy's value (Integer). */
	public void setApplicationClassLoaderPolicy(ClassLoaderPolicy policy) {
		settings.put("applicationClassLoaderPolicy", policy); //$NON-NLS-1$
		listeners.firePropertyChange("applicationClassLoaderPolicy", null, policy == null ? null : new Integer(policy.getValue())); //$NON-NLS-1$
	}

	public ClassLoaderPolicy getWarClassLoaderPolicy(String earName) {
		return (ClassLoaderPolicy) warClassLoaderPolicies.get(earName);
	}

	/** Sets the EAR's WAR class loader policy; the event's old value is the EAR name. */
	public void setWarClassLoaderPolicy(String earName, ClassLoaderPolicy policy) {
		warClassLoaderPolicies.put(earName, policy);
		listeners.firePropertyChange("setWarClassLoaderPolicy", earName, policy); //$NON-NLS-1$
	}

	public ClassLoadingMode getApplicationClassLoaderMode(String earName) {
		return (ClassLoadingMode) appClassLoaderModes.get(earName);
	}

	/** Sets the EAR's class loader mode; the event's old value is the EAR name. */
	public void setApplicationClassLoaderMode(String earName, ClassLoadingMode mode) {
		appClassLoaderModes.put(earName, mode);
		listeners.firePropertyChange("setAppClassLoaderMode", earName, mode); //$NON-NLS-1$
	}

	private static Object moduleKey(ApplicationDeployment appDeploy, String moduleName) {
		return java.util.Arrays.asList(new Object[] { appDeploy, moduleName });
	}

	/** The start weight of the deployment's module, or of the application itself for a null module name; 0 when none was set. */
	public int getApplicationStartWeight(ApplicationDeployment appDeploy, String moduleName) {
		Integer weight = (Integer) moduleStartWeights.get(moduleKey(appDeploy, moduleName));
		return weight == null ? 0 : weight.intValue();
	}

	/**
	 * Sets the start weight of the deployment's module, or of the EAR itself for a null module name. The EAR's
	 * event ("setEarStartWeight") has the EAR name as old value, a module's ("setModuleStartWeight") the deployment and
	 * module. An unchanged weight does nothing.
	 */
	public void setApplicationStartWeight(ApplicationDeployment appDeploy, String earName, String moduleName, int weight) {
		if (getApplicationStartWeight(appDeploy, moduleName) == weight)
			return;
		Integer value = new Integer(weight);
		moduleStartWeights.put(moduleKey(appDeploy, moduleName), value);
		if (moduleName == null)
			listeners.firePropertyChange("setEarStartWeight", earName, value); //$NON-NLS-1$
		else
			listeners.firePropertyChange("setModuleStartWeight", new EditApplicationModuleEventInfo(appDeploy, moduleName), value); //$NON-NLS-1$
	}

	/** The web module's own class loader mode; null when it has none. */
	public ClassLoadingMode getWebModuleClassLoaderMode(ApplicationDeployment appDeploy, String moduleName) {
		return (ClassLoadingMode) webModuleClassLoaderModes.get(moduleKey(appDeploy, moduleName));
	}

	/** Sets the web module's class loader mode; the event's old value is the deployment and module. An unchanged mode does nothing. */
	public void setWebModuleClassLoaderMode(ApplicationDeployment appDeploy, String moduleName, ClassLoadingMode mode) {
		if (getWebModuleClassLoaderMode(appDeploy, moduleName) == mode)
			return;
		webModuleClassLoaderModes.put(moduleKey(appDeploy, moduleName), mode);
		listeners.firePropertyChange("setWebModuleClassLoaderMode", new EditApplicationModuleEventInfo(appDeploy, moduleName), mode); //$NON-NLS-1$
	}

	/** Appends the JMS connection factory to the provider; returns its index among the provider's connection factories. */
	public int addJMSConnectionFactory(int level, JMSProvider provider, JMSConnectionFactory factory) {
		provider.getFactories().add(factory);
		listeners.firePropertyChange("addJMSConnectionFactory", null, factory); //$NON-NLS-1$
		return WASConfigurationModel.getJMSConnectionFactories(provider).size() - 1;
	}

	/** Removes the provider's connection factory at index (of its connection factories); out of range removes nothing. */
	public void removeJMSConnectionFactory(int level, JMSProvider provider, int index) {
		removeFactory(provider, WASConfigurationModel.getJMSConnectionFactories(provider), "removeJMSConnectionFactory", index); //$NON-NLS-1$
	}

	/** Appends the JMS destination to the provider; returns its index among the provider's destinations. */
	public int addJMSDestination(int level, JMSProvider provider, JMSDestination destination) {
		provider.getFactories().add(destination);
		listeners.firePropertyChange("addJMSDestination", null, destination); //$NON-NLS-1$
		return WASConfigurationModel.getJMSDestinations(provider).size() - 1;
	}

	/** Removes the provider's destination at index (of its destinations); out of range removes nothing. */
	public void removeJMSDestination(int level, JMSProvider provider, int index) {
		removeFactory(provider, WASConfigurationModel.getJMSDestinations(provider), "removeJMSDestination", index); //$NON-NLS-1$
	}

	private void removeFactory(JMSProvider provider, List factories, String property, int index) {
		if (index < 0 || index >= factories.size())
			return;
		Object factory = factories.get(index);
		provider.getFactories().remove(factory);
		listeners.firePropertyChange(property, factory, null);
	}

	/** Appends the listener port to the message listener service; returns its index. */
	public int addListenerPort(int level, MessageListenerService mls, ListenerPort lp) {
		return addTo(mls.getListenerPorts(), "addListenerPort", lp); //$NON-NLS-1$
	}

	public void removeListenerPort(int level, MessageListenerService mls, int index) {
		removeFrom(mls.getListenerPorts(), "removeListenerPort", index); //$NON-NLS-1$
	}

	/** Appends the default host's alias; returns its index. */
	public int addHostAlias(HostAliasInfo alias) {
		return addTo(hostAliases, "addHostAlias", alias); //$NON-NLS-1$
	}

	/** Replaces the host alias at index; returns the one it replaced. */
	public HostAliasInfo editHostAlias(int index, HostAliasInfo alias) {
		return (HostAliasInfo) replaceIn(hostAliases, "editHostAlias", index, alias); //$NON-NLS-1$
	}

	public void removeHostAlias(int index) {
		removeFrom(hostAliases, "removeHostAlias", index); //$NON-NLS-1$
	}

	/** The default host's aliases (HostAliasInfo), in order. */
	public List getHostAliases() {
		return new ArrayList(hostAliases);
	}

	/** Appends the MIME mapping; returns its index. */
	public int addMimeEntry(MimeTypeInfo mime) {
		return addTo(mimeEntries, "addMimeType", mime); //$NON-NLS-1$
	}

	/** Replaces the MIME mapping at index; returns the one it replaced. */
	public MimeTypeInfo editMimeEntry(int index, MimeTypeInfo mime) {
		return (MimeTypeInfo) replaceIn(mimeEntries, "editMimeType", index, mime); //$NON-NLS-1$
	}

	public void removeMimeEntry(int index) {
		removeFrom(mimeEntries, "removeMimeType", index); //$NON-NLS-1$
	}

	/** The MIME mappings (MimeTypeInfo), in order. */
	public List getMimeEntries() {
		return new ArrayList(mimeEntries);
	}

	/** The variable map entries (VariableMapEntryInfo) of the scope level, in order (live, never null). */
	public List getVariableMapEntries(int levelKey) {
		Integer key = new Integer(levelKey);
		List entries = (List) variableMaps.get(key);
		if (entries == null)
			variableMaps.put(key, entries = new ArrayList());
		return entries;
	}

	/** Inserts the entry at index of the level's map (-1 or past the end appends); returns its index. */
	public int addVariableMapEntry(int levelKey, int index, VariableMapEntryInfo entry) {
		List entries = getVariableMapEntries(levelKey);
		if (index < 0 || index > entries.size())
			index = entries.size();
		entries.add(index, entry);
		listeners.firePropertyChange("addVariableMap", null, entry); //$NON-NLS-1$
		return index;
	}

	/** Replaces the entry at index of the level's map; returns the one it replaced. */
	public VariableMapEntryInfo editVariableMapEntry(int levelKey, int index, VariableMapEntryInfo entry) {
		VariableMapEntryInfo old = (VariableMapEntryInfo) getVariableMapEntries(levelKey).set(index, entry);
		listeners.firePropertyChange("editVariableMap", old, entry); //$NON-NLS-1$
		return old;
	}

	/** Removes the entry at index of the level's map; an index out of range removes nothing. */
	public void removeVariableMapEntry(int levelKey, int index) {
		List entries = getVariableMapEntries(levelKey);
		if (index < 0 || index >= entries.size())
			return;
		Object old = entries.remove(index);
		listeners.firePropertyChange("removeVariableMap", old, null); //$NON-NLS-1$
	}

	/** The server's extra classpath entries (paths), in order. */
	public List getClasspathEntries() {
		return new ArrayList(classpath);
	}

	/** Inserts the path at index; an index of -1 or past the end appends. */
	public void addClasspathEntry(int index, String path) {
		classpath.add(index < 0 || index > classpath.size() ? classpath.size() : index, path);
		listeners.firePropertyChange("addClasspath", null, path); //$NON-NLS-1$
	}

	/** Removes the first entry equal to path; returns its index, -1 if there is none. */
	public int removeClasspathEntry(String path) {
		int index = classpath.indexOf(path);
		if (index >= 0) {
			classpath.remove(index);
			listeners.firePropertyChange("removeClasspath", path, null); //$NON-NLS-1$
		}
		return index;
	}

	public void swapClasspathEntries(int i, int j) {
		classpath.set(i, classpath.set(j, classpath.get(i)));
		listeners.firePropertyChange("swapClasspath", new Integer(i), new Integer(j)); //$NON-NLS-1$
	}

	/** The values of the system properties of the given name, in order. */
	public List getSystemPropertyValues(String name) {
		List values = new ArrayList();
		for (Iterator it = configModel.getSystemProperties(name).iterator(); it.hasNext();)
			values.add(((Property) it.next()).getValue());
		return values;
	}

	/**
	 * Inserts the property before the index-th property of the same name (-1 or past the last one: after all
	 * properties).
	 */
	public void addSystemProperty(int index, String name, String value) {
		Property p = new PropertiesFactoryImpl().createProperty();
		p.setName(name);
		p.setValue(value);
		List all = configModel.getSystemProperties(), named = configModel.getSystemProperties(name);
		all.add(index < 0 || index >= named.size() ? all.size() : all.indexOf(named.get(index)), p);
		listeners.firePropertyChange("addSystemProperty", null, value); //$NON-NLS-1$
	}

	/** Removes the first property of that name and value; returns its index among those of the name, -1 if none. */
	public int removeSystemProperty(String name, String value) {
		List named = configModel.getSystemProperties(name);
		for (int k = 0; k < named.size(); k++) {
			String v = ((Property) named.get(k)).getValue();
			if (value == null ? v == null : value.equals(v)) {
				configModel.getSystemProperties().remove(named.get(k));
				listeners.firePropertyChange("removeSystemProperty", value, null); //$NON-NLS-1$
				return k;
			}
		}
		return -1;
	}

	/** Swaps the i-th and j-th ws.ext.dirs entries (counted among the ws.ext.dirs properties only). */
	public void swapWsExtDirsEntries(int i, int j) {
		List all = configModel.getSystemProperties(), named = configModel.getSystemProperties(WS_EXT_DIRS);
		int a = all.indexOf(named.get(i)), b = all.indexOf(named.get(j));
		all.set(a, all.set(b, all.get(a)));
		listeners.firePropertyChange("swapWsExtDirsProperty", new Integer(i), new Integer(j)); //$NON-NLS-1$
	}

	/**
	 * An enterprise application or J2EE module of J2EE 1.2 or 1.3 level (WebSphere 5.1 runs J2EE 1.3);
	 * a module of unknown type or level is not supported.
	 */
	public static boolean isModuleSupported(IModule module) {
		if (module == null)
			return false;
		IModuleType type = module.getModuleType();
		if (type == null || type.getId() == null || !type.getId().startsWith("jst."))
			return false;
		String version = type.getVersion();
		if ("jst.ear".equals(type.getId()))
			return "1.2".equals(version) || "1.3".equals(version);
		if ("jst.web".equals(type.getId()))
			return "2.2".equals(version) || "2.3".equals(version);
		if ("jst.ejb".equals(type.getId()))
			return "1.1".equals(version) || "2.0".equals(version);
		if ("jst.connector".equals(type.getId()))
			return "1.0".equals(version);
		if ("jst.appclient".equals(type.getId()) || "jst.utility".equals(type.getId()))
			return true;
		return false;
	}
}
