/*
 * Message ids, one per constant. Each constant name matches a field of ISeriesNavMessages with the
 * same name, which holds the text shown for that id.
 */
package com.ibm.etools.iseries.application.visual.editor.ext;

/**
 * Message ids
 */
public interface IISeriesNavMessageConstants {

	/**
	 * Ids for selection and model-size conditions, numbered 1001 to 1007 in order.
	 */
	String EMPTY_RESOURCE_LIST				= "INAVL1001"; //$NON-NLS-1$
	String MULTIPLE_MEMBERS	 				= "INAVL1002"; //$NON-NLS-1$
	String MULTIPLE_OBJECTS 				= "INAVL1003"; //$NON-NLS-1$
	String MULTIPLE_PROJECT_MEMBERS			= "INAVL1004"; //$NON-NLS-1$
	String LARGE_SELECTION_MEMBERS_WARNING	= "INAVL1005"; //$NON-NLS-1$
	String LARGE_SELECTION_FILES_WARNING	= "INAVL1006"; //$NON-NLS-1$
	String LARGE_MODEL_WARNING				= "INAVL1007"; //$NON-NLS-1$
	
	
	/**
	 * The numbers 2001 to 2003 appear in this group and in the next one. Only the letter before
	 * the number keeps those ids distinct, so that letter must not be changed on its own.
	 */
	String MBR_NOT_FOUND 					= "INAVE2001"; //$NON-NLS-1$
	String MBR_NOT_FOUND_IFS 				= "INAVE2002"; //$NON-NLS-1$
	String MBR_NOT_FOUND_LOCAL 				= "INAVE2003"; //$NON-NLS-1$
	String MBR_NOT_FOUND_PROJECTS 			= "INAVE2004"; //$NON-NLS-1$
	String CONNECTION_NOT_FOUND  			= "INAVE2005"; //$NON-NLS-1$
	String INSUFFICIENT_AUTHORITY_TO_DISPLAY_PGM = "INAVE2006"; //$NON-NLS-1$
	String INSUFFICIENT_AUTHORITY_TO_DISPLAY_SRV_PGM = "INAVE2007"; //$NON-NLS-1$
	String CONNECTION_FOR_HOSTNAME_NOT_FOUND = "INAVE2008"; //$NON-NLS-1$
	String MULTIPLE_CONNECTIONS_FOUND = "INAVE2009"; //$NON-NLS-1$
	

	
	String SRC_LOCATION_NOT_FOUND  			= "INAVA2001"; //$NON-NLS-1$
	String SRC_READONLY_WRITEABLE_MISMATCH  = "INAVA2002"; //$NON-NLS-1$
	String SRC_WRITEABLE_READONLY_MISMATCH  = "INAVA2003"; //$NON-NLS-1$
	
	/**
	 * Both expansion warnings continue the numbering of the group above, at 2004 and 2005.
	 */
	String LARGE_EXPENSION_WARNING			= "INAVA2004"; //$NON-NLS-1$
	String SINGLE_LARGE_EXPENSION_WARNING	= "INAVA2005"; //$NON-NLS-1$
	
}
