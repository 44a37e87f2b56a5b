/*
 * Lists a message set's namespaces as child folders, keeping only those the wildcard's namespace
 * constraint admits, so attribute names are looked up one namespace level down.
 */
package com.ibm.etools.mapping.wizards.submap.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDWildcard;

class WildcardAttributeMSetFolderNode extends BaseWildcardMSetFolderNode {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";  //$NON-NLS-1$

	WildcardAttributeMSetFolderNode(IMessageSetDescriptor messageSet, XSDWildcard wildcard) {
		super(messageSet, wildcard);
	}

	/**
	 * Wraps each namespace name that passes isNamespaceConstraintSatisfied, in the helper's order;
	 * for example, a set constraint of urn:a with names urn:a, urn:b and the empty name yields
	 * children for urn:a and the empty name.
	 */
	protected List internalGetChildren() {
		String messageSetName = this.fMessageSet.getMessageSetName();
		List namespaces = MessageSetXsiHelper.getInstance().getNamespaceNames(messageSetName, getSearchPath());
		List children = new ArrayList(namespaces.size());
		for (Iterator iter = namespaces.iterator(); iter.hasNext();) {
			final String namespace = (String) iter.next();
			if (this.isNamespaceConstraintSatisfied(namespace)) {
				children.add(new WildcardAttributeNamespaceFolderNode(this, messageSetName, namespace));
			}
		}
		return children;
	}
}
