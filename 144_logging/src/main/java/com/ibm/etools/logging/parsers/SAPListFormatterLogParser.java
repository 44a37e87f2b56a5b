/*
 * Turns a '#'-delimited SAP list-format log into CommonBaseEvents, filling the inherited messages
 * array in batches of at most MessageArraySize. parseNext reads and filters lines, gathers "<!--"
 * lines into a header, and hands each other line to mapToCBE. mapToCBE picks a field layout from
 * the version in characters 1–3. The two layout mappers share setDefaultValues and addEDE, and all
 * of them write to messages[arrayIndex], so arrayIndex must point at the current slot until
 * mapping finishes. The header and headerset fields persist across batches, and strMsg is one
 * buffer reused for every record.
 */
package com.ibm.etools.logging.parsers;

import java.util.Vector;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class SAPListFormatterLogParser extends AbstractLogParser {
	/**
	 * Last line read; every error report passes it together with curLineNumber.
	 */
	private String currentLine = "";

	/**
	 * Scratch severity, shared by both mappers; it reaches an event only when the record's
	 * severity field is non-empty.
	 */
	short sev = 0;

	private final char delimiter = '#';

	/**
	 * Comment lines joined with no separator; only the value present when the first record is
	 * mapped is ever emitted.
	 */
	private String header = "";

	/**
	 * Once true, no later event gets the header, across all batches of this parser instance.
	 */
	private boolean headerset = false;

	/**
	 * Reused message buffer, cleared at the start of each mapper before msgId and text are
	 * appended.
	 */
	private StringBuffer strMsg = new StringBuffer();

	/**
	 * Single default pattern this parser reports for its timestamps.
	 */
	public String[] getDefaultDateFormats() {

		return new String[] { "EEE MMM dd HH:mm:ss z yyyy" };
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		// Each call refills the array from slot 0, overwriting the previous batch.
		arrayIndex = 0;
		try {
			while ((currentLine = readALine()) != null) {
				// Blank lines and lines not starting with '<' or '#' are skipped without being
				// counted as records.
				if (currentLine.trim().length() != 0
						&& (currentLine.startsWith("<") || currentLine
								.startsWith("#"))) {
					if (!currentLine.equals("")
							&& currentLine.indexOf("<!--") <= -1) {
						mapToCBE(currentLine);
						// Incremented only after mapToCBE, because the mappers and addEDE all
						// write to messages[arrayIndex].
						arrayIndex++;
						recordCount++;
					} else {
						header = header + currentLine;
						continue;
					}
					// Batch full; the remaining lines are read by the next call.
					if (arrayIndex >= MessageArraySize) {
						break;
					}
				}
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities
							.getResourceString("SAP_MESSAGE_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
		// recordCount is cumulative, so this error is raised on every call as long as no record
		// has ever been mapped.
		if (curLineNumber == 0 || recordCount == 0) {
			getExceptionHandler()
					.handleException(
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		// No record in this batch means input is exhausted, signalled by null.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		// Clears slots left over from a larger earlier batch, so the returned array ends at the
		// first null.
		for (int i = arrayIndex; i < MessageArraySize; i++)
			messages[i] = null;
		return messages;
	}

	public String getName() {
		return "SAP message log";
	}

	public String getVersion() {
		return "R/6.40";
	}

	public void mapToCBE(String logrec) throws LogParserException {
		try {
			// For "#1.5#..." or "<1.5#..." this yields "1.5"; a line shorter than 4 characters
			// throws, and the catch below reports it.
			String version = logrec.substring(1, 4);
			// Any other version leaves the slot as it was, yet parseNext still counts it as a
			// record.
			if (version.equals("1.5")) {
				versionOnePointFive(logrec, version);
				// Added after the mapper returns, so "version" is the last extended data element
				// on the event.
				addEDE("version", version);
			}
			if (version.equals("1.3")) {
				versionOnePointThree(logrec);
				addEDE("version", version);
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities
							.getResourceString("SAP_MESSAGE_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
	}

	/**
	 * Layout after splitting: 0 msgId, 1 time, 2 component, 3 subcomponent, 4 thread, 5–7 group
	 * id/level/indent, 8 severity, then relatives up to a "Plain" or "Java" marker, then code,
	 * bundle, text, argument count and arguments.
	 */
	private void versionOnePointThree(String rec) throws LogParserException {
		try {
			setDefaultValues();
			strMsg.replace(0, strMsg.length(), "");
			Vector record = new Vector();
			int position = 0;
			// Splitting starts after the "#1.3#" prefix; each field runs to the next '#'. Text
			// after the last '#' is dropped. For "#1.3#M1##T#" the fields are "M1", "" and "T".
			for (int i = 5; i < rec.length(); i++) {
				position = rec.indexOf(delimiter, i);
				if (position > -1) {
					String data = rec.substring(i, position);
					record.add(data);
					i = position;
				}
			}
			String msgId = record.elementAt(0).toString();
			// A msgId of 1–255 characters becomes the message data element and the start of the
			// message text; otherwise neither is set.
			if (msgId.length() > 0 && msgId.length() < 256) {
				MsgDataElement msgDataElem = eventFactory
						.createMsgDataElement();
				msgDataElem.init();
				msgDataElem.setMsgId(msgId);
				msgDataElem.setMsgIdType("Unknown");
				messages[arrayIndex].setMsgDataElement(msgDataElem);
				strMsg.append(msgId);
			}
			// The time field is a formatted string here, unlike 1.5, which carries a long.
			String creationTime = getFormattedCreationTime(record.elementAt(1)
					.toString());
			messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			ComponentIdentification scid = eventFactory
					.createComponentIdentification();
			scid.init();
			scid.setLocation(localHostId);
			scid.setLocationType(localHostIdFormat);
			if (record.elementAt(2).toString().length() > 0) {
				scid.setComponent(record.elementAt(2).toString());
			} else {
				scid.setComponent("Unknown");
			}

			if (record.elementAt(3).toString().length() > 0) {
				scid.setSubComponent(record.elementAt(3).toString());
			} else {
				scid.setSubComponent("Unknown");
			}
			// Thread id is set only when it is 1–63 characters; otherwise it is left unset.
			if (record.elementAt(4).toString().length() > 0
					&& record.elementAt(4).toString().length() < 64)
				scid.setThreadId(record.elementAt(4).toString());
			scid.setComponentType("Unknown");
			scid.setComponentIdType("Unknown");

			addEDE("group-id", record.elementAt(5).toString());

			addEDE("group-level", record.elementAt(6).toString());

			addEDE("group-indent", record.elementAt(7).toString());

			// fatal/error map to 60, warning to 30, info to 10, and anything else to 0,
			// case-insensitive; an empty field leaves the severity unset.
			if (record.elementAt(8).toString().length() > 0) {
				if (record.elementAt(8).toString().equalsIgnoreCase("fatal")
						|| record.elementAt(8).toString().equalsIgnoreCase(
								"error")) {
					sev = 60;
				} else if (record.elementAt(8).toString().equalsIgnoreCase(
						"warning")) {
					sev = 30;
				} else if (record.elementAt(8).toString().equalsIgnoreCase(
						"info")) {
					sev = 10;
				} else {
					sev = 0;
				}
				messages[arrayIndex].setSeverity(sev);
			}
			int i = 0;
			boolean relative = false;
			ExtendedDataElement relativeEnclosingEDE = eventFactory
					.createExtendedDataElement();
			// Non-empty fields before the "Plain"/"Java" marker become "relative" children of one
			// "relatives" element, which is attached only if at least one was found.
			for (i = 9; i < record.size(); i++) {
				if (record.elementAt(i).toString().equals("Plain")
						|| record.elementAt(i).toString().equals("Java")) {
					addEDE("msg-type", record.elementAt(i).toString());
					break;
				} else {
					if (!record.elementAt(i).toString().equals("")) {
						relative = true;
						if (i == 9) {
							relativeEnclosingEDE.init();
							relativeEnclosingEDE.setName("relatives");
							relativeEnclosingEDE.setType("noValue");
						}
						ExtendedDataElement relativeEde = eventFactory
								.createExtendedDataElement();
						relativeEde.init();
						relativeEde.setName("relative");
						relativeEde.setValuesAsString(record.elementAt(i)
								.toString());
						relativeEnclosingEDE.addChild(relativeEde);
					}
				}
			}
			if (relative) {
				messages[arrayIndex].addExtendedDataElement(relativeEnclosingEDE);
			}
			// Offsets are relative to the marker. With no marker, i equals record.size() and
			// elementAt throws; the catch reports it.
			addEDE("msg-code", record.elementAt(i + 1).toString());
			addEDE("bundle", record.elementAt(i + 2).toString());
			// The message becomes msgId + ":" + text, e.g. "M1:Disk full"; with an unusable msgId
			// it is just ":Disk full".
			strMsg.append(":" + record.elementAt(i + 3).toString());
			if (!strMsg.toString().trim().equals("")) {
				// Text over 1024 characters is cut to 1024 in msg, and the full text is kept in a
				// "message" element.
				if (strMsg.length() > 1024) {
					messages[arrayIndex].setMsg(strMsg.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE(
							"message", strMsg.toString()));

				} else {
					messages[arrayIndex].setMsg(strMsg.toString());
				}
			}
			// An optional argument count follows the text; a count of 2 reads fields i+5 and i+6.
			// A count beyond the field list throws into the catch.
			if (i + 4 < record.size() && record.elementAt(i + 4) != null
					&& !record.elementAt(i + 4).equals("")) {
				int noofargs = Integer.parseInt(record.elementAt(i + 4)
						.toString());
				ExtendedDataElement argsEDE = eventFactory
						.createExtendedDataElement();
				argsEDE.init();
				argsEDE.setName("args");
				argsEDE.setValuesAsInt(noofargs);
				for (int j = 0; j < noofargs; j++) {
					ExtendedDataElement argEDE = eventFactory
							.createExtendedDataElement();
					argEDE.init();
					argEDE.setName("arg");
					argEDE.setValuesAsString(record.elementAt(i + 5 + j)
							.toString());
					argsEDE.addChild(argEDE);
				}
				messages[arrayIndex].addExtendedDataElement(argsEDE);
			}
			// The header goes onto the first mapped event only.
			if (!headerset) {
				addEDE("header", header);
				headerset = true;
			}
			messages[arrayIndex].setSourceComponentId(scid);
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities
							.getResourceString("SAP_MESSAGE_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
	}

	/**
	 * Must run first in each mapper: it makes sure the current slot holds an event and resets it
	 * with a new GUID and a LOG report situation.
	 */
	private void setDefaultValues() {

		// An event object left from an earlier batch is reused; init() clears its prior content.
		if (messages[arrayIndex] == null) {
			messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		}
		messages[arrayIndex].init();
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());
		ReportSituation rptsit = eventFactory.createReportSituation();
		rptsit.setReasoningScope("INTERNAL");
		rptsit.setReportCategory("LOG");
		Situation categorySit = eventFactory.createSituation();
		categorySit.setCategoryName("ReportSituation");
		categorySit.setSituationType(rptsit);
		messages[arrayIndex].setSituation(categorySit);
	}

	/**
	 * Appends a string-valued extended data element to the event in the current slot, so
	 * arrayIndex must already point there.
	 */
	private void addEDE(String EDEName, String EDEValue) {
		ExtendedDataElement theEDE = eventFactory.createExtendedDataElement();
		theEDE.init();
		theEDE.setName(EDEName);
		theEDE.setValuesAsString(EDEValue);
		messages[arrayIndex].addExtendedDataElement(theEDE);
	}

	/**
	 * Layout: 0 msgId, 1 time in milliseconds, 2 component, 3 application, 4 subcomponent, 5–10
	 * user, session, transaction and three dsr-* fields, 11 thread, 12–14 group, 15 severity, then
	 * relatives from 16 onward, with the same tail as 1.3.
	 */
	private void versionOnePointFive(String rec, String version)
			throws LogParserException {
		try {
			setDefaultValues();
			strMsg.replace(0, strMsg.length(), "");
			Vector record = new Vector();
			int position = 0;
			for (int i = 5; i < rec.length(); i++) {
				position = rec.indexOf(delimiter, i);
				if (position > -1) {
					String data = rec.substring(i, position);
					record.add(data);
					i = position;
				}
			}
			String msgId = record.elementAt(0).toString();
			if (msgId.length() > 0 && msgId.length() < 256) {
				MsgDataElement msgDataElem = eventFactory
						.createMsgDataElement();
				msgDataElem.init();
				msgDataElem.setMsgId(msgId);
				msgDataElem.setMsgIdType("Unknown");
				messages[arrayIndex].setMsgDataElement(msgDataElem);
				strMsg.append(msgId);
			}
			try {
				// A non-numeric or missing time falls back to the formatted time of an empty
				// string, and no sequence number is set.
				long lcreationTime = Long.parseLong(record.elementAt(1)
						.toString());
				messages[arrayIndex].setCreationTimeAsLong(lcreationTime);
				// The sequence number is derived from the creation time read back from the event
				// after it was set from the long.
				messages[arrayIndex].setSequenceNumber(getSequenceNumber(messages[arrayIndex].getCreationTime()));
			} catch (Exception e) {
				messages[arrayIndex].setCreationTime(getFormattedCreationTime(
						""));
			}
			ComponentIdentification scid = eventFactory
					.createComponentIdentification();
			scid.init();
			scid.setLocation(localHostId);
			scid.setLocationType(localHostIdFormat);
			if (record.elementAt(2).toString().length() > 0) {
				scid.setComponent(record.elementAt(2).toString());
			} else {
				scid.setComponent("Unknown");
			}
			// The application field has no slot in the component identification, so it is carried
			// as an extended data element.
			addEDE("application", record.elementAt(3).toString());
			if (record.elementAt(4).toString().length() > 0) {
				scid.setSubComponent(record.elementAt(4).toString());
			} else {
				scid.setSubComponent("Unknown");
			}
			addEDE("user", record.elementAt(5).toString());
			addEDE("session", record.elementAt(6).toString());
			addEDE("transaction", record.elementAt(7).toString());
			addEDE("dsr-component", record.elementAt(8).toString());
			addEDE("dsr-user", record.elementAt(9).toString());
			addEDE("dsr-transaction", record.elementAt(10).toString());
			if (record.elementAt(11).toString().length() > 0
					&& record.elementAt(11).toString().length() < 64)
				scid.setThreadId(record.elementAt(11).toString());
			scid.setComponentType("Unknown");
			scid.setComponentIdType("Unknown");
			addEDE("group-id", record.elementAt(12).toString());
			addEDE("group-level", record.elementAt(13).toString());
			addEDE("group-indent", record.elementAt(14).toString());
			if (record.elementAt(15).toString().length() > 0) {
				if (record.elementAt(15).toString().equalsIgnoreCase("fatal")
						|| record.elementAt(15).toString().equalsIgnoreCase(
								"error")) {
					sev = 60;
				} else if (record.elementAt(15).toString().equalsIgnoreCase(
						"warning")) {
					sev = 30;
				} else if (record.elementAt(15).toString().equalsIgnoreCase(
						"info")) {
					sev = 10;
				} else {
					sev = 0;
				}
				messages[arrayIndex].setSeverity(sev);
			}
			int i = 0;
			boolean relative = false;
			ExtendedDataElement relativeEnclosingEDE = eventFactory
					.createExtendedDataElement();
			for (i = 16; i < record.size(); i++) {
				if (record.elementAt(i).toString().equals("Plain")
						|| record.elementAt(i).toString().equals("Java")) {
					addEDE("msg-type", record.elementAt(i).toString());
					break;
				} else {
					if (!record.elementAt(i).toString().equals("")) {
						relative = true;
						if (i == 16) {
							relativeEnclosingEDE.init();
							relativeEnclosingEDE.setName("relatives");
							relativeEnclosingEDE.setType("noValue");
						}
						ExtendedDataElement relativeEde = eventFactory
								.createExtendedDataElement();
						relativeEde.init();
						relativeEde.setName("relative");
						relativeEde.setValuesAsString(record.elementAt(i)
								.toString());
						relativeEnclosingEDE.addChild(relativeEde);
					}
				}
			}
			if (relative)
				messages[arrayIndex].addExtendedDataElement(relativeEnclosingEDE);
			addEDE("msg-code", record.elementAt(i + 1).toString());
			addEDE("bundle", record.elementAt(i + 2).toString());
			strMsg.append(":" + record.elementAt(i + 3).toString());
			// Unlike 1.3, this text is not capped at 1024 characters.
			messages[arrayIndex].setMsg(strMsg.toString());
			if (i + 4 < record.size() && record.elementAt(i + 4) != null
					&& !record.elementAt(i + 4).equals("")) {

				int noofargs = Integer.parseInt(record.elementAt(i + 4)
						.toString());
				ExtendedDataElement argsEDE = eventFactory
						.createExtendedDataElement();
				argsEDE.init();
				argsEDE.setName("args");
				argsEDE.setValuesAsInt(noofargs);
				for (int j = 0; j < noofargs; j++) {
					ExtendedDataElement argEDE = eventFactory
							.createExtendedDataElement();
					argEDE.init();
					argEDE.setName("arg");
					argEDE.setValuesAsString(record.elementAt(i + 5 + j)
							.toString());
					argsEDE.addChild(argEDE);
				}
				messages[arrayIndex].addExtendedDataElement(argsEDE);
			}
			messages[arrayIndex].setSourceComponentId(scid);
			// The header goes onto the first mapped event only; in this layout it is added after
			// the component id is set.
			if (!headerset) {
				addEDE("header", header);
				headerset = true;
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities
							.getResourceString("SAP_MESSAGE_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
	}

}
