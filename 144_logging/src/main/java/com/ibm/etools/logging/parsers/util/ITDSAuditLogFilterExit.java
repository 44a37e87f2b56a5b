/*
 * Takes severity either from a message ID after "--GLPSRV" or from keywords in the whole record.
 * The time is extracted from text ending before a "--" marker.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Parsers Filter class for ITDS audit log
 * 
 */
public class ITDSAuditLogFilterExit extends AbstractFilterExit {
	public ITDSAuditLogFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String record) {
		int msgIdIndex;
		short severity = 10;

		msgIdIndex = record.toString().indexOf("--GLPSRV");

		if (msgIdIndex > -1) {
			// Takes the ten characters after the dashes, so "--GLPSRV034E" gives "GLPSRV034E" and
			// then 50. A record ending fewer than ten characters after the dashes throws here.
			String msgId = record.toString().substring(msgIdIndex + 2, msgIdIndex + 12);
			if (!msgId.equals(""))
				severity = getSeverityValue(msgId);
 
		} else {
			// Without a message ID the whole record is passed on, and its last character is used
			// only if it is exactly ten characters long.
			severity = getSeverityValue(record.toString());
		}
		return severity;
	}

	private short getSeverityValue(String msgStr) {

		// A ten-character ID is rated by its last character: E gives 50, W gives 30, anything else
		// 10.
		if (msgStr.length() == 10) {
			char lastChar = msgStr.charAt(9);
			try {
				switch (lastChar) {
				case 'E':
					return 50;
				case 'W':
					return 30;
				case 'I':
					return 10;
				default:
					return 10;
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				return 10;
			}
		}  else if(msgStr.length() != 10) {
			msgStr = msgStr.toLowerCase();
			// "success" is checked first, so it wins over any failure word. Text with neither
			// group of words gives 30.
			if (msgStr.indexOf("success") > -1 ) {
				return 10;
			}
			if (msgStr.indexOf("error") > -1 
				|| msgStr.indexOf("out of memory") >-1 
				|| msgStr.indexOf("failed") > -1
				|| msgStr.indexOf("violation") > -1
				|| msgStr.indexOf("invalid") > -1
				|| msgStr.indexOf("not found") > -1
				|| msgStr.indexOf("not allowed") > -1
				|| msgStr.indexOf("inappropriate") > -1
				) {
				return 50;
			}
			return 30;
		}
		else
			return 10;
	}

	public String parseTime(String line) {
	
		String cbeTime = null;
		int doubleHiphenIndex = -1;
		
		try {
			if (line.length() > 0) {
				// if log starts with AuditV2 or AuditV3 then 
				// get htStamp then pass it to getFormattedCreationTime
				if (line.indexOf("AuditV2") == 0 || line.indexOf("AuditV3") == 0) {
					// For AuditV2 and AuditV3 records the time lies between the first and second
					// "--", minus the six characters before the second.
					doubleHiphenIndex = line.indexOf("--");
					cbeTime = line.substring(doubleHiphenIndex+2, line.indexOf("--", doubleHiphenIndex+1)-6);
				}
				else {
					// Other records take the text before the first "--", again minus six
					// characters. With no "--", or after any exception, null is passed to the
					// formatter.
					if (line.indexOf("--") != -1)
						cbeTime = line.substring(0, line.indexOf("--")-6);
				}
			}
		}
		catch(Exception e) {
			cbeTime = null;
		}
		return getFormattedCreationTime(cbeTime);
	}
}
