/*
 * Edits a portal server configuration and reports every change to registered
 * PropertyChangeListeners. Most mutators pass the change to the WASConfigurationModel returned by
 * getConfigModel(), or write model objects directly, and then fire a named event through
 * firePropertyChangeEvent. Edit methods return a snapshot of the values that were there before.
 * The memento store maps ear and module names to ids. makeServerConfigUnique renumbers every port
 * in sequence from firstPortNum. setIsEnabledAdminClient, setIsEnabledTestClient and
 * removeDeployable install or remove built-in applications, copying deployment settings from
 * default deployments.
 */
package com.ibm.etools.portal.server.tools.v51;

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
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo;
import com.ibm.etools.websphere.tools.v5.common.model.ValidationError;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.ListenerPortInfo;
import com.ibm.etools.websphere.tools.v51.internal.editor.SSLConfigInfo;
import com.ibm.etools.websphere.tools.v51.internal.editor.jms.JMSServerInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.ApplicationExtModifier;
import com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.EditApplicationModuleEventInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.HttpTransportInfo;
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
import com.ibm.ws.ast.st.core.internal.provisional.WasToolsUtils;
import com.ibm.ws.ast.st.core.internal.util.J2EEProjectsUtil;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;
import com.ibm.ws.ast.st.core.internal.util.MimeTypeInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.jst.server.core.IJ2EEModule;
import org.eclipse.wst.server.core.IModule;

/**
 * This class implements a WPV51 JEE EAR server configuration Implementation
 * 
 */
public class WPServerConfigurationWorkingCopy extends WPServerConfiguration implements IWASV51ServerConfigurationWorkingCopy
{
    /**
     * Returns the class loader the model creates for the given mode; no property event is fired
     * here, so listeners are not told about the new loader.
     */
    public Classloader addApplicationServerClassLoader(ClassLoadingMode curClassLoadingMode) {
       return getConfigModel().addApplicationServerClassLoader(curClassLoadingMode);
    }
    
    /**
     * Delegates straight to the model without notifying listeners, as do the other library and
     * class loader reference methods in this class.
     */
    public void addClassLoaderLibraryRef(Classloader curClassLoader, String libraryName) {
    	getConfigModel().addClassLoaderLibraryRef(curClassLoader, libraryName);
    }

	/**
	 * The model insert happens before the event. A negative index is reported with a null old
	 * value; otherwise the Integer index is the old value and the entry the new value, so index 2
	 * gives ("addClasspath", 2, entry).
	 */
	public void addClasspathEntry(int index, String curClasspathEntry) {
    	getConfigModel().addExtraClasspath(index, curClasspathEntry);
        if (index < 0)
            firePropertyChangeEvent("addClasspath", null, curClasspathEntry);
        else
            firePropertyChangeEvent("addClasspath", new Integer(index), curClasspathEntry);
    }

    /**
     * Exceptions from the model or from building the DatabaseInfo are swallowed. index is not
     * reset in the catch, so it stays -1 only when the model call itself threw, and it keeps the
     * model's result if a later step failed.
     */
    public int addDatabase(int levelKey, JDBCProvider jdbcDriver) {
        int index = -1;

        try
        {
            index = getConfigModel().addDatabase(levelKey, jdbcDriver);
            DatabaseInfo curDatabaseInfo = new DatabaseInfo(jdbcDriver);
            // Database add events carry the level key as the old value, so the new index is not
            // part of the event; the DatabaseInfo is the only description of the added provider.
            firePropertyChangeEvent("addDatabase", new Integer(levelKey), curDatabaseInfo);
        }
        catch (Exception e)
        {
        }

        return index;
    }

    /**
     * Wraps the loose fields into a DatabaseInfo, so both paths share one model call and one
     * event.
     */
    public int addDatabase(int levelKey, String name, String description, String className, String[] classpaths, String[] nativepaths) {
        DatabaseInfo curDatabaseInfo = new DatabaseInfo(name, description, className, classpaths, nativepaths);
        return addDatabase(levelKey, curDatabaseInfo);
    }

    public int addDatabase(int levelKey, DatabaseInfo databaseInfo){
        int index = -1;

        try
        {
            // The event call follows the model call in the same try, so on failure no event fires
            // and the catch forces -1.
            index = getConfigModel().addDatabase(levelKey, databaseInfo.getName(), databaseInfo.getDescription(), databaseInfo.getClassName(), databaseInfo.getClasspaths(), databaseInfo.getNativepaths());
            firePropertyChangeEvent("addDatabase", new Integer(levelKey), databaseInfo);
        }
        catch (Exception e)
        {
            index = -1;
        }

        return index;
    }
 
    /**
     * As in the JDBCProvider overload of addDatabase, failures are silent and nothing is returned,
     * so the caller cannot tell whether the data source was added.
     */
    public void addDataSource(int levelKey, int index, JDBCProvider jdbcDriver, DataSource dataSource, boolean isUseInCmp) {
        try
        {
        	getConfigModel().addDataSource(levelKey, index, jdbcDriver, dataSource, isUseInCmp);
            DataSourceInfo curDataSourceInfo = new DataSourceInfo(dataSource, isUseInCmp);
            firePropertyChangeEvent("addDataSource", new Integer(levelKey), curDataSourceInfo);
        }
        catch (Exception e)
        {
        }
    }
    
	/**
	 * Unpacks every field of the info into one model call, including the pool settings, the CMP
	 * flag and both authentication aliases; the info object itself becomes the event payload.
	 */
	public int addDataSource(int levelKey, JDBCProvider jdbcDriver, DataSourceInfo dataSourceInfo) {
		int index = -1;

		try
		{
			index = getConfigModel().addDataSource(levelKey, jdbcDriver, dataSourceInfo.getDsName(), dataSourceInfo.getDsJndiName(), dataSourceInfo.getDsDescription(), 
					dataSourceInfo.getDsCategory(), dataSourceInfo.getDsStatementCacheSize(), dataSourceInfo.getDsDatasouceHelperClassname(),
					dataSourceInfo.getDsConnectionTimeout(), dataSourceInfo.getDsMaxConnections(), dataSourceInfo.getDsMinConnections(),
					dataSourceInfo.getDsReapTime(), dataSourceInfo.getDsUnusedTimeout(), dataSourceInfo.getDsAgedTimeout(), dataSourceInfo.getDsPurgePolicy(),
					dataSourceInfo.getDsComponentManagedAuthenticationAlias(), dataSourceInfo.getDsContainerManagedAuthenticationAlias(),
					dataSourceInfo.getDsIsUseInCmp());
			firePropertyChangeEvent("addDataSource", new Integer(levelKey), dataSourceInfo);
		}
		catch (Exception e)
		{
			index = -1;
		}

		return index;
	}

    public void addEarLibraryRef(String earName, String libraryName) {
    	getConfigModel().addEarLibraryRef(earName, libraryName);
    }
 
    /**
     * Host aliases added here always go to the virtual host named default_host, and the event's
     * old value is the position the model returned, not a level key.
     */
    public int addHostAlias(HostAlias hostAlias) {
        int index = -1;
        try
        {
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

        try
        {
        	// The port goes to the model as the info's port string, so a non-numeric port such as
        	// "*" is passed through as text rather than parsed.
        	index = getConfigModel().addHostAliasPortNum("default_host", hostAliasInfo.getHostName(), hostAliasInfo.getPortStr());
            firePropertyChangeEvent("addHostAlias", new Integer(index), hostAliasInfo);
        }
        catch (Exception e)
        {
            index = -1;
        }

        return index;
    }
    
    /**
     * The HttpTransportInfo for the event is built from the transport after it has been added; any
     * failure is swallowed, leaving -1 only when the model call itself threw.
     */
    public int addHttpTransport(HTTPTransport curHttpTransport) {
        int index = -1;

        try
        {
            index = getConfigModel().addHttpTransport(curHttpTransport);
            HttpTransportInfo curHttpTransportInfo = new HttpTransportInfo(curHttpTransport);
            firePropertyChangeEvent("addHttpTransport", new Integer(index), curHttpTransportInfo);
        }
        catch (Exception e)
        {
        }

        return index;
    }
    
    public int addHttpTransport(HttpTransportInfo httpTransportInfo) {
        int index = -1;

        try
        {
        	// The transport is added with a null name, unlike the admin transports created in
        	// setIsEnabledAdminClient, which use fixed names so getHttpTransportIndex can find
        	// them later.
        	index = getConfigModel().addHttpTransport(null, httpTransportInfo.getHostName(), httpTransportInfo.getPort(), httpTransportInfo.isSslEnabled(), httpTransportInfo.isExternal());
            firePropertyChangeEvent("addHttpTransport", new Integer(index), httpTransportInfo);
        }
        catch (Exception e)
        {
        	index = -1;
        }

        return index;
    }
    

    
    /**
     * The index only positions the factory inside the adapter; the event carries the level
     * instead, so listeners learn the level and the factory but not where it was inserted.
     */
    public void addJ2CConnectionFactory(int level, int index, J2CResourceAdapter adapter, J2CConnectionFactory factory)
    {
    	try {
    		getConfigModel().addJ2CConnectionFactory(index, adapter, factory);
    		firePropertyChangeEvent("addJ2CConnectionFactory", new Integer(level), factory);
    	} catch (Exception e){
    		
    	}
    }
    
    /**
     * The J2C, JMS and listener port add methods share one pattern: model call, then an event with
     * the level as old value and the model object as new value, and -1 when anything in the try
     * throws.
     */
    public int addJ2CConnectionFactory(int level, J2CResourceAdapter adapter, J2CConnectionFactory factory) {
    	try {
    		int index = getConfigModel().addJ2CConnectionFactory(adapter, factory);
    		firePropertyChangeEvent("addJ2CConnectionFactory", new Integer(level), factory);
    		return index;
    	} catch (Exception e) {
    		return -1;
    	}
    }
    
    public int addJMSConnectionFactory(int level, JMSProvider provider, JMSConnectionFactory factory) {
    	try {
    		int index = getConfigModel().addJMSConnectionFactory(provider, factory);
    		firePropertyChangeEvent("addJMSConnectionFactory", new Integer(level), factory);
    		return index;
    	} catch (Exception e) {
    		return -1;
    	}
    }
    
    public int addJMSDestination(int level, JMSProvider provider, JMSDestination destination) {
    	try {
    		int index = getConfigModel().addJMSDestination(provider, destination);
    		firePropertyChangeEvent("addJMSDestination", new Integer(level), destination);
    		return index;
    	} catch (Exception e) {
    		return -1;
    	}
    }
    
    public int addListenerPort(int level, MessageListenerService mls, ListenerPort lp) 
    {
    	try {
    		int index = getConfigModel().addListenerPort(mls, lp);
    		firePropertyChangeEvent("addListenerPort", new Integer(level), lp);
    		return index;
    	} catch (Exception e) {
    		return -1;
    	}

    }
    
    /**
     * The entry goes into the model's SSL repertoire list; the event has a null old value and
     * passes the SSLConfig object itself.
     */
    public int addSSLConfig(SSLConfig ssl)
    {
    	try {
    		int index = getConfigModel().addSSLRepertoire(ssl);
    		firePropertyChangeEvent("addSSL", null, ssl);
    		return index;
    	} catch (Exception e) {
    		return -1;
    	}

    }
    
    public int addJ2CResourceAdapter(int levelKey, J2CResourceAdapter adapter) 
    {
    	try {
    		int index = getConfigModel().addJ2CResourceAdapter(levelKey, adapter);
    		firePropertyChangeEvent("addJ2CResourceAdapter", new Integer(levelKey), adapter);
    		return index;
    	} catch (Exception e) {
    		return -1;
    	}
    }
    
    /**
     * Here the event's old value is the position the entry was stored at, not a level key.
     */
    public int addJAASAuthDataEntry(JAASAuthData data) {
    	try {
	    	int index = getConfigModel().addJAASAuthDataEntry(data);
	    	firePropertyChangeEvent("addJaasAuthDataEntry", new Integer(index), data);
	    	return index;
    	} catch (Exception e) {
    		return -1;
    	}	
    }
    
    /**
     * The extension string for the event is read back from the model after insertion, so the event
     * reports the extensions as the model renders them for this entry.
     */
    public void addMimeEntry(int index, MimeEntry mimeEntry) {
    	try {
    		getConfigModel().addMimeEntry(index, mimeEntry);
    		String mimeExtensionStr = getConfigModel().getMimeExtensionStr(mimeEntry);
    		MimeTypeInfo mimeTypeInfo = new MimeTypeInfo(mimeEntry.getType(), mimeExtensionStr);
    		firePropertyChangeEvent("addMimeType", new Integer(index), mimeTypeInfo);
    	} catch (Exception e) {
    		
    	}	
    }

    public int addMimeEntry(MimeTypeInfo mimeTypeInfo){
    	int index = -1;

        try
        {
            // The model builds the MIME entry from the type and the extension string; on failure
            // -1 is returned and no event is fired.
            index = getConfigModel().addMimeEntry(mimeTypeInfo.getType(), mimeTypeInfo.getExtensionStr());
            firePropertyChangeEvent("addMimeType", new Integer(index), mimeTypeInfo);
        }
        catch (Exception e)
        {
            index = -1;
        }

        return index;
    }

	/**
	 * The listener vector is created on first use. Vector.add does not check for duplicates, so a
	 * listener registered twice receives each event twice.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
    	if (propertyListeners == null)
    			propertyListeners = new Vector();
    	propertyListeners.add(listener);
	}

    /**
     * The DataSource and WAS40DataSource overloads insert at the given index and report the level
     * key together with a ResourcePropertyInfo copy of the property.
     */
    public void addResourceProperty(int levelKey, int index, DataSource dataSource, J2EEResourceProperty resourceProperty){
        try
        {
        	getConfigModel().addResourceProperty(index, dataSource, resourceProperty);
            ResourcePropertyInfo curResourcePropertyInfo = new ResourcePropertyInfo(resourceProperty);
            firePropertyChangeEvent("addResourceProperty", new Integer(levelKey), curResourcePropertyInfo);
        }
        catch (Exception e)
        {
        }
    }

    public void addResourceProperty(int levelKey, int index, WAS40DataSource dataSource, J2EEResourceProperty resourceProperty){
        try
        {
        	getConfigModel().addResourceProperty(index, dataSource, resourceProperty);
            ResourcePropertyInfo curResourcePropertyInfo = new ResourcePropertyInfo(resourceProperty);
            firePropertyChangeEvent("addResourceProperty", new Integer(levelKey), curResourcePropertyInfo);
        }
        catch (Exception e)
        {
        }
    }

    public int addResourceProperty(int levelKey, J2EEResourceFactory resourceFactory,
    		ResourcePropertyInfo resourcePropertyInfo){
        int index = -1;

        try
        {
            // The required flag travels to the model as a boolean; the caller's info object is
            // also the event payload.
            index = getConfigModel().addResourceProperty(resourceFactory, resourcePropertyInfo.getName(),resourcePropertyInfo.getType(),resourcePropertyInfo.getValue(),resourcePropertyInfo.getDescription(), resourcePropertyInfo.isRequired());
            firePropertyChangeEvent("addResourceProperty", new Integer(levelKey), resourcePropertyInfo);
        }
        catch (Exception e)
        {
            index = -1;
        }

        return index;
    }
    
    /**
     * Defaults the level key to 2, the same value the other convenience overloads in this class
     * pass when no level is given.
     */
    public int addResourceProperty(J2EEResourceFactory resourceFactory, String name, 
    		String type, String value, String description, boolean required){
    	ResourcePropertyInfo curResourcePropertyInfo = new ResourcePropertyInfo(name,type,value,description,required);
    	return addResourceProperty(2, resourceFactory, curResourcePropertyInfo);
    }

    public int addResourceProperty(J2EEResourceFactory resourceFactory, String name, 
    		String type, String value, String description, Boolean required){
    	// required is unboxed, so a null Boolean throws NullPointerException before anything is
    	// added.
    	ResourcePropertyInfo curResourcePropertyInfo = new ResourcePropertyInfo(name,type,value,description,required.booleanValue());
    	return addResourceProperty(2, resourceFactory, curResourcePropertyInfo);
    }

    /**
     * Returns the model's result directly; no event is fired and no exception is caught here.
     */
    public int addSharedLibrary(String name, String description, String[] classpaths, String[] nativepaths) {
        return getConfigModel().addSharedLibrary(name, description, classpaths, nativepaths);
    }
    

    public void addSystemProperty(int index, String name, String value) {
    	// A null description and false fill the model's last two arguments. The event reports only
    	// the property name, with the index as old value, or null when the index is negative.
    	getConfigModel().addSystemProperty(index, name, value, null, false);
    	if (index < 0)
            firePropertyChangeEvent("addSystemProperty", null, name);
    	else
	   		firePropertyChangeEvent("addSystemProperty", new Integer(index), name);
    }

    /**
     * The event pairs the requested index with the level in an EditMultiLevelListEventInfo, while
     * the return value is the position the model reports. With index -1, for example, the event
     * says -1 but the method returns the model's actual index.
     */
    public int addVariableMapEntry(int levelKey, int index, String name, String value, String description) {

    	int addedIndex = getConfigModel().addVariableMapEntry(levelKey, index, name, value, description);
    	VariableMapEntryInfo curEntry = new VariableMapEntryInfo(name, value, description);
    	firePropertyChangeEvent("addVariableMap", new EditMultiLevelListEventInfo(index, levelKey), curEntry);

	    return addedIndex;
    }
    
    /**
     * A null info returns -1 before the model is touched, so no event fires.
     */
    public int addVariableMapEntry(int levelKey, int index, VariableMapEntryInfo curVariableEntry){
        if (curVariableEntry == null) return -1;
        return addVariableMapEntry(levelKey, index, curVariableEntry.getName(), curVariableEntry.getValue(), curVariableEntry.getDescription());
    }


    /**
     * Adds the given variable map entry at the given level and index.
     * @param levelKey
     * @param index
     * @param curVariableEntry
     * @return the index of the added entry, or -1 if the entry is null
     */
    public int addVariableMapEntry(int levelKey, int index, VariableSubstitutionEntry curVariableEntry) {
    	if (curVariableEntry == null) return -1;
    	// The model receives the given VariableSubstitutionEntry object itself, while the event
    	// payload is a VariableMapEntryInfo snapshot of it.
    	int addedIndex = getConfigModel().addVariableMapEntry(levelKey, index, curVariableEntry);
    	VariableMapEntryInfo curVariableMapEntryInfo = new VariableMapEntryInfo(curVariableEntry);
        firePropertyChangeEvent("addVariableMap", new EditMultiLevelListEventInfo(index, levelKey), curVariableMapEntryInfo);

	    return addedIndex;
    }

    public void addWAS40DataSource(int levelKey, int index, JDBCProvider jdbcDriver, WAS40DataSource dataSource) {
        try
        {
        	// Nothing is returned, and any exception from the model or from building the info is
        	// dropped.
        	getConfigModel().addWAS40DataSource(index, jdbcDriver, dataSource);
            WAS40DataSourceInfo curDataSourceInfo = new WAS40DataSourceInfo(dataSource);
            firePropertyChangeEvent("addWas40DataSource", new Integer(levelKey), curDataSourceInfo);
        }
        catch (Exception e)
        {
        }
    }
    
    public int addWAS40DataSource(int levelKey, JDBCProvider jdbcDriver, WAS40DataSourceInfo dataSourceInfo) {
        int index = -1;

        try
        {
            // Empty strings for user id and password become null before the model call, so the
            // model never receives "" for either; a null value passes through unchanged.
            String curDefaultUserId = dataSourceInfo.getDsDefaultUserId();
            if ((curDefaultUserId != null) && (curDefaultUserId.length() <= 0)) {
                curDefaultUserId = null;
            }
            String curDefaultUserPasswd = dataSourceInfo.getDsDefaultUserPasswd();
            if ((curDefaultUserPasswd != null) && (curDefaultUserPasswd.length() <= 0)) {
                curDefaultUserPasswd = null;
            }
            index = getConfigModel().addWAS40DataSource(jdbcDriver, dataSourceInfo.getDsName(), dataSourceInfo.getDsJndiName(), dataSourceInfo.getDsDescription(), dataSourceInfo.getDsCategory(), dataSourceInfo.getDsDatabaseName(), 
					curDefaultUserId, curDefaultUserPasswd, dataSourceInfo.getDsMinimumPoolSize(), dataSourceInfo.getDsMaximumPoolSize(), dataSourceInfo.getDsConnectionTimeout(), 
					dataSourceInfo.getDsIdleTimeout(), dataSourceInfo.getDsOrphanTimeout(), dataSourceInfo.getDsStatementCacheSize(), dataSourceInfo.isDsDisableAutoConnectionCleanup());
            firePropertyChangeEvent("addWas40DataSource", new Integer(levelKey), dataSourceInfo);
        }
        catch (Exception e)
        {
            index = -1;
        }

        return index;
    }

    public int addWAS40DataSource(JDBCProvider jdbcDriver, WAS40DataSourceInfo dataSourceInfo){
        // Uses level key 2, like the other default-level overloads.
        return addWAS40DataSource(2, jdbcDriver, dataSourceInfo);
    }

    public ResourcePropertyInfo editConfigProperty(int index, J2CResourceAdapter adapter, ResourcePropertyInfo resourcePropertyInfo)
    {
    	// The property is looked up by index through a static model helper on the adapter; if it
    	// is missing, the method returns null and fires no event.
    	ConfigProperty resourceProperty = WASConfigurationModel.getConfigProperty(adapter, index);
    	
        if (resourceProperty == null) return null;
    	// The snapshot is taken before any setter runs, so it holds the previous values; the
    	// required flag is neither captured nor written for this property type.
    	ResourcePropertyInfo oldResourcePropertyInfo = new ResourcePropertyInfo();
    	oldResourcePropertyInfo.setName(resourceProperty.getName());
    	oldResourcePropertyInfo.setType(resourceProperty.getType());
    	oldResourcePropertyInfo.setValue(resourceProperty.getValue());
    	oldResourcePropertyInfo.setDescription(resourceProperty.getDescription());
    	
    	
    	if (resourceProperty != null)
    	{
    		resourceProperty.setName(resourcePropertyInfo.getName());
            resourceProperty.setType(resourcePropertyInfo.getType());
            resourceProperty.setValue(resourcePropertyInfo.getValue());
            resourceProperty.setDescription(resourcePropertyInfo.getDescription());
    	}
    	// The event's old value is the index rather than a level key, and its new value is the
    	// caller's info, not the snapshot.
    	firePropertyChangeEvent("editJ2CConfigProperty", new Integer(index), resourcePropertyInfo);
        return oldResourcePropertyInfo;
    }
    
    
    public ResourcePropertyInfo editJ2CConnectionFactoryProperty(int levelKey, int index, J2CConnectionFactory factory, ResourcePropertyInfo resourcePropertyInfo) {
        // Two events fire in sequence: editResourceProperty sends "editResourceProperty", then
        // this method sends "editJ2CResourceProperty". If the property is absent, the first is
        // skipped and null comes back, but the second event still fires.
        ResourcePropertyInfo oldResourcePropertyInfo = editResourceProperty(levelKey, index, factory, resourcePropertyInfo);
        firePropertyChangeEvent("editJ2CResourceProperty", new EditMultiLevelListEventInfo(index, levelKey), resourcePropertyInfo);
        return oldResourcePropertyInfo;
    }
    
    
    public JMSServerInfo editJMSServer(JMSServer jmsServer, JMSServerInfo info) 
    {
    	// The old state is captured before any change so it can be returned. A null info changes
    	// nothing but still fires the event, at level 2 with a null new value.
    	JMSServerInfo oldInfo = new JMSServerInfo(jmsServer);
    	if (info != null)
    	{
    		jmsServer.setNumThreads(info.getNumThreads());
    		// Queue names are replaced wholesale: the list is cleared and refilled in the info's
    		// order, so names missing from the info are dropped.
    		jmsServer.getQueueNames().clear();
    		for (Iterator i = info.getQueueNames().iterator(); i.hasNext(); ) {
    			jmsServer.getQueueNames().add(i.next());
    		}
    		// Host and port are written onto the existing security port object, and the initial
    		// state onto the existing state management object; neither object is created here, so
    		// both must already exist.
    		jmsServer.getSecurityPort().setHost(info.getHost());
    		jmsServer.getSecurityPort().setPort(info.getPort());
    		jmsServer.getStateManagement().setInitialState(info.getInitialState());
    	}
	    	
	    firePropertyChangeEvent("editJMSServer", new Integer(2), info);
	    return oldInfo;
    }

    public ListenerPortInfo editListenerPort(ListenerPort lp, ListenerPortInfo info) 
    {
    	// Fields are written one by one in the order shown. If setting the initial state throws,
    	// the exception is dropped and the name, JNDI names and limits already written stay in
    	// place.
    	ListenerPortInfo oldInfo = new ListenerPortInfo(lp);
    	if (info != null)
    	{
    		lp.setName(info.getName());
    		lp.setConnectionFactoryJNDIName(info.getConnectionFactoryJNDIName());
    		lp.setDestinationJNDIName(info.getDestinationJNDIName());
    		lp.setMaxMessages(info.getMaxMessages());
    		lp.setMaxRetries(info.getMaxRetries());
    		lp.setMaxSessions(info.getMaxSessions());
    		try {
    			lp.getStateManagement().setInitialState(info.getInitialState());
    		} catch (Exception e) {}
    		
    	}
	    	
	    firePropertyChangeEvent("editListenerPort", new Integer(2), info);
	    return oldInfo;
    }
    
    public SSLConfigInfo editSSLConfig(SSLConfig ssl, SSLConfigInfo info) 
    {
    	// A missing SecureSocketLayer and a missing crypto hardware token are created on demand,
    	// so after a non-null info the SSL config always holds both.
    	SSLConfigInfo oldInfo = new SSLConfigInfo(ssl);
    	if (info != null)
    	{
    		ssl.setAlias(info.getAlias());
    		if (ssl.getSetting() == null)
    			ssl.setSetting(SslPackage.eINSTANCE.getSslFactory().createSecureSocketLayer());
    		
    		SecureSocketLayer layer = ssl.getSetting();
    		layer.setKeyFileName(info.getKeyFileName());
    		layer.setKeyFilePassword(info.getKeyFilePassword());
    		// Key file format, trust file format and security level are replaced only when the
    		// info has a non-null value; the other fields, passwords included, are overwritten
    		// even with null.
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
    		if (layer.getCryptoHardware() == null)
    			layer.setCryptoHardware(SslPackage.eINSTANCE.getSslFactory().createCryptoHardwareToken());
    		
    		CryptoHardwareToken token = layer.getCryptoHardware();
    		token.setTokenType(info.getCryptoToken());
    		token.setLibraryFile(info.getCryptoLibrary());
    		token.setPassword(info.getCryptoPassword());
    		
    		// Properties are rebuilt rather than moved. The model list is cleared, and a new
    		// Property is created for each info entry, copying name, value, description, required
    		// flag and validation expression, so the info's own objects never enter the model
    		// list.
    		if (layer.getProperties() != null)
    		{
    			EList props = layer.getProperties();
    			props.clear();
    			for (Iterator i = info.getProperties().iterator(); i.hasNext(); )
    			{
    				Property prop = (Property)i.next();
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
	    	
	    // The SSL edit event carries neither index nor level; listeners get only the new info.
	    firePropertyChangeEvent("editSSL", null, info);
	    return oldInfo;
    }

    public DatabaseInfo editDatabase(int levelKey, int index, DatabaseInfo databaseInfo){
        // The provider is looked up by level and index; when none exists, null is returned and no
        // event fires.
        JDBCProvider jdbcDriver = getConfigModel().getJDBCProvider(levelKey, index);
        if (jdbcDriver == null) return null;

        DatabaseInfo oldDatabaseInfo = new DatabaseInfo(jdbcDriver);

        if (jdbcDriver != null)
        {
            jdbcDriver.setName(databaseInfo.getName());
            jdbcDriver.setDescription(databaseInfo.getDescription());
            jdbcDriver.setImplementationClassName(databaseInfo.getClassName());
            
            // A path list is replaced only when both the model list and the info array are
            // non-null. A null array leaves the stored paths untouched, while an empty array
            // clears them.
            String[] modifiedClasspaths = databaseInfo.getClasspaths();
            EList curClasspaths = jdbcDriver.getClasspath();
            if ((curClasspaths != null) && (modifiedClasspaths != null))
            {
                curClasspaths.clear();
                for (int i = 0; i < modifiedClasspaths.length; i++)
                {
                    curClasspaths.add(modifiedClasspaths[i]);
                }
            }

            String[] modifiedNativepaths = databaseInfo.getNativepaths();
            EList curNativepaths = jdbcDriver.getNativepath();
            if ((curNativepaths != null) && (modifiedNativepaths != null))
            {
                curNativepaths.clear();
                for (int i = 0; i < modifiedNativepaths.length; i++)
                {
                    curNativepaths.add(modifiedNativepaths[i]);
                }
            }
        }

        // The event pairs index and level in an EditMultiLevelListEventInfo and carries the
        // caller's info; the return value is the snapshot taken before the edit.
        firePropertyChangeEvent("editDatabase", new EditMultiLevelListEventInfo(index, levelKey), databaseInfo);
        return oldDatabaseInfo;
    }
    
    public DataSourceInfo editDataSource(int levelKey, int index, JDBCProvider jdbcDriver, DataSourceInfo dataSourceInfo)
    {
        DataSource dataSource = getConfigModel().getDataSource(jdbcDriver, index);
        if (dataSource == null) return null;

        // The CMP flag is read from the model before any edit, so the returned snapshot reflects
        // the old setting.
        boolean curDataSourceIsUseInCmp = getConfigModel().getDataSourceIsUseInCmp(levelKey, dataSource);
        DataSourceInfo oldDataSourceInfo = new DataSourceInfo(dataSource, curDataSourceIsUseInCmp);

        if (dataSource != null)
        {
            // modify dataSource data
            dataSource.setName(dataSourceInfo.getDsName());
            dataSource.setJndiName(dataSourceInfo.getDsJndiName());
            dataSource.setDescription(dataSourceInfo.getDsDescription());
            dataSource.setCategory(dataSourceInfo.getDsCategory());
            dataSource.setStatementCacheSize(dataSourceInfo.getDsStatementCacheSize());
            dataSource.setDatasourceHelperClassname(dataSourceInfo.getDsDatasouceHelperClassname());
 
            // modify connection pool data
            ConnectionPool curConnectionPool = dataSource.getConnectionPool();
            // Pool settings are skipped silently when the data source has no connection pool.
            if (curConnectionPool != null)
            {
            	curConnectionPool.setConnectionTimeout(dataSourceInfo.getDsConnectionTimeout());
            	curConnectionPool.setMaxConnections(dataSourceInfo.getDsMaxConnections());
            	curConnectionPool.setMinConnections(dataSourceInfo.getDsMinConnections());
            	curConnectionPool.setReapTime(dataSourceInfo.getDsReapTime());
            	curConnectionPool.setUnusedTimeout(dataSourceInfo.getDsUnusedTimeout());
            	curConnectionPool.setAgedTimeout(dataSourceInfo.getDsAgedTimeout());
            	curConnectionPool.setPurgePolicy(dataSourceInfo.getDsPurgePolicy());
            }

            // The CMP flag and both authentication aliases are written through the config model
            // with the level key, not set on the data source object.
            getConfigModel().setDataSourceIsUseInCmp(levelKey, dataSource, dataSourceInfo.getDsIsUseInCmp());
            getConfigModel().setDataSourceComponentManagedAuthenticationAlias(levelKey, dataSource, dataSourceInfo.getDsComponentManagedAuthenticationAlias());
            getConfigModel().setDataSourceContainerManagedAuthenticationAlias(levelKey, dataSource, dataSourceInfo.getDsContainerManagedAuthenticationAlias());
        }

        firePropertyChangeEvent("editDataSource", new EditMultiLevelListEventInfo(index, levelKey), dataSourceInfo);
        return oldDataSourceInfo;
    }
    
    public WAS40DataSourceInfo editWAS40DataSource(int levelKey, int index, JDBCProvider jdbcDriver, WAS40DataSourceInfo dataSourceInfo){
        WAS40DataSource dataSource = getConfigModel().getWAS40DataSource(jdbcDriver, index);
        // Returns null without an event when no WAS 4.0 data source sits at that index under the
        // provider.
        if (dataSource == null) return null;

        WAS40DataSourceInfo oldDataSourceInfo = new WAS40DataSourceInfo(dataSource);

        if (dataSource != null)
        {
            // modify dataSource data
            dataSource.setName(dataSourceInfo.getDsName());
            dataSource.setJndiName(dataSourceInfo.getDsJndiName());
            dataSource.setDescription(dataSourceInfo.getDsDescription());
            dataSource.setCategory(dataSourceInfo.getDsCategory());
            dataSource.setDatabaseName(dataSourceInfo.getDsDatabaseName());
            
            // As in addWAS40DataSource, an empty user id or password is stored as null.
            String curDefaultUserId = dataSourceInfo.getDsDefaultUserId();
            if ((curDefaultUserId != null) && (curDefaultUserId.length() <= 0)) {
                curDefaultUserId = null;
            }
            dataSource.setDefaultUser(curDefaultUserId);
            
            String curDefaultUserPasswd = dataSourceInfo.getDsDefaultUserPasswd();
            if ((curDefaultUserPasswd != null) && (curDefaultUserPasswd.length() <= 0)) {
                curDefaultUserPasswd = null;
            }
            // The password goes through the model's encodeString before it is stored, so the data
            // source holds the encoded form rather than the text from the info.
            dataSource.setDefaultPassword(getConfigModel().encodeString(curDefaultUserPasswd));
            
            // modify connection pool data
            WAS40ConnectionPool curConnectionPool = dataSource.getConnectionPool();
            if (curConnectionPool != null)
            {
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
        return oldDataSourceInfo;
    }
    
    public HostAliasInfo editHostAlias(int index, HostAliasInfo hostAliasInfo)
    {
	    // The index addresses only the aliases of default_host; a missing alias returns null with
	    // no event.
	    VirtualHost virtualHost = getConfigModel().getVirtualHost("default_host");
	    HostAlias hostAlias = getConfigModel().getHostAlias(virtualHost, index);
	    if (hostAlias == null) return null;
	
	    HostAliasInfo oldHostAliasInfo = new HostAliasInfo(hostAlias);
	
	    if (hostAlias != null)
	    {
	        hostAlias.setHostname(hostAliasInfo.getHostName());
	        hostAlias.setPort(hostAliasInfo.getPortStr());
	    }
	
	    firePropertyChangeEvent("editHostAlias", new Integer(index), hostAliasInfo);
	    return oldHostAliasInfo;
    }
    
    public HttpTransportInfo editHttpTransport(int index, HttpTransportInfo httpTransportInfo)
    {
	    HTTPTransport httpTransport = getConfigModel().getHttpTransport(index);
	    if (httpTransport == null)
	    	return null;
	
	    HttpTransportInfo oldHttpTransportInfo = new HttpTransportInfo(httpTransport);
	
	    if (httpTransport != null)
	    {
	    	// Host and port live on the transport's address. When there is no address they are not
	    	// written, but the SSL and external flags still are.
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
    
    public MimeTypeInfo editMimeEntry(int index, MimeTypeInfo mimeTypeInfo){
        // When no entry exists at the index, nothing changes, yet the event still fires and the
        // returned info has a null type and a null extension string.
        MimeEntry mimeEntry = getConfigModel().getMimeEntry(index);

        String oldMimeType = null;
        String oldExtension = null;

        if (mimeEntry != null)
        {
            oldMimeType = mimeEntry.getType();
            mimeEntry.setType(mimeTypeInfo.getType());

            EList mimeExtensions = mimeEntry.getExtensions();
            Object[] oldMimeExtensionLst = mimeExtensions.toArray();
            // The old extensions are joined with commas for the snapshot and the new string is
            // split on commas, so ".html,.htm" clears the list and refills it with ".html" and
            // ".htm".
            oldExtension = FileUtil.getObjectArrayStr(oldMimeExtensionLst, ",", false);
            Vector mimeExtensionLst = WasToolsUtils.parseObjectArrayStr(mimeTypeInfo.getExtensionStr(), ",", false);
            mimeExtensions.clear();
            mimeExtensions.addAll(mimeExtensionLst);
        }

        MimeTypeInfo oldMimeTypeInfo = new MimeTypeInfo(oldMimeType, oldExtension);
        firePropertyChangeEvent("editMimeType", new Integer(index), mimeTypeInfo);

        return oldMimeTypeInfo;
    }
    
    public ResourcePropertyInfo editResourceProperty(int levelKey, int index, J2EEResourceFactory factory, ResourcePropertyInfo resourcePropertyInfo){
        // A missing property means null and no event; otherwise a snapshot is taken before the
        // five fields, the required flag among them, are overwritten.
        J2EEResourceProperty resourceProperty = getConfigModel().getResourceProperty(factory, index);
        if (resourceProperty == null) return null;
        
        ResourcePropertyInfo oldResourcePropertyInfo = new ResourcePropertyInfo(resourceProperty);
        
        if (resourceProperty != null)
            {
            resourceProperty.setName(resourcePropertyInfo.getName());
            resourceProperty.setType(resourcePropertyInfo.getType());
            resourceProperty.setValue(resourcePropertyInfo.getValue());
            resourceProperty.setDescription(resourcePropertyInfo.getDescription());
            resourceProperty.setRequired(resourcePropertyInfo.isRequired());
        }
        
        firePropertyChangeEvent("editResourceProperty", new EditMultiLevelListEventInfo(index, levelKey), resourcePropertyInfo);
        return oldResourcePropertyInfo;
    }


    public VariableMapEntryInfo editVariableMapEntry(int levelKey, int index, VariableMapEntryInfo curVariableEntry)
    {
        // Variable maps are fetched per level. A null entry, a missing list or an index outside 0
        // to size-1 each produce a null result.
        EList curVariableMapLst = getConfigModel().getVariableMaps(levelKey);
        if ((curVariableEntry != null) && (curVariableMapLst != null))
        {
            VariableSubstitutionEntry matchedEntry = null;

            // Get the VariableMapEntry object.
            if ((index >= 0) && (index < curVariableMapLst.size()))
            {
                matchedEntry = (VariableSubstitutionEntry) curVariableMapLst.get(index);
            }

            VariableMapEntryInfo oldVariableEntryInfo = null;

            // The event fires only when an entry was found and changed; the symbolic name is
            // replaced as well, so this can rename an entry.
            if (matchedEntry != null) 
            {
                oldVariableEntryInfo = new VariableMapEntryInfo(matchedEntry);
                matchedEntry.setSymbolicName(curVariableEntry.getName());
                matchedEntry.setValue(curVariableEntry.getValue());
                matchedEntry.setDescription(curVariableEntry.getDescription());
                
        		firePropertyChangeEvent("editVariableMap", new EditMultiLevelListEventInfo(index, levelKey), curVariableEntry);
            }

            return oldVariableEntryInfo;
        }
        else
        {
            return null;
        }
    }
    
    public void enabledServerListener() {
    	// Registers the listener service under its class name, with a display name and description
    	// read from the plugin's resource strings.
    	getConfigModel().enableCustomService("com.ibm.etools.websphere.tools.internal.listener.WASServerListener", 
    			WebSpherePluginV51.getResourceStr("L-ServerListenerDisplayName"), 
    			WebSpherePluginV51.getResourceStr("L-ServerListenerDescription"));
    }
    
    /**
     * The fire methods change nothing in the model; they only send the event, so the object must
     * already have been edited by the caller.
     */
    public void fireEditJ2CConnectionFactory(int index, J2CConnectionFactory factory)
    {
    	firePropertyChangeEvent("editJ2CConnectionFactory", new Integer(index), factory);
    }
    
    public void fireEditJ2CResourceAdapter(int index, J2CResourceAdapter adapter)
    {
    	firePropertyChangeEvent("editJ2CResourceAdapter", new Integer(index), adapter);
    }
    
    public void fireEditJAASAuthDataEndtry(int index, JAASAuthData data)
    {
    	firePropertyChangeEvent("editJaasAuthDataEntry", new Integer(index), data);
    }
    
    /**
     * Returns at once when no listener was ever added, so no event object is built.
     */
    protected void firePropertyChangeEvent(String propertyName, Object oldValue,
                                           Object newValue)
    {
        if (propertyListeners == null)
            return;
        PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
        try
        {
            // Looping over a clone lets a listener add or remove listeners during dispatch without
            // disturbing the loop; listeners added mid-dispatch receive only later events.
            Vector clone = (Vector)propertyListeners.clone();
            int size = clone.size();
            // loop through the listeners and call propertyChange()
            // remember that listeners could be removed during this process
            for (int i = 0; i < size; i++)
            {
                // Each listener call has its own try, so one listener that throws does not stop
                // the rest from being notified.
                try
                {
                    PropertyChangeListener listener = (PropertyChangeListener) clone.elementAt(i);
                    listener.propertyChange(event);
                }
                catch (Exception e)
                {
                }
            }
        }
        catch (Exception e) {
        }
    }
  
    /**
     * Fix server validation errors.
     * @param validationErrs
     * @param isFixRemovedEar
     */
    public void fixValidationErr(ValidationError[] validationErrs,
            boolean isFixRemovedEar) {
        // A null array does nothing; each error is handled by its type code, and codes the switch
        // does not list are ignored.
        if (validationErrs == null) return;
        int validationErrLen = validationErrs.length;
        ValidationError curValidationErr = null;
        
        for (int i = 0; i < validationErrLen; i++) {
            curValidationErr = validationErrs[i];
            switch(curValidationErr.getErrorType()) {
	        // The ear and its memento entry are removed only when isFixRemovedEar is true;
	        // otherwise this type is skipped.
	        case 1:
	            if (isFixRemovedEar) {
	            	getConfigModel().removeEarModule(curValidationErr.getEarName());
	            	mementoStore.removeMementoMapEntry(curValidationErr.getEarName());
	            }
	            break;
	        case 2:
	        	// The module is removed from its ear in the model, and its memento entry, keyed by
	        	// module name, is dropped.
	        	getConfigModel().removeModule(curValidationErr.getEarName(), curValidationErr.getModuleName());
	            mementoStore.removeMementoMapEntry(curValidationErr.getModuleName());
	            break;
	        case 3:
	            addChildModule(curValidationErr.getEarName(), curValidationErr.getModuleName());
	            break;
	        case 11:
	            // The ear's memento entry is rewritten with the id of the enterprise application
	            // currently found under that name; if none is found, the entry is left as it was.
	            String curEarName = curValidationErr.getEarName();
	            if (curEarName != null) {
		            IModule curEar = J2EEProjectsUtil.getEnterpriseApplication(curEarName);
		            if (curEar != null) {
		                mementoStore.addMementoMapEntry(curEarName, curEar.getId());
		            }
	            }
	            break;
	        case 12:
	            // Searches the ear's child modules for one whose URI equals the error's module
	            // name and records that module's id under the URI; the loop stops at the first
	            // match.
	            Logger.println(1, this, "execute()", "Fixing J2EE module memento.");
	            String curParentEarName = curValidationErr.getEarName();
	            String curModuleUri = curValidationErr.getModuleName();
	            if ((curParentEarName != null) && (curModuleUri != null)) {
		            IModule aModule = J2EEProjectsUtil.getEnterpriseApplication(curParentEarName);
		            IEnterpriseApplication curEarDeployable = null;
		            curEarDeployable = (IEnterpriseApplication) aModule.getAdapter(IEnterpriseApplication.class);
		            if (curEarDeployable != null) {
		                IModule[] childModules = curEarDeployable.getModules();
		                if (childModules != null) {
		                    int childModuleLen = childModules.length;
		                    boolean isModuleFound = false;
		                    for (int j = 0; !isModuleFound && (j < childModuleLen); j++) {
		                        if (childModules[j] != null) {
		                            String curChildModuleUri = J2EEProjectsUtil.getModuleURI(curEarDeployable, childModules[j]);  
		                            if (curModuleUri.equals(curChildModuleUri))
		                            {
		                                mementoStore.addMementoMapEntry(curModuleUri, childModules[j].getId());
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

    public void setServerType(byte type) {
    	// The type byte is stored in the memento store; the configuration model is not touched.
    	mementoStore.setServerType(type);
    }
    
    /**
     * Hands out consecutive ports from firstPortNum and returns at once when it is null. With
     * 10000: SOAP 10000, DRS client 10001, JMS queued 10002, JMS direct 10003, ORB bootstrap
     * 10004, admin 10005 and 10006, the internal JMS server 10007 if present, then HTTP transports
     * and host aliases. A Throwable is printed, and the steps already done stay in effect.
     */
    public void makeServerConfigUnique() {
       try {
    	   
	        if (firstPortNum == null) return;
	        int curUniquePortNum = firstPortNum;
	        
	        setSoapConnectorPort(curUniquePortNum++);
	        
	        setDrsClientPort(curUniquePortNum++);
	        setJmsServerQueuedPort(curUniquePortNum++);
	        setJmsServerDirectPort(curUniquePortNum++);
	        
	        setOrbBootstrapPort(curUniquePortNum++);
	        
	        // The admin ports are kept in a list so the transport loop below leaves alone any
	        // transport already on one of them.
	        List reserveAdminClientPorts = new ArrayList();
	        if (getIsEnabledAdminClient()) {
	            reserveAdminClientPorts.add(new Integer(curUniquePortNum));
		        setAdminHostPort(curUniquePortNum++);
	            reserveAdminClientPorts.add(new Integer(curUniquePortNum));
		        setAdminHostSecurePort(curUniquePortNum++);
	        }
	        else {
	        	// When the admin client is off, the two numbers are still skipped, so later ports
	        	// keep the same offsets from firstPortNum either way.
	        	curUniquePortNum += 2;
	        }
	        
	        JMSServer curJmsServer = getConfigModel().getWASInternalJMSServer();
	        if (curJmsServer != null) {
	        	JMSServerInfo curJmsServerInfo = new JMSServerInfo(curJmsServer);
	        	curJmsServerInfo.setPort(curUniquePortNum++);
	        	// The info is a snapshot of the server, so only the security port changes while
	        	// the other fields are written back as they were; editJMSServer also fires its
	        	// event here.
	        	editJMSServer(curJmsServer, curJmsServerInfo);
	        }
	        
	        // Maps each transport's old port string to its new one, so host aliases that used a
	        // transport's port move to that transport's new number.
	        Hashtable hostPortChangeLst = new Hashtable();
	        
	        WebContainer webContainer = getConfigModel().getWebContainer();
	        if (webContainer != null) {
	            EList transportList = webContainer.getTransports();
	            
	            if (transportList != null) {
	                int transportLen = transportList.size();
	                for (int i = 0; i < transportLen; i++) {
		            HttpTransportInfo curHttpTransportInfo = getHttpTransportInfo(i);
		            if (curHttpTransportInfo != null) {
		                int curPort = curHttpTransportInfo.getPort();
		
		                // A transport already on a reserved admin port keeps it; every other one
		                // takes the next number. For example, with firstPortNum 10000 and a JMS
		                // server present, transports on 9080 and 9443 become 10008 and 10009.
		                if (!reserveAdminClientPorts.contains(new Integer(curPort))) {
		                    int changedPort = curUniquePortNum++;
		                    hostPortChangeLst.put(String.valueOf(curHttpTransportInfo.getPort()), String.valueOf(changedPort));
		                    curHttpTransportInfo.setPort(changedPort);
		                    editHttpTransport(i, curHttpTransportInfo);
		                }
	                }
	            }
	        }
	        }
	
	        Iterator virtualHostIter = getConfigModel().getVirtualHosts().iterator();
	        int curIndex = 0;
	        while (virtualHostIter.hasNext()) {
	            VirtualHost curVirtualHost = (VirtualHost) virtualHostIter.next();
	            if (curVirtualHost != null) {
	                Iterator hostAliasIter = curVirtualHost.getAliases().iterator();
	                HostAlias curHostAlias = null;
	                while (hostAliasIter.hasNext()) {
	                    curHostAlias = (HostAlias) hostAliasIter.next();
	                    // Aliases with port "*" are skipped and do not advance curIndex. Each
	                    // other alias takes the new port of the transport it matched, or else a
	                    // fresh number: alias "9080" becomes "10008", while an alias on an
	                    // unmatched port gets the next unused number.
	                    if (!"*".equals(curHostAlias.getPort())) {
	                        String matchedChangePortStr = null;
	                        try {
	                        	matchedChangePortStr = (String) hostPortChangeLst.get(curHostAlias.getPort());
	                        }
	                        catch (NumberFormatException ex) {}
	                        
	                        if (matchedChangePortStr == null) {
	                            matchedChangePortStr = String.valueOf(curUniquePortNum++);
	                        }
	                        
	                        // curIndex counts only aliases with a concrete port, across all
	                        // virtual hosts in iteration order, and that count is the index passed
	                        // to getHostAliasInfo and editHostAlias.
	                        HostAliasInfo curHostAliasInfo = getHostAliasInfo(curIndex);
	                        if (curHostAliasInfo != null)
	                        {
	                            curHostAliasInfo.setPortStr(matchedChangePortStr);
	                            editHostAlias(curIndex, curHostAliasInfo);
	                        }
	                        curIndex++;
	                    }
	                }
	            }
	        }
	        
	        // Rename default_server_name. 
	        if ((uniqueServerName != null) && (uniqueServerName.length() > 0)) {
	        	// Runs only when uniqueServerName is non-empty. removeDefaultServerName must come
	        	// before renameDefaultServer, because it reads the current default server name to
	        	// record as removed; after the rename it would see the new name and record
	        	// nothing.
	        	removeDefaultServerName(uniqueServerName);
	            getConfigModel().renameDefaultServer(uniqueServerName);
	        }
         } catch (Throwable t) {
        	 // Errors are written to standard output with the stack trace and not rethrown.
        	 System.out.println(Messages.WPServerConfigurationWorkingCopy_0 + t.toString());
        	 t.printStackTrace();
         }
    }
    
    private void removeDefaultServerName(String newServerName) {
    	// The old name is added to the model's list of removed server names only when both names
    	// are non-empty and differ; renaming "server1" to "server1" records nothing.
    	String oldServerName = getDefaultServerName();
    	if ((newServerName == null) || (newServerName.length() == 0) ||
    			(oldServerName == null) || (oldServerName.length() == 0) ||
    			(newServerName.equals(oldServerName))) { 
    		return;
    	}
    	
		getConfigModel().addRemovedServerName(oldServerName);
    }

    /**
     * Remove all deployable.
     */
    protected void removeAllModules() {
        // Clears every application in the model and does nothing when no model is set.
        if (getConfigModel() == null) return; 
        getConfigModel().clearAllApplications();
    }
    
    public void removeApplicationServerClassLoader(int index) {
    	getConfigModel().removeApplicationServerClassLoader(index);
    }
    
    public void removeClassLoaderLibraryRef(Classloader curClassLoader, String libraryName) {
    	getConfigModel().removeClassLoaderLibraryRef(curClassLoader, libraryName);
    }
    
    public int removeClasspathEntry(String curClasspathEntry)
    {
	    int removedIndex = -1;
	
	    // Returns -1 without an event when the entry is null or not in the list; otherwise the
	    // event's old value is the removed entry and its new value null.
	    EList curClasspathLst = getConfigModel().getExtraClasspath();
	    
	    if ((curClasspathEntry != null) && (curClasspathLst != null) && curClasspathLst.contains(curClasspathEntry))
	    {
	    	removedIndex = getConfigModel().removeExtraClasspath(curClasspathEntry);
	        firePropertyChangeEvent("removeClasspath", curClasspathEntry, null);
	        return removedIndex;
	    }
	    else
	        return removedIndex;
    }

    public void removeDatabase(int levelKey, int index) {
	    getConfigModel().removeDatabase(levelKey, index);
	    // Remove events report the level key as old value and the index as new value; no check is
	    // made here that an entry existed before the event fires.
	    firePropertyChangeEvent("removeDatabase", new Integer(levelKey), new Integer(index));
    }

    public boolean removeDataSource(int levelKey, JDBCProvider curJDBCProvider, int index) {
        boolean isDefaultDatasource = false;
        
        // The data source is fetched before removal because its JNDI name has to be compared with
        // the EJB container's default while it is still in the model.
        DataSource curDataSource = getConfigModel().getDataSource(curJDBCProvider, index);
        if (curDataSource != null) {
        	EJBContainer ejbContainer = getConfigModel().getEJBContainer(); 
   			if (ejbContainer != null) {
   				String defaultDatasourceJndiName = ejbContainer.getDefaultDatasourceJNDIName();
   				// When the source being removed is the EJB container's default, the default JNDI
   				// name is cleared and true is returned. For example, a default of "jdbc/Sample"
   				// and a removed source with that JNDI name gives true.
   				if ((defaultDatasourceJndiName != null) && defaultDatasourceJndiName.equals(curDataSource.getJndiName())) {
   					isDefaultDatasource = true;
   					ejbContainer.setDefaultDatasourceJNDIName(null);
   				}
   			}
        }
        
    	getConfigModel().removeDataSource(levelKey, curJDBCProvider, index);
	    firePropertyChangeEvent("removeDataSource", new Integer(levelKey), new Integer(index));
	    
	    return isDefaultDatasource;
    }

    public boolean removeWAS40DataSource(JDBCProvider curJDBCProvider, int index){
        return removeWAS40DataSource(2, curJDBCProvider, index);
    }

    /**
     * Follows the same steps as removeDataSource for WAS 4.0 data sources, with its own event
     * name.
     */
    public boolean removeWAS40DataSource(int levelKey, JDBCProvider curJDBCProvider, int index){
        boolean isDefaultDatasource = false;
        
        WAS40DataSource curDataSource = getConfigModel().getWAS40DataSource(curJDBCProvider, index);
        if (curDataSource != null) {
        	EJBContainer ejbContainer = getConfigModel().getEJBContainer();
   			if (ejbContainer != null) {
   				String defaultDatasourceJndiName = ejbContainer.getDefaultDatasourceJNDIName();
   				if ((defaultDatasourceJndiName != null) && defaultDatasourceJndiName.equals(curDataSource.getJndiName())) {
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
     * A null name returns at once. Otherwise the ear is removed from the model, and its memento
     * entry and those of its child modules are dropped.
     */
    public void removeEarModule(String name) {
        if (name == null) return;
        
        // Find the ear and collect its child module URIs.
        IModule module = J2EEProjectsUtil.getEnterpriseApplicaitonFromMemento(getMementoStore(), name);
        IEnterpriseApplication curEar = null;
        curEar = (IEnterpriseApplication) module.getAdapter(IEnterpriseApplication.class);
        // Child module URIs are gathered before the removal, since once the ear is gone from the
        // model its deployment can no longer list them.
        List childModuleUriLst = new ArrayList();
    	if (curEar == null) {
    		// When the memento lookup yields no enterprise application, the workspace project of
    		// the same name is tried as an ear.
    		IProject earProj = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    		IModule earDeployable = J2EEProjectsUtil.getJ2EEModuleProject(earProj);
    		if (J2EEUtil.isEnterpriseApplication(earDeployable)) {
    			curEar = (IEnterpriseApplication) earDeployable;
    		}
    	}
        
    	if (curEar != null) {
            IModule[] childModules = curEar.getModules();
            if (childModules != null) {
            	int childModulesLen = childModules.length;
            	for (int i = 0; i < childModulesLen; i++) {
                    String uri = J2EEProjectsUtil.getModuleURI(curEar, childModules[i]);
                    if (uri != null)
                    	childModuleUriLst.add(uri);
            	}
            }
    	}
    	else {
    		// With no workspace ear, the module URIs come from the installed application's
    		// deployment in the model.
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
    						if (curModuleDeployment != null) {
    		                	childModuleUriLst.add(curModuleDeployment.getUri());
    						}
    					}
    				}
    			}
    		}
    	}
    	
    	// Remove the ear from server configuration model.
    	getConfigModel().removeEarModule(name);
    	
    	// Remove the ear memento entry.
    	mementoStore.removeMementoMapEntry(name);
    	
    	// Remove the module memento entries.
    	Iterator childModuleUriIter = childModuleUriLst.iterator();
    	// Each gathered URI loses its memento entry, whether it came from the workspace ear or
    	// from the deployment.
    	while (childModuleUriIter.hasNext()) {
    		mementoStore.removeMementoMapEntry((String) childModuleUriIter.next());
		}
    }
    
    public void removeHostAlias(int index)
    {
	    // The index refers to aliases of default_host; the event has a null old value and the
	    // index as new value.
	    getConfigModel().removeHostAliasPortNum("default_host", index);
	    firePropertyChangeEvent("removeHostAlias", null, new Integer(index));
    }

    public void removeHttpTransport(int index)
    {
	    getConfigModel().removeHttpTransport(index);
	    firePropertyChangeEvent("removeHttpTransport", null, new Integer(index));
    }

    /**
     * The connection factory, destination, listener port, SSL, adapter and JAAS removals each fire
     * after the model call, with the level or null as old value and the index as new value.
     */
    public void removeJ2CConnectionFactory(int level, J2CResourceAdapter adapter, int index)
    {
    	getConfigModel().removeJ2CConnectionFactory(adapter, index);
    	firePropertyChangeEvent("removeJ2CConnectionFactory", new Integer(level), new Integer(index));
    }
    
    public void removeJMSConnectionFactory(int level, JMSProvider provider, int index)
    {
    	getConfigModel().removeJMSConnectionFactory(provider, index);
    	firePropertyChangeEvent("removeJMSConnectionFactory", new Integer(level), new Integer(index));
    }
    
    public void removeJMSDestination(int level, JMSProvider provider, int index)
    {
    	getConfigModel().removeJMSDestination(provider, index);
    	firePropertyChangeEvent("removeJMSDestination", new Integer(level), new Integer(index));
    }
    
    public void removeListenerPort(int level, MessageListenerService mls, int index)
    {
    	getConfigModel().removeListenerPort(mls, index);
    	firePropertyChangeEvent("removeListenerPort", new Integer(level), new Integer(index));
    }
    
    public void removeSSLConfig(int index)
    {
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
    	if (aliasName == null)
    		return;
    	// Removes only the first alias that matches by name, using its position in the model's
    	// alias array; this overload fires no event.
    	String[] authAliases = getConfigModel().getJaasAuthAliases();
    	if (authAliases != null) {
    		boolean matched = false;
    		for (int i = 0; !matched && (i < authAliases.length); i++) {
    			if (aliasName.equals(authAliases[i])) {
    				getConfigModel().removeJAASAuthDataEntry(i);
    				matched = true;
    			}
    		}
    	}
    }
    
    public void removeMimeEntry(int index){
    	getConfigModel().removeMimeEntry(index);
        firePropertyChangeEvent("removeMimeType", null, new Integer(index));
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    	// Vector.remove drops only the first occurrence, so a listener added twice must be removed
    	// twice.
    	if (propertyListeners != null)
    		propertyListeners.remove(listener);
    }

    public void removeResourceProperty(J2EEResourceFactory curResourceFactory, int index){
    	// Uses level key 2, like the other default-level overloads.
    	removeResourceProperty(2, curResourceFactory, index);
    }

    public void removeResourceProperty(int levelKey, J2EEResourceFactory curResourceFactory, int index){
	    getConfigModel().removeResourceProperty(curResourceFactory, index);
	    firePropertyChangeEvent("removeResourceProperty", new Integer(levelKey), new Integer(index));
    }

    public void removeSharedLibrary(int index) {
        List curSharedLibraryLst = getConfigModel().getSharedLibraries();
        // An index out of range is ignored, and no event fires either way.
        if ((index >= 0) && (index < curSharedLibraryLst.size()))
        {
            curSharedLibraryLst.remove(index);
        }     
    }

    public int removeSystemProperty(String curSysPropName, String curSysPropValue)
    {
	    int removedIndex = -1;
	
	    Property curSysProp = getConfigModel().getSystemProperty(curSysPropName, curSysPropValue);
	    // Name and value must both be non-null and match an existing property; otherwise -1 is
	    // returned and nothing fires.
	    if ((curSysPropName != null) && (curSysPropValue != null) && (curSysProp != null))
	    {
	    	removedIndex = getConfigModel().removeSystemProperty(curSysProp);
	        firePropertyChangeEvent("removeSystemProperty", curSysPropName, null);
	        return removedIndex;
	    }
	    else
	        return removedIndex;     
    }

    public void removeVariableMapEntry(int levelKey, int index) {
        EList curVariableMapLst = getConfigModel().getVariableMaps(levelKey);
        if ((curVariableMapLst != null) && (index >= 0) && (index < curVariableMapLst.size())) {
	      	curVariableMapLst.remove(index);
        }
	  	// The event fires even when the index was out of range and nothing was removed.
	  	firePropertyChangeEvent("removeVariableMap", new Integer(levelKey), new Integer(index));
    }
    
    public void renameDefaultServer(String curDefaultServerName) {
        String oldDefaultServerName = getDefaultServerName();
        // Returns without change when the names are equal, both null included; here the model is
        // renamed before the event fires.
        if (((oldDefaultServerName == null) && (curDefaultServerName == null)) ||
                ((oldDefaultServerName != null) && (oldDefaultServerName.equals(curDefaultServerName))))
            return;

        getConfigModel().renameDefaultServer(curDefaultServerName);
        firePropertyChangeEvent("renameDefaultServer", oldDefaultServerName, curDefaultServerName);
    }

    public void setAdminHostPort(Integer curAdminHostPort) {
        // A missing current port counts as -1, so any real port is treated as a change;
        // curAdminHostPort must not be null, because its intValue is read.
        Integer port = getAdminHostPort();
    	int oldAdminHostPort = -1;
        if (port != null) {
        	oldAdminHostPort = port.intValue();
        }
        
        if (oldAdminHostPort == curAdminHostPort.intValue()) return;
        
    	// The port event fires before the model update, while the follow-up editHttpTransport
    	// event is built from the transport after the update.
    	firePropertyChangeEvent("setAdminHostPort", new Integer(oldAdminHostPort), curAdminHostPort);
    	getConfigModel().setAdminHostPort(curAdminHostPort);

    	// Notify listeners about IBM_Admin_Http_Transport
    	int adminHttpIndex = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport");
    	if (adminHttpIndex >= 0) {
    		HTTPTransport adminHttpTransport = getConfigModel().getHttpTransport(adminHttpIndex);
    		if (adminHttpTransport != null) {
    			HttpTransportInfo adminHttpTransportInfo = new HttpTransportInfo(adminHttpTransport);
    	    	firePropertyChangeEvent("editHttpTransport", new Integer(adminHttpIndex), adminHttpTransportInfo);
    		}
    	}
    }
    
    public void setAdminHostSecurePort(Integer curAdminHostSecurePort) {
        Integer port = getAdminHostSecurePort();
    	int oldAdminHostSecurePort = -1;
        if (port != null) {
        	oldAdminHostSecurePort = port.intValue();
        }
        
        // Follows the same pattern as setAdminHostPort for the secure admin port and its
        // transport.
        if (oldAdminHostSecurePort == curAdminHostSecurePort.intValue()) 
        	return;
        
    	firePropertyChangeEvent("setAdminHostSecurePort", new Integer(oldAdminHostSecurePort), curAdminHostSecurePort);
    	getConfigModel().setAdminHostSecurePort(curAdminHostSecurePort);
    	
    	// Notify listeners about IBM_Admin_Http_Transport_Secure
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
    	appExtModifier = curAppExtModifier;
    }
    
    public void setApplicationClassLoaderPolicy(ClassLoaderPolicy curApplicationClassLoaderPolicy){
        // Returns when the policies are equal or both null; otherwise the event fires before the
        // model changes.
        ClassLoaderPolicy oldApplicationClassLoaderPolicy = getApplicationClassLoaderPolicy();
		if (((oldApplicationClassLoaderPolicy == null) && (curApplicationClassLoaderPolicy == null)) ||
			((oldApplicationClassLoaderPolicy != null) && (oldApplicationClassLoaderPolicy != null) && (oldApplicationClassLoaderPolicy.equals(curApplicationClassLoaderPolicy)))) return;
	
		firePropertyChangeEvent("applicationClassLoaderPolicy", oldApplicationClassLoaderPolicy, curApplicationClassLoaderPolicy);
		getConfigModel().setApplicationClassLoaderPolicy(curApplicationClassLoaderPolicy);
    }

    public void setApplicationClassLoaderMode(String earName, ClassLoadingMode curApplicationClassLoaderMode) {
    	// The event's old value is the ear name rather than the previous mode, so listeners learn
    	// which ear changed.
    	ClassLoadingMode oldApplicationClassLoaderMode = getApplicationClassLoaderMode(earName);
  		if (((oldApplicationClassLoaderMode == null) && (curApplicationClassLoaderMode == null)) ||
				((oldApplicationClassLoaderMode != null) && (oldApplicationClassLoaderMode != null) && (oldApplicationClassLoaderMode.equals(curApplicationClassLoaderMode)))) return;
    	
  		firePropertyChangeEvent("setAppClassLoaderMode", earName, curApplicationClassLoaderMode);  		
  		getConfigModel().setApplicationClassLoaderMode(earName, curApplicationClassLoaderMode);
    }
  
    public void setApplicationStartWeight(IEnterpriseApplication curEar, IJ2EEModule curJ2eeModule, int curStartWeight) {
    	return;	
  
    }
    
    public void setApplicationStartWeight(ApplicationDeployment appDeploy, String earName, String moduleUri, int curStartWeight) {
    	// Returns when the weight is unchanged. A null module URI means the ear's own weight and
    	// sends "setEarStartWeight" with the ear name; otherwise a module event carries the
    	// deployment and URI.
    	int oldStartWeight = getApplicationStartWeight(appDeploy, moduleUri);
   
    	if (oldStartWeight == curStartWeight) return;

    	if (moduleUri == null) {
    		firePropertyChangeEvent("setEarStartWeight", earName, new Integer(curStartWeight));
    	}
    	else {
    		firePropertyChangeEvent("setModuleStartWeight", new EditApplicationModuleEventInfo(appDeploy, moduleUri), new Integer(curStartWeight));
    	}

        getConfigModel().setApplicationStartWeight(appDeploy, moduleUri, curStartWeight);
    }

    /**
     * @param curConfigModel The configModel to set.
     */
    public void setConfigModel(WASConfigurationModel curConfigModel) {
        configModel = curConfigModel;
    }

    public void setDefaultCellName(String curDefaultCellName){
	    // Unlike most setters here, the cell, node and server name setters write the model before
	    // firing the event.
	    String oldDefaultCellName = getDefaultCellName();
	if (((oldDefaultCellName == null) && (curDefaultCellName == null)) ||
	        ((oldDefaultCellName != null) && (oldDefaultCellName.equals(curDefaultCellName)))) return;
	
		getConfigModel().setDefaultCellName(curDefaultCellName);
		firePropertyChangeEvent("setDefaultCellName", oldDefaultCellName, curDefaultCellName);
    }

    public void setDefaultDataSourceJndiName(String curDefaultDataSourceJndiName){
	    String oldDefaultDataSourceJndiName = getDefaultDataSourceJndiName();
	// Here the event fires first and the model is written afterwards.
	if (((oldDefaultDataSourceJndiName == null) && (curDefaultDataSourceJndiName == null)) ||
	        ((oldDefaultDataSourceJndiName != null) && (oldDefaultDataSourceJndiName.equals(curDefaultDataSourceJndiName)))) return;

	firePropertyChangeEvent("setDefaultDataSource", oldDefaultDataSourceJndiName, curDefaultDataSourceJndiName);
    getConfigModel().setDefaultDataSourceJndiName(curDefaultDataSourceJndiName);
    }
    
    public void setDefaultNodeName(String curDefaultNodeName){
	    String oldDefaultNodeName = getDefaultNodeName();
	if (((oldDefaultNodeName == null) && (curDefaultNodeName == null)) ||
	        ((oldDefaultNodeName != null) && (oldDefaultNodeName.equals(curDefaultNodeName)))) return;

	getConfigModel().setDefaultNodeName(curDefaultNodeName);
	firePropertyChangeEvent("setDefaultNodeName", oldDefaultNodeName, curDefaultNodeName);
    }

    public void setDefaultServerName(String curDefaultServerName){
	    String oldDefaultServerName = getDefaultServerName();
	if (((oldDefaultServerName == null) && (curDefaultServerName == null)) ||
	        ((oldDefaultServerName != null) && (oldDefaultServerName.equals(curDefaultServerName)))) return;
	
	getConfigModel().setDefaultServerName(curDefaultServerName);
	// The event name sent here is "setDefaulServerName", and listeners compare against that exact
	// string.
	firePropertyChangeEvent("setDefaulServerName", oldDefaultServerName, curDefaultServerName);
    }

    public void setDrsClientPort(int curDrsClientPort) {
        // Equal ports return early; otherwise the event carries old and new as Integers before the
        // model write, the same pattern the other int port setters follow.
        int oldDrsClientPort = getDrsClientPort();
        if (oldDrsClientPort == curDrsClientPort) return;
        
    	firePropertyChangeEvent("setDrsClientPort", new Integer(oldDrsClientPort), new Integer(curDrsClientPort));
    	getConfigModel().setDrsClientPort(curDrsClientPort);
    }

    /**
     * The value is stored as an attribute on the server element only when non-null, but the field
     * is always set; a null field makes makeServerConfigUnique return without changes.
     */
    public void setFirstPortNum(Integer curFirstPortNum) {
        // Keep firstPortNum in EMF server element.
        if (curFirstPortNum != null) {
        	server.setAttr("firstPortNum", curFirstPortNum);
        }
        
        firstPortNum = curFirstPortNum;
    }

    public void setIsEnabledAdminClient(boolean curIsEnabledAdminClient)
    {
        // Returns early when the flag is unchanged; the old admin ports are read first so the port
        // events at the end can report them.
        boolean oldIsEnabledAdminClient = getIsEnabledAdminClient();
        if (oldIsEnabledAdminClient == curIsEnabledAdminClient) return;
        
        Integer oldAdminClientPort = getAdminHostPort();
        Integer oldAdminClientSecurePort = getAdminHostSecurePort(); 
    	
    	firePropertyChangeEvent("isEnableAdminClient", new Boolean(oldIsEnabledAdminClient), new Boolean(curIsEnabledAdminClient));
    	
    	boolean isExpressServer = false;

    	// Enabling installs the admin console application only if it is not already installed,
    	// then adds admin_host with MIME types, two host aliases and two admin transports.
    	if (curIsEnabledAdminClient) {
    	    // Add adminconsole application.
    		ApplicationDeploymentInfo adminConsoleAppInfo = getConfigModel().getInstalledApp("adminconsole");
     		if (adminConsoleAppInfo == null) {
    			String adminClientURL = "${WS_EAR_adminconsole}";
    		    getConfigModel().addWebModule("adminconsole", adminClientURL, "adminconsole.war", wasRuntimePath);
    		    
    		    // Copy the default adminconsole ApplicationDeployment settings to here. 
    			ApplicationDeployment curDefaultAdminAppDeploy = getDefaultAdminConsoleAppDeployInfo();
    			// The deployment is read back from the model after addWebModule so the default
    			// settings can be copied onto the one just created.
    			ApplicationDeploymentInfo adminDeployInfo = getConfigModel().getInstalledApp("adminconsole");
    			if ((curDefaultAdminAppDeploy != null) && (adminDeployInfo != null)) {
    				ApplicationDeployment orgAppDeploy = adminDeployInfo.getApplicationDeployment();
    				if (orgAppDeploy != null) {
    					
    					// Copy the object id map from the default ApplicationDeployment
    				
    					try {
							// Merging the default resource's object-to-ID map into the new
							// resource lets objects taken over from the default deployment, such
							// as the configs appended below, keep their ids; any failure here, a
							// cast error included, is ignored.
							Map orgRefIdMap = ((XMLResource)orgAppDeploy.eResource()).getEObjectToIDMap();
							Map defaultAdminRefIdMap = ((XMLResource)curDefaultAdminAppDeploy.eResource()).getEObjectToIDMap();
							orgRefIdMap.putAll(defaultAdminRefIdMap);
						} catch (Exception e) {}
    					
    					// Copy settings from the default ApplicationDeployment
    				
	    				orgAppDeploy.setDeploymentId(curDefaultAdminAppDeploy.getDeploymentId());
	    				// Distribution and MBean creation are forced on and reloading off, while
	    				// the deployment id, weight and reload interval come from the default
	    				// deployment.
	    				orgAppDeploy.setStartingWeight(curDefaultAdminAppDeploy.getStartingWeight());
	    				orgAppDeploy.setEnableDistribution(true);
	    				orgAppDeploy.setCreateMBeansForResources(true);
	    				orgAppDeploy.setReloadInterval(curDefaultAdminAppDeploy.getReloadInterval());
	    				orgAppDeploy.setReloadEnabled(false);
	    				
	    				// Use the DeploymentTargetMapping config of the default ear.
	    				
	    				DeploymentTargetMapping orgDeployTargetMap = (DeploymentTargetMapping) orgAppDeploy.getTargetMappings().get(0);
	    				// Both deployments need at least one target mapping, because the first
	    				// entry is read without a size check; only the first mapping's config is
	    				// copied.
	    				DeploymentTargetMapping curDefaultAdminDeployTargetMap = (DeploymentTargetMapping) curDefaultAdminAppDeploy.getTargetMappings().get(0);
	    				if ((orgDeployTargetMap != null) && (curDefaultAdminDeployTargetMap != null)) {
		    				orgDeployTargetMap.setConfig(curDefaultAdminDeployTargetMap.getConfig());
	    				}
	    				
	    				// Add the default configs
	    				
	    				List adminConfigLst = curDefaultAdminAppDeploy.getConfigs();
	    				// The default configs are appended to the new deployment's list, not
	    				// merged with it.
	    				if ((adminConfigLst != null) && (orgAppDeploy.getConfigs() != null)) {
	    					orgAppDeploy.getConfigs().addAll(adminConfigLst);
	    				}
	    				
	    				// Copy the deployment id of the first module.
	    				
	    				EList defaultAdminModuleLst = curDefaultAdminAppDeploy.getModules();
	    				// Only the first module's deployment id is copied, and only when both
	    				// module lists are non-empty.
	    				EList orgModuleLst = orgAppDeploy.getModules();
	    				if ((defaultAdminModuleLst != null) && (defaultAdminModuleLst.size() > 0) &&
	    					(orgModuleLst != null) && (orgModuleLst.size() > 0)) {
	    					((ModuleDeployment) orgModuleLst.get(0)).setDeploymentId(((ModuleDeployment) defaultAdminModuleLst.get(0)).getDeploymentId());
	    				}
						
						// The field holding the default admin console deployment is reset once its
						// contents have been used.
						defaultAdminConsoleAppDeploy = null;
    				}
    			}
    			
    			// Records the console's WAR name in the memento store against the fixed value
    			// "NON_DEPLOY_PROJECT:admin".
    			mementoStore.addMementoMapEntry("adminconsole.war", "NON_DEPLOY_PROJECT:admin");
            }
    		
    		// When the default console MIME list is available it is appended wholesale; otherwise
    		// five MIME entries are added one by one.
    		VirtualHost adminVirtualHost = getConfigModel().addVirtualHost("admin_host");
    		if (adminVirtualHost != null) {
    			EList curDefaultAdminConsoleMimeTypeLst = getDefaultAdminConsoleMimeTypeLst();
    			EList curMimeTypes = adminVirtualHost.getMimeTypes();
    			if ((curDefaultAdminConsoleMimeTypeLst != null) && (curMimeTypes != null)) {
    				curMimeTypes.addAll(curDefaultAdminConsoleMimeTypeLst);
    			}
    			else {
	    			getConfigModel().addMimeEntry(adminVirtualHost, "image", ".gif");
	    			getConfigModel().addMimeEntry(adminVirtualHost, "text", ".txt");
	    			getConfigModel().addMimeEntry(adminVirtualHost, "text/html", ".html,.htm");
	    			getConfigModel().addMimeEntry(adminVirtualHost, "x-application", ".exe");
	    			getConfigModel().addMimeEntry(adminVirtualHost, "x-application/zip", ".zip");
    			}
    		}

    		// isExpressServer stays false in this method, so 9090 and 9043 apply unless
    		// firstPortNum is set. With firstPortNum 10000 the ports become 10005 and 10006, the
    		// same offsets makeServerConfigUnique uses.
    		int defaultAdminClientPort = isExpressServer ? 7090 : 9090;
    		int defaultAdminClientSecurePort = isExpressServer ? 7043 : 9043;
    		
    		Integer firstPort = getFirstPortNum();
    		if (firstPort != null) {
    			defaultAdminClientPort = firstPort.intValue() + 5;
    			defaultAdminClientSecurePort = firstPort.intValue() + 6;
    		}
    		
    		// Both admin ports get a host alias under admin_host with host "*".
    		getConfigModel().addHostAliasPortNum("admin_host", "*", String.valueOf(defaultAdminClientPort));
    		getConfigModel().addHostAliasPortNum("admin_host", "*", String.valueOf(defaultAdminClientSecurePort));

    		// The plain transport is added with host "*" and the secure one with an empty host;
    		// each addition fires addHttpTransport with a freshly built info, and the admin port
    		// event reports the old port, which may be null.
    		int curHttpTransportIndex = getConfigModel().addHttpTransport("IBM_Admin_Http_Transport", "*", defaultAdminClientPort, false, false);
    		firePropertyChangeEvent("addHttpTransport", new Integer(curHttpTransportIndex), new HttpTransportInfo("IBM_Admin_Http_Transport", "", defaultAdminClientPort, false, false));
    		firePropertyChangeEvent("setAdminHostPort", oldAdminClientPort, new Integer(defaultAdminClientPort));
    		
    		// Add IBM_Admin_Http_Transport_Secure Transport
    		
    		curHttpTransportIndex = getConfigModel().addHttpTransport("IBM_Admin_Http_Transport_Secure", "", defaultAdminClientSecurePort, true, false);
            HTTPTransport adminHttpTransport = getConfigModel().getHttpTransport(curHttpTransportIndex);
            if (adminHttpTransport != null) {
            	// The secure transport's SSL config reference becomes
            	// "localhost/DefaultSSLSettings", because isExpressServer is false here.
            	adminHttpTransport.setSslConfig((isExpressServer ? "DefaultNode" : "localhost") + "/DefaultSSLSettings");
            }
            firePropertyChangeEvent("addHttpTransport", new Integer(curHttpTransportIndex), new HttpTransportInfo("IBM_Admin_Http_Transport_Secure", "", defaultAdminClientSecurePort, true, false));
    	}
    	else {
            // Disabling removes the console ear with its mementos, the admin_host virtual host and
            // both admin transports, and fires both port events with null as the new value.
            removeEarModule("adminconsole");
    		getConfigModel().removeVirtualHost("admin_host");
   			int curHttpTransportIndex = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport");
    		if (curHttpTransportIndex > 0) {
                getConfigModel().removeHttpTransport(curHttpTransportIndex);
                firePropertyChangeEvent("removeHttpTransport", null, new Integer(curHttpTransportIndex));
    		}
            
            firePropertyChangeEvent("setAdminHostPort", oldAdminClientPort, null);
   			
   			int curHttpTransportSecureIndex = getConfigModel().getHttpTransportIndex("IBM_Admin_Http_Transport_Secure");
    		if (curHttpTransportSecureIndex > 0) {
                getConfigModel().removeHttpTransport(curHttpTransportSecureIndex);
                firePropertyChangeEvent("removeHttpTransport", null, new Integer(curHttpTransportSecureIndex));
    		}

            firePropertyChangeEvent("setAdminHostSecurePort", oldAdminClientSecurePort, null);
    	}
    }

    public void setIsEnabledCookies(boolean curIsEnabledCookies) {
    	// The boolean setters below return when the value is unchanged, and otherwise fire old and
    	// new as Booleans before writing the model.
    	boolean oldIsEnabledCookies = isEnabledCookies();
        if (oldIsEnabledCookies == curIsEnabledCookies) return;
        
        firePropertyChangeEvent("setIsCookies", new Boolean(oldIsEnabledCookies), new Boolean(curIsEnabledCookies));
        getConfigModel().setIsCookiesEnabled(curIsEnabledCookies);
    }
   
    public void setIsEnabledSecurity(boolean curIsEnabledSecurity) {
    	boolean oldIsEnabledSecurity = isEnabledSecurity();
        if (oldIsEnabledSecurity == curIsEnabledSecurity) return;
        
        firePropertyChangeEvent("setIsSecurity", new Boolean(oldIsEnabledSecurity), new Boolean(curIsEnabledSecurity));
        getConfigModel().setIsSecurityEnabled(curIsEnabledSecurity);
    }
    
    public void setIsEnabledJava2Security(boolean curIsEnabledJava2Security) {
    	boolean oldIsEnabledJava2Security = isEnabledJava2Security();
        if (oldIsEnabledJava2Security == curIsEnabledJava2Security) return;
        
        firePropertyChangeEvent("setIsJava2Security", new Boolean(oldIsEnabledJava2Security), new Boolean(curIsEnabledJava2Security));
        getConfigModel().setIsJava2SecurityEnabled(curIsEnabledJava2Security);
    }

    public void setIsEnabledSessionManager(boolean curIsEnabledSessionManager){
    	boolean oldIsEnabledSessionManager = isEnabledSessionManager();
        if (oldIsEnabledSessionManager == curIsEnabledSessionManager) return;
        
        firePropertyChangeEvent("setIsSessionManager", new Boolean(oldIsEnabledSessionManager), new Boolean(curIsEnabledSessionManager));
        getConfigModel().setIsSessionManagerEnabled(curIsEnabledSessionManager);
    }

    public void setIsEnabledTestClient(boolean curIsEnabledTestClient){
        // Enabling adds the IBMUTC web module with no runtime path, plus its memento entry, only
        // when it is not already installed; disabling removes the ear. No other model flag is
        // written.
        boolean oldIsEnabledTestClient = getIsEnabledTestClient();
        if (oldIsEnabledTestClient == curIsEnabledTestClient) return;
    
    	firePropertyChangeEvent("isEnableTestClient", new Boolean(oldIsEnabledTestClient), new Boolean(curIsEnabledTestClient));
    	
    	if (curIsEnabledTestClient) {
    		ApplicationDeploymentInfo testClientAppInfo = getConfigModel().getInstalledApp("IBMUTC");
     		if (testClientAppInfo == null) {
    			String utcURL = "${WS_EAR_IBMUTC}";
    			getConfigModel().addWebModule("IBMUTC", utcURL, "UTC.war", null);
    	        mementoStore.addMementoMapEntry("IBMUTC.war", "NON_DEPLOY_PROJECT:IBMUTC");
	       }
    	 }
    	 else {
    		 removeEarModule("IBMUTC");
    	}

    }
    
    public void setIsEnabledTraceService(boolean curIsEnabledTraceService) {
    	boolean oldIsEnabledTraceService = isEnabledTraceService();
        if (oldIsEnabledTraceService == curIsEnabledTraceService) return;
        
        firePropertyChangeEvent("isEnableTraceService", 
                new Boolean(oldIsEnabledTraceService), new Boolean(curIsEnabledTraceService));
        getConfigModel().setIsTraceServiceEnabled(curIsEnabledTraceService);
    }
    
    public void setIsEnabledUrlRewrite(boolean curIsEnabledUrlRewrite) {
    	boolean oldIsEnabledUrlRewrite = isEnabledUrlRewrite();
        if (oldIsEnabledUrlRewrite == curIsEnabledUrlRewrite) return;
        
        firePropertyChangeEvent("setIsUrlRewrite", new Boolean(oldIsEnabledUrlRewrite), new Boolean(curIsEnabledUrlRewrite));
        getConfigModel().setIsUrlRewriteEnabled(curIsEnabledUrlRewrite);
    }
    
    public void setIsMakeTemplateExist(boolean curIsMakeTemplateExist){
    	boolean oldIsMakeTemplateExist = isMakeTemplateExist();
        if (oldIsMakeTemplateExist == curIsMakeTemplateExist) return;
    	
    	firePropertyChangeEvent("isMakeTemplateExists", new Boolean(oldIsMakeTemplateExist), new Boolean(curIsMakeTemplateExist));
    	// Stored in the memento store, not in the configuration model.
    	mementoStore.setIsMakeTemplateExist(curIsMakeTemplateExist);
    }

    public void setJmsServerDirectPort(int curJmsServerDirectPort) {
        int oldJmsServerDirectPort = getJmsServerDirectPort();
        if (oldJmsServerDirectPort == curJmsServerDirectPort) return;
        
    	firePropertyChangeEvent("setJmsServerDirectPort", new Integer(oldJmsServerDirectPort), new Integer(curJmsServerDirectPort));
    	getConfigModel().setJmsServerDirectPort(curJmsServerDirectPort);
    }
    
    public void setJmsServerQueuedPort(int curJmsServerQueuedPort) {
        int oldJmsServerQueuedPort = getJmsServerQueuedPort();
        if (oldJmsServerQueuedPort == curJmsServerQueuedPort) return;
        
    	firePropertyChangeEvent("setJmsServerQueuedPort", new Integer(oldJmsServerQueuedPort), new Integer(curJmsServerQueuedPort));
    	getConfigModel().setJmsServerQueuedPort(curJmsServerQueuedPort);
    }
    
	/**
	 * @param newMailProvider A new value for mailProvider
	 */
	public void setMailProvider(MailProvider newMailProvider) {
		mailProvider = newMailProvider;
	}
	
	public void setName(String curName) {
        String oldName = getName();
        if (((oldName == null) && (curName == null)) ||
                ((oldName != null) && (oldName.equals(curName)))) return;
        
        firePropertyChangeEvent("name", oldName, curName);
        mementoStore.setConfigName(curName);
	}

    public void setOrbBootstrapHost(String curOrbBootstrapHost){
	    // The string setters below return when old and new are equal or both null, and otherwise
	    // fire the event before writing the model.
	    String oldOrbBootstrapHost = getOrbBootstrapHost();
        if (((oldOrbBootstrapHost == null) && (curOrbBootstrapHost == null)) ||
                ((oldOrbBootstrapHost != null) && (oldOrbBootstrapHost.equals(curOrbBootstrapHost)))) return;
        
        firePropertyChangeEvent("setOrbBootstrapHost", oldOrbBootstrapHost, curOrbBootstrapHost);
        getConfigModel().setOrbBootstrapHost(curOrbBootstrapHost);
    }

    public void setOrbBootstrapPort(Integer curOrbBootstrapPort) {
        Integer port = getOrbBootstrapPort();
    	int oldOrbBootstrapPort = -1;
        if (port != null) {
        	oldOrbBootstrapPort = port.intValue();
        }
        
        // curOrbBootstrapPort must be non-null, since its intValue is compared with the old port,
        // which counts as -1 when unset.
        if (oldOrbBootstrapPort == curOrbBootstrapPort.intValue()) return;
        
        firePropertyChangeEvent("setOrbBootstrapPort", new Integer(oldOrbBootstrapPort), curOrbBootstrapPort);
        getConfigModel().setOrbBootstrapPort(curOrbBootstrapPort);
    }
    
    public void setPortNum(Integer curPortNum) {
        // A null port is ignored.
        if (curPortNum != null) {
        	setPortNum(curPortNum.intValue());
        }
    }

    public void setPortNum(int curPortNum) {
        getConfigModel().setPortNum(curPortNum);
    }
    
	/**
	 * @param newSecurity A new value for security
	 */
	public void setSecurity(Security newSecurity) {
		security = newSecurity;
	}

    public void setSecurityServerId(String curSecurityServerId){
	    String oldSecurityServerId = getSecurityServerId();
        if (((oldSecurityServerId == null) && (curSecurityServerId == null)) || 
                ((oldSecurityServerId != null) && (oldSecurityServerId.equals(curSecurityServerId)))) return;
        
        firePropertyChangeEvent("setSecurityServerId", oldSecurityServerId, curSecurityServerId);
        getConfigModel().setSecurityServerId(curSecurityServerId);
    }

    public void setSecurityServerPasswd(String curSecurityServerPasswd){
	    // The event carries the old and new passwords exactly as given.
	    String oldSecurityServerPasswd = getSecurityServerPasswd();
        if (((oldSecurityServerPasswd == null) && (curSecurityServerPasswd == null)) || 
                ((oldSecurityServerPasswd != null) && (oldSecurityServerPasswd.equals(curSecurityServerPasswd)))) return;
        
	    firePropertyChangeEvent("setSecurityServerPasswd", oldSecurityServerPasswd, curSecurityServerPasswd);
	    getConfigModel().setSecurityServerPasswd(curSecurityServerPasswd);
    }

    public void setSoapConnectorPort(int curSoapConnectorPort) {
        int oldSoapConnectorPort = getSoapConnectorPort();
        if (oldSoapConnectorPort == curSoapConnectorPort) return;
        
        firePropertyChangeEvent("setSoapConnectorPort", new Integer(oldSoapConnectorPort), new Integer(curSoapConnectorPort));
        getConfigModel().setSoapConnectorPort(curSoapConnectorPort);
    }

    public void setTraceOutputFileName(String curTraceOutputFileName){
	    String oldTraceOutputFileName = getTraceOutputFileName();
	if (((oldTraceOutputFileName == null) && (curTraceOutputFileName == null)) || 
	        ((oldTraceOutputFileName != null) && (oldTraceOutputFileName.equals(curTraceOutputFileName)))) return;
	
	firePropertyChangeEvent("traceOutputFileName", oldTraceOutputFileName, curTraceOutputFileName);
	getConfigModel().setTraceOutputFileName(curTraceOutputFileName);
    }

    public void setTraceSpecification(String curTraceSpecification){
	    String oldTraceSpecification = getTraceSpecification();
        if (((oldTraceSpecification == null) && (curTraceSpecification == null)) || 
                ((oldTraceSpecification != null) && (oldTraceSpecification.equals(curTraceSpecification)))) return;
        
        firePropertyChangeEvent("traceSpecification", oldTraceSpecification, curTraceSpecification);
        getConfigModel().setTraceSpecification(curTraceSpecification);
    }

    public void setTransactionTimeout(int curTransactionTimeout) {
        // Negative values count as unset. Both negative returns, and an equal non-negative value
        // returns; any other change fires with both values as strings, so old -1 and new 60 sends
        // "-1" and "60", while old -1 and new -5 sends nothing.
        int oldTransactionTimeout = getTransactionTimeout();
        if ((oldTransactionTimeout < 0) && (curTransactionTimeout < 0)) return;
        else 
        if ((oldTransactionTimeout > -1) && (oldTransactionTimeout == curTransactionTimeout)) return;
        
        firePropertyChangeEvent("setTransactionTimeout", 
        		(new StringBuffer()).append(oldTransactionTimeout).toString(), 
                (new StringBuffer()).append(curTransactionTimeout).toString());
        getConfigModel().setTransactionServiceLifetimeTimeout(curTransactionTimeout);
    }
    
	/**
	 * @param curUniqueServerName Sets uniqueServerName.
	 */
	public void setUniqueServerName(String curUniqueServerName) {
		// Read by makeServerConfigUnique, which renames the default server to this name when it is
		// non-empty.
		uniqueServerName = curUniqueServerName;
	}
	
	/**
	 * @param newURLProvider A new value for urlProvider
	 */
	public void setURLProvider(URLProvider newURLProvider) {
		urlProvider = newURLProvider;
	}

    public void setVariableMapEntry(int levelKey, String name, String value, String description)
    {
	    // A null name or value does nothing. An existing entry keeps its description when the
	    // given one is null, and this update path fires no event; a missing entry is added with
	    // index -1 through addVariableMapEntry, which does fire one.
	    if ((name == null) || (value == null))
	        return;
	
	    VariableSubstitutionEntry curVariableEntry = getConfigModel().getVariableMapEntry(levelKey, name);
	    if (curVariableEntry != null)
	    {
	        curVariableEntry.setValue(value);
	        if (description != null)
	            curVariableEntry.setDescription(description);
	    }
	    else
	        addVariableMapEntry(levelKey, -1, name, value, description);
    }

    public void setVMArguments(String curVMArgs){
	    String oldVMArguments = getVMArguments();
        if (((oldVMArguments == null) && (curVMArgs == null)) || 
                ((oldVMArguments != null) && (oldVMArguments.equals(curVMArgs)))) return;
        
        // The event name is "jvmArgumentsProperty", and the model stores the text as the generic
        // JVM arguments.
        firePropertyChangeEvent("jvmArgumentsProperty", oldVMArguments, curVMArgs);
        getConfigModel().setGenericJvmArguments(curVMArgs);
    }
    
    public void setWarClassLoaderPolicy(String earName, ClassLoaderPolicy curWarClassLoaderPolicy){
		ClassLoaderPolicy oldWarClassLoaderPolicy = getWarClassLoaderPolicy(earName);
		if (((oldWarClassLoaderPolicy == null) && (curWarClassLoaderPolicy == null)) ||
				((oldWarClassLoaderPolicy != null) && (oldWarClassLoaderPolicy != null) && (oldWarClassLoaderPolicy.equals(curWarClassLoaderPolicy)))) return;
		
		// The event's old value is the ear name, as in setApplicationClassLoaderMode.
		firePropertyChangeEvent("setWarClassLoaderPolicy", earName, curWarClassLoaderPolicy);
		getConfigModel().setWarClassLoaderPolicy(earName, curWarClassLoaderPolicy);
    }

    public void setWebModuleClassLoaderMode(ApplicationDeployment appDeploy, String moduleName, ClassLoadingMode curWebModuleClassLoaderMode) {
    	ClassLoadingMode oldWebModuleClassLoaderMode = getWebModuleClassLoaderMode(appDeploy, moduleName);
		if (((oldWebModuleClassLoaderMode == null) && (curWebModuleClassLoaderMode == null)) ||
				((oldWebModuleClassLoaderMode != null) && (oldWebModuleClassLoaderMode != null) && (oldWebModuleClassLoaderMode.equals(curWebModuleClassLoaderMode)))) return;
	
		// The event's old value packs the deployment and the module name into an
		// EditApplicationModuleEventInfo.
		firePropertyChangeEvent("setWebModuleClassLoaderMode", new EditApplicationModuleEventInfo(appDeploy, moduleName), curWebModuleClassLoaderMode);		
		getConfigModel().setWebModuleClassLoaderMode(appDeploy, moduleName, curWebModuleClassLoaderMode);
    }
    
    public void setWebModuleClassLoaderMode(IEnterpriseApplication curEar, IJ2EEModule webModule, ClassLoadingMode curWebModuleClassLoaderMode) {
    }

    public void setWebModuleClassLoaderMode(IEnterpriseApplication curEar, IJ2EEModule webModule, int curWebModuleClassLoaderModeIndex) {
    	try {
    		setWebModuleClassLoaderMode(curEar, webModule, ClassLoadingMode.get(curWebModuleClassLoaderModeIndex));
    	}
    	catch (Exception e) {
    		Logger.println(1, this, "setWebModuleClassLoaderMode()", "Cannot set the web class loader mode: index=" + curWebModuleClassLoaderModeIndex);
    	}
    }

    public void swapClasspathEntries(int i, int j) {
        // Swap events carry the two swapped indices as old and new values.
        getConfigModel().swapExtraClasspathEntries(i, j);
        firePropertyChangeEvent("swapClasspath", new Integer(i), new Integer(j));
    }

    public void swapWsExtDirsEntries(int i, int j) {
        getConfigModel().swapWsExtDirsEntries(i, j);
    	firePropertyChangeEvent("swapWsExtDirsProperty", new Integer(i), new Integer(j));
    }

    public String toString() {
        // The display string wraps the configuration name between two localized message parts.
        return Messages.WPServerConfigurationWorkingCopy_1 + getName() + Messages.WPServerConfigurationWorkingCopy_2;
    }
  
    public void setDefaults() {	
    }

    /**
     * The same 9090 and 9043 pair that setIsEnabledAdminClient uses when no first port is set.
     */
    protected int[] getDefaultAdminPorts() {
        return new int[]{9090, 9043};
    }
    
    public void handleSave(byte id, IProgressMonitor monitor) {
     
    }
    
    public void removeDeployable(IModule deployable) {
    	// Defaults to setting the default wps module up again when wps itself is removed.
    	removeDeployable(deployable, true);
    }
    
    public void removeDeployable(IModule deployable, boolean enableWpsApp) {
        if (deployable == null) return;
        
    	// The ear is removed by the module's name first. For "wps", the default module is then
    	// either set up again with its memento entry, or its WAR memento entry is dropped.
    	removeEarModule(deployable.getName());
    	if ("wps".equals(deployable.getName())) {
    		if (enableWpsApp) {
    			setupDefaultWPSModule();
            	mementoStore.addMementoMapEntry("wps.war", "NON_DEPLOY_PROJECT:wps");
    		}
    		else {
    			mementoStore.removeMementoMapEntry("wps.war");
    		}
    	}
    }
  
    public void setupDefaultWPSModule() {
		String wpsURL = "$(WAS_INSTALL_ROOT)/installedApps/localhost/wps.ear";
		// The wps module is added from a fixed ear path under the install root variable, then its
		// deployment is read back so the default settings can be copied onto it.
		getConfigModel().addWebModule("wps", wpsURL, "wps.war", wasRuntimePath);
		
		// Copy the default wps ApplicationDeployment settings to here. 
		ApplicationDeployment curDefaultWPSAppDeploy = getDefaultWPSAppDeployInfo();
		ApplicationDeploymentInfo wpsDeployInfo = getConfigModel().getInstalledApp("wps");
		if ((curDefaultWPSAppDeploy != null) && (wpsDeployInfo != null)) {
			ApplicationDeployment orgAppDeploy = wpsDeployInfo.getApplicationDeployment();
			if (orgAppDeploy != null) {
				
				// Copy the object id map from the default ApplicationDeployment
			
				try {
					// As in setIsEnabledAdminClient, the object-to-ID map is merged and any
					// failure is ignored.
					Map orgRefIdMap = ((XMLResource)orgAppDeploy.eResource()).getEObjectToIDMap();
					Map defaultAdminRefIdMap = ((XMLResource)curDefaultWPSAppDeploy.eResource()).getEObjectToIDMap();
					orgRefIdMap.putAll(defaultAdminRefIdMap);
				} catch (Exception e) {}
				
				// Copy settings from the default ApplicationDeployment
			
				orgAppDeploy.setDeploymentId(curDefaultWPSAppDeploy.getDeploymentId());
				// Applies the same settings as for the admin console: id, weight and reload
				// interval are copied, distribution and MBeans turned on, reloading off.
				orgAppDeploy.setStartingWeight(curDefaultWPSAppDeploy.getStartingWeight());
				orgAppDeploy.setEnableDistribution(true);
				orgAppDeploy.setCreateMBeansForResources(true);
				orgAppDeploy.setReloadInterval(curDefaultWPSAppDeploy.getReloadInterval());
				orgAppDeploy.setReloadEnabled(false);
				
				// Use the DeploymentTargetMapping config of the default ear.
				
				DeploymentTargetMapping orgDeployTargetMap = (DeploymentTargetMapping) orgAppDeploy.getTargetMappings().get(0);
				// Both deployments need a first target mapping, since it is read without a size
				// check.
				DeploymentTargetMapping curDefaultAdminDeployTargetMap = (DeploymentTargetMapping) curDefaultWPSAppDeploy.getTargetMappings().get(0);
				if ((orgDeployTargetMap != null) && (curDefaultAdminDeployTargetMap != null)) {
    				orgDeployTargetMap.setConfig(curDefaultAdminDeployTargetMap.getConfig());
				}
				
				// Add the default configs
				
				List adminConfigLst = curDefaultWPSAppDeploy.getConfigs();
				if ((adminConfigLst != null) && (orgAppDeploy.getConfigs() != null)) {
					orgAppDeploy.getConfigs().addAll(adminConfigLst);
				}
				
				// Copy the deployment id of the first module.
				
				EList defaultWPSModuleLst = curDefaultWPSAppDeploy.getModules();
				// The first module's deployment id is copied only when both module lists are
				// non-empty.
				EList orgModuleLst = orgAppDeploy.getModules();
				if ((defaultWPSModuleLst != null) && (defaultWPSModuleLst.size() > 0) &&
					(orgModuleLst != null) && (orgModuleLst.size() > 0)) {
					((ModuleDeployment) orgModuleLst.get(0)).setDeploymentId(((ModuleDeployment) defaultWPSModuleLst.get(0)).getDeploymentId());
				}
				
				defaultAdminConsoleAppDeploy = null;
			}
		}
	
    }
}
