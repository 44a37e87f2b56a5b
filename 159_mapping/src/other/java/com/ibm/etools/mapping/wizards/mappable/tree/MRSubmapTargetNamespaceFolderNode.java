/*
 * Lists the contents of one namespace for the submap-target tree, in this order: message global
 * elements, then non-message global elements, then global attributes. Each name from
 * MessageSetXsiHelper under the node's search path becomes a proxy node parented to this folder.
 * Each element node is immediately followed by the derived-type element nodes the base class
 * returns for it. Unlike the source side, no complex or simple type nodes are offered.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseNamespaceFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRAttributeProxyNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRElementProxyNode;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MRSubmapTargetNamespaceFolderNode extends BaseNamespaceFolderNode
{
	public static final String copyright =
	  "Licensed Material - Property of Northwind 5724-E11, 5724-E26 "
	  + "(c)Copyright Northwind Software 2002, 2005 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or "
	  + "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";


	MRSubmapTargetNamespaceFolderNode(BaseMSetFolderNode parent,
									  String			 msName, 
									  String			 namespace)
	{
		super(parent, msName, namespace);
	}

	protected List internalGetChildren()
	{
		// Left unsized, since the derived-type nodes make the final count unknown up front.
		List                    children = new ArrayList();
		MessageSetXsiHelper		xsiHelper = MessageSetXsiHelper.getInstance();

		List elements = xsiHelper.getMessageGlobalElementNames(fMsgSet, fNamespace, getSearchPath());
		for (Iterator iter = elements.iterator(); iter.hasNext(); ) {
		    String elementName = (String) iter.next();
		    // true marks a message element, and the same flag goes to getDerivedTypeElementNodes
		    // so the derived nodes agree with their element.
		    children.add(new MRElementProxyNode(this, fMsgSet, fNamespace, elementName, true));
            
		    // Derived nodes are inserted right after their element, so for message elements A and
		    // B where only A has a derived node D, the order is A, D, B.
		    List derivedChildren = getDerivedTypeElementNodes(fMsgSet, fNamespace, elementName, true);
		    if (!derivedChildren.isEmpty()) {
		        children.addAll(derivedChildren);
		    }
		}
        
		// Non-message elements follow all message elements and their derived nodes, and false is
		// passed for both the element and its derived lookup.
		elements = xsiHelper.getNonMessageGlobalElementNames(fMsgSet, fNamespace, getSearchPath());
		for (Iterator iter = elements.iterator(); iter.hasNext(); ) {
		    String elementName = (String) iter.next();
		    children.add(new MRElementProxyNode(this, fMsgSet, fNamespace, elementName, false));
            
		    List derivedChildren = getDerivedTypeElementNodes(fMsgSet, fNamespace, elementName, false);
		    if (!derivedChildren.isEmpty()) {
		        children.addAll(derivedChildren);
		    }
		}

		// Attributes come last, after every element.
		List attributes = xsiHelper.getGlobalAttributeNames(fMsgSet, fNamespace, getSearchPath());
		for (Iterator iter = attributes.iterator(); iter.hasNext(); ) {
			children.add(new MRAttributeProxyNode(this, fMsgSet, fNamespace, (String) iter.next()));
		}

		return children;
	}
  
}
