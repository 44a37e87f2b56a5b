/*
 * Turns directory server audit log text into Common Base Events, one event per record, where a
 * record is a start line followed by any continuation lines. parseNext drives the loop: it reads
 * lines, uses reachedStartOfRecord to find a record start, clears per-record state with
 * resetRecordBuffers, applies the optional filter exit and takes the creation time. It then calls
 * parseRecord, which pulls fields out of the first line, appends continuation lines to the message
 * and calls createMessage to fill messages[arrayIndex]. The methods share the record buffers and
 * the extended data element fields. The newrecord flag tells parseNext that parseRecord has
 * already read the next record's first line into currentLine.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Each instance keeps per-record state in its fields between calls, so one instance parses one log
 * front to back.
 */
public class ITDSAuditLogParser extends AbstractLogParser {

	private boolean bstart = false;
	/**
	 * Holds the line parseNext is examining; parseRecord also stores here the start line it reads
	 * past the end of the current record.
	 */
	private String currentLine;
	/**
	 * Holds the trimmed first line of the record plus a line separator; every index-based field
	 * extraction in parseRecord works on this buffer, never on the continuation lines.
	 */
	private StringBuffer messageString;
	/**
	 * Holds the event text: the first line's message part followed by each continuation line,
	 * joined with the line separator.
	 */
	private StringBuffer msg;
	private Situation situation;
	private StringBuffer cbetime;
	/**
	 * 1 selects a configure situation, 2 a start situation and 3 a report situation in
	 * createSituation.
	 */
	private int situationcode = 0;
	/**
	 * 1 means currentLine already holds an unprocessed start line, so parseNext must not read
	 * another line.
	 */
	private int newrecord = 0;
	private String tempsituation;
	private StringBuffer str;
	/**
	 * Set to 1 for server status messages, which then skip the operation field extraction in
	 * parseRecord.
	 */
	private int EDEFlag;
	/**
	 * Built by parseRecord, attached by createMessage only when non-null, and set back to null for
	 * every new record.
	 */
	private ExtendedDataElement LDAPEDE, SSLEDE, ClientEDE, OperationEDE,
			BindDNEDE, ClientPortEDE, ClientIPEDE, ConnectionIDEDE,
			RecievedEDE, ResultEDE, OprtnSpcfDataEDE, AuditVersionEDE;
	private ComponentIdentification sourceComponentId;
	private StringBuffer tempSB;// This field is a tempSB substitute for any
								// string buffer
	private short severity = 0;
	/**
	 * Holds the ten-character id when the message text begins with GLPSRV; otherwise it stays
	 * empty.
	 */
	private String msgId = "";

	public ITDSAuditLogParser() {
		super();
		cbetime = new StringBuffer();
		str = new StringBuffer();
		msg = new StringBuffer();

		messageString = new StringBuffer();
		EDEFlag = 0;
		tempsituation = "";

		currentLine = "";
		situation = null;
		tempSB = null;
	}

	public String[] getDefaultDateFormats() {
		// The pattern is 23 characters long, which is the width parsecreationtime cuts out of each
		// start line.
		String[] format = { "yyyy-MM-dd-HH:mm:ss.SSS" };
		return format;
	}

	/**
	 * For a plain line the timestamp is the text before the first "--", minus the six characters
	 * just before it. For an AuditV2 or AuditV3 line it lies between the first and second "--",
	 * again minus six characters. Example: with "--" at index 29, substring(0, 23) keeps exactly
	 * the 23 characters of the date pattern. A negative end index throws, and the handler receives
	 * it with the line number.
	 */
	private void parsecreationtime(String line) throws LogParserException {// this
																			// will
																			// contain
																			// the
																			// creation
																			// time.
		try {
			// Clearing first keeps an earlier record's time from carrying over when this line
			// yields none.
			cbetime.replace(0, cbetime.length(), "");
			if (line.length() > 0) {
				if ((line.indexOf("AuditV2") != 0)
						&& (line.indexOf("AuditV3") != 0)) {
					if (line.indexOf("--") != -1) {
						tempSB = new StringBuffer(line.substring(0, line
								.indexOf("--") - 6));
						cbetime.append(getFormattedCreationTime(tempSB
								.toString()));
					}
				} else {
					int doubleHiphenIndex = line.indexOf("--");
					// The search for the closing "--" starts one past the opening one; if there is
					// none, indexOf returns -1 and the negative end index throws into the handler.
					tempSB = new StringBuffer(line.substring(
							doubleHiphenIndex + 2, line.indexOf("--",
									doubleHiphenIndex + 1) - 6));
					cbetime.append(getFormattedCreationTime(tempSB.toString()));
				}
			}
		} catch (Exception e) {

			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("ITDS_AUDIT_LOG_PARSER_ERROR_"),
					curLineNumber, line);
		}
	}

	/**
	 * Fills the event in the current array slot from the record buffers, reusing the slot's object
	 * after init() clears it. The method returns 1 even when an exception was handled.
	 */
	private int createMessage() throws LogParserException {
		try {
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			messages[arrayIndex].setCreationTime(cbetime.toString());
			messages[arrayIndex]
					.setSequenceNumber(getSequenceNumber(cbetime.toString()));
			messages[arrayIndex]
					.setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();

			// The id type is set only when an id was found; otherwise the id is set to an empty
			// string with no type.
			if (!msgId.equals("")) {
				
				messages[arrayIndex].getMsgDataElement().setMsgId(msgId);
				messages[arrayIndex].getMsgDataElement().setMsgIdType(
						"IBM6.3.1");
				
			}else{
				messages[arrayIndex].getMsgDataElement().setMsgId(
						"");
			}
			messages[arrayIndex].setSeverity(severity);

			// check if the message is > 1024 bytes.
			if (!msg.toString().trim().equals("")) {
				// Example: a 1500-character message sets msg to its first 1024 characters
				// untrimmed, and the full trimmed 1500 characters go into a "message" element.
				if (msg.length() > 1024) {
					tempSB = new StringBuffer(msg.substring(0, 1024));
					messages[arrayIndex].setMsg(tempSB.toString());
					tempSB = new StringBuffer(msg.toString());
					messages[arrayIndex].addExtendedDataElement(createStringEDE(
							"message", tempSB.toString().trim()));
				} else {
					tempSB = new StringBuffer(msg.toString());
					messages[arrayIndex].setMsg(tempSB.toString().trim());
				}
			}
			// The situation is chosen from the first line only. "changed from" is tested before
			// "started", so a line containing both becomes a configure situation.
			tempsituation = messageString.toString().trim();

			if (tempsituation.indexOf("changed from") >= 0) {
				situationcode = 1;
			} else if (tempsituation.indexOf("started") >= 0) {
				situationcode = 2;
			} else {
				situationcode = 3;
			}
			// Elements are attached in this fixed order; unset ones are skipped.
			if (LDAPEDE != null)
				messages[arrayIndex].addExtendedDataElement(LDAPEDE);
			if (SSLEDE != null)
				messages[arrayIndex].addExtendedDataElement(SSLEDE);
			if (ClientEDE != null)
				messages[arrayIndex].addExtendedDataElement(ClientEDE);
			if (OperationEDE != null)
				messages[arrayIndex].addExtendedDataElement(OperationEDE);
			if (BindDNEDE != null)
				messages[arrayIndex].addExtendedDataElement(BindDNEDE);
			if (ClientIPEDE != null)
				messages[arrayIndex].addExtendedDataElement(ClientIPEDE);
			if (ClientPortEDE != null)
				messages[arrayIndex].addExtendedDataElement(ClientPortEDE);
			if (ConnectionIDEDE != null)
				messages[arrayIndex].addExtendedDataElement(ConnectionIDEDE);
			if (RecievedEDE != null)
				messages[arrayIndex].addExtendedDataElement(RecievedEDE);
			if (ResultEDE != null)
				messages[arrayIndex].addExtendedDataElement(ResultEDE);
			if (OprtnSpcfDataEDE != null)
				messages[arrayIndex].addExtendedDataElement(OprtnSpcfDataEDE);
			if (AuditVersionEDE != null)
				messages[arrayIndex].addExtendedDataElement(AuditVersionEDE);
			// A new component id is made for each event, with location values taken from the
			// parser's host fields.
			sourceComponentId = eventFactory
					.createComponentIdentification();
			sourceComponentId.init();
			sourceComponentId
					.setComponent("IBM Tivoli Directory Server");
			sourceComponentId.setComponentIdType("ProductName");
			sourceComponentId.setComponentType("DirectoryServer");
			sourceComponentId.setLocation(localHostId);
			sourceComponentId.setLocationType(localHostIdFormat);
			sourceComponentId.setSubComponent("Unknown");
			messages[arrayIndex].setSourceComponentId(sourceComponentId);
			situation = createSituation(situationcode);
			messages[arrayIndex].setSituation(situation);

		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"));
		}
		return 1;
	}
	
	private short getSeverityValue(String msgStr) {
		if (msgStr.length() == 10) {
			char lastChar = msgStr.charAt(9);
			try {
				switch(lastChar){
				case 'I': return 10;

				case 'W': return 30;
					

				case 'E': return 50;
					

				default: return 10;
				}
			} catch (RuntimeException ex) {
				return 10;
			}
		} else {
			// Ignore UpperCase Issue
			if (msgStr.length() != 10) {
				msgStr = msgStr.toLowerCase();
				if (msgStr.indexOf("success") > -1) {
					return 10;
				} else {
					if (msgStr.indexOf("error") > -1
							|| msgStr.indexOf("out of memory") > -1
							|| msgStr.indexOf("failed") > -1
							|| msgStr.indexOf("violation") > -1
							|| msgStr.indexOf("invalid") > -1
							|| msgStr.indexOf("not found") > -1
							|| msgStr.indexOf("not allowed") > -1
							|| msgStr.indexOf("inappropriate") > -1) {
						return 50;
					} else {
						return 30;
					}
				}
			} else {
				return 10;
			}
		}
	}

	/**
	 * Called at each record start, before the filter check, so a filtered-out record leaves no
	 * state behind and newrecord is back to 0.
	 */
	private void resetRecordBuffers() {

		newrecord = 0;
		situationcode = 0;
		severity = 0;
		msgId = "";
		messageString.replace(0, messageString.length(), "");
		msg.replace(0, msg.length(), "");
		tempsituation = "";
		EDEFlag = 0;
		cbetime.replace(0, str.length(), "");
		str.replace(0, str.length(), "");
		LDAPEDE = null;
		SSLEDE = null;
		ClientEDE = null;
		OperationEDE = null;
		BindDNEDE = null;
		ClientPortEDE = null;
		ClientIPEDE = null;
		ConnectionIDEDE = null;
		RecievedEDE = null;
		ResultEDE = null;
		OprtnSpcfDataEDE = null;
		AuditVersionEDE = null;
	}

	/**
	 * Any code other than 1, 2 or 3 returns a Situation with no category or type set.
	 */
	private Situation createSituation(int code) {
		Situation cbeSituation = eventFactory.createSituation();
		if (code == 1) {
			ConfigureSituation cbeConfigureSituation = eventFactory
					.createConfigureSituation();
			cbeConfigureSituation.setReasoningScope("INTERNAL");
			cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("ConfigureSituation");
			cbeSituation.setSituationType(cbeConfigureSituation);

		} else if (code == 2) {
			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("INTERNAL");
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);

		} else if (code == 3) {
			ReportSituation cbeReportSituation = eventFactory
					.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		return cbeSituation;
	}

	/**
	 * A trimmed line starts a record if it begins with AuditV2 or AuditV3 or contains "--"
	 * anywhere. A continuation line holding "--" therefore also counts as a start; null and blank
	 * lines do not.
	 */
	public boolean reachedStartOfRecord(String strCurrentLine) {
		if (strCurrentLine == null) {
			bstart = false;
			return bstart;
		}

		if (strCurrentLine.trim().length() == 0) {
			bstart = false;
		}

		// Check whether it is line is having a '-'
		try {
			if (((strCurrentLine.trim().indexOf("AuditV2") == 0) || (strCurrentLine
					.trim().indexOf("AuditV3") == 0))
					|| (strCurrentLine.trim().indexOf("--") != -1)) {
				bstart = true;
			} else {
				bstart = false;
			}
		} catch (Exception e) {
			bstart = false;
		}
		return bstart;
	}

	/**
	 * Extracts fields from messageString; the line argument only serves the length checks and
	 * error reporting, and is then reused to read continuation lines. An exception goes to the
	 * handler and skips the rest, including createMessage.
	 */
	private int parseRecord(String line) throws LogParserException {
		try {

			// When characters 9 and 12 are colons, the message text starts at index 21; otherwise
			// it is whatever follows the last "--".
			if ((messageString.length() >= 12)
					&& (messageString.charAt(9) == ':' && messageString
							.charAt(12) == ':')) {
				// for getting message in time format
				tempSB = new StringBuffer(messageString.substring(21,
						messageString.length()));
				msg.append(tempSB);
			} else {
				tempSB = new StringBuffer(messageString.substring(messageString
						.lastIndexOf("--") + 2, messageString.length()));
				msg.append(tempSB);
			}

			String tempMsgString = msg.toString();
		
			// Severity comes from the filter helper when its severity filter is set; otherwise it
			// is derived from the id or, without an id, from the whole text.
			int mdgIdIndex = tempMsgString.indexOf("GLPSRV");
			if (mdgIdIndex == 0) {
				msgId = tempMsgString.substring(0, 10);

				if (!msgId.equals("")) {
					if (sensorFilterExitHelper!=null && sensorFilterExitHelper.isSeverityFilterSet())
						severity = sensorFilterExitHelper.getCurrentEventSeverity();
					else severity = getSeverityValue(msgId);
				}
			} else {
				if (sensorFilterExitHelper!=null && sensorFilterExitHelper.isSeverityFilterSet())
					severity = sensorFilterExitHelper.getCurrentEventSeverity();
				else severity = getSeverityValue(tempMsgString);
			}		

			// The first letter is left off so that both capitalized and lowercase forms match.
			if (messageString.indexOf("tarted") >= 0
					|| messageString.indexOf("onfiguration") >= 0
					|| messageString.indexOf("erminating") >= 0) {
				EDEFlag = 1;
			}
			// Lines naming the configuration entry go back to full field extraction even if they
			// matched a status word above.
			if (messageString.indexOf("cn=configuration") >= 0
					|| messageString.indexOf("cn=Configuration") >= 0)

			{
				EDEFlag = 0;
			}
			// SET SSL EDE
			if (line.length() >= 7 && messageString.charAt(4) == '-'
					&& messageString.charAt(7) == '-'
					&& messageString.indexOf("SSL") >= 0) {
				SSLEDE = eventFactory.createExtendedDataElement();
				SSLEDE.setName("SSL Used");
				SSLEDE.setType("string");
				SSLEDE.setValuesAsString("Yes");
			}
			// Operation fields are parsed for AuditV2 or AuditV3 lines, and for dash-dated lines
			// that are not status messages.
			if (messageString.indexOf("AuditV2") == 0
					|| messageString.indexOf("AuditV3") == 0
					|| (line.length() >= 7 && messageString.charAt(4) == '-'
							&& messageString.charAt(7) == '-' && EDEFlag == 0)) {
				// SET LDAP EDE
				LDAPEDE = eventFactory.createExtendedDataElement();
				LDAPEDE.setName("LDAP Version");
				LDAPEDE.setType("string");
				// The version runs from the "V" after "--" up to the first space in the line, e.g.
				// "--V3 Bind" gives "V3" when no space comes earlier.
				tempSB = new StringBuffer(messageString.substring(messageString
						.indexOf("--V") + 2, messageString.indexOf(" "))
						.trim());
				LDAPEDE.setValuesAsString(tempSB.toString());
				// SET CLinet EDE
				ClientEDE = eventFactory.createExtendedDataElement();
				ClientEDE.setName("Client Request Type");
				ClientEDE.setType("string");
				// "unauthenticated" is tested before "anonymous"; any other request counts as
				// authenticated.
				if (messageString.indexOf("unauthenticated") >= 0) {
					ClientEDE.setValuesAsString("Unauthenticated");
				} else if (messageString.indexOf("anonymous") >= 0) {
					ClientEDE.setValuesAsString("Anonymous");
				} else {
					ClientEDE.setValuesAsString("Authenticated");
				}
				// SET Operation EDE
				if (messageString.indexOf("--bindDN") > 0) {
					OperationEDE = eventFactory.createExtendedDataElement();
					OperationEDE.setName("Operation");
					OperationEDE.setType("string");
					// The offset 5 skips "--V", the version digit and a space, e.g. "--V3
					// Bind--bindDN:" yields "Bind".
					tempSB = new StringBuffer(messageString.substring(
							messageString.indexOf("--V") + 5, messageString
									.indexOf("--bindDN")).trim());
					OperationEDE.setValuesAsString(tempSB.toString());
				}
				// SET BindDN EDE
				if (messageString.indexOf("--client") > 0) {
					BindDNEDE = eventFactory.createExtendedDataElement();
					BindDNEDE.setName("bindDN");
					BindDNEDE.setType("string");
					// The offset 9 is the length of "--bindDN:".
					tempSB = new StringBuffer(messageString.substring(
							messageString.indexOf("--bindDN") + 9, messageString
									.indexOf("--client")).trim());
					BindDNEDE.setValuesAsString(tempSB.toString());
				}
				// SET CLIENT PORT AND ADDRESS
				if (messageString.indexOf("--connectionID") > 0) {
					ClientPortEDE = eventFactory.createExtendedDataElement();
					ClientPortEDE.setName("Client Port Number");
					ClientPortEDE.setType("int");
					// The text between "client:" and "--connectionID" is host:port; the port
					// follows its first colon and the host precedes its last colon, e.g.
					// "host:1234" gives 1234 and "host". A non-numeric port throws into the
					// handler.
					tempSB = new StringBuffer(messageString.substring(
							messageString.indexOf("client:") + 7,
							messageString.indexOf("--connectionID")));
					str = new StringBuffer(tempSB.toString());
					tempSB = new StringBuffer(str.substring(
							str.indexOf(":") + 1, str.length()).trim());
					ClientPortEDE.setValuesAsInt(Integer.parseInt(tempSB
							.toString()));
					ClientIPEDE = eventFactory.createExtendedDataElement();
					ClientIPEDE.setName("Client IP Address");
					ClientIPEDE.setType("string");
					tempSB = new StringBuffer(str.substring(0, str
							.lastIndexOf(":")).trim());
					ClientIPEDE.setValuesAsString(tempSB.toString());
				}
				// SET CONNECTIONID
				if (messageString.indexOf("--received:") > 0) {
					ConnectionIDEDE = eventFactory.createExtendedDataElement();
					ConnectionIDEDE.setName("ConnectionID");
					ConnectionIDEDE.setType("int");
					// The offset 16 is the 15 characters of "--connectionID:" plus one separator
					// character.
					tempSB = new StringBuffer(messageString.substring(
							messageString.indexOf("--connectionID:") + 16,
							messageString.indexOf("--received:")).trim());
					ConnectionIDEDE
							.setValuesAsInt(Integer.parseInt(tempSB.toString()));
				}
				// SET Recieved EDE
				if (messageString.lastIndexOf("--") > 0) {
					RecievedEDE = eventFactory.createExtendedDataElement();
					RecievedEDE.setName("received");
					RecievedEDE.setType("string");
					// The text runs from one character past "--received:" to the last "--", and is
					// kept up to two characters past its last colon, e.g. "12:34:56.789" becomes
					// "12:34:56".
					str = new StringBuffer(messageString.substring(
							messageString.indexOf("--received:") + 12,
							messageString.lastIndexOf("--")));
					tempSB = new StringBuffer(str.substring(0,
							str.lastIndexOf(":") + 3).trim());

					RecievedEDE.setValuesAsString(tempSB.toString());
				}
				// seT Result EDE
				ResultEDE = eventFactory.createExtendedDataElement();
				ResultEDE.setName("Result");
				ResultEDE.setType("string");
				// The result is the text after the last "--", cut before any "controlType:" or
				// "name:" that follows it.
				str = new StringBuffer(messageString.substring(messageString
						.lastIndexOf("--") + 2, messageString.length()));
				if (str.indexOf("controlType:") >= 0) {
					tempSB = new StringBuffer(str.substring(0, str
							.indexOf("controlType:")).trim());
					ResultEDE.setValuesAsString(tempSB.toString());
				} else if (str.indexOf("name:") >= 0) {
					tempSB = new StringBuffer(str.substring(0, str
							.indexOf("name:")).trim());
					ResultEDE.setValuesAsString(tempSB.toString());
				} else {
					ResultEDE.setValuesAsString(str.toString().trim());
				}
				// SET OPERATION SPECIFIC DATA EDE
				if (messageString.indexOf("controlType:") >= 0
						|| messageString.indexOf("name:") >= 0) {
					OprtnSpcfDataEDE = eventFactory.createExtendedDataElement();
					OprtnSpcfDataEDE.setName("Operation-specific Data");
					OprtnSpcfDataEDE.setType("string");
					// Operation data runs from the first "controlType:" to the end of the line, or
					// from "name:" when there is no control type.
					if (messageString.indexOf("controlType:") >= 0) {
						tempSB = new StringBuffer(messageString.substring(
								messageString.indexOf("controlType:"),
								messageString.length()).trim());
						OprtnSpcfDataEDE.setValuesAsString(tempSB.toString());
					} else if (messageString.indexOf("name:") >= 0) {
						tempSB = new StringBuffer(messageString.substring(
								messageString.indexOf("name:"), messageString
										.length()).trim());
						OprtnSpcfDataEDE.setValuesAsString(tempSB.toString());
					}
				}

				if (messageString.indexOf("AuditV2") >= 0) {
					AuditVersionEDE = eventFactory.createExtendedDataElement();
					AuditVersionEDE.setName("Audit Version");
					AuditVersionEDE.setType("string");
					AuditVersionEDE.setValuesAsString("AuditV2");
				}
				// When both versions appear, AuditV3 wins because it is set second.
				if (messageString.indexOf("AuditV3") >= 0) {
					AuditVersionEDE = eventFactory.createExtendedDataElement();
					AuditVersionEDE.setName("Audit Version");
					AuditVersionEDE.setType("string");
					AuditVersionEDE.setValuesAsString("AuditV3");
				}
			}

			// Continuation lines are read until the next start line or the end of input; blank
			// ones are skipped. A start line is left in currentLine with newrecord set for
			// parseNext.
			do {
				line = readALine();
				if (line == null)
					break;
				if (line.length() == 0)
					continue;

				if (line.length() > 0) {
					if (reachedStartOfRecord(line)) {
						newrecord = 1;
						currentLine = line;
						break;
					} else {
						msg.append(LogParserConstants.LINE_SEPARATOR);
						msg.append(line.trim());
					}
				}
			} while (line != null);

			// The event is built only after the continuation lines are appended, so msg is
			// complete.
			createMessage();
			return 1;
		} // end of try
		catch (Exception e) {

			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("ITDS_AUDIT_LOG_PARSER_ERROR_"),
							curLineNumber, line);
		}
		return 1;
	}

	/**
	 * Parse the next log element of the input log and return the corresponding
	 * constructed CBE.
	 * 
	 * @return Common Base Event array
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {

		try {
			// Each call fills the array from slot 0.
			arrayIndex = 0;
			do {
				// When newrecord is 1, currentLine already holds the start line that parseRecord
				// read.
				if (newrecord == 0)
					currentLine = readALine();
				if (currentLine == null)
					break;

				// As of Now just igonring the line by continue.
				if (currentLine.trim().length() == 0)
					continue;

				if (!(currentLine.trim().length() > 0))
					continue;// As of Now just igonring the line by continue.

				if (reachedStartOfRecord(currentLine)) {

					resetRecordBuffers();

					//Ignore filtered record
					if (filterExitClassInstance != null) {
						// The filter sees the raw first line; a false result drops the record
						// without reading its continuation lines here.
						try {
							boolean pass = filterExitClassInstance
									.filter(currentLine);
							if (!pass) {
								continue;
							}
						} catch (AdapterException e) {
							throw new LogParserException(ParserUtilities
									.getResourceString(
											"LOG_PARSER_FILTERING_ERROR_",
											currentLine));
						}
					}

					// A creation time supplied by the filter helper takes precedence over the one
					// parsed from the line.
					if (sensorFilterExitHelper.isCreationTimeFilterSet())
						cbetime = new StringBuffer(
								sensorFilterExitHelper.getCurrentEventCreationTime());
					else
						parsecreationtime(currentLine);
					// Considering a log record, A log record may
					// contain only
					// Continuation Lines, so trying to handle that case.
					messageString.append(currentLine.trim());
					messageString.append(LogParserConstants.LINE_SEPARATOR);

					// Now call the method to parse this or a single line log
					// record,
					int logStatus = parseRecord(currentLine);
					// parseRecord always returns 1, so every start line that passes the filter
					// takes a slot and is counted.
					if (logStatus == 1) {
						arrayIndex++;
						recordCount++;
					}

				} else {
					continue;// As of now just igonring the line as it doesn't
								// start a record
				}
				// A full batch is returned at once; the next call continues from the saved
				// currentLine and newrecord.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			} while (currentLine != null);
			// The handler is told when no line was read or no record was counted.
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(
						LogParserUtilities
								.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),
					curLineNumber, currentLine);
		}
		// Nullify unused messages
		if (arrayIndex == 0) {
			// An empty batch marks the end of the input, and null is returned.
			setEndOfFile();
			return null;
		} else {
			// Example: with 50 slots and 3 events built, slots 3 to 49 are set to null.
			for (int index = arrayIndex; index < MessageArraySize; index++)
				messages[index] = null;
			return messages;
		}
	}

	public String getName() {
		return "IBM Tivoli Directory Server Audit Log";
	}

	public String getVersion() {
		return "5.1.2";
	}
}
