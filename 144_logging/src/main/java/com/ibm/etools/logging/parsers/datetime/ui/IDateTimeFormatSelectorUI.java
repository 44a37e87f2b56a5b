package com.ibm.etools.logging.parsers.datetime.ui;

/**
 * This interface is used internally by Format prompting popup.
 * 
 * typical call flow,
 * 
 * init();
 * openValueSelectorDialog();
 * destroy();
 *    
 */
public interface IDateTimeFormatSelectorUI {
    /**
     * Create resources used internally 
     */
    void init();

    /**
     * Launches the date time selector UI through internal API 
     * @param contextId - uniquely identifies the context used to manage 'dont show this again' option.
     * @param aLogFilePath - path of the log file from which selector is created.
     * @param date - date from which selector is created.
     * @param values - formats available.
     * @param initialSelection - value that should be used as initial choice.
     * 
     * @return a Selected date time format.
     */
    String openValueSelectorDialog(
        final String contextId,
        final String aLogFilePath,
        final String date,
        final String[] values,
        final String initialSelection,
        final boolean readOnly,
        final String title);

    /**
     * Clean up working resources.
     * 
     * This call is the last call on an instance of this class 
     */
    void destroy();
}
