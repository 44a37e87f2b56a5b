/*
 * Converts the detailed text output of the AIX errpt command into batches of CommonBaseEvent
 * objects. parseNext reads the input line by line and passes every non-separator line to
 * setPrimaryFields, which stores "key: value" fields in instance state and reads the lines of
 * multi-line sections itself. A dashed separator line closes the record gathered so far through
 * getCBEForCurrentRecord, which fills the next slot of messages from that state and then calls
 * reset. A batch is returned when messages fills up, and a record still pending at end of input is
 * flushed then.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * This parser converts AIX Error Log File to common base Event format.
 * 
 * 
 */
public class AixErrptLogParser extends AbstractLogParser {
	private String label;

	private String identifier;

	private String currentLine;

	private String resourceName;

	private String resourceClass;

	private String resourceType;

	/**
	 * Number of events built by getCBEForCurrentRecord, compared with processCount once input
	 * ends.
	 */
	private int addCount;

	/**
	 * Number of dashed separator lines seen, including one that comes before any record.
	 */
	private int processCount;

	/**
	 * 0 means stop, 1 start and 2 any other description; reset sets it to -1, and only a
	 * Description section changes it.
	 */
	private int situationcode;

	private String sequenceNumber;

	private String processId;

	private String programName;

	private String creationTime;

	/**
	 * Set once any non-separator line of the current record has been read and cleared by reset, so
	 * two separators in a row build no empty event.
	 */
	private boolean nextEntry = false;

	private String machineId;

	private String nodeId;

	private String classType;

	private String wpar;
	
	/**
	 * Raw value of the Type field, mapped to a number by getSeverity.
	 */
	private String severeity;

	/**
	 * Each section buffer holds its lines trimmed, each followed by a newline.
	 */
	private StringBuffer probableCauses = new StringBuffer();

	private StringBuffer userCauses = new StringBuffer();

	private StringBuffer recommendedActions = new StringBuffer();

	private StringBuffer failureCauses = new StringBuffer();

	private StringBuffer description = new StringBuffer();

	private StringBuffer detailedData = new StringBuffer();

	/**
	 * 
	 * Creates an instance of the AIX Error Log Parser. The parser uses
	 * Log Adapter base classes as well as reusing the common base event.
	 * 
	 */
	public AixErrptLogParser() {
		// Puts every field, buffer and situationcode into the empty-record state before the first
		// line is read.
		reset();
	}

	/**
	 * Returns a display-friendly name for this parser.
	 * 
	 */
	public String getName() {
		return "AIX errpt Log Parser";
	}

	public String getVersion() {
		return "5.1.2";
	}

	/**
	 * @see org.eclipse.hyades.logging.parsers.spi.LogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "EEE MMM dd HH:mm:ss z yyyy" };
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {

		try {
			// Each call fills the shared messages array from slot zero, so slots from the previous
			// batch are reused.
			arrayIndex = 0;

			while (true) {
				if ((currentLine = readALine()) == null)
					break;
				currentLine = currentLine.trim();
				if (currentLine.length() == 0)
					continue;
				if ((currentLine.length() > 0)
						&& !currentLine.startsWith("-------")) {
					// setPrimaryFields may read more lines for a section and leave currentLine at
					// the line that ended it, which can be a separator or null; the checks below
					// handle that line too, so a section ended by a separator still closes its
					// record.
					setPrimaryFields(currentLine);
				}

				if (currentLine == null)
					break;

				if (currentLine.startsWith("-------")) {
					processCount++;
					// a separator line ends the previous record
					if (curLineNumber != 1 && nextEntry)
						getCBEForCurrentRecord();
				}
				// Fields of a record that is only partly read stay in instance state and carry
				// over to the next call.
				if (arrayIndex == MessageArraySize) {
					// return messages when array is full
					arrayIndex = 0;
					return messages;
				}

			}
			if (addCount < processCount && nextEntry) // the last record has not been added yet
				getCBEForCurrentRecord();
			else if (addCount > processCount) {
				// if we make it here, something is really bad. So, we'll only
				// complain once
				getExceptionHandler()
						.handleException(null,
								LogParserUtilities
										.getResourceString("IBM_AIX_LOG_PARSER_ERROR_"),
								curLineNumber, currentLine);
			}
			// recordCount is kept across calls, so this reports only when no event was built from
			// the whole input; parsing still goes on.
			if ((curLineNumber == 0) || (recordCount == 0))
				getExceptionHandler()
						.handleException(
								LogParserUtilities
										.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
							curLineNumber, currentLine);
		}

		// A call that built nothing marks end of file and returns null.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}

		// If three events were built in this call, slots from index 3 onward are set to null so
		// the caller can stop at the first null.
		for (int index = arrayIndex; index < MessageArraySize; index++)
			messages[index] = null;
		return messages;

	}// parseNext

	//------------------------------------------------------------
	// Reset : Reset the place holder variables.
	//------------------------------------------------------------
	void reset() {
		label = null;// LABEL
		identifier = null;// IDENTIFIER
		resourceName = null;// RESOURCE_NAME
		resourceClass = null;// RESOURCE_CLASS
		resourceType = null;// RESOURCE_TYPE
		sequenceNumber = null;// SEQUENCE NUMBER
		machineId = null;// MACHINE ID
		nodeId = null;// NODE ID
		classType = null;// CLASS TYPE
		wpar = null;// WPAR
		severeity = null;// TYPE
		processId = null;
		programName = null ;

		nextEntry = false;
		creationTime = null;
		situationcode = -1;
		detailedData = new StringBuffer();

		probableCauses = new StringBuffer();
		failureCauses = new StringBuffer();
		recommendedActions = new StringBuffer();
		userCauses = new StringBuffer();
		description = new StringBuffer();
	}

	/**
	 * Splits the line at its first colon; without a colon index is -1 and data is the whole
	 * trimmed line. Keys are matched by prefix, so "Sequence Number: 42" sets sequenceNumber to
	 * "42".
	 */
	private void setPrimaryFields(String line) throws LogParserException {
		int index = -1;
		index = line.indexOf(":");
		String data = line.substring(index + 1).trim();

		nextEntry = true;

		if (line.startsWith("LABEL"))
			label = data;

		if (line.startsWith("IDENTIFIER"))
			identifier = data;

		if (line.startsWith("Date/Time"))
			creationTime = getFormattedCreationTime(data);

		if (line.startsWith("Sequence Number"))
			sequenceNumber = data;

		if (line.startsWith("Machine Id"))
			machineId = data;

		if (line.startsWith("Node Id"))
			nodeId = data;

		// Any class value other than "S", for example "H", is stored as "Informational".
		if (line.startsWith("Class")) {
			classType = data;
			if (classType.equals("S"))
				classType = "Software";
			else
				classType = "Informational";
		}

		if (line.startsWith("Type"))
			severeity = data;

		if (line.startsWith("WPAR"))
			wpar = data;

		if (line.startsWith("Resource Name"))
			resourceName = data;

		if (line.startsWith("Resource Class"))
			resourceClass = data;

		if (line.startsWith("Resource Type"))
			resourceType = data;

		if (line.startsWith("Description")) {
			// The loop leaves currentLine at the line that stopped it, so parseNext still sees a
			// terminating separator.
			while ((currentLine = readALine()) != null) {
				if (currentLine.startsWith("-------------")
						|| currentLine.trim().length() == 0)
					break;
				description.append(currentLine.trim());
				description.append("\n");
			}

			// calculate the situation based on description.
			if ((description.indexOf("ABNORMALLY TERMINATED") > 0)
					|| (description.indexOf("stoped") > 0)
					|| (description.indexOf(" SHUTDOWN") >= 0)
					|| (description.indexOf("TURNED OFF") > 0)) {
				situationcode = 0; //STOP_SITUATION
			} else if ((description.indexOf("started") > 0)
					|| (description.indexOf("TURNED ON") > 0)) {
				situationcode = 1; //START_SITUATION
			} else {
				situationcode = 2;
			}
		}

		if (line.startsWith("Probable Causes")) {
			while ((currentLine = readALine()) != null) {
				if (currentLine.startsWith("-------------")
						|| currentLine.trim().length() == 0)
					break;
				probableCauses.append(currentLine.trim());
				probableCauses.append("\n");
			}
		}

		if (line.startsWith("Failure Causes")) {
			while ((currentLine = readALine()) != null) {
				if (currentLine.startsWith("-------------")
						|| currentLine.trim().length() == 0)
					break;
				failureCauses.append(currentLine.trim());
				failureCauses.append("\n");
			}
		}

		if (line.startsWith("Recommended Actions")) {
			while ((currentLine = readALine()) != null) {
				if (currentLine.startsWith("-------------")
						|| currentLine.trim().length() == 0)
					break;
				recommendedActions.append(currentLine.trim());
				recommendedActions.append("\n");
			}
		}

		if (line.startsWith("User Causes")) {
			while ((currentLine = readALine()) != null) {
				if (currentLine.startsWith("-------------")
						|| currentLine.trim().length() == 0)
					break;
				userCauses.append(currentLine.trim());
				userCauses.append("\n");
			}
		}

		if (line.startsWith("Detail Data")) {
			// Unlike the other sections, blank lines are skipped here and only a separator ends
			// Detail Data.
			while ((currentLine = readALine()) != null) {
				if (currentLine.startsWith("-------------"))
					break;
				if (currentLine.trim().length() == 0)
					continue;
				detailedData.append(currentLine.trim());
				// the value follows on the next line
				if (currentLine.startsWith("USER'S PROCESS ID:")) {
					// The value is appended right after its label with no space, e.g. "USER'S
					// PROCESS ID:" followed by "1234".
					processId = readALine().trim();
					detailedData.append(processId);
				}
				if (currentLine.startsWith("PROGRAM NAME")) {
					programName = readALine().trim();
					detailedData.append(programName);
				}
				detailedData.append("\n");
			}

		}
	}

	//------------------------------------------------------------
	// Create a CBE for current record
	//------------------------------------------------------------
	private int getCBEForCurrentRecord() throws LogParserException {

		// Builds the event in slot arrayIndex from the stored fields, then advances arrayIndex,
		// recordCount and addCount and calls reset. If anything throws, the handler is called and
		// none of these steps run. The return value is always 1.
		try {

			// A slot nulled at the tail of an earlier batch is created again here.
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			messages[arrayIndex].init();

			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			// Without a Date/Time line creationTime stays null, and the event then gets neither
			// creation time nor sequence number.
			if (creationTime != null) {
				messages[arrayIndex].setCreationTime(creationTime);
				messages[arrayIndex]
						.setSequenceNumber(getSequenceNumber(creationTime));
			}

			String msgStr = null;

			if (description.length() > 0) {
				msgStr = description.toString().trim();
				//
				// Descriptions longer than 1024 characters are truncated in msg;
				//   the full text is kept in an extended data element.
				//
				if (description.length() > 1024) {
					messages[arrayIndex].setMsg(description.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE(
									"message", msgStr));
				} else {
					messages[arrayIndex].setMsg(description.toString());
				}
			}

			// This report situation is replaced below by createSituation(situationcode).
			ReportSituation reportSituation = eventFactory
					.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");
			reportSituation.setReportCategory("LOG");

			Situation cbeSituation = eventFactory.createSituation();
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(reportSituation);
			messages[arrayIndex].setSituation(cbeSituation);

			// Without a Resource Class line the resource name also serves as the component.
			if (resourceClass == null)
				resourceClass = resourceName;

			ComponentIdentification sourceComponentId = eventFactory
					.createComponentIdentification(); 
			sourceComponentId.init();
			sourceComponentId.setComponent(resourceClass);
			sourceComponentId
					.setComponentIdType("ProductName");
			sourceComponentId.setSubComponent(resourceName);
			sourceComponentId.setProcessId(processId);
			sourceComponentId.setApplication(programName);

			sourceComponentId.setProcessId(processId);
			sourceComponentId.setApplication(programName);
			sourceComponentId.setLocation(nodeId);
			// The location type is derived from nodeId by ProductLocationFormatUtil.
			sourceComponentId.setLocationType(ProductLocationFormatUtil.getLocationType(nodeId)); 

			messages[arrayIndex].setSourceComponentId(sourceComponentId);
			messages[arrayIndex].setSeverity(getSeverity(severeity)); 
			MsgDataElement mde = eventFactory.createMsgDataElement();

			mde.init();
			mde.setMsgId(null);
			messages[arrayIndex].setMsgDataElement(mde);
			messages[arrayIndex].setSituation(createSituation(situationcode));

			if (label != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
						"LABEL", label));
			// The two values are joined with no separator; identifier "A1B2" and sequence number
			// "17" give "A1B2" followed by "17", i.e. "A1B217".
			if (identifier != null || sequenceNumber != null)
				messages[arrayIndex]
						.addExtendedDataElement(createStringEDE(
								"LocalInstanceId",
								identifier + sequenceNumber));
			if (machineId != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
								"Machine Id", machineId));
			if (nodeId != null)
				messages[arrayIndex]
						.addExtendedDataElement(createStringEDE(
								"Node Id", nodeId));
			if (classType != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
								"Class", classType));
			if (wpar != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
								"WPAR", wpar));
			if (resourceType != null)
				messages[arrayIndex]
						.addExtendedDataElement(createStringEDE(
								"Resource Type",
								resourceType));
			if (probableCauses.length() > 0)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
								"Probable Causes",
								probableCauses.toString()));
			if (failureCauses.length() > 0)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
								"Failure Causes",
								failureCauses.toString()));
			if (recommendedActions.length() > 0)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
								"Recommended Actions",
								recommendedActions.toString()));
			if (userCauses.length() > 0)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
								"User Causes", userCauses
										.toString()));
			if (detailedData.length() > 0)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
								"Deatiled Data",
								detailedData.toString()));

			// recordCount and addCount are never cleared, so they count across all calls of
			// parseNext.
			arrayIndex++;
			recordCount++;
			addCount++;
			reset();

		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_CBE_ERROR_"),
							curLineNumber, curLine);
		}
		return 1;
	}

	//------------------------------------------------------------
	// Map the AIX error type to a CBE severity
	//------------------------------------------------------------
	private short getSeverity(String severe){
		//CBE does not know about AIX's messaging severity levels, 
		//--------- work with what there   ---------------------------------------
		if (severe.equals("INFO"))
			return  10; 
		if (severe.equals("PERM"))
			return 60; 
		if (severe.equals("UNKN"))
			return 10; 
		if (severe.equals("PERF") || severe.equals("PEND")) 
			return 40;
		return 30; 
	}
	
	/**
	 * Code 0 builds a stop situation and code 1 a start situation; any other code, including the
	 * -1 left by reset, builds a report situation.
	 */
	private Situation createSituation(int code) {

		Situation cbeSituation = eventFactory.createSituation();

		if (code == 0) {// stop situation
			StopSituation cbeStopSituation = eventFactory
					.createStopSituation();

			cbeStopSituation.setReasoningScope("EXTERNAL");
			cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStopSituation.setSituationQualifier("STOP COMPLETED");
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);
		} else if (code == 1) {// start situation
			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();

			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);

		} else { // report situation
			ReportSituation cbeReportSituation = eventFactory
					.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		return cbeSituation;
	}
}// AixErrptLogParser
