package com.ibm.etools.webtools.pagedataview.sdo;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.emf.ecore.EReference;

/**
 * Page data node for a many-valued SDO reference (a list of data objects): its one child is the row
 * node (createChildNode(IPageDataNode)), which holds the features of the reference's EClass.
 */
public class DataListPageDataNode extends EClassPageDataNode {

	public DataListPageDataNode(IPageDataNode parent, EReference reference) {
		super(parent, reference);
	}

	protected void populateChildren() {
		addChildWithoutNotification(createChildNode(this));
	}
}
