package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IQueryData;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Key;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.datatools.connectivity.sqm.core.rte.jdbc.JDBCPrimaryKey;
import org.eclipse.datatools.modelbase.sql.constraints.PrimaryKey;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.swt.graphics.Image;

/**
 * This class represents the tree node of a table which displays
 * the primary key columns of that table in the metadata tree.
 */
public class PrimaryKeyNode extends TreeNode implements IMetadataNode {
	
	private List fPrimaryKeyColumNodeList;
	private ITableNode fTableNode;
	private boolean fIsInitializeFromRDB;
	/**
	 * Shared placeholder JDBC primary key, used only so the label service can pick the primary key
	 * icon; it is never tied to a real table.
	 */
	private static JDBCPrimaryKey DUMMY = new JDBCPrimaryKey(); 
	
	/**
	 * Default constructor
	 */
	public PrimaryKeyNode() {
		super();
		fPrimaryKeyColumNodeList = new ArrayList(); 
	}
	
	/**
	 * Constructor
	 * 
	 * @param tableNode Table that owns the reciver object
	 * @param isInitializeFromRDB true if the reciver is initialized from relational database,
	 * false otherwise
	 */
	public PrimaryKeyNode(TableNode tableNode, boolean isInitializeFromRDB) {
		this();
		
		setTableNode(tableNode);
		setIsChecked(true);
		setIsGrayed(true);
		setIsInitializeFromRDB(isInitializeFromRDB);
		// Must run last: it reads the table node and the RDB flag set just above to decide where
		// the key columns come from.
		createPrimaryKeyColumnNodes();
	}
	/**
	 * @see TreeNode#getImage()
	 * 
	 * Gets the image for the reciver tree node
	 * 
	 * @return Image to be used to display the reciver tree node
	 */
	public Image getImage() {
		return imageService.getLabelService(DUMMY).getIcon();
	}
	
	/**
	 * @see TreeNode#getText()
	 * 
	 * Gets text to be used for displaying the reciver in the UI
	 * 
	 * @return The text for the reciver
	 */
	public String getText() {
		String label = "PrimaryKey"; //$NON-NLS-1$
		// The key name is shown only for base tables; for any other table type, or if reading the
		// key throws, the label stays plain "PrimaryKey".
		if (getTableNode().getRDBCommonTable() instanceof BaseTable) {
			try {
				PrimaryKey sqlRef =(((BaseTable)getTableNode().getRDBCommonTable()).getPrimaryKey());
				
				if (sqlRef != null) {
					String keyName = sqlRef.getName();
					label += " : " + keyName; //$NON-NLS-1$
				}
			} catch (Throwable e) {
			}
		}
			
		return label;
	}
	
	/**
	 * Gets the TableNode which owns the receiver object
	 * 
	 * @return ITableNode
	 */
	public ITableNode getTableNode() {
		return fTableNode;
	}
	
	/**
	 * Sets the TableNode parent for the receiver
	 * 
	 * @param node ITableNode
	 */
	public void setTableNode(ITableNode node) {
		fTableNode = node;
	}
	
	/**
	 * Gets the children of the receiver.
	 *
	 * @return array of PrimaryKeyColumnNode
	 */
	public PrimaryKeyColumnNode[] getPrimaryKeyColumnNodes() {
		return (PrimaryKeyColumnNode[])fPrimaryKeyColumNodeList.toArray(new PrimaryKeyColumnNode[fPrimaryKeyColumNodeList.size()]);
	}
	
	/**
	 * Gets the collection of primary key columns from the underlying relational database.
	 *
	 * @return Array of Column
	 */
	private Column[] getRDBPrimaryKeyColumns(){
		// Empty array rather than null, so a table that is not a base table, or has no readable
		// key, yields zero column nodes.
		Column[] ret = new Column[0];
		
		if (getTableNode().getRDBCommonTable() instanceof BaseTable) {
			PrimaryKey sqlRef = null;
			
			try{
				sqlRef = (PrimaryKey)(((BaseTable)getTableNode().getRDBCommonTable()).getPrimaryKey());
			}catch (RuntimeException e) {
				//eat exception and don't set sql ref
				e.printStackTrace();
			} 
			
			if (sqlRef != null) {
				List keyList = sqlRef.getMembers();
				Column[] columns = (Column[])keyList.toArray(new Column[keyList.size()]);
				return columns;
			}
		}				
		return ret;
	}
	
	/**
	 * Gets the primary key columns from the underlying database and
	 * initialize the PrimarykeyNode object.
	 */
	void createPrimaryKeyColumnNodes() {
		// Each call appends to the node list and, on the RDB path, adds columns to the metadata
		// key without a duplicate check, so calling this twice duplicates the entries.
		if (isInitializeFromRDB()) {
			//there should be a check here on whether columnnodes have been 
			//created before 
			Column[] keyColumns = getRDBPrimaryKeyColumns();
		
			if (keyColumns != null){
				MetadataFactory factory = MetadataFactory.eINSTANCE;
				for (int i = 0; i < keyColumns.length; i++) {			
					Column rdbColumn = keyColumns[i];
					// Column nodes are matched by identity on the RDB column, so the table node
					// must hold the same Column instances that the primary key returns.
					IColumnNode[] columnNodes = getTableNode().getColumnNodes();
					IColumnNode selectedNode = null;
					for (int ii = 0; ii < columnNodes.length; ii++) {
						IColumnNode node = columnNodes[ii];
						if (node.getRDBColumn() == rdbColumn){
							selectedNode = node;
							break;
						}
					}
					
					PrimaryKeyColumnNode primKeyColumnNode =  new PrimaryKeyColumnNode();
					primKeyColumnNode.setPrimaryKeyNode(this);
					primKeyColumnNode.setRDBColumn(rdbColumn);
					// A key column with no matching table column node leaves selectedNode null and
					// throws a NullPointerException here.
					primKeyColumnNode.setColumn(selectedNode.getColumn());
					primKeyColumnNode.setIsChecked(true);
					primKeyColumnNode.setIsGrayed(true);
					primKeyColumnNode.setTableNode(getTableNode());
					
					//set corresponding column selected and grayed
					selectedNode.setIsChecked(true);
					selectedNode.setIsGrayed(true);
					
					//add column to primary key for the table
					Key primKey = getTableNode().getTable().getPrimaryKey();
					// The metadata key is created lazily on the first key column; a key with no
					// members never gets one on this path.
					if (primKey == null) {
						primKey = factory.createKey();
						getTableNode().getTable().setPrimaryKey(primKey);
					}
					// Adds without a contains check, unlike addPrimaryKeyColumnNode, so columns
					// already in the key are listed again.
					primKey.getColumns().add(primKeyColumnNode.getColumn());
					
					fPrimaryKeyColumNodeList.add(primKeyColumnNode);
				}
			}
		} else { //initialize PrimaryKey Node from Catalog
			// Catalog path: the metadata key is already filled in, so only tree nodes are built
			// and the key itself is left unchanged.
			Key primaryKey = getTableNode().getTable().getPrimaryKey();
			if ((primaryKey != null) && ( primaryKey.getColumns() != null) && (primaryKey.getColumns().size() > 0)) {
				List keyColumns = primaryKey.getColumns();
				for (int i = 0; i < keyColumns.size(); i++) {			
					com.ibm.websphere.sdo.mediator.jdbc.metadata.Column column = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Column)keyColumns.get(i);
					IColumnNode[] columnNodes = getTableNode().getColumnNodes();
					IColumnNode selectedNode = null;
					for (int ii = 0; ii < columnNodes.length; ii++) {
						IColumnNode node = columnNodes[ii];
						// Matched by identity on the metadata column; an unmatched key column
						// makes selectedNode null and the next use throws.
						if (node.getColumn() == column){
							selectedNode = node;
							break;
						}
					}
					
					PrimaryKeyColumnNode primKeyColumnNode =  new PrimaryKeyColumnNode();
					primKeyColumnNode.setPrimaryKeyNode(this);
					primKeyColumnNode.setRDBColumn(selectedNode.getRDBColumn());
					primKeyColumnNode.setColumn(selectedNode.getColumn());
					primKeyColumnNode.setIsChecked(true);
					primKeyColumnNode.setIsGrayed(true);
					//set corresponding column selected and grayed
					selectedNode.setIsChecked(true);
					selectedNode.setIsGrayed(true);
					
					primKeyColumnNode.setTableNode(getTableNode());
										
					fPrimaryKeyColumNodeList.add(primKeyColumnNode);
				}
			}
		}
	}
	
	/**
	 * Adds a primary key column node
	 * 
	 * @param column Column to be added
	 * @return PrimaryKeyColumnNode is reference to the newly added column node.
	 */
	public PrimaryKeyColumnNode addPrimaryKeyColumnNode(com.ibm.websphere.sdo.mediator.jdbc.metadata.Column column) {
			
		//primary key columns are not nullable
		column.setNullable(false);
			
		// Marks the column non-nullable before the node is built, because primary key columns
		// cannot hold nulls.
		PrimaryKeyColumnNode primKeyColumnNode = new PrimaryKeyColumnNode();
		primKeyColumnNode.setPrimaryKeyNode(this);
		primKeyColumnNode.setRDBColumn(getQueryData().getRDBColumn(column));
		primKeyColumnNode.setColumn(column);
		primKeyColumnNode.setIsChecked(true);
		primKeyColumnNode.setIsGrayed(true);
		primKeyColumnNode.setTableNode(getTableNode());
		
		//add column to primary key for the table
		Key primKey = getTableNode().getTable().getPrimaryKey();
		if (primKey == null) {
			MetadataFactory factory = MetadataFactory.eINSTANCE;
			primKey = factory.createKey();
			getTableNode().getTable().setPrimaryKey(primKey);
 		}
		// The key keeps each column once, but the node list still gets a new node, so adding the
		// same column twice shows it twice in the tree.
		if (!primKey.getColumns().contains(primKeyColumnNode.getColumn())){
			primKey.getColumns().add(primKeyColumnNode.getColumn());
		}
		fPrimaryKeyColumNodeList.add(primKeyColumnNode);
		
		return primKeyColumnNode;
	}
	
	/**
	 * Removes a primary key column node
	 * 
	 * @param primKeyColumnNode Primary key column node to be removed
	 * @return IColumnNode the column node of the table matching the removed node
	 */
	public IColumnNode removePrimaryKeyColumnNode(PrimaryKeyColumnNode primKeyColumnNode) {
		IColumnNode[] columnNodes = getTableNode().getColumnNodes();
		IColumnNode selectedNode = null;
		for (int ii = 0; ii < columnNodes.length; ii++) {
			IColumnNode node = columnNodes[ii];
			// Looked up by RDB column identity; two nodes whose RDB column is null would match the
			// first of them.
			if (node.getRDBColumn() == primKeyColumnNode.getRDBColumn()){
				selectedNode = node;
				break;
			}
		}
		
		//delete column from primary key for the table
		Key primKey = (Key)getTableNode().getTable().getPrimaryKey();
		if (primKey != null && primKey.getColumns().contains(primKeyColumnNode.getColumn())) {
			// List.remove(Object) drops only the first occurrence, so a column added twice stays
			// in the key once.
			primKey.getColumns().remove(primKeyColumnNode.getColumn());
 		}
		fPrimaryKeyColumNodeList.remove(primKeyColumnNode);
		
		// Restores nullability from the database column; a column with no RDB column stays
		// non-nullable. No match leaves selectedNode null and throws here.
		if(selectedNode.getRDBColumn()!=null)
			selectedNode.getColumn().setNullable(selectedNode.getRDBColumn().isNullable());
		return selectedNode;
	}
	
	/**
	 * Gets the Metadata object for the reciver
	 * 
	 * @return Metadata for the reciver
	 */
	public Metadata getMetadata() {
		return getTableNode().getMetadata();
	}
	  
	/**
	 * Gets the children of the receiver.
	 *
	 * @return array of ITreeNode
	 */
	public ITreeNode[] getChildren() {
		return getPrimaryKeyColumnNodes();
	}
	
	/**
	 * Gets parent of the reciver tree node
	 * 
	 * @return ITreeNode
	 */
	public ITreeNode getParent() {
		return getTableNode();
	}
	
	/**
	 * Gets a value indicating if the reciver is initialized from relational database
	 * 
	 * @return boolean true if reciver is initialized from relational database, false otherwise
	 */
	public boolean isInitializeFromRDB() {
		return fIsInitializeFromRDB;
	}
	  
	/**
	 * Sets a value to indicate if the reciver is initialized from relational database or not
	 * 
	 * @param b boolean value
	 */
	public void setIsInitializeFromRDB(boolean b) {
		fIsInitializeFromRDB = b;
	}
	
	/**
	 * Gets the query data for the reciver
	 * 
	 * @return IQueryData
	 */
	public IQueryData getQueryData() {
		return getTableNode().getQueryData();
	}

}
