/*
 * Mappable leaf node for a whole database. It hands the proxy to BaseRDBMappableProxyNode with no
 * parent, so it sits at the top of the tree. It never has children. It shows the same icon and
 * "name [project]" label as RDBDatabaseFolderNode, so the two look alike in the viewer.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Represents a Database Proxy Node.
 */
public class RDBDatabaseProxyNode extends BaseRDBMappableProxyNode implements
		IMappableProxy {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Constructor for an <code>RDBDatabaseProxyNode</code>.
	 * 
	 * @param databaseProxy
	 *            the <code>RDBDatabaseProxy</code> this node represents.
	 */
	public RDBDatabaseProxyNode(RDBDatabaseProxy databaseProxy) {
		// A null parent puts this node at the root; the proxy is kept by the base class as
		// fRdbProxy.
		super(null, databaseProxy);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#internalGetChildren()
	 */
	protected List internalGetChildren() {
		// The shared immutable empty list marks this node as a leaf; callers must not add to it.
		return Collections.EMPTY_LIST;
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
		// Reads the inherited fRdbProxy; e.g. database DB1 in project Maps gives "DB1 [Maps]",
		// matching the folder node's label.
		return new StringBuffer().append(fRdbProxy.getName()).append(" [")
				.append(fRdbProxy.getProject().getName()).append("]")
				.toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
