package com.ibm.etools.sfm.models.host.msgs;

import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Resource String class for Host Model components.
 */
public class HostModelMessage {
  public static final String copyright =
    "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  private static ResourceBundle resourceBundle;
  
  /**
   * Get the message that is associated to the key
   * @param messageKey The key value to find the message for
   * @return The message that is associated to the key
   */
  public static String getResourceString(String messageKey) {
    // Lookup, including the result for a missing key, is left to MsgsPlugin.
    return MsgsPlugin.getString(messageKey);
  }
  
  /**
   * Get the message that is associated to the key
   * @param messageKey The key value to find the message for
   * @return The message that is associated to the key
   */
  public static String getString(String messageKey) {
    return getResourceString(messageKey);
  }

  /**
   * Get the message that is associated to the key
   * @param messageKey The key value to find the message for
   * @param insert The object to replace the first wildcard in the message
   * @return The message that is associated to the key
   * with the insert replacing the first wildcard
    */
  public static String getString(String messageKey, Object insert) {
      // Wrapped in an array so the insert fills placeholder {0}.
      return getString(messageKey, new Object[] {insert});
  }

  /**
   * Get the message that is associated to the key
   * @param messageKey The key value to find the message for
   * @param insert1 The object to replace the first wildcard in the message
   * @param insert2 The object to replace the second wildcard in the message
   * @return The message that is associated to the key
   * with the inserts replacing the first and second wildcards respectively
   */
  public static String getString(String messageKey, Object insert1,
    Object insert2) {
      // The inserts fill {0} and {1} in that order.
      return getString(messageKey, new Object[] {insert1, insert2});
  }

  /**
   * Get the message that is associated to the key
   * @param messageKey The key value to find the message for
   * @param inserts An array of objects that will replace the corresponding
   * wildcards in the message
   * @return The message that is associated to the key
   * with the inserts replacing the corresponding wildcards
   */
  public static String getString(String messageKey, Object[] inserts) {
    // A new formatter is built on each call. Single quotes in the message are escape characters
    // and must be doubled to appear. Extra inserts are ignored, and a placeholder with no insert
    // is left as written.
    return new MessageFormat(getResourceString(messageKey)).format(inserts);
  }
}
