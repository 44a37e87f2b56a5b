/*
 * Represents a CL string value, quoting it on output unless it is already a properly quoted
 * literal or one of the special values *SAME, *BLANK, *NONE or *ALL. Quoting is delegated to
 * MassagerAddQuotes.
 */
package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.systems.core.ui.ISystemMassager;
import com.ibm.etools.systems.core.ui.MassagerAddQuotes;

public class CLString extends CLValue
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  private static final char Quote = '\'';

  private String value;

  public CLString(String aString)
  {
    // Null is treated as empty, which toString then passes to the massager because an empty string
    // is neither quoted nor special.
    if (aString == null)
      aString = "";
    value = aString;
  }

  public String toString()
  {
    String result;
    if (isQuoted())
      result = value;
    else if (isSpecial())
      result = value;
    else
    {
      MassagerAddQuotes m = new MassagerAddQuotes();
      ISystemMassager massager = m;
      result = massager.massage(value);
    }
    return result;
  }

  /**
   * Accepts only text that starts and ends with a single quote and whose inner quotes come in
   * doubled pairs. State 1 means inside quotes, 3 means just after a quote that may close the
   * literal, and 2 means anything else and is never left. 'ab' ends in 3 and is accepted; 'a''b'
   * passes through 1,1,3,1,1,3 and is accepted; 'a'b ends in 2; an empty string stays in 0 and is
   * rejected.
   */
  private boolean isQuoted()
  {
    // state machine
    // Initial state: clean     0
    // Terminal states: in      1
    //                  dirty   2
    //                  quoted  3

    int state = 0;
    int count = 0;
    char[] characters = value.toCharArray();
    for (int i = 0; i < characters.length; i++)
    {
      boolean quote = characters[i] == Quote;
      if (quote)
        count++;
      switch(state)
      {
      case 0:
        if (quote)
          state = 1;
        else
          state = 2;
        break;
      case 1:
        if (quote)
          state = 3;
        else
          state = 1;
        break;
      case 3:
        if (quote)
          state = 1;
        else
          state = 2;
        break;
      default:
        break;
      }
    }

    return state == 3;
  }

  private boolean isSpecial()
  {
    // Comparison ignores case and surrounding blanks, so " *none " counts as special and is
    // returned unchanged, blanks included.
    String v = value.toUpperCase().trim();

    if (v.equals("*SAME"))
      return true;

    if (v.equals("*BLANK"))
      return true;

    if (v.equals("*NONE"))
      return true;

    if (v.equals("*ALL"))
      return true;

    return false;
  }
}
