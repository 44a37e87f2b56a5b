package com.ibm.etools.unix.cobol.util;

import com.ibm.icu.text.MessageFormat;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

public class MessageUtil {
	

	/**
	 * Creates a SimpleSystemMessage, and binds the message to the specified objects if provided.
	 * 
	 * @param msgID The message id
	 * @param msg The message
	 * @param msgDetails The message details
	 * @param severity The message severity
	 * @param objects Objects to bind to the message. Optional
	 * @return The bound message.
	 */
	public static SystemMessage bind(String msgID, String msg, String msgDetails, int severity, Object[] objects) {
		
		// With null objects the message is left unbound, while details containing "{" are still
		// bound with null.
		if (objects != null) {
			msg = NLS.bind(msg, objects);
		}
		
		SimpleSystemMessage message = null;	
		
		if (msgDetails == null) {
			msgDetails = "";
		}
		else if (msgDetails.indexOf("{") > -1) {			
			msgDetails = NLS.bind(msgDetails, objects);
		}
		
		message = new SimpleSystemMessage("com.ibm.etools.unix.cobol.projects",
				msgID, severity, msg, msgDetails);
		
		return message;		
	}
	/**
	 * 
	 * Resolves the message with the specified variables
	 * 
	 * @param message The message with substitution variables. e.g. "this is my {0} message"
	 * @param variables The variable values , e.g. friendly
	 * @return e.g. "this is my friendly message"
	 */
	public static String resolveVariables(String message, Object[] variables)
	{
		
		
		// Uses ICU MessageFormat rather than NLS, so single quotes in the message follow
		// MessageFormat quoting rules.
		return MessageFormat.format(message, variables);
		
		
	}
	
	public static String resolveVariable(String message, String variable)
	{
		Object[] variables = new Object[1];
		variables[0] = variable;
		return resolveVariables(message, variables);
	}
}
