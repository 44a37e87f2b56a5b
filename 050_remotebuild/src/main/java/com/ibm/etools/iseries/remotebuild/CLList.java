/*
 * Holds an ordered run of CL values, rendered with single spaces between them and no enclosing
 * parentheses, which CLParameter supplies; an empty list renders as an empty string.
 */
package com.ibm.etools.iseries.remotebuild;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CLList
       extends    CLValue
       implements Cloneable
{
    public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private Vector contents;

    public CLList()
    {
        super();
        contents = new Vector(5);
    }

    public CLList addAll(List list)
    {
        // Each element must be a CLValue, or a ClassCastException is thrown; values added before a
        // failing element stay in the list.
        for (Iterator i=list.iterator(); i.hasNext(); )
        {
            CLValue value = (CLValue)i.next();
            add(value);
        }

        return this;
    }

    public CLList add(CLValue value)
    {
        // Refuses the list itself or any value that already holds it, so the value tree never has
        // a cycle.
        if (value.contains(this))
        {
            throw new IllegalArgumentException();
        }

        contents.add(value);
        return this;
    }

    protected boolean contains(CLValue value)
    {
        if (this == value) return true;

        for (Iterator i=contents.iterator(); i.hasNext(); )
        {
            CLValue contained = (CLValue) i.next();

            if (contained.contains(value))
            {
                return true;
            }
        }

        return false;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(100);

        for (Iterator i=contents.iterator(); i.hasNext(); )
        {
            CLValue value = (CLValue)i.next();
            sb.append(value.toString());
            if (i.hasNext()) sb.append(" ");
        }

        return sb.toString();
    }
}
