package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.messages.SystemMessage;

import com.ibm.etools.systems.core.SystemPlugin;

/**
 * Integer validator for port numbers that also rejects negative values.
 */
public class ValidatorPortInput extends ValidatorIntegerInput 
{
    public static final String copyright = "(c) Copyright Acme Widgets 2002.";

    /**
     * Constructor for the validator
     */
	public ValidatorPortInput()
	{
		super(SystemPlugin.getPluginMessage("RSEG1027"),
			  SystemPlugin.getPluginMessage("RSEG1028"));

	}

    /** 
     * Return error message if string is not a valid port 
     */
    public String isValid(Object OInputString) 
    {
    	// The inherited integer check runs first; a non-null result means the text is not a valid
    	// integer and is returned unchanged.
    	String msg = super.isValid(OInputString);
    	if (msg == null)
    	{
            // Relies on the superclass having stored the parsed value in number during the call
            // above.
            if (number < 0)
            {
                SystemMessage msgObj = SystemPlugin.getPluginMessage("RSEG1027");
                // Storing the message object lets getUserMessage return the same message as the
                // text returned here.
                currentMessage = msgObj; // so getUserMessage will find it
                msg = currentMessage.getLevelOneText();
            }
    	}
    	return msg;
    }
}
