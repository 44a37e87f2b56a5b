/*
 * Validates the template name field. Empty values are accepted, generic names are rejected, and
 * the length is capped at 18. Both messages use fixed English text rather than resource strings.
 */
package com.ibm.etools.iseries.rse.ui.validators;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 *  This class handles field validation for the File Templates field.
 */
public class ValidatorMBRTemplate extends ValidatorIBMiObject 
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
	public static final int MAX_TEMPLATENAME_LENGTH = 18;
	   
	public ValidatorMBRTemplate()
	{
		// The superclass flags allow empty and disallow generic. maxLength is then set to 18
		// characters.
		super(true, false);
  		maxLength = MAX_TEMPLATENAME_LENGTH ;
	}
	
	/**
	 * This is message to use when the name is empty.
	 */
	public SystemMessage getEmptyMessage()
	{
		String msgTxt = "Empty is OK!";
		String msgDetails = "EMPTY template or *NONE, or missing template means empty members.";
		SimpleSystemMessage msgEmpty = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF8001", 4, msgTxt, msgDetails);
		return msgEmpty;
	}

	/**
	 * substitutionString is ignored, so every invalid template yields the same EVFF8002 text.
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		String msgTxt = "The template is not valid.";
		String msgDetails = "The template must be a valid type for the member type you selected.";
		SimpleSystemMessage msgInvalid = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF8002", 4, msgTxt, msgDetails);
		return msgInvalid;
	}

}
