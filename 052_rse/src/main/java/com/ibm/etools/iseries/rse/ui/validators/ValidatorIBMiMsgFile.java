/*
 * Validates message file names through the inherited object-name rules and supplies the
 * message-file empty and not-valid messages. The no-argument constructor allows generic names,
 * rejects empty ones and caps length at ten characters. The two-argument constructor only passes
 * its flags to the superclass.
 */
package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiMessageIDs;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validator for i5/OS message file name. Adds i5/OS message file name limits to ValidatorIBMiObject
 */
public class ValidatorIBMiMsgFile extends ValidatorIBMiObject implements IIBMiMessageIDs
{
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003.";  //$NON-NLS-1$
	public static final int MAX_MSGFILENAME_LENGTH = 10;

	/**
	 * This is a shared, mutable static instance that rejects both empty and generic names. Because
	 * it is built with the two-argument constructor, maxLength is not set to
	 * MAX_MSGFILENAME_LENGTH for it.
	 */
	public static ValidatorIBMiMsgFile DEFAULT_SINGLETON = new ValidatorIBMiMsgFile(false, false);

	/**
	 * Constructor for ValidatorIBMiMsgFile.
	 */
	public ValidatorIBMiMsgFile()
	{
		// The arguments are isEmptyAllowed=false and isGenericAllowed=true. maxLength can only be
		// assigned after this(...) returns.
		this(false, true);
		maxLength = MAX_MSGFILENAME_LENGTH;
	}

		/**
	 * Constructor for ValidatorIBMiMsgFile.
	 */
	public ValidatorIBMiMsgFile(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed, isGenericAllowed);
	}

	/**
	 * see @getInvalidMessage()
	 */
	public SystemMessage getEmptyMessage()
	{
		String msgTxt = IBMiUIResources.RESID_MSG_MSGFILENAME_EMPTY;
		String msgDetails = IBMiUIResources.RESID_MSG_MSGFILENAME_EMPTY_DETAILS;
		SimpleSystemMessage msg_msgfilename_empty = new SimpleSystemMessage(
			"com.ibm.etools.iseries.rse.ui", "EVFF1052", // msgfilename is empty  //$NON-NLS-1$
			4, msgTxt, msgDetails);
		return msg_msgfilename_empty;
	}

	/**
	 * see @getEmptyMessage()
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		// substitutionString is ignored. The message text is a fixed resource string under id
		// EVFF1053 at severity 4, matching the empty message's severity.
		String msgTxt = IBMiUIResources.RESID_MSG_MSGFILENAME_NOTVALID;
		String msgDetails = IBMiUIResources.RESID_MSG_MSGFILENAME_NOTVALID_DETAILS;
		SimpleSystemMessage msg_msgfilename_notvalid = new SimpleSystemMessage(
			"com.ibm.etools.iseries.rse.ui", "EVFF1053", //$NON-NLS-1$
			4, msgTxt, msgDetails);
		return msg_msgfilename_notvalid;
	}

}
