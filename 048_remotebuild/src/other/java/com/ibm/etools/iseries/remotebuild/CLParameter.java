/*
 * Represents one named CL parameter with an ordered list of values, rendered as NAME(v1 v2) and
 * used by CLCommand for case-insensitive lookup and cycle checks.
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

  public CLParameter(String aName)
  {
    name = aName;
    values = new Vector(5);
  }

  public CLParameter add(CLValue aValue)
  {
    values.add(aValue);
    return this;
  }

  public String getName()
  {
    return name;
  }

  public boolean isNamed(String aString)
  {
    // Both sides are upper-cased, so "srcfile" matches "SRCFILE".
    return name.toUpperCase().equals(aString.toUpperCase());
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer(100);
    // With no values the result is NAME().
    buffer.append(name);
    buffer.append("("); //$NON-NLS-1$
    CLValue value;
    for (Iterator i = values.iterator(); i.hasNext();)
    {
      value = (CLValue)i.next();
      buffer.append(value.toString());
      if (i.hasNext())
        buffer.append(" "); //$NON-NLS-1$
    }
    buffer.append(")"); //$NON-NLS-1$
    return buffer.toString();
  }

  /**
   * Only the values are searched; the parameter is not a CLValue itself, so the result is true
   * only when one of its values reports containment.
   */
  public boolean contains(CLValue aCLValue)
  {
    boolean result = false;
    CLValue value;
    for (Iterator i = values.iterator(); i.hasNext();)
    {
      value = (CLValue)i.next();
      result = value.contains(aCLValue);
      if (result)
        break;
    }
    return result;
  }
}
