package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validation support for data area names. 
 * Can selectively specify maximum length.
 */
public class ValidatorQSYSDataArea extends ValidatorIBMiObject 
{

	   public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

	   /// constants
	   public static final int MAX_DTAARANAME_LENGTH=10;

	/**
	 * Constructor that defaults empty to be not allowed, and generic to be allowed
	 */
	public ValidatorQSYSDataArea()
	{
		this(false,true);
		// The length is set only by this constructor; the two-argument constructor leaves
		// maxLength at whatever the base class sets.
		maxLength = MAX_DTAARANAME_LENGTH;
	}
	/**
	 * Constructor for ValidatorQSYSDataArea when creating a validator prior to knowing
	 * the text it is to validate.
	 * @param isEmptyAllowed if true, empty strings are allowed. If false, are not allowed.
	 * @param isGenericAllowed if true, can have * for leading or trailing wildcards. If false, they are not allowed.
	 */
	public ValidatorQSYSDataArea(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed,isGenericAllowed);
		
	}		
	/**
	 * Get the SystemMessage to show when the field is empty and the empty flag is false.
	 */
	public SystemMessage getEmptyMessage()
	{
		// The empty and invalid messages are rebuilt on every call, so each call returns a new
		// message object.
		String msgTxt = 
	          IBMiUIResources.MSG_DTAARANAME_EMPTY;
	        String msgDetails = 
          IBMiUIResources.MSG_DTAARANAME_EMPTY_DETAILS;
		SimpleSystemMessage emptyMessage = 
		  new SimpleSystemMessage (
		        "EVFF1058", //$NON-NLS-1$
		        IStatus.ERROR,
		      msgTxt, msgDetails);				 
		return emptyMessage;
	}
	/**
	 * Get the SystemMessage to show when the field content is not valid for the field type.
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		String msgTxt = 
	          IBMiUIResources.MSG_DTAARANAME_NOTVALID;
	        String msgDetails = 
          IBMiUIResources.MSG_DTAARANAME_NOTVALID_DETAILS;
		SimpleSystemMessage notValidMessage = 
		  new SimpleSystemMessage (
		        "EVFF1059", //$NON-NLS-1$
		        IStatus.ERROR,
		      msgTxt, msgDetails);				 
		return notValidMessage;		
	}

}
