package com.ibm.etools.iseries.util.evfparser;

/**
 *
 * This interface is to be implemented by any classes that are representing logical
 * records in an iseries event file.
 *
 */
public interface IQSYSEventsFileRecordType
{
  public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

  /** Event file record identifiers */
  public static final String TIMESTAMP     = "TIMESTAMP";
  /**
   * Each value is the first word of a line in the events file, and parse compares against these
   * exact strings.
   */
  public static final String PROCESSOR     = "PROCESSOR";
  public static final String FILE_ID       = "FILEID";
  /**
   * Marks a continuation line of a long FILEID location; it is valid only right after a FILEID
   * record.
   */
  public static final String FILE_CONT     = "FILEIDCONT";
  public static final String FILE_END       = "FILEEND";
  public static final String ERROR_INFORMATION = "ERROR";
  public static final String PROGRAM       = "PROGRAM";
  public static final String MAP_DEFINE    = "MAPDEFINE";
  public static final String MAP_START     = "MAPSTART";
  public static final String MAP_END       = "MAPEND";
  public static final String FEEDBACK_CODE = "FEEDBACK";
  public static final String EXPANSION     = "EXPANSION";

  /** returns a constant value representing the record type. */
  public String getRecordType();

}
