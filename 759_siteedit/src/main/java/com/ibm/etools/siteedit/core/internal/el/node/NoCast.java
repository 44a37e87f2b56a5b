/*
 * Stateless Cast shared through one static instance; cast returns its argument as is, null
 * included.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public class NoCast implements Cast
{
    public final static NoCast instance = new NoCast();

    private NoCast()
    {
    }

    public Object cast(Object o)
    {
        return o;
    }
}
