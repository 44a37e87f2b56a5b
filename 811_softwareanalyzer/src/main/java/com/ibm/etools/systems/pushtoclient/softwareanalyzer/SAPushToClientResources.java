/*
 * Holds the localized names and descriptions used to label the exported and imported software
 * analysis configuration groups, loaded from the properties bundle named by BUNDLE_NAME.
 */
package com.ibm.etools.systems.pushtoclient.softwareanalyzer;

import org.eclipse.osgi.util.NLS;

public final class SAPushToClientResources extends NLS {
    
    private static final String BUNDLE_NAME= "com.ibm.etools.systems.pushtoclient.softwareanalyzer.SAPushToClientResources"; //$NON-NLS-1$
    
    private SAPushToClientResources() {
    }
 
    /**
     * NLS fills each public static String with the bundle value whose key matches the field name,
     * when the class is initialized.
     */
    public static String Categories;    
    public static String CategoriesDescription;
    public static String Rules;    
    public static String RulesDescription;
    public static String Launch;    
    public static String LaunchDescription;
 
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, SAPushToClientResources.class);
    }   
}
