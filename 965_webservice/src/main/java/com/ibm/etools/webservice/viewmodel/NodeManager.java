package com.ibm.etools.webservice.viewmodel;

import java.util.Hashtable;

/**
 * Keeps the nodes of one explorer tree by id: each node gets the next id when it is made, the
 * pages address nodes by that id, and a node removed from the tree is forgotten with its subtree.
 * It also holds the tree's root and the id of the selected node.
 */
public class NodeManager {
  private final Hashtable<Integer, Node> fNodes = new Hashtable<Integer, Node>();
  private int fNextId = 0;
  private Node fRootNode;
  private int fSelectedNodeId = -1;

  public synchronized int addNode(Node node) {
    int id = fNextId++;
    fNodes.put(Integer.valueOf(id), node);
    return id;
  }

  public Node getNode(int nodeId) {
    return fNodes.get(Integer.valueOf(nodeId));
  }

  /** Forgets the node and all nodes below it; a removed selected node leaves nothing selected. */
  public void removeNode(Node node) {
    for (int i = 0; i < node.getChildNodes().size(); i++)
      removeNode((Node) node.getChildNodes().elementAt(i));
    fNodes.remove(Integer.valueOf(node.getNodeId()));
    if (fSelectedNodeId == node.getNodeId())
      fSelectedNodeId = -1;
  }

  public Node getRootNode() {
    return fRootNode;
  }

  public void setRootNode(Node rootNode) {
    fRootNode = rootNode;
  }

  public int getSelectedNodeId() {
    return fSelectedNodeId;
  }

  /** Only a node the manager holds can be selected. */
  public boolean setSelectedNodeId(int nodeId) {
    if (getNode(nodeId) == null)
      return false;
    fSelectedNodeId = nodeId;
    return true;
  }
}
