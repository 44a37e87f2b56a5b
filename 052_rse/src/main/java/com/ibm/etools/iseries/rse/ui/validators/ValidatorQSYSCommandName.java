package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiMessageIDs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validation support for Command names. 
 * Can selectively specify maximum length.
 */
// Methods:
//   public ValidatorQSYSCommandName(boolean isEmptyAllowed, boolean isGenericAllowed)
//   public SystemMessage getEmptyMessage()
//   public SystemMessage getInvalidMessage(String substitutionString)
//   public String isValid(String newText)
public class ValidatorQSYSCommandName extends ValidatorIBMiObject 
	implements IIBMiMessageIDs {

	public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/// constants
	public final static int MAX_COMMAND_LENGTH =1000;

	/**
	 * Constructor that defaults empty and generic to be not allowed
	 */
	public ValidatorQSYSCommandName()
	{
		this(false,false);
	}
	/**
	 * Constructor for ValidatorQSYSCommandName when creating a validator prior to knowing
	 * the text it is to validate.
	 * @param isEmptyAllowed if true, empty strings are allowed. If false, are not allowed.
	 * @param isGenericAllowed if true, can have * for leading or trailing wildcards. If false, they are not allowed.
	 */
	public ValidatorQSYSCommandName(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed,isGenericAllowed);
		maxLength = MAX_COMMAND_LENGTH;
	}
	/**
	 * Engineered to subclass. Get the SystemMessage to show when the field
	 * is empty and the empty flag is false. 
	 */
	public SystemMessage getEmptyMessage()
	{
		String messageEmpty = IBMiUIResources.MSG_CMDNAME_EMPTY;
		SimpleSystemMessage emptyMessage = 
		  new SimpleSystemMessage (
		     "EVFM1000",IStatus.ERROR, //$NON-NLS-1$
		      messageEmpty,"");			 //$NON-NLS-1$
		return emptyMessage;
	}
	/**
	 * Engineered to subclass. Get the SystemMessage to show when the field content is not valid for the field type.
	 * The substitution string is bound into the message text and details.
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		String messageNotValid = NLS.bind(IBMiUIResources.MSG_CMDNAME_NOTVALID,substitutionString);
		String messageNotValidDetails = NLS.bind(IBMiUIResources.MSG_CMDNAME_NOTVALID_DETAILS,substitutionString);
		SimpleSystemMessage notValidMessage = 
		  new SimpleSystemMessage (
		     "EVFM1001",IStatus.ERROR, //$NON-NLS-1$
		      messageNotValid, messageNotValidDetails);			 
		return notValidMessage;
	}
	/**
	 * Test a given value to see if it is valid. The value is always of type String.
	 * <p>
	 * This method should return null if the object is valid, or return a 
	 * human readable error message if it is not valid. This text will be put 
	 * into the error line.
	 */
	public String isValid(String newText) 
	{
		// A null or empty value passes this block untouched and reaches the slash search below.
		if ((newText != null) && (newText.length() >= 1))
		{
			// trim off ? since valid for commands
			if (newText.charAt(0) == '?')
			{
				// A lone "?" is replaced by "A" so that it validates as an ordinary name.
				if (newText.length() > 1)
					newText = newText.substring(1);
				else
					newText="A"; //$NON-NLS-1$
			}
			// trim command name if found within a string, since we only validate command names
			// and not full command strings
			int blankIndex = newText.indexOf(' ');
			// Only a blank after the first character cuts the text; with the blank at index 0 the
			// whole text goes on to the name check.
			if (blankIndex > 0)
			{
				newText = newText.substring(0,blankIndex);
			}
		}
		// handle library qualification
		int slashIndex = newText.indexOf('/');
		// For "MYLIB/MYCMD" the library part "MYLIB" is validated first and "MYCMD" only if the
		// library passes; a leading slash is not treated as a qualifier.
		if (slashIndex > 0)
		{
			String msg = super.isValid(newText.substring(0,slashIndex));
			if (msg == null)
				msg = super.isValid(newText.substring(slashIndex+1));
			return msg;
		}
		else
		    return super.isValid(newText);
	}
}
