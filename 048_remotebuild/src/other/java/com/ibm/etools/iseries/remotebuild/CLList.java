/*
 * Holds an ordered list of CL values rendered as a space-separated list, refusing any value that
 * would make the list contain itself.
 */
package com.ibm.etools.iseries.remotebuild;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CLList extends CLValue implements Cloneable
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  private Vector contents;

  public CLList()
  {
    contents = new Vector(5);
  }

  /**
   * Each element must be a CLValue; if one is rejected, the elements before it stay added.
   */
  public CLList addAll(List list)
  {
    CLValue aValue;
    Iterator i = list.iterator();
    while(i.hasNext())
    {
      aValue = (CLValue)i.next();
      add(aValue);
    }
    return this;
  }

  public CLList add(CLValue aValue)
  {
    // Refuses the list itself, or any value already containing it, such as a command whose
    // parameter holds this list.
    if (aValue.contains(this))
      throw new IllegalArgumentException();

    contents.add(aValue);
    return this;
  }

  protected boolean contains(CLValue aCLValue)
  {
    boolean result = false;
    if (this == aCLValue)
      result = true;
    else
    {
      CLValue value;
      Iterator i = contents.iterator();
      while (i.hasNext())
      {
        value = (CLValue)i.next();
        result = value.contains(aCLValue);
        if (result)
          break;
      }
    }
    return result;
  }

  public String toString()
  {
    // Values are joined by single spaces with none at the ends; an empty list gives an empty
    // string.
    StringBuffer buffer = new StringBuffer(100);

    CLValue aValue;
    Iterator i = contents.iterator();
    while(i.hasNext())
    {
      aValue  = (CLValue)i.next();
      buffer.append(aValue.toString());
      if (i.hasNext())
        buffer.append(" "); //$NON-NLS-1$
    }

    return buffer.toString();
  }
}
