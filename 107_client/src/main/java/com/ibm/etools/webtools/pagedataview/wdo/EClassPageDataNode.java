package com.ibm.etools.webtools.pagedataview.wdo;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.data.IEClassPageDataNode;

import org.eclipse.emf.ecore.EClass;

/**
 * Written (in no part): a page data node whose data is described by an EMF class, the base of the WDO nodes
 * (the client data nodes test for it and read its EClass). Keeps the EClass it is built with.
 */
public class EClassPageDataNode extends PageDataNode implements IEClassPageDataNode {
	private final EClass eClass;

	public EClassPageDataNode(IPageDataModel model, IPageDataNode parent, EClass eClass) {
		super(model, parent);
		this.eClass = eClass;
	}

	/** The EMF class describing this node's data; null when the node was built without one. */
	public EClass getEClass() {
		return eClass;
	}
}
