/*
 * Supplies the component-core UI strings as static fields, which Eclipse NLS fills at class load
 * from the messages bundle in this package by matching each field to the key of the same name.
 */
package com.ibm.etools.sca.internal.ui.componentcore;

import org.eclipse.osgi.util.NLS;

public class ComponentCoreMessages extends NLS {

    public static String TITLE_ENHANCE_SCA_PROJECT;

    public static String TITLE_DEPLOYMENT_ASSEMBLY_WIZARD_PAGE;

    public static String TITLE_DEPLOYMENT_ASSEMBLY_PROPERTIES_PAGE;

    public static String TITLE_ADD_GENERAL_REFERENCE_JOB;

    public static String DESC_DEPLOYMENT_ASSEMBLY_WIZARD_PAGE;

    public static String LABEL_BUTTON_SELECT_ALL;

    public static String LABEL_BUTTON_DESELECT_ALL;

    public static String LABEL_BUTTON_RESTORE;

    public static String LABEL_BUTTON_SHARED;

    public static String LABEL_BUTTON_JAR;

    public static String DEPLOYMENT_ASSEMBLY_ADD_JOB_NAME;

    static {
        // Runs once, at class initialization, so field names and bundle keys must stay in step for
        // a field to get its text.
        NLS.initializeMessages( "com.ibm.etools.sca.internal.ui.componentcore.messages", ComponentCoreMessages.class ); //$NON-NLS-1$
    }
}
