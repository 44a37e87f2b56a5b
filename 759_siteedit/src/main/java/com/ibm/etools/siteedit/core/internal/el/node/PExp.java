/*
 * Abstract node category for expressions, with no members beyond Node.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PExp extends Node
{
    public PExp()
    {
    }
}
