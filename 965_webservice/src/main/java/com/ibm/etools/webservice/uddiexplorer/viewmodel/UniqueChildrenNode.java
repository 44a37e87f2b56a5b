package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.Node;
import com.ibm.etools.webservice.viewmodel.NodeManager;

/** A node showing each (node type, element) pair at most once among its children. */
public abstract class UniqueChildrenNode extends UDDINode {
  public UniqueChildrenNode(NodeManager nodeManager, int nodeDepth, Element element, HtmlImage htmlImage) {
    super(nodeManager, nodeDepth, element, htmlImage);
  }

  private Node findChild(byte nodeType, Element element) {
    for (int i = 0; i < fChildNodes.size(); i++) {
      Node child = (Node) fChildNodes.elementAt(i);
      if (child.getType() == nodeType && child.getElement() == element)
        return child;
    }
    return null;
  }

  public boolean isElementUnique(byte nodeType, Element element) {
    return findChild(nodeType, element) == null;
  }

  /** Removes the child of that type showing the element, and its subtree from the node manager. */
  public void removeChildNode(byte nodeType, Element element) {
    Node child = findChild(nodeType, element);
    if (child != null) {
      fChildNodes.removeElement(child);
      fNodeManager.removeNode(child);
    }
  }
}
