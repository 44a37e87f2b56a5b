/*
 * Checks source member text for one condition only. isValid clears the current message and builds
 * a fresh empty-text message on every call. It returns that message's text when the input is null
 * or zero-length and null for any other text. By default, empty text is disallowed and generic
 * names are allowed.
 */
package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiMessageIDs;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * This class represents specific validation checks for the source member text.
 */
public class ValidatorIBMiMemberText extends ValidatorIBMiObject implements IIBMiMessageIDs
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
		
	/**
	 * Shared instance with the same flags as the no-argument constructor (empty disallowed,
	 * generic allowed).
	 */
	public static ValidatorIBMiMemberText DEFAULT_SINGLETON = new ValidatorIBMiMemberText(false, true);

	public ValidatorIBMiMemberText() 
	{
		this(false, true);
	}
	
	public ValidatorIBMiMemberText(boolean isEmptyAllowed, boolean isGenericAllowed) 
	{
		super(isEmptyAllowed, isGenericAllowed);
	}
	
    public SystemMessage getEmptyMessage()
    {
		String msgTxt = IBMiUIResources.RESID_MSG_MEMBERTEXT_EMPTY;
		String msgDetails = IBMiUIResources.RESID_MSG_MEMBERTEXT_EMPTY_DETAILS;
		SimpleSystemMessage msg_mbrtext_empty = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1037", 4, msgTxt, msgDetails);
		return msg_mbrtext_empty;    	
    }

	public SystemMessage getMemberTextEmptyMessage()
	{
		String msgTxt = IBMiUIResources.RESID_MSG_MEMBERTEXT_EMPTY;
		String msgDetails = IBMiUIResources.RESID_MSG_MEMBERTEXT_EMPTY_DETAILS;
		// Builds the same EVFF1037 message as getEmptyMessage, from the same resource strings.
		SimpleSystemMessage msg_mbrtext_empty = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1037", 4, msgTxt, msgDetails);
		return msg_mbrtext_empty;
	}

    public String isValid(String newText)
    {
		// Resetting currentMessage first keeps a message from an earlier call from outliving this
		// one, and msg_Empty is rebuilt on each call before it is used.
		currentMessage = null;
		msg_Empty = getEmptyMessage();
		if ((newText == null) || (newText.length() == 0))
		  return getSystemMessageText(msg_Empty);  
		else
		  return null;
	}
}
