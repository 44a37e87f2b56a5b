/*
 * Builds the first level of the header-assembly tree for one message set. Each namespace the
 * helper reports for the set's name and search path becomes a HeaderAssemblyNamespaceFolderNode.
 * Those folders offer one header assembly node per message global element, so this level only
 * groups them by namespace.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class HeaderAssemblyMSetFolderNode extends BaseMSetFolderNode
{	
	public static final String copyright =
	  "Licensed Material - Property of Northwind 5724-E11, 5724-E26 "
	  + "(c)Copyright Northwind Software 2002, 2005 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or "
	  + "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";


	HeaderAssemblyMSetFolderNode(IMessageSetDescriptor msgSet)
	{
		// Passes null as the first base argument, while the namespace folders below receive this
		// node as their parent.
		super(null, msgSet);
	}

	protected List internalGetChildren()
	{
		String		msName = fMessageSet.getMessageSetName();
		List		namespaces = MessageSetXsiHelper.getInstance().getNamespaceNames(msName, getSearchPath());

		// Presized because exactly one folder is added per namespace, in the helper's order.
		List children = new ArrayList(namespaces.size());
		for (Iterator iter = namespaces.iterator(); iter.hasNext(); ) {
			children.add(new HeaderAssemblyNamespaceFolderNode(this, msName, (String) iter.next()));
		}
		return children;
	}
}
