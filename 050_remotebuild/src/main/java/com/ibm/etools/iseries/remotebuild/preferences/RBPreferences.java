/*
 * Defines the preference-store keys under which RBPreferenceInitializer registers its default
 * values.
 */
package com.ibm.etools.iseries.remotebuild.preferences;

public class RBPreferences {  
  public static final String PREF_COMPILE_IN_BATCH      = "compileInBatch"; //$NON-NLS-1$
  public static final String PREF_ARTIFACT_AGE          = "artifactAge"; //$NON-NLS-1$
  public static final String PREF_DEFAULT_BUILD_STYLE   = "defaultStyle"; //$NON-NLS-1$
  public static final String PUSH_SELECTED_ENABLED      = "pushSelectedEnabled"; //$NON-NLS-1$
}
