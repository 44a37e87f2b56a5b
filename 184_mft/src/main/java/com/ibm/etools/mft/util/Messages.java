package com.ibm.etools.mft.util;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Lazily created message bundle lookup; each getter returns the key itself when its text is
 * missing.
 */
public final class Messages
{
	public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

   /**
    * Singleton resource bundle access object.
    */
   private static Messages instance = null;
   /**
    * Property resource bundle.
    */
   private static ResourceBundle bundle = null;

   /**
    * Creates the resource bundle.
    */
   private Messages()
   {
      ClassLoader scl = null;

	      // Loading through a loader rooted at the install URL finds Messages*.properties at the
	      // plug-in root.
	      URL installURL = com.ibm.etools.mft.util.UtilityPlugin.
               getInstance().getBundle().getEntry("/");
         scl = com.ibm.etools.mft.util.UtilityPlugin.getInstance().
               getClass().getClassLoader();

		  URLClassLoader cl = new URLClassLoader(
	        new URL [] {installURL}, scl);

			// On failure bundle stays null, and every later getter would then throw
			// NullPointerException rather than returning the key.
			try
			{
				// Try and load language specific message file, if fails load default.
	            bundle = ResourceBundle.getBundle("Messages", Locale.getDefault(), cl);
			}
			catch (MissingResourceException e)
			{
				// Message file load has failed, log it.
				UtilityPlugin.
				getInstance().getMsgLogger().write(7, e);
			}
   }

   /**
    * Situation message key.
    */
   private String createSkey(int key)  { return new StringBuffer("SIT").append(new Integer(key)).toString(); }

   /**
    * Reason message key.
    */
   private String createRkey(int key)  { return new StringBuffer("REA").append(new Integer(key)).toString(); }

   /**
    * Returns the Messages object for this plugin.
    *
    * @return The Messages object for this plugin
    */
   public static Messages getInstance()
   {
      // Unsynchronised lazy creation; concurrent first calls may each construct and reassign the
      // static bundle.
      if (instance == null)
      {
         instance = new Messages();
      }

      return instance;
   }

   /**
    * Returns a message corresponding to the given property key.
    *
    * @param key The key to retrieve the message for.
    * @return Either the message, or the key itself if the message
    * could not be found.
    */
   public final String getString(String key)
   {
      String message;

      try
      {
         message = bundle.getString(key);
      }
      catch (MissingResourceException e)
      {
         message = key;
      }

      return message;
   }
   
   /**
    * Looks up "SIT" plus the number, e.g. key 12 reads "SIT12", and formats it with args.
    */
   public final String getSituation(int key, Object[] args)
   {
      String message=null;

      // situation message key
      String skey = createSkey(key);
      
      try
      {
         message = bundle.getString(skey);
        
         // use Java MessageFormat to merge situation message with user supplied parameters.
         MessageFormat msgFormat = new MessageFormat(message);      
         message = msgFormat.format(args);
      }
      catch (MissingResourceException e)
      {
         message = skey;
      }

      return message;
   }      
   
   /**
    * Same as getSituation, but uses "REA" keys, e.g. "REA12".
    */
   public final String getReason(int key, Object[] args)
   {
      String message=null;
      
      // reason message key
      String rkey = createRkey(key);
                  
      try
      {
         message = bundle.getString(rkey);
   
         // use Java MessageFormat to merge reason message with user supplied parameters.
         MessageFormat msgFormat = new MessageFormat(message);      
         message = msgFormat.format(args);
      }
      catch (MissingResourceException e)
      {
         message = rkey;
      }

      return message;
   }      
   
   /**
    * Returns a message corresponding to the given property key, formatted
    * with the given arguments.
    *
    * @param key The key to retrieve the message for.
    * @return Either the message, or the key itself if the message
    * could not be found.
    */
   public final String getString(String key, Object[] args)
   {
      String message;

      try
      {
         message = bundle.getString(key);

         // use Java MessageFormat to merge message with user supplied parameters.
         MessageFormat msgFormat = new MessageFormat(message);      
         // MessageFormat treats single quotes specially, so patterns need doubled quotes to show
         // one quote.
         message = msgFormat.format(args);
      }
      catch (MissingResourceException e)
      {
         message = key;
      }

      return message;
   }

   /**
    * Returns a message corresponding to the given property key and arguments.
    */
   public final String getString(String key, String arg1)
   {
      String result = null;
      try
      {
         String pattern = bundle.getString(key);
         MessageFormat formatter = new MessageFormat(pattern);
         // Null arguments become empty strings so a placeholder never prints the text "null".
         result = formatter.format(new Object[] { (arg1 != null)
            ? arg1 : new String() });
      }
      catch (MissingResourceException e)
      {
         result = key;
      }

      return result;
   
   }
   
   public final String getString(String key, String arg1, String arg2)
   {
      String result = null;
      try
      {
         String pattern = bundle.getString(key);
         MessageFormat formatter = new MessageFormat(pattern);
         result = formatter.format(new Object[] { (arg1 != null)
            ? arg1 : new String(), (arg2 != null) ? arg2 : new
            String() });
      }
      catch (MissingResourceException e)
      {
         result = key;
      }

      return result;
   }

   public final String getString(String key, String arg1, String arg2, String arg3)
   {
      String result = null;
      try
      {
         String pattern = bundle.getString(key);
         MessageFormat formatter = new MessageFormat(pattern);
         result = formatter.format(new Object[] { (arg1 != null)
            ? arg1 : new String(), (arg2 != null) ? arg2 : new
            String(), (arg3 != null) ? arg3 : new String() });
      }
      catch (MissingResourceException e)
      {
         result = key;
      }

      return result;
   }   
   
   public final String getString(String key, String arg1, String arg2, String arg3, String arg4)
   {
      String result = null;
      try
      {
         String pattern = bundle.getString(key);
         MessageFormat formatter = new MessageFormat(pattern);
         result = formatter.format(new Object[] { (arg1 != null)
            ? arg1 : new String(), (arg2 != null) ? arg2 : new
            String(), (arg3 != null) ? arg3 : new String(),
            (arg4 != null) ? arg4 : new String() });
      }
      catch (MissingResourceException e)
      {
         result = key;
      }

      return result;
   }      
   
}
