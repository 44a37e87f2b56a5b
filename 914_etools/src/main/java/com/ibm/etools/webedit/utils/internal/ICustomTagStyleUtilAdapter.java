package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.w3c.dom.Node;

/**
 * Provides information for custom tag editing on top of the style util.
 */
public interface ICustomTagStyleUtilAdapter {
	/**
	 * Returns the object to edit for the given node.
	 */
	public Object getNodeForEdit(Node node, HTMLEditDomain domain);
}
