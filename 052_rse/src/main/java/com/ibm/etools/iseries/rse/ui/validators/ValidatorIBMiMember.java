/*
 * Checks member names with the inherited object-name validation and overrides only the two message
 * getters, so that empty and not-valid results carry member-specific text. The no-argument
 * constructor allows generic names, rejects empty ones and sets a ten-character limit.
 */
package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiMessageIDs;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validator for i5/OS member name. Adds i5/OS member name limits to ValidatorIBMiObject
 */
public class ValidatorIBMiMember extends ValidatorIBMiObject implements IIBMiMessageIDs
{
    public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

	public static final int MAX_MBRNAME_LENGTH = 10;

	/**
	 * This is a shared static instance built by the two-argument constructor, so it rejects both
	 * empty and generic names. Only the no-argument constructor assigns maxLength, so this
	 * instance keeps whatever value the superclass sets.
	 */
	public static ValidatorIBMiMember DEFAULT_SINGLETON = new ValidatorIBMiMember(false, false);

	/**
	 * Constructor 
	 */
	public ValidatorIBMiMember()
	{
		this(false, true); // by default generic names are allowed
		// This must come after this(...), because the delegating constructor call has to be the
		// first statement.
		maxLength = MAX_MBRNAME_LENGTH;
	}

	/**
	 * Constructor for ValidatorIBMiMember.
	 */
	public ValidatorIBMiMember(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed, isGenericAllowed);
	}

	/**
	 * see @getEmptyMessage()
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		// substitutionString is not used here. The text is a fixed resource string, sent under id
		// EVFF1015 at severity 4.
		String msgTxt = IBMiUIResources.RESID_MSG_MBRNAME_NOTVALID;
		String msgDetails = IBMiUIResources.RESID_MSG_MBRNAME_NOTVALID_DETAILS;
		SimpleSystemMessage msg_mbrname_notvalid = new SimpleSystemMessage(
		    "com.ibm.etools.iseries.rse.ui", "EVFF1015", //$NON-NLS-1$
			4, msgTxt, msgDetails);
		return msg_mbrname_notvalid;
	}

	/**
	 * see @getInvalidMessage()
	 */
	public SystemMessage getEmptyMessage()
	{
		// The empty message is built the same way, under id EVFF1014.
		String msgTxt = IBMiUIResources.RESID_MSG_MBRNAME_EMPTY;
		String msgDetails = IBMiUIResources.RESID_MSG_MBRNAME_EMPTY_DETAILS;
		SimpleSystemMessage msg_mbrname_empty = new SimpleSystemMessage(
		    "com.ibm.etools.iseries.rse.ui", "EVFF1014", //$NON-NLS-1$
			4, msgTxt, msgDetails);
		return msg_mbrname_empty;
	}

}
