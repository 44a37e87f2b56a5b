/*
 * Tells whether a workspace properties file maps a key to exactly the given value.
 */
package com.ibm.etools.portlet.test.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.core.resources.IFile;

public class PropertyFileUtil {
   
   public static boolean containsKeyValuePair(IFile propFile, String key, String value) {
      if (propFile==null || !propFile.exists()) {
         return false;
      }
      Properties props = new Properties();
      InputStream is = null;
      boolean result = false;
      try {
         is = propFile.getContents();
         props.load(is);
         // Any failure while reading or parsing leaves the result false. A null value never
         // matches, since equals on a string returns false for null.
         result = props.containsKey(key) && props.getProperty(key).equals(value);
      } catch (Exception e) {
      } finally {
         try {
            if (is!=null) is.close();
         } catch (IOException e) {
         }
      }
      return result;
   }

}
