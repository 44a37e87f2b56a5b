package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiMessageIDs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.ISystemMessages;
import org.eclipse.rse.ui.validators.ISystemValidator;

/**
 * Validator strings as either an entire command string, or just the command parameters.
 */

// Methods: 
//  public ValidatorQSYSCommandString(boolean isEmptyAllowed, boolean isParmsOnly)
//  public SystemMessage isSyntaxOk(String newText)
//  public void setErrorMessages(SystemMessage msg_Empty, SystemMessage msg_NotValid)
//  public String isValid(Object newValue)
//  public void setEmptyAllowed(boolean allowed)
//  public void setParmsOnly(boolean parmsOnly)
//  public boolean isEmptyAllowed()
//  public boolean isParmsOnly()
public class ValidatorQSYSCommandString implements IIBMiMessageIDs, ISystemMessages, ISystemValidator	{

	public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/// constants
	public final static int MAX_CMDSTRING_LENGTH =2000;

	public static final boolean EMPTY_ALLOWED_NO   = false;
	public static final boolean EMPTY_ALLOWED_YES  = true;
	public static final boolean PARMS_ONLY_MODE_NO = false;
	public static final boolean PARMS_ONLY_MODE_YES= true;
	
	// protected member variables
	protected boolean isEmptyAllowed = EMPTY_ALLOWED_YES;
	protected boolean isParmsOnly    = PARMS_ONLY_MODE_YES;
	protected SystemMessage msg_Invalid;
	protected SystemMessage msg_Empty;
	protected SystemMessage currentMessage;
	protected ValidatorQSYSCommandName commandNameValidator;
	
	/**
	 * Default constructor defaults to empty command strings as valid, and only parms allowed
	 *  to be entered.
	 */
	public ValidatorQSYSCommandString()
	{
		// The default constructor never creates commandNameValidator, because it is only needed
		// when the full command string is validated.
		this(true, true);
	}
	/**
	 * Constructor for ValidatorQSYSCommandString when creating a validator prior to knowing
	 * the text it is to validate.
	 * @param isEmptyAllowed if true, empty strings are allowed. If false, are not allowed.
	 * @param isParmsOnly    if true, only parms are allowed. If false, full command string is expected.
	 */
	public ValidatorQSYSCommandString(boolean isEmptyAllowed, boolean isParmsOnly)
	{
		setEmptyAllowed(isEmptyAllowed);
		setParmsOnly(isParmsOnly);
		// we need a validator for the command name if the full command string is entered
		if (!isParmsOnly)
		{
			// Created only when full command strings are expected; the name validator uses the
			// same empty flag but never allows generic names.
			commandNameValidator = new ValidatorQSYSCommandName(isEmptyAllowed,false);
		}
	}
	// -----------------------------------------------------
	// MESSAGES...
	// -----------------------------------------------------
	/**
	 * setup default invalid message
	 */
	private SystemMessage getErrorMessage()
	{
		// Built lazily so that a message passed to setErrorMessages wins over the default, and the
		// text matches the parms-only mode in force at first use.
		if (msg_Invalid == null)
		{
			if (!isParmsOnly)
			{
				String messageCommandNotValid = IBMiUIResources.MSG_COMMAND_NOTVALID;
				String messageCommandNotValidDetails = IBMiUIResources.MSG_COMMAND_NOTVALID_DETAILS;
				msg_Invalid = new SimpleSystemMessage ("EVFF1065",IStatus.ERROR,messageCommandNotValid, messageCommandNotValidDetails); //$NON-NLS-1$
			}
			else
			{
				String messageCommandParmsNotValid = IBMiUIResources.MSG_COMMANDPARMS_NOTVALID;
				String messageCommandParmsNotValidDetails = IBMiUIResources.MSG_COMMANDPARMS_NOTVALID_DETAILS;
				msg_Invalid = new SimpleSystemMessage ("EVFF1067",IStatus.ERROR,messageCommandParmsNotValid, messageCommandParmsNotValidDetails); //$NON-NLS-1$
			}
		}
		return msg_Invalid;
	}
	/**
	 * setup default empty message
	 */
	private SystemMessage getEmptyMessage()
	{
		if (msg_Empty == null)
		{
			if (!isParmsOnly)
			{
				String messageCommandEmpty = IBMiUIResources.MSG_COMMAND_EMPTY;
				String messageCommandEmptyDetails = IBMiUIResources.MSG_COMMAND_EMPTY_DETAILS;				
				msg_Empty = new SimpleSystemMessage ("EVFF1064",IStatus.ERROR,messageCommandEmpty, messageCommandEmptyDetails); //$NON-NLS-1$
			}
			else
			{
				String messageCommandParmsEmpty = IBMiUIResources.MSG_COMMANDPARMS_EMPTY;
				String messageCommandParmsEmptyDetails =  IBMiUIResources.MSG_COMMANDPARMS_EMPTY_DETAILS;				
				msg_Empty = new SimpleSystemMessage ("EVFF1066",IStatus.ERROR,messageCommandParmsEmpty, messageCommandParmsEmptyDetails); //$NON-NLS-1$
			}
		}
		return msg_Empty;
	}
	/**
	 * Set the error message that will be displayed when the current input text is
	 * not valid. Can change to a different message depending on the nature of the problem.
	 * These messages are presumed to be untokenized.
	 * <p>
	 * You can leave either or both null to accept the default messages.
	 */
	public void setErrorMessages(SystemMessage msg_Empty, SystemMessage msg_NotValid)
	{
		// Null arguments keep the current message, so either one can be replaced alone.
		if (msg_Empty != null)    this.msg_Empty   = msg_Empty;
		if (msg_NotValid != null) this.msg_Invalid = msg_NotValid;
	}
	// -----------------------------------------------------
	// GETTERS...
	// -----------------------------------------------------
	/**
	 * Set whether we allow empty input. If true, empty doesn't generate an error.
	 * If false, empty inputs generate an error 
	 * whose message is obtained using getEmptyMessage. The default is true.
	 */
	public void setEmptyAllowed(boolean allowed)
	{
		isEmptyAllowed = allowed;
	}
	
	/**
	 * Set whether we are to validate full command strings including command name, or
	 * only parameter strings.
	 */
	public void setParmsOnly(boolean parmsOnly)
	{
		isParmsOnly = parmsOnly;
	}
	
	/**
	 * Returns whether we allow empty input. If true, then empty doesn't generate an error.
	 * If returns false, then an empty entry generates an error whose message is that
	 * returned by getEmptyMessage.
	 */
	public boolean isEmptyAllowed()
	{
		return isEmptyAllowed;
	}
	/**
	 * Get whether validating full command strings (including command name), or
	 * only parameter strings.
	 */
	public boolean isParmsOnly()
	{
		return isParmsOnly;
	}

	// ---------------------------------------------------
	// BASE CLASS VALIDATION METHOD OVERRIDES...
	// ---------------------------------------------------
	/**
	 * Does nothing by default. Override in subclass to do stuff like check for unterminated quotes,
	 *  unclosed parens, unterminated hex string
	 */
	public SystemMessage isSyntaxOk(String newText)
	{
		return null;
	}
	// ---------------------------------------------------
	// MESSAGE HELPERS
	// ---------------------------------------------------	
	/**
	 * Internal method that does message substitution for a SystemMessage.
	 * Returns null if the message is null.
	 */
	protected String doMessageSubstitution(SystemMessage msg, String substitution)
	{
		// currentMessage is recorded even when null so getSystemMessage reflects this validation.
		currentMessage = msg;
		if (msg == null)
			return null;
		if (msg.getNumSubstitutionVariables() > 0) return msg.makeSubstitution(substitution).getLevelOneText();
		else return msg.getLevelOneText();
	}
	/**
	 * Internal method to get the message text. Returns null if the message is null.
	 */
	protected String getSystemMessageText(SystemMessage msg)
	{
		currentMessage=msg;
		if (msg != null)
			return msg.getLevelOneText();
		return null;		
	}
	// ---------------------------------------------------
	// ACTUAL VALIDATION METHODS
	// ---------------------------------------------------	
	/**
	 * Return the maximum command string length you can enter.
	 */
	public int getMaximumNameLength()
	{
		return MAX_CMDSTRING_LENGTH;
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
		// Reset first so that a message from the previous call does not leak into this result.
		currentMessage = null;
		if (newText != null)
			newText=newText.trim();

		if ((newText == null) || (newText.length() == 0))
		{
			if (!isEmptyAllowed) currentMessage = getEmptyMessage();
		}
		else
		{
			char currChar       =' ';
			char prevChar       =' ';
			char currDelimiter  =' ';
			boolean insideDelimiters = false;
			short openParen     =0;
			boolean anyParens      =false;
			boolean anyBlanks      =false;
			StringBuffer cmdName = new StringBuffer(newText.length());
			boolean firstBlankFound = false;
			
		    for (int idx=0; idx<newText.length(); idx++)
		    {
		    	prevChar = currChar;
		    	currChar = newText.charAt(idx);
		    	// In full command mode the characters up to the first blank are collected as the
		    	// command name, for example "CRTLIB LIB(X)" gives "CRTLIB".
		    	if (!isParmsOnly && !firstBlankFound)
		    	{
		    		if (currChar != ' ')
		    			cmdName.append(currChar);
		    		else
		    			firstBlankFound = true;
		    	}
		    	// At paren depth zero a blank, an opening paren or a stray closing paren is
		    	// examined; once inside parens only depth changes are tracked.
		    	if (openParen == 0)
		    	{
		    		if (!anyBlanks && !insideDelimiters && (currChar == ' '))
		    			anyBlanks = true; // first blank not in a delimited string, set flag
		    		else if (!insideDelimiters && (currChar == '('))
		    		{
		    			openParen++;
		    			anyParens = true;
		    			// if paren is first thing then assume invalid
		    			if (prevChar == ' ')
		    			{
		    				currentMessage = getErrorMessage();
		    				break;
		    			}
		    		}
		    		else if (!insideDelimiters && (currChar == ')'))
		    		{
		    			// error, close parenthesis seen before open parenthesis  
		    			currentMessage =getErrorMessage();
		    			break;
		    		}
		    	}
    			else if (!insideDelimiters && (currChar == ')'))
    			{
    				// Parens inside quoted strings are ignored, so "TEXT('a)')" stays balanced.
    				openParen--;
    			}
    			else if (!insideDelimiters && (currChar == '('))
    			{
    				openParen++;
    			}
    				
	    		if (!insideDelimiters) // currently not inside a delimited string
	    		{
	    			if (isDelimiter(currChar))
	    			{
	    				currDelimiter  = currChar;
	    				insideDelimiters  = true;
	    			}
	    		}
	    		else if (currChar == currDelimiter) // leaving delimited string
	    			insideDelimiters = false;
		    }

		    if (currentMessage == null)
		    {
			    // must not be inside quotes!
			    if (insideDelimiters || (openParen != 0))
			    {
			    	currentMessage = getErrorMessage();
			    }
			    else
			    {
			    	// Parameter text must contain at least one keyword with parens; for example
			    	// "LIB" alone is rejected while "LIB(X)" passes.
			    	if (isParmsOnly && !anyParens)
			    	{
			    		currentMessage = getErrorMessage();
			    	}
			    	else if (!isParmsOnly)
			    	{
			    		if (cmdName.length() == 0)
			    			currentMessage = getErrorMessage();
			    		else
			    		{
			    			// Hands the collected command name to the name validator, which also
			    			// handles a library qualifier or a leading "?".
			    			currentMessage = commandNameValidator.validate(cmdName.toString());
			    			if (currentMessage != null)
		    					return getSystemMessageText(currentMessage);				    			
			    		}
			    	}
			    }
		    }
		}
		
		// isSyntaxOk runs only when every earlier check passed, letting a subclass add its own
		// syntax rules.
		if (currentMessage == null) currentMessage = isSyntaxOk(newText);
		
		// The original trimmed text is substituted into the message when the message has
		// substitution variables.
		return doMessageSubstitution(currentMessage, newText);
	}
	/**
	 * Override as needed. By default returns true if the given char is a ' or a ".
	 */
	protected boolean isDelimiter(char currChar)
	{
		for (int idx=0; idx<delimiters.length; idx++)
		{
			if (currChar == delimiters[idx])
				return true;
		}
		return false;
	}
	/**
	 * Delimiters that we should scan over.
	 */
	protected char[] delimiters = new char[]{'\'','"'};
	/**
	 * Test a value to see if it is valid. Only String values are validated;
	 * any other value is treated as valid.
	 * <p>
	 * This method should return null if the object is valid, or return a 
	 * human readable error message if it is not valid. This text will be put 
	 * into the error line.
	 */
	public String isValid(Object newValue)
	{
		if (newValue instanceof String)
			return isValid((String)newValue);
		// Values that are not Strings count as valid and clear the previous message.
		currentMessage = null;
		return null;
	}
	// -------------------------------------
	// INTERFACE ISystemValidator methods...
	// -------------------------------------

	/**
	 * Returns the message from the most recent validation, or null if it was valid.
	 */
	public SystemMessage getSystemMessage()
	{
		return currentMessage;
	}
	/**
	 * Validates the given text, returning the error message or null if valid.
	 */
    public SystemMessage validate(String text)
    {
    	// Returns the message object recorded by isValid rather than its text.
    	if (isValid(text) != null)
    	    return currentMessage;
    	else
    		return null;
    }
}
