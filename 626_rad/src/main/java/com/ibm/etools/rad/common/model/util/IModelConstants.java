/*
 * Holds the model file extensions in two matching groups: each dotted constant equals the
 * corresponding _SHORT constant with a leading period added, for example ".icxmi" and "icxmi", so
 * a change to one group must be repeated in the other.
 */
package com.ibm.etools.rad.common.model.util;

/**
 * Model constants. These should not be translated.
 */
public interface IModelConstants {

  public static final String copyright =
    "(c) Copyright Acme Vendor 2002.";

  public static final String RAD_COMPONENT_FILE_EXTENSION = ".icxmi";
  public static final String DATASOURCE_FILE_EXTENSION = ".dsxmi";
  public static final String RAD_PROJECT_FILE_EXTENSION = ".prjxmi";
  public static final String RAD_VISUAL_FILE_EXTENSION = ".visxmi";
  public static final String RAD_ROLES_FILE_EXTENSION = ".rolxmi";

  public static final String RAD_COMPONENT_FILE_EXTENSION_SHORT = "icxmi";
  public static final String DATASOURCE_FILE_EXTENSION_SHORT = "dsxmi";
  public static final String RAD_PROJECT_FILE_EXTENSION_SHORT = "prjxmi";
  public static final String RAD_VISUAL_FILE_EXTENSION_SHORT = "visxmi";
  public static final String RAD_ROLES_FILE_EXTENSION_SHORT = "rolxmi";
}
