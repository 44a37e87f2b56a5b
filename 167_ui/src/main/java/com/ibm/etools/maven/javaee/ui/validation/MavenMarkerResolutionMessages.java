/*
 * Loads the localized labels and descriptions for the quick fixes from a resource bundle into the
 * static fields.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import org.eclipse.osgi.util.NLS;

public class MavenMarkerResolutionMessages extends NLS {
    /**
     * Base name of the properties bundle. Each key is matched to the public static field with the
     * same name.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.maven.javaee.ui.validation.mavenmarkerresolution"; //$NON-NLS-1$

    public static String MAVEN_JEE_RUNTIME_MARKER_RESOLUTION_LABEL;
    public static String MAVEN_JEE_RUNTIME_MARKER_RESOLUTION_DESC;
    public static String EDIT_MAVEN_PROJECT_SETTINGS_RESOLUTION_LABEL;
    public static String EDIT_MAVEN_JEE_RUNTIME_MARKER_RESOLUTION_DESC;
    public static String DISABLE_MAVEN_PROJECT_SETTINGS_VALIDATION_LABEL;
    public static String DISABLE_MAVEN_PROJECT_SETTINGS_VALIDATION_DESC;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, MavenMarkerResolutionMessages.class);
    }
}
