/*
 * Stores the source and reporter component identifications of a Common Base Event as rows of a
 * component-id table, and rebuilds them from those rows. Each row is keyed by the event's global
 * instance id and carries a relationType column that tells source rows from reporter rows. The
 * constructor resolves every column's ordinal position from the table metadata once, and both the
 * insert and the read path bind or fetch values by those positions. Callers prepare the write or
 * read statement on a connection, call writeData or readData per event, and close the statements
 * afterwards. Each prepared statement is cached in a field and reused until it is closed, and
 * every caught SQLException is passed to the database-specific handler.
 */
package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

/**
 * Relies on the inherited getDatabaseSpecifics() for table metadata, SQL text, batch support,
 * fetch size and SQL error handling.
 */
public class ComponentIdProcessor extends WorkRequestProcessor {
    private static final String COPYRIGHT =
        "\nAcme Confidential OCO Source Material" +
        "\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Acme Software Ltd 2003, 2004, 2005" +
        "\nThe source code for this program is not published or otherwise divested" +
        "\nof its trade secrets, irrespective of what has been deposited with the" +
        "\nU.S. Copyright Office" + "\n";

    private static final String CLASS_NAME = com.ibm.etools.logging.adapter.cei.datastore.impl.ComponentIdProcessor.class.getName();
    /**
     * Each method checks isLoggable(Level.FINER) before its entering/exiting trace calls, so
     * argument arrays and boxed values are only built when tracing is on.
     */
    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
    private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");

    /**
     * The select statement has one parameter, the global instance id, at position 1. This position
     * is fixed and does not depend on the table's column ordinals.
     */
    private static final int QUERY_COMPONENTS_GLOBAL_ID_INDEX = 1;

    /**
     * These values are stored in the relationType column. readData maps 0 back to
     * setSourceComponentId and 1 to setReporterComponentId, and throws a RuntimeException for any
     * other value read from the table.
     */
    public static final int SOURCE_RELATIONSHIP_TYPE = 0;
    public static final int REPORTER_RELATIONSHIP_TYPE = 1;

    /**
     * Holds the cached insert statement, reached through the protected getter and setter. It is
     * null before prepareWriteStatements succeeds and after closeWriteStatements, and writeData
     * does nothing while it is null.
     */
    private PreparedStatement _componentIdInsertStatement = null;
    /**
     * Holds the cached select statement. It is null until prepareReadStatements runs and again
     * after closeReadStatements, and readData leaves the event untouched while it is null.
     */
    private PreparedStatement componentIdSelectStatement = null;

    /**
     * Each index below serves both as an insert parameter position and as a result-set column
     * index. Both SQL texts must therefore list the columns in the table's ordinal order.
     */
    protected final int globalIdIndex;

    protected final int componentTypeIndex;
    protected final int componentIndex;
    protected final int subComponentIndex;
    protected final int componentIdTypeIndex;
    protected final int instanceIdIndex;
    protected final int applicationIndex;
    protected final int environmentIndex;
    protected final int locationIndex;
    protected final int locationTypeIndex;
    protected final int processIdIndex;
    protected final int threadIdIndex;
    protected final int relationshipTypeIndex;

    /**
     * Looks up the component-id table by name in the table map and copies each column's ordinal
     * position into a final field. The positions stay fixed for the life of the processor.
     */
    public ComponentIdProcessor(DatabaseSpecifics databaseSpecifics) throws DataStoreException {
        super(databaseSpecifics);

        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME,
                               "ComponentIdProcessor(DatabaseSpecifics)",
                               databaseSpecifics);

        Table componentIdTable = (Table) getDatabaseSpecifics().getTableMap()
                                                               .get(getDatabaseSpecifics()
                                                                        .getComponentIdTableName());

        globalIdIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/@globalInstanceId").getOrdinalPosition();
        // Both source and reporter rows use the reporterComponentId column paths. The relationType
        // column, not the column names, tells the two kinds of row apart.
        componentTypeIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@componentType").getOrdinalPosition();
        componentIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@component").getOrdinalPosition();
        subComponentIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@subComponent").getOrdinalPosition();
        componentIdTypeIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@componentIdType").getOrdinalPosition();
        instanceIdIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@instanceId").getOrdinalPosition();
        applicationIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@application").getOrdinalPosition();
        environmentIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@executionEnvironment").getOrdinalPosition();
        locationIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@location").getOrdinalPosition();
        locationTypeIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@locationType").getOrdinalPosition();
        processIdIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@processId").getOrdinalPosition();
        threadIdIndex =
            componentIdTable.getTableColumn("CommonBaseEvent/reporterComponentId/@threadId").getOrdinalPosition();
        // relationType is not a Common Base Event attribute. It holds SOURCE_RELATIONSHIP_TYPE or
        // REPORTER_RELATIONSHIP_TYPE for each row.
        relationshipTypeIndex =
            componentIdTable.getTableColumn("relationType").getOrdinalPosition();

        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "ComponentIdProcessor(DatabaseSpecifics)");
    }

    protected PreparedStatement getComponentIdInsertStatement() {
        return _componentIdInsertStatement;
    }

    protected void setComponentIdInsertStatement(PreparedStatement _componentIdInsertStatement) {
        this._componentIdInsertStatement = _componentIdInsertStatement;
    }

    /**
     * Closes the cached insert statement and clears the field, so the next prepareWriteStatements
     * call prepares a new one. If no statement is cached, the method does nothing.
     */
    public void closeWriteStatements() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "closeWriteStatements()");

        PreparedStatement componentIdInsertStatement = getComponentIdInsertStatement();

        try {
            if (componentIdInsertStatement != null) {
                componentIdInsertStatement.close();
                setComponentIdInsertStatement(null);
            }
        }
        catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeWriteStatements()");
        }

        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
    }

    /**
     * Prepares the select only when none is cached. After the first call, the connection and
     * suffix of later calls are ignored until closeReadStatements clears the field.
     */
    public void prepareReadStatements(Connection connection, String tableNameSuffix) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME,
                               "prepareReadStatements(Connection, String)",
                               connection);

        if (componentIdSelectStatement == null) {
            // The suffix is passed with the component-id table name to the database-specific SQL
            // builder, which produces the query text bound later by readData.
            String sql = getDatabaseSpecifics()
                             .getSQLForEventDataQuery(getDatabaseSpecifics()
                                                          .getComponentIdTableName(),
                                                      tableNameSuffix);

            try {
                componentIdSelectStatement = connection.prepareStatement(sql);
                // The fetch size from the database specifics sets how many rows the driver is
                // asked to bring back per round trip.
                componentIdSelectStatement.setFetchSize(getDatabaseSpecifics()
                                                                    .getStatementFetchSize());
            }
            catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
                                                                  "prepareReadStatements(Connection, String)");
            }
        }

        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");

        return;
    }

    /**
     * Closes the cached select and resets it to null, so the next prepareReadStatements call
     * prepares it again on whatever connection it is given.
     */
    public void closeReadStatements() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "closeReadStatements()");

        try {
            if (componentIdSelectStatement != null) {
                componentIdSelectStatement.close();
                componentIdSelectStatement = null;
            }
        }
        catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeReadStatements()");
        }

        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "closeReadStatements()");

        return;
    }

    /**
     * Follows the same prepare-once pattern as prepareReadStatements. An insert statement that is
     * already cached is kept, whatever connection or suffix is passed.
     */
    public void prepareWriteStatements(Connection connection, String tableNameSuffix)
                                                                                     throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,
                               "prepareWriteStatements(Connection, String)",
                               new Object[] { connection, tableNameSuffix });
        }

        PreparedStatement componentIdInsertStatement = getComponentIdInsertStatement();

        if (componentIdInsertStatement == null) {
            String sql = getDatabaseSpecifics()
                             .getSQLForInsert(
                                              getDatabaseSpecifics()
                                                  .getComponentIdTableName(),
                                              tableNameSuffix);

            try {
                componentIdInsertStatement = connection.prepareStatement(sql);
            }
            catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(
                                                                  sqlException,
                                                                  "prepareWriteStatements(Connection, String)");
            }

            // Stores whatever the prepare step produced. If prepareStatement failed and the
            // handler returned instead of throwing, null is stored, and writeData then skips every
            // event until a later prepare succeeds.
            setComponentIdInsertStatement(componentIdInsertStatement);
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,
                              "prepareWriteStatements(Connection, String)");
        }

        return;
    }

    /**
     * Binds all thirteen insert parameters for one row. The int argument named componentType is
     * written to the relationType column, while the componentType column gets
     * componentId.getComponentType(). Every parameter is set on each call, so no value carries
     * over from the previously bound row. A null statement leaves nothing bound.
     */
    protected void populateInsertStatement(PreparedStatement componentIdInsertStatement,
                                           String globalInstanceId,
                                           int componentType,
                                           ComponentIdentification componentId) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME,
                               "populateInsertStatement(PreparedStatement, String, int, ComponentIdentification)",
                               new Object[] {
                                   componentIdInsertStatement,
                                   globalInstanceId,
                                   new Integer(componentType),
                                   componentId
                               });

        if (componentIdInsertStatement != null) {
            try {
                // The global instance id ties this row to its event. readData later selects all
                // rows for an event by this value.
                componentIdInsertStatement.setString(globalIdIndex, globalInstanceId);
                componentIdInsertStatement.setInt(relationshipTypeIndex, componentType);
                componentIdInsertStatement.setString(componentTypeIndex,
                                                     componentId.getComponentType());
                componentIdInsertStatement.setString(componentIndex, componentId.getComponent());
                componentIdInsertStatement.setString(subComponentIndex,
                                                     componentId.getSubComponent());
                componentIdInsertStatement.setString(componentIdTypeIndex,
                                                     componentId.getComponentIdType());
                componentIdInsertStatement.setString(instanceIdIndex,
                                                     componentId.getInstanceId());
                componentIdInsertStatement.setString(applicationIndex,
                                                     componentId.getApplication());
                componentIdInsertStatement.setString(environmentIndex,
                                                     componentId.getExecutionEnvironment());
                componentIdInsertStatement.setString(locationIndex, componentId.getLocation());
                componentIdInsertStatement.setString(locationTypeIndex,
                                                     componentId.getLocationType());
                componentIdInsertStatement.setString(processIdIndex, componentId.getProcessId());
                componentIdInsertStatement.setString(threadIdIndex, componentId.getThreadId());
            }
            catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(
                                                                  sqlException,
                                                                  "populateInsertStatement(PreparedStatement, String, int, ComponentIdentification)");
            }
        }

        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME,
                              "populateInsertStatement(PreparedStatement, String, int, ComponentIdentification)");
    }

    /**
     * Writes up to two rows per event, the source row first and then the reporter row, sharing one
     * prepared statement. On a database that supports batch updates, both rows are added to a
     * batch and sent in a single executeBatch. Otherwise each row is executed as soon as it is
     * bound. For example, an event with both ids on a batching database gives two addBatch calls
     * and one executeBatch returning two counts. An event with only a reporter id gives one row
     * whose relationType is 1.
     */
    public void writeData(CommonBaseEvent event) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "writeData(CommonBaseEvent)", event);

        PreparedStatement componentIdInsertStatement = getComponentIdInsertStatement();
        int insertCount = 0;

        if (componentIdInsertStatement != null) {
            ComponentIdentification sourceComponentId = event.getSourceComponentId();
            ComponentIdentification reporterComponentId = event.getReporterComponentId();
            String globalInstanceId = event.getGlobalInstanceId();

            try {
                // A missing source id is skipped rather than stored, so readData finds no source
                // row for that event and leaves its source id unset.
                if (sourceComponentId != null) {
                    populateInsertStatement(componentIdInsertStatement,
                                            globalInstanceId,
                                            SOURCE_RELATIONSHIP_TYPE,
                                            sourceComponentId);

                    if (getDatabaseSpecifics().getSupportsBatchUpdates())
                        componentIdInsertStatement.addBatch();
                    else {
                        // insertCount is used only for the FINEST trace. Each non-batch
                        // executeUpdate overwrites it.
                        insertCount = componentIdInsertStatement.executeUpdate();
                        if (trcLogger.isLoggable(Level.FINEST))
                            trcLogger.logp(Level.FINEST,
                                           CLASS_NAME,
                                           "writeData(CommonBaseEvent)",
                                           new StringBuffer(
                                                            "executeUpdate() return value: ").append(
                                                                                                     insertCount)
                                                                                             .toString());
                    }
                }

                // Re-binding the same statement for the reporter row is possible because the
                // source row has already been added to the batch or executed at this point.
                if (reporterComponentId != null) {
                    populateInsertStatement(componentIdInsertStatement,
                                            globalInstanceId,
                                            REPORTER_RELATIONSHIP_TYPE,
                                            reporterComponentId);

                    if (getDatabaseSpecifics().getSupportsBatchUpdates())
                        componentIdInsertStatement.addBatch();
                    else {
                        insertCount = componentIdInsertStatement.executeUpdate();
                        if (trcLogger.isLoggable(Level.FINEST))
                            trcLogger.logp(Level.FINEST,
                                           CLASS_NAME,
                                           "writeData(CommonBaseEvent)",
                                           new StringBuffer(
                                                            "executeUpdate() return value: ").append(
                                                                                                     insertCount)
                                                                                             .toString());
                    }
                }

                // Checking both ids keeps executeBatch from running on an empty batch when the
                // event has neither component id.
                if (getDatabaseSpecifics().getSupportsBatchUpdates()
                    && (sourceComponentId != null || reporterComponentId != null)) {
                    // executeBatch returns one update count per row added above. That is one or
                    // two entries, traced only at FINEST.
                    int[] returnValues = componentIdInsertStatement.executeBatch();
                    if (trcLogger.isLoggable(Level.FINEST))
                        trcLogger.logp(Level.FINEST,
                                       CLASS_NAME,
                                       "writeData(CommonBaseEvent)",
                                       new StringBuffer(
                                                        "executeBatch() return values: ").append(
                                                                                                 Utilities.traceIntArray(returnValues))
                                                                                         .toString());
                }
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
                                                                  "writeData(CommonBaseEvent)");
            }
        }

        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent)");
    }

    /**
     * Builds a new ComponentIdentification through the EMF event factory and fills its eleven
     * attributes from the current row. The caller must have moved the result set onto a row first.
     * The global id and relationType columns are not read here. If a getString fails and the
     * handler returns, the partly filled object is still returned.
     */
    public ComponentIdentification readComponent(ResultSet rs) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "readComponent(ResultSet)", rs);

        ComponentIdentification componentId = EventFactory.eINSTANCE.createComponentIdentification();

        try {
            // Each getString uses the ordinal resolved in the constructor, so the select must
            // return the table's columns in ordinal order.
            componentId.setApplication(rs.getString(applicationIndex));
            componentId.setComponent(rs.getString(componentIndex));
            componentId.setComponentIdType(rs.getString(componentIdTypeIndex));
            componentId.setExecutionEnvironment(rs.getString(environmentIndex));
            componentId.setInstanceId(rs.getString(instanceIdIndex));
            componentId.setLocation(rs.getString(locationIndex));
            componentId.setLocationType(rs.getString(locationTypeIndex));
            componentId.setProcessId(rs.getString(processIdIndex));
            componentId.setSubComponent(rs.getString(subComponentIndex));
            componentId.setThreadId(rs.getString(threadIdIndex));
            componentId.setComponentType(rs.getString(componentTypeIndex));
        }
        catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readComponent(ResultSet)");
        }

        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "readComponent(ResultSet)", componentId);

        return componentId;
    }

    /**
     * Binds the event's global instance id, then walks every matching row and sets it as the
     * source or reporter id according to relationType. If several rows share a relationType, the
     * last one read wins. prepareReadStatements must have run first, or the event is left
     * unchanged.
     */
    public void readData(CommonBaseEvent event) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "readData(CommonBaseEvent)", event);

        if (componentIdSelectStatement != null) {
            ComponentIdentification componentId = null;
            ResultSet compIdResultSet = null;

            try {
                componentIdSelectStatement.setString(QUERY_COMPONENTS_GLOBAL_ID_INDEX,
                                                     event.getGlobalInstanceId());
                compIdResultSet = componentIdSelectStatement.executeQuery();

                while (compIdResultSet.next()) {
                    componentId = readComponent(compIdResultSet);
                    // The relationType is read by the same ordinal the insert wrote it to, so a
                    // value of 0 or 1 round-trips to the same setter.
                    int relType = compIdResultSet.getInt(relationshipTypeIndex);

                    switch (relType) {
                        case SOURCE_RELATIONSHIP_TYPE:
                            event.setSourceComponentId(componentId);
                            break;

                        case REPORTER_RELATIONSHIP_TYPE:
                            event.setReporterComponentId(componentId);
                            break;

                        // The RuntimeException is not caught by the SQLException handler below, so
                        // it propagates to the caller. The finally block still closes the result
                        // set first.
                        default:
                            // Component relationship type xxx is not valid.
                            throw new RuntimeException(
                                                       new StringBuffer(
                                                                        "Component relationship type ").append(
                                                                                                               relType)
                                                                                                       .append(
                                                                                                               " is not valid.").toString());
                    }
                }
            }
            catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
                                                                  "readData(CommonBaseEvent)");
            }
            finally {
                // Closing the result set in finally releases it after a normal end, after a
                // handled SQLException and after the unknown relationType exception. The select
                // statement itself stays open for the next event.
                try {
                    if (compIdResultSet != null) {
                        compIdResultSet.close();
                        compIdResultSet = null;
                    }
                }
                catch (SQLException sqlException) {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
                                                                      "readData(CommonBaseEvent)");
                }
            }
        }

        if (trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "readData(CommonBaseEvent)");
    }
}
