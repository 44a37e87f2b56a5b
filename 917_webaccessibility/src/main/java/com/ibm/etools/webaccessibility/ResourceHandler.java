package com.ibm.etools.webaccessibility;

import org.eclipse.osgi.util.NLS;

/**
 * This class exposes controlled access to the resource bundle. Translated strings
 * can be accessed by this class via the public static String fields.
 */
public final class ResourceHandler extends NLS {

/**
 * NLS fills the public static fields below from this bundle, matching each key to a field name, so
 * renaming a field also requires renaming its key in the properties file.
 */
private static final String BUNDLE_NAME = "com.ibm.etools.webaccessibility.nls.WebAccessibility";	//$NON-NLS-1$

/**
 * Never instantiated; the class is only a holder for static message strings.
 */
private ResourceHandler() {

   }

public static String _UI_WebAccessibilityPreference_PREF_VALLIST_TITLE;
public static String _UI_WebAccessibilityPreference_PREF_BUTTON_SELECTALL;
public static String _UI_WebAccessibilityPreference_PREF_BUTTON_DESELECTALL;
public static String _UI_WebAccessibilityPreference_PREF_NO_AVAILABLE_CHECKER;

public static String _UI_WebAccessibilityTaskList_TITLE;
public static String _UI_WebAccessibilityTaskList_REPAIR_LABEL;
public static String _UI_WebAccessibilityTaskList_HEADER_ICON;
public static String _UI_WebAccessibilityTaskList_HEADER_CATEGORY;
public static String _UI_WebAccessibilityTaskList_HEADER_TAG_NAME;
public static String _UI_WebAccessibilityTaskList_HEADER_ATTR_NAME;
public static String _UI_WebAccessibilityTaskList_HEADER_DESCRIPTION;

public static String _UI_ResolutionListDialog_TITLE;
public static String _UI_ResolutionListDialog_LABEL;

public static String _UI_WebAccessibilityTaskMessage_INTERMEDIATE_MESSAGE;

  static {
      // initialize resource bundle
      NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);}
}
