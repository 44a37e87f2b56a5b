/*
 * Generic tree node holding a data object, a parent reference and an array of children; it is the
 * node type the macro tree is built from. addChild and removeChild never edit the children array
 * in place but replace it with a new copy, so arrays handed out earlier keep their old contents.
 */
package com.ibm.etools.terminal.macro;

/**
 * Represents a container object which contains an arbitrary piece of data
 */
public class DataTreeObject {
    
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private Object data;
    private Object parent;
    private Object[] children;
    
    public DataTreeObject(Object data, Object parent, Object[] children) {
        this(data, parent);
        this.children = children;
    }
    public DataTreeObject(Object data, Object parent) {
        this.data = data;
        this.parent = parent;
    }
    
    public Object getParent() {
        return parent;
    }
    public void setParent(Object parent) {
        this.parent = parent;
    }
    
    public Object getData() {
        return data;
    }
    
    public void setData(Object data) {
        this.data = data;
    }
    
    public Object[] getChildren() {
        return children;
    }
    
    public void setChildren(Object[] children) {
        this.children = children;
    }
    
    /**
     * Drops every child equal to o, counting matches first to size the new array; for example
     * children [a, b, a] with o = a become [b]. Each stored child must be non-null because equals
     * is called on it.
     */
    public void removeChild(Object o) {
        if (children == null)
            return;
        int numBad = 0;
        for (int i = 0; i < children.length; i++) {
            if (children[i].equals(o))
                ++numBad;
        }
        Object[] tmp = new Object[children.length - numBad];
        int j = 0;
        for (int i = 0; i < children.length; i++) {
            if (!children[i].equals(o))
                tmp[j++] = children[i];
        }
        children = tmp;
    }
    /**
     * A null o is ignored; otherwise it is appended at the end, and duplicates are kept.
     */
    public void addChild(Object o) {
        if (o == null)
            return;
        if (children == null) {
            children = new Object[] { o };
            return;
        }
        Object[] tmp = new Object[children.length + 1];
        for (int i = 0; i < children.length; i++) {
            tmp[i] = children[i];
        }
        tmp[children.length] = o;
        children = tmp;
    }
    
    /**
     * Delegates to the data object, so data must be non-null when a label is requested.
     */
    public String toString() {
        return data.toString();
    }
}
