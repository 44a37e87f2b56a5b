package com.ibm.etools.table.datasource.creator;

import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.j2c.impl.J2CConnectionFactoryImpl;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.impl.DataSourceImpl;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.table.datasource.creator.plugin.TableAndDatasourceCreatorPlugin;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.tools.v5.common.model.IWebSphereV5CommonServerConfiguration;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v5.model.IWebSphereV5ServerConfiguration;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.jaaslogin.JaasloginFactory;
import com.ibm.websphere.models.config.jaaslogin.impl.JaasloginFactoryImpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * This class will take the given ejb-jar name or jar file name and create a datasource for
 * it on the given server at the given location.
 * This class uses local datamembers. Public access of this class should be through the
 * singleton unless there are concurrency issues to work out. 
 */
public class DatasourceCreator {
    /**
     * Set on every public createDatasources call and read by getJDBCProvider, getDataSourcesList
     * and isConnectionFactoryNameExist, so those helpers need it set before they are called.
     */
    protected ServerConfiguration configuration=null;
	protected String userid=null;
	protected String alias=null;
    protected String aliasPassword=null;
    protected String hostname=null;
    protected String port=null;
    /**
     * Read once when the singleton is built, so changing the plugin's debug flag later has no
     * effect on tracing.
     */
    private final boolean isTrace = TableAndDatasourceCreatorPlugin.getDebugFlag();
	protected int sqlVendorType=0;
	protected String driverJarFileFullPath[]=null;
	protected boolean success=false;
	

	/** Singleton instance of DatasourceCreator */
	protected static final DatasourceCreator singleton = new DatasourceCreator();
	 
	/**
	 * 
	 * This class can be instantiated by calling DatasourceCreator.getInstance().
	 */
	private DatasourceCreator() {
		//Nothing to do for constructor.
	}

	/**
	 * Get the class factory's reference to the one and only DatasourceCreator which is used
	 * as a singleton everywhere.
	 *  
	 * @return DatasourceCreator, the one and only instance
	 * 			of DatasourceCreator.
	 */
	public static DatasourceCreator  getInstance() {
		return singleton;
	}
	
	/**
	 * This method is called to actually trigger creation of a datasource on the given server for all
	 * ejb-jar JNDI names found in the given project.
	 * 
	 * @param configuration1 ServerConfiguration reference for the current server. 
	 * @param project Project reference for current project.
	 * @param userid String value of the login id to set for the alias.
	 * @param alias String value of the alias to set for the datasource.
	 * @param aliasPassword String value of the password to set for the alias.
	 * @param hostname String value of the hostname to set for the datasource.
	 * @param port String value of the port number to set for the datasource.
	 * @param sqlVendorType Integer code of the database vendor type.
	 * @param driverJarFileFullPath String[] full paths of the driver jar files.
	 * @param save boolean true if the server configuration should be saved to disk afterwards.
	 * @param progressMonitor org.eclipse.core.runtime.IprogressMonitor The progress monitor reference.
	 * @return org.eclipse.core.runtime.IStatus on whether the creation was OK, WARNING or ERROR.
	 */
	public IStatus createDatasources(ServerConfiguration configuration1, IProject project, String userid,
									 String alias, String aliasPassword, String hostname, String port, int sqlVendorType, String driverJarFileFullPath[], boolean save, IProgressMonitor progressMonitor) {
		
		// Set data members which are used by other protected methods invoked herein.
		this.userid=userid;
		this.alias=alias;
        this.aliasPassword=aliasPassword;
        this.hostname=hostname;
        this.port=port;
        this.sqlVendorType=sqlVendorType;
		
		Object connectionFactories=null;
		
		IStatus status=null;
		
		if (project == null) {
			status=new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator",
										20, TableAndDatasourceCreatorPlugin.getResourceString("NoEJBsFound"), null);

			return status;
		}
		
		// Set the full path to the driver Jar file.
		if (driverJarFileFullPath!=null && driverJarFileFullPath.length >=0)  {
			this.driverJarFileFullPath= driverJarFileFullPath;
			if (isTrace) System.out.println("driverJarFileFullPath=" + driverJarFileFullPath);
		}
		
		if (progressMonitor==null) {
			progressMonitor=new NullProgressMonitor();
		}
		// The total of 1000 is not fully reported: this method reports 300 + 50 and the worker 100
		// + 100 + 100, 650 in all, before done() finishes the task.
		progressMonitor.beginTask(TableAndDatasourceCreatorPlugin.getResourceString("CreatingDatasources"), 1000);
		
		this.configuration=((ServerConfiguration)configuration1);
		
		// Use the BackendTools helper class.
		BackendTools.getInstance();

		
		DatasourceCreatorConfiguration newConfigurationProperties=null;
		
		// Set the datasource properties specific to this vendor type and use the returned configuration
		// descriptor to create the datasources and associated JNDI data source set.
		switch(sqlVendorType) {
		
			case 23: // DB2
				newConfigurationProperties=setupDB2DatasourceProperties();
				break;
			case 19: // Oracle
				newConfigurationProperties=setupOracleDatasourceProperties();
				break;
			case 18: // Cloudscape
				newConfigurationProperties=setupCloudscape();
				break;
			case 25: // Cloudscape
				newConfigurationProperties=setupCloudscape();
				break;
						
			default: {
				status=new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator",
										140, TableAndDatasourceCreatorPlugin.getResourceString("DatasourceCreationError"), null);

				return status;
			}
		}

		progressMonitor.worked(300);
			
			
		ArrayList collectionOfNamesToMap=new ArrayList();

	    progressMonitor.setTaskName(TableAndDatasourceCreatorPlugin.getResourceString("ConfiguringDatasources"));
	    // Only added to this local list, which is never passed on, so it has no effect on what
	    // gets created.
	    collectionOfNamesToMap.add(((IResource)project).getName().toUpperCase() + " " + BackendTools.getInstance().getSQLVendorName(sqlVendorType));
	    progressMonitor.worked(50);
        // Delegates to the private worker overload, which reads the singleton's fields set above,
        // so two callers running at once would see each other's settings.
        status=DatasourceCreator.getInstance().createDatasources(project,
					                    		configuration,
					                			newConfigurationProperties,
												save,
												progressMonitor);
		
		
		
		progressMonitor.done();
		// The worker always returns a non-null status, so this fallback is only a safeguard.
		if(status==null) {
			status=new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator", 80, 
				TableAndDatasourceCreatorPlugin.getResourceString("SuccessMessage"),null);
		}
		return status;
	}
	
	// Worker method to perform datasource creation
	private IStatus createDatasources( IProject project,
								 		IWebSphereV5ServerConfiguration configuration,
										DatasourceCreatorConfiguration newConfigurationProperties,
										boolean save,
										IProgressMonitor monitor) {
											
		IWebSphereV5CommonServerConfiguration actualConfiguration=null;
		boolean createdDS=false;
		IStatus status=null;
		String jdbcProviderName = newConfigurationProperties.getJDBCProviderName();		
		String jdbcProviderDesc = newConfigurationProperties.getJDBCProviderDescription();
		String implClass = newConfigurationProperties.getDatasourceImplementationClassname();
		String nativePath = newConfigurationProperties.getNativePath();
		String dsName = newConfigurationProperties.getDatasourceName();
		String jndiName = newConfigurationProperties.getDatasourceJndiName();
		String dsDescription = newConfigurationProperties.getDatasourceDescription();
		String dsCategory=newConfigurationProperties.getDatasourceCategory();
		int dsStatementCacheSize = newConfigurationProperties.getDatasourceStatementCacheSize();
		String dsHelperClassname = newConfigurationProperties.getDatasourceHelperClassname();
		long dsUnusedTimeout= newConfigurationProperties.getDatasourceUnusedTimeout();
		int dsMaxConnections = newConfigurationProperties.getDatasourceMaxConnections();
		int dsMinConnections = newConfigurationProperties.getDatasourceMinConnections();
		long dsReapTime=newConfigurationProperties.getDatasourceReapTime();
		// Filled from the unused timeout, not from the connection timeout the setup methods also
		// store, so both values reach DataSourceInfo as 1800.
		long dsConnectionTimeout=newConfigurationProperties.getDatasourceUnusedTimeout();
		long dsAgedTimeout=newConfigurationProperties.getDatasourceAgedTimeout();
		PurgePolicyKind dsPurgePolicyKind=newConfigurationProperties.getDatasourcePurgePolicyKind();
		String dsCMPAliasName=newConfigurationProperties.getDatasourceComponentManagedAuthenticationAlias();
		String dsContainerManagedAuthenticationAliasName=newConfigurationProperties.getDatasourceContainerManagedAuthenticationAlias();
		boolean dsUseInCmp = newConfigurationProperties.isUseInCmp(); 
	    String modelVendor=null;
	
        // The backend ID and vendor name are looked up before the null check on configuration, so
        // these calls run even when configuration is null.
        String backendID=BackendTools.getInstance().getCurrentSupportedBackendID(project);
        modelVendor = BackendTools.getInstance().getSQLVendorName(BackendTools.getInstance().getSQLVendorType(project, backendID));
	
		String preMessageString=TableAndDatasourceCreatorPlugin.getResourceString("Datasources") + "\t";
		
		if (monitor == null) monitor = new NullProgressMonitor();
		if (configuration==null) {
			if (isTrace) System.out.println("Unexpected error occurred and server configuration is NULL. Cannot procede.");
			return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 120, preMessageString + TableAndDatasourceCreatorPlugin.getResourceString("ServerConfigurationNull"), null);
		}
		
       /**************************************************************************************************/
       // Check if the required JDBC Provider is configured on the server. If it is not configured,
       // it should be created using the IWebSphereV5CommonServerConfiguration.addDatabase() method.
		
       		boolean foundProvider=false;
       		// Matches on the implementation class alone, so a provider added earlier by hand with
       		// the same class is reused rather than duplicated.
       		JDBCProvider foundJDBCProvider=getJDBCProvider(implClass);
       		int newJDBCProviderIndex=-1;
       		
       		if (foundJDBCProvider!=null) {
       			foundProvider=true;
				
       		} 
       		
       		if (!foundProvider) {
				if (isTrace) System.out.println("Did not find the " + BackendTools.getInstance().getSQLVendorName(sqlVendorType)  + " JDBC provider configured. Will need to add it now.");
			}
			
       		
       		// If this server's editor is currently open and dirty, the configuration must not be
       		// changed here, so an error status is returned.
       			
       		if (!foundProvider && ServerCore.getEditManager().isBeingEditted(configuration) && ServerCore.getEditManager().isDirty(configuration)) {
       			IServerResource eclipseServerResource=(IServerResource)configuration;
       			String serverName=eclipseServerResource.getName();
       			String resourceName="'" + serverName + "'";
       			String line1=TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpenAndDirty1", new Object[]{resourceName});
       			String line2=TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpenAndDirty2", new Object[]{resourceName});
       			
       			String informational=line1 + "\n" + line2;
       			if (isTrace) System.out.println(informational);
       			status=new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 100, preMessageString + informational, null);
	       		return status;        	   			        		
       		}
       		// The condition is the same as the one above, so this branch can never be reached; it
       		// returns only after the first check has already returned.
       		if (!foundProvider && ServerCore.getEditManager().isBeingEditted(configuration) && ServerCore.getEditManager().isDirty(configuration)) {
       			IServerResource eclipseServerResource=(IServerResource)configuration;
       			String serverName=eclipseServerResource.getName();
       			String resourceName="'" + serverName + "'";
       			String line1=TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpen1", new Object[]{resourceName});
       			String line2=TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpen2", new Object[]{resourceName});
       			
       			String informational=line1 + "\n" + line2;
       			if (isTrace) System.out.println(informational);
       			status=new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 110, preMessageString + informational,null);
	       		return status;        	   	
       		}
       		
       		
       		if (foundProvider) {
       			// We do nothing since the JDBC Provider already exists.
       		} else {
				
	       		
	       		actualConfiguration=(IWebSphereV5CommonServerConfiguration)configuration;
	       		// Scope 2 is the same server-level scope that getJDBCProvider searches, so the
	       		// lookup below can find the new provider. The classpath uses $(...) variables that
	       		// are filled in after the datasources are added.
	       		newJDBCProviderIndex=actualConfiguration.addDatabase(2,
										jdbcProviderName,
										jdbcProviderDesc,
										implClass,
										getJDBCDriverPathVar(sqlVendorType),
										null);
	       		
	       		// Only look the new provider up again if addDatabase succeeded.
	       		if (newJDBCProviderIndex>=0) {
	       			if (isTrace) System.out.println("New database (JDBC Provider) index is: " + newJDBCProviderIndex);
		       		// set the JDBC Provider so it can be passed into addDataSource.
		       		foundJDBCProvider=getJDBCProvider(implClass);
	       		}
       			
       		}
       		
       /**********************************************/

		List jndiArray= BackendTools.getInstance().getEjbJarJndiNames(project);
		
		// If a J2C connection factory already uses one of the JNDI names, no datasources are created.
		if (isConnectionFactoryNameExist(jndiArray)) {
			return new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator", 80, preMessageString + TableAndDatasourceCreatorPlugin.getResourceString("NoDataSourcesAdded") , null);
		} else if (jndiArray.isEmpty()) {
		    return new Status(IStatus.WARNING, "com.ibm.etools.table.datasource.creator", 90, preMessageString + TableAndDatasourceCreatorPlugin.getResourceString("JNDINamesWarning1") + "\n" + TableAndDatasourceCreatorPlugin.getResourceString("JNDINamesWarning2") , null);				
		}
		Hashtable databasesNameHashcode = BackendTools.getInstance().getDatabasesHashtable(project);
		Hashtable databasesVendorHashcode = BackendTools.getInstance().getSQLVendorsHashtable(project);
		if (isTrace) System.out.println("Databases hashtable now contains: " + databasesNameHashcode.toString());
		if (isTrace) System.out.println("SQL Vendor hashtable now contains: " + databasesVendorHashcode.toString());
		
		monitor.worked(100);
		String databaseJndiName=null;
		String vendorDbName=null;
		Vector existingDatasources = getDataSourcesList();
		int jndiIndex=0;
		List newJndiList=new ArrayList();
		ArrayList existingDatasourcesJNDI=new ArrayList();
		// Collects the JNDI names already used by node-level and server-level datasources, so
		// names that are already configured are skipped, and running this twice adds nothing new.
		for (jndiIndex=0;jndiIndex< existingDatasources.size(); jndiIndex++) {
		    DataSourceImpl dataSource = (DataSourceImpl) existingDatasources.elementAt(jndiIndex);
		    String existingJNDI=dataSource.getJndiName();
		    existingDatasourcesJNDI.add(existingJNDI);
		    
		}
		for (jndiIndex=0;jndiIndex<jndiArray.size();jndiIndex++) {
		    String currentTestJNDIName=(String)jndiArray.get(jndiIndex);
		    if (! existingDatasourcesJNDI.contains(currentTestJNDIName)) 
		        newJndiList.add(currentTestJNDIName);
		}
		int newDsJNDICount=newJndiList.size();
		if (isTrace) System.out.println("New JNDI List size: " + newDsJNDICount);
		// Abort if there are no new JNDI Names to add.
		if (newDsJNDICount<=0) {
			return new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator", 80, preMessageString + TableAndDatasourceCreatorPlugin.getResourceString("NoDataSourcesAdded") , null);
		}
		
		
		
		// If this server's editor is currently open and dirty, the configuration must not be
		// changed here, so an error status is returned.
			
		if (ServerCore.getEditManager().isBeingEditted(configuration) && ServerCore.getEditManager().isDirty(configuration)) {
			IServerResource eclipseServerResource=(IServerResource)configuration;
			String serverName=eclipseServerResource.getName();
			String resourceName="'" + serverName + "'";
			String line1=TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpenAndDirty1", new Object[]{resourceName});
			String line2=TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpenAndDirty2", new Object[]{resourceName});
				
	   			
   			String informational=line1 + "\n" + line2;
   			if (isTrace) System.out.println(informational);
			status=new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 100, preMessageString + informational,null);
			return status;        	   			        		
		}
		// The configuration cannot be written while the server's editor is open.
		if (ServerCore.getEditManager().isBeingEditted(configuration)) {
			IServerResource eclipseServerResource=(IServerResource)configuration;
			String serverName=eclipseServerResource.getName();
			String resourceName="'" + serverName + "'";
			String line1=TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpen1", new Object[]{resourceName});
			String line2=TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpen2", new Object[]{resourceName});
	   			
   			String informational=line1 + "\n" + line2;
   			if (isTrace) System.out.println(informational);
			status=new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 110, preMessageString + informational,null);
			return status;        	   	
		}
		
		   int[] indeces= new int[newDsJNDICount];
		   int currentIndex=0;
		   DataSourceInfo datasourceTemplateObject=null;
		   String authAlias=null;
		   
		   // Vendor type of the project's current backend.
		   int sqlVendorType=BackendTools.getInstance().getSQLVendorType(project, backendID);
		   
		   // Set auth alias to null for databases that don't need it, otherwise set it
		   // to the data member.
		    switch (sqlVendorType) {
		    	case 23: authAlias=alias; break;
		    	case 19: authAlias=alias; break;
		    	case 18: authAlias=null; break;
		    	case 25: authAlias=null; break;
		    	default: authAlias=alias;
		    			
		    }
		    // Always null, so every DataSourceInfo is built without an alias password.
		    String authAliasPwd=null;
		    // Add a JAAS authentication alias when an alias and user id are given and it does not exist yet.
		    if ( ((alias!=null) && (userid!=null)) && 
		    	     !(((IWebSphereV5CommonServerConfiguration)configuration).isJAASAuthAliasExists(alias,userid))  ) {
		    	        
		    	   JaasloginFactory jLoginFact = new JaasloginFactoryImpl();
		    	   JAASAuthData jaasAuthData= jLoginFact.createJAASAuthData();
		    	   jaasAuthData.setUserId(userid);
		    	   jaasAuthData.setPassword(aliasPassword); 
		    	   jaasAuthData.setAlias(alias);
		    	   jaasAuthData.setDescription(TableAndDatasourceCreatorPlugin.getResourceString("AliasDescription"));
		    	   

		    	   int jaasAuthIndex=configuration.addJAASAuthDataEntry(jaasAuthData);
		    	   if (isTrace) System.out.println("Added JAAS Authentication Entry. Return value was: "+ jaasAuthIndex);				
		    	   		   	   
		    }
		    monitor.worked(100);


		    for (currentIndex=0;currentIndex<newDsJNDICount;currentIndex++) {
		    	
		    	
		    	datasourceTemplateObject=new DataSourceInfo(dsName,
		    		(String)newJndiList.get(currentIndex),
		    		dsDescription,
		    		dsCategory, dsStatementCacheSize,
					dsHelperClassname,
					dsUnusedTimeout,
					dsMaxConnections,
					dsMinConnections,
					dsReapTime,
					dsConnectionTimeout,
					dsAgedTimeout,
					dsPurgePolicyKind,
					authAlias,
					authAliasPwd, dsUseInCmp);
					
			// vendorDbName is the database name stored for this JNDI name. It selects the vendor
			// and becomes the databaseName resource property.
			databaseJndiName=(String)newJndiList.get(currentIndex);
			
		
		    	    // Add the datasource
		    	    vendorDbName=(String)databasesNameHashcode.get(databaseJndiName);
		    	    // Datasources are only added for JNDI names whose database vendor matches the
		    	    // backend type. If the JNDI name or its database name is missing from either
		    	    // hashtable, the Integer is null and unboxing throws a NullPointerException.
		    	    if (((Integer)databasesVendorHashcode.get(vendorDbName)).intValue()==sqlVendorType) {
		    	        // The datasource is attached to foundJDBCProvider, which is still null if
		    	        // addDatabase returned a negative index.
		    	        int indexNewDatasource = configuration.addDataSource(2,
		    	                                                       foundJDBCProvider,
					                                                  datasourceTemplateObject);
		    	        if (isTrace) System.out.println("Current added data source index is = " + indexNewDatasource);
		    	        Vector dataSources=configuration.getDataSourceList(foundJDBCProvider);
					    
		    	        Object jdbcDataSource=null;
					    // Will need this in order to create a datasourceResourceProperties for this
					    // datasource.
					    if (indexNewDatasource>=0) {
					    	
					        createdDS=addDatasourceResourceProperties(
							    	(DataSourceImpl)dataSources.elementAt(indexNewDatasource),
							    	configuration,					    			
									sqlVendorType,							    			
									vendorDbName);
					        indeces[currentIndex]=indexNewDatasource;
						    	
					    }
					    // The status follows the latest datasource processed, and it is replaced
					    // again after the loop.
					    if (createdDS) {
						    status=new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator", 80, preMessageString + TableAndDatasourceCreatorPlugin.getResourceString("SuccessMessage"), null);
					    }
					    
		    	        
		    	    } else {
		    	        if (isTrace) System.out.println("This is not a " + BackendTools.getInstance().getSQLVendorName(sqlVendorType) + " so will not create data source for it.");
		    	    }
		
		    }
		    monitor.worked(100);
			
			// Set the server variables that point to the driver files.
			if (isTrace) System.out.println("driverJarFileFullPath=" + driverJarFileFullPath);
			// The length always equals newDsJNDICount, which is at least 1 here, so this branch
			// runs even when no datasource was added.
			if (indeces.length>0) {
				try {
					switch(sqlVendorType) {
					
						case 23: 
							if (isTrace) System.out.println("Trying to create TWO DB2 v8 variables, driver AND license.");
							actualConfiguration=(IWebSphereV5CommonServerConfiguration)configuration;
							// DB2 needs two driver paths, so driverJarFileFullPath must hold at
							// least two entries for this vendor. A missing entry throws an
							// ArrayIndexOutOfBoundsException, which the catch below reports as a
							// save error.
							actualConfiguration.setVariableMapEntry(2, "DB2_JDBC_JCC_DRIVER_PATH", driverJarFileFullPath[0], TableAndDatasourceCreatorPlugin.getResourceString("PathToDB2JDBCDriver"));
							actualConfiguration=(IWebSphereV5CommonServerConfiguration)configuration;
							actualConfiguration.setVariableMapEntry(2, "DB2_JDBC_JCC_DRIVER_LICENSE_PATH", driverJarFileFullPath[1], TableAndDatasourceCreatorPlugin.getResourceString("PathToDB2JDBCDriver"));
							break;
						case 19:
							if (isTrace) System.out.println("Trying to create an Oracle v9i variable.");
							actualConfiguration=(IWebSphereV5CommonServerConfiguration)configuration;
							actualConfiguration.setVariableMapEntry(2, "ORACLE_JDBC_DRIVER_PATH", driverJarFileFullPath[0], TableAndDatasourceCreatorPlugin.getResourceString("PathToOracleJDBCDriver"));
							break;
						
					}
						// The save only happens inside this branch, and the variables are set
						// first so that they are written to disk along with it.
						if (save) {
							// Save the server configuration back to disk.
						    IResource serverConfigurationResource=ServerCore.getResourceManager().getServerResourceLocation(configuration);
					        ((IServerResource)configuration).save(serverConfigurationResource.getProject(),serverConfigurationResource.getProjectRelativePath(),new NullProgressMonitor());						
						}
							    	    	
					    	        
					}
				catch (Exception reallyReallyUnknowException) {
					if (isTrace) System.out.println("Error occured saving the reconfigured server configuration model to file." );
					return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 130, preMessageString + TableAndDatasourceCreatorPlugin.getResourceString("ServerConfigurationSaveError"), reallyReallyUnknowException);
				}				
			}
			
			// These two checks set the final status from createdDS, which reflects only the last
			// JNDI name whose vendor matched.
			if (createdDS) {
			    status=new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator", 80, preMessageString + TableAndDatasourceCreatorPlugin.getResourceString("SuccessMessage"), null);
			}
			
			// No datasource was created, so return an OK status telling the user nothing was done.
			if (!createdDS) {
				status=new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator", 80, preMessageString + TableAndDatasourceCreatorPlugin.getResourceString("NoDataSourcesAdded"), null);
			}
			
		   return status;
	}

	//**************************************************************************************************************//
	//************** Begin Datasource Configuration structure setup methods   ************************************//
	//**************************************************************************************************************//
	//**************************************************************************************************************//

	/*
	 * Each of these methods creates a new DatasourceCreatorConfiguration which specifies the
	 * configuration a datasource will use for one database vendor.
	 */
	
	/* ****************************************************************** */
	/* Begin Specific Database datasource property descriptor parameters. */
	/* ****************************************************************** */
	private DatasourceCreatorConfiguration setupCloudscape() {
		DatasourceCreatorConfiguration newProps = new DatasourceCreatorConfiguration();
		
		newProps.setJDBCProviderName(TableAndDatasourceCreatorPlugin.getResourceString("CloudscapeJDBCProviderName"));
		newProps.setJDBCProviderDescription(TableAndDatasourceCreatorPlugin.getResourceString("CloudscapeJDBCProviderNameDescription"));
		newProps.setDatasourceImplementationClassname("com.ibm.db2j.jdbc.DB2jConnectionPoolDataSource");
		newProps.setNativePath(null);
		newProps.setDatasourceName(TableAndDatasourceCreatorPlugin.getResourceString("CloudscapeDatasourceName"));
		newProps.setDatasourceDescription(TableAndDatasourceCreatorPlugin.getResourceString("CloudscapeDatasourceDescription"));	
		newProps.setDatasourceStatementCacheSize(10);
		newProps.setDatasourceCategory("default");    //$NON-NLS-1$
		newProps.setDatasourceHelperClassname("com.ibm.websphere.rsadapter.CloudscapeDataStoreHelper");
		newProps.setDatasourceConnectionTimeout(1800);
		newProps.setDatasourceMaxConnections(10);
		newProps.setDatasourceMinConnections(1);
		newProps.setDatasourceReapTime(180);
		newProps.setDatasourceUnusedTimeout(1800);
		newProps.setDatasourceAgedTimeout(0);
		// The same pool defaults are used for all three vendors: a statement cache of 10, 1 to 10
		// connections, timeouts of 1800, reap time 180, and aged timeout 0.
		newProps.setDatasourcePurgePolicyKind(IConstants.PURGE_POLICY_KIND);  // default
		newProps.setIsUseInCmp(true);
		
		return newProps;		
 		
	}
	
	private DatasourceCreatorConfiguration setupDB2DatasourceProperties() {
		DatasourceCreatorConfiguration newProps = new DatasourceCreatorConfiguration();
		
		newProps.setJDBCProviderName(TableAndDatasourceCreatorPlugin.getResourceString("DB2JDBCProviderName"));
		newProps.setJDBCProviderDescription(TableAndDatasourceCreatorPlugin.getResourceString("DB2JDBCProviderDescription"));
		newProps.setDatasourceImplementationClassname("com.ibm.db2.jcc.DB2ConnectionPoolDataSource");

		newProps.setNativePath(null);
		newProps.setDatasourceName(TableAndDatasourceCreatorPlugin.getResourceString("DB2DatasourceName"));
		newProps.setDatasourceDescription(TableAndDatasourceCreatorPlugin.getResourceString("DB2DatasourceDescription"));	
		newProps.setDatasourceStatementCacheSize(10);
		newProps.setDatasourceCategory("default");    //$NON-NLS-1$
		newProps.setDatasourceHelperClassname("com.ibm.websphere.rsadapter.DB2UniversalDataStoreHelper");
		newProps.setDatasourceConnectionTimeout(1800);
		newProps.setDatasourceMaxConnections(10);
		newProps.setDatasourceMinConnections(1);
		newProps.setDatasourceReapTime(180);
		newProps.setDatasourceUnusedTimeout(1800);
		newProps.setDatasourceAgedTimeout(0);
		newProps.setDatasourcePurgePolicyKind(IConstants.PURGE_POLICY_KIND);  // default
		newProps.setIsUseInCmp(true);
		
		return newProps;		
		
	}
	
	private DatasourceCreatorConfiguration setupOracleDatasourceProperties() {
		DatasourceCreatorConfiguration newProps = new DatasourceCreatorConfiguration();
		
		newProps.setJDBCProviderName(TableAndDatasourceCreatorPlugin.getResourceString("OracleJDBCProviderName"));
		newProps.setJDBCProviderDescription(TableAndDatasourceCreatorPlugin.getResourceString("OracleJDBCProviderDescription"));
		newProps.setDatasourceImplementationClassname("oracle.jdbc.pool.OracleConnectionPoolDataSource");
		newProps.setDatasourceName(TableAndDatasourceCreatorPlugin.getResourceString("OracleDatasourceName"));
		newProps.setDatasourceDescription(TableAndDatasourceCreatorPlugin.getResourceString("OracleDatasourceDescription"));	
		newProps.setDatasourceStatementCacheSize(10);
		newProps.setDatasourceCategory("default");    //$NON-NLS-1$
		newProps.setDatasourceHelperClassname("com.ibm.websphere.rsadapter.OracleDataStoreHelper");
		newProps.setDatasourceConnectionTimeout(1800);
		newProps.setDatasourceMaxConnections(10);
		newProps.setDatasourceMinConnections(1);
		newProps.setDatasourceReapTime(180);
		newProps.setDatasourceUnusedTimeout(1800);
		newProps.setDatasourceAgedTimeout(0);
		newProps.setDatasourcePurgePolicyKind(IConstants.PURGE_POLICY_KIND);  // default
		newProps.setIsUseInCmp(true);
		
		return newProps;		
		
	}

	/**
	 * Retrieve the configured JDBCProvider with the given implementation class name.
	 * @param implClass String value of the implementation class name of the JDBCProvider to get.
	 * @return JDBCProvider object, or null if none is configured.
	 */
	protected JDBCProvider getJDBCProvider(String implClass) {
		boolean found=false;
		// Only server-level providers (scope 2) are searched, while getDataSourcesList also covers
		// node level (scope 1).
		Vector providers=configuration.getDatabaseList(2);
		JDBCProvider testProvider=null;
		
		for (int index=0;index<providers.size();index++) {
			testProvider=(JDBCProvider)providers.elementAt(index);
			// A provider with a null implementation class name would throw a NullPointerException
			// here.
			if (testProvider.getImplementationClassName().equals(implClass)) {
				found=true;
				if (isTrace) System.out.println("Found a JDBC provider entry for " + BackendTools.getInstance().getSQLVendorName(sqlVendorType) + "(" + implClass + "). Returning the JDBC provider.");
				return testProvider;
			}
		}
		if (!found) {
			return null;
		}
		
		// We never hit this.
		return null;
	}
		
	/**
	 * Return the string to use as the classpath entry to the driver file as it exists
	 * on the server.
	 * 
	 * @param sqlVendorType int code of the database vendor type.
	 * @return String[] the list of driver entries the JDBC database uses for classpath.
	 */
	protected String[] getJDBCDriverPathVar(int sqlVendorType) {
		// Returns null for unknown vendor codes. Cloudscape maps to one classpath variable, DB2 to
		// a driver variable and a license variable, and Oracle to one driver variable.
		String driverPathVariable[]=null;
		switch (sqlVendorType) {
			
			case 18:
				driverPathVariable=new String[] {"$(CLOUDSCAPE_JDBC_DRIVER_PATH)"};
				break;
			case 25:
				driverPathVariable=new String[] {"$(CLOUDSCAPE_JDBC_DRIVER_PATH)"};
				break;
			case 23: 
				driverPathVariable=new String[] { "$(DB2_JDBC_JCC_DRIVER_PATH)", "$(DB2_JDBC_JCC_DRIVER_LICENSE_PATH)"};
				break;
			case 19:
				driverPathVariable=new String[] { "$(ORACLE_JDBC_DRIVER_PATH)" };
				break;
		}
		return driverPathVariable;
	
	}
	/**
	 * Add the resource properties based on the backend of the page.
	 * 
	 * @param dataSource Datasource to attach properties to. Its values can
	 * 			help us to determine values. Can be modified as needed.
	 * @param configuration IWebSphereV5ServerConfiguration of the server to
	 * 			use.
	 * @param sqlVendorType int value for the model's backend.
	 * @param stringHashcode database name to set in the properties.
	 * @return true if the datasource data was created, false otherwise.
	 */
	private boolean addDatasourceResourceProperties(DataSourceImpl dataSource, IWebSphereV5ServerConfiguration configuration, int sqlVendorType, String stringHashcode) {
	    boolean doneDB=false;
		switch(sqlVendorType) {
			case 23:
				addDB2ResourceProperties(dataSource, configuration, stringHashcode);
				doneDB=true;
				break;
			case 19:
				addOracleResourceProperties(dataSource, configuration, stringHashcode);
				doneDB=true;
				break;
			case 18:
				this.addCloudscapeResourceProperties(dataSource, configuration,stringHashcode);				
				doneDB=true;				
				break;	
			case 25:
				this.addCloudscapeResourceProperties(dataSource, configuration,stringHashcode);				
				doneDB=true;				
				break;
			default:
				doneDB=false;
				if (isTrace) System.out.println("Trying to add resource properties for an unsupported backend. Returning.");
		}
		return doneDB;
	}
	private void addDB2ResourceProperties(DataSourceImpl dataSource, IWebSphereV5ServerConfiguration configuration, String dbName) {
		int[] propIndex2 = new int[17];
		
		propIndex2[0]=configuration.addResourceProperty(dataSource, "databaseName", "java.lang.String", dbName, null, true);
		// DB2 is set to driver type 4, and required properties carry true in the last argument.
		// hostname and port come from the last public call.
		propIndex2[1]=configuration.addResourceProperty(dataSource, "driverType", "java.lang.Integer", "4", null, true);
		propIndex2[2]=configuration.addResourceProperty(dataSource, "serverName", "java.lang.String", this.hostname, null, true);
		propIndex2[3]=configuration.addResourceProperty(dataSource, "portNumber", "java.lang.Integer", this.port, null, true);
		propIndex2[4]=configuration.addResourceProperty(dataSource, "enableSQLJ", "java.lang.Boolean", "true", null, false);
		propIndex2[5]=configuration.addResourceProperty(dataSource, "description", "java.lang.String", "", null, false);
		propIndex2[6]=configuration.addResourceProperty(dataSource, "traceLevel", "java.lang.Integer", "", null, false);
		propIndex2[7]=configuration.addResourceProperty(dataSource, "traceFile", "java.lang.String", "", null, false);
		propIndex2[8]=configuration.addResourceProperty(dataSource, "fullyMaterializeLobData", "java.lang.Boolean", "true", null, false);
		propIndex2[9]=configuration.addResourceProperty(dataSource, "resultSetHoldability" , "java.lang.Integer", "2", null, false);
		propIndex2[10]=configuration.addResourceProperty(dataSource, "currentPackageSet", "java.lang.String", "", null, false);
		propIndex2[11]=configuration.addResourceProperty(dataSource, "readOnly", "java.lang.Boolean", "false", null, false);
		propIndex2[12]=configuration.addResourceProperty(dataSource, "deferPrepares", "java.lang.Boolean", "true", null, false);
		propIndex2[13]=configuration.addResourceProperty(dataSource, "currentSchema", "java.lang.String", "", null, false);
		propIndex2[14]=configuration.addResourceProperty(dataSource, "cliSchema", "java.lang.String",  "", null,false  );
		propIndex2[15]=configuration.addResourceProperty(dataSource, "enableMultithreadedAccessDetection", "java.lang.Boolean", "false", null, false);
		propIndex2[16]=configuration.addResourceProperty(dataSource, "retrieveMessagesFromServerOnGetMessage", "java.lang.Boolean", "true", null, false);
	}
	private void addCloudscapeResourceProperties(DataSourceImpl dataSource, IWebSphereV5ServerConfiguration configuration, String dbName) {
		int[] propIndex2 = new int[9];
		
		propIndex2[0]=configuration.addResourceProperty(dataSource, "databaseName", "java.lang.String", dbName , TableAndDatasourceCreatorPlugin.getResourceString("UseForCloudscape"), false );
		propIndex2[1]=configuration.addResourceProperty(dataSource, "remoteDataSourceProtocol", "java.lang.String", "", null,false);
		propIndex2[2]=configuration.addResourceProperty(dataSource, "shutdownDatabase", "java.lang.String","", null, false);
		propIndex2[3]=configuration.addResourceProperty(dataSource, "dataSourceName", "java.lang.String", "", null, false);
		propIndex2[4]=configuration.addResourceProperty(dataSource, "description", "java.lang.String",  "",null, false);
		propIndex2[5]=configuration.addResourceProperty(dataSource, "connectionAttributes", "java.lang.String", "",null, false);
		propIndex2[6]=configuration.addResourceProperty(dataSource, "createDatabase" , "java.lang.String","", null, false);
		propIndex2[7]=configuration.addResourceProperty(dataSource, "enableMultithreadedAccessDetection", "java.lang.Boolean", "false", null, false);
		propIndex2[8]=configuration.addResourceProperty(dataSource, "preTestSQLString", "java.lang.String", "", null, false);
	}
	
	private void addOracleResourceProperties(DataSourceImpl dataSource, IWebSphereV5ServerConfiguration configuration, String dbName) {
		String oracleURLName = null;
		// The non-short-circuit & is harmless here because both sides are plain null checks. The
		// thin URL joins host, port and database name, for example host db1, port 1521 and
		// database ORCL give jdbc:oracle:thin:@db1:1521:ORCL.
		if (hostname!=null & port!=null) {
			oracleURLName= "jdbc:oracle:thin:@"+hostname+":"+port+":"+dbName;
		} else {
			oracleURLName= "";
		}
		int[] propIndex2 = new int[14];
		
		propIndex2[0]=configuration.addResourceProperty(dataSource, "driverType", "java.lang.String", "thin", null, false);
		propIndex2[1]=configuration.addResourceProperty(dataSource, "oraclelogPrintMask", "java.lang.Integer", "62", null, false);
		propIndex2[2]=configuration.addResourceProperty(dataSource, "oraclelogModuleMask", "java.lang.Integer", "1", null, false);
		propIndex2[3]=configuration.addResourceProperty(dataSource, "oraclelogCategoryMask", "java.lang.Integer", "47", null, false);
		propIndex2[4]=configuration.addResourceProperty(dataSource, "TNSEntryName", "java.lang.String", "", null, false);
		propIndex2[5]=configuration.addResourceProperty(dataSource, "networkProtocol", "java.lang.String", "", null, false);
		propIndex2[6]=configuration.addResourceProperty(dataSource, "databaseName", "java.lang.String", dbName, null, false);
		propIndex2[7]=configuration.addResourceProperty(dataSource, "serverName", "java.lang.String", hostname, null, false);
		propIndex2[8]=configuration.addResourceProperty(dataSource, "portNumber", "java.lang.String", port, null, false);
		propIndex2[9]=configuration.addResourceProperty(dataSource, "dataSourceName", "java.lang.String", "", null, false);
		// Only URL is marked required for Oracle. If hostname or port is missing, an empty URL is
		// stored.
		propIndex2[10]=configuration.addResourceProperty(dataSource, "URL", "java.lang.String", oracleURLName, null, true);
		propIndex2[11]=configuration.addResourceProperty(dataSource, "loginTimeout", "java.lang.Integer", "", null, false );
		propIndex2[12]=configuration.addResourceProperty(dataSource, "description", "java.lang.String", "", null, false );
		propIndex2[13]=configuration.addResourceProperty(dataSource, "enableMultithreadedAccessDetection", "java.lang.Boolean", "false", null, false );
	}
	
	// Return the current datasources present on the server.
	private Vector getDataSourcesList() {
		Vector listItems = new Vector();
		List nodeProviders=configuration.getConfigModel().getJDBCProviderResources(1);
		List serverProviders=configuration.getConfigModel().getJDBCProviderResources(2);
		
		if (nodeProviders.size()>0 ) {
			for (int serverIndex=0;serverIndex<nodeProviders.size();serverIndex++) {
				JDBCProvider testProvider=(JDBCProvider)nodeProviders.get(serverIndex);
				Vector datasources=configuration.getDataSourceList(testProvider);				
				if (datasources.size()>0) {
					for (int dsIndex=0;dsIndex<datasources.size();dsIndex++) {
						DataSourceImpl dataSourceImpl = (DataSourceImpl) datasources.elementAt(dsIndex);
						// contains depends on DataSourceImpl equality, so the same object is not
						// listed twice when both scopes return it.
						if (listItems.contains(dataSourceImpl) == false)
							listItems.add(dataSourceImpl);
					}
				}

			}
		}
		if (serverProviders.size()>0 ) {
			for (int serverIndex=0;serverIndex<serverProviders.size();serverIndex++) {
				JDBCProvider testProvider=(JDBCProvider)serverProviders.get(serverIndex);
				Vector datasources=configuration.getDataSourceList(testProvider);				
				if (datasources.size()>0) {
					for (int dsIndex=0;dsIndex<datasources.size();dsIndex++) {
						DataSourceImpl dataSourceImpl = (DataSourceImpl) datasources.elementAt(dsIndex);
						if (listItems.contains(dataSourceImpl) == false)
							listItems.add(dataSourceImpl);
					}
				}

			}
		}
		if (isTrace) System.out.println("\nComplete list of unique datasources already configured on the server is:\n" + listItems);
		return listItems;
	}
	
	/**
	 * Return true if there is an existing Connection Factory JNDI Name on the server in the Node or Server levels. False otherwise.
	 */
	private boolean isConnectionFactoryNameExist(List jndiArray) {
		List nodeLevelJ2CAdapters = configuration.getConfigModel().getJ2CResourceAdapters(1);
		List serverLevelJ2CAdapters = configuration.getConfigModel().getJ2CResourceAdapters(2);
		List existingFactoriesTemp=null;
		J2CConnectionFactoryImpl factoryImpl=null;
		
		// Iterate over Node Level JNDI Name Entries
		if (nodeLevelJ2CAdapters.size()>0 ) {
			for (int nodeAdapter=0;nodeAdapter<nodeLevelJ2CAdapters.size();nodeAdapter++) {
					J2CResourceAdapter testAdapter=(J2CResourceAdapter)nodeLevelJ2CAdapters.get(nodeAdapter);
					existingFactoriesTemp=WASConfigurationModel.getJ2CConnectionFactories(testAdapter);				
					if (existingFactoriesTemp.size()>0) {
						for (int factoryIndex=0;factoryIndex<existingFactoriesTemp.size();factoryIndex++) {
							factoryImpl = (J2CConnectionFactoryImpl) existingFactoriesTemp.get(factoryIndex);
							if (jndiArray.contains(factoryImpl.getJndiName())) {
								if (isTrace) System.out.println("An existing node level J2C Connection Factory JNDI was found that matches our potential data source JNDI name. Returning true");
								return true;
							}
						}
					}

				}
		}

		// Iterate over Server Level JNDI Name Entries.
		if (serverLevelJ2CAdapters.size()>0 ) {
			for (int serverAdapter=0;serverAdapter<serverLevelJ2CAdapters.size();serverAdapter++) {
					J2CResourceAdapter testAdapter=(J2CResourceAdapter)serverLevelJ2CAdapters.get(serverAdapter);
					existingFactoriesTemp=WASConfigurationModel.getJ2CConnectionFactories(testAdapter);				
					if (existingFactoriesTemp.size()>0) {
						for (int factoryIndex=0;factoryIndex<existingFactoriesTemp.size();factoryIndex++) {
							factoryImpl = (J2CConnectionFactoryImpl) existingFactoriesTemp.get(factoryIndex);
							if (jndiArray.contains(factoryImpl.getJndiName())) {
								if (isTrace) System.out.println("An existing server level J2C Connection Factory JNDI was found that matches our potential data source JNDI name. Returning true");
								return true;
							}
						}
					}

				}
		} else {
			return false;
		}
		return false;
	}	
	
	
}
