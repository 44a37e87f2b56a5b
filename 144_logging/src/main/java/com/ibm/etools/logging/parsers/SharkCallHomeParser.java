package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * This class is a parser for IBM ESS (Shark) Call Home logs.
 */

public class SharkCallHomeParser extends AbstractLogParser {
	/**
	 * Parses ESS call home logs, producing one event per record that ends at a line starting "#
	 * End of record flag".
	 */
	private String currentLine = ""; // Current line that is being parsed.
	private String elementName = ""; // Element name
	private String elementValue = ""; // Element value
	private boolean isParsingDone = false; //true if parsing is done i.e. record end is reached.
	private String cbeMessage = "";
	private String situationTypeCategoryName = "";

	/**
	 * Constructor -- currently empty
	 *
	 */
	public SharkCallHomeParser() {
		super();
	} // end constructor

	/**
	 * This method returns a CommonBaseEvent array to Logan.
	 * At a minimum a CBE will have a msg, creationTime and 
	 * a source component id. One CBE per call home record will
	 * be generated.
	 * 
	 * A Call Home Record looks as follows:
	 * 
	 * # Begin of call home record
	 * ...
	 * # = End of call home record
	 *  
	 * Each record will be parsed and converted to a CBE.
	 * 
	 * function parseNext
	 */

	public CommonBaseEvent[] parseNext() throws LogParserException {
		//when no more lines are left, i.e. end of file is reached.
		if (isParsingDone == true) {
			return null;
		}
		arrayIndex = 0;
		boolean isRecordParsed = false;
		// Only slot 0 is ever filled, so each call returns at most one event.
		messages[arrayIndex].init();
		try {
			while ((currentLine = readALine()) != null) {
				currentLine = currentLine.trim();
				// Lines starting with "#" go to the header parser; all others are read as
				// NAME:VALUE data.
				if (isRecordStart()) { //specific to a record
					parseHeaderLine(currentLine, messages[arrayIndex]);
				} else {
					if (!parseMRPDData(currentLine, messages[arrayIndex])) {
						// A line with no usable colon replaces cbeMessage rather than adding to
						// it, so only the last such line reaches the message.
						cbeMessage = new StringBuffer("\n").append(currentLine).toString();
					}
				}
				isRecordParsed = true;
				// A trimmed line from readALine is never null, so end of file always leaves
				// through the loop condition.
				if (currentLine.startsWith("# End of record flag")) {
					//This line marks the end of a record for processing.
					isParsingDone = true;
					break;
				} else if (currentLine == null) {
					//reach end of file
					break;
				}
			} //end while
			//set the last parsed record.
			if (isRecordParsed) {
				setCBEFields(messages[arrayIndex]);
				setCBEMessage(messages[arrayIndex]);
				arrayIndex++;
				recordCount++;
			}
		} catch (Exception e) {
			this.getExceptionHandler().handleException(
			e, LogParserUtilities.getResourceString("ESS_SHARK_CALL_HOME_PARSER_ERROR_"), curLineNumber, currentLine);
		} //end catch
		// Reported on every call that has produced no record yet, including an empty file.
		if (curLineNumber == 0 || recordCount == 0) {
			this.getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		} // end if
		if (arrayIndex == 0) {
			return null;
		}
		//make sure if we had a partially full array to null the others out
		for (int index = arrayIndex; index < MessageArraySize; index++) {
			messages[index] = null;
		}
		return messages;
	} //end parseNext 

	/**
	 * function isRecordStart()
	 * @return whether it is start of a File record
	 */
	private boolean isRecordStart() {
		if (currentLine.startsWith("#")) {
			return true;
		}
		int indexOfStart = currentLine.indexOf("# Begin of call home record");
		// A begin marker further into the line drops the text before it, so the line is handled as
		// a header.
		if (indexOfStart > 0) {
			currentLine = currentLine.substring(indexOfStart);
			return true;
		}
		return false;
	} //end isRecordStart.

	/*
	 *  set CommonBaseEvent Message using $cbeMessage.
	 *  Separate steps if cbe message is too long
	 */
	private void setCBEMessage(CommonBaseEvent event) {
		cbeMessage = cbeMessage.trim();
		if (cbeMessage.length() <= 0) {
			return;
		}
		// Messages over 1024 characters are cut for the msg field, and the full text is kept in a
		// "message" extended element.
		if (cbeMessage.length() > 1024) {
			event.setMsg(cbeMessage.substring(0, 1024));
			event.addExtendedDataElement(createStringEDE("message", cbeMessage));
		} else {
			event.setMsg(cbeMessage.toString());
		}
	} //end setCBEMessage

	/*
	 * Parse a line of Call home's core data 
	 * This does not parse the Call Home header line i.e. headerLine
	 */
	private boolean parseMRPDData(String logLine, CommonBaseEvent event) throws LogParserException {
		try {
			//there is no need to trim out a "#"
			int indexOfColon = logLine.indexOf(":");
			// A leading colon or no colon at all means the line is not data, and false makes it
			// the message text.
			if (indexOfColon <= 0) {
				return false;
			}
			elementName = logLine.substring(0, indexOfColon);
			elementValue = logLine.substring(indexOfColon + 1);
			// CCHBINTRVL is stored as a long, so "CCHBINTRVL:abc" keeps the element with value 0.
			if (elementName.equals("CCHBINTRVL")) { // Call home interval is treated as extension data element with long value.
				long lVal = 0L;
				try {
					lVal = Long.parseLong(elementValue);
				} catch (NumberFormatException nfe) {
					// value is missing or not a number
				}
				if (elementName.length() > 0) {
					event.addExtendedDataElementWithLongValue(elementName, lVal);
				}
			} else {
				if (elementName.length() > 0) {
					event.addExtendedDataElement(createStringEDE(elementName, elementValue));
				}
			}
			return true;
		} catch (Exception e) {
			this.getExceptionHandler().handleException(
			e, LogParserUtilities.getResourceString("ESS_SHARK_CALL_HOME_PARSER_ERROR_"), curLineNumber, currentLine);
			return false;
		} //end catch
	} //end parseMRPDData

	/*
	 * Set other CBE fields.
	 */
	private void setCBEFields(CommonBaseEvent event) {
		event.setGlobalInstanceId(Guid.generate());
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.setComponent("ESS (Shark)");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setComponentType("EnterpriseStorageServer");
		sourceComponentId.setSubComponent("MRPD-VPD");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		event.setSourceComponentId(sourceComponentId);
		event.setMsgDataElement(eventFactory.createMsgDataElement());
		//-- All Msg IDs are unknown 
		event.getMsgDataElement().init();
		event.getMsgDataElement().setMsgId("");
		// This must run before setCategoryName, because it sets situationTypeCategoryName to match
		// the type it returns.
		SituationType situationType = getSituationTypeFromMsg(cbeMessage);
		Situation cbeSituation = eventFactory.createSituation();
		cbeSituation.setCategoryName(situationTypeCategoryName);
		cbeSituation.setSituationType(situationType);
		event.setSituation(cbeSituation);
	}

	/**
	 * Parse a line of Call home's header information
	 * E.g. # Report time/date stamp 08/01/06 09:00:52 +1000
	 */
	private void parseHeaderLine(String logLine, CommonBaseEvent event) throws LogParserException {
		try {
			//Eliminate "#" char
			logLine = LogParserUtilities.trimCharLeft(logLine, '#');
			int equalsCharIndex = logLine.indexOf("=");
			if (equalsCharIndex > 0) {
				elementName = logLine.substring(0, equalsCharIndex);
				elementValue = logLine.substring(equalsCharIndex + 1);
				elementName = elementName.trim();
				// Trailing dots are removed from the name, so a dotted name still matches "Report
				// time/date stamp".
				elementName = LogParserUtilities.trimCharRight(elementName, '.');
				elementValue = elementValue.trim();
				if (elementName.length() > 0) {
					//See whether this element names correspond to a CBE Field. If not add it as extended data
					if (!parseCBEField(elementName, elementValue, event)) {
						event.addExtendedDataElement(createStringEDE(elementName, elementValue));
					}
				}
			}
		} catch (Exception e) {
			this.getExceptionHandler().handleException(
			e, LogParserUtilities.getResourceString("ESS_SHARK_CALL_HOME_PARSER_ERROR_"), curLineNumber, currentLine);
		} //end catch
	} //end parseHeaderLine

	/*
	 * Check whether element name is in the supported field names then parse it accordingly
	 */
	private boolean parseCBEField(String name, String value, CommonBaseEvent event) {
		// The report timestamp is the only header that fills a standard field; its value must fit
		// "MM/dd/yy HH:mm:ss Z".
		if (name.equals("Report time/date stamp")) {
			event.setCreationTime(getFormattedCreationTime(value));
			event.setSequenceNumber(getSequenceNumber(event.getCreationTime()));
			return true;
		}
		return false;
	} // end parseCBEField()

	/* 
	 *  Get Situation Type for CBE.
	 *
	 */
	private SituationType getSituationTypeFromMsg(String line) {
		SituationType situationType = null;
		String messageText = line.toLowerCase();
		// A message containing "install" or "complete", in any case, becomes a successful feature
		// situation; anything else is a log report.
		if (messageText.indexOf("install") >= 0 || messageText.indexOf("complete") >= 0) {
			// FeatureSituation
			FeatureSituation featureSituation = eventFactory.createFeatureSituation();
			featureSituation.setReasoningScope("INTERNAL");
			featureSituation.setFeatureDisposition("SUCCESSFUL");
			situationTypeCategoryName = "FeatureSituation";
			situationType = featureSituation;
		} else {
			// ReportSituation
			ReportSituation reportSituation = eventFactory.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");
			reportSituation.setReportCategory("LOG");
			situationTypeCategoryName = "ReportSituation";
			situationType = reportSituation;
		}
		return situationType;
	}

	public String getName() {
		return "ESS(Shark) Call Home Parser";
	}

	public String getVersion() {
		return "5.1.2";
	}

	public String[] getDefaultDateFormats() {
		return new String[] { "MM/dd/yy HH:mm:ss Z" };
	}

}// end public class SharkCallHomeParser
