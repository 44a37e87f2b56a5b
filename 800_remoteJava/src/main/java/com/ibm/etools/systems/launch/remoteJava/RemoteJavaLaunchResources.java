package com.ibm.etools.systems.launch.remoteJava;

import org.eclipse.osgi.util.NLS;

/**
 * Input Remote Java launch specific Resources.
 */

public class RemoteJavaLaunchResources extends NLS {

    /**
     * Must name the properties file next to this class; each public static String below is filled
     * from the key with the same field name.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources";

    /**
     * Browse button name for UI.
     */
    public static String BROWSE;

    /**
     * Browse prompt for UI.
     */
    public static String BROWSEPROMPT;
    
    /**
     * Main Tab Name for UI
     */
    public static String REMOTEJAVA_TABS_MAIN_LABEL;

    /**
     * Arguments Tab Name for UI
     */
    public static String REMOTEJAVA_TABS_ARGUMENTS_LABEL;

    /**
     * Classpath Tab Name for UI
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_LABEL;

    /**
     * Debug Tab Name for UI
     */
    public static String REMOTEJAVA_TABS_DEBUG;

    /**
     * Connection group name for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_CONNECTION;

    /**
     * Project checkbox label for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_PROJECT_CHECK_LABEL;

    /**
     * Project checkbox tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_PROJECT_CHECK_TOOLTIP;

    /**
     * Project label for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_PROJECT_LABEL;

    /**
     * Project tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_PROJECT_TOOLTIP;

    /**
     * Project browse button tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_PROJECT_BROWSE_TOOLTIP;

    /**
     * Class label for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_CLASS_LABEL;

    /**
     * Class tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_CLASS_TOOLTIP;

    /**
     * Class browse button tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_TOOLTIP;
    
    /**
     * Include jar in classpath label for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_INCLUDE_JAR_LABEL;
    
    /**
     * Include jar in classpath tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_INCLUDE_JAR_TOOLTIP;

    /**
     * Working Directory label for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_WORKINGDIR_LABEL;

    /**
     * Working Directory tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_WORKINGDIR_TOOLTIP;

    /**
     * Working Directory browse button tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_WORKINGDIR_BROWSE_TOOLTIP;
    
    /**
     * Terminate JVM automatically label for Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_TERMINATEJVM_LABEL;

    /**
     * Terminate JVM automatically tooltip message for Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_TERMINATEJVM_TOOLTIP;
    
    /**
     * Select project dialog label for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_PROJECT_BROWSE_DIALOG_LABEL;
    
    /**
     * Select project dialog tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_PROJECT_BROWSE_DIALOG_TOOLTIP;
    
    /**
     * Select class dialog label for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_LABEL;
    
    /**
     * Select class dialog tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_TOOPTIP;
    
    /**
     * Stop in main label for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_STOPINMAIN_LABEL;
    
    /**
     * Stop in main label tooltip message for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_STOPINMAIN_TOOLTIP;

    /**
     * Descriptive error message for invalid project name
     */
    public static String REMOTEJAVA_TABS_MAIN_ERR_INVALID_PROJECT;

    /**
     * Descriptive error message for invalid main type name
     */
    public static String REMOTEJAVA_TABS_MAIN_ERR_INVALID_MAIN_TYPE;
    
    /**
     * Descriptive error message for no main type name
     */
    public static String REMOTEJAVA_TABS_MAIN_ERR_NO_MAIN_TYPE;

    /**
     * Descriptive error message for invalid main selection
     */
    public static String REMOTEJAVA_TABS_MAIN_ERR_INVALID_MAIN_SELECTION;
    
    /**
     * Descriptive error message for invalid working directory main selection
     */
    public static String REMOTEJAVA_TABS_MAIN_ERR_INVALID_WORKINGDIR;

    /**
     * Descriptive error message when RSE connection failed for main tab
     */
    public static String REMOTEJAVA_TABS_MAIN_ERR_CONNECTION_FAILED;

    /*
     * Start of definitions for the connection type under main tab
     */
    
    /**
     * Connection type group name for the Main Tab
     */
    public static String REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE;

    /**
     * Connection type drop down menu item attach
     */
    public static String REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_ATTACH;
    
    /**
     * Connection type drop down menu item attach to port label
     */
    public static String REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_ATTACH_PORT;
    
    /**
     * Connection type drop down menu item attach automatically detect port label
     */
    public static String REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_ATTACH_AUTOMATICALLY_DETECT_PORT;
    
    /**
     * Connection type drop down menu item listen 
     */
    public static String REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_LISTEN;
    
    /**
     * Connection type drop down menu item listen connect to ip label
     */
    public static String REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_LISTEN_IP;
    
    /**
     * Connection type drop down menu item listen port label
     */
    public static String REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_LISTEN_PORT;
    
    /*
     * End of connection type definition for the main tab
     */
    
    /**
     * Program Arguments label for the Arguments Tab
     */
    public static String REMOTEJAVA_TABS_ARGUMENTS_PGMARGUMENTS_LABEL;

    /**
     * Program Arguments tooltip message for the Arguments Tab
     */
    public static String REMOTEJAVA_TABS_ARGUMENTS_PGMARGUMENTS_TOOLTIP;

    /**
     * VM Arguments label for the Arguments Tab
     */
    public static String REMOTEJAVA_TABS_ARGUMENTS_VMARGUMENTS_LABEL;

    /**
     * VM Arguments tooltip message for the Arguments Tab
     */
    public static String REMOTEJAVA_TABS_ARGUMENTS_VMARGUMENTS_TOOLTIP;

    /**
     * Variables button for the Arguments Tab
     */
    public static String REMOTEJAVA_TABS_ARGUMENTS_VARIABLES;
    
    /**
     * Remote classpath group name for the Classpath tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_TABLE_LABEL;
    
    /**
     * Remote classpath tooltip message for the Classpath tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_TABLE_TOOLTIP;

    /**
     * Add button for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_BUTTON_ADD_LABLE;

    /**
     * Add button tooltip message for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_BUTTON_ADD_TOOLTIP;
    
    /**
     * Edit button for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_BUTTON_EDIT_LABEL;
    
    /**
     * Edit button tooltip message for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_BUTTON_EDIT_TOOLTIP;

    /**
     * Remove button for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_BUTTON_REMOVE_LABEL;

    /**
     * Remove button tooltip message for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_BUTTON_REMOVE_TOOLTIP;

    /**
     * Up button for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_BUTTON_UP_LABEL;

    /**
     * Up button tooltip message for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_BUTTON_UP_TOOLTIP;
    
    /**
     * Down button for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_BUTTON_DOWN_LABEL;
    
    /**
     * Down button tooltip message for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_BUTTON_DOWN_TOOLTIP;

    /**
     * Add Jar Dialog label for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_DIALOG_ADD_LABEL;

    /**
     * Edit Jar Dialog label for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_DIALOG_EDIT_LABEL;

    /**
     * Browse tooltip for the add/edit classpath dialog
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_DIALOG_BROWSE_TOOLTIP;

    /**
     * Classpath Entry label for the Classpath Tab
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_DIALOG_ENTRY_LABEL;
    
    /**
     * Classpath Entry tooltip message for the add/edit jar dialog
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_DIALOG_ENTRY_TOOLTIP;

    /**
     * Descriptive error message for invalid classpath
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_DIALOG_INVALID_ENTRY_LABEL;
    
    /**
     * Working directory check box label for classpath tab.
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_WORKINGDIR_CLASSPATH_LABEL;

    /**
     * Working directory check box tooltip message for classpath tab.
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_WORKINGDIR_CLASSPATH_TOOLTIP;

    /**
     * Descriptive error message for invalid classpath selection
     */
    public static String REMOTEJAVA_TABS_CLASSPATH_ERR_INVALID_CLASSPATH;

    /**
     * Port Group name on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_PORT_PORTGROUP_LABEL;

    /**
     * Port Group tooltip message on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_PORT_PORTGROUP_TOOLTIP;
    
    /**
     * Automatic radio button label on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_PORT_AUTOMATIC_LABEL;

    /**
     * Automatic radio button tooltip message on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_PORT_AUTOMATIC_TOOLTIP;
    
    /**
     * Specify radio button label on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_PORT_SPECIFY_LABEL;

    /**
     * Specify radio button tooltip message on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_PORT_SPECIFY_TOOLTIP;
    
    /**
     * Port label on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_PORT_LABEL;

    /**
     * Port tooltip message on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_PORT_TOOLTIP;
    
    /**
     * Descriptive error message for invalid port selection
     */
    public static String REMOTEJAVA_TABS_DEBUG_ERRORR_INVALID_PORT;
    
    /**
     * Debug Host Deployment name on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_HOST_DEPLOYMENT;

    /**
     * Manual radio button button label on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_HOST_DEPLOYMENT_MANUAL;
    
    /**
     * Custom radio button button label on the Debug Tab 
     */
    public static String REMOTEJAVA_TABS_DEBUG_HOST_DEPLOYMENT_CUSTOM;
    
    /**
     * The preference page root.
     */
    public static String RESID_PREF_ROOT_PAGE;
    
    /**
     * The label for the preference page root.
     */
    public static String RESID_PREF_ROOT_TITLE;
    
    /**
     * Select launch configuration dialog label for the Shortcut dialog
     */
    public static String REMOTEJAVA_SHORTCUT_DIALOG_SELECT_LC_LABEL;
        
    /*
     * Launch shortcut dialog user-message for type lookup error.
     */
    public static String REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_LOOKUP;
    
    /*
     * Launch shortcut dialog label for input search filter.
     */
    public static String REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_MATCHING;
    
    /*
     * Launch shortcut dialog label for choose a main type from the list of searched types.
     */
    public static String REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_QUALIFIER;

    /**
     * Informational message of launching RSE Java delegate is started
     */
    public static String REMOTEJAVA_MSG_INFO_LAUNCHING_BEGIN;

    /**
     * Informational message of launching RSE Java delegate is verifying launch configuration
     */
    public static String REMOTEJAVA_MSG_INFO_LAUNCHING_VERIFYLC;
    
    /**
     * Informational message of launching RSE Java delegate is customizing Debug Source Locator
     */
    public static String REMOTEJAVA_MSG_INFO_LAUNCHING_SETSOURCELOCATOR;

    /**
     * Informational message of launching RSE Java delegate is invoking application
     */
    public static String REMOTEJAVA_MSG_INFO_LAUNCHING_INVOKEAPP;
    
    /**
     * Informational message of debug delegate is setting up debug connection
     */
    public static String REMOTEJAVA_MSG_INFO_LAUNCH_SET_DEBUGCONNECTION;
    
    /**
     * Informational message of debug delegate is verifying connector
     */
    public static String REMOTEJAVA_MSG_INFO_LAUNCH_VERIFY_CONNECTOR;
    
    /**
     * Informational message of debug delegate is connecting to target's debug port
     */
    public static String REMOTEJAVA_MSG_INFO_LAUNCH_CONNECT_DEBUGPORT;
    
    /**
     * Informational message of debug delegate is creating debug target
     */
    public static String REMOTEJAVA_MSG_INFO_LAUNCH_CREATE_DEBUGTARGET;

    /**
     * Descriptive error message for invalid port
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_INVALID_PORT;

    /**
     * Descriptive error message for invalid host
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_INVALID_HOST;

    /**
     * Descriptive error message for in-appropriate main method.
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_NO_MAIN;

    /** 
     * Descriptive error message for launching failed while retrieving RSE connection information.
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_INVALID_RSECONNECTION;
    
    /** 
     * Descriptive error message for launching failed because the specified RSE connection doesn't exist anymore
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_NO_RSECONNECTION_FOUND;
    
    /** 
     * Descriptive error message for launching failed because the specified working directory doesn't exist anymore
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_WORKINGFOLDER_NOTEXIST;
    
    /** 
     * Descriptive error message for launching got cancelled.
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL;
    
    /** 
     * Descriptive error message for launching failed because port in use.
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_PORTUSED;
    
    /** 
     * Descriptive error message for launching failed because no specified debug port.
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_NOPORT;
    
    /** 
     * Descriptive error message for launching failed because of unexpected exception.
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_UNEXPECTED;
    
    /** 
     * Descriptive error message for launching failed because no connector found.
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_NOCONNECTOR;
    
    /** 
     * Descriptive error message for launching in debug mode failed because connection can not be established.
     */
    public static String REMOTEJAVA_MSG_ERR_LAUNCH_DEBUG_CONNECTION_FAILED;
    
    /**
    * Descriptive error message for a failed type search.
    */
   public static String REMOTEJAVA_MSG_ERR_SEARCH_TYPE;

    /**
     * Descriptive error message for invalid RSE connection
     */
    public static String REMOTEJAVA_MSG_ERR_RSECONNECTION;

    /**
     * Descriptive error message for failure of creating local launch configuration
     */
    public static String REMOTEJAVA_MSG_ERR_CREATELC_FAILED;

    /**
     * Descriptive error message for exception
     */
    public static String REMOTEJAVA_MSG_ERR_EXCEPTION;
    
    static {
        // load message catalog
        NLS.initializeMessages(BUNDLE_NAME, RemoteJavaLaunchResources.class);
    }
}
