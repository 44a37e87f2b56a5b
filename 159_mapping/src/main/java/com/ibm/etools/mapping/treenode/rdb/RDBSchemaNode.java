/*
 * Tree node wrapping a schema, whose children come from the content provider's walk over it. Its
 * node id 204 makes the target-tree path builder emit schema and database segments. It is not a
 * mappable root, so the map root must come from an ancestor.
 */
package com.ibm.etools.mapping.treenode.rdb;

import com.ibm.etools.mapping.treehelper.rdb.RDBContentProvider;
import com.ibm.etools.mapping.treehelper.rdb.RDBTreeNodeHelper;
import com.ibm.etools.rdbschema.RDBSchema;

import java.util.ArrayList;
import java.util.List;

public class RDBSchemaNode extends AbstractRDBTreeNode {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	private final RDBSchema rdbSchema;

	public RDBSchemaNode(RDBSchema rdbSchema, RDBTreeNodeHelper helper) {
		super(helper);
		this.rdbSchema = rdbSchema;
	}

	protected List getModelChildren() {
		List modelChildren = new ArrayList();
		// A null schema gives an empty list.
		if (rdbSchema != null) {
			((RDBContentProvider) getHelper().getContentProvider()).walkSchema(modelChildren, rdbSchema);
		}
		return modelChildren;
	}

	public Object getModelObject() {
		return rdbSchema;
	}

	public int getNodeID() {
		return 204;
	}

	public boolean hasMappableReference() {
		return true;
	}

	/**
	 * @return boolean true if this node has model children.
	 * 
	 */
	public boolean hasModelChildren() {
		boolean result = false;
		if (rdbSchema != null) {
			// The walk is called with a null list here, and its boolean result is returned.
			result = ((RDBContentProvider) getHelper().getContentProvider()).walkSchema(null, rdbSchema);
		}
		return result;
	}
}
