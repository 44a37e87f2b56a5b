package com.ibm.etools.rpe.commands;

import org.w3c.dom.Node;

/**
 * Command that inserts node as sibling of the target node
 */
public class InsertAsSiblingsCommand extends AbstractDOMModifyCommand {

  /** before the target node */
  public static final int BEFORE_TARGET = 2;

  /** after the target node */
  public static final int AFTER_TARGET = 4;
  
  private int position;

  /**
   * Creates insertion command that should work with one of the sibling nodes of given target node
   * @param targetNode to be surrounded
   * @param positionIn in the target relation to the target node 
   * @param newNodesSource from which nodes must be created and inserted as new sibling nodes
   */
  public InsertAsSiblingsCommand(Node targetNode, int positionIn, String newNodesSource) {
    setTargetNode(targetNode);
    position = positionIn;
    setNewNodeSource(newNodesSource);
    setShouldSetSelection(true);
  }

  /**
   * Creates insertion command that should work with one of the sibling nodes of given target node
   * @param targetNode to be surrounded
   * @param positionIn in the target relation to the target node 
   * @param newNodes that must be inserted as new sibling nodes
   */
  public InsertAsSiblingsCommand(Node targetNode, int positionIn, Node[] newNodes) {
    setTargetNode(targetNode);
    position = positionIn;
    setNewNodes(newNodes);
    setShouldSetSelection(true);
  }

  /**
   * Performs dom modification
   */
  @Override
  protected void doExecute() {
    Node targetNode = getTargetNode();
    if (targetNode == null) {
      return;
    }
    Node parentNode = targetNode.getParentNode();
    if (parentNode == null) {
      return;
    }

    // What matters is whether the parent's children can be edited, because the new nodes become
    // its children.
    if (isReadOnlyNode(parentNode, true, false)) {
      return;
    }

    final Node[] newNodes = getNewNodes();
    if (newNodes == null) {
      return;
    }

    // as child over self condition check
    for (int i = 0; i < newNodes.length; i++) {
      if (isTargetUnderNode(newNodes[i], targetNode)) {
        setNewNodes((Node) null); // stop setting selection
        return;
      }
    }

    switch (position) {
      case BEFORE_TARGET:
        // Each node is inserted before the same target, so the nodes keep their array order.
        for (int i = 0; i < newNodes.length; i++) {
          parentNode.insertBefore(newNodes[i], targetNode);
        }
        break;
      case AFTER_TARGET:
        for (int i = newNodes.length - 1; i > -1; i--) {
          // Insertion runs backwards, always just after the target, so the array order is kept. A
          // null next sibling makes insertBefore append at the end.
          parentNode.insertBefore(newNodes[i], targetNode.getNextSibling());
        }
        break;
    }
  }
}
