package com.ibm.etools.msg.validation.physical.preferences;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.IPhysicalValidationPreferences;
import com.ibm.etools.msg.validation.physical.PhysicalPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Physical validation preferences. Each preference needs a MSG key, a severity key and a priority
 * key defined in the preference store, and its diagnostic keys listed in the diagnosticKeyMap.
 */
public class PhysicalValidationPreferenceHelper
  implements
    IPhysicalValidationPreferences {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$ 
      + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " //$NON-NLS-1$ 
      + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$ 
      + "with IBM Corp."; //$NON-NLS-1$

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
    PhysicalValidationPreferenceHelper.class, "WBIMessageModel"); //$NON-NLS-1$

  /**
   * The qualifier to use for all properties
   */
  public static final String PROPERTY_QUALIFIER = "Physical.Preference.Validation."; //$NON-NLS-1$

  /**
   * Constants defining the preference keys.
   */
  public static final String TDS_STRING_GROUP_CONTENT = PROPERTY_QUALIFIER + "TDS_STRING_GROUP_CONTENT"; //$NON-NLS-1$

  /**
   * All keys share PROPERTY_QUALIFIER, so this one is
   * "Physical.Preference.Validation.ZERO_CWF_LENGTH_COUNT".
   */
  public static final String ZERO_CWF_LENGTH_COUNT = PROPERTY_QUALIFIER + "ZERO_CWF_LENGTH_COUNT"; //$NON-NLS-1$

  public static final String ZERO_TDS_LENGTH_COUNT = PROPERTY_QUALIFIER + "ZERO_TDS_LENGTH_COUNT"; //$NON-NLS-1$

  public static final String EMPTY_TDS_TAG = PROPERTY_QUALIFIER + "EMPTY_TDS_TAG"; //$NON-NLS-1$

  public static final String CWF_LIST_OR_UNION = PROPERTY_QUALIFIER + "CWF_LIST_OR_UNION"; //$NON-NLS-1$

  public static final String TDS_LIST_OR_UNION = PROPERTY_QUALIFIER + "TDS_LIST_OR_UNION"; //$NON-NLS-1$

  public static final String CWF_UNBOUNDED_MAX_OCCURS = PROPERTY_QUALIFIER + "CWF_UNBOUNDED_MAX_OCCURS"; //$NON-NLS-1$

  public static final String TDS_UNBOUNDED_MAX_OCCURS = PROPERTY_QUALIFIER + "TDS_UNBOUNDED_MAX_OCCURS"; //$NON-NLS-1$

  /**
   * Returns a map from each preference key to the list of its diagnostic keys. Each problem
   * message has a separate key so that it can be determined which diagnostic is active.
   * 
   * @return the preference key to diagnostic keys map
   */
  public HashMap getDiagnosticKeyMap() {

    // A fresh map and fresh lists are built on each call, so callers may modify the result without
    // affecting later calls.
    HashMap diagnosticKeyMap = new HashMap();
    List diagnosticKeys = new ArrayList();

    diagnosticKeys.add("TASK807W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK808W"); //$NON-NLS-1$    
    diagnosticKeys.add("TASK618"); //$NON-NLS-1$
    diagnosticKeys.add("TASK614"); //$NON-NLS-1$
    diagnosticKeyMap.put(TDS_STRING_GROUP_CONTENT, diagnosticKeys);

    // Each preference gets its own new list; reusing the previous one would make two keys share
    // and mutate the same list.
    diagnosticKeys = new ArrayList();
    diagnosticKeys.add("TASK702W"); //$NON-NLS-1$
    diagnosticKeyMap.put(ZERO_CWF_LENGTH_COUNT, diagnosticKeys);

    diagnosticKeys = new ArrayList();
    diagnosticKeys.add("TASK705W"); //$NON-NLS-1$
    diagnosticKeyMap.put(ZERO_TDS_LENGTH_COUNT, diagnosticKeys);

    diagnosticKeys = new ArrayList();
    diagnosticKeys.add("TASK708W"); //$NON-NLS-1$
    diagnosticKeyMap.put(EMPTY_TDS_TAG, diagnosticKeys);

    diagnosticKeys = new ArrayList();
    diagnosticKeys.add("TASK715W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK717W"); //$NON-NLS-1$    
    diagnosticKeyMap.put(CWF_LIST_OR_UNION, diagnosticKeys);

    diagnosticKeys = new ArrayList();
    diagnosticKeys.add("TASK716W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK718W"); //$NON-NLS-1$
    diagnosticKeyMap.put(TDS_LIST_OR_UNION, diagnosticKeys);

    diagnosticKeys = new ArrayList();
    diagnosticKeys.add("TASK626"); //$NON-NLS-1$
    diagnosticKeys.add("TASK625"); //$NON-NLS-1$
    diagnosticKeyMap.put(CWF_UNBOUNDED_MAX_OCCURS, diagnosticKeys);

    diagnosticKeys = new ArrayList();
    diagnosticKeys.add("TASK598"); //$NON-NLS-1$
    diagnosticKeys.add("TASK586"); //$NON-NLS-1$
    diagnosticKeys.add("TASK588"); //$NON-NLS-1$
    diagnosticKeyMap.put(TDS_UNBOUNDED_MAX_OCCURS, diagnosticKeys);

    return diagnosticKeyMap;
  }

  /**
   * Checks if the key is valid
   * 
   * @param key the preference key
   * @return true if the key is one of the supported keys
   */
  public boolean isValidKey(final String key) {

    // Must list exactly the same keys as getAllKeys, getDiagnosticKeyMap and
    // primeIPreferenceStore; a key added to one but not the others is reported invalid or left
    // without defaults. A null key returns false because equals is called on the constants.
    if (!(
    // TDS_STRING_GROUP_CONTENT
    TDS_STRING_GROUP_CONTENT.equals(key)
    // ZERO_CWF_LENGTH_COUNT
    || ZERO_CWF_LENGTH_COUNT.equals(key)
    // ZERO_TDS_LENGTH_COUNT
    || ZERO_TDS_LENGTH_COUNT.equals(key)
    // TDS_LIST_OR_UNION
    || TDS_LIST_OR_UNION.equals(key)
    // CWF_LIST_OR_UNION
    || CWF_LIST_OR_UNION.equals(key)
    // CWF_UNBOUNDED_MAX_OCCURS
    || CWF_UNBOUNDED_MAX_OCCURS.equals(key)
    // TDS_UNBOUNDED_MAX_OCCURS
    || TDS_UNBOUNDED_MAX_OCCURS.equals(key)
    // EMPTY_TDS_TAG
    || EMPTY_TDS_TAG.equals(key))) {
      return false;
    }
    return true;
  }

  /**
   * Returns an array of all supported keys.
   * 
   * @return the supported keys
   */
  public String[] getAllKeys() {
    // A new array is returned on each call, so callers may change it freely. Order here differs
    // from isValidKey and is the only order callers can rely on.
    return new String[] {
    // TDS_STRING_GROUP_CONTENT
    TDS_STRING_GROUP_CONTENT,
    // ZERO_CWF_LENGTH_COUNT
    ZERO_CWF_LENGTH_COUNT,
    // ZERO_TDS_LENGTH_COUNT
    ZERO_TDS_LENGTH_COUNT,
    // EMPTY_TDS_TAG
    EMPTY_TDS_TAG,
    // CWF_LIST_OR_UNION
    CWF_LIST_OR_UNION,
    // TDS_LIST_OR_UNION
    TDS_LIST_OR_UNION,
    // CWF_UNBOUNDED_MAX_OCCURS
    CWF_UNBOUNDED_MAX_OCCURS,
    // TDS_UNBOUNDED_MAX_OCCURS
    TDS_UNBOUNDED_MAX_OCCURS};
  }

  /**
   * Primes the introduced keys with default values
   * 
   * @param store the preference store to prime
   */
  public void primeIPreferenceStore(final IPreferenceStore store) {
    // TDS_STRING_GROUP_CONTENT
    store.setDefault(TDS_STRING_GROUP_CONTENT + ".Severity", //$NON-NLS-1$
      "SEVERITY_WARNING"); //$NON-NLS-1$
    // Severity and priority defaults are stored under the preference key plus ".Severity" and
    // ".Priority", for example "Physical.Preference.Validation.EMPTY_TDS_TAG.Priority". Readers of
    // the store must use the same suffixes.
    store.setDefault(TDS_STRING_GROUP_CONTENT + ".Priority", //$NON-NLS-1$
      "PRIORITY_HIGH"); //$NON-NLS-1$

    // ZERO_CWF_LENGTH_COUNT
    store.setDefault(ZERO_CWF_LENGTH_COUNT + ".Severity", //$NON-NLS-1$
      "SEVERITY_WARNING"); //$NON-NLS-1$
    store.setDefault(ZERO_CWF_LENGTH_COUNT + ".Priority", //$NON-NLS-1$
      "PRIORITY_HIGH"); //$NON-NLS-1$

    // ZERO_TDS_LENGTH_COUNT
    store.setDefault(ZERO_TDS_LENGTH_COUNT + ".Severity", //$NON-NLS-1$
      "SEVERITY_WARNING"); //$NON-NLS-1$
    store.setDefault(ZERO_TDS_LENGTH_COUNT + ".Priority", //$NON-NLS-1$
      "PRIORITY_HIGH"); //$NON-NLS-1$
    // EMPTY_TDS_TAG
    store.setDefault(EMPTY_TDS_TAG + ".Severity", //$NON-NLS-1$
      "SEVERITY_WARNING"); //$NON-NLS-1$
    store.setDefault(EMPTY_TDS_TAG + ".Priority", //$NON-NLS-1$
      "PRIORITY_HIGH"); //$NON-NLS-1$
    // CWF_LIST_OR_UNION
    store.setDefault(CWF_LIST_OR_UNION + ".Severity", //$NON-NLS-1$
      "SEVERITY_WARNING"); //$NON-NLS-1$
    store.setDefault(CWF_LIST_OR_UNION + ".Priority", //$NON-NLS-1$
      "PRIORITY_HIGH"); //$NON-NLS-1$

    // TDS_LIST_OR_UNION
    store.setDefault(TDS_LIST_OR_UNION + ".Severity", //$NON-NLS-1$
      "SEVERITY_WARNING"); //$NON-NLS-1$
    store.setDefault(TDS_LIST_OR_UNION + ".Priority", //$NON-NLS-1$
      "PRIORITY_HIGH"); //$NON-NLS-1$
    
    // CWF_UNBOUNDED_MAX_OCCURS
    store.setDefault(CWF_UNBOUNDED_MAX_OCCURS + ".Severity", //$NON-NLS-1$
      "SEVERITY_WARNING"); //$NON-NLS-1$
    store.setDefault(CWF_UNBOUNDED_MAX_OCCURS + ".Priority", //$NON-NLS-1$
      "PRIORITY_HIGH"); //$NON-NLS-1$
    // TDS_UNBOUNDED_MAX_OCCURS
    store.setDefault(TDS_UNBOUNDED_MAX_OCCURS + ".Severity", //$NON-NLS-1$
      "SEVERITY_WARNING"); //$NON-NLS-1$
    store.setDefault(TDS_UNBOUNDED_MAX_OCCURS + ".Priority", //$NON-NLS-1$
      "PRIORITY_HIGH"); //$NON-NLS-1$
  }

  /**
   * For the given key returns the value that has to be displayed in the UI.
   * 
   * @param key the message key
   * @return the message text
   */
  public String getMSGKey(final String key) {
    // The MSG key text comes from the plugin's message strings, not from the TaskListMessages
    // bundle.
    return PhysicalPlugin.getMSGString(key);
  }

  /**
   * Returns the TaskListMessages.properties bundle from the plugin's install location, or null if
   * it cannot be loaded.
   * 
   * @return the bundle, or null
   */
  public ResourceBundle getTaskListMessagesBundle() {
    ResourceBundle bundle = null;
    ClassLoader loader = null;

    ClassLoader parentLoader = PhysicalPlugin.class.getClassLoader();
    URL url = PhysicalPlugin.getPlugin().getBundle().getEntry("/");
    // A new URLClassLoader over the install URL lets ResourceBundle find TaskListMessages files
    // sitting in the install directory, with the plugin class loader as parent for everything
    // else. A new loader is built on each call and is not closed here.
    loader = new URLClassLoader(new URL[] {url}, parentLoader);

    try {
      Locale locale = Locale.getDefault();
      // Lookup follows the default locale with the usual ResourceBundle fallback, so a missing
      // localized file falls back to the base TaskListMessages bundle before failing.
      bundle = ResourceBundle.getBundle("TaskListMessages", locale, loader); //$NON-NLS-1$
    } catch (MissingResourceException exe) {
      // Failure is logged and swallowed, so callers must handle a null return.
      tc.error("getTaskListMessagesBundle(), Could not load TaskListMessages.properties file.", //$NON-NLS-1$
        new Object[] {exe});
    }
    return bundle;
  }

  /**
   * Adds diagnostic keys to the existing ones.
   * 
   * @param diagnosticKeyMap the map to extend
   */
  public void addDiagnosticInfo(HashMap diagnosticKeyMap) {
    // Preference.Validation.USE_DEP_CONSTRUCTS
    List diagnosticKeys = (List) diagnosticKeyMap.get("Preference.Validation.USE_DEP_CONSTRUCTS"); //$NON-NLS-1$
    // The list fetched above must already be in the map; a missing key yields null and the first
    // add throws NullPointerException. Lists are extended in place, so calling this twice on one
    // map duplicates every entry.
    diagnosticKeys.add("TASK704W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK714W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK711W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK724W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK712W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK722W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK713W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK723W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK719W"); //$NON-NLS-1$

    // Preference.Validation.ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF
    diagnosticKeys =
      (List) diagnosticKeyMap.get("Preference.Validation.ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF"); //$NON-NLS-1$
    // Same precondition as above: the map must already hold a list under this key, and that list
    // must accept add.
    diagnosticKeys.add("TASK804W"); //$NON-NLS-1$
    diagnosticKeys.add("TASK805W"); //$NON-NLS-1$

  }
}
