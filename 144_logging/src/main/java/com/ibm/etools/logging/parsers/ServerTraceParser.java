package com.ibm.etools.logging.parsers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Parses a server trace log into Common Base Events, one event per line that starts with a digit
 * and is at least 11 characters long.
 */
public class ServerTraceParser extends AbstractLogParser {
	private boolean firstLine = true;
	private short severity = 10;
	private String messageCode;
	private Pattern messageCodePattern = Pattern.compile("[A-Z]{3}\\d{4}(I|W|E)");
	private Matcher matcher;

	/**
	 * Constructor for ServerTraceParser.
	 */
	public ServerTraceParser() {
		super();
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = null;
		arrayIndex = 0;
		while ((curLine = readALine()) != null) {
			try {
				//trim leading and trailing spaces
				curLine = curLine.trim();
				if (firstLine) {
					firstLine = false;
				}
				// Lines shorter than 11 characters or not starting with a digit are skipped and
				// never added to the previous event.
				if ((curLine.length() < 11)|| (!Character.isDigit(curLine.charAt(0)))) {
					//this is a continuation of the previous line
					continue;
				}
				//at least valid -- 11 chars is the shortest the record start can be!!
				//get it to look like a tokenizer
				String[] p = curLine.split("[\\[<>\\]]");
				//there was an extra delimiter --make sure this case is not broken
				for (int i = 0; i < p.length - 1; i++) {
					// Shifting the tail left over an empty token leaves the last slot duplicated,
					// and two empty tokens in a row only lose one, so p[1] may not be the thread
					// id.
					if (p[i].length() == 0) {
						for (int j = i; j < p.length - 1; j++) {
							p[j] = p[j + 1];
						}
					}
				}
				//set up a new CBE
				reinitializeCBE();
				//set date
				String cbeTime = getFormattedCreationTime(p[0]);
				messages[arrayIndex].setCreationTime(cbeTime);
				messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbeTime));
				//does the line contain a return code?
				int index = curLine.indexOf("]:");
				// A message code is only searched for on lines longer than 37 characters that
				// contain "]:".
				if (curLine.length() > 37 && index > 0) {
					// The code is looked for only when no further colon follows "]:" or that colon
					// sits past position 20.
					if ((curLine.indexOf(":", index + 2) > 20) || curLine.indexOf(":", index + 2) == -1) {
						matcher = messageCodePattern.matcher(curLine);
						if (matcher.find()) {
							messageCode = matcher.group().trim();
						}
						if (messageCode != null && messageCode.length() > 0) {
							messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
							MsgDataElement msgDataEle = messages[arrayIndex].getMsgDataElement();

							msgDataEle.init();
							msgDataEle.setMsgId(messageCode);
							// The pattern always matches 8 characters, so index 7 is the I, W or E
							// suffix that maps to severity 50, 10 or 30.
							switch (messageCode.charAt(7)) {
								case 'E' : severity = 50; //pick possible error severity
									break;
								case 'I' : severity = 10; //pick informational
									break;
								case 'W' : severity = 30; //pick possible warning severity
									break;
								default : severity = 10; //default to informational
									break;
							}
						} else {
							messageCode = null;
							severity = 10;
						}
					} else {
						messageCode = null;
						severity = 10;
					}
				}
				// The code is cleared after every line so it cannot carry over, but severity is a
				// field and keeps its last value on lines that skip the code check.
				messageCode = null;
				messages[arrayIndex].setSeverity(severity);
				String[] line = curLine.split(" ", 2);
				// line[1] throws when the trimmed line has no space; the catch below reports that
				// and the line is dropped.
				if (!line[1].toString().trim().equals("")) {
					// Messages over 1024 characters are cut for the msg field, and the full text
					// goes in a "message" extended element.
					if (line[1].length() > 1024) {
						messages[arrayIndex].setMsg(line[1].substring(0, 1024));
						messages[arrayIndex].addExtendedDataElement(createStringEDE("message", line[1]));
					} else {
						messages[arrayIndex].setMsg(line[1]);
					}
				}
				//Set component element
				messages[arrayIndex].getSourceComponentId().setComponent("Tivoli Storage Manager");
				messages[arrayIndex].getSourceComponentId().setSubComponent("Unknown");
				//thread id
				messages[arrayIndex].getSourceComponentId().setThreadId(p[1]);
				recordCount++;
				arrayIndex++;
				//check for end now
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					// recordCount is raised a second time when the array fills, so it counts more
					// than the records actually parsed.
					recordCount++;
					return messages;
				}
			} catch (Throwable throwable) {
				this.getExceptionHandler().handleException(throwable, "Error parsing log - ensure that correct format was chosen..");
			}

		}
		//make sure if we had a partially full array to null the others out
		if (arrayIndex != 0) {
			// Unused slots are nulled so the caller can tell where a partial batch ends.
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}
			temp = messages; //return the partial array
		} else {
			temp = null; //no more records
		}
		if (recordCount == 0) {
			this.getExceptionHandler().handleException("No records were found!");
		}
		return temp;

	}

	/**
	 * Resets the event at arrayIndex and gives it a fresh GUID, source component and situation so
	 * nothing leaks from the previous record.
	 */
	private void reinitializeCBE() {
		messages[arrayIndex].init();
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());
		//reset source component id
		//set up basic source component id information for the name of the log file
		ComponentIdentification sourceComponentID = eventFactory.createComponentIdentification();
		sourceComponentID.setExecutionEnvironment("Java");
		sourceComponentID.setComponent("Tivoli Storage Manager");
		sourceComponentID.setSubComponent("Unknown");
		sourceComponentID.setComponentIdType("ProductName");
		sourceComponentID.setComponentType("ProductName");
		sourceComponentID.setLocation(localHostId);
		sourceComponentID.setLocationType(localHostIdFormat);
		//apply to analyzer
		messages[arrayIndex].setSourceComponentId(sourceComponentID);
		//--need to set situation new one for each event
		messages[arrayIndex].setSituation(getCBESituation());
	}

	public String getName() {
		return "TSM Server Trace Parser";
	}
}
