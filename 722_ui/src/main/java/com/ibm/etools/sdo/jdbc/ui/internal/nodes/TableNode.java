/*
 * Builds a tree node for one database table and keeps a mediator metadata Table paired with a
 * datatools RDB table, recording each table and column pairing in the shared IQueryData. One
 * constructor starts from an RDB table and creates the metadata from it. The other starts from an
 * existing metadata Table and looks up the RDB table by its schema-qualified name. Both end in
 * createTableNode, which records the table mapping and then builds the column nodes followed by
 * the primary key node. The fInitializeFromRDB flag is read in createTableNode, createColumnNodes
 * and createPrimaryKeyNode, so it must be set before any of them runs.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IQueryData;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RDBUtil;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.datatools.connectivity.sqm.core.rte.jdbc.JDBCTable;
import org.eclipse.datatools.modelbase.sql.schema.Catalog;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.schema.helper.DatabaseHelper;
import org.eclipse.swt.graphics.Image;

/**
 * Node in tree for Table.
 * 
 */
public class TableNode extends TreeNode implements ITableNode, IMetadataNode
{
  private List fRelationNodeList = new ArrayList();
  private Metadata fMetadata;  
  private PrimaryKeyNode fPrimaryKeyNode;
  private Table fTable;
  private org.eclipse.datatools.modelbase.sql.tables.Table fRDBCommonTable;
  private Database fRDBDatabase;
  /**
   * Starts empty and is replaced as a whole by each createColumnNodes call, so callers of
   * getColumnNodes see the latest rebuild.
   */
  IColumnNode[] columnNodes = new IColumnNode[0];
  /**
   * True means metadata is built from the RDB table; false means an existing metadata Table drives
   * the node. isInitializeFromMetadata and setInitializeFromMetadata read and write this same
   * field inverted.
   */
  private boolean fInitializeFromRDB = true;
  private IQueryData fQueryData;
  private Image fImage;
  /**
   * Used only to get a generic table icon while no RDB table is known.
   */
  private static JDBCTable DUMMY_TABLE = new JDBCTable();
  
  /**
   * Constructs a TableNode from an RDB table
   * @param rdbTable The table to use to build the node.
   */
  public TableNode(org.eclipse.datatools.modelbase.sql.tables.Table rdbTable, Metadata metadata, IQueryData queryData)
  {
    // The flag must be set before createTableNode runs, because it selects the RDB branch there
    // and in the child builders.
    setInitializeFromRDB(true);
    setRDBCommonTable(rdbTable);
    setQueryData(queryData);
    // Runs before the next line so that getSchema().getDatabase() can be reached through the
    // Catalog when the schema had no Database of its own.
    updateSchemaWithDatabase(rdbTable);
    setRDBDatabase(rdbTable.getSchema().getDatabase());
    setMetadata(metadata);
    MetadataFactory factory = MetadataFactory.eINSTANCE;
    // createTableNode later replaces this with the table returned by Metadata.addTable, keeping
    // only the metadata-owned instance.
    setTable(factory.createTable());
    getTable().setName(rdbTable.getName());
    setIsChecked(true);
    setIsGrayed(true);
    createTableNode();
  }  
  
  /**
   * If the table's schema has no Database set, associates it with its Catalog's Database,
   * so that the Database can later be reached from the Schema.
   * @param rdbTable the table to examine and add schema to database relationship.
   */
  private void updateSchemaWithDatabase(org.eclipse.datatools.modelbase.sql.tables.Table rdbTable)
  {
    // For example, a schema with a null Database but a Catalog gets the Catalog's Database. A null
    // table, a null schema or a schema that already has a Database is left unchanged.
    if (rdbTable != null && rdbTable.getSchema() != null 
        && rdbTable.getSchema().getDatabase() == null)
    {
      Catalog catalog = rdbTable.getSchema().getCatalog();
      if (catalog != null)
      {
        Database database = catalog.getDatabase();        
        rdbTable.getSchema().setDatabase(database);
      }
    }
  }

  public TableNode(Table table, Database rdbDatabase, IQueryData queryData)
  {
    // Sets fInitializeFromRDB to false, so createTableNode takes the lookup-by-name branch.
    setInitializeFromMetadata(true);
    setMetadata(table.getMetadata());
    setQueryData(queryData);
    setTable(table);
    setRDBDatabase(rdbDatabase);
    setIsChecked(true);
    setIsGrayed(true);
    createTableNode();    
  }
  
  private void setRDBDatabase(Database rdbDatabase)
  {
    fRDBDatabase = rdbDatabase;
    
  }

  private void createTableNode()
  {
    if (isInitializeFromRDB())
    {
      // Registers a new table in the metadata under the RDB table's name and copies the schema
      // name when there is one.
      Table thisTable = getMetadata().addTable(getRDBCommonTable().getName());
      if (getRDBCommonTable().getSchema() != null)
      {
        thisTable.setSchemaName(getRDBCommonTable().getSchema().getName());
      }

      setTable(thisTable);
      getQueryData().addTableToRDBCommonTableMapping(getTable(), getRDBCommonTable());
    }
    else
    {      
      // With no Database, no lookup is done and the mapping below is recorded with whatever RDB
      // table is already set, possibly null.
      if (getRDBDatabase() != null) {
        try {
          String tableName = getTable().getName();
          if (getTable().getSchemaName() != null) {
            // For schema "S" and table "T", this looks up "S.T".
            tableName = getTable().getSchemaName() + "." + tableName; //$NON-NLS-1$
          }
          org.eclipse.datatools.modelbase.sql.tables.Table rdbTable = findRDBCommonTable(tableName, getRDBDatabase());
          updateSchemaWithDatabase(rdbTable);
          // The one-argument setter passes persist=true, so this does not recurse into
          // createTableNode again.
          setRDBCommonTable(rdbTable);
        } catch (Exception ex) {
          // A failed lookup is only printed, and the node is still built with the RDB table
          // already held.
          ex.printStackTrace();
        }
      }
      getQueryData().addTableToRDBCommonTableMapping(getTable(), getRDBCommonTable());      
    }
    createChildrenNodes();
  }
  
  public Metadata getMetadata()
  {
    return fMetadata;
  }
  
  public Table getTable()
  {
    return fTable;
  }
  
  public org.eclipse.datatools.modelbase.sql.tables.Table getRDBCommonTable()
  {
    return fRDBCommonTable;
  }
  
  public void setRDBCommonTable(org.eclipse.datatools.modelbase.sql.tables.Table rdbTable)
  {    
    setRDBCommonTable(rdbTable, true);    
  }
  
  public void setRDBCommonTable(org.eclipse.datatools.modelbase.sql.tables.Table rdbTable, boolean persist)
  {
    fRDBCommonTable = rdbTable;
    // Passing persist=false switches to metadata mode and rebuilds the node. When a Database is
    // set, createTableNode then replaces the given table with the one found by name.
    if (!persist)
    {
      setInitializeFromMetadata(true); 
      createTableNode();
    }
  }
  
  public void setTable(Table table)
  {
    fTable = table;
  }
  
  public Image getImage()
  {
    // The icon is cached only once an RDB table exists. The dummy icon is not cached, so a later
    // RDB table still gets its own icon.
    if (fImage == null)
    {
      if (getRDBCommonTable() == null)
      {
        return imageService.getLabelService(DUMMY_TABLE).getIcon();
      }
      fImage = imageService.getLabelService(getRDBCommonTable()).getIcon();
    }
    return fImage;
  }
  
  public String getText()
  {
    // The RDB name takes precedence over the metadata name. The result is null only when neither
    // table is set.
    if (getRDBCommonTable() != null)
    {
      return getRDBCommonTable().getName();
    }
    else if (getTable() != null)
    {
      return getTable().getName();
    }
    return null;
  }
  
  public PrimaryKeyNode getPrimaryKeyNode()
  {
    if (fPrimaryKeyNode == null)
    {
      // Falls back to an empty node if createPrimaryKeyNode has not run yet.
      fPrimaryKeyNode = new PrimaryKeyNode();
    }
    return fPrimaryKeyNode;
  }
  
  public IRelationNode[] getRelationNodes()
  {
    // Returns a new array each call, so callers cannot change the internal list through it.
    return (IRelationNode[]) fRelationNodeList.toArray(new IRelationNode[fRelationNodeList.size()]);
  }
  
  public IColumnNode[] getColumnNodes()
  {
    return columnNodes;
  }

  void setMetadata(Metadata metadata)
  {
    fMetadata = metadata;
  }
  
  void createColumnNodes()
  {
    List columnNodeList = new ArrayList();
    MetadataFactory factory = com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory.eINSTANCE;
    if (isInitializeFromRDB())
    {
      // Every RDB column gets a new metadata Column that is added to the table. Columns that
      // RDBUtil reports as supported start checked, and the rest are marked unsupported.
      Iterator iter = getRDBCommonTable().getColumns().iterator();
      while (iter.hasNext())
      {
        org.eclipse.datatools.modelbase.sql.tables.Column rdbColumn = (org.eclipse.datatools.modelbase.sql.tables.Column) iter.next();
        Column column = factory.createColumn();
        column.setTable(getTable());
        column.setName(rdbColumn.getName());
        column.setNullable(rdbColumn.isNullable());
        // set the column type for WDO DataObject
        int sqlType = ColumnNode.getWDODataTypeForJDBC(rdbColumn);
        
        
        column.setType(sqlType);
        getTable().getColumns().add(column);
        ColumnNode columnNode = new ColumnNode();
        columnNode.setTableNode(this);
        columnNode.setRDBColumn(rdbColumn);
        columnNode.setColumn(column);
        columnNodeList.add(columnNode);
        if (! RDBUtil.isColumnSupported(rdbColumn))
        {
          columnNode.setUnsupported(true);
        }
        else
        {
          columnNode.setIsChecked(true);
        }
        getQueryData().addColumnToRDBColumnMapping(column, rdbColumn);
      }
    }
    else
    {
      // Each RDB column is matched to the first metadata column with exactly the same name, using
      // a case-sensitive equals.
      if (getRDBCommonTable() != null)
      {
        Iterator iter = getRDBCommonTable().getColumns().iterator();
        while (iter.hasNext())
        {
          org.eclipse.datatools.modelbase.sql.tables.Column rdbColumn = (org.eclipse.datatools.modelbase.sql.tables.Column) iter.next();
          List columnsList = getTable().getColumns();
          Column selectedColumn = null;
          for (Iterator iterator = columnsList.iterator();iterator.hasNext();)
          {
            Column column = (Column) iterator.next();
            if (rdbColumn.getName().equals(column.getName()))
            {
              selectedColumn = column;
              break;
            }
          }          
          // A matched column is already part of the query, so its node starts checked.
          if (selectedColumn != null)
          {
            ColumnNode columnNode = new ColumnNode();
            columnNode.setTableNode(this);
            columnNode.setRDBColumn(rdbColumn);
            columnNode.setColumn(selectedColumn);
            columnNode.setIsChecked(true);
            getQueryData().addColumnToRDBColumnMapping(selectedColumn, rdbColumn);
            columnNodeList.add(columnNode);
          }
          else
          {
            // An RDB column with no metadata counterpart gets a Column that is not added to the
            // table and has no table set. Its node starts unchecked, or is marked unsupported.
            Column column = factory.createColumn();
            column.setName(rdbColumn.getName());
            column.setNullable(rdbColumn.isNullable());
            // set the column type for WDO DataObject
            column.setType(ColumnNode.getWDODataTypeForJDBC(RDBUtil.getJDBCType(rdbColumn.getDataType())));
            
            ColumnNode columnNode = new ColumnNode();
            columnNode.setTableNode(this);
            columnNode.setRDBColumn(rdbColumn);
            columnNode.setColumn(column);
            if (! RDBUtil.isColumnSupported(rdbColumn))
            {
              columnNode.setUnsupported(true);
            }
            else
            {
              columnNode.setIsChecked(false);
            }
            getQueryData().addColumnToRDBColumnMapping(column, rdbColumn);
            columnNodeList.add(columnNode);
          }
        }
        // Metadata columns that got no RDB mapping in the loop above, such as columns missing from
        // the database, still get checked nodes. They are added after the RDB-ordered nodes.
        Iterator tableColumnIter = getTable().getColumns().iterator(); 
        while (tableColumnIter.hasNext())
        {
          Column column = (Column) tableColumnIter.next();
          if (getQueryData().getRDBColumn(column) == null)
          {
            ColumnNode columnNode = new ColumnNode();
            columnNode.setTableNode(this);
            columnNode.setRDBColumn(null); 
            columnNode.setColumn(column);
            columnNode.setIsChecked(true);
            columnNodeList.add(columnNode);
          }
        }
      }
      else
      {
        // Without an RDB table, every metadata column becomes a checked node with no RDB column.
        List columnsList = getTable().getColumns();
        for (Iterator iterator = columnsList.iterator();iterator.hasNext();)
        {
          Column column = (Column) iterator.next();
          ColumnNode columnNode = new ColumnNode();
          columnNode.setTableNode(this);
          columnNode.setRDBColumn(null);
          columnNode.setColumn(column);
          columnNode.setIsChecked(true);
          columnNodeList.add(columnNode);
        }
      }
    }  
    columnNodes = (IColumnNode[]) columnNodeList.toArray(new IColumnNode[columnNodeList.size()]);
  }
  
  public void addRelationNode(IRelationNode relationNode)
  {
    fRelationNodeList.add(relationNode);
  }
  
  public void removeRelationNode(IRelationNode relationNode)
  {
    fRelationNodeList.remove(relationNode);
  }
  
  void createChildrenNodes()
  {
    // Column nodes are built before the primary key node, which is constructed with this node.
    createColumnNodes();
    createPrimaryKeyNode();
  }
  
  void createPrimaryKeyNode()
  {
    fPrimaryKeyNode = new PrimaryKeyNode(this, isInitializeFromRDB());
  }
  
  public ITreeNode[] getChildren()
  {
    // For example, 2 relations and 3 columns give an array of 6. Index 0 holds the primary key, 1
    // to 2 hold the relations and 3 to 5 hold the columns.
    ITreeNode[] allNodes = new ITreeNode[1 + getColumnNodes().length + getRelationNodes().length];
    allNodes[0] = getPrimaryKeyNode();
    System.arraycopy(getRelationNodes(), 0, allNodes, 1, getRelationNodes().length);
    System.arraycopy(getColumnNodes(), 0, allNodes, 1 + getRelationNodes().length, getColumnNodes().length);
    return allNodes;
  }
  
  public ITreeNode getParent()
  {
    // Table nodes are the roots of this tree.
    return null;
  }

  public boolean isInitializeFromRDB()
  {
    return fInitializeFromRDB;
  }

  public void setInitializeFromRDB(boolean initializeFromRDB)
  {
    fInitializeFromRDB = initializeFromRDB;
  }

  public boolean isInitializeFromMetadata()
  {
    return ! fInitializeFromRDB;
  }
  
  public void setImage(Image image)
  {
    fImage = image;
  }

  public void setInitializeFromMetadata(boolean initializeFromMetadata)
  {
    fInitializeFromRDB = ! initializeFromMetadata;
  }
  
  public Database getRDBDatabase()
  {
    return fRDBDatabase;
  }
  
  public IQueryData getQueryData()
  {
    return fQueryData;
  }
  
  public void setQueryData(IQueryData queryData)
  {
    fQueryData = queryData;
  }
  
  public static org.eclipse.datatools.modelbase.sql.tables.Table findRDBCommonTable(String schemaName, String tableName, Database rdbDatabase)
  {   
    // A null schema leaves the name unqualified, so the lookup searches the whole database.
    if (schemaName != null)
    {
      tableName = schemaName + "." + tableName; //$NON-NLS-1$
    }
    return findRDBCommonTable(tableName, rdbDatabase);
  }
  
  public static org.eclipse.datatools.modelbase.sql.tables.Table findRDBCommonTable(String tableName, Database rdbDatabase)
  {
     
    org.eclipse.datatools.modelbase.sql.tables.Table ret = null;    
    // An unqualified name takes the first table that DatabaseHelper.findTables returns.
    if(tableName.indexOf(".")==-1){ //only a table name //$NON-NLS-1$
      List tabs = DatabaseHelper.findTables(rdbDatabase, tableName); 
      if(tabs.size()>0)
        ret = (org.eclipse.datatools.modelbase.sql.tables.Table) tabs.get(0);   
    }
    else{ //qualified table name
      // The split is at the first dot, so "S.T.X" gives schema "S" and table "T.X".
      String schemaName = tableName.substring(0, tableName.indexOf("."));  //$NON-NLS-1$
      String rbdTbName = tableName.substring(tableName.indexOf(".")+ 1); //$NON-NLS-1$
      Schema schema = DatabaseHelper.findSchema(rdbDatabase,schemaName);
      if( schema != null){
        Iterator tableIt  = schema.getTables().iterator();
        while(tableIt.hasNext()){
          org.eclipse.datatools.modelbase.sql.tables.Table table = (org.eclipse.datatools.modelbase.sql.tables.Table) tableIt.next();
          // Names are compared through RDBUtil.compareIdentifiers for this database. The loop does
          // not break, so the last matching table wins, and null is returned when the schema or
          // the table is not found.
          if(RDBUtil.compareIdentifiers(rdbDatabase, table.getName(), rbdTbName)==0){
            ret =table;  
          }
        }
      }               
    }
    return ret;
   
  }
   
}
