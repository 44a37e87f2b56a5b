/*
 * Abstract node type held as the single child of APrefixValue.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PValuePrefix extends Node
{
    public PValuePrefix()
    {
    }
}
