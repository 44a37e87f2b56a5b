/*
 * Lists the message global elements of one namespace in a message set as
 * MessagePropertyAssemblyNode children, in the order MessageSetXsiHelper returns them under the
 * node's search path. Unlike the submap namespace folders, it adds no type, attribute, non-message
 * element or derived-type nodes.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseNamespaceFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MessagePropertyAssemblyNode;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PropertyAssemblyNamespaceFolderNode extends BaseNamespaceFolderNode
{
	public static final String copyright =
	  "Licensed Material - Property of Northwind 5724-E11, 5724-E26 "
	  + "(c)Copyright Northwind Software 2002, 2005 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or "
	  + "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";


	PropertyAssemblyNamespaceFolderNode(BaseMSetFolderNode parent, 
									    String			 msName, 
									    String			 namespace)
	{
		super(parent, msName, namespace);
	}

	protected List internalGetChildren()
	{
		List elements = MessageSetXsiHelper.getInstance().getMessageGlobalElementNames(fMsgSet, fNamespace, getSearchPath());

		// Exactly one node is added per element name, so the list is presized; a namespace without
		// message elements yields an empty list.
		List children = new ArrayList(elements.size());
		for (Iterator iter = elements.iterator(); iter.hasNext(); ) {
			children.add(new MessagePropertyAssemblyNode(this, fMsgSet, fNamespace, (String) iter.next()));
		}
		return children;				   
	}
}
