/*
 * Turns DB2 stack trace log text into Common Base Events, one per traceback block, returned in
 * batches through the inherited messages array. parseNext scans lines and keeps the build
 * information, time stamp and thread id from header lines in fields. On a traceback start marker
 * it hands off to parseRecPrimaryLine and parseRecSecondaryLine, which gather the frame lines into
 * shared buffers. createMessage then reads those buffers and header fields to fill the current
 * slot, adding a TCS:Stack element whose Frame children come from splitting each frame line. The
 * buffers accumulate, so they are reset before each block.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class DB2StackTraceParser extends AbstractLogParser {

	

	private String currentLine = " ";
	
	/**
	 * Header values set by parseNext; they start as one space so createMessage's length checks
	 * fall back to defaults, and resetRecordBuffers does not clear them, so a value carries into
	 * later records.
	 */
	private String creationtime = " ";
	private String buildinfo = " ";
	private String threadid = " ";
	
	/**
	 * Fixed severity given to every event createMessage builds.
	 */
	private short severe = 10;
	private StringBuffer messageString;
	private Situation situation = null;
	
	/**
	 * Receives one address token per frame line while parseRecSecondaryLine fills messageString.
	 */
	private StringBuffer extTrace ;

	public DB2StackTraceParser() {
		super();

		messageString = new StringBuffer();	
		extTrace = new StringBuffer();

	}
	

	public String[] getDefaultDateFormats() {

		return new String[] { "yyyy-MM-dd-HH.mm.ss.SSSSSS" };
	}

	/**
	 * Creates the message object
	 */
	private int createMessage() throws LogParserException {
		try {
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}

			// The slot may hold an event from an earlier batch, so it is initialised again before
			// filling.
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			
			messages[arrayIndex].setExtensionName("TCS:CallStackCBE");
			messages[arrayIndex].setSeverity(severe);
			messages[arrayIndex]
					.setSourceComponentId(eventFactory
							.createComponentIdentification());

			messages[arrayIndex].getSourceComponentId().init();
			messages[arrayIndex].getSourceComponentId().setLocation(
					localHostId);

			messages[arrayIndex].getSourceComponentId().setLocationType(
					localHostIdFormat);
			messages[arrayIndex].getSourceComponentId().setComponent(
					new StringBuffer("DB2_UDB ").append(getVersion())
							.toString());
			// With the default one-space value (length 1), or anything of 5 characters or fewer,
			// the type falls back to DB2.
			if (buildinfo.length() > 5) {
				messages[arrayIndex].getSourceComponentId()
						.setComponentIdType(buildinfo);
			} else {
				messages[arrayIndex].getSourceComponentId().setComponentIdType(
						"DB2");
			}
			if (threadid.length() > 2) {
				messages[arrayIndex].getSourceComponentId().setThreadId(
						threadid);

			}

			messages[arrayIndex].getSourceComponentId().setComponentType(
					"IBMDB2UDB");

			// With no usable stamp, a generated time is stored back into creationtime, so later
			// records without a stamp share it.
			if (creationtime.length() > 15) {

				messages[arrayIndex].setCreationTime(creationtime);

			} else {

				messages[arrayIndex].setCreationTime(getFormattedCreationTime(""));

				creationtime = messages[arrayIndex].getCreationTime();

			}
			// The sequence number is derived from the same creationtime value the event carries.
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationtime));
			messages[arrayIndex].getSourceComponentId().setSubComponent("DB2_Stack Trace");
			
			// A 1500-character trace gives a msg of its first 1024 characters plus a message
			// element holding all 1500.
			if (!messageString.toString().trim().equals("")) {
				if (messageString.length() > 1024) {
					messages[arrayIndex].setMsg(messageString.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString()));
				} else {
					messages[arrayIndex].setMsg(messageString.toString());
				}
			}

			if (messageString.length() > 0) {
				
				ExtendedDataElement StackEDE = eventFactory.createExtendedDataElement();
				StackEDE.setName("TCS:Stack");
				StackEDE	.setType("noValue");
				
				// The default one-space threadid has length 1, so owningThreadId is still added,
				// with a blank value.
				if (threadid.length()>0){
					StackEDE.addChild("owningThreadId", threadid) ;
				} 
				
			
				ExtendedDataElement FramesetEDE = eventFactory.createExtendedDataElement();
				FramesetEDE.setName("Frameset");
				FramesetEDE	.setType("noValue");
				
				
				
				// Splits the buffer back into the lines parseRecSecondaryLine appended.
				String  [] result = messageString.toString().split(LogParserConstants.LINE_SEPARATOR);
				
				for (int  x=0;x<result.length;x++)
				{
					
					
					
					// A line of 27 or more characters with '-' at index 11 and ' ' at index 23 is
					// dropped when index 24 is 'r', when index 24 is '-' and index 27 is 'p', or
					// when index 27 is 's'.
					ExtendedDataElement FrameEDE = eventFactory.createExtendedDataElement();
					FrameEDE.setName("Frame");
					FrameEDE.setType("noValue");
					// Only frame lines are added; markers, headers and register/process lines are skipped
					if(result[x].indexOf("( = offset")==-1
							&&result[x].indexOf("<StackTrace>")==-1
							&&result[x].indexOf("</StackTrace>")==-1
							&&result[x].indexOf("<ProcessObjects>")==-1
							&&result[x].indexOf("</ProcessObjects>")==-1
							
							&&!(   result[x].length()>=27  
								&& result[x].charAt(11)=='-' && result[x].charAt(23)==' '  
								&& ((result[x].charAt(24)=='r' 	) || (result[x].charAt(24)=='-'  && result[x].charAt(27)=='p') ||(result[x].charAt(27)=='s'))
						)
						&&result[x].indexOf("-----Frame------ ----Address----- ------Function + Offset------")==-1
				         &&result[x].indexOf("** Symbol lookup")==-1
			        	     &&result[x].indexOf("*** End stack traceback ***")==-1
						&&result[x].indexOf("*** Start Process Object Information***")==-1)

													{
						// Splitting on a single space yields empty tokens where spaces repeat, so
						// positions below count every space.
						String [] resultresult = result[x].split(" ");

					FrameEDE.addChild("type", "C");
					// For v9.5, "A B C" gives frameAddr A, instrAddr B and func.method C; shorter
					// lines add only the fields present.
					if ( getProductVersion().equals("v9.5") )
					{
						if(resultresult.length>2)
						{
						FrameEDE.addChild("func.method", resultresult[2]);
						}
						if(resultresult.length>1)
						{
						FrameEDE.addChild("instrAddr", resultresult[1]);
						}
						if(resultresult.length>0)
						{
						FrameEDE.addChild("frameAddr", resultresult[0]);
						}
						
					}
					else
					{
						// Otherwise "W X Y Z" gives instrAddr W, func.method X and frameAddr Z,
						// with Y ignored.
						FrameEDE.addChild("func.method", resultresult[1]);
						FrameEDE.addChild("instrAddr", resultresult[0]);
						FrameEDE.addChild("frameAddr", resultresult[3]);
					}
					FrameEDE.addChildWithBooleanValue("isJavaNative", false);
					FramesetEDE.addChild(FrameEDE);
													}
					
				}
				StackEDE.addChild(FramesetEDE);
				messages[arrayIndex].addExtendedDataElement(StackEDE);
			

			}

				

			// Every event gets the same INTERNAL TRACE report situation.
			situation = createSituation(null);

			messages[arrayIndex].setSituation(situation);

		} catch (Exception e) {
			
			// Failures go to the exception handler; the method still returns 1 and the slot keeps
			// whatever was set before the failure.
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"),
					curLineNumber, currentLine);
			
		}

		return 1;
	}
	
	/**
	 * Clears only the per-record buffers; the header fields are kept.
	 */
	private void resetRecordBuffers() {
		
		messageString.delete(0, messageString.length());
		extTrace.delete(0, extTrace.length());
   
		
	}
	
	
	
	private int parseRecPrimaryLine(String line) throws LogParserException {
		try {

			if (line != null) {
				
				// The marker line itself is not stored; the next line is discarded and the one
				// after it is taken as the first frame line.
				line = readALine();//skip empty line
				line = readALine();
				
				parseRecSecondaryLine(line);

				

			}

		} catch (Exception throwable) {

			getExceptionHandler().handleException(
					throwable,
					LogParserUtilities
							.getResourceString("DB2_STACK_TRACE_TRC_LOG_PARSER_ERROR_"),
					curLineNumber, line);
		}
		return 1;
	}
	
	
	private int parseRecSecondaryLine(String line) throws LogParserException {
		try {
			do {
				// Empty lines are skipped without ending the block.
				if (line.length() > 0) {

					// The block ends at the first non-empty line containing neither "0x" nor "**";
					// that line is already consumed, so parseNext never examines it.
					if (line.indexOf("0x")==-1&&line.indexOf("**")==-1) break;
					messageString.append(line.trim());
					messageString.append(LogParserConstants.LINE_SEPARATOR);
					
					
					// For "0x1 0x2 func" the token between the first and second spaces, "0x2",
					// goes to extTrace; when no space follows a non-empty start, up to two more
					// lines are read and appended, each giving the text before its first space.
					if (line.indexOf(" ")>0){
				 
						line=line.substring(line.indexOf(" ")+1);
						line=line.substring(0,line.indexOf(" "));
						extTrace.append(line.trim());
						extTrace.append(LogParserConstants.LINE_SEPARATOR);
					}
					else 
					{
						line = readALine();
						messageString.append(line.trim());
						messageString.append(LogParserConstants.LINE_SEPARATOR);
						if (line.indexOf(" ")>0){
										 
							line=line.substring(0,line.indexOf(" "));
							extTrace.append(line.trim());
							extTrace.append(LogParserConstants.LINE_SEPARATOR);
						}
						else
						{
							line = readALine();
							messageString.append(line.trim());
							messageString.append(LogParserConstants.LINE_SEPARATOR);
							if (line.indexOf(" ")!=-1){
												 
								line=line.substring(0,line.indexOf(" "));
								extTrace.append(line.trim());
								extTrace.append(LogParserConstants.LINE_SEPARATOR);
							}

						}
					}
				}
				
			} while ((line = readALine()) != null);
		} catch (Exception throwable) {

			getExceptionHandler().handleException(
					throwable,
					LogParserUtilities
							.getResourceString("DB2_STACK_TRACE_TRC_LOG_PARSER_ERROR_"),
					curLineNumber, line);
		}
		
		return 1;
	}

	

	/**
	 * Builds a ReportSituation with INTERNAL scope and TRACE category; createMessage passes null
	 * for every event.
	 */
	private Situation createSituation(String line) {

		Situation cbeSituation = eventFactory.createSituation();

		ReportSituation cbeReportSituation = eventFactory
				.createReportSituation();

		// Forcing this to an INTERNAL scope

		cbeReportSituation.setReasoningScope("INTERNAL");

		cbeReportSituation.setReportCategory("TRACE");

		cbeSituation.setCategoryName("ReportSituation");

		cbeSituation.setSituationType(cbeReportSituation);

		return cbeSituation;

	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			// Each call fills the batch from slot 0 again.
			arrayIndex = 0;
		
			while (true) {

				currentLine = readALine();

				if (currentLine == null) {

					break;
				}

				// If line is empty, do nothing

				if (currentLine.length() == 0) {
					continue;
				}

				// Skips the 17-character keyword plus two more characters, so the value starts
				// after a separator such as ": "; the same pattern takes "stamp" plus 2 and "id"
				// plus 3.
				if ( currentLine.indexOf("build information") > 0) {
					buildinfo = currentLine.substring(currentLine
							.indexOf("build information") + 19);
				}

				if ( currentLine.indexOf("stamp") > 0) {
					try {
						creationtime = getFormattedCreationTime(currentLine
								.substring(currentLine.indexOf("stamp") + 7));
					} catch (Exception e) {
						getExceptionHandler().handleException(
								e,
								LogParserUtilities
										.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
								curLineNumber, currentLine);
					}

				}

				// "hread" matches both Thread and thread.
				if (currentLine.indexOf("hread") > 0 && currentLine.indexOf("id") > 0) {
					threadid = currentLine.substring(currentLine.indexOf("id") + 5);
				}
				
			
				
				// A block starts at a <StackTrace> tag or a line mentioning Start, stack and
				// traceback, unless it also says detailed.
				if (currentLine.indexOf("<StackTrace>")!=-1|| (currentLine
								.indexOf("Start") > 0
								&& currentLine.indexOf("stack") > 0
								&& currentLine.indexOf("traceback") > 0 &&currentLine.indexOf("detailed")<0  )) {

					if (messages[arrayIndex] == null) {
						messages[arrayIndex] = eventFactory
								.createCommonBaseEvent();
					}

					resetRecordBuffers();

					if (parseRecPrimaryLine(currentLine) != 1) {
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

				// A full batch is returned at once; the next call continues reading from the
				// current position.
				if (arrayIndex == MessageArraySize) {

					return messages;
					
				}

				
				
				
			}
			
			// recordCount is not reset per call, so this reports only when no record was ever
			// produced.
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler()
						.handleException(
							
								LogParserUtilities
								.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
			}
			
			
			
			
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
				LogParserUtilities
				.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),
					curLineNumber, currentLine);
		}
		
		// No event in this call means input is exhausted, so end of file is flagged and null
		// returned.
		if (arrayIndex == 0) {

			setEndOfFile();

			return null;
		}

		
		
		// Post parsing logic
		// Clean up messages that weren't set with data

		for (int index = arrayIndex; index < MessageArraySize; index++) {

			// Clears slots left over from a previous, fuller batch so callers see only this call's
			// events.
			messages[index] = null;
		}

		// return array object that is not empty
		return messages;

	}

	
	
	public void preParse() throws LogParserException {
		super.preParse();
	}

	public String getName() {

		return "DB2 STACK TRACE LOG PARSER";
	}

	/**
	 * Does nothing.
	 * 
	 * @param message
	 */
	private void PrintOnConsole(String message) {
	}
}
