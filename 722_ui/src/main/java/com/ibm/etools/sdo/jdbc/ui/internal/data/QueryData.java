/*
 * Keeps a query-builder tree of table, relation and primary-key nodes in step with a JDBC mediator
 * Metadata model and the DataTools RDB schema model. A tree is built breadth-first from a root
 * table in one of two ways: by walking RDB foreign keys in both directions, or by replaying the
 * relationships already stored in the metadata. Two-way maps link metadata tables and columns to
 * RDB tables and columns, and fTableMap lists every TableNode per metadata table, since one table
 * can appear at several places in the tree. Adding, editing and removing relationships updates
 * metadata keys and relationships, moves primary-key marks across every copy of a table, and
 * collects the touched nodes for the caller to refresh. clearRootTable empties all maps before
 * each rebuild.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.IColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.IRelationNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ITableNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ITreeNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.PrimaryKeyColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.PrimaryKeyNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.RelationNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.TableNode;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RDBUtil;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Key;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Relationship;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.datatools.modelbase.sql.constraints.ForeignKey;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;

/**
 * One instance holds at most one tree at a time, rooted in fRootTableNode, and every metadata read
 * goes through fRelationalTagData.
 */
public class QueryData implements IQueryData 
{

	/**
	 * Finds or creates foreign keys on metadata tables, decides whether a primary key may be
	 * edited, and lists the relationships that use a key.
	 */
	class KeyHelper {
		/**
		 * Returns true for every input, so each canEditPrimaryKey guard in createRelationNode lets
		 * the primary-key edit go ahead.
		 */
		boolean canEditPrimaryKey(ITableNode tNode, Column[] childPrimKeyColumns) {
			return true;
		}

		/**
		 * Looks for a foreign key on the child table whose columns equal childColumns in the same
		 * order and count; if none is found and isCreate is set, a new key is built from the
		 * mapped metadata columns and attached to the table. Example with childColumns [A,B]: key
		 * [A,B] matches at i=1 with no columns left; key [A,B,C] fails because columns remain at
		 * i=1; key [A] never reaches i=1.
		 */
		Key getKey(ITableNode childTableNode, Column[] childColumns, boolean isCreate) {
			Key foreignKey = null;
			List foreignKeys = childTableNode.getTable().getForeignKeys();
			if(foreignKeys!=null) {
				for(Iterator iter  = foreignKeys.iterator(); iter.hasNext();) {
					Key thisKey = (Key) iter.next();
					// i indexes childColumns in step with the key's column iterator.
					int i=0;
					for(Iterator iterator = thisKey.getColumns().iterator(); iterator.hasNext();) {
						com.ibm.websphere.sdo.mediator.jdbc.metadata.Column column = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Column) iterator.next();
						// Key columns past the end of childColumns are never compared, and with an
						// empty childColumns no key can match.
						if(i<childColumns.length) {
							// Compares by identity against the metadata column mapped from the RDB
							// column, so a key column that differs from that mapping stops the
							// scan of this key.
							if(column!=getColumn(childColumns[i])) break;
							else if(i==childColumns.length-1 && !iterator.hasNext()) {
								foreignKey = thisKey;
								// This break leaves only the inner loop; the outer loop goes on,
								// so when several keys match, the last one in the list wins.
								break;
							}
						}
						i++;
					}
				}
			}
			MetadataFactory factory = MetadataFactory.eINSTANCE;
			// With isCreate false a miss returns null.
			if(foreignKey==null && isCreate) {
				foreignKey = factory.createKey();
				for(Column rdbColumn : childColumns) {
					foreignKey.getColumns().add(getColumn(rdbColumn));
				}
				// Attaching the new key to the child table makes later getKey calls on the same
				// columns find it rather than create another.
				childTableNode.getTable().getForeignKeys().add(foreignKey);
				return foreignKey;
			}
			return foreignKey;
		}


		/**
		 * removeRelationShip and editRelationship use the size of this list to drop a key only
		 * when the relationship being changed is its sole user.
		 */
		List getRelationships(Key key) {
			return MetadataHelper.getRelationships(getMetadata(), key);
		}

		/**
		 * Only the table's foreign-key list changes; relationships that refer to the key are left
		 * as they are.
		 */
		public void removeKey(Key key, com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table) {
			table.getForeignKeys().remove(key);		
		}
	}

	/**
	 * Created once in the constructor and shared by every relationship operation.
	 */
	private KeyHelper keyHelper;
	
	// this is the root table node in the Query Builder tree.
	private TableNode fRootTableNode;
	
	//each reference to tag data that this class might need will go through the IRelationalTagData
	private IRelationalTagData	fRelationalTagData;

	//keeps track of the mapping between the JDBCMetaTypes Table and a List of TableNodes.  The 
	//TableNodes have RDBCommonTables contained within in them.
	private Map					fTableMap;
	
	//keeps track of the mapping between the JavaMetaTypes Relationships and the RelationNode objects which
	//are the Relationship nodes in the Query Builder tree, representing relationships between
	//tables.
	private Map					fRelationMap;
	
	//keeps track of the mapping between JDBCMetaTypes Tables and RDBCommonTables.
	private Map					fTableToRDBCommonTableMap;
	/**
	 * Reverse of fTableToRDBCommonTableMap; the add and remove mapping methods update both
	 * directions together.
	 */
	private Map					fRDBCommonTableToTableMap;
	
	//keeps track of the mapping between the JavaMetaTypes Column and the RDB Table's 
	//Column.
	private Map					fColumnToRDBColumnMap;
	/**
	 * Reverse of fColumnToRDBColumnMap, read by getColumn.
	 */
	private Map					fRDBColumnToColumnMap;
	
	/**
	 * All maps start empty and there is no root until one of the addRootTable methods runs.
	 */
	public QueryData(IRelationalTagData relInfo)
	{
		fRelationalTagData = relInfo;
		fTableMap  = new HashMap();
		fRelationMap = new HashMap();
		fTableToRDBCommonTableMap = new HashMap();
		fRDBCommonTableToTableMap = new HashMap();
		fColumnToRDBColumnMap = new HashMap();
		fRDBColumnToColumnMap = new HashMap();
		keyHelper = new KeyHelper();
	}
	

	/**
	 * Fetched from the tag data on every call, so the metadata in use is whatever the tag data
	 * returns at that moment.
	 */
	@Override
	public Metadata getMetadata() {
		return fRelationalTagData.getMetadata();
	}

	/**
	 * clearRootTable(true) must run first: it empties both the maps and the metadata, and it sets
	 * fRootTableNode to null, so the new root has to be created afterwards. The root is registered
	 * in fTableMap before the walk, so the walk sees it as already present and does not queue it
	 * again. Only when autoNavigate is set are related tables pulled in from the RDB foreign keys.
	 */
	public void addRootTable(Table rdbTable, boolean autoNavigate ) throws MediatorException
	{
		//clear everything and just start over.
		clearRootTable(true);
	
		// add a TableNode for the selected RDB Common Table
		fRootTableNode = new TableNode(rdbTable, getMetadata(), this);

		//set the image for this node
		fRootTableNode.setImage(fRelationalTagData.getRootTableImage());
		//make sure it gets the JavaMetadata, too.
		fRootTableNode.getTable().setMetadata(getMetadata());
		
		//set this table as the root table in the JavaMetadata
		getMetadata().setRootTable(fRootTableNode.getTable());
		//add the table node/table mapping
		
		addTableToTableNodeMapping(fRootTableNode.getTable(), fRootTableNode);
		
		// start to add RelationshipNodes to table nodes.
		if (autoNavigate)
			addRelationNodes(fRootTableNode, true);
		
		// Only this RDB variant notifies the page; it may throw MediatorException.
		fRelationalTagData.notifyWDOPageDataNodeChanged();
	}
	
	/*
	 *  Builds the tree from an existing metadata table without touching the metadata.
	 */
	public void addRootTable(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table)		
	{
			// A null table leaves the current tree untouched; otherwise only the maps are cleared,
			// because the metadata tables and relationships are the source of the rebuild.
			if (table != null)
			{
				//clear everything and just start over.
				clearRootTable(false);
				
				// add a TableNode for the given table
				Database rdbDatabase = fRelationalTagData.getConnectionData().getRDBDatabase(false);
				// The node is built from the existing metadata table together with the RDB
				// database, not from an RDB table.
				fRootTableNode = new TableNode(table, rdbDatabase, this);
		
				//set the image for this node
				fRootTableNode.setImage(fRelationalTagData.getRootTableImage());
				
				//add the table node/table mapping
				addTableToTableNodeMapping(fRootTableNode.getTable(), fRootTableNode);
				
				// start to add RelationshipNodes to table nodes.
				addRelationNodes(fRootTableNode, false);
			}		
	}	

	/**
	 * Appends to the list kept for the table, so several TableNodes can stand for one metadata
	 * table; the same node added twice is listed twice.
	 */
	private void addTableToTableNodeMapping(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table, ITableNode tableNode) {
		if(fTableMap.containsKey(table)) {
			List tableNodeList = (List) fTableMap.get(table);
			tableNodeList.add(tableNode);
		}
		else {
			List tableNodeList = new ArrayList();
			tableNodeList.add(tableNode);
			fTableMap.put(table, tableNodeList);
		}
	}

	//this function sets up the Relationship Nodes for this tree.  It starts
	//with the TableNode passed in and builds the relationship nodes for each table
	//from there.  
	private void addRelationNodes(ITableNode tableNode, boolean isInitializeFromRDB) 
	{
		//create a list that will be used as a queue of TableNodes.  Add the initial
		//TableNode to the list to seed it.
		List queue = new ArrayList();
		// The walk is breadth-first: the processing methods append newly added table nodes to this
		// list, and the head is removed once it has been handled.
		queue.add(tableNode);
		
		//continue to work on the queue until it's empty.
		while (queue.isEmpty() == false)
		{
			// always look at the first element in the queue.
			ITableNode tNode = (ITableNode) queue.get(0);
			
			// In RDB mode each node gets two passes: first its own foreign keys, where it is the
			// child, then the foreign keys of the tables that depend on it, where it is the
			// parent.
			if(isInitializeFromRDB) {
				//look at all the foreign keys in common table.
				processForeignKeyRelationships(tNode, queue);

				// if the tNode's table object is listed as the parent in a  
				// relationship chain then a relation node is created and added to
				// tNode.
				processPrimaryKeyRelationships(tNode, queue, new NullProgressMonitor());
			}
			else {
				// In metadata mode the existing metadata relationships decide the links and
				// nothing in the metadata is created.
				processMetadataKeyRelationships(tNode, queue);
			}
			
			//remove tNode so that it won't be processed again.
			queue.remove(tNode);
		}
	}


	/**
	 * For each metadata relationship that touches the table and is not yet in fRelationMap,
	 * creates a TableNode for the other side and hangs a RelationNode under tNode. Nothing in this
	 * method adds to fRelationMap; the check depends on relationships having been registered
	 * through addRelationShipToRelationNodeMapping.
	 */
	private void processMetadataKeyRelationships(ITableNode tNode, List queue) {
	
		//get the table object from the JavaMetaData that the table node represents
		com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table = tNode.getTable();
		
		//get the relationship objects for this table
		Relationship[] relationships = getRelationships(table);		
		
		// An empty relationship array leaves tNode without relation nodes.
		for (Relationship relationship : relationships)
		{
			// if the JavaMetaTypes Relationship is not already represented in the Query Builder Tree...
			if (!doesRelationExist(relationship))
			{
				RelationNode relationNode = null;
				
				//determine if the other table already there.  If so, it isn't a new table,
				//otherwise it needs to be added.
				boolean addNewTable = false;
				TableNode otherTableNode = null;
				
				// The child side is tested by identity first, so a relationship from a table to
				// itself takes this branch.
				if (relationship.getChildKey().getTable() == table){
					// this table is the child of the relationship
					//need to look to see if the parent table is already included in the tree.
					addNewTable = getTableNode(relationship.getParentKey().getTable()).length == 0;
					// A new TableNode is made even when the table already has nodes, so a table
					// may appear in several places, but only its first node is queued for
					// expansion.
					otherTableNode = new TableNode(relationship.getParentKey().getTable(), fRelationalTagData.getConnectionData()
							.getRDBDatabase(), this);
					//add the mapping between the jdbc table and table node.
					addTableToTableNodeMapping(otherTableNode.getTable(), otherTableNode);
					// set the parent as the other table.
					relationNode = new RelationNode(relationship, otherTableNode, tNode, true);
				} else {
					// the other table is the child of the relationship
					//need to look to see if this table is already included in the tree.
					addNewTable = getTableNode(relationship.getChildKey().getTable()).length == 0;
					// Mirror of the child case: the other table is the child and tNode becomes the
					// relationship parent.
					otherTableNode = new TableNode(relationship.getChildKey().getTable(), fRelationalTagData.getConnectionData().getRDBDatabase(), this);

					//add the mapping between the jdbc table and table node.
					addTableToTableNodeMapping(otherTableNode.getTable(), otherTableNode);


					// set the child as the other tree
					relationNode = new RelationNode(relationship, tNode, otherTableNode, false );
				}
				
				//set the image for the node.
				otherTableNode.setImage(UIConstants.DATAOBJECT_IMG);
				
				//if we didn't start with the childKey table then compare the fk columns to
				//the pk columns and see if they are the same or not.  If not, then we have a 
				//DS.  If they are the same, we have a DO.
				if(relationship.getChildKey().getTable()!=table) {
					// When the other table is the child, its foreign-key columns are compared with
					// its own primary key: equal keeps the single-object image, different switches
					// to the list image. Example: an FK on (ORDER_ID) against a PK of (ORDER_ID,
					// LINE) is not equal, so the list image is used.
					boolean areColumnsEqual = MetadataHelper.areKeyColumnsEqual(
						relationship.getChildKey().getColumns(), 
						relationship.getChildKey().getTable().getPrimaryKey().getColumns());
					
					if(!areColumnsEqual) {
						otherTableNode.setImage(UIConstants.DATALIST_IMG);
					}
				}
				
				((TableNode) tNode).addRelationNode(relationNode);
				// Only tables that had no node before are queued, and since the mapping is added
				// before this check, each metadata table is expanded at most once per build.
				if (addNewTable)
					//since we are using a common queue, add the new TableNode to the queue.
					queue.add(otherTableNode);
			}
		}

	}


	// A relationship object lies between two tables.  This method returns all the relationship objects
	// that a given table is involved in.
	private Relationship[] getRelationships(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table) {
		// The 5 is only the initial capacity of the list.
		List ret = new ArrayList(5);
		
		//for each of the relationships
		for (Object element: getMetadata().getRelationships()){
			Relationship relationship=(Relationship)element;
			// if the given table is the child or the parent in the relationship 
			//the the relationship is added to the array to be returned.
			if((relationship.getChildKey()!=null && relationship.getChildKey().getTable()==table) || 
					(relationship.getParentKey()!=null && relationship.getParentKey().getTable()==table))
				ret.add(relationship);
		}
		// The array keeps the order of the metadata relationship list.
		return (Relationship[]) ret.toArray(new Relationship[ret.size()]);
	}

	/**
	 * Views and other non-base tables are skipped; for each foreign key of a base table whose
	 * parent table is not yet in the model, a relation is created with relationType 1, so tNode is
	 * the child.
	 */
	private void processForeignKeyRelationships(ITableNode tNode, List queue) {

		Table rdbTable = tNode.getRDBCommonTable();
		if (!(rdbTable instanceof BaseTable)) return;
		BaseTable baseTable = (BaseTable) rdbTable;

		List foreignKeyList = baseTable.getForeignKeys();				
		if(foreignKeyList!=null && foreignKeyList.size()>0) {				
			for (Iterator iter = foreignKeyList.iterator(); iter.hasNext();) {
				ForeignKey key = (ForeignKey) iter.next();
				BaseTable childRDBCommonTable = baseTable; 
				BaseTable parentRDBCommonTable = RDBUtil.getForeignKeyParentTable(key);
				// A non-null getTable means the parent is already in the model, so it is not added
				// again; as a result this path always reaches the new-table branch of
				// createRelationNode.
				if (getTable(parentRDBCommonTable)!=null) continue;
			
				// Child columns follow the foreign key's member order, and parent columns are the
				// members of the parent's primary key.
				Column[] childColumns = (Column[]) key.getMembers().toArray(new Column[key.getMembers().size()]);
				Column[] parentColumns = (Column[])parentRDBCommonTable.getPrimaryKey().getMembers().toArray(new Column[parentRDBCommonTable.getPrimaryKey().getMembers().size()]);
				Column[] childPrimColumns = (Column[])childRDBCommonTable.getPrimaryKey().getMembers().toArray(new Column[childRDBCommonTable.getPrimaryKey().getMembers().size()]);
				// A fresh list is passed because no affected nodes need to be reported while a
				// tree is being built.
				createRelationNode(tNode, queue, parentRDBCommonTable, childRDBCommonTable, parentColumns, childColumns, childPrimColumns, 1, new ArrayList()); 
			}
		}
		
	}
	/**
	 * Handles the incoming side: each base table that depends on this one contributes its foreign
	 * keys that point back to this table, and each becomes a relation with relationType 0, so
	 * tNode is the parent.
	 */
	private void processPrimaryKeyRelationships(ITableNode tNode, List queue, IProgressMonitor monitor) {
		
		Table rdbTable = tNode.getRDBCommonTable();
		if (!(rdbTable instanceof BaseTable)) return;
		
		// The caller passes a NullProgressMonitor, so no progress is reported during the build.
		List dependentTables = RDBUtil.getDependentBaseTables((BaseTable) rdbTable, monitor);
		for(Iterator iter = dependentTables.iterator();iter.hasNext();) {
			
			BaseTable dependentTable = (BaseTable) iter.next();
			List foreignKeyList = dependentTable.getForeignKeys();				
			for (Iterator iterator = foreignKeyList.iterator(); iterator.hasNext();) {
				ForeignKey key = (ForeignKey) iterator.next();
				// A dependent table may hold foreign keys to other tables; only those whose parent
				// is this exact table object are used.
				if(RDBUtil.getForeignKeyParentTable(key) != rdbTable) continue;
				BaseTable childRDBCommonTable = dependentTable;
				// A child table already in the model is skipped for the same reason as the parent
				// check in processForeignKeyRelationships.
				if (getTable(childRDBCommonTable)!=null) continue;
				
				BaseTable parentRDBCommonTable = (BaseTable) rdbTable; 
			
				Column[] childColumns = (Column[]) key.getMembers().toArray(new Column[key.getMembers().size()]);
				Column[] parentColumns = (Column[])parentRDBCommonTable.getPrimaryKey().getMembers().toArray(new Column[parentRDBCommonTable.getPrimaryKey().getMembers().size()]);
				Column[] childPrimKeys = (Column[])childRDBCommonTable.getPrimaryKey().getMembers().toArray(new Column[childRDBCommonTable.getPrimaryKey().getMembers().size()]);
				createRelationNode(tNode, queue, parentRDBCommonTable, childRDBCommonTable, parentColumns, childColumns, childPrimKeys, 0, new ArrayList()); 
			}			
		}
	}
	
	/**
	 * Core step shared by the tree build and by addRelationShip. relationType 1 makes tNode the
	 * child and the other table the parent; any other value makes tNode the parent, and only 0
	 * also sets the image from the key comparison, so type 2 from addRelationShip takes the parent
	 * branch without that check. Returns null when an identical relation already exists.
	 */
	private IRelationNode createRelationNode(ITableNode tNode, List queue, Table parentRDBCommonTable, 
			Table childRDBCommonTable, Column[] parentColumns, Column[] childColumns, Column[] childPrimKeyColumns, int relationType, List affectedNodesList) {
		RelationNode relationNode = null;
		
		// The existence check compares RDB tables and column order against the registered relation
		// nodes.
		if (!doesRelationExist(childRDBCommonTable, parentRDBCommonTable, childColumns, parentColumns)){
			
		
			com.ibm.websphere.sdo.mediator.jdbc.metadata.Table otherTable = null;
			Table otherRDBCommonTable = null;
			if (relationType == 1) {
				otherTable = getTable(parentRDBCommonTable);
				otherRDBCommonTable = parentRDBCommonTable;
			} else {
				otherTable = getTable(childRDBCommonTable);
				otherRDBCommonTable = childRDBCommonTable;				
			}				
			// A null otherTable means the table is not yet in the metadata, so its node is built
			// from the RDB table; otherwise from the existing metadata table and the database.
			boolean addNewTable = (otherTable==null);
			TableNode otherTableNode = null;
	
			if (addNewTable)
				otherTableNode = new TableNode(otherRDBCommonTable, getMetadata(), this);
			else {
				otherTableNode = new TableNode(otherTable, fRelationalTagData.getConnectionData().getRDBDatabase(), this);
			}				
			//add the mapping between the jdbc table and table node.
			addTableToTableNodeMapping(otherTableNode.getTable(), otherTableNode);
			Key foreignKey = null;
			if(relationType==1) {
				// Type 1: the foreign key belongs to tNode, the child, and is found or created
				// there; tNode's primary key is reset to childPrimKeyColumns and the parent's to
				// parentColumns.
				foreignKey = keyHelper.getKey(tNode, childColumns, true);
				if(keyHelper.canEditPrimaryKey(tNode, childPrimKeyColumns)) {	
					affectedNodesList.addAll(Arrays.asList(editPrimaryKeyColumnNodes(tNode, childPrimKeyColumns)));
				}
				
				if(addNewTable) {
					affectedNodesList.addAll(Arrays.asList(editPrimaryKeyColumnNodes(otherTableNode, parentColumns)));
				}
				else {
					if(keyHelper.canEditPrimaryKey(otherTableNode, parentColumns)) {
						affectedNodesList.addAll(Arrays.asList(editPrimaryKeyColumnNodes(otherTableNode, parentColumns)));
					}					
				}
			}
			else {
				// Parent case: the foreign key belongs to the other, child, table node; tNode's
				// primary key is reset to parentColumns and the child's to childPrimKeyColumns.
				foreignKey = keyHelper.getKey(otherTableNode, childColumns, true);
				if(keyHelper.canEditPrimaryKey(tNode, parentColumns)) {
					affectedNodesList.addAll(Arrays.asList(editPrimaryKeyColumnNodes(tNode, parentColumns)));
				}	
				if(addNewTable) {
					affectedNodesList.addAll(Arrays.asList(editPrimaryKeyColumnNodes(otherTableNode, childPrimKeyColumns)));
				}
				else {
					if(keyHelper.canEditPrimaryKey(otherTableNode, childPrimKeyColumns)) {
						affectedNodesList.addAll(Arrays.asList(editPrimaryKeyColumnNodes(otherTableNode, childPrimKeyColumns)));
					}	
				}
			}
		
			// Default image; the type 0 check below may replace it with the list image.
			otherTableNode.setImage(UIConstants.DATAOBJECT_IMG);
			
			// The parent key is always the parent table's primary key and the child key is the
			// foreign key found above; the final flag is true only when tNode is the child.
			if(relationType == 1) {	
		//		set the other table as the parent in the relation node.
				relationNode = new RelationNode(otherTableNode, tNode, otherTableNode.getTable().getPrimaryKey(), foreignKey, true);
			} else {
		//		set the tNode as the parent in the relation node.		
				relationNode = new RelationNode(tNode, otherTableNode, tNode.getTable().getPrimaryKey(), foreignKey, false);	
				// Example: a foreign key on (DEPT_ID) against a primary key of (EMP_ID) is not
				// equal, so the child node gets the list image.
				if(relationType==0) {
					boolean areColumnsEqual = MetadataHelper.areKeyColumnsEqual(
						foreignKey.getColumns(), 
						foreignKey.getTable().getPrimaryKey().getColumns());
					
					if(!areColumnsEqual) {
						otherTableNode.setImage(UIConstants.DATALIST_IMG);
					}
				}
			}
			
			((TableNode) tNode).addRelationNode(relationNode);
			// Only a table new to the model is queued and appended to the metadata tables; when
			// called from addRelationShip the queue is a throwaway list, so the new table is not
			// expanded further.
			if (addNewTable) {
				//since we are using a common queue, add the new TableNode to the queue.
				queue.add(otherTableNode);
				
				// need to add table to JavaMetaData meta types (Tables)
				getMetadata().getTables().add(otherTableNode.getTable());	
			}
		}
		
		return relationNode;
	}


	/**
	 * Collects every copy of the key's column nodes across the table's nodes, then drops the key
	 * from the table; check and gray states are left unchanged.
	 */
	private Object[] removeForeignKeysFromTable(ITableNode tableNode, Key childKey) {
		List affectedNodesList = new ArrayList();
		
		IColumnNode[] columnNode = MetadataHelper.getColumnNode(tableNode, (com.ibm.websphere.sdo.mediator.jdbc.metadata.Column[]) childKey.getColumns().toArray(new com.ibm.websphere.sdo.mediator.jdbc.metadata.Column[childKey.getColumns().size()]));
		for(IColumnNode node:columnNode) {	
			affectedNodesList.addAll(Arrays.asList(getSameTableColumnNodes(node)));
		}
		keyHelper.removeKey(childKey, tableNode.getTable());
		return affectedNodesList.toArray();
	}


	/**
	 * Clears the primary-key marks of the table node, then marks the column node of each given RDB
	 * column as a key column in every copy of the table. With null or empty primKeyColumns the
	 * existing primary key is still cleared.
	 */
	private Object[] editPrimaryKeyColumnNodes(ITableNode tableNode, Column[] primKeyColumns) {
		List affectedNodesList = new ArrayList();

		PrimaryKeyColumnNode[] primKeyColNodes = tableNode.getPrimaryKeyNode().getPrimaryKeyColumnNodes();
		for(PrimaryKeyColumnNode node:primKeyColNodes) {
			affectedNodesList.addAll(Arrays.asList(removeColumnNodeAsPrimaryKey(node)));
		}
		if(primKeyColumns!=null && primKeyColumns.length!=0) {
			for(Column rdbColumn:primKeyColumns) {
				// Column nodes are matched by RDB column identity; only the first match counts,
				// and a column with no node is passed over.
				for(int j=0;j<tableNode.getColumnNodes().length;j++) {
					IColumnNode colNode = tableNode.getColumnNodes()[j];
					if(colNode.getRDBColumn()==rdbColumn) {
						affectedNodesList.addAll(Arrays.asList(addColumnNodeAsPrimaryKey(colNode)));
						break;
					}
				}
			}
		}
		else if(tableNode.getColumnNodes().length>0) {
			IColumnNode colNode = tableNode.getColumnNodes()[0];
			primKeyColumns = new Column[]{colNode.getRDBColumn()};
		}
		return affectedNodesList.toArray();
	}


  /**
	 * @return Returns the RootTable.
	 */
	public TableNode getRootTableNode() {
		return fRootTableNode;
	}

	/**
	 * Returns null for an RDB column that has not been mapped.
	 */
	public com.ibm.websphere.sdo.mediator.jdbc.metadata.Column getColumn(Column rdbColumn) {
		return (com.ibm.websphere.sdo.mediator.jdbc.metadata.Column) fRDBColumnToColumnMap.get(rdbColumn);
	}
	
	public Column getRDBColumn(com.ibm.websphere.sdo.mediator.jdbc.metadata.Column column) {
		return (Column) fColumnToRDBColumnMap.get(column);
	}
  	
	/**
	 * A null result means the RDB table is not yet in the model; the processing methods rely on
	 * this.
	 */
	public com.ibm.websphere.sdo.mediator.jdbc.metadata.Table getTable(Table rdbTable) {
		return (com.ibm.websphere.sdo.mediator.jdbc.metadata.Table) fRDBCommonTableToTableMap.get(rdbTable);
	}
	
	/**
	 * Returns an empty array, never null, when the table has no nodes.
	 */
	public TableNode[] getTableNode(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table) {
		TableNode[] ret = new TableNode[0];
		if(fTableMap.containsKey(table)) {
			List tableNodeList = (List) fTableMap.get(table);
			ret = (TableNode[]) tableNodeList.toArray(new TableNode[tableNodeList.size()]);
		}
		return ret;
	}

	public Table getRDBCommonTable(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table) {
		return (Table) fTableToRDBCommonTableMap.get(table);
	}

	/**
	 * Both directions are written together so getColumn and getRDBColumn stay in step.
	 */
	public void addColumnToRDBColumnMapping(com.ibm.websphere.sdo.mediator.jdbc.metadata.Column column, Column rdbColumn) {
		fColumnToRDBColumnMap.put(column, rdbColumn);
		fRDBColumnToColumnMap.put(rdbColumn, column);
	}

	public void addTableToRDBCommonTableMapping(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table, Table rdbTable) {
		fTableToRDBCommonTableMap.put(table, rdbTable);
		fRDBCommonTableToTableMap.put(rdbTable, table);
	}


	/**
	 * The maps are cleared and the root is dropped in every case; with clearMetadata the filters,
	 * tables, relationships, order-bys, root table and unique-key table of the metadata are reset
	 * as well.
	 */
	public void clearRootTable(boolean clearMetadata)
	{
		fTableMap.clear();
		fRelationMap.clear();
		fTableToRDBCommonTableMap.clear();
		fColumnToRDBColumnMap.clear();
		fRDBCommonTableToTableMap.clear();
		fRDBColumnToColumnMap.clear();
		if(clearMetadata){
			fRelationalTagData.removeAllFilters();
			getMetadata().getTables().clear();
			getMetadata().getRelationships().clear();
			getMetadata().getOrderBys().clear();
			
			getMetadata().setRootTable(null);
			// The typed null local selects the setUniqueKeyTable overload that takes a metadata
			// Table.
			com.ibm.websphere.sdo.mediator.jdbc.metadata.Table nullTable = null;
			getMetadata().setUniqueKeyTable(nullTable);
		}
		fRootTableNode = null;
	}
	
	/**
	 * Returns the RelInfo.
	 * @return IRelationalTagData
	 */
	public IRelationalTagData getRelationalTagData()
	{
		return fRelationalTagData;
	}

	// methods that interface to functions in TableNode and PrimarkKeyNode *************************


	public Object[] addColumnNodeAsPrimaryKey(IColumnNode columnNode) {
		// Adds the column as a key column under the primary-key node of every copy of its table
		// and marks the matching column node checked and grayed. nodes and primKeyNodes are read
		// by the same index, and both follow fTableMap's list order. The result alternates column
		// node and new key column node; a table shown twice gives four objects.
		List retList = new ArrayList(5);
		com.ibm.websphere.sdo.mediator.jdbc.metadata.Column col = columnNode.getColumn();
		ITreeNode[] nodes = getSameTableColumnNodes(columnNode);
		PrimaryKeyNode primKeyNode = columnNode.getTableNode().getPrimaryKeyNode();
		ITreeNode[] primKeyNodes = getSameTableColumnNodes(primKeyNode);		
		for(int i=0;i<primKeyNodes.length;i++) {
			primKeyNode = (PrimaryKeyNode) primKeyNodes[i];
			PrimaryKeyColumnNode primKeyColNode = primKeyNode.addPrimaryKeyColumnNode(col);
			nodes[i].setIsChecked(true);
			nodes[i].setIsGrayed(true);
			retList.add(nodes[i]);
			retList.add(primKeyColNode);
		}
		return retList.toArray(new Object[retList.size()]);
	}


	/**
	 * Removes the key column node, gets back its column node, removes the matching key column node
	 * from every other copy, and leaves every copy of the column checked but not grayed.
	 */
	public Object[] removeColumnNodeAsPrimaryKey(PrimaryKeyColumnNode primKeyColumnNode) {
		List retList = new ArrayList(5);
		PrimaryKeyNode keyNode = primKeyColumnNode.getPrimaryKeyNode();
		IColumnNode columnNode = keyNode.removePrimaryKeyColumnNode(primKeyColumnNode);
		columnNode.setIsChecked(true);
		columnNode.setIsGrayed(false);
		retList.add(columnNode);
		ITreeNode[] nodes = getSameTableColumnNodes(columnNode);
		PrimaryKeyNode primKeyNode = columnNode.getTableNode().getPrimaryKeyNode();
		for(ITreeNode node : getSameTableColumnNodes(primKeyColumnNode)) {
			primKeyColumnNode = (PrimaryKeyColumnNode) node;
			primKeyNode = primKeyColumnNode.getPrimaryKeyNode();
			primKeyNode.removePrimaryKeyColumnNode(primKeyColumnNode);			
		}
		// nodes also holds the original column node, so it can appear twice in the result.
		for(ITreeNode node:nodes) {
			node.setIsChecked(true);
			node.setIsGrayed(false);
			retList.add(node);
		}
		
		return retList.toArray(new Object[retList.size()]);
	}

	
	/**
	 * Looks up only relationships registered through addRelationShipToRelationNodeMapping.
	 */
	private boolean doesRelationExist(Relationship relationShip) {		
		return fRelationMap.containsKey(relationShip);
	}
	
	/**
	 * True when getRelationNode finds a registered relation with the same tables and key columns
	 * in the same order.
	 */
	public boolean doesRelationExist(Table childTable, Table parentTable, Column[] childColumns, Column[] parentColumns){
		if(getRelationNode(childTable, parentTable, childColumns, parentColumns)!=null) return true;
		return false;
	}
	
	/**
	 * Scans every registered RelationNode: child and parent RDB tables must be the same objects,
	 * and the child and parent key columns, mapped back to RDB columns, must equal the given
	 * arrays in count and order. Keys with null or empty column lists never match. Example: a key
	 * on [A,B] does not match childColumns [B,A]. The first hit is returned, and HashMap value
	 * order is unspecified.
	 */
	private RelationNode getRelationNode(Table childTable, Table parentTable, Column[] childColumns, Column[] parentColumns) {
		RelationNode relationNode = null;
		//for each of the current RelationNodes
		for (Iterator iter = fRelationMap.values().iterator(); iter.hasNext();)
		{
			RelationNode thisRelationNode = (RelationNode)iter.next();
			Table thisChildTable = thisRelationNode.getChildTableNode().getRDBCommonTable();
			if(thisChildTable!=childTable) continue;
			Table thisParentTable = thisRelationNode.getParentTableNode().getRDBCommonTable();
			if(thisParentTable!=parentTable) continue;
			
			Key key = thisRelationNode.getChildKey();
			int index=0;
			boolean areColumnsEqual = true;
			
			if(key.getColumns()!=null && !key.getColumns().isEmpty()) {
				if(key.getColumns().size()==childColumns.length) {
					for(Iterator iterator = key.getColumns().iterator(); iterator.hasNext();) {
						com.ibm.websphere.sdo.mediator.jdbc.metadata.Column col = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Column) iterator.next();
						Column thisRDBColumn = getRDBColumn(col);
						if(thisRDBColumn!=childColumns[index]) {
							areColumnsEqual = false;
							break;
						}
						index++;					
					}
				}
				else {
					areColumnsEqual = false;
				}
			}
			else {
				areColumnsEqual = false;
			}
			if(!areColumnsEqual) continue;
			// The same checks are repeated on the parent key, reusing key, index and
			// areColumnsEqual.
			key = thisRelationNode.getParentKey();
			index=0;
			areColumnsEqual = true;
			
			if(key.getColumns()!=null && !key.getColumns().isEmpty()) {
				if(key.getColumns().size()==parentColumns.length) {
					for(Iterator iterator = key.getColumns().iterator(); iterator.hasNext();) {
						com.ibm.websphere.sdo.mediator.jdbc.metadata.Column col = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Column) iterator.next();
						Column thisRDBColumn = getRDBColumn(col);
						if(thisRDBColumn!=parentColumns[index]) {
							areColumnsEqual = false;
							break;
						}
						index++;					
					}
				}
				else {
					areColumnsEqual = false;
				}
			}
			else {
				areColumnsEqual = false;
			}
			if(areColumnsEqual) {
				relationNode = thisRelationNode;
				break;
			}
		}
		return relationNode;
	}


	/**
	 * The only place in this class where fRelationMap gains entries.
	 */
	public void addRelationShipToRelationNodeMapping(Relationship relationShip, RelationNode relationNode) {
		fRelationMap.put(relationShip, relationNode);	
	}
	
	/**
	 * Maps a node to its counterpart in every TableNode of the same metadata table. The types are
	 * tested in order and the first match decides; relation nodes map only to themselves, and any
	 * other type gives an empty array.
	 */
	public ITreeNode[] getSameTableColumnNodes(ITreeNode node) {
		ITreeNode[] ret = new ITreeNode[0];
		if(node instanceof ITableNode) {
			ITableNode tableNode = (ITableNode) node;
			ret = getTableNode(tableNode.getTable());
		}
		else if(node instanceof PrimaryKeyNode) {
			PrimaryKeyNode primKeyNode = (PrimaryKeyNode) node;
			ITableNode[] tableNodes = getTableNode(primKeyNode.getTableNode().getTable());
			List list = new ArrayList();
			for(ITableNode tableNode:tableNodes) {
				list.add(tableNode.getPrimaryKeyNode());
			}
			ret = (PrimaryKeyNode[]) list.toArray(new PrimaryKeyNode[list.size()]);
		}
		else if(node instanceof PrimaryKeyColumnNode) {
			PrimaryKeyColumnNode keyColNode = (PrimaryKeyColumnNode) node;
			// The recursive call takes the PrimaryKeyNode branch, whose array has that runtime
			// type, so the cast holds.
			PrimaryKeyNode[] primKeyNodes = (PrimaryKeyNode[]) getSameTableColumnNodes(keyColNode.getPrimaryKeyNode());
			List list = new ArrayList();
			for(PrimaryKeyNode primKeyNode:primKeyNodes) {
				for(PrimaryKeyColumnNode otherPrimKeyColNode:primKeyNode.getPrimaryKeyColumnNodes()) {
					if(otherPrimKeyColNode.getColumn()==keyColNode.getColumn()) {
						list.add(otherPrimKeyColNode);
						break;
					}
				}
			}
			ret = (PrimaryKeyColumnNode[]) list.toArray(new PrimaryKeyColumnNode[list.size()]);
		}
		else if(node instanceof RelationNode) {
			ret = new ITreeNode[] {node};
		}
		else if(node instanceof IColumnNode) {
			ColumnNode colNode = (ColumnNode) node;
			// The recursive call takes the ITableNode branch, which returns a TableNode array, so
			// the cast holds.
			TableNode[] tableNodes = (TableNode[]) getSameTableColumnNodes(colNode.getTableNode());
			List list = new ArrayList();
			for(TableNode tableNode:tableNodes) {
				for(IColumnNode otherColNode:tableNode.getColumnNodes()) {
					if(otherColNode.getColumn()==colNode.getColumn()) {
						list.add(otherColNode);
						break;
					}
				}
			}
			ret = (IColumnNode[]) list.toArray(new IColumnNode[list.size()]);
		}	
		return ret;
	}


	/**
	 * Returns null when nothing is selected or when the node's table is neither side of the
	 * selected relationship. For type 2 the child columns become the child's primary-key columns
	 * first. Key columns are selected before the relation is created, to check them in existing
	 * nodes, and again afterwards, so a newly created table node is checked too.
	 */
	public IRelationNode addRelationShip(RelationData relData, List affectedNodes) {
		IRelationNode relationNode = null;
		RelationshipData selRelData = relData.getSelectedRelationshipData();
		if(selRelData==null) return relationNode;
		if(relData.getTableNode().getRDBCommonTable()!=selRelData.getParentRDBCommonTable() && relData.getTableNode().getRDBCommonTable()!=selRelData.getChildRDBCommonTable()) return relationNode;
		
		if(selRelData.getRelationType()==2) {
			selRelData.setChildColumns(selRelData.getChildPrimKeyColumns());
		}
		ITreeNode[] treeNodes = selectKeyColumnNodes(selRelData);
		affectedNodes.addAll(Arrays.asList(treeNodes));
		// A throwaway queue is passed, so the new table is not walked any further.
		relationNode = createRelationNode(relData.getTableNode(), new ArrayList(),
				selRelData.getParentRDBCommonTable(), selRelData.getChildRDBCommonTable(), 
				selRelData.getParentColumns(), 
				selRelData.getChildColumns(),
				selRelData.getChildPrimKeyColumns(),
				selRelData.getRelationType(), affectedNodes); 
		// The exclusive flag is copied onto the metadata relationship after it is created.
		relationNode.getRelationShip().setExclusive(relData.getSelectedRelationshipData().isExclusive());
		
		treeNodes = selectKeyColumnNodes(selRelData);
		affectedNodes.addAll(Arrays.asList(treeNodes));
		
		return relationNode;
	}
	
	/**
	 * Checks parent key columns, then child key columns, across every copy of each table, and
	 * returns them in that order.
	 */
	private ITreeNode[] selectKeyColumnNodes(RelationshipData selRelData) {
		List affectedNodesList = new ArrayList();
		com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table = null;
		Column[] rdbColumns = (Column[])null;
		ITreeNode[] selNodes = (ITreeNode[]) null;
			table = selRelData.getParentTable();
			rdbColumns = selRelData.getParentColumns();
			selNodes = selectColumns(table, rdbColumns);
			affectedNodesList.addAll(Arrays.asList(selNodes));
			table = selRelData.getChildTable();
			rdbColumns = selRelData.getChildColumns();
			selNodes = selectColumns(table, rdbColumns);
			affectedNodesList.addAll(Arrays.asList(selNodes));
		return (ITreeNode[]) affectedNodesList.toArray(new ITreeNode[affectedNodesList.size()]);
	}


	/**
	 * A null table gives an empty array. Nodes already checked are left alone but still reported,
	 * and because each copy's match again yields every copy, a table shown n times reports each
	 * node n times.
	 */
	private ITreeNode[] selectColumns(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table, Column[] rdbColumns) {
		List affectedNodesList = new ArrayList();
		if(table!=null) {
			for(ITableNode tableNode:getTableNode(table)) {
				for(Column rdbColumn:rdbColumns) {	
					for(int k=0;k<tableNode.getColumnNodes().length;k++) {
						IColumnNode columnNode = tableNode.getColumnNodes()[k];
						if(columnNode.getRDBColumn()==rdbColumn) {
							ITreeNode[] treeNodes = getSameTableColumnNodes(columnNode);
							for(ITreeNode treeNode:treeNodes) {
								if(!treeNode.isChecked()) {
									treeNode.setIsChecked(true);
								}
								affectedNodesList.add(treeNode);
							}					
						}
					}						
				}	
			}
		}
		return (ITreeNode[]) affectedNodesList.toArray(new ITreeNode[affectedNodesList.size()]);
	}
	
	/**
	 * Handles each child that is a table node: its own relations are removed first, depth-first,
	 * so the relationship count checked afterwards is current. The foreign key is dropped only
	 * when this relationship alone uses it, and a table left with no relationships loses its
	 * filters, its metadata entry and its mappings. Returns true if any child table node was
	 * handled.
	 */
	public boolean removeRelationShip(IRelationNode relationNode) {
		boolean ret = false;
		ITreeNode[] treeNode = relationNode.getChildren();
		for(ITreeNode node:treeNode) {
			if(node instanceof ITableNode) {
				ITableNode tableNode = (ITableNode) node;
				for(IRelationNode node2:tableNode.getRelationNodes()) {
					removeRelationShip(node2);
				}
				// The child table node being the relationship's parent means the foreign key sits
				// on the table above it in the tree.
				if(relationNode.getParentTableNode()==tableNode) {
					Key childKey = relationNode.getChildKey();
					List relationshipsList = keyHelper.getRelationships(childKey);
					if(relationshipsList.size()==1 && relationshipsList.contains(relationNode.getRelationShip()))
						removeForeignKeysFromTable(relationNode.getChildTableNode(), relationNode.getChildKey());
				}
				getMetadata().getRelationships().remove(relationNode.getRelationShip());
				// Zero remaining metadata relationships means nothing links the table into the
				// query any more.
				if(getRelationships(tableNode.getTable()).length==0) {
					fRelationalTagData.removeFilters(tableNode.getTable());
					getMetadata().getTables().remove(tableNode.getTable());
					removeTableToRDBCommonTableMapping(tableNode.getTable(), tableNode.getRDBCommonTable());
					for(IColumnNode node2:tableNode.getColumnNodes()) {
						removeColumnToRDBColumnMapping(node2.getColumn(), node2.getRDBColumn());
					}
				}
				// The node is removed from fTableMap even when the table stays in the metadata
				// through other relationships.
				removeTableToTableNodeMapping(tableNode);
				((TableNode)relationNode.getParent()).removeRelationNode(relationNode);
				removeRelationShipToRelationNodeMapping(relationNode.getRelationShip(), relationNode);
				ret = true;
			}
		}
		return ret;
	}


	/**
	 * Removes the entry only when the key is present and the node is among the values;
	 * containsValue scans every entry.
	 */
	private void removeRelationShipToRelationNodeMapping(Relationship relationShip, IRelationNode relationNode) {
		if(fRelationMap.containsKey(relationShip) && fRelationMap.containsValue(relationNode))
			fRelationMap.remove(relationShip);		
	}


	/**
	 * With a null rdbColumn only the forward entry is removed.
	 */
	private void removeColumnToRDBColumnMapping(com.ibm.websphere.sdo.mediator.jdbc.metadata.Column column, Column rdbColumn) {
		fColumnToRDBColumnMap.remove(column);
		if(rdbColumn!=null)
			fRDBColumnToColumnMap.remove(rdbColumn);		
	}
	
	private void removeTableToRDBCommonTableMapping(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table, Table rdbTable) {
		fTableToRDBCommonTableMap.remove(table);	
		if(rdbTable!=null)
			fRDBCommonTableToTableMap.remove(rdbTable);		
	}


	/**
	 * The emptied list stays in fTableMap; getTableNode then returns an empty array, so the table
	 * counts as absent again.
	 */
	private void removeTableToTableNodeMapping(ITableNode tableNode) {
		com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table = tableNode.getTable();
		if(fTableMap.containsKey(table)) {
			List tableNodeList = (List) fTableMap.get(table);
			tableNodeList.remove(tableNode);
		}
	}


	/**
	 * Forwards to the tag data and may throw MediatorException.
	 */
	public void notifyWDOPageDataNodeChanged() throws MediatorException {
		fRelationalTagData.notifyWDOPageDataNodeChanged();
	}


	/**
	 * Only the metadata relationship's name changes; no tree node is updated here.
	 */
	public void renameRelationship(IRelationNode relationNode, String newName) {
		relationNode.getRelationShip().setName(newName);
		
	}
	
	/**
	 * Applies edited relationship data to an existing RelationNode; nothing changes when an
	 * identical relation already exists, including this one left unchanged. The first branch keeps
	 * the direction, and the else branch handles any other parent table by treating the old child
	 * as the new parent and swapping roles.
	 */
	private void editRelationship(IRelationNode relationNode, RelationshipData relationshipData, List affectedNodesList) {
		ITableNode oldParentTableNode = relationNode.getParentTableNode();
		ITableNode oldChildTableNode = relationNode.getChildTableNode();
		
			// The old parent table is compared by identity with the new parent table below.
			BaseTable oldParentRDBCommonTable = (BaseTable) relationNode.getParentTableNode().getRDBCommonTable();
			Column[] oldParentColumns = MetadataHelper.getRDBColumns(relationNode.getParentTableNode(), relationNode.getParentKey().getColumns(), this);
			Column[] oldChildColumns = MetadataHelper.getRDBColumns(relationNode.getChildTableNode(), relationNode.getChildKey().getColumns(), this);
	
		Table parentRDBCommonTable = relationshipData.getParentRDBCommonTable();
		Table childRDBCommonTable = relationshipData.getChildRDBCommonTable();
		Column[] parentColumns = relationshipData.getParentColumns();
		Column[] childColumns = relationshipData.getChildColumns();
		Column[] childPrimKeyColumns = relationshipData.getChildPrimKeyColumns();
	
		Key foreignKey = null;
		
		if (!doesRelationExist(childRDBCommonTable, parentRDBCommonTable, childColumns, parentColumns)){
		
				// Same parent table: the child key is reused when the child columns match,
				// otherwise the old key is dropped if unused elsewhere and a key on the new
				// columns is found or created on the old child.
				if(oldParentRDBCommonTable==parentRDBCommonTable) {
					if(MetadataHelper.doRDBColumnsMatch(oldChildColumns, childColumns)) {
						foreignKey = relationNode.getChildKey();
					}
					else {
						List relationshipsList = keyHelper.getRelationships(relationNode.getChildKey());
						if(relationshipsList.size()==1 && relationshipsList.contains(relationNode.getRelationShip()))
							affectedNodesList.addAll(Arrays.asList(removeForeignKeysFromTable(relationNode.getChildTableNode(), relationNode.getChildKey())));
						foreignKey = keyHelper.getKey(oldChildTableNode, childColumns, true);
					}
					// Primary keys are reset only where MetadataHelper reports that the columns
					// changed, so an unchanged key keeps its nodes.
					if(!MetadataHelper.doRDBColumnsMatch(oldParentColumns, parentColumns)) {
						affectedNodesList.addAll(Arrays.asList(editPrimaryKeyColumnNodes(oldParentTableNode, parentColumns)));
					}
					if(!MetadataHelper.doRDBColumnsMatch(oldChildColumns, childPrimKeyColumns)) {
						affectedNodesList.addAll(Arrays.asList(editPrimaryKeyColumnNodes(oldChildTableNode, childPrimKeyColumns)));
					}
					
			//		keep the old parent table as the parent in the relation node.		
					relationNode.setParentKey(oldParentTableNode.getTable().getPrimaryKey());
					relationNode.setChildKey(foreignKey);
					// A foreign key equal to the child's primary key gives the single-object
					// image, otherwise the list image.
					boolean areColumnsEqual = MetadataHelper.areKeyColumnsEqual(
							foreignKey.getColumns(), 
							foreignKey.getTable().getPrimaryKey().getColumns());
						
						if(areColumnsEqual) {
							((TableNode) oldChildTableNode).setImage(UIConstants.DATAOBJECT_IMG);
						}
						else {
							((TableNode) oldChildTableNode).setImage(UIConstants.DATALIST_IMG);
						}
				}
				else {
					// Swap: the new foreign key is placed on the old parent node, which becomes
					// the child.
					List relationshipsList = keyHelper.getRelationships(relationNode.getChildKey());
					if(relationshipsList.size()==1 && relationshipsList.contains(relationNode.getRelationShip()))
						affectedNodesList.addAll(Arrays.asList(removeForeignKeysFromTable(relationNode.getChildTableNode(), relationNode.getChildKey())));
					foreignKey = keyHelper.getKey(oldParentTableNode, childColumns, true);
					if(!MetadataHelper.doRDBColumnsMatch(oldParentColumns, childPrimKeyColumns)) {
						affectedNodesList.addAll(Arrays.asList(editPrimaryKeyColumnNodes(oldParentTableNode, childPrimKeyColumns)));
					}
					if(!MetadataHelper.doRDBColumnsMatch(oldChildColumns, parentColumns)) {
						affectedNodesList.addAll(Arrays.asList(editPrimaryKeyColumnNodes(oldChildTableNode, parentColumns)));
					}
					
					//		set the other table as the parent in the relation node.
					relationNode.setTreeParentAsChildInRelationship(relationNode.getParent()==relationNode.getParentTableNode());
								
					// The table nodes and keys are swapped only after the new foreign key exists.
					relationNode.setParentTableNode(oldChildTableNode);
					relationNode.setChildTableNode(oldParentTableNode);
					relationNode.setParentKey(oldChildTableNode.getTable().getPrimaryKey());
					relationNode.setChildKey(foreignKey);
					// After the swap, when the tree parent is now the relationship parent, the
					// tree child's image follows the foreign key against primary key comparison;
					// otherwise the tree child is the parent and gets the single-object image.
					if(relationNode.getParent()==relationNode.getParentTableNode()) {
						boolean areColumnsEqual = MetadataHelper.areKeyColumnsEqual(
								relationNode.getRelationShip().getChildKey().getColumns(), 
								relationNode.getRelationShip().getChildKey().getTable().getPrimaryKey().getColumns());
							
							if(areColumnsEqual) {
								((TableNode) relationNode.getChildTableNode()).setImage(UIConstants.DATAOBJECT_IMG);
							}
							else {
								((TableNode) relationNode.getChildTableNode()).setImage(UIConstants.DATALIST_IMG);
							}
					}
					else {
						((TableNode) relationNode.getParentTableNode()).setImage(UIConstants.DATAOBJECT_IMG);
					}
				}			
		}
	}


	/**
	 * Uses the same pattern as addRelationShip: type 2 sets the child columns to the child's
	 * primary-key columns, and key columns are selected before and after the edit. A null
	 * selection changes nothing, but otherwise the exclusive flag is set even when the edit itself
	 * made no change.
	 */
	public void editRelationship(IRelationNode relationNode, RelationData relData, List affectedNodesList) {
		RelationshipData selRelData = relData.getSelectedRelationshipData();
		if(selRelData==null) return;
		if(selRelData.getRelationType()==2) {
			selRelData.setChildColumns(selRelData.getChildPrimKeyColumns());
		}
		
		ITreeNode[] treeNodes = selectKeyColumnNodes(selRelData);
		affectedNodesList.addAll(Arrays.asList(treeNodes));
		editRelationship(relationNode, selRelData, affectedNodesList);
		relationNode.getRelationShip().setExclusive(relData.getSelectedRelationshipData().isExclusive());
		
		treeNodes = selectKeyColumnNodes(selRelData);
		affectedNodesList.addAll(Arrays.asList(treeNodes));
	}

	/**
	 * Returns the single helper this instance uses, so callers work on the same key handling.
	 */
	public KeyHelper getKeyHelper() {
		return keyHelper;
	}
}
