package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validation support for CCSID input fields.
 * Accepts *HEX, *JOB, or an integral value within the configured range.
 * Allows for empty input if enabled.
 */
public class ValidatorQSYSCCSIDValue extends ValidatorIBMiObject {

	public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/// constants
	public final static int MIN_CCSID_VALUE   = 1;
	public final static int MAX_CCSID_VALUE   = 65535;
	
	/**
	 * Default accepted range is the full 1..65535 span; setRange can narrow or widen it and both
	 * ends are inclusive.
	 */
	protected int begin = MIN_CCSID_VALUE;
	protected int end   = MAX_CCSID_VALUE;
		
	/**
	 * Constructor that defaults empty or generic to be not allowed
	 */
	public ValidatorQSYSCCSIDValue()
	{
		super(false,false);
		// The invalid message is built once here, so the empty substitution string is never
		// replaced by the rejected text.
		msg_Invalid = getInvalidMessage("");
	}
	/**
	 * Constructor for ValidatorQSYSCCSIDValue when creating a validator prior to knowing
	 * the text it is to validate.
	 * @param isEmptyAllowed if true, empty strings are allowed. If false, are not allowed.
	 */
	public ValidatorQSYSCCSIDValue(boolean isEmptyAllowed)
	{
		super(isEmptyAllowed,false);
		msg_Invalid = getInvalidMessage("");		
	}

	/**
	 * Set the begin and end of the numeric range to check.
	 */
	public void setRange(int newBegin, int newEnd)
	{
		// No check that newBegin is not greater than newEnd; if it is, every number fails the
		// range test.
		this.begin = newBegin;
		this.end   = newEnd;
	}

	/**
	 * Test a given value to see if it is valid. The value is always of type String.
	 * <p>
	 * This method should return null if the object is valid, or return a 
	 * human readable error message if it is not valid. This text will be put 
	 * into the error line.
	 */
	public String isValid(String newText)
	{		
		// The special values *HEX and *JOB match in any letter case and skip the numeric test
		// entirely.
		if (newText.equalsIgnoreCase("*HEX") || newText.equalsIgnoreCase("*JOB")) //$NON-NLS-1$ //$NON-NLS-2$
			return null;
	    else if ((newText == null) || (newText.length() == 0))
		    return super.isValid(newText);
	    else if (isNumericAndInRange(newText, begin, end))
	    	return null;
	    else
		    return getSystemMessageText(msg_Invalid);
	
	}

	/**
	 * Return true if the given text is numeric AND within the given range of the 
	 * given begin and end.
	 * Return false if either the text is not numeric, or it is out of range.
	 */
	public static boolean isNumericAndInRange(String newText, int begin, int end)
	{
		if (!isNumeric(newText))
			return false;
		try{
		    // Parsing can still fail after isNumeric, for example on text too large for an int
		    // such as "99999999999"; the catch turns that into false.
		    Integer val = new Integer(newText);
		    if ((val.intValue() >= begin) && (val.intValue() <= end))
		    	return true;
		    else
		    	return false;
		}
		catch (Exception e)
		{
		    return false;
		}			
	}

	/**
	 * Engineered to subclass. Get the maximum unqualified name length allowed.
	 */
	public int getMaximumNameLength()
	{
		// Five characters is enough for the widest value in the default range, for example
		// "65535".
		return 5;
	}
	
	/**
	 * Get the SystemMessage to show when the field is empty and the empty flag is false.
	 */
	public SystemMessage getEmptyMessage()
	{
        String msgTxt = IBMiUIResources.MSG_CCSID_EMPTY;
        String msgDetails = IBMiUIResources.MSG_CCSID_EMPTY_DETAILS;
        SimpleSystemMessage msgEmpty = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1028",IStatus.ERROR,msgTxt, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
        return msgEmpty;		
	}
	
	/**
	 * Get the SystemMessage to show when the field content is not valid for the field type.
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
        String msgTxt = IBMiUIResources.MSG_CCSID_NOTVALID;
        String msgDetails = IBMiUIResources.MSG_CCSID_NOTVALID_DETAILS;
        SimpleSystemMessage msgInvalid = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1029",IStatus.ERROR,msgTxt, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
        return msgInvalid;
	}
}
