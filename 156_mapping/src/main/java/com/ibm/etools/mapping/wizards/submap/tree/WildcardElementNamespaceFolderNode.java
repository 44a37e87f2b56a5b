/*
 * Fills a namespace folder with an element proxy node for each global element name the helper
 * returns, each followed directly by any nodes getDerivedTypeElementNodes gives for that name.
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

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";  //$NON-NLS-1$

	WildcardElementNamespaceFolderNode(BaseMSetFolderNode mSetFolder, String messageSet, String namespace) {
		super(mSetFolder, messageSet, namespace);
	}

	/**
	 * Passing false to both the proxy node and the derived lookup makes them element nodes, not
	 * message nodes. Order interleaves: names a and b, where a has derived node d1, give a, d1, b.
	 * The list capacity is only a hint, and the list grows past it when derived nodes are added.
	 */
	protected List internalGetChildren() {
		List globals = MessageSetXsiHelper.getInstance().getAllGlobalElementNames(this.fMsgSet, this.fNamespace, getSearchPath());
		List children = new ArrayList(globals.size());
		final boolean msgFlag = false; // this node is really just an element
		// node
		for (Iterator iter = globals.iterator(); iter.hasNext();) {
			final String local = (String) iter.next();
			children.add(new MRElementProxyNode(this, this.fMsgSet, this.fNamespace, local, msgFlag));

			final List derivedTypeElementNodes = getDerivedTypeElementNodes(this.fMsgSet, this.fNamespace, local, msgFlag);
			if (!derivedTypeElementNodes.isEmpty()) {
				children.addAll(derivedTypeElementNodes);
			}
		}

		return children;
	}

}
