/*
 * Lists the global attributes of one namespace in a message set as children of an
 * attribute-wildcard folder: each attribute name from the message set helper becomes an
 * MRAttributeProxyNode carrying the message set, namespace and name.
 */
package com.ibm.etools.mapping.wizards.submap.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseNamespaceFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRAttributeProxyNode;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class WildcardAttributeNamespaceFolderNode extends BaseNamespaceFolderNode {

	/**
	 * Main constructor. 
	 * 
	 * @param parent - the parent node
	 * @param msgSetName - the message set name
	 * @param nsname - the namespace name
	 */
	WildcardAttributeNamespaceFolderNode(final BaseMSetFolderNode parent,
										 final String msgSetName,
										 final String nsname) {
		super(parent, msgSetName, nsname);
	}

	
	protected List internalGetChildren() {
		List attrnames = MessageSetXsiHelper.getInstance().getGlobalAttributeNames(fMsgSet, fNamespace, getSearchPath());
		// Children keep the helper's order with one node per name, so a name returned twice yields
		// two nodes.
		List children = new ArrayList(attrnames.size());
		for (Iterator iter = attrnames.iterator(); iter.hasNext();) {
			String attrname = (String)iter.next();
			children.add(
				new MRAttributeProxyNode(this, fMsgSet, fNamespace, attrname));
		}
		return children;
	}
}
