package com.ibm.etools.mapping.treehelper.rdb;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeTextProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.rdb.RDBColumnNode;
import com.ibm.etools.mapping.treenode.rdb.RDBDatabaseNode;
import com.ibm.etools.mapping.treenode.rdb.RDBSchemaNode;
import com.ibm.etools.mapping.treenode.rdb.RDBSelectNode;
import com.ibm.etools.mapping.treenode.rdb.RDBTableNode;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

/**
 * Returns the text associated with each node in the relation model
 * tree viewer.
 * <p>
 *
 */
public class RDBTextProvider extends AbstractTreeNodeTextProvider {

	public static final String copyright =
		"Licensed Material - Property of Acme " + "5724-E11, 5724-E26 " + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Acme Corp.";

	/**
	 * 
	 * @return the label text for the given table column node
	 */
	private String getRDBColumnText(RDBColumnNode node) {
		RDBColumn content = (RDBColumn) node.getModelObject();
		return makeText(content == null ? null : content.getName());
	}

	/**
	 * Formats and returns node's root parent names when the node has a map root.
	 * 
	 * @return the label text for the given database node
	 */
	private String getRDBDatabaseText(RDBDatabaseNode node) {
		String result = new String();

		MapRoot mapRoot = node.getMapRoot();

		if (mapRoot != null) {
			// A mapped database shows root and data source names; the cast assumes every map root
			// here is an AbstractRdbTargetStatement.
			result = getRootDatabaseText((AbstractRdbTargetStatement) mapRoot);
		}
		else {
			RDBDatabase content = (RDBDatabase) node.getModelObject();
			// With no map root, a missing model object or name gives an empty label rather than
			// null.
			if (content != null && content.getName() != null) {
				result = content.getName();
			}
		}

		return result;
	}

	/**
	 * 
	 * @return the label text for the given schema node
	 */
	private String getRDBSchemaText(RDBSchemaNode node) {
		RDBSchema content = (RDBSchema) node.getModelObject();
		return makeText(content == null ? null : content.getName());
	}

	/**
	 * Formats and returns node's root parent names when the node has a map root.
	 * 
	 * @return the label text for the given table node
	 */
	private String getRDBTableText(RDBTableNode node) {
		String result = new String();

		MapRoot mapRoot = node.getMapRoot();

		if (mapRoot != null ) {
			// Same rule as getRDBDatabaseText: mapped tables show the formatted root path, others
			// their own name or an empty string.
			result = getRootTableText((AbstractRdbTargetStatement) mapRoot);
		}
		else {
			RDBTable content = (RDBTable) node.getModelObject();
			if (content != null && content.getName() != null) {
				result = content.getName();
			}
		}

		return result;
	}

	/**
	 * 
	 * @return formatted database tree node name
	 */
	private String getRootDatabaseText(AbstractRdbTargetStatement mr) {
		StringBuffer dbText = new StringBuffer();

		// Each part is added only when every earlier part exists, so a missing root name yields an
		// empty string, e.g. root "R" with DSN "D" gives "R - D".
		if (mr.getRootName() != null) {
			dbText.append(mr.getRootName());

			if (mr.getDsnName() != null) {
				dbText.append(" - ");
				dbText.append(mr.getDsnName());
			}
		}

		return dbText.toString();
	}

	/**
	 * 
	 * @return formatted select statement tree node name
	 */
	private String getRootSelectText(RDBSelectNode node) {
		String unbounded = bundle.getString("MappableTree.unbounded"); //$NON-NLS-1$
		// The cast and the call below assume the select node always has a SelectStatement map
		// root; no null check is made.
		SelectStatement mr = (SelectStatement) node.getMapRoot();
		StringBuffer selectText = new StringBuffer();

		selectText.append(mr.getSelectName());
		// The label shows an occurrence range starting at zero, e.g. "sel1 - [0,unbounded]" with
		// the localized word for unbounded.
		selectText.append(" - [0,"); //$NON-NLS-1$
		selectText.append(unbounded);
		selectText.append("]"); //$NON-NLS-1$

		return selectText.toString();
	}

	/**
	 * 
	 * @return formatted table statement tree node name
	 */
	private String getRootTableText(AbstractRdbTargetStatement mr) {
		StringBuffer tableText = new StringBuffer();

		// Builds "root - dsn.schema.table", stopping at the first missing part, e.g. with no
		// schema name it gives "root - dsn".
		if (mr.getRootName() != null) {
			tableText.append(mr.getRootName());

			if (mr.getDsnName() != null) {
				tableText.append(" - "); //$NON-NLS-1$ 
				tableText.append(mr.getDsnName());

				if (mr.getSchemaName() != null) {
					tableText.append('.');
					tableText.append(mr.getSchemaName());

					if (mr.getTableName() != null) {
						tableText.append('.');
						tableText.append(mr.getTableName());
					}
				}
			}
		}

		return tableText.toString();
	}

	/**
	 * Returns the node's label text. All values should be added
	 * as needed.
	 * 
	 * @return the node's label text
	 */
	public String getText(AbstractTreeNode node) {
		switch (node.getNodeID()) {
			case 203 : // database
				return getRDBDatabaseText((RDBDatabaseNode) node);
			case 204 : // schema
				return getRDBSchemaText((RDBSchemaNode) node);
			case 205 : // table
				return getRDBTableText((RDBTableNode) node);
			case 202 : // column
				return getRDBColumnText((RDBColumnNode) node);
			case 201 : // select root
				return getRootSelectText((RDBSelectNode) node);
		}

		// Unrecognised node IDs get an empty label, never null.
		return new String();
	}

	/**
	 * 
	 * @return a String that is either text or empty depending
	 * on if the input text is null or has a value
	 */
	private String makeText(String input) {
		if (input == null) {
			return new String();
		}
		return input;
	}
}
