/*
 * Turns NetView trapd log text into Common Base Events, returned in batches of up to
 * MessageArraySize. parseNext asks getLogRecord for one record at a time. getLogRecord joins
 * consecutive lines that share the first line's timestamp and address, and stores the timestamp,
 * address, subcomponent letter and epoch seconds in fields. parseEachRecord then cuts the record
 * down and extracts the trap fields, createCBEventRecord builds the event from those fields, and
 * resetRecordBuffers clears them. Because all of this state lives in instance fields, the methods
 * must run in that order for each record, and nextLine carries one read-ahead line from one record
 * to the next.
 */
package com.ibm.etools.logging.parsers;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class NetviewTrapdLogParser extends AbstractLogParser {
	/**
	 * Per-record values filled by getLogRecord and parseEachRecord and read by
	 * createCBEventRecord; they stay null when the record lacks the matching keyword.
	 */
	private String creationTime, nextLine, community, enterprise, agentAddr, generic_trap, time;
	private String subComponent, timeStamp;
	private StringBuffer record;
	private String ipAddress;
	/**
	 * Column where the address starts in the record's first line; continuation lines are matched
	 * and trimmed using this column.
	 */
	private int ipAddressIndex;

	/**
	 * localHostType is set once per record from the address; epochTimeInSeconds is the first token
	 * of the record's first line.
	 */
	private String localHostType, epochTimeInSeconds;

	private Pattern subComponentPattern, ipAddressType;
	private Matcher matcher;

	private static final String STRING_HOSTNAME = "Hostname";

	private static final String STRING_COMMUNITY = "community";
	private static final String STRING_ENTERPRISE = "enterprise";
	private static final String STRING_AGENTADDR = "AgentAddr";
	private static final String STRING_GENERIC_TRAP = "generic-trap";
	private static final String STRING_TIME = "time";

	private static final String STRING_IPADDRESS_NONE = "<none>";

	/**
	 * Fixed severity applied unchanged to every event this parser emits.
	 */
	private short severity = 60;

	// Maps the one-letter subcomponent code to its readable name
	private static HashMap subComp = new HashMap();
	static {
		// A subcomponent letter missing from this map is used as-is by parseEachRecord, so unknown
		// codes still reach the event.
		subComp.put("A", "(A)gent");
		subComp.put("a", "(a)pplication");
		subComp.put("D", "(D)ata Collector");
		subComp.put("d", "(d)emon/Loadhosts");
		subComp.put("E", "(E)vent Application");
		subComp.put("I", "(I)PMAP_SuperAgent");
		subComp.put("i", "(i)gnore");
		subComp.put("L", "(L)oad MIB");
		subComp.put("M", "(M)ap/ovtopmd");
		subComp.put("N", "(N)etmon");
		subComp.put("n", "(n)etmon related");
		subComp.put("P", "NonI(P) Topology");
		subComp.put("O", "(O)SI_SuperAgent");
		subComp.put("S", "(S)ecurity Agent");
		subComp.put("T", "(T)rapd");
		subComp.put("V", "(V)endor");
		subComp.put("C", "Xnm(C)ollect");
		subComp.put("t", "Xnm(t)rap");
		subComp.put("?", "Unknown");
	}

	public NetviewTrapdLogParser() {
		record = new StringBuffer();
		// Finds a single letter or '?' with whitespace on both sides, which is how the
		// subcomponent code stands apart from the multi-character timestamp and address tokens.
		subComponentPattern = Pattern.compile("\\s{1,}([A-Za-z?])\\s");
		ipAddressType = Pattern.compile("^\\d+[^\\D[\\.]]+(\\.[^\\D]+\\d+)*$");
	}

	public String getName() {
		return "IBM Tivoli NetView trapd Log";
	}

	/**
	 * Layout of the timestamp text that getLogRecord cuts from each first line before
	 * parseCreationTime formats it.
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "EEE MMM dd HH:mm:ss yyyy" //$NON-NLS-1$
		};
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			// The messages array is reused across calls, so filling always restarts at slot 0.
			arrayIndex = 0;
			while (getLogRecord() != null) {
				if (filterExitClassInstance != null) {
					try {
						// The filter sees only the formatted creation time; a rejected record is
						// skipped without building an event.
						boolean pass = filterExitClassInstance.filter(creationTime);
						if (!pass)
							continue;
					} catch (AdapterException ae) {
						getExceptionHandler().handleException(
								ae,
								ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_",
										record.toString()));
					}
				}
				if (record.length() > 0) {
					if (parseEachRecord()) {
						createCBEventRecord();
						resetRecordBuffers();
						arrayIndex++;
						recordCount++;
					}
				}
				// A full batch is returned at once, and the read-ahead line in nextLine starts the
				// next call.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			}
			// Reports an error when the input had no lines or produced no record at all.
			if (curLineNumber == 0 || recordCount == 0)
				getExceptionHandler()
						.handleException(
								LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		} catch (Exception ex) {
			getExceptionHandler().handleException(
					ex,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, record.toString());
		}

		// No event in this call means the input is exhausted: mark end of file and return null.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else {
			// Clears slots left over from an earlier, fuller batch so callers stop at the first
			// null.
			for (int i = arrayIndex; i < MessageArraySize; i++)
				messages[i] = null;
			return messages;
		}
	}

	/**
	 * Returns false only when an exception was caught, and parseNext then emits no event for the
	 * record; a record whose address cannot be found is kept whole and still returns true.
	 */
	private boolean parseEachRecord() throws LogParserException {
		try {
			int index = -1;
			String subComponentKey = null;

			index = record.indexOf(ipAddress, ipAddressIndex);
			if (index > 0) {
				index = index + ipAddress.length();
				// Drops everything up to and including the subcomponent letter that follows the
				// address, so only the message text remains.
				record.replace(0, record.length(), record.substring(
						record.indexOf(subComponent, index) + subComponent.length()).trim());
				subComponentKey = subComponent;
				subComponent = (String) subComp.get(subComponent);
				if (subComponent == null)
					subComponent = subComponentKey;

				/*
				 * community network enterprise Trap
				 * AgentAddr Trap
				 * generic-trap 3
				 * Time Ticks
				 */

				if (record.indexOf(STRING_COMMUNITY) > 0 &&
						record.indexOf(STRING_ENTERPRISE) > 0 &&
						record.indexOf(STRING_AGENTADDR) > 0 &&
						record.indexOf(STRING_GENERIC_TRAP) > 0 &&
						record.indexOf(STRING_TIME) > 0) {
					
					// Each keyword is expected to be followed directly by a colon at an offset
					// equal to its length; for example, "community" has 9 letters, so the colon
					// must be at index+9 and the value starts at index+10.
					index = record.indexOf(STRING_COMMUNITY);
					if (index > 0) {
						if (record.charAt(index + 9) == ':') {
							// The community value ends at the first space after the keyword, so it
							// only captures text written directly after the colon with no space
							// between.
							community = record.substring(index + 10, record.indexOf(" ", index)); //$NON-NLS-1$
						}
					}

					index = record.indexOf(STRING_ENTERPRISE);
					if (index > 0) {
						if (record.charAt(index + 10) == ':') {
							// The enterprise value runs to the end of its line instead of to a
							// space, because line separators are placed between the joined lines.
							enterprise = record.substring(index + 11,
									record.indexOf(ParserConstants.LINE_SEPARATOR, index));
						}
					}

					index = record.indexOf(STRING_AGENTADDR);
					if (index > 0) {
						if (record.charAt(index + 9) == ':') {
							agentAddr = record.substring(index + 10, record.indexOf(" ", index)); //$NON-NLS-1$
						}
					}

					index = record.indexOf(STRING_GENERIC_TRAP);
					if (index > 0) {
						if (record.charAt(index + 12) == ':') {
							generic_trap = record.substring(index + 13, record.indexOf(" ", index)); //$NON-NLS-1$
						}
					}

					index = record.indexOf(STRING_TIME);
					if (index > 0) {
						if (record.charAt(index + 4) == ':') {
							// The time value takes all the rest of the record.
							time = record.substring(index + 5);
						}
					}
				}
			}
			return true;
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, record.toString());
			return false;
		}
	}

	/**
	 * Returns null only at end of input with nothing buffered. A first line that has no
	 * subcomponent match adds nothing, so the loop reads on and such lines are effectively
	 * dropped.
	 */
	private String getLogRecord() throws LogParserException {
		String line = null, temp = null;

		int index = -1;
		try {
			record.setLength(0);

			while (true) {
				// Uses the line held back by the previous call before reading a new one; blank
				// lines are skipped only when freshly read.
				if (nextLine == null) {
					line = readALine();
					if (line == null)  //End of file reached.
						if (record.length() > 0)
							return record.toString();
						else
							return null;
					else if (line.length() == 0)
						continue;
				} else {
					line = nextLine;
					nextLine = null;
				}

				// A line starts a new record when the buffer is empty. It continues the current
				// one when it contains the same timestamp and address and has a space at
				// ipAddressIndex. Any other line ends the record.
				if (record.length() == 0 || (line.indexOf(timeStamp) > 0	&&
						line.indexOf(ipAddress) > 0 && line.charAt(ipAddressIndex) == ' ')) {

					if (record.length() == 0) {
						temp = line;
						index = line.indexOf(" ");
						// First line layout: epoch seconds, one more token that is skipped, then
						// the timestamp, the address and the subcomponent letter.
						epochTimeInSeconds = line.substring(0, index);
						line = line.substring(index).trim();
						index = line.indexOf(" ");
						if (index > 0) {
							line = line.substring(index).trim();
							//EEE MMM dd HH:mm:ss yyyy
							matcher = subComponentPattern.matcher(line);
							if (matcher.find()) {
								subComponent = matcher.group().toString().trim();
								line = line.substring(0, matcher.start()).trim();
								// The address is the last token before the subcomponent letter,
								// and the timestamp is everything in front of it.
								ipAddress = line.substring(line.lastIndexOf(" ")).trim();
								timeStamp = line.substring(0, line.lastIndexOf(ipAddress));

								parseCreationTime();
								
								// The search starts after the timestamp so that a timestamp
								// containing the same text as the address cannot be mistaken for
								// it.
								ipAddressIndex = temp.indexOf(ipAddress, temp.indexOf(timeStamp) + timeStamp.length());
								setLocalHostType();
								record.append(temp);
							}							
						}
					} else {
						// Continuation lines are stripped of their timestamp, address and
						// subcomponent prefix, so only their message text is joined.
						index = line.indexOf(ipAddress, ipAddressIndex);
						if (index > 0) {
							index = index + ipAddress.length();
							line = line.substring(
									line.indexOf(subComponent, index) + subComponent.length()).trim();							
							record.append(ParserConstants.LINE_SEPARATOR);
							record.append(line);							
						}
					}
				} else {
					// Keeps the line that ends this record as the first line of the next call.
					nextLine = line;
					break;
				}
			}
		} catch (LogParserException lpe) {
			getExceptionHandler().handleException(
					lpe,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, line);
		}
		return record.toString();
	}

	private void parseCreationTime() throws LogParserException {
		try {		
			creationTime = getFormattedCreationTime(timeStamp);
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, record.toString());
		}
	}

	/**
	 * Must run after each emitted event so that values from one record cannot leak into the next.
	 */
	private void resetRecordBuffers() {

		creationTime = null;
		ipAddress = null;
		community= null;
		enterprise= null;
		agentAddr= null;
		generic_trap= null;
		time= null;
		subComponent = null;
		timeStamp = null;
		epochTimeInSeconds = null;
		ipAddressIndex = -1;
		record.setLength(0);
	}

	private void createCBEventRecord() throws LogParserException {
		try {
			// Event objects are created lazily and then reused through init on later batches.
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();

			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			messages[arrayIndex].setSeverity(severity);
			if (!record.toString().trim().equals("")) //$NON-NLS-1$
			{
				// The message is capped at 1024 characters; longer records also carry the full
				// text in a "message" extended data element.
				if (record.length() > 1024) {
					messages[arrayIndex].setMsg(record.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", record.toString())); //$NON-NLS-1$
				} else {
					messages[arrayIndex].setMsg(record.toString());
				}
			}

			messages[arrayIndex].setSourceComponentId(getSourceComponent());
			messages[arrayIndex].setSituation(getSituation());
			createExtendeDataElements(messages[arrayIndex]);
		} catch (Exception ex) {
			getExceptionHandler().handleException(
					ex,
					LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber,
					record.toString());
		}
	}

	private ComponentIdentification getSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		
		sourceComponentId.setComponent("IBM Tivoli NetView trapd");
		
		sourceComponentId.setComponentType("IBM Tivoli NetView trapd");
		
		sourceComponentId.setComponentIdType("ProductName");
		if(subComponent!=null)
			sourceComponentId.setSubComponent(subComponent);
		if (STRING_IPADDRESS_NONE.equals(ipAddress))
			sourceComponentId.setLocation(localHostId);
		else
			sourceComponentId.setLocation(ipAddress);
		sourceComponentId.setLocationType(localHostType);
		return sourceComponentId;
	}

	/**
	 * Adds one string extended data element for each extracted value that is not null.
	 */
	private void createExtendeDataElements(CommonBaseEvent message) {
		if (community != null)
			message.addExtendedDataElement(createStringEDE(STRING_COMMUNITY, community)); 
		if (enterprise != null)
			message.addExtendedDataElement(createStringEDE(STRING_ENTERPRISE, enterprise)); 
		if (agentAddr != null)
			message.addExtendedDataElement(createStringEDE(STRING_AGENTADDR, agentAddr)); 
		if (generic_trap != null)
			message.addExtendedDataElement(createStringEDE(STRING_GENERIC_TRAP, generic_trap)); 

		if (time != null)
			message.addExtendedDataElement(createStringEDE(STRING_TIME, time)); 
		if (epochTimeInSeconds != null)
			message.addExtendedDataElement(createStringEDE("Epoch TimeInSeconds", epochTimeInSeconds)); 

	}

	private Situation getSituation() {
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
		return cbeSituation;
	}

	/**
	 * Must run after ipAddress is set; a colon after the first character marks IPV6, and the regex
	 * is tried only when the other cases fail.
	 */
	private void setLocalHostType() {
		// ipAddress_value can be one of: "hostname", "ipv4", ipv6", "<none>"

		if (STRING_IPADDRESS_NONE.equals(ipAddress))
			localHostType = localHostIdFormat;
		else if (ipAddress.indexOf(":") > 0)
			localHostType = "IPV6";
		else {
			matcher = ipAddressType.matcher(ipAddress);
			if (matcher.find())
				localHostType = "IPV4";
			else
				localHostType = STRING_HOSTNAME;
		}
	}
}
