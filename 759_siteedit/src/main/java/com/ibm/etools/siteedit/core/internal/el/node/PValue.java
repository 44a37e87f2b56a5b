/*
 * Abstract node type that APrefixValue extends; it declares no members.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PValue extends Node
{
    public PValue()
    {
    }
}
