/*
 * Declares the plugin's string constants: two file names, a category name with its description,
 * and the folder name that TLPlugin appends to the plugin install location to form the default
 * library path.
 */
package com.ibm.etools.rad.templates.library.plugin;

public interface TLConstants
{
  public static final String LIBRARY_NAME = "templatelibrary.xml"; //$NON-NLS-1$
  public static final String TEMPLATE_PROP_FILE_NAME = "template.properties"; //$NON-NLS-1$
  public static final String WEB_TEMPLATES_CATEGORY = "Imported Templates"; //$NON-NLS-1$
  public static final String WEB_TEMPLATES_CATEGORY_DESCRIPTION = "Templates downloaded from the Web."; //$NON-NLS-1$
  public static final String LIBRARY_FOLDER_NAME = "Template Library"; //$NON-NLS-1$
}
