/*
 * Builds the children of an attribute-wildcard folder: it takes the namespace names of this node's
 * message set from the helper, keeps those the wildcard's namespace constraint accepts, and wraps
 * each in a WildcardAttributeNamespaceFolderNode.
 */
package com.ibm.etools.mapping.wizards.submap.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDWildcard;

/**
 * The parent node for representing the non-element wildcard folder.
 */
class WildcardAttributeMSetFolderNode extends BaseWildcardMSetFolderNode {

	/**
	 * Main constructor.
	 * 
	 * @param msDesc - the message set descriptor
	 * @param wc - the wildcard instance
	 */
	WildcardAttributeMSetFolderNode(final IMessageSetDescriptor msDesc,
									final XSDWildcard wc) {
		super(msDesc, wc);
	}

	
	protected List internalGetChildren() {
		String msgSetName = fMessageSet.getMessageSetName();
		List nsnames = MessageSetXsiHelper.getInstance().getNamespaceNames(msgSetName, getSearchPath());
		List children = new ArrayList(nsnames.size());
		for (Iterator iter = nsnames.iterator(); iter.hasNext();) {
			String namespace = (String)iter.next();
			// A null or empty namespace passes every constraint category in the base check, so a
			// no-namespace folder is kept even when the wildcard lists only other namespaces.
			if (isNamespaceConstraintSatisfied(namespace)) {
				children.add(
					new WildcardAttributeNamespaceFolderNode(this, msgSetName, namespace));
			}
		}
		return children;
	}
}
