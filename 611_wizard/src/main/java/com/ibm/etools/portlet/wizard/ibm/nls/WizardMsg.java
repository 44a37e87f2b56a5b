/*
 * Holds the wizard's localized strings: NLS loads them from the properties bundle named below and
 * fills each public static String field whose name matches a key. Some values contain {0} and {1}
 * placeholders that callers fill with NLS.bind.
 */
package com.ibm.etools.portlet.wizard.ibm.nls;

import org.eclipse.osgi.util.NLS;

public final class WizardMsg extends NLS {
 /**
  * Bundle base name, resolved as a properties file in that package; the field names must match its
  * keys exactly.
  */
 private static final String BUNDLE_NAME = "com.ibm.etools.portlet.wizard.ibm.nls.wizard_msg"; //$NON-NLS-1$
 public static  String               _UI_This_project_does_not_support_portlets__1;
 public static  String               BasicLegacyPortletCreationDataModelOperation_4;
 public static  String               BPJarsImportOperation_0;
 public static  String               BPJarsImportOperation_1;
 public static  String               BPJarsImportOperation_2;
 public static  String               BPJarsImportOperation_3;
 public static  String               BPJarsImportOperation_4;
 public static  String               BPUtil_2;
 public static  String               CacheJARImportOpeation_Error;
 public static  String               UpdatePDDOperation_2;
 public static  String               UpdatePDDOperation_8;
 public static  String               UpdatePDDOperation_9;
 /**
  * The Dialog fields provide the text for the location dialog; the two Description values take a
  * directory and a line separator as arguments.
  */
 public static  String               DialogCopyToProject;
 public static  String               DialogCopyToProjectDescription;
 public static  String DialogUseProvided;
 public static  String DialogUseProvidedDescription; 
 public static  String DialogTitle;
 public static  String DialogShellTitle;
 public static  String DialogMessage;

 public static  String HandlerRADLocation;
 public static  String HandlerTLDSJob;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, WizardMsg.class);
  }

  /**
   * Private, so the class is used only through its static fields.
   */
  private WizardMsg() {
  }
}
