package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.subsystem.UniversalLuceneSearchSubSystem;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * A folder action of the universal (dstore) connections: its containers are searched through the
 * connection's Lucene search subsystem, and by default the action runs once per selected container.
 */
public abstract class UniversalFolderAction extends BaseFolderAction {

	/**
	 * The connection's Lucene search subsystem; null when the connection has none.
	 */
	public ISearchSubSystem getSearchSubSystem(IHost host) {
		if (host == null)
			return null;
		ISubSystem[] subSystems = RSECorePlugin.getTheSystemRegistry().getSubSystems(host);
		for (int i = 0; i < subSystems.length; i++) {
			if (subSystems[i] instanceof UniversalLuceneSearchSubSystem)
				return (UniversalLuceneSearchSubSystem) subSystems[i];
		}
		return null;
	}

	protected void runAction() {
		for (ContainerObject container : _folders) {
			run(container);
		}
	}

	/**
	 * The action on one container.
	 */
	public void run(ContainerObject container) {
	}
}
