/*
 * Holds translated user-interface strings for the combine dialog, the remote JAR export file and
 * settings dialogs, and the JAR export output page. Loading the class runs the static initializer,
 * which has NLS fill each public static String field from the properties bundle named by
 * BUNDLE_NAME, matching each field name to a key. Callers just read the fields and need no other
 * setup.
 */
package com.ibm.etools.systems.remoteJava;

import org.eclipse.osgi.util.NLS;

public class RemoteJavaResources extends NLS
{
  /**
   * Base name of the properties file, resolved on the classpath with locale suffixes, so it must
   * match that file's package and name.
   */
  private static String BUNDLE_NAME = "com.ibm.etools.systems.remoteJava.RemoteJavaResources";

  /**
   * Runs when the class loads, so the fields are filled before any caller can read them.
   */
  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, RemoteJavaResources.class);
  }

  // Combine Dialog Resources
  public static String RESID_COMBINE_TITLE;
  public static String RESID_COMBINE_PROMPT;
  public static String RESID_COMBINE_NAME_LABEL;
  public static String RESID_COMBINE_NAME_TOOLTIP;
  public static String RESID_COMBINE_TYPE_LABEL;
  public static String RESID_COMBINE_TYPE_TOOLTIP;

  // Remote JAR Export Resources
  public static String RESID_RMTJAREXP_PREFIX;

  // Remote JAR Export File Dialog Resources
  public static String RESID_RMTJAREXP_FILEDIALOG_PREFIX;
  public static String RESID_RMTJAREXP_FILEDIALOG_TITLE;
  public static String RESID_RMTJAREXP_FILEDIALOG_PROMPT_LABEL;
  public static String RESID_RMTJAREXP_FILEDIALOG_FILENAME_LABEL;
  public static String RESID_RMTJAREXP_FILEDIALOG_FILENAME_TOOLTIP;
  public static String RESID_RMTJAREXP_FILEDIALOG_FILETYPE_LABEL;
  public static String RESID_RMTJAREXP_FILEDIALOG_FILETYPE_TOOLTIP;

  // Remote JAR Export Settings Dialog Resources
  public static String RESID_RMTJAREXP_SETTINGS_PREFIX;
  public static String RESID_RMTJAREXP_SETTINGS_LABEL;
  public static String RESID_RMTJAREXP_SETTINGS_TOOLTIP;

  // ------------------------------------------------------------------------
  // JAR Exporter Output Page Resources: 

  public static String RemoteJarExportOutputCompressed;
  /**
   * These names have no RESID_ prefix, but the same rule holds: each field name must equal a key
   * in the properties file.
   */
  public static String RemoteJarExportOutputDescriptionFile;
  public static String RemoteJarExportOutputExportBin;
  public static String RemoteJarExportOutputExportJava;
  public static String RemoteJarExportOutputExportOutputFolders;
  public static String RemoteJarExportOutputGenerateManifest;
  public static String RemoteJarExportOutputJarFileName;
  public static String RemoteJarExportOutputJarSealed;
  public static String RemoteJarExportOutputLineSeparator;
  public static String RemoteJarExportOutputMainClass;
  public static String RemoteJarExportOutputManifestName;
  public static String RemoteJarExportOutputOverwrite;
  public static String RemoteJarExportOutputReuseManifest;
  public static String RemoteJarExportOutputSaveDescription;
  public static String RemoteJarExportOutputSaveManifest;
  public static String RemoteJarExportOutputTitle;
  public static String RemoteJarExportErrorCouldNotGetXmlBuilder;
  public static String RemoteJarExportErrorCouldNotTransformToXML;

  // End JAR Exporter Output Page Resources 
  // ------------------------------------------------------------------------

  public static String RESID_EXPORT_OVERWRITE;
  /**
   * Adding a string here needs both a new field and a matching key, or NLS has no value to assign
   * to it.
   */
  public static String RESID_EXPORT_OVERWRITE_DETAILS;
}
