/*
 * Abstract node type that APredBinaryExp5 holds as its only child.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PBinaryExp4 extends Node
{
    public PBinaryExp4()
    {
    }
}
