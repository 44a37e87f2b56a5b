/*
 * Holds shared constants for the bidi support: preference keys for receive, reply, host and engine
 * settings, Unicode directional control characters, message and field names, identifier strings,
 * trace levels, and the two concatenation algorithm choices with their display texts.
 * BidiComboFieldEditor reads DEFAULT_MODULE_NAME and DEFAULT_CONCAT_ALGORITHM_TXT from here as its
 * defaults.
 */
package com.ibm.etools.sfm.language.bidi;

/**
 * <p>
 * This class contains definitions of preference paths to persistent storage.  
 * </p>
 */
public class BidiProperties {
    /* ---------- Copyright ----------------------------------- */
	public static final String copyright =
		"Licensed Materials - Property of Example Corp. " +
		"AIMCSFM00 " +
		"5724T07 " +
		"(C) Copyright Example Corp. 2005, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * persistent storage path to the project property 
	 * determined	whether Bidi in CAPI is on
	 */
    public static final String EVERYWHERE_BIDI_ENABLED = "bidiEnabled";
    /**
     * These strings are the keys under which values are persisted. Changing a string value, unlike
     * renaming the constant, leaves settings stored earlier under the old key unreachable.
     */
    public static final String BIDISETTINGS_RECEIVE_LOGICAL = "bidiReceiveLogical";
    public static final String BIDISETTINGS_RECEIVE_RTL = "bidiReceiveRTL";
    public static final String BIDISETTINGS_RECEIVE_SYMSWAP = "bidiReceiveSymSwap";
    public static final String BIDISETTINGS_RECEIVE_NUMSWAP = "bidiReceiveNumSwap";
    public static final String BIDISETTINGS_REPLY_LOGICAL = "bidiReplyLogical";
    public static final String BIDISETTINGS_REPLY_RTL = "bidiReplyRTL";
    public static final String BIDISETTINGS_REPLY_SYMSWAP = "bidiReplySymSwap";
    public static final String BIDISETTINGS_REPLY_NUMSWAP = "bidiReplyNumSwap";
    public static final String BIDISETTINGS_ENGINE_LOCATION = "bidiEngineLocation";
    public static final String BIDISETTINGS_ENGINE_TRACE_LEVEL = "bidiEngineTraceLevel";
	public static final String BIDISETTINGS_HOST_SYMSWAP = "bidiHostSymSwap";
	public static final String BIDISETTINGS_HOST_NUMSWAP = "bidiHostNumSwap"; 	
	public static final String BIDISETTINGS_ROUND_TRIP = "bidiRoundTrip";
	public static final String BIDISETTINGS_TEXT_IN_MAPPING = "bidiTextInMapping";
	public static final String BIDISETTINGS_VISUAL_IN_TERMINAL  = "bidiLogicalInTerm";
	public static final String BIDISETTINGS_LOGICAL_IN_NOTERMINAL = "bidiLogicalInNotTerm";
	public static final String BIDISETTINGS_CONCAT_ALGORITHM = "bidiConcatAlgorithm";

    /**
     * Each holds one Unicode directional formatting character: U+202D left-to-right override,
     * U+202E right-to-left override, U+202A left-to-right embedding and U+202B right-to-left
     * embedding.
     */
    public static final String LRO = "\u202D";
    public static final String RLO = "\u202E";
    public static final String LRE = "\u202A";
    public static final String RLE = "\u202B";

	public static final String BIDIMSG_FILE_NAME = "bidimsg.sfmxsd";
	public static final String BIDIMSG_NAME = "BIDIMSG";
	public static final String BIDIMSG_INATTR_FIELD_NAME = "METAIN";
	public static final String BIDIMSG_OUTATTR_FIELD_NAME = "METAOUT";

	/**
	 * The reply message uses the same two field names as BIDIMSG.
	 */
	public static final String REPLMSG_RESATTR_FIELD_NAME = "METAIN";
	public static final String REPLMSG_CHNATTR_FIELD_NAME = "METAOUT";
		
	public static final int BIDIMSG_FIELDS_LENGTH = 25;
	
	public static final int RECEIVE = 0;
	public static final int REPLY = 1;

	
	public static final String NEO_NATURE = "com.ibm.etools.sfm.NeoNature";	
	public static final String FLOW_NATURE = "com.ibm.etools.sfm.FlowNature";
	public static final String INTERFACE_MESSAGE_NATURE = "com.ibm.etools.sfm.InterfaceMessageNature";
	public static final String TERMINAL_APP_NATURE = "com.ibm.etools.sfm.TerminalAppNature";
	
	public static final String MESSAGE_NATURE = "com.ibm.etools.sfm.MessageNature";	
	
	public static final String CUSTOMINVOKE_NATURE = "com.ibm.etools.sfm.custominvoke";
	
	/**
	 * BidiComboFieldEditor.doLoadDefault selects this value, or adds it when its combo has no
	 * items.
	 */
	public static final String DEFAULT_MODULE_NAME = "FEJBDTRX";
	public static final String ALTERNATIVE_MODULE_NAME = "";

    /**
     * The combined level 3 equals INFO (1) | ERRORS (2).
     */
    public static final int TRACE_LEVEL_NONE = 0;
    public static final int TRACE_LEVEL_INFO = 1;
    public static final int TRACE_LEVEL_ERRORS = 2;
    public static final int TRACE_LEVEL_INFO_AND_ERRORS = 3;
        
    /**
     * The digital BidiComboFieldEditor stores the selected index plus one, so 1 selects the first
     * combo item and 2 the second. When that combo is empty it adds DEFAULT_CONCAT_ALGORITHM_TXT
     * as the first item.
     */
    public static final int DEFAULT_CONCAT_ALGORITHM = 1;
    public static final int ALTERNATIVE_CONCAT_ALGORITHM = 2;
    public static final String DEFAULT_CONCAT_ALGORITHM_TXT = 
        "X(Ya + Zb) = X[(YZ(a+b)], YZ -> X"; //$NON-NLS-1$
    public static final String ALTERNATIVE_CONCAT_ALGORITHM_TXT = 
        "X(Ya + Zb) = Xa + Xb"; //$NON-NLS-1$
    
}
