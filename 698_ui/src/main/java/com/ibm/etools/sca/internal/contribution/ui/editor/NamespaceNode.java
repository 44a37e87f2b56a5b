/*
 * Groups arbitrary child objects under one namespace string, turning a null namespace into an
 * empty one. Callers clear the children, refill them, then ask sizeReduced whether the refill
 * holds fewer entries than before the clear.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import java.util.ArrayList;
import java.util.List;

public class NamespaceNode
{
    private String namespace;
    private List<Object> children;
    private int oldSize;
    
    public NamespaceNode(String namespace)
    {
        children = new ArrayList<Object>();
        if (namespace == null)
        	namespace = "";
        this.namespace = namespace;
    }
    
    public String getNamespace()
    {
        return namespace;
    }
    
    public void addChild(Object composite)
    {
        children.add(composite);
    }
    
    public boolean removeChild(Object composite)
    {
        return children.remove(composite);
    }
    
    public Object[] getChildren()
    {
        return children.toArray();
    }
    
    public void clearChildren()
    {
    	oldSize = children.size();
        children.clear();
    }
    
    /**
     * Compares against the size recorded by the last clearChildren; before any clear, oldSize is
     * 0, so this is always false.
     */
    public boolean sizeReduced()
    {
        if (children.size() < oldSize)
            return true;
        else
            return false;
    }
    
    public Object[] getChildren(Object o)
    {
        return getChildren();
    }
    
    public boolean isEmpty()
    {
        return children.isEmpty();
    }
}
