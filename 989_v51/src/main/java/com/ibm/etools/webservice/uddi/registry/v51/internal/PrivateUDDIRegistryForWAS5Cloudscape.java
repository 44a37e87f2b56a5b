/*
 * Supplies the database-specific steps for a private UDDI registry backed by database files kept
 * under the plugin's state location. createDatabase clears the old files and copies the bundled
 * ones into a working directory. addUDDIServerConfiguration adds a JDBC provider, a data source
 * pointing at that directory and three classpath jars to a server working copy, then saves it.
 * removeUDDIServerConfiguration undoes those steps and detaches the registry's EAR module.
 * getWorkingDirectory is the shared root for every path, and getDatabaseURL and
 * setTransientProperties derive the JDBC URL from it; the other methods supply identity and the
 * configuration widget.
 */
package com.ibm.etools.webservice.uddi.registry.v51.internal;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.webservice.uddi.registry.datamodel.PrivateUDDIRegistryElement;
import com.ibm.etools.webservice.uddi.registry.v51.plugin.WebServiceUDDIRegistryV51Plugin;
import com.ibm.etools.webservice.uddi.registry.v51.widgets.PrivateUDDIConfigWidgetForCloudscape;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.model.IWASV51ServerConfiguration;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributorFactory;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetRegistry;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerUtil;
import org.osgi.framework.Bundle;

public class PrivateUDDIRegistryForWAS5Cloudscape extends PrivateUDDIRegistryForWAS5Common
{
    /**
     * Appended to the plugin state location to form the working directory; the trailing slash lets
     * later segments be appended directly.
     */
    private final String WORKING_DIR = "WAS5Cloudscape/";
    /**
     * Relative segments, each ending in a slash so they concatenate into directory paths. The log
     * and seg0 directories sit under UDDI20, which is the database root used by both the data
     * source and the JDBC URL.
     */
    private final String UDDI_CLOUDSCAPE_DATABASE_DIR   = "database/cloudscape/";
    private final String UDDI_CLOUDSCAPE_DATABASE_FILES = "databaseFiles.txt";
    private final String UDDI_CLOUDSCAPE_DATABASE_UDDI20_DIR = "UDDI20/";
    private final String UDDI_CLOUDSCAPE_DATABASE_LOG_DIR = "UDDI20/log/";
    private final String UDDI_CLOUDSCAPE_DATABASE_SEG0_DIR = "UDDI20/seg0/";    
    /**
     * Together with the implementation class name, the name and description identify the provider
     * this class owns: add and remove match an existing provider only when all three fields are
     * equal.
     */
    private final String CLOUDSCAPE_JDBC_DRIVER_NAME = "UDDI.JDBC.Driver";
    private final String CLOUDSCAPE_JDBC_DRIVER_DESC = "JDBC Driver for IBM WebSphere UDDI Registry";
    private final String CLOUDSCAPE_JDBC_DRIVER_IMPLEMENTATION_CLASS_NAME = "com.ibm.db2j.jdbc.DB2jConnectionPoolDataSource";   
    private final String CLOUDSCAPE_DATASOURCE_NAME = "UDDI.datasource";
    private final String CLOUDSCAPE_DATASOURCE_JNDI_NAME = "datasources/uddids";
    private final String CLOUDSCAPE_DATASOURCE_DESC = "Data source for IBM WebSphere UDDI Registry";
    private final String CLOUDSCAPE_DATASOURCE_CATEGORY = "uddi";    
    /**
     * Connection pool settings, passed unchanged into the data source definition.
     */
    private final int MIN_CONNECTION         = 1;
    private final int MAX_CONNECTION         = 30;    
    private final int CONNECTION_TIMEOUT     = 1000;
    private final int IDLE_TIMEOUT           = 2000;
    private final int ORPHAN_TIMEOUT         = 3000;
    private final int CLOUDSCAPE_DATASOURCE_STATEMENT_CACHE_SIZE = 100;    
    private final boolean DISABLE_AUTO_CONNECTION_CLEAN_UP = false;
    
    /**
     * The ID is a fixed string rather than derived from the class, so renaming or moving the class
     * does not change it.
     */
    public String getID()
    {
        return "com.ibm.etools.webservice.uddi.registry.v51.internal.PrivateUDDIRegistryForWAS5Cloudscape";
    }

    public String getName()
    {
        return WebServiceUDDIRegistryV51Plugin.getMessage("%PRIVATE_UDDI_REGISTRY_TYPE_FOR_WAS5_CLOUDSCAPE");
    }

    public IStatus createDatabase(PrivateUDDIRegistryElement uddi)
    {
        // Start with a clean slate by removing everything associated with the database
        removeDatabase(uddi);
        
        // Copy all the database files from the plugin to the working directory
        // Build up the path of the file listing the database files
        StringBuffer diagFile = new StringBuffer();
        // Plugin-relative index file that lists the files to copy, here
        // "database/cloudscape/databaseFiles.txt".
        diagFile.append(UDDI_CLOUDSCAPE_DATABASE_DIR);
        diagFile.append(UDDI_CLOUDSCAPE_DATABASE_FILES);
        
        // Build up the destination path
        StringBuffer destPath = new StringBuffer();
        // The destination mirrors the source layout: working directory + "database/cloudscape/".
        destPath.append(getWorkingDirectory());
        destPath.append(UDDI_CLOUDSCAPE_DATABASE_DIR);
        
        // Create the two dirs needed for the log and database
        StringBuffer dbLogPath = new StringBuffer();
        dbLogPath.append(destPath.toString());
        dbLogPath.append(UDDI_CLOUDSCAPE_DATABASE_LOG_DIR);
        
        File dbLogDir = new File(dbLogPath.toString());  
        // mkdirs also creates the missing UDDI20 parent; it returns false without error when the
        // directory already exists.
        dbLogDir.mkdirs();
        
        StringBuffer dbSeg0Path = new StringBuffer();
        dbSeg0Path.append(destPath.toString());
        dbSeg0Path.append(UDDI_CLOUDSCAPE_DATABASE_SEG0_DIR);
        
        File dbSeg0Dir = new File(dbSeg0Path.toString());
        dbSeg0Dir.mkdirs();
        
        try
        {
            // Copies each file named in the index from the plugin-relative source folder into
            // destPath; any exception becomes an ERROR status below instead of being thrown.
            ResourceUtils.copyIndexedFilesToOS(
                WebServiceUDDIRegistryV51Plugin.getInstance(),
                new Path(UDDI_CLOUDSCAPE_DATABASE_DIR),
                new Path(diagFile.toString()),
                new Path(destPath.toString()),
                new NullProgressMonitor() );           
            
            return Status.OK_STATUS;
        }
        catch(Exception e) 
        {
            return new Status(IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", 0, WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_CREATE_DATABASE"), e);     
        }
    }

    public IStatus removeDatabase(PrivateUDDIRegistryElement uddi)
    {
        // Remove all the database directory files
        StringBuffer fullDBPath = new StringBuffer();
        fullDBPath.append(getWorkingDirectory());
        fullDBPath.append(UDDI_CLOUDSCAPE_DATABASE_DIR);
        fullDBPath.append(UDDI_CLOUDSCAPE_DATABASE_UDDI20_DIR);
        
        // Only the UDDI20 subtree is targeted, so the copied index layout above it stays in place.
        File dbDir = new File(fullDBPath.toString());
        
        // A false result from removeDirectoryFiles becomes an ERROR status that carries no
        // exception.
        if (!removeDirectoryFiles(dbDir))
        {
            return new Status(IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", 0, WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_REMOVE_DATABASE"), null);
        }
        
        return Status.OK_STATUS;
    }
    
    /**
     * WORKING_DIR is appended directly, so the state location string must end with a separator.
     * Every database path and the JDBC URL are built from this result.
     */
    public String getWorkingDirectory()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(WebServiceUDDIRegistryV51Plugin.getInstance().getPluginStateLocation());
        sb.append(WORKING_DIR);
        return sb.toString();
    }
    
    /**
     * Edits a working copy of the element's server, so nothing is persisted until the save near
     * the end. It returns ERROR when the element has no server, the install location is empty, jar
     * setup fails or the save fails.
     */
    public IStatus addUDDIServerConfiguration(PrivateUDDIRegistryElement uddi)
    {
        IServer server = uddi.getServerInstance();
        
        if(server != null)
        {
            IServerWorkingCopy serverWorkingCopy = server.createWorkingCopy();
            // The adapter is cast to WASTestServer, so the server must adapt to that type.
            IWASV51ServerConfiguration serverConfiguration = ((WASTestServer)serverWorkingCopy.loadAdapter(WASTestServer.class, new NullProgressMonitor())).getWASServerConfiguration();
            
            Vector jdbcProviders = serverConfiguration.getDatabaseList(1);
            JDBCProvider uddiJDBCProvider = null;
            
            // Drops an earlier provider matching all three identifying fields, so re-running does
            // not pile up duplicates; the break means only the first match is removed.
            for(int i = 0; i < jdbcProviders.size(); i++)
            {
                JDBCProvider existingJDBCProvider = (JDBCProvider)jdbcProviders.elementAt(i);
                
                if(existingJDBCProvider.getImplementationClassName().equals(CLOUDSCAPE_JDBC_DRIVER_IMPLEMENTATION_CLASS_NAME) &&
                   existingJDBCProvider.getName().equals(CLOUDSCAPE_JDBC_DRIVER_NAME) &&
                   existingJDBCProvider.getDescription().equals(CLOUDSCAPE_JDBC_DRIVER_DESC))
                {
                    serverConfiguration.removeDatabase(1, i);
                    break;
                }
            }            
            
            // addDatabase returns the new provider's index. The list is fetched again so that the
            // element at that index is the freshly added provider.
            int index = serverConfiguration.addDatabase(1, 
                                                        CLOUDSCAPE_JDBC_DRIVER_NAME,
                                                        CLOUDSCAPE_JDBC_DRIVER_DESC,
                                                        CLOUDSCAPE_JDBC_DRIVER_IMPLEMENTATION_CLASS_NAME,
                                                        null,
                                                        null);
            
            jdbcProviders = serverConfiguration.getDatabaseList(1);
            uddiJDBCProvider = (JDBCProvider)jdbcProviders.elementAt(index);
            
            // The data source points at the same UDDI20 directory that createDatabase fills.
            StringBuffer fullDBPath = new StringBuffer();
            fullDBPath.append(getWorkingDirectory());
            fullDBPath.append(UDDI_CLOUDSCAPE_DATABASE_DIR);
            fullDBPath.append(UDDI_CLOUDSCAPE_DATABASE_UDDI20_DIR);            
            
            WAS40DataSourceInfo datasourceInfo = new WAS40DataSourceInfo(CLOUDSCAPE_DATASOURCE_NAME,
                                                                                CLOUDSCAPE_DATASOURCE_JNDI_NAME,
                                                                                CLOUDSCAPE_DATASOURCE_DESC,
                                                                                CLOUDSCAPE_DATASOURCE_CATEGORY,
                                                                                fullDBPath.toString(),
                                                                                null,
                                                                                null,
                                                                                MIN_CONNECTION,
                                                                                MAX_CONNECTION,
                                                                                CONNECTION_TIMEOUT,
                                                                                IDLE_TIMEOUT,
                                                                                ORPHAN_TIMEOUT,
                                                                                CLOUDSCAPE_DATASOURCE_STATEMENT_CACHE_SIZE,
                                                                                DISABLE_AUTO_CONNECTION_CLEAN_UP);
            
            serverConfiguration.addWAS40DataSource(1,
                                                   uddiJDBCProvider,
                                                   datasourceInfo);   

            //BUILD CLASSPATH ENTRIES HERE
            String pluginInstallLocation = WebServiceUDDIRegistryV51Plugin.getInstance().getPluginInstallLocation();
            
            // Without an install location, none of the jar paths can be built. The method then
            // returns before the save, so the provider and data source edits are not persisted.
            if(pluginInstallLocation != null && pluginInstallLocation.length() > 0)
            {
                ResourceBundleJar resourceBundleJar = new ResourceBundleJar(pluginInstallLocation);
                resourceBundleJar.addJarToClasspath(serverConfiguration);

                CloudscapeUserFuncJar cloudscapeUserFuncJar = new CloudscapeUserFuncJar(pluginInstallLocation);
                cloudscapeUserFuncJar.addJarToClasspath(serverConfiguration);                                                
                
                try
                {    
                    // Called in sequence: write, then jar, then add to the classpath. An exception
                    // from any of them returns an ERROR status before the working copy is saved.
                    WriteUDDIProperties wUDDIP = new WriteUDDIProperties(getWorkingDirectory());
                    wUDDIP.write(1);
                    wUDDIP.jar();  
                    wUDDIP.addJarToClasspath(serverConfiguration);                                                                                     
                }
                catch(Exception e) 
                {
                    return new Status(IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", 0, WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_ADD_UDDI_JARS"), e);     
                }
            }
            else
            {
                return new Status(IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", 0, WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_ADD_UDDI_JARS"), null);    
            }
            
            try
            {
                // Only here do the provider, data source and classpath changes become persistent.
                serverWorkingCopy.save(true, new NullProgressMonitor());
            }
            catch(Exception ex)
            {
                return new Status(IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", 0, WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_SAVE_SERVER_CONFIGURATION"), ex);
            }            
            
            return Status.OK_STATUS;
        }
        
        // Reached only when the element has no server instance.
        return new Status(IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", 0, WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_ADD_SERVER_CONFIGURATION"), null);
    }    
    
    public IStatus removeUDDIServerConfiguration(PrivateUDDIRegistryElement uddi)
    {
        NullProgressMonitor localMonitor = new NullProgressMonitor();
        
        // Check to see if a server with the UDDI EAR module has been created
        //
        IServer server = null;
        // The server is found through the module of the project marked by the "uddi.ear"
        // persistent property, not from the element. Only the first server using that module is
        // cleaned.
        IServer[] servers = ServerUtil.getServersByModule(ServerUtil.getModule(getProjectByPersistentProperty("uddi.ear")), localMonitor);
        
        IServerWorkingCopy serverWorkingCopy = null;
        IWASV51ServerConfiguration uddiServerConfiguration =  null;
            
        if(servers != null && servers.length > 0)
        {
            server = servers[0];  
            
            // If not found then nothing left to remove
            if(server != null)
            {
                serverWorkingCopy = server.createWorkingCopy();
                uddiServerConfiguration = ((WASTestServer)serverWorkingCopy.loadAdapter(WASTestServer.class, localMonitor)).getWASServerConfiguration();
            }
        }
        
        // No server means nothing is configured, so removal reports success.
        if(server == null)
        {
            return Status.OK_STATUS;
        }
        else
        {

            try
            {
                WriteUDDIProperties wUDDIP = new WriteUDDIProperties(getWorkingDirectory());
                // The generated properties jar is taken off the classpath and its files removed
                // first. A false result from remove stops the method before any other change is
                // saved.
                wUDDIP.removeJarFromClasspath(uddiServerConfiguration);

                if (!wUDDIP.remove())
                {
                    return new Status(IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", 0, WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_REMOVE_UDDI_JARS"), null);     
                }
            }
            catch(Exception e) 
            {
                return new Status(IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", 0, WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_REMOVE_UDDI_JARS"), e);     
            }
            
            String pluginInstallLocation = WebServiceUDDIRegistryV51Plugin.getInstance().getPluginInstallLocation();
            // The two jar entries are rebuilt from the install location so their strings match the
            // entries added earlier.
            ResourceBundleJar resourceBundleJar = new ResourceBundleJar(pluginInstallLocation);
            resourceBundleJar.removeJarFromClasspath(uddiServerConfiguration);
            
            CloudscapeUserFuncJar cloudscapeUserFuncJar = new CloudscapeUserFuncJar(pluginInstallLocation);
            cloudscapeUserFuncJar.removeJarFromClasspath(uddiServerConfiguration);
            
            Vector jdbcProviders = uddiServerConfiguration.getDatabaseList(1);
            
            // Unlike the add path, this loop has no break, so it visits every provider and removes
            // each one matching all three identifying fields.
            for(int i = 0; i < jdbcProviders.size(); i++)
            {
                JDBCProvider existingJDBCProvider = (JDBCProvider)jdbcProviders.elementAt(i);
                
                if(existingJDBCProvider.getImplementationClassName().equals(CLOUDSCAPE_JDBC_DRIVER_IMPLEMENTATION_CLASS_NAME) &&
                   existingJDBCProvider.getName().equals(CLOUDSCAPE_JDBC_DRIVER_NAME) &&
                   existingJDBCProvider.getDescription().equals(CLOUDSCAPE_JDBC_DRIVER_DESC))
                {
                    uddiServerConfiguration.removeDatabase(1, i);
                }
            }
            
            try
            {
                // Saves in two steps. The configuration edits are saved first; then a fresh
                // working copy, created after that save, removes the UDDI EAR module and is saved
                // again.
                serverWorkingCopy.save(true, localMonitor);                    
                
                serverWorkingCopy = server.createWorkingCopy();
                serverWorkingCopy.modifyModules(null, new IModule[] { ServerUtil.getModule(getProjectByPersistentProperty("uddi.ear")) }, localMonitor);
                serverWorkingCopy.save(true, localMonitor);
            }
            catch(Exception ex)
            {
                return new Status(IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", 0, WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_SAVE_SERVER_CONFIGURATION"), ex);
            }
            
            return Status.OK_STATUS;
        }
    }

    public boolean updateRequiresServerRestart()
    {
        // Fixed for this registry type; it never depends on the element.
        return true;
    }
    
    private final String getDatabaseURL()
    {
        // Example: a working directory under state location "C:\s\" gives
        // "jdbc:db2j:C:/s/WAS5Cloudscape/database/cloudscape/UDDI20/", with backslashes turned
        // into forward slashes.
        StringBuffer dbpath = new StringBuffer("jdbc:db2j:");
        dbpath.append(getWorkingDirectory().replace('\\', '/'));
        dbpath.append(UDDI_CLOUDSCAPE_DATABASE_DIR).append(UDDI_CLOUDSCAPE_DATABASE_UDDI20_DIR);
        return dbpath.toString();
    }

    final protected String getJDBCDriverClasspath(PrivateUDDIRegistryElement element)
    {
        // Resolves the lib/db2j.jar entry of a fixed bundle to a local file path. If the bundle or
        // entry is absent, the resulting exception makes the method return null.
        Bundle bundle = Platform.getBundle("com.ibm.websphere.v51");
        
        try
        {
            StringBuffer classpaths = new StringBuffer(Platform.resolve(bundle.getEntry("/lib/db2j.jar")).getFile());
            System.out.println("Cloudscape JDBC driver classpath = " + classpaths.toString());
            return classpaths.toString();
        }
        catch (Exception e)
        {
            // Return null if the driver jar can't be resolved
            return null;  
        }
    }

    final protected void setTransientProperties(PrivateUDDIRegistryElement element, Properties props)
    {
        // Set the driver class name and url
        props.setProperty("database.driver.className", "com.ibm.db2j.jdbc.DB2jDriver");
        // The URL is recomputed from the working directory on each call, so it follows the current
        // state location.
        props.setProperty("database.url", getDatabaseURL());
    }

    final protected Class getUDDIConfigWidgetClass()
    {
        // The same widget class that registerWidgetMappings instantiates for the configuration
        // page.
        return PrivateUDDIConfigWidgetForCloudscape.class;
    }
    
    public void registerWidgetMappings(WidgetRegistry widgetRegistry)
    {
        // Registers the page under the key "PrivateUDDIConfigPageWidget". The factory builds a new
        // widget on every create call, so pages share no widget instance.
        widgetRegistry.add("PrivateUDDIConfigPageWidget",
            WebServiceUDDIRegistryV51Plugin.getMessage("%PAGE_TITLE_PRIVATE_UDDI_CONFIG_CLOUDSCAPE"),
            WebServiceUDDIRegistryV51Plugin.getMessage("%PAGE_DESC_PRIVATE_UDDI_CONFIG_CLOUDSCAPE"),
            new WidgetContributorFactory() {
                public WidgetContributor create() {
                    return new PrivateUDDIConfigWidgetForCloudscape();
                }
            });
    }
}
