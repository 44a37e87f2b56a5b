/*
 * Holds the localized user-interface strings for the portal import, export and deploy wizard pages
 * as public static fields. When the class first loads, its static block has NLS read the
 * properties bundle named by BUNDLE_NAME and set each field to the entry whose key matches the
 * field name. Callers then read the fields directly, for example as page titles, error messages or
 * text joined around values computed at run time.
 */
package com.ibm.etools.portal.server.ui.internal.wizard.portal;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("all")

/**
 * An accessor class for externalized strings.
 */
public final class Messages extends NLS {

   /**
    * NLS.initializeMessages resolves this base name as a properties bundle on the class path, so
    * it must stay in step with the bundle's package and file name.
    */
   private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.ui.internal.wizard.portal.messages"; //$NON-NLS-1$

   /**
    * The private constructor prevents instances, because every value is reached through the static
    * fields.
    */
   private Messages() {

   }

   /**
    * Each field name is also its key in the bundle, so renaming a field without renaming its key
    * leaves that field without its translated text.
    */
   public static String _UI_ImportPortalProjectPage_0;

   public static String _UI_ImportPortalProjectPage_1;

   public static String _UI_ImportPortalProjectPage_2;

   public static String _UI_ImportPortalProjectPage_3;

   public static String _UI_ImportPortalProjectPage_5;

   public static String _UI_ImportPortalProjectPage_6;

   public static String _UI_ImportPortalProjectPage_7;

   public static String _UI_ImportPortalProjectPage_8;

   public static String _UI_ImportPortalProjectPage_9;

   /**
    * Title, description, labels and error texts used by SelectPortalServerPage, read during
    * construction, in createControl and in validatePage.
    */
   public static String _UI_SelectPortalServerPage_1;

   public static String _UI_SelectPortalServerPage_2;

   public static String _UI_SelectPortalServerPage_3;

   public static String _UI_SelectPortalServerPage_4;

   public static String _UI_SelectPortalServerPage_5;

   public static String _UI_SelectPortalServerPage_6;

   public static String _UI_SelectPortalServerPage_7;

   public static String _UI_SelectPortalServerPage_8;

   public static String _UI_SelectPortalServerPage_9;

   public static String _UI_SelectPortalServerPage_0;

   public static String _UI_SelectPortletsPage_1;

   public static String _UI_SelectPortletsPage_2;

   public static String _UI_SelectPortletsPage_3;

   public static String _UI_SelectPortletsPage_4;

   public static String _UI_SelectPortletsPage_5;

   public static String _UI_SelectPortletsPage_6;

   public static String _UI_SelectPortletsPage_7;

   public static String _UI_SelectPortletsPage_8;

   public static String _UI_SelectPortletsPage_9;

   public static String _UI_SelectPortletsPage_10;

   public static String _UI_SelectPortletsPage_11;

   public static String _UI_SelectPortletsPage_12;

   public static String _UI_SelectPortletsPage_13;

   public static String _UI_SelectPortletsPage_14;

   public static String _UI_SelectPortletsPage_15;

   public static String _UI_SelectPortletsPage_16;

   public static String _UI_SelectPortletsPage_17;

   public static String _UI_SelectPortletsPage_18;

   public static String _UI_SelectPortletsPage_19;

   public static String _UI_SelectPortletsPage_20;

   public static String _UI_SelectPortletsPage_23;

   public static String _UI_SelectPortletsPage_24;

   public static String _UI_SelectPortletsPage_25;

   public static String _UI_SelectPortletsPage_26;

   public static String _UI_SelectPortletsPage_27;

   public static String _UI_SelectPortletsPage_28;

   public static String _UI_SelectPortletsPage_29;

   public static String _UI_SelectPortletsPage_30;

   public static String _UI_SelectPortletsPage_31;

   /**
    * SelectPortalServerPage appends the server's canDeployPortals reason after
    * _UI_SelectPortalServerPage_10, so that text reads as a lead-in to that reason.
    */
   public static String _UI_SelectPortalServerPage_10;

   public static String _UI_SelectPortalServerPage_11;

   public static String _UI_SelectPortalServerPage_12;

   public static String _UI_SelectPortalServerPage_13;

   public static String _UI_SelectPortalServerPage_14;

   public static String _UI_ImportPortalProjectPage_10;

   public static String _UI_ImportPortalProjectPage_11;

   public static String _UI_DeployPortalProjectWizard_0;

   public static String _UI_ExportDetailsPage_0;

   public static String _UI_ExportDetailsPage_1;

   public static String _UI_ExportDetailsPage_2;

   public static String _UI_ExportDetailsPage_3;

   public static String _UI_ExportDetailsPage_4;

   public static String _UI_ExportDetailsPage_5;

   public static String _UI_ExportDetailsPage_10;

   public static String _UI_ExportDetailsPage_11;

   public static String _UI_ExportDetailsPage_12;

   /**
    * SelectPortalServerPage_0 and SelectPortalServerPage_1 are joined as a prefix and suffix
    * around the server's target portal version in the version mismatch error.
    */
   public static String SelectPortalServerPage_0;

   public static String SelectPortalServerPage_1;

   public static String SelectPortalServerPage_2;

   public static String _UI_ImportPortalProjectExpress;

   public static String _UI_ImportPortalProject70;

   /**
    * The fields stay non-final because NLS assigns their values by reflection while the class
    * loads.
    */
   public static String SelectPortletsPage_0;

   public static String SelectPortletsPage_1;

   static {
      // initialize resource bundle
      NLS.initializeMessages(BUNDLE_NAME, Messages.class);
   }

}
