package com.ibm.etools.iseries.rse.ui.validators;

import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.internal.useractions.UserActionsResources;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.validators.ValidatorUniqueString;

/**
 * This is a specialized validator class that is used to validate an IBM User Defined Type Name.
 * It is based on parent, which may be looked at for limitation details.
 * Only additional length checking is done.
 */
public class ValidatorIBMUserTypeName extends ValidatorUniqueString implements ISystemValidator
{
	
	public static String          copyright    = "© Copyright IBM Corp 2008.";
	
	public static final int MAX_UDTNAME_LENGTH=50;
	
	protected SystemMessage msg_Invalid;
	
	
	/**
	 * Constructor
	 */
	public ValidatorIBMUserTypeName()
	{
		// Starts with an empty list of existing names, and the false argument makes comparisons
		// case-insensitive.
		super(new String[0],false);
		init();
	}
	
	
	/**
	 * Init the message
	 */
	 private void init()
	 {
		String msg1Txt = UserActionsResources.MSG_VALIDATE_UDTNAME_EMPTY;
		String msg1Details = UserActionsResources.MSG_VALIDATE_UDTNAME_EMPTY_DETAILS;
		
		SystemMessage msg1 = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "RSEG1187", IStatus.ERROR,  	 
				msg1Txt, msg1Details);
	     // Only the empty message is supplied; the second, the not-unique message, is null, so
	     // getNotUniqueMessage provides it.
	     super.setErrorMessages(msg1, null);
	 }
	 
	 /**
	  * Old method for checking if name is valid.  For now it is ignored and checks always ok.
	  */
	 protected boolean checkForBadCharacters(String inputString)	 
	 {
	 	// allow all characters in names, even special chars
	 	return true;
	 }
	 
	public String toString()
	{
		return "UserTypeNameValidator class";			
	}
	
	

	
 	/**
	 * Check if the given name is valid string.
	 * @return single-level message indicating why the proposed name is invalid, or null if valid.
	 */
	public SystemMessage isSyntaxOk(String proposedNewName)
	{
		// Names longer than 50 characters are rejected; checkForBadCharacters always returns true,
		// so length is the only real check.
		if (proposedNewName.length() > getMaximumNameLength())
			currentMessage = getInvalidMessage(proposedNewName);
		else
			currentMessage = checkForBadCharacters(proposedNewName) ? null : getInvalidMessage(proposedNewName);
		return currentMessage;
	}
	
	/**
	 * Returns the maximum length a name can be
	 */
	public int getMaximumNameLength()
	{
		return MAX_UDTNAME_LENGTH;
	}

	/**
	 * Check if the given name is valid
	 * @return single-level message indicating why the proposed name is invalid, or null if valid.
	 */
	public String isValid(String proposedNewName)
	{
		currentMessage = null;
		// Leading and trailing blanks are trimmed first, so a name of only blanks counts as empty.
		// A null name throws.
		proposedNewName = proposedNewName.trim();
	    if (proposedNewName.length()==0)
	    {
	      currentMessage = msg_Empty;
	    }
	    else  // the leading checks passed so do the real work...
	    {
	    	// With case-insensitive matching the name is lowercased to match the list; quoted
	    	// names go through quotedToLowerCase.
	    	if (!caseSensitive && (existingList!=null))
	    	{
	    		if (proposedNewName.indexOf('"')!=-1)
	    			proposedNewName = quotedToLowerCase(proposedNewName);	    			
	    		else
	    			proposedNewName = proposedNewName.toLowerCase();
	    	}
	    	// binarySearch requires existingList to be sorted in the same case form as the name.
	    	if ((existingList!=null) && (Arrays.binarySearch(existingList, proposedNewName)>=0))
	        {
	          currentMessage = getNotUniqueMessage(proposedNewName);
	        }
	        else if (syntaxValidator!=null)
	        {
	          String msg = syntaxValidator.isValid(proposedNewName);
	          if (msg != null)
	          {
	            // A syntax validator that gives text but no SystemMessage has its text returned as
	            // is.
	            currentMessage = syntaxValidator.getSystemMessage();
	            if (currentMessage == null)	            
	              return msg;
	          }
	        }
	        else
	          currentMessage = isSyntaxOk(proposedNewName);
	    }
		return (currentMessage==null) ? null : currentMessage.getLevelOneText();
	}
	
	/**
	 * Returns the message for an invalid string.
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{		
		String msgTxt = NLS.bind(UserActionsResources.MSG_VALIDATE_UDTNAME_NOTVALID,substitutionString);
		String msgDetails = UserActionsResources.MSG_VALIDATE_UDTNAME_NOTVALID_DETAILS;
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "RSEG1189", IStatus.ERROR,  	 
				msgTxt,msgDetails);

	}


	/**
	 * Returns the message for a string is entered twice.
	 */
	public SystemMessage getNotUniqueMessage(String substitutionString)
	{
		String msgTxt = NLS.bind(UserActionsResources.MSG_VALIDATE_UDTNAME_NOTUNIQUE,substitutionString);
		String msgDetails = UserActionsResources.MSG_VALIDATE_UDTNAME_NOTUNIQUE_DETAILS;		
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "RSEG1188",  IStatus.ERROR, msgTxt,msgDetails);
	
	}

}
