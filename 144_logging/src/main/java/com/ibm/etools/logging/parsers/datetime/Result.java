package com.ibm.etools.logging.parsers.datetime;

/**
 * <code>Result container</code> simple structure to pass the results of the prediction process
 * <P>
 */

public class Result {
    
    ///////////////////////////////////////////////////////////////////////////
    // Constructor - constructs the output of the date format parsing
    ///////////////////////////////////////////////////////////////////////////
    

	/**
	 * 
	 * Constructor for Results from a predicted sequence
	 * 
	 * @param seq The sequence the result is taken from
	 */

    public Result(DateTimeFormatPredictor.Sequence seq)
    {
        // Every field comes from the sequence at construction; the result does not change later
        // when the sequence does.
        _date = seq.getSequence();
    	_pattern = seq.getPattern();
        _format = seq.getFormat();    
        isDateSet = seq.isDateSet();
        isMonthSet = seq.isMonthSet();
        isYearSet = seq.isYearSet();
        isTimeSet = seq.isTimeSet();
        isContinuous = seq.isContinuous();
        isContinuousComplete = seq.isContinuousComplete();
    }
    
	/**
	 * 
	 * Constructor for Results
	 * 
	 * @param date The new date string
	 * @param previousResult The last result created
	 */
    public Result(String date, Result previousResult)
    {
        // Only the date string changes; pattern, format and all flags are carried over, so the new
        // date is assumed to share the earlier result's format. previousResult must not be null.
        _date = date;
    	_pattern = previousResult._pattern;
        _format = previousResult._format;
        isDateSet = previousResult.isDateSet;
        isMonthSet = previousResult.isMonthSet;
        isYearSet = previousResult.isYearSet;
        isTimeSet = previousResult.isTimeSet;
        isContinuous = previousResult.isContinuous;
        isContinuousComplete = previousResult.isContinuousComplete;
    }

    
	///////////////////////////////////////////////////////////////////////////
	// API for getting information from parse results
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Gets string containing the input string passed to the parser.
	 * @return The input string.
	 */
	public String getDate()
	{
		return _date;
	}

	/**
     * Function that inquires whether the date set has been set.
     * @return true if the date is set
     */

    public boolean isDateSet()
    {
        return isDateSet;
    }
    
    /**
     * Function that inquires whether the month set has been set.
     * @return true if the month is set
     */
    public boolean isMonthSet()
    {
        return isMonthSet;
    }

    /**
     * Function that inquires whether the year set has been set.
     * @return true if the year is set
     */
    public boolean isYearSet()
    {
        return isYearSet;
    }

    /**
     * Function that inquires whether the time set has been set.
     * @return true if the time is set
     */
    public boolean isTimeSet()
    {
        return isTimeSet;
    }    

    /**
     * Boolean function that determines if this particular result is considered complete.
     * A result is complete when the date, month, year, and time have all been set.
     * @returns isComplete
     */
    
    public boolean isComplete() {
        // True only when all four flags are set; a result with date, month and year but no time is
        // not complete.
        boolean result = false;
        if (isTimeSet() && isDateSet() && isMonthSet() && isYearSet())
            result = true;
        return result;
    }
	
    /**
     * Getter for the continuous pattern flag
     * @return boolean true if the pattern is continuous
     */
    public boolean isContinuous() {
        // Set from the sequence, as for a pattern like yyyyMMddkkmmssSSS with no separators.
        return isContinuous;
    }

    /**
     * Getter for the continuousComplete flag
     * @return boolean true if the pattern is continuous and has a complete pattern
     */
    public boolean isContinuousComplete() {
        // Stored as its own flag, not worked out from isContinuous and isComplete, so it may
        // differ from combining those two.
        return isContinuousComplete;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance variables that store the results of parsing.
    ///////////////////////////////////////////////////////////////////////////

	/**
	 * String representing the input date given to the parser
	 */
	protected String _date = null;


    /**
     * String representation of the SimpleDateFormat used to format the date
     */
    protected String _format = null;
    
    /**
     * The pattern identified for _date 
     */
    protected String _pattern = null;
    
    /**
     * boolean value indicating if the parser determined
     * that the input date string included any information about the
     * date needed to build a Date object 
     */
    protected boolean isDateSet = false;
    
    /**
     * boolean value indicating if the parser determined
     * that the input date string included any information about the
     * month needed to build a Date object 
     */
	protected boolean isMonthSet = false;	
    
	/**
     * boolean value indicating if the parser determined
     * that the input date string included any information about the
     * year needed to build a Date object 
     */	
	protected boolean isYearSet = false;	

    /**
     * boolean value indicating if the parser determined
     * that the input date string included any information about the
     * time needed to build a Date object 
     */	
	protected boolean isTimeSet = false;	
    
	/**
	 * boolean indicating whether the pattern has continuous text
	 * e.g. yyyyMMddkkmmssSSS
	 */
	protected boolean isContinuous = false;

	/**
	 * boolean indicating whether the pattern has complete, continuous text
	 * e.g. yyyyMMddkkmmssSSS is complete and continuous
	 */
	protected boolean isContinuousComplete = false;    

}
