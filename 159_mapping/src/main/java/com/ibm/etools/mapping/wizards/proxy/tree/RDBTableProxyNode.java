/*
 * Leaf node for one table proxy under an RDBSchemaFolderNode; as a mappable proxy it has no
 * children and labels itself with only the table name, unlike the database node, which adds its
 * project.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.rdb.RDBTableProxy;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class RDBTableProxyNode extends BaseRDBMappableProxyNode implements IMappableProxy {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public RDBTableProxyNode(RDBSchemaFolderNode parent, RDBTableProxy proxy) {
		// The parent is typed as a schema folder, so table nodes can only be built beneath a
		// schema.
		super(parent, proxy);
	}

	protected List internalGetChildren() {
		return Collections.EMPTY_LIST;
	}

	protected ImageDescriptor getImageDescriptor() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/rdb_table_obj.gif"); //$NON-NLS-1$
	}

	protected String getText() {
		return fRdbProxy.getName();
	}
}
