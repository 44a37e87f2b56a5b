/*
 * Holds the perspective's shared string keys and option enums: icon paths, perspective, view and
 * wizard IDs, and display separators. Each icon key is a path relative to the plug-in's icons/
 * folder, and Activator.initializeImages registers each one under that same string, so a key
 * passed to getImageRegistry().getDescriptor must match one of these exactly. Fields declared in
 * an interface are implicitly public, static and final, and the nested enums are implicitly
 * static.
 */
package com.ibm.etools.mft.integration.perspective.internal;

/**
 * This interface contains all the constants required for the Integration Development
 * Perspective, dont put any messages here as they shouldn't be translated and
 * don't move things to message.properties for localization, the message.properties
 * file contains messages
 */

public interface Constants {
   final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - "
         + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

   // constants for icon keys
   final static String ICON_KEY_APPLICATION_MODEL_OBJECT = "obj16/app_obj.gif"; //$NON-NLS-1$

   /**
    * Icon keys serve as both file path and registry key: Activator resolves this one against the
    * bundle root plus icons/, loading icons/obj16/service_app_obj.gif, and stores the descriptor
    * under the unchanged key.
    */
   final static String ICON_KEY_SERVICE_APPLICATION_MODEL_OBJECT = "obj16/service_app_obj.gif"; //$NON-NLS-1$

   /**
    * Unlike the other icon keys, this one has no subfolder, so it resolves to a file placed
    * directly in icons/.
    */
   final static String ICON_KEY_DISCOVER_DEVELOP_DEPLOY = "DiscoverDevelopDesign.gif"; //$NON-NLS-1$

   final static String ICON_KEY_LIBRARY_MODEL_OBJECT = "obj16/lib_obj.gif"; //$NON-NLS-1$

   final static String ICON_KEY_SHARED_LIBRARY_MODEL_OBJECT = "obj16/shared_lib_obj.gif"; //$NON-NLS-1$

   final static String ICON_KEY_PATTERN_INSTANCE_PROJECT_MODEL_OBJECT = "obj16/pip_obj.gif"; //$NON-NLS-1$

   final static String ICON_KEY_PATTERN_AUTHORING_PROJECT_MODEL_OBJECT = "obj16/category.gif"; //$NON-NLS-1$

   final static String ICON_KEY_BAR_FILE_MODEL_OBJECT = "obj16/barfile_obj.gif"; //$NON-NLS-1$

   final static String ICON_KEY_WORKSPACE_MODEL_OBJECT = "obj16/ws_obj.gif"; //$NON-NLS-1$

   /**
    * QuickViewAction fetches this descriptor for its image; it is present because calling
    * getImageRegistry runs initializeImages first.
    */
   final static String ICON_KEY_QUICKVIEW = "eview16/filenav_nav.gif"; //$NON-NLS-1$

   final static String ICON_KEY_NAMESPACE_OBJECT = "obj16/namespace.gif"; //$NON-NLS-1$

   final static String ICON_KEY_NAMESPACE_COLLAPSED_OBJECT = "obj16/namespace_collapsed.gif"; //$NON-NLS-1$

   final static String ICON_KEY_NAMESPACE_EXPANDED_OBJECT = "obj16/namespace_expanded.gif"; //$NON-NLS-1$

   final static String ICON_KEY_FOLDER_OBJECT = "obj16/folder_obj.gif"; //$NON-NLS-1$

   final static String ICON_KEY_FOLDER_COLLAPSED_OBJECT = "obj16/folder_collapsed.gif"; //$NON-NLS-1$

   final static String ICON_KEY_FOLDER_EXPANDED_OBJECT = "obj16/folder_expanded.gif"; //$NON-NLS-1$

   /**
    * Adding an icon key here is not enough; it must also be registered in
    * Activator.initializeImages, or getDescriptor returns null for it.
    */
   final static String ICON_KEY_CLEAR_FILTER_OBJECT = "obj16/clear_co.gif"; //$NON-NLS-1$

   // Application specific constants
   final static String PERSPECTIVE_ID_INTEGRATION_DEVELOPMENT = "com.ibm.etools.mft.integration.perspective.intragrationDevelopmentPespective"; //$NON-NLS-1$

   final static String VIEW_ID_CONTAINER = "com.ibm.etools.mft.integration.perspective.internal.containerView"; //$NON-NLS-1$

   /**
    * QuickViewAction compares each open view reference's ID with this string using equals; if no
    * reference matches, the quick view action does nothing.
    */
   final static String VIEW_ID_BREADCRUMB = "com.ibm.etools.mft.integration.perspective.internal.breadcrumbView"; //$NON-NLS-1$

   final static String VIEW_ID_INTEGRATION_NODES = "com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeView"; //$NON-NLS-1$

   final static String VIEW_ID_INTEGRATION_RESPOSITORIES = "com.ibm.etools.mft.broker.repository.views.RepositoryView"; //$NON-NLS-1$

   final static String VIEW_ID_PROBLEMS = "org.eclipse.ui.views.ProblemView"; //$NON-NLS-1$

   final static String VIEW_ID_PROPERTIES = "org.eclipse.ui.views.PropertySheet"; //$NON-NLS-1$

   final static String VIEW_ID_TOOLBOX = "com.ibm.etools.mft.integration.perspective.internal.toolboxView"; //$NON-NLS-1$

   final static String VIEW_ID_WORKSPACE = "com.ibm.etools.mft.integration.perspective.views.workspaceView"; //$NON-NLS-1$

   final static String PLATFORM_RESOURCE_URI_PREFIX = "platform:/resource"; //$NON-NLS-1$

   final static String EMPTY_STRING = ""; //$NON-NLS-1$

   final static String SPACE = " "; //$NON-NLS-1$

   final static String CONTROL_ID = "CONTROL_ID"; //$NON-NLS-1$

   final static String PROJECT_DISPLAY_PREFIX = "("; //$NON-NLS-1$

   final static String PROJECT_DISPLAY_SUFFFIX = ")"; //$NON-NLS-1$

   final static String PROJECT_REFERENCE_PATH_SEPARATOR = "->"; //$NON-NLS-1$

   /**
    * Separators and wrappers are single-character strings, so joining values with them adds
    * exactly one character between or around each part.
    */
   final static String PROJECT_KEY_SEPARATOR = "/"; //$NON-NLS-1$

   final static String OS_NAME_PROPERTY_KEY = "os.name"; //$NON-NLS-1$

   final static String OS_NAME_LINUX = "linux"; //$NON-NLS-1$

   final static String WIZARD_ID_NEW_MESSAGE_MODEL = "com.ibm.etools.msg.importer.dfdl.wizards.GenMsgModelWizard"; //$NON-NLS-1$

   final static String WIZARD_ID_NEW_JAVA_CLASS = "org.eclipse.jdt.ui.wizards.NewClassCreationWizard"; //$NON-NLS-1$

   final static String WIZARD_ID_NEW_XSL = "com.ibm.etools.xml.tools.wizards.NewXSLWizard"; //$NON-NLS-1$

   final static String WIZARD_ID_NEW_GENERAL_FILE = "org.eclipse.ui.wizards.new.file"; //$NON-NLS-1$

   /**
    * Options that choose how the views scope their contents, from flat listings to a
    * container-based one.
    */
   enum SCOPE_FILTER_OPTIONS {
      ALL_FLAT, ALL_FLAT_PROJECT, ALL_FLAT_PATH, CONTAINER
   };

   /**
    * Options that choose whether grouping is by namespace, by folder, or not at all.
    */
   enum NAMESPACE_FILTER_OPTIONS {
      NAMESPACE, FOLDER, NONE
   };

}
