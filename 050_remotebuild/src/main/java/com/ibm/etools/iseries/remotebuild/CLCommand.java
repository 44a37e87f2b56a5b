/*
 * Renders a CL command as its name followed by its parameters, each preceded by one space.
 * Parameters keep the order in which they were first added. Since CLCommand is itself a CLValue, a
 * command can be nested as a value, and add rejects any nesting that would put the command inside
 * itself.
 */
package com.ibm.etools.iseries.remotebuild;

import java.util.Iterator;
import java.util.Vector;

public class CLCommand
       extends    CLValue
{
    public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private String name;

    private Vector parameters;

    public CLCommand(String name)
    {
        super();
        parameters = new Vector(5);
        this.name = name;
    }

    public CLCommand add(CLParameter parameter)
    {
        // A command inside one of its own parameters would make contains and toString recurse
        // without end, so it is refused here.
        if (parameter.contains(this))
        {
            throw new IllegalArgumentException();
        }

        // Names match case-insensitively, so adding "pgm" after "PGM" replaces that parameter in
        // place: its position is kept and the new spelling is the one printed.
        int index = indexOf(parameter.getName());

        if (index >= 0)
            parameters.setElementAt(parameter, index);
        else
            parameters.addElement(parameter);

        return this;
    }

    public CLCommand add(String name, CLValue value)
    {
        CLParameter parameter = new CLParameter(name);
        parameter.add(value);
        add(parameter);
        return this;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(100);
        sb.append(name);

        for (int i=0; i<parameters.size(); i++)
        {
            sb.append(" ");
            sb.append(parameterAt(i).toString());
        }

        return sb.toString();
    }

    private int indexOf(String name)
    {
        for (int i=0; i<parameters.size(); i++)
            if (parameterAt(i).isNamed(name))
                return i;

        return -1;
    }

    private CLParameter parameterAt(int index)
    {
        return (CLParameter) parameters.elementAt(index);
    }

    protected boolean contains(CLValue value)
    {
        if (this == value) return true;

        for (Iterator i=parameters.iterator(); i.hasNext(); )
        {
            CLParameter parameter = (CLParameter) i.next();

            if (parameter.contains(value))
            {
                return true;
            }
        }

        return false;
    }
}
