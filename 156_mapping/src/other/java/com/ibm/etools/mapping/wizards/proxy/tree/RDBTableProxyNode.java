package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.rdb.RDBTableProxy;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * RDB Table node.
 */
public class RDBTableProxyNode extends BaseRDBMappableProxyNode implements
		IMappableProxy {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Constructor for an <code>RDBTableProxyNode</code>.
	 * 
	 * @param parent
	 *            the parent schema node.
	 * @param tableProxy
	 *            the table this node represents.
	 */
	public RDBTableProxyNode(RDBSchemaFolderNode parent,
			RDBTableProxy tableProxy) {
		// The table proxy is kept by the base class and read back here as fRdbProxy.
		super(parent, tableProxy);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#internalGetChildren()
	 */
	protected List internalGetChildren() {
		// Tables are leaves in this tree; the shared empty list is immutable.
		return Collections.EMPTY_LIST;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getImageDescriptor()
	 */
	protected ImageDescriptor getImageDescriptor() {
		return MappingPlugin.getInstance().getImageDescriptor(
				"obj16/rdb_table_obj.gif"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getText()
	 */
	protected String getText() {
		// Shows the bare table name, with no schema prefix, since the parent node shows the
		// schema.
		return fRdbProxy.getName();
	}
}
