/*
 * Middle level of the database tree. It wraps one RDBSchemaProxy under an RDBDatabaseFolderNode,
 * which is the only parent type its constructor takes. Expanding it builds one RDBTableProxyNode
 * per table, and each table node is a mappable leaf. Its label is only the schema name, with no
 * project suffix.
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

/**
 * RDB Schema node.
 */
public class RDBSchemaFolderNode extends AbstractProxyTreeNode {
	

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The wrapped schema; it is the model object and the source of both the table children and the
	 * label.
	 */
	private RDBSchemaProxy fRDBSchemaProxy;
	
	/**
	 * Constructor for a <code>RDBSchemaFolderNode</code>.
	 * 
	 * @param parentNode
	 *            the parent database node.
	 * @param schemaProxy
	 *            the schema this node represents.
	 */
	public RDBSchemaFolderNode(RDBDatabaseFolderNode parentNode,
			RDBSchemaProxy schemaProxy) {
		// Links this node to its database folder, the parent that creates it while building the
		// database's children.
		super(parentNode);
		fRDBSchemaProxy = schemaProxy;
	}
	
	public Object getModelObject() {
		return fRDBSchemaProxy;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#internalGetChildren()
	 */
	protected List internalGetChildren() {
		// Tables are read from the schema proxy on every call; a schema with no tables gives an
		// empty list.
		Collection tables = fRDBSchemaProxy.getTables();
		List rdbTableNodes = new ArrayList(tables.size());
		
		for (Iterator it = tables.iterator(); it.hasNext();) {
			// Each element of the table collection must be an RDBTableProxy, or this cast throws.
			RDBTableProxy proxy = (RDBTableProxy) it.next();
			// This schema node becomes the table node's parent, the only parent type
			// RDBTableProxyNode accepts.
			rdbTableNodes.add(new RDBTableProxyNode(this, proxy));
		}
		
		return rdbTableNodes;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getImageDescriptor()
	 */
	protected ImageDescriptor getImageDescriptor() {
		return MappingPlugin.getInstance().getImageDescriptor(
				"obj16/rdb_schema_obj.gif"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getText()
	 */
	protected String getText() {
		// Only the schema name is shown, e.g. "ADMIN".
		return fRDBSchemaProxy.getName();
	}
}
