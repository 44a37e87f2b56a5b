package com.ibm.etools.rpe.commands;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Command that appends child to the target node
 */
public class InsertAsChildrenCommand extends AbstractDOMModifyCommand {

  /** First child */
  public static final int FIRST_CHILD = 2;

  /** Last child */
  public static final int LAST_CHILD = 4;
  
  /** At Offset Position */
  public static final int AT_OFFSET_POSITION = 8;

  /**
   * This holds one of FIRST_CHILD, LAST_CHILD or AT_OFFSET_POSITION. Any other value leaves the
   * sibling null, so the nodes are appended.
   */
  private int position;
  /**
   * For an element this is a child index; for a text node it is a character index into the node's
   * value.
   */
  private int targetOffset;

  /**
   * Creates insertion command that should work with one of the children nodes of given target node
   * @param targetNode to be surrounded
   * @param positionIn in the target relation to the children 
   * @param newNodesSource from which nodes must be created and inserted as new children nodes
   */
  public InsertAsChildrenCommand(Node targetNode, int positionIn, int offsetIn, String newNodesSource) {
    setTargetNode(targetNode);
    position = positionIn;
    targetOffset = offsetIn;
    setNewNodeSource(newNodesSource);
    setShouldSetSelection(true);
  }

  /**
   * Creates insertion command that should work with one of the children nodes of given target node
   * @param targetNode to be surrounded
   * @param positionIn in the target relation to the children 
   * @param newNodes that must be inserted as new children nodes
   */
  public InsertAsChildrenCommand(Node targetNode, int positionIn, int offsetIn, Node[] newNodes) {
    setTargetNode(targetNode);
    position = positionIn;
    this.targetOffset = offsetIn;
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

    if (isReadOnlyNode(targetNode, true, false)) {
      return;
    }

    Node[] newNodes = getNewNodes();
    if (newNodes == null) {
      return;
    }
    // as child over self condition check
    for (int i = 0; i < newNodes.length; i++) {
      if (isTargetUnderNode(newNodes[i], targetNode)) {
        // Inserting a node into its own subtree is refused. Clearing the new nodes also stops the
        // selection from being set on nodes that were never inserted.
        setNewNodes((Node) null); // stop setting selection
        return;
      }
    }

    Node targetSibling = null;
    
    switch (position) {
      case FIRST_CHILD:
        targetSibling = targetNode.getFirstChild();
        break;
      case LAST_CHILD:
        targetSibling = null;
        break;
      case AT_OFFSET_POSITION:
        if (targetNode.getNodeType() == Node.ELEMENT_NODE) {
          NodeList nodeList = targetNode.getChildNodes();
          // When the offset equals the child count, item returns null and the nodes are appended
          // at the end. Example: with 3 children, offset 3 appends.
          if (nodeList.getLength() >= targetOffset) { 
            targetSibling = nodeList.item(targetOffset);
          }
        } else if (targetNode.getNodeType() == Node.TEXT_NODE) {
          // The offset splits text at a character position. For example, "hello" at offset 2
          // becomes "he" and "llo", and the new nodes go between them.
          int targetNodeLength = targetNode.getNodeValue().length();
          // cursor is at word begin 
          if (targetOffset == 0) {
            targetSibling = targetNode;
            targetNode = targetNode.getParentNode();
          }
          // cursor is at word end
          else if (targetOffset == targetNodeLength) {
            targetSibling = targetNode.getNextSibling();
            targetNode = targetNode.getParentNode();
          }
          // cursor is in the middle of the word - break this node
          else {
            String beginValue = targetNode.getNodeValue().substring(0, targetOffset);
            String endValue = targetNode.getNodeValue().substring(targetOffset);
            Text beginNode = targetNode.getOwnerDocument().createTextNode(beginValue);
            Text endNode = targetNode.getOwnerDocument().createTextNode(endValue);
            Node parent = targetNode.getParentNode();
            parent.insertBefore(beginNode, targetNode);
            parent.insertBefore(endNode, targetNode);
            targetSibling = endNode;
            parent.removeChild(targetNode);
            targetNode = parent;
          }
        }
        break;
    }

    if (newNodes != null) {
      if (targetSibling != null) {
        // Inserting in reverse before the same sibling keeps the original order of the new nodes.
        for (int i = newNodes.length - 1; i > -1; i--) {
          targetNode.insertBefore(newNodes[i], targetSibling);
        }
      }
      else {
        for (int i = 0; i < newNodes.length; i++) {
          targetNode.appendChild(newNodes[i]);
        }
      }
    }
  }
}
