package com.ibm.etools.siteedit.core.internal.el.node;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the expression tree: every node knows its one parent, and subclasses detach and replace
 * their own children.
 */
public abstract class Node implements Switchable, Cloneable
{
    private Node parent;

    public abstract Object clone();

    public Node parent()
    {
        return parent;
    }

    void parent(Node parent)
    {
        this.parent = parent;
    }

    abstract void removeChild(Node child);

    abstract void replaceChild(Node oldChild, Node newChild);

    protected String toString(Node node)
    {
        if(node != null)
        {
            return node.toString();
        }
        return "";
    }

    protected Node cloneNode(Node node)
    {
        if(node != null)
        {
            return (Node) node.clone();
        }
        return null;
    }
}
