package com.ibm.etools.mft.integration.perspective.internal;

import org.eclipse.osgi.util.NLS;

/**
 * This class defines all the messages that may be used for Integration Perspective
 * Add messages to this file and to messages.properties for localization
 */

public final class Messages extends NLS {
   /**
    * Kept as a public constant so the notice text is present in the compiled class.
    */
   public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - "
         + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

   // The bundle we want to read these messages from
   private static final String BUNDLE_NAME = "com.ibm.etools.mft.integration.perspective.internal.messages"; //$NON-NLS-1$

   // Constructor for the Messages file
   private Messages() {
   }

   // Messages for breadcrumb
   public static String BREADCRUMB_WORKSPACE_LABEL;

   /**
    * Each public static String is filled by NLS from the key of the same name in the messages
    * bundle. Renaming a field without renaming its key leaves it without its text.
    */
   public static String BREADCRUMB_WORKSPACE_LINK;

   public static String SAVE_RESOURCES_DIALOG_TITLE;

   public static String SAVE_RESOURCES_DIALOG_DESCRIPTION;

   // Messages for QuickView
   public static String APPLICATIONS_SECTION_LABEL;

   public static String LIBRARIES_SECTION_LABEL;

   public static String SERVICE_PROJECTS_SECTION_LABEL;

   public static String PATTERN_AUTHORING_PROJECTS_SECTION_LABEL;

   public static String PATTERN_INSTANCE_PROJECTS_SECTION_LABEL;

   public static String BAR_FILES_SECTION_LABEL;

   public static String NEW_LINK_TEXT;

   public static String NEW_BAR_FILE_LINK_HOVER_TEXT;

   public static String NEW_PATTERN_AUTHORING_PROJECT_LINK_HOVER_TEXT;

   public static String NONE_LABEL;

   public static String CLICK_TO_VIEW_CONTENTS_LABEL;

   // Miscelleneous messages
   public static String QUICKVIEW_TITLE;

   public static String ACTIVITIES_VIEW_TITLE;

   public static String RESOURCES_VIEW_TITLE;

   public static String QUICKVIEW_FILTER_LABEL;

   public static String CONTAINER_VIEW_FILTER_WATERMARK;

   // Drag and drop
   public static String DRAG_AND_DROP_ACTION_LABEL;

   /**
    * New fields must be declared before the static initializer runs. It reflects over every public
    * static String in this class.
    */
   public static String DRAG_AND_DROP_ACTION_MESSAGE;

   static {
      // initialize resource bundle
      NLS.initializeMessages(BUNDLE_NAME, Messages.class);
   }

}
