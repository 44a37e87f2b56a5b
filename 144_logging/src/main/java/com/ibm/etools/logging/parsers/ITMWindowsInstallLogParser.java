/*
 * Turns a Windows monitoring install log into Common Base Events, one per timestamped record,
 * returned in batches. parseNext reads trimmed lines, applies the optional filter exit, and hands
 * each line to parseEachRecord. parseEachRecord splits off the two-token timestamp and fills the
 * shared per-record fields: time, severity, situation, message and detail lines. createMessage
 * then copies those fields into the current array slot. A record that opens a block (a "Document
 * File -" line or a line of stars) keeps reading lines up to its end marker, so one event can
 * absorb many lines, and parseEachRecord must run before createMessage for the same arrayIndex.
 */
package com.ibm.etools.logging.parsers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class ITMWindowsInstallLogParser extends AbstractLogParser {

	private String currentLine = "";
	private short severity;
	private String creationTime;
	private String messageString;
	/**
	 * 1 for a "Document File -" block, 2 for a star-line block, -1 otherwise; set by
	 * findStartOfBlock and read while collecting and converting detail lines.
	 */
	private int blockType;
	private Situation situation;
	/**
	 * Detail lines of the current block record; set to null for single-line records so
	 * createMessage adds no extended data for them.
	 */
	private List _EDEs;
	/**
	 * Marks the opening of a type-2 block and also separator lines that are left out of the detail
	 * list.
	 */
	private String STAR_STRING = "**********************************************";

	public String getName() {
		return "IBM Tivoli Monitoring log";
		
	}

	public String getVersion() {
		return "1.0.0";
	}

	public String[] getDefaultDateFormats() {
		return new String[] { "MM-dd-yyyy HH:mm:ss" };
	}

	/**
	 * Fills the shared messages array from slot 0 and returns it as soon as MessageArraySize
	 * events are built; the same array object is reused on the next call.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		
		CommonBaseEvent[] temp = null;
		arrayIndex = 0;
		try {
			do {
				currentLine = readALine();
				resetBuffer();
				severity = 0;
				if (currentLine == null)
					break;

				currentLine = currentLine.trim();
				if (currentLine.length() > 0) {
					// A rejected line is skipped; continue jumps to the loop test, which still
					// sees a non-null line. If the filter throws, the error is reported and the
					// line is still parsed.
					if(filterExitClassInstance != null){
						try {
							boolean pass =  true; 
							if(currentLine != null)
								pass = filterExitClassInstance.filter(currentLine);
							if(pass == false)
								continue;
						} catch (AdapterException e) {
							getExceptionHandler().handleException(
									e,LogParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_"), curLineNumber,currentLine);							
						}
					}
					if (parseEachRecord(currentLine) == 1) {
						createMessage();
						arrayIndex++;
						recordCount++;
					}

					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
			} while (currentLine != null);
		} catch (Exception e) {
			// Any failure, including one from reading, surfaces as this single generic
			// LogParserException.
			throw new LogParserException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		// At end of input a partial batch is padded with nulls after the last event; an empty
		// batch marks end of file and returns null.
		if (arrayIndex != 0) {
			for (int i = arrayIndex; i < MessageArraySize; i++)
				messages[i] = null;
			temp = messages;
			return temp;
		} else {
			temp = null;
			setEndOfFile();
			return temp;
		}
	}

	/**
	 * Slots are created once and re-initialised on reuse, so each event starts empty. Errors go to
	 * the exception handler and the method still returns 1.
	 */
	private int createMessage() throws LogParserException {
		try {
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			messages[arrayIndex].init();
			
			// Set GlobalInstanceId
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			// Set SourceComponentId
			ComponentIdentification srcComponent = setSourceComponentID();
			messages[arrayIndex].setSourceComponentId(srcComponent);

			// set MsgDataElement
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();

			// set CreationTime
			messages[arrayIndex].setCreationTime(creationTime);

			// If severity is filtered using sensor filter exit, use that
			// severity
			// else use the one found in this record
			if(sensorFilterExitHelper.isSeverityFilterSet()){
				messages[arrayIndex].setSeverity(sensorFilterExitHelper.getCurrentEventSeverity());
			}else{
				messages[arrayIndex].setSeverity(severity);
			}

			// set SequenceNumber
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			
			messages[arrayIndex].setSituation(situation);

			// set Message text
			if (!messageString.trim().equals("")) {
				// Longer text is cut to its first 1024 characters for the message field, and the
				// whole text is kept in a "message" extended element.
				if (messageString.length() > 1024) {
					messages[arrayIndex].setMsg((String) messageString.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE(
							"message", messageString));
				} else
					messages[arrayIndex].setMsg((String) messageString.toString());
			}
			
			if (_EDEs != null) {
				addEDEToMessage();
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber,
					currentLine);
		}
		return 1;
	}

	/**
	 * Converts each collected detail line into a string extended element of the current event,
	 * following the rules of the current blockType.
	 */
	private void addEDEToMessage() {
		Iterator it = _EDEs.iterator();
		while (it.hasNext()) {
			String edeString = (String) it.next();
			if (blockType == 1) {
				// Example: "-- key = val" becomes "key = val", and the split at the first "=" then
				// gives name "key" and value "val"; text without "=" goes under "Details".
				int ind = edeString.indexOf("--");
				// trims everything up to and including "--"
				edeString = edeString.substring(ind + 2).trim();
				if (edeString.length() > 0) {
					int idx = edeString.indexOf("=");
					if (idx >= 0) {
						String lhs = edeString.substring(0, idx).trim();
						String rhs = edeString.substring(idx + 1).trim();
						messages[arrayIndex].addExtendedDataElement( createStringEDE(
								lhs, rhs));
					} else
						messages[arrayIndex].addExtendedDataElement(
								createStringEDE("Details", edeString));
				}

			} else if (blockType == 2) {
				if (edeString.startsWith(STAR_STRING)){
					continue;
				} else
					messages[arrayIndex].addExtendedDataElement(
							createStringEDE("Details", edeString));
			} else
				messages[arrayIndex].addExtendedDataElement(
						createStringEDE("Details", edeString));
		}
		// Cleared so that a following record is not handled with this block's rules.
		blockType = -1;
	}

	/**
	 * Every event gets the same fixed product identity; only the location fields come from the
	 * local host settings.
	 */
	private ComponentIdentification setSourceComponentID() {
		ComponentIdentification srcComponent = eventFactory.createComponentIdentification();
		// init srcComponent
		srcComponent.init();
		srcComponent.setLocation(localHostId);
		srcComponent.setLocationType(localHostIdFormat);
		srcComponent.setComponent("IBM Tivoli Monitoring");
		srcComponent.setComponentType("IBM Tivoli Monitoring");
		srcComponent.setComponentIdType("ProductName");
		srcComponent.setSubComponent("Unknown");
		return srcComponent;
	}

	/**
	 * Clears the per-record fields before each new line so values from the previous record do not
	 * carry into the next one.
	 */
	private void resetBuffer() {
		creationTime = null;
		severity = 0;
		situation = null;
		messageString = null;
	}

	/**
	 * Only a line exactly equal to the star string starts a type-2 block; a longer line that
	 * merely begins with stars does not.
	 */
	private boolean findStartOfBlock(String line) {
		boolean foundBlock = false;

		if (line.indexOf("Document File -") >= 0) {
			foundBlock = true;
			blockType = 1;
		} else if (line.equals(STAR_STRING)) {
			foundBlock = true;
			blockType = 2;
		} else 
			blockType = -1;

		return foundBlock;
	}

	/**
	 * Returns 1 when the fields hold a record to emit and 0 when the line produces nothing. Block
	 * records read further lines from the reader, moving the position past the whole block.
	 */
	private int parseEachRecord(String line) throws LogParserException {

		try {
			
			// Example: "d1 t1 some text" gives "d1 t1", and the rest after it becomes the line. A
			// line that is only a timestamp yields no event.
			creationTime = parseCreationTime(line);
			if(line.trim().equals(creationTime)){
				creationTime = null ;
				return 0;
			}
			
			line = line.substring(creationTime.length() + 1).trim();
			if (line.length() > 0) {
				severity = getSeverity(line);
				situation = detectSituation(line);

				if (findStartOfBlock(line)) {

					// special processing for block starting with **
					if (blockType == 2 && line.indexOf(STAR_STRING) >= 0) {

						// A star line counts as a block start only when the next line contains "**
						// Command"; otherwise that next line is parsed on its own as a normal
						// record and the star line is dropped.
						currentLine = readALine();
						line = currentLine;
						if (currentLine.indexOf("** Command") == -1) {

							blockType = -1;
							if (parseEachRecord(currentLine) == 1)
								return 1;
							else
								return 0;
						} else {
							// The timestamp, severity and situation then come from the "**
							// Command" line, not from the star line.
							creationTime = parseCreationTime(line);
							line = line.substring(creationTime.length() + 1)
									.trim();
							severity = getSeverity(line);
							situation = detectSituation(line);
						}
					}

					messageString = line;
					boolean endBlock = false;
					// Reads until checkEndOfBlock matches or input ends; blank lines are skipped,
					// and the end line itself is not stored.
					_EDEs = new ArrayList();

					do {
						String curLine = readALine();
						if (curLine == null)
							break;

						if (curLine.trim().length() == 0)
							continue;

						String tempLine1 = curLine;
						if (curLine.length() > 0) {

							endBlock = checkEndOfBlock(tempLine1);

							// drop the first two space-separated tokens and keep the rest
							int index1 = curLine.indexOf(" ");
							if (index1 > -1 && !endBlock) {

								// Drops the first two space-separated tokens, the line's own
								// timestamp. Example: "d1 t1 -- a=b" keeps "-- a=b".
								tempLine1 = tempLine1.substring(index1 + 1);
								index1 = tempLine1.indexOf(" ");
								tempLine1 = tempLine1.substring(index1).trim();

								if (tempLine1.length() > 0) {
									if (!tempLine1.startsWith(STAR_STRING))
										_EDEs.add(tempLine1);
								}
							}
						}
					} while (!endBlock);

				} else {
					// skip this line
					if(line.startsWith(STAR_STRING))
						return 0;
					else {
						// Single-line record; a longer line that starts with stars was already
						// dropped by the test above.
						messageString = line;
						_EDEs = null;
					}
				}
			}
			
			// if creation time filter is set, should return 1.
			if(sensorFilterExitHelper.isCreationTimeFilterSet()){
				creationTime = sensorFilterExitHelper.getCurrentEventCreationTime();
				return 1;
			}
			
			if(creationTime != null && creationTime.length() > 0) {
				creationTime = getFormattedCreationTime(creationTime);
				return 1;
			} else 
				return 0;
			
		} catch (LogParserException e1) {
			getExceptionHandler().handleException(e1,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentLine);
		}

		// Reached after a handled parse error, so the record is still emitted with whatever fields
		// were already set.
		return 1;
	}

	/**
	 * Returns the text up to the second space, the first two tokens; with fewer than two spaces
	 * the whole line is returned. Example: in "d1 t1 msg" the first space is at 2 and the
	 * remainder "t1 msg" has its space at 2, so substring(0, 5) gives "d1 t1".
	 */
	private String parseCreationTime(String line) {
		String tempLine = line;
		int index = tempLine.indexOf(" ");
		tempLine = tempLine.substring(index+1);
		int index2 = tempLine.indexOf(" ");
		String time = null;
		if (index2 == -1) {
			// at most one space
			time = line;
		} else {
			// two or more spaces, take the creationTime from the current line
			time = line.substring(0, index + index2 + 1);
		}
		
		return time.trim();
	}

	/**
	 * Type 1 blocks end on a line containing "EOF -"; type 2 blocks end on the exit-program
	 * message or on "Conversion complete".
	 */
	private boolean checkEndOfBlock(String line) {
		boolean endBlock = false;

		if (blockType == 1 && line.indexOf("EOF -") >= 0)
			endBlock = true;
		else if (blockType == 2
				&& line
						.indexOf("Exiting Manage Tivoli Monitoring Services Program on") >= 0)
			endBlock = true;
		else if (blockType == 2 && line.indexOf("Conversion complete") >= 0)
			endBlock = true;

		return endBlock;
	}

	/**
	 * Every record gets severity 10 whatever the line says.
	 */
	private short getSeverity(String line){
		return 10;
	}
	
	/**
	 * Tests keywords in a fixed order and the first match wins: starting, started, stopping,
	 * stopped, file copy or component install, otherwise a plain LOG report. Example: "Starting
	 * service, started" yields START INITIATED. Empty text also yields a report.
	 */
	private Situation detectSituation(String message) throws LogParserException {
		Situation cbeSituation = eventFactory.createSituation();
		if (message.trim().length() > 0) {

			if (message.indexOf("starting") >= 0 || message.indexOf("Starting") >= 0) {
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
			} else {
				if (message.indexOf("Started") >= 0 || message.indexOf("started") >= 0) {
					StartSituation cbeStartSituation = eventFactory.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START COMPLETED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				} else {
					if (message.indexOf("stopping") >= 0 || message.indexOf("Stopping") >= 0) {
						StopSituation cbeStopSituation = eventFactory.createStopSituation();
						cbeStopSituation.setReasoningScope("EXTERNAL");
						cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
						cbeStopSituation.setSituationQualifier("STOP INITIATED");
						cbeSituation.setCategoryName("StopSituation");
						cbeSituation.setSituationType(cbeStopSituation);
					} else {
						if (message.indexOf("stopped") >= 0 || message.indexOf("Stopped") >= 0) {
							StopSituation cbeStopSituation = eventFactory.createStopSituation();
							cbeStopSituation.setReasoningScope("INTERNAL");
							cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
							cbeStopSituation.setSituationQualifier("STOP COMPLETED");
							cbeSituation.setCategoryName("StopSituation");
							cbeSituation.setSituationType(cbeStopSituation);
						} else {
							// Both phrases are recorded as a configure situation with an
							// UNSUCCESSFUL disposition.
							if (message.indexOf("Copied file") >= 0 || message.indexOf("install component") >= 0){
								ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
								cbeConfigureSituation.setReasoningScope("INTERNAL");
								cbeConfigureSituation.setSuccessDisposition("UNSUCCESSFUL");
								cbeSituation.setCategoryName("ConfigureSituation");
								cbeSituation.setSituationType(cbeConfigureSituation);
							} else {
								ReportSituation cbeReportSituation = eventFactory.createReportSituation();
								cbeReportSituation.setReasoningScope("INTERNAL");
								cbeReportSituation.setReportCategory("LOG");
								cbeSituation.setCategoryName("ReportSituation");
								cbeSituation.setSituationType(cbeReportSituation);
							}
						}
					}
				}
			}

		} else {
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		return cbeSituation;
	}

}
