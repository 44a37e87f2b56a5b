/*
 * Abstract node category for literals, with no members beyond Node.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PLiteral extends Node
{
    public PLiteral()
    {
    }
}
