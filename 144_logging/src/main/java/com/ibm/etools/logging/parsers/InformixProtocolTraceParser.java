package com.ibm.etools.logging.parsers;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * This log parser is as follows for Informix Server Protocol Stack Traces:
 * 
 *  1. Each record starts with an S->C or C->S line; empty lines are skipped.
 *	2. The first line of each record becomes the CBE message.
 *	3. The remaining lines are added as Extended Data Elements, nested according to their indentation
 *		(four spaces count as one level, a tab as two).
 *	4. Lines at level 2 are added directly to the CBE; deeper lines become children of the
 *		closest preceding line with a lower level.  Lines without indentation are appended to the value of the last element.
 * 
 * 
 * The following is a section of a Informix Server Protocol Stack trace log:
 * 
*S->C
    CSM
	Private
	    pptType:0x7
	    sNum:
	    cNum:
	    reqNum:0xbb86
    Control
    Request
	bufversion:0x1
	bufflags:0x0
	msg
	    MessageType:WARN 
	    strval:
    	    1:The warning may be caused by: information emessage transport fails in the buffer.
	    2:To correct the problem, try deleting the information emessage receive buffer block and restarting the program that received the message.
	    10s000102:Status code returned warning
	    10t001348:lv:0,flt:-4,snd:44,rcv:0,fn:-1823256435
*S->C
    Control
    Request
	bufversion:0x1
	bufflags:0x0
	msg
	    MessageType:WARN 
	    strval:
    	    1:The warning may be caused by: information emessage transport fails in the buffer.
	    2:To correct the problem, try deleting the information emessage receive buffer block and restarting the program that received the message.
	    sNum:0
	    10s000102:Status code returned warning
	    10t001348:lv:0,flt:-4,snd:44,rcv:0,fn:-1823256435

	    Work
	    WorkStats
	      Timeout:10 
	      Deadman:180 
	      DifferentialTim:0
	      DTDT:5
	      DTRes:10
	      Keepalive:30
	      KeepaliveCount:18
	      CidPeriod:10
	      MaxWait:10
	      MaxWaitForMax:10
	      MaxWaitDueToErr:60
	      SeqErrorLimit:20
	      MaxSeqErr:0
	      MaxNakRate:0
	      MaxNakPct:0
	      FatalErrorLimit:10
	      SuppressWarnings:false
	    Doing read with default wait
	    Start
    SWork
    bufversion:0x1
*/

public class InformixProtocolTraceParser extends AbstractLogParser {

	/**
	 * @exclude
	 * InnerClass for the Parent-Child relationships in the log
	 */
	private class IPTMap {

		/**
		 * The extended data element for this node; the node owns it.
		 */
		ExtendedDataElement ExtendedEles; // The extended data element created
		/**
		 * Indentation level of this node, with four spaces counting 1 and a tab counting 2.
		 */
		int Val; // Value used to determine the child's relation to parent
		IPTMap parent; // Defined for keeping track of the IPTMap's parent  
	};

	/**
	 * Both pointers are cleared after each record, so a record whose first indented line is not at
	 * level 2 dereferences a null child and fails into the handler.
	 */
	IPTMap parent = null; // Defined to keep track of the parent of children inside the code
	IPTMap child = null; // Defined to keep track of the child of children inside the code
	/**
	 * Holds the S->C or C->S line that begins the next record; null means the input must be
	 * scanned for one.
	 */
	private String nextLine = null; // First line of the next record, read ahead by readNextRecord
	private String messageVal = null;

	/**
	 * Retrieves the name of the parser
	 */
	@Override
	public String getName() {
		return "IBM Informix JDBC Driver protocol trace log";
	}

	/**
	 * Retrieves the version of this log parser
	 */
	@Override
	public String getVersion() {
		return "5.1.2";
	}

	/**
	 * Prepares parsing by delegating to the base class.
	 * 
	 * @exception LogParserException
	 */
	@Override
	public void preParse() throws LogParserException {
		// invoke the base class
		super.preParse();
	}

	/**
	 * Method to parse the next set of log records (i.e., CommonBaseEvents)
	 * Reads in a record, and uses an iterator to step through the lines
	 * of said record in order to fill te CBE.
	 * 
	 * @return CommonBaseEvent[]
	 * @exception LogParserException
	 */
	@Override
	public CommonBaseEvent[] parseNext() throws LogParserException {

		CommonBaseEvent[] temp = (CommonBaseEvent[]) null;
		arrayIndex = 0;
		Vector record = null;

		try {

			while ((record = readNextRecord()) != null) {

				// step through each line of this record
				Iterator ite = record.iterator();

				// readNextRecord always adds the header line, so this skip is only a guard.
				if (!ite.hasNext()) {
					continue;
				}

				// create an array of CBEs for ease of processing
				// if the messages array hasn't been initialized
				if (messages[arrayIndex] == null) {
					messages[arrayIndex] = eventFactory.createCommonBaseEvent();
				}
				CommonBaseEvent currentElement = messages[arrayIndex];
				currentElement.init();
				currentElement.setGlobalInstanceId(Guid.generate());
				currentElement.setSourceComponentId(eventFactory.createComponentIdentification());
				currentElement.setMsgDataElement(eventFactory.createMsgDataElement());
				currentElement.getMsgDataElement().init();
				currentElement.getMsgDataElement().setMsgId("");

				// the first line of the record is the message
				messageVal = (String) ite.next();

				// The while loop adds the extended data elements to the CBE		  
				while (ite.hasNext()) {
					String element = (String) ite.next();
					int startVal = 0;
					// compute the indentation level: four spaces count as one, a tab as two
					while ((element.startsWith("\t") || (element.startsWith("    ")))) {

						if (element.startsWith("    ")) {
							startVal++;
							element = element.substring(4);
						} else {
							startVal += 2;
							element = element.substring(1);
						}
					}

					// this is used in the setEDElements function
					setEDElements(startVal, element, currentElement);
				}
				// create the remaining required elements       
				createRemainingElements(currentElement);
				// reset parent and child to null
				parent = null;
				child = null;

				// increment the record count when we get here
				recordCount++;

				// increment array index
				arrayIndex++;

				// if we have a maximum array size in our current record, exit the while loop
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			}

			// check if first record
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(
						LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
			}

			// if no EOF, return the unprocessed event
			if (arrayIndex == 0) {
				temp = (CommonBaseEvent[]) null;
				setEndOfFile();
				return temp;
			} else {
				// at this point, EOF was reached but 0 < arrayindex < maxarraysize
				// i.e., the result set will be less than maxarraysize
				for (int i = arrayIndex; i < MessageArraySize; i++) {
					messages[i] = null;
				}
				temp = messages;
				return temp;
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
		}

		return temp;

	}

	/**
	 * This is a helper method called to create the situation
	 * 
	 * @return Situation
	 */
	private Situation createSituation() {
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("TRACE");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);

		return cbeSituation;
	}

	/**
	 * Set CBE attributes
	 * 
	 * @param cbe
	 * @throws LogParserException
	 */
	public void createRemainingElements(CommonBaseEvent cbe) throws LogParserException {

		try {
			// create a situation because it's required
			cbe.setSituation(createSituation());

			// check message length: if too long (> 1024) then truncate and shove
			// message in extended data element
			if (messageVal.length() > 1024) {
				cbe.setMsg(messageVal.substring(0, 1024));
				cbe.addExtendedDataElement(createStringEDE("message", messageVal));
			} else {
				cbe.setMsg(messageVal);
			}

			cbe.setSourceComponentId(createSourceCompInstanceVariable());

			// sets creation time
			cbe.setCreationTime(getFormattedCreationTime(""));
			cbe.setSequenceNumber(recordCount);
			cbe.setExtensionName("CommonBaseEvent");

			// add a default logging level
			cbe.addExtendedDataElement("LoggingLevel", "FINE");
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("INFORMIX_JDBC_PTRACE_PARSER_OR_CBE_ERROR_"));
		}

	}

	/**
	 * Sets component specific values for CBE
	 * 
	 * @return ComponentIdentification
	 */
	private ComponentIdentification createSourceCompInstanceVariable() {
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		sourceComponentId.setComponent("IBM Informix JDBC Driver");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setComponentType("JDBCDriver");
		sourceComponentId.setSubComponent("Unknown");

		return sourceComponentId;
	}

	/**
	 * Function for building these log nodes and assigning parent/child relationships
	 * 
	 * This function determines the relationships and makes sure to keep track of the parents and children 
	 * so then we can add to the CBE at the correct level of hierarchy.  
	 * 
	 * - If index is 0, we're iterating another line of the data on the lowest data leaf inside the extended data elements.
	 * 
	 * - If index is 2, the element is a top-level extended data element added directly to the CBE.
	 * 
	 * - Otherwise mapCreator places the element in the hierarchy.
	 * 
	 * @param index - The indentation level of the element
	 * @param element -  The log record's element 
	 * @param message - The common base event result of this log's record.
	 * 
	 */
	private void setEDElements(int index, String element, CommonBaseEvent message) throws LogParserException {

		try {

			// if the index is 0, we're iterating another line of the data on the lowest data leaf
			// inside the extended data elements.
			if (index == 0) {
				// A line with no indentation continues the value of the most recent element; lines
				// after the first are joined into value 0 with newlines.
				EList vals = child.ExtendedEles.getValues();
				// if the value list on the extendedData is empty, make sure it has the type as a string instead of noValue
				if (vals.isEmpty()) {
					child.ExtendedEles.setType("string");
					vals.add(element);
				} else {
					// Add another line on the last extendedData element.
					String tempVal = (String) vals.get(0);
					tempVal += "\n" + element;
					vals.clear();
					vals.add(0, tempVal);
				}
			} else if (index == 2) {
				// Start a new top-level element
				int desigTok = element.indexOf(':');
				String[] vals = { "" };

				// A level-2 line starts a new tree; the root is its own parent, so climbing up
				// from it stops there.
				parent = new IPTMap();
				child = parent;
				child.parent = parent;
				child.Val = index;
				child.ExtendedEles = eventFactory.createExtendedDataElement();

				// If there is a : in the line, take everything after that as the value.
				if (desigTok >= 0) {

					// If something before and after the designator, take it as a name and a value
					vals[0] = element.substring(desigTok + 1, element.length());
					child.ExtendedEles.setName(element.substring(0, desigTok));
					child.ExtendedEles.setType("string");
					child.ExtendedEles.setValues(vals);
				} else {
					// No value, so name the extendedData element with the whole line and type it noValue
					child.ExtendedEles.setName(element);
					child.ExtendedEles.setType("noValue");
				}
				// Also runs when there is no colon, which gives a noValue element a single empty
				// value.
				child.ExtendedEles.setValues(vals);
				message.addExtendedDataElement(child.ExtendedEles);
			} else {
				// Else not at the parent node
				int desigTok = element.indexOf(':');
				String[] vals = { "" };
				String key = null;

				// if the designator (:) token was found
				if (desigTok >= 0) {
					vals[0] = element.substring(desigTok + 1, element.length());
					key = element.substring(0, desigTok);
				} else {
					key = element;
				}
				// Call mapCreator in order to determine where the value is updated in the CBE
				mapCreator(index, key, vals);
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("INFORMIX_JDBC_PTRACE_PARSER_OR_CBE_ERROR_"));
		}
	}

	/**
	 * Reads another record into Vector.
	 * 
	 * @return Vector that contains the new record (one token for each line).
	 * @see InformixProtocolTraceParser#readALine()
	 */
	private Vector readNextRecord() throws LogParserException {

		try {
			if (nextLine == null) {
				// Text before the first S->C or C->S line is discarded; the marker test ignores
				// case and surrounding whitespace.
				while (((nextLine = readALine()) != null) && !nextLine.trim().equalsIgnoreCase("S->C")
						&& !nextLine.trim().equalsIgnoreCase("C->S")) {
					// skip lines until an S->C or C->S line or EOF
				}
				if (nextLine == null) { // We're at the very end.
					return null;
				}
			}

			Vector record = new Vector();
			record.add(nextLine);

			while (true) {
				nextLine = readALine();
				if ((nextLine == null) || nextLine.trim().equalsIgnoreCase("S->C")
						|| nextLine.trim().equalsIgnoreCase("C->S")) { // We're at the end of the record. Break out the loop.
					return record;
				} else if (nextLine.trim().length() > 0) { // add to record vector
					record.add(nextLine);
				}
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
		}

		return null;
	}

	/**
	 * Used to add the value to the extended data element where it belongs
	 * - If the level is deeper than the current child, the new element becomes a child of the current child.
	 * - If the level is lower, it goes back up the tree to the matching level and replaces that node's element,
	 *   adding it under that node's parent.
	 * - If the level is the same, the new element becomes a sibling of the current child.
	 * 
	 * @param index - The indentation level of the token (four spaces count as one, a tab as two)
	 * @param eleName - The specific token being named
	 * @param vals - The value of the token ("" if there isn't a specific value)
	 */
	private void mapCreator(int index, String eleName, String[] vals) throws LogParserException {
		try {
			// If it's deeper, the new element becomes a child of the current child
			if (index > child.Val) {

				parent = child;
				child = new IPTMap();
				child.parent = parent;
				child.Val = index;
				child.ExtendedEles = eventFactory.createExtendedDataElement();

				// create the current pointed to extended data element and add it to the parent's
				child.ExtendedEles.setName(eleName);
				if (vals[0].equalsIgnoreCase("")) {
					child.ExtendedEles.setType("noValue");
				} else {
					child.ExtendedEles.setType("string");
					child.ExtendedEles.setValues(vals);
				}
				parent.ExtendedEles.addChild(child.ExtendedEles);
			} else if (index < child.Val) { // go back up to the equivalent parent/child relationship. 

				// Climbs to the nearest ancestor whose level is at or below index. Because levels
				// can skip, the node reached can be at a lower level than index, and it keeps its
				// old Val.
				while (index < child.Val) {
					child = parent;
					parent = parent.parent;
				}

				// Reuses the node that was reached rather than creating a new one: its element is
				// replaced by the new element, and the new element is added under the parent,
				// which makes it a sibling.
				child.ExtendedEles = null;
				child.parent = parent;
				child.ExtendedEles = eventFactory.createExtendedDataElement();

				// create the current pointed to extended data element and add it to the parent's
				child.ExtendedEles.setName(eleName);
				if (vals[0].equalsIgnoreCase("")) {
					child.ExtendedEles.setType("noValue");
				} else {
					child.ExtendedEles.setType("string");
					child.ExtendedEles.setValues(vals);
				}

				parent.ExtendedEles.addChild(child.ExtendedEles);
			} else { // same level: a sibling under the same parent
				child = new IPTMap();
				child.Val = index;
				child.parent = parent;
				child.ExtendedEles = eventFactory.createExtendedDataElement();

				// If there isn't anything in the value, set its type as noValue
				child.ExtendedEles.setName(eleName);
				// Only this branch trims before the empty check, so a value made only of
				// whitespace counts as empty here but as a string value in the other branches.
				if (vals[0].trim().equalsIgnoreCase("")) {
					child.ExtendedEles.setType("noValue");
				} else {
					child.ExtendedEles.setType("string");
					child.ExtendedEles.setValues(vals);
				}

				// Adds this new child to its parent.
				parent.ExtendedEles.addChild(child.ExtendedEles);
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("INFORMIX_JDBC_PTRACE_PARSER_OR_CBE_ERROR_"));

		}
	}
}
