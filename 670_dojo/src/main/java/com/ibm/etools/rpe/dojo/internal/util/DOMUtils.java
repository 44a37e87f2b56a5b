package com.ibm.etools.rpe.dojo.internal.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A utility class for manipulating the DOM.
 */
public class DOMUtils {

    /**
     * Answers the first child element of the given parent node.
     * 
     * @param parent The parent node.
     * 
     * @return The first child element of the given parent node or <code>null</code>.
     */
    public static Element getFirstElementChild(final Node parent) {
        // Text, comment and processing-instruction children are skipped, so only an Element is
        // ever returned; a null parent throws rather than returning null.
        Node firstChildNode = parent.getFirstChild();
        while (firstChildNode != null) {
            if (firstChildNode.getNodeType() == Node.ELEMENT_NODE) {
                Element firstChildElement = (Element) firstChildNode;
                return firstChildElement;
            }
            // Walks forward in document order, so the first element found is the earliest one.
            firstChildNode = firstChildNode.getNextSibling();
        }
        return null;
    }
    
    /**
     * Answers the last child element of the given parent node.
     * 
     * @param parent The parent node.
     * 
     * @return The last child element of the given parent node or <code>null</code>.
     */
    public static Element getLastElementChild(final Node parent) {
        // Mirror of getFirstElementChild, walking backward from the last child so trailing text
        // nodes are skipped.
        Node lastChildNode = parent.getLastChild();
        while (lastChildNode != null) {
            if (lastChildNode.getNodeType() == Node.ELEMENT_NODE) {
                Element lastChildElement = (Element) lastChildNode;
                return lastChildElement;
            }
            lastChildNode = lastChildNode.getPreviousSibling();
        }
        return null;
    }
    
    /**
     * Answers the next element sibling of the given sibling node.
     * 
     * @param sibling The sibling node.
     * 
     * @return The next element sibling of the given sibling node or <code>null</code>.
     */
    public static Element getNextElementSibling(final Node sibling) {
        // Starts from the node after the sibling, so the given sibling itself is never returned
        // even when it is an element.
        Node nextNodeSibling = sibling.getNextSibling();
        while (nextNodeSibling != null) {
            if (nextNodeSibling.getNodeType() == Node.ELEMENT_NODE) {
                Element nextSiblingElement = (Element) nextNodeSibling;
                return nextSiblingElement;
            }
            nextNodeSibling = nextNodeSibling.getNextSibling();
        }
        return null;
    }
    
    /**
     * Answers the previous element sibling of the given sibling node.
     * 
     * @param sibling The sibling node.
     * 
     * @return The previous element sibling of the given sibling node or <code>null</code>.
     */
    public static Element getPreviousElementSibling(final Node sibling) {
        // Starts from the node before the sibling and walks backward; the sibling itself is never
        // returned.
        Node previousNodeSibling = sibling.getPreviousSibling();
        while (previousNodeSibling != null) {
            if (previousNodeSibling.getNodeType() == Node.ELEMENT_NODE) {
                Element previousSiblingElement = (Element) previousNodeSibling;
                return previousSiblingElement;
            }
            previousNodeSibling = previousNodeSibling.getPreviousSibling();
        }
        return null;
    }
    
}
