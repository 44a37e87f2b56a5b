/*
 * Holds the localized strings for circular project dependency validation; the static block has NLS
 * copy each value from the messages bundle into the public static field of the same name, so every
 * field must match a key in that bundle.
 */
package com.ibm.etools.mft.projectdependency.validation;

import org.eclipse.osgi.util.NLS;

public final class ProjectDependencyMessages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.etools.mft.projectdependency.validation.messages"; //$NON-NLS-1$

    public static String CIRCULAR_DEPENDENCY_IN_PROJECT_MESSAGE;

    public static String CIRCULAR_DEPENDENCY_IN_PROJECT_MESSAGE_LOCATION;

    public static String PROJECT_CIRCULAR_DEPENDENCY_PREFERENCE_PAGE_BUTTON_LABEL;
    
    public static String Preference_Validation_RebuildWorkspace_Dialog_Title;
    public static String Preference_Validation_RebuildWorkspace_Dialog_Message;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ProjectDependencyMessages.class);
    }

    private ProjectDependencyMessages() {
    }    
}
