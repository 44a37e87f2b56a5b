package com.ibm.etools.systems.editor.internal;

/**
 * This interface extracts all these constants into a single place.
 */
public interface ISystemTextEditorConstants
{
    /**
     * Depict copyright 
     */
     static final String copyright = 
       "(c) Copyright IBM Corporation 2002, 2006."; //$NON-NLS-1$
       
    /**
     * Name of editor plugin
     */
    static final String PLUGIN_ID = "com.ibm.etools.systems.editor"; //$NON-NLS-1$

    /**
     * Prefix used when looking up resources
     */
    static final String PREFIX = PLUGIN_ID + "."; //$NON-NLS-1$

    /**
     * Prefix used when looking up UI resources
     */
     static final String RESID_PREFIX =  PREFIX + "ui."; //$NON-NLS-1$
     
     
    /**
     * SystemTextEditor ID
     */
    public final static String SYSTEM_TEXT_EDITOR_ID = "com.ibm.etools.systems.editor"; //$NON-NLS-1$        

    /**
     * SystemTextBrowser ID
     */
    public final static String SYSTEM_TEXT_BROWSER_ID = "com.ibm.etools.systems.browser"; //$NON-NLS-1$        

    /**
     * Screen designer ID
     */
    public final static String SCREEN_DESIGNER_EDITOR_ID = "com.ibm.etools.iseries.dds.tui.editor.ScreenDesigner"; //$NON-NLS-1$        

    /**
     * Report designer ID
     */
    public final static String REPORT_DESIGNER_EDITOR_ID = "com.ibm.etools.iseries.dds.tui.editor.ReportDesigner"; //$NON-NLS-1$        

     
    /**
     * Prefix used when looking up Preference resources
     */
     static final String RESID_PREFIX_PREFERENCES =   RESID_PREFIX + "preferences."; //$NON-NLS-1$
     
    /**
     * Autosave preference page
     */
    public static final String AUTOSAVE_LABEL = RESID_PREFIX_PREFERENCES+"autosave.label"; //$NON-NLS-1$
    /**
     * Every key here is PLUGIN_ID + ".ui.preferences." + suffix, so renaming a prefix changes all
     * resource lookups that use these keys.
     */
    public static final String AUTOSAVE_TOOLTIP = RESID_PREFIX_PREFERENCES+"autosave.tooltip"; //$NON-NLS-1$
    public static final String AUTOSAVE_FREQ_LABEL = RESID_PREFIX_PREFERENCES+"autosave.freq.label"; //$NON-NLS-1$
    public static final String AUTOSAVE_FREQ_TOOLTIP = RESID_PREFIX_PREFERENCES+"autosave.freq.tooltip"; //$NON-NLS-1$
    public static final String AUTOSAVE_FREQ_ERROR = RESID_PREFIX_PREFERENCES+"autosave.freq.error"; //$NON-NLS-1$
    
    /**
     * Prefix used when looking up preference progress resources
     */
     static final String RESID_PREFIX_PROGRESS =   RESID_PREFIX + "progress."; //$NON-NLS-1$
    
    /**
     * Preference autosave progress resources
     */
    public static final String AUTOSAVE_PROGRESS_JOBNAME = RESID_PREFIX_PROGRESS+"autosave.jobname"; //$NON-NLS-1$
    /**
     * Resolves to "com.ibm.etools.systems.editor.ui.progress.autosave"; the job name key only adds
     * ".jobname" after it.
     */
    public static final String AUTOSAVE_PROGRESS = RESID_PREFIX_PROGRESS+"autosave"; //$NON-NLS-1$
}
