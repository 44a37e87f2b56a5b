package com.ibm.etools.iseries.rse.ui.widgets;

/**
 * An interface defining various types of objects available in iSeries systems
 * that can be browsed for.
 */

public interface IQSYSSelectionTypes
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Browse for any object type
	 */
	public static final int BROWSEFOR_ANY 	        = 0x0000;	
	
	/**
	 * Browse for library objects
	 */
	public static final int BROWSEFOR_LIBRARY        = 0x0002;
	
	/**
	 * Browse for generic object types
	 */
	public static final int BROWSEFOR_OBJECT         = 0x0004;
	/**
	 * Browse for file objects
	 */
	public static final int BROWSEFOR_FILE	        = 0x0008;
	/**
	 * Browse for message file objects
	 */
	public static final int BROWSEFOR_MSGF	        = 0x0010;
	
	/**
	 * Browse for data queue objects
	 */
	public static final int BROWSEFOR_DTAQ	        = 0x0020;
	/**
	 * Browse for data area objects
	 */
	public static final int BROWSEFOR_DTAARA        = 0x0040;
	/**
	 * Browse for job description objects
	 */
	public static final int BROWSEFOR_JOBD	        = 0x0080;	
	/**
	 * Browse for job queue objects
	 */
	public static final int BROWSEFOR_JOBQ	        = 0x0100;
	/**
	 * Browse for program objects
	 */
	public static final int BROWSEFOR_PGM	        = 0x0200;
	/**
	 * Browse for service program objects
	 */
	public static final int BROWSEFOR_SRVPGM        = 0x0400;
	/**
	 * Browse for program/service program objects
	 */
	public static final int BROWSEFOR_PGMSRVPGM     = 0x0800;	
	/**
	 * Browse for module objects
	 */
	public static final int BROWSEFOR_MODULE        = 0x01000;
	/**
	 * Browse for command objects
	 */
	public static final int BROWSEFOR_COMMAND	    = 0x02000;	
	/**
	 * Browse for file members
	 */
	public static final int BROWSEFOR_MEMBER	    = 0x04000;	
	/**
	 * Browse for file records
	 */
	public static final int BROWSEFOR_RECORD	    = 0x08000;
	/**
	 * Browse for all the fields of a given file
	 */
	public static final int BROWSEFOR_FIELD	        = 0x10000;
	
	/**
	 * Browse for all the jobs on a system
	 */
	public static final int BROWSEFOR_JOB	        = 0x20000;
	/**
	 * Browse for program and module objects
	 */
	public static final int BROWSEFOR_PGM_MODULE    = 0x40000;
	/**
	 * Browser for procedure names
	 */
	public static final int BROWSEFOR_PROCEDURE     = 0x80000;
	/**
	 * Browser for message IDs
	 */
	public static final int BROWSEFOR_MESSAGE       = 0x100000;
	
    /**
    *Browse for create commands
    */
   public static final int BROWSEFOR_CRT_COMMAND       = 0x200000;
	
	
}
