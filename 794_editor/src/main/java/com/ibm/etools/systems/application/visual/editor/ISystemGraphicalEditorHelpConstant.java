package com.ibm.etools.systems.application.visual.editor;

/**
 * Help context IDs; each value must match an ID declared in the help contexts or the help lookup
 * finds nothing.
 */
public interface ISystemGraphicalEditorHelpConstant {

	/**
	 * Copyright notice.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

    // ----------------------
    // ---- Help menu IDs ---
    // ----------------------
    /**
     * Prefix for unique help IDs
     */
	public static final String HELP_PREFIX = "com.ibm.etools.systems.application.visual.editor."; //$NON-NLS-1$
    
    /**
     * Unique Help ID for the Main Canvas Area
     */
    public static final String HELP_MAINCANVAS = HELP_PREFIX +"mainCanvas"; //$NON-NLS-1$
    
    /**
     * Unique Help ID for the Arrange All Dialog. 
     */
    public static final String HELP_ARRANGE_ALL_DIALOG = HELP_PREFIX +"arrangeAllDialog"; //$NON-NLS-1$
    
    /**
     * Unique Help ID for the Save as Text Dialog. 
     */    
    public static final String HELP_SAVEASTEXT_DIALOG = HELP_PREFIX +"saveAsTextDialog"; //$NON-NLS-1$
    
    /**
     * Unique Help ID for the Preferences Dialog. 
     */
    public static final String HELP_PREFERENCE_DIALOG = HELP_PREFIX +"ApplicationDiagramPrefPage"; //$NON-NLS-1$
    
    /**
     * Unique Help ID for the Search Main Entry Point Action. 
     */
    public static final String HELP_SEARCHMAIN_ACTION = HELP_PREFIX +"searchMainEntryPointAction"; //$NON-NLS-1$    
    
    /**
     * Unique Help ID for the Search Main Entry Point Dialog. 
     */
    public static final String HELP_SEARCHMAIN_DIALOG = HELP_PREFIX +"searchMainDialog"; //$NON-NLS-1$
    
    /**
     * Unique Help ID for the Relationship Tab of the Properties Dialog. 
     */
    public static final String RELATIONSHIP_TAB = HELP_PREFIX +"relationshipTab"; //$NON-NLS-1$   
}
