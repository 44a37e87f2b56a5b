package com.ibm.etools.logging.adapter.cei.events.util;

/**
 * CEI constant definitions.
 */
public interface CeiConstants {
    /**          
     * The name of the CEI provider
     */
    public static final String CEI_PROVIDER_NAME = "Common Event Infrastructure";  //$NON-NLS-1$
       
    /**          
     * The CBE major version
     */
    public static final int CBE_MAJOR_VERSION = 1;
    
    /**          
     * The CBE minor version
     */
    public static final int CBE_MINOR_VERSION = 0;
    
    /**          
     * The CBE PTF version
     */
    public static final int CBE_PTF_VERSION = 1;
    
    /**          
     * The CEI major version
     */
    public static final int CEI_MAJOR_VERSION = 6;
    
    /**          
     * The CEI minor version
     */
    public static final int CEI_MINOR_VERSION = 1;
    
    /**          
     * The CEI PTF version
     */
    public static final int CEI_PTF_VERSION = 0;
    
    /**          
     * The CBE version.
     */
    public static final String CBE_VERSION = "1.0.1"; //$NON-NLS-1$
    
    /**          
     * The CEI version.
     */
    public static final String CEI_VERSION = "6.1.0"; //$NON-NLS-1$
    
}
