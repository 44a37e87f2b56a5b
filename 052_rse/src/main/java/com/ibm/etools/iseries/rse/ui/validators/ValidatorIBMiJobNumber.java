package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validator for i5/OS Job number. Adds i5/OS job number limits to ValidatorIBMiObject
 */
public class ValidatorIBMiJobNumber extends ValidatorIBMiObject
{
	public static final String  Copyright = "(C) Copyright Example Vendor 2002, 2008.  All Rights Reserved.";

	public static final int MAX_JOBNUMBER_LENGTH = 6;

	/**
	 * Constructor for ValidatorIBMiJobNumber.
	 */
	public ValidatorIBMiJobNumber()
	{
		this(false, false); // no generic names are allowed
		maxLength = MAX_JOBNUMBER_LENGTH;
	}

	/**
	 * Constructor for ValidatorIBMiJobNumber.
	 */
	public ValidatorIBMiJobNumber(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed, isGenericAllowed);
	}

	/**
	 * A job number must be all digits and no longer than maxLength. After that it still goes
	 * through the inherited syntax check.
	 */
	public String isValid(String newText)
	{
		// This is recorded before the empty check, so it reflects this input even when the input
		// is rejected as empty.
		wasQuoted = isQuoted(newText);

		if (newText == null || newText.length() == 0)
		{
			return isEmptyAllowed ? null : getSystemMessageText(msg_Empty);
		}
		// treat wildcards as digits so generic numbers pass the numeric check
		if (isGenericAllowed)
		{
			// With generics on, "12*" becomes "121", so the length and numeric checks count each
			// wildcard as one digit.
			newText = newText.replace('*', '1');
		}

		if (newText.length() > maxLength)
		{
			return getSystemMessageText(msg_Invalid);
		}
		if (!isNumeric(newText))
		{
			return getSystemMessageText(msg_Invalid);
		}
		// Text that passes the digit and length checks is still subject to isSyntaxOk.
		return getSystemMessageText(isSyntaxOk(newText));
	}

	/**
	 * see @getEmptyMessage()
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		return new SimpleSystemMessage(
		    "com.ibm.etools.iseries.rse.ui", "EVFJ1005",
			4, IBMiUIResources.MSG_JOB_NUMBER_NOTVALID, IBMiUIResources.MSG_JOB_NUMBER_NOTVALID_DETAILS);
	}

	/**
	 * see @getInvalidMessage()
	 */
	public SystemMessage getEmptyMessage()
	{
		return new SimpleSystemMessage(
		    "com.ibm.etools.iseries.rse.ui", "EVFJ1004",
			4, IBMiUIResources.MSG_JOB_NUMBER_EMPTY, IBMiUIResources.MSG_JOB_NUMBER_EMPTY_DETAILS);
	}

}
