package com.ibm.etools.webtools.pagedataview.sdo;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.emf.ecore.EReference;

/**
 * Page data node for a single-valued SDO reference (one data object): its children are the features
 * of the reference's EClass.
 */
public class DataObjectPageDataNode extends EClassPageDataNode {

	public DataObjectPageDataNode(IPageDataNode parent, EReference reference) {
		super(parent, reference);
	}
}
