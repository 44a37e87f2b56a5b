/*
 * Turns an IBM i message description into an RSE SystemMessage that uses '&' substitution
 * variables. The id-based constructors pad missing substitution values with null and fetch the
 * description over the connection. They then reach the description-based constructor, which splits
 * the id into component and number, fixes the indicator at 'E', rewrites &N and &P codes in text
 * and help, and fills up to four substitution values. When checkForOne finds no usable &1, both
 * texts get "&1" prepended and an empty string is put first in the substitution list.
 */
package com.ibm.etools.iseries.rse.util;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.CommonMessages;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public class ISeriesHostMessage extends SystemMessage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";
	
	public ISeriesHostMessage(IBMiConnection connection, String library, String file, String id) throws SystemMessageException {
		this(connection, library, file, id, null, null, null, null);
	}
	
	public ISeriesHostMessage(IBMiConnection connection, String library, String file, String id, Object substitutionData) throws SystemMessageException {
		this(connection, library, file, id, substitutionData, null, null, null);
	}
	
	public ISeriesHostMessage(IBMiConnection connection, String library, String file, String id, Object substitutionData1, Object substitutionData2) throws SystemMessageException {
		this(connection, library, file, id, substitutionData1, substitutionData2, null, null);
	}
	
	public ISeriesHostMessage(IBMiConnection connection, String library, String file, String id, Object substitutionData1, Object substitutionData2, Object substitutionData3) throws SystemMessageException {
		this(connection, library, file, id, substitutionData1, substitutionData2, substitutionData3, null);
	}
	
	public ISeriesHostMessage(IBMiConnection connection, String library, String file, String id, Object substitutionData1, Object substitutionData2, Object substitutionData3, Object substitutionData4) throws SystemMessageException {
		this(getMessageDescription(connection, library, file, id), substitutionData1, substitutionData2, substitutionData3, substitutionData4);
	}
	
	public ISeriesHostMessage(IQSYSMessageDescription description, Object substitutionData1, Object substitutionData2, Object substitutionData3, Object substitutionData4) throws SystemMessageException {
		// Text and help share one flag computed on their concatenation, so either both get the
		// "&1" prefix or neither does. The same test is repeated below to add the matching empty
		// substitution.
		super(getComponent(description), "", getMessageNumber(description), getIndicator(description), massageText(description.getText(), checkForOne(description.getText()+description.getHelp())), massageText(description.getHelp(), checkForOne(description.getText()+description.getHelp())));
		setPrefixChar('&');
			
		Vector subs = new Vector();
		if (ISeriesHostMessage.checkForOne(description.getText()+description.getHelp()))
			subs.add("");
		subs.add(substitutionData1);
		subs.add(substitutionData2);
		subs.add(substitutionData3);
		subs.add(substitutionData4);
		
		// The array holds four or five entries, and nulls for values the caller did not supply are
		// passed through as they are.
		makeSubstitution(subs.toArray());
	}
	
	
	/* Get the Message Description from the System */
	private static IQSYSMessageDescription getMessageDescription(IBMiConnection connection, String libname, String filename, String msgid) throws SystemMessageException {
		IQSYSMessageDescription md = null;
		try {
			md = connection.getMessageDescription(libname, filename, msgid);
		} catch(InterruptedException e) {
			// An interrupted lookup is reported as a cancelled-operation error instead of an
			// InterruptedException.
			String msgtxt = CommonMessages.MSG_OPERATION_CANCELLED;
			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "RSEG1067", IStatus.ERROR, msgtxt);
			throw new SystemMessageException(msg);
		}		
		return md;
	}
	
	
	private static String getComponent(IQSYSMessageDescription msgd) {
		String id = msgd.getID();
		// Example: "CPF9801" stops at the first digit, index 3, giving component "CPF", and
		// getMessageNumber gives "9801". A null id, an id with no digits, or an id whose only
		// digit is its first character yields "". A leading digit is skipped and the search goes
		// on.
		for(int i = 0; id != null && i < id.length(); i++) {
			if (Character.isDigit(id.charAt(i))) {
				if (i > 0) return id.substring(0, i);
			}
		}
		return "";
	}
	private static String getMessageNumber(IQSYSMessageDescription msgd) {
		String id = msgd.getID();
		for(int i = 0; id != null && i < id.length(); i++) {
			if (Character.isDigit(id.charAt(i))) {
				if (i > 0) return id.substring(i);
			}
		}
		return "";
	}
	private static char getIndicator(IQSYSMessageDescription msgd) {
		// Every message built here gets indicator 'E', whatever the description holds.
		return 'E';
	}
	
	
	private static String massageText(String msg, boolean msgHasNoSub1) {
		int idx;
		
		// Many messages contain "&N " which means new line. We need to insert a '\n' char
		while((idx = msg.indexOf("&N ")) >= 0) {
			// A code at the very start is dropped without a newline, so "&N Next" becomes "Next",
			// while "Line&N Next" becomes "Line\nNext".
			if (idx == 0)
				msg = msg.substring(idx+3);
			else
				msg = msg.substring(0, idx) + '\n' + msg.substring(idx+3);
		}
		
		// Some messages contain "&N" which means new line. We need to insert a '\n' char
		while((idx = msg.indexOf("&N")) >= 0) {
			if (idx == 0)
				msg = msg.substring(idx+2);
			else
				msg = msg.substring(0, idx) + '\n' + msg.substring(idx+2);
		}
		
		// Some messages contain "&P" which means indent. We need to insert a '\n'
		// and 5 white spaces
		while((idx = msg.indexOf("&P")) >= 0) {
			// Unlike &N, a leading &P still yields the newline and five spaces.
			if (idx == 0)
				msg = "\n     " + msg.substring(idx+2);
			else
				msg = msg.substring(0, idx) + '\n'+"     " + msg.substring(idx+2);
		}
		
		if (msgHasNoSub1)
			msg = "&1" + msg;
					
		return msg;
	}
	
	private static boolean checkForOne(String msg) {
		// Only the first "&1" is checked, and text with no "&1" at all returns true. Example: in
		// "Object &1 not found" the &1 at index 7 is followed by a space, so the result is false.
		// In "Msg &15 x" a digit follows the &1, so the result is true.
		int locationOfSub1 = msg.indexOf("&1");
		if (locationOfSub1 > -1) {
			// if the message ends with &1, or with &1 followed by a single character,
			// then substitution does not apply.
			if((locationOfSub1+3) == msg.length() || (locationOfSub1+2) >= msg.length())
				return false;
			// otherwise the character after the &1 must be a digit, else prepending
			// a substitution variable to the message would be wrong.
			else if(Character.isDigit(msg.charAt(locationOfSub1+2))==false)
				return false;
		}
		return true;
	}
}
