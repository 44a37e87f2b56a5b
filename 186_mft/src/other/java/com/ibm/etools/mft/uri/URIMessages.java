/*
 * Resolves message keys to localized text from a "plugin" resource bundle found in the plugin's
 * install location. Some methods fill MessageFormat placeholders in that text. One shared instance
 * is built lazily by getInstance, and its constructor is the only place the bundle is loaded, so
 * getInstance must run before any lookup. Every lookup returns the key itself when the bundle has
 * no entry for it.
 */
package com.ibm.etools.mft.uri;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class URIMessages {

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static URIMessages instance = null;
  /**
   * Static but assigned only by the constructor, so it is set once, when the first instance is
   * created.
   */
  private static ResourceBundle bundle;

  //constructor
  private URIMessages(){
    java.net.URL pluginURL = URIPlugin.getInstance().getDescriptor().getInstallURL();
    ClassLoader pluginClassLoader = URIPlugin.getInstance().getDescriptor().getPluginClassLoader();
    // Adds the plugin install URL as a search location on top of the plugin's own class loader, so
    // bundle files at the install root are found.
    URLClassLoader urlLoader = new URLClassLoader(new URL[]{pluginURL},pluginClassLoader);
    try {
      // Picks the best match for the default locale, such as a French variant before the base
      // "plugin" file.
      bundle = ResourceBundle.getBundle("plugin", Locale.getDefault(), urlLoader);
    } catch (MissingResourceException mre){
      // A missing bundle is logged here and construction still completes with the bundle field
      // unset.
      URIPlugin.getInstance().getMsgLogger().write(7, mre);
    }
  }

  /**
   * For example, count 3 gives the key "SIT3".
   */
  private String createSkey(int count){
     return new StringBuffer("SIT").append(new Integer(count)).toString();
  }

  /**
   * For example, count 3 gives the key "REA3".
   */
  private String createRkey(int count){
     return new StringBuffer("REA").append(new Integer(count)).toString();
  }

  public static URIMessages getInstance(){
    if (instance == null) {
      instance = new URIMessages();
    }
    return instance;
  }

  /**
   * Returns the raw entry without formatting, so any "{0}" placeholders stay literal.
   */
  public final String getString(String aKey){
    String value = null;
    try {
      value = bundle.getString(aKey);
    } catch (MissingResourceException mre){
      value = aKey;
    }
   return value;
  }

  /**
   * getSituation(3, values) looks up "SIT3" and fills its placeholders from values. If the entry
   * is missing, it returns "SIT3".
   */
  public final String getSituation(int i, Object[] values){
    String key = createSkey(i);
    String value = null;
    try {
      value = bundle.getString(key);
      value = new MessageFormat(value).format(values);
    } catch (MissingResourceException mre){
      value = key;
    }
   return value;
  }

  public final String getReason(int i, Object[] values){
    String key = createRkey(i);
    String value = null;
    try {
      value = bundle.getString(key);
      value = new MessageFormat(value).format(values);
    } catch (MissingResourceException mre){
      value = key;
    }
   return value;
  }

  /**
   * With the entry "Project {0} failed" and values {"A"}, this returns "Project A failed".
   */
  public final String getString(String key, Object[] values){
    String value = null;
    try {
      value = bundle.getString(key);
      value = new MessageFormat(value).format(values);
    } catch (MissingResourceException mre){
      value = key;
    }
   return value;
  }

  public final String getString(String key, String value){
    String reply;
    try{
      String lvalue = bundle.getString(key);
      MessageFormat formatter = new MessageFormat(lvalue);
      // Null is replaced by an empty string, so "{0}" renders as nothing instead of the word
      // "null".
      if(value == null)
        value = new String();
      reply = formatter.format(new Object[]{value});
    } catch(MissingResourceException e){
      reply = key;
    }
    return reply;
  }

  public final String getString(String key, String value, String value1){
    String reply;
    try{
      String lvalue = bundle.getString(key);
      MessageFormat formatter = new MessageFormat(lvalue);
      if(value == null)
        value = new String();
      if(value1 == null)
        value1 = new String();
      // Arguments map in order to {0} and {1}.
      reply = formatter.format(new Object[]{value, value1});
    } catch(MissingResourceException e){
      reply = key;
    }
    return reply;
  }

  public final String getString(String key, String value, String value1, String value2){
    String reply;
    try{
      String lvalue = bundle.getString(key);
      MessageFormat formatter = new MessageFormat(lvalue);
      if(value == null)
        value = new String();
      if(value1 == null)
        value1 = new String();
      if(value2 == null)
        value2 = new String();
      // The same null handling applies here, with three arguments.
      reply = formatter.format(new Object[]{value, value1, value2});
    } catch(MissingResourceException e){
      reply = key;
    }
    return reply;
  }

  public final String getString(String key, String value, String value1, String value2, String value3){
    String reply;
    try{
      String lvalue = bundle.getString(key);
      MessageFormat formatter = new MessageFormat(lvalue);
      if(value == null)
        value = new String();
      if(value1 == null)
        value1 = new String();
      if(value2 == null)
        value2 = new String();
      if(value3 == null)
        value3 = new String();
      // The same null handling applies here, with four arguments.
      reply = formatter.format(new Object[]{value, value1, value2, value3});
    } catch(MissingResourceException e){
      reply = key;
    }
    return reply;
  }
}
