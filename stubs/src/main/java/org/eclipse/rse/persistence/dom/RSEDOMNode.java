/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.persistence.dom;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of the persisted form of a profile (a connection, filter pool, subsystem, ...): its type,
 * its name, its attributes and its child nodes. A node made with a parent is that parent's child.
 */
public class RSEDOMNode
{
    private RSEDOMNode parent;
    private final String type;
    private String name;
    private final Map<String, RSEDOMNodeAttribute> attributes = new LinkedHashMap<String, RSEDOMNodeAttribute>();
    private final List<RSEDOMNode> children = new ArrayList<RSEDOMNode>();

    public RSEDOMNode(RSEDOMNode parent, String type, String name)
    {
        this.type = type;
        this.name = name;
        if (parent != null)
            parent.addChild(this);
    }

    public RSEDOMNode getParent()
    {
        return parent;
    }

    public String getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /** Sets an attribute (replacing one of that key). */
    public void addAttribute(String key, String value)
    {
        attributes.put(key, new RSEDOMNodeAttribute(key, value));
    }

    /** Sets an attribute of a declared type (e.g. "boolean", "int"; replacing one of that key). */
    public void addAttribute(String key, String value, String attributeType)
    {
        attributes.put(key, new RSEDOMNodeAttribute(key, value, attributeType));
    }

    /** The attribute of that key; null if the node has none. */
    public RSEDOMNodeAttribute getAttribute(String key)
    {
        return attributes.get(key);
    }

    public RSEDOMNodeAttribute[] getAttributes()
    {
        return attributes.values().toArray(new RSEDOMNodeAttribute[attributes.size()]);
    }

    public RSEDOMNode[] getChildren()
    {
        return children.toArray(new RSEDOMNode[children.size()]);
    }

    /** The children of a type, in order. */
    public RSEDOMNode[] getChildren(String childType)
    {
        List<RSEDOMNode> result = new ArrayList<RSEDOMNode>();
        for (RSEDOMNode c : children)
            if (c.type.equals(childType))
                result.add(c);
        return result.toArray(new RSEDOMNode[result.size()]);
    }

    /** The child of that type and name; null if none. */
    public RSEDOMNode getChild(String childType, String childName)
    {
        for (RSEDOMNode c : children)
            if (c.type.equals(childType) && c.name != null && c.name.equals(childName))
                return c;
        return null;
    }

    public void addChild(RSEDOMNode child)
    {
        if (child.parent != null)
            child.parent.children.remove(child);
        child.parent = this;
        children.add(child);
    }

    public void removeChild(RSEDOMNode child)
    {
        if (children.remove(child))
            child.parent = null;
    }
}
