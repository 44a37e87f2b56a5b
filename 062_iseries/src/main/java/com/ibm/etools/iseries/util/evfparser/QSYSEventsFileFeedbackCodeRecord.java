package com.ibm.etools.iseries.util.evfparser;

/**
 * Access to a parsed Feedback code message.<br>
 * This class helps to analyse the FEEDBACK events file.
 */
public class QSYSEventsFileFeedbackCodeRecord implements IQSYSEventsFileRecordType
{

	public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";

	/**
	 * the return code from the API
	 */
	private String returnCode;

	/**
	 * the reason code returned from the API
	 */
	private String reasonCode;

	/**
	 * {@inheritDoc}
	 */
	public String getRecordType()
	{
		// This class defines no toString, unlike most record types, so printing one gives Object's
		// default form.
		return "FEEDBACK";
	}

	/**
	 * set the return code from the API
	 * 
	 * @param arg
	 *            returnCode
	 */
	public void setReturnCode(String arg)
	{
		// Both codes are kept as raw text, with no numeric check.
		returnCode = arg;
	}

	/**
	 * retrieve the return code from the API
	 * 
	 * @return return code from the API
	 */
	public String getReturnCode()
	{
		return returnCode;
	}

	/**
	 * set the reason code returned from the API
	 * 
	 * @param arg
	 *            reasonCode
	 */
	public void setReasonCode(String arg)
	{
		reasonCode = arg;
	}

	/**
	 * retrieve the reason code returned from the API
	 * 
	 * @return reason code returned from the API
	 */
	public String getReasonCode()
	{
		return reasonCode;
	}

}
