/*
 * Tree node wrapping a database that can serve as a mappable root, whose map root is set only
 * once. While no map root is set, its children come from the content provider's walk over the
 * database. Once one is set, it reports no children. The path builder reads the data source name
 * from that map root when the database model object is null.
 */
package com.ibm.etools.mapping.treenode.rdb;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.treehelper.rdb.RDBContentProvider;
import com.ibm.etools.mapping.treehelper.rdb.RDBTreeNodeHelper;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.rdbschema.RDBDatabase;

import java.util.ArrayList;
import java.util.List;

public class RDBDatabaseNode extends AbstractRDBTreeNode implements IMappableRoot {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	private final RDBDatabase rdbDatabase;
	private MapRoot mapRoot;

	public RDBDatabaseNode(RDBDatabase rdbDatabase, RDBTreeNodeHelper helper) {
		super(helper);
		this.rdbDatabase = rdbDatabase;
	}

	public MapRoot getMapRoot() {
		return this.mapRoot;
	}

	protected List getModelChildren() {
		List modelChildren = new ArrayList();
		// Once a map root is set, the list stays empty and the database is not walked.
		if (this.mapRoot == null) {
			if (rdbDatabase != null) {
				((RDBContentProvider) getHelper().getContentProvider()).walkDatabase(modelChildren, rdbDatabase);
			}
		}
		return modelChildren;
	}

	public Object getModelObject() {
		return rdbDatabase;
	}

	public int getNodeID() {
		return 203;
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
		if (this.mapRoot == null) {
			if (rdbDatabase != null) {
				// The walk is called with a null list here, and its boolean result is returned.
				result = ((RDBContentProvider) getHelper().getContentProvider()).walkDatabase(null, rdbDatabase);
			}
		}
		return result;
	}

	/**
	 * Only the first non-null map root is kept; later calls are ignored.
	 */
	public void setMapRoot(MapRoot mapRoot) {
		if (this.mapRoot == null) {
			this.mapRoot = mapRoot;
		}
	}
}
