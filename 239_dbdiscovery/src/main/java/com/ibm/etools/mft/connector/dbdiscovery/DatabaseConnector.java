/*
 * Lets the discovery wizard turn a database model (DBM) file into a database service.
 * connectForDiscovery and executeQuery read the DBM path from the discovery connection properties,
 * load it into fDatabaseModel through DatabaseConnectorHelper, and build a three-level database,
 * schema and table tree in which only tables can be selected. generate reads the SQL rows chosen
 * in the runtime operation config, builds one SQLModel per row into a GenerateServiceParms, and
 * then runs GenerateService. getGeneratedInterface and getGeneratedDataTypes describe the
 * resulting interface and schema from the same operation config. initialize must run first,
 * because every other method reads its configuration through fDiscoveryContext.
 */
package com.ibm.etools.mft.connector.dbdiscovery;

import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.connector.base.ConnectorBuilderData;
import com.ibm.etools.mft.connector.db.operations.DatabaseOperationException;
import com.ibm.etools.mft.connector.db.operations.GenerateServiceParms;
import com.ibm.etools.mft.connector.db.operations.SQLModel;
import com.ibm.etools.mft.connector.db.operations.SQLOperation;
import com.ibm.etools.mft.connector.db.sqlbuilder.ParseException;
import com.ibm.etools.mft.connector.db.sqleditor.DataServiceUtil;
import com.ibm.etools.mft.connector.dbdiscovery.eclipse.Activator;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.DbConfigTable;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.Discovery;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.DiscoveryConnection;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.OperationsSQLConfigGroup;
import com.ibm.etools.mft.connector.dbdiscovery.propertyeditors.Operation;
import com.ibm.etools.mft.connector.dbdiscovery.propertyeditors.OperationGroup;
import com.ibm.etools.mft.connector.dbdiscovery.propertyeditors.OperationsByGroup;
import com.ibm.etools.mft.connector.wsdl.generator.GenerateService;
import com.ibm.mb.connector.discovery.framework.IDiscoveryContext;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.impl.BaseConnector;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorSearchTree;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorTreeElement;
import com.ibm.mb.connector.discovery.framework.resources.IConnectorGeneratedResource;
import com.ibm.mb.connector.discovery.framework.resources.IDataTypeDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IEditableInterfaceDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IOperationDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IPolicyDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.impl.BaseDataTypeDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.impl.BaseInterfaceDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.impl.BaseOperationDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;

public class DatabaseConnector extends BaseConnector {
	public static final String copyright = "Licensed Materials - Property of Acme " //$NON-NLS-1$
			+ "(C) Copyright Acme Corp. 2013  All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
			+ "Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Set only by initialize; the configuration, the JAXB Discovery object and the service name
	 * are all read through it, so calls made before initialize fail.
	 */
	private IDiscoveryContext fDiscoveryContext;
	/**
	 * Replaced on each successful loadDBM call and read by executeQuery to build the tree; it can
	 * be null when the helper returns no model.
	 */
	private Database fDatabaseModel;

	@Override
	public void initialize(IDiscoveryContext ctx) {
		// The superclass is initialised before the context is kept, so base connector state exists
		// before any subclass call.
		super.initialize(ctx);
		fDiscoveryContext = ctx_;

		log("Database connector initialize(IDiscoveryContext) invoked\n"); //$NON-NLS-1$
	}

	@Override
	public void testConnection() throws ConnectorException {
		log("Database connector testConnection() invoked\n"); //$NON-NLS-1$
	}

	@Override
	public void terminateConnection() throws ConnectorException {
		log("Database connector terminateConnection() invoked\n"); //$NON-NLS-1$
	}

	@Override
	public Object executeTest(Object input) throws ConnectorException {
		log("Database connector executeTest() invoked\n"); //$NON-NLS-1$
		// No test is run; callers get null.
		return null;
	}

	/**
	 * On CoreException the status is written to the plugin log and rethrown as a
	 * ConnectorException carrying the status message and cause; fDatabaseModel then keeps its
	 * earlier value, because the assignment never runs.
	 */
	protected void loadDBM(String dbmFilePath) throws ConnectorException {
		try {
			fDatabaseModel = DatabaseConnectorHelper.getInstance().loadDBM(dbmFilePath);
		} catch (CoreException e) {
			//
			// log the error
			//
			Activator.getDefault().getLog().log(e.getStatus());
			//
			// rethrow as a ConnectorException
			//
			throw new ConnectorException(e.getStatus().getMessage(), e.getStatus().getException());
		}
	}

	@Override
	public void connectForDiscovery() throws ConnectorException {
		log("Database connector connectForDiscovery() invoked\n"); //$NON-NLS-1$
		//
		// get dbm file path
		//
		String dbmFilePath = getDBMFilePath();
		//
		// dbm file path, can be null if it's not set on the wizard page yet
		//
		if (dbmFilePath != null) {
			//
			// log user provided DBM file path
			//
			log("DBM file provided by user: " + dbmFilePath + "\n"); //$NON-NLS-1$ //$NON-NLS-2$

			//
			// loads the DBM and populate model
			//
			loadDBM(dbmFilePath);
			// The helper can return null without throwing; that case is only logged and does not
			// raise an error.
			if (fDatabaseModel != null) {
				log("DBM model was loaded successfully.\n"); //$NON-NLS-1$

			} else {
				log("DBM model was loaded not loaded successfully.\n"); //$NON-NLS-1$
			}
		}
	}

	@Override
	public IDiscoveryTree executeQuery() throws ConnectorException {
		log("Database connector executeQuery() invoked\n"); //$NON-NLS-1$

		DiscoveryConnection properties = (DiscoveryConnection) fDiscoveryContext.getConfiguration()
				.getDiscoveryConnectionProperties();
		//
		// if we don't have a dbm file then dont do this.. it may be that
		// the dbm was not set yet in the wizard UI
		//
		String dbmFilePath = getDBMFilePath();
		// A missing path gives null rather than an empty tree, so the wizard shows nothing until
		// the DBM file is chosen.
		if (dbmFilePath == null)
			return null;
		//
		// load DBM file
		//
		loadDBM(dbmFilePath);

		// The tree is built fresh on each query from the model just loaded.
		ConnectorSearchTree searchTree = new ConnectorSearchTree();
		List roots = searchTree.getRoot();

		if (fDatabaseModel != null) {
			ConnectorTreeElement dbTreeEntry = new ConnectorTreeElement();
			dbTreeEntry.setDisplayName(fDatabaseModel.getName());
			dbTreeEntry.setData(fDatabaseModel);
			dbTreeEntry.setElementId(fDatabaseModel.getName());
			// The database node is a grouping node only: its id is the database name and it cannot
			// be selected.
			dbTreeEntry.setObjectType("DBType"); //$NON-NLS-1$
			dbTreeEntry.setSelectable(false);

			// Schemas with no tables are skipped entirely, so the tree never shows an empty schema
			// node.
			if (fDatabaseModel.getSchemas() != null && !fDatabaseModel.getSchemas().isEmpty()) {

				for (Iterator it = fDatabaseModel.getSchemas().iterator(); it.hasNext();) {
					Schema s = (Schema) it.next();
					if (s.getTables() != null && !s.getTables().isEmpty()) {
						ConnectorTreeElement dbSchemaTreeEntry = new ConnectorTreeElement();
						dbSchemaTreeEntry.setDisplayName(s.getName());
						dbSchemaTreeEntry.setData(s);
						dbSchemaTreeEntry.setElementId(s.getName());
						dbSchemaTreeEntry.setObjectType("DBSchemaType"); //$NON-NLS-1$
						dbSchemaTreeEntry.setSelectable(false);
						dbTreeEntry.getChildElement().add(dbSchemaTreeEntry);

						for (Iterator ti = s.getTables().iterator(); ti.hasNext();) {
							Table t = (Table) ti.next();
							ConnectorTreeElement tableTreeEntry = new ConnectorTreeElement();
							tableTreeEntry.setDisplayName(t.getName());
							tableTreeEntry.setData(t);
							// The table id is built by the helper from both the schema name and
							// the table name, not from the table name alone.
							tableTreeEntry.setElementId(DatabaseConnectorHelper.getInstance().createTableId(s.getName(),
									t.getName()));
							tableTreeEntry.setObjectType("DBTableType"); //$NON-NLS-1$
							// Tables are the only selectable level of the tree.
							tableTreeEntry.setSelectable(true);
							dbSchemaTreeEntry.getChildElement().add(tableTreeEntry);
						}
					}
				}
			}
			// The database node is added even when no schema produced children, so a loaded model
			// always yields one root.
			roots.add(dbTreeEntry);
		}

		return searchTree;
	}

	/**
	 * Returns null when the connection has no database properties or no DBM file set; callers
	 * treat null as not configured yet.
	 */
	private String getDBMFilePath() throws ConnectorException {
		DiscoveryConnection properties = (DiscoveryConnection) fDiscoveryContext.getConfiguration()
				.getDiscoveryConnectionProperties();
		String dbmFilePath = null;
		if (properties.getDbDiscoveryConnectionProperties() != null) {
			dbmFilePath = properties.getDbDiscoveryConnectionProperties().getDbmFile();
		}
		return dbmFilePath;
	}

	/**
	 * The service file is the first element of genParnms_ when that element is an IFile; a null or
	 * empty array, or a non-file element, gives null.
	 */
	private IFile getServiceFile() {
		IFile retValue = null;
		if (genParnms_ != null) {
			if (genParnms_.length > 0) {
				if (genParnms_[0] instanceof IFile) {
					retValue = (IFile) genParnms_[0];
				}
			}
		}
		return retValue;
	}

	/**
	 * Null whenever getServiceFile finds no file.
	 */
	private IProject getServiceProject() {
		IProject retValue = null;

		IFile serviceFile = getServiceFile();
		if (serviceFile != null) {
			retValue = serviceFile.getProject();
		}

		return retValue;
	}

	/**
	 * Takes the name from the service file when there is one, else from the context's service
	 * name, and makes it a valid XML name.
	 */
	private String getServiceName() {
		String retValue = null;

		IFile serviceFile = getServiceFile();
		if (serviceFile != null) {
			String serviceFileName = serviceFile.getName();
			String extension = serviceFile.getFileExtension();
			if (extension != null && !extension.isEmpty()) {
				// Strips the extension and its dot, for example "Orders.wsdl" with extension
				// "wsdl": 11 - 4 - 1 = 6, giving "Orders".
				retValue = serviceFileName.substring(0, serviceFileName.length() - extension.length() - 1);
			} else {
				retValue = serviceFileName;
			}
		} else {
			// Without a service file the context name is used, and the helper drops its extension;
			// if both are absent, null goes on to toValidXMLName.
			if (fDiscoveryContext.getServiceName() != null) {
				retValue = DatabaseConnectorHelper.getInstance().getNameOfFileWithoutExtension(
						fDiscoveryContext.getServiceName());
			}
		}
		// Every name used for the interface, schema and WSDL lookup passes through this
		// conversion, so they stay consistent.
		return DatabaseConnectorHelper.getInstance().toValidXMLName(retValue);
	}

	/**
	 * Performs the core task of the connector - Generating the schema, service, other mb resources
	 */
	@Override
	public IConnectorGeneratedResource[] generate() throws ConnectorException {
		log("Database connector generate() invoked\n"); //$NON-NLS-1$

		// The returned array is built from this list.
		List genResources = new ArrayList();

		//
		// get the Discovery DOM
		//
		Discovery discovery = (Discovery) fDiscoveryContext.getConfiguration().getJaxbConnectorObject();

		// Without a runtime SQL config group no service is generated and the method returns the
		// array built from genResources.
		if (discovery != null && discovery.getRuntimeConnection() != null
				&& discovery.getRuntimeConnection().getOperationsSQLConfigGroup() != null) {
			DiscoveryConnection properties = (DiscoveryConnection) fDiscoveryContext.getConfiguration()
					.getDiscoveryConnectionProperties();
			// Here and below, failed preconditions return null rather than an array.
			if (properties == null) {
				return null;
			}
			//
			// get file for DBM
			//
			IFile dbmFile = getIFileFromPath(getDBMFilePath());
			//
			// return null if we cannot find the DBM file
			//
			if (dbmFile == null) {
				return null;
			}
			// add reference from target service project to DBM project
			updateDBMProjectReference(getServiceProject(), dbmFile.getProject());
			//
			// check pre-condition for service generation
			// 1. if there are any operations selected
			// 2. or this is a redo
			//
			if (discovery.getRuntimeConnection().getOperationsSQLConfigGroup().getOperationConfig() == null) {
				// Without an operation config there is nothing to generate.
				return null;
			}
			//
			// must have at least one operation selected or this is a redo
			//
			DbConfigTable dbConfigTable = discovery.getRuntimeConnection().getOperationsSQLConfigGroup()
					.getOperationConfig().getDbConfigTable();
			// A null table means no operations were selected; generation then goes ahead only as a
			// redo, when the service's WSDL already exists, and runs with no operations added.
			if (dbConfigTable == null) {
				//
				// check for redo case
				//
				if (!isWsdlFileExists(getServiceProject())) {
					//
					// in this case if the wsdl file was not generated/found,
					// then we do nothing.
					//
					return null;
				}
			}
			//
			// generate service
			//
			String odbcParameterName = properties.getDbDiscoveryConnectionProperties().getOdbcParameterName();
			// Service location fields are set only when a service file exists; otherwise only the
			// ODBC name and operations are filled in.
			GenerateServiceParms serviceParms = new GenerateServiceParms();
			// if servicePath != null, then serviceProject must not be
			// null
			if (getServiceFile() != null) {
				// The generation path is the project's full path, not the folder holding the
				// service file.
				serviceParms.setGenFilePath(getServiceProject().getFullPath());
				serviceParms.setServiceProject(getServiceProject());
				serviceParms.setServiceName(getServiceName());
			}

			// The ODBC data source name comes from the discovery connection properties.
			serviceParms.setODBCDataSourceName(odbcParameterName);
			//
			// If we don't have operations, we don't have anything
			//
			if (dbConfigTable != null) {
				SQLModel sqlModel = null;
				SQLOperation sqlOperation = null;
				// Each row holds one selected operation: its SQL text, operation name, operation
				// type and groups.
				List rows = dbConfigTable.getRow();
				Iterator iterator = rows.iterator();

				while (iterator.hasNext()) {
					DbConfigTable.Row row = (DbConfigTable.Row) iterator.next();

					String dbSqlString;
					String operationName;
					String operationInputType;
					String operationSQLTextValue;

					operationSQLTextValue = dbSqlString = row.getDBSQLString();
					operationName = row.getOpName();
					operationInputType = row.getOpType();

					// Each row gets a fresh SQLModel built from its SQL, the DBM path, the name
					// and the type; init must run before the DBM file and operation are read from
					// it.
					try {
						//
						// set operation parameters and model(s)
						//
						sqlModel = new SQLModel(dbSqlString, this.getDBMFilePath(), operationName, operationInputType);
						sqlModel.init();
						// Set again for every row, so the last row's value is the one kept.
						serviceParms.setDbmFile(sqlModel.getDbmFile());
						sqlOperation = sqlModel.getSQLOperation();
						serviceParms.setOperationsByGroup(row.getOpGroups(), sqlOperation);
					} catch (ParseException ex) {
						// A parse error in any row stops the whole generation; the message names
						// the operation and shows its formatted SQL.
						String formattedSQL = SQLOperation.toFormattedSQLString(operationSQLTextValue);
						String errorMsg = NLS.bind(Messages.SQL_PARSE_ERROR, new Object[] { operationName,
								formattedSQL });
						throw new ConnectorException(errorMsg, ex);

					} catch (DatabaseOperationException dbEx) {

						// A database error also stops generation; its message names the operation
						// and carries the exception's own message.
						String formattedSQL = SQLOperation.toFormattedSQLString(operationSQLTextValue);
						String errorMsg = NLS.bind(Messages.DATABASE_OPERATION_EXCEPTION, new Object[] {
								operationName, dbEx.getMessage() });
						throw new ConnectorException(errorMsg, dbEx);
					}
				}
			}

			// The service is generated once, after all rows have been added to the parameters.
			GenerateService service = new GenerateService(serviceParms);
			if (service != null) {
				service.generate();
			}
		}

		//
		// convert to array
		//
		IConnectorGeneratedResource generatedResources[] = (IConnectorGeneratedResource[]) genResources
				.toArray(new IConnectorGeneratedResource[] {});
		// The list is converted to a typed array; a list with no entries gives a zero-length
		// array.
		return generatedResources;
	}

	/**
	 * Every log call in this connector ends here.
	 */
	protected void log(String message) {
		// messages are currently discarded
	}

	@Override
	public IEditableInterfaceDescriptor getGeneratedInterface() throws ConnectorException {
		BaseInterfaceDescriptor interfaceDescriptor = null;
		//
		// get the BO from the Discovery Runtime Operations Model
		//
		Discovery discovery = (Discovery) fDiscoveryContext.getConfiguration().getJaxbConnectorObject();
		// Reads the operation config from the runtime connection; without a config group or
		// operation config the result is null.
		if (discovery.getRuntimeConnection().getOperationsSQLConfigGroup() != null
				&& discovery.getRuntimeConnection().getOperationsSQLConfigGroup().getOperationConfig() != null) {
			OperationsSQLConfigGroup.OperationConfig operationConfig = discovery.getRuntimeConnection()
					.getOperationsSQLConfigGroup().getOperationConfig();
			//
			// create the SQL Operations Model from the operationConfig
			//
			OperationsByGroup operationsByGroup = DatabaseConnectorHelper.getInstance().createOperationsByGroupModel(operationConfig, fDiscoveryContext.getConfiguration().getSelectedDiscoveryTree());
			// The helper builds the grouped operations model from the config and the tree the user
			// selected.
			if (operationsByGroup != null) {
				//
				// get the target namespace from the Operations Model
				//
				String namespace = "";
				// The first group's name is used both as the local part of the interface QName and
				// as the key for finding the operations to describe.
				if (operationsByGroup.getOperationGroups() != null && operationsByGroup.getOperationGroups().size() > 0) {
					OperationGroup group = (OperationGroup) operationsByGroup.getOperationGroups().get(0);
					namespace = group.getGroupName();
				}
				//
				// the interface name is the "portType Name" / "interface
				// Name"
				//
				String interfaceName = getServiceName();
				//
				// set qname for targetnamespace
				//
				String targetNamespace = "http://" + getServiceName(); //$NON-NLS-1$
				QName targetNamespaceQName = new QName(targetNamespace, namespace);
				//
				// build operation descriptors
				//
				IOperationDescriptor[] operationDescriptors = createOperationDescriptors(operationsByGroup, namespace);

				// The interface is named after the service and gets one descriptor for each
				// operation in the first group.
				interfaceDescriptor = new BaseInterfaceDescriptor(null, // override
						// name
						interfaceName,
						"", // override global id
						targetNamespaceQName, operationDescriptors, null, null);
				// NLS.bind puts the ODBC parameter name in place of {0}; for "MYDSN" the endpoint
				// reads db:address location="odbc:dns:MYDSN".
				interfaceDescriptor.setEndpointType(NLS.bind("db:address location=\"odbc:dns:{0}\"", //$NON-NLS-1$
						((DiscoveryConnection) fDiscoveryContext.getConfiguration()
								.getDiscoveryConnectionProperties()).getDbDiscoveryConnectionProperties().getOdbcParameterName()));
				((BaseInterfaceDescriptor) interfaceDescriptor).setDetailedDescription(Messages.SUMMARY_PAGE_DETAILED_DESCRIPTION);
			}
		}
		return interfaceDescriptor;
	}

	/**
	 * Finds the group whose name matches targetNamespace and describes its operations; with no
	 * match, no operations or null arguments it returns a zero-length array.
	 */
	private IOperationDescriptor[] createOperationDescriptors(OperationsByGroup operationsByGroup,
			String targetNamespace) {
		List operationDescriptors = new ArrayList();

		if (operationsByGroup != null && targetNamespace != null) {
			OperationGroup group = DatabaseConnectorHelper.getInstance().getOperationGroup(
					operationsByGroup.getOperationGroups(), targetNamespace);
			if (group != null && group.getOperations() != null && group.getOperations().size() > 0) {
				Iterator it = group.getOperations().iterator();
				while (it.hasNext()) {
					Operation operation = (Operation) it.next();
					// Operations without row data give a null descriptor and are left out.
					IOperationDescriptor descriptor = createOperationDescriptor(operation);
					if (descriptor != null) {
						operationDescriptors.add(descriptor);
					}
				}
			}
		}
		//
		// convert to array
		//
		IOperationDescriptor[] descriptors = (IOperationDescriptor[]) operationDescriptors
				.toArray(new IOperationDescriptor[operationDescriptors.size()]);

		return descriptors;
	}

	/**
	 * Builds a descriptor from the operation's row: the input is always one data type named after
	 * the service; outputs stay null when the row has no output.
	 */
	private IOperationDescriptor createOperationDescriptor(Operation operation) {
		BaseOperationDescriptor descriptor = null;
		if (operation != null && operation.getData() != null) {
			DbConfigTable.Row row = operation.getData();
			IDataTypeDescriptor[] inputs = new IDataTypeDescriptor[] { new BaseDataTypeDescriptor(null, // override
					// name
					getServiceName(), "", // override global id
					row.getOpInput(), null, false, true) };
			IDataTypeDescriptor[] outputs = null;
			if (row.getOpOutput() != null) {
				outputs = new IDataTypeDescriptor[] { new BaseDataTypeDescriptor(null, // override
						// name
						getServiceName(), "", // override global id
						row.getOpOutput(), null, false, true) };
			}
			// The descriptor uses the operation name from the row.
			descriptor = new BaseOperationDescriptor(row.getOpName(), inputs, outputs, null);
		}
		return descriptor;
	}

	/**
	 * Returns one schema descriptor named after the service when there are operation rows, and
	 * null otherwise.
	 */
	@Override
	public IDataTypeDescriptor[] getGeneratedDataTypes() throws ConnectorException {
		IDataTypeDescriptor[] descriptors = null;
		//
		// only describe a schema when there are operations to generate from
		//
		if (isServiceAbleToGenerateFiles()) {
			String name = getServiceName();
			BaseDataTypeDescriptor schema = new BaseDataTypeDescriptor(null, // override name.
					name, "", // override global id
					name, null, true, true);
			descriptors = new IDataTypeDescriptor[1];
			descriptors[0] = schema;
		}
		return descriptors;
	}

	/**
	 * True only when the whole chain from the Discovery object down to the config table rows
	 * exists and holds at least one row.
	 */
	private boolean isServiceAbleToGenerateFiles() {
		boolean bGeneratedFilesExist = false;

		//
		// check to see if the given service is able to generate wsdl &
		// xsd/schema/java files
		//
		if ((fDiscoveryContext != null) && (fDiscoveryContext.getConfiguration() != null)
				&& (fDiscoveryContext.getConfiguration().getJaxbConnectorObject() != null)) {
			//
			// get the discovery dom
			//

			Discovery nasDiscoveryDom = (Discovery) fDiscoveryContext.getConfiguration().getJaxbConnectorObject();
			bGeneratedFilesExist = (nasDiscoveryDom != null) && (nasDiscoveryDom.getRuntimeConnection() != null)
					&& (nasDiscoveryDom.getRuntimeConnection().getOperationsSQLConfigGroup() != null)
					&& (nasDiscoveryDom.getRuntimeConnection().getOperationsSQLConfigGroup().getOperationConfig() != null)
					&& (nasDiscoveryDom.getRuntimeConnection().getOperationsSQLConfigGroup().getOperationConfig()
							.getDbConfigTable() != null)
					&& (nasDiscoveryDom.getRuntimeConnection().getOperationsSQLConfigGroup().getOperationConfig()
							.getDbConfigTable().getRow() != null)
					&& (nasDiscoveryDom.getRuntimeConnection().getOperationsSQLConfigGroup().getOperationConfig()
							.getDbConfigTable().getRow().size() > 0);
		}

		return bGeneratedFilesExist;
	}

	@Override
	public IPolicyDescriptor[] getGeneratedPolicies() throws ConnectorException {
		// No policies are produced.
		return null;
	}

	/**
	 * The interface is updated by this connector rather than by the framework.
	 */
	@Override
	public boolean isCustomInterfaceUpdate() {
		return true;
	}

	/**
	 * Errors are logged to the plugin log and turned into a null result, so callers get no
	 * exception.
	 */
	@Override
	public IEditableInterfaceDescriptor getInterfaceDefinition() {
		try {
			return getGeneratedInterface();
		} catch (ConnectorException e) {
			Activator.getDefault().logError(e);
			log("Error occurred getting interface definition: " + e.getMessage());
			return null;
		}
	}
	/**
	 * Edits to the interface are not applied.
	 */
	@Override
	public void updateInterfaceConfiguration(IEditableInterfaceDescriptor updatedInterface) {
	}

	@Override
	public boolean isCustomInterfaceUpdateComplete() throws ConnectorException {
		return true;
	}

	/**
	 * Registers a dependency from the service file on the database model file (dbm), then defers to the
	 * superclass.
	 */
	@Override
	public void populateBuilderInfo(ConnectorBuilderData data, Object parms) {
		// parms must be the Discovery object, because it is cast without a check.
		Discovery nasDiscoveryDom = (Discovery) parms;
		// get the file that the search is searching on in as this is need for
		// determining
		// the dependencies
		if (data != null && data.getServiceFile() != null && (nasDiscoveryDom.getDiscoveryConnection() != null)
				&& (nasDiscoveryDom.getDiscoveryConnection().getDbDiscoveryConnectionProperties() != null)) {
			IFile proxyFile = data.getServiceFile();
			// The dependency is recorded only when the service file, the database properties and a
			// non-empty DBM path all exist.
			String dbmPath = nasDiscoveryDom.getDiscoveryConnection().getDbDiscoveryConnectionProperties().getDbmFile();
			//
			// add/update database model location dependency
			//
			if (dbmPath != null && !"".equals(dbmPath)) {
				// Records that the service file refers to the DBM path, so the builder can order
				// and rebuild them together.
				DependencyGraphSchema.getInstance().getReferencedTable().addReference(proxyFile, dbmPath, "");
			}
		}
		//
		// defer to the super to update the build order
		//
		super.populateBuilderInfo(data, parms);
	}

	/**
	 * Tries to resolve the path as an EMF resource first and falls back to a workspace file at the
	 * same path; null is returned only for a null path.
	 */
	private IFile getIFileFromPath(String dbmPath) {
		IFile file = null;
		if (dbmPath != null) {
			URI emfURI = URI.createURI(dbmPath);

			ResourceSet set = new ResourceSetImpl();

			Resource resource = set.getResource(emfURI, true);

			if (resource instanceof IFile) {
				file = (IFile) resource;
			}
			//
			// not found so check the workspace
			//
			if (file == null) {
				IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
				Path p = new Path(dbmPath);
				// Eclipse returns a file handle here whether or not the file exists.
				file = wsRoot.getFile(p);
			}
		}
		return file;
	}

	/**
	 * Adds a reference from the service project to the DBM project only when both are known and
	 * the reference is not already there, so repeat calls add nothing.
	 */
	private void updateDBMProjectReference(IProject targetProject, IProject dbmProject) {
		if (targetProject == null || dbmProject == null) {
			return;
		}
		List referencedProjects = DataServiceUtil.getReferencedDBMProjects(targetProject);
		if (!referencedProjects.contains(dbmProject)) {
			DataServiceUtil.setProjectReference(targetProject, dbmProject);
		}
	}

	/**
	 * Looks for "<service name>.wsdl" directly under the project; true means a service was
	 * generated before.
	 */
	private boolean isWsdlFileExists(IProject serviceProject) {
		String wsdlFileName = getServiceName() + ".wsdl"; //$NON-NLS-1$
		return serviceProject.findMember(wsdlFileName) != null;
	}
}
