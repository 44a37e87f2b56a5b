/*
 * Abstract node category for the PBinaryExp3 slot, adding nothing to Node.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PBinaryExp3 extends Node
{
    public PBinaryExp3()
    {
    }
}
