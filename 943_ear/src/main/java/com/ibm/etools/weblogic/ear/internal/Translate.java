package com.ibm.etools.weblogic.ear.internal;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up translatable strings from the resource bundle named after
 * this class.
 */
public class Translate {

   /**
    * The bundle properties file must live beside this class, named after its fully qualified name.
    */
   public static final String BUNDLE_NAME = com.ibm.etools.weblogic.ear.internal.Translate.class.getName();

   /**
    * Loaded during class initialisation; a missing bundle makes the first use of Translate fail.
    */
   private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

   private Translate() {
   }

   /**
	* Helper method, looks up translation
	* 
	* @param key
	* @return String, prepends/appends '!' character if key was missing.
	*/
   public static String getString(String key) {
   	try {
   		return RESOURCE_BUNDLE.getString(key);
   	}
   	catch (MissingResourceException e) {
   		// A missing key yields "!key!", e.g. "!title!", so untranslated text stands out instead of
   		// throwing.
   		return new StringBuffer(String.valueOf('!')).append(key).append('!').toString();
   	}
   }

   /**
	* Helper method, looks up translation and formats it with Param.
	* 
	* @param key
	* @param val
	* @return String, prepends/appends '!' character if key was missing.
	*/
   public static String getString(String key, Object val) {
   	Object[] array = { val };
   	return getString(key, array);
   }

   /**
	* Helper method, looks up translation and formats it with array of Params.
	* 
	* @param key
	* @param array
	* @return String, prepends/appends '!' character if key was missing.
	*/
   public static String getString(String key, Object[] array) {
   	// A "!key!" fallback is also passed through MessageFormat, so a key holding braces or quotes
   	// may be altered or rejected.
   	return MessageFormat.format( getString(key), array);
   }

}
