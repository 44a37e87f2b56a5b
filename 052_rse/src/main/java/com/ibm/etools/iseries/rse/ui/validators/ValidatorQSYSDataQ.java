package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validation support for data queue names. 
 * Can selectively specify maximum length.
 */
public class ValidatorQSYSDataQ extends ValidatorIBMiObject 
{

	   public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

	   /// constants
	   public static final int MAX_DTAQNAME_LENGTH=10;

	/**
	 * Constructor that defaults empty to be not allowed, and generic to be allowed
	 */
	public ValidatorQSYSDataQ()
	{
		this(false,true);
		// maxLength is set only here; callers of the two-argument constructor get the base class
		// length.
		maxLength = MAX_DTAQNAME_LENGTH;
	}
	/**
	 * Constructor for ValidatorQSYSDataQ when creating a validator prior to knowing
	 * the text it is to validate.
	 * @param isEmptyAllowed if true, empty strings are allowed. If false, are not allowed.
	 * @param isGenericAllowed if true, can have * for leading or trailing wildcards. If false, they are not allowed.
	 */
	public ValidatorQSYSDataQ(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed,isGenericAllowed);
		
	}		
	/**
	 * Get the SystemMessage to show when the field is empty and the empty flag is false.
	 */
	public SystemMessage getEmptyMessage()
	{
		// Each call returns a new message built from the data queue resource strings.
		String msgTxt = 
	          IBMiUIResources.MSG_DTAQNAME_EMPTY;
	        String msgDetails = 
          IBMiUIResources.MSG_DTAQNAME_EMPTY_DETAILS;
		SimpleSystemMessage emptyMessage = 
		  new SimpleSystemMessage (
		        "EVFF1055", //$NON-NLS-1$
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
	          IBMiUIResources.MSG_DTAQNAME_NOTVALID;
	        String msgDetails = 
          IBMiUIResources.MSG_DTAQNAME_NOTVALID_DETAILS;
		// The invalid message id here is the same one the message file validator uses.
		SimpleSystemMessage notValidMessage = 
		  new SimpleSystemMessage (
		        "EVFF1053", //$NON-NLS-1$
		        IStatus.ERROR,
		      msgTxt, msgDetails);				 
		return notValidMessage;		
	}

}
