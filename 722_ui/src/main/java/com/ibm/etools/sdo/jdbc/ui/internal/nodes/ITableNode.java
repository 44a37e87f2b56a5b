package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

/**
 * Node for one table, pairing the metadata table with the wrapped RDB table, and giving its key,
 * relation and column child nodes.
 */
public interface ITableNode extends ITreeNode, IMetadataNode
{
	public Table getTable();
	
	public org.eclipse.datatools.modelbase.sql.tables.Table getRDBCommonTable();
	public PrimaryKeyNode getPrimaryKeyNode();
	public IRelationNode[] getRelationNodes();
	public IColumnNode[] getColumnNodes();
	
	/**
	 * Sets the wrapped RDB table (not the Metadata table).
	 * @param table
	 */
	public void setRDBCommonTable(org.eclipse.datatools.modelbase.sql.tables.Table table);	

	/**
	 * @param table
	 */
	public void setTable(Table table);
}
