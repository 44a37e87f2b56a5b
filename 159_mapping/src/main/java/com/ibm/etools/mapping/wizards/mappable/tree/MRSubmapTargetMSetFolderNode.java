/*
 * Builds the first level of the submap-target tree for one message set. Each namespace that
 * MessageSetXsiHelper finds for the set's name on the node's search path becomes an
 * MRSubmapTargetNamespaceFolderNode, which lists that namespace's elements and attributes.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MRSubmapTargetMSetFolderNode extends BaseMSetFolderNode
{	
	public static final String copyright =
	  "Licensed Material - Property of Northwind 5724-E11, 5724-E26 "
	  + "(c)Copyright Northwind Software 2002, 2005 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or "
	  + "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";


	MRSubmapTargetMSetFolderNode(IMessageSetDescriptor msgSet)
	{
		// Passes null as the first base argument, while the namespace nodes built below get this
		// node as their parent.
		super(null, msgSet);
	}

	protected List internalGetChildren()
	{
		String		msName = fMessageSet.getMessageSetName();
		List		namespaces = MessageSetXsiHelper.getInstance().getNamespaceNames(msName, getSearchPath());

		// One child per namespace in the helper's order, so the list is presized to match; no
		// namespaces yields an empty list.
		List		children = new ArrayList(namespaces.size());
		for (Iterator iter = namespaces.iterator(); iter.hasNext(); ) {
			children.add(new MRSubmapTargetNamespaceFolderNode(this, msName, (String) iter.next()));
		}

		return children;
	}
}
