/*
 * Holds one named action and its string attributes. addAttribute stores each value trimmed under
 * its key. For the ACTION_TYPES key it also splits the value into a deduplicated types array,
 * which getTypes returns. get answers ACTION_NAME from the constructor name and every other key
 * from the attribute table.
 */
package com.ibm.etools.iseries.rse.ui.wizards.migration.uda.util;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class Action
{
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  // A named action with its attribute key/value pairs.
  private String name;
  /**
   * Keyed by attribute constant, so a later addAttribute with the same key replaces the earlier
   * value. Hashtable accepts no nulls, so a null key throws.
   */
  private Hashtable attributes = new Hashtable();
  /**
   * Stays null until an ACTION_TYPES attribute is added, and is rebuilt each time one is.
   */
  private String[] types;

  public static final String ACTION_NAME = "ACTION_NAME";
  public static final String ACTION_CMD = "ACTION_CMD";
  public static final String ACTION_CMT = "ACTION_CMT";
  public static final String ACTION_PROMPT = "ACTION_PROMPT";
  public static final String ACTION_REMOTE = "ACTION_REMOTE";
  public static final String ACTION_REFRESH = "ACTION_REFRESH";
  public static final String ACTION_COLLECT = "ACTION_COLLECT";
  public static final String ACTION_TYPES = "ACTION_TYPES";
  public static final String ACTION_IBM = "ACTION_IBM";
  public static final String ACTION_CHANGED = "ACTION_CHANGED";

  /**-------------------------------------------------------------------*/
  /**     Constructor                                                   */

  public Action(String p_name)
  {
    name = p_name;
  }
  /**-------------------------------------------------------------------*/
  /**     Get the action name.                                          */

  public String getName()
  {
    return(name);
  }
  /**-------------------------------------------------------------------*/
  /**     Add an attribute key/value pair to the action.                */

  public void addAttribute(String p_key, String p_attribute)
  {

    if ((Action.ACTION_TYPES).equals(p_key))
    {

      // Angle brackets and spaces all act as separators, and first-seen order is kept. For example
      // "<*PGM> <*FILE> <*PGM>" gives the tokens *PGM, *FILE, *PGM and the types {"*PGM",
      // "*FILE"}.
      StringTokenizer st = new StringTokenizer(p_attribute,"<> ");      // Collect the unique member types
      Vector typesV = new Vector();

      while(st.hasMoreTokens())
      {
         String newType = st.nextToken();
         if (!typeExists(typesV,newType))  typesV.addElement(newType);
      }
      types = new String[typesV.size()];
      for (int i=0; i<types.length; i=i+1)
      {
          types[i] = typesV.elementAt(i).toString();
      }
    }

    attributes.put(p_key,p_attribute.trim());
  }
  /**-------------------------------------------------------------------*/
  /**     Check if type already exists.                                 */

  private boolean typeExists(Vector p_v, String p_type)
  {
        for (int j=0; j<p_v.size(); j=j+1)
        {
          if (p_v.elementAt(j).equals(p_type)) return(true);
        }

        return(false);
  }
  /**-------------------------------------------------------------------*/
  /**     Get the attribute value for this attribute key.               */

  public String get(String p_name)
  {
    // An attribute stored under ACTION_NAME is never returned here, because the constructor name
    // always wins.
    if ((Action.ACTION_NAME).equals(p_name))  return(name);
    else return((String) attributes.get(p_name));
  }

  public String[] getTypes()
  {
    return(types);
  }


}
