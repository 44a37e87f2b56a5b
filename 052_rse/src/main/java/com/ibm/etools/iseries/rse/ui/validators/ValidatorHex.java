package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.ISystemMessages;
import org.eclipse.rse.ui.validators.ISystemValidator;

/**
 * Verifies that a string is a valid hex representation of a character.
 * The characters are of the form: x'xx'  where the length of xx is an even number of characters.
 * start with 'x' and end with "'".
 */
public class ValidatorHex implements ISystemMessages, ISystemValidator
{
	public final static String	Copyright = "(C) Copyright IBM Corp. 2002, 2005.  All Rights Reserved.";

	private SystemMessage _lastMessage;

	public ValidatorHex()
	{
		_lastMessage =  null;
	}

	public int getMaximumNameLength()
	{
		// -1 means no length limit.
		return -1;
	}

	public SystemMessage getSystemMessage()
	{
		return _lastMessage;
	}

	/**
	 * @return the message indicating why the value is invalid, or null if valid
	 */
	public SystemMessage validate(String proposedValue)
	{
		isValid(proposedValue);
		return getSystemMessage();
	}

	/**
	 * Check if the given name is valid. Verifies that it starts with x' and has an
	 * even number of chars before ending with ' and that the characters are valid hex.
	 * @return String - one-level message indicating why the proposed name is invalid.
	 */
	public String isValid(String proposedValue)
	{
		// Cleared first so getSystemMessage reflects only this call.
		_lastMessage = null;
		
		// only check on hex fields, all other types are blindly treated as ok.  Use other validators to check
		// those types.
		if ((proposedValue.startsWith("x'") || proposedValue.startsWith("X'")) && 
		     (proposedValue.length()>2) && proposedValue.endsWith("'"))
		{
			String hex = proposedValue.substring(2, proposedValue.length()-1);
			// ensure the characters between the initial "x'" and final "'" is a hex number
			if ((hex.length() % 2) != 0)
			{
				_lastMessage = new SimpleSystemMessage("EVFG0801",IStatus.ERROR,IBMiUIResources.MSG_INVALID_HEX, IBMiUIResources.MSG_INVALID_HEX_DETAILS);	        		
        _lastMessage.makeSubstitution(proposedValue);
			}
			else
			{
				try
				{
					// Integer.decode works only as a digit check here; more than 8 hex digits
					// (e.g. x'0102030405') overflow int and are reported as invalid, and a sign
					// such as x'-1' is accepted.
					Integer.decode("0x"+hex);
				}
				catch (NumberFormatException nfe)
				{
					_lastMessage = new SimpleSystemMessage("EVFG0801",IStatus.ERROR,IBMiUIResources.MSG_INVALID_HEX, IBMiUIResources.MSG_INVALID_HEX_DETAILS);	        		
	        _lastMessage.makeSubstitution(proposedValue);
				}
			}
		}
		return (_lastMessage!=null) ? _lastMessage.getLevelOneText() : null;
	}

	/**
	 * Any value that is not a String is accepted without checks.
	 */
	public String isValid(Object proposedValue)
	{
		if (proposedValue instanceof String) {
			return isValid((String)proposedValue);
		} else {
			return null;
		}
	}

}
