/*
 * Tree node wrapping a table that can serve as a mappable root, whose map root is set only once.
 * Its children come from the content provider's walk over the table, whether or not a map root is
 * set. When the table model object is null, the path builder takes database, schema and table
 * names from the statement held as map root.
 */
package com.ibm.etools.mapping.treenode.rdb;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.treehelper.rdb.RDBContentProvider;
import com.ibm.etools.mapping.treehelper.rdb.RDBTreeNodeHelper;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.List;

public class RDBTableNode extends AbstractRDBTreeNode implements IMappableRoot {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	private final RDBTable rdbtable;
	private MapRoot mapRoot;

	public RDBTableNode(RDBTable rdbtable, RDBTreeNodeHelper helper) {
		super(helper);
		this.rdbtable = rdbtable;
	}

	public MapRoot getMapRoot() {
		return this.mapRoot;
	}

	protected List getModelChildren() {
		List modelChildren = new ArrayList();
		// A null table gives an empty list; this is also the case where the path is built from the
		// map root's names.
		if (rdbtable != null) {
			((RDBContentProvider) getHelper().getContentProvider()).walkTable(modelChildren, rdbtable);
		}
		return modelChildren;
	}

	public Object getModelObject() {
		return rdbtable;
	}

	public int getNodeID() {
		return 205;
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
		if (rdbtable != null) {
			// The walk is called with a null list here, and its boolean result is returned.
			result = ((RDBContentProvider) getHelper().getContentProvider()).walkTable(null, rdbtable);
		}
		return result;
	}

	public void setMapRoot(MapRoot mapRoot) {
		// Only the first non-null map root is kept; later calls are ignored.
		if (this.mapRoot == null) {
			this.mapRoot = mapRoot;
		}
	}
}
