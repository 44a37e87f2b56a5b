package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

/**
 * The binding attribute of client data nodes (ODCBindingAttribute): the reference string of a node,
 * relative to another node, optionally as the full path.
 */
public interface IODCBindingAttribute extends IBindingAttribute {

	String getRelativeReferenceString(IPageDataNode relativeTo, IPageDataNode n, boolean fullPath);
}
