/*
 * Fills one namespace folder of the submap-target tree with three groups in a fixed order: message
 * global elements, then non-message global elements, then global attributes. Each element node is
 * followed at once by the nodes that getDerivedTypeElementNodes returns for it, so derived-type
 * entries sit directly after their element. All names come from MessageSetXsiHelper, using this
 * folder's message set, namespace and search path.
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

class MRSubmapTargetNamespaceFolderNode extends BaseNamespaceFolderNode {
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  MRSubmapTargetNamespaceFolderNode(BaseMSetFolderNode parent,
      String tsName, String namespace) {
    super(parent, tsName, namespace);
  }

  protected List internalGetChildren() {
    // Default capacity because the final size is the sum of three lookups plus any derived
    // entries, which is not known up front.
    List children = new ArrayList();

    MessageSetXsiHelper loader = MessageSetXsiHelper.getInstance();

    List messageNames = loader.getMessageGlobalElementNames(fMsgSet,
        fNamespace, getSearchPath());
    // The true flag marks these as message elements, both on each MRElementProxyNode and in the
    // derived-type lookup.
    addChildren(loader, children, true, messageNames);

    List elements = loader.getNonMessageGlobalElementNames(fMsgSet, fNamespace, getSearchPath());
    // Passing false puts non-message elements, with their derived entries, after every message
    // element.
    addChildren(loader, children, false, elements);

    List attributes = loader.getGlobalAttributeNames(fMsgSet, fNamespace, getSearchPath());
    // Attributes get no derived-type entries and always come last.
    Iterator iter = attributes.iterator();
    while (iter.hasNext()) {
      String name = (String) iter.next();
      children.add(new MRAttributeProxyNode(this, fMsgSet,
          fNamespace, name));
    }

    return children;
  }

  // Adds an element node for each name, each followed by its derived type element nodes.
  private void addChildren(MessageSetXsiHelper loader, List children, boolean isMessageElement,
      List elements) {
    Iterator iter;
    iter = elements.iterator();
    while (iter.hasNext()) {
      String name = (String) iter.next();

      children.add(new MRElementProxyNode(this, fMsgSet, fNamespace,
          name, isMessageElement));
      
      // Example: names [A, B], where only A has a derived entry D1, give the children A, D1, B.
      List subs = getDerivedTypeElementNodes(fMsgSet, fNamespace, name, isMessageElement);
      
      // An element with no derived entries adds nothing further, so the next name follows
      // directly.
      if(!subs.isEmpty()){
      	children.addAll(subs);
      }
    }
  }

}
