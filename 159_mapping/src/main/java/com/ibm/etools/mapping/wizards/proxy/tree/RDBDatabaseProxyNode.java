/*
 * Leaf node for a whole database offered as a mappable item: it never has children, uses the same
 * database icon as RDBDatabaseFolderNode, and builds its label from the inherited fRdbProxy.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class RDBDatabaseProxyNode extends BaseRDBMappableProxyNode implements IMappableProxy {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public RDBDatabaseProxyNode(RDBDatabaseProxy proxy) {
		super(null, proxy);
	}

	protected List internalGetChildren() {
		return Collections.EMPTY_LIST;
	}

	protected ImageDescriptor getImageDescriptor() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/rdb_database_obj.gif"); //$NON-NLS-1$
	}

	protected String getText() {
		StringBuffer sb = new StringBuffer();
		// Same "name [project]" form as the folder node, so database SAMPLE in project DataProj
		// reads "SAMPLE [DataProj]" in either tree.
		sb.append(fRdbProxy.getName()).append(" [").append(fRdbProxy.getProject().getName()).append("]");
		return sb.toString();
	}
}
