package com.ibm.etools.wdz.devtools.dataset.generation;

/**
 * Paths here are workspace-relative to the project root, and the extensions include the leading
 * dot because callers append them straight after the program name.
 */
public class DatasetApplicationConstants {
	
	
	/**
	 * Contains the folder path of the dataset model
	 */
	public static final String PROGRAM_MODEL_ROOT_PATH        = "/Generation/COBOL/Model"; //$NON-NLS-1$
	
	/**
	 * Contains the folder path of the generated cobol program
	 */
	public static final String COBOL_PROGRAM_ROOT_PATH        = "/Generation/COBOL/Source"; //$NON-NLS-1$
	
	/**
	 * Contains the folder path of the generated cobol driver program
	 */
	public static final String COBOL_DRIVER_PROGRAM_ROOT_PATH = "/Generation/COBOL/Driver"; //$NON-NLS-1$
	
	/**
	 * Contains the folder path of the generated cobol copy book
	 */
	public static final String COBOL_COPYBOOK_ROOT_PATH       = "/Generation/COBOL/Copy"; //$NON-NLS-1$
	
	/**
	 * Contains the folder path of the generated jcl utility job
	 */
	public static final String JCL_ROOT_PATH                  = "/Generation/COBOL/JCL"; //$NON-NLS-1$
	
	/**
	 * Contains the file extension of the dataset model
	 */
	public static final String MODEL_EXTENSION = ".dataset"; //$NON-NLS-1$

	/**
	 * Contains the file extension of the generated cobol program
	 */
	public static final String COBOL_EXTENSION = ".cbl"; //$NON-NLS-1$
	
	/**
	 * Contains the file extension of the generated jcl utility job
	 */	
	public static final String JCL_EXTENSION   = ".jcl"; //$NON-NLS-1$
	
	/**
	 * Contains the unique id for the pattern used to generate the cobol program and jcl
	 */
	public static final String PATTERN_ID    = "com.ibm.etools.wdz.devtools.dataset.templates"; //$NON-NLS-1$

    /**
     * Contains the min acceptable record size
     */    
    public static final int    MIN_RECORD_SIZE       = 1;     
    
    /**
     * Contains the max acceptable record size
     */
    public static final int    MAX_RECORD_SIZE       = 32767; 
    
    /**
     * Contains the min acceptable record key length
     */
    public static final int    MIN_RECORD_KEY_LENGTH = 1;
    
    /**
     * Contains the max acceptable record key length
     */
    public static final int    MAX_RECORD_KEY_LENGTH = 32767;
    
    /**
     * Contains the minimum acceptable length of a variable name
     */
    public static final int    MIN_LENGTH_OF_VARIABLE               = 1; 
    
    /**
     * Contains the maximum acceptable length of a variable name
     */
    public static final int    MAX_LENGTH_OF_VARIABLE               = 30;
    
    /**
     * Contains the maximum acceptable length of a CICS file name
     */
    public static final int    MAX_LENGTH_OF_CICS_FILENAME          = 8;
    
    /**
     * Contains the string equivalent of valid COBOL characters
     */
    public static final String COBOL_VALID_CHARACTERS               = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + //$NON-NLS-1$
    		                                                          "abcdefghijklmnopqrstuvwxyz" + //$NON-NLS-1$
    		                                                          "0123456789-";                 //$NON-NLS-1$
    
    /**
     *  Contains the string equivalent of valid CICS file name characters
     */
    public static final String CICS_VALID_FILENAME_CHARACTERS      = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + //$NON-NLS-1$
    		                                                         "abcdefghijklmnopqrstuvwxyz" + //$NON-NLS-1$
                                                                     "0123456789$@#";               //$NON-NLS-1$	
 
    /**
     * Contains the string equivalent of alphabetic characters
     */
    public static final String ALPHABETIC_CHARACTERS               = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + //$NON-NLS-1$
    		                                                         "abcdefghijklmnopqrstuvwxyz";  //$NON-NLS-1$	    
    
}
