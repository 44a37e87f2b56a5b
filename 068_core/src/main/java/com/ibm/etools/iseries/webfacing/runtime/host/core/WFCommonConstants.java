package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.io.InputStream;

/**
 *
 * <p>Description: This class contains constants for the web facing runtime library
 * which are shared by the web facing servlet and the HATS server.</p>
 *
 */

public class WFCommonConstants
{
  public static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2006-2007.  All Rights Reserved.";

  public final static String WF_PATH = "/webfacing/WebFacing.do";
  public final static String HATS_PATH = "/entry";
  public final static String FORWARDED_ATTR = "forwarded";
  public final static String FORWARDED_FROM_WF = "WF";
  public final static String FORWARDED_FROM_HATS = "HATS";
  public final static String REFERERPAGE_ATTR = "refererPage";
  public final static String REFRESH_ATTR = "refresh";
  public final static String WF_COMMON_CONNECTION = "WFCommonConnection";
  private static ClassLoader _classLoader = null;
  
  
  /*
   * returns the target string wherein every occurrence of pattern has been
   * replaced with the specified replacement.
   */
  public static final String replaceSubstring(String target, String pattern,
      String replacement){

    // Check for null or missing pattern ...
    if (
           (target      !=null) &&
           (pattern     !=null) &&
           (replacement !=null)
       ){


      // if the pattern isn't found, return the original source ...
      if (target.indexOf(pattern) >= 0) {

        // At least one pattern was found ... let's replace it (them) ...
        StringBuffer sb = new StringBuffer(80);
    
        int i = 0;
        int j = 0;
    
        // Save the length of the pattern.
        int plen = pattern.length();

        // An empty pattern would match at every index and never advance, so it skips the loop and
        // returns a copy of target.
        if (plen > 0){
          // Locate each occurrence of the pattern ...
          j = target.indexOf(pattern);
        
          // Each match copies target from the end of the previous match up to this one, so
          // occurrences never overlap: "aaa" with pattern "aa" becomes one replacement plus "a".
          while (j >= 0) {
    
            // Found one ... append the portion of the target preceeding the pattern ...
            sb.append(target.substring(i, j));
    
            // Append the replacement ...
            sb.append(replacement);
            
            // advance beyond this occurrence of the pattern ...
            i = j + plen;
           
            // find the next occurrence of the pattern ...
            j = target.indexOf(pattern, i);
          }
        }
        
        // Append the remainder of the target ...
        sb.append(target.substring(i));
    
        // Return the newly constructed string ...
        return sb.toString();
      }
    }
    
    // Reached when any argument is null or the pattern is absent; the same target reference comes
    // back unchanged.
    return target;
  }
  
  public static InputStream loadDirectFromClassPath(String resname ){
    InputStream instream = null;
    
    try {
      // The loader is captured only by the constructor, so one throwaway instance is created to
      // set it before first use.
      if (_classLoader == null){
        new WFCommonConstants();
      }
      
      // Returns null when the resource is not found; any throwable is caught below and also yields
      // null.
      instream = _classLoader.getResourceAsStream(resname);
   }
   catch (Throwable e) {
    System.out.println("Exception happened in loadDirectFromClassPath when trying to"+
        " load "+resname);
   }
          
    return instream;
  }
  
  public WFCommonConstants(){

    // Only the first instance sets the shared loader; later instances keep it, and concurrent
    // first calls may both assign it.
    if( _classLoader == null)
    {
      _classLoader = this.getClass().getClassLoader();
    }
  }

  public static final String HATS_NOTIFIER = "hatsHttpSessionBindingListener";
  public static final String WF_NOTIFIER = "wfHttpSessionBindingListener";
  
  // License concurrency messages

  public static final String UNLIMITED_LICENSE_MESSAGE = "You have unlimited licenses.";
  public static final String LICENSE_LIMIT_REACHED_MESSAGE = "License limit has been reached.  No further connections are allowed.";
  public static final String TRIAL_CONNECTION_MESSAGE = "This session is using one of two trial connections.\u00A0 Please purchase a HATS license to enable additional connections.";
  public static final String NO_LICENSE_MESSAGE = "This session does not have a license.";
}
