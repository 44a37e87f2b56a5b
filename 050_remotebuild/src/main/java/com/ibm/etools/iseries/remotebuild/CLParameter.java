/*
 * Renders one named CL parameter as NAME(v1 v2 ...), with values joined by single spaces; with no
 * values it renders as NAME(). Its add does no cycle check; CLCommand.add does that through
 * contains before taking the parameter.
 */
package com.ibm.etools.iseries.remotebuild;

import java.util.Iterator;
import java.util.Vector;

public class CLParameter
{
    public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private String name;

    private Vector values;

    public CLParameter(String name)
    {
        super();
        this.name = name;
        values = new Vector(5);
    }

    public CLParameter add(CLValue value)
    {
        values.add(value);
        return this;
    }

    public String getName()
    {
        return name;
    }

    public boolean isNamed(String name)
    {
        // Both names are upper-cased before comparing; a null argument or a null name throws
        // NullPointerException.
        return this.name.toUpperCase().equals(name.toUpperCase());
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(100);
        sb.append(name).append("(");

        for (Iterator i=values.iterator(); i.hasNext(); )
        {
            CLValue value = (CLValue)i.next();
            sb.append(value.toString());
            if (i.hasNext()) sb.append(" ");
        }

        sb.append(")");

        return sb.toString();
    }

    /**
     * True when any held value is, or holds, the given value; a parameter with no values holds
     * nothing.
     */
    public boolean contains(CLValue value)
    {
        for (Iterator i=values.iterator(); i.hasNext(); )
        {
            CLValue contained = (CLValue)i.next();

            if (contained.contains(value))
            {
                return true;
            }
        }

        return false;
    }
}
