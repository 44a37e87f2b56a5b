package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validator for i5/OS Job name. Adds i5/OS job name limits to ValidatorIBMiObject
 */
public class ValidatorIBMiJobName extends ValidatorIBMiObject
{
	public static final String  Copyright = "(C) Copyright Example Vendor 2002, 2008.  All Rights Reserved.";

	public static final int MAX_JOBNAME_LENGTH = 10;
	public static final int MAX_JOBUSER_LENGTH = 10;

	/**
	 * Constructor for ValidatorIBMiJobName.
	 */
	public ValidatorIBMiJobName()
	{
		this(false, true); // default to job name required, but generic allowed.
		// Only this constructor applies the 10-character job name limit. Instances built with the
		// two-argument constructor keep the maxLength inherited from ValidatorIBMiObject.
		maxLength = MAX_JOBNAME_LENGTH;
	}

	/**
	 * Constructor for ValidatorIBMiJobName.
	 */
	public ValidatorIBMiJobName(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed, isGenericAllowed);
	}

	/**
	 * see @getEmptyMessage()
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		// This message pairs with EVFJ1002 from getEmptyMessage at the same severity.
		// substitutionString is not placed in the text.
		return new SimpleSystemMessage(
		    "com.ibm.etools.iseries.rse.ui", "EVFJ1003",
			4, IBMiUIResources.MSG_JOB_NAME_NOTVALID, IBMiUIResources.MSG_JOB_NAME_NOTVALID_DETAILS);
	}

	/**
	 * see @getInvalidMessage()
	 */
	public SystemMessage getEmptyMessage()
	{
		return new SimpleSystemMessage(
		    "com.ibm.etools.iseries.rse.ui", "EVFJ1002",
		    4, IBMiUIResources.MSG_JOB_NAME_EMPTY, IBMiUIResources.MSG_JOB_NAME_EMPTY_DETAILS);
	}

}
