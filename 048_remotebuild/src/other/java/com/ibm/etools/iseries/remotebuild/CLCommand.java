/*
 * Models a CL command as a name plus an ordered list of named parameters, rendered as text such as
 * NAME P1(v) P2(v1 v2). Parameters are matched by name ignoring case, so adding one under an
 * existing name replaces it in place.
 */
package com.ibm.etools.iseries.remotebuild;

import java.util.Iterator;
import java.util.Vector;

public class CLCommand extends CLValue
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  private Vector parameters;
  private String name;

  public CLCommand(String aName)
  {
    parameters = new Vector(5);
    name = aName;
  }

  public CLCommand add(CLParameter aParameter)
  {
    // Rejects a parameter that holds this command anywhere inside it, since the command would then
    // contain itself.
    if (aParameter.contains(this))
      throw new IllegalArgumentException();

    // A replacement keeps the original position, so output order is the order in which names were
    // first added.
    int index = indexOf(aParameter.getName());
    if (index >= 0)
      parameters.setElementAt(aParameter, index);
    else
      parameters.addElement(aParameter);

    return this;
  }

  public CLCommand add(String paramName, CLValue aCLValue)
  {
    CLParameter parameter = new CLParameter(paramName);
    parameter.add(aCLValue);
    add(parameter);
    return this;
  }

  public String getName()
  {
    return name;
  }

  public String toString()
  {
    // Each parameter is preceded by one space; a command with no parameters renders as just its
    // name.
    StringBuffer buffer = new StringBuffer(100);
    buffer.append(name);
    for (int i = 0; i < parameters.size(); i++)
    {
      buffer.append(" "); //$NON-NLS-1$
      buffer.append(parameterAt(i).toString());
    }
    return buffer.toString();
  }

  private int indexOf(String paramName)
  {
    int index = -1;
    for (int i = 0; i < parameters.size(); i++)
    {
      if (parameterAt(i).isNamed(paramName))
      {
        index = i;
        break;
      }
    }
    return index;
  }

  private CLParameter parameterAt(int index)
  {
    return (CLParameter)parameters.elementAt(index);
  }

  protected boolean contains(CLValue aCLValue)
  {
    boolean result = false;
    // Identity counts as containment here, unlike in leaf values, so a command cannot be nested
    // inside its own parameters.
    if (this == aCLValue)
      result = true;
    else
    {
      CLParameter param;
      for (Iterator i = parameters.iterator(); i.hasNext();)
      {
        param = (CLParameter)i.next();
        result = param.contains(aCLValue);
        if (result)
          break;
      }
    }
    return result;
  }
}
