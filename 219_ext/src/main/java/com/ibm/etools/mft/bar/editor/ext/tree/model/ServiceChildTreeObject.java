/*
 * Base for the nodes beneath a service node. Each node holds its parent, the compiler id copied
 * from that parent at construction, and a child list that subclass constructors fill directly.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;

/**
 * Parent of service nodes.
 */
public abstract class ServiceChildTreeObject {

    /**
     * Typed as Object because the parent is a different class at each level: the service node, a
     * descriptor or an operation.
     */
    Object fparent = null;
    String fcompilerId = null;
    List<Object> fchildren = new ArrayList<Object>();


    public ServiceChildTreeObject(Object parent, String parentString) {
        fparent = parent;
        fcompilerId = parentString;
    }


    public Object getParent() {
        return fparent;
    }

    /**
     * Gets the id of the parent compiler.
     */
    public String getParentCompilerId() {
        return fcompilerId;
    }

    public boolean hasChildren() {
        if (fchildren.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns the live list, so additions made through it change what hasChildren reports.
     */
    public List<Object> getChildren() {
        return fchildren;
    }


    public abstract IResource getResource();


}
