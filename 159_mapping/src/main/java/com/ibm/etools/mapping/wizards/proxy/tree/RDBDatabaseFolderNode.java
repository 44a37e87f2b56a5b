/*
 * Top node of the database tree, wrapping one database proxy and building its children on demand.
 * internalGetChildren wraps each schema of the proxy in an RDBSchemaFolderNode that names this
 * node as its parent, and those schema nodes in turn produce table nodes. The label joins the
 * database and project names.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBSchemaProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class RDBDatabaseFolderNode extends AbstractProxyTreeNode {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private RDBDatabaseProxy fRDBDatabaseProxy;

	public RDBDatabaseFolderNode(RDBDatabaseProxy databaseProxy) {
		super(null);
		fRDBDatabaseProxy = databaseProxy;
	}

	public Object getModelObject() {
		return fRDBDatabaseProxy;
	}

	protected List internalGetChildren() {
		Collection schemaProxyCollection = fRDBDatabaseProxy.getSchemas();
		// A fresh list is built on each call, sized to the schema count and filled in the
		// collection's iteration order; a database with no schemas yields an empty list.
		List children = new ArrayList(schemaProxyCollection.size());
		for (Iterator iter = schemaProxyCollection.iterator(); iter.hasNext(); ) {
			children.add(new RDBSchemaFolderNode(this, (RDBSchemaProxy)iter.next()));
		}
		return children;
	}

	protected ImageDescriptor getImageDescriptor() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/rdb_database_obj.gif"); //$NON-NLS-1$
	}

	protected String getText() {
		StringBuffer sb = new StringBuffer();
		// Label is "name [project]", e.g. database SAMPLE in project DataProj shows as "SAMPLE
		// [DataProj]".
		sb.append(fRDBDatabaseProxy.getName()).append(" [").append(fRDBDatabaseProxy.getProject().getName()).append("]");
		return sb.toString();
	}
}
