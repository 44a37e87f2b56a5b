package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;

/**
 * A column of a table.
 */

public interface IColumnNode extends ITreeNode, IMetadataNode
{
	/**
	 * Display name of the column, which may differ from the database column name.
	 */
	public String getName();
	public void setName(String name);

	public Column getColumn();
	
	public org.eclipse.datatools.modelbase.sql.tables.Column getRDBColumn();
	
	/**
	 * @param column
	 */
	public void setColumn(Column column);
	
	/**
	 * @param rdbColumn
	 */
	public void setRDBColumn(org.eclipse.datatools.modelbase.sql.tables.Column rdbColumn);

	/**
	 * Whether the column belongs to the owning table's primary key.
	 */
	public boolean isPrimaryKey();
	
	public boolean isForeignKey();
	
	/**
	 * Unsupported columns are unchecked and grayed.
	 */
	public boolean isUnsupported();

	/**
	 * Gets the table node of this column.
	 */
	public ITableNode getTableNode();
	
	/**
	 * Sets the table node of this column.
	 * @param node
	 */
	public void setTableNode(ITableNode node);
}
