package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validation support for message files names. 
 * Can selectively specify maximum length.
 */
public class ValidatorQSYSMsgFile extends ValidatorIBMiObject 
{

	   public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

	   /// constants
	   public static final int MAX_MSGFILENAME_LENGTH=10;

	   /**
	    * Shared instance that allows neither empty nor generic names; it uses the two-argument
	    * constructor, so maxLength is not set to ten.
	    */
	   public static ValidatorQSYSMsgFile DEFAULT_SINGLETON = new ValidatorQSYSMsgFile(false,false);
	   
	/**
	 * Constructor that defaults empty to be not allowed, and generic to be allowed
	 */
	public ValidatorQSYSMsgFile()
	{
		this(false,true);
		// Only the no-argument constructor applies the ten-character limit.
		maxLength = MAX_MSGFILENAME_LENGTH;
	}
	/**
	 * Constructor for ValidatorQSYSMsgFile when creating a validator prior to knowing
	 * the text it is to validate.
	 * @param isEmptyAllowed if true, empty strings are allowed. If false, are not allowed.
	 * @param isGenericAllowed if true, can have * for leading or trailing wildcards. If false, they are not allowed.
	 */
	public ValidatorQSYSMsgFile(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed,isGenericAllowed);
		
	}		
	/**
	 * Get the SystemMessage to show when the field is empty and the empty flag is false.
	 */
	public SystemMessage getEmptyMessage()
	{
		String msgTxt = 
	          IBMiUIResources.RESID_MSG_MSGFILENAME_EMPTY;
	        String msgDetails = 
          IBMiUIResources.RESID_MSG_MSGFILENAME_EMPTY_DETAILS;
		SimpleSystemMessage emptyMessage = 
		  new SimpleSystemMessage (
		        "EVFF1052", //$NON-NLS-1$
		        IStatus.ERROR,
		      msgTxt, msgDetails);				 
		return emptyMessage;
	}
	/**
	 * Get the SystemMessage to show when the field content is not valid for the field type.
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		// Each call builds a new message; the substitution string is not used.
		String msgTxt = 
	          IBMiUIResources.RESID_MSG_MSGFILENAME_NOTVALID;
	        String msgDetails = 
          IBMiUIResources.RESID_MSG_MSGFILENAME_NOTVALID_DETAILS;
		SimpleSystemMessage notValidMessage = 
		  new SimpleSystemMessage (
		        "EVFF1053", //$NON-NLS-1$
		        IStatus.ERROR,
		      msgTxt, msgDetails);				 
		return notValidMessage;		
	}

}
