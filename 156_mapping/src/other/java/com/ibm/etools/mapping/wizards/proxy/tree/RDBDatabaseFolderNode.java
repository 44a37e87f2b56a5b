/*
 * Top-level folder node for one database, with no parent node. Expanding it builds one
 * RDBSchemaFolderNode per schema of the wrapped RDBDatabaseProxy, and each of those in turn lists
 * its tables. Its label joins the database name and its project name, e.g. database SALES in
 * project Shop shows as "SALES [Shop]".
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

/**
 * This class represents a database folder node.
 */
public class RDBDatabaseFolderNode extends AbstractProxyTreeNode {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The database this folder stands for; it is returned as the model object and read for both
	 * the children and the label.
	 */
	private RDBDatabaseProxy fRDBDatabaseProxy;

	/**
	 * Constructor for <code>RDBDatabaseFolderNode</code>.
	 * 
	 * @param databaseProxy
	 *            the database this node represents.
	 */
	public RDBDatabaseFolderNode(RDBDatabaseProxy databaseProxy) {
		// A null parent makes this node a root of the proxy tree.
		super(null);
		fRDBDatabaseProxy = databaseProxy;
	}

	public Object getModelObject() {
		return fRDBDatabaseProxy;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#internalGetChildren()
	 */
	protected List internalGetChildren() {
		
		// Schemas are read from the proxy each time this method runs; an empty collection gives an
		// empty list, so the folder has nothing to expand.
		Collection schemas = fRDBDatabaseProxy.getSchemas();
		List rdbSchemaNodes = new ArrayList(schemas.size());

		for (Iterator itr = schemas.iterator(); itr.hasNext();) {
			// Every element of the schema collection must be an RDBSchemaProxy, or this cast
			// fails.
			RDBSchemaProxy proxy = (RDBSchemaProxy) itr.next();
			// Passes this folder as the parent, which is the only parent type the schema node's
			// constructor accepts.
			rdbSchemaNodes.add(new RDBSchemaFolderNode(this, proxy));
		}
		
		return rdbSchemaNodes;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getImageDescriptor()
	 */
	protected ImageDescriptor getImageDescriptor() {
		return MappingPlugin.getInstance().getImageDescriptor(
				"obj16/rdb_database_obj.gif"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getText()
	 */
	protected String getText() {
		// Builds "name [project]"; getProject() must not return null here, or the label throws.
		return new StringBuffer().append(fRDBDatabaseProxy.getName()).append(
				" [").append(fRDBDatabaseProxy.getProject().getName()).append( //$NON-NLS-1$
				"]").toString(); //$NON-NLS-1$
	}
}
