package com.ibm.etools.webtools.pagedataview.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.emf.ecore.EClassifier;

/**
 * Written for the build (in no part): a page data node whose data is described by an EMF class (client data,
 * service data objects); callers (107's ClientDataUtil, 104's BindingHelper) read its EClass.
 */
public interface IEClassPageDataNode extends IPageDataNode {
	EClassifier getEClass();
}
