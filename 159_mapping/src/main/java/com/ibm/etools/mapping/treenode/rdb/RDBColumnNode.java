/*
 * Leaf tree node wrapping one database column. It has no children and asks for a mappable
 * reference. Its node id 202 makes the target-tree path builder emit database, schema, table and
 * column segments.
 */
package com.ibm.etools.mapping.treenode.rdb;

import com.ibm.etools.mapping.treehelper.rdb.RDBTreeNodeHelper;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.List;

public class RDBColumnNode extends AbstractRDBTreeNode {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	private final RDBColumn rdbColumn;

	public RDBColumnNode(RDBColumn rdbColumn, RDBTreeNodeHelper helper) {
		super(helper);
		this.rdbColumn = rdbColumn;
	}

	protected List getModelChildren() {
		// Returns null rather than an empty list; hasModelChildren likewise reports false.
		return null;
	}

	public Object getModelObject() {
		return rdbColumn;
	}

	public int getNodeID() {
		return 202;
	}

	public boolean hasMappableReference() {
		return true;
	}

	/**
	 * @return boolean true if this node has model children.
	 * 
	 */
	public boolean hasModelChildren() {
		return false;
	}
}
