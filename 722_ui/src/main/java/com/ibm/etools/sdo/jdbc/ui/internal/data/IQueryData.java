/*
 * Defines the query model behind the relational data editor: it owns the mediator Metadata and a
 * root TableNode tree, and keeps two-way mappings between database model tables and columns and
 * mediator metadata tables and columns. The unqualified Table and Column here are the datatools
 * SQL model types, while the mediator types are written fully qualified, so each signature's side
 * is set by its imports. Callers add or clear the root table, register mappings, then edit primary
 * keys and relationships through tree nodes.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.nodes.IColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.IRelationNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ITreeNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.PrimaryKeyColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.TableNode;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;

import java.util.List;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;

public interface IQueryData {
	
	public Metadata getMetadata();

	
	public void notifyWDOPageDataNodeChanged() throws MediatorException;

	/**
	 * The overload taking a datatools Table can throw MediatorException; the one taking a mediator
	 * Table declares no checked exception.
	 */
	public void addRootTable(Table source, boolean isReload) throws MediatorException;
	
	public void addRootTable(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table source);

	public void clearRootTable(boolean reload);
	
	public boolean doesRelationExist(Table source, Table target, Column[] sourceColumnList, Column[] targetColumnList);
		
	public TableNode getRootTableNode();
	
	/**
	 * These registrations feed the lookups below: getColumn and getRDBColumn for columns, getTable
	 * and getRDBCommonTable for tables.
	 */
	public void addColumnToRDBColumnMapping(com.ibm.websphere.sdo.mediator.jdbc.metadata.Column commonColumn, Column rdbCnnCol);
	
	public void addTableToRDBCommonTableMapping(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table commonTable, 
    		Table rdbCnnTable);
    		
	public com.ibm.websphere.sdo.mediator.jdbc.metadata.Column getColumn(Column rdbCol);

	public Column getRDBColumn(com.ibm.websphere.sdo.mediator.jdbc.metadata.Column commonColumn);
	
	public ITreeNode[] getSameTableColumnNodes(ITreeNode node);

	public TableNode[] getTableNode(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table commonTable);

	/** return common table for corresponding rdb table  */ 
    public com.ibm.websphere.sdo.mediator.jdbc.metadata.Table getTable(Table rdbTable);
		
    /** return rdb table using common table */
	public Table getRDBCommonTable(com.ibm.websphere.sdo.mediator.jdbc.metadata.Table commonTable);

    /** set the column node as primary key */
    public Object[] addColumnNodeAsPrimaryKey(IColumnNode node);

    /** remove the column node as primary key */
    public Object[] removeColumnNodeAsPrimaryKey(PrimaryKeyColumnNode node);
    
    /** add a relationship */
    public IRelationNode addRelationShip(RelationData rd, List nodes);

	/**
	 * Editing and renaming act on an existing IRelationNode, while addRelationShip builds a new
	 * one from RelationData and a node list.
	 */
	public void editRelationship(IRelationNode selectNode, RelationData rd, List nodes);
	
	public void renameRelationship(IRelationNode selectNode, String name);
	
	public boolean removeRelationShip(IRelationNode node);
}
