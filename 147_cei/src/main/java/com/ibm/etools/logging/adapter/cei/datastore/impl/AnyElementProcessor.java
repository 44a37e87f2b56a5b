/*
 * Stores and retrieves the free-form <any> child elements of CommonBaseEvent objects as rows of
 * one any-element table, using table metadata and SQL supplied by the DatabaseSpecifics held by
 * the superclass. The constructor looks up the table's column ordinal positions once. Callers then
 * prepare write or read statements on a connection with a table-name suffix, call writeData or
 * readData, and close the statements again. Each string becomes one row keyed by the event's
 * global instance id and an element type, and its list position is kept in the array-index column
 * so that readData can rebuild the strings into an array by that position. Prepared statements
 * stay cached in instance fields between calls.
 */
package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;
import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreIoException;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Handles SQL operations for accessing CommonBaseEvent <any> child elements.
 */

public final class AnyElementProcessor extends WorkRequestProcessor
{
   private static final String COPYRIGHT = 
   "\nAcme Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, " + //$NON-NLS-1$
   "5733-W70 (C) COPYRIGHT Acme 2003, 2004, " + //$NON-NLS-1$
   "2005\nThe source code for this program is not published or otherwise divested\n" + //$NON-NLS-1$
   "of its trade secrets, irrespective of what has been deposited with the\n" + //$NON-NLS-1$
   "U.S. Copyright Office\n"; //$NON-NLS-1$

   /**
    * Set once in the static initializer below; trcLogger carries entry, exit and detail tracing,
    * while msgLogger resolves message keys against the bundle named in CeiDataStoreMessages.
    */
   private final static String CLASS_NAME;
   private final static Logger trcLogger;
   private final static Logger msgLogger;

   /**
    * Caches the Class object for this class; the static initializer fills it only if it is still
    * null.
    */
   static Class anyElementProcessorClass;

   /**
    * Resolves this class by name and caches it, turning a ClassNotFoundException into a
    * NoClassDefFoundError so class loading fails outright; the resolved name then names both
    * loggers.
    */
   static
   {
      final Class cc;
      {
         Class cl = anyElementProcessorClass;
         if (cl == null)
         {
            try
            {
                cl = Class.forName("com.ibm.etools.logging.adapter.cei.datastore.impl.AnyElementProcessor"); //$NON-NLS-1$
            }
            catch (final ClassNotFoundException e)
            {
               throw new NoClassDefFoundError(e.getMessage());
            }
            anyElementProcessorClass = cl;
         }
         cc = cl;
      }
      CLASS_NAME = cc.getName();
      trcLogger = Logger.getLogger(CLASS_NAME);
      msgLogger = Logger.getLogger(CLASS_NAME,
         CeiDataStoreMessages.CLASS_NAME);
   }

   /**
    * Element-type codes a caller can pass to writeData and readData; the value is stored in, and
    * later matched against, the elementType column.
    */
   public static short COMMON_BASE_EVENT_ELEMENT = 0;
   public static short SITUATION_ELEMENT = 1;

   /**
    * Null until prepareWriteStatements runs and again after closeWriteStatements; while it is null
    * both writeData methods skip the insert without an error.
    */
   private PreparedStatement[] anyElementInsertStatements = null;
   /**
    * Null until prepareReadStatements runs and again after closeReadStatements; while it is null
    * readData returns null.
    */
   private PreparedStatement anyElementReadStatement = null;

   // column ordinal positions in the any-element table
   private final int globalIdIndex;
   private final int elementTypeIndex;
   private final int chunkNumberIndex;
   private final int elementNameIndex;
   private final int elementNameSpaceIndex;
   private final int valueIndex;
   private final int arrayIndex;
   
   /**
    * Creates a new instance of this class.
    */
   
   public AnyElementProcessor(DatabaseSpecifics databaseSpecifics) 
      throws DataStoreException
   {
      // The non-default constructor in this subclass chains to 
      // the non-default constructor for WorkRequestProcessor
      
      super(databaseSpecifics);
      // Trace calls are guarded by a level check, so argument arrays are built only when FINER
      // tracing is on.
      if (trcLogger.isLoggable(Level.FINER)) 
      {      
         trcLogger.entering(CLASS_NAME, "AnyElementProcessor(DatabaseSpecifics)", //$NON-NLS-1$
                            databaseSpecifics);
      }
      // Looks up the any-element table by name in the table map; the lookups below depend on this
      // table defining every column they name.
      final Table anyElementTable = (Table) 
         getDatabaseSpecifics().getTableMap().get(
            getDatabaseSpecifics().getAnyElementTableName());
      // Ordinals are fetched by column name from the table metadata, so they follow the table
      // definition rather than a fixed layout; readData uses them both as query parameter indexes
      // and as result-set column indexes.
      this.globalIdIndex = anyElementTable.getTableColumn(
         "CommonBaseEvent/@globalInstanceId").getOrdinalPosition(); //$NON-NLS-1$
      this.elementTypeIndex = anyElementTable.getTableColumn(
         "elementType").getOrdinalPosition(); //$NON-NLS-1$
      this.arrayIndex = anyElementTable.getTableColumn(
         "arrayIndex").getOrdinalPosition(); //$NON-NLS-1$
      this.chunkNumberIndex = anyElementTable.getTableColumn(
         "chunkNumber").getOrdinalPosition(); //$NON-NLS-1$
      this.elementNameIndex = anyElementTable.getTableColumn(
         "elementName").getOrdinalPosition(); //$NON-NLS-1$
      this.elementNameSpaceIndex = anyElementTable.getTableColumn(
         "nameSpace").getOrdinalPosition(); //$NON-NLS-1$
      this.valueIndex = anyElementTable.getTableColumn(
         "value").getOrdinalPosition(); //$NON-NLS-1$
      if (trcLogger.isLoggable(Level.FINER)) 
      {
         trcLogger.exiting(CLASS_NAME, "AnyElementProcessor(DatabaseSpecifics)"); //$NON-NLS-1$
      }    
   }
   
   /**
    * Closes prepared statements for table write requests.
    * 
    * @throws DataStoreException
    */
   
   public void closeWriteStatements() throws DataStoreException
   {
      if (trcLogger.isLoggable(Level.FINER))
      {      
         trcLogger.entering(CLASS_NAME, "closeWriteStatements()"); //$NON-NLS-1$
      }
      // insert statements
      if (anyElementInsertStatements != null)
      {
         try
         {
            // Each non-null statement is closed and its slot cleared, then the whole array is
            // dropped so the next prepareWriteStatements call prepares a fresh set.
            for (int i=0; i < anyElementInsertStatements.length; i++)
            {
               if (anyElementInsertStatements[i] != null)
               {   
                  anyElementInsertStatements[i].close();
                  anyElementInsertStatements[i] = null;
               }   
            }
            anyElementInsertStatements = null;
         }
         catch (SQLException sqlException)
         {
            // An SQLException from a close is passed to the data store's shared handler together
            // with this method's name.
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeWriteStatements()"); //$NON-NLS-1$
         }
      }
      if (trcLogger.isLoggable(Level.FINER))
      {      
         trcLogger.exiting(CLASS_NAME, "closeWriteStatements()"); //$NON-NLS-1$
      }    
   }

   /**
    * Creates the SQL statements that are used to query the data store.
    * 
    * @param connection The connection to use to prepare statements.
    * 
    * @param tableNameSuffix The table name suffix used when creating SQL statements.
    * 
    * @throws DataStoreException
    */
   
   public void prepareReadStatements(Connection connection, String tableNameSuffix) 
      throws DataStoreException
   {
      if (trcLogger.isLoggable(Level.FINER))
      {      
         trcLogger.entering(CLASS_NAME, "prepareReadStatements(Connection, String)", //$NON-NLS-1$
            new Object[] {connection, tableNameSuffix});
      }
      // Prepares only when no read statement is cached, so a call with a new connection or suffix
      // has no effect until closeReadStatements has cleared the old one.
      if (anyElementReadStatement == null)
      {         
         // The query SQL comes from DatabaseSpecifics, built for the given table-name suffix.
         String sql = getDatabaseSpecifics().getSQLForAnyElementQuery(tableNameSuffix);
         try
         {
            anyElementReadStatement = connection.prepareStatement(sql);
         }
         catch (final SQLException sqlException)
         {
            getDatabaseSpecifics().defaultSqlExceptionHandler(
               sqlException, "prepareReadStatements(Connection, String)"); //$NON-NLS-1$
         }
      }
      if (trcLogger.isLoggable(Level.FINER))
      {      
         trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)"); //$NON-NLS-1$
      }    
   }
   
   /**  
    * Closes prepared statements for table read requests.
    * 
    * @throws DataStoreException
    */
   
   public void closeReadStatements() throws DataStoreException
   {  
      if (trcLogger.isLoggable(Level.FINER))
      {      
         trcLogger.entering(CLASS_NAME, "closeReadStatements()"); //$NON-NLS-1$
      }
      try
      {
         // Clearing the field lets prepareReadStatements prepare again, and makes readData return
         // null until it does.
         if (anyElementReadStatement != null)
         {
            anyElementReadStatement.close();
            anyElementReadStatement = null;
         }
      }
      catch (final SQLException sqlException)
      {
         getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeReadStatements()"); //$NON-NLS-1$
      }   
      if (trcLogger.isLoggable(Level.FINER))
      {      
         trcLogger.exiting(CLASS_NAME, "closeReadStatements()"); //$NON-NLS-1$
      }    
   }

   /**
    * Prepares the SQL statements that are used to persist work requests.
    * 
    * @param connection The connection to use to prepare statements.
    * 
    * @param tableNameSuffix The table name suffix used when creating SQL statements.
    * 
    * @throws DataStoreException
    */
   
   public void prepareWriteStatements(Connection connection, String tableNameSuffix) 
      throws DataStoreException
   {
      if (trcLogger.isLoggable(Level.FINER))
      {      
         trcLogger.entering(CLASS_NAME, "prepareWriteStatements(Connection, String)", //$NON-NLS-1$
            new Object[] {connection, tableNameSuffix});
      }
      
      // As with reads, an already-prepared set is kept; a different connection only takes effect
      // after closeWriteStatements.
      if (anyElementInsertStatements == null)
      {
         final Table anyElementTable = (Table) 
            getDatabaseSpecifics().getTableMap().get(
               getDatabaseSpecifics().getAnyElementTableName());

         // DatabaseSpecifics prepares an array of insert statements for the table, and writeData
         // hands the whole array back to insertRow rather than choosing one itself.
         anyElementInsertStatements = 
            getDatabaseSpecifics().prepareWriteStatements(
               connection, anyElementTable, tableNameSuffix);
      }
      if (trcLogger.isLoggable(Level.FINER))
      {      
         trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)"); //$NON-NLS-1$
      }    
   }
  
   /**
    * Writes an <any> element of a CommonBaseEvent into the any-element table.
    */
            
   public void writeData(
      CommonBaseEvent commonBaseEvent, 
      short elementType,
      String anyElement)
      throws DataStoreException
   {
      if (trcLogger.isLoggable(Level.FINER)) 
      {
         trcLogger.entering(
            CLASS_NAME, 
            "writeData(CommonBaseEvent, short, String)", //$NON-NLS-1$
            new Object[] {commonBaseEvent, new Short(elementType), anyElement});
      }
      // Nothing is written when the statements are not prepared or the element is null.
      if (anyElementInsertStatements != null && anyElement != null)
      {
         final Table anyElementTable = (Table) 
            getDatabaseSpecifics().getTableMap().get(
               getDatabaseSpecifics().getAnyElementTableName());
         // The row array is sized to the table's column count, but the seven values go at fixed
         // positions 0 to 6 in the order given by the comment below.
         final Object[] anyElementData = new Object[anyElementTable.getColumns().size()];

         // row data: global instance id, element type, array index, chunk number,
         // element name, name space, value
         anyElementData[0] = commonBaseEvent.getGlobalInstanceId();
         // Numeric columns are bound as BigDecimal; a single element is always stored at array
         // index 0 and chunk number 0, with no element name or namespace.
         anyElementData[1] = new BigDecimal(elementType);
         anyElementData[2] = new BigDecimal(0);
         anyElementData[3] = new BigDecimal(0);
         anyElementData[4] = null;
         anyElementData[5] = null;
         anyElementData[6] = anyElement;
         getDatabaseSpecifics().insertRow(    
            commonBaseEvent, anyElementInsertStatements, anyElementTable, anyElementData);
      }
      if (trcLogger.isLoggable(Level.FINER)) 
      {
         trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent, short, String)"); //$NON-NLS-1$
      }
   }
   
   /**
    * Writes <any> elements of a CommonBaseEvent into the any-element table.
    */
            
   public void writeData(
      CommonBaseEvent commonBaseEvent, 
      short elementType,
      List anyElements)
      throws DataStoreException
   {
      if (trcLogger.isLoggable(Level.FINER)) 
      {
         trcLogger.entering(
            CLASS_NAME, 
            "writeData(CommonBaseEvent, short, List)", //$NON-NLS-1$
            new Object[] {commonBaseEvent, new Short(elementType), anyElements});
      }
      // Null or empty lists and unprepared statements write no rows.
      if (anyElements != null && anyElements.size() > 0 && 
         anyElementInsertStatements != null)
      {
         final Table anyElementTable = (Table) 
            getDatabaseSpecifics().getTableMap().get(
               getDatabaseSpecifics().getAnyElementTableName());
         final Object[] anyElementData = new Object[anyElementTable.getColumns().size()];
                  
         // Values shared by every row are set once before the loop; only the array index and value
         // change per element, so the same array is reused for each insertRow call.
         anyElementData[0] = commonBaseEvent.getGlobalInstanceId();
         anyElementData[1] = new BigDecimal(elementType);
         anyElementData[3] = new BigDecimal(0);
         anyElementData[4] = null;
         anyElementData[5] = null;
         final int numberAnyElements = anyElements.size();
         for (int i=0; i<numberAnyElements; i++)
         {
            // Each entry is cast to String, so the list must hold only strings.
            String anyElement = (String) anyElements.get(i);
            if (trcLogger.isLoggable(Level.FINEST)) 
            {
               trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(CommonBaseEvent, short, List)", //$NON-NLS-1$
                  "Any element length: " + anyElement.length());  //$NON-NLS-1$
            }               
            // The list position becomes the array index: a list of three strings yields three rows
            // with indices 0, 1 and 2, all with chunk number 0, which readData uses to put them
            // back in order.
            anyElementData[2] = new BigDecimal(i);
            anyElementData[6] = anyElement;
            getDatabaseSpecifics().insertRow(    
               commonBaseEvent, anyElementInsertStatements, anyElementTable, anyElementData);
         }
      }
      if (trcLogger.isLoggable(Level.FINER)) 
      {
         trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent, short, List)"); //$NON-NLS-1$
      }
   }

   /**
    * Reads <any> element data from the any-element table.
    * 
    * @return The <any> element strings indexed by their array index,
    * or null if none are found.
    * 
    * @throws DataStoreException
    */
   
   public String[] readData(
      String globalInstanceId,
      short elementType) 
      throws DataStoreException
   {
      if (trcLogger.isLoggable(Level.FINER)) 
      {
         trcLogger.entering(
            CLASS_NAME, "readData(String, short)", new Object[] {globalInstanceId, new Short(elementType)}); //$NON-NLS-1$
      }
      // Stays null when the read statement is not prepared or the query returns no rows, and that
      // null is what the caller receives.
      String anyElements[] = null;
      final boolean supportsBlobStreams = getDatabaseSpecifics().getSupportsBlobStreams();
      if (anyElementReadStatement != null)
      {
         ResultSet anyElementRs = null;
         try
         {
            // The id and type select every row for one event's <any> elements of the given kind.
            anyElementReadStatement.setString(globalIdIndex, globalInstanceId);
            anyElementReadStatement.setShort(elementTypeIndex, elementType);
            anyElementRs = anyElementReadStatement.executeQuery();
            while (anyElementRs.next())
            {
               final int arrayIndexValue = anyElementRs.getInt(this.arrayIndex);
               String anyElement = null;
               // With blob stream support the value column is read as a character stream, one char
               // at a time, into a buffer; otherwise it is fetched directly as a string.
               if (supportsBlobStreams)
               {
                  try
                  {
                     BufferedReader in = null;
                     CharArrayWriter out = null;
                     try
                     {
                        in = new BufferedReader(anyElementRs.getCharacterStream(this.valueIndex));
                        out = new CharArrayWriter();
                        int achar;
                        while ((achar = in.read()) != -1)
                        {
                           out.write(achar);
                        }
                        anyElement = new String(out.toCharArray());
                     }
                     finally
                     {
                        // The reader and writer are closed even if reading fails; an IOException
                        // from reading or closing reaches the outer catch.
                        if (in != null)
                        {
                           in.close();
                           in = null;
                        }   
                        if (out != null)
                        {
                           out.close();
                           out = null;
                        }   
                     }
                  }
                  catch (IOException ioException)
                  {
                     // An IOException is traced, logged as a severe message with key 26 and the
                     // event id as its parameter, then rethrown as a DataStoreIoException carrying
                     // the same key, parameters and cause.
                     final Object[] params = new Object[]{globalInstanceId};
                     if (trcLogger.isLoggable(Level.FINE)) 
                     {
                        trcLogger.throwing(
                           CLASS_NAME, "readData(String, short)", ioException); //$NON-NLS-1$
                     }   
                     msgLogger.logp(
                        Level.SEVERE, CLASS_NAME, "readData(String, short)",  //$NON-NLS-1$
                        "26", params); //$NON-NLS-1$
                     throw new DataStoreIoException(
                        "26", CeiDataStoreMessages.CLASS_NAME, params, ioException); //$NON-NLS-1$
                  }
               }
               else
               {
                  anyElement = anyElementRs.getString(this.valueIndex);
               }   
               // The array is created on the first row and sized from that row's array index plus
               // one; for example, a first row with index 2 gives a three-slot array that rows
               // with indices 1 and 0 then fill.
               if (anyElements == null)
               {
                  anyElements = new String[arrayIndexValue + 1];
               }
               anyElements[arrayIndexValue] = anyElement;
            }
         }
         catch (final SQLException sqlException)
         {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(String, short)"); //$NON-NLS-1$
         }
         finally
         {
            try
            {
               // The result set is closed in every case so the cached statement can run again; a
               // failure on close also goes to the shared handler.
               if (anyElementRs != null)
               {
                  anyElementRs.close();
                  anyElementRs = null;
               }   
            }
            catch (final SQLException sqlException)
            {
               getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(String, short)"); //$NON-NLS-1$
            }   
         }   
      }
      if (trcLogger.isLoggable(Level.FINER)) 
      {
         // The result is traced as a list, or as null when nothing was found.
         trcLogger.exiting(
            CLASS_NAME, "readData(String, short)", anyElements != null ? Arrays.asList(anyElements) : null); //$NON-NLS-1$
      }
      return anyElements;
   }

}
