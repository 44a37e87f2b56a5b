/*
 * Turns a log whose records begin with a "yyyy/MM/dd HH:mm:ss" timestamp into Common Base Events,
 * handed back in batches from parseNext. parseNext reads until a line starts a record, takes its
 * time, then parseRecord appends the following lines to the shared message buffer until the next
 * record start or end of input, and createMessage fills the event at arrayIndex. Because
 * parseRecord consumes the next record's first line, it keeps it in currentLine and sets newrecord
 * so parseNext reuses it instead of reading again. A full array is returned at once, a partial one
 * has its trailing slots nulled, and an empty one marks end of file and returns null.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class WASCollectorLogParser extends AbstractLogParser {
	/**
	 * Set to 1 by parseRecord when currentLine already holds the first line of the next record, so
	 * parseNext must not read another line.
	 */
	private int newrecord = 0;
	private String cbetime = null;
	private String currentLine;
	private StringBuffer messageString = new StringBuffer();
	private short severity = 0;

	public WASCollectorLogParser() {
	}

	public String[] getDefaultDateFormats() {
		return new String[]{"yyyy/MM/dd HH:mm:ss"};
	}

	/**
	 * Resets the record buffers.
	 */
	private void resetRecordBuffers() {
		cbetime = null;
		// Empties the buffer in place so the same StringBuffer is reused for every record.
		messageString.replace(0, messageString.length(), "");
		newrecord = 0;
		severity = 0;
	}

	/**
	 * Check if the line passed reperesents a new record.
	 * 
	 * @param strCurrentLine the line to check
	 * @return true if the line starts with a date of the form yyyy/MM/dd
	 */
	public boolean IsStartOfRecord(String strCurrentLine) {
		boolean bStart = false;

		if (strCurrentLine == null)
			return false;
		if (strCurrentLine.trim().length() == 0)
			bStart = false;

		try {
			// A record start has '/' at positions 4 and 7 of the trimmed line, as in "2010/05/03
			// ..."; trimmed lines under 8 characters throw inside charAt, which is caught and
			// leaves the result false.
			if (strCurrentLine.trim().charAt(4) == '/' && strCurrentLine.trim().charAt(7) == '/')
				bStart = true;
			else
				bStart = false;
		} catch (Exception e) {
		}

		return bStart;
	}

	/**
	 * Parses the creation time from the input string.
	 * 
	 * @param line
	 * @throws LogParserException
	 */
	private void parseCreationTime(String line) throws LogParserException {
		try {
			if (line != null && line.trim().length() > 0) {
				// The timestamp is the text before the second space, so "2010/05/03 12:00:01
				// Starting" gives "2010/05/03 12:00:01" here and leaves "Starting" in currentLine.
				// A line with only one space makes indexOf return -1 and substring throw, which
				// falls to the catch.
				cbetime = getFormattedCreationTime(line.substring(0, line.indexOf(' ', line.indexOf(' ') + 1)).trim());
				currentLine = currentLine.substring(currentLine.indexOf(' ', currentLine.indexOf(' ') + 1), currentLine.length()).trim();
			}
		} catch (Exception e) {
			// On failure the time is formatted from an empty string and the error is reported with
			// the current line number.
			cbetime = getFormattedCreationTime("");
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("WAS_COLLECTOR_CBE_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
	}

	/**
	 * Reads the following lines of the current record into the message buffer
	 * until the start of the next record or the end of the log.
	 * 
	 * @param line
	 * @return always 1
	 * @throws LogParserException
	 */
	private int parseRecord(String line) throws LogParserException {
		try {

			while (true) {
				line = readALine();
				if (line == null) {
					return 1;
				} else {
					// Blank lines are skipped; other lines are trimmed and appended with no
					// separator between them.
					if (line.length() != 0 && line.length() > 0) {
						if (IsStartOfRecord(line)) {
							newrecord = 1;
							currentLine = line;
							return 1;
						} else {
							messageString.append(line.trim());
						}
					}
				}
				if (line == null) {
					break;
				}
			}

		} catch (Exception throwable) {
			getExceptionHandler().handleException(throwable, LogParserUtilities.getResourceString("WAS_COLLECTOR_CBE_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
		return 1;
	}

	private int createMessage() throws LogParserException {
		try {
			// check if a new base event has to created
			Situation cbeSituation = eventFactory.createSituation();
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();

			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(eventFactory.createGlobalInstanceId());
			messages[arrayIndex].setCreationTime(cbetime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbetime));
			// Messages over 1024 characters are cut to the first 1024 for msg, with the full text
			// kept in a "message" extended data element.
			if (messageString.length() > 1024) {
				messages[arrayIndex].setMsg(messageString.substring(0, 1024));
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString()));
			} else {
				messages[arrayIndex].setMsg(messageString.toString());
			}
			// Severity is 10 when the text contains "Including" or "EXECUTE", otherwise 60.
			if (messageString.indexOf("Including") >= 0 || messageString.indexOf("EXECUTE") >= 0) {
				severity = 10;
			} else {
				severity = 60;
			}
			messages[arrayIndex].setSeverity(severity);

			ReportSituation cbereportSituation = eventFactory.createReportSituation();

			cbereportSituation.setReasoningScope("INTERNAL");
			cbereportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbereportSituation);
			messages[arrayIndex].setSituation(cbeSituation);

			sourceComponentId.init();
			sourceComponentId.setComponent("IBM WebSphere Application Server (WAS)");
			sourceComponentId.setComponentIdType("ProductName");
			sourceComponentId.setLocation(localHostId);
			sourceComponentId.setLocationType(localHostIdFormat);
			MsgDataElement mde = eventFactory.createMsgDataElement();
			mde.init();
			mde.setMsgId("");
			messages[arrayIndex].setMsgDataElement(mde);
			messages[arrayIndex].setSourceComponentId(sourceComponentId);
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("WAS_COLLECTOR_CBE_LOG_PARSER_ERROR_CBE"), curLineNumber, currentLine);
		}
		return 1;
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;
			do {

				// After parseRecord has already read the next record's first line, that line is
				// used instead of reading a new one.
				if (newrecord == 0) {
					currentLine = readALine();
				}
				if (currentLine == null) {
					break;
				} else {
					if (currentLine.trim().length() == 0) {
						continue;
					}

					if (currentLine.trim().length() > 0) {
						// Lines before the first record start are skipped.
						if (!IsStartOfRecord(currentLine)) {
							continue;
						}

						resetRecordBuffers();

						// Parse date and time
						parseCreationTime(currentLine);

						// The message starts with what parseCreationTime left in currentLine, the
						// text after the timestamp.
						messageString.append(currentLine.trim());

						if (parseRecord(currentLine) != 1) {
							resetRecordBuffers();
							continue;
						}

						if (createMessage() != 1) {
							resetRecordBuffers();
							continue;
						}
						arrayIndex++;
						recordCount++;
					}
					// A full batch is returned at once; the next call starts filling from index 0
					// again.
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
				if (currentLine == null) {
					break;
				}
			} while (true);
			// Reports an error when no line was read or no record was found.
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("WAS_COLLECTOR_CBE_LOG_PARSER_ERROR_MULTIPLE"));
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("WAS_COLLECTOR_CBE_LOG_PARSER_ERROR_MULTIPLE"), curLineNumber, currentLine);
		}
		// An empty batch means the input is exhausted; otherwise slots past the last filled one
		// are nulled so stale events from an earlier batch are not returned.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else {
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}
			return messages;
		}
	}

	public String getName() {
		return "WebSphere Application Server v6 Collector log";
	}
}
