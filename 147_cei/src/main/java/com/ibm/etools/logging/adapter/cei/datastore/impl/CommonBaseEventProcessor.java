package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;
import com.ibm.etools.logging.adapter.cei.events.datastore.FastPurgeInProgressException;
import com.ibm.etools.logging.adapter.cei.events.datastore.QueryThresholdExceededException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.DestroySituation;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.OtherSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;

/**
 * The CommonBaseEventProcessor class handles reading and writing data to the
 * CommonBaseEvents table.
 */
public class CommonBaseEventProcessor extends WorkRequestProcessor
{
    private final static String COPYRIGHT = 
      "\nExample Vendor Confidential OCO Source Material" +
      "\n5724-I63, 5724-H88, 5655-N02, 5733-W70 " +
      "(C) COPYRIGHT Example Vendor 2003, 2004, 2005" +
      "\nThe source code for this program is not published or otherwise divested" +
      "\nof its trade secrets, irrespective of what has been deposited with the" +
      "\nU.S. Copyright Office\n";
    
    private static final String CLASS_NAME = CommonBaseEventProcessor.class.getName();

	/** Trace logger for this class */
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    /** Message logger for this class */
    private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");

    /** The initial size of the list used to contain the result set from a query */
    private static final int INITIAL_QUERY_LIST_SIZE = 1000;

    /** The instance of the AnyElementProcessor used by this processor */
    private AnyElementProcessor _anyElementProcessor = null;
    /** The instance of the ComponentIdProcessor used by this processor */
    private ComponentIdProcessor _componentIdProcessor = null;
    /** The instance of the EventAssociationProcessor used by this processor */
    private EventAssociationProcessor _eventAssociationProcessor = null;
    /** The instance of the EventContextProcessor used by this processor */
    private EventContextProcessor _eventContextProcessor = null;
    /** The instance of the ExtendedDataElementProcessor used by this processor */
    private ExtendedDataElementProcessor _extendedDataElementProcessor = null;
    /** The instance of the MessageTokenProcessor used by this processor */
    private MessageTokenProcessor _messageTokenProcessor = null;
    

		
    /** A PreparedStatement for inserting events into the Common Base Events table. */
    private PreparedStatement _baseEventInsertStatement = null;
    /** A PreparedStatement for querying events from the Common Base Events table. */
    private PreparedStatement baseEventSelectStatement = null;
    /** A PreparedStatement for acquiring a lock on a record. */
    private PreparedStatement lockEventStatement = null;
    /** A PreparedStatement for updating the attributes of an event. */
    private PreparedStatement baseEventUpdateStatement = null;
	
    /**
     * The table name suffix for the bucket currently being read by
     * readEvent.
     */
    private String tableNameSuffix = null;

    /** The column ordinal for the "globalIdIndex" attribute in the base event table. */
    protected final int globalIdIndex;
    /** The column ordinal for the "versionIndex" attribute in the base event table. */
    protected final int versionIndex;
    /** The column ordinal for the "extensionIndex" attribute in the base event table. */
    protected final int extensionIndex;
    /** The column ordinal for the "localInstanceIdIndex" attribute in the base event table. */
    protected final int localInstanceIdIndex;
    /** The column ordinal for the "creationTimeIndex" attribute in the base event table. */
    protected final int creationTimeIndex;
    /** The column ordinal for the "creationTimeAsLongIndex" attribute in the base event table. */
    protected final int creationTimeAsLongIndex;
    /** The column ordinal for the "severityIndex" attribute in the base event table. */
    protected final int severityIndex;
    /** The column ordinal for the "priorityIndex" attribute in the base event table. */
    protected final int priorityIndex;
    /** The column ordinal for the "sequenceNumberIndex" attribute in the base event table. */
    protected final int sequenceNumberIndex;
    /** The column ordinal for the "repeatCountIndex" attribute in the base event table. */
    protected final int repeatCountIndex;
    /** The column ordinal for the "elapsedTimeIndex" attribute in the base event table. */
    protected final int elapsedTimeIndex;
    
    // MsgElement
    /** The column ordinal for the "messageIndex" attribute in the base event table. */
    protected final int messageIndex;
    /** The column ordinal for the "messageIdIndex" attribute in the base event table. */
    protected final int messageIdIndex;
    /** The column ordinal for the "messageIdTypeIndex" attribute in the base event table. */
    protected final int messageIdTypeIndex;
    /** The column ordinal for the "messageCatalogIdIndex" attribute in the base event table. */
    protected final int messageCatalogIdIndex;
    /** The column ordinal for the "messageCatalogTypeIndex" attribute in the base event table. */
    protected final int messageCatalogTypeIndex;
    /** The column ordinal for the "messageCatalogIndex" attribute in the base event table. */
    protected final int messageCatalogIndex;
    /** The column ordinal for the "messageLocaleIndex" attribute in the base event table. */
    protected final int messageLocaleIndex;
		
    // Situation attributes
    /**
     * Stores the category of the situation, allowing the type of the
     * situation to be reproduced correctly on retrieval.
     */	
    protected final int categoryNameIndex;
    /** The column ordinal for the situation type's "reasoningScope" attribute in the base event table. */
    protected final int reasoningScopeIndex;
    /** The column ordinal for the "sitHasAnyElement" column in the base event table. */
    protected final int sitHasAnyElementIndex;
    /** The column ordinal for the "successDispositionIndex" attribute in the base event table. */
    protected final int successDispositionIndex;
    /** The column ordinal for the "qualifierIndex" attribute in the base event table. */
    protected final int qualifierIndex;
    /** The column ordinal for the "dispositionIndex" attribute in the base event table. */
    protected final int dispositionIndex;
    /** The column ordinal for the "operationDispositionIndex" attribute in the base event table. */
    protected final int operationDispositionIndex;
    /** The column ordinal for the "availabilityDispositionIndex" attribute in the base event table. */
    protected final int availabilityDispositionIndex;
    /** The column ordinal for the "processingDispositionIndex" attribute in the base event table. */
    protected final int processingDispositionIndex;
    /** The column ordinal for the "reportCategoryIndex" attribute in the base event table. */
    protected final int reportCategoryIndex;
    /** The column ordinal for the "featureDispositionIndex" attribute in the base event table. */
    protected final int featureDispositionIndex;
    /** The column ordinal for the "dependencyDispositionIndex" attribute in the base event table. */
    protected final int dependencyDispositionIndex;
    
    // Indicators for other objects
    /** The column ordinal for the "hasContextIndex" attribute in the base event table. */
    protected final int hasContextIndex;
    /** The column ordinal for the "hasMessageTokensIndex" attribute in the base event table. */
    protected final int hasMessageTokensIndex;
    /** The column ordinal for the "hasExtendedElementIndex" attribute in the base event table. */
    protected final int hasExtendedElementIndex;
    /** The column ordinal for the "hasAnyElementIndex" attribute in the base event table. */
    protected final int hasAnyElementIndex;
    /** The column ordinal for the "hasAssociatedEventsIndex" attribute in the base event table. */
    protected final int hasAssociatedEventsIndex;

    private List _baseEventColumns = null;
    
    private final int bucketNumColumn;
    
    private static final int PURGE_EVENTS_GLOBAL_ID_INDEX = 1;
    private static final int QUERY_BY_ID_GLOBAL_ID_INDEX = 1;
    
    private int initialBucket = -1;
	    
    /////////////////////////////////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////////////////////////////////

    /**
     * Constructor for the CommonBaseEventProcessor class.
     * 
     * @param databaseSpecifics
     *            the database specifics used by this processor.
     */
    public CommonBaseEventProcessor(DatabaseSpecifics databaseSpecifics) throws DataStoreException {
      super(databaseSpecifics);

      if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.entering(CLASS_NAME, "CommonBaseEventProcessor(DatabaseSpecifics)", databaseSpecifics);
      }

      // The base event table must define every column named below; getTableColumn is called on
      // each name during construction.
      Table baseEventTable =  (Table)getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getBaseEventTableName());
      
      // The bucket number follows the configured columns of the table.
      bucketNumColumn = baseEventTable.getColumns().size() + 1;

      // Get the column ordinals for the common base event attributes
      globalIdIndex = baseEventTable.getTableColumn("CommonBaseEvent/@globalInstanceId").getOrdinalPosition();
      versionIndex = baseEventTable.getTableColumn("CommonBaseEvent/@version").getOrdinalPosition();
      extensionIndex = baseEventTable.getTableColumn("CommonBaseEvent/@extensionName").getOrdinalPosition();
      localInstanceIdIndex = baseEventTable.getTableColumn("CommonBaseEvent/@localInstanceId").getOrdinalPosition();
      creationTimeIndex = baseEventTable.getTableColumn("CommonBaseEvent/@creationTime").getOrdinalPosition();
      creationTimeAsLongIndex = baseEventTable.getTableColumn("dateTimeAsLong").getOrdinalPosition();
      severityIndex = baseEventTable.getTableColumn("CommonBaseEvent/@severity").getOrdinalPosition();
      priorityIndex = baseEventTable.getTableColumn("CommonBaseEvent/@priority").getOrdinalPosition();
      sequenceNumberIndex = baseEventTable.getTableColumn("CommonBaseEvent/@sequenceNumber").getOrdinalPosition();
      repeatCountIndex = baseEventTable.getTableColumn("CommonBaseEvent/@repeatCount").getOrdinalPosition();
      elapsedTimeIndex = baseEventTable.getTableColumn("CommonBaseEvent/@elapsedTime").getOrdinalPosition();
      
      // MsgElement
      messageIndex = baseEventTable.getTableColumn("CommonBaseEvent/@msg").getOrdinalPosition();
      messageIdIndex = baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/msgId").getOrdinalPosition();
      messageIdTypeIndex = baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/msgIdType").getOrdinalPosition();
      messageCatalogIdIndex = baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/msgCatalogId").getOrdinalPosition();
      messageCatalogTypeIndex = baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/msgCatalogType").getOrdinalPosition();
      messageCatalogIndex = baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/msgCatalog").getOrdinalPosition();
      messageLocaleIndex = baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/@msgLocale").getOrdinalPosition();
		
      // Situation attributes - these are used to allow the subclass to be reconstructed correctly.
      categoryNameIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/@categoryName").getOrdinalPosition();
      reasoningScopeIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@reasoningScope").getOrdinalPosition();
      sitHasAnyElementIndex = baseEventTable.getTableColumn("sitHasAnyElement").getOrdinalPosition();
      successDispositionIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@successDisposition").getOrdinalPosition();
      qualifierIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@situationQualifier").getOrdinalPosition();
      dispositionIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@situationDisposition").getOrdinalPosition();
      operationDispositionIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@operationDisposition").getOrdinalPosition();
      availabilityDispositionIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@availabilityDisposition").getOrdinalPosition();
      processingDispositionIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@processingDisposition").getOrdinalPosition();
      reportCategoryIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@reportCategory").getOrdinalPosition();
      featureDispositionIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@featureDisposition").getOrdinalPosition();
      dependencyDispositionIndex = baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@dependencyDisposition").getOrdinalPosition();

      // Indicators for other objects
      hasContextIndex = baseEventTable.getTableColumn("boolean(CommonBaseEvent/contextDataElements)").getOrdinalPosition();
      hasMessageTokensIndex = baseEventTable.getTableColumn("boolean(CommonBaseEvent/msgDataElement/msgCatalogTokens)").getOrdinalPosition();
      hasExtendedElementIndex = baseEventTable.getTableColumn("boolean(CommonBaseEvent/extendedDataElements)").getOrdinalPosition();
      hasAnyElementIndex = baseEventTable.getTableColumn("hasAnyElement").getOrdinalPosition();
      hasAssociatedEventsIndex = baseEventTable.getTableColumn("boolean(CommonBaseEvent/associatedEvents)").getOrdinalPosition();
    
      if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.exiting(CLASS_NAME, "CommonBaseEventProcessor(DatabaseSpecifics)");
      }
      
    }

    /////////////////////////////////////////////////////////////////////
    // Methods to access table processors
    /////////////////////////////////////////////////////////////////////

    /**
     * Gets the ComponentIdProcessor used by this DataSource to do I/O with the
     * ComponentIdentification table.
     * 
     * @return the component ID processor associated with this object
     * @throws DataStoreException
     */
    protected ComponentIdProcessor getComponentIdProcessor() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getComponentIdProcessor()");
        }

        // Each child processor is created on first use and reused afterward. Its prepared
        // statements therefore persist between calls until it is closed.
        if (_componentIdProcessor == null) {
            _componentIdProcessor = new ComponentIdProcessor(getDatabaseSpecifics());
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getComponentIdProcessor()", _componentIdProcessor);
        }
        
        return _componentIdProcessor;
    }

    /**
     * Gets the EventContextProcessor used by this DataSource to do I/O with the
     * ContextDataElements table.
     * 
     * @return the event context processor associated with this DataSource
     * @throws DataStoreException
     */
    protected EventContextProcessor getEventContextProcessor() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getEventContextProcessor()");
        }

        if (_eventContextProcessor == null) {
            _eventContextProcessor = new EventContextProcessor(getDatabaseSpecifics());
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getEventContextProcessor()", _eventContextProcessor);
        }

        return _eventContextProcessor;
    }

    /**
     * Gets the MessageTokenProcessor used by this DataSource to do I/O with the
     * MsgCatalogTokens table.
     * 
     * @return the message token processor associated with this DataSource
     * @throws DataStoreException
     */
    protected MessageTokenProcessor getMessageTokenProcessor() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getMessageTokenProcessor()");
        }

        if (_messageTokenProcessor == null) {
            _messageTokenProcessor = new MessageTokenProcessor(getDatabaseSpecifics());
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getMessageTokenProcessor()", _messageTokenProcessor);
        }

        return _messageTokenProcessor;
    }

    /**
     * Gets the ExtendedDataElementProcessor used by this DataSource to do I/O
     * with the ExtendedDataElements table and all of the extended data element
     * *Element tables.
     * 
     * @return the extended data element processor associated with this DataSource
     * @throws DataStoreException
     */
    protected ExtendedDataElementProcessor getExtendedDataElementProcessor() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getExtendedDataElementProcessor()");
        }

        if (_extendedDataElementProcessor == null) {
            _extendedDataElementProcessor = new ExtendedDataElementProcessor(getDatabaseSpecifics());
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getExtendedDataElementProcessor()", _extendedDataElementProcessor);
        }

        return _extendedDataElementProcessor;
    }

    /**
     * Gets the EventAssociationProcessor used by this DataSource to do I/O with
     * the AssociatedEvents table.
     * 
     * @return the event association processor associated with this DataSource
     * @throws DataStoreException
     */
    protected EventAssociationProcessor getEventAssociationProcessor() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getEventAssociationProcessor()");
        }

        if (_eventAssociationProcessor == null) {
            _eventAssociationProcessor = new EventAssociationProcessor(getDatabaseSpecifics());
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getEventAssociationProcessor()", _eventAssociationProcessor);
        }

        return _eventAssociationProcessor;
    }

    /**
     * Gets the AnyElementProcessor used by this DataSource to do I/O with the
     * AnyXMLElements table.
     * 
     * @return the AnyElementProcessor associated with this DataSource
     * @throws DataStoreException
     */
    protected AnyElementProcessor getAnyElementProcessor() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getAnyElementProcessor()");
        }

        if (_anyElementProcessor == null) {
            _anyElementProcessor = new AnyElementProcessor(getDatabaseSpecifics());
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getAnyElementProcessor()", _anyElementProcessor);
        }

        return _anyElementProcessor;
    }
				
    /////////////////////////////////////////////////////////////////////
    // Methods to access the PreparedStatements for this DataSource.
    /////////////////////////////////////////////////////////////////////

    /**
     * Gets the PreparedStatement for inserting events into the Common Base
     * Event table.
     * 
     * @return the PreparedStatement for inserting items.
     */
    protected PreparedStatement getBaseEventInsertStatement() {
        return _baseEventInsertStatement;
    }

    /**
     * Sets the PreparedStatement for inserting events into the common base
     * event table.
     * 
     * @param baseEventInsertStatement
     *            the PreparedStatement to be used for inserting items.
     */
    protected void setBaseEventInsertStatement(PreparedStatement baseEventInsertStatement) {
        _baseEventInsertStatement = baseEventInsertStatement;
    }

    /**
     * Returns the columns for the base event table, loading them on first use.
     * 
     * @return a List containing the columns for this table.
     */
    protected List getBaseEventColumns()
    {
        // The column list is fetched from the table map once and cached for the life of this
        // processor.
        if ( _baseEventColumns == null ) {
            Table baseEventTable =  (Table)getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getBaseEventTableName());
            _baseEventColumns = baseEventTable.getColumns();
        }
        return _baseEventColumns;
    }

    /////////////////////////////////////////////////////////////////////
    // Prepared statement preparation methods
    /////////////////////////////////////////////////////////////////////

    /**
     * Closes the insert PreparedStatement for this CommonBaseEventProcessor,
     * if necessary.
     * 
     * @throws DataStoreException
     */
    public void closeWriteStatements()
        throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "closeWriteStatements()");
        }

        try {
            PreparedStatement baseEventInsertStatement = getBaseEventInsertStatement();
            // The field is cleared after closing, so a later prepareWriteStatements builds a new
            // statement rather than reusing a closed one.
            if (baseEventInsertStatement != null) {
                baseEventInsertStatement.close();
                setBaseEventInsertStatement(null);
            }

        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeWriteStatements()");
        }

       if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
        }

    }


    /**
     * Creates the statement that reads data from the base event table.
     * 
     * @param connection the connection being used for this thread
     * @param tableNameSuffix the suffix to append to all table names.
     * @throws DataStoreException
     */
    public void prepareReadStatements(Connection connection, String tableNameSuffix)
		throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "prepareReadStatements(Connection, String)",
                new Object[] { connection, tableNameSuffix });
        }
        // The statement is built only when none is open, so a different tableNameSuffix is ignored
        // while one exists. Callers switching buckets must call closeReadStatements first, as
        // readEvents and readEvent do.
        if (baseEventSelectStatement == null) {
            String sql =
                getDatabaseSpecifics().getSQLForEventDataQuery(getDatabaseSpecifics().getBaseEventTableName(), tableNameSuffix);

            try {
                baseEventSelectStatement = connection.prepareStatement(sql);
                baseEventSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareReadStatements(Connection, String)");
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");
        }

    }

	
    /**
     * Closes all of the base event read statements.
     * 
     * @throws DataStoreException if an error occurs closing one of the
     * PreparedStatements.
     */
    public void closeReadStatements()
        throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "closeReadStatements()");
        }

        try {
            // Close the event read statement.
            if (baseEventSelectStatement != null) {
                baseEventSelectStatement.close();
                baseEventSelectStatement = null;
            }
        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeReadStatements()");
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "closeReadStatements()");
        }

    }

    /**
     * Creates the insert PreparedStatement for this CommonBaseEventProcessor,
     * if it does not exist yet.
     * 
     * @param connection the connection being used for this thread
     * @param tableNameSuffix the suffix to append to all table names.
     * @throws DataStoreException
     */
    public void prepareWriteStatements(Connection connection, String tableNameSuffix)
        throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "prepareWriteStatements(Connection, String)",
                new Object[] { connection, tableNameSuffix });
        }

        PreparedStatement baseEventInsertStatement = getBaseEventInsertStatement();

        if (baseEventInsertStatement == null) {
            String sql =
                getDatabaseSpecifics().getSQLForInsert(getDatabaseSpecifics().getBaseEventTableName(), tableNameSuffix);

            // If preparing fails and the handler returns without throwing, null is stored, and the
            // next call tries to prepare again.
            try {
                baseEventInsertStatement = connection.prepareStatement(sql);
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareWriteStatements(Connection, String)");
            }
            setBaseEventInsertStatement(baseEventInsertStatement);
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)");
        }

    }


    /**
     * Create prepared statements for locking and updating events.
     * @param connection
     * @param tableNameSuffix - the suffix to append to all table names
     * @throws DataStoreException
     */
    public void prepareUpdateStatements(Connection connection, String tableNameSuffix)
		throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "prepareUpdateStatements(Connection, String)",
                new Object[] { connection, tableNameSuffix });
        }

        try {
            // Each statement is prepared only if absent. Like the read statement, a new
            // tableNameSuffix has no effect until closeUpdateStatements has run.
            if (lockEventStatement == null) {
                String sql = getDatabaseSpecifics().getSqlForEventLock(tableNameSuffix);

                lockEventStatement = connection.prepareStatement(sql);
            }

			if ( baseEventUpdateStatement == null) {
				String sql = getDatabaseSpecifics().getSqlForEventAttributesUpdate(tableNameSuffix);
				
				baseEventUpdateStatement = connection.prepareStatement(sql);
			}

        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareUpdateStatements(Connection, String)");
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "prepareUpdateStatements(Connection, String)");
        }

    }


    /**
     * Closes the lock and update statements, if they are open.
     * 
     * @throws DataStoreException
     */
    public void closeUpdateStatements()
        throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "closeUpdateStatements()");
        }

        try {
            // Each field is set to null after closing, so calling this twice does not close a
            // statement a second time.
            if (lockEventStatement != null) {
                lockEventStatement.close();
                lockEventStatement = null;
                if (trcLogger.isLoggable(Level.FINEST)) {
                    trcLogger.logp(Level.FINEST, CLASS_NAME, "closeUpdateStatements()", "Close lockEventStatement");
                }
            }
            if (baseEventUpdateStatement != null) {
                baseEventUpdateStatement.close();
                baseEventUpdateStatement = null;
                if (trcLogger.isLoggable(Level.FINEST)) {
                    trcLogger.logp(Level.FINEST, CLASS_NAME, "closeUpdateStatements()", "Close baseEventUpdateStatement");
                }
            }

        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeUpdateStatements()");
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "closeUpdateStatements()");
        }
        
    }

	
    /////////////////////////////////////////////////////////////////////
    // Data reading methods
    /////////////////////////////////////////////////////////////////////

    /**
     * Determines whether or not the event has a message catalog.
     * A message catalog exists if any one of the following attributes is set:
     * msgCatalogId, msgCatalogType or msgCatalog.
	 */
    protected boolean eventHasMessageCatalog(String messageCatalogId, String messageCatalogType, String messageCatalog)
	{
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "eventHasMessageCatalog(String,String,String)", new Object[]{messageCatalogId,messageCatalogType,messageCatalog});
        }
		
		boolean result = false;
		
		// Any one non-null catalog attribute is enough. An empty string counts as present, because
		// only null is tested.
		if ( messageCatalogId != null || messageCatalogType != null || messageCatalog != null ) {
			result = true;
		}
	
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "eventHasMessageCatalog(String,String,String)", Boolean.valueOf(result));
        }
		
		return result;
	}


    /**
     * Reads the current row of the result set, and the data it refers to in
     * other tables, into the specified event.
     */
    protected void readData(Connection connection, ResultSet eventQueryResult, CommonBaseEvent event, String tableNameSuffix)
        throws DataStoreException
    {
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "readData(Connection, ResultSet, CommonBaseEvent, String)", new Object[]{connection, eventQueryResult, event, tableNameSuffix});
		}
		
        try
        {
            ////////////////////////////////////////////////////////////////
            // 1. Read simple common base event attributes
            ////////////////////////////////////////////////////////////////
			event.setGlobalInstanceId(eventQueryResult.getString(globalIdIndex));
            event.setVersion( eventQueryResult.getString(versionIndex) );
            event.setCreationTime( eventQueryResult.getString(creationTimeIndex) );

            // Now handle the attributes that are optional. If the value is not null, then set
            // the attribute.
            String extensionName = eventQueryResult.getString(extensionIndex);
            if ( extensionName != null )
                event.setExtensionName(extensionName);

            String localInstanceId = eventQueryResult.getString(localInstanceIdIndex);
            if ( localInstanceId != null )
                event.setLocalInstanceId(localInstanceId);

            // getShort returns 0 for SQL NULL, so wasNull is checked to tell a stored 0 from a
            // missing value. A missing value leaves the event's attribute unset.
            short severity = eventQueryResult.getShort(severityIndex);
            if ( ! eventQueryResult.wasNull() )
                event.setSeverity(severity);

            short priority = eventQueryResult.getShort(priorityIndex);
            if ( ! eventQueryResult.wasNull() )
                event.setPriority(priority);

            // The same NULL test applies to the long columns, where getLong also returns 0 for
            // NULL.
            long sequenceNumber = eventQueryResult.getLong(sequenceNumberIndex);
            if ( ! eventQueryResult.wasNull() )
                event.setSequenceNumber(sequenceNumber);

            short repeatCount = eventQueryResult.getShort(repeatCountIndex);
            if ( ! eventQueryResult.wasNull() )
                event.setRepeatCount(repeatCount);

            long elapsedTime = eventQueryResult.getLong(elapsedTimeIndex);
            if ( ! eventQueryResult.wasNull() )
                event.setElapsedTime(elapsedTime);

            String message = eventQueryResult.getString(messageIndex);
            if ( message != null )
                event.setMsg(message);
			
			////////////////////////////////////////////////////////////////
			// 2. Read message element information. Only create an Message
            // data element if there is at least one element in it.
			////////////////////////////////////////////////////////////////

			String messageId = eventQueryResult.getString(messageIdIndex);
			String messageIdType = eventQueryResult.getString(messageIdTypeIndex);
			String messageCatalogId = eventQueryResult.getString(messageCatalogIdIndex);
			String messageCatalogType = eventQueryResult.getString(messageCatalogTypeIndex);
			String messageCatalog = eventQueryResult.getString(messageCatalogIndex);
			String messageLocale = eventQueryResult.getString(messageLocaleIndex);

			// A MsgDataElement is attached only when at least one of its six columns is non-null,
			// so events stored without one are read back without one.
			if ( messageId != null || messageIdType != null || eventHasMessageCatalog(messageCatalogId, messageCatalogType, messageCatalog) || messageLocale != null ) {
				MsgDataElement msgDataElement = EventFactory.eINSTANCE.createMsgDataElement();
				if ( messageId != null ) msgDataElement.setMsgId( messageId );
				if ( messageIdType != null ) msgDataElement.setMsgIdType( messageIdType );
				if ( messageCatalogId != null ) msgDataElement.setMsgCatalogId( messageCatalogId );
				if ( messageCatalogType != null ) msgDataElement.setMsgCatalogType( messageCatalogType );
				if ( messageCatalog != null ) msgDataElement.setMsgCatalog( messageCatalog );
				if ( messageLocale != null ) msgDataElement.setMsgLocale( messageLocale );
				event.setMsgDataElement(msgDataElement);
			}
	
			////////////////////////////////////////////////////////////////
			// 3. Now read the situation anyway. All of the objects here
            // have a reasoningScope attribute. First, create the Situation
            // object:
			////////////////////////////////////////////////////////////////
            Situation situation = EventFactory.eINSTANCE.createSituation();
            event.setSituation( situation );
			
            // State that will help us track down the correct situation sub-class.
            String category = eventQueryResult.getString(categoryNameIndex);
            situation.setCategoryName(category);

            // The category column must not be NULL for any row; equals is called on it directly.
            if ( category.equals("StartSituation") ) {
                StartSituation startSituation = EventFactory.eINSTANCE.createStartSituation();
                situation.setSituationType( startSituation);
                // Each branch reads only the columns that belong to its situation type. Columns
                // belonging to other types are ignored for this row.
                startSituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                startSituation.setSuccessDisposition( eventQueryResult.getString(successDispositionIndex));
                startSituation.setSituationQualifier( eventQueryResult.getString(qualifierIndex));
            } else if ( category.equals("StopSituation") ) {
                StopSituation stopSituation = EventFactory.eINSTANCE.createStopSituation();
                situation.setSituationType(stopSituation);
                stopSituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                stopSituation.setSuccessDisposition( eventQueryResult.getString(successDispositionIndex));
                stopSituation.setSituationQualifier( eventQueryResult.getString(qualifierIndex));
            } else if ( category.equals("ConnectSituation") ) {
                ConnectSituation connectSituation = EventFactory.eINSTANCE.createConnectSituation();
                situation.setSituationType(connectSituation);
                connectSituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                connectSituation.setSuccessDisposition( eventQueryResult.getString(successDispositionIndex));
                connectSituation.setSituationDisposition( eventQueryResult.getString(dispositionIndex));
            } else if ( category.equals("RequestSituation") ) {
                RequestSituation requestSituation = EventFactory.eINSTANCE.createRequestSituation();
                situation.setSituationType(requestSituation);
                requestSituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                requestSituation.setSuccessDisposition( eventQueryResult.getString(successDispositionIndex));
                requestSituation.setSituationQualifier( eventQueryResult.getString(qualifierIndex));
            } else if ( category.equals("ConfigureSituation") ) {
                ConfigureSituation configureSituation = EventFactory.eINSTANCE.createConfigureSituation();
                situation.setSituationType(configureSituation);
                configureSituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                configureSituation.setSuccessDisposition( eventQueryResult.getString(successDispositionIndex));
            } else if ( category.equals("AvailableSituation") ) {
                AvailableSituation availableSituation = EventFactory.eINSTANCE.createAvailableSituation();
                situation.setSituationType(availableSituation);
                availableSituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                availableSituation.setOperationDisposition( eventQueryResult.getString(operationDispositionIndex));
                availableSituation.setAvailabilityDisposition( eventQueryResult.getString(availabilityDispositionIndex));
                availableSituation.setProcessingDisposition( eventQueryResult.getString(processingDispositionIndex));
            } else if ( category.equals("ReportSituation") ) {
                ReportSituation reportSituation = EventFactory.eINSTANCE.createReportSituation();
                situation.setSituationType(reportSituation);
                reportSituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                reportSituation.setReportCategory( eventQueryResult.getString(reportCategoryIndex));
            } else if ( category.equals("CreateSituation") ) {
                CreateSituation createSituation = EventFactory.eINSTANCE.createCreateSituation();
                situation.setSituationType(createSituation);
                createSituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                createSituation.setSuccessDisposition( eventQueryResult.getString(successDispositionIndex));
            } else if ( category.equals("DestroySituation") ) {
                DestroySituation destroySituation = EventFactory.eINSTANCE.createDestroySituation();
                situation.setSituationType(destroySituation);
                destroySituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                destroySituation.setSuccessDisposition( eventQueryResult.getString(successDispositionIndex));
            } else if ( category.equals("FeatureSituation") ) {
                FeatureSituation featureSituation = EventFactory.eINSTANCE.createFeatureSituation();
                situation.setSituationType(featureSituation);
                featureSituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                featureSituation.setFeatureDisposition( eventQueryResult.getString(featureDispositionIndex));
            } else if ( category.equals("DependencySituation") ) {
                DependencySituation dependencySituation = EventFactory.eINSTANCE.createDependencySituation();
                situation.setSituationType(dependencySituation);
                dependencySituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));
                dependencySituation.setDependencyDisposition( eventQueryResult.getString(dependencyDispositionIndex));
            } else if ( category.equals("OtherSituation") ) {
                OtherSituation otherSituation = EventFactory.eINSTANCE.createOtherSituation();
                situation.setSituationType(otherSituation);
                otherSituation.setReasoningScope( eventQueryResult.getString(reasoningScopeIndex));

                    // A separate AnyElementProcessor is used here, so the shared one returned by
                    // getAnyElementProcessor keeps its prepared statements for the event-level
                    // elements read later in this method.
                    AnyElementProcessor otherSituationProcessor = new AnyElementProcessor(getDatabaseSpecifics());
                    try {
                        otherSituationProcessor.prepareReadStatements(connection, tableNameSuffix);
                        // Situation elements are stored under the event's global instance id, so
                        // step 1 must have set that id before this read.
                        String[] anyElements = otherSituationProcessor.readData(event.getGlobalInstanceId(), AnyElementProcessor.SITUATION_ELEMENT);
                        // Only the first stored element is used when several are returned; an
                        // empty array or null leaves the situation without one.
                        if (anyElements != null && anyElements.length >= 1) {
                           // Only the first stored element is used for the situation.
                           otherSituation.setAny(anyElements[0]);
                        }
                    }
                    finally {
                        // This per-situation processor is closed in finally, so its statements are
                        // released even when the read fails.
                        otherSituationProcessor.closeReadStatements();
                    }
            }
            
            
			////////////////////////////////////////////////////////////////
			// 4. Now test for what values exist in other tables, so that
            // only the tables with contents for this event are accessed.
			////////////////////////////////////////////////////////////////
            
            boolean hasContext = eventQueryResult.getBoolean(hasContextIndex);
            boolean hasMessageTokens = eventQueryResult.getBoolean(hasMessageTokensIndex);
            boolean hasExtendedDataElements = eventQueryResult.getBoolean(hasExtendedElementIndex);
            boolean hasAnyElement = eventQueryResult.getBoolean(hasAnyElementIndex);
            boolean hasAssociatedEvents = eventQueryResult.getBoolean(hasAssociatedEventsIndex);

			////////////////////////////////////////////////////////////////
			// 5. Read the component IDs from the ComponentIdentification table
			////////////////////////////////////////////////////////////////
			getComponentIdProcessor().readData(event);
            
			////////////////////////////////////////////////////////////////
			// 6. Read the context from the EventContextProcessor, if necessary.
			////////////////////////////////////////////////////////////////
			if ( hasContext ) {
				getEventContextProcessor().readData(event);
			}
            
			////////////////////////////////////////////////////////////////
			// 7. Read the message tokens from the MessageTokenProcessor, if necessary.
			////////////////////////////////////////////////////////////////
			if ( hasMessageTokens ) {
				getMessageTokenProcessor().readData(event);
			}

			////////////////////////////////////////////////////////////////
			// 8. Read the extended data elements from the ExtendedDataElementProcessor, if necessary.
			////////////////////////////////////////////////////////////////
			if ( hasExtendedDataElements ) {
				// Unlike the other child reads, this one is also given the connection and suffix.
				getExtendedDataElementProcessor().readData(connection, event, tableNameSuffix);
			}
            
            if (hasAnyElement) {
               // Event-level elements are read from the shared processor, keyed by the global
               // instance id and the element kind constant that tells them apart from situation
               // elements.
               String[] anyElements = getAnyElementProcessor().readData(event.getGlobalInstanceId(), AnyElementProcessor.COMMON_BASE_EVENT_ELEMENT);
               if (anyElements != null) {
                  for (int i = 0; i < anyElements.length; i++) {
                     event.addAny(anyElements[i]);
                  }
               }
            }
            
			////////////////////////////////////////////////////////////////
			// 9. Read the associated events from the EventAssociationProcessor, if necessary.
			////////////////////////////////////////////////////////////////
			if ( hasAssociatedEvents ) {
				getEventAssociationProcessor().readData(event);
			}
        }
        catch (SQLException sqlException)
        {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(Connection, ResultSet, CommonBaseEvent, String)");
        }

		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "readData(Connection, ResultSet, CommonBaseEvent, String)", event);
		}

    }

    /**
     * Reads data from the specified query Statement, mapping it into an
     * array of CommonBaseEvent objects.
     * 
     * @param connection connection to use for read
     * @param queryStatement the Statement to execute to return the data.
     * @param maximumNumber the maximum number of CommonBaseEvents that should
     * be returned by this query.
     * @param queryThreshold the maximum number of CommonBaseEvents that the
     * user has configured to return. If this number is exceeded, a
     * QueryThresholdExceededException is thrown.
     * @return an array of CommonBaseEvents matching this query.
     * @throws DataStoreException if an error occurs parsing the result set
     * into CommonBaseEvent objects.
     */
    protected CommonBaseEvent[] readEvents(Connection connection, PreparedStatement queryStatement, int maximumNumber, int queryThreshold)
        throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "readEvents(Connection, PreparedStatement, int, int)",
                new Object[] { connection, queryStatement, new Integer(maximumNumber), new Integer(queryThreshold)});
        }

        ResultSet queryRs = null;
        
        // The list starts with room for 1000 events. Larger results only cause it to grow.
        List eventList = new ArrayList(INITIAL_QUERY_LIST_SIZE);
		int bucketNumber = -1;
		String tableNameSuffix = null;

        try {
            queryRs = queryStatement.executeQuery();

            int eventCount = 0;
            
            // next() is called before the count test, so when maximumNumber rows have been read
            // the cursor moves one row further, but that row is not read. For example, with
            // maximumNumber 3 the loop reads rows 1 to 3 and stops after advancing to row 4.
            while (queryRs.next() && eventCount < maximumNumber) {
                
                // There are too many events in the result set.
                if (eventCount >= queryThreshold) {
                    
					Object parms[] = new Object[] { new Integer(queryThreshold) };

                    if (trcLogger.isLoggable(Level.FINE)) {
                        trcLogger.logp(
                            Level.FINE,
                            CLASS_NAME,
                            "readEvents(Connection, PreparedStatement, int, int)",
                            "Query threshold of " + queryThreshold + " has been exceeded.");
                    }

                    // Message key "29" is logged at SEVERE with the threshold as its parameter
                    // before the exception carrying the same key is thrown.
                    msgLogger.logp(
                        Level.SEVERE,
                        CLASS_NAME,
                        "readEvents(Connection, PreparedStatement, int, int)",
                        "29",
                        parms);
    
                    throw new QueryThresholdExceededException("29", "com.ibm.etools.logging.adapter.cei.messages",	parms);
                }
        
				// The bucket number is read from the column after the configured columns. For
				// example, a table with 40 configured columns yields its bucket in column 41.
				int eventBucket = queryRs.getInt(bucketNumColumn);
				
				// Rows are expected to arrive grouped by bucket. Each change of bucket closes and
				// reprepares seven sets of statements, so interleaved buckets make this loop
				// reprepare on almost every row.
				if ( eventBucket != bucketNumber ) {
					// This is the first event, or the event lies in another bucket.
					if (trcLogger.isLoggable(Level.FINEST)) {
						trcLogger.logp(Level.FINEST, CLASS_NAME, "readEvents(Connection, PreparedStatement, int, int)",
							new StringBuffer("Switching from bucket ").append(bucketNumber).append(" to ").append(eventBucket).append(".").toString());
					}
					
					// The first row only needs statements opened; there is nothing yet to close.
					if ( bucketNumber != -1 ) {
						// If bucketNumber is -1, we haven't started reading events; no reason to close.
						// Close all of the read statements, and re-open them in the next bucket.
						this.closeReadStatements();
				
						getComponentIdProcessor().closeReadStatements();
						getAnyElementProcessor().closeReadStatements();
						getEventContextProcessor().closeReadStatements();
						getMessageTokenProcessor().closeReadStatements();
						getExtendedDataElementProcessor().closeReadStatements();
						getEventAssociationProcessor().closeReadStatements();
					}
					
					bucketNumber = eventBucket;
					// All child processors must be prepared with the same suffix as this
					// processor, so that every table read for one event comes from the same
					// bucket.
					tableNameSuffix = getDatabaseSpecifics().getTableNameSuffix(bucketNumber);
		
					// Now reopen all of the read statements
					this.prepareReadStatements(connection, tableNameSuffix);
					
					getComponentIdProcessor().prepareReadStatements(connection, tableNameSuffix);
					getAnyElementProcessor().prepareReadStatements(connection, tableNameSuffix);
					getEventContextProcessor().prepareReadStatements(connection, tableNameSuffix);
					getMessageTokenProcessor().prepareReadStatements(connection, tableNameSuffix);
					getExtendedDataElementProcessor().prepareReadStatements(connection, tableNameSuffix);
					getEventAssociationProcessor().prepareReadStatements(connection, tableNameSuffix);
				}
                
                CommonBaseEvent event = EventFactory.eINSTANCE.createCommonBaseEvent();
                
                // tableNameSuffix is the suffix of the bucket this row belongs to, set by the
                // switch above.
                readData(connection, queryRs, event, tableNameSuffix);
                
                // Add this event to our list of events.
                eventList.add(event);
                
                eventCount++;
            }
        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readEvents(Connection, PreparedStatement, int, int)");
        } finally {
        
			try
			{
				if (queryRs != null) {
					queryRs.close();
					queryRs = null;
				}
			}
			catch (SQLException sqlException)
			{
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readEvents(Connection, PreparedStatement, int, int)");
			}

			// Close all of the read statements.
			this.closeReadStatements();
			
			getComponentIdProcessor().closeReadStatements();
			getAnyElementProcessor().closeReadStatements();
			getEventContextProcessor().closeReadStatements();
			getMessageTokenProcessor().closeReadStatements();
			getExtendedDataElementProcessor().closeReadStatements();
			getEventAssociationProcessor().closeReadStatements();
			
        }
        
        // The list is copied into a typed array, so callers get an empty array, never null, when
        // no rows match.
        CommonBaseEvent[] events = new CommonBaseEvent[eventList.size()];

        events = (CommonBaseEvent[]) eventList.toArray(events);
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "readEvents(Connection, PreparedStatement, int, int)");
        }

        return events;
    }
    
	public CommonBaseEvent readEvent(Connection connection, ResultSet queryRs) 
	throws DataStoreException
	{
		CommonBaseEvent event = null;
		
		try {
            int eventBucket = queryRs.getInt(bucketNumColumn);
            
            // Bucket state is kept in initialBucket and tableNameSuffix across calls, so rows from
            // one result set can be read one at a time. Statements are closed and reopened only
            // when the bucket number changes between consecutive rows.
            if ( eventBucket != initialBucket ) {
                // This is the first event, or the event lies in another bucket.
                if (trcLogger.isLoggable(Level.FINEST)) {
                    trcLogger.logp(Level.FINEST, CLASS_NAME, "readEvents(Connection, PreparedStatement, int, int)",
                        new StringBuffer("Switching from bucket ").append(initialBucket).append(" to ").append(eventBucket).append(".").toString());
                }
                
                // -1 marks that no bucket has been opened yet, so a real bucket number must never
                // be -1. Otherwise the first row would skip the reopen and use statements for the
                // wrong tables.
                if ( initialBucket != -1 ) {
                    // If initialBucket is -1, we haven't started reading events; no reason to close.
                    // Close all of the read statements, and re-open them in the next bucket.
                    this.closeReadStatements();
            
                    getComponentIdProcessor().closeReadStatements();
                    getAnyElementProcessor().closeReadStatements();
                    getEventContextProcessor().closeReadStatements();
                    getMessageTokenProcessor().closeReadStatements();
                    getExtendedDataElementProcessor().closeReadStatements();
                    getEventAssociationProcessor().closeReadStatements();
                }
                
                initialBucket = eventBucket;
                tableNameSuffix = getDatabaseSpecifics().getTableNameSuffix(initialBucket);
    
                // Now reopen all of the read statements
                this.prepareReadStatements(connection, tableNameSuffix);
                
                getComponentIdProcessor().prepareReadStatements(connection, tableNameSuffix);
                getAnyElementProcessor().prepareReadStatements(connection, tableNameSuffix);
                getEventContextProcessor().prepareReadStatements(connection, tableNameSuffix);
                getMessageTokenProcessor().prepareReadStatements(connection, tableNameSuffix);
                getExtendedDataElementProcessor().prepareReadStatements(connection, tableNameSuffix);
                getEventAssociationProcessor().prepareReadStatements(connection, tableNameSuffix);
            }
            
            event = EventFactory.eINSTANCE.createCommonBaseEvent();
            
            readData(connection, queryRs, event, tableNameSuffix);

		} catch (SQLException sqlException) {
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readEvents(Connection, PreparedStatement, int, int)");
		} 
		
		// Returns null if the SQL exception handler returns without throwing.
		return event;
			
	}
	
    /**
     * Clean up this processor.
     * @throws DataStoreException
     */
    public void cleanup()
    	throws DataStoreException
    {
		// Ensure read statements are closed
		this.closeReadStatements();
			
		getComponentIdProcessor().closeReadStatements();
		getAnyElementProcessor().closeReadStatements();
		getEventContextProcessor().closeReadStatements();
		getMessageTokenProcessor().closeReadStatements();
		getExtendedDataElementProcessor().closeReadStatements();
		getEventAssociationProcessor().closeReadStatements();
		
    }
	

    /** 
     * Searches the data store for events matching the specified selector.
     * 
     * @param connection
     *            the database connection to use for generating the statement
     * @param eventSelector
     *            the object to use for creating a selection expression
     * @return an array of CommonBaseEvents that match the specified criteria.
     * @throws DataStoreException
     *             if this request fails.
     */
    public CommonBaseEvent[] queryEvents(Connection connection, 
                                         String eventSelector, 
                                         boolean ascendingOrder,
                                         int maximumNumber,
                                         int queryThreshold)
        throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "queryEvents(Connection, String, boolean, int, int)", new Object[] { connection, eventSelector, Boolean.valueOf(ascendingOrder), new Integer(maximumNumber), new Integer(queryThreshold) });
        }

        // Generate the Statement to execute.
        int searchBucket = -1;
        
		// searchBucket -1 asks for SQL that is not tied to one bucket. Only the fast purge retry
		// below builds a query for a specific bucket.
		String querySql = getDatabaseSpecifics().getSQLForEventSelectorExpression(eventSelector, (short) 0, ascendingOrder, -1, searchBucket);
		
		PreparedStatement queryStatement = null;
		CommonBaseEvent[] events = null;
		
		// Repeat the query once against a specific bucket if a fast purge is in progress.
		boolean done = false;
		
		// The loop runs at most twice: once across all buckets, then once more against one bucket
		// if a fast purge interrupts the first attempt.
		while ( !done ) {
		
			try {
				// If we can run the query, no errors here, then mark us as done.
				queryStatement = connection.prepareStatement(querySql);
				
				events = readEvents(connection, queryStatement, maximumNumber, queryThreshold);
				
				done = true;
                
			} catch (FastPurgeInProgressException fastPurgeException) {
                
				// The fast purge exception is rethrown when there is at most one bucket, or when
				// the single-bucket retry has itself failed. This rules out a third attempt.
				if (getDatabaseSpecifics().getNumberOfBuckets() <= 1 || searchBucket != -1) {
					// We're either non-bucketed, or we're bucketed and we've already tried bucketing.
					throw fastPurgeException;
				}
				
				// Build a query that searches a specific bucket.
				searchBucket = getDatabaseSpecifics().getBucketNumber(connection, true); 
                
				Object[] parms = new Object[]{ new Integer(searchBucket) };
				
				// Message key "19" is logged at INFO with the chosen bucket number.
				msgLogger.logp(Level.INFO, CLASS_NAME, "queryEvents(Connection, String, boolean, int, int)", "19", parms);
				
				try {
					// The statement is closed before the SQL is rebuilt, so each attempt prepares
					// a fresh statement from the new SQL.
					if (queryStatement != null) {
						queryStatement.close();
						queryStatement = null;
					}
					querySql = getDatabaseSpecifics().getSQLForEventSelectorExpression(eventSelector, (short) 0, ascendingOrder, -1, searchBucket);
				} catch (SQLException closeException) {
					getDatabaseSpecifics().defaultSqlExceptionHandler(closeException, "queryEvents(Connection, String, boolean, int, int)");
				}
			} catch (SQLException sqlException) {
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "queryEvents(Connection, String, boolean, int, int)");
			} finally {
				// This finally closes the statement after every attempt. A fresh one is prepared
				// at the top of the next iteration.
				try {
					if (queryStatement != null) {
						queryStatement.close();
						queryStatement = null;
					}
				} catch (SQLException sqlException) {
					getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "queryEvents(Connection, String, boolean, int, int)");
				}
			}
		
			if (trcLogger.isLoggable(Level.FINER))
			{
				trcLogger.exiting(
					CLASS_NAME,
					"queryEvents(Connection, String, boolean, int, int)",
					(events != null) ? Arrays.asList(events) : null);
			}
		}

        return(events);
    }
    
    /**
     * The caller owns the returned statement and must execute and close it. Rows from it are meant
     * to be passed one at a time to readEvent.
     */
    public PreparedStatement getStatement(Connection connection, 
            String eventSelector, 
            boolean ascendingOrder)
		throws SQLException, DataStoreException
	{

		int searchBucket = -1;
		// Resetting initialBucket to -1 makes the first later readEvent call treat its row as the
		// start of a new read. It reopens every read statement for that row's bucket instead of
		// reusing statements left from an earlier result set.
		initialBucket = -1;

		String querySql = getDatabaseSpecifics().getSQLForEventSelectorExpression(eventSelector, (short) 0, ascendingOrder, -1, searchBucket);
		  
		PreparedStatement queryStatement = null;
		// Unlike queryEvents, this statement has no fast purge retry; a SQLException from
		// preparing it goes straight to the caller.
		queryStatement = connection.prepareStatement(querySql);
		
		return queryStatement;
	
	}
	

    /**
     * Searches the data store for events matching the specified pattern.
     * 
     * @param connection
     *               the database connection to use for generating the statement
     * @param eventSelector
     *               the object to use for creating a selection expression
     * @return true if the event exists; false otherwise.
     * @throws DataStoreException
     *             if this request fails.
     */
    protected boolean eventExists(Connection connection, String eventSelector)
        throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "eventExists(Connection, String)", new Object[] { connection, eventSelector});
        }

        // Generate the Statement to execute.
        
        boolean eventExists = false;

        int searchBucket = -1;
        
        String querySql = getDatabaseSpecifics().getSQLForEventSelectorExpression(
            eventSelector, 
            (short) 1, 
            true, 
            1, 
            searchBucket);
		
		PreparedStatement queryStatement = null;
		ResultSet queryRs = null;
		
		// Repeat the query once against a specific bucket if a fast purge is in progress.
		boolean done = false;
		
		// As in queryEvents, at most two attempts are made: one over all buckets, then one against
		// a single bucket if a fast purge is detected.
		while ( !done ) {
            try { 
                // If we can run the query, no errors here, then mark us as done.
                queryStatement = connection.prepareStatement(querySql);
                
                queryRs = queryStatement.executeQuery();
                
                // If the query has data, then we got something. If not, we didn't.
                eventExists = queryRs.next();
                
                done = true;
                
            } catch (SQLException sqlException) {
                // The retry needs more than one bucket, no earlier retry, and an exception that
                // isDatabaseSpecifics reports as a fast purge. Every other SQL error goes to the
                // default handler.
                if (getDatabaseSpecifics().getNumberOfBuckets() > 1
                    && searchBucket == -1
                    && getDatabaseSpecifics().isFastPurgeException(sqlException)) {
                    // A fast purge is in progress: build a query that searches a specific bucket.
                    searchBucket = getDatabaseSpecifics().getBucketNumber(connection, true); 
                    
                    Object[] parms = new Object[]{ new Integer(searchBucket) };
                    
                    msgLogger.logp(Level.INFO, CLASS_NAME, "eventExists(Connection, String)", "19", parms);
                    
                    try {
                        // The result set and statement from the failed attempt are closed before
                        // the query is rebuilt for the chosen bucket.
                        if (queryRs != null) {
                            queryRs.close();
                            queryRs = null;
                        }
                        if (queryStatement != null) {
                            queryStatement.close();
                            queryStatement = null;
                        }
                    } catch (SQLException closeException) {
                        getDatabaseSpecifics().defaultSqlExceptionHandler(closeException, "eventExists(Connection, String)");
                    }
                    
                    querySql = getDatabaseSpecifics().getSQLForEventSelectorExpression(
                        eventSelector, 
                        (short) 1, 
                        true, 
                        1, 
                        searchBucket);
                } else {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "eventExists(Connection, String)");
                }
            } finally {
                // This finally closes the result set and statement after every attempt. The retry
                // prepares new ones from the rebuilt SQL.
                try {
                    if (queryRs != null) {
                        queryRs.close();
                        queryRs = null;
                    }
                    if (queryStatement != null) {
                        queryStatement.close();
                        queryStatement = null;
                    }
                } catch (SQLException sqlException) {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "eventExists(Connection, String)");
                }
            }
		}
			
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(
                CLASS_NAME,
                "eventExists(Connection, String)",
                Boolean.toString(eventExists));
        }

		return(eventExists);
    }

    public static final void main(String[] argv)
        throws Exception
    {
    }
}
