package com.ibm.etools.mapping.wizards.submap.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDWildcard;

/**
 * The parent node for representing the element wildcard folder.
 */
class WildcardMessageMSetFolderNode extends BaseWildcardMSetFolderNode {
	// Forking nodes:
	//  - Wildcard Element -> namespace -> global->derived PROXY 
	//  - Wildcard Message -> namespace -> global->derived PROXY 
	
	 
	/**
	 * Main constructor.
	 * 
	 * @param msDesc - the message set descriptor
	 * @param wc - the wildcard instance
	 */
	WildcardMessageMSetFolderNode(final IMessageSetDescriptor msDesc,
								  final XSDWildcard wc) {
		super(msDesc, wc);
	}

	
	protected List internalGetChildren() {
		String msgSetName = fMessageSet.getMessageSetName();
		// Same candidate lookup as the element folder; only the namespace child type differs.
		List nsnames = MessageSetXsiHelper.getInstance().getNamespaceNames(msgSetName, getSearchPath());
		List children = new ArrayList(nsnames.size());
		for (Iterator iter = nsnames.iterator(); iter.hasNext();) {
			String namespace = (String)iter.next();
			// Namespaces rejected by the wildcard are left out, so their messages cannot be chosen
			// here.
			if (isNamespaceConstraintSatisfied(namespace)) {
				// The message namespace folder limits its children to message global elements.
				children.add(
					new WildcardMessageNamespaceFolderNode(this, msgSetName, namespace));
			}
		}
		return children;
	}

}
