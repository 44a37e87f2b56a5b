package com.ibm.etools.logging.parsers.datetime;

/**
 * <code>MaximoResult</code> extends the Result object from DateTimeFormatPredictor
 * to give access to the date format.
 * <P>
 */

public class MaximoResult extends Result {

    /**
     * Copies every field from result, including its date string, so getDateFormat returns the same
     * format as the source result.
     */
    public MaximoResult(Result result)
    {
        super(result._date,result);
	}
	
	/**
	 * Gets complete date format string.
	 * @return The complete date format string
	 */
	
	public String getDateFormat()
	{
		return _format;
	}
}
