/*
 * Builds the top folder for one message set in the property-assembly tree. When expanded, it gets
 * the set's namespace names from MessageSetXsiHelper.getInstance() and creates a
 * PropertyAssemblyNamespaceFolderNode for each one. That child then lists one property-assembly
 * node per message.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PropertyAssemblyMSetFolderNode extends BaseMSetFolderNode {
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  PropertyAssemblyMSetFolderNode(IMessageSetDescriptor messageSet) {
    // A null parent puts this folder at the top of the tree, where the property-assembly roots
    // place it.
    super(null, messageSet);
  }

  protected List internalGetChildren() {
    String messageSetName = fMessageSet.getMessageSetName();

    List namespaces = MessageSetXsiHelper.getInstance().getNamespaceNames(
        messageSetName, getSearchPath());

    // Exactly one child per namespace, so capacity matches. No namespaces gives an empty folder.
    List children = new ArrayList(namespaces.size());

    Iterator iter = namespaces.iterator();
    while (iter.hasNext()) {
      String namespace = (String) iter.next();
      // Only the message set name is passed down, and it drives the child's message lookups
      // together with the namespace.
      children.add(new PropertyAssemblyNamespaceFolderNode(this,
          messageSetName, namespace));
    }

    return children;
  }
}
