package com.ibm.etools.jsf.client.vct;

import com.ibm.etools.jsf.client.core.utils.ODCConstants;
import com.ibm.etools.jsf.client.vct.command.ODCNodeFilter;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * 
 * Tag utilities
 * 
 */
public class TagUtil implements ODCConstants {
  
  public static Node searchNodeUpward(Node node, String nodeName) {
    if (node == null) return null;
    String name = node.getNodeName();
    // Unlike getAncestorNode, the start node itself is tested first; names compare
    // case-insensitively.
    if (name != null && name.equalsIgnoreCase(nodeName)) return node;
    return getAncestorNode(node, nodeName);
    
  }
  

  public static Node getAncestorNode(Node node, String nodeName) {
    Node retNode = null;
    if (node == null) return retNode;
    Node parent = node.getParentNode();
    while (parent != null) {
      String name = parent.getNodeName();
      if (name != null && name.equalsIgnoreCase(nodeName)) {
        retNode = parent;
        break;
      }
      parent = parent.getParentNode();
    }
    return retNode;
  }
  
  /**
   * Returns a <code>Node</code> for the name specified under a given
   * subtree
   * @param startNode the start node to search down
   * @param nodeName node name to search for
   * @return node
   */  
  public static Node findNode(Node startNode, String nodeName) {
    
    DocumentTraversal doc;
    
    if (startNode instanceof Document) {
      doc = (DocumentTraversal)startNode;
    } else {
      // The owner document must implement DocumentTraversal, or this cast fails.
      doc = (DocumentTraversal)startNode.getOwnerDocument();
    }
    
    NodeIterator it =
      doc.createNodeIterator(
        startNode,
        NodeFilter.SHOW_ELEMENT,
        new ODCNodeFilter(nodeName),
        false);
    Node node = (Node) it.nextNode();
    it.detach();
    return node;
  }
  
  /**
   * Returns the <code>Text</code> node whose value represents the
   * contents of an Element. If it contains more than one text node, the first
   * one returns. 
   * @param node Node to search for immediate text contents
   * @return The <code>Text</code> node for an element
   */
  public static Text getFirstChildTextNode(Node node) {
    return (Text) getFirstChildNodeByType(node, Node.TEXT_NODE);
  }
  
  /**
   * Returns the first child <code>Node</code> for the type specified
   * @param node node to search for
   * @param type node type to search for
   * @return node
   */
  public static Node getFirstChildNodeByType(Node node, short type) {
    if (node == null)
      return null;

    for (Node child = node.getFirstChild();
      child != null;
      child = child.getNextSibling()) {
      if (child.getNodeType() == type)
        return child;
    }
    return null;
  }
  
  /**
   * Returns the first child <code>Node</code> for the name specified
   * @param node node to search for
   * @param nodeName node name to search for
   * @return node
   */
  public static Node getFirstChildNodeByName(Node node, String nodeName) {
    if (node == null)
      return null;

    for (Node child = node.getFirstChild();
      child != null;
      child = child.getNextSibling()) {
      String name = child.getNodeName();
      if (name != null && name.equalsIgnoreCase(nodeName))
        return child;
    }
    return null;
  }
  
  /**
   * Returns the <code>Text</code> node whose value represents the
   * contents of an Element. If it contains more than one text node, the first
   * one returns. This is a wrapper.
   * @param node Node to search for immedidat text contents
   * @return The <code>Text</code> node for an element
   */
  public static Node getTextNode(Node node) {
    return getFirstChildTextNode(node);
  }  
  
  /**
   * Returns the text content for an Element.
   * @param node the element
   * @return text
   */
  public static String getText (Node node) {
    if (node == null) return "";
    Node textNode = getFirstChildTextNode(node);
    return textNode == null ? "" : textNode.getNodeValue();
  }

  /**
   * Set the text content of an element. If there are more than one
   * text nodes, only the first text node is replaced. This allows to
   * set the whitespaces in text node, for example.
   * @param node the element to set the text to
   * @param text text to set
   */    
  public static void setText (Node node, String text) {
    Node textNode = null; 
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.TEXT_NODE) {
        textNode = child;
        break;
      }
    }
    if (text == null) {  
      if (textNode != null) {    
        node.removeChild(textNode);
      }
    } 
    else if (textNode == null) {
      textNode = node.getOwnerDocument().createTextNode(text);
      node.appendChild(textNode);
    } else {
      textNode.setNodeValue(text);
    }
  }
    
  /**
   * Insert a node to the beginning of its parent's child node list.
   * @param newNode the node to insert
   * @param parent the parent to insert to
   */    
  public static void insertNodeAsFirstChild(Node newNode, Node parent) {
    if (newNode == null || parent == null) return;
    if (parent.hasChildNodes()) {
      parent.insertBefore(newNode, parent.getFirstChild());      
    } else {
      parent.appendChild(newNode);
    }        
  }
  
  /**
   * Insert a node before the reference node.
   * @param newNode the node to insert
   * @param refNode the node before which the new node is inserted
   */      
  public static void insertNodeBefore(Node newNode, Node refNode) {
    if (newNode == null || refNode == null) return;
    Node parentNode = refNode.getParentNode();
    // refNode must have a parent, or this throws a NullPointerException.
    parentNode.insertBefore(newNode, refNode);      
  }
    
  
  /**
   * Insert a node after the reference node.
   * @param newNode the node to insert
   * @param refNode the node after which the new node is inserted
   */      
  public static void insertNodeAfter(Node newNode, Node refNode) {
    if (newNode == null || refNode == null) return;
    Node parentNode = refNode.getParentNode();
    Node nextNode = refNode.getNextSibling();
    if (nextNode == null) {
      parentNode.appendChild(newNode);
    } else {
      parentNode.insertBefore(newNode, nextNode);      
    }
  }

  /**
   * Insert a node as a new parent node of the reference node's children,
   * which are moved to be child nodes of the inserted node.
   * @param newNode the node to insert
   * @param refNode the node whose children move under the inserted node
   */      
  public static void insertNodeAsNewParent(Node newNode, Node refNode) {
    if (newNode == null || refNode == null) return;
    for (Node child = refNode.getFirstChild(); child != null;) {
      // The next sibling is saved first, because appending moves the child and changes its
      // siblings.
      Node nextChild = child.getNextSibling();
      newNode.appendChild(child);
      child = nextChild;
    }
    // newNode ends up as the only child of refNode, holding all of its former children.
    refNode.appendChild(newNode);
  }  
  
  
  /**
   * Remove the specified child node from a parent node.
   * @param parent the parent node
   * @param oldChild the child node to remove
   */      
  public static void removeChildNode(Node parent, Node oldChild) {
    if (parent == null || oldChild == null) return;
    parent.removeChild(oldChild);
  }
    
  /**
   * Remove the parent element of the specified child node. The child
   * node will be promoted to the parent's level.
   * @param parent the parent node to remove
   */      
  public static void removeParentNode(Node parent) {
    if (parent == null) return;
    Node gparent = parent.getParentNode();
    for (Node child = parent.getFirstChild(); child != null;) {
      Node nextChild = child.getNextSibling();
      String text;
      // Whitespace-only text children are dropped and not promoted; gparent must not be null.
      if (child.getNodeType() != Node.TEXT_NODE || (text = child.getNodeValue().trim()).length() != 0) {
        gparent.insertBefore(child, parent);
      }
      child = nextChild; 
    }   
    gparent.removeChild(parent);
  }
    

  /**
   * Replace a node with a new node.
   * @param oldNode old node to be replaced
   * @param newNode new node that replaces the old one.
   */      
  public static void replaceNode(Node oldNode, Node newNode) {
    if (oldNode == null || newNode == null) return;
    Node parentNode = oldNode.getParentNode();
    if (parentNode == null) return;
    // Inserting before removing keeps newNode at the old node's position.
    parentNode.insertBefore(newNode, oldNode);      
    parentNode.removeChild(oldNode);
  }
                  
  /**
   * Get the attribute by its name from a node.
   * @param node the node contains the attribute
   * @return the attribute value or an empty string
   */      
  public static String getAttribute(Node node, String name) {
    if (node == null || name == null) return ""; 
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return "";
    Element element = (Element) node;
    String value = element.getAttribute(name);
    return (value == null) ? "" : value;
  }    

  /**
   * Check if the attribute exists in a node.
   * @param node the node contains the attribute
   * @return true if the attribute exists or false.
   */      
  public static boolean hasAttribute(Node node, String name) {
    String value = getAttribute(node, name);
    // An attribute set to an empty string counts as absent, matching setAttribute, which removes
    // on empty.
    if (value.length() > 0)
      return true;
    else
      return false;
  }    

  /**
   * Sets the attribute with a value.
   * @param node the node contains the attribute
   * @param name the name of the attribute
   * @param value the value of the attribute or "" or null to delete the attribute.
   */      
  public static void setAttribute(Node node, String name, String value) {
    if (node == null || name == null) return; 
    if (node.getNodeType() != Node.ELEMENT_NODE) {
      return;
    }
    Element element = (Element) node;    
    // Null or empty removes the attribute rather than setting an empty value.
    if (value == null || value.length() == 0) {
      element.removeAttribute(name);
    } else {
      element.setAttribute(name, value);
    }
  }    

  public static void setAttribute(Node node, String name, int value) {
    setAttribute(node, name, String.valueOf(value));
  }    
  
  /**
   * Sets the attribute's value to its own name, e.g. checked="checked".
   */
  public static void setAttribute(Node node, String name) {
    setAttribute(node, name, name);
  }    
  
  public static void removeAttribute(Node node, String name) {
    setAttribute(node, name, null);
  }    

  /**
   * Replace an element with a new name by copying its all attributes and children to the new element.
   * @param node the node to replace
   * @param namespaceURI namespaceURI of the new name
   * @param qualifiedName qualifiedName of the new name
   */      
  public static Node copyNodeWithDifferentTagName(Node node, String namespaceURI, String qualifiedName) {
    if (node == null || qualifiedName == null) return null;
    if (node.getNodeType() != Node.ELEMENT_NODE) return null;
    Document doc = node.getOwnerDocument();
    Element orgElement = (Element) node;
    Element newElement = doc.createElementNS(namespaceURI, qualifiedName);
    if (newElement == null) return newElement;

    // copy all the attributes
    NamedNodeMap attrMap = orgElement.getAttributes();
    if (attrMap != null) {
      int mapLength = attrMap.getLength();
      for (int i = 0; i < mapLength; i++) {
        Attr attr = (Attr) attrMap.item(i);
        // Attributes are copied by qualified name without a namespace, and children are moved
        // rather than cloned, so the original element is emptied. The new element is not inserted
        // into the document.
        newElement.setAttribute(attr.getName(), attr.getValue());
      }
    }

    // copy all the children
    for (Node child = orgElement.getFirstChild(); child != null;) {
      Node nextChild = child.getNextSibling();
      newElement.appendChild(child);
      child = nextChild;
    }

    return newElement;
  }
  
  /**
   * Prints the subtree under a given node. 
   * @param node the node to print
   */  
  public static void printNodeTree(Node node) {
    _printNodeTree(node, "");
  }
  
  private static void _printNodeTree(Node node, String depthSpaces) {
    System.out.print(depthSpaces + node.getNodeName());
    switch (node.getNodeType()) {
      case Node.ELEMENT_NODE :
        NamedNodeMap attrMap = node.getAttributes();
        int mapLength = attrMap.getLength();
        for (int i = 0; i < mapLength; i++) {
          Attr attr = (Attr) attrMap.item(i);
          System.out.print(" " + attr.getName() + "=" + attr.getValue());
        }
        break;
      case Node.TEXT_NODE :
        // Assumes a text node always has a non-null value; the value is trimmed for printing only.
        System.out.print(" \"" + node.getNodeValue().trim() + '"');
        break;
      default :
        break;
    }
    System.out.println();
    NodeList childList = node.getChildNodes();
    if (childList != null) {
      int listLength = childList.getLength();
      for (int i = 0; i < listLength; i++) {
        _printNodeTree(childList.item(i), depthSpaces + '\t');
      }
    }
  }
  
  
}
