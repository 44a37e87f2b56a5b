package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;

/**
 * A subclass of <code>WorkRequestProcessor</code> that is responsible for reading and writing
 * message token information to and from the database.
 */
public class MessageTokenProcessor extends WorkRequestProcessor {
    
    private static final String COPYRIGHT = 
    	"\nIBM Confidential OCO Source Material" +
    	"\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005" +
        "\nThe source code for this program is not published or otherwise divested" +
        "\nof its trade secrets, irrespective of what has been deposited with the" +
        "\nU.S. Copyright Office\n";

    private static final String CLASS_NAME;
    private final static Logger trcLogger;
    private static final Logger msgLogger;
    static {
        CLASS_NAME = MessageTokenProcessor.class.getName();
        trcLogger = Logger.getLogger(CLASS_NAME);
        // The message logger resolves localized message keys from the named resource bundle; the
        // trace logger has no bundle.
        msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");
    }
    
    /**
     * The select statement takes the global instance ID as its first and only bound parameter.
     */
    protected static final int QUERY_TOKENS_GLOBAL_ID_INDEX = 1;

    /**
     * A private <code>PreparedStatement</code> for use in writing to the message token table.
     */
    private PreparedStatement _messageTokenInsertStatement = null;
    
    private PreparedStatement messageTokenSelectStatement = null;
    
    /**
     * JDBC parameter and column positions for the message token table, read once from the table
     * metadata so the insert and the reads stay in the column order that table defines.
     */
    protected final int globalIdIndex, arrayIndex, tokenIndex;

    public MessageTokenProcessor(DatabaseSpecifics databaseSpecifics) throws DataStoreException {
        super(databaseSpecifics);
        
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "MessageTokenProcessor(DatabaseSpecifics)", databaseSpecifics);
        } // end if(trace)
        
        // Throws NullPointerException if the table map has no entry for the message token table or
        // the table lacks any of the three named columns.
        Table msgTokenTable = (Table) getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getMessageTokenTableName());
        globalIdIndex = msgTokenTable.getTableColumn("CommonBaseEvent/@globalInstanceId").getOrdinalPosition();
        arrayIndex = msgTokenTable.getTableColumn("arrayIndex").getOrdinalPosition();
        tokenIndex = msgTokenTable.getTableColumn("CommonBaseEvent/msgDataElement/msgCatalogTokens").getOrdinalPosition();

        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "MessageTokenProcessor(DatabaseSpecifics)");
        } // end if(trace)
    } // end MessageTokenProcessor constructor
    
    protected PreparedStatement getMessageTokenInsertStatement() {
        return _messageTokenInsertStatement;
    }

    protected void setMessageTokenInsertStatement(PreparedStatement messageTokenInsertStatement) {
        this._messageTokenInsertStatement = messageTokenInsertStatement;
    }

    /** 
     * If a <code>PreparedStatement</code> was stored for writing to the message token
     * table, it is closed at this time.
     * @throws DataStoreException if the executed operation throws anything.
     */
    public void closeWriteStatements() throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "closeWriteStatements()");
        } // end if(trace)
        
        // Closes the insert statement and clears it, so a later prepareWriteStatements prepares a
        // fresh one; calling this twice does nothing the second time.
        PreparedStatement messageTokenInsertStatement = null;
        try {
            messageTokenInsertStatement = getMessageTokenInsertStatement();
            if(messageTokenInsertStatement != null) {
                messageTokenInsertStatement.close();
                setMessageTokenInsertStatement(null);
            } // end if(messageTokenInsertStatement != null)
        } catch (SQLException sqle) {
            // The handler decides whether the SQLException becomes a DataStoreException; if it
            // returns normally, the statement reference is left in place because clearing happens
            // only after a successful close.
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqle, "closeWriteStatements()");
        } // end try-catch(SQLException)
    
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
        } // end if(trace)
    } // end closeWriteStatements()

    public void prepareReadStatements(Connection connection, String tableNameSuffix) throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "prepareReadStatements(Connection, String)", new Object[] { connection, tableNameSuffix });
        } // end if(trace)
    
        // The statement is prepared only once; a later call with a different connection or suffix
        // reuses the existing statement until closeReadStatements clears it.
        if(messageTokenSelectStatement == null) {
            String sql = getDatabaseSpecifics().getSQLForEventDataQuery(getDatabaseSpecifics().getMessageTokenTableName(), tableNameSuffix);
            try {
                messageTokenSelectStatement = connection.prepareStatement(sql);
                // The fetch size only hints how many token rows the driver pulls per round trip.
                messageTokenSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());
            } catch (SQLException sqle) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqle, "prepareReadStatements(Connection, String)");
            } // end try-catch
        } // end if(messageTokenSelectStatement == null)
    
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");
        } // end if(trace)
    } // end prepareReadStatements(Connection, String)

    public void closeReadStatements() throws DataStoreException {
    
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "closeReadStatements()");
        } // end if(trace)
    
        try {
            if(messageTokenSelectStatement != null) {
                messageTokenSelectStatement.close();
                // Cleared only after a successful close, so a failed close leaves the old
                // statement for the next prepareReadStatements to reuse.
                messageTokenSelectStatement = null;
            } // end if(messageTokenSelectStatement != null)
        } catch (SQLException sqle) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqle, "closeReadStatements()");
        } // end try-catch(SQLException)
    
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "closeReadStatements()");
        } // end if(trace)
    } // end closeReadStatements()

    public void prepareWriteStatements(Connection connection, String tableNameSuffix) throws DataStoreException {
        
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "prepareWriteStatements(Connection, String)", new Object[] { connection, tableNameSuffix });
        } // end if(trace)
        
        PreparedStatement messageTokenInsertStatement = getMessageTokenInsertStatement();
        if(messageTokenInsertStatement == null) {
            String sql = getDatabaseSpecifics().getSQLForInsert(getDatabaseSpecifics().getMessageTokenTableName(), tableNameSuffix);
            try {
                // If prepareStatement fails and the handler returns, null is stored, so writeData
                // later skips this event's tokens without an error.
                messageTokenInsertStatement = connection.prepareStatement(sql);
            } catch (SQLException sqle) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqle, "prepareWriteStatements(Connection, String)");
            } // end try-catch(SQLException)
            setMessageTokenInsertStatement(messageTokenInsertStatement);
        } // end if(messageTokenInsertStatement == null)
      
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)");
        } // end if(trace)
    } // end prepareWriteStatements(Connection, String)

    protected void writeData(CommonBaseEvent event) throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "writeData(CommonBaseEvent)", event);
        } // end if(trace)

        // Without prepareWriteStatements the statement is null and no tokens are written for any
        // event.
        PreparedStatement messageTokenInsertStatement = getMessageTokenInsertStatement();
        if(messageTokenInsertStatement != null) {
            MsgDataElement messageDataElement = event.getMsgDataElement();
            if(messageDataElement != null) {
                List messageTokens = messageDataElement.getMsgCatalogTokens();
                // Assumes getMsgCatalogTokens never returns null; an empty list writes no rows,
                // and with batching an empty batch is still executed.
                int numberTokens = messageTokens.size();

                try {
                    if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
                        // reset the batch so we can start adding entries
                        messageTokenInsertStatement.clearBatch();
                    }
                    // walk the list of tokens, adding an entry for each one into the table
                    String globalInstanceId = event.getGlobalInstanceId();
                    for(int messageTokenIndex = 0; messageTokenIndex < numberTokens; messageTokenIndex++) {
                        MsgCatalogToken messageToken = (MsgCatalogToken) messageTokens.get(messageTokenIndex);
    
                        messageTokenInsertStatement.setString(globalIdIndex, globalInstanceId);
                        // The row's position in the list is stored so reads can put tokens back in
                        // order; for example, three tokens give rows 0, 1 and 2.
                        messageTokenInsertStatement.setInt(arrayIndex, messageTokenIndex);
                        messageTokenInsertStatement.setString(tokenIndex, messageToken.getValue());
                        if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
                            // if running against a database that supports JDBC batch updates, just keep
                            // adding entries to the batch
                            messageTokenInsertStatement.addBatch();
                        }
                        else {
                            // we have a database that doesn't support JDBC batch updates, so we have
                            // to execute the update for every row
                            int insertCount = messageTokenInsertStatement.executeUpdate();
                            if (trcLogger.isLoggable(Level.FINEST)) {
                                trcLogger.logp(Level.FINEST, CLASS_NAME,
                                        "writeData(CommonBaseEvent)", 
                                        new StringBuffer("executeUpdate() return value: ")
                                        .append(insertCount).toString());
                            }
                        }
                    } // end for(messageTokenIndex = 0; messageTokenIndex < numberTokens; messageTokenIndex++)
                    if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
                        // execute the batch update as we've added all entries for the event
                        int[] returnValues = messageTokenInsertStatement.executeBatch();
                        if (trcLogger.isLoggable(Level.FINEST)) {
                            trcLogger.logp(Level.FINEST, CLASS_NAME,
                                    "writeData(CommonBaseEvent)", 
                                    new StringBuffer("executeBatch() return values: ")
                                    .append(Utilities.traceIntArray(returnValues)).toString());
                        }
                    }
                } catch (SQLException sqle) {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqle, "writeData(CommonBaseEvent)");
                } // end try-catch(SQLException)
            } // end if(messageDataElement != null)
        } // end if(messageTokenInsertStatement != null)

        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent)");
        } // end if(trace)
    } // end writeData(CommonBaseEvent)

    /* Extracts and returns a String[] containing the message tokens read from the result set.
     * The array is sized from the array index of the first row.
     */
    protected String[] readMesageTokens(ResultSet rs) throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readMessageTokens(ResultSet)", rs);
        } // end if(trace)

        String[] tokens = (String[]) null;

        try {
            while(rs.next()) {
                // The array is sized from the first row's index, so the query must return rows in
                // descending index order; if rows come back ascending, the second row goes past
                // the end of the array.
                int index = rs.getInt(arrayIndex);
                if(tokens == null)
                    tokens = new String[index + 1];
                tokens[index] = rs.getString(tokenIndex);

            } // end while(rs.next())
        } catch (SQLException sqle) {
            // If the handler returns normally, the tokens read so far are still returned.
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqle, "readMessageTokens(ResultSet)");
        } // end try-catch(SQLException)

        // No rows gives an empty array instead of null, so readData still attaches a message
        // element holding zero tokens.
        if(tokens == null) tokens = new String[0];

        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readMessageTokens(ResultSet)", Arrays.asList(tokens));
        } // end if(trace)
        
        return tokens;
    } // end readMesageTokens(ResultSet)

    public void readData(CommonBaseEvent event) throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readData(CommonBaseEvent)", event);
        } // end if(trace)

        if(messageTokenSelectStatement != null) {
            ResultSet tokenRs = null;

            String[] tokens = (String[]) null;
            try {
                // Parameters bound to the shared statement stay set until the next call overwrites
                // them, so concurrent reads on one processor would interfere.
                messageTokenSelectStatement.setString(QUERY_TOKENS_GLOBAL_ID_INDEX, event.getGlobalInstanceId());

                // Execute a query to get the message tokens
                tokenRs = messageTokenSelectStatement.executeQuery();
                tokens = readMesageTokens(tokenRs);
            } catch (SQLException sqle) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqle, "readData(CommonBaseEvent)");
            } finally {
                // close the result set
                try {
                    if (tokenRs != null) {
                        tokenRs.close();
                        // The result set is closed in finally so it is released whether reading
                        // succeeds or fails; a close failure goes through the same handler.
                        tokenRs = null;
                    }
                } catch (SQLException sqle2) {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqle2, "readData(CommonBaseEvent)");
                }
            }

            // Tokens remain null only if the query failed and the handler returned without
            // throwing; in that case the event is left unchanged.
            if(tokens != null) {
                // Get the msg data element or create a new one
                MsgDataElement msgElement = event.getMsgDataElement();
                if( msgElement == null ) {
                    // An event with no message data element gets a new empty one, so tokens stored
                    // for it are not lost on read.
                    msgElement = EventFactory.eINSTANCE.createMsgDataElement();
                    event.setMsgDataElement(msgElement);
                }
                // Add the message tokens
                msgElement.setMsgCatalogTokensAsStrings(tokens);
            } // end if(tokens != null)
        } // end if(messageTokenSelectStatement != null)

        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readData(CommonBaseEvent)");
        } // end if(trace)
    } // end readData(CommonBaseEvent)

}
