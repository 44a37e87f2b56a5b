package com.ibm.etools.rmxeditor;

/**
 *
 * This class contains resource keys of the UI plugin's icons.
 */
public interface RMXResource {

    public final static String copyright = 
        "(c) Copyright Acme Tools Inc. 2000, 2001, 2002."; //$NON-NLS-1$
    // Icons
    public final static String NEW_RMX_WIZ 		= "icons/newrdbxmlmap_wiz.gif";	 //$NON-NLS-1$
    /**
     * Paths are resource keys relative to the plug-in, used as image keys and file names.
     */
    public final static String GENERATE_DAD_WIZ = "icons/gendad_wiz.gif";		//$NON-NLS-1$
    public final static String CREATE_JOIN_WIZ = "icons/createjoin_wiz.gif"; //$NON-NLS-1$
    public final static String JOIN_CONDITION = "icons/join_condition.gif"; //$NON-NLS-1$
    public final static String GENERATE = "icons/generate.gif"; //$NON-NLS-1$

}
