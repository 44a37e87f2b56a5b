package com.ibm.etools.mapping.wizards.submap.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;

import java.util.Iterator;

import org.eclipse.xsd.XSDWildcard;

/**
 * The base class for the parent node for representing the wildcard nodes. 
 * Non-element wildcard is handled by Wildcard Attribute nodes, but the 
 * element wildcard is handled by both Wildcard Element and Wildcard Message 
 * nodes (they are treated differently in traversal logic). 
 */
abstract class BaseWildcardMSetFolderNode extends BaseMSetFolderNode {
	
	// Need the wildcard instance in order to query the namespace constraint
	private XSDWildcard wildcard;
	
	/**
	 * Main constructor.  
	 * 
	 * @param msDesc - the message set descriptor
	 * @param wc - the wildcard instance
	 */
	protected BaseWildcardMSetFolderNode(IMessageSetDescriptor msDesc,
										 XSDWildcard wc) {
		// The null parent passes through unchanged; these wildcard folders are built directly from
		// a message set descriptor.
		super(null, msDesc);
		wildcard = wc;
	}
	
	 
	/**
	 * Check if the namespace is matching any constraints for this wildcard.
	 * 
	 * @param nsname - the test namespace name
	 * @return true if nsname satisfies the namespace constraints for this
	 * 			wildcard; false otherwise
	 */
	protected boolean isNamespaceConstraintSatisfied(final String nsname) {
		boolean retval = false;
		// The category value selects the rule: 0 any namespace, 1 any except the listed ones, 2
		// only the listed ones.
		switch (wildcard.getNamespaceConstraintCategory().getValue()) {
		case 0 : // any namespace
			retval = true;
			break;
		case 1 : // any namespace except the listed ones
			// A null or empty name (no namespace) is accepted in both list cases without checking
			// the list.
			if (nsname!=null && nsname.length()>0) {
				retval = true;
				for (Iterator<String> iter = wildcard.getNamespaceConstraint().iterator(); iter.hasNext();) {
					String noNS = (String)iter.next();
					// Matching is exact and case-sensitive; one hit on the excluded list rejects
					// the namespace.
					if (nsname.equals(noNS)) {
						retval = false;
						break;
					}
				}
			} else {
				retval = true;
			}
			break;
		case 2 : // only the listed namespaces
			if (nsname!=null && nsname.length()>0) {
				for (Iterator<String> iter = wildcard.getNamespaceConstraint().iterator(); iter.hasNext();) {
					String namesp = (String)iter.next();
					if (nsname.equals(namesp)) {
						retval = true;
						break;
					} 
				}
			} else {
				retval = true;
			}
			break;
		// Any other category value is treated like "any namespace".
		default :
			retval = true;
			break;
		}
		return retval;
	} // end-of-isNamespaceConstraintSatisfied
}
