package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;
import com.ibm.etools.logging.parsers.datetime.TimeFormatter;
import com.ibm.etools.logging.parsers.utilities.FilterExitHelper;
import com.ibm.etools.logging.parsers.utilities.LogParserExceptionHandler;

import java.util.Date;
import java.util.Hashtable;

import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.MonitoringParser;

/**
 * Abstract log parser.
 *
 */
public abstract class AbstractLogParser extends MonitoringParser {
    /**
     * Errors are collected here during parsing; postParse rethrows them through throwException
     * after the base cleanup.
     */
    protected LogParserExceptionHandler exceptionHandler = new LogParserExceptionHandler();
    protected TimeFormatter timeFormatter;
    protected FilterExitHelper sensorFilterExitHelper = new FilterExitHelper();
    protected String _productVersion = null;
    private String _cbeSourceComponentName = null;
    private String _cbeSourceSubComponentName = null;
    protected Situation _cbeSituation = null;

    /**
     * Setup the time formatter
     * @param	config   Sent down from the base class
     *
     * @exception LogParserException
     */
    public void setConfiguration(Hashtable config) throws LogParserException {
    	super.setConfiguration(config);
        // The formatter must exist before the filter exit is set up, because the helper's init
        // receives this config, which now carries the formatter and handler.
        timeFormatter = new TimeFormatter(config, getDefaultDateFormats());
        config.put(TimeFormatter.class, timeFormatter);
        config.put(LogParserExceptionHandler.class, exceptionHandler);
        // Keyed by class so AbstractFilterExit.setConfiguration can fetch the same formatter and
        // handler instances.
        filterExitClassInstance = sensorFilterExitHelper.init(config, filterExitClassInstance);
        _productVersion = (String)config.get("version");
        _cbeSourceComponentName = (String)config.get("sourceComponentId.component");
        _cbeSourceSubComponentName = (String)config.get("sourceComponentId.subComponent");
    }

    public String getCBESourceComponentName() {
		// A missing or empty configured name reports "Unknown" instead of null.
		if (_cbeSourceComponentName != null && _cbeSourceComponentName.length() > 0) {
		    return  _cbeSourceComponentName;
        }
		return "Unknown";
	}
    
    public String getCBESourceSubComponent() {
		if (_cbeSourceSubComponentName != null && _cbeSourceSubComponentName.length() > 0) {
		    return  _cbeSourceSubComponentName;
        }
		return "Unknown";
	}
    
    /**
     * Log parse exceptions.
     *
     */
    public void postParse() throws LogParserException {
        // Exceptions from the base postParse are recorded instead of thrown, so throwException
        // below still reports every collected error together.
        try {
        super.postParse();
        } catch (Exception e) {
            exceptionHandler.handleException(e);
            }
        exceptionHandler.throwException();
    }

    /**
     * This method return the sequence number for a given creation time.
     *
     * @param	cbeCreationTime	The CBE creation time of the message.
     *
     * @return long
     */
    public long getSequenceNumber(String cbeCreationTime) {
        return seqNums.getSequenceNumber(cbeCreationTime);
    }

    /**
     * Get the creation date from a log timestamp
	 * @param	creationTime   The log timestamp
	 * @param	defaultToCurrentDate   Whether to default to the current date
     *
     * @return	Date
     */
    public Date getCreationTime(String creationTime, boolean defaultToCurrentDate) {
        return timeFormatter.getCreationTime(creationTime, defaultToCurrentDate);
    }

    /**
     * Get the creation date from a log timestamp
     *
     * @return	Date
     */
    public Date getCreationTime(String creationTime) {
        return timeFormatter.getCreationTime(creationTime);
    }

    /**
     * Format a timestamp for CBE
     *
     * @return	String
     */
    public String getFormattedCreationTime(String creationTime) {
        return timeFormatter.getCBECreationTime(creationTime);
    }

    /**
     * Format a timestamp for CBE
     *
     * @return	String
     */
    public String getFormattedCreationTime(Date creationTime) {
        return timeFormatter.getCBECreationTime(creationTime);
    }

    /**
     * Format a timestamp for CBE
     *
     * @param	seconds	Seconds formatted for CBE use
     * @param	parts	Parts of a second
     *
     * @return	String
     */
    public String getFormattedCreationTime(long seconds, double parts) {
        return timeFormatter.getCBECreationTime(seconds, parts);
    }

    /**
     * Find a date format within the passed log line
     *
     * @param	line	The line being parsed
     *
     * @return	Result
     */
    public Result findDate(String line) {
        return timeFormatter.findDate(line);
    }

    /**
     * Find a date format within the passed log line
     *
     * @param	line	The line being parsed
     * @param	start	Starting position
     *
     * @return	Result
     */
    public Result findDate(String line, int start) {
        return timeFormatter.findDate(line, start);
    }

    /**
     * Find a date format within the passed log line
     *
     * @param	line	The line being parsed
     * @param	start	Starting position
     * @param	end	Ending position
     *
     * @return	Result
     */
    public Result findDate(String line, int start, int end) {
        return timeFormatter.findDate(line, start, end);
    }

    /**
     * Set the time zone
     *
     * @param	zone	The time zone
     */
    public void initializeTimeZone(String zone) {
        // Only works after setConfiguration, since timeFormatter is created there.
        timeFormatter.initializeTimeZone(zone);
    }

    /**
     * Returns AbstractLogParser.exceptionHandler
     */
    public LogParserExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }
    
    /**
     * Gets the product version to be added to the CBE
     */
    public String getProductVersion () {
        // Returns "" instead of null so it can be appended to component type and name strings.
        return (_productVersion == null) ? "" : _productVersion;
    }

    public String getVersion() {
    	return getProductVersion();
    }
    
    public String[] getDefaultDateFormats() {
    	// Subclasses override this to supply the patterns the TimeFormatter is built with; here
    	// none are given.
    	return new String[0];
    }
    
    protected Situation getCBESituation() {
    	// Builds a new Situation on every call and also keeps it in _cbeSituation.
    	_cbeSituation = eventFactory.createSituation();
        ReportSituation cbeReportSituation = eventFactory.createReportSituation();
        cbeReportSituation.setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("LOG");
        _cbeSituation.setCategoryName("ReportSituation");
        _cbeSituation.setSituationType(cbeReportSituation);
        return _cbeSituation;
    }
    
    /**
     * Lines pass when no filter exit is configured. If the filter throws, the error is recorded
     * and the line still passes.
     */
    protected boolean isFilterPassed(String line) throws LogParserException {
    	if (filterExitClassInstance != null) {
    		try {
    			return filterExitClassInstance.filter(line);
    		} catch (Exception ex) {
    			getExceptionHandler().handleException(ex,LogParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_"));
    		}
    	}
    	return true;
    }
}
