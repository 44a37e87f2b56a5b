package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyRoot;
import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode;
import com.ibm.etools.mapping.wizards.proxy.tree.RDBDatabaseFolderNode;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;

import java.util.List;

/**
 * Tree root that offers tables: one database folder per workspace database, holding its schema folders and
 * their selectable tables.
 */
public class RootForRdbTable extends AbstractProxyRoot {
	protected AbstractProxyTreeNode[] getVisibleRoots() {
		List dbases = getDatabaseProxies();
		AbstractProxyTreeNode[] nodes = new AbstractProxyTreeNode[dbases.size()];
		for (int i = 0; i < nodes.length; i++)
			nodes[i] = new RDBDatabaseFolderNode((RDBDatabaseProxy) dbases.get(i));
		return nodes;
	}
}
