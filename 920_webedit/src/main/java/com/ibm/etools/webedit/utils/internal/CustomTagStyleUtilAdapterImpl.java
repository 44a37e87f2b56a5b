/*
 * Implements ICustomTagStyleUtilAdapter by passing getNodeForEdit straight to the static
 * CustomTagStyleAdapterUtil helper and returning its result for the given node and edit domain.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.w3c.dom.Node;

public class CustomTagStyleUtilAdapterImpl implements ICustomTagStyleUtilAdapter{

	public Object getNodeForEdit(Node node, HTMLEditDomain domain) {
		return CustomTagStyleAdapterUtil.getNodeForEdit(node, domain);
	}

}
