/*
 * Fills a namespace folder with one attribute proxy node for each global attribute name the helper
 * finds in that message set and namespace.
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

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";  //$NON-NLS-1$

	WildcardAttributeNamespaceFolderNode(BaseMSetFolderNode mSetFolder, String messageSet, String namespace) {
		super(mSetFolder, messageSet, namespace);
	}

	/**
	 * Uses fMsgSet and fNamespace from the base constructor plus this node's search path; no names
	 * are filtered here, children keep the helper's order with this node as parent, and an empty
	 * name list gives an empty child list.
	 */
	protected List internalGetChildren() {
		List globals = MessageSetXsiHelper.getInstance().getGlobalAttributeNames(this.fMsgSet, this.fNamespace, getSearchPath());
		List children = new ArrayList(globals.size());

		for (Iterator iter = globals.iterator(); iter.hasNext();) {
			final String local = (String) iter.next();
			children.add(new MRAttributeProxyNode(this, this.fMsgSet, this.fNamespace, local));
		}
		return children;
	}
}
