/*
 * For one namespace of a message set, creates one MessagePropertyAssemblyNode per message global
 * element name that MessageSetXsiHelper reports for the inherited fMsgSet, fNamespace and search
 * path. Non-message elements, types and attributes are not shown, and the children keep the
 * helper's name order.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseNamespaceFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MessagePropertyAssemblyNode;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PropertyAssemblyNamespaceFolderNode extends BaseNamespaceFolderNode {
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  PropertyAssemblyNamespaceFolderNode(BaseMSetFolderNode parent,
      String tsName, String namespace) {
    super(parent, tsName, namespace);
  }

  protected List internalGetChildren() {
    MessageSetXsiHelper loader = MessageSetXsiHelper.getInstance();

    List messageNames = loader.getMessageGlobalElementNames(fMsgSet,
        fNamespace, getSearchPath());

    // Capacity matches the name count because exactly one child is made per message name.
    List children = new ArrayList(messageNames.size());

    Iterator iter = messageNames.iterator();
    while (iter.hasNext()) {
      String messageName = (String) iter.next();
      // Each node gets this folder as its parent, so a message can be traced back to its namespace
      // folder and message set.
      children.add(new MessagePropertyAssemblyNode(this, fMsgSet,
          fNamespace, messageName));
    }

    return children;
  }
}
