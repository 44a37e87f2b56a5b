package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiMessageIDs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * This is a specialized validator class that is used to validate an IBM i File object.
 */
public class ValidatorIBMiFile extends ValidatorIBMiObject implements IIBMiMessageIDs 
{
	public final static String	copyright = "(c) Copyright IBM Corporation 2002, 2003.";

	public static final int MAX_FILENAME_LENGTH=10;
	/**
	 * Shared instance that rejects both empty and generic names.
	 */
	public static ValidatorIBMiFile DEFAULT_SINGLETON = new ValidatorIBMiFile(false, false);
	
	/**
	 * Constructor for ValidatorIBMiFile, when *Generic IBM i names are accepted, and empty is not accepted
	 */
	public ValidatorIBMiFile()
	{
		// The default allows generic names but not empty ones; only this constructor sets the
		// 10-character limit, and the two-argument one leaves maxLength as the parent set it.
		this(false,true);
		maxLength=MAX_FILENAME_LENGTH;
	}
	
	public   ValidatorIBMiFile(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed, isGenericAllowed);
	}

	/**
	 * Return the empty message specific for a file name
	 */
	public SystemMessage getEmptyMessage()
	{
		String msgTxt = IBMiUIResources.RESID_MSG_FILENAME_EMPTY;
		String msgDetails = IBMiUIResources.RESID_MSG_FILENAME_EMPTY_DETAILS;				
		SimpleSystemMessage msgEmpty = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1012", IStatus.ERROR,  	 
					msgTxt,msgDetails);	  	
		return msgEmpty;
	}
	
	/**
	 * Returns the message for an invalid sub string.
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		// The substitution string is not inserted, so the message never names the bad value.
		String msgTxt = IBMiUIResources.RESID_MSG_FILENAME_NOTVALID;
		String msgDetails = IBMiUIResources.RESID_MSG_FILENAME_NOTVALID_DETAILS;				
		SimpleSystemMessage msgInvalid = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1013", IStatus.ERROR,  	 
					msgTxt,msgDetails);	  	
		return msgInvalid;
	}
}
