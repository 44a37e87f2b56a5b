package com.ibm.etools.logging.adapter.cei.ac.util;

import com.ibm.etools.logging.adapter.cei.datastore.impl.DatabaseSpecificsImpl;
import com.ibm.etools.logging.adapter.cei.datastore.impl.XPathToSQLConverter;
import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Title:
 *    ACDatabaseSepcifics
 *
 * Description:
 *    Describes the tables of the datastore and how their columns map to CBE element paths
 */

public class ACDatabaseSepcifics extends DatabaseSpecificsImpl
{

  /**
   * Contains a map of table names to ACTable objects
   */
  private Map tableMap = null;
  /*------------------------------------------------------------------*
   *
   * _xpathToSQLConverter attribute.
   *
   *------------------------------------------------------------------*/
  private XPathToSQLConverter _xpathToSQLConverter = null; 

  /**
   * ACDatabaseSepcifics constructor comment.
   * @throws java.sql.SQLException
   */
  public ACDatabaseSepcifics(DatabaseMetaData metaData) throws java.sql.SQLException
  {

    // The map is filled once here and returned directly by getTableMap, so callers share this
    // instance rather than a copy.
    tableMap = new HashMap();

    // Every table is built from live database metadata in this call, so a metadata failure aborts
    // construction with SQLException and leaves no partly built object.
    initializeTables(metaData, tableMap);
  }

  /**
   * This method always returns an empty suffix
   * @return java.lang.String
   * @param bucketNum int
   */
  public String getTableNameSuffix(int bucketNum) {
    // Only one bucket exists (see getNumberOfBuckets), so table names are used exactly as defined
    // in Constants with nothing appended.
    return ""; 
  }

  /**
   * This method returns "1"
   * @return int
   */
  public int getNumberOfBuckets() { 
    // Must agree with getTableNameSuffix: with a single bucket the empty suffix is the only one
    // ever requested.
    return 1; 
  }

  /**
   * Initialize the tables
   * @param metaData java.sql.DatabaseMetaData
   * @param tableMap java.util.Map
   * @throws java.sql.SQLException
   */
  
  private void initializeTables(DatabaseMetaData metaData, Map tableMap) throws java.sql.SQLException
  {

    String columnName = null;
    String elementPathList = null;
    String elementPath = null;
    // One column map is reused for every table and cleared after each ACTable is built; that is
    // only sound because ACTable copies the path lists into its own maps during construction and
    // keeps no reference to this map.
    Map columnMap = new HashMap();
    List mapList = null;
    StringTokenizer st = null;
    ACTable table = null;
    
    // *************************************************************************************
    // Initialize CBEBaseEvent
    // *************************************************************************************    
    for(int i=0;i<Constants.columnMap_CommonBaseEvent.length;i++)
    {
      columnName = Constants.columnMap_CommonBaseEvent[i][0];
      elementPathList = Constants.columnMap_CommonBaseEvent[i][1];

      // Multiple element paths for one column are separated by ";"; StringTokenizer skips empty
      // tokens, so "a;;b" yields two paths and an empty string yields none.
      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

    	elementPath = st.nextToken();

		  mapList.add(elementPath);
      }
      // A later row with the same lowercased column name replaces the earlier row's path list.
      columnMap.put(columnName.toLowerCase(), mapList);	 // keys are lowercase to match the column names read by ACTable
    }
				
		// Schema is null, so the table is looked up and named without a schema qualifier.
		table = new ACTable(metaData,null,Constants.table_CBECommonBaseEvent, columnMap);
		
		// Columns of this table that don't allow nulls
	    table.getTableColumnByName(Constants.columnMap_CommonBaseEvent[1][0].toLowerCase()).setNullable(false);
	    // These indexes select rows of the Constants array by position, so reordering that array
	    // changes which columns become non-nullable; getTableColumnByName must find the column,
	    // which only happens if the database reported it and it has a mapping.
	    table.getTableColumnByName(Constants.columnMap_CommonBaseEvent[2][0].toLowerCase()).setNullable(false);
		
    // Tables are keyed by the name exactly as given in Constants, not lowercased.
    tableMap.put(Constants.table_CBECommonBaseEvent, table);	

    // Clearing before the next table keeps one table's column mappings from leaking into the next.
    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEDefaultEvent
    // *************************************************************************************    
   for(int i=0;i<Constants.columnMap_CBEDefaultEvent.length;i++)
   {
      columnName = Constants.columnMap_CBEDefaultEvent[i][0];
      elementPathList = Constants.columnMap_CBEDefaultEvent[i][1];

	  st = new StringTokenizer ( elementPathList, ";" );

	  // each column can be mapped to one or more CBE elements paths
	  mapList = new ArrayList(5);

	  while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
	  }
      columnMap.put(columnName.toLowerCase(), mapList);			    // keys are lowercase to match the column names read by ACTable
    }
																											  					
	// No non-nullable overrides are applied here, so nullability comes entirely from the database
	// metadata.
	table = new ACTable(metaData,null,Constants.table_CBEDefaultEvent, columnMap);
		
    tableMap.put(Constants.table_CBEDefaultEvent,table);
		
	columnMap.clear();

    // *************************************************************************************
    // Initialize CBEComponentIdentification
    // *************************************************************************************
   for(int i=0;i<Constants.columnMap_ComponentIdentification.length;i++)
   {
      columnName = Constants.columnMap_ComponentIdentification[i][0];
      elementPathList = Constants.columnMap_ComponentIdentification[i][1];

	  st = new StringTokenizer ( elementPathList, ";" );

	  // each column can be mapped to one or more CBE elements paths
	  mapList = new ArrayList(5);

	  while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
	  }
      columnMap.put(columnName.toLowerCase(), mapList);			    // keys are lowercase to match the column names read by ACTable
   }							
																											  					
	// Five columns of this table are forced non-nullable below, chosen by row index in
	// Constants.columnMap_ComponentIdentification.
	table = new ACTable(metaData,null,Constants.table_CBEComponentIdentification, columnMap); 
		
	// Columns of this table that don't allow nulls
	table.getTableColumnByName(Constants.columnMap_ComponentIdentification[2][0].toLowerCase()).setNullable(false);
	table.getTableColumnByName(Constants.columnMap_ComponentIdentification[3][0].toLowerCase()).setNullable(false);
	table.getTableColumnByName(Constants.columnMap_ComponentIdentification[6][0].toLowerCase()).setNullable(false);
	table.getTableColumnByName(Constants.columnMap_ComponentIdentification[7][0].toLowerCase()).setNullable(false);
	// Index 9 requires that array to have at least ten rows, or an ArrayIndexOutOfBoundsException
	// ends construction.
	table.getTableColumnByName(Constants.columnMap_ComponentIdentification[9][0].toLowerCase()).setNullable(false);

    tableMap.put(Constants.table_CBEComponentIdentification, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEContextDataElement 
    // *************************************************************************************
    
   for(int i=0;i<Constants.columnMap_ContextDataElement.length;i++)
   {
      columnName = Constants.columnMap_ContextDataElement[i][0];
      elementPathList = Constants.columnMap_ContextDataElement[i][1];

	  st = new StringTokenizer ( elementPathList, ";" );

	  // each column can be mapped to one or more CBE elements paths
	  mapList = new ArrayList(5);

	  while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
	  }
      columnMap.put(columnName.toLowerCase(), mapList);			    // keys are lowercase to match the column names read by ACTable
    }
																											  					
	// Rows 1 and 2 of the context data element mapping are forced non-nullable below.
	table = new ACTable(metaData,null,Constants.table_CBEContextDataElement, columnMap); 

	// Columns of this table that don't allow nulls
	table.getTableColumnByName(Constants.columnMap_ContextDataElement[1][0].toLowerCase()).setNullable(false);
	table.getTableColumnByName(Constants.columnMap_ContextDataElement[2][0].toLowerCase()).setNullable(false);
		
    tableMap.put(Constants.table_CBEContextDataElement, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEExtendedDataElement 
    // *************************************************************************************
    for(int i=0;i<Constants.columnMap_ExtendedDataElement.length;i++)
    {
      columnName = Constants.columnMap_ExtendedDataElement[i][0];
      elementPathList = Constants.columnMap_ExtendedDataElement[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

	    mapList.add(elementPath);
      }
      columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
    }
    																										  					
    table = new ACTable(metaData,null,Constants.table_CBEExtendedDataElement, columnMap); 

    tableMap.put(Constants.table_CBEExtendedDataElement, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEDefaultElement 
    // *************************************************************************************
    for(int i=0;i<Constants.columnMap_CBEDefaultElement.length;i++)
    {
      columnName = Constants.columnMap_CBEDefaultElement[i][0];
      elementPathList = Constants.columnMap_CBEDefaultElement[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

	    mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
    																										  					
    table = new ACTable(metaData,null,Constants.table_CBEDefaultElement, columnMap);
		
    tableMap.put(Constants.table_CBEDefaultElement, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEDefaultElement_values
    // *************************************************************************************
   for(int i=0;i<Constants.columnMap_CBEDefaultElement_values.length;i++)
   {
      columnName = Constants.columnMap_CBEDefaultElement_values[i][0];
      elementPathList = Constants.columnMap_CBEDefaultElement_values[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBEDefaultElement_values, columnMap); 
		
    tableMap.put(Constants.table_CBEDefaultElement_values, table);	

	columnMap.clear();

    // *************************************************************************************
    // Initialize CBESituation
    // *************************************************************************************
   for(int i=0;i<Constants.columnMap_Situation.length;i++)
   {
      columnName = Constants.columnMap_Situation[i][0];
      elementPathList = Constants.columnMap_Situation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
    																										  					
	// For situations the first two mapped rows, indexes 0 and 1, are forced non-nullable below.
	table = new ACTable(metaData,null,Constants.table_CBESituation, columnMap); 

	// Columns of this table that don't allow nulls
	table.getTableColumnByName(Constants.columnMap_Situation[0][0].toLowerCase()).setNullable(false);
	table.getTableColumnByName(Constants.columnMap_Situation[1][0].toLowerCase()).setNullable(false);

	tableMap.put(Constants.table_CBESituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEAvailableSituation
    // *************************************************************************************
   for(int i=0;i<Constants.columnMap_AvailableSituation.length;i++)
   {
      columnName = Constants.columnMap_AvailableSituation[i][0];
      elementPathList = Constants.columnMap_AvailableSituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();
		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBEAvailableSituation, columnMap); 
		
    tableMap.put(Constants.table_CBEAvailableSituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEConfigureSituation
    // *************************************************************************************
    
   for(int i=0;i<Constants.columnMap_ConfigureSituation.length;i++)
   {
      columnName = Constants.columnMap_ConfigureSituation[i][0];
      elementPathList = Constants.columnMap_ConfigureSituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBEConfigureSituation, columnMap);
		
    tableMap.put(Constants.table_CBEConfigureSituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEConnectSituation
    // *************************************************************************************
   for(int i=0;i<Constants.columnMap_ConnectSituation.length;i++)
   {
      columnName = Constants.columnMap_ConnectSituation[i][0];
      elementPathList = Constants.columnMap_ConnectSituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();
		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBEConnectSituation, columnMap); 
		
    tableMap.put(Constants.table_CBEConnectSituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEDependencySituation
    // *************************************************************************************
    for(int i=0;i<Constants.columnMap_DependencySituation.length;i++)
    {
      columnName = Constants.columnMap_DependencySituation[i][0];
      elementPathList = Constants.columnMap_DependencySituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBEDependencySituation, columnMap); 

    tableMap.put(Constants.table_CBEDependencySituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEDestroySituation
    // *************************************************************************************
   for(int i=0;i<Constants.columnMap_DestroySituation.length;i++)
   {
      columnName = Constants.columnMap_DestroySituation[i][0];
      elementPathList = Constants.columnMap_DestroySituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBEDestroySituation, columnMap); 
		
    tableMap.put(Constants.table_CBEDestroySituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEFeatureSituation
    // *************************************************************************************    
  for(int i=0;i<Constants.columnMap_FeatureSituation.length;i++)
  {
      columnName = Constants.columnMap_FeatureSituation[i][0];
      elementPathList = Constants.columnMap_FeatureSituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
  }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBEFeatureSituation, columnMap); 
		
    tableMap.put(Constants.table_CBEFeatureSituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEReportSituation
    // *************************************************************************************
    for(int i=0;i<Constants.columnMap_ReportSituation.length;i++)
    {
      columnName = Constants.columnMap_ReportSituation[i][0];
      elementPathList = Constants.columnMap_ReportSituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }											
																										  					
	table = new ACTable(metaData,null,Constants.table_CBEReportSituation, columnMap); 
		
    tableMap.put(Constants.table_CBEReportSituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBERequestSituation
    // *************************************************************************************
   for(int i=0;i<Constants.columnMap_RequestSituation.length;i++)
   {
      columnName = Constants.columnMap_RequestSituation[i][0];
      elementPathList = Constants.columnMap_RequestSituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBERequestSituation, columnMap); 
		
    tableMap.put(Constants.table_CBERequestSituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEStartSituation
    // *************************************************************************************
   for(int i=0;i<Constants.columnMap_StartSituation.length;i++)
   {
      columnName = Constants.columnMap_StartSituation[i][0];
      elementPathList = Constants.columnMap_StartSituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBEStartSituation, columnMap);
		
    tableMap.put(Constants.table_CBEStartSituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEStopSituation
    // ************************************************************************************* 
    for(int i=0;i<Constants.columnMap_StopSituation.length;i++)
    {
      columnName = Constants.columnMap_StopSituation[i][0];
      elementPathList = Constants.columnMap_StopSituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
     }
                																										  					
	table = new ACTable(metaData,null,Constants.table_CBEStopSituation, columnMap);
		
    tableMap.put(Constants.table_CBEStopSituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEOtherSituation
    // *************************************************************************************
  for(int i=0;i<Constants.columnMap_OtherSituation.length;i++)
  {
      columnName = Constants.columnMap_OtherSituation[i][0];
      elementPathList = Constants.columnMap_OtherSituation[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
  }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBEOtherSituation, columnMap);
		
    tableMap.put(Constants.table_CBEOtherSituation, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEMsgDataElement
    // *************************************************************************************    
   for(int i=0;i<Constants.columnMap_MsgDataElement.length;i++)
   {
      columnName = Constants.columnMap_MsgDataElement[i][0];
      elementPathList = Constants.columnMap_MsgDataElement[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
    }
    																										  					
	table = new ACTable(metaData,null,Constants.table_CBEMsgDataElement, columnMap); 
		
    tableMap.put(Constants.table_CBEMsgDataElement, table);	

    columnMap.clear();

    // *************************************************************************************
    // Initialize CBEMsgDataElement values
    // *************************************************************************************   
   for(int i=0;i<Constants.columnMap_MsgDataElement_msgCatalogTokens.length;i++)
   {
      columnName = Constants.columnMap_MsgDataElement_msgCatalogTokens[i][0];
      elementPathList = Constants.columnMap_MsgDataElement_msgCatalogTokens[i][1];

      st = new StringTokenizer ( elementPathList, ";" );

      // each column can be mapped to one or more CBE elements paths
      mapList = new ArrayList(5);

      while (st.hasMoreTokens()) {

	    elementPath = st.nextToken();

		mapList.add(elementPath);
      }
       columnMap.put(columnName.toLowerCase(), mapList);		// keys are lowercase to match the column names read by ACTable
    }
    																										  					
	// This table is the one returned by getMessageTokenTableName, so its Constants name must stay
	// in step with that method.
	table = new ACTable(metaData,null,Constants.table_CBEMsgDataElement_msgCatalogTokens, columnMap);
		
    tableMap.put(Constants.table_CBEMsgDataElement_msgCatalogTokens, table);	

    // The shared map is left empty after the last table, so nothing built here keeps mapping data
    // through it.
    columnMap.clear();

}


/**
 * Returns an instance of <code>XPathToSQLConverter</code>, created on first use.
 *
 * @see com.ibm.etools.logging.adapter.cei.datastore.DatabaseSpecifics#getXPathToSQLConverter()
 */
protected XPathToSQLConverter getXPathToSQLConverter() throws DataStoreException{

    // Created lazily and cached, so every caller after the first gets the same converter; the
    // check is not synchronized, so two threads calling first at the same time may each build one.
    if (_xpathToSQLConverter == null)
        _xpathToSQLConverter = new ACXPathToSQLConverter ( this, 1000 );

    return _xpathToSQLConverter;        
}

/**
 * Returns the map of table names to ACTable objects.
 */
public Map getTableMap() {
    // This is the live internal map, and changes made by callers are seen by this object.
    return tableMap;
}

/**
 * Returns the SQL table name corresponding to the CommonBaseEvent model
 * component <code>CommonBaseEvent</code>.
 *
 * @see DatabaseSpecifics#getBaseEventTableName()
 */
public String getBaseEventTableName() {
    return Constants.table_CBECommonBaseEvent;
}

/**
 * Returns the SQL table name corresponding to the CommonBaseEvent model
 * component <code>msgCatalogTokens</code>.
 *
 * @see DatabaseSpecifics#getMessageTokenTableName()
 */
public String getMessageTokenTableName() {
    return Constants.table_CBEMsgDataElement_msgCatalogTokens;
}

/**
 * Not supported; the CommonBaseEvent model component <code>relatedEvent</code>
 * has no table.
 *
 * @see DatabaseSpecifics#getEventRelationTableName()
 */
public String getEventRelationTableName() {
    // Callers must not ask for this table; this class defines no relation table and throws instead
    // of returning a name.
    throw new UnsupportedOperationException("EventRelationTable is not supported");
}
/**
 * Not supported; the CommonBaseEvent model component <code>associatedEngine</code>
 * has no table.
 *
 * @see DatabaseSpecifics#getAssociationEngineTableName()
 */
public String getAssociationEngineTableName() {
    // As with the relation table, no association engine table exists, so this throws rather than
    // returning null.
    throw new UnsupportedOperationException("AssociationEngineTable is not supported");
}

/**
 * Returns the SQL table name corresponding to the CommonBaseEvent model
 * component <code>ComponentIdentification</code>.
 *
 * @see DatabaseSpecifics#getComponentIdTableName()
 */
public String getComponentIdTableName() {
    return Constants.table_CBEComponentIdentification;
}

/**
 * Returns the SQL table name corresponding to the CommonBaseEvent model
 * component <code>ContextDataElement</code>.
 *
 * @see DatabaseSpecifics#getContextTableName()
 */
public String getContextTableName() {
    return Constants.table_CBEContextDataElement;
}

/**
 * Returns the SQL table name corresponding to the CommonBaseEvent model
 * component <code>other:any</code>.
 *
 */
public String getAnyElementTableName() {
	// Returns null rather than throwing, so callers must handle a null table name for other:any
	// content.
	return null; // any will not be stored
}

/**
 * Returns the SQL table name corresponding to the CommonBaseEvent model
 * component <code>ExtendedDataElement</code>.
 *
 * @see DatabaseSpecifics#getExtendedDataElementTableName()
 */
public String getExtendedDataElementTableName() {
    return Constants.table_CBEExtendedDataElement;
}

}
