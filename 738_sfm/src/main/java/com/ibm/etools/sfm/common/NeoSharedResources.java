package com.ibm.etools.sfm.common;

import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * 
 * NeoSharedResources provides access to the folders of a Neo project and their names.
 * 
 * 
 */
public class NeoSharedResources {

    public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    // constants for NEO folders
    public static int BPEL_FOLDER = 0;
    public static int ESQL_FOLDER = 1;
    public static int HOST_FOLDER = 2;
    public static int WSDL_FOLDER = 3;
    public static int XSD_FOLDER = 4;
    public static int FLOW_FOLDER = 5;
    public static int DEPLOY_FOLDER = 6;
    public static int OPERATIONS_WSDL_FOLDER = 7;

    // I18n handling constants
    private static String BPEL_FOLDER_NAME = neoPlugin.getString("KEY_BPEL_FOLDER_NAME"); //$NON-NLS-1$
    public static String ESQL_FOLDER_NAME = neoPlugin.getString("KEY_ESQL_FOLDER_NAME"); //$NON-NLS-1$
    public static String HOST_FOLDER_NAME = neoPlugin.getString("KEY_HOST_FOLDER_NAME"); //$NON-NLS-1$
    private static String WSDL_FOLDER_NAME = neoPlugin.getString("KEY_WSDL_FOLDER_NAME"); //$NON-NLS-1$
    private static String XSD_FOLDER_NAME = neoPlugin.getString("KEY_XSD_FOLDER_NAME"); //$NON-NLS-1$
    private static String FLOW_FOLDER_NAME = neoPlugin.getString("KEY_FLOW_FOLDER_NAME"); //$NON-NLS-1$
    private static String DEPLOY_FOLDER_NAME = neoPlugin.getString("KEY_DEPLOY_FOLDER_NAME"); //$NON-NLS-1$
    // the flow project's mapping folder (IFlowProject creates it) and the project nature ids the migrators test
    public static final String MAPPING_FOLDER_NAME = "seqmap"; //$NON-NLS-1$
    public static final String FLOW_NATURE = neoPlugin.getString("FLOW_NATURE"); //$NON-NLS-1$
    public static final String TERM_NATURE = neoPlugin.getString("TERMINAL_APP_NATURE"); //$NON-NLS-1$

    /**
     * The order must match the index constants above: the array position is the folder id passed
     * to getNeoFolder and getNeoFolderName.
     */
    private static String[] NEO_PROJECT_FOLDERS = { BPEL_FOLDER_NAME, ESQL_FOLDER_NAME, HOST_FOLDER_NAME,
            WSDL_FOLDER_NAME, XSD_FOLDER_NAME, FLOW_FOLDER_NAME, DEPLOY_FOLDER_NAME };

    /**
     * Returns a Neo project folder as an IFolder.
     */
    public static IFolder getNeoFolder( String aNeoProjectName, int folder ) {
        // The index is used directly, so an int outside the array's range throws
        // ArrayIndexOutOfBoundsException. The folder handle is built even when the project or
        // folder does not exist.
        return ResourcesPlugin.getWorkspace().getRoot().getProject(aNeoProjectName).getFolder(NeoSharedResources.NEO_PROJECT_FOLDERS[folder]);
    }

    /**
     * Returns a Neo project folder name as a string.
     */
    public static String getNeoFolderName( int folder ) {
        // The same index rule as getNeoFolder applies here.
        return NeoSharedResources.NEO_PROJECT_FOLDERS[folder];
    }

}
