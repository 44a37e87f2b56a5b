package com.ibm.etools.msg.importer.newmsg;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;


public class NewmsgPlugin extends MSGAbstractPlugin {

  public static final String _PLUGIN_ID = "com.ibm.etools.msg.importer.newmsg";
  public static final String copyright =
      "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use"
          + "," + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static NewmsgPlugin fPlugin = null;

  public static String getMSGString(String key) {
    // Defaults to the key, so a missing resource shows the key text instead of failing.
    String result = key;
    try {
      // Formatting with no arguments still applies MessageFormat quoting rules, so single quotes
      // in the resource text are consumed.
      result = MessageFormat.format(getPlugin().getString(key), null);
    } catch (MissingResourceException e) {
      // Return the key itself if the resource is not found
    }
    return result;
  }

  public static String getMSGString(String key, Object[] objects) {
    String result = key;
    try {
      result = MessageFormat.format(getPlugin().getString(key), objects);
    } catch (MissingResourceException e) {
      // Return the key itself if the resource is not found
    }
    return result;
  }


  /**
   * Get the Newmsg plug-in instance.
   * 
   * @return the shared NewmsgPlugin
   */
  public static NewmsgPlugin getPlugin() {
    // Looked up lazily by plug-in id and cached. The check is not synchronized, but any caller
    // gets the same registered instance.
    if (fPlugin == null) {
      fPlugin = (NewmsgPlugin) getPlugin(_PLUGIN_ID);
    }
    return fPlugin;
  }

  public NewmsgPlugin() {
    super();
  }
}
