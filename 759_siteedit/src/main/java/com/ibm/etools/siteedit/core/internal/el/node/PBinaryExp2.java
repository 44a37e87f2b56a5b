/*
 * Abstract node category for the PBinaryExp2 slot, adding nothing to Node.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PBinaryExp2 extends Node
{
    public PBinaryExp2()
    {
    }
}
