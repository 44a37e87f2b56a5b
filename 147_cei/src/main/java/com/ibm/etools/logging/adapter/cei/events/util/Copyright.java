package com.ibm.etools.logging.adapter.cei.events.util;

public interface Copyright {
  /**
   * The pieces join at compile time into one constant string that starts with a line break.
   */
  public final static String COPYRIGHT =
  "\nExample Vendor Confidential OCO Source Material\n" +
  "5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT " +
  "Example Vendor Inc. 2003, 2004, 2005\n" +
  "The source code for this program is not published or otherwise divested\n" +
  "of its trade secrets, irrespective of what has been deposited with the\n" +
  "U.S. Copyright Office\n";
}
