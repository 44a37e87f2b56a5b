/*
 * Lists the contents of one namespace in a message set for the submap-source tree. Each name that
 * MessageSetXsiHelper reports under the node's search path becomes a proxy node whose parent is
 * this folder. Children come in a fixed order: message global elements, global complex types,
 * non-message global elements, global simple types, then global attributes. Each element node is
 * followed directly by the derived-type element nodes the base class builds for it.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseNamespaceFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRAttributeProxyNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRComplexTypeProxyNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRElementProxyNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRSimpleTypeProxyNode;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MRSubmapSourceNamespaceFolderNode extends BaseNamespaceFolderNode
{
	public static final String copyright =
	  "Licensed Material - Property of Northwind 5724-E11, 5724-E26 "
	  + "(c)Copyright Northwind Software 2002, 2005 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or "
	  + "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";


	MRSubmapSourceNamespaceFolderNode(BaseMSetFolderNode parent,
									  String			 msName, 
									  String			 namespace)
	{
		super(parent, msName, namespace);
	}

	protected List internalGetChildren()
	{
		// Left unsized because the total is known only after all five lookups and the derived-type
		// expansions.
		List                    children = new ArrayList();
		MessageSetXsiHelper		xsiHelper = MessageSetXsiHelper.getInstance();
		
		List elements = xsiHelper.getMessageGlobalElementNames(fMsgSet, fNamespace, getSearchPath());
		for (Iterator iter = elements.iterator(); iter.hasNext(); ) {
		    String elementName = (String) iter.next();
		    // The true flag marks a message element, and the same flag goes to
		    // getDerivedTypeElementNodes so the derived nodes agree with it.
		    children.add(new MRElementProxyNode(this, fMsgSet, fNamespace, elementName, true));
            
		    // Derived nodes go right after their element: for message elements A and B where only
		    // A has derived nodes D1 and D2, the list starts A, D1, D2, B.
		    List derivedChildren = getDerivedTypeElementNodes(fMsgSet, fNamespace, elementName, true);
		    if (!derivedChildren.isEmpty()) {
		        children.addAll(derivedChildren);
		    }
		}

		List complexType = xsiHelper.getGlobalComplexTypeNames(fMsgSet, fNamespace, getSearchPath());
		for (Iterator iter = complexType.iterator(); iter.hasNext(); ) {
		    children.add(new MRComplexTypeProxyNode(this, fMsgSet, fNamespace, (String) iter.next()));
		}
        
		// Reuses the elements variable, since the message element names are no longer needed once
		// their nodes are built.
		elements = xsiHelper.getNonMessageGlobalElementNames(fMsgSet, fNamespace, getSearchPath());
		for (Iterator iter = elements.iterator(); iter.hasNext(); ) {
		    String localName = (String) iter.next();
		    // false marks a non-message global element, both here and in the derived-type lookup
		    // below.
		    children.add(new MRElementProxyNode(this, fMsgSet, fNamespace, localName, false));
            
		    List derivedChildren = getDerivedTypeElementNodes(fMsgSet, fNamespace, localName, false);
		    if (!derivedChildren.isEmpty()) {
		        children.addAll(derivedChildren);
		    }
		}        

		// Simple types come only after every element and its derived nodes, and attributes come
		// last.
		List simpleType = xsiHelper.getGlobalSimpleTypeNames(fMsgSet, fNamespace, getSearchPath());
		for (Iterator iter = simpleType.iterator(); iter.hasNext(); ) {
		    children.add(new MRSimpleTypeProxyNode(this, fMsgSet, fNamespace, (String) iter.next()));
		}
        
		List attributes = xsiHelper.getGlobalAttributeNames(fMsgSet, fNamespace, getSearchPath());
		for (Iterator iter = attributes.iterator(); iter.hasNext(); ) {
		    children.add(new MRAttributeProxyNode(this, fMsgSet, fNamespace, (String) iter.next()));
		}        

		return children;
	}
}
