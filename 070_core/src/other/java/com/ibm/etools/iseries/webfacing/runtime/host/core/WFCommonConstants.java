/*
 * Holds shared string constants (request paths, attribute and listener names, license messages)
 * plus two static helpers. replaceSubstring rebuilds a string with every non-overlapping match
 * swapped. loadDirectFromClassPath opens a resource through a class loader kept in a static field
 * that the constructor fills on first use, and LicenseReader calls it to find its properties file.
 */
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.io.InputStream;

public class WFCommonConstants
{
  public static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2006-2007.  All Rights Reserved.";

  public static final String WF_PATH = "/webfacing/WebFacing.do";
  public static final String HATS_PATH = "/entry";

  public static final String FORWARDED_ATTR = "forwarded";
  public static final String FORWARDED_FROM_WF = "WF";
  public static final String FORWARDED_FROM_HATS = "HATS";

  public static final String REFERERPAGE_ATTR = "refererPage";
  public static final String REFRESH_ATTR = "refresh";

  public static final String WF_COMMON_CONNECTION = "WFCommonConnection";
  public static final String WF_NOTIFIER = "wfHttpSessionBindingListener";
  public static final String HATS_NOTIFIER = "hatsHttpSessionBindingListener";

  public static final String UNLIMITED_LICENSE_MESSAGE = "You have unlimited licenses."; //$NON-NLS-1$
  public static final String LICENSE_LIMIT_REACHED_MESSAGE = "License limit has been reached.  No further connections are allowed."; //$NON-NLS-1$
  public static final String TRIAL_CONNECTION_MESSAGE = "This session is using one of two trial connections.\u00A0 Please purchase a WebFacing Deployment Tool license to enable additional connections."; //$NON-NLS-1$
  public static final String NO_LICENSE_MESSAGE = "This session does not have a license."; //$NON-NLS-1$
  
  /**
   * Set by the first constructor call and reused by every later resource lookup.
   */
  private static ClassLoader _classLoader = null;

  public WFCommonConstants()
  {
    if (_classLoader == null) {
      _classLoader = getClass().getClassLoader();
    }
  }

  /**
   * Substitute one string for another
   *
   * @param str The original string
   * @param oldSubstring The old substring to be replaced
   * @param newSubstring The new substring
   *
   * @return The new string
   */

  public static final String replaceSubstring(String str, String oldSubstring, String newSubstring) {

    String rv;

    // If any argument is null, str itself is returned unchanged.
    if (str != null && oldSubstring != null && newSubstring != null) {

      if (str.indexOf(oldSubstring) >= 0) {

        StringBuffer strBuffer = new StringBuffer(80);
        int thisIndex;
        int lastIndex = 0;
        int lengthOfOldSubstring = oldSubstring.length();

        // An empty oldSubstring skips the loop, so the whole of str is appended and a copy is
        // returned.
        if (lengthOfOldSubstring > 0) {

          thisIndex = str.indexOf(oldSubstring);

          while (thisIndex >= 0) {
            strBuffer.append(str.substring(lastIndex, thisIndex));
            strBuffer.append(newSubstring);
            // The search resumes after each match, so inserted text is never rescanned. For
            // example, replacing "-" with "+" in "a-b-c" finds matches at 1 and 3, appends "a+"
            // and "b+", then the tail "c", giving "a+b+c".
            lastIndex = thisIndex + lengthOfOldSubstring;
            thisIndex = str.indexOf(oldSubstring, lastIndex);
          }
        }
        strBuffer.append(str.substring(lastIndex));

        rv = strBuffer.toString();
      }
      else
        rv = str;
    }
    else
      rv = str;

    return rv;
  }

  public static InputStream loadDirectFromClassPath(String fileName) {
    InputStream instream = null;
    try
    {
      if(_classLoader == null) {
        // The constructor initializes the shared class loader.
        new WFCommonConstants();
      }

      // getResourceAsStream gives null when no resource has this name; LicenseReader then retries
      // under the conf directory.
      instream = _classLoader.getResourceAsStream(fileName);
    }
    catch (Throwable t)
    {
      // Any failure is reported on standard output and null is returned, so callers see the same
      // result as a missing resource.
      System.out.println("Exception happened in loadDirectFromClassPath when trying to load "+fileName);
    }

    return instream;
  }

}
