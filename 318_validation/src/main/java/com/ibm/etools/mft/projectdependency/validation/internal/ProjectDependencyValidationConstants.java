/*
 * Preference key whose boolean value turns the circular dependency check on or off.
 */
package com.ibm.etools.mft.projectdependency.validation.internal;

public class ProjectDependencyValidationConstants {
    public static final String PREF_VALIDATE_PROJECT_CIRCULAR_DEPENENCY = "com.ibm.etools.mft.projectdependency.validation"; //$NON-NLS-1$
}
