/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.dialogs;

import java.util.Vector;

/** A node of a simple tree shown in a selection dialog: a name, the data it stands for, its parent and children. */
public class SystemSimpleContentElement
{
    private final String name;
    private final Object data;
    private final SystemSimpleContentElement parent;
    private final Vector children;

    public SystemSimpleContentElement(String name, Object data, SystemSimpleContentElement parent, Vector children)
    {
        this.name = name;
        this.data = data;
        this.parent = parent;
        this.children = children == null ? new Vector() : children;
    }

    public String getName() { return name; }
    public Object getData() { return data; }
    public SystemSimpleContentElement getParent() { return parent; }
    public Vector getChildren() { return children; }
    public String toString() { return name; }
}
