package com.ibm.etools.msg.reporting.reportunit.mset.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Each public static String field is filled by NLS from the bundle entry with the same name, so
 * renaming a field requires renaming its key in the properties file.
 */
public final class Messages extends NLS {

  private static final String BUNDLE_NAME = "com.ibm.etools.msg.reporting.reportunit.mset.messages.messages";

  /**
   * Invalid resource
   */
  public static String InvalidResource;
  
  /**
   * No resource
   */
  public static String NoResource;
  
  /**
   * Wrong type of report unit
   */
  public static String WrongReportType;
  
  /**
   * Information Category - Message Set
   */
  public static String MessageSet;
  
  /**
   * Information Key - Message Set Domain
   */
  public static String MessageSetDomain;

  /**
   * Information Key - Message Set ID
   */
  public static String MessageSetID;

  /**
   * Information Key - Message Set Alias
   */
  public static String MessageSetAlias;

  /**
   * Information Key - Message Set Type Prefix
   */
  public static String MessageSetTypePrefix;

  /**
   * Information Key - Runtime Parsers
   */
  public static String RuntimeParsers;

  /**
   * Information Key - Use Namespaces
   */
  public static String UseNamespaces;

  /**
   * Information Key - Length Facet as Max Length
   */
  public static String LengthFacetAsMaxLength;

  /**
   * Information Key - Documentation
   */
  public static String Documentation;
  
  /**
   * Default
   */
  public static String Default;

  /*
   * Static class initializer; initializes the message fields from the bundle.
   */
  static {
    // This must run before any field is read; NLS assigns the fields by reflection when the class
    // initializes.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
  }

  /**
   * Method to retrieve the message in English (Locale.ENGLISH) regardless of the client's default
   * locale.
   *  
   * @param key the message key
   * @return the English message, or the key enclosed in '!' if it is missing
   */
  public static String getString_en(String key) {
    
    ResourceBundle resourceBundle = null;
    
    try {
      // The bundle is looked up again for Locale.ENGLISH on every call, independent of the locale
      // NLS used for the static fields.
      resourceBundle = UResourceBundle.getBundle(Messages.BUNDLE_NAME,
      Locale.ENGLISH);
      return resourceBundle.getString(key);
    }
    catch (MissingResourceException e) {
      // A missing bundle or key yields the key wrapped in '!', for example "!Default!", rather
      // than an exception.
      return "!" + key + "!";
    }
    
  }
}
