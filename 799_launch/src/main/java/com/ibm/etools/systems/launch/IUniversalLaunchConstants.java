package com.ibm.etools.systems.launch;

/**
 * Constants specificly used in System Launch UI component.
 *
 */
public interface IUniversalLaunchConstants
{
    /** 
     * ID of this plugin
     */
    public static final String PLUGIN_ID = "com.ibm.etools.systems.launch";

    /** 
     * Prefix for this plugin in properties file
     */
    public static final String PREFIX = PLUGIN_ID + ".";

    /** 
     * Generic Prefix for resource ids
     */
    public static final String RESID_PREFIX = PLUGIN_ID + ".";
    /** 
     * Generic Prefix for UI resource ids
     */
    public static final String RESID_UI_PREFIX = PLUGIN_ID + ".ui";

    /**
     * Attribute id prefix
     */
    public static final String ATTR_PREFIX = PLUGIN_ID + ".attr.";

    /**
     * Expands to "com.ibm.etools.systems.launch.generic.".
     */
    public static final String HISTORY_PREFIX = PLUGIN_ID + ".generic.";

    /**
     * Built from HISTORY_PREFIX, which already ends in a dot, with a further "." and "generic."
     * appended after it.
     */
    public static final String LAUNCH_GENERIC_PREFIX = HISTORY_PREFIX + "." + "generic.";
    /**
     * Generic Resource ID suffix for labels
     */
    public static final String LABEL = "label";
    
    /**
     * Generic Resource ID suffix for tooltips
     */
    public static final String TOOLTIP = "tooltip";
    /**
     * Generic Resource ID suffix for titles
     */
    public static final String TITLE = "title";    
    
    /**
     * Launch mode identifiers, in the same spelling as the run and debug launch modes of the
     * Eclipse debug framework.
     */
    public static final String RUN_MODE = "run";
    public static final String DEBUG_MODE = "debug";      
    /**
     * Resource ID for the browse button label
     */    
    public static final String BROWSE = RESID_UI_PREFIX + "." + "browse"; 
    /**
     * Key for the prompt text of the browse dialog, e.g.
     * "com.ibm.etools.systems.launch.ui.browsePrompt".
     */
    public static final String BROWSEPROMPT = RESID_UI_PREFIX + "." + "browsePrompt";  
 
    //Remote Program ID Prefix for labels
    public final static String RESID_REMOTEPROGRAM_PREFIX = PLUGIN_ID + ".ui.remoteprogram";
    //Remote Build ID Prefix for labels
    public final static String RESID_REMOTEBUILD_PREFIX = PLUGIN_ID + ".ui.remotebuild";        

    // Remote Program Resource IDs
    public final static String REMOTEPROGRAM_CONNECTION = RESID_REMOTEPROGRAM_PREFIX + "." + "connection";
    /**
     * Worked value: "com.ibm.etools.systems.launch.ui.remoteprogram.connections.label"; the
     * tooltip key below differs only in its last segment.
     */
    public final static String REMOTEPROGRAM_CONNECTIONS_LABEL = RESID_REMOTEPROGRAM_PREFIX + ".connections." + LABEL;
    public final static String REMOTEPROGRAM_CONNECTIONS_TOOLTIP = RESID_REMOTEPROGRAM_PREFIX + ".connections." + TOOLTIP;
    
    public final static String REMOTEPROGRAM_PROGRAM = RESID_REMOTEPROGRAM_PREFIX + "." + "program";
    /**
     * Lives under the remote build prefix, not the remote program prefix, although it sits among
     * the remote program keys.
     */
    public final static String SHOWINERRORLIST = RESID_REMOTEBUILD_PREFIX + "." + "showerrorlist";
    //Remote Program Export Resource IDs
    public final static String REMOTEPROGRAM_EXPORT_ROOT = RESID_REMOTEPROGRAM_PREFIX + "." + "exportCheck.";  
    /**
     * EXPORT_ROOT already ends in a dot, so LABEL is appended directly, giving
     * "...remoteprogram.exportCheck.label".
     */
    public final static String REMOTEPROGRAM_EXPORT_LABEL = REMOTEPROGRAM_EXPORT_ROOT + LABEL;
    public final static String REMOTEPROGRAM_EXPORT_TOOLTIP = REMOTEPROGRAM_EXPORT_ROOT + TOOLTIP;   
    
    // Remote Build Resource IDs
    public final static String REMOTEBUILD_PROGRAM = RESID_REMOTEBUILD_PREFIX + "." + "program";
    public final static String REMOTEBUILD_PROJECTCHKBOX = RESID_REMOTEBUILD_PREFIX + "." + "projectchkbox";    
    public final static String REMOTEBUILD_PROJECT = RESID_REMOTEBUILD_PREFIX + "." + "project";    
    /**
     * Appends the literal "tooltip" rather than TOOLTIP; both hold the same text, giving
     * "...remotebuild.project.tooltip".
     */
    public final static String REMOTEBUILD_PROJECT_TOOLTIP = REMOTEBUILD_PROJECT + "." + "tooltip";  
    //Remote Build Export Resource IDs
    public final static String REMOTEBUILD_EXPORT_ROOT = RESID_REMOTEBUILD_PREFIX + "." + "exportCheck.";  
    public final static String REMOTEBUILD_EXPORT_LABEL = REMOTEBUILD_EXPORT_ROOT + LABEL;
    public final static String REMOTEBUILD_EXPORT_TOOLTIP = REMOTEBUILD_EXPORT_ROOT + TOOLTIP;
    

    /*
     * Message: Remote External Tools Messages for invalid working directory
     * Loaded from properties
     */
    public static final String REMOTEEXTTOOLS_WORKINGDIR_INVALID = RESID_PREFIX + "remoteexternaltools.workingdir";

    /*
     * Message: Remote External Tools Messages for invalid server connection
     * Loaded from properties
     */
    public static final String REMOTEEXTTOOLS_CONNECTION_INVALID = RESID_PREFIX + "remoteexternaltools.connection";

    /*
     * Message: Remote External Tools Messages for invalid project
     * Loaded from properties
     */
    public static final String REMOTEEXTTOOLS_PROJECT_INVALID = RESID_PREFIX + "remoteexternaltools.project";
    
    //    Remote Source Container Page ID Prefix for labels
    public final static String RESID_REMOTESOURCECONTAINER_PREFIX = PLUGIN_ID + ".ui.remotesourcecontainer";
    /**
     * Keys for the remote source container page; FOLDER_ROOT and ARCHIVE_ROOT end in a dot so that
     * suffixes such as LABEL can be added directly.
     */
    public final static String REMOTESOURCECONTIANER_LOOKUP = RESID_REMOTESOURCECONTAINER_PREFIX + ".lookup";
    public final static String REMOTESOURCECONTIANER_FOLDER_ROOT = RESID_REMOTESOURCECONTAINER_PREFIX + ".lookup.folder.";
    public final static String REMOTESOURCECONTIANER_ARCHIVE_ROOT = RESID_REMOTESOURCECONTAINER_PREFIX + ".lookup.archive.";    
    public final static String REMOTESOURCECONTIANER_DOWNLOAD = RESID_REMOTESOURCECONTAINER_PREFIX + ".download";
    
    /*
     * Message: Remote Source Lookup Messages for invalid directory selection
     */
    public static final String RSE_SOURCECONTAINER_FOLDER_SELECTION_INVALID = RESID_REMOTESOURCECONTAINER_PREFIX + ".invalidFolderSelection";
    /*
     * Message: Remote Source Lookup Messages for invalid archive selection
     */    
    public static final String RSE_SOURCECONTAINER_ARCHIVE_SELECTION_INVALID = RESID_REMOTESOURCECONTAINER_PREFIX + ".invalidArchiveSelection";
    
    /* 
     * Remote System Folder Source Container type Id for the launch configuration
     */
    public final static String RSE_DIRECTORY_SOURCECONTAINER_TYPE = PLUGIN_ID + ".sourceLookup.RemoteFolderSourceContainer";     
    /* 
    * Remote System Archive Source Container type Id for the launch configuration
    */    
    public final static String RSE_ARCHIVE_SOURCECONTAINER_TYPE = PLUGIN_ID + ".sourceLookup.RemoteArchiveSourceContainer";
    
    /*
    * Preference page Resource ID prefix
    */ 
    public final static String RESID_LAUNCH_PREFRENCE_PREFIX = PLUGIN_ID + ".ui.preference";
    /**
     * Worked value: "com.ibm.etools.systems.launch.ui.preference.debug.".
     */
    public final static String RESID_LAUNCH_PREFRENCE_DEBUG_ROOT = RESID_LAUNCH_PREFRENCE_PREFIX + "." + "debug.";
    
    /*
     * Attribute IDs
     */
    /**
     * Attribute that specifies the name of the connection profile
     */
    public static final String ATTR_SYSTEM_CONNECTION_PROFILE_NAME = ATTR_PREFIX + "SystemConnectionProfileName";
    /**
     * Attribute that specifies the name of the system alias
     */    
    public static final String ATTR_SYSTEM_CONNECTION_ALIAS_NAME = ATTR_PREFIX + "SystemConnectionAliasName";



    /*
     * ICONS
     */
    public static final String ICON_ROOT = "full\\obj16\\";  
    /**
     * Image file extension; ICON_SUFFIX below marks registry keys and is a separate value.
     */
    public static final String ICON_EXT = ".gif";
    
    public static final String ICON_SUFFIX = ".icon";
    public static final String ICON_SOURCELOCATOR_RSE_ROOT = ICON_ROOT +"rseresourcelocator"; 
    /**
     * Registry key: "com.ibm.etools.systems.launch.full\obj16\rseresourcelocator.icon", which
     * includes the backslash icon path.
     */
    public static final String ICON_SOURCELOCATOR_RSE_ID = PREFIX + ICON_SOURCELOCATOR_RSE_ROOT + ICON_SUFFIX;
    /**
     * File path relative to the plugin icon path: "full\obj16\rseresourcelocator.gif".
     * LaunchPlugin.initializeImageRegistry pairs this path with the key above.
     */
    public static final String ICON_SOURCELOCATOR_RSE = ICON_SOURCELOCATOR_RSE_ROOT + ICON_EXT;
    
    //Remote tool Resource IDs    
    public final static String REMOTETOOLS_TABS_PREFIX = PLUGIN_ID + ".ui.tabs.";
    public final static String REMOTETOOLS_TABS_DEBUG_PREFIX = REMOTETOOLS_TABS_PREFIX + "debug.";    
    /**
     * Worked value: "com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.".
     */
    public final static String REMOTETOOLS_TABS_MAIN = REMOTETOOLS_TABS_DEBUG_PREFIX + "mainTab.";
    //Remote tool main tab Project check Resource IDs
    public final static String REMOTETOOLS_TABS_MAIN_PROJECT_CHECK_ROOT = REMOTETOOLS_TABS_MAIN + "projectCheck." ;
    //Remote tool main tab Project Resource IDs
    public final static String REMOTETOOLS_TABS_MAIN_PROJECT_ROOT = REMOTETOOLS_TABS_MAIN + "project." ;
    public final static String REMOTETOOLS_TABS_MAIN_PROJECT_BROWSE_ROOT = REMOTETOOLS_TABS_MAIN_PROJECT_ROOT + "browse." ;
    /**
     * The dialog root is built on PROJECT_ROOT, not on PROJECT_BROWSE_ROOT, so it reads
     * "...mainTab.project.dialog.".
     */
    public final static String REMOTETOOLS_TABS_MAIN_PROJECT_BROWSE_DIALOG_ROOT = REMOTETOOLS_TABS_MAIN_PROJECT_ROOT + "dialog." ;
    //Remote tool main tab export Resource IDs
    public final static String REMOTETOOLS_TABS_MAIN_EXPORT_ROOT = REMOTETOOLS_TABS_MAIN + "export.";  
    public final static String REMOTETOOLS_TABS_MAIN_EXPORT_LABEL = REMOTETOOLS_TABS_MAIN_EXPORT_ROOT + LABEL;
    public final static String REMOTETOOLS_TABS_MAIN_EXPORT_TOOLTIP = REMOTETOOLS_TABS_MAIN_EXPORT_ROOT + TOOLTIP;
    public final static String REMOTETOOLS_TABS_MAIN_EXPORT_BROWSE_ROOT = REMOTETOOLS_TABS_MAIN_EXPORT_ROOT + "browse." ;    
    /**
     * Uses the literal "tooltip", which equals TOOLTIP.
     */
    public final static String REMOTETOOLS_TABS_MAIN_EXPORT_BROWSE_TOOLTIP =REMOTETOOLS_TABS_MAIN_EXPORT_BROWSE_ROOT + "tooltip";        
    public final static String REMOTETOOLS_TABS_MAIN_EXPORT_DIALOG_ROOT = REMOTETOOLS_TABS_MAIN_EXPORT_ROOT + "dialog." ;    
    /**
     * Worked value: "...ui.tabs.debug.mainTab.export.dialog.title".
     */
    public final static String REMOTETOOLS_TABS_MAIN_EXPORT_DIALOG_TITLE = REMOTETOOLS_TABS_MAIN_EXPORT_DIALOG_ROOT + TITLE;
    
    
}
