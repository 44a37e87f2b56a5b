package com.ibm.etools.systems.application.visual.editor;

public interface ISystemGraphicalEditorConstants 
{
	/**
	 * Copyright notice.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

    // ----------------
    // --- IDs   ------
    // ----------------

    /**
     * The SystemGraphicalEditor Plugin Id
     */
    public static final String SYSTEM_GRAPHICAL_EDITOR_PLUGIN_ID = "com.ibm.etools.systems.application.visual.editor"; //$NON-NLS-1$

    /**
     * The SystemGraphicalEditor Id
     */
    public static final String SYSTEM_GRAPHICAL_EDITOR_ID = SYSTEM_GRAPHICAL_EDITOR_PLUGIN_ID+".SystemGraphicalEditor"; //$NON-NLS-1$
    
    /**
     * The SystemGraphicalEditor ContextMenu Id
     */
    public static final String SYSTEM_GRAPHICAL_EDITOR_CONTEXT_MENU_ID = SYSTEM_GRAPHICAL_EDITOR_PLUGIN_ID+".contextmenu"; //$NON-NLS-1$
    
    /**
     * The Default SystemEditPart Provider Id
     */
    public static final String DEFAULT_SYSTEM_EDITPART_PROVIDER_ID = "com.ibm.etools.systems.application.visual.editor.editpart.DefaultSystemEditPartProvider"; //$NON-NLS-1$
    
    /**
     * The principal SystemEditor's Properties Provider Id
     */
    public static final String PROPERTIES_PROVIDER_ID     = "com.ibm.tools.systems.visual.editor.SystemGraphicalEditor.properties"; //$NON-NLS-1$
    
    /**
     * The Selection Palette Id
     */
    public static final String PALETTE_ID_SELECTION = SYSTEM_GRAPHICAL_EDITOR_PLUGIN_ID+".selection.tool"; //$NON-NLS-1$
    
    /**
     * The ApplicationModel Model Id
     */
    public static final String APPLICATIONMODEL_MODEL_ID = "ApplicationModel"; //$NON-NLS-1$

    /**
     * The SystemGraphicalEditor Extension Id Root.
     */
    public static final String SYSTEM_GRAPHICAL_EDITOR_CONTEXT_ID = SYSTEM_GRAPHICAL_EDITOR_PLUGIN_ID+".context"; //$NON-NLS-1$
    
    // ----------------------------------------
    // ---- Constants referenced in method ----
    // ---- files and elsewhere in the code --
    // ----------------------------------------
    /**
     * The Extension Name of the Application Model Resource File.
     */
    public static final String EXTENSION_APPLICATION_MODEL_EXT = "appmdl"; //$NON-NLS-1$

	/**
     * The Extension Name of the Application Model Diagram Resource File.
     */
    public static final String EXTENSION_APPLICATION_DIAGRAM_EXT = "appmdl_diagram"; //$NON-NLS-1$
    
    /**
     * The Application Model Folder Name.
     */
    public static final String APPLICATION_MODEL_FOLDER = "/"+APPLICATIONMODEL_MODEL_ID+"/"; //$NON-NLS-1$
    
    /**
     * Application Model Resource File Base Name.
     */
    public static final String APPLICATION_MODEL_DEFAULT_BASENAME = APPLICATIONMODEL_MODEL_ID;

	/**
     * Application Model Diagram Resource Filename.
     */
    public static final String APPLICATION_MODEL_DEFAULT_DIAGRAMNAME = APPLICATION_MODEL_DEFAULT_BASENAME+"."+ISystemGraphicalEditorConstants.EXTENSION_APPLICATION_DIAGRAM_EXT; //$NON-NLS-1$

    /**
     * Application Model Model Resource Filename.
     */
    public static final String APPLICATION_MODEL_DEFAULT_MODELNAME = APPLICATION_MODEL_DEFAULT_BASENAME+"."+ISystemGraphicalEditorConstants.EXTENSION_APPLICATION_MODEL_EXT; //$NON-NLS-1$
    
    /**
     * Default file name for the exported Application Model topology.
     */
    public static final String APPLICATION_MODEL_TOPOLOGY_DEFAULTNAME = "AppModelTopology.txt"; //$NON-NLS-1$
    
    /**
     * Default extension for an exported Application Model to Text.
     */
    public static final String APPLICATION_SAVE_TEXT_DEFAULT_EXTENSION = "txt";  //$NON-NLS-1$
    
    
    /**
     * The SystemGraphicalEditor View Type.
     */
    public static final String SYSTEM_GRAPHICAL_EDITOR_VIEW_TYPE = APPLICATIONMODEL_MODEL_ID; 

	/**
     * The SystemGraphicalEditor Diagram View Version Number.
     */
    public static final String SYSTEM_GRAPHICAL_EDITOR_VIEW_VERSION = "7.1.0"; //$NON-NLS-1$   
    
    /**
     * Preference ID used to define the style(s) allowed for edge lines.  
     */
    public static final String PREFERENCE_LINESTYLE = "com.ibm.etools.systems.application.visual.editor.preference.linestyle";//$NON-NLS-1$
    
    /**
     * Preference ID used to define the default diagram orientation.
     */
    public static final String PREFERENCE_ORIENTATION = "com.ibm.etools.systems.application.visual.editor.preference.orientation"; //$NON-NLS-1$
    
    /**
     * Preference ID used to define the ApplicationModel View default filter.
     */
    public static final String PREFERENCE_DEFAULTVIEW = "com.ibm.etools.systems.application.visual.editor.preference.defaultview";  //$NON-NLS-1$
    
    /**
     * Preference ID used to define what autolayout setting is active
     */
    public static final String PREFERENCE_AUTOLAYOUT = "com.ibm.etools.systems.application.visual.editor.preference.autolayout";//$NON-NLS-1$
    
    /**
     * Preference ID used to define the name of the GDI dll.
     */
    public static final String PREFERENCE_DLLNAME = "com.ibm.etools.systems.application.visual.editor.preference.dllname";//$NON-NLS-1$
    
    /**
     * Preference ID used to check prerequisits for SNA View.
     */
    public static final String PREFERENCE_PREREQCHECK = "com.ibm.etools.systems.application.visual.editor.preference.prereqcheck";//$NON-NLS-1$

	/**
     * The extension point for EditPart providers is named editpartProvider.
     */
    public static final String EDITPART_PROVIDER_EXTENSION = "editpartProvider"; //$NON-NLS-1$
    /**
     * The editpartProvider element attribute ID string is <code>id</code>.
     */
    public static final String EDITPART_PROVIDER_EXTENSION_ID = "id"; //$NON-NLS-1$
    /**
     * The editpartProvider element attribute class name is <code>class</code>.
     */
    public static final String EDITPART_PROVIDER_EXTENSION_CLASSNAME = "class"; //$NON-NLS-1$
    /**
     * The editpartProvider element attribute priority ID string is
     * <code>priority</code>.
     */
    public static final String EDITPART_PROVIDER_EXTENSION_PRIORITY = "priority"; //$NON-NLS-1$
    
	/**
     * The extension point for SystemVisualAdapater providers is named visualAdapterProvider.
     */
    public static final String VISUALADAPTER_PROVIDER_EXTENSION = "visualAdapterProvider"; //$NON-NLS-1$
    /**
     * The visualAdapterProvider element attribute ID string is <code>id</code>.
     */
    public static final String VISUALADAPTER_PROVIDER_EXTENSION_ID = "id"; //$NON-NLS-1$
    /**
     * The visualAdapterProvider element attribute class name is <code>class</code>.
     */
    public static final String VISUALADAPTER_PROVIDER_EXTENSION_CLASSNAME = "class"; //$NON-NLS-1$
    /**
     * The visualAdapterProvider element attribute priority ID string is
     * <code>priority</code>.
     */
    public static final String VISUALADAPTER_PROVIDER_EXTENSION_PRIORITY = "priority"; //$NON-NLS-1$
    
	/**
     * The extension point for model element filters is named modelElementFilter.
     */
    public static final String MODELELEMENT_FILTER_EXTENSION = "modelElementFilter"; //$NON-NLS-1$
    /**
     * The modelElementFilter element attribute ID string is <code>id</code>.
     */
    public static final String MODELELEMENT_FILTER_EXTENSION_ID = "id"; //$NON-NLS-1$
    /**
     * The modelElementFilter element attribute name is <code>name</code>.
     */
    public static final String MODELELEMENT_FILTER_EXTENSION_NAME = "name"; //$NON-NLS-1$
    /**
     * The modelElementFilter element attribute modelTypes is <code>modelTypes</code>.
     */
    public static final String MODELELEMENT_FILTER_EXTENSION_MODELTYPES = "modelTypes"; //$NON-NLS-1$
    /**
     * The modelElementFilter element attribute modelSubTypes is <code>modelSubTypes</code>.
     */
    public static final String MODELELEMENT_FILTER_EXTENSION_MODELSUBTYPES = "modelSubTypes"; //$NON-NLS-1$
    /**
     * The modelElementFilter element attribute model filter class ID string is
     * <code>filterClass</code>.
     */
    public static final String MODELELEMENT_FILTER_EXTENSION_FILTERCLASS = "filterClass"; //$NON-NLS-1$
    /**
     * The ID of the default model element filter.
     */
    public static final String DEFAULT_MODELELEMENT_FILTER_EXTENSION_ID ="com.ibm.etools.systems.application.visual.editor.filter.all"; //$NON-NLS-1$
            
    /**
     * The default name for the GDI dll
     */
    public static final String DEFAULT_GDI_DLL = "gdiplus.dll"; //$NON-NLS-1$
    
    
    // --------------------------
    // ---- Edit Part Status ----
    // --------------------------
    /**
     * An Hover State
     */
    public static final String STATE_HOVER = "hover"; //$NON-NLS-1$
    /**
     * A Selected State
     */
    public static final String STATE_SELECTED = "selected"; //$NON-NLS-1$
    /**
     * A Target State
     */
    public static final String STATE_TARGET = "target"; //$NON-NLS-1$
    /**
     * A Target Hover State
     */
    public static final String STATE_TARGET_HOVER = "target_hover"; //$NON-NLS-1$
    /**
     * An Associated Source State
     */
    public static final String STATE_ASSOCIATED_SOURCE = "associated_source"; //$NON-NLS-1$
    /**
     * An Associated Target State
     */
    public static final String STATE_ASSOCIATED_TARGET = "associated_target"; //$NON-NLS-1$
    /**
     * An Associated Clear State
     */
    public static final String STATE_ASSOCIATED_CLEAR = "associated_clear"; //$NON-NLS-1$
    
    /**
     * No State
     */
    public static final String STATE_NONE = "none"; //$NON-NLS-1$
    

    
    // ----------------------
    // ---- Return Codes ----
    // ----------------------
    /**
     * A return code indicating the command was performed successfully
     */
    public static final int OK = 0;
        
    /**
     * A return code indicating the command failed because of a 
     * resource error (e.g. file not found, connection broken).
     */         
    public static final int RESOURCE_FAILURE = 5;
    
    /**
     * A return code indicating the command failed but can be safely
     * ignored because of an internal (coding) error. 
     */
    public static final int IGNORED_EXCEPTION_WARNING = 9;
    
    // ------------------------
    // ---- Diagram Constants ----
    // ------------------------    
    
    /**
     * This constant should be used to indicate/compare
     * a vertical orientation for an ApplicationModel diagram.  
     */ 
    public static final int VERTICAL = 0;
    
    /**
     * This constant should be used to indicate/compare
     * a horizontal orientation for an ApplicationModel diagram.  
     */        
    public static final int HORIZONTAL = 1;
    
    /**
     * A constant indicating no value check has been performed.
     */
    public static final int NONSET = 99;
    
    /**
     * This constant should be used to indicate/compare
     * when dealing with line style preferences.
     */       
    public static final int LINESTYLE_UNKNOWN = NONSET;    
    
    /**
     * Threshold for the number of ApplicationModel connections to be expanded
     * at the same time.
     */
    public static final int AUTOEXPAND_THRESHOLD = 100;
    
    // -------------------
    // ---- Warnings -----
    // -------------------
    /**
     * Key for UI plugin warning not to show this message again
     */
    public static final String HIDE_EXPANSION_WARNING = "hideExpansionWarning"; //$NON-NLS-1$
    /**
     * Limit at which we issue a warning message about expanding elements
     */
    public static final int EXPANSIONSIZE_WARNING_LIMIT = 500;
    
    
    /**
     * A status code indicating an internal error.
     */
    public static final int INTERNAL_ERROR = 9001;
}
