package com.ibm.etools.logging.adapter.cei.events.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
* This class supports the retrieval of localized strings using the internal
* constants that match the message properties files.
*/
public class LocalizedString {

    /**
     * Copyright notice.
     */
    private final static String COPYRIGHT =
        "\nExample Vendor Confidential OCO Source Material\n" //$NON-NLS-1$
            + "5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Example Vendor Inc. 2003, 2004, 2005\n" //$NON-NLS-1$
            + "The source code for this program is not published or otherwise divested\n" //$NON-NLS-1$
            + "of its trade secrets, irrespective of what has been deposited with the\n" //$NON-NLS-1$
            + "U.S. Copyright Office\n"; //$NON-NLS-1$

    /**
    * Name of this class, used for tracing.
    */
    private static final String CLASS_NAME = LocalizedString.class.getName();

    /**
    * Reference to the Trace Logger. Used for debugging only.
    */
    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

/** Returns the requested localized message.                     
 * 
 * @param bundleName name of the property bundle file
 * @param messagePropertyAnchor The constant that matched the message property name.  
 * @param arguments A list of arguments to be replaced in the result strings.                                
 * @param locale The Locale to use in looking up the message.   
 * @return The formatted message, or the error text followed by the arguments if the resource is missing.                 
 * */
  public static String getLocalizedString(String bundleName,
                                          String messagePropertyAnchor,
                                          Object[] arguments,
                                          Locale locale) {
                                             
    // The argument array is built only when FINER is enabled, so normal calls do not pay for
    // tracing.
    if(trcLogger.isLoggable(Level.FINER)) {
      Object[] traceParms = {bundleName, messagePropertyAnchor, arguments, locale};  
      trcLogger.entering(
        CLASS_NAME,
        "getLocalizedString",
        traceParms);  //$NON-NLS-1$
    }
                
    String msg       = null;
    
    try { 
      // Get the requested resource bundle for our locale.
      ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale);
      
      // Get the message to return
      String resource = bundle.getString(messagePropertyAnchor);

      // Show the string with parm replacement if we have parms, otherwise 
      // just show the whole template string.  
      if (arguments == null) 
        msg = resource;
      else {
        MessageFormat messageFormat = new MessageFormat(resource);
        // The locale is set after the pattern has already been parsed, so it affects how arguments
        // are formatted but not how the pattern was parsed.
        messageFormat.setLocale(locale);
        msg = messageFormat.format(arguments);
      } 
    // If the requested resource can not be found, return the error text
    // followed by the arguments.
    } catch (MissingResourceException mre) {
      // This catch also covers a missing key, because getString throws MissingResourceException as
      // well.
      if(trcLogger.isLoggable(Level.FINE))
        trcLogger.throwing(CLASS_NAME,
                   "getLocalizedString",
                   mre);  //$NON-NLS-1$
                   
      StringBuffer sb = new StringBuffer(100);
      sb.append(mre.getLocalizedMessage());
      // The fallback joins the arguments with ", " and writes null ones as "null". For example,
      // ["a", null] gives "<message>: a, null".
      if(arguments != null && arguments.length > 0) {
        sb.append(": ");  //$NON-NLS-1$
        for(int i = 0; i < arguments.length - 1; i++) {
          sb.append(arguments[i] == null ? "null" : arguments[i].toString());  //$NON-NLS-1$
          sb.append(", ");  //$NON-NLS-1$
        }  
        // The last argument is appended outside the loop, so the list does not end with a trailing
        // separator.
        sb.append(
          arguments[arguments.length - 1] == null ? "null" : arguments[arguments.length - 1].toString());  //$NON-NLS-1$
      }
      msg = sb.toString();
    }
     
    if(trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME,
        "getLocalizedString",
        msg);  //$NON-NLS-1$
        
    return msg;
  }

}
