/*
 * Abstract node type that APredBinaryExp6 extends; it declares no members.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PBinaryExp6 extends Node
{
    public PBinaryExp6()
    {
    }
}
