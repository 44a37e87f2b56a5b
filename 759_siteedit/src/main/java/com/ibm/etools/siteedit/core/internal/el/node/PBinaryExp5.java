/*
 * Abstract node type; APredBinaryExp5 extends it and APredBinaryExp6 holds it.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PBinaryExp5 extends Node
{
    public PBinaryExp5()
    {
    }
}
