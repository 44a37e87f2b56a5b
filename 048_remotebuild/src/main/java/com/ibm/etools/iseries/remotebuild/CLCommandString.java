/*
 * Wraps a ready-made piece of command text as a CL value whose toString returns that text exactly
 * as given, with no null substitution.
 */
package com.ibm.etools.iseries.remotebuild;

public class CLCommandString extends CLValue
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  private String command;

  public CLCommandString(String aString)
  {
    command = aString;
  }

  public String toString()
  {
    return command;
  }

}
