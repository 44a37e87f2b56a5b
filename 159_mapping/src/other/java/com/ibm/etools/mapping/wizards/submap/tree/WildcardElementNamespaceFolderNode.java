/*
 * Lists the global elements of one namespace in a message set under an element-wildcard folder.
 * For each element name from the helper it adds an MRElementProxyNode, then directly after it the
 * nodes from getDerivedTypeElementNodes for that element, so the result is a flat list where each
 * element is followed by its derived-type entries.
 */
package com.ibm.etools.mapping.wizards.submap.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseNamespaceFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRElementProxyNode;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class WildcardElementNamespaceFolderNode extends BaseNamespaceFolderNode {

	/**
	 * Main constructor. 
	 * 
	 * @param parent - the parent node
	 * @param msgSetName - the message set name
	 * @param nsname - the namespace name
	 */
	WildcardElementNamespaceFolderNode(final BaseMSetFolderNode parent,
						   			   final String msgSetName,
						   			   final String nsname) {
		super(parent, msgSetName, nsname);
	}

	
	protected List internalGetChildren() {
		List elemnames =
			MessageSetXsiHelper.getInstance().getAllGlobalElementNames(fMsgSet, fNamespace, getSearchPath());
		List children = new ArrayList(elemnames.size());
		// False marks these proxies and derived-type lookups as plain elements; the
		// message-namespace folder passes true for the same calls.
		boolean isMessage = false;
		for (Iterator iter = elemnames.iterator(); iter.hasNext();) {
			String elemname = (String)iter.next();
			children.add(
				new MRElementProxyNode(this, fMsgSet, fNamespace, elemname, isMessage));
			List grandchildren = getDerivedTypeElementNodes(fMsgSet, fNamespace, elemname, isMessage);
			if (!grandchildren.isEmpty()) {
				// check all derived types for further drill-down
				children.addAll(grandchildren);
			}
		}
		return children;
	}
}
