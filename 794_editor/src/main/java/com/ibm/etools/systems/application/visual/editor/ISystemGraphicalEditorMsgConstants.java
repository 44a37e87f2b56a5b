package com.ibm.etools.systems.application.visual.editor;

/**
 * Message keys looked up in a message file; the "D" and "A" and "M" groups separate errors,
 * warnings and migration messages.
 */
public interface ISystemGraphicalEditorMsgConstants {

	/**
	 * Copyright notice.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

    // ------------------
    // ---- Errors  -----
    // ------------------   
       
    /**
     * An error message key indicating that the ApplicationModel View is Empty.
     */
    public static final String EMPTY_DIAGRAM_LIST = "SNAVD1001"; //$NON-NLS-1$
    
    /**
     * An error message key indicating that the diagram model file is missing.
     */
    public static final String DIAGRAM_MODEL_FILE_MISS= "SNAVD1002"; //$NON-NLS-1$
    
    /**
     * An error message key indicating that the ApplicationModel does not contain a 
     * main entry point.
     */
    public static final String NO_MAIN_ENTRY_POINT = "SNAVD1003"; //$NON-NLS-1$
    
    /**
     * An error message key indicating that the diagram model is empty.
     */
    public static final String EMPTY_DIAGRAM_MODEL = "SNAVD1004"; //$NON-NLS-1$
    
    /**
     * A message key indicating that the GDI dll is missing.
     */
    public static final String DLL_MISSING = "SNAVD1005"; //$NON-NLS-1$
    
    // ----------------------
    // ---- Warnings  -------
    ///----------------------
    /**
     * A warning message key indicating that expanding an element will make a
     * large number of elements visible in the editor.
     */
    public static final String LARGE_EXPENSION_WARNING = "SNAVA2001"; //$NON-NLS-1$
    
    /**
     * A warning message key indicating that expanding a single element will make
     * a large number of elements visible in the editor.
     */
    public static final String SINGLE_LARGE_EXPENSION_WARNING = "SNAVA2002"; //$NON-NLS-1$

    // ----------------------
    // ---- Migration -------
    // ----------------------    
    /**
     * An error message key to indicate that a file is being migrated
     */
    public static final String MODEL_MIGRATION = "SNAVM2001"; //$NON-NLS-1$

}
