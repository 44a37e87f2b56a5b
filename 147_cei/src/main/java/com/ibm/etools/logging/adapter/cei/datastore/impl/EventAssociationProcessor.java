package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.AssociatedEvent;
import org.eclipse.hyades.logging.events.cbe.AssociationEngine;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

/**
 * This class reads and updates the AssociatedEvent data conforming to the CEI CommonBaseEvent model.
 * It uses the table definitions of associationEngine and eventRelation to do this.
 * 
 */
public final class EventAssociationProcessor extends WorkRequestProcessor {
private static final String COPYRIGHT = "\nSample Vendor Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Sample Vendor Ltd 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n"; //$NON-NLS-1$
    /**
     * The name of this class.
     */
    private static final String CLASS_NAME = EventAssociationProcessor.class.getName();

    /**
     * Trace Logger for this class.
     */
    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    /**
     * Message Logger for this class.
     */
    private static final Logger msgLogger =  Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages"); //$NON-NLS-1$

    /**
     * The index into the table eventRelation for the element CommonBaseEvent/@globalInstanceId.
     * We use this value in conjunction with the ResultSet object to get the column value in a particular row.
     */
    private final int globalIdIndex;

    /**
     * The index into the table eventRelation for the element CommonBaseEvent/associatedEvents/@resolvedEvents
     */
    private final int resolvedEventIdIndex;

    /**
     * The index into the array used to get the resolvedEvent from the result set.
     */
    private final int resolvedEventArrayIndex;

    /**
     * The index into the table eventRelation for the element CommonBaseEvent/associatedEvents/associationEngine
     */
    private final int resolvedEventsEngineIdIndex;

    /**
     * The index into the table associationEngine for the attributes of the CommonBaseEvent
     * We use this value in conjunction with the ResultSet object to get the column value in a particular row.
     */
    private final int engineIdIndex, engineTypeIndex, engineNameIndex;

    /*
     * Parameter positions in the prepared statements, kept as constants so the positions are easy to change.
     * For example, the association engine update statement takes the type first, the name second and the Id third.
     */
    /**
     * Keeps track of the index for the Id value in the table associationEngine.
     */
    protected static final int ENGINE_UPDATE_ENGINE_ID_INDEX = 3; 
    /**
     * Keeps track of the index for the Type value in the table associationEngine.
     */
    protected static final int ENGINE_UPDATE_ENGINE_TYPE_INDEX = 1; 
    /**
     * Keeps track of the index for the Name value in the table associationEngine.
     */
    protected static final int ENGINE_UPDATE_ENGINE_NAME_INDEX = 2;
    /**
     * Keeps track of the position in the flags where the number of the flag is entered.
     */
    protected static final int ENGINE_STATUS_FLAG_NUMBER_INDEX = 1;
    /**
     * Keeps track of the position in the flags where the value of the flag goes.
     */
    protected static final int ENGINE_STATUS_FLAG_VALUE_INDEX = 2;
    /**
     * Position of the global instance id parameter in the associated event query.
     */
    protected static final int ASSOCIATED_EVENT_QUERY_GLOBAL_ID_INDEX = 1;

    private  PreparedStatement associationEngineStatusQuery = null;
    private  PreparedStatement associationEngineInsertStatement = null;
    private  PreparedStatement associationEngineUpdateStatement = null;
    private  PreparedStatement associatedEventInsertStatement = null;
    private  PreparedStatement associatedEventSelectStatement = null;
    private  PreparedStatement associationEngineSelectStatement = null;
    /**
     * The constructor.
     * @param dbSpecs the databaseSpecifics for a particular database.
     * @throws DataStoreException
     */
    public EventAssociationProcessor(final DatabaseSpecifics dbSpecs) throws DataStoreException {
        super(dbSpecs);
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "EventAssociationProcessor(DatabaseSpecifics)", dbSpecs); //$NON-NLS-1$
        }
        // Column positions are looked up once from the table definitions, so a missing table or
        // column fails here at construction rather than on the first read.
        Table table = ((Table) (getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getAssociationEngineTableName())));
        engineIdIndex = table.getTableColumn("CommonBaseEvent/associatedEvents/associationEngineInfo/@id").getOrdinalPosition(); //$NON-NLS-1$
        engineTypeIndex = table.getTableColumn("CommonBaseEvent/associatedEvents/associationEngineInfo/@type").getOrdinalPosition(); //$NON-NLS-1$
        engineNameIndex = table.getTableColumn("CommonBaseEvent/associatedEvents/associationEngineInfo/@name").getOrdinalPosition(); //$NON-NLS-1$

        table = ((Table) (getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getEventRelationTableName())));
        globalIdIndex = table.getTableColumn("CommonBaseEvent/@globalInstanceId").getOrdinalPosition(); //$NON-NLS-1$
        resolvedEventIdIndex = table.getTableColumn("CommonBaseEvent/associatedEvents/@resolvedEvents").getOrdinalPosition(); //$NON-NLS-1$
        resolvedEventsEngineIdIndex = table.getTableColumn("CommonBaseEvent/associatedEvents/associationEngine").getOrdinalPosition(); //$NON-NLS-1$
        // arrayIndex gives each resolved event's position inside its engine's array, which is how
        // readData rebuilds the original ordering.
        resolvedEventArrayIndex = table.getTableColumn("arrayIndex").getOrdinalPosition(); //$NON-NLS-1$

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "EventAssociationProcessor(DatabaseSpecifics)"); //$NON-NLS-1$
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.WorkRequestProcessor#closeWriteStatements()
     */
    protected void closeWriteStatements() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "closeWriteStatements()"); //$NON-NLS-1$
        }
        // One close failure skips the statements after it in this block, and those statements stay
        // non-null.
        try {
            if (associationEngineInsertStatement != null) {
                associationEngineInsertStatement.close();
                // Fields are set to null after closing so that the next prepare call sees them as
                // missing and recreates them.
                associationEngineInsertStatement = null;
            }
            if (associatedEventInsertStatement != null) {
                associatedEventInsertStatement.close();
                associatedEventInsertStatement = null;
            }
            if (associationEngineStatusQuery != null) {
                associationEngineStatusQuery.close();
                associationEngineStatusQuery = null;
            }
            if (associationEngineUpdateStatement != null) {
                associationEngineUpdateStatement.close();
                associationEngineUpdateStatement = null;
            }
        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeWriteStatements()"); //$NON-NLS-1$
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "closeWriteStatements()"); //$NON-NLS-1$
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.WorkRequestProcessor#prepareReadStatements(java.sql.Connection, java.lang.String)
     */
    protected void prepareReadStatements(final java.sql.Connection conn, final String tableSuffix)
            throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "prepareReadStatements(Connection, String)", new Object[] { conn, tableSuffix }); //$NON-NLS-1$
        }
        /*
        * If any of the Select-Statements is not ready, prepare them all.
        */
        if (associatedEventSelectStatement == null || associationEngineSelectStatement == null) {
            // The event relation query uses the table suffix, but the engine query does not, so
            // engine rows are shared across suffixed tables.
            String SQL = getDatabaseSpecifics().getSQLForEventDataQuery(getDatabaseSpecifics().getEventRelationTableName(), tableSuffix);
            String SQL2 = getDatabaseSpecifics().getSQLForAssociationEngineQuery();
            
            try {
                associatedEventSelectStatement = conn.prepareStatement(SQL);
                // The fetch size applies only to the relation query, which can return many rows
                // per event. The engine query returns at most one row that is used.
                associatedEventSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());
                associationEngineSelectStatement = conn.prepareStatement(SQL2);
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(
                        sqlException,
                        "prepareReadStatements(Connection, String)"); //$NON-NLS-1$
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection,String)"); //$NON-NLS-1$
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.WorkRequestProcessor#closeReadStatements()
     */
    protected void closeReadStatements() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "closeReadStatements()"); //$NON-NLS-1$
        }
        /*
         * Close all select statements
         */
        try {
            if (associatedEventSelectStatement != null) {
                associatedEventSelectStatement.close();
                // Setting the field to null makes prepareReadStatements build a new statement next
                // time.
                associatedEventSelectStatement = null;
            }
            if (associationEngineSelectStatement != null) {
                associationEngineSelectStatement.close();
                associationEngineSelectStatement = null;
            }
        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeReadStatements()"); //$NON-NLS-1$
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "closeReadStatements()"); //$NON-NLS-1$
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.WorkRequestProcessor#prepareWriteStatements(java.sql.Connection, java.lang.String)
     */
    protected void prepareWriteStatements(final java.sql.Connection conn, final String tableSuffix)
            throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "prepareWriteStatements(Connection, String)", new Object[] { conn, tableSuffix }); //$NON-NLS-1$
        }

        // All four write statements are prepared again together if any one is missing, so they
        // always share the same connection and table suffix.
        if ((associationEngineInsertStatement == null) || (associatedEventInsertStatement == null) || 
            (associationEngineStatusQuery == null) || (associationEngineUpdateStatement == null)) {
            //Get all the SQL statements.
            String associationEngineInsertSQL = getDatabaseSpecifics().getSQLForInsert(getDatabaseSpecifics().getAssociationEngineTableName(), null);
            String associatedEventInsertSQL = getDatabaseSpecifics().getSQLForInsert(getDatabaseSpecifics().getEventRelationTableName(), tableSuffix);
            String associationEngineStatusSelectSQL = getDatabaseSpecifics().getSQLForAssociationEngineStatusQuery();
            String associationEngineUpdateSQL = getDatabaseSpecifics().getSQLForAssociationEngineUpdate();
            
            try {
                //Create all PreparedStatements for this object.
                associationEngineInsertStatement = conn.prepareStatement(associationEngineInsertSQL);
                associatedEventInsertStatement = conn.prepareStatement(associatedEventInsertSQL);
                associationEngineStatusQuery = conn.prepareStatement(associationEngineStatusSelectSQL);
                associationEngineUpdateStatement = conn.prepareStatement(associationEngineUpdateSQL);

            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareWriteStatements(Connection, String)"); //$NON-NLS-1$
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)"); //$NON-NLS-1$
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.WorkRequestProcessor#prepareUpdateStatements(java.sql.Connection, java.lang.String)
     */
    protected void prepareUpdateStatements(final java.sql.Connection conn, final String tableSuffix)
            throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "prepareUpdateStatements(Connection, String)", new Object[] { conn, tableSuffix }); //$NON-NLS-1$
        }
        // Since all the insert statements and updates are prepared by this method, there
        // needn't be any check for null or open-ness of the statements here.
        this.prepareWriteStatements(conn, tableSuffix);
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "prepareUpdateStatements(Connection, String)"); //$NON-NLS-1$
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.WorkRequestProcessor#closeUpdateStatements()
     */
    protected void closeUpdateStatements() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "closeUpdateStatements()"); //$NON-NLS-1$
        }
        // Update statements are the write statements, so they are closed together.
        closeWriteStatements();

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "closeUpdateStatements()"); //$NON-NLS-1$
        }
    }

    /**
     * This method is used to update an association Engine. The update statement modifies the type and name of an engine
     * based on its Id. An engine cannot be updated if there are no rows in the table to match the Id.
     *
     * @param engineInfo the Engine information that needs to be updated.
     * @throws DataStoreException if there is an error making this update.
     */
    protected void updateAssociationEngine(final AssociationEngine engineInfo) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "updateAssociationEngine(AssociationEngine)", engineInfo); //$NON-NLS-1$
        }
        // Both name and type are needed because both are bound into the update. If either is
        // missing, nothing is written and no error is raised.
        if (engineInfo.getName() != null && engineInfo.getType() != null) {
            try {
                // Parameter positions follow the update SQL's order: type is 1, name is 2 and the
                // id is 3.
                associationEngineUpdateStatement.setString(EventAssociationProcessor.ENGINE_UPDATE_ENGINE_TYPE_INDEX, engineInfo.getType());
                associationEngineUpdateStatement.setString(EventAssociationProcessor.ENGINE_UPDATE_ENGINE_NAME_INDEX, engineInfo.getName());
                associationEngineUpdateStatement.setString(EventAssociationProcessor.ENGINE_UPDATE_ENGINE_ID_INDEX, engineInfo.getId());

                // Zero rows updated is not treated as an error. It only shows up in the FINEST
                // trace.
                int rowsUpdated = associationEngineUpdateStatement.executeUpdate();
                if (trcLogger.isLoggable(Level.FINEST)) {
                    trcLogger.logp(Level.FINEST, CLASS_NAME, "updateAssociationEngine(AssociationEngine)", "Number of rows updated: "+rowsUpdated); //$NON-NLS-1$ //$NON-NLS-2$
                }
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "updateAssociationEngine(AssociationEngine)"); //$NON-NLS-1$
            }
        }
        //else the update is skipped because the type or name is missing.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "updateAssociationEngine(AssociationEngine)"); //$NON-NLS-1$
        }
    }


    /**
     * This method retrieves the engine info from the table. The 'type' and 'name' are the engineInfo attributes
     * which are fetched from the database. The engine Id that is passed as the parameter while calling this function
     * is used as the key in the database, in order to get corresponding type and name.
     *
     * @param engineId the Id of the association engine as in the table.
     * @return the actual Engine info containing the Id, Type and Name.
     * @throws DataStoreException if there is an error reading the engine from the datastore
     */
    protected AssociationEngine readAssociationEngine(final String engineId) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readAssociationEngine(String)", engineId); //$NON-NLS-1$
        }
        AssociationEngine engineInfo = EventFactory.eINSTANCE.createAssociationEngine();
        engineInfo.setId(engineId);

        // If the read statements were not prepared, an engine with only its id set is returned and
        // no query runs.
        if (associationEngineSelectStatement != null) {
            ResultSet engineInfoResultSet = null;
            try {
                //Set the value of the particular id 
                associationEngineSelectStatement.setString(1, engineId);
                //The only parameter we should set for this statement is the ID. Only the first matching row is used.
                engineInfoResultSet = associationEngineSelectStatement.executeQuery();
                // If there is no matching row, the engine keeps only its id, and name and type
                // stay null. Callers use those nulls to fall back to the bare id.
                if (engineInfoResultSet.next()) {
                    // The engine column positions come from the associationEngine table definition
                    // read in the constructor. They are ordinal positions, so they only work if
                    // the query selects the table's columns in table order.
                    String name = engineInfoResultSet.getString(engineNameIndex);
                    String type = engineInfoResultSet.getString(engineTypeIndex);
                    engineInfo.setName(name);
                    engineInfo.setType(type);
                }

            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readAssociationEngine(String)"); //$NON-NLS-1$
            } finally {
                // The result set is closed even after a failure, because the prepared statement is
                // reused for the next call.
                try {
                    if (engineInfoResultSet != null) {
                        engineInfoResultSet.close();
                        engineInfoResultSet = null;
                    }
                } catch (SQLException sqlException) {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readAssociationEngine(String)"); //$NON-NLS-1$
                }
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readAssociationEngine(String)",engineInfo); //$NON-NLS-1$
        }
        return engineInfo;
    }

    /**
     * This method reads the related associated events from the database. Each CommonBaseEvent in the
     * database can have multiple related associated events and each associated event can be resolved by multiple
     * events. A row in the eventRelation table indicates one resolvedEvent. Example: if event E1 resolves 3 events
     * E2,E3 and E4 then there will be 3 rows in the eventRelation table with one row indicating the resolvedEvent
     * as one event in the array above.
     * While reading these rows from the table, we will get all these rows into a resultSet and this method reconstructs
     * this based on the engine Id of the associated event. For all resolved events with the same engineId,
     * we will collate them in a String Array and put it in a HashMap. When we have all the events from the ResultSet,
     * we add them to the event.
     *    
     * @param event Add all the AssociatedEvents to the Event.
     * @throws DataStoreException
     */
    public void readData(final CommonBaseEvent event) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readData(CommonBaseEvent)", event); //$NON-NLS-1$
        }
        // If the read statements were not prepared, the event is returned unchanged.
        if (associatedEventSelectStatement != null) {
            ResultSet associatedEventsResultSet = null;
            try {
                // The global instance id is the only parameter of the event data query.
                associatedEventSelectStatement.setString(1, event.getGlobalInstanceId());
                associatedEventsResultSet = associatedEventSelectStatement.executeQuery();

                String lastResolvedEngineId=null;
                String[] resolvedEvents = null;
                // This map is keyed by engine id, and each value is that engine's resolved events,
                // ordered by arrayIndex. HashMap iteration order is unspecified, so the associated
                // events are added in no fixed order.
                Map map = new HashMap();
                while (associatedEventsResultSet.next()) {
                    String resolvedEngineId = associatedEventsResultSet.getString(resolvedEventsEngineIdIndex);
                    String resolvedEvent = associatedEventsResultSet.getString(resolvedEventIdIndex);
                    int arrayIndex = associatedEventsResultSet.getInt(resolvedEventArrayIndex);
                    // A change of engine id starts a new array. If an engine's rows were split
                    // into two runs, the second run's array would replace the first one in the
                    // map. The engine id column is dereferenced here, so it must never be null.
                    if (!resolvedEngineId.equals(lastResolvedEngineId)) { //If this is the first row or
// the engine ID has changed, then create another resolvedArray sized from this row's array index
                        resolvedEvents = new String[arrayIndex+1];
                        // The map holds a reference to the same array that later rows fill, so
                        // slots set after this put still show up in the map.
                        map.put(resolvedEngineId, resolvedEvents);
                    }
                    // Slots that no row fills stay null inside the array given to the associated
                    // event.
                    resolvedEvents[arrayIndex] = resolvedEvent;
                    lastResolvedEngineId = resolvedEngineId;
                }

                java.util.Set engineIdSet = map.keySet();
                java.util.Iterator mIter= engineIdSet.iterator();
                AssociatedEvent associatedEvent;

                java.util.List associatedEvents = event.getAssociatedEvents();

                //While there are still more keys in the hashMap
                while (mIter.hasNext()) {
                    //First get the engine Id to collate all the resolvedEvents for this engine.
                    associatedEvent = EventFactory.eINSTANCE.createAssociatedEvent();
                    String engineId = (String)mIter.next();
                    resolvedEvents = (String[])map.get(engineId);
                    // This runs one extra query per distinct engine in the event, not one per row.
                    AssociationEngine engine = readAssociationEngine(engineId); //Get this only once for each engine in this event.
                    // Full engine info is attached only when both name and type were found.
                    // Otherwise only the id is set, as a plain reference, which also covers an id
                    // with no row in the associationEngine table.
                    if (engine.getName() != null && engine.getType() != null) {
                        associatedEvent.setAssociationEngineInfo(engine);
                    } else {
                        associatedEvent.setAssociationEngine(engineId);
                    }

                    // Every array built above holds at least one slot, because arrayIndex+1 is at
                    // least 1 for any non-negative index.
                    if (resolvedEvents.length > 0) {
                        associatedEvent.setResolvedEventsAsArray(resolvedEvents);
                    }
                    associatedEvents.add(associatedEvent);
                }
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(CommonBaseEvent)"); //$NON-NLS-1$
            } finally {
                try {
                    if (associatedEventsResultSet != null) {
                        associatedEventsResultSet.close();
                        associatedEventsResultSet = null;
                    }
                } catch (SQLException sqlException) {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(CommonBaseEvent)"); //$NON-NLS-1$
                }
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readData(CommonBaseEvent)"); //$NON-NLS-1$
        }
    }
}
