/*
 * Parses a fixed-width activity log for a storage manager, producing one Common Base Event per
 * line. Each line is split into a header area and a message area. The header supplies the
 * timestamp and severity code, and the first word of the message becomes the message id. Events
 * are returned in batches of MessageArraySize through the shared messages array. Each slot is
 * reset by reinitializeCBE before it is filled, and errors on a line are reported through the
 * exception handler before parsing moves on.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class ActlogFiletextParser extends AbstractLogParser {

	public ActlogFiletextParser() {
	}

	public String[] getDefaultDateFormats() {
		return new String[] { "yyyyMMddkkmmss" };
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = null;
		this.arrayIndex = 0;
		while ((curLine = readALine()) != null) {
			try {
				this.reinitializeCBE();
				// The header occupies the first 418 characters and the message starts at index
				// 419. A shorter line throws, and that is caught below as a parse error for that
				// line.
				String header = curLine.substring(0, 418).trim();
				String msg    = curLine.substring(419).trim();
				// Splitting on single spaces yields empty entries for runs of spaces, and those
				// entries count toward the seven fields needed.
				String[] parts = header.split(" ");
				for (int i = 0; i < parts.length; i++) { parts[i] = parts[i].trim(); }
				if (parts.length < 7) {
					getExceptionHandler().handleException("Invalid record encountered at line " + this.curLineNumber + ": " + msg);
					continue;
				}
				// The seventh field is the timestamp, read with the default yyyyMMddkkmmss format.
				String cbeTime = this.getFormattedCreationTime(parts[6]);
				messages[arrayIndex].setCreationTime(cbeTime);
				messages[arrayIndex].setSequenceNumber(this.getSequenceNumber(cbeTime));
				// The message id is the text before the first space; a message with no space
				// throws and is handled as a line error.
				String messageCode = msg.substring(0, msg.indexOf(" "));
				messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
				MsgDataElement msgDataEle = messages[arrayIndex].getMsgDataElement();
				msgDataEle.init();
				if (messageCode != null && messageCode.trim().length() > 0) {
					msgDataEle.setMsgId(messageCode);
				} else {
					msgDataEle.setMsgId("");
				}
				// A header code of 2 maps to severity 10, 3 maps to 30, and any other number maps
				// to 50. A non-numeric code throws NumberFormatException.
				int sev = new Integer(parts[1]).intValue();
				switch (sev) {
				case 2:
					messages[arrayIndex].setSeverity((short) 10);
					break;
				case 3:
					messages[arrayIndex].setSeverity((short) 30);
					break;
				default:
					messages[arrayIndex].setSeverity((short) 50);
				}
                messages[arrayIndex].setMsg(msg);
			    this.recordCount++;
				this.arrayIndex++;
				// A full batch is returned at once, and arrayIndex resets so the next call
				// overwrites the same slots.
				if (this.arrayIndex == MessageArraySize) {
					this.arrayIndex = 0;
					this.recordCount++;
					return this.messages;
				}
			}
			catch (Throwable t) {
				// The error is reported and the loop moves on to the next line, so one bad record
				// does not end the parse.
				getExceptionHandler().handleException(t, "Error parsing log - ensure that correct format was chosen..");
			}
		}
		// At end of input, a partial batch has its unused slots nulled, while an empty batch
		// leaves temp null to signal the end.
		if (this.arrayIndex != 0) {
			for (int i = this.arrayIndex; i < MessageArraySize; i++) {
				this.messages[i] = null;
			}
			temp = this.messages;
		}
		if (null == temp) 
			temp = (CommonBaseEvent[]) null;
		if (this.recordCount == 0) {
			getExceptionHandler().handleException("No records were found!");
		}
		return temp;
	}

	/**
	 * Resets the current slot, then gives it a new global id, fixed product identification on the
	 * local host and a report situation for LOG with INTERNAL scope.
	 */
	private void reinitializeCBE() {
		this.messages[this.arrayIndex].init();
		this.messages[this.arrayIndex].setGlobalInstanceId(Guid.generate());

		ComponentIdentification sourceComponentID = eventFactory.createComponentIdentification();
		sourceComponentID.setExecutionEnvironment("Java");
		sourceComponentID.setComponent("Tivoli Storage Manager");
		sourceComponentID.setSubComponent("Unknown");
		sourceComponentID.setComponentIdType("ProductName");
		sourceComponentID.setComponentType("Tivoli Storage Manager");
		sourceComponentID.setLocation(localHostId);
		sourceComponentID.setLocationType(localHostIdFormat);
		this.messages[this.arrayIndex].setSourceComponentId(sourceComponentID);

		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
		this.messages[this.arrayIndex].setSituation(cbeSituation);
	}

	public String getName() {
		return "TSM Activity Log Parser";
	}

	public String getVersion() {
		return "V1.0";
	}

}
