/*
 * Singleton Cast that returns its argument unchanged after a Node cast check; a non-Node throws
 * ClassCastException, while null passes.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public class NodeCast implements Cast
{
    public final static NodeCast instance = new NodeCast();

    private NodeCast()
    {
    }

    public Object cast(Object o)
    {
        Node node = (Node) o;
        return node;
    }
}
