package com.ibm.etools.mft.refactor.ui;

/**
 * Custom exception for Dependency Graph
 *
 */
public class DependencyGraphException extends RuntimeException {

    /**
	 * Copyright attr
	 */
	
	public final static String copyright = "Licensed Material - Property of Sample Vendor  5724-I66 (C) Copyright Sample Vendor 2006, 2012. - All Rights Reserved. " +
	"Note to U.S. Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 

	/**
	 * Fixed at 1, so changing the fields below alters the serialized form without changing this
	 * id.
	 */
	private static final long serialVersionUID = 1L;

	/**
     * Different types of the DependencyGraphException 
     *
     */
    
    public static final int    CYCLIC_GRAPH_DETECTED      = 1;
    /**
     * Type codes are plain ints compared by value through getType(), so an existing number must
     * not be reused or renumbered.
     */
    public static final int    INREFERENCE_TO_MODULE      = 2;
	public static final int    NAMESPACE_SPLITTED         = 3;
	public static final int    DUPLICATE_ARTIFACT_IN_SEL  = 4;
	public static final int    NAME_NAMESPACE_CONFLICT_WARNING  = 5;
	public static final int    NAME_NAMESPACE_CONFLICT_ERROR  = 6;
	public static final int    REFERENCE_BROKEN  = 7;
	//Start : Refactor Cycle related error codes
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_NON_MOVABLE_IN_ARTIFACT = 8;
	/**
	 * Codes 8 to 31 come in pairs, the even code for a selected artifact and the following odd
	 * code for a selected file, with otherwise the same meaning.
	 */
	public static final int REF_MODULE_SELECT_FILE_AND_NON_MOVABLE_IN_ARTIFACT = 9;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_NON_MOVABLE_IN_FILE = 10;
	public static final int REF_MODULE_SELECT_FILE_AND_NON_MOVABLE_IN_FILE = 11;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_NON_MOVABLE_OUT_ARTIFACT = 12;
	public static final int REF_MODULE_SELECT_FILE_AND_NON_MOVABLE_OUT_ARTIFACT = 13;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_NON_MOVABLE_OUT_FILE = 14;
	public static final int REF_MODULE_SELECT_FILE_AND_NON_MOVABLE_OUT_FILE = 15;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_IN_ARTIFACT = 16;
	public static final int REF_MODULE_SELECT_FILE_AND_IN_ARTIFACT = 17;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_OUT_ARTIFACT = 18;
	public static final int REF_MODULE_SELECT_FILE_AND_OUT_ARTIFACT = 19;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_IN_FILE = 20;
	public static final int REF_MODULE_SELECT_FILE_AND_IN_FILE = 21;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_OUT_FILE = 22;
	public static final int REF_MODULE_SELECT_FILE_AND_OUT_FILE = 23;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_NON_MOVABLE_IN_SIBLING = 24;
	public static final int REF_MODULE_SELECT_FILE_AND_NON_MOVABLE_IN_SIBLING = 25;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_NON_MOVABLE_OUT_SIBLING = 26;
	public static final int REF_MODULE_SELECT_FILE_AND_NON_MOVABLE_OUT_SIBLING = 27;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_IN_SIBLING = 28;
	public static final int REF_MODULE_SELECT_FILE_AND_IN_SIBLING = 29;
	public static final int REF_MODULE_SELECT_ARTIFACT_AND_OUT_SIBLING = 30;
	public static final int REF_MODULE_SELECT_FILE_AND_OUT_SIBLING = 31;
	//End : Refactor Cycle related error codes

	/**
	 * Type of the exception
	 */
	private int fType;

	/**
	 * Array of Message Arguments
	 */
	private String[]	fMsgArgs	= null;

	/** Constructor 
     * @param i Type of the exception
     * @param message The message Text
     */
    public DependencyGraphException(int i, String message) {
        // Passes an empty array rather than null, so getMsgArgs() is not null on this path.
        this(i, message, new String[] {});
    }

	/** Constructor 
	 * @param Type Type of the exception
     * @param message The message Text
     * @param args Message Arguments.
     */
    public DependencyGraphException(int Type, String message, String[] args) {
		// The message goes to RuntimeException, so getMessage() returns it unchanged, and fMsgArgs
		// holds the separate arguments.
		super(message);
		fType = Type;
		// The array is stored as given, not copied, and may be null if the caller passes null.
		fMsgArgs = args;
	}

    /**
     *  Returns the Type of the Exception
     * @return the Type
     */
    public int getType() {
        return fType;
    }
    
    /**
     *  Returns the Message Arguments
     * @return the Message Arguments
     */
    public String[] getMsgArgs() {
        // Returns the stored array itself, so a caller that changes it changes this exception's
        // arguments.
        return fMsgArgs;
    }
}
