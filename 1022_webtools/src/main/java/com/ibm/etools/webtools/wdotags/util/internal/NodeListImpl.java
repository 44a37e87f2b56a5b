/*
 * Mutable DOM NodeList backed by an ArrayList, filled through the constructors or the protected
 * add methods, with item and getLength reading that list directly.
 */
package com.ibm.etools.webtools.wdotags.util.internal;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * NodeListImpl is a utility class that implements the NodeList interface.
 */
public class NodeListImpl implements NodeList {
    List items;

    public NodeListImpl() {
        super();
        items = new ArrayList();
    }

    public NodeListImpl(Node node) {
        this();
        add(node);
    }

    public NodeListImpl(NodeList nodeList) {
        this();
        add(nodeList);
    }

    /**
     * A null node passed here is skipped.
     */
    protected void add(Node node) {
        if (node != null) {
            items.add(node);
        }
    }

    protected void add(NodeList nodeList) {
        if (nodeList != null) {
            for (int i = 0; i < nodeList.getLength(); i++) {
                items.add(nodeList.item(i));
            }
        }
    }

    /**
     * Duplicates are found through the list's contains, which compares with equals.
     */
    protected void addUnique(Node node) {
        if ((node != null) && !contains(node)) {
            add(node);
        }
    }

    protected void addUnique(NodeList nodeList) {
        if (nodeList != null) {
            for (int i = 0; i < nodeList.getLength(); i++) {
                if (!contains(nodeList.item(i))) {
                    add(nodeList.item(i));
                }
            }
        }
    }

    /**
     * True when both are null, or when both hold the same node objects in the same order, compared
     * by identity; the same nodes in a different order, or exactly one null list, give false.
     */
    public static boolean compare(NodeList left, NodeList right) {
        if ((left != null) && (right != null)) {
            if (left.getLength() != right.getLength()) {
                return false;
            } else {
                for (int i = 0; i < left.getLength(); i++) {
                    if (left.item(i) != right.item(i)) {
                        return false;
                    }
                }
            }
        } else if ((left != null) || (right != null)) {
            return false;
        }

        return true;
    }

    protected boolean contains(Node node) {
        return items.contains(node);
    }

    /**
     * Each node is deep-cloned with cloneNode(true), so the copy holds new nodes rather than the
     * originals; null in gives null out.
     */
    public static NodeList duplicate(NodeList nodeList) {
        if (nodeList == null) {
            return null;
        }

        NodeListImpl newList = new NodeListImpl();
        for (int i = 0; i < nodeList.getLength(); i++) {
            newList.add(nodeList.item(i).cloneNode(true));
        }

        return newList;
    }

    /**
     * An index outside 0 to size minus one throws IndexOutOfBoundsException from the list.
     */
    Node get(int index) {
        return (Node) items.get(index);
    }

    public int getLength() {
        return size();
    }

    public Node item(int index) {
        return get(index);
    }

    int size() {
        return items.size();
    }
}
