package com.ibm.etools.mapping.wizards.submap.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;

import java.util.Iterator;

import org.eclipse.xsd.XSDWildcard;

/**
 * Base for the per-message-set folders under a wildcard root; it filters namespace folders by the
 * wildcard's namespace constraint.
 */
abstract class BaseWildcardMSetFolderNode extends BaseMSetFolderNode {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";  //$NON-NLS-1$

	//	Wildcard representing a XML Schema wildcard constraint
	private XSDWildcard wildcard;

	protected BaseWildcardMSetFolderNode(IMessageSetDescriptor messageSet, XSDWildcard wildcard) {
		// These folders are top-level tree nodes, so they are built with no parent.
		super(null /* no parent */, messageSet);
		this.wildcard = wildcard;
	}

	/**
	 * Returns whether a namespace may appear under this folder. A null or empty namespace always
	 * passes, and any category other than 1 or 2 also passes.
	 */
	protected boolean isNamespaceConstraintSatisfied(String namespace) {
		switch (this.wildcard.getNamespaceConstraintCategory().getValue()) {
		case 0: // any
			// the namespace need not be checked because all are allowed
			return true;
		case 1: // not
			/*
			 * a non-empty namespace satisfies the constraint unless it is
			 * in the list
			 */
			if (namespace != null && namespace.length() > 0) {
				// With category 1 a namespace is rejected only on an exact, case-sensitive match
				// with a listed entry.
				for (Iterator constraintList_iter = this.wildcard.getNamespaceConstraint().iterator(); constraintList_iter.hasNext();) {
					final String namespaceConstraint = (String) constraintList_iter.next();
					if (namespace.equals(namespaceConstraint)) {
						// the namespace was explicitly excluded so it does
						// not satisfy the constraint
						return false;
					}
				}
			}
			// the namespace was not excluded so the constraint was satisfied.
			return true;
		case 2: // set
			// With category 2 a non-empty namespace must match a listed entry exactly, so an empty
			// list hides every non-empty namespace.
			if (namespace != null && namespace.length() > 0) {
				// a non-empty namespace must be listed to show up
				for (Iterator constraintList_iter = this.wildcard.getNamespaceConstraint().iterator(); constraintList_iter.hasNext();) {
					final String namespaceConstraint = (String) constraintList_iter.next();
					if (namespace.equals(namespaceConstraint)) {
						// this namespace is explicitly listed, so the
						// constraint was satisfied
						return true;
					}
				}
				// we did not find the explicit namespace in the list
				return false;
			}
			/*
			 * the namespace was local (i.e. empty or null) so the constraint
			 * is treated as satisfied
			 */
			return true;
		default:
			// unknown category, so indicate that the constraint was
			// satisfied
			return true;
		}
	}

}
