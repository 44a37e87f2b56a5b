package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.AttributeNotFoundException;
import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;
import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreSqlException;
import com.ibm.etools.logging.adapter.cei.events.datastore.FastPurgeInProgressException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Describes the methods for database specific information.
 */
public class DatabaseSpecificsImpl implements DatabaseSpecifics
{
    /** Copyright statement     */
    private static final String COPYRIGHT =
        "\nExample Vendor Confidential OCO Source Material\n" +
        "5724-I63, 5724-H88, 5655-N02, 5733-W70 " +
        "(C) COPYRIGHT Example Vendor Ltd. 2003, 2004, 2005\n" +
        "The source code for this program is not published or otherwise divested\n" +
        "of its trade secrets, irrespective of what has been deposited with the\n" +
        "U.S. Copyright Office\n";

    /** Trace logger for this class */
    protected final static Logger trcLogger;
 
    /** Message logger for this class */
    protected final static Logger msgLogger;

    /** The fully qualified name of this class  */
    private final static String CLASS_NAME;

    // The loggers depend on the class name, so both are set up here.
    static {
        // The class name is set before the loggers because both loggers are looked up by it.
        CLASS_NAME = 
            DatabaseSpecificsImpl.class.getName();

        trcLogger = Logger.getLogger(CLASS_NAME);
        // The message logger resolves message keys such as "19" through "24" from this bundle.
        msgLogger = Logger.getLogger(CLASS_NAME,
            "com.ibm.etools.logging.adapter.cei.messages");
    }

    /** 
     * Use this field to get the correct bucket number to be used for event 
     * processing. This bucket number is cached from the database.
     */
    private int _bucketNumber = 0;

    /** 
     * Use this field to get the number of buckets being used for the 
     * purging and event processing operations. This bucket number is cached from the database.
     */
    private int _numberOfBuckets = 2;

    /** 
     * Use this field to get the next bucket check time. This field is based on 
     * System.currentTimeMillis() and the check interval property. 
     */
    private long _nextBucketCheckTime = 0;

    /** 
     * Controls how metadata for the bucket number is refreshed. This value 
     * should not be changed unless suggested by support.
     */
    private int _bucketCheckInterval = 300000;

    /**
     * Controls the number of rows contained in a chunk that is read and processed 
     * for the event deletion process.
     */
    private int _purgeQueryChunkSize = 100000;

    /**
     * The schema which will be used for the application tables.
     */
    private String _schema;

    /** The base event table to be used.  This can be a table or a view.  */
    private String baseEventTableName = null;
    
    /** The message tokens table to be used.  */
    private String messageTokenTableName = null;
    
    /** The event relation table to be used.  */
    private String eventRelationTableName = null;
    
    /** The association engine table to be used.  */
    private String associationEngineTableName = null;
    
    /** The component id table to be used.  */
    private String componentIdTableName = null;  
    
    /** The context table to be used.  */
    private String contextTableName = null;
    
    /** The any element table to be used.  */
    private String anyElementTableName = null;
    
    /** The extended data element table to be used.  */
    private String extendedDataElementTableName = null;    
    
    /** The datetime EDE table to be used.  */
    private String datetimeEdeTableName = null;
    
    /** The integer EDE table to be used.  */
    private String integerEdeTableName = null;
    
    /** The blob EDE table to be used.  */
    private String blobEdeTableName = null;

    /** The string EDE table to be used.  */
    private String stringEdeTableName = null;    
   
    /** The float EDE table to be used.  */
    private String floatEdeTableName = null;
    
    /** The relationship engine view to be used.  */
    private String relationshipEngineViewName = null;
    
    /** Table map cache.  */
    private Map tableMap = null;

    /** Insert statement cache for base event table, message token table,  
     *  event relation table.
     */
    private Map _insertSqlMap = null;

    /** Query statement cache for base event table, message token table,
     *  event relation table.
     */
    private Map selectSqlMap = null;
    
    /** Query statement cache for extended data element tables. */
    private Map selectExtendedMap = null;
    
    /** Query statement cache for any element table. */
    private Map _selectAnyElementsMap = null;    

    /** Update statement cache for extended data element tables. */
    private Map updateEdeMap = null;

    /** 
     * Indicates whether this database (and JDBC driver) supports batching 
     * of prepared statements.
     */
    private boolean _supportsBatchUpdates = false;

    /** 
     * Indicates whether this database (and JDBC driver) supports streaming 
     * of binary data as opposed to buffering all the data.  This capability need not 
     * be advertised by the database if the underlying JDBC driver is able to support 
     * streaming.
     */
    private boolean _supportsBlobStreams = false;

    /** Database product this connection is connected to. */
    private String databaseProduct;

    /** Version of the database product this connection is connected to. */
    private String databaseVersion;

    /** 
     * JNDI name of the DataSource these database-specific values apply to.
     */
    private String _dataSourceJndiName;

    /** SQL for retrieving a value from the properties table. */
    private String propertyValueQuery;

    /** SQL for updating a value in the properties table. */
    private String propertyUpdateSql;

    /** SQL for inserting a value in the properties table. */
    private String propertyInsertSql;

    /**
     * This field is never assigned or read in this class.
     */
    private String getEventBucketQuery;

    /** Query statement cache for event lock SQL. */
    private Map eventLockSqlMap;

    /** XPath to SQL converter */
    private XPathToSQLConverter _xpathToSQLConverter = null;
    
    /**
     * Constructor of this class.
     */
    public DatabaseSpecificsImpl() {
        // The no-argument constructor leaves the caches and the table map null. Calling any SQL
        // builder on such an instance fails until the fields are set up.
        super();
    }
    
    /**
     * Constructor of this class with parameter.
     * 
     * @param schema The schema which will be used for the application tables.
     * @param metaData The JDBC database metadata object.
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public DatabaseSpecificsImpl(String schema, DatabaseMetaData metaData) 
    throws DataStoreException {
        super();
        // Entry is traced only at FINER, so the argument array is not built otherwise.
        if (trcLogger.isLoggable(Level.FINER)){
            trcLogger.entering(CLASS_NAME, 
            "DatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)",
            new Object[] {schema, metaData});
        }
        
        // Set the schema name with the input value
        this._schema = schema;
        
        // Load custom properties.
        setCustomProperties();

        // Initialize the instance variables.
        tableMap = new HashMap();
        // The statement caches must exist before any SQL builder is called. The builders read them
        // without null checks.
        _insertSqlMap = new HashMap();
        selectSqlMap = new HashMap();
        selectExtendedMap = new HashMap();
        _selectAnyElementsMap = new HashMap();
        eventLockSqlMap = new HashMap();
        updateEdeMap = new HashMap();

        // The mapping query is built once here and reused for every table read below.
        String mappingSql = getSQLForCBEMappingQuery(schema);

        // Get the database product and version information, put them in cache.
        Connection connection = null;
        try {
            databaseProduct = metaData.getDatabaseProductName();
            databaseVersion = metaData.getDatabaseProductVersion();
            // The connection comes from the metadata object. It is used below to read the bucket
            // count and the column mappings, and it is not closed here.
            connection = metaData.getConnection();
            this.setSupportsBatchUpdates(metaData.supportsBatchUpdates());
        } catch (SQLException sqlException) {
            // The handler throws, so a metadata failure ends construction before the bucket count
            // or tables are read.
            Utilities.defaultSqlExceptionHandler(
                "java:comp/env/EventDataSourceReference",
                sqlException,
                "DatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
        }
        
        // Blob streaming is not used.
        this.setSupportsBlobStreams(false);        

        // Read the number of buckets from the database.
        _numberOfBuckets = 
            readIntegerPropertyFromDatabase(connection, "NumberOfBuckets", 2, 1, 2);

        // Set the default table names
        baseEventTableName = "cei_t_event";        
        messageTokenTableName = "cei_t_msg_token";
        eventRelationTableName= "cei_t_event_reln";
        associationEngineTableName = "cei_t_assoc_eng";       
        relationshipEngineViewName = "cei_v_reln_eng";
        componentIdTableName = "cei_t_compid";
        contextTableName = "cei_t_context";
        anyElementTableName = "cei_t_anyelmnt";
        extendedDataElementTableName = "cei_t_ext_elem";
        datetimeEdeTableName = "cei_t_ext_date";
        integerEdeTableName = "cei_t_ext_int";
        blobEdeTableName = "cei_t_ext_blob";
        floatEdeTableName = "cei_t_ext_float";
        stringEdeTableName = "cei_t_ext_string";
        
        // Create a list of normal event tables.  The relationship engine
        // view is in this list also.
        String[] eventTableNames = {
            baseEventTableName,
            messageTokenTableName,
            eventRelationTableName,
            relationshipEngineViewName,
            componentIdTableName,
            contextTableName,
            anyElementTableName,
            extendedDataElementTableName,
            datetimeEdeTableName,
            integerEdeTableName,
            blobEdeTableName,
            stringEdeTableName,
            floatEdeTableName };
        
        try {             
           // Initialize the common event tables
            for (int ii = 0; ii < eventTableNames.length; ii++ ) {      
                // Every event table, including the relationship view, is built from mapping
                // version "1.0.1".
                Map tableColumnMap = getColumnMap(
                    mappingSql,
                    "1.0.1",
                    eventTableNames[ii],
                    connection);
                
               tableMap.put(
                   eventTableNames[ii],
                   this.getTableInstance(      
                       schema,
                       eventTableNames[ii], 
                       "00",
                       metaData,
                       tableColumnMap));
            }
            
            // Initialize the Association Engine Table
            Map tableColumnMap = getColumnMap(
                mappingSql,
                "1.0.1",
                associationEngineTableName,
                connection);          

            // The association engine table is registered with a null suffix, because it is not
            // split into buckets.
            tableMap.put(
                associationEngineTableName,
                this.getTableInstance(
                    schema, 
                    associationEngineTableName, 
                    null, 
                    metaData, 
                    tableColumnMap));
            
         } catch (SQLException sqlException) {
             // This handler is the instance version. It checks for a fast purge and then throws,
             // so a partially filled table map is never returned to a caller.
             defaultSqlExceptionHandler(sqlException,
                 "DatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
         }

         if (trcLogger.isLoggable(Level.FINER)){
            trcLogger.exiting(CLASS_NAME, 
                "DatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
        }
    }
    
    protected Table getTableInstance(
        String schema, 
        String tableName, 
        String tableNameSuffix,
        DatabaseMetaData metaData, 
        Map tableColumnMap) 
    throws DataStoreSqlException, SQLException {
        // This is an overridable factory method, so subclasses can supply their own Table
        // implementation.
        Table result = new TableImpl(
            schema,
            tableName, 
            tableNameSuffix,
            metaData, 
            tableColumnMap);
        
        return result;
    }

    /**
     * This method sets the bucket check interval and the purge query 
     * chunk size.
     */
    protected void setCustomProperties() {
        if (trcLogger.isLoggable(Level.FINER)) { 
            trcLogger.entering(
                CLASS_NAME,
                "setCustomProperties(DataStoreProfile)");
        }
    
        // This evaluates to 300,000,000. setBucketInformation adds it to a
        // System.currentTimeMillis() value to get the next check time, and it replaces the 300000
        // field initializer.
        _bucketCheckInterval = 5 * 60 * 1000000;
        // The value is fixed here, so the range check below always takes the first branch. The
        // check still states the rule: chunk sizes under 1000 fall back to 100000.
        int propertyValue = 100000;
    
        // These values have bounds that are constrained.  If the value is
        // not in the specified range, then the default will be used instead.
        if (propertyValue >= 1000) {
            _purgeQueryChunkSize = propertyValue;
        }
        else {
            _purgeQueryChunkSize = 100000;
        }      
        
        if (trcLogger.isLoggable(Level.FINER)) { 
            trcLogger.exiting(
                CLASS_NAME,
                "setCustomProperties(DataStoreProfile)");
        }
    }

    /**
     * Indicates whether this database (and JDBC driver) supports batching 
     * of prepared statements.
     *
     * @return boolean OK to batch prepared statements.  True or false.
     */
    public boolean getSupportsBatchUpdates() {
        return _supportsBatchUpdates;
    }

    /**
     * Indicates if this database and JDBC driver combination supports batching.
     * This method should be called after calling 
     * DatabaseMetaData.supportsBatchUpdates().
     *
     * @param supportsBatchUpdates To be used for 
     * DatabaseMetaData.supportsBatchUpdate().
     */
    public void setSupportsBatchUpdates(boolean supportsBatchUpdates) {
        this._supportsBatchUpdates = supportsBatchUpdates;
    }

    /**
     * Indicates whether this database supports streams for binary data.
     *
     * @return boolean OK to stream binary data.  True or false.
     */
    public boolean getSupportsBlobStreams() {
        return _supportsBlobStreams;
    }    

    /**
     * Indicates if this database and JDBC driver combination supports streams for 
     * binary data.
     *
     * @param supportsBlobStreams Whether binary data can be streamed
     */
    public void setSupportsBlobStreams(boolean supportsBlobStreams) {
        this._supportsBlobStreams = supportsBlobStreams;
    }    

    /**
     * Get table map.
     * 
     * @return a map of table objects representing database table metadata.
     */
    public Map getTableMap() {
        return this.tableMap;
    }

    /**
     * Get the name of the base event table.
     *
     * @return The base event table name
     */
    public String getBaseEventTableName() {
        return baseEventTableName;
    }
    
    /**
     * Get the name of the message token table.
     *
     * @return The token table name
     */
    public String getMessageTokenTableName() {
        return messageTokenTableName;
    }
    
    /**
     * Get the name of the event relation table.
     *
     * @return The name of the relation table
     */
    public String getEventRelationTableName() {
        return eventRelationTableName;
    }

    /**
     * Get the name of the association engine table.
     *
     * @return The name of the association engine table
     */
    public String getAssociationEngineTableName() {
        return associationEngineTableName;
    }    

    /**
     * Get the name of the component id table.
     *
     * @return The name of the component id table
     */
    public String getComponentIdTableName() {
        return componentIdTableName;
    }
    
    /**
     * Get the name of the context table.
     *
     * @return The name of the context table
     */
    public String getContextTableName() {
        return contextTableName;
    }

    /**
     * Get the name of the any element table.
     *
     * @return The name of the any element table
     */
    public String getAnyElementTableName() {
        return anyElementTableName;
    }
    
    /**
     * Get the name of the extended data element table.
     *
     * @return The name of the EDE table
     */
    public String getExtendedDataElementTableName() {
        return extendedDataElementTableName;
    }
    
    /**
     * Get the name of the datetime EDE table.
     *
     * @return The name of the datetime EDE table
     */    
    public String getDatetimeEdeTableName() {
        return datetimeEdeTableName;
    }
    
    /**
     * Get the name of the integer EDE table.
     *
     * @return The name of the integer EDE table
     */     
    public String getIntegerEdeTableName() {
        return integerEdeTableName;
    }
    /**
     * Get the name of the blob EDE table.
     *
     * @return The name of the blob EDE table
     */    
    public String getBlobEdeTableName() {
        return blobEdeTableName;
    }

    /**
     * Get the name of the string EDE table.
     *
     * @return The name of the string EDE table
     */    
    public String getStringEdeTableName() {
        return stringEdeTableName;
    }

     /**
     * Get the name of the float EDE table.
     *
     * @return The name of the float EDE table
     */
    public String getFloatEdeTableName() {
        return floatEdeTableName;
    }
    
    /**
     * Get the name of the relationship engine view.
     *
     * @return The name of the relation engine view
     */
    public String getRelationshipEngineViewName() {
        return relationshipEngineViewName;
    }    

    /**
     * Return the insert statement string for a specific table and 
     * table name suffix
     *
     * @param tableName The name of the table to be used
     * @param tableNameSuffix The name that is appended to differentiate 
     * multiple sets of tables.
     */
    public String getSQLForInsert(String tableName, String tableNameSuffix) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSQLForInsert(String, String)",
                new Object[] {tableName, tableNameSuffix});
        }      
        
        // Set the result to default of null.
        String insertSQL = null;

        // Make sure we were passed a non-null table name.
        if (tableName != null && tableName.trim().length() > 0) {
            // Create the cache key.  If a table name suffix was specified, then 
            // include that value in the key.
            String key = tableName; 
            // The cache key is the table name plus the suffix, or the bare name when the suffix is
            // null. For example, "cei_t_event" with "01" is cached as "cei_t_event01".
            if (tableNameSuffix != null) {
                key = tableName + tableNameSuffix;
            }

            // Get the SQL statement from the cache.
            insertSQL = (String) _insertSqlMap.get(key);

            // If there was no statement in the cache, read it for the table.
            if (insertSQL == null) {
                Table table = (Table) getTableMap().get(tableName);
                // An unknown table name leaves the result null and caches nothing, so a later call
                // retries the lookup.
                if (table != null) {
                    String tableColumnListString = 
                        table.getTableColumnListString();
                 
                    // The 512-character capacity is only an initial size. The buffer grows when
                    // needed.
                    StringBuffer buf = new StringBuffer(512);
                    buf.append(
                        " INSERT ".trim());
                    buf.append(" INTO ");
                    buf.append(table.getFullyQualifiedTableName());
                    // The suffix is appended directly to the fully qualified name with no
                    // separator, as in name + "00".
                    if (tableNameSuffix != null) {
                        buf.append(tableNameSuffix);
                    }
                    buf.append("(");
                    buf.append(tableColumnListString);
                    buf.append(")");
                    buf.append(" VALUES ");
                
                    buf.append("(");
                    // The parameter list comes from the same table as the column list, so the
                    // markers line up with the columns in insertRow's binding order.
                    buf.append(table.getParameterList());
                    buf.append(")");

                    // The result is trimmed before it is cached, so the cached text carries no
                    // leading space.
                    insertSQL = buf.toString().trim();
                    // Cache the SQL Statement
                    _insertSqlMap.put(key, insertSQL);
                }
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForInsert(String, String)", insertSQL);
        }

        // Return the statement
        return insertSQL;
    }

    /**
     * Some events require multiple rows to store the full data structure of the 
     * original object. In order to support this, an order by clause is required.
     * 
     * @param buf The string buffer to be used for the SQL statement
     * @param table The table to be used for the SQL statement
     */
    protected void addOrderByClause(StringBuffer buf, Table table) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "addOrderByClause(StringBuffer, Table)",
                new Object[] {buf, table});
        }
        
        int numberKeyColumns = table.getPrimaryKeyColumns().size();
        // The clause is added only for composite keys; a single-column key gets no ORDER BY. Key
        // columns are ordered in key-list order, and any column mapped to "arrayIndex" sorts
        // descending.
        if (numberKeyColumns > 1) {
            buf.append(" ORDER BY ");
            List primaryKeyColumnList = table.getPrimaryKeyColumns();
            for (int i = 0; i < numberKeyColumns; i++) {
                TableColumn primaryKeyColumn = 
                    (TableColumn)primaryKeyColumnList.get(i);
                // A comma separates the column names but none precedes the first one.
                if (i > 0) {
                    buf.append(",");
                }
                buf.append(primaryKeyColumn.getColumnName());
                // Check the CBE path being mapped to perform special 
                // processing for array index before returning the SQL String.
                if (primaryKeyColumn.getCbeElementPathList().contains(
                        "arrayIndex")) {
                    buf.append(" DESC ");
                }
            }
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "addOrderByClause(StringBuffer, Table)", buf);
        }
    }
    
    /**
     * Return the query statement string for an event table.
     *
     * @param tableName The event table name to be used
     * @param tableNameSuffix The table name suffix to be used
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public String getSQLForEventDataQuery(String tableName, String tableNameSuffix) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSQLForEventDataQuery(String, String)",
                new Object[] {tableName, tableNameSuffix});
        }      
        
        String selectSql = null;

        // Make sure we were passed a non-null table name.
        if (tableName != null && tableName.trim().length() > 0) {
            // Create the cache key.  If a table name suffix was specified, then 
            // include that value in the key.
            String key = tableName; 
            if (tableNameSuffix != null) {
                key = tableName + tableNameSuffix;
            }

            // Get the SQL statement from the cache.
            selectSql = (String) selectSqlMap.get(key);

            // If there was no statement in the cache, read it for the table.
            if (selectSql == null) {
                Table table = (Table) getTableMap().get(tableName);
                if (table != null) {
                    StringBuffer buf = new StringBuffer(512);
                    buf.append(" SELECT ");
                
                    buf.append(table.getTableColumnListString());

                    buf.append(" FROM ");
                    buf.append(table.getFullyQualifiedTableName());
                    if (tableNameSuffix != null) {
                        buf.append(tableNameSuffix);
                    }

                    buf.append(" WHERE ");
                    // The WHERE clause needs a column mapped to the global instance id. The ORDER
                    // BY is added after it, so that composite-key rows come back in a stable
                    // order.
                    TableColumn tableColumn = table.getTableColumn(
                        "CommonBaseEvent/@globalInstanceId");
                    buf.append(tableColumn.getColumnName());
                    buf.append("=");
                    buf.append("?");
                    this.addOrderByClause(buf, table);

                    // Unlike most of the builders, this result is not trimmed, so it keeps the
                    // leading space from " SELECT ".
                    selectSql = buf.toString();
                    
                    // Cache the SQL Statement
                    selectSqlMap.put(key, selectSql);
                }
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForEventDataQuery(String, String)", selectSql);
        }

        return selectSql;
    }
    
    /**
     * Return the query statement string for extended data element table.
     *
     * @param tableNameSuffix The table name suffix to be used
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public String getSQLForExtendedDataElementQuery(String tableNameSuffix) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSQLForExtendedDataElementQuery(String)", tableNameSuffix);
        }     
        
        String selectExtendedDataElements = null;

        // Get the SQL statement from the cache.
        selectExtendedDataElements = (String) selectExtendedMap.get(tableNameSuffix);

        // If there was no statement in the cache, read it for the table.
        if (selectExtendedDataElements == null) {
            Table table = (Table) getTableMap().get(
                    this.getExtendedDataElementTableName());
            if (table != null) {
                StringBuffer buf = new StringBuffer(512);
                buf.append(" SELECT ");

                buf.append(table.getTableColumnListString());

                buf.append(" FROM ");
                buf.append(table.getFullyQualifiedTableName());
                if (tableNameSuffix != null) {
                    buf.append(tableNameSuffix);
                }

                buf.append(" WHERE ");
                TableColumn tableColumn = table.getTableColumn(
                        "CommonBaseEvent/@globalInstanceId");
                buf.append(tableColumn.getColumnName());
                buf.append("=");
                buf.append("?");

                // Rows are ordered by level, then parent element key, then position.
                buf.append(" ORDER BY ");
                buf.append(table.getTableColumn("level").getColumnName());
                buf.append(",");
                buf.append(
                        table.getTableColumn("parentElementKey").getColumnName());
                buf.append(",");
                buf.append(
                        table.getTableColumn("position").getColumnName());

                selectExtendedDataElements = buf.toString().trim();
                
                // Cache the SQL Statement
                selectExtendedMap.put(
                        tableNameSuffix,
                        selectExtendedDataElements);
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForExtendedDataElementQuery(String)",
                selectExtendedDataElements);
        }

        return selectExtendedDataElements;
    }
    
    /**
     * Return the query statement string for any element table.
     *
     * @param tableNameSuffix The table name suffix to be used
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public String getSQLForAnyElementQuery(String tableNameSuffix) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSQLForAnyElementQuery(String)",
                tableNameSuffix);
        }   
        
        String selectAnyElements = null;
     
        // Get the SQL statement from the cache.
        selectAnyElements = (String) _selectAnyElementsMap.get(tableNameSuffix);

        // If there was no statement in the cache, read it for the table.
        if (selectAnyElements == null) {
            Table table = (Table) getTableMap().get(
                getAnyElementTableName());
            if (table != null) {
                StringBuffer buf = new StringBuffer(512);
                buf.append(" SELECT ");
                
                buf.append(table.getTableColumnListString());
                        
                buf.append(" FROM ");
                buf.append(table.getFullyQualifiedTableName());
                if (tableNameSuffix != null) {
                    buf.append(tableNameSuffix);
                }

                buf.append(" WHERE ");
                TableColumn tableColumn = 
                    table.getTableColumn("CommonBaseEvent/@globalInstanceId");
                buf.append(tableColumn.getColumnName());
                buf.append("=");
                buf.append("?");

                buf.append(" AND ");
                buf.append(
                    table.getTableColumn("elementType").getColumnName());
                buf.append("=");
                buf.append("?");

                // Array entries come back in descending index order, and within one entry the
                // chunks come back in ascending order.
                buf.append(" ORDER BY ");
                buf.append(
                    table.getTableColumn("arrayIndex").getColumnName());

                buf.append(" DESC ");

                buf.append(",");
                buf.append(
                    table.getTableColumn("chunkNumber").getColumnName());

                buf.append(" ASC ");

                selectAnyElements = buf.toString().trim();
                
                // Cache the SQL Statement
                _selectAnyElementsMap.put(
                    tableNameSuffix,
                    selectAnyElements);
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForAnyElementQuery(String)", selectAnyElements);
        }

        return selectAnyElements;
    }    
    
    /**
     * Returns the SQL query for association engine status based on association 
     * engine id.
     *        
     * @return  The query for association engine status based on association engine id.  
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public String getSQLForAssociationEngineStatusQuery() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering (
                CLASS_NAME,
                "getSQLForAssociationEngineStatusQuery()"); 
        }
         
        String associationEngineStatusQuerySql = null;   
       
        // There is no null check here. The association engine table is always registered by the
        // constructor.
        Table table = (Table) getTableMap().get(getAssociationEngineTableName());
        
        StringBuffer buf = new StringBuffer(512);
        
        // This builds two single-row counts joined by UNION. The row tagged 0 counts every engine
        // row with the id. The row tagged 1 counts only rows whose name and type are both
        // non-null. The id must be bound to both parameter markers.
        buf.append(" SELECT ");  
        buf.append("0");
        buf.append(",");
        buf.append(" COUNT ");
        buf.append("(");
        buf.append("*");
        buf.append(")");
        buf.append(" FROM ");           
        buf.append(table.getFullyQualifiedTableName());
        buf.append(" WHERE ");
        buf.append(table.getTableColumn(
            "CommonBaseEvent/associatedEvents/associationEngineInfo/@id").getColumnName());
        buf.append("=");
        buf.append("?");
        buf.append(" UNION ");
        // Add select statement.
        buf.append(" SELECT "); 
        buf.append("1");          
        buf.append(",");                    
        buf.append(" COUNT ");
        buf.append("(");
        buf.append("*");        
        buf.append(")");        
        buf.append(" FROM ");
        buf.append(table.getFullyQualifiedTableName());
        buf.append(" WHERE "); 
        buf.append(table.getTableColumn(
            "CommonBaseEvent/associatedEvents/associationEngineInfo/@id").getColumnName());
        buf.append("=");
        buf.append("?");
        buf.append(" AND "); 
        // Check for engine rows and confirm they are fully populated.
        buf.append(
            table.getTableColumn(
                "CommonBaseEvent/associatedEvents/associationEngineInfo/@name").getColumnName());
        buf.append(
            " IS NOT NULL ");
        buf.append(
            " AND ");
        buf.append(
            table.getTableColumn(
                "CommonBaseEvent/associatedEvents/associationEngineInfo/@type").getColumnName());
        buf.append(
            " IS NOT NULL ");        
        buf.append(
            " ORDER BY ");
        // Ordering by the first column puts the row tagged 0 ahead of the row tagged 1, so a
        // caller can read the two counts by position.
        buf.append("1");
        
        associationEngineStatusQuerySql = buf.toString().trim();
          
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForAssociationEngineStatusQuery()", associationEngineStatusQuerySql);
        }
        return associationEngineStatusQuerySql;
    }    
    
    /**
     * Returns the SQL query for association engine id.
     *        
     * @return  The query for association engine id.  
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public String getSQLForAssociationEngineQuery() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering (
                CLASS_NAME,
                "getSQLForAssociationEngineQuery()"); 
        }    
        
        String associationEngineQuerySql = null;          

        Table table = (Table) getTableMap().get(getAssociationEngineTableName());
        
        StringBuffer buf = new StringBuffer(512);
        
        buf.append(" SELECT ");
        
        buf.append(table.getTableColumnListString());
        
        // Add table name with predecessor beginning white space character.
        buf.append(" FROM ");
        buf.append(table.getFullyQualifiedTableName());
        
        // Add where clause with predecessor beginning white space character.
        buf.append(" WHERE ");
        buf.append(table.getTableColumn(
            "CommonBaseEvent/associatedEvents/associationEngineInfo/@id").getColumnName());
        buf.append("=");
        buf.append("?");
        
        associationEngineQuerySql = buf.toString().trim();
          
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForAssociationEngineQuery()", associationEngineQuerySql);
        }
        return associationEngineQuerySql;
    }
   
    /**
     * Returns the SQL query for association engine table update.
     *        
     * @return  The query for association engine table update.  
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public String getSQLForAssociationEngineUpdate() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering (
                CLASS_NAME,
                "getSQLForAssociationEngineUpdate()"); 
        }
        
        String associationEngineUpdateSql = null;
        
        StringBuffer buf = new StringBuffer(512);
        Table table = (Table) getTableMap().get(getAssociationEngineTableName());
        
        // Add the update statement
        buf.append (" UPDATE ");
        buf.append (table.getFullyQualifiedTableName());
        // Concatenate the SET clause
        buf.append (" SET ");
        // Add the columns that will need their values updated.
        buf.append (
            table.getTableColumn(
                "CommonBaseEvent/associatedEvents/associationEngineInfo/@type").getColumnName());
        // Set to new value.
        buf.append ("=");
        // The parameter order is type, name, then id, so callers must bind the values in that
        // order.
        buf.append ("?");
        // Add a comma.
        buf.append (",");
        buf.append (
            table.getTableColumn(
                "CommonBaseEvent/associatedEvents/associationEngineInfo/@name").getColumnName());
        // Set to new value.
        buf.append ("=");
        buf.append ("?");
        // Add the Where statement.
        buf.append (" WHERE ");
        
        buf.append (
            table.getTableColumn(
                "CommonBaseEvent/associatedEvents/associationEngineInfo/@id").getColumnName());
        
        // Add question mark to complete the Where clause.
        buf.append ("=");
        buf.append ("?");
        
        associationEngineUpdateSql = buf.toString().trim();
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForAssociationEngineUpdate()", associationEngineUpdateSql);
        }
        
        return associationEngineUpdateSql;
    }

    /**
     * This method returns the SQL DELETE FROM statement that is based on the 
     * CommonBaseEvent/@globalInstanceId value.  The WHERE clause can be 
     * either 'column = ?' or 'column IN (?, ?, ...)'.
     *         
     * @param numberParameters - The number of global instance id parameter markers 
     * in the statement.
     * @param tableNameSuffix - Value to be used to append to table name.  
     * This can be null or a String (e.g. two character hex number)
     * @return  The DELETE FROM ... statement.  
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public String getSQLForEventDeletionByGlobalId(                                  
        int numberParameters, String tableNameSuffix) 
    throws DataStoreException {                                 
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering (
                CLASS_NAME,
                "getSQLForEventDeletionByGlobalId(int,String)",
                new Object[] {new Integer(numberParameters), tableNameSuffix}); 
        }
        
        StringBuffer buf = new StringBuffer(512);
        // Deletion targets only the base event table. Rows in the other event tables are not
        // touched by this statement.
        Table table = (Table) getTableMap().get(getBaseEventTableName());

        // The keyword is trimmed so that the statement starts without a leading space.
        buf.append(" DELETE ".trim());
        buf.append(" FROM ");
        buf.append(table.getFullyQualifiedTableName());
        if (tableNameSuffix != null) {
            buf.append(tableNameSuffix);
        }
        buf.append(" WHERE ");

        buf.append(table.getTableColumn("CommonBaseEvent/@globalInstanceId").
            getColumnName());
        
        // With two or more parameters an IN list is built. Zero, one or negative counts all
        // produce "=?". For example, 3 gives "... IN (?,?,?)", and 1 gives "...=?".
        if (numberParameters > 1) {
            buf.append(" IN ");
            buf.append("(");
            // There has to always be at least one element.
            buf.append("?");
            for (int ii = 1; ii < numberParameters; ii++) {
                buf.append(",");
                buf.append("?");
            }
           buf.append(")");
        }
        else {
            buf.append("=");
            buf.append("?");
        }
        
        // The result is trimmed, so the leading-space form of "DELETE" does not reach callers.
        String deleteSql = buf.toString().trim();
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForEventDeletionByGlobalId(int, String)", deleteSql);
        }
        
        return deleteSql;
    }    

    /**
     * Return the SQL query statement for CBE mapping.
     *
     * @param schema The name of the database schema for the connection.
     * @return The query selecting the column mappings of one table and CBE version.
     */
    public static String getSQLForCBEMappingQuery(String schema) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSQLForCBEMappingQuery(String)",
                schema);
        }      
        
        StringBuffer sb = new StringBuffer(512);

        sb.append(" SELECT ");

        sb.append("column_name");
        sb.append(",");
        sb.append("element_xpath");

        sb.append(" FROM ");
        // The schema prefix is added only when the schema is non-null and not blank. Otherwise the
        // table name is unqualified.
        if (schema != null && schema.trim().length() > 0) {
        sb.append(schema);
        sb.append(".");
        }
        sb.append("cei_t_").append("cbe_map");

        sb.append(" WHERE ");
        sb.append("cbe_version");
        sb.append("=");
        sb.append("?");  // CBE version.

        sb.append(" AND ");
        sb.append("table_name");
        sb.append("=");
        sb.append("?");  // The name of the table.

        String cbeMappingQuerySql = sb.toString().trim(); 

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForCBEMappingQuery(String)",
                cbeMappingQuerySql);
        }

        return cbeMappingQuerySql;
    }

    /**
     * Returns a Map that contains the rows in the CBE mapping table for a table. 
     * The map uses the database column names as the key and lists of the CBE 
     * tree element paths as values.
     *
     * @param querySql The SQL which was previously constructed for CBE mapping 
     * processing.  Value can not be null.
     * @param cbeVersion The version of the CBE mapping information to be read.
     * Value can not be null.
     * @param tableName The name of the table to be used to get mapping for.  
     * @param connection Connection to be used to read the database.  
     * @return A map with database column names as keys and CBE paths for values.
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public static Map getColumnMap(
        String querySql, String cbeVersion, String tableName, Connection connection)
    throws DataStoreException {         
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getColumnMap(String,String,String,Connection)",
                new Object[] {querySql, cbeVersion, tableName});
        }         
        
        Map columnMap = new HashMap();

        // Initialize statement and resultSet.
        PreparedStatement queryStatement = null;
        ResultSet rs = null;

        try {
            // Get a prepared statement for executing the query on CBE mapping 
            // table.
            queryStatement = connection.prepareStatement(querySql);
            
            // Populate and execute the PreparedStatement.
            queryStatement.setString(1, cbeVersion);
            queryStatement.setString(2, tableName);               
            rs = queryStatement.executeQuery();

            // Populate the Map from the result set.
            while(rs.next()) {
                // The element_xpath value may hold several paths separated by semicolons.
                // StringTokenizer skips empty tokens, so "a;;b" yields [a, b].
                String elementPathList = rs.getString("element_xpath").trim();
                String columnName = rs.getString("column_name").trim();

                // A column can have multiple CBE paths assigned to it, 
                // separated by semicolons.
                StringTokenizer tokenizer = new StringTokenizer(elementPathList, ";");                    
                List mapList = new ArrayList(5);                  
                while (tokenizer.hasMoreTokens()) {
                   String elementPath = tokenizer.nextToken();
                   if (trcLogger.isLoggable(Level.FINEST)) {                              
                       trcLogger.logp(
                           Level.FINEST,
                           CLASS_NAME,
                           "getColumnMap(String,String,String,Connection)",
                           new StringBuffer()
                           .append("Adding mapping \"")
                           .append(elementPath)
                           .append("\" to column \"")
                           .append(columnName)
                           .append("\"")
                           .toString());
                    }

                    // Add the CBE path to the list
                    mapList.add(elementPath);
                }

                // If two mapping rows carry the same column name, the later row's path list
                // replaces the earlier one.
                columnMap.put(columnName, mapList);
            }
        } catch (SQLException sqlException) {
            // The handler rethrows as a data store exception, so on a query failure no map is
            // returned. The finally block still closes the result set and statement first.
            Utilities.defaultSqlExceptionHandler(
                "java:comp/env/EventDataSourceReference",
                sqlException,
                "getColumnMap(String,String,String,Connection)");
        }
        finally {
            // The result set is closed before its statement. A failure while closing is also
            // routed through the handler, which throws.
            try {
                if (rs != null) {  
                    rs.close();
                    rs = null;
                }
                if (queryStatement != null) {
                    queryStatement.close();
                    queryStatement = null;
                }
            } catch (SQLException sqlException) {
                Utilities.defaultSqlExceptionHandler(
                    "java:comp/env/EventDataSourceReference",
                    sqlException,
                    "getColumnMap(String,String,String,Connection)");
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getColumnMap(String,String,String,Connection)",
                columnMap);
        }

        return columnMap;
    }    

    /**
     * This method returns the name of the appropriate SQL length function 
     * for this database (e.g. LENGTH or DATALENGTH).
     *         
     * @return  The length function for the database.  
     */
    public String getLengthFunction() {
       // The leading space lets callers append this directly after other SQL text.
       return " LENGTH";
    } 
    
    /**
     * This method returns the fetch size used for any select.
     *         
     * @return  The fetch size to be used for select statements.  
     */
    public int getStatementFetchSize() {
        // Every select uses a fixed fetch size of 50 rows.
        return 50;
    } 

    /**
     * This method returns a query string that includes any database-specific 
     * size limit.  This implementation returns the statement unchanged.
     *         
     * @param sqlSelectStatement - The string to be amended.
     * @param selectSize - The maximum size in bytes that constitutes an event.
     * @return  The select statement that includes the size specification.  
     */
    public String getSelectSizeExpression(String sqlSelectStatement, int selectSize) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSelectSizeExpression(String,int)",
                new Object[] {sqlSelectStatement, new Integer(selectSize)});
        }        
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSelectSizeExpression(String,int)",
                sqlSelectStatement);
        }
        
        // The statement is returned unchanged, and selectSize is ignored.
        return sqlSelectStatement;
    }          

    /**
     * This method returns a query string that includes any database-specific 
     * way to do 'dirty reads'.  This implementation returns the statement 
     * unchanged.
     *         
     * @param sqlSelectStatement - The string to be amended.
     * @return  The select statement that includes the 'dirty read' instruction.  
     */
    public String getDirtyReadExpression(String sqlSelectStatement) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getDirtyReadExpression(String)",
                new Object[] {sqlSelectStatement});
        }        
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
            "getDirtyReadExpression(String)",
            sqlSelectStatement);
        }
        
        // The statement is returned unchanged, so no dirty-read hint is added.
        return sqlSelectStatement;
    } 
    
    /**
     * Return the query statement string for the events associated with an 
     * event, across all buckets.
     *
     * @param eventTableNameSuffix The table name suffix of the event relation 
     * table
     * @param searchBucket The bucket number to be used for the SQL.
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public String getSQLForEventAssociationQuery(String eventTableNameSuffix, int searchBucket) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSQLForEventAssociationQuery(String, int)",
                new Object[] {eventTableNameSuffix, new Integer(searchBucket)});
        }     
    
        String result = null;
        
        // Get all of the tables and columns used for the query
        Table baseEventTable = (Table) getTableMap().get(getBaseEventTableName());
        Table engineTable = (Table) getTableMap().get(getAssociationEngineTableName());
        Table eventRelationshipTable = (Table) 
          getTableMap().get(getEventRelationTableName());       
        
        // Configure the dynamic portions of the SQL Statement based on the buckets 
        StringBuffer buf = new StringBuffer(512);
        // One SELECT is built per bucket and the SELECTs are joined with UNION. Each bucket adds
        // two parameter markers: the event global instance id and the engine type. With 2 buckets
        // a caller must bind 4 values in that order, bucket 0 first.
        int endBucket = getNumberOfBuckets() - 1;
        for (int bucket = 0; bucket <= endBucket; bucket++) { 
            String tableNameSuffix = getTableNameSuffix(bucket);

            if (bucket > 0) {
                buf.append(" UNION ");
            }

            buf.append(" SELECT ".trim());
            buf.append(" ");

            // DISTINCT is added only when there is a single SELECT. With several buckets, UNION
            // already removes duplicate rows.
            if (this.getNumberOfBuckets() == 1) {
                buf.append(" DISTINCT ".trim());
                buf.append(" ");
            }
            buf.append(this.getSelectColumnList(baseEventTable, "event"));
            buf.append(",");
            // The bucket index is emitted as a literal column named bucket_num, so callers can
            // tell which suffixed table each row came from.
            buf.append(bucket);
            buf.append(" AS ");
            buf.append("bucket_num");
            
            buf.append(" FROM ");
            // First table is the base event table.
            buf.append(baseEventTable.getFullyQualifiedTableName());
            buf.append(tableNameSuffix);
            buf.append(" ");
            buf.append("event"); 
            
            // Add a comma separator and next table which is the event relationship
            // table.
            buf.append(",");
            buf.append(eventRelationshipTable.getFullyQualifiedTableName());
            // Only the base event table takes the per-bucket suffix. The relation table uses the
            // caller's suffix in every branch, and the engine table is unsuffixed.
            buf.append(eventTableNameSuffix);
            buf.append(" ");
            buf.append("evtrel");
            
            // Add a comma separator and next table which is the association 
            // engine table.
            buf.append(",");
            buf.append(engineTable.getFullyQualifiedTableName());
            buf.append(" ");
            buf.append("engine"); 
        
            // Build the next portion of 'WHERE' statement.
            buf.append(" WHERE ");
        
            buf.append("event");
            buf.append(".");
            buf.append(baseEventTable.getTableColumn("CommonBaseEvent/@globalInstanceId").
                getColumnName());
            buf.append("=");
       
            buf.append("evtrel");
            buf.append(".");
            buf.append(eventRelationshipTable.getTableColumn(
               "CommonBaseEvent/associatedEvents/@resolvedEvents").getColumnName());
        
            buf.append(" AND ");
        
            buf.append("evtrel");
            buf.append(".");
            buf.append(eventRelationshipTable.getTableColumn(
               "CommonBaseEvent/@globalInstanceId").getColumnName());
            buf.append("=");
            buf.append("?");
       
            buf.append(" AND ");
       
            buf.append("evtrel");
            buf.append(".");
            buf.append(eventRelationshipTable.getTableColumn(
               "CommonBaseEvent/associatedEvents/associationEngine").getColumnName());
            buf.append("=");
            buf.append("engine");       
            buf.append(".");
            buf.append(engineTable.getTableColumn(
               "CommonBaseEvent/associatedEvents/associationEngineInfo/@id").getColumnName());  

            buf.append(" AND ");                
            buf.append("engine");       
            buf.append(".");
            buf.append(engineTable.getTableColumn(
               "CommonBaseEvent/associatedEvents/associationEngineInfo/@type").getColumnName());            
       
           buf.append("=".trim());
           buf.append("?");
        }
      
        // This ORDER BY follows the last SELECT, so it orders the combined UNION result rather
        // than a single bucket.
        buf.append(" ORDER BY ");  
        buf.append(baseEventTable.getTableColumn("dateTimeAsLong").
            getColumnName());
        buf.append(" ASC ");
        
        result = buf.toString().trim();
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForEventAssociationQuery(String, int)",
                result);
        }
        
        return result;
    }    
    
    /**
     * Prepare the write statements for the specific table name and table name suffix
     *
     * @param connection A connection.
     * @param table The table to be used in the insert statement
     * @param tableNameSuffix A suffix to be appended to the table name
     * @throws DataStoreException An error occurred when accessing data store.
     * @return Insert statement
     */
    public PreparedStatement[] prepareWriteStatements(
        Connection connection, Table table, String tableNameSuffix)
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "prepareWriteStatements(Connection, Table, String)",
                new Object[] {connection, table, tableNameSuffix});
        }
        
        // A single-element array is returned. insertRow uses only index 0.
        PreparedStatement[] insertStatements = new PreparedStatement[1];
        String insertSql = this.getSQLForInsert(
            table.getTableName(), tableNameSuffix);

        try {
            // If getSQLForInsert returned null for an unknown table, the prepare call receives
            // null, and any resulting SQLException is routed through the handler.
            insertStatements[0] = connection.prepareStatement(insertSql);
        } catch (SQLException sqlException) {
            defaultSqlExceptionHandler(
                sqlException,
                "prepareWriteStatements(Connection, Table, String)");
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "prepareWriteStatements(Connection, Table, String)",
                insertStatements
                );
        }
        
        return insertStatements;
    }
    
    /**
     * Insert a row to the table
     * 
     * @param event The common base event to be used
     * @param statements The statement to be used in the insert
     * @param table The table to be used for the insert statement
     * @param data The data for the insert
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public void insertRow(
        CommonBaseEvent event, 
        PreparedStatement[] statements, 
        Table table, 
        Object[] data)
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])",
                new Object[] {table, data});
        }         
       
        try {                       
            List columns = table.getColumns();
            // Element ii of data binds to parameter ii+1 and takes its SQL type from column ii.
            // The data array therefore has to follow the table's column order and be no longer
            // than the column list.
            for (int ii = 0; ii < data.length; ii++) {
                TableColumn column = (TableColumn) columns.get(ii);
                if (data[ii] == null) {
                    statements[0].setNull(
                        ii + 1, 
                        column.getDataType());
                } else {
                   statements[0].setObject(
                      ii + 1, data[ii]);
                }
            }

            // Only statements[0] is used, which matches the single statement created by
            // prepareWriteStatements.
            int insertCount = statements[0].executeUpdate();      

            if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(
                    Level.FINEST,
                    CLASS_NAME,
                    "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])",
                    new StringBuffer()
                    .append("executeUpdate() return value: ")
                    .append(insertCount)
                    .toString());
            }            
        } catch (SQLException sqlException) {
            defaultSqlExceptionHandler(
                sqlException,
                "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])");
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])"
                );
        }
    }
    
    /**
     * Add the primary key columns to a SQL statement and construct the where
     * clause.      
     *
     * @param sqlBuffer The SQL buffer to be used
     * @param keyColumnList The list of key columns to be added.
     */
    public void addPrimaryKeyColumns(StringBuffer sqlBuffer, List keyColumnList) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering (
                CLASS_NAME,
                "addPrimaryKeyColumns(StringBuffer, List)",
                new Object[] {sqlBuffer, keyColumnList });
        }
        
        if (sqlBuffer != null && keyColumnList != null) {
            int numberKeyColumns = keyColumnList.size();
            for (int ii = 0; ii < numberKeyColumns; ii++) {
                if (ii == 0) {
                    sqlBuffer.append(" WHERE ");
                }
                else {
                    sqlBuffer.append(" AND ");
                }
                TableColumn keyColumn = 
                    (TableColumn) keyColumnList.get(ii);
                sqlBuffer.append(keyColumn.getColumnName());
                sqlBuffer.append("=");
                sqlBuffer.append("?");
            }
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "addPrimaryKeyColumns(StringBuffer, List)",
                sqlBuffer);
        }
    }
    
    /**
     * Set the primary key columns for a prepared statement.
     *
     * @param statement The statement to be used
     * @param parameterIndex The index of the parameter to start with.
     * @param primaryKeyColumns The list of primary key columns.
     * @param data The data to be used in the row operation, indexed by 
     * column ordinal position.
     * @throws DataStoreException An error occurred when accessing data
     * store.
     */    
    public void setPrimaryKeyColumnValues(
            PreparedStatement statement,
            int parameterIndex,
            List primaryKeyColumns,
            Object[] data
        )
        throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "setPrimaryKeyColumnValues(PreparedStatement,int,List,Object[])",
                new Object[] {
                    statement, 
                    new Integer(parameterIndex), 
                    primaryKeyColumns,
                    data 
            });
        }
        
        // If any of statement, key list or data is null, nothing is bound and no error is raised.
        if (statement != null && primaryKeyColumns != null && data != null) {
            Iterator keyIterator = primaryKeyColumns.iterator();
            try {
                while (keyIterator.hasNext()) {
                    TableColumn keyColumn = (TableColumn) keyIterator.next();
                    // Ordinal positions are 1-based, so the data index is ordinal minus 1. For
                    // example, a key column at ordinal 3 reads data[2].
                    statement.setObject(
                        parameterIndex, 
                        data[keyColumn.getOrdinalPosition() - 1],
                        keyColumn.getDataType());
                    // Parameters are bound consecutively from the given start index, one per key
                    // column. The caller's own index variable is not advanced.
                    parameterIndex++;
                }
            } catch (SQLException sqlException) {
                defaultSqlExceptionHandler(
                    sqlException,
                    "setPrimaryKeyColumnValues(PreparedStatement,int,List,Object[])");
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "setPrimaryKeyColumnValues(PreparedStatement,int,List,Object[])"
             );
        }
     }
        
    
    /**
     * Prepare the SQL string for the specific event selector expression
     *
     * @param eventSelectorExpression The expression to be used for the SQL
     * @param selectType The type of SELECT to be used
     * @param sortAscending Sort in ascending (or descending) order
     * @param maximumRowsToFetch Maximum rows to select
     * @param searchBucket The bucket number to be used for the SQL.
     * @throws DataStoreException An error occurred when accessing data store.
     * @return SQL statement
     */
    public String getSQLForEventSelectorExpression(    
        String eventSelectorExpression, 
        short selectType,
        boolean sortAscending, 
        int maximumRowsToFetch,
        int searchBucket)
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSQLForEventSelectorExpression(String, short, boolean, int, int)",
                    new Object[] {
                        eventSelectorExpression, 
                        new Short(selectType), 
                        Boolean.valueOf(sortAscending), 
                        new Integer(maximumRowsToFetch),
                        new Integer(searchBucket) } ); 
        }
        
        String sqlExpression = 
            this.getXPathToSQLConverter().getSQLForEventSelectorExpression(
                eventSelectorExpression,
                selectType,
                sortAscending,
                maximumRowsToFetch,
                searchBucket);
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForEventSelectorExpression(String, short, boolean, int, int)",
                    sqlExpression);
        }
        
        return sqlExpression;
    }
    
    /**
     * Gets the database product this connection is connected to.
     *
     * @return The database product.
     */
    public String getDatabaseProduct() {
        return databaseProduct;
    }

    /**
     * Gets the version of the database product this connection is connected to.
     *
     * @return The database version.
     */
    public String getDatabaseVersion() {
        return databaseVersion;
    }
    
    /**
     * Gets the dataSourceJndiName for this DatabaseSpecifics instance. 
     *
     * @return The data source JNDI name used by this database specifics
     */
    public String getDataSourceJndiName() {
        return _dataSourceJndiName;
    }
    
    /**
     * Sets the JNDI name of the DataSource these database-specific values 
     * apply to.
     *
     * @param dataSourceJndiName The name of the JNDI data source used to
     * get these values.
     */
    public void setDataSourceJndiName(String dataSourceJndiName) {
        _dataSourceJndiName = dataSourceJndiName;
    }  

    /**
     * Handles the SQLException by logging it and throwing a data store 
     * exception.
     *
     * @param sqlException The exception to be handled
     * @param methodSignature The name of the method reporting the exception
     * @throws DataStoreException Throws specific database exception for
     * the base class implementation.
     */
    public void defaultSqlExceptionHandler(
        SQLException sqlException, String methodSignature) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "defaultSqlExceptionHandler(SQLException, String)",
                new Object[] {sqlException, methodSignature});
            }        
        
        Exception exception = null;

        // The fast-purge check comes first. When it matches, the error is reported with the cached
        // bucket number and message 19, and nothing is logged at SEVERE.
        if (isFastPurgeException(sqlException)) {
            Object[] parms = new Object[] {
                  new Integer(_bucketNumber) };
            exception = new FastPurgeInProgressException("19",
              "com.ibm.etools.logging.adapter.cei.messages",
              parms);

            if (trcLogger.isLoggable(Level.FINER)) {
               trcLogger.exiting(
                  CLASS_NAME,
                  "defaultSqlExceptionHandler(SQLException, String)");
            }

            // This method never returns normally: every path ends in a throw. Callers can
            // therefore rely on code after their catch block running only when no SQLException
            // occurred.
            throw (FastPurgeInProgressException) exception;          
        }

        // Log the message
        Object[] parms = new Object[]{ 
            getDataSourceJndiName(), 
            getDatabaseProduct(), 
            getDatabaseVersion(),
            sqlException.getSQLState(),
            new Integer(sqlException.getErrorCode()),
            sqlException.getLocalizedMessage()
        };

        if (trcLogger.isLoggable(Level.FINE)) {
            trcLogger.throwing(
                 CLASS_NAME,
                methodSignature,
                sqlException);
        }
        // The exception is logged through the message logger in every case, while the trace logger
        // records it only at FINE. Message 24 then goes out at SEVERE with the data source,
        // product, version, SQL state, error code and message.
        msgLogger.throwing(
            CLASS_NAME,
            methodSignature,
            sqlException);
        msgLogger.logp(
            Level.SEVERE,
            CLASS_NAME,
            methodSignature,
            "24",
            parms);

        exception =                
            new DataStoreSqlException(
                "24",
                "com.ibm.etools.logging.adapter.cei.messages",
                parms,
                sqlException);
    
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "defaultSqlExceptionHandler(SQLException, String)");
        }

        throw (DataStoreSqlException) exception;
    }
    
    /**
     * Indicates whether the exception is a primary key constraint
     * violation that would indicate an attempt is present to create
     * duplicate event data.  This implementation always returns false.
     *
     * @param sqlException The exception being checked
     * @return boolean True indicates a duplicate key exception has
     * occurred and false indicates something else happened.
     */
    public boolean isPrimaryKeyViolation(SQLException sqlException) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "isPrimaryKeyViolation(SQLException)",
                sqlException);
        }

        // The result is always false here, so a duplicate-key error is reported like any other
        // SQLException.
        boolean result = false;
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "isPrimaryKeyViolation(SQLException)",
                String.valueOf(result));
        }
    
        return result;
    }
    
    /**
     * Gets the proper string comparison expression.
     *
     * @param isEqualOperator Indicates if this is an equal (or not) operation.
     * @param firstOperandSubTree The first operand in the = or <> expression.
     * @param secondOperandSubTree The second operand in the = or <> expression.
     * @return A string comparison expression.
     */
    public String getStringComparisonExpression(
        boolean isEqualOperator, 
        ExpressionSubTree firstOperandSubTree, 
        ExpressionSubTree secondOperandSubTree) {
            
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getStringComparisonExpression(boolean, ExpressionSubTree, ExpressionSubTree)",
                new Object[] {
                    Boolean.valueOf(isEqualOperator), 
                    firstOperandSubTree, 
                    secondOperandSubTree} );
        }
        
        StringBuffer expression = new StringBuffer(512);
        
        // The operands are joined with spaced operators. For example, operands x and y yield "x =
        // y", or "x <> y" when isEqualOperator is false.
        expression.append(firstOperandSubTree.getSqlExpression());
        expression.append (" ");
        if (isEqualOperator){
            expression.append("=");
        }
        else{
            expression.append ("<>");            
        }
        expression.append (" ");
        expression.append(secondOperandSubTree.getSqlExpression());
       
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getStringComparisonExpression(boolean, ExpressionSubTree, ExpressionSubTree)",
                expression.toString());
        }
        return expression.toString();
    }

    /**
     * Returns the SQL statement to access the value of a property.  The
     * value is obtained using a variable to contain the name of the
     * property whose value needs to be retrieved.
     *
     * @return The SQL statement to select the property data.
     */
    public String getSqlForPropertyQuery() {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSqlForPropertyQuery()");
        }
      
        // The statement is built once and reused for the life of the instance. A later change to
        // the schema would not be reflected.
        if (propertyValueQuery == null) {
            StringBuffer buf = new StringBuffer(512);
            buf.append(" SELECT ");
            buf.append("property_value");
            buf.append(" FROM ");
            if (_schema != null && _schema.trim().length() > 0) {
                buf.append(_schema);
                buf.append(".");
            }
            buf.append("cei_t_");
            buf.append("properties");
            buf.append(" WHERE ");
            buf.append("property_name");
            buf.append("=");
            buf.append
               ("?");
            propertyValueQuery = buf.toString().trim();
        }
       
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSqlForPropertyQuery()",
                propertyValueQuery);
        }
        
        return propertyValueQuery;
    }    
   
    /**
     * Returns the SQL statement to update the value of a property.  The
     * value is obtained using a variable to contain the name of the
     * property whose value needs to be updated.
     *
     * @return The SQL statement to update the property data.
     */
    public String getSqlForPropertyUpdate() {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSqlForPropertyUpdate()");
        }
        
        // Parameter 1 is the new value and parameter 2 is the property name. updatePropertyValue
        // binds them in that order.
        if (propertyUpdateSql == null) {
            StringBuffer buf = new StringBuffer(512);
            buf.append(" UPDATE ");
            if (_schema != null && _schema.trim().length() > 0) {
                buf.append(_schema);
                buf.append(".");
            }
            buf.append("cei_t_");
            buf.append("properties");
            buf.append(" SET ");
            buf.append("property_value");
            buf.append("=");
            buf.append("?");
            buf.append
                (" WHERE ");
            buf.append("property_name");
            buf.append("=");
            buf.append("?");
            propertyUpdateSql = buf.toString().trim();
        }
       
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSqlForPropertyUpdate()",
                propertyUpdateSql);
        }
       
        return propertyUpdateSql;
    }   
        
    /**
     * Returns the SQL statement to insert the value of a property.  This
     * is an insert statement for the case where the property does not
     * exist and needs to be created.
     *
     * @return The SQL statement to insert the property data.
     */
    public String getSqlForPropertyInsert() {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSqlForPropertyInsert()");
        }
        
        // Parameter 1 is the name and parameter 2 is the value, the reverse of the update
        // statement.
        if (propertyInsertSql == null) {
            StringBuffer buf = new StringBuffer(512);
            buf.append(" INSERT ".trim());
            buf.append(" INTO ");
            if (_schema != null && _schema.trim().length() > 0) {
                buf.append(_schema);
                buf.append(".");
            }
            buf.append("cei_t_");
            buf.append("properties");
            buf.append(" "); // Provide a blank character.
            buf.append("(");
            buf.append("property_name");
            buf.append(",");
            buf.append("property_value").append(")");
            buf.append(" VALUES ");
            buf.append("(");
            buf.append("?");
            buf.append(",");
            buf.append("?");
            buf.append(")");
            propertyInsertSql = buf.toString().trim();
        }
       
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSqlForPropertyInsert()",
                propertyInsertSql);
        }
        
        return propertyInsertSql;
    }      
    
    /**
     * Reads the property value from the database.  If the property is not 
     * found in the property table, then the default value is used.
     *
     * @param connection The database connection
     * @param propertyName The name of the property to be read
     * @param defaultValue The value associated with the property.  This 
     * should already be converted to a String
     * @return The property value (or default value if not found) 
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public String getPropertyValue(
        Connection connection, String propertyName, String defaultValue) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getPropertyValue(Connection, String, String)",
                new Object[] {connection, propertyName, defaultValue});
            }        
        
        String result = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
           // Execute the SELECT statement.
           stmt = connection.prepareStatement(
                getSqlForPropertyQuery());
           stmt.setString(1, propertyName);
           rs = stmt.executeQuery();
           
           // Only the first matching row is read. A row whose value is SQL NULL returns null
           // rather than the default.
           if (rs.next()) {
               result = rs.getString(1);
           }
           else {
              // Use the initial default value since this property did not 
              // exist.
              result = defaultValue;
                                    
              Object[] parms = new Object[]{
                  propertyName, defaultValue };
           

              if (trcLogger.isLoggable(Level.FINEST)) {
                  trcLogger.logp(
                      Level.FINEST,
                      CLASS_NAME,
                      "getPropertyValue(Connection, String)",
                      new StringBuffer()
                          .append("Property  ")
                          .append(propertyName)
                          .append(" not found. The default value of ")
                          .append(defaultValue)
                          .append(" will be used.")
                          .toString());
              }
                           
              msgLogger.logp(
                  Level.INFO,
                  CLASS_NAME,
                  "getPropertyValue(Connection, String)",
                  "23",
                  parms);
           }          
        }
        catch (SQLException sqlException) {
            this.defaultSqlExceptionHandler(
                sqlException,
                "getPropertyValue(Connection, String)");
        }
        finally {          
           try {
              if (rs != null) {  
                 rs.close();
                 rs = null;
              }
              if (stmt!=null) {
                 // Close the statement that was just used.
                 stmt.close();
                 stmt = null;
              }
           } catch(SQLException sqlException) {
             this.defaultSqlExceptionHandler(
                sqlException,
                "getPropertyValue(Connection, String)");
          }
       }

       if (trcLogger.isLoggable(Level.FINER)) {
           trcLogger.exiting(
               CLASS_NAME,
               "getPropertyValue(Connection, String)",
               result);
        }

        return result;
    }            
    
    /**
     * Updates the property value in the database.  If the property did not 
     * exist, it will be created with the new value.
     *
     * @param connection The database connection
     * @param propertyName The name of the property to be updated
     * @param newValue The new value for property.  This should already 
     * be converted to a String if it is an integer or a long, etc.
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public void updatePropertyValue(
        Connection connection, String propertyName, String newValue) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "updatePropertyValue(Connection,String,String)",
                new Object[] {connection, propertyName, newValue});
            }
        
        String updateSql = this.getSqlForPropertyUpdate();
        PreparedStatement updateStmt = null;
        PreparedStatement insertStmt = null;
        int rowsUpdated = 0;
        int rowsInserted = 0;
        
        try {
            // Update the property value
            updateStmt = connection.prepareStatement(updateSql);
            updateStmt.setString(1, newValue);
            updateStmt.setString(2, propertyName);
            // The update runs first. The insert runs only when no existing row matched, so an
            // existing property is never duplicated by this method.
            rowsUpdated = updateStmt.executeUpdate();
            
            if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(
                    Level.FINEST,
                    CLASS_NAME,
                    "updatePropertyValue(Connection,String,String)",
                    new StringBuffer()
                    .append(rowsUpdated)
                    .append(" rows were updated for property ")
                    .append(propertyName)
                    .append(".")
                    .toString());
            }            
            
            // If the number of rows updated was zero, then this property
            // does not exists and an insert is required.
            if (rowsUpdated == 0) {
                String insertSql = this.getSqlForPropertyInsert();
                insertStmt = connection.prepareStatement(insertSql);
                insertStmt.setString(1, propertyName);
                insertStmt.setString(2, newValue);
                rowsInserted = insertStmt.executeUpdate();
                
                if (trcLogger.isLoggable(Level.FINEST)) {
                    trcLogger.logp(
                        Level.FINEST,
                        CLASS_NAME,
                        "updatePropertyValue(Connection,String,String)",
                        new StringBuffer()
                        .append(rowsInserted)
                        .append(" rows were inserted for property ")
                        .append(propertyName)
                        .append(".")
                        .toString());
                }
            }
        } catch (SQLException sqlException) {
            this.defaultSqlExceptionHandler(
                sqlException,
                "updatePropertyValue(Connection,String,String)");
        }
        finally {
            try {
                if (updateStmt != null) {
                    updateStmt.close();
                    updateStmt = null;
                }
                if (insertStmt != null) {
                    insertStmt.close();
                    insertStmt = null;
                }
                
            } catch (SQLException sqlException) {
                this.defaultSqlExceptionHandler(
                    sqlException,
                    "updatePropertyValue(Connection,String,String)");
            }            
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "updatePropertyValue(Connection,String,String)"
                );
        }
    }       
    
    /**
     * Gets an integer property from the database.  If the value in the
     * property table is either not found or it is not a valid value based on the 
     * supplied range, then the default value is used.
     *
     * @param connection The database connection
     * @param propertyName The name of the property to be read
     * @param defaultValue The default value associated with the property 
     * when it is not found in the property table.
     * @param minValue The minimum valid value for the property.  Values less 
     * than this amount are considered invalid.
     * @param maxValue The maximum valid value for the property.  Values greater 
     * than this amount are considered invalid.
     * @return The property value (or default value if not found) 
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public int readIntegerPropertyFromDatabase(
        Connection connection, String propertyName, int defaultValue, 
        int minValue, int maxValue) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
                new Object[] {
                    connection, 
                    propertyName, 
                    new Integer(defaultValue),
                    new Integer(minValue),
                    new Integer(maxValue)});
            }        
    
        String stringValue = 
            getPropertyValue(
                connection, 
                propertyName, 
                Integer.toString(defaultValue));
    
        // Assign the default value to the result.  The default value will be 
        // returned if there is an issue in data conversion.
        int result = defaultValue;
       
        try {
           // Integer.valueOf throws NumberFormatException for a null or non-numeric string. That
           // case is handled below and also falls back to the default.
           int newValue = Integer.valueOf(stringValue).intValue();
           
           // The bounds are inclusive: minValue and maxValue themselves are accepted. For example,
           // with bounds 1..2 the values 1 and 2 are kept, while 0 and 3 fall back to the default.
           if (newValue > maxValue) {
               Object[] parms = new Object[]{
                   new Integer(newValue), 
                   propertyName, 
                   new Integer(maxValue),
                   new Integer(defaultValue)
               };

               if (trcLogger.isLoggable(Level.FINE)) {
                  trcLogger.logp(
                      Level.FINE,
                      CLASS_NAME,
                      "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
                      new StringBuffer()
                          .append("The value")
                          .append(newValue)
                          .append(" for the property ")
                          .append(propertyName)
                          .append(" is larger than the maximum allowed value of ")
                          .append(maxValue)
                          .append(". The default value of ")
                          .append(defaultValue)
                          .append(" will be used.")
                          .toString());
              }

              msgLogger.logp(
                  Level.SEVERE,
                  CLASS_NAME,
                  "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
                  "21",
                  parms);
           }
           else if (newValue < minValue) {
               Object[] parms = new Object[]{
                   new Integer(newValue), 
                   propertyName, 
                   new Integer(minValue),
                   new Integer(defaultValue)
               };
               if (trcLogger.isLoggable(Level.FINE)) {
                  trcLogger.logp(
                      Level.FINE,
                      CLASS_NAME,
                      "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
                      new StringBuffer()
                          .append("The value")
                          .append(newValue)
                          .append(" for the property ")
                          .append(propertyName)
                          .append(" is less than the minimum allowed value of ")
                          .append(minValue)
                          .append(". The default value of ")
                          .append(defaultValue)
                          .append(" will be used.")
                          .toString());
           }

           // This SEVERE message is logged whenever the value is below the minimum, independent of
           // the FINE trace check above.
           msgLogger.logp(
               Level.SEVERE,
               CLASS_NAME,
               "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
               "22",
               parms);
           }
           else {
               // This is a valid value that can be used.
               result = newValue;
           }
        }
        catch(NumberFormatException numberFormatException) {
           msgLogger.throwing(
               CLASS_NAME,
               "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
               numberFormatException);

           Object[] parms = new Object[]{
               stringValue, propertyName, new Integer(defaultValue)
           };
           
           if (trcLogger.isLoggable(Level.FINE)) {
                trcLogger.logp(
                 Level.FINE,
                 CLASS_NAME,
                 "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
                 new StringBuffer()
                   .append("The value")
                   .append(stringValue)
                   .append(" for the property ")
                   .append(propertyName)
                   .append(" cannot be converted to an integer. The default value of ")
                   .append(defaultValue)
                   .append(" will be used.")
                   .toString());
           }

           msgLogger.logp(
               Level.SEVERE,
               CLASS_NAME,
               "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
               "24",
               parms);
        }

        if (trcLogger.isLoggable(Level.FINER)) {
           trcLogger.exiting(
               CLASS_NAME,
               "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
               Integer.valueOf(result));
        }

        return result;
    }    

    /**
     * Gets the table name suffix to use for the specified bucket number.
     *
     * @param bucketNumber The bucket number
     * @return The name that should be used as the suffix when attempting
     * to read or write a row to a filtered table.
     */
    public String getTableNameSuffix(int bucketNumber) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getTableNameSuffix(int)",
            Integer.valueOf(bucketNumber));
        }

        // Suffixes are lower-case hex, padded to two digits below 16. For example, 0 gives "00",
        // 10 gives "0a", 15 gives "0f", 16 gives "10", 255 gives "ff" and 256 gives "100". A
        // negative bucket number gives an empty suffix, so the unsuffixed table name is used.
        String result = "";
        if(bucketNumber >= 0) {
            if (bucketNumber < 16) {
                // Integer.toHexString produces lower-case digits.
                result = "0" + Integer.toHexString(bucketNumber);
            }
            else {
                result = Integer.toHexString(bucketNumber);            
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getTableNameSuffix(int)",
                result);
        }

        return result;
    }

    /**
     * Gets the number of buckets being maintained by the adapter
     *
     * @return The number of buckets
     */
    public int getNumberOfBuckets() {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getNumberOfBuckets()");
        }        
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getNumberOfBuckets()",
                Integer.valueOf(_numberOfBuckets));
            }
        
        return _numberOfBuckets;
    }

    /**
     * Gets the previous bucket number.
     *
     * @param bucketNumber The current bucket number
     * @return The previous bucket number or -1 to indicate that decrementing
     * the bucket number is not possible 
     */
    public int getPreviousBucketNumber(int bucketNumber) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getPreviousBucketNumber(int)",
                Integer.valueOf(bucketNumber));
        }
        
        int result = -1;
        
        // Returns -1 when there is only one bucket or when the input is outside
        // 0..numberOfBuckets-1. Otherwise the numbering wraps, so with 2 buckets the previous of 0
        // is 1.
        if (bucketNumber >= 0 && bucketNumber < getNumberOfBuckets() 
            && getNumberOfBuckets() > 1) {

            if (bucketNumber == 0) {
                result = getNumberOfBuckets() - 1;
            }
            else {
                result = bucketNumber - 1;
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getPreviousBucketNumber(int)",
                Integer.valueOf(result));
        }

        return result;
    }

    /**
     * Gets the next bucket number.
     *
     * @param bucketNumber The current bucket number
     * @return The next bucket number or -1 to indicate that incrementing
     * the bucket number is not possible 
     */
    public int getNextBucketNumber(int bucketNumber) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getNextBucketNumber(int)",
                Integer.valueOf(bucketNumber));
        }

        int result = -1;

        // This mirrors getPreviousBucketNumber. The last bucket wraps to 0, so with 2 buckets the
        // next of 1 is 0. Out-of-range input and single-bucket setups give -1.
        if (getNumberOfBuckets() > 1 && bucketNumber >= 0 && bucketNumber < getNumberOfBuckets()) {
            if (bucketNumber == getNumberOfBuckets() - 1) {
                result = 0;
            }
            else {
                result = bucketNumber + 1;
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getNextBucketNumber(int)",
                Integer.valueOf(result));
        }

        return result;
    }

    /**
     * Set the the current bucket number
     *
     * @param bucketNumber The current bucket number
     * @param lastCheckTime The last time the bucket number was checked,
     * this value is used to determine when the bucket number needs to be
     * refreshed from the database based on this time plus the bucket
     * check interval time.
     */
    public void setBucketInformation(int bucketNumber, long lastCheckTime) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "setBucketInformation(int, long)",
                new Object[] {Integer.valueOf(bucketNumber), Long.valueOf(lastCheckTime)});
        }       
    
        // The next check time is computed as the last check time plus the check interval. For
        // example, with the 300000 default a check at time T schedules the next one at T+300000.
        _bucketNumber = bucketNumber;
    
        // Set the next bucket number check time.
        _nextBucketCheckTime = lastCheckTime + _bucketCheckInterval;
            
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "setBucketInformation(int, long)");
        }
    }

    /**
     * Gets the bucket number to be used for the next write or read
     * operation.  The method first determines if the bucket number needs
     * to be refreshed from the database.  The refresh is a function of
     * the next check time.  If the bucket number is forced to be refreshed, 
     * then the method rereads the database to get the bucket number to be 
     * used.  The method also raises an informational message if the bucket 
     * number has changed.
     *
     * @param connection The database connection
     * @param forceReset The parameter indicating whether or not to force 
     * a reset and then return the new bucket number.
     * @throws DataStoreException An error occurred when accessing data store.
     */
    public int getBucketNumber(
        Connection connection, boolean forceReset) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getBucketNumber(Connection, boolean)",
                new Object[] {connection, Boolean.valueOf(forceReset)});
        }

        // With a single bucket the database is never read, so the cached value is returned. Its
        // initial value is 0.
        if (getNumberOfBuckets() > 1) {
            // There is more than one bucket.  Check if we need to re-read.
            long currentTime = System.currentTimeMillis();
        
            // A forced reset rereads the bucket regardless of the timer. Otherwise the reread
            // happens only once the current time reaches the stored next-check time.
            if (forceReset || currentTime >= _nextBucketCheckTime) {
               // Get the bucket to be used from the database table
               int newBucketNumber =
                  readIntegerPropertyFromDatabase(
                    connection,
                    "CurrentBucketNumber", 0, 0, getNumberOfBuckets()-1);
                 
               if (_bucketNumber != newBucketNumber) {
                   Object[] parms = new Object[]{
                       new Integer(_bucketNumber), 
                       new Integer(newBucketNumber)};
                 
                   msgLogger.logp(
                       Level.INFO,
                       CLASS_NAME,
                       "getBucketNumber(Connection, boolean)",
                       "20",
                       parms);       
               }

               // Set the bucket information properly.
               setBucketInformation(newBucketNumber, currentTime);
            }
            else {
               // Keep the existing bucket number and move the next check 
               // time forward.
               setBucketInformation(_bucketNumber, currentTime);
            }
        }
     
        if (trcLogger.isLoggable(Level.FINER)) {
           trcLogger.exiting(
               CLASS_NAME,
               "getBucketNumber(Connection, boolean)",
               Integer.valueOf(_bucketNumber));
        }

        return _bucketNumber;
    }
    
    /**
     * Gets the cached bucket number.
     *
     * @return The bucket number
     */
    protected int getBucketNumber() {
        return _bucketNumber;
    }    
    
    /**
     * Gets the insert SQL map for the cached statements.
     *
     * @return The insert SQL map.
     */
    protected Map getInsertSqlMap() {
       return _insertSqlMap;
    }     
    
    /**
     * Gets the map containing the set of SQL for selecting any elements.
     *
     * @return The map of SQL statements for selecting any elements.
     */
    protected Map getSelectAnyElementsMap() {
       return _selectAnyElementsMap;
    }        
    
    /**
     * Checks if the JDBC exception was caused by a fast purge in progress.
     * This implementation always returns false.
     *
     * @param sqlException The exception to be inspected
     * @return True if the exception is caused by a fast purge, false otherwise.
     */
    public boolean isFastPurgeException(SQLException sqlException) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "isFastPurgeException(SQLException)",
                sqlException);
        }

        // The result is always false here, so defaultSqlExceptionHandler always takes the general
        // path.
        boolean result = false;

        if (trcLogger.isLoggable(Level.FINER)) {
           trcLogger.exiting(
               CLASS_NAME,
               "isFastPurgeException(SQLException)",
               Boolean.toString(result));
        }
    
        return result;
    }    
    
    /**
     * Prepares an SQL statement to get a row for the event table while 
     * locking the row.  
     *
     * @param tableNameSuffix The table name suffix for the SQL
     * @throws AttributeNotFoundException if CommonBaseEvent/@globalInstanceId 
     * can not be found in the table.  
     * @return SQL statement to retrieve an event from the table using a
     * global instance id.
     */
    public String getSqlForEventLock(String tableNameSuffix) 
    throws AttributeNotFoundException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSqlForEventLock(String)",
                tableNameSuffix);
        }

        // The cache is keyed by suffix. The FOR UPDATE clause makes the select lock the matched
        // row for the rest of the transaction.
        String eventLockSql = (String) eventLockSqlMap.get(tableNameSuffix);
        if (eventLockSql == null) {
            StringBuffer buf = new StringBuffer(512);
            Table table = (Table) getTableMap().get(getBaseEventTableName());

            // Add select statement.
            buf.append(" SELECT ");

            // Add column name
            buf.append(table.getTableColumn("CommonBaseEvent/@globalInstanceId").
                getColumnName());
            
            // Form a from or a where clause.
            buf.append(" FROM ");
            
            buf.append(table.getFullyQualifiedTableName());
            if (tableNameSuffix != null) {
               buf.append(tableNameSuffix);
            }
           
            buf.append(" WHERE ");
            buf.append(
                table.getTableColumn(
                    "CommonBaseEvent/@globalInstanceId").getColumnName());
            buf.append("=");
            buf.append("?");
            
            //Add the lock row for update statement
            buf.append(" FOR UPDATE ");
             
            eventLockSql = buf.toString().trim();
            // Cache the SQL Statement
            eventLockSqlMap.put(tableNameSuffix, eventLockSql);
        }
       
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSqlForEventLock(String)",
                eventLockSql);
        }
    
        return eventLockSql;
    }

    /**
     * Returns the SQL statement to update the changeable attributes of an 
     * event in the base event table.
     *
     * @param tableNameSuffix The table name suffix for the SQL
     * @throws DataStoreException An error occurred when accessing data store.
     * @return The SQL statement to update the event attributes.
     */
    public String getSqlForEventAttributesUpdate(String tableNameSuffix) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSQLForEventAttributesUpdate(String)",
                tableNameSuffix);
        }

        String eventAttributesUpdateSql = null;

        StringBuffer buf = new StringBuffer(512);
        Table table = (Table) getTableMap().get(getBaseEventTableName());

        buf.append(" UPDATE ");
        buf.append(table.getFullyQualifiedTableName());
        if (tableNameSuffix != null) {
            buf.append(tableNameSuffix);
        }

        buf.append(" SET ");
        buf.append(table.getTableColumn("CommonBaseEvent/@severity").getColumnName());
        buf.append("=");
        buf.append("?");
        buf.append(",");
        buf.append(table.getTableColumn("CommonBaseEvent/@priority").getColumnName());
        buf.append("=");
        buf.append("?");
        buf.append(",");
        buf.append(table.getTableColumn("CommonBaseEvent/@repeatCount").getColumnName());
        buf.append("=");
        buf.append("?");
        buf.append(",");
        buf.append(table.getTableColumn("CommonBaseEvent/@elapsedTime").getColumnName());
        buf.append("=");
        buf.append("?");
        buf.append(",");
        // The parameter order is severity, priority, repeat count, elapsed time, the three boolean
        // flags, and finally the global instance id in the WHERE clause.
        buf.append(table.getTableColumn(
            "boolean(CommonBaseEvent/contextDataElements)").getColumnName());
        buf.append("=");
        buf.append("?");
        buf.append(",");
        buf.append(table.getTableColumn(
            "boolean(CommonBaseEvent/extendedDataElements)").getColumnName());
        buf.append("=");
        buf.append("?");
        buf.append(",");
        buf.append(table.getTableColumn(
            "boolean(CommonBaseEvent/associatedEvents)").getColumnName());
        buf.append("=");
        buf.append("?");

        buf.append(" WHERE ");
        buf.append(table.getTableColumn("CommonBaseEvent/@globalInstanceId").
            getColumnName());
        buf.append("=");
        buf.append("?");

        eventAttributesUpdateSql = buf.toString().trim();

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLForEventAttributesUpdate(String)",
                eventAttributesUpdateSql);
        }

        return eventAttributesUpdateSql;
    }

    /**
     * Returns the SQL statement to delete a row of a table by its primary key.
     *
     * @param tableName The name of the table
     * @param tableNameSuffix The table name suffix for the SQL
     * @throws DataStoreException An error occurred when accessing data store.
     * @return The DELETE statement, or an empty string if the table is unknown.
     */
    public String getSqlForRowDeletionByPrimaryKey(String tableName, String tableNameSuffix) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSqlForRowDeletionByPrimaryKey(String,String)",
                new Object[] {tableName, tableNameSuffix});
        }

        StringBuffer buf = new StringBuffer(512);
        Table table = (Table) getTableMap().get(tableName);

        // For a table not in the map the result is an empty string.
        if (table != null) {
            buf.append(" DELETE ".trim());
            buf.append(" FROM ");
            buf.append(table.getFullyQualifiedTableName());
            if (tableNameSuffix != null) {
                buf.append(tableNameSuffix);
            }

            List primaryKeys = table.getPrimaryKeyColumns();
            int numberKeyColumns = primaryKeys.size();
            // A table with no primary key columns produces a statement with no WHERE clause.
            if (numberKeyColumns > 0) {
                buf.append(" WHERE ");
                for (int ii = 0; ii < numberKeyColumns; ii++) {
                    if (ii != 0) {
                        buf.append(" AND ");
                    }
                    TableColumn column = (TableColumn) primaryKeys.get(ii);
                    buf.append(column.getColumnName());
                    buf.append("=");
                    buf.append("?");
                }
            }
        }

        // This result is not trimmed, although it starts with "DELETE", which has no leading
        // space.
        String deleteSql = buf.toString();

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSqlForRowDeletionByPrimaryKey(String,String)",
                deleteSql);
        }

        return deleteSql;
    }

    /**
     * Gets an expression that can be added to the WHERE clause of an SQL 
     * statement for the given column to indicate that the value of the 
     * column should be checked to be or not be NULL.
     *
     * @param tableAlias The alias name to be used in the SQL
     * @param tableColumn The table column
     * @param isNotNullExpression Whether the clause is NULL or NOT NULL.  True is NOT NULL.
     * @return The SQL expression to be added to the WHERE clause
     */
    public String getIsNullExpression(String tableAlias, TableColumn tableColumn, 
    boolean isNotNullExpression) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getIsNullExpression(String, TableColumn)",
                new Object[] {tableAlias, tableColumn, Boolean.valueOf(isNotNullExpression)});
        }        
        
        StringBuffer buf = new StringBuffer(512);
      
        // Add the table alias name to the where clause only if a value is 
        // specified.  If it is not specified, then the caller intends for
        // an alias not to be used in the where clause.
        if (tableAlias != null) {
           buf.append(tableAlias);
           buf.append(".");
        }
        
        // Add the SQL column name to the statement.
        buf.append(tableColumn.getColumnName());
        
        // Add the NOT NULL or NULL to the expression.
        if (isNotNullExpression) {
           buf.append(" IS NOT NULL ");
        }
        else {
           buf.append(" IS NULL ");
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getIsNullExpression(String, TableColumn, boolean)",
                buf.toString());
        }
                
        return buf.toString();
    }    
    
    /**
     * Return the SQL statement to update a row of the extended data 
     * element table.
     *
     * @param tableNameSuffix The table suffix to be used
     * @throws DataStoreException An error occurred when accessing data store.
     * @return Statement to update the extended data element table
     */
    public String getSqlForExtendedDataElementUpdate(String tableNameSuffix) 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSqlForExtendedDataElementUpdate(String)",
                tableNameSuffix);
        }        
        
        // This cache is keyed by suffix only.
        String updateSql = (String) updateEdeMap.get(tableNameSuffix);

        // If there was no statement in the cache, read it for the table.
        if (updateSql == null) {
            StringBuffer buf = new StringBuffer(512);

            Table table = (Table) getTableMap().get(getExtendedDataElementTableName());

            if (table != null) {
                buf.append(" UPDATE ");
            
                buf.append(table.getFullyQualifiedTableName());
                if (tableNameSuffix != null) {
                    buf.append(tableNameSuffix);
                }
            
                // Concatenate a SET statement and add the string_value column.
                buf.append(" SET ");
                // The value columns are named literally rather than looked up in the mapping. The
                // parameter order is string, long, float, then the global instance id and the
                // element key.
                buf.append("string_value");
                // Add the equals sign and a value holder.
                buf.append("=");
                buf.append("?");
                buf.append(",");

                // Add the long_value column plus the value holder.
                buf.append("long_value");
                buf.append("=");
                buf.append("?");
                buf.append(",");
              
                // Add the float_value column plus the value holder.
                buf.append("float_value");
                buf.append("=");
                buf.append("?");
                
                // == WHERE clause group
                buf.append(" WHERE ");

                // Form the where clause, add the globalInstanceId value holder.
                buf.append(table.getTableColumn("CommonBaseEvent/@globalInstanceId").
                    getColumnName());
                buf.append("=");
                buf.append("?");

                // Add an AND predicate and the elementKey column name.
                buf.append(" AND ");
                buf.append(table.getTableColumn("elementKey").
                    getColumnName());
                buf.append("=");
                buf.append("?");
            }

            // The statement is stored in the cache even when the table lookup failed. In that case
            // an empty string is cached and returned from then on.
            updateSql = buf.toString();
            updateEdeMap.put(tableNameSuffix, updateSql);
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSqlForExtendedDataElementUpdate(String)",
                updateSql);
        }        
        
        return updateSql;
    }

    /**
     * Gets the SQL mod expression for the general XPATH 1.0 function.  The 
     * general form of the return value is as follows:
     * (sqlOperator(operand1,operand2))
     *
     * @param sqlOperator The mod operator (e.g. MOD)
     * @param operand1 The first operand value
     * @param operand2 The second operand value
     * @return The SQL string expression representing operand1 mod operand2
     */
    public String getModExpression(
        String sqlOperator, String operand1, String operand2) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getModExpression(String,String,String)",
                new Object [] {sqlOperator, operand1, operand2});
        }
        
        StringBuffer buf = new StringBuffer(512);
        
        // The whole call is wrapped in parentheses. For example, ("MOD", "a", "b") yields
        // "(MOD(a,b))".
        buf.append("(");
        buf.append(sqlOperator);
        buf.append("(");
        buf.append(operand1);
        buf.append(",");
        buf.append(operand2);
        buf.append(")");
        buf.append(")");
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getModExpression(String,String,String)",
                buf.toString());
        }

        return buf.toString();
    }    

    /**
     * Gets the chunk size for the purge query.  
     *
     * @return The chunk size for the purge query
     */
    public int getPurgeQueryChunkSize() {
        return _purgeQueryChunkSize;
    }  
    
    /**
     * Gets the minimum interval between checks of the bucket number from 
     * the database.
     *
     * @return The bucket check interval
     */
    public int getBucketCheckInterval() {
        return _bucketCheckInterval;
    }                

    /**
     * Return the formatted list of CBE columns with table aliases for SQL statements
     * 
     * @param table The table to be used for the select column list
     * @param tableAliasName The table alias name
     */
    public String getSelectColumnList(Table table, String tableAliasName) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getSelectColumnList(Table,String)", 
                new Object[] {table, tableAliasName});
        }        
    
        String result = "";
        
        // A null table gives an empty column list rather than an error.
        if (table != null) {
            result = table.getTableColumnListString(tableAliasName);
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSelectColumnList(Table,String)",
                result);
        }
        
        return result;
    }    
    
    /**
     * Gets the XPath to SQL converter object.
     *
     * @return The XPath to SQL converter
     * @throws DataStoreException An error occurred when accessing data store.
     */
    protected XPathToSQLConverter getXPathToSQLConverter() 
    throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "getXPathToSQLConverter()");
        }        
        
        // The converter is created lazily on first use with this instance and the value 10000, and
        // the same converter is reused afterwards.
        if (this._xpathToSQLConverter == null) {
            _xpathToSQLConverter = 
                new XPathToSQLConverter(this, 10000);
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getXPathToSQLConverter()", 
                _xpathToSQLConverter);
        }
        
        return this._xpathToSQLConverter;
    }    
}
