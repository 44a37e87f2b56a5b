/*
 * Turns a BIRT engine text log into Common Base Events. `getLogRecord` groups lines into records,
 * where a line containing "AM" or "PM" starts a record and every other line continues it, and one
 * line of lookahead is kept in the `nextLine` field. `parseEachRecord` pulls the time, package,
 * module, severity and message text into per-record fields. `createCBEventRecord` copies them into
 * the next slot of `messages`, and `resetRecordBuffers` clears them before the next record.
 */
package com.ibm.etools.logging.parsers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class BirtEngineLogParser extends AbstractLogParser {
	/**
	 * Per-record state filled by `parseEachRecord` and read by `createCBEventRecord`.
	 */
	private String currentLine = "";
	private String strMessage = "";
	private String strCBECreationTime = "";
	private short severity = 0;

	private List oEDElementDataListObj = null;

	public BirtEngineLogParser() {
		super();
		oEDElementDataListObj = new ArrayList();
	}

	public String[] getDefaultDateFormats() {
		return new String[] { "MMM dd, yyyy hh:mm:ss a" };
	}

	public String getName() {
		return "BIRT Engine Log Parser";
	}

	public String getVersion() {
		return "v8.x";
	}
	
	/**
	 * Returns `messages` as soon as `MessageArraySize` events are built; at the end of input it
	 * returns the partial array with its tail nulled, or null once nothing is left.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;
			while ((currentLine = getLogRecord()) != null) {
				if (currentLine.length() == 0)
					continue;
				if (currentLine.length() > 0) {
					// A failed record is skipped without advancing `arrayIndex`, so its slot is
					// reused for the next record.
					if (parseEachRecord() != 1) {
						resetRecordBuffers();
						continue;
					}
					if (createCBEventRecord() != 1) {
						resetRecordBuffers();
						continue;
					}
					resetRecordBuffers();
					arrayIndex++;
					recordCount++;
				}
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			}

		} catch (Exception exception) {
			getExceptionHandler().handleException(exception,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		if (curLineNumber == 0 || recordCount == 0)
			getExceptionHandler()
					.handleException(
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		int index = arrayIndex;
		while (index < MessageArraySize) {
			messages[index] = null;
			index++;
		}
		return messages;
	}

	
	private int parseEachRecord() throws LogParserException {
		try {
			// A record without AM or PM is accepted with empty fields.
			if ((currentLine.indexOf("AM") == -1)
					&& (currentLine.indexOf("PM") == -1)) {
				return 1;
			} else {
				parseCreationTime();
				// For the header `Jan 05, 2009 10:15:30 AM org.x.Foo run` followed by a separator
				// and a message line, the package is `org.x.Foo` and the module is `run`. A
				// single-line record has no separator, so the substring throws and the record is
				// reported and dropped.
				String strTempMsg = currentLine.substring(currentLine
						.indexOf("M ") + 2);
				createEDElement("Package Name", strTempMsg.substring(0,
						strTempMsg.indexOf(" ")));

				createEDElement("Module Name", strTempMsg.substring(strTempMsg
						.indexOf(" ") + 1, strTempMsg
						.indexOf(ParserConstants.LINE_SEPARATOR)));
				strTempMsg = strTempMsg.substring(
						strTempMsg.indexOf(ParserConstants.LINE_SEPARATOR) + 1)
						.trim();
				setSeverity();
				// Only the text after the first ": " is kept as the message and as `ErrorMessage`;
				// without one, the whole remainder becomes the message.
				if (strTempMsg.indexOf(": ") != -1) {
					strTempMsg = strTempMsg.substring(
							strTempMsg.indexOf(": ") + 1).trim();
					createEDElement("ErrorMessage", strTempMsg);
				}
				strMessage = strTempMsg;
				return 1;
			}
		} catch (Exception exception) {
			getExceptionHandler().handleException(
					exception,
					LogParserUtilities
							.getResourceString("ACTUATE_LOG_PARSER_ERROR_"));
			return 0;
		}
	}
	
	/**
	 * Lookahead line that starts the following record, read while the previous record was being
	 * ended.
	 */
	private String nextLine=null;
	
	private String getLogRecord() throws LogParserException {
		String message = nextLine;
		nextLine = null;
		// This local shadows the field, so the lookahead is stored through `this.nextLine`.
		String nextLine=null;
		try {
			while((nextLine = readALine()) != null) {
				// An empty line becomes one space so that it is still kept as a continuation line.
				if(nextLine.length() == 0) {
					nextLine = " ";
				}
				int iPos1 = nextLine.indexOf("AM");
				int iPos2 = nextLine.indexOf("PM");
				if(iPos1 == -1 && iPos2 == -1) {
					message = message + ParserConstants.LINE_SEPARATOR + nextLine;
				} else {
					// A time-stamped line ends the current record and is held back to start the
					// next one.
					if(message != null) {
						this.nextLine = nextLine;
	    				break;
					} else {
						message = nextLine;
					}
				}
			}
		} catch (LogParserException e){
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("MSWINDOWS_LOG_PARSER_ERROR_"));
		}
		return message;
	}

	/**
	 * "SEVERE" anywhere in the record gives 60; otherwise the severity is raised to at least 10.
	 */
	private void setSeverity() {
		if (currentLine.indexOf("SEVERE") != -1) {
			severity = 60;
		} else {
			severity = severity > 10 ? severity : 10;
		}

	}

	private void createEDElement(String strNameOfEDE, String strValue) {
		ExtendedDataElement oEDElementObj = createStringEDE(strNameOfEDE,
				strValue);
		oEDElementDataListObj.add(oEDElementObj);
	}

	private void parseCreationTime() throws LogParserException {
		try {
			// Cuts through the "M" of AM/PM, for example `Jan 05, 2009 10:15:30 AM`, to match the
			// default date format.
			String strDateTime = currentLine.substring(0, currentLine
					.indexOf("M ") + 1);
			strCBECreationTime = getFormattedCreationTime(strDateTime);
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("ACTUATE_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
	}

	private void resetRecordBuffers() {
		strCBECreationTime = "";
		strMessage = "";
		severity = 0;
		oEDElementDataListObj = new ArrayList();
	}

	private int createCBEventRecord() throws LogParserException {
		try {
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setCreationTime(strCBECreationTime);
			messages[arrayIndex]
					.setSequenceNumber(getSequenceNumber(strCBECreationTime));
			messages[arrayIndex].setSeverity(severity);
			// Messages over 1024 characters are cut to 1024, and the full text is also attached as
			// a `message` extended data element.
			if (strMessage.length() > 1024) {
				messages[arrayIndex].setMsg(strMessage.substring(0, 1024));
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
						"message", strMessage.toString()));
			} else
				messages[arrayIndex].setMsg(strMessage.toString());

			messages[arrayIndex].setSourceComponentId(buildSourceComponent());
			messages[arrayIndex].setSituation(createSituation());
			// Attaches each element collected by `parseEachRecord`.
			if (oEDElementDataListObj != null
					&& oEDElementDataListObj.size() > 0) {
				for (int i = 0; i < oEDElementDataListObj.size(); i++) {
					messages[arrayIndex]
							.addExtendedDataElement((ExtendedDataElement) oEDElementDataListObj
									.get(i));
				}
				return 1;
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("ACTUATE_LOG_CBEVENT_CREATION_ERROR_"),
					curLineNumber, currentLine);
			return 0;
		}
		return 1;
	}

	/**
	 * The component fields are fixed values; only the location comes from the configured host id
	 * and format.
	 */
	private ComponentIdentification buildSourceComponent() {
		ComponentIdentification srcComponent = eventFactory.createComponentIdentification();
		srcComponent.init();
		srcComponent.setComponent("Eclipse");
		srcComponent.setComponentIdType("ProductName");
		srcComponent.setLocation(localHostId);
		srcComponent.setLocationType(localHostIdFormat);
		srcComponent.setSubComponent("BIRT Engine");
		srcComponent.setComponentType("BIRT");
		return srcComponent;
	}

	private Situation createSituation() {
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");//$NON-NLS-1$
		cbeReportSituation.setReportCategory("STATUS"); //$NON-NLS-1$
		cbeSituation.setCategoryName("ReportSituation");//$NON-NLS-1$
		cbeSituation.setSituationType(cbeReportSituation);
		return cbeSituation;
	}
}
