package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.ISystemMessages;

/**
 * This is a specialized validator class that is used to validate an IBM i JOBD object.
 */
public class ValidatorIBMiJobD extends ValidatorIBMiObject implements ISystemMessages 
{
   public static String          copyright    = "© Copyright IBM Corp 2008.";	   	



	public static final int MAX_JOBDNAME_LENGTH=10;
	
	/**
	 * Constructor for ValidatorIBMiJobD, when generic names are accepted and empty is not accepted
	 */
	public ValidatorIBMiJobD()
	{
		// Defaults: empty rejected, generic names accepted; only this constructor sets the
		// 10-character limit.
		this(false,true);
		maxLength=MAX_JOBDNAME_LENGTH;
	}

	/**
	 * This form leaves maxLength as the parent constructor set it.
	 */
	public   ValidatorIBMiJobD(boolean isEmptyAllowed, boolean isGenericAllowed)
		{
			super(isEmptyAllowed, isGenericAllowed);
		}


	/**
	 * Return the empty message specific for a JOBD name
	 */
	public SystemMessage getEmptyMessage()
	{
		String msgTxt = IBMiUIResources.MSG_JOBDNAME_EMPTY;
		String msgDetails = IBMiUIResources.MSG_JOBDNAME_EMPTY_DETAILS;				
		SimpleSystemMessage msgEmpty = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1062", IStatus.ERROR, msgTxt,msgDetails);
		return msgEmpty;
	}
	
	/**
	 * Returns the message for an invalid sub string.
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		// The invalid text is not substituted into this message.
		String msgTxt = IBMiUIResources.MSG_JOBDNAME_NOTVALID;
		String msgDetails = IBMiUIResources.MSG_JOBDNAME_NOTVALID_DETAILS;				
		SimpleSystemMessage msgInvalid = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1063", IStatus.ERROR,  	 
					msgTxt,msgDetails);	  	
		return msgInvalid;
	}
}
