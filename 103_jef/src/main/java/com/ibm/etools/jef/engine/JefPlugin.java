/*
 * Eclipse UI plugin whose constructor publishes the instance as a static singleton. It also
 * provides helpers that look up translatable strings from the plugin bundle and fill in message
 * arguments.
 */
package com.ibm.etools.jef.engine;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This is the class which is used to initialize the plugin
 */
public final class JefPlugin extends AbstractUIPlugin
{
   public JefPlugin()
   {
      // getDefault() returns null until the platform has constructed the plugin. getResourceString
      // depends on that instance.
      _plugin = this;
   }

   private static JefPlugin _plugin = null;
   public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004."; //$NON-NLS-1$

   /**
    * Get the plugin singleton
    */
   public static JefPlugin getDefault()
   {
      return _plugin;
   }

   /**
    * Get the workspace
    */
   public static IWorkspace getWorkspace()
   {
      return ResourcesPlugin.getWorkspace();
   }

   public static String getResourceString(String key)
   {
      try
      {
         // The "%" prefix marks the key as translatable for Platform.getResourceString. A
         // MissingResourceException makes the bare key the result.
         String value = Platform.getResourceString(getDefault().getBundle(), "%" + key); //$NON-NLS-1$
         return value;
      } catch (MissingResourceException e)
      {
         return key;
      }
   }


   public static String getResourceString(String key, Object[] len)
   {
      String message = getResourceString(key);
      // For example, if the value for a key is "File {0} exists" and len is {"a.xsd"}, the result
      // is "File a.xsd exists".
      return MessageFormat.format(message, len);
   }

}
