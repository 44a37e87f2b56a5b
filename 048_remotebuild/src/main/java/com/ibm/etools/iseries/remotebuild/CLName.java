/*
 * Holds one unqualified name as a CL value, rendered verbatim.
 */
package com.ibm.etools.iseries.remotebuild;

public class CLName extends CLValue
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

  private String name;

  public CLName(String aString)
  {
    // A null name becomes the empty string, so toString never returns null.
    if (aString == null)
      aString = "";
    name = aString;
  }

  public String toString()
  {
    return name;
  }
}
