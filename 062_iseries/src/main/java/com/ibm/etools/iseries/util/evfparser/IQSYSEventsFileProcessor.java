package com.ibm.etools.iseries.util.evfparser;

import com.ibm.etools.iseries.util.SecondLevelHelpException;

import java.util.LinkedList;
import java.util.Set;

/**
 * Gets one call for each record type the parser reads; parse calls doPreProcessing first and
 * doPostProcessing last.
 */
public interface IQSYSEventsFileProcessor {

    /** processes an event file program record.
     * @param qSYSEventsFileProgramRecord The program record to be processed.
     */
    public void processProgramRecord(QSYSEventsFileProgramRecord qSYSEventsFileProgramRecord );

    /** processes an event file feedback code record.
     * @param qSYSEventsFileFeedbackCodeRecord The feedback code record to be processed.
     */
    public void processFeedbackCodeRecord(QSYSEventsFileFeedbackCodeRecord qSYSEventsFileFeedbackCodeRecord );

    /** processes an event file error information record.
     * @param qSYSEventsFileErrorInformationRecord The error information record to be processed.
     */
    public void processErrorRecord(QSYSEventsFileErrorInformationRecord qSYSEventsFileErrorInformationRecord );

    /** processes an event file map definition record.
     * @param qSYSEventsFileMapDefineRecord The map definition record to be processed.
     */
    public void processMapDefineRecord(QSYSEventsFileMapDefineRecord qSYSEventsFileMapDefineRecord );

    /** processes an event file map start record.
     * @param qSYSEventsFileMapStartRecord The map start record to be processed.
     */
    public void processMapStartRecord(QSYSEventsFileMapStartRecord qSYSEventsFileMapStartRecord );

    /**
     * processes an event file map end record.
     * @param qSYSEventsFileMapEndRecord The map end record to be processed.
     */
    public void processMapEndRecord(QSYSEventsFileMapEndRecord qSYSEventsFileMapEndRecord );

    /**
     * processes an event file expansion record.
     * @param qSYSEventsFileExpansionRecord The expansion record to be processed.
     */
    public void processExpansionRecord(QSYSEventsFileExpansionRecord qSYSEventsFileExpansionRecord );

    /** processes an event file file id record.
     * @param qsyseventsfilefileidrecord the file id record to be processed.
     * @throws SecondLevelHelpException if the record cannot be processed.
     */
    public void processFileIDRecord(QSYSEventsFileFileIDRecord qsyseventsfilefileidrecord) throws SecondLevelHelpException;

    /** Processes a "file ended record".
     * @param qsyseventsfileendrecord file ended record to be processed.
     * @throws SecondLevelHelpException if record not processed.
     */
    public void processFileEndRecord(QSYSEventsFileFileEndRecord qsyseventsfileendrecord ) throws SecondLevelHelpException;

    /** processes an event file processor record.
     * @param qsyseventsfileprocessorrecord The processor record to be processed.
     * @throws SecondLevelHelpException if the record cannot be processed.
     */
    public void processProcessorRecord(QSYSEventsFileProcessorRecord qsyseventsfileprocessorrecord) throws SecondLevelHelpException;

    /**
     * processes an event file timestamp record
     * @param qsyseventsfiletimestamprecord The timestamp record to be processed.
     */
    public void processTimestampRecord(QSYSEventsFileTimestampRecord qsyseventsfiletimestamprecord);

    /**
     * Performs any operations necessary prior to processing data.
     * @return true for continue, false to stop.
     */
    public boolean doPreProcessing();

    /**
     * Performs any operations necessary now that all data has been processed.
     * @return true for successful completion, false if not.
     * @throws SecondLevelHelpException if an error occurs
     */
    public boolean doPostProcessing() throws SecondLevelHelpException;

    /** Returns the list of all errors processed by this processor.  If multiple
     * source records exist errors could be within nested lists.
     * @return the list of all errors processed.  Each element of the list is itself
     * a list of QSYSEventsFileErrorInformationRecord objects.  Each of the error
     * objects represents one error taken from an iseries event file.
     */
    public LinkedList getAllErrors();

    /**
     * Returns the file id records of the file processed.  Note that during processing
     * it could be determined that is is appropriate for the outputted source to be
     * associated with a different file id.
     *
     * @return a set of QSYSEventsFileFileIDRecord objects
     */
    public Set getAllFileIDRecords();


}
