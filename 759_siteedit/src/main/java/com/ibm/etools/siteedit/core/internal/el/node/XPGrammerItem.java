/*
 * Abstract node category extending Node with no members of its own.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class XPGrammerItem extends Node
{
    public XPGrammerItem()
    {
    }
}
