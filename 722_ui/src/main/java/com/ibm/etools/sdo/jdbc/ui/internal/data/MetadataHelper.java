package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.nodes.IColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ITableNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.PrimaryKeyColumnNode;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Key;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Relationship;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;

/**
 * Finds the relationships of a key in the metadata and matches the metadata's columns with the
 * database's.
 */
public class MetadataHelper {

	/**
	 * The relationships of the metadata that have this key as their parent or child key.
	 */
	public static List getRelationships(Metadata metadata, Key key) {
		List ret = new ArrayList();
		if (metadata != null && key != null) {
			for (Iterator iter = metadata.getRelationships().iterator(); iter.hasNext();) {
				Relationship relationship = (Relationship) iter.next();
				if (relationship.getParentKey() == key || relationship.getChildKey() == key) {
					ret.add(relationship);
				}
			}
		}
		return ret;
	}

	/**
	 * True when the two lists of key columns hold the same columns, in any order.
	 */
	public static boolean areKeyColumnsEqual(List columns, List otherColumns) {
		if (columns == null || otherColumns == null) {
			return columns == otherColumns;
		}
		return columns.size() == otherColumns.size() && new HashSet(columns).equals(new HashSet(otherColumns));
	}

	/**
	 * True when the two arrays hold the same database columns, in any order.
	 */
	public static boolean doRDBColumnsMatch(Column[] columns, Column[] otherColumns) {
		if (columns == null || otherColumns == null) {
			return columns == otherColumns;
		}
		return areKeyColumnsEqual(Arrays.asList(columns), Arrays.asList(otherColumns));
	}

	/**
	 * The column nodes of the table node that show these metadata columns, in their order;
	 * columns the node does not show are skipped.
	 */
	public static IColumnNode[] getColumnNode(ITableNode tableNode,
			com.ibm.websphere.sdo.mediator.jdbc.metadata.Column[] columns) {
		List ret = new ArrayList();
		IColumnNode[] nodes = tableNode.getColumnNodes();
		for (int i = 0; i < columns.length; i++) {
			IColumnNode node = findColumnNode(nodes, columns[i]);
			if (node != null) {
				ret.add(node);
			}
		}
		return (IColumnNode[]) ret.toArray(new IColumnNode[ret.size()]);
	}

	/**
	 * The database columns of these metadata columns (a List of metadata Column) in the table
	 * node's table, in their order; a column the table lacks is skipped.
	 */
	public static Column[] getRDBColumns(ITableNode tableNode, List columns, IQueryData queryData) {
		List ret = new ArrayList();
		IColumnNode[] nodes = tableNode.getColumnNodes();
		for (Iterator iter = columns.iterator(); iter.hasNext();) {
			com.ibm.websphere.sdo.mediator.jdbc.metadata.Column column = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Column) iter.next();
			IColumnNode node = findColumnNode(nodes, column);
			Column rdbColumn = node != null ? node.getRDBColumn() : null;
			if (rdbColumn == null) {
				rdbColumn = findRDBColumn(tableNode.getRDBCommonTable(), column.getName());
			}
			if (rdbColumn != null) {
				ret.add(rdbColumn);
			}
		}
		return (Column[]) ret.toArray(new Column[ret.size()]);
	}

	/**
	 * The database columns of these primary key column nodes, in their order.
	 */
	public static Column[] getRDBColumns(ITableNode tableNode, PrimaryKeyColumnNode[] primaryKeyColumnNodes) {
		List ret = new ArrayList();
		for (int i = 0; i < primaryKeyColumnNodes.length; i++) {
			Column rdbColumn = primaryKeyColumnNodes[i].getRDBColumn();
			if (rdbColumn == null) {
				rdbColumn = findRDBColumn(tableNode.getRDBCommonTable(), primaryKeyColumnNodes[i].getName());
			}
			if (rdbColumn != null) {
				ret.add(rdbColumn);
			}
		}
		return (Column[]) ret.toArray(new Column[ret.size()]);
	}

	private static IColumnNode findColumnNode(IColumnNode[] nodes, com.ibm.websphere.sdo.mediator.jdbc.metadata.Column column) {
		for (int i = 0; nodes != null && i < nodes.length; i++) {
			if (nodes[i].getColumn() == column) {
				return nodes[i];
			}
		}
		for (int i = 0; nodes != null && i < nodes.length; i++) {
			if (column.getName() != null && column.getName().equals(nodes[i].getName())) {
				return nodes[i];
			}
		}
		return null;
	}

	private static Column findRDBColumn(Table table, String name) {
		if (table != null && name != null) {
			for (Iterator iter = table.getColumns().iterator(); iter.hasNext();) {
				Column column = (Column) iter.next();
				if (name.equals(column.getName())) {
					return column;
				}
			}
		}
		return null;
	}
}
