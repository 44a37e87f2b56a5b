/*
 * Base type for every value that can appear in CL command text.
 */
package com.ibm.etools.iseries.remotebuild;

public abstract class CLValue
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  /**
   * Leaf values report containing nothing, not even themselves; container types override this so
   * their add methods can refuse cycles.
   */
  protected boolean contains(CLValue aCLValue)
  {
    return false;
  }

  public abstract String toString();

}
