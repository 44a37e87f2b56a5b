/*
 * Holds the error messages used by the PeopleSoft page data code. The static block has Eclipse NLS
 * fill each public static String field from the eisps_messages bundle, matching each field to the
 * properties key of the same name, when the class first loads.
 */
package com.ibm.etools.portlet.eis.peoplesoft.nls;

import org.eclipse.osgi.util.NLS;

public final class ResourceHandler extends NLS {
    /**
     * NLS resolves this base name to a properties file, with locale variants, on the class path.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.portlet.eis.peoplesoft.nls.eisps_messages"; 

    private ResourceHandler() {
        // Do not instantiate
    }

    // PS Code Generator contribution
    public static String PSCodeGenContrib_E_add_feature;
    
    // ConfigureDialogFactory
    public static String ConfigureDialogFactory_E_retrieveParams;
    /**
     * Renaming any of these fields also needs the matching key renamed in the properties file,
     * because NLS binds by exact name.
     */
    public static String ConfigureDialogFactory_E_warning;
    public static String ConfigureDialogFactory_E_findMethods;
    public static String ConfigureDialogFactory_E_error;
    public static String ConfigureDialogFactory_E_retrieveSource;
    public static String ConfigureDialogFactory_E_returnType;
    public static String ConfigureDialogFactory_E_beaninfo;
    public static String ConfigureDialogFactory_E_classnotfound;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
    }

}
