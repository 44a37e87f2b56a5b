/*
 * Lists the global element names that getMessageGlobalElementNames returns for one namespace in a
 * message set, under a message-wildcard folder. Each name yields an MRElementProxyNode followed by
 * the nodes getDerivedTypeElementNodes returns for it, giving one flat list in helper order.
 */
package com.ibm.etools.mapping.wizards.submap.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseNamespaceFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRElementProxyNode;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class WildcardMessageNamespaceFolderNode extends BaseNamespaceFolderNode {

	/**
	 * Main constructor. 
	 * 
	 * @param parent - the parent node
	 * @param msgSetName - the message set name
	 * @param nsname - the namespace name
	 */
	WildcardMessageNamespaceFolderNode(final BaseMSetFolderNode parent,
						   			   final String msgSetName,
						   			   final String nsname) {
		super(parent, msgSetName, nsname);
	}

	
	protected List internalGetChildren() {
		List msgelemnames = 
			MessageSetXsiHelper.getInstance().getMessageGlobalElementNames(fMsgSet, fNamespace, getSearchPath());
		List children = new ArrayList(msgelemnames.size());
		// True flags the proxies and derived-type lookups as messages; this and the name lookup
		// are what differ from the element-namespace folder, which uses getAllGlobalElementNames
		// and false.
		boolean isMessage = true;
		for (Iterator iter = msgelemnames.iterator(); iter.hasNext();) {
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
