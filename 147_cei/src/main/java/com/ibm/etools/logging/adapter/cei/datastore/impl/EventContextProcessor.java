package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

/**
 * Persists and reads back the context data elements of a CommonBaseEvent, one row per element, in
 * the context table. Statements are cached in fields, so one instance serves one connection
 * between its prepare and close calls.
 */
public class EventContextProcessor extends WorkRequestProcessor
{
	private static final String COPYRIGHT =
		"\nAcme Widgets Confidential OCO Source Material" +
		"\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Acme Widgets Ltd. 2003, 2004, 2005" +
		"\nThe source code for this program is not published or otherwise divested" +
		"\nof its trade secrets, irrespective of what has been deposited with the" +
		"\nU.S. Copyright Office" +
		"\n";

	// trace and logging information for this java file
	private static final String CLASS_NAME = EventContextProcessor.class.getName();
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");

	// parameter index of the global instance id in the context query
	private final static int CONTEXT_QUERY_GLOBAL_ID_INDEX = 1;

	// SQL statements that we will use for this table processor
	private PreparedStatement _contextInsertStatement = null;
	private PreparedStatement contextSelectStatement = null;

	protected final int globalIdIndex;
	protected final int contextIdIndex;
	protected final int contextNameIndex;
	protected final int contextPositionIndex;
	protected final int contextTypeIndex;
	protected final int contextValueIndex;

	public EventContextProcessor(
		DatabaseSpecifics dbSpecs)
		throws DataStoreException
	{
		super(dbSpecs);

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "EventContextProcessor(DatabaseSpecifics)", dbSpecs);

		Table contextTable =
			(Table) (getDatabaseSpecifics()
				.getTableMap()
				.get(getDatabaseSpecifics().getContextTableName()));

		// Bind indexes come from the table metadata, not fixed constants, so the insert and read
		// order follow the column layout. A column missing from the table map fails here while the
		// processor is being built.
		globalIdIndex = contextTable.getTableColumn("CommonBaseEvent/@globalInstanceId").getOrdinalPosition();

		contextIdIndex =
			contextTable.getTableColumn("CommonBaseEvent/contextDataElements/contextId").getOrdinalPosition();

		contextNameIndex =
			contextTable.getTableColumn("CommonBaseEvent/contextDataElements/@name").getOrdinalPosition();

		contextPositionIndex = contextTable.getTableColumn("position").getOrdinalPosition();

		contextTypeIndex =
			contextTable.getTableColumn("CommonBaseEvent/contextDataElements/@type").getOrdinalPosition();

		contextValueIndex =
			contextTable.getTableColumn("CommonBaseEvent/contextDataElements/contextValue").getOrdinalPosition();

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "EventContextProcessor(DatabaseSpecifics)");
	} // end constructor

	protected PreparedStatement getContextInsertStatement()
	{
		return _contextInsertStatement;
	}

	protected void setContextInsertStatement(PreparedStatement contextInsertStatement)
	{
		_contextInsertStatement = contextInsertStatement;
	}

	/**
	 * Closes the prepared statements held by this processor
	 * for write requests.
	 * 
	 * @throws DataStoreException
	 */
	public void closeWriteStatements() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "closeWriteStatements()");

		try
		{
			PreparedStatement contextInsertStatement = getContextInsertStatement();
			if (contextInsertStatement != null)
			{
				contextInsertStatement.close();
				// Clearing the field lets a later prepareWriteStatements prepare a fresh statement
				// instead of reusing the closed one.
				setContextInsertStatement(null);
			}
		} catch (SQLException sqlException)
		{
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeWriteStatements()");
		}

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
	}

	/**
	 * Prepare all SQL statements needed to complete the read request work.
	 * 
	 * @param conn
	 * @throws DataStoreException
	 */
	public void prepareReadStatements(Connection conn, String tableNameSuffix) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "prepareReadStatements(Connection, String)", new Object[]
			{ conn, tableNameSuffix });

		// Preparing is skipped while a statement is cached; it must be closed before it can be
		// prepared again for a different connection or suffix.
		if (contextSelectStatement == null)
		{
			String sql =
				getDatabaseSpecifics().getSQLForEventDataQuery(
					getDatabaseSpecifics().getContextTableName(),
					tableNameSuffix);

			try
			{
				contextSelectStatement = conn.prepareStatement(sql);
				// The fetch size comes from the database specifics so that events with many
				// context rows are fetched in batches of that size.
				contextSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());
			} catch (SQLException sqlException)
			{
				getDatabaseSpecifics().defaultSqlExceptionHandler(
					sqlException,
					"prepareReadStatements(Connection, String)");
			}

		}

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");
	}

	/**
	 * Closes the prepared statements held by this processor
	 * for read requests.
	 * 
	 * @throws DataStoreException
	 */
	public void closeReadStatements() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "closeReadStatements()");

		try
		{
			if (contextSelectStatement != null)
			{
				contextSelectStatement.close();
				// Set to null so prepareReadStatements prepares again after the close.
				contextSelectStatement = null;
			}
		} catch (SQLException sqlException)
		{
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeReadStatements()");
		}

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "closeReadStatements()");
	}

	/**
	 * Prepare all SQL statements needed to complete the write request work.
	 * 
	 * @param conn
	 * @throws DataStoreException
	 */
	public void prepareWriteStatements(Connection conn, String tableNameSuffix) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "prepareWriteStatements(Connection, String)", new Object[]
			{ conn, tableNameSuffix });

		PreparedStatement contextInsertStatement = getContextInsertStatement();
		if (contextInsertStatement == null)
		{
			String sql =
				getDatabaseSpecifics().getSQLForInsert(
					getDatabaseSpecifics().getContextTableName(),
					tableNameSuffix);

			try
			{
				contextInsertStatement = conn.prepareStatement(sql);
			} catch (SQLException sqlException)
			{
				getDatabaseSpecifics().defaultSqlExceptionHandler(
					sqlException,
					"prepareWriteStatements(Connection, String)");
			}

			// This runs even when preparing failed, so the field may stay null; writeData then
			// writes nothing rather than throwing.
			setContextInsertStatement(contextInsertStatement);
		}

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)");
	}

	/**
	 * By default update requests will use the same statements
	 * as the write requests, since they share the same functionality.
	 * If there is a reason to treat the statements differently, 
	 * the processors can override this method to implement.
	 * 
	 * @param conn
	 * @throws DataStoreException
	 */
	public void prepareUpdateStatements(Connection conn, String tableNameSuffix) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "prepareUpdateStatements(Connection, String)", new Object[]
			{ conn, tableNameSuffix });

		prepareWriteStatements(conn, tableNameSuffix);

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "prepareUpdateStatements(Connection, String)");
	}

	/**
	 * By default closeUpdateStatements will use the same
	 * logic as closeWriteStatements, since the statements are exactly
	 * the same.  Any processor that desires to deviate from this will have
	 * to change this method.  
	 * 
	 * @throws DataStoreException
	 */
	public void closeUpdateStatements() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "closeUpdateStatements()");

		// Update and write share the one insert statement, so closing for updates also ends any
		// pending write use.
		closeWriteStatements();

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "closeUpdateStatements()");
	}

	protected void writeData(CommonBaseEvent event) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "writeData(CommonBaseEvent)", event);

		// We need the list of context information elements so that we
		// can go through and write all of them out.  

		PreparedStatement contextInsertStatement = getContextInsertStatement();
		// With no prepared insert statement the event's contexts are silently not stored.
		if (contextInsertStatement != null)
		{
			List eventContexts = event.getContextDataElements();
			int numberEventContexts = eventContexts.size();

			// Need to store multiple rows in the context table for this event.
			boolean supportsBatchUpdates = getDatabaseSpecifics().getSupportsBatchUpdates();
			try
			{

				// Clearing first drops any rows left batched by an earlier call that failed before
				// executeBatch.
				if (supportsBatchUpdates)
					contextInsertStatement.clearBatch();

				// Context data elements are positioned by their index in
				// the list of the common base event, not by any location
				// element tag.
				String globalInstanceId = event.getGlobalInstanceId();

				// The list index is the stored position, so three elements get positions 0, 1 and
				// 2. Readers that rebuild order depend on this numbering, not on any tag in the
				// element. An empty list batches nothing and executes an empty batch.
				for (int contextPosition = 0; contextPosition < numberEventContexts; contextPosition++)
				{
					ContextDataElement context = (ContextDataElement) eventContexts.get(contextPosition);

					// Every row repeats the event's global instance id, which is the key readData
					// uses to select them again.
					contextInsertStatement.setString(globalIdIndex, globalInstanceId);

					contextInsertStatement.setString(contextIdIndex, context.getContextId());

					contextInsertStatement.setString(contextNameIndex, context.getName());

					contextInsertStatement.setInt(contextPositionIndex, contextPosition);

					contextInsertStatement.setString(contextTypeIndex, context.getType());
					contextInsertStatement.setString(contextValueIndex, context.getContextValue());

					if (supportsBatchUpdates)
						contextInsertStatement.addBatch();
					else
					{
						int insertCount = contextInsertStatement.executeUpdate();
						if (trcLogger.isLoggable(Level.FINEST))
							trcLogger.logp(
								Level.FINEST,
								CLASS_NAME,
								"writeData(CommonBaseEvent)",
								new StringBuffer("executeUpdate() return value: ").append(insertCount).toString());
					}
				}

				// The flag is read again here; it must give the same answer as the one captured
				// above, or rows are lost or sent twice.
				if (getDatabaseSpecifics().getSupportsBatchUpdates())
				{
					int[] returnValues = contextInsertStatement.executeBatch();
					if (trcLogger.isLoggable(Level.FINEST))
						trcLogger.logp(
							Level.FINEST,
							CLASS_NAME,
							"writeData(CommonBaseEvent)",
							new StringBuffer("executeBatch() return values: ").append(
								Utilities.traceIntArray(returnValues)).toString());

				}
			} catch (SQLException sqlException)
			{
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "writeData(CommonBaseEvent)");
			}
		}

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent)");
	}

	/**
	 * Read a context data from the database table.
	 * 
	 * @param rs current query result set
	 * 
	 * @return contextDataElement context data element extracted from result set
	 */
	protected ContextDataElement readContext(ResultSet rs) throws DataStoreException
	{

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "readContext(ResultSet)", rs);

		ContextDataElement context = EventFactory.eINSTANCE.createContextDataElement();

		try
		{

			// Name and type are set even when null, whereas id and value are set only when the
			// column holds a value, leaving the element's default otherwise.
			context.setName(rs.getString(contextNameIndex));

			context.setType(rs.getString(contextTypeIndex));

			String contextId = rs.getString(contextIdIndex);
			if (contextId != null)
				context.setContextId(contextId);

			String contextValue = rs.getString(contextValueIndex);
			if (contextValue != null)
				context.setContextValue(contextValue);
		} catch (SQLException sqlException)
		{
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readContext(ResultSet)");
		}

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "readContext(ResultSet)", context);

		return context;
	}

	/**
	 * Read a contexts of a common base event from the database table
	 * 
	 * @param event common base event
	 */
	public void readData(CommonBaseEvent event) throws DataStoreException
	{

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "readData(CommonBaseEvent)", event);

		// A null event or a read statement that was never prepared makes this call do nothing.
		if ((event != null) && (contextSelectStatement != null))
		{

			ResultSet contextRs = null;

			String globalInstanceId = event.getGlobalInstanceId();

			try
			{

				// The select is expected to take the global instance id as its only parameter, at
				// position 1.
				contextSelectStatement.setString(CONTEXT_QUERY_GLOBAL_ID_INDEX, globalInstanceId);

				contextRs = contextSelectStatement.executeQuery();

				// Need to store multiple rows in the context table for this
				// event.

				List contextList = event.getContextDataElements();

				// Rows are appended to the event's existing list, so calling this twice duplicates
				// the contexts. Their order is whatever order the query returns.
				while (contextRs.next())
				{

					ContextDataElement context = readContext(contextRs);

					// put context data element into result
					contextList.add(context);
				}
			} catch (SQLException sqlException)
			{
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(CommonBaseEvent)");
			} finally
			{
				// The result set is closed here even when reading failed, so the cursor is not
				// left open on the cached statement.
				try
				{
					if (contextRs != null)
					{
						contextRs.close();
						contextRs = null;
					}
				} catch (SQLException sqlException)
				{
					getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(CommonBaseEvent)");
				}
			}
		}

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "readData(CommonBaseEvent)");
	}
}
