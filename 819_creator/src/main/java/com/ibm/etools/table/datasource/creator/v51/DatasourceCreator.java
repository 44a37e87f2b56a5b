package com.ibm.etools.table.datasource.creator.v51;

import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.j2c.impl.J2CConnectionFactoryImpl;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.impl.DataSourceImpl;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.table.datasource.creator.v51.plugin.TableAndDatasourceCreatorPlugin;
import com.ibm.etools.websphere.tools.v5.common.model.IWebSphereV5CommonServerConfiguration;
import com.ibm.etools.websphere.tools.v51.ServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v51.model.IWebSphereV51ServerConfiguration;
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
 * Internal use only.
 * Creates JDBC providers, data sources and their resource properties in a
 * WebSphere v5.1 server configuration.
 * 
 * This class acts as a singleton
 */
public class DatasourceCreator {

	//Member variables set or determined internally
	protected ServerConfiguration configuration;

	protected String userid;

	protected String alias;

	protected String aliasPassword;

	protected String hostname;

	protected String port;

	protected int sqlVendorType;

	protected String[] driverJarFileFullPath;

	protected boolean success = false;

	//Member variables set internally
	protected final static DatasourceCreator singleton = new DatasourceCreator();

	//Any self declared variables
	private final boolean isTrace = TableAndDatasourceCreatorPlugin.getDebugFlag();

	/**
	 * Internal use only
	 * 
	 * There is just one creator
	 */
	private DatasourceCreator() {
		//Does nothing
	}

	/**
	 * Internal use only
	 * 
	 * This creator behaves as a singleton
	 * 
	 * @return DatasourceCreator
	 */
	public static DatasourceCreator getInstance() {
		return singleton;
	}

	/**
	 * Public API: Safe for client use
	 * 
	 * Creates a set of datasources based on analysing the ejb jars of the given project
	 * 
	 * @param configuration
	 * @param ejbProject
	 * @param userid
	 * @param alias
	 * @param aliasPassword
	 * @param hostname
	 * @param port
	 * @param sqlVendorType
	 * @param driverJarFileFullPath
	 *            Only used for backends (namely the DBs) that require it
	 * @param saveConfiguration
	 *            whether the server configuration is saved after the datasources were configured
	 * @param monitor
	 * @return
	 */
	public IStatus createDatasources(ServerConfiguration configuration, IProject ejbProject, String userid, String alias, String aliasPassword, String hostname, String port, int sqlVendorType, String[] driverJarFileFullPath, // List of full paths to jarfile and perhaps others
			boolean saveConfiguration, IProgressMonitor monitor) {
		// These values are stored in fields of the one shared instance, so two calls running at
		// the same time would overwrite each other's settings.
		this.userid = userid;
		this.alias = alias;
		this.aliasPassword = aliasPassword;
		this.hostname = hostname;
		this.port = port;
		this.sqlVendorType = sqlVendorType;
		IStatus status = null;

		// A null project is rejected before any field that depends on it is set; the fields above
		// have already been replaced by then.
		if (ejbProject == null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator.v51", 20, TableAndDatasourceCreatorPlugin.getResourceString("NoEJBsFound"), null); //$NON-NLS-1$ //$NON-NLS-2$

		}

		if (driverJarFileFullPath != null && driverJarFileFullPath.length >= 0) {
			this.driverJarFileFullPath = driverJarFileFullPath;
			if (isTrace) {
				System.out.println("driverJarFileFullPath=" + driverJarFileFullPath); //$NON-NLS-1$
			}
		}//if

		// A null monitor is replaced so that every later progress call can be made without a null
		// check.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}//if

		// The task is sized at 1000 units; the steps below report 300, 50, then 100 units at a
		// time, and done closes the task whatever remains.
		monitor.beginTask(TableAndDatasourceCreatorPlugin.getResourceString("CreatingDatasources"), 1000); //$NON-NLS-1$
		this.configuration = configuration;//configuration to use to create datasources
		AbstractBackend backend = BackendTools.getInstance();

		DatasourceCreatorConfiguration datasourceConfig = null;
		/**
		 * The vendor specific configuration determines the JDBC Provider (and its
		 * implementation class, used to check if a provider has been previously configured)
		 * and the properties of the datasources that get configured.
		 */
		switch (sqlVendorType) {
			case 23: {
				datasourceConfig = setupDB2DatasourceProperties();
				break;
			}
			case 18: {
				datasourceConfig = setupCloudscape();
				break;
			}
			case 25: {
				datasourceConfig = setupCloudscape();
				break;
			}
			case 19: {
				datasourceConfig = setupOracleDatasourceProperties();
				break;
			}
			default: {
				return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator.v51", 140, TableAndDatasourceCreatorPlugin.getResourceString("DatasourceCreationError"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}//switch

		monitor.worked(300);
		monitor.setTaskName(TableAndDatasourceCreatorPlugin.getResourceString("ConfiguringDatasources")); //$NON-NLS-1$
		StringBuffer connectionArgs = new StringBuffer();
		connectionArgs.append(ejbProject.getName().toUpperCase() + " " + backend.getSQLVendorName(sqlVendorType)); //$NON-NLS-1$
		monitor.worked(50);
		// The work is delegated through the shared instance, which is this same object, so the
		// fields set above are what the private method reads.
		status = DatasourceCreator.getInstance().createDatasources(ejbProject, this.configuration, datasourceConfig, saveConfiguration, monitor);
		monitor.done();

		// A null result from the worker is reported as success with code 80.
		if (status == null) {
			return new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator.v51", 80, TableAndDatasourceCreatorPlugin.getResourceString("SuccessMessage"), null); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return status;
	}//createDatasources

	/**
	 * Internal use Only. <BR>
	 * Configures a datasource for every JNDI name used by the ejb jars of the project
	 * that is not yet bound to a datasource or J2C connection factory on the server,
	 * adding the JDBC provider first if it does not exist yet.
	 * 
	 * @param ejbProject
	 * @param configuration
	 * @param datasourceConfig
	 * @param saveConfiguration
	 * @param monitor
	 * @return
	 */
	private IStatus createDatasources(IProject ejbProject, IWebSphereV51ServerConfiguration configuration, DatasourceCreatorConfiguration datasourceConfig, // Self contained datasource object with ALL properties for a given dbms pre-set
			boolean saveConfiguration, IProgressMonitor monitor) {
		IStatus status = null;
		boolean providerFound = false;

		// Every pool setting is read from the vendor configuration chosen by the public method, so
		// the vendor setup methods are the only place these defaults are set.
		String jdbcProvName = (String) datasourceConfig.getJDBCProviderName();
		String jdbcProvDesc = (String) datasourceConfig.getJDBCProviderDescription();
		String jdbcProvImplClassname = (String) datasourceConfig.getDatasourceImplementationClassname();
		String jdbcProvNative = (String) datasourceConfig.getNativePath();
		String dsName = (String) datasourceConfig.getDatasourceName();
		String dsJNDIName = (String) datasourceConfig.getDatasourceJndiName();
		String dsDesc = (String) datasourceConfig.getDatasourceDescription();
		String dsCategory = (String) datasourceConfig.getDatasourceCategory();
		int dsPreparedStatementCacheSize = (int) datasourceConfig.getDatasourceStatementCacheSize();
		String dsHelperClass = (String) datasourceConfig.getDatasourceHelperClassname();

		long dsConnTimeout = (long) datasourceConfig.getDatasourceUnusedTimeout();

		int dsMaxConn = (int) datasourceConfig.getDatasourceMaxConnections();
		int dsMinConn = (int) datasourceConfig.getDatasourceMinConnections();
		long dsReapTime = datasourceConfig.getDatasourceReapTime();
		long dsUnusedTimeout = datasourceConfig.getDatasourceUnusedTimeout();

		long dsAgedTimeout = (long) datasourceConfig.getDatasourceAgedTimeout();
		PurgePolicyKind dsPurgePolicyType = datasourceConfig.getDatasourcePurgePolicyKind();

		String mappingComponentManagedAuthAlias = (String) datasourceConfig.getDatasourceComponentManagedAuthenticationAlias();
		String mappingContainerManagedAuthAlias = (String) datasourceConfig.getDatasourceContainerManagedAuthenticationAlias();

		boolean useInCMP = (boolean) datasourceConfig.isUseInCmp();
		AbstractBackend backend = BackendTools.getInstance();
		// The backend vendor of the project, not the vendor type passed in, decides which
		// databases get a datasource and which resource properties are added.
		String currentBackendID = backend.getCurrentSupportedBackendID(ejbProject);

		String currentBackendDBName = backend.getSQLVendorName(backend.getSQLVendorType(ejbProject, currentBackendID));
		String interFixString = TableAndDatasourceCreatorPlugin.getResourceString("Datasources") + "\t"; //$NON-NLS-1$ $NON-NLS-2$

		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}//if

		// This guards the field, not the parameter, because the rest of the method works through
		// the field.
		if (this.configuration == null) {
			if (this.isTrace) {
				System.out.println("Unexpected error occurred and server configuration is NULL. Cannot procede."); //$NON-NLS-1$
			}//if
			return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator.v51", 120, interFixString + TableAndDatasourceCreatorPlugin.getResourceString("ServerConfigurationNull"), null); //$NON-NLS-1$ //$NON-NLS-2$
		}//if

		/**
		 * Check for an existing JDBC provider with the same implementation class.
		 * If one exists, use it rather than create a new one.
		 */
		JDBCProvider existingDatabase = getJDBCProvider(jdbcProvImplClassname);
		if (existingDatabase != null) {
			providerFound = true;
		}
		if (!providerFound) {
			if (isTrace) {
				System.out.println("Did not find the " + backend.getSQLVendorName(this.sqlVendorType) + " JDBC provider configured. Will need to add it now."); //$NON-NLS-1$ //$NON-NLS-2$
			}//if
		}//if
		//Tracks whether resource properties were added to a new datasource
		boolean dataSourceConfigured = false;
		if (!providerFound) {
			// The dirty check must come before the plain open-editor check, because both
			// conditions hold for a dirty open editor and each returns a different error code, 100
			// or 110.
			if (ServerCore.getEditManager().isBeingEditted(this.configuration) && ServerCore.getEditManager().isDirty(this.configuration)) {
				IServerResource res = (IServerResource) this.configuration;
				String name = res.getName();
				String q = "'";
				StringBuffer buf = new StringBuffer();
				buf.append(q);
				buf.append(name);
				buf.append(q);
				String line1 = TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpenAndDirty1", new Object[] { buf.toString() }); //$NON-NLS-1$
				String line2 = TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpenAndDirty2", new Object[] { buf.toString() }); //$NON-NLS-1$
				String msg = line1 + "\n" + line2; //$NON-NLS-1$
				if (isTrace) {
					System.out.println(msg);
				}
				return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator.v51", 100, interFixString + msg, null); //$NON-NLS-1$
			}//if

			// An open but clean editor still blocks the change, because editing the configuration
			// model here would conflict with the editor's own copy.
			if (ServerCore.getEditManager().isBeingEditted(this.configuration)) {
				IServerResource res = (IServerResource) this.configuration;
				String name = res.getName();
				String q = "'";
				StringBuffer buf = new StringBuffer();
				buf.append(q);
				buf.append(name);
				buf.append(q);
				String line1 = TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpen1", new Object[] { buf.toString() }); //$NON-NLS-1$
				String line2 = TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpen2", new Object[] { buf.toString() }); //$NON-NLS-1$
				String msg = line1 + "\n" + line2; //$NON-NLS-1$
				if (isTrace) {
					System.out.println(msg);
				}
				return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator.v51", 110, interFixString + msg, null); //$NON-NLS-1$
			}//if

			if (!providerFound) {

				/**
				 * Since a JDBC provider was NOT found to exist that
				 * matches our target DBMS, we must create it as well.
				 */
				int index = ((IWebSphereV5CommonServerConfiguration) this.configuration).addDatabase(2, jdbcProvName, jdbcProvDesc, jdbcProvImplClassname, getJDBCDriverPathVar(sqlVendorType), //An array of string INCLUDING the ~properly prefixed~ VARIABLE NAME
						null);
				// A negative index means the provider was not added; the provider then stays null
				// and the datasources below are added with a null provider.
				if (index >= 0) {
					if (this.isTrace) {
						System.out.println("New database (JDBC Provider) index is: " + index); //$NON-NLS-1$
					}//if
					// The provider is looked up again by implementation class after adding it, so
					// the datasources below attach to the model object the configuration now
					// holds, not to the returned index.
					existingDatabase = getJDBCProvider(jdbcProvImplClassname);
				}//if
			}//if

		}//if

		/** 
		 * Now we have to collect ALL the EJB JNDI names that might possibly want to be used in any EJB
		 */

		List ejbBindingNames = backend.getEjbJarJndiNames(ejbProject);
		/** FIRST check to see if we have the connection factory already. <BR>
		 * If a J2C connection factory already uses one of the JNDI names, no datasources are added.
		 */
		if (isConnectionFactoryNameExist(ejbBindingNames)) {
			return new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator.v51", 80, interFixString + TableAndDatasourceCreatorPlugin.getResourceString("NoDataSourcesAdded"), null); //$NON-NLS-1$ //$NON-NLS-2$

		}

		// This check runs after the connection factory check, so an empty name list still reaches
		// that check first, which then finds nothing and returns false.
		if (ejbBindingNames.isEmpty()) {
			/**
			 * No JNDI names were found; make sure the user sees this.
			 */
			return new Status(IStatus.WARNING, "com.ibm.etools.table.datasource.creator.v51", 90, interFixString + TableAndDatasourceCreatorPlugin.getResourceString("JNDINamesWarning1") + "\n" + TableAndDatasourceCreatorPlugin.getResourceString("JNDINamesWarning2"), null); //$NON-NLS-1$ $NON-NLS-2$

		}
		//Databases 
		Hashtable dbs = backend.getDatabasesHashtable(ejbProject);
		//SQL Vendors
		Hashtable sqlVendors = backend.getSQLVendorsHashtable(ejbProject);

		if (this.isTrace) {
			System.out.println("Databases hashtable now contains: " + dbs.toString()); //$NON-NLS-1$
		}//if
		if (this.isTrace) {
			System.out.println("SQL Vendor hashtable now contains: " + sqlVendors.toString()); //$NON-NLS-1$
		}
		monitor.worked(100);

		//If we got this far, we may be cleared to proceed safely
		Vector allDatasources = getDataSourcesList();

		/**
		 * ONLY create datasources for those JNDI names that do NOT already exist.
		 */
		//Create a temp list to store the JNDI names that we have to create  
		List jndiBindings = new ArrayList();
		ArrayList alreadyRegisteredJNDIBindings = new ArrayList();
		for (int i = 0; i < allDatasources.size(); i++) {
			// JNDI names already bound to any datasource, at either level the server list covers,
			// are collected so that running this twice never binds the same name again.
			alreadyRegisteredJNDIBindings.add(((DataSourceImpl) allDatasources.elementAt(i)).getJndiName());
		}
		for (int i = 0; i < ejbBindingNames.size(); i++) {
			String name = (String) ejbBindingNames.get(i);
			// Duplicates in the EJB name list are kept, so a name listed twice by the jars yields
			// two datasources.
			if (!alreadyRegisteredJNDIBindings.contains(name)) {
				jndiBindings.add(name);
			}
		}

		int size = jndiBindings.size();
		if (this.isTrace) {
			System.out.println("New JNDI List size: " + size); //$NON-NLS-1$
		}
		/**
		 * If the number of binding names is greater than zero, then proceed
		 */
		if (size > 0) {
			// The same two editor checks are repeated here because the provider-creation path
			// above only runs them when no provider existed yet.
			if (ServerCore.getEditManager().isBeingEditted(this.configuration) && ServerCore.getEditManager().isDirty(this.configuration)) {
				IServerResource res = (IServerResource) this.configuration;
				String name = res.getName();
				String q = "'";
				StringBuffer buf = new StringBuffer();
				buf.append(q);
				buf.append(name);
				buf.append(q);
				String line1 = TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpenAndDirty1", new Object[] { buf.toString() }); //$NON-NLS-1$
				String line2 = TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpenAndDirty2", new Object[] { buf.toString() }); //$NON-NLS-1$
				String msg = line1 + "\n" + line2; //$NON-NLS-1$
				if (isTrace) {
					System.out.println(msg);
				}
				return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator.v51", 100, interFixString + msg, null); //$NON-NLS-1$
			}//if

			if (ServerCore.getEditManager().isBeingEditted(this.configuration)) {
				IServerResource res = (IServerResource) this.configuration;
				String name = res.getName();
				String q = "'";
				StringBuffer buf = new StringBuffer();
				buf.append(q);
				buf.append(name);
				buf.append(q);
				String line1 = TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpen1", new Object[] { buf.toString() }); //$NON-NLS-1$
				String line2 = TableAndDatasourceCreatorPlugin.getFormattedResourceString("ServerEditorOpen2", new Object[] { buf.toString() }); //$NON-NLS-1$
				String msg = line1 + "\n" + line2; //$NON-NLS-1$
				if (isTrace) {
					System.out.println(msg);
				}
				return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator.v51", 110, interFixString + msg, null); //$NON-NLS-1$
			}//if

			//We need to store a running total of our current DS index #s
			int[] dsIndexes = new int[size];

			//We need to distinguish between Cloudscape vendors and the many many others

			String alias = null;

			int curBackendSQLVendorType = backend.getSQLVendorType(ejbProject, currentBackendID);
			// Datasources for the two vendor types that share the Cloudscape setup get no
			// authentication alias; every other vendor uses the alias passed to the public method,
			// or none when that was null.
			if (curBackendSQLVendorType == 18 || curBackendSQLVendorType == 25) {
				alias = null;
			} else {
				if (this.alias != null) {
					alias = this.alias;
				} else {
					alias = null;
				}
			}//else

			String componentAlias = null;
			/**
			 * Create JAAS credentials if an alias and user id were passed in
			 * and the alias does not exist yet.
			 */
			if (this.alias != null && this.userid != null) {
				if (!((IWebSphereV5CommonServerConfiguration) this.configuration).isJAASAuthAliasExists(this.alias, this.userid)) {
					JaasloginFactory factory = (JaasloginFactory) new JaasloginFactoryImpl();
					JAASAuthData authData = factory.createJAASAuthData();
					authData.setUserId(this.userid);
					// The password may be null; it is stored as given.
					authData.setPassword(this.aliasPassword);
					authData.setAlias(this.alias);
					authData.setDescription(TableAndDatasourceCreatorPlugin.getResourceString("AliasDescription")); //$NON-NLS-1$
					int authDataIndex = this.configuration.addJAASAuthDataEntry(authData);
					if (this.isTrace) {
						System.out.println("Added JAAS Authentication Entry. Return value was: " + authDataIndex); //$NON-NLS-1$
					}//if
				}//if
			}//adding jaas credentials
			monitor.worked(100);

			for (int i = 0; i < size; i++) {//foreach JNDI binding name
				DataSourceInfo dataSourceInfo//
				= new DataSourceInfo(dsName, //name
								(String) jndiBindings.get(i), //jndiName
								dsDesc, //desc 
								dsCategory, //category, //
								dsPreparedStatementCacheSize, dsHelperClass, dsConnTimeout, dsMaxConn, dsMinConn, dsReapTime, dsUnusedTimeout, dsAgedTimeout, dsPurgePolicyType, alias, componentAlias, useInCMP);

				//Only databases of the current backend's vendor get a datasource
				String mappedDatabase = (String) dbs.get((String) jndiBindings.get(i));
				// Each JNDI name is looked up in the databases table, and that database's vendor
				// in the vendors table; a database whose vendor differs from the current backend's
				// vendor is skipped, so one run only ever adds datasources of a single vendor.
				if (((Integer) sqlVendors.get(mappedDatabase)).intValue() != curBackendSQLVendorType) {
					if (this.isTrace) {
						System.out.println("This is not a " + backend.getSQLVendorName(curBackendSQLVendorType) + " so will not create data source for it."); //$NON-NLS-1$ //$NON-NLS-2$
					}//if
					continue;
				}//if
				// The datasource is added under the provider found or created above, so that
				// provider lookup must run before this loop.
				int index = configuration.addDataSource(2, existingDatabase, dataSourceInfo);

				if (isTrace) {
					System.out.println("Current added data source index is = " + index);//$NON-NLS-1$
				}
				DataSourceImpl newDataSource = null;
				Vector list = this.configuration.getDataSourceList(existingDatabase);
				if (index >= 0) {
					// The returned index is a position in this provider's datasource list, so the
					// list is read again after each add rather than once before the loop.
					newDataSource = (DataSourceImpl) list.elementAt(index);
					// This flag is overwritten on every pass, so after the loop it reflects only
					// the last datasource that was actually added.
					dataSourceConfigured = addDatasourceResourceProperties(newDataSource, this.configuration, curBackendSQLVendorType, mappedDatabase);
					dsIndexes[i] = index;
				}//if
				if (dataSourceConfigured) {
					status = new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator.v51", 80, interFixString + TableAndDatasourceCreatorPlugin.getResourceString("SuccessMessage"), null); //$NON-NLS-1$ //$NON-NLS-2$
				}//if
			}//foreach JNDI binding
			monitor.worked(100);

			if (this.isTrace) {
				System.out.println("driverJarFileFullPath=" + driverJarFileFullPath); //$NON-NLS-1$
			}//if
			//Set the driver path variables for the vendor
			if (dsIndexes.length > 0) {//At least one JNDI binding was processed
				try {
					// Only the Oracle and DB2 setups define path variables here; the Cloudscape
					// vendor types set none, so their path variable must already exist in the
					// configuration.
					switch (curBackendSQLVendorType) {
						case 19: {
							if (this.isTrace) {
								System.out.println("Trying to create an Oracle v9i variable."); //$NON-NLS-1$
							}//if

							((IWebSphereV5CommonServerConfiguration) this.configuration).setVariableMapEntry(2, "ORACLE_JDBC_DRIVER_PATH", driverJarFileFullPath[0], TableAndDatasourceCreatorPlugin.getResourceString("PathToOracleJDBCDriver")); //$NON-NLS-1$ //$NON-NLS-2$
							break;
						}
						case 23: {
							if (this.isTrace) {
								System.out.println("Trying to create TWO DB2 v8 variables, driver AND license."); //$NON-NLS-1$
							}//if
							((IWebSphereV5CommonServerConfiguration) this.configuration).setVariableMapEntry(2, "DB2_JDBC_JCC_DRIVER_PATH", driverJarFileFullPath[0], TableAndDatasourceCreatorPlugin.getResourceString("PathToDB2JDBCDriver")); //$NON-NLS-1$ //$NON-NLS-2$
							((IWebSphereV5CommonServerConfiguration) this.configuration).setVariableMapEntry(2, "DB2_JDBC_JCC_DRIVER_LICENSE_PATH", driverJarFileFullPath[1], TableAndDatasourceCreatorPlugin.getResourceString("PathToDB2JDBCDriver")); //$NON-NLS-1$ //$NON-NLS-2$
							break;
						}
					}//switch

					//Save the configuration model to the file system if requested
					if (saveConfiguration) {
						// The configuration is saved in its own project location, and a failure
						// here or while setting variables returns error 130 with the exception
						// attached.
						IResource serverResourceLocation = ServerCore.getResourceManager().getServerResourceLocation(this.configuration);

						((IServerResource) this.configuration).save(serverResourceLocation.getProject(), serverResourceLocation.getProjectRelativePath(), new NullProgressMonitor());
					}//if

				}//try
				catch (Exception e) {
					if (this.isTrace) {
						System.out.println("Error occured saving the reconfigured server configuration model to file."); //$NON-NLS-1$
					}//if
					return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator.v51", 130, interFixString + TableAndDatasourceCreatorPlugin.getResourceString("ServerConfigurationSaveError"), e); //$NON-NLS-1$ //$NON-NLS-2$

				}//catch
			}//if
		}//if there are new JNDI bindings

		// With no datasource configured the result is still OK, with a message saying none were
		// added, rather than an error.
		if (dataSourceConfigured) {
			status = new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator.v51", 80, interFixString + TableAndDatasourceCreatorPlugin.getResourceString("SuccessMessage"), null); //$NON-NLS-1$ //$NON-NLS-2$
		}//if

		if (!dataSourceConfigured) {
			status = new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator.v51", 80, interFixString + TableAndDatasourceCreatorPlugin.getResourceString("NoDataSourcesAdded"), null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return status;
	}//createDatasources

	/**
	 * Gathers datasources from providers of both levels into one list; an object already present
	 * is not added twice, so the list has one entry per datasource.
	 */
	private Vector getDataSourcesList() {
		Vector students = new Vector();
		List admin = configuration.getConfigModel().getJDBCProviderResources(1);
		List inst = configuration.getConfigModel().getJDBCProviderResources(2);

		if (admin.size() > 0) {
			for (int i = 0; i < admin.size(); i++) {
				JDBCProvider pool = (JDBCProvider) admin.get(i);
				Vector vIndiv = configuration.getDataSourceList(pool);

				if (vIndiv.size() > 0) {
					for (int j = 0; j < vIndiv.size(); j++) {
						DataSourceImpl student = (DataSourceImpl) vIndiv.elementAt(j);
						if (!students.contains(student)) {
							students.add(student);
						}
					}//foreach indv.
				}//if
			}//foreach admin
		}//if

		if (inst.size() > 0) {
			for (int i = 0; i < inst.size(); i++) {
				JDBCProvider pool2 = (JDBCProvider) inst.get(i);
				Vector vIndiv2 = configuration.getDataSourceList(pool2);
				if (vIndiv2.size() > 0) {
					for (int j = 0; j < vIndiv2.size(); j++) {
						DataSourceImpl student2 = (DataSourceImpl) vIndiv2.elementAt(j);
						if (!students.contains(student2)) {
							students.add(student2);
						}
					}//foreach indv
				}//if
			}//foreach inst
		}//if

		if (this.isTrace) {
			System.out.println("\nComplete list of unique datasources already configured on the server is:\n" + students);//$NON-NLS-1$
		}//if
		return students;
	}//getDataSourcesList

	/**
	 * Returns true as soon as any J2C connection factory, at either level, has a JNDI name from
	 * the given list; it returns false when both lists are empty.
	 */
	private boolean isConnectionFactoryNameExist(List jndiBindings) {
		List adminRA = configuration.getConfigModel().getJ2CResourceAdapters(1);
		List instRA = configuration.getConfigModel().getJ2CResourceAdapters(2);

		if (adminRA.size() > 0) {
			for (int i = 0; i < adminRA.size(); i++) {
				J2CResourceAdapter ra = (J2CResourceAdapter) adminRA.get(i);
				List list = WASConfigurationModel.getJ2CConnectionFactories(ra);
				if (list.size() > 0) {
					for (int j = 0; j < list.size(); j++) {
						J2CConnectionFactoryImpl ref = (J2CConnectionFactoryImpl) list.get(j);
						if (jndiBindings.contains(ref.getJndiName())) {
							if (isTrace) {
								System.out.println("An existing node level J2C Connection Factory JNDI was found that matches our potential data source JNDI name. Returning true"); //$NON-NLS-1$
							}
							return true;
						}
					}
				}
			}//for
		}//if

		if (instRA.size() > 0) {
			for (int i = 0; i < instRA.size(); i++) {
				J2CResourceAdapter ra = (J2CResourceAdapter) instRA.get(i);
				List list = WASConfigurationModel.getJ2CConnectionFactories(ra);
				if (list.size() > 0) {
					for (int j = 0; j < list.size(); j++) {
						J2CConnectionFactoryImpl ref = (J2CConnectionFactoryImpl) list.get(j);
						if (jndiBindings.contains(ref.getJndiName())) {
							if (isTrace) {
								System.out.println("An existing server level J2C Connection Factory JNDI was found that matches our potential data source JNDI name. Returning true"); //$NON-NLS-1$
							}
							return true;
						}
					}
				}
			}//for
		}//if

		return false;
	}//isConnectionFactoryNameExist

	/**
	 * Internal use only
	 * 
	 * Creation of a Cloudscape DBMS for @return DatasourceCreatorConfiguration
	 */
	private DatasourceCreatorConfiguration setupCloudscape() {
		DatasourceCreatorConfiguration datasourceConfig = new DatasourceCreatorConfiguration();

		//JDBC Provider
		datasourceConfig.setJDBCProviderName(TableAndDatasourceCreatorPlugin.getResourceString("CloudscapeJDBCProviderName")); //$NON-NLS-1$

		datasourceConfig.setJDBCProviderDescription(TableAndDatasourceCreatorPlugin.getResourceString("CloudscapeJDBCProviderNameDescription")); //$NON-NLS-1$

		// This implementation class is also the key used to find an existing provider, so changing
		// it makes later runs add a second provider.
		datasourceConfig.setDatasourceImplementationClassname("com.ibm.db2j.jdbc.DB2jConnectionPoolDataSource"); //$NON-NLS-1$
		datasourceConfig.setNativePath(null);
		//Datasource
		datasourceConfig.setDatasourceName(TableAndDatasourceCreatorPlugin.getResourceString("CloudscapeDatasourceName")); //$NON-NLS-1$

		datasourceConfig.setDatasourceDescription(TableAndDatasourceCreatorPlugin.getResourceString("CloudscapeDatasourceDescription")); //$NON-NLS-1$
		datasourceConfig.setDatasourceStatementCacheSize(10);
		// The category must not be blank.
		datasourceConfig.setDatasourceCategory("default");//Cannot be blank. //$NON-NLS-1$

		datasourceConfig.setDatasourceHelperClassname("com.ibm.websphere.rsadapter.CloudscapeDataStoreHelper"); //$NON-NLS-1$

		// Timeouts and reap time are in seconds: 1800 seconds is 30 minutes, and reap runs every
		// 180 seconds, that is every 3 minutes.
		datasourceConfig.setDatasourceConnectionTimeout(1800L);
		datasourceConfig.setDatasourceMaxConnections(10);
		datasourceConfig.setDatasourceMinConnections(1);
		datasourceConfig.setDatasourceReapTime(180L);
		datasourceConfig.setDatasourceUnusedTimeout(1800L);
		// An aged timeout of 0 means connections are not discarded for age.
		datasourceConfig.setDatasourceAgedTimeout(0L);
		datasourceConfig.setDatasourcePurgePolicyKind(IConstants.PURGE_POLICY_KIND);
		datasourceConfig.setIsUseInCmp(true);
		return datasourceConfig;
	}//setupCloudscape

	/**
	 * Internal use only
	 * 
	 * Creation of a DB2 DBMS for @return DatasourceCreatorConfiguration
	 */
	private DatasourceCreatorConfiguration setupDB2DatasourceProperties() {
		DatasourceCreatorConfiguration datasourceConfig = new DatasourceCreatorConfiguration();

		//JDBC Provider
		datasourceConfig.setJDBCProviderName(TableAndDatasourceCreatorPlugin.getResourceString("DB2JDBCProviderName")); //$NON-NLS-1$

		datasourceConfig.setJDBCProviderDescription(TableAndDatasourceCreatorPlugin.getResourceString("DB2JDBCProviderDescription")); //$NON-NLS-1$

		// This class name identifies the DB2 provider when checking for an existing one, so it
		// must match what earlier runs stored.
		datasourceConfig.setDatasourceImplementationClassname("com.ibm.db2.jcc.DB2ConnectionPoolDataSource"); //$NON-NLS-1$

		datasourceConfig.setNativePath(null);
		//Datasource
		datasourceConfig.setDatasourceName(TableAndDatasourceCreatorPlugin.getResourceString("DB2DatasourceName")); //$NON-NLS-1$

		datasourceConfig.setDatasourceDescription(TableAndDatasourceCreatorPlugin.getResourceString("DB2DatasourceDescription")); //$NON-NLS-1$

		datasourceConfig.setDatasourceStatementCacheSize(10);

		datasourceConfig.setDatasourceCategory("default");//Cannot be blank. //$NON-NLS-1$

		datasourceConfig.setDatasourceHelperClassname("com.ibm.websphere.rsadapter.DB2UniversalDataStoreHelper"); //$NON-NLS-1$

		datasourceConfig.setDatasourceConnectionTimeout(1800L);
		datasourceConfig.setDatasourceMaxConnections(10);
		datasourceConfig.setDatasourceMinConnections(1);
		datasourceConfig.setDatasourceReapTime(180L);
		datasourceConfig.setDatasourceUnusedTimeout(1800L);
		datasourceConfig.setDatasourceAgedTimeout(0L);
		datasourceConfig.setDatasourcePurgePolicyKind(IConstants.PURGE_POLICY_KIND);

		datasourceConfig.setIsUseInCmp(true);

		return datasourceConfig;
	}//setupDB2DatasourceProperties

	/**
	 * Internal use only
	 * 
	 * Creation of a Oracle DBMS for @return DatasourceCreatorConfiguration
	 */
	private DatasourceCreatorConfiguration setupOracleDatasourceProperties() {
		DatasourceCreatorConfiguration datasourceConfig = new DatasourceCreatorConfiguration();

		//JDBC Provider
		datasourceConfig.setJDBCProviderName(TableAndDatasourceCreatorPlugin.getResourceString("OracleJDBCProviderName")); //$NON-NLS-1$

		datasourceConfig.setJDBCProviderDescription(TableAndDatasourceCreatorPlugin.getResourceString("OracleJDBCProviderDescription")); //$NON-NLS-1$

		// This class name identifies the Oracle provider when checking for an existing one; no
		// native path is set for Oracle.
		datasourceConfig.setDatasourceImplementationClassname("oracle.jdbc.pool.OracleConnectionPoolDataSource"); //$NON-NLS-1$
		//Datasource
		datasourceConfig.setDatasourceName(TableAndDatasourceCreatorPlugin.getResourceString("OracleDatasourceName")); //$NON-NLS-1$

		datasourceConfig.setDatasourceDescription(TableAndDatasourceCreatorPlugin.getResourceString("OracleDatasourceDescription")); //$NON-NLS-1$

		datasourceConfig.setDatasourceStatementCacheSize(10);
		datasourceConfig.setDatasourceCategory("default");//Cannot be blank. //$NON-NLS-1$

		datasourceConfig.setDatasourceHelperClassname("com.ibm.websphere.rsadapter.OracleDataStoreHelper"); //$NON-NLS-1$

		datasourceConfig.setDatasourceConnectionTimeout(1800L);
		datasourceConfig.setDatasourceMaxConnections(10);
		datasourceConfig.setDatasourceMinConnections(1);
		datasourceConfig.setDatasourceReapTime(180L);
		datasourceConfig.setDatasourceUnusedTimeout(1800L);
		datasourceConfig.setDatasourceAgedTimeout(0L);
		datasourceConfig.setDatasourcePurgePolicyKind(IConstants.PURGE_POLICY_KIND);
		datasourceConfig.setIsUseInCmp(true);

		return datasourceConfig;
	}//setupOracleDatasourceProperties

	/**
	 * Get a JDBC Provider that matches the provided implementation class name
	 * If none is found, null is returned, else the JDBC Provider is returned
	 * 
	 * @param implClassname
	 * @return JDBCProvider
	 */
	protected JDBCProvider getJDBCProvider(String implClassname) {
		boolean providerFound = false;
		Vector vDBs = configuration.getDatabaseList(2);
		JDBCProvider provider = null;
		for (int i = 0; i < vDBs.size(); i++) {
			provider = (JDBCProvider) vDBs.elementAt(i);
			// A provider with a null implementation class name would throw here, since equals is
			// called on that name.
			if (provider.getImplementationClassName().equals(implClassname)) {
				providerFound = true;
				if (this.isTrace) {
					System.out.println("Found a JDBC provider entry for " + BackendTools.getInstance().getSQLVendorName(sqlVendorType) + "(" + implClassname + "). Returning the JDBC provider."); //$NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$
				}//if
				break;
			}//if
		}//for
		return (providerFound) ? provider : null;
	}//getJDBCProvider

	/**
	 * Returns the driver path variable references for the given vendor type, or null if unsupported.
	 * 
	 * @param sqlVendorType
	 * @return
	 */
	protected String[] getJDBCDriverPathVar(int sqlVendorType) {
		String[] pathVar = null;

		switch (sqlVendorType) {
			case 18: {
				pathVar = new String[] { "$(CLOUDSCAPE_JDBC_DRIVER_PATH)" }; //$NON-NLS-1$
				break;
			}
			case 25: {
				pathVar = new String[] { "$(CLOUDSCAPE_JDBC_DRIVER_PATH)" }; //$NON-NLS-1$
				break;
			}
			case 23: {
				pathVar = new String[] { "$(DB2_JDBC_JCC_DRIVER_PATH)", "$(DB2_JDBC_JCC_DRIVER_LICENSE_PATH)" }; //$NON-NLS-1$ //$NON-NLS-2$
				break;
			}
			case 19: {
				pathVar = new String[] { "$(ORACLE_JDBC_DRIVER_PATH)" }; //$NON-NLS-1$
				break;
			}
		}//switch
		return pathVar;
	}//getJDBCDriverPathVar

	/**
	 * Add properties to @param dataSource, based on the current database's vendor type see @param sqlVendorType
	 * 
	 * @param dataSource
	 *            DataSource the properties are added to
	 * @param configuration
	 *            IWebSphereV51ServerConfiguration to access APIs
	 * @param sqlVendorType
	 * @param dbName
	 *            The database name to use
	 * @return true if properties were added for a supported vendor type, or else false
	 */
	private boolean addDatasourceResourceProperties(DataSourceImpl dataSource, IWebSphereV51ServerConfiguration configuration, int sqlVendorType, String dbName) {
		boolean returnStatus = false;
		int index = -1;
		switch (sqlVendorType) {
			case 18: {
				addCloudscapeResourceProperties(dataSource, configuration, dbName);
				returnStatus = true;
				break;
			}
			case 25: {
				addCloudscapeResourceProperties(dataSource, configuration, dbName);
				returnStatus = true;
				break;
			}
			case 23: {
				addDB2ResourceProperties(dataSource, configuration, dbName);
				returnStatus = true;
				break;
			}
			case 19: {
				addOracleResourceProperties(dataSource, configuration, dbName);
				returnStatus = true;
				break;
			}

			default: {
				returnStatus = false;
				if (this.isTrace) {
					System.out.println("Trying to add resource properties for an unsupported backend. Returning."); //$NON-NLS-1$
				}//if
				break;
			}
		}//switch 1
		return returnStatus;
	}//addDatasourceResourceProperties

	/**
	 * Adds the DB2 properties in a fixed order; database name, driver type, server name and port
	 * are marked required.
	 */
	private void addDB2ResourceProperties(DataSourceImpl dataSource, IWebSphereV51ServerConfiguration configuration, String dbName) {
		String property = null;
		String type = null;
		String value = null;
		String description = null;
		boolean required = false;
		int[] indexes = new int[17];

		property = "databaseName"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = dbName;
		description = null;
		required = true;

		indexes[0] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "driverType"; //$NON-NLS-1$
		type = "java.lang.Integer"; //$NON-NLS-1$
		// Driver type 4 is stored as a string and typed as an integer by the type argument.
		value = "4";//$NON-NLS-1$
		description = null;
		required = true;
		indexes[1] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "serverName"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = hostname;
		description = null;
		required = true;
		indexes[2] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "portNumber"; //$NON-NLS-1$
		type = "java.lang.Integer"; //$NON-NLS-1$
		// The port is stored as given, so a non-numeric value passes through unchanged into an
		// integer property.
		value = port;
		description = null;
		required = true;
		indexes[3] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "enableSQLJ"; //$NON-NLS-1$
		type = "java.lang.Boolean"; //$NON-NLS-1$
		value = "true";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[4] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "description"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[5] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "traceLevel"; //$NON-NLS-1$
		type = "java.lang.Integer"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[6] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "traceFile"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[7] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "fullyMaterializeLobData"; //$NON-NLS-1$
		type = "java.lang.Boolean"; //$NON-NLS-1$
		value = "true";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[8] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "resultSetHoldability"; //$NON-NLS-1$
		type = "java.lang.Integer"; //$NON-NLS-1$
		value = "2";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[9] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "currentPackageSet"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[10] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "readOnly"; //$NON-NLS-1$
		type = "java.lang.Boolean"; //$NON-NLS-1$
		value = "false";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[11] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "deferPrepares"; //$NON-NLS-1$
		type = "java.lang.Boolean"; //$NON-NLS-1$
		value = "true";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[12] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "currentSchema"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[13] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "cliSchema"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[14] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "enableMultithreadedAccessDetection"; //$NON-NLS-1$
		type = "java.lang.Boolean"; //$NON-NLS-1$
		value = "false";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[15] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "retrieveMessagesFromServerOnGetMessage"; //$NON-NLS-1$
		type = "java.lang.Boolean"; //$NON-NLS-1$
		value = "true";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[16] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

	}//addDB2ResourceProperties

	/**
	 * Cloudscape only takes the database name from the mapping; host and port are not used.
	 */
	private void addCloudscapeResourceProperties(DataSourceImpl dataSource, IWebSphereV51ServerConfiguration configuration, String dbName) {
		String property = null;
		String type = null;
		String value = null;
		String description = null;
		boolean required = false;
		int[] indexes = new int[8];

		property = "databaseName"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = dbName;
		description = TableAndDatasourceCreatorPlugin.getResourceString("UseForCloudscape"); //$NON-NLS-1$
		required = false;
		indexes[0] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "shutdownDatabase"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[1] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "dataSourceName"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[2] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "description"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[3] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "connectionAttributes"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[4] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "createDatabase"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[5] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "enableMultithreadedAccessDetection"; //$NON-NLS-1$
		type = "java.lang.Boolean"; //$NON-NLS-1$
		value = "false"; //$NON-NLS-1$
		description = null;
		required = false;
		indexes[6] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "preTestSQLString"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[7] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

	}//addCloudscapeResourceProperties

	/**
	 * Internal use only
	 * 
	 * Adds the Oracle resource properties, including the thin driver URL built from
	 * host name, port and database name.
	 * 
	 * @param dataSource DataSourceImpl that the resources are attached to
	 * @param configuration IWebSphereV51ServerConfiguration to access APIs
	 * @param dbName The default database name to use
	 */
	private void addOracleResourceProperties(DataSourceImpl dataSource, IWebSphereV51ServerConfiguration configuration, String dbName) {
		String property = null;
		String type = null;
		String value = null;
		String description = null;
		boolean required = false;
		int[] indexes = new int[14];

		String url = ""; //$NON-NLS-1$
		// The URL is built only when both host and port are present, otherwise it stays empty; for
		// example host dbhost, port 1521 and database ORCL give
		// jdbc:oracle:thin:@dbhost:1521:ORCL.
		if (hostname != null & port != null) {
			StringBuffer buf = new StringBuffer();
			buf.append("jdbc:oracle:thin:@"); //$NON-NLS-1$
			buf.append(hostname);
			buf.append(":"); //$NON-NLS-1$
			buf.append(port);
			buf.append(":"); //$NON-NLS-1$
			buf.append(dbName);
			url = buf.toString();
		}

		property = "driverType"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "thin";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[0] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "oraclelogPrintMask"; //$NON-NLS-1$
		type = "java.lang.Integer"; //$NON-NLS-1$
		value = "62";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[1] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "oraclelogModuleMask"; //$NON-NLS-1$
		type = "java.lang.Integer"; //$NON-NLS-1$
		value = "1";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[2] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "oraclelogCategoryMask"; //$NON-NLS-1$
		type = "java.lang.Integer"; //$NON-NLS-1$
		value = "47";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[3] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "TNSEntryName"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[4] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "networkProtocol"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[5] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "databaseName"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = dbName;
		description = null;
		required = false;
		indexes[6] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "serverName"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = hostname;
		description = null;
		required = false;
		indexes[7] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "portNumber"; //$NON-NLS-1$
		// Unlike DB2, the Oracle port property is typed as a string.
		type = "java.lang.String"; //$NON-NLS-1$
		value = port;
		description = null;
		required = false;
		indexes[8] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "dataSourceName"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[9] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "URL"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = url;
		description = null;
		required = true;
		indexes[10] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "loginTimeout"; //$NON-NLS-1$
		type = "java.lang.Integer"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[11] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "description"; //$NON-NLS-1$
		type = "java.lang.String"; //$NON-NLS-1$
		value = "";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[12] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

		property = "enableMultithreadedAccessDetection"; //$NON-NLS-1$
		type = "java.lang.Boolean"; //$NON-NLS-1$
		value = "false";//$NON-NLS-1$
		description = null;
		required = false;
		indexes[13] = configuration.addResourceProperty(dataSource, property, type, value, description, required);

	}//addOracleResourceProperties
}
