/*
 * A page data node standing in as a parent for WDO data; it remembers its owning root, hands back
 * itself when copied, and ignores refresh requests.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/** fake PD root to isolate WDO pd interface */
class ODCTreeItemWDOFakeRoot extends PageDataNode {

	private final ODCTreeItemWDORoot owner;
	
	ODCTreeItemWDOFakeRoot(ODCTreeItemWDORoot owner, IPageDataModel pdModel, IPageDataNode dataParent) {
		super(pdModel, dataParent);
		this.owner = owner;
	}

	/**
	 * Returns this same instance rather than a new node, so every copy shares one object.
	 */
	public IPageDataNode copy() {
		return this;
	}

	/**
	 * Ignores all arguments and always reports false, leaving the node unchanged.
	 */
	public boolean refresh(IDOMNode tagNode, Object serverData,
			Object model, Object loadStrategy) {
		// do nothing
		return false;
	}
	
}
