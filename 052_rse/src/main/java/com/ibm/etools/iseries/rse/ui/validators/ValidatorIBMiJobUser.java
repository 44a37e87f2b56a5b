package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validator for i5/OS Job user Adds i5/OS job user name limits to ValidatorIBMiObject
 */
public class ValidatorIBMiJobUser extends ValidatorIBMiObject
{
	public static final String  Copyright = "(C) Copyright Example Vendor 2002, 2008.  All Rights Reserved.";

	public static final int MAX_JOBUSER_LENGTH = 10;

	/**
	 * Constructor for ValidatorIBMiJobUser.
	 */
	public ValidatorIBMiJobUser()
	{
		this(false, true); // user name required, but generic allowed.
		// Only this constructor applies the 10-character user limit. The two-argument constructor
		// leaves maxLength as ValidatorIBMiObject sets it.
		maxLength = MAX_JOBUSER_LENGTH;
	}

	/**
	 * Constructor for ValidatorIBMiJobUser.
	 */
	public ValidatorIBMiJobUser(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed, isGenericAllowed);
	}

	/**
	 * see @getEmptyMessage()
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		// EVFJ1001 pairs with EVFJ1000 from getEmptyMessage. substitutionString is not placed in
		// the text.
		return new SimpleSystemMessage(
		    "com.ibm.etools.iseries.rse.ui", "EVFJ1001",
			4, IBMiUIResources.MSG_JOB_USER_NOTVALID, IBMiUIResources.MSG_JOB_USER_NOTVALID_DETAILS);
	}

	/**
	 * see @getInvalidMessage()
	 */
	public SystemMessage getEmptyMessage()
	{
		return new SimpleSystemMessage(
		    "com.ibm.etools.iseries.rse.ui", "EVFJ1000",
			4, IBMiUIResources.MSG_JOB_USER_EMPTY, IBMiUIResources.MSG_JOB_USER_EMPTY_DETAILS);
	}

}
