/*
 * Holds the model's translatable strings. The static block fills each public String field from the
 * messages bundle by matching the field name to a key.
 */
package com.ibm.etools.sca.internal.core.model;

import org.eclipse.osgi.util.NLS;

public class ModelMessages extends NLS {

    private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.core.model.messages"; //$NON-NLS-1$

    public static String SCA_JOB_NAME;
    public static String ERR_PROJECT_INACCESSIBLE;
    public static String IDLE_MODEL_QUEUE;
    public static String QUEUE_ABOUT_TO_RUN;
    public static String RESOLUTION_STARTING;
    public static String RESOLUTION_FINISHED;
    public static String RESOLVING_OBJECT;

    static {
        // Runs once when the class is first used, so every field is filled before any code can
        // read it.
        NLS.initializeMessages(BUNDLE_NAME, ModelMessages.class);
    }
}
