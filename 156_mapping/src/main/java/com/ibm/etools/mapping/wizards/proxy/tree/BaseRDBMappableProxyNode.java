package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mft.rdb.RDBBaseProxy;

import org.eclipse.core.resources.IProject;

/**
 * Proxy tree node of a database object (database, table) that can be added to a map; it belongs to the
 * project that holds the database definition.
 */
public abstract class BaseRDBMappableProxyNode extends AbstractProxyTreeNode implements IMappableProxy {

	protected final RDBBaseProxy fRdbProxy;

	protected BaseRDBMappableProxyNode(AbstractProxyTreeNode parent, RDBBaseProxy proxy) {
		super(parent);
		fRdbProxy = proxy;
	}

	public RDBBaseProxy getRdbProxy() {
		return fRdbProxy;
	}

	public IProject getWorkspaceProject() {
		return fRdbProxy.getProject();
	}
}
