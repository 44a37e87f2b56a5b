/*
 * Abstract node category for the PBinaryExp1 slot, adding nothing to Node.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PBinaryExp1 extends Node
{
    public PBinaryExp1()
    {
    }
}
