/*
 * Builds the first level of the submap-source tree for one message set. It asks the shared
 * MessageSetXsiHelper for the set's namespaces under this node's search path. It then wraps each
 * namespace in an MRSubmapSourceNamespaceFolderNode, which lists that namespace's contents.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MRSubmapSourceMSetFolderNode extends BaseMSetFolderNode
{	
	public static final String copyright =
	  "Licensed Material - Property of Northwind 5724-E11, 5724-E26 "
	  + "(c)Copyright Northwind Software 2002, 2005 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or "
	  + "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";


	MRSubmapSourceMSetFolderNode(IMessageSetDescriptor msgSet)
	{
		// Passes null as the first base argument, while the namespace nodes built below get this
		// node as their parent.
		super(null, msgSet);
	}

	protected List internalGetChildren()
	{
		// The set's name, not the descriptor, goes both to the helper lookup and to every child
		// node.
		String		msName = fMessageSet.getMessageSetName();
		List		namespaces = MessageSetXsiHelper.getInstance().getNamespaceNames(msName, getSearchPath());

		// Sized to the namespace count because exactly one child is added per namespace, in the
		// helper's order; no namespaces gives an empty list.
		List 		children = new ArrayList(namespaces.size());
		
		for (Iterator iter = namespaces.iterator(); iter.hasNext(); ) {
			children.add(new MRSubmapSourceNamespaceFolderNode(this, msName, (String) iter.next()));
		}
		
		return children;
	}
}
