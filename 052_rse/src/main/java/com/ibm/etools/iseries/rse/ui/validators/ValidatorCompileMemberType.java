package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * This is a specialized validator class that is used to validate an IBMi member type
 */
public class ValidatorCompileMemberType extends ValidatorIBMiObject
{
	
	public static String          copyright    = "© Copyright IBM Corp 2008.";
	
	public static final int MAX_MBRTYPE_LENGTH=10;
		
  // whether *blank and *all are valid inputs
  private boolean starBlankAllowed = true;
  private boolean starAllAllowed = true;
	
	/**
	 * Constructor for ValidatorCompileMemberType.
	 */
	public ValidatorCompileMemberType(boolean genericAllowed)
	{
		// Empty input is never accepted by this validator; quotes are also turned off below.
		super(false,genericAllowed);
		setQuotesAllowed(false);
		// Member types are limited to 10 characters; this overrides whatever the parent
		// constructor set.
		maxLength=MAX_MBRTYPE_LENGTH;
	}
	
	/**
	 * Set whether "*BLANK" is allowed when generic names are not allowed.
	 */
	public void setStarBlankAllowed(boolean allow)
	{
	  starBlankAllowed = allow;
	}

	/**
	 * Set whether "*ALL" is allowed when generic names are not allowed.
	 */
	public void setStarAllAllowed(boolean allow)
	{
	  starAllAllowed = allow;
	}	
	
	
	/**
	 * Returns the maximum length a name can be
	 */
	public int getMaximumNameLength()
	{
		return MAX_MBRTYPE_LENGTH;
	}
	
	/**
	 * Check if the given member type is valid. This method
	 * is overidden to allow generic names to contain the asterisk (*) character.
	 * @param proposedNewText -the proposed, new substring.
	 * @return String-a one-level message indicating why the proposed name is invalid, or null if it is valid.
	 */
	public String isValid(String proposedNewText)
	{
		// When generic names are off, "*BLANK" and "*ALL" (any case) pass at once, if enabled,
		// skipping every other check including length and uniqueness.
		if (!isGenericAllowed() && (proposedNewText!=null) && 
		   ((starBlankAllowed && proposedNewText.equalsIgnoreCase("*BLANK"))||
		   (starAllAllowed && proposedNewText.equalsIgnoreCase("*ALL"))))
		   return null;	   
	      	
	    // The message fields are reset on every call, so no result from an earlier call is carried
	    // over.
	    currentMessage = null;
	    String orgText = proposedNewText;   
	    wasQuoted = isQuoted(proposedNewText);
	    msg_Invalid = getInvalidMessage(orgText); // if quoted will use right message.
	    msg_Empty = getEmptyMessage();
	    
		if (wasQuoted && !areQuotesAllowed)
		    return getSystemMessageText(msg_Invalid);
		// Null or empty input returns here, so everything below can safely call length() and
		// charAt(0).
		if ((proposedNewText==null) || (proposedNewText.length()==0))
			if (isEmptyAllowed)
				return null;
			else
                return getSystemMessageText(msg_Empty); 
			    
		if (isGenericAllowed){
           if (!ISeriesObjectFilterString.verifyGenericNameAdvanced(proposedNewText)) {
              String msgTxt = NLS.bind(IBMiUIResources.RESID_MSG_GENERICNAME_NOTVALID, proposedNewText);
              String msgDetails = IBMiUIResources.RESID_MSG_GENERICNAME_NOTVALID_DETAILS;
              SimpleSystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui",IStatus.ERROR,msgTxt, msgDetails);
              return getSystemMessageText(msg);
           }
           // else generic or regular type ok:
           proposedNewText = proposedNewText.replace('*','A'); // in validator replace the '*' with a valid char
        }
		// The length test runs before any quotes are stripped, so quote characters count toward
		// maxLength (10 unless changed).
		if (proposedNewText.length() > maxLength)
		  return getSystemMessageText(msg_Invalid);
		// The unstripped text is kept so the uniqueness check and its message use the name as
		// entered, with quotes.
		String orgNewText = proposedNewText;
		if (wasQuoted && (proposedNewText.length()>2)) { // strip off leading and trailing quote for real checks
			proposedNewText = proposedNewText.substring(1,proposedNewText.length()-1);
		} 
		if (wasQuoted && containsBadCharacters(proposedNewText,specialCharsExtended))
		  return getSystemMessageText(msg_Invalid);
		if (!wasQuoted) {
     		if (!isOneOf(proposedNewText.charAt(0),VALIDCHARS_FIRSTPOS))
     		  return getSystemMessageText(msg_Invalid);
     		if (!onlyContains(proposedNewText,VALIDCHARS_ENDPOS,1))
     		  return getSystemMessageText(msg_Invalid);
		    currentMessage = isSyntaxOk(proposedNewText);
		} else {
		    currentMessage = isSyntaxOk(proposedNewText);
        }
		  
	    if ((currentMessage==null) && (uniqueNameValidator!=null))
	    {
	      currentMessage = uniqueNameValidator.validate(orgNewText);	      
	      if (currentMessage != null)
	      	currentMessage = getNotUniqueMessage(orgNewText);
	    }
		return getSystemMessageText(currentMessage);
	}
	
	/**
	 * Returns the message for an invalid sub string.
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		SimpleSystemMessage notValidMessage = null;
		String msgTxt = NLS.bind(IBMiUIResources.MSG_MBRTYPE_SCALAR_NOTVALID,substitutionString);
		String msgDetails = IBMiUIResources.MSG_MBRTYPE_SCALAR_NOTVALID_DETAILS;

		notValidMessage = new SimpleSystemMessage("EVFF1033",IStatus.ERROR,msgTxt, msgDetails);

		return notValidMessage;
	}


	/**
	 * Returns the message for an empty String
	 */
	public SystemMessage getEmptyMessage()
	{
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1035", IStatus.ERROR,  	 
				       IBMiUIResources.MSG_NEWMBRTYPE_EMPTY, IBMiUIResources.MSG_NEWMBRTYPE_EMPTY_DETAILS);
	}


	/**
	 * Returns the message for a string is entered twice.
	 */
	public SystemMessage getNotUniqueMessage(String substitutionString)
	{
		String msgText = NLS.bind(IBMiUIResources.MSG_NEWMBRTYPE_INUSE,substitutionString);
		String msgDetails = IBMiUIResources.MSG_NEWMBRTYPE_INUSE_DETAILS;
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1036",IStatus.ERROR, msgText, msgDetails);
	}
}
