package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyRoot;
import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode;
import com.ibm.etools.mapping.wizards.proxy.tree.RDBDatabaseProxyNode;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;

import java.util.List;

/**
 * Tree root that offers whole databases: one selectable database node per workspace database, no message sets.
 */
public class RootForRdbDatabase extends AbstractProxyRoot {
	protected AbstractProxyTreeNode[] getVisibleRoots() {
		List dbases = getDatabaseProxies();
		AbstractProxyTreeNode[] nodes = new AbstractProxyTreeNode[dbases.size()];
		for (int i = 0; i < nodes.length; i++)
			nodes[i] = new RDBDatabaseProxyNode((RDBDatabaseProxy) dbases.get(i));
		return nodes;
	}
}
