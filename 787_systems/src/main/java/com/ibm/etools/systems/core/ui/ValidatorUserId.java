package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.messages.SystemMessage;

import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemPlugin;

/**
 * A validator for user Ids. This will exclude the special characters
 * '=' and ';'.
 */
public class ValidatorUserId extends ValidatorSpecialChar implements ISystemMessages
{
	public static final String copyright =
"(c) Copyright Example Vendor 2002.";

     /**
	 * Constructor, specifying if empty input strings are allowed or not.
	 */
	public ValidatorUserId(boolean emptyStringAllowed)
	{
		// The excluded characters are '=' and ';'. The two plugin messages are handed to the base
		// validator, which reports them on failed input.
		super("=;", emptyStringAllowed, SystemPlugin.getPluginMessage("RSEG1026"),
		                                SystemPlugin.getPluginMessage("RSEG1025"));		
	}
	
	/**
	 * No additional syntax checking is done.
	 */
	public SystemMessage isSyntaxOk(String value)
    {
    	// A null message means no syntax check beyond the special-character and empty-string
    	// checks.
    	SystemMessage msg = null;
    	return msg;
	}
	
	
}
