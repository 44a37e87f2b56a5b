/*
 * Abstract node category for PValueSuffix, with no members beyond Node.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public abstract class PValueSuffix extends Node
{
    public PValueSuffix()
    {
    }
}
