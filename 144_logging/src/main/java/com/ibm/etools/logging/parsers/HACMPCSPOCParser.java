package com.ibm.etools.logging.parsers;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * <p>
 * This class parses the IBM HACMP(High Availability Cluster Multi-Processing) CSPOC Log.
 * <br>
 * </p>
 */
public class HACMPCSPOCParser extends AbstractLogParser {
        /**
         * the currently parsed line
         */
        private String line = null;
        /**
         * stores the currently parsed time
         */
        private String bufferedTime = null;
        /**
         * flag which indicates whether the start line of the next record
         * has already been read
         */
        private boolean bufferActive = false;
        /**
         * stores the current severity
         */
        private short severity = 0;
        /**
         * flag which indicates whether a current situation instance is a StartSituation 
         */
        private boolean isStartSituation = false;
        /**
         * the reported message for an IBM HACMP Log event
         */
        private String msg ="";
        /**
         * stores all ExtendedDataElements as a Map related to this CommonbaseEvent
         */
        private HashMap edeMap = null;
        
        /**
         * This method returns an array of all default input formats.
         */
        public String[] getDefaultDateFormats()
        {
           // Timestamps are the first 17 characters of a line, e.g. "01/02/06 13:45:10".
           return new String[] {"MM/dd/yy HH:mm:ss"};
        }
        
        /**
         * checks whether the given argument is a new Event identifier of a IBM HACMP record
         * @param line 
         * @return true if the argument is null or a new Event identifier of a IBM HACMP record
         */
        private boolean checkRecordStart(String line){
			// null counts as a record start, so every loop that waits for the next header also
			// ends at end of input.
			return (line == null)|| (line.indexOf("[========== C_SPOC COMMAND LINE ==========]") >=0);
        }
    
        /**
         * creates a CommonBaseEvent Object
         * @return the created CommonBaseEvent object
         */
        private CommonBaseEvent prepareCBEObject() {
        	// Reuses the event object already in the slot; init clears the values from its last
        	// use.
        	if (messages[arrayIndex] == null) {
        		messages[arrayIndex] = eventFactory.createCommonBaseEvent();
        	}
	    	CommonBaseEvent CSPOCLogEntry = messages[arrayIndex];
	    	CSPOCLogEntry.init();
	    	
	    	CSPOCLogEntry.setGlobalInstanceId(Guid.generate());
	    	CSPOCLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());
	    	CSPOCLogEntry.getSourceComponentId().init();
	    	return CSPOCLogEntry; 
		}
        
        /**
         * Parse the HACMPCSPOCComandLog File line by line
		 */
		public CommonBaseEvent[] parseNext() throws LogParserException
		{
			CommonBaseEvent[] temp = null;
			CommonBaseEvent CSPOCLogEntry = null;
			
		
			arrayIndex = 0;

	        try
	        {
				while ((line = readALine()) != null)
				{
					// Lines before the first C_SPOC header are skipped. Once bufferActive is set,
					// the next header was already read by the previous record, so no search is
					// needed.
					if((!bufferActive && !checkRecordStart(line))) {
						//skip all lines until a new event was found
						continue;
					}

					CSPOCLogEntry = prepareCBEObject();	
					
					if(!bufferActive){
						// The header line's time becomes the event's creation time, and the
						// following line is the first content line.
						bufferedTime = getCBEDate(line.substring(0,17));
						
						if((line =readALine())==null) {
							continue;
						}
					}
					
					//skip the timestamp at line.substring(0,17)
					line = line.substring(18);
					
					// Reads content lines until the next header or end of input.
					while(!(checkRecordStart(line))){
						if(line.indexOf(": Start")>0 || line.indexOf(": Start")>0)
						{
							isStartSituation =true;
						}
						if(line.indexOf("FAILED:")>0 || line.indexOf("error") > 0 || line.indexOf("Error") >0){
							severity=(short)50;
						}
						
						if(line.indexOf("success:")>0 || line.indexOf("FAILED:")>0){
							String tmpLine = null;
							tmpLine = line.substring(18);
							
							String edeDate = getCBEDate(line.substring(0,17));
							line="";
							
							// A result line is split into at most three parts. For example, "n1:
							// success: cmd -a" gives node n1, disposition success and command "cmd
							// -a".
							String[] tmpArr = tmpLine.split(": ",3);
			
							String retCode = null;
							String message = "";
							
							// For a failure, the following lines up to the one with RETURN_CODE
							// are joined as the message. Each line is taken from just after the
							// first colon past its timestamp.
							if(tmpLine.indexOf("FAILED:")>0){
								tmpLine=readALine();
			
								int index = -1;
								
								while(!(checkRecordStart(tmpLine)) && (index = tmpLine.indexOf("RETURN_CODE")) < 0){
									message = message + tmpLine.substring(19+tmpLine.substring(18).indexOf(":")) +org.eclipse.hyades.logging.parsers.ParserConstants.LINE_SEPARATOR;
									tmpLine=readALine();
								}
						
								// A header was reached before RETURN_CODE, so the command is
								// recorded with no return code. The outer check then ends the
								// record.
								if(checkRecordStart(tmpLine)){
									//Create CBE with severity,...
									setDataAsEDE(edeDate,tmpArr[0].trim(),tmpArr[1].trim(),tmpArr[2].trim(),retCode,message);
									continue;
								}else
								{
									// index+12 skips "RETURN_CODE" and one separator character.
									retCode = tmpLine.substring(index+12);
								}
							}
							setDataAsEDE(edeDate,tmpArr[0].trim(),tmpArr[1].trim(),tmpArr[2].trim(),retCode,message);
						}else
						{
							//append the line to the event message
							msg = msg + line + org.eclipse.hyades.logging.parsers.ParserConstants.LINE_SEPARATOR;
						}
						
						//goto nextline
						line=readALine();
					}
					
					createCBEMessage(CSPOCLogEntry);	
	
					// line now holds the next header. Its time is kept and bufferActive is set so
					// that header is not searched for again.
					if(line!=null){
						bufferedTime = getCBEDate(line.substring(0,17));
						bufferActive = true;
					}else
					{
						bufferActive = false;
					}
					
	    			++arrayIndex;
					++recordCount;
					// When the array is full it is returned. Parsing resumes on the next call from
					// the buffered header.
					if (arrayIndex == MessageArraySize)
	      			{
	      				arrayIndex = 0;
						return messages;
	      			}					
				}
			
				if (curLineNumber == 0 || recordCount == 0)
				{
					getExceptionHandler().handleException(
						LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
				}
				
			}
	        catch (Exception e)
	        {
				getExceptionHandler().handleException(
					e,
					LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),
					curLineNumber, line);
	        }
	        
			if(arrayIndex != 0){
				for (int i = arrayIndex; i < MessageArraySize; i++)
	   				messages[i] = null;
	   				
				return messages;
			}
			
			// Nothing was collected in this call, so end of file is signalled.
			temp = (CommonBaseEvent[]) null;
			setEndOfFile();
			return temp;
        }

	    /**
	     * This method initializes all CBE related variables for parsing of next record
	     */
	    private void initVariables() 
	    {
			severity = (short)0;
			isStartSituation = false;
			msg = "";
			edeMap = null;
	    }
	    	
	    /**
	     * Groups commands by cluster node. Each node name gets one "noValue" element, and each
	     * command under it holds its disposition, timestamp, and optional return code and message.
	     */
	    private void setDataAsEDE(String edeDate, String nodeName, String successDisp, String commandStr, String retCode, String message) throws LogParserException 
	    {
	    	try
	    	{
		    	if (edeMap == null){
		    		edeMap = new HashMap();
		    	}
		    	// Create ExtendedDataElement for the Command
		    	ExtendedDataElement command = createStringEDE("command",commandStr);
		    	command.addChild(createStringEDE("successDisposition",successDisp));
		    	
		    	ExtendedDataElement timestamp = eventFactory.createExtendedDataElement();
		    	timestamp.setValuesAsDate(edeDate);
				timestamp.setType("dateTime");
				timestamp.setName("timestamp");
				command.addChild(timestamp);
				
		    	if(retCode != null){
		    		command.addChild(createStringEDE("RETURN_CODE",retCode));
		    	}
		    	
		    	if(message!=null && message.trim().length() != 0){
		    		command.addChild(createStringEDE("message",message));
		    	}
		    	
		    	// Add Extended Data Element with the cluster node as attribute name
		    	ExtendedDataElement node = null;
		    	// A repeated node name adds the command to the existing node element instead of
		    	// creating a second one.
		    	if((node = (ExtendedDataElement)edeMap.get(nodeName)) != null){ 	
		    		node.addChild(command);
		    	}else{
		    		node = eventFactory.createExtendedDataElement();
		    		node.setName(nodeName);
		    		node.setType("noValue");
		    		node.addChild(command);
		    		edeMap.put(nodeName,node);
		    	}
	    	} catch(Exception e){
	        getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("HACMP_CSPOC_LOG_PARSER_ERROR_"),curLineNumber,line);
	    	}
	    }
		/**
		 * create final message structure
		 * @throws LogParserException 
		 */
		private void createCBEMessage(CommonBaseEvent event) throws LogParserException
		{
			try
	        {
				setSourceComponentId(event.getSourceComponentId());
				
				event.setCreationTime(bufferedTime);
				event.setSeverity(severity);
				//Only CBE message field up to 1024 characters are supported. Add whole Message into EDE.
				if (msg.length()>1024)
				{
					event.setMsg(msg.substring(0, 1024));
					event.addExtendedDataElement(createStringEDE("message",msg));
				}
				else
					event.setMsg(msg);
				event.setSituation(getSituation());
				event.setMsgDataElement(eventFactory.createMsgDataElement());
				event.getMsgDataElement().init();
				event.getMsgDataElement().setMsgId("");
				if (edeMap != null)
		        {
					Iterator ite = edeMap.values().iterator();
					while(ite.hasNext())
		                event.addExtendedDataElement((ExtendedDataElement)(ite.next()));
		        }
				// Clears the per-record state for the next record. bufferedTime is not cleared
				// because it already holds the next header's time.
				initVariables();
	        }
	        catch (Exception e)
	        {
				getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"));
	        }
		}
	
	    /**
	     * This method initializes and sets all the values to 
	     * ComponentIdentification object passed to it.
	     * @param sourceComponentId
	     */
	    private void setSourceComponentId(ComponentIdentification sourceComponentId) 
	    {
	        sourceComponentId.setComponent("HACMP");
	        sourceComponentId.setComponentIdType("ProductName");
	        sourceComponentId.setComponentType("IBMHACMP");
	        sourceComponentId.setSubComponent("Unknown");
	        sourceComponentId.setLocation(localHostId);
	        sourceComponentId.setLocationType(localHostIdFormat);
	    }
	    
	    private Situation getSituation() {
	        Situation cbeSituation = eventFactory.createSituation();
	        if (!isStartSituation) {
	            cbeSituation.setCategoryName("ReportSituation");
	            ReportSituation reportSituation = eventFactory.createReportSituation();
	            reportSituation.setReasoningScope("INTERNAL");
	            reportSituation.setReportCategory("LOG");
	            cbeSituation.setSituationType(reportSituation);
	        } else {
	            cbeSituation.setCategoryName("StartSituation");
	            StartSituation startSituation = eventFactory.createStartSituation();
	            startSituation.setReasoningScope("INTERNAL");
	            startSituation.setSuccessDisposition("SUCCESSFUL");
	            startSituation.setSituationQualifier("START INITIATED");
	            cbeSituation.setSituationType(startSituation);
	        }
	        // Reset so the start flag applies to one event only.
	        isStartSituation = false;
	        return cbeSituation;
	    }
	    
	    /**
	     * This method gets the CBE time in the required format passed to it.
		 * @param dateString
		 * @return String
		 * @throws LogParserException
		 */
		private String getCBEDate(String dateString) throws LogParserException
		{
				return getFormattedCreationTime(dateString);
		}
		
		/**
		 * This method returns the name of this parser.
		 */
		public String getName()
		{
			return "IBM HACMP CSPOC Log";
		}
		
		/**
		 * This method returns the version of this parser.
		 * @return String
		 */
		public String getVersion()
		{
			return "5.1.2";
		}
}
