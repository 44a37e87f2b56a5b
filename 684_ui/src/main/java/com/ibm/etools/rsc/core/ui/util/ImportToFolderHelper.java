package com.ibm.etools.rsc.core.ui.util;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBDistinctType;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLFunction;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.connection.DB2Version;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLStatement;
import org.eclipse.wst.common.internal.emf.resource.ReferencedResource;
import org.eclipse.wst.common.internal.emf.utilities.CopyGroup;
import org.eclipse.wst.common.internal.emf.utilities.EtoolsCopyUtility;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class ImportToFolderHelper {

	EtoolsCopyUtility ecu;
	/**
	 * These flags start true and turn off for good once the user picks Yes To All, so one helper
	 * instance remembers that choice.
	 */
	boolean promptDBCreate = true;
	boolean promptSCHCreate = true;
	boolean promptOverwrite = true;
	/**
	 * Both messages are read once, when the class loads, and shared by every import.
	 */
	static final String copyMessage = RSCCoreUIPlugin.getString("CUI_COPYING_UI_");
	static final String saveMessage = RSCCoreUIPlugin.getString("CUI_SAVING_UI_");
	/**
	 * When false, no prompt of any kind is shown: duplicates are overwritten and missing folders
	 * are created without asking.
	 */
	boolean allPrompts = true;
	private Shell shell;
	/**
	 * Collects the targets and copies of every import run by this instance; it is never cleared
	 * here.
	 */
	Collection importedItems = new ArrayList();
	ArrayList removeRoutinesList = new ArrayList();
	
	/**
	 * Method to get list of elements added to a project during an import
	 * @return Collection of all imported elements.  Items of type EObject.
	 */
	public Collection getImportedItems() {
		return importedItems;
	}
	
	/**
	 * Method to turn on or off prompting.
	 * 
	 * @param prompt boolean to set on or off
	 */
	public void setPrompts(boolean prompt) {
		allPrompts = prompt;
	}
	
	/**
	 * Methdo to set the Shell which prompts will be parented to
	 * @param shell The Shell for prompts to be parented to.
	 */
	public void setShell(Shell shell) {
		this.shell = shell;
	}
	
	/**
	 * Method to get the Shell used for prompting purposes
	 * @return Shell the Shell that prompts are parented to 
	 */
	public Shell getShell() {
		// Falls back to the active shell of the current display.
		if (null == shell ) {
			// Display.getCurrent() is null outside the UI thread, so this fallback only works when
			// called on that thread.
			shell = Display.getCurrent().getActiveShell();
		}
		return shell;
	}

	/**
	 * Method to import a connection with it's databases, schemas, tables, and routines.
	 * 
	 * @param connection RDBConnection to be imported.
	 * @param folderPath path for the container in which the connection will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBConnection connection, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(connection, promptFolderCreate(folderPath), monitor);
	}

	/**
	 * Method to import a connection with it's databases, schemas, tables, and routines.
	 * 
	 * @param connection RDBConnection to be imported.
	 * @param container IContainer in which the connection will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBConnection connection, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportConnection(connection, container, monitor);
	}
	
	/**
	 * Method to import a list of RDBConnections with their databases, schemas, tables, and routines.
	 * 
	 * @param connections RDBConnection[] to be imported.
	 * @param folderPath path for the container in which the connections will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBConnection[] connections, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(connections, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import a list of RDBConnections with their databases, schemas, tables, and routines.
	 * 
	 * @param connections RDBConnection[] to be imported.
	 * @param container IContainer in which the connections will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBConnection[] connections, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportConnections(connections, container, monitor);
	}
	
	/**
	 * Method to import an RDBDatabase with its schemas, tables, and routines. 
	 * 
	 * @param database The RDBDatabase being imported.
	 * @param folderPath path for the container in which the database will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBDatabase database, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(database, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import an RDBDatabase with its schemas, tables, and routines. 
	 * 
	 * @param database The RDBDatabase being imported.
	 * @param container IContainer in which the database will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBDatabase database, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportDatabase(database, container, monitor);
	}
	
	/**
	 * Method to import RDBDatabase[] with schemas, tables, and routines. 
	 * 
	 * @param databases RDBDatabase[] being imported.
	 * @param folderPath path for the container in which the databases will be imported.
 	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBDatabase[] databases, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(databases, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import RDBDatabase[] with schemas, tables, and routines. 
	 * 
	 * @param databases RDBDatabase[] being imported.
	 * @param container IContainer in which the databases will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBDatabase[] databases, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportDatabases(databases, container, monitor);
	}
	
	/**
	 * Method to import an RDBSchema with its tables and routines. 
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * 
	 * @param schema RDBSchema to be imported
	 * @param folderPath path for the container in which the schemas database will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBSchema schema, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(schema, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import an RDBSchema with its tables and routines. 
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * 
	 * @param schema RDBSchema to be imported
	 * @param container IContainer in which the schemas database will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBSchema schema, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportSchema(schema, null, container, monitor);
	}
	
	/**
	 * Method to import an RDBSchema with its tables and routines. 
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * 
	 * @param schema RDBSchema to be imported
	 * @param database name of the RDBDatabase to which the schema will be imported.
	 * @param folderPath path for the container in which the schemas database will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBSchema schema, String database, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(schema, database, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import an RDBSchema with its tables and routines. 
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * 
	 * @param schema RDBSchema to be imported
	 * @param database name of the RDBDatabase to which the schema will be imported.
	 * @param container IContainer in which the schemas database will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBSchema schema, String database, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportSchema(schema, database, container, monitor);
	}
	
	/**
	 * Method to import an RDBSchema with its tables and routines. 
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * 
	 * @param schema RDBSchema for import.
	 * @param database RDBDatabase for schema import.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RDBSchema schema, RDBDatabase database, IProgressMonitor monitor) throws DataImportException {
		validateSchema(schema, database);
		doImportSchema(schema, database, monitor);
	}
	
	/**
	 * Method to import RDBSchema[] with their tables and routines. 
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * 
	 * @param schemas RDBSchema[] to be imported
	 * @param folderPath path for the container in which the schemas database will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBSchema[] schemas, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(schemas, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import RDBSchema[] with their tables and routines. 
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * 
	 * @param schemas RDBSchema[] to be imported
	 * @param container IContainer in which the schemas database will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBSchema[] schemas, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImport(schemas, null, container, monitor);
	}
	
	/**
	 * Method to import RDBSchema[] with their tables and routines. 
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * 
	 * @param schemas RDBSchema[] to be imported
	 * @param database name of the RDBDatabase to which the schema will be imported. 
	 * @param folderPath path for the container in which the schemas' database will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBSchema[] schemas, String database, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(schemas, database, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import RDBSchema[] with their tables and routines. 
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * 
	 * @param schemas RDBSchema[] to be imported
	 * @param database name of the RDBDatabase to which the schema will be imported. 
	 * @param container IContainer in which the schemas' database will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBSchema[] schemas, String database, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportSchemas(schemas, database, container, monitor);
	}
	
	/**
	 * Method to import RDBSchema[] with their tables and routines. 
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * 
	 * @param schemas RDBSchema[] to be imported
	 * @param database RDBDatabase to which the schema will be imported. 
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RDBSchema[] schemas, RDBDatabase database, IProgressMonitor monitor) throws DataImportException {
		validateSchemas(schemas, database);
		doImportSchemas(schemas, database, monitor);
	}
	
	private void validateVendor(RDBSchema schema, RDBDatabase database) throws IllegalArgumentException {
		// Schema and database must have the same domain type; a mismatch is rejected before any
		// import work starts.
		if (schema.getDatabase().getDomain().getDomainType().getValue() != database.getDomain().getDomainType().getValue()) {
			String message = RSCCoreUIPlugin.getString("CUI_SCHDB_DOMAINCONFLICT_UI_");
			message = TString.change(message, "%1", schema.getName()); //$NON-NLS-1$
			message = TString.change(message, "%2", RSCCoreUIUtil.getRenderedDomainType(schema.getDatabase())); //$NON-NLS-1$
			message = TString.change(message, "%3", database.getName()); //$NON-NLS-1$
			message = TString.change(message, "%4", RSCCoreUIUtil.getRenderedDomainType(database)); //$NON-NLS-1$
			throw new IllegalArgumentException(message);
		}
	}
	
	private void validateSchema(RDBSchema schema, RDBDatabase database) throws IllegalArgumentException {
		validateVendor(schema, database);
	}
	
	private void validateSchemas(RDBSchema[] schemas, RDBDatabase database) throws IllegalArgumentException {
		for (int i = 0; i < schemas.length; i++) {
			validateVendor(schemas[i], database);
		}
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * 
	 * @param table RDBAbstractTable to be imported.
	 * @param folderPath path for the container in which the table will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBAbstractTable table, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(table, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>
	 * @param table RDBAbstractTable to be imported.
	 * @param container IContainer in which the table will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBAbstractTable table, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportTable(table, container, monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * 
	 * @param table RDBAbstractTable to be imported.
	 * @param database RDBDatabase to which the table will be imported. 
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RDBAbstractTable table, RDBDatabase database, IProgressMonitor monitor) throws DataImportException {
		validateTable(table, database);
		doImportTable(table, database, monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>
	 * @param table RDBAbstractTable to be imported.
	 * @param database RDBDatabase to which the table will be imported. 
	 * @param schema name of the RDBSchema to which the table will be imported. 
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RDBAbstractTable table, RDBDatabase database, String schema, IProgressMonitor monitor) throws DataImportException {
		validateTable(table, database, schema);
		doImportTable(table, database, schema, monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * 
	 * @param table RDBAbstractTable to be imported.
	 * @param schema RDBSchema to which the table will be imported. 
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RDBAbstractTable table, RDBSchema schema, IProgressMonitor monitor) throws DataImportException {
		validateTable(table, schema);
		doImportTable(table, schema, monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>
	 * @param table RDBAbstractTable to be imported.
	 * @param database name of the RDBDatabase to which the table will be imported. 
	 * @param schema name of the RDBSchema to which the table will be imported. 
	 * @param folderPath path for the container in which the table will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBAbstractTable table, String database, String schema, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(table, database, schema, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>
	 * @param table RDBAbstractTable to be imported.
	 * @param database name of the RDBDatabase to which the table will be imported. 
	 * @param schema name of the RDBSchema to which the table will be imported. 
	 * @param container IContainer in which the table will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBAbstractTable table, String database, String schema, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportTable(table, database, schema, container, monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * 
	 * @param tables RDBAbstractTable[] to be imported.
	 * @param folderPath path for the container in which the table will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBAbstractTable[] tables, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(tables, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * 
	 * @param tables RDBAbstractTable[] to be imported.
	 * @param container IContainer in which the table will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RDBAbstractTable[] tables, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportTables(tables, container, monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * 
	 * @param tables RDBAbstractTable[] to be imported.
	 * @param database RDBDatabase to which the table will be imported. 
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RDBAbstractTable[] tables, RDBDatabase database, IProgressMonitor monitor) throws DataImportException, IllegalArgumentException {
		validateTables(tables, database);
		doImportTables(tables, database, monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>
	 * @param tables RDBAbstractTable[] to be imported.
	 * @param database RDBDatabase to which the table will be imported. 
	 * @param schema name of the RDBSchema to which the table will be imported. 
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RDBAbstractTable[] tables, RDBDatabase database, String schema, IProgressMonitor monitor) throws DataImportException, IllegalArgumentException {
		validateTables(tables, database, schema);
		doImportTables(tables, database, schema, monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param tables RDBAbstractTable[] to be imported.
	 * @param schema RDBSchema to which the table will be imported. 
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RDBAbstractTable[] tables, RDBSchema schema, IProgressMonitor monitor) throws DataImportException, IllegalArgumentException {
		validateTables(tables, schema);
		doImportTables(tables, schema, monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param tables RDBAbstractTable[] to be imported.
	 * @param database name of the RDBDatabase to which the table will be imported. 
	 * @param schema name of the RDBSchema to which the table will be imported. 
	 * @param folderName path for the container in which the table will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RDBAbstractTable[] tables, String database, String schema, String folderName, IProgressMonitor monitor) throws DataImportException, IllegalArgumentException {
		doImport(tables, database, schema, promptFolderCreate(folderName), monitor);
	}
	
	/**
	 * Method to import an RDBTable or RDBView along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param tables RDBAbstractTable[] to be imported.
	 * @param database name of the RDBDatabase to which the table will be imported. 
	 * @param schema name of the RDBSchema to which the table will be imported. 
	 * @param container IContainer in which the table will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RDBAbstractTable[] tables, String database, String schema, IContainer container, IProgressMonitor monitor) throws DataImportException, IllegalArgumentException {
		// The duplicate check uses the plain text "database.schema" as the target name in its
		// message.
		checkForTableDups(tables, database + "." + schema); //$NON-NLS-1$
		doImportTables(tables, database, schema, container, monitor);
	}
	
	/**
	 * Optimized method to import an RDBTable or RDBView without associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>
	 * @param tables RDBAbstractTable[] to be imported.
	 * @param container IContainer in which the table will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImportWithoutRelated(RDBAbstractTable[] tables, IContainer container, IProgressMonitor monitor) throws DataImportException {		
		// Adds the base tables of every view to the import set, cuts key links to tables outside
		// that set, then imports the set.
		Vector vtables = new Vector();
		
		for (int i = 0; i < tables.length; i++) {
			// The requested tables come first, so they keep their order in the final array.
			vtables.add(tables[i]);
		}
		
		for (int i = 0; i < tables.length; i++) {
			RDBAbstractTable table = tables[i];
			if (table.isAView()) {
				RDBView view = (RDBView)table;
				for (Iterator iterator = view.getReferencedTables().iterator(); iterator.hasNext();) {
					SQLCorrelation correlation = (SQLCorrelation) iterator.next();
					RDBAbstractTable referencedTable = correlation.getReferencedTable();
					// Each referenced table is added once, even when several views share it.
					if (!vtables.contains(referencedTable)) {
						vtables.add(referencedTable);
					}
				} 
			}
		}
		
		RDBAbstractTable[] ntables = new RDBAbstractTable[vtables.size()]; 
		int next = 0;
		for (Iterator iterator = vtables.iterator(); iterator.hasNext();) {
			RDBAbstractTable table = (RDBAbstractTable) iterator.next();
			ntables[next++] = table;
			// Key links are cut only from tables, because views carry no keys.
			if (table.isATable()) {
				severeRelatedArtifacts(vtables, table);
			}
		} 
		
		doImportTables(ntables, container, monitor);
	}
	
	/**
	 * Removes foreign keys that link this table to tables outside the import set, in both
	 * directions, so the import does not pull them in.
	 */
	private void severeRelatedArtifacts(List tables, RDBAbstractTable table) {
		RDBTable rtable = (RDBTable)table;
		Collection dependents = rtable.getDependentTables();
		for (Iterator iterator = dependents.iterator(); iterator.hasNext();) {
			RDBTable toCut = (RDBTable)iterator.next();
			// Only dependents outside the set are cut; links between tables being imported are
			// kept.
			if (toCut != null && !tables.contains(toCut)) {
				EList fks = toCut.getForeignKeys();
				for (Iterator iterator2 = fks.iterator(); iterator2.hasNext();) {
					RDBReferenceByKey reference = (RDBReferenceByKey) iterator2.next();
					SQLReference pk = rtable.getPrimaryKey();
					// Only the dependent's foreign keys that point at this table's primary key are
					// cut.
					if (pk != null && pk.getReferenceByKey().contains(reference)) {
						SQLConstraint constraint = reference.getConstraint();
						if (pk != null) {
							pk.getReferenceByKey().remove(reference); // break relations with parent(s)
						}
						if (constraint != null) {
							// Removing the constraint, the key group entry and its members
							// detaches the foreign key from the dependent completely.
							toCut.getConstraints().remove(constraint); // break relations with parent(s)
							toCut.getNamedGroup().remove(reference);
							reference.getMembers().clear();
						}
					}
				}					
			}
		}	
		
		Collection related = rtable.getRelatedTables();
		for (Iterator iterator = related.iterator(); iterator.hasNext();) {
			RDBTable toCut = (RDBTable)iterator.next();
			// Only this table's own foreign keys toward tables outside the set are cut.
			if (!tables.contains(toCut)) {
				EList fks = rtable.getForeignKeys();
				for (Iterator iterator2 = fks.iterator(); iterator2.hasNext();) {
					RDBReferenceByKey fk = (RDBReferenceByKey) iterator2.next();
					SQLReference pk = fk.getTarget();
					if (pk != null && pk.getReferenceByKey().contains(fk)) {
						SQLConstraint constraint = fk.getConstraint();
						if (pk != null) {
							// The foreign key is removed from the parent's primary key, and below
							// from this table's own constraints.
							pk.getReferenceByKey().remove(fk); // break relations with parent(s)
						}
						if (constraint != null) {
							rtable.getConstraints().remove(constraint); // break relations with parent(s)
							rtable.getNamedGroup().remove(fk);
							fk.getMembers().clear();
						}
					}
				}					
			}
		}	
	}	

	private void validateTable(RDBAbstractTable table, RDBDatabase database) throws IllegalArgumentException {
		validateVendor(table, database);
	}
	
	private void validateTables(RDBAbstractTable[] tables, RDBDatabase database) throws IllegalArgumentException {
		// Duplicate names are checked only when the database has no schemas, since tables with
		// schemas can share a name across schemas.
		if (!RSCCoreUIUtil.dbAllowsSchemas(database)) {
			checkForTableDups(tables, database.getName());
		}
		for (int i = 0; i < tables.length; i++) {
			validateTable(tables[i], database);
		}
	}
	
	private void validateTable(RDBAbstractTable table, RDBSchema schema) throws IllegalArgumentException {
		validateVendor(table, schema);
	}
	
	private void validateTables(RDBAbstractTable[] tables, RDBSchema schema) throws IllegalArgumentException {
		checkForTableDups(tables, schema.getName());
		for (int i = 0; i < tables.length; i++) {
			validateTable(tables[i], schema);
		}
	}
	
	private void validateTable(RDBAbstractTable table, RDBDatabase database, String schema) throws IllegalArgumentException {
		validateVendor(table, database);
		// Placing a table under a named schema is rejected outright when the database does not
		// allow schemas.
		if (!RSCCoreUIUtil.dbAllowsSchemas(database)) {
			String message = RSCCoreUIPlugin.getString("CUI_NOSCHEMADOMAIN_UI_");
			message = TString.change(message, "%1", database.getName());
			message = TString.change(message, "%2", RSCCoreUIUtil.getRenderedDomainType(database));
			message = TString.change(message, "%3", schema);
			throw new IllegalArgumentException(message);
		}

	}
	
	private void validateTables(RDBAbstractTable[] tables, RDBDatabase database, String schema)  throws IllegalArgumentException {
		checkForTableDups(tables, database.getName() + "." + schema); //$NON-NLS-1$
		for (int i = 0; i < tables.length; i++) {
			validateTable(tables[i], database, schema);
		}
	}
	
	
	private void validateVendor(RDBAbstractTable table, RDBSchema schema) throws IllegalArgumentException {
		// A table may only go into a schema whose database has the same domain type.
		if (table.getDatabase().getDomain().getDomainType().getValue() != schema.getDatabase().getDomain().getDomainType().getValue()) {
			String message = RSCCoreUIPlugin.getString("CUI_TABLESCH_DOMAINCONFLICT_UI_");
			message = TString.change(message, "%1", table.getQualifiedName()); //$NON-NLS-1$
			message = TString.change(message, "%2", RSCCoreUIUtil.getRenderedDomainType(table.getDatabase())); //$NON-NLS-1$
			message = TString.change(message, "%3", schema.getName()); //$NON-NLS-1$
			message = TString.change(message, "%4", RSCCoreUIUtil.getRenderedDomainType(schema.getDatabase())); //$NON-NLS-1$
			throw new IllegalArgumentException(message);
		}
	}
	
	private void validateVendor(RDBAbstractTable table, RDBDatabase database) throws IllegalArgumentException {
		if (table.getDatabase().getDomain().getDomainType().getValue() != database.getDomain().getDomainType().getValue()) {
			String message = RSCCoreUIPlugin.getString("CUI_TABLEDB_DOMAINCONFLICT_UI_");
			message = TString.change(message, "%1", table.getQualifiedName()); //$NON-NLS-1$
			message = TString.change(message, "%2", RSCCoreUIUtil.getRenderedDomainType(table.getDatabase())); //$NON-NLS-1$
			message = TString.change(message, "%3", database.getName()); //$NON-NLS-1$
			message = TString.change(message, "%4", RSCCoreUIUtil.getRenderedDomainType(database)); //$NON-NLS-1$
			throw new IllegalArgumentException(message);
		}
	}
	
	/**
	 * Reports every table name that appears more than once in the array, so one import never
	 * brings two tables with the same name into the same target.
	 */
	private void checkForTableDups(RDBAbstractTable[] tables, String schema) throws IllegalArgumentException {
		String dupsList = null;
		for (int i = 0; i < tables.length; i++) {
			// Compares each pair once; a name seen three times is listed twice, e.g. A, A, A gives
			// [A,A].
			for (int j = i+1; j < tables.length; j++) {
				if (tables[j].getName().equals(tables[i].getName())) {
					if (dupsList == null) {
						dupsList = "[";
					} else {
						dupsList = dupsList + ",";
					}
					dupsList = dupsList + tables[i].getName();
				}
			}
		}
		// A non-null list means at least one duplicate; the message names them along with the
		// target, e.g. "[T1]" in "DB.SCH".
		if (dupsList != null) {
			dupsList = dupsList + "]";
			String message = RSCCoreUIPlugin.getString("CUI_DUPTABARG_UI_");
			message = TString.change(message, "%1", dupsList); //$NON-NLS-1$
			message = TString.change(message, "%2", schema); //$NON-NLS-1$
			throw new IllegalArgumentException(message);
		}
	}
	
	/**
	 * Method to import an RLRoutine along with associated dependencies.
	 * 
	 * @param routine RLRoutine to be imported.
	 * @param folderPath path for the container in which the routine will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RLRoutine routine, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(routine, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import an RLRoutine along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param routine RLRoutine to be imported.
	 * @param container IContainer in which the routine will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RLRoutine routine, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportRoutine(routine, container, monitor);
	}
	
	/**
	 * Method to import an RLRoutine along with associated dependencies.
	 * 
	 * @param routine RLRoutine to be imported.
	 * @param database RDBDatabase to which the routine will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RLRoutine routine, RDBDatabase database, IProgressMonitor monitor) throws DataImportException {
		validateRoutine(routine, database);
		doImportRoutine(routine, database, monitor);
	}
	
	/**
	 * Method to import an RLRoutine along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param routine RLRoutine to be imported.
	 * @param database RDBDatabase to which the routine will be imported.
	 * @param schema name of the RDBSchema to which the routine will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RLRoutine routine, RDBDatabase database, String schema, IProgressMonitor monitor) throws DataImportException {
		validateRoutine(routine, database, schema);
		doImportRoutine(routine, database, schema, monitor);
	}
	
	/**
	 * Method to import an RLRoutine along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param routine RLRoutine to be imported.
	 * @param schema RDBSchema to which the routine will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RLRoutine routine, RDBSchema schema, IProgressMonitor monitor) throws DataImportException {
		validateRoutine(routine, schema);
		doImportRoutine(routine, schema, monitor);
	}
	
	/**
	 * Method to import an RLRoutine along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param routine RLRoutine to be imported.
	 * @param database name of RDBDatabase to which the routine will be imported.
	 * @param schema name of RDBSchema to which the routine will be imported.
	 * @param folderPath path for the container in which the routine will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RLRoutine routine, String database, String schema, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(routine, database, schema, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import an RLRoutine along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param routine RLRoutine to be imported.
	 * @param database name of RDBDatabase to which the routine will be imported.
	 * @param schema name of RDBSchema to which the routine will be imported.
	 * @param container IContainer in which the routine will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RLRoutine routine, String database, String schema, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportRoutine(routine, database, schema, container, monitor);
	}
		
	/**
	 * Method to import an RLRoutine[] along with associated dependencies.
	 * 
	 * @param routines RLRoutine[] to be imported.
	 * @param folderPath path for the container in which the routine will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RLRoutine[] routines, String folderPath, IProgressMonitor monitor) throws DataImportException {
		doImport(routines, promptFolderCreate(folderPath), monitor);
	}
	
	/**
	 * Method to import an RLRoutine[] along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param routines RLRoutine[] to be imported.
	 * @param container IContainer in which the routine will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 */
	public void doImport(RLRoutine[] routines, IContainer container, IProgressMonitor monitor) throws DataImportException {
		doImportRoutines(routines, container, monitor);
	}
	
	/**
	 * Method to import an RLRoutine[] along with associated dependencies.
	 * 
	 * @param routines RLRoutine[] to be imported.
	 * @param database RDBDatabase to which the routines will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RLRoutine[] routines, RDBDatabase database, IProgressMonitor monitor) throws DataImportException, IllegalArgumentException {
		validateRoutines(routines, database);
		doImportRoutines(routines, database, monitor);
	}
	
	/**
	 * Method to import an RLRoutine[] along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param routines RLRoutine[] to be imported.
	 * @param database RDBDatabase to which the routines will be imported.
	 * @param schema name of the RDBSchema to which the routines will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RLRoutine[] routines, RDBDatabase database, String schema, IProgressMonitor monitor) throws DataImportException, IllegalArgumentException {
		validateRoutines(routines, database, schema);
		doImportRoutines(routines, database, schema, monitor);
	}
	
	/**
	 * Method to import an RLRoutine[] along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param routines RLRoutine[] to be imported.
	 * @param schema RDBSchema to which the routines will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RLRoutine[] routines, RDBSchema schema, IProgressMonitor monitor) throws DataImportException, IllegalArgumentException {
		validateRoutines(routines, schema);
		doImportRoutines(routines, schema, monitor);
	}
	
	/**
	 * Method to import an RLRoutine[] along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param routines RLRoutine[] to be imported.
	 * @param database name of RDBDatabase to which the routines will be imported.
	 * @param schema name of RDBSchema to which the routines will be imported.
	 * @param folderName path for the container in which the routines will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RLRoutine[] routines, String database, String schema, String folderName, IProgressMonitor monitor) throws DataImportException, IllegalArgumentException {
		doImport(routines, database, schema, promptFolderCreate(folderName), monitor);
	}
	
	/**
	 * Method to import an RLRoutine[] along with associated dependencies.
	 * <br><br>
	 * <b>Note this is only to be used if the domain supports schemas - like DB2 UDB and DB2 for AS/400
	 * </b>.
	 * @param routines RLRoutine[] to be imported.
	 * @param database name of RDBDatabase to which the routines will be imported.
	 * @param schema name of RDBSchema to which the routines will be imported.
	 * @param container IContainer in which the routines will be imported.
	 * @param monitor IProgressMonitor to monitor the import.
	 * @throws DataImportException
	 * @throws IllegalArgumentException
	 */
	public void doImport(RLRoutine[] routines, String database, String schema, IContainer container, IProgressMonitor monitor) throws DataImportException, IllegalArgumentException {
		checkForRoutineDups(routines, database + "." + schema); //$NON-NLS-1$
		doImportRoutines(routines, database, schema, container, monitor);
	}
	
	private void validateRoutine(RLRoutine routine, RDBDatabase database) throws IllegalArgumentException {
		validateVendor(routine, database);
	}

	private void validateRoutines(RLRoutine[] routines, RDBDatabase database) throws IllegalArgumentException {
		for (int i = 0; i < routines.length; i++) {
			validateRoutine(routines[i], database);
		}
	}

	private void validateRoutine(RLRoutine routine, RDBSchema schema) throws IllegalArgumentException {
		validateVendor(routine, schema);
	}

	private void validateRoutines(RLRoutine[] routines, RDBSchema schema) throws IllegalArgumentException {
		checkForRoutineDups(routines, schema.getName());
		for (int i = 0; i < routines.length; i++) {
			validateRoutine(routines[i], schema);
		}
	}

	private void validateRoutine(RLRoutine routine, RDBDatabase database, String schema) throws IllegalArgumentException {
		validateVendor(routine, database);
	}

	private void validateRoutines(RLRoutine[] routines, RDBDatabase database, String schema) throws IllegalArgumentException {
		checkForRoutineDups(routines, database.getName() + "." + schema); //$NON-NLS-1$
		for (int i = 0; i < routines.length; i++) {
			validateRoutine(routines[i], database, schema);
		}
	}
	
	private void validateVendor(RLRoutine routine, RDBSchema schema) throws IllegalArgumentException {
		// The routine's domain is read through its schema, so a routine must have a schema for
		// this check.
		if (routine.getSchema().getDatabase().getDomain().getDomainType().getValue() != schema.getDatabase().getDomain().getDomainType().getValue()) {
			String message = ""; //$NON-NLS-1$
			// Stored procedures and functions use different message texts; all non-procedures use
			// the function text.
			if (routine instanceof RLStoredProcedure) {
				message = RSCCoreUIPlugin.getString("CUI_SPSCH_DOMAINCONFLICT_UI_");
			} else {
				message = RSCCoreUIPlugin.getString("CUI_UDFSCH_DOMAINCONFLICT_UI_");
			}
			message = TString.change(message, "%1", routine.getName()); //$NON-NLS-1$
			message = TString.change(message, "%2", RSCCoreUIUtil.getRenderedDomainType(routine.getSchema().getDatabase())); //$NON-NLS-1$
			message = TString.change(message, "%3", schema.getName()); //$NON-NLS-1$
			message = TString.change(message, "%4", RSCCoreUIUtil.getRenderedDomainType(schema.getDatabase())); //$NON-NLS-1$
			throw new IllegalArgumentException(message);
		}
	}
	
	private void validateVendor(RLRoutine routine, RDBDatabase database) throws IllegalArgumentException {
		if (routine.getSchema().getDatabase().getDomain().getDomainType().getValue() != database.getDomain().getDomainType().getValue()) {
			String message = ""; //$NON-NLS-1$
			if (routine instanceof RLStoredProcedure) {
				message = RSCCoreUIPlugin.getString("CUI_SPDB_DOMAINCONFLICT_UI_");
			} else {
				message = RSCCoreUIPlugin.getString("CUI_UDFDB_DOMAINCONFLICT_UI_");
			}
			message = TString.change(message, "%1", routine.getName()); //$NON-NLS-1$
			message = TString.change(message, "%2", RSCCoreUIUtil.getRenderedDomainType(routine.getSchema().getDatabase())); //$NON-NLS-1$
			message = TString.change(message, "%3", database.getName()); //$NON-NLS-1$
			message = TString.change(message, "%4", RSCCoreUIUtil.getRenderedDomainType(database)); //$NON-NLS-1$
			throw new IllegalArgumentException(message);
		}
	}
	
	private void checkForRoutineDups(RLRoutine[] routines, String schema) throws IllegalArgumentException {
		// No duplicate check is made for routines.
	}

	
	/**
	 * Wraps one connection in an array so single and multiple imports share one path.
	 */
	private void doImportConnection(final RDBConnection connection, final IContainer container, final IProgressMonitor monitor) throws DataImportException {
		final RDBConnection[] cons = new RDBConnection[1];
		cons[0] = connection;
		doImportConnections(cons, container, monitor);
	}
	
	private void doImportConnections(final RDBConnection[] connections, final IContainer container, final IProgressMonitor monitor) throws DataImportException {
		for (int i = 0; i < connections.length; i++) {
			// Only the first database of each connection is imported; a connection with no
			// database fails at this get.
			RDBDatabase database = (RDBDatabase) connections[i].getDatabase().get(0);
			doImportDatabase(database, container, monitor);
		}
	}
	
	private void doImportDatabase(final RDBDatabase database, final IContainer container, final IProgressMonitor monitor) throws DataImportException {
		final RDBDatabase[] dbs = new RDBDatabase[1];
		dbs[0] = database;
		doImportDatabases(dbs, container, monitor);
	}
	
	/**
	 * Imports whole databases: the confirmation step comes first, then for each database it
	 * resolves the target, clears the target's tables and copies the source tables in.
	 */
	private void doImportDatabases(final RDBDatabase[] databases, final IContainer container, final IProgressMonitor monitor) throws DataImportException {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
		    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		    	try {
		    		monitor.beginTask(copyMessage, databases.length + 1);
		    		monitor.setTaskName(copyMessage);
		    		// The confirmation can throw when the user cancels, which aborts before any
		    		// database is touched.
		    		Object[] lists = getConfirmedDatabaseImportList(databases, container);
		    		monitor.worked(1);
		    		EList usedDatabases = (EList) lists[0];
		    		Hashtable neededURIsTable = new Hashtable();
		    		for (int i = 0; i < usedDatabases.size(); i++) {
		    			RDBDatabase database = (RDBDatabase) usedDatabases.get(i);
		    			RDBDatabase targetDatabase = RSCCoreUIUtil.findDBinFolder(database, container);
		    			// A database not yet present in the container is created from the source
		    			// database's name and domain.
		    			if (targetDatabase == null) {
		    				targetDatabase = createDatabase(database.getName(), database, container);
		    			}
		    			// Creation returns null when the user declines it; that database is
		    			// skipped and the rest continue.
		    			if (targetDatabase == null) {
		    				continue;
		    			}
		    			getExistingURIs(database, targetDatabase, neededURIsTable);
		    			// The target's tables are copied into a separate list first, because
		    			// deleteTables removes them from the very table group being read.
		    			deleteTables(new BasicEList(targetDatabase.getTableGroup()));
		    			EList tableGroup = database.getTableGroup();
		    			RDBAbstractTable[] tables = new RDBAbstractTable[tableGroup.size()];
		    			for (int j = 0; j < tableGroup.size(); j++) {
		    				tables[j] = (RDBAbstractTable) tableGroup.get(j);
		    			}
		    			// Tables go through the database-level import, so each table still gets
		    			// its own overwrite check and the database resource is saved.
		    			doImportTables(tables, targetDatabase, monitor);
		    			importedItems.add(targetDatabase);
		    			monitor.worked(1);
		    		}
		    		monitor.done();
		    	} catch (Exception e) {
		    		monitor.done();
		    		throw new InvocationTargetException(e, e.getMessage());
		    	}
		    }
		};
	    		
	    try {
	    	op.run(monitor);
	    } catch (Exception e) {
	    	throw new DataImportException(e.getMessage());
	    }
	}

	private void doImportSchema(final RDBSchema schema, final RDBDatabase database, final IProgressMonitor monitor) throws DataImportException {
		RDBSchema[] schemas = new RDBSchema[1];
		schemas[0] = schema;
		doImportSchemas(schemas, database, monitor);
	}
	
	private void doImportSchema(final RDBSchema schema, final String database, final IContainer container, final IProgressMonitor monitor) throws DataImportException {
		RDBSchema[] schemas = new RDBSchema[1];
		schemas[0] = schema;
		doImportSchemas(schemas, database, container, monitor);
	}

	private void doImportSchemas(final RDBSchema[] schemas, final String database, final IContainer container, final IProgressMonitor monitor) throws DataImportException {
		// Requires a non-empty array: the first schema's database supplies the domain for a new
		// database.
		RDBDatabase db = createDatabase(database, schemas[0].getDatabase(), container);
		if (db != null) {
			doImportSchemas (schemas, db, monitor);
		} 
	}

	/**
	 * Imports whole schemas into one database: each target schema is found or created, emptied,
	 * then refilled with the source's tables and routines.
	 */
	private void doImportSchemas(final RDBSchema[] schemas, final RDBDatabase database, final IProgressMonitor monitor) throws DataImportException {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
		    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		    	try {
		    		monitor.beginTask(copyMessage, schemas.length + 1);
		    		monitor.setTaskName(copyMessage);
		    		Hashtable neededURIsTable = new Hashtable();
		    		for (int i = 0; i < schemas.length; i++) {
		    			RDBSchema schema = schemas[i];
		    			RDBSchema targetSchema = database.findSchema(schema.getName());
		    			if (targetSchema == null) {
		    				// Creation may return null when the user declines; that schema is then
		    				// skipped.
		    				targetSchema = createSchema(schema.getName(), database);
		    			}
		    			if (targetSchema == null) {
		    				continue;
		    			}
		    			getExistingURIs(schema, targetSchema, neededURIsTable);
		    			// Same defensive copy as for databases: deleteTables removes from the list
		    			// it would otherwise iterate.
		    			deleteTables(new BasicEList(targetSchema.getTables()));
		    			EList schemaTables = schema.getTables();
		    			RDBAbstractTable[] tables = new RDBAbstractTable[schemaTables.size()];
		    			for (int j = 0; j < schemaTables.size(); j++) {
		    				tables[j] = (RDBAbstractTable) schemaTables.get(j);
		    			}
		    			doImportTables(tables, targetSchema, monitor);
		    			EList schemaRoutines = schema.getRoutines();
		    			// Routines are imported only when the source schema has some, so an empty
		    			// schema never triggers the routine confirmation.
		    			if (schemaRoutines != null && !schemaRoutines.isEmpty()) {
		    				RLRoutine[] routines = new RLRoutine[schemaRoutines.size()];
		    				for (int j = 0; j < schemaRoutines.size(); j++) {
		    					routines[j] = (RLRoutine) schemaRoutines.get(j);
		    				}
		    				doImportRoutines(routines, targetSchema, monitor);
		    			}
		    			importedItems.add(targetSchema);
		    			monitor.worked(1);
		    		}
		    		monitor.done();
		    	} catch (Exception e) {
		    		monitor.done();
		    		throw new InvocationTargetException(e, e.getMessage());
		    	}
		    }
		};
	    
	    try {
	    	op.run(monitor);
	    } catch (Exception e) {
	    	throw new DataImportException(e.getMessage());
	    }
	}

	private void doImportTable(RDBAbstractTable table, IContainer container, IProgressMonitor monitor) throws DataImportException {
		RDBAbstractTable[] tables = new RDBAbstractTable[1];
		tables[0] = table;
		doImportTables(tables, container, monitor);
	}
	
	private void doImportTable(RDBAbstractTable table, String database, String schema, IContainer container, IProgressMonitor monitor) throws DataImportException {
		RDBAbstractTable[] tables = new RDBAbstractTable[1];
		tables[0] = table;
		doImportTables(tables, database, schema, container, monitor);
	}
	
	private void doImportTable(RDBAbstractTable table, RDBDatabase database, IProgressMonitor monitor) throws DataImportException {
		RDBAbstractTable[] tables = new RDBAbstractTable[1];
		tables[0] = table;
		doImportTables(tables, database, monitor);
	}
	
	private void doImportTable(RDBAbstractTable table, RDBDatabase database, String schema, IProgressMonitor monitor) throws DataImportException {
		RDBAbstractTable[] tables = new RDBAbstractTable[1];
		tables[0] = table;
		doImportTables(tables, database, schema, monitor);
	}
	
	private void doImportTable(RDBAbstractTable table, RDBSchema schema, IProgressMonitor monitor) throws DataImportException {
		RDBAbstractTable[] tables = new RDBAbstractTable[1];
		tables[0] = table;
		doImportTables(tables, schema, monitor);
	}
	
	/**
	 * Groups the tables by their source database, resolves or creates a matching database in the
	 * container, and imports each group separately.
	 */
	private void doImportTables(final RDBAbstractTable[] tables, final IContainer container, final IProgressMonitor monitor) throws DataImportException {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
		    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		    	try {
		    		// Group the tables by the database they come from
		    		EList databaseList = new BasicEList();
		    		// Each source database is listed once, even when several tables share it.
		    		for (int i = 0; i < tables.length; i++) {
		    			if (!databaseList.contains(tables[i].getDatabase())) {
		    				databaseList.add(tables[i].getDatabase());
		    			}
		    		}
		    		for (Iterator iterator = databaseList.iterator(); iterator.hasNext();) {
		    			RDBDatabase recordedDB = (RDBDatabase) iterator.next();
		    			RDBDatabase targetDB = RSCCoreUIUtil.findDBinFolder(recordedDB, container);
		    			if (targetDB == null) {
		    				targetDB = createDatabase(recordedDB.getName(), recordedDB, container);
		    			}
		    			// A null result means no database was found or created, which happens when
		    			// the user declines creation; the whole import then stops.
		    			if (targetDB == null) {
		    				throw new DataImportException();
		    			}
		    			EList tableVector = new BasicEList();
		    			for (int i = 0; i < tables.length; i++) {
		    				// Tables are matched to their group by identity of the database
		    				// object, not by name.
		    				if (tables[i].getDatabase() == recordedDB) {
		    					tableVector.add(tables[i]);
		    				}
		    			}
		    			RDBAbstractTable[] tableShortVector = new RDBAbstractTable[tableVector.size()];
		    			for (int i = 0; i < tableVector.size(); i++) {
		    				tableShortVector[i] = (RDBAbstractTable) tableVector.get(i);
		    			}
		    			// This nested call starts its own WorkspaceModifyOperation inside the
		    			// running one.
		    			doImportTables(tableShortVector, targetDB, monitor);
		    		}
		    	} catch (Exception e) {
		    		throw new InvocationTargetException(e, e.getMessage());
		    	}
		    }
		};
	    try {
	    	op.run(monitor);
	    } catch (Exception e) {
	    	throw new DataImportException(e.getMessage());
	    }
	}
	
	/**
	 * Requires at least one table: the first table's database supplies the domain for a newly
	 * created database.
	 */
	private void doImportTables(final RDBAbstractTable[] tables, final String database, final String schema, final IContainer container, final IProgressMonitor monitor) throws DataImportException {
		RDBDatabase db = createDatabase(database, tables[0].getDatabase(), container);
		if (db != null) {
			RDBSchema dbSchema = createSchema (schema, db);
			if (dbSchema != null) {
				doImportTables(tables, dbSchema, monitor);
				return;
			}
		} 
		// Reached when the database or schema could not be created, which happens when the user
		// declines to create it.
		throw new DataImportException();
	
	}
	
	/**
	 * Imports tables into a database that already exists as a model object, copying each one and
	 * saving the database resource once at the end.
	 */
	void doImportTables(final RDBAbstractTable[] tables, final RDBDatabase database, final IProgressMonitor monitor) throws DataImportException {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
		    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		    	try {
		    		// The extra unit of work covers the confirmation step; each copied table then
		    		// adds one unit.
		    		monitor.beginTask(copyMessage, tables.length + 1);
		    		monitor.setTaskName(copyMessage);
		    		// Passing a null schema makes the confirmation match each table by its own
		    		// schema name inside the target database.
		    		EList[] lists = getConfirmedTableImportList(tables, database, null);
		    		monitor.worked(1);
		    		EList usedTables = lists[0];
		    		EList overwriteTables = lists[1];
		    		// Existing tables the user agreed to overwrite are removed before the copies
		    		// are added, so the target never holds two tables with the same name.
		    		deleteTables(overwriteTables);
		    		// The copy utility is created lazily and then shared by every later import run
		    		// by this helper.
		    		if (ecu == null) {
		    			ecu = new EtoolsCopyUtility();
		    		}
		    		for (int i = 0; i < usedTables.size(); i++) {
		    			RDBAbstractTable table = (RDBAbstractTable) usedTables.get(i);
		    			// The source table is copied, never moved, so the source model stays
		    			// unchanged.
		    			RDBAbstractTable copy = (RDBAbstractTable) ecu.copyObject(table, null);
		    			RDBSchema targetSchema = null;
		    			// A copied table is placed under a schema of the same name, which is
		    			// created on demand, only when the target database allows schemas.
		    			if (database.allowSchemas() && table.hasSchema()) {
		    				targetSchema = database.findSchema(table.getSchema().getName());
		    				if (targetSchema == null) {
		    					targetSchema = createSchema(table.getSchema().getName(), database);
		    				}
		    			}
		    			if (targetSchema != null) {
		    				targetSchema.getTables().add(copy);
		    			}
		    			// Every copy is also added to the database's table group, whether or not
		    			// it went into a schema.
		    			database.getTableGroup().add(copy);
		    			importedItems.add(copy);
		    			monitor.worked(1);
		    		}
		    		monitor.subTask(saveMessage);
		    		// A database with no resource is left unsaved rather than failing.
		    		if (hasResource(database)) {
		    			RSCCoreUIPlugin.save(database.eResource());
		    		}
		    		monitor.worked(1);
		    		monitor.done();
		    	} catch (Exception e) {
		    		monitor.done();
		    		throw new InvocationTargetException(e, e.getMessage());
		    	}
		    }
		};
	    
	    // The operation's InvocationTargetException or InterruptedException is flattened into a
	    // DataImportException carrying only the message text.
	    try {
	    	op.run(monitor);
	    } catch (Exception e) {
	    	throw new DataImportException(e.getMessage());
	    }
	}


	private void doImportTables(final RDBAbstractTable[] tables, final RDBDatabase database, final String schema, final IProgressMonitor monitor) throws  DataImportException {
		RDBSchema dbSchema = createSchema (schema, database);
		if (dbSchema != null) {
			doImportTables(tables, dbSchema, monitor);
			return;
		}
		throw new DataImportException();
	}
	
	/**
	 * Imports tables into one given schema, ignoring the schemas they came from, and saves both
	 * the schema and database resources.
	 */
	private void doImportTables(final RDBAbstractTable[] tables, final RDBSchema schema, final IProgressMonitor monitor) throws  DataImportException {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
		    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		    	try {
		    		monitor.beginTask(copyMessage, tables.length + 1);
		    		monitor.setTaskName(copyMessage);
		    		EList[] lists = getConfirmedTableImportList(tables, schema);
		    		monitor.worked(1);
		    		EList usedTables = lists[0];
		    		EList overwriteTables = lists[1];
		    		deleteTables(overwriteTables);
		    		if (ecu == null) {
		    			ecu = new EtoolsCopyUtility();
		    		}
		    		RDBDatabase database = schema.getDatabase();
		    		for (int i = 0; i < usedTables.size(); i++) {
		    			RDBAbstractTable table = (RDBAbstractTable) usedTables.get(i);
		    			RDBAbstractTable copy = (RDBAbstractTable) ecu.copyObject(table, null);
		    			// The copy goes into the schema and the database table group, the same two
		    			// places where deleteTables removes it.
		    			schema.getTables().add(copy);
		    			database.getTableGroup().add(copy);
		    			importedItems.add(copy);
		    			monitor.worked(1);
		    		}
		    		monitor.subTask(saveMessage);
		    		// The schema is saved before the database, and each is saved only if it has a
		    		// resource.
		    		if (hasResource(schema)) {
		    			RSCCoreUIPlugin.save(schema.eResource());
		    		}
		    		if (hasResource(database)) {
		    			RSCCoreUIPlugin.save(database.eResource());
		    		}
		    		monitor.worked(1);
		    		monitor.done();
		    	} catch (Exception e) {
		    		monitor.done();
		    		throw new InvocationTargetException(e, e.getMessage());
		    	}
		    }
		};
	    
	    try {
	    	op.run(monitor);
	    } catch (Exception e) {
	    	throw new DataImportException(e.getMessage());
	    }
	}


	private void doImportRoutine(RLRoutine routine, IContainer container, IProgressMonitor monitor) throws DataImportException  {
		RLRoutine[] routines = new RLRoutine[1];
		routines[0] = routine;
		doImportRoutines(routines, container, monitor);
	}
	
	private void doImportRoutine(RLRoutine routine, String database, String schema, IContainer container, IProgressMonitor monitor) throws DataImportException  {
		RLRoutine[] routines = new RLRoutine[1];
		routines[0] = routine;
		doImportRoutines(routines, database, schema, container, monitor);
	}
	
	private void doImportRoutine(RLRoutine routine, RDBDatabase database, IProgressMonitor monitor) throws DataImportException  {
		RLRoutine[] routines = new RLRoutine[1];
		routines[0] = routine;
		doImportRoutines(routines, database, monitor);
	}
	
	private void doImportRoutine(RLRoutine routine, RDBDatabase database, String schema, IProgressMonitor monitor) throws DataImportException  {
		RLRoutine[] routines = new RLRoutine[1];
		routines[0] = routine;
		doImportRoutines(routines, database, schema, monitor);
	}
	
	private void doImportRoutine(RLRoutine routine, RDBSchema schema, IProgressMonitor monitor) throws DataImportException  {
		RLRoutine[] routines = new RLRoutine[1];
		routines[0] = routine;
		doImportRoutines(routines, schema, monitor);
	}
	
	/**
	 * Groups the routines by source database, resolves or creates the matching target database,
	 * and imports each group.
	 */
	private void doImportRoutines(final RLRoutine[] routines, final IContainer container, final IProgressMonitor monitor) throws DataImportException  {
		//Here schemaVector really represents database vector
		EList schemaVector = new BasicEList();
		for (int i = 0; i < routines.length; i++) {
			if (!schemaVector.contains(routines[i].getSchema().getDatabase())) {
				schemaVector.add(routines[i].getSchema().getDatabase());
			}
		}
		for (Iterator iterator = schemaVector.iterator(); iterator.hasNext();) {
			RDBDatabase recordedDB = (RDBDatabase) iterator.next();
			RDBDatabase targetDB = RSCCoreUIUtil.findDBinFolder(recordedDB, container);
			if (targetDB == null) {
				// The new database is modelled on the first routine's database, not on recordedDB,
				// so routines from different domains would share one domain here.
				targetDB = createDatabase(recordedDB.getName(), routines[0].getSchema().getDatabase(), container);
			}
			if (targetDB == null) {
				throw new DataImportException();
			}
			EList routineList = recordedDB.getRoutines();
			EList routineVector = new BasicEList();
			for (int i = 0; i < routines.length; i++) {
				// A routine joins a group only if its source database lists it in getRoutines.
				if (routineList.contains(routines[i])) {
					routineVector.add(routines[i]);
				}
			}
			RLRoutine[] routShortVector = new RLRoutine[routineVector.size()];
			for (int i = 0; i < routineVector.size(); i++) {
				routShortVector[i] = (RLRoutine)routineVector.get(i);
			}
			doImportRoutines(routShortVector, targetDB, monitor);
		}	
	}

	/**
	 * Requires at least one routine: the first routine's database supplies the domain for a new
	 * database.
	 */
	private void doImportRoutines(final RLRoutine[] routines, final String database, final String schema, final IContainer container, final IProgressMonitor monitor) throws DataImportException  {
		RDBDatabase db = createDatabase(database, routines[0].getSchema().getDatabase(), container);
		if (db != null) {
			RDBSchema dbSchema = createSchema (schema, db);
			if (dbSchema != null) {
				doImportRoutines(routines, dbSchema, monitor);
				return;
			}
		} 
		throw new DataImportException();
	}
	
	private void doImportRoutines(final RLRoutine[] routines, final RDBDatabase database, final IProgressMonitor monitor) throws DataImportException {
	}
	
	private void doImportRoutines(final RLRoutine[] routines, final RDBDatabase database, final String schema, final IProgressMonitor monitor) throws DataImportException  {
			RDBSchema dbSchema = createSchema (schema, database);
			if (dbSchema != null) {
				doImportRoutines(routines, dbSchema, monitor);
				return;
			}
			throw new DataImportException();
	}
	
	/**
	 * Imports routines into one schema; an overwritten routine is detached from its schema, then
	 * each source routine is copied and attached to the target.
	 */
	private void doImportRoutines(final RLRoutine[] routines, final RDBSchema schema, final IProgressMonitor monitor) throws  DataImportException {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
		    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		    	try {
		    		monitor.beginTask(copyMessage, routines.length + 1);
		    		monitor.setTaskName(copyMessage);
		    		EList[] list = getConfirmedRoutineImportList(routines, schema);
		    		monitor.worked(1);
		    		EList usedRoutines = list[0];
		    		EList overwriteRoutines = list[1];
		    		// Detaching by setting the schema to null is how an existing routine is
		    		// dropped from the target schema.
		    		for (int i = 0; i < overwriteRoutines.size(); i++) {
		    			((RLRoutine) overwriteRoutines.get(i)).setSchema(null);
		    		}
		    		if (ecu == null) {
		    			ecu = new EtoolsCopyUtility();
		    		}
		    		EList copiedRoutines = new BasicEList();
		    		for (int i = 0; i < usedRoutines.size(); i++) {
		    			RLRoutine sourceRoutine = (RLRoutine) usedRoutines.get(i);
		    			RLRoutine copy = (RLRoutine) ecu.copyObject(sourceRoutine, null);
		    			// The copy is attached to the target schema, which also makes its schema
		    			// resource the one saved below.
		    			copy.setSchema(schema);
		    			copiedRoutines.add(copy);
		    			importedItems.add(copy);
		    			monitor.worked(1);
		    		}
		    		// Copies are marked dirty and lose their specific name, so they are treated as
		    		// new and not yet deployed.
		    		updateRoutines(copiedRoutines);
		    		monitor.subTask(saveMessage);
		    		if (hasResource(schema)) {
		    			RSCCoreUIPlugin.save(schema.eResource());
		    		}
		    		monitor.worked(1);
		    		monitor.done();
		    	} catch (Exception e) {
		    		monitor.done();
		    		throw new InvocationTargetException(e, e.getMessage());
		    	}
		    }
		};
	    
	    try {
	    	op.run(monitor);
	    } catch (Exception e) {
	    	throw new DataImportException(e.getMessage());
	    }
	}
	
	/**
	 * Any failure, including one from a prompt, is rethrown as DataImportException; a declined
	 * prompt returns null instead.
	 */
	final RDBSchema createSchema(String schema, RDBDatabase database) throws DataImportException {
		try {
				return RSCCoreUIUtil.createSchema(schema, database, allPrompts, promptSCHCreate, getShell());
		} catch (Exception e) {
			throw new DataImportException(e.getMessage());
		}
	}

	final RDBDatabase createDatabase(String name, RDBDatabase modelDatabase, IContainer container) throws DataImportException {
		try {
			// The prompt flag passed here is promptSCHCreate, the same one used for schema
			// creation.
			RDBDatabase db = RSCCoreUIUtil.createDatabase(name, modelDatabase.getDomain(), container, allPrompts, promptSCHCreate, getShell());
			// A connection is attached only when the new database keeps the source name; the name
			// check is made inside attachConnection.
			attachConnection(db, modelDatabase, container);
			return db;
		} catch (Exception e) {
			throw new DataImportException(e.getMessage());
		}
	}
	
	/**
	 * Gives a newly created database a filtered copy of the source connection and, when one
	 * exists, a copy of the source routine connection, each in its own resource under the
	 * container.
	 */
	private void attachConnection(RDBDatabase newDB, RDBDatabase modelDatabase, IContainer container) throws Exception {
		if (newDB.getName().equals(modelDatabase.getName())) {
			// A source database with no connection gets nothing attached and nothing saved here.
			if (!modelDatabase.getConnection().isEmpty()) {
				RDBConnection modelCon = (RDBConnection)modelDatabase.getConnection().get(0);
				RDBConnection newCon = modelCon.getCopyWithFilterElements();
				newDB.getConnection().add(newCon);
				Resource connectionResource = SQLModelPlugin.getHelper().makeConnectionResource(newCon, container.getFullPath().toString(), false);
				RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceSet().getResources().add(connectionResource);
				Resource rlConRes = null;
				if (modelDatabase.getRlCon() != null) {
					RLDBConnection rlCon = (RLDBConnection)new EtoolsCopyUtility().copyObject(modelDatabase.getRlCon(), null);
					newDB.setRlCon(rlCon);
					rlConRes = SQLModelPlugin.getHelper().makeRLConResource(rlCon, container.getFullPath().toString(), false);
				}

				// The routine connection resource, when present, takes the first slot, so it is
				// saved before the database and connection resources.
				Resource[] resources = rlConRes != null ? new Resource[3] : new Resource[2];
				int arrayIndex = 0;
				if (resources.length == 3) {
					resources[arrayIndex++] = rlConRes;
				}
				resources[arrayIndex++] = newDB.eResource();
				resources[arrayIndex++] = connectionResource;
				// Each resource is saved in order; the first failure stops the rest and reports
				// which URI failed.
				for (int i = 0; i < resources.length; i++) {
					try {
						RSCCoreUIPlugin.save(resources[i]);
					} catch (Exception e) {
						String message = RSCCoreUIPlugin.getString("CUI_DB_SAVE_PROBLEM_EXC_");
						message = TString.change(message, "%1", resources[i].getURI() + " " + e.getMessage());
						throw new Exception(message);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the workspace member at folderPath, creating it if absent: with a prompt when
	 * prompting is on, otherwise silently through ContainerGenerator.
	 */
	private IContainer promptFolderCreate(String folderPath) throws DataImportException {
		// findMember returns null for a missing path, which leads to the create branch below.
		IContainer container = (IContainer)RSCCoreUIPlugin.getWorkspace().getRoot().findMember(new Path(folderPath));
		if (container == null) {
			try {
				if (allPrompts) {
					container = RSCCoreUIUtil.promptCreateFolder(getShell(), folderPath);
				} else {
					Path path = new Path(folderPath);
					ContainerGenerator cg = new ContainerGenerator(path);
					container = cg.generateContainer(null);
				}
			} catch (CoreException e) {
				String message = RSCCoreUIPlugin.getString("CUI_CONTAINER_EXC_");
				message = TString.change(message, "%1", e.getMessage());
				throw new DataImportException(message);
			}
		}
		
		
		// Null here means the user declined to create the folder, and the import fails without a
		// message.
		if (container == null) {
			throw new DataImportException();
		}
		return container; 	
	}
		
	/**
	 * Detaches each table from its schema and database table group, drops dangling key references,
	 * then deletes the resources the tables were stored in.
	 */
	final void deleteTables(EList tables) throws DataImportException {
		// An empty list returns early, so no resource deletion is attempted.
		if (tables.isEmpty()) return;
		Vector v = new Vector();
		for (Iterator iterator = tables.iterator(); iterator.hasNext();) {
			RDBAbstractTable table = (RDBAbstractTable) iterator.next();
			RDBSchema schema = table.getSchema();
			RDBDatabase database = table.getDatabase();
			if (schema != null) {
				EList vec = schema.getTables();
				vec.remove(table);
			}
			EList tableGroup = database.getTableGroup();
			tableGroup.remove(table);
			// Only real tables carry primary and foreign keys, so views skip the key cleanup.
			if (table instanceof RDBTable) {
				((RDBTable) table).removeDanglingFKsPKs();
			}
			// The resource is captured after detaching; the tables are deleted together at the
			// end, in one call.
			v.addElement(table.eResource());
		}
		
		// Any deletion failure is reported with the message text only.
		try { 
			RSCCoreUIUtil.deleteResources(v);
		} catch (Exception e) {
			String message = RSCCoreUIPlugin.getString("CUI_RESOURCEREMOVE_EXC_");
			message = TString.change(message, "%1", e.getMessage());
			throw new DataImportException(message);
		}
	}
	/**
	 * Method to divide a list of databases into the ones to be imported and the ones to be overwritten.
	 * 
	 * @return {0} = EList of database copies to be imported; {1} = EList of databases objects to be overwritten; {2} = EList of URIs being overwritten
	 * @throws DataImportException if the user cancels
	 */
	final Object[] getConfirmedDatabaseImportList(RDBDatabase[] databases, IContainer container) throws DataImportException {
		EList duplicatedDatabases = new BasicEList();
		EList usedDatabases = new BasicEList();
		EList overwrittenUris = new BasicEList();
		for (int i = 0; i < databases.length; i++) {
			RDBDatabase db = databases[i];
			RDBDatabase checkDB = RSCCoreUIUtil.findDBinFolder(db, container);
			if (checkDB != null) {
				String message = RSCCoreUIPlugin.getString("CUI_IMPORT_DUPDB_UI_");
				message = TString.change(message, "%1", checkDB.getName());
				message = TString.change(message, "%2", container.getName());
				if (allPrompts && promptOverwrite) {
					int confirm = RSCCoreUIUtil.launchSyncDialog(new MessageDialog(getShell(), RSCCoreUIPlugin.getString("CUI_CONFIRMOVERWRITE_UI_"),
						null, message, MessageDialog.QUESTION, new String[] {
							IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 0));
	
					// Map the dialog result to the button array above: 0 is Yes, 1 is Yes To All,
					// 2 is No, 3 is Cancel, and -1 means the dialog was closed without a choice.
					switch (confirm) {
						// Closing the dialog is treated like Cancel, so the whole import stops
						// before anything is deleted or copied.
						case -1:
						case 3:
							throw new DataImportException();
						case 1:
							// Yes To All clears promptOverwrite for the rest of this helper's
							// life, so later databases, tables and routines are overwritten
							// without asking.
							promptOverwrite = false;
							break;
						case 2:
							// No skips this database entirely: it is added to none of the three
							// lists, so its later index positions shift against the input array.
							continue;
						default:
							break;
					}
				}
				// An existing database found in the folder is recorded so its open statement
				// editors can be closed before it is replaced.
				duplicatedDatabases.add(checkDB);
				overwrittenUris.add(checkDB.eResource().getURI());
			} else {
				// A null entry keeps overwrittenUris aligned by index with usedDatabases, so entry
				// i always describes used database i.
				overwrittenUris.add(null);
			}
			usedDatabases.add(db);
		}

		// Editors are closed before the caller replaces the content, so no editor keeps showing or
		// saving a statement from a database being overwritten.
		closeStatementEditors(duplicatedDatabases);
		Object[] retVal = new Object[3];
		retVal[0] = usedDatabases;
		retVal[1] = duplicatedDatabases; 
		retVal[2] = overwrittenUris;
		return retVal;
	}
	
	/**
	 * Keys are built as container text plus ":" plus database name, e.g. "P/Folder:SAMPLE".
	 */
	final Hashtable buildStatementsList(EList usedDatabasesCopies, IContainer container) {
		Hashtable statementList = new Hashtable();
		for (Iterator iterator = usedDatabasesCopies.iterator(); iterator.hasNext();) {
			RDBDatabase database = (RDBDatabase) iterator.next();
			StatementInfo[] statements = buildStatementInfo(database.getStatement());
			statementList.put(container.toString() + ":" + database.getName(), statements); //$NON-NLS-1$
		}
		return statementList;
	}

	class StatementInfo {
		private SQLStatement statement;
		private IFile statementFile;
		
		/**
		 * The statement file is resolved once when the object is built; the statement must sit in
		 * a ReferencedResource for the cast to hold.
		 */
		protected StatementInfo(SQLStatement stmt) {
			statement = stmt;
			statementFile = WorkbenchResourceHelper.getFile((ReferencedResource)stmt.eResource());
		}
		
		protected IFile getFile() {
			return statementFile;
		}

		protected SQLStatement getStatement() {
			return statement;
		}
		
		public SQLStatement getSQLStatement() {
			return statement;
		}
	}
	
	private StatementInfo[] buildStatementInfo(EList statementList) {
		StatementInfo[] statements = new StatementInfo[statementList.size()];
		for (int i = 0; i < statementList.size(); i++) {
			statements[i] = new StatementInfo((SQLStatement)statementList.get(i));
		}
		return statements;
	}

	/**
	 * Closes, without saving, any open editor on a statement file of a database about to be
	 * overwritten.
	 */
	synchronized private void closeStatementEditors(EList duplicatedDatabases) {
		IEditorPart[] allEditors = getAllEditors();
		for (Iterator iterator = duplicatedDatabases.iterator(); iterator.hasNext();) {
			RDBDatabase db = (RDBDatabase) iterator.next();
			// The statements are copied into a new list first, so closing an editor cannot disturb
			// the list being walked.
			List vec = new ArrayList (db.getStatement());
			Iterator iter = vec.iterator();
			while (iter.hasNext()) {
				EObject struct = (EObject)iter.next();
				Resource metaRes = struct.eResource();
				if (metaRes instanceof ReferencedResource) {
					IFile file = WorkbenchResourceHelper.getFile((ReferencedResource)metaRes);
					if (file != null) {
						IEditorPart editor = getEditorPart(allEditors, file);
						if (editor != null) {
							// false means close without saving, so unsaved edits to the
							// overwritten statement are discarded.
							editor.getEditorSite().getPage().closeEditor(editor, false);
						}
					}
				}
			}
			
		}
	}
	
	/**
	 * Returns the first editor whose file input equals the file, or null when none does.
	 */
	private IEditorPart getEditorPart(IEditorPart[] allEditors, IFile file) {
		for (int i = 0; i < allEditors.length; i++) {
			IEditorInput editorInput = allEditors[i].getEditorInput();
			// Only editors opened on a workspace file can match.
			if (editorInput instanceof IFileEditorInput) {
				IFile toTest = ((IFileEditorInput) editorInput).getFile();
				if (toTest.equals(file)) {
					return allEditors[i];
				}
			}
		}
		return null;
	}

	/**
	 * Gathers the editors of every page of every workbench window into one array.
	 */
	private IEditorPart[] getAllEditors() {
		IEditorPart[] iEditorParts = null;
				
		IWorkbenchWindow[] windows = RSCCoreUIPlugin.getRSCCoreUIPlugin().getWorkbench().getWorkbenchWindows();
		int absLoc = 0;
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IEditorReference[] editorRefs = pages[j].getEditorReferences();
				// The array grows by each page's editor count, copying the earlier entries, so
				// absLoc keeps indexing across pages.
				if (iEditorParts == null) {
					iEditorParts = new IEditorPart[editorRefs.length];
				} else {
					IEditorPart[] temp = new IEditorPart[iEditorParts.length + editorRefs.length];
					System.arraycopy(iEditorParts,0,temp,0,iEditorParts.length);
					iEditorParts = temp;
					temp = null;
				}
				for (int k = 0; k < editorRefs.length; k++) {
					// getEditor(false) does not restore an editor, so entries for editors not yet
					// restored are null.
					iEditorParts[absLoc] = editorRefs[k].getEditor(false);
					absLoc++;
				}
			}
		}
		
		return iEditorParts;
	}


	/**
	 * True only for a non-null object that is already stored in a resource; callers use it to
	 * avoid saving unattached objects.
	 */
	final boolean hasResource(EObject object) {
		if (object == null) {
			return false;
		}
		if (object.eResource() != null) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Marks copied routines dirty and clears their specific names, so each copy is treated as new
	 * in its target.
	 */
	final void updateRoutines(EList uniqueRoutineList) {
		for (Iterator iterator = uniqueRoutineList.iterator(); iterator.hasNext();) {
			RLRoutine routine = (RLRoutine) iterator.next();
			routine.setDirty(new Boolean(true));
			routine.setSpecificName(null);
		}
	}

	final EList[] getConfirmedTableImportList(RDBAbstractTable[] tables,	RDBSchema schema) throws DataImportException {
		return getConfirmedTableImportList(tables,schema.getDatabase(),schema);
	}
	
	/**
	 * When schema is null, each table is matched by its own schema name in the target database;
	 * when it is given, every table is matched only inside that schema.
	 */
	final EList[] getConfirmedTableImportList(RDBAbstractTable[] tables,	RDBDatabase database, RDBSchema schema) throws DataImportException {
		EList duplicatedTables = new BasicEList();
		EList usedTables = new BasicEList();
		EList overwrittenUris = new BasicEList();
		boolean isSchemaSpecified = schema != null;
		for (int i = 0; i < tables.length; i++) {
			RDBAbstractTable table = tables[i];
			// The schema variable is reused as a per-table lookup result, so it is reset here;
			// otherwise a schema found for one table would be used for the next.
			if (!isSchemaSpecified) {
				schema = null;
			}
			EObject checkForTable = null;
			if (schema != null) { //schema specified
				if (table.isATable()) {
					checkForTable = schema.findTable(table.getName());
				} else if (table.isAView()) {
					checkForTable = schema.findView(table.getName());
				}
			} else { //no schema specified
				// Only a database that allows schemas and a table that has one can be matched by
				// schema; otherwise the lookup falls through to the qualified name.
				if (database.allowSchemas() && (table.hasSchema())) {
					schema = database.findSchema(table.getSchema().getName());
					if (schema != null) {
						if (table.isATable()) {
							checkForTable = schema.findTable(table.getName());
						} else if (table.isAView()) {
							checkForTable = schema.findView(table.getName());
						}
					}
				} 
				// Also runs when a schema was found but held no match, so the qualified-name
				// lookup in the whole database is always the last resort.
				if (checkForTable == null) {
					if (table.isATable()) {
						checkForTable = database.findTable(table.getQualifiedName());
					} else if (table.isAView()) {
						checkForTable = database.findView(table.getQualifiedName());
					}
				}
			}
			if (checkForTable != null) {
				String message = ""; //$NON-NLS-1$
				// The message placeholders are set out of order because the schema form of the
				// message uses %3 for the table and %2 for the document path.
				if (schema != null) {
					message = RSCCoreUIPlugin.getString("CUI_IMPORT_DUPSCHTBL_UI_");
					message = TString.change(message, "%1", schema.getQualifiedName()); //$NON-NLS-1$
					message = TString.change(message, "%3", table.getName()); //$NON-NLS-1$
					message = TString.change(message, "%2", schema.getDocumentPath()); //$NON-NLS-1$
				} else {
					message = RSCCoreUIPlugin.getString("CUI_IMPORT_DUPDBTBL_UI_");
					message = TString.change(message, "%1", database.getName()); //$NON-NLS-1$
					message = TString.change(message, "%2", database.getDocumentPath()); //$NON-NLS-1$
					message = TString.change(message, "%3", table.getName()); //$NON-NLS-1$
				}
				if (allPrompts && promptOverwrite) {
					int confirm = RSCCoreUIUtil.launchSyncDialog(new MessageDialog(getShell(), RSCCoreUIPlugin.getString("CUI_CONFIRMOVERWRITE_UI_"),
						null, message, MessageDialog.QUESTION, new String[] {
						IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 0));
					// Same button mapping as the database dialog: 0 Yes, 1 Yes To All, 2 No, 3
					// Cancel, -1 closed.
					switch (confirm) {
					case -1:
					case 3:
						throw new DataImportException();
					case 1:
						promptOverwrite = false;
						break;
					case 2:
						// No leaves the table out of both usedTables and duplicatedTables, so the
						// existing copy is kept and the source table is not imported.
						continue;
					default:
						break;
					}
				}
				duplicatedTables.add(checkForTable);
				// Only tables and views can match here, so the cast holds; the URI is the resource
				// the existing table is stored in.
				overwrittenUris.add(((RDBAbstractTable)checkForTable).eResource().getURI());
			} else {
				// Keeps overwrittenUris index-aligned with usedTables, one entry per table that
				// will be copied.
				overwrittenUris.add(null);
			}
			usedTables.add(table);
		}
		// Returns {used, duplicated, URIs}; callers delete the duplicated entries before copying
		// the used ones.
		return new EList[] {usedTables, duplicatedTables, overwrittenUris};
	}

	final EList[] getConfirmedRoutineImportList(RLRoutine[] routines, RDBSchema schema) throws DataImportException {
		return getConfirmedRoutineImportList(routines, schema.getDatabase(), schema);
	}

	/**
	 * Matches routines by findIdenticalRoutine rather than by name, so routines that share a name
	 * but are not identical are not treated as duplicates.
	 */
	private EList[] getConfirmedRoutineImportList(RLRoutine[] routines, RDBDatabase database,  RDBSchema schema) throws DataImportException {
		EList duplicatedRoutines = new BasicEList();
		EList usedRoutines = new BasicEList();
		for (int i = 0; i < routines.length; i++) {
			RLRoutine routine = routines[i];
			RLRoutine checkForRoutine = null;
			if (schema != null) {
				checkForRoutine = schema.findIdenticalRoutine(routine);
			} else {
				checkForRoutine = database.findIdenticalRoutine(routine);
			}
			if (checkForRoutine != null) {
				String message = ""; //$NON-NLS-1$
				if (routine instanceof RLStoredProcedure) {
					message = RSCCoreUIPlugin.getString("CUI_IMPORT_DUPSCHSP_UI_");
				} else {
					message = RSCCoreUIPlugin.getString("CUI_IMPORT_DUPSCHUDF_UI_");
				}
				// Without a schema the placeholders are left unfilled, because only the schema
				// form of the message is used.
				if (schema != null) {
					message = TString.change(message, "%1", schema.getQualifiedName()); //$NON-NLS-1$
					message = TString.change(message, "%3", routine.getName()); //$NON-NLS-1$
					message = TString.change(message, "%2", schema.getDocumentPath()); //$NON-NLS-1$
				}
				if (allPrompts && promptOverwrite) {
					int confirm = RSCCoreUIUtil.launchSyncDialog(new MessageDialog(getShell(), RSCCoreUIPlugin.getString("CUI_CONFIRMOVERWRITE_UI_"),
						null, message, MessageDialog.QUESTION, new String[] {
							IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 0));
					// Same button mapping: 0 Yes, 1 Yes To All, 2 No, 3 Cancel, -1 closed.
					switch (confirm) {
					case -1:
					case 3:
						throw new DataImportException();
					case 1:
						promptOverwrite = false;
						break;
					case 2:
						continue;
					default:
						break;
					}
				}
				duplicatedRoutines.add(checkForRoutine);
			}
			usedRoutines.add(routine);
		}
		// Returns {used, duplicated}; unlike tables, no URI list is built for routines.
		return new EList[] {usedRoutines, duplicatedRoutines};
	}
	
	public EList getDependentTables(EList seed) {
		RDBAbstractTable[] tables = new RDBAbstractTable[seed.size()];
		for (int i = 0; i < seed.size(); i++) {
			tables[i] = (RDBAbstractTable) seed.get(i);
		}
		EList depends = new BasicEList();
		RDBAbstractTable[] inner = getDependentTables(tables);
		for (int i = 0; i < inner.length; i++) {
			depends.add(inner[i]);
		}
		return depends;
	}

	/**
	 * Returns each seed after the tables reached from it, with no repeats.
	 */
	public RDBAbstractTable[] getDependentTables(RDBAbstractTable[] seeds) {
		EList depends = new BasicEList();
		for (int i = 0; i < seeds.length; i++) {	
			getDependentTables(seeds[i], depends);
			if (!depends.contains(seeds[i])) {
				depends.add(seeds[i]);
			}
		}
		RDBAbstractTable[] inner = new RDBAbstractTable[depends.size()];
		for (int i = 0; i < depends.size(); i++) {
			inner[i] = (RDBAbstractTable) depends.get(i);
		}
		return inner;
	}

	public RDBAbstractTable[] getDependentTables(RDBAbstractTable tab) {
		return getDependentTables(new RDBAbstractTable[] {tab});
	}

	/**
	 * Collects every table this table depends on or is depended on by, recursively; views follow
	 * their referenced tables, tables follow keys both ways.
	 */
	private void getDependentTables(RDBAbstractTable tab, EList depends) {
		if (tab.isAView()) {
			RDBView view = (RDBView)tab;
			Iterator iter = view.getReferencedTables().iterator();
			while (iter.hasNext()) {
				SQLCorrelation correl = (SQLCorrelation)iter.next();
				RDBAbstractTable innerTab = correl.getReferencedTable();
				if (innerTab != null) {
					// The recursion runs before the view's base table is added, so a base table's
					// own dependencies come first in the list.
					getDependentTables(innerTab, depends);
				}
				if (innerTab != null && (!depends.contains(innerTab))) {
					depends.add(innerTab);
				}
			}
		} else {
			RDBTable table = (RDBTable)tab;
			List constraints = table.getConstraints();
			Iterator iterator = constraints.iterator();
			while (iterator.hasNext()) {
				// Constraints without a reference by key, such as checks, add nothing.
				RDBReferenceByKey referenceByKey = ((SQLConstraint) iterator.next()).getReferenceByKey();
				if (referenceByKey != null) {
					RDBTable nextTable = referenceByKey.getTarget().getTable();
					// A table is added before recursing into it, which stops endless recursion on
					// cyclic keys.
					if (nextTable != null && (!depends.contains(nextTable))) {
						depends.add(nextTable);
						getDependentTables(nextTable, depends);	
					}
				}
			}
			SQLReference pk = table.getPrimaryKey();
			if (pk != null) {
				for (Iterator iterator2 = pk.getReferenceByKey().iterator(); iterator2.hasNext();) {
					RDBReferenceByKey fk = (RDBReferenceByKey) iterator2.next();
					// Tables whose foreign keys point at this primary key are followed too, so
					// children are collected as well as parents.
					RDBTable nextTable = fk.getNameSpace();
					if (nextTable != null && (!depends.contains(nextTable))) {
						depends.add(nextTable);
						getDependentTables(nextTable, depends);	
					}
				}
			}
		}
	}

	/**
	 * Adds a routine's source, parameter types, return type and, for functions, the types of the
	 * return-table columns to the copy group.
	 */
	final void addAllRequiredRoutineObjects(CopyGroup cg, RLRoutine routine) {
		Iterator iterator = routine.getSource().iterator();
		while (iterator.hasNext()) {
			RLSource source = (RLSource)iterator.next();
			cg.add(source);
		}
		iterator = routine.getParms().iterator();
		while (iterator.hasNext()) {
			RDBMemberType member = ((RLParameter)iterator.next()).getType();
			addMemberTypeToCopyGroup(cg, member, RLRoutine.class);
		}
		RDBMemberType rtnType = routine.getRtnType();
		addMemberTypeToCopyGroup(cg, rtnType, RLRoutine.class);
		if (routine instanceof RLFunction) {
			RDBTable table = ((RLFunction)routine).getRtnTable();
			if (table != null) {
				List cols = table.getColumns();
				iterator = cols.iterator();
				while (iterator.hasNext()) {
					RDBColumn column = (RDBColumn)iterator.next();
					RDBMemberType member = column.getType();
					addMemberTypeToCopyGroup(cg, member, RDBTable.class);
				}
			}
		}
	}

	/**
	 * Types reached from a table column only add their source and originating types; types reached
	 * from a routine are added themselves as well.
	 */
	protected void addMemberTypeToCopyGroup(CopyGroup cg, RDBMemberType member, Class from) {
		if ((member != null)) {
			if (from == RDBTable.class) {
				if (member instanceof RDBDistinctType) {
					RDBMemberType originatingType = ((RDBDistinctType)member).getOriginatingType();
					if (originatingType != null) {
						// The containment check stops repeated descent into a type already in the
						// group.
						if (!cg.containsRefObject(originatingType)) {
							addMemberTypeToCopyGroup(cg,originatingType,from);
						}
					}
					RDBMemberType sourceType = ((RDBDistinctType)member).getSourceType();
					if (sourceType != null) {
						if (!cg.containsRefObject(sourceType)) {
							cg.add(sourceType);
							addMemberTypeToCopyGroup(cg,sourceType,from);
						}
					}
				} else if ((member instanceof RDBPredefinedType) && (member.getOriginatingType() != null)) {
					// A predefined type's originating type is reset to its primitive originating
					// type, which changes the type in place.
					member.setOriginatingType(((RDBPredefinedType)member).getOriginatingPrimitiveType());
				}
			} else {
				if (!cg.containsRefObject(member)) {
					cg.add(member);
				}
				if (member instanceof RDBDistinctType) {
					RDBMemberType sourceType = ((RDBDistinctType)member).getSourceType();
					if (sourceType != null) {
						if (!cg.containsRefObject(sourceType)) {
							cg.add(sourceType);
						}
						// Assumes a distinct type's source type is predefined; any other kind
						// fails at this cast.
						sourceType.setOriginatingType(((RDBPredefinedType)sourceType).getOriginatingPrimitiveType());
					}
				} else if ((member instanceof RDBPredefinedType) && (member.getOriginatingType() != null)) {
					member.setOriginatingType(((RDBPredefinedType)member).getOriginatingPrimitiveType());
				}
			}
		}
	}

	/**
	 * Asks the workspace to make every resource's file writable, then opens each resource for
	 * write.
	 */
	final void accessForModification(Vector vector) throws Exception {
		IFile[] ifileArray = new IFile[vector.size()];
		for (int i = 0; i < vector.size(); i++) {
			ReferencedResource iResource = (ReferencedResource) vector.get(i);
			// Every entry must be a resource backed by a workspace file; the first one that is not
			// stops the call before any validation.
			if (iResource == null) 
				throw new DataImportException ("Null resource in collection passed to accessForModification"); //$NON-NLS-1$
			IFile file = WorkbenchResourceHelper.getFile(iResource);
			if (file == null)
				throw new DataImportException ("No IFile associated with resource: "+iResource); //$NON-NLS-1$
			ifileArray[i] = file;
		} 
		final IFile[] iFiles = ifileArray;
		final int[] retValue = new int[1];
		// validateEdit may show a dialog, so it runs on the UI thread and waits for the result.
		Display.getDefault().syncExec( new Runnable() {
			public void run() {
				IStatus aStatus = RSCCoreUIPlugin.getWorkspace().validateEdit(iFiles, Display.getDefault().getActiveShell());
				retValue[0] = aStatus.getSeverity() == IStatus.OK ? 0 : -1;
			}
		});
		// On refusal the vector is cleared so a caller's later release does not touch resources
		// never opened for write.
		if (retValue[0] == -1) {
			vector.clear();
			throw new InterruptedException();	
		}
		
		for (int i = 0; i < vector.size(); i++) {
			ReferencedResource iResource = (ReferencedResource) vector.get(i);
				iResource.accessForWrite();
		} 
	}
		
	/**
	 * Must pair with accessForModification over the same vector; each entry is released once.
	 */
	final void releaseFromModification(Vector vector) {
		for (int i = 0; i < vector.size(); i++) {
			ReferencedResource referencedResource = (ReferencedResource) vector.get(i);
			referencedResource.releaseFromWrite();
		} 
	}
	
	/*
	 * Records the URIs of the existing schema and table resources that correspond
	 * to the tables of the schema being imported.
	 */
	private void getExistingURIs(RDBSchema newSchema, RDBSchema oldSchema, Hashtable uriTable) {
		// A null old schema means nothing existed at the target, so nothing is recorded.
		if (oldSchema != null) {
			if (uriTable == null) {
				uriTable = new Hashtable();
			}
			EList newTables = newSchema.getTables();
			if (oldSchema.eResource() != null) {
				// The schema's own resource URI is stored under the bare schema name.
				uriTable.put(newSchema.getName(), oldSchema.eResource().getURI());
			}
			for (int i = 0; i < newTables.size(); i++) {
				RDBAbstractTable newTable = (RDBAbstractTable) newTables.get(i);
				EObject oldTable = null;
				// Type value 0 is looked up as a table and 1 as a view; any other type finds
				// nothing.
				switch (newTable.getTableType().getValue()) {
					case 0 : { // table
						oldTable = oldSchema.findTable(newTable.getName());
						break;
					}
					case 1 : { // view
						oldTable = oldSchema.findView(newTable.getName());
						break;
					}
				}
				if (oldTable != null) {
					if (((RDBAbstractTable)oldTable).eResource() != null) {
						// Keys are qualified name, a dot and the type value, e.g. "SCH.EMP.0" for
						// a table, so a table and a view with the same name do not collide.
						StringBuffer sb = new StringBuffer(newTable.getQualifiedName());
						sb.append("."); //$NON-NLS-1$
						sb.append(newTable.getTableType().getValue());
						uriTable.put(sb.toString(), ((RDBAbstractTable)oldTable).eResource().getURI());
					}
				}
			}
		}
	}


	private void getExistingURIs(RDBDatabase newDB, RDBDatabase oldDB, Hashtable uriTable) {
		if (oldDB != null) {
			if (uriTable == null) {
				uriTable = new Hashtable();
			}
			// With schemas, URIs are gathered per matching old schema; without them, the database
			// table group is matched directly.
			if (newDB.allowSchemas()) {
				EList schemas = newDB.getSchemata();
				for (int i = 0; i < schemas.size(); i++) {
					RDBSchema schema = (RDBSchema)schemas.get(i);
					getExistingURIs(schema, oldDB.findSchema(schema.getName()), uriTable);
				}
			} else {
				EList newTables = newDB.getTableGroup();
				for (int i = 0; i < newTables.size(); i++) {
					RDBAbstractTable newTable = (RDBAbstractTable) newTables.get(i);
					EObject oldTable = null;
					switch (newTable.getTableType().getValue()) {
						case 0 : { // table
							oldTable = oldDB.findTable(newTable.getName());
							break;
						}
						case 1 : { // view
							oldTable = oldDB.findView(newTable.getName());
							break;
						}
					}
					if (oldTable != null) {
						if (((RDBAbstractTable)oldTable).eResource() != null) {
							StringBuffer sb = new StringBuffer(newTable.getQualifiedName());
							sb.append("."); //$NON-NLS-1$
							sb.append(newTable.getTableType().getValue());
							uriTable.put(sb.toString(), ((RDBAbstractTable)oldTable).eResource().getURI());
						}
					}
				}
			}
		}
	}

	/**
	 * Marks for removal every routine that is not SQL, or Java when the database is not DB2 for
	 * AS/400; it only collects them and changes nothing yet.
	 */
	final void removeUnsupportedRoutines (RDBSchema schema) {
		// Java routines are kept unless the database is DB2 for AS/400
		boolean allowJava = true;
		EList routines = schema.getRoutines();
		if (DB2Version.isDB2AS400(schema.getDatabase().getDomain())) {
			allowJava = false;
		}
		if (routines != null) { 
			for (Iterator iterator = routines.iterator(); iterator.hasNext();) {
				RLRoutine routine = (RLRoutine) iterator.next();
				// Any language test is case-insensitive, so "sql" and "Java" are kept too.
				if (routine.getLanguage().equalsIgnoreCase("SQL") //$NON-NLS-1$
						|| (allowJava && routine.getLanguage().equalsIgnoreCase("JAVA")) //$NON-NLS-1$
						|| ((routine instanceof RLFunction) && routine.getLanguage().equalsIgnoreCase("SQL"))) { //$NON-NLS-1$
					continue;
				}
				removeRoutinesList.add(routine);
			}
		}
	}

	/**
	 * Detaches every routine marked by removeUnsupportedRoutines, then clears the list so the next
	 * schema starts empty.
	 */
	final void removeRoutines(ArrayList references) {
		for (Iterator iterator = removeRoutinesList.iterator(); iterator.hasNext();) {
			RLRoutine routine = (RLRoutine) iterator.next();
			routine.setSchema(null);
		}
		removeRoutinesList.clear();
	}
}
