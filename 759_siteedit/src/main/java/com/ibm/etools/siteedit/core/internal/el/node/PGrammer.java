/*
 * Abstract node category for PGrammer, with no members beyond Node.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PGrammer extends Node
{
    public PGrammer()
    {
    }
}
