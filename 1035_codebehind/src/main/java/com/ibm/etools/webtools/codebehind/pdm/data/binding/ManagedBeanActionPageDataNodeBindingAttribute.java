package com.ibm.etools.webtools.codebehind.pdm.data.binding;

import com.ibm.etools.webtools.codebehind.pdm.data.nodes.ManagedBeanActionPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * Binding attribute of a managed bean action node of this plug-in's package (in no part): the reference string and
 * types of 126's attribute, with the name read from this package's action node.
 */
public class ManagedBeanActionPageDataNodeBindingAttribute extends
		com.ibm.etools.jsf.pagecode.pdm.data.binding.ManagedBeanActionPageDataNodeBindingAttribute {

	public String getName(IPageDataNode object) {
		return object instanceof ManagedBeanActionPageDataNode
				? ((ManagedBeanActionPageDataNode) object).getMethod().getElementName() : null;
	}
}
