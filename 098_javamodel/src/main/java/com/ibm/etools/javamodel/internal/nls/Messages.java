/*
 * Holds the localized strings for task display names and progress messages. The static initializer
 * asks NLS.initializeMessages to fill each public static String field from the properties bundle
 * named by BUNDLE_NAME, matching bundle keys to field names.
 */
package com.ibm.etools.javamodel.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * NLS Messages
 */
public final class Messages extends NLS {

  private static final String BUNDLE_NAME = "com.ibm.etools.javamodel.internal.nls.javamodel"; //$NON-NLS-1$
  public static String CopyModelCommand_0;
  public static String RenameModelCommand_0;
  public static String MoveModelCommand_0;
  public static String ReadMethodCommand_0;
  public static String DisposeModelTask_0;
  public static String SaveModelTask_0;
  public static String SaveModelTask_1;
  public static String SaveModelTask_2;
  public static String PrepareTypeCommand_0;
  public static String PrepareTypeCommand_1;
  public static String PrepareModelTask_0;
  public static String PrepareModelTask_1;
  public static String PrepareModelTask_2;
  public static String PrepareModelTask_3;
  public static String JavaModel_1;
  public static String JavaModel_2;

  static Class messagesClass;
  static {
    // The class object is cached in messagesClass and resolved by name only the first time; a
    // ClassNotFoundException is rethrown as NoClassDefFoundError during class initialization.
    Class cls = messagesClass;
    if (cls == null) {
      try {
        cls = Class.forName("com.ibm.etools.javamodel.internal.nls.Messages");
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      messagesClass = cls;
    }
    NLS.initializeMessages(BUNDLE_NAME, cls);
  }

  /**
   * Instances are never needed because every message is a static field.
   */
  private Messages() {}

}
