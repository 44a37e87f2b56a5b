/*
 * Turns a DRDA trace log into batches of Common Base Events. parseNext reads until it finds a
 * header line that starts in column 0. It clears the per-record fields and passes the header to
 * parseRecPrimaryLine, which parses it and then calls parseRecSecondaryLine on the line that
 * follows. That method consumes the indented body lines and pulls identifiers out of hex-dump
 * blocks until it meets the next header. createMessage then turns the shared per-record fields
 * into the event in the current slot of the inherited messages array. The header that ended one
 * record is kept in saveLine, with startRecord set, so the next pass starts from it instead of
 * reading a fresh line.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 *
 * A parser for recognizing & parsing Trace Logs from DRDA 
 * 
 * 
 */
public class DRDATraceParser extends AbstractLogParser
{
  
  /**
   * Kept as a field so the catch block in parseNext can report the line being handled when it
   * fails.
   */
  private String currentLine = "";
  /**
   * saveLine and startRecord form a one-line lookahead: when startRecord is 1, parseNext uses
   * saveLine instead of reading, and parseRecPrimaryLine sets startRecord back to 0 once that
   * header is consumed.
   */
  private String saveLine = "";
  private int startRecord = 0;
  /**
   * Body text of the current record: each trimmed non-blank body line, followed by the line
   * separator.
   */
  private StringBuffer messageString;

  private Situation situation = null;

  /**
   * Per-record values filled by the two record parsers; an empty string means not found, and
   * createMessage then leaves the matching element out.
   */
  private String extLineNumber;
  private String extFunctionName;
  private String extFunctionMask;
  private String subComponentName;
  private String extstrContextName;
  private String processID,threadID;
  private  String extNode,extCPID,extTracePoint,extTimeLapse,extReturnCode,extCodePath,extBytes,extProbe,extSRVNAM,extRDBNAM;
  /**
   * pID and tID are cut from contextApplicationID and go to the source component, while processID
   * and threadID from the second header line go to the reporter component.
   */
  private String  contextApplicationID, contextCRRTKN,pID,tID;
  int messageCounter;
  /**
   * Formatted creation time built by parseCreationTime; it stays empty when that parsing fails,
   * and createMessage then falls back to getFormattedCreationTime("").
   */
  private String cbetime;

  /**
   * Every per-record field starts as an empty string so the emptiness checks in createMessage hold
   * from the first record.
   */
  public DRDATraceParser()
  {
    messageString = new StringBuffer();
    extLineNumber = "";
    extFunctionName = "";
    extFunctionMask = "";
    subComponentName = "";
    extstrContextName = "";
    processID="";
		threadID="";
		extNode="";
		extCPID="";
		extTracePoint="";
		extTimeLapse="";
		extProbe="";
		messageCounter=0;
		extReturnCode="";
		extSRVNAM="";
		extRDBNAM="";
		extCodePath="";
		extBytes="";
    contextApplicationID="";
    contextCRRTKN="";
    pID = "";
    tID = "";
    cbetime = "";
  }

  /**
   * A single pattern with nine digits of fractional seconds.
   */
  public String[] getDefaultDateFormats()
  {
    return new String[] {"yyyy-MM-dd HH:mm:ss.SSSSSSSSS"};
  }

  /**
   * Reads a lapse such as "3 Sec, 500 NSec": the number before the first space gives seconds (3),
   * and the number after the comma, up to the next space, gives 500, scaled by 1e-8. Any exception
   * is swallowed, leaving cbetime as it was.
   */
  private void parseCreationTime(String extTimeLapse) throws Exception {
		try {
			String tempTimeLape = "";
			String secStr = "";
			String nsecStr = "";
			int spaceInedx = -1;
			int comIndex = -1;
			tempTimeLape = extTimeLapse.toString();
			//retrieving seconds
			spaceInedx = tempTimeLape.indexOf(32);
			secStr = tempTimeLape.substring(0, spaceInedx);
			double sec = Double.valueOf(secStr.trim()).doubleValue();
			//retrieving nanoseconds
			comIndex = tempTimeLape.indexOf(44);
			tempTimeLape = tempTimeLape.substring(comIndex + 1).trim();
			spaceInedx = tempTimeLape.indexOf(32);
			nsecStr = tempTimeLape.substring(0, spaceInedx);
			double nsec = Double.valueOf(nsecStr.trim()).doubleValue();
			nsec = nsec * (0.00000001); //To make nanoseconds and seconds same format
			double totalSec = sec + nsec;
			// The total is passed as the seconds of a zero-hour, zero-minute clock time; the
			// example above gives about 3.000005 seconds.
			cbetime = getFormattedCreationTime("00:00:" + totalSec);
	}catch (Exception e) {
	}
	}

  /**
   * Fills messages[arrayIndex] from the per-record fields. Errors go to the exception handler, and
   * the method returns 1 in every case.
   */
  private int createMessage() throws LogParserException {
		String frmCbtime = "";
		frmCbtime = cbetime.toString();
		try {
			// Slots are reused across batches; init is called on new and reused events alike
			// before any field is set.
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}

			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();
			messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
			messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
			messages[arrayIndex].getSourceComponentId().setComponent("DB2_UDB");
			messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
			messages[arrayIndex].getSourceComponentId().setComponentType("IBMDB2UDB");

			if (!frmCbtime.toString().trim().equals("")) {
				messages[arrayIndex].setCreationTime(frmCbtime);
			} else {
				messages[arrayIndex].setCreationTime(getFormattedCreationTime(""));
			}

			// The sequence number is derived from the same time string, even when that string is
			// empty.
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(frmCbtime));
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			messages[arrayIndex].getMsgDataElement().setMsgId("");

			// With no subcomponent parsed from the header, "DB2 Trace" is used.
			if( !subComponentName.toString().equals("") ) {
				messages[arrayIndex].getSourceComponentId().setSubComponent(subComponentName.toString());
			} else {
				messages[arrayIndex].getSourceComponentId().setSubComponent("DB2 Trace");
			}

			if (pID.toString().length() > 0) {
				messages[arrayIndex].getSourceComponentId().setProcessId(pID.toString());
			}

			if (tID.toString().length() > 0) {
				messages[arrayIndex].getSourceComponentId().setThreadId(tID.toString());
			}

			// Each extended data element is added only when its value has non-blank text; the
			// order of these checks fixes the order of the elements on the event.
			if ( !(extLineNumber.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("LINE_NUMBER", extLineNumber.toString()));

			if ( !(extstrContextName.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("CONTEXT_TYPE", extstrContextName.toString()));

			if ( !(extFunctionName.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("FUNCTION_NAME", extFunctionName.toString()));
				
			if ( !(extFunctionMask.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("FUNCTION_MASK", extFunctionMask.toString()));
				
			if ( !(extNode.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("NODE", extNode.toString()));
				
			if ( !(extCPID.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("CPID", extCPID.toString()));
				
			if ( !(extTracePoint.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("TRACE_POINT", extTracePoint.toString()));
			
			if ( !(extTimeLapse.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("TIME_LAPSE", extTimeLapse.toString()));
				
			if ( !(extReturnCode.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("RETURN_CODE", extReturnCode.toString()));
				
				
			if ( !(extBytes.trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("BYTES", extBytes.toString()));
				
			if ( !(extCodePath.trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("CODE_PATH", extCodePath.toString()));
				
			if ( !(extProbe.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("PROBE", extProbe.toString()));

			if ( !(extSRVNAM.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("DRDA_trace_client", extSRVNAM.toString()));
				
			if ( !(extRDBNAM.toString().trim()).equals("") )
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Database", extRDBNAM.toString()));

			// A reporter component is built only for records whose second line yielded a process
			// ID.
			if( !(processID.toString().trim()).equals("") ) {
				messages[arrayIndex].setReporterComponentId(eventFactory.createComponentIdentification());
				messages[arrayIndex].getReporterComponentId().init();
				messages[arrayIndex].getReporterComponentId().setLocation(localHostId);
				messages[arrayIndex].getReporterComponentId().setLocationType(localHostIdFormat);
				messages[arrayIndex].getReporterComponentId().setComponent("DB2_UDB");
				messages[arrayIndex].getReporterComponentId().setComponentIdType("ProductName");
				messages[arrayIndex].getReporterComponentId().setComponentType("IBMDB2UDB");
				if( !subComponentName.toString().equals("") ) {
					messages[arrayIndex].getReporterComponentId().setSubComponent(subComponentName.toString());
				} else {
					messages[arrayIndex].getReporterComponentId().setSubComponent("DB2 Trace");
				}

				messages[arrayIndex].getReporterComponentId().setProcessId(processID.toString());
			}

			if ( !(threadID.toString().trim()).equals("") )
				messages[arrayIndex].getReporterComponentId().setThreadId(threadID.toString());

			// Each correlator found in the body becomes its own context data element of type
			// DB2_Correlator.
			if( !(contextApplicationID.toString().trim()).equals("") ) {
  					ContextDataElement contextDataElement = eventFactory.createContextDataElement();
					contextDataElement.setType("DB2_Correlator");
    				contextDataElement.setName("EXCSAT EXTNAM");
    				contextDataElement.setContextValue(contextApplicationID);
    				messages[arrayIndex].addContextDataElement(contextDataElement);
        		}

			if( !(contextCRRTKN.toString().trim()).equals("") ) {
  					ContextDataElement contextDataElement = eventFactory.createContextDataElement();
					contextDataElement.setType("DB2_Correlator");
    				contextDataElement.setName("DRDA_trace");
    				contextDataElement.setContextValue(contextCRRTKN);
    				messages[arrayIndex].addContextDataElement(contextDataElement);
        		}

			// A body over 1024 characters is cut to its first 1024 for msg and also kept whole as
			// a "message" element; a 2000-character body gives a 1024-character msg plus the
			// 2000-character element.
			if ( !(messageString.toString().trim()).equals("") ) {
				if (messageString.length() > 1024) {
					messages[arrayIndex].setMsg(messageString.substring(0,
							1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString()));
				} else {
					messages[arrayIndex].setMsg(messageString.toString());
				}
			}

			situation = createSituation(null);
			messages[arrayIndex].setSituation(situation);
		} catch (Exception exception) {
			getExceptionHandler().handleException(exception,
					LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"));
		}

		return 1;
	}

	/**
	 * Called before each header is parsed so no value from the previous record reaches the next
	 * event; saveLine and startRecord are left alone because they carry the lookahead between
	 * records.
	 */
	private void resetRecordBuffers() {
		messageString.delete(0, messageString.length());
		extLineNumber = "";
		extFunctionName = "";
		extFunctionMask = "";
		subComponentName = "";
		processID="";
		threadID="";
		extNode="";
		extCPID="";
		extTracePoint="";
		extTimeLapse="";
		extReturnCode="";
		extstrContextName = "";
		extProbe="";
		extSRVNAM="";
		extRDBNAM="";
		extCodePath="";
		extBytes="";
		 contextApplicationID="";
         contextCRRTKN="";
         pID = "";
         tID="";
         cbetime = "";
	}

	/**
	 * Splits the header on spaces. With tokens "12 entry DB2 X Y fn cei (1.3)", it yields line
	 * number "12", context "cei_entry", function "fn", mask "1.3" and subcomponent " X Y ". It
	 * then parses the following line as the second header line.
	 */
	private int parseRecPrimaryLine(String line) throws LogParserException
    {
    	try 
	 	{
	 		//Using custom tokeniser for tokenising the String.
	 		GStringTokenizer tok = new GStringTokenizer();
	 		tok.tokenize(line, " ");
	 		
	 		int tokCount = tok.size();
	 		extLineNumber = (String)tok.getAt(0);
     		extstrContextName = ((String)tok.getAt(tokCount-2)).concat("_").concat((String)tok.getAt(1));
	 		extFunctionName = (String)tok.getAt(tokCount-3);
			// The subcomponent is the raw text between the end of "DB2" and the first occurrence
			// of the function name, spaces included.
			subComponentName = line.substring( (line.indexOf("DB2")+3),line.indexOf( extFunctionName.toString() ) );
	 		// The last token with its first and last characters removed.
	 		extFunctionMask = ((String)tok.getAt(tokCount-1)).substring(1,((String)tok.getAt(tokCount-1)).length()-1);
	 		
	 		//token has no use beyond this point - lets free the memory
	 		if(tok!=null)
	 		{
	 			tok.clear();
	 		}
	 		
	 		// The saved header has now been consumed, so parseNext must read fresh lines again.
	 		if(startRecord == 1)
	 		{
	 			startRecord = 0;
	 		}
	 		
	 		
	 		//readLine
	 		line = readALine();
	 		if ( line != null) {
        	parseRecSecondaryLine( line );
        	}
	 	}catch (Exception throwable) 
    	{
    		// A failure is reported with the current line number, and 1 is still returned, so the
    		// record is still turned into an event.
    		getExceptionHandler().handleException(throwable, LogParserUtilities.getResourceString("DRDA_TRC_LOG_PARSER_ERROR_"),
	    	                                                 curLineNumber, line );   
    	}
	 	return 1;
    } 

    /**
     * Parses the second header line by token position, then reads body lines up to the next
     * column-0 line. Along the way it collects return code, byte count, code path and, from
     * hex-dump blocks, the server name, database name and correlation values.
     */
    private int parseRecSecondaryLine(String line) throws LogParserException
	{
 		try 
	 	{
	 		if(line.indexOf("\t") >= 0)
	 		{
	 			line=line.replace('\t',' ');
	 		}

	 		//Using custom tokeniser for tokenising the String.
	 		GStringTokenizer tok = new GStringTokenizer();
	 		tok.tokenize(line, " ");
		
		
	 		int tokCount = tok.size();
			processID = (String)tok.getAt(1);
			threadID = (String)tok.getAt(3);
			// Tokens 5 and 7 hold node and CPID in either order, chosen by token 4; with any other
			// token 4, both stay empty.
			if ( ((String)tok.getAt(4)).equals("node") ) {
				extNode = (String)tok.getAt(5);
				extCPID = (String)tok.getAt(7);
			} else if ( ((String)tok.getAt(4)).equals("cpid") ) {
				extNode =(String)tok.getAt(7);
				extCPID = (String)tok.getAt(5);
			} 
			// Token 8 selects the meaning of token 9: a probe, a millisecond lapse or a second
			// lapse. With "sec", token 9 "3" and token 11 "500" give "3 Sec, 500 NSec", and tokens
			// 12 and 13 may add a trace point or a probe.
			if( tokCount >= 9 ) {
				if ( ((String)tok.getAt(8)).equals("probe") ) {			
					extProbe = (String)tok.getAt(9);
					extTimeLapse = "NONE";					
				} else if ( ((String)tok.getAt(8)).equals("msec") ) {
					extTimeLapse = (((String)tok.getAt(9)).concat(" MSec"));					
					extProbe = "NONE";					
				} else if ( ((String)tok.getAt(8)).equals("sec") ) {
					extTimeLapse = (((String)tok.getAt(9)).concat(" Sec, ").concat((String)tok.getAt(11))).concat(" NSec");	
					if ( tokCount >= 13 ) {
						if ( ((String)tok.getAt(12)).equals("tpoint") ) {
							extTracePoint = (String)tok.getAt(13);
							extProbe = "NONE";
						} else if ( ((String)tok.getAt(12)).equals("probe") ) {
							extProbe = (String)tok.getAt(13);
							extTracePoint = "NONE"; 
						}
					}	
				}
			}	
			// A missing lapse becomes zero so parseCreationTime still has a value in the format it
			// expects.
			if ( extTimeLapse.toString().trim().equals("") || extTimeLapse.toString().trim().equals("NONE") ) {
				extTimeLapse =  "";
				extTimeLapse =  "0 Sec, 0 NSec";
			}
			parseCreationTime( extTimeLapse.toString());
			
			int excsat = 0;
			int accrdb = 0;
			int accrdbrm = 0;
			String nextLine = " ";
	 		String nextnextLine = " ";
	 		String temp1 = " ";
	 		String temp2 = " ";
			String temp3 = " ";
		
			// Each pass consumes one body line; a non-blank line starting in column 0 ends the
			// record and is kept for parseNext.
			while ((line = readALine()) != null ) {
			
				if ((line.length() > 0) && (!(line.startsWith(" "))) && (!(line.startsWith("\t")))) 
		 		{
		 			saveLine = line;
		 			startRecord = 1;
		 			break;
		 		}
		 		
		 		if( line.trim().length() > 0 ) {
					messageString.append(line.trim());
					messageString.append(LogParserConstants.LINE_SEPARATOR);
				}
				
				// cases when Information messages are captured

				if( line.indexOf("rc") > 0 ) {
					extReturnCode = line.substring(line.indexOf("rc")+5);
				}
				
				if( line.indexOf("bytes") > 0 ) {
					extBytes = line.substring(line.indexOf("bytes")+6);
				}
				
				if( line.indexOf("codepath") > 0 ) {
					extCodePath = line.substring(line.indexOf("codepath")+11);
				}

				
				// The three flags mark a dump block that starts at a line naming its command
				// together with ASCII and EBCDIC, and ends at the next blank line.
				if ( (line.indexOf("ACCRDBRM") > 0) && (line.indexOf("ASCII") > 0) && (line.indexOf("EBCDIC") > 0) ) {
					accrdbrm = 1;
				}

				if ( (accrdbrm == 1) && (line.trim().length() == 0) ) {
					accrdbrm = 0;
				}



				if ( (line.indexOf("EXCSAT") > 0) && (line.indexOf("ASCII") > 0) && (line.indexOf("EBCDIC") > 0) && (line.indexOf("EXCSATRD") <= 0) ) {
					excsat = 1;
				}
				if ( (line.indexOf("ACCRDB") > 0) && (line.indexOf("ASCII") > 0) && (line.indexOf("EBCDIC") > 0) && (line.indexOf("ACCRDBRM") <= 0) ) {
					accrdb = 1;
				}
				if ( (accrdb == 1) && (line.trim().length() == 0) ) {
					accrdb = 0;
				}
				if ( (excsat == 1) && (line.trim().length() == 0) ) {
					excsat = 0;
				}


				// Inside an ACCRDB or ACCRDBRM block, a line holding 2135 with its last ".." past
				// column 62 starts the correlation token, which continues on the next line.
				if( ((accrdbrm == 1) || (accrdb == 1)) && (line.indexOf("2135") > 0) && (line.lastIndexOf("..") > 62) )  {
					contextCRRTKN = line.substring(line.lastIndexOf("..")+2);
					line = readALine();
					// temp1 is the text of the next line from column 62 up to "..". temp3 is the
					// dump text from column 8 up to a double space, with its first space removed,
					// then 12 characters taken after skipping two per character of temp1; for a
					// 3-character temp1, that is characters 6 to 17.
					temp1 = (line.substring(62,line.indexOf("..",62)));
		 			temp2 = line.substring(8,line.indexOf("  ",8));
	 				temp3 = temp2.substring(0,temp2.indexOf(" "));
		 			temp3 = temp3.concat(temp2.substring(temp2.indexOf(" ")+1));
		    		temp3 = temp3.substring(temp1.length()*2,(temp1.length()*2)+12);
		    		// The text part is extended from column 62 of the next line until it reaches
		    		// 14 characters, and the 12 dump characters are appended.
		    		contextCRRTKN = contextCRRTKN.concat(line.substring(62,62+(14-(contextCRRTKN.length()))));
		    		contextCRRTKN = contextCRRTKN.concat(temp3);
		    	}



				// A line holding 2110 in such a block gives the database name: the text after the
				// last "." up to a space, joined with the next line from column 62 when the name
				// wraps.
				if ( ((accrdbrm == 1) || (accrdb == 1)) && (line.indexOf("2110") > 0) ) {

					if ( (line.lastIndexOf(" ") > 0) && (line.lastIndexOf(".") > 0) && (line.lastIndexOf(" ") > (line.lastIndexOf(".")) )  )
					{
							extRDBNAM = line.substring(line.lastIndexOf(".")+1,line.lastIndexOf(" ")) ;
							extRDBNAM = extRDBNAM.substring(0,extRDBNAM.indexOf(" ")) ;
					} else {
						// Lines read inside these branches are not added to messageString and are
						// not checked for the start of a new record.
						nextLine = readALine();
						if ( (nextLine.lastIndexOf(" ") > 0) && (nextLine.lastIndexOf(".") > 0) && (nextLine.indexOf("40") > 0) ) {
							extRDBNAM = line.substring(line.lastIndexOf(".")+1);
							extRDBNAM = extRDBNAM.concat(nextLine.substring(62,(nextLine.lastIndexOf(" "))));
							extRDBNAM = extRDBNAM.substring(0,extRDBNAM.indexOf(" "));
						}
					}
				}


			
				// Inside an EXCSAT block, the server name is the text after "_" up to the first
				// ".", read across the "]" on this line or the next.
				if ( excsat == 1 ) {

						
					if ( (line.indexOf("_") > 0) ) {
						//srvnam
						if ( (line.indexOf("]") > 0) &&  (line.indexOf("_") > 0) &&  ( line.indexOf("]") > (line.indexOf("_")) ) ) {
							extSRVNAM = line.substring(line.indexOf("_")+1,line.indexOf("]"));
							extSRVNAM = extSRVNAM.substring(0,extSRVNAM.indexOf("."));
						} else {
							//peel off next line
							nextLine = readALine();						
							if ( (nextLine.indexOf("]") > 0) && (nextLine.indexOf(".") > 0) ) {
								extSRVNAM = line.substring(line.indexOf("_")+1);
								extSRVNAM = extSRVNAM.concat(nextLine.substring(62,(nextLine.indexOf("]"))));	
								extSRVNAM = extSRVNAM.substring(0,extSRVNAM.indexOf("."));
							}
						}
					}

					// The application ID starts after ".;" and continues from column 62 of up to
					// two following lines, stopping at "..".
					if ( (line.indexOf(".;") > 0) ) {
						//Application ID
						contextApplicationID = line.substring(line.indexOf(".;")+2);
						nextLine = readALine();
						if( nextLine.lastIndexOf("..") > 62) {
							contextApplicationID = contextApplicationID.concat(nextLine.substring(62,nextLine.indexOf("..",62))) ;
						}
						else {
							//Take the rest of the next line and continue with the one after it
							contextApplicationID = contextApplicationID.concat(nextLine.substring(62)) ;
							nextnextLine = readALine();
							if( nextnextLine.lastIndexOf("..") > 62) {
							contextApplicationID = contextApplicationID.concat(nextnextLine.substring(62,nextnextLine.indexOf("..",62))) ;
							}
						}
					}

					// Checked on every line of the block; when the ID ends in something like "
					// 0A1B2C3D", pID is "0A1B" and tID is "2C3D", the four and then four
					// characters after the last space.
					if(  contextApplicationID.indexOf("   ") > 0 ) {
					//pID	
					pID = contextApplicationID.substring(contextApplicationID.lastIndexOf(" ")+1,contextApplicationID.lastIndexOf(" ")+5);
					//tID
					tID = contextApplicationID.substring(contextApplicationID.lastIndexOf(" ")+5,contextApplicationID.lastIndexOf(" ")+9);
					}

				}	
			}	
		

		
			//token has no use beyond this point - lets free the memory
			if(tok!=null)
			{
				tok.clear();
			}
		return 1;
	 	}catch (Exception throwable) 
	    {
	    	getExceptionHandler().handleException(throwable, LogParserUtilities.getResourceString("DRDA_TRC_LOG_PARSER_ERROR_"),
		                                                 curLineNumber, line);   
	    }
	    return 1;
    }
   

    private Situation createSituation(String line)
    {

      Situation cbeSituation = eventFactory.createSituation();
      ReportSituation cbeReportSituation = eventFactory.createReportSituation();	
      cbeReportSituation.setReasoningScope("INTERNAL");
      cbeReportSituation.setReportCategory("TRACE");
      cbeSituation.setCategoryName("ReportSituation");
      cbeSituation.setSituationType(cbeReportSituation);
      return cbeSituation;
    }

    /**
     * Fills messages with up to MessageArraySize events and returns the array, or returns null at
     * end of input once no event was produced in this call.
     */
    public CommonBaseEvent[] parseNext() throws LogParserException 
    {
      int index=0;

      try
      {
        arrayIndex = 0;
        do
        {
          // After the previous record ended on a new header, that saved header is used instead of
          // reading a line.
          if(startRecord == 0)
          {
            currentLine = readALine();
          } 
          else
          {
            currentLine = saveLine;
          }         	        	
          if (currentLine != null)
          {
            //skip over blank lines without effecting line numbers
            if( currentLine.length() == 0)
            {
              continue;
            }
            
            if(messages[arrayIndex] == null)
            {
              messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            }
	         
            // Only lines starting in column 0 begin a record; the body of each record has already
            // been consumed by parseRecSecondaryLine.
            if( (!(currentLine.startsWith(" "))) && (!(currentLine.startsWith("\t"))) )
            {
              if(currentLine.indexOf("\t") >= 0)
              {
                currentLine=currentLine.replace('\t',' ');
              }

             
              resetRecordBuffers();

              if(parseRecPrimaryLine(currentLine)== 1)
              {
                if(filterExitClassInstance != null)
                {
                  boolean pass;
                  try
			    {
					// The filter sees the formatted creation time; a rejected record skips the
					// increment below, so its slot is reused by the next record.
					pass = filterExitClassInstance.filter(cbetime);
				
                    if(pass == false)
                    {
                      continue;
                    }
                  }
                  catch (AdapterException e) 
                  {
                    throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_",
                                                      currentLine));   
                  }
                }
		        
                if(createMessage() != 1)
                {
                  resetRecordBuffers();
                  continue;
                }
              }
              else
              {
                resetRecordBuffers();
                continue;
              }
            }
        
            //all good, increment counters
            arrayIndex++;
            recordCount++;

            // A full batch is returned at once; arrayIndex restarts at 0 for the next call.
            if(arrayIndex == MessageArraySize)
            {
              arrayIndex = 0;
              return messages;
            } 
          }	 
        } while (currentLine != null);

       
        // Reports an error when no line was read or no record was produced.
        if(curLineNumber == 0 || recordCount == 0)
        {
          getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
        }

      } 
      catch (Exception e)
      {
        getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"), curLineNumber, currentLine);
      }

      // With no event produced in this call, end of file is signalled and null returned.
      if(arrayIndex == 0)
      {
        setEndOfFile();
        return null;
      }

   
	//null out unused elements of the array
	for(index = arrayIndex; index < MessageArraySize; index++)
	{
	   messages[index] = null;
	}

	return messages;
    }
    

    public String getName()
    {
		return "DRDA"+" TRACE LOG PARSER";
    }


    public String getVersion()
    {
		return "5.1.2";
    }
    
}
