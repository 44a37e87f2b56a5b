package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.TableNode;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;
import com.ibm.etools.sdo.jdbc.ui.provisional.datahandlers.SDORelationalDataFactory;
import com.ibm.etools.sdo.ui.internal.Status;
import com.ibm.etools.sdo.ui.internal.consts.SDOConstants;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.modelbase.sql.tables.helper.TableHelper;
import org.eclipse.swt.widgets.Shell;

/**
 * Data for Relational Mediator Web Service project metadata.
 *
 */
public abstract class RelationalTagData implements IRelationalTagData, SDOConstants {
	private ISDOData regiondata;
	private SDOToolsFactory fSDOToolsFactory;
	protected FilterArgumentsManager fFilterArgumentsManager;
	// The monitor for progress notifications such as validation
	private IProgressMonitor fMonitor;
	// Used for dialogs during synchronize
	private Shell fShell;
	private IQueryData fQueryData;
	protected String fInputFile;
	protected IConnectionData fConnectionData;
	// a map of tables to FilterData.  Each table will have one instance of FilterData.  Initialized vi getFilterData()
	private Map fTableFilterMap = new HashMap();
	private boolean fFileBrowsed;

	public RelationalTagData(ISDOData parent) {
		regiondata = parent;
		fConnectionData = new ConnectionData();
	}

	public void setSDOData(ISDOData data) {
		regiondata = data;
	}

	public boolean isTagRegionDataChanged() {
		return false;
	}

	public void setTagRegionDataChanged(boolean change) {}

	public void createDefaultFilterValuesForFilterArguments() {}

	/**
	 * The manager is created once but its metadata is reset on every call, so filter lookups
	 * always follow the metadata model currently held by the tools factory.
	 */
	protected FilterArgumentsManager getFilterArgumentsManager() {
		if (fFilterArgumentsManager == null) {
			fFilterArgumentsManager = new FilterArgumentsManager(false);
		}
		fFilterArgumentsManager.setMetadata(getMetadata());
		return fFilterArgumentsManager;
	}

	/*
	 * @see IRelationalTagData#getFilterValue(FilterArgument)
	 */
	public String getFilterValue(FilterArgument filterArg) {
		return getFilterArgumentsManager().getFilterValue(filterArg);
	}

	/*
	 * @see IRelationalTagData#removeFilter(FilterArgument)
	 */
	public void removeFilter(FilterArgument filterArg) {
		getFilterArgumentsManager().removeFilter(filterArg);
	}

	/*
	 * @see IRelationalTagData#removeFilters(Table)
	 */
	public void removeFilters(Table table) {
		getFilterArgumentsManager().removeFilters(table);
	}

	/*
	 * @see IRelationalTagData#removeAllFilters()
	 */
	public void removeAllFilters() {
		// Clears filters table by table across every table in the current metadata; tables not in
		// the metadata keep whatever the manager holds for them.
		Iterator iter = getMetadata().getTables().iterator();
		while (iter.hasNext()) {
			Table table = (Table) iter.next();
			removeFilters(table);
		}
	}

	/*
	 * @see IRelationalTagData#setFilterValue(FilterArgument, String)
	 */
	public void setFilterValue(FilterArgument filterArg, String filterValue) {
		getFilterArgumentsManager().setFilterValue(filterArg, filterValue);
	}

	public String getInputFile() {
		// The name is taken from the tools factory only while no file has been set; once set,
		// later factory changes are not picked up.
		if (fInputFile == null && getSDOToolsFactory() != null) {
			fInputFile = getSDOToolsFactory().getMetadataFileName();
		}
		return fInputFile;
	}

	public void setInputFile(String inputFile, boolean isSave) {
		fInputFile = inputFile;
	}

	/*
	 * @see IRelationalTagData#getConnectionData()
	 */
	public IConnectionData getConnectionData() {
		return fConnectionData;
	}

	/**
	 * Sets the connection id of the connection to use. The connection could be one
	 * whose id is currently stored in the wsbnds or any new config or existing connection.
	 * @param connid connection id of the connection.
	 * @throws Exception. If an error occurs
	 */
	public void setConnectionId(String connId) throws Exception {
		if (connId != null) {
			// Matching is by exact, case-sensitive id equality over the project's connections; the
			// first match wins.
			Iterator iter = ConnectionData.getConnections(getSDOData().getProject()).iterator();
			Connection connection;
			while (iter.hasNext()) {
				connection = (Connection) iter.next();
				if (connection.getId().equals(connId)) {
					// If a connection for this id is found
					IConnectionData connectionData = getConnectionData();
					// release the old connection data
					setConnectionData(connectionData);
					connectionData.setProject(getSDOData().getProject());
					connectionData.setShell(getShell());
					connectionData.setProgressMonitor(getProgressMonitor());
					// The connection object is set last, after project, shell and monitor, so it
					// is attached with the current context already in place.
					connectionData.setConnectionObject(connection);
					return;
				}
			}
			// no connection in the workspace has this id; leave the connection data unchanged
			return;
		}
		// no connection id given
		getConnectionData().setConnectionId(null);
	}

	protected IProgressMonitor getProgressMonitor() {
		return fMonitor;
	}

	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		fMonitor = progressMonitor;
	}

	/*
	 * @see IRelationalTagData#getShell()
	 */
	public Shell getShell() {
		return fShell;
	}

	/*
	 * @see IRelationalTagData#setConnectionData(IConnectionData)
	 */
	public void setConnectionData(IConnectionData data) {
		// The previous connection data is released before being replaced, even when the new value
		// is the same object.
		if (fConnectionData != null) {
			fConnectionData.release();
		}
		fConnectionData = data;
		// oldConnection is always null here, so any non-null connection id triggers the change
		// notification.
		String oldConnection = null;

		boolean isSetAttr = false;
		boolean isNotifyChange = false;

		if (getConnectionData().getConnectionId() != null) {
			if (!getConnectionData().getConnectionId().equals(oldConnection)) {
				isSetAttr = true;
				isNotifyChange = true;
			}
		}

		try {
			// A MediatorException from the notification is swallowed; the new connection data
			// stays set either way.
			if (isNotifyChange)
				notifyWDOPageDataNodeChanged();

		} catch (MediatorException e) {

		}
	}

	/*
	 * @see IRelationalTagData#loadMetadata()
	 */
	public IStatus loadMetadata() {
		// Validation runs first, but the root table is added to the query data whatever status it
		// returns.
		IStatus status = validateMetadata();
		getQueryData().addRootTable(getMetadata().getRootTable());

		return status;
	}

	/*
	 * @see IRelationalTagData#validateMetadata()
	 */
	public IStatus validateMetadata() {
		IStatus status = new Status(IStatus.OK, "");
		//get the connection object
		if (getConnectionData() == null || getConnectionData().getConnectionId() == null) {
			if (ConnectionData.getConnections(getSDOData().getProject()).isEmpty()) {
				status = new Status(IStatus.ERROR, ResourceHandler.RelationalTagData_no_database_Connection_4);
			}
		} else if (getConnectionData().getRDBDatabase(false) == null)
            status = new Status(IStatus.ERROR, ResourceHandler.RelationalTagData_Could_not_connect_to_the_database__6);
		else if (!checkMetadataRDBMatch())
			status = new Status(IStatus.ERROR, ResourceHandler.RelationalTagData_Connection_and_Query_mismatch_5);

		return status;
    }

	/**
	 * Checks mismatch between widget metadata and relational component metadata, this may happen when
	 * user deleted some part of relation component
	 * @return true, if it is match
	 */
	private boolean checkMetadataRDBMatch() {
		boolean isMatch = true;
		List tablesList = getMetadata().getTables();
		Iterator iter = tablesList.iterator();
		// Stops at the first table that is missing from the database or has a column the database
		// table lacks.
		while (iter.hasNext()) {
			Table table = (Table) iter.next();
			//check if database is there
			if (getConnectionData().getRDBDatabase() == null) {
				isMatch = false;
				break;
			}
			//check if table is there
			String tableName;
			try {
                tableName = table.getName();
                if(table.getSchemaName() !=null){
                    // A schema name, when present, qualifies the table as "schema.table" for the
                    // lookup, for example "ADMIN.ORDERS".
                    tableName = table.getSchemaName() + "." + tableName;
                }
                //RDBCommonTable could be the table, ora view, or alias                      
                org.eclipse.datatools.modelbase.sql.tables.Table rdbTable = TableNode.findRDBCommonTable(tableName, getConnectionData().getRDBDatabase());
				
				if (rdbTable != null) {
					//check if the columns are there
					Iterator iterator = table.getColumns().iterator();
					while (iterator.hasNext()) {
						Column col = (Column) iterator.next();
						if (TableHelper.findColumn(rdbTable, col.getName()) == null) {
							isMatch = false;
							break;
						}
					}
				} else {
					isMatch = false;
					break;
				}
			} catch (Exception e) {
                e.printStackTrace();
				// A failing lookup only skips that table, so exceptions never turn the result into
				// a mismatch.
				continue;
			}
		}
		return isMatch;
	}

	/**
	 * Metadata used to generate the data list
	 */
	public com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata getMetadata() {
        Metadata ret = null;
        // The first call creates a default model and stores it in the factory, so later calls
        // return the same instance.
        if(getSDOToolsFactory().getMetaDataModel()==null){
            ret = (Metadata) getSDOToolsFactory().createDefaultDataListMetaDataModel();
            getSDOToolsFactory().setMetaDataModel(ret);
        }else {
            ret = (Metadata) getSDOToolsFactory().getMetaDataModel();
        }
		return ret;
	}

	/*
	 * @see com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData#getQueryData()
	 */
	public IQueryData getQueryData() {
		if (fQueryData == null)
			fQueryData = new QueryData(this);
		return fQueryData;
	}

	/*
	 * @see com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData#getFilterData(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table)
	 */
	public FilterData getFilterData(Table table) {
		// we need to see if the base table with the same name has changed
		if (getQueryData().getRDBCommonTable(table) == null) {
			// the base table has changed therefore remove this table from the map.
			fTableFilterMap.remove(table);
		}
		if (!fTableFilterMap.containsKey(table)) {
			FilterData data = new FilterData(table, this);
			fTableFilterMap.put(table, data);
			return data;
		}
		return (FilterData) fTableFilterMap.get(table);
	}

	/*
	 * @see IRelationalTagData#notifyWDOPageDataNodeChanged()
	 */
	public void notifyWDOPageDataNodeChanged() throws MediatorException {

	}

	/**
	 * Set the model shell to be used by dialogs while synchronizing.
	 *
	 * @param shell The model shell to use
	 */
	public void setShell(Shell shell) {
		fShell = shell;
		// The shell is also forwarded to the current connection data, so setting it before the
		// connection data is replaced does not carry over to the new one.
		getConnectionData().setShell(shell);
	}

	public void addDefaultFilter() {
	}

	public void setFileBrowsed(boolean setFileBrowsed) {
		fFileBrowsed = setFileBrowsed;
	}

	public boolean isFileBrowsed() {
		return fFileBrowsed;
	}

	public SDOToolsFactory getSDOToolsFactory() {
		// Built lazily on first use; getInputFile may itself call back here, so fInputFile is read
		// while the factory field is still null.
		if (fSDOToolsFactory == null) {
			fSDOToolsFactory = new SDORelationalDataFactory();
			fSDOToolsFactory.setProject(getSDOData().getProject());
			fSDOToolsFactory.setMetadataFileName(getInputFile());
            initSDOToolsFactory();
		}
		return fSDOToolsFactory;
	}
    /**
     * Creates the model of the tools factory.
     * Some child classes need to implement the Metadata model interface differently.
     */
    protected void initSDOToolsFactory(){
        // Subclasses may override this to build the model differently; it runs once, from
        // getSDOToolsFactory.
        try {
            fSDOToolsFactory.createModel();
        } catch (MediatorException e) {
            // do nothing.  The model will continue to be null.
        }        
    }

	public ISDOData getSDOData() {
		return regiondata;
	}

	public boolean isAnyFilterArguments() {
		return getFilterArgumentsManager().isAnyFilterArguments();
	}
}
