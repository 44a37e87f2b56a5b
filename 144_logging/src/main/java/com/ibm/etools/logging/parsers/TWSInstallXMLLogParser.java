package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.StringInputStream;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class TWSInstallXMLLogParser extends AbstractLogParser {

	private TWSInstallSAXHandler saxHandler;
	private Map elements;
	private StringBuffer message;
	private String creationTime;
	private String subComponent;
	
	private static final String FILENAME_STR = "fileName";
	private static final String ITEM_STR = "Item";
	private static final String OUT_STR = "O";
	private static final String SIT_STR = "command completed successfully";
		
	public String[] getDefaultDateFormats() {
			String[] dateFormats = new String[] {"yyyy.MM.dd HH:mm:ss"};
			return dateFormats;
	}
		
	public String getName() {
		return "IBM Tivoli Workload Scheduler Install Log Parser";
	}

	
	/**
	 * 
	 * This method :
	 * 	- gets log file name
	 * 	- extracts the sub component from the file name, between "Item" and the last "O"
	 * 
	 */
	public void setConfiguration(Hashtable table) throws LogParserException {
		
		super.setConfiguration(table);
		
		String fileName = (String) table.get(FILENAME_STR);
		
		// A missing fileName entry throws NullPointerException here. Example: "xItemABCO.log"
		// gives index 1 and index1 8, so the sub component is "ABC".
		int index = fileName.indexOf(ITEM_STR);		
		int index1 = fileName.lastIndexOf(OUT_STR);
		if(index > -1 && index1 > index) {
			// The offset 4 is the length of "Item"; when "O" comes right after it the sub
			// component is the empty string.
			subComponent = fileName.substring(index+4, index1);
		} else {
			subComponent = "Unknown";
		}
	}
	
	/**
	 * 
	 * This method will call super class method and in addition will also initialize SAX handler
	 * and message buffer
	 * 
	 */
	public void preParse() throws LogParserException {
		super.preParse();
		try {
		saxHandler = new TWSInstallSAXHandler();
		message = new StringBuffer();		
		} catch(Exception ex) {
			getExceptionHandler().handleException(ex);
		}
	}
	
	
	/**
	 * 
	 * This method reads the whole log input as one XML document and creates
	 * a CBE from it.
	 * 
	 */ 
	public CommonBaseEvent[] parseNext() throws LogParserException {
		StringBuffer logContent = new StringBuffer();
		try {
		arrayIndex = 0;
		
		String line = null;
		while((line = readALine()) != null) {
			if(logContent.length() == 0) {
				logContent.append(line);
			} else {
				logContent.append(ParserConstants.LINE_SEPARATOR);
				logContent.append(line);				
			}
		}
		if(logContent.length() > 0) {
			// The whole input is one XML document, so the handler sees every line at once and at
			// most one event comes from a call.
			saxHandler.parseDocument(new StringInputStream(logContent.toString()));
			elements = saxHandler.getElements();
			if(elements.size() > 0) {
				// Only taken when some element was found; a document without a timestamp element
				// throws NullPointerException here, which the outer catch hands to the exception
				// handler.
				creationTime = getFormattedCreationTime(elements.get("timestamp").toString());	
			}
					
			// if event passes filter check, create message else skip
			if(isFilterPassed()) {
				createMessage();
				arrayIndex++;
				recordCount++;
				logContent.setLength(0);
			}
		}		
		// With a one-slot message array the single event is returned here and the end-of-file
		// branch below is not reached.
		if (arrayIndex == MessageArraySize) {
			arrayIndex = 0;
			return messages;
		}

		// Also reached when the document was empty or rejected by the filter.
		if (recordCount == 0) {
			getExceptionHandler().handleException(
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		} catch(Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		
		// No event in this call means the input is used up; returning null together with
		// setEndOfFile ends parsing.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else {
			// Clears the slots after the filled ones so the caller cannot see events left over
			// from an earlier call.
			for (int index = arrayIndex; index < MessageArraySize; index++)
				messages[index] = null;

			return messages;
		}
}
	
	/**
	 * 
	 * This method will create the CBE. Most of its fields are mapped directly from the log.
	 * 
	 * @throws LogParserException
	 */
	private void createMessage() throws LogParserException {
			CommonBaseEvent cbeEvent = null;
			
			try {
				
				cbeEvent = eventFactory.createCommonBaseEvent();
				cbeEvent.init();
				cbeEvent.setGlobalInstanceId(Guid.generate());
				cbeEvent.setCreationTime(creationTime);

				
				// get the current sequence number
				cbeEvent.setSequenceNumber(getSequenceNumber(creationTime));
				// severity is always INFO
				cbeEvent.setSeverity((short) 10);
				
				// set message first and then create ede
				setMessageAndEdes(cbeEvent);
				
				// The msg field holds at most 1024 characters; the full text goes into a "message"
				// extended data element. A 1500 character message gives a 1024 character msg plus
				// the element.
				if (message.length() > 1024) {
					cbeEvent.setMsg(message.substring(0, 1024).toString());
					cbeEvent.addExtendedDataElement(createStringEDE("message",message.toString()));
				} 
				else {
					cbeEvent.setMsg(message.toString());
				}
				
				// set the source component
				cbeEvent.setSourceComponentId(getSourceComponent());

				// set situation
				cbeEvent.setSituation(getSituation(message.toString()));
			
				messages[arrayIndex] = cbeEvent;
			} catch (Exception e) {
				getExceptionHandler()
						.handleException(
								e,
								LogParserUtilities
										.getResourceString("LOG_PARSER_CBE_ERROR_",
												message.toString()));
			}
	}
	
	/**
	 * This method sets the source component. Location and LocationType are taken from the local host.
	 * Init() is required to avoid conversion errors
	 * 
	 **/
	private ComponentIdentification getSourceComponent() {
		
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(
				new StringBuffer("IBM Tivoli Workload Scheduler ")
				.append(getVersion()).toString());
		
		sourceComponentId.setSubComponent(subComponent);
		
		sourceComponentId.setComponentType("Install");
		
		sourceComponentId.setComponentIdType("ProductName");		
		
		//set location for event
		sourceComponentId.setLocation(localHostId);
		//set locationtype to Hostname
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
	}

	/**
	 * This method builds the message from the message and stderr tags and creates EDEs for the
	 * diagrecord, returncode and command tags. StdErr will be joined to message field.
	 * 
	 * @param cbeEvent
	 */
	private void setMessageAndEdes(CommonBaseEvent cbeEvent) {
		
		if(elements != null) {
			String temp = (String)elements.get("message");
			if(temp != null) {
				// message is created once in preParse and never cleared here, so the text from any
				// earlier call stays at its front.
				message.append(temp.trim());
			} else {
				message.append("");
			}
			temp = (String)elements.get("stderr");
			if(temp != null) {
				// only append stderr if it exists
				message.append(ParserConstants.LINE_SEPARATOR);
				message.append(temp.trim());
			} else {
				message.append("");
			}
			// an ede is added only for the elements that exist
			addExtendedDataElement(cbeEvent, "diagrecord", (String)elements.get("diagrecord"));
			addExtendedDataElement(cbeEvent, "returncode", (String)elements.get("returncode"));
			addExtendedDataElement(cbeEvent, "command", (String)elements.get("command"));				
		}
	}
	
	/**
	 * 
	 * This method adds an EDE if the value is not null.
	 * 
	 * @param cbeEvent
	 * @param key
	 * @param value
	 */
	private void addExtendedDataElement(CommonBaseEvent cbeEvent, String key, String value) {
		if(value != null) {
			cbeEvent.addExtendedDataElement(createStringEDE(key, value));
		}
	}
	
	/**
	 * 
	 * This method sets situation based on cbe msg.
	 * START Completed if the command completed successfully,
	 * else assume as internal event
	 * 
	 * @param line
	 * @return
	 */
	private Situation getSituation(String line) {
	
		Situation cbeSituation = eventFactory.createSituation();

		line = line.toLowerCase();
		 
		if(line.indexOf(SIT_STR) > -1) {
		    StartSituation cbeStartSituation = eventFactory.createStartSituation();
		    cbeStartSituation.setReasoningScope("EXTERNAL");
		    cbeStartSituation.setSituationQualifier("START COMPLETED");
		    cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
		    
		    cbeSituation.setCategoryName("StartSituation");
		    cbeSituation.setSituationType(cbeStartSituation);		    
		
		} else {
		    ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		    cbeReportSituation.setReasoningScope("INTERNAL");
		    cbeReportSituation.setReportCategory("LOG");
		    
		    cbeSituation.setCategoryName("ReportSituation");
		    cbeSituation.setSituationType(cbeReportSituation);
		}
		 
		return cbeSituation;
	}
	
	/**
	 * 
	 * This method will implement filtering if enabled by user
	 * 
	 * @return boolean
	 * @throws LogParserException
	 */
	private boolean isFilterPassed() throws LogParserException {  
		 
		// severity is always INFO
		if(filterExitClassInstance != null) {
			try {
				// The filter gets "creationTime@10"; 10 matches the fixed severity set in
				// createMessage, and a null creation time becomes "null".
				return filterExitClassInstance.filter(new StringBuffer(""+creationTime).append("@")
							.append(10).toString());
			} catch(Exception e) {
				getExceptionHandler().handleException(e,
						LogParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_"));
			}
		}		
		// Also reached after a filter exception, so a failing filter lets the event through unless
		// the handler throws.
		return true;
	}
	
}
