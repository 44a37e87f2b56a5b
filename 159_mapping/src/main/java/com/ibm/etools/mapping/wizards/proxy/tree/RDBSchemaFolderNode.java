/*
 * Middle level of the database tree: each node wraps one schema proxy, is created by an
 * RDBDatabaseFolderNode as its parent, and expands into one RDBTableProxyNode per table of the
 * schema. Its label is the bare schema name.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.rdb.RDBSchemaProxy;
import com.ibm.etools.mft.rdb.RDBTableProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class RDBSchemaFolderNode extends AbstractProxyTreeNode {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private RDBSchemaProxy fRDBSchemaProxy;

	public RDBSchemaFolderNode(RDBDatabaseFolderNode parent, RDBSchemaProxy schemaProxy) {
		super(parent);
		fRDBSchemaProxy = schemaProxy;
	}

	public Object getModelObject() {
		return fRDBSchemaProxy;
	}

	protected List internalGetChildren() {
		Collection tableProxyCollection = fRDBSchemaProxy.getTables();
		// Children are rebuilt from getTables() on every call, in that collection's iteration
		// order, with this node passed as each table node's parent; a schema with no tables gives
		// an empty list.
		List children = new ArrayList(tableProxyCollection.size());
		for (Iterator iter = tableProxyCollection.iterator(); iter.hasNext(); ) {
			children.add(new RDBTableProxyNode(this, (RDBTableProxy)iter.next()));
		}
		return children;
	}

	protected ImageDescriptor getImageDescriptor() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/rdb_schema_obj.gif"); //$NON-NLS-1$
	}

	protected String getText() {
		return fRDBSchemaProxy.getName();
	}
}
