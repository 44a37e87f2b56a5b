/*
 * Builds a qualified CL name from parts joined by slashes, in the order the parts were added.
 */
package com.ibm.etools.iseries.remotebuild;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CLQualifiedName extends CLValue
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

  private static final String Separator = "/";

  private List names;

  public CLQualifiedName()
  {
    names = new Vector();
  }

  /**
   * Wraps the text in a CLName, so null becomes an empty part; returns this so calls chain, as in
   * add("LIB").add("OBJ").
   */
  public CLQualifiedName add(String aName)
  {
    add(new CLName(aName));
    return this;
  }

  public CLQualifiedName add(CLName aName)
  {
    names.add(aName);
    return this;
  }

  /**
   * The separator goes only between parts: parts LIB and OBJ give "LIB/OBJ", a single part is
   * returned alone, and no parts give an empty string.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(50);
    CLName aName;
    for (Iterator iter = names.iterator(); iter.hasNext();)
    {
      aName = (CLName)iter.next();
      buffer.append(aName.toString());
      if (iter.hasNext())
        buffer.append(Separator);
    }
    return buffer.toString();
  }
}
