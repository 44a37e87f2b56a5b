/*
 * Gives XPath filter exits the time parsing and error reporting of the owning log parser.
 * setConfiguration takes the TimeFormatter and LogParserExceptionHandler from the configuration
 * table, where AbstractLogParser.setConfiguration stores them keyed by their class objects. Every
 * date method then delegates to that shared formatter, so the exit parses times exactly as the
 * parser does.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;
import com.ibm.etools.logging.parsers.datetime.TimeFormatter;
import com.ibm.etools.logging.parsers.utilities.LogParserExceptionHandler;

import java.util.Date;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.util.AbstractXPATHFilterExit;

public abstract class AbstractFilterExit extends AbstractXPATHFilterExit {
	public AbstractFilterExit() throws java.lang.InstantiationException {
		super();
	}
	protected LogParserExceptionHandler exceptionHandler = new LogParserExceptionHandler();
	//The time formatter
	protected TimeFormatter timeFormatter;
	   /**
	     * Read the time formatter and the exception handler from the configuration.
	     * 
	     * @param	theConfig The listener configuration
	     */
	    public void setConfiguration(Hashtable theConfig) throws InstantiationException {
	        // The configuration keys are class objects, not strings, matching the keys
	        // AbstractLogParser.setConfiguration puts into the same table.
	        timeFormatter = (TimeFormatter) theConfig.get(TimeFormatter.class);
	        exceptionHandler = (LogParserExceptionHandler) theConfig.get(LogParserExceptionHandler.class);
	    }

	    /**
	     * Until setConfiguration has run, timeFormatter is null, so these date helpers need
	     * configuration first.
	     */
	    public Date getCreationTime(String creationTime, boolean defaultToCurrentDate) {
	        return timeFormatter.getCreationTime(creationTime, defaultToCurrentDate);
	    }
	
	    public Date getCreationTime(String creationTime) {
	        return timeFormatter.getCreationTime(creationTime);
	    }
	
	    public String getFormattedCreationTime(String creationTime) {
	        return timeFormatter.getCBECreationTime(creationTime);
	    }
	
	    public String getFormattedCreationTime(Date creationTime) {
	        return timeFormatter.getCBECreationTime(creationTime);
	    }
	    
	    public String getFormattedCreationTime(long sec, double parts) {
	   	 	return timeFormatter.getCBECreationTime(sec, parts);
	    }
	   
	    public Result findDate(String line) {
	        return timeFormatter.findDate(line);
	    }
	
	    public Result findDate(String line, int start) {
	        return timeFormatter.findDate(line, start);
	    }
	
	    public Result findDate(String line, int start, int end) {
	        return timeFormatter.findDate(line, start, end);
	    }
	    /**
	     * Returns the exception handler taken from the configuration
	     */
	    public LogParserExceptionHandler getExceptionHandler() {
	        return exceptionHandler;
	    }
}
