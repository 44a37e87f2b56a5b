/*
 * Supplies stateless helpers to subclasses for searching and rewriting the text of a scriptlet
 * node, and for picking the nth element of a given name from a node list or from the siblings
 * after a node.
 */
package com.ibm.etools.portal.internal.vct;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Helpers for locating element nodes and editing JSP scriptlet text.
 */
public class TagScriptletUtil {
    protected final String JSP_TAG_SCRIPTLET = "jsp:scriptlet"; //$NON-NLS-1$

    /**
     * Only the first child is searched, and only when it is a text node; in every other case the
     * result is false.
     */
    protected boolean findInScriptlet(Node n, String find) {
        Node firstChild = n.getFirstChild();
        if(firstChild instanceof Text) {
            String scriptlet = firstChild.getNodeValue();
            if(scriptlet != null) {
                if(scriptlet.indexOf(find) >= 0) return true;
            }
        }
        return false;
    }

    /**
     * Replaces only the first occurrence: original "a=x;" with from "x" and to "y" gives "a=y;".
     */
    protected String replaceInScriptlet(String original, String from, String to) {
        StringBuffer stringBuffer = new StringBuffer();
        
        int indexFrom = original.indexOf(from);
        if(indexFrom > 0) {
            stringBuffer.append(original.substring(0, indexFrom));
            stringBuffer.append(to);
            stringBuffer.append(original.substring(indexFrom+from.length(), original.length()));
        }
        
        return stringBuffer.toString();
    }

    /**
     * Counts matching elements from 1 and skips non-element nodes, so n of 2 returns the second
     * element named nodeName; null means there are fewer than n matches.
     */
    protected Node findNode(NodeList nodeList, String nodeName, int n) {
        int count = 0;
        for(int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if(node instanceof Text) {
                continue;
            }
            if(node instanceof Element) {
                String name = node.getNodeName();
                if(!nodeName.equals(name)) continue;
                count++;
                if(count != n) continue;
                return node;
            }            
        }
        return null;        
    }

    /**
     * Counts the same way as the list version, but only over the siblings after nodeStart, so
     * nodeStart itself is never a candidate.
     */
    protected Node findNode(Node nodeStart, String nodeName, int n) {
        Node next = nodeStart.getNextSibling();
        int count = 0;
        while(next != null) {
            if(next instanceof Element) {
                String name = next.getNodeName();
                if(nodeName.equals(name)) {
                    count++;
                    if(count == n) return next;
                }
            }
            next = next.getNextSibling();
        }
        return null;
    }
}
