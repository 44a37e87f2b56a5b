/*
 * Abstract node category for PGrammerItem, with no members beyond Node.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PGrammerItem extends Node
{
    public PGrammerItem()
    {
    }
}
