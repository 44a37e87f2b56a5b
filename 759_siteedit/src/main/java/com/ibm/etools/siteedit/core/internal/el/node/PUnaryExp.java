/*
 * Abstract node category for PUnaryExp, with no members beyond Node.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PUnaryExp extends Node
{
    public PUnaryExp()
    {
    }
}
