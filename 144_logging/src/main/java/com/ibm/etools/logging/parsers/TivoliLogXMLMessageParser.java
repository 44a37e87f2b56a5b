package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.StringInputStream;

import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/*
 * TivoliLogXMLMessageParser parses Tivoli Log Files in XML Message Format.
 * Each record is enclosed in a <Message ...> ... </Message> element; lines outside
 * such an element are treated as header elements.
 * 
 * This class parses the Tivoli Log file and makes individual CommonBaseEvents from log records.
 */
public class TivoliLogXMLMessageParser extends AbstractLogParser {
	
	private StringBuffer problemRecord;	
	private String currentLine;	
	private int startTagLength;
    private int endTagLength;
        
    private TivoliLogXMLMessageSAXHandler m_oTivoliLogXMLMessageSAXHandler;
    
    private SAXParser saxParser;
    
    private boolean problemRecordStartFlag;
    private boolean emptyManagementTagIdentificationFlag; 
    		   
	/* (non-Javadoc)
				 * @see com.ibm.etools.logging.parsers.AbstractLogParser#setConfiguration(java.util.Hashtable)
				 */
				public void setConfiguration(Hashtable eventInfoHashTable) throws LogParserException {
					super.setConfiguration(eventInfoHashTable);

					curLineNumber = 0;		
					try
	                { 
	                    m_oTivoliLogXMLMessageSAXHandler =
	                        new TivoliLogXMLMessageSAXHandler(this, eventFactory, sensorFilterExitHelper);
				        
				        startTagLength = "<Message".length();
						endTagLength = "</Message>".length();						
										
						problemRecordStartFlag = false;
						emptyManagementTagIdentificationFlag = false;
						
						problemRecord = new StringBuffer();
	
						SAXParserFactory x_oSAXParserFactory = SAXParserFactory.newInstance();
	
						// Validation is on while external entities are off, so DTD-based checks
						// apply but entity content from outside is not pulled in.
						x_oSAXParserFactory.setNamespaceAware(true);
						x_oSAXParserFactory.setValidating(true);
						// do not resolve external entities found in the log content
						x_oSAXParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						x_oSAXParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				                
						saxParser = x_oSAXParserFactory.newSAXParser();
	                }
	                catch (Exception t) 
	                {
	                	getExceptionHandler().handleException(t, LogParserUtilities.getResourceString("TLX_LOG_PARSER_ERROR_"));
	                }
					
				}

				public String [] getDefaultDateFormats() {
			        String [] defaultDateFormats= new String[3];
			        defaultDateFormats[0]="yyyy-MM-dd HH:mm:ss.SSS Z"; // default format for Tivoli Log XML Message records
			        defaultDateFormats[1]="yyyy-MM-dd HH:mm:ss.SSSZ"; // default format for Tivoli Log XML Message records
			        defaultDateFormats[2]="yyyy-MM-dd HH:mm:ss.SSS z"; // default format for Tivoli Log XML Message records
					return defaultDateFormats;
				}
				
				public String getDefaultLocalHostId() {
					return localHostId;
				}
				
				public String getDefaultLocalHostIdFormat() {
					return localHostIdFormat;
				}
				
				/* (non-Javadoc)
				 * @see com.ibm.etools.logging.parsers.AbstractLogParser#parseNext()
				 */
				public CommonBaseEvent[] parseNext() {
					try {
						arrayIndex = 0;             
				        int indexOfProblemEnd = -1;
				        int indexOfProblemStart = -1;
	                    StringBuffer tempSB = null;					

						try {
							do {
								if (currentLine != null) {
									/*Log Files contain multiple lines that are not concatenated / appended.
					        		  Hence, creation of single CBEs require lines from different portions of log file.
					        		  Generally, the multiple lines that are to be concatenated / appended are between '<Message Id=..' and '</Message>'.
					        		  In some cases, lines other than the lines that are to be concatenated / appended need to be read and therefore
					        		  the parser reads current line only when it is empty.
					        		  Currently, this parser has capability to process both the type of log records:
					        		  1. Header Tags are at top level
					        		  2. Header Tags are within 'Message Id' tag*/
					        		if(currentLine.equals("")) {
										currentLine = readNextLine();
					                    if(currentLine == null)
					                        break;
					                }

		                    		while(currentLine != null && currentLine.length()>0) {
		                    			/*
		                    			 * The logic is to break the line up.
		                    			 * 
		                    			 * First, we need to identify the start of the problem record (actually the start of the actual event 
		                    			 * i.e. the <Message Id tag. When the xml file has header tags at top level, they are parsed seperately 
		                    			 * but need to be identified seperately first.
		                    			 * After that, the lines are collected until the end of the record.*/

	                    				if(!problemRecordStartFlag) {	
	                    					// The trailing space keeps header tags that merely
	                    					// begin with "Message" from being taken as a record
	                    					// start.
	                    					indexOfProblemStart = currentLine.indexOf("<Message ");

	                    					if(indexOfProblemStart >= 0) { 
					        		        	problemRecord.replace(0,problemRecord.length(),"");
					        		        	// Only the text up to and including "<Message" goes
					        		        	// into the record; the rest of the line is kept in
					        		        	// currentLine and scanned again on the next pass, so
					        		        	// a record that opens and closes on one line is
					        		        	// still handled.
					        		        	tempSB = new StringBuffer(currentLine.substring(0,(indexOfProblemStart+ startTagLength)));
				        		        		problemRecord.append(tempSB);
				        		        		// Cutting after "<Message" rather than "<Message "
				        		        		// means the next scan cannot match the same start
				        		        		// tag again.
				        		        		currentLine = currentLine.substring((indexOfProblemStart + startTagLength),currentLine.length());
					        		        	problemRecordStartFlag = true;
					        		        	continue;
					        		        } else {
					        		        	/* If the current line is outside the tag '<Message Id=', then it is presumed
					        		        	 *  that it belongs to LOG_HEADER.
					        		        	 */

					        		        	parseHeader(currentLine.trim());
					        		        	// Setting the line to "" rather than null makes the
					        		        	// outer loop read a fresh line instead of ending the
					        		        	// file.
					        		        	currentLine = "";
					        		        }			
					        		    } else {	
					        		    		// A self-closing "/>" inside an open record is meant
					        		    		// to end that record early; the flag stops this
					        		    		// check once it has been skipped for the record.
					        		    		if(!emptyManagementTagIdentificationFlag && currentLine.indexOf("/>")>=0){
					        		    			if(currentLine.indexOf("/>")>=0) {
					        		    	    		// The two indexOf calls always return the same
					        		    	    		// value, so this test is never true and the branch
					        		    	    		// never runs as written.
					        		    	    		if(currentLine.indexOf("/>")+1 == currentLine.indexOf("/>")){
			        		        		    			tempSB = new StringBuffer(currentLine.substring(0,currentLine.indexOf("/>")+1));				           
			        			        	    			problemRecord.append(tempSB);				           	
			        			        	    			currentLine = currentLine.substring(currentLine.indexOf("/>")+1,currentLine.length());
			        		    	                    
			        			        	    			createNewMessage();
			        		    	                    		        			        	    			
			        			        	    			continue;	    
					        		    	    		}
					        		    			} else{
					        		    				emptyManagementTagIdentificationFlag = true;
					        		    			} 
					        		    		}
					        		    		
					        		    		indexOfProblemEnd = currentLine.indexOf("</Message>");
					        		    		
						        				// A record ends only when "</Message>" stands alone
						        				// on its line; an end tag sharing a line with other
						        				// text is appended as ordinary content and the
						        				// record stays open.
						        				if (indexOfProblemEnd == 0 && currentLine.length() == endTagLength) {	
									        		tempSB = new StringBuffer(currentLine.substring(0,indexOfProblemEnd+endTagLength));				           
					        		        		problemRecord.append(tempSB);				           	
					        		        		currentLine = currentLine.substring((indexOfProblemEnd + endTagLength),currentLine.length());
					        		        		indexOfProblemEnd = -1;
					        		        		
									                if ( filterExitClassInstance != null) 
									                {
									                	try
									                	{
									                		// A filter exit that returns false drops the whole
									                		// record: all record state is cleared so the next
									                		// "<Message" starts clean, and no event slot is
									                		// used.
									                		if (!filterExitClassInstance.filter(problemRecord.toString()))
									                        { 
									                			problemRecordStartFlag = false;
									                			problemRecord.replace(0,problemRecord.length(),"");
					        		        	        		emptyManagementTagIdentificationFlag = false;

					        		        	        		// don't make an event; read the next line to process
					        		        	        		currentLine = readNextLine();
					        		        	        		continue;
									                        }
									                    }
									                	catch (AdapterException ex){
											        		// A failing filter is turned into a parse error that
											        		// carries the record text, which the outer handler
											        		// reports with the record count.
											        		throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", problemRecord.toString()));
											        	}
										            }	    				        		        		
					        		        		createNewMessage();
					        		        			
					        		        		continue;
					        		        	}
					        		    		
					        		    		// Lines inside a record are joined with no
					        		    		// separator, so the SAX parser sees the record as
					        		    		// one line of XML.
					        		    		problemRecord.append(currentLine);
					        		    		currentLine = "";
					        		    }
				        			}
								} else {
									currentLine = readNextLine();
									if(currentLine == null)
										break;
								}
				        		
				        		// The batch is returned as soon as every slot in messages is
				        		// filled; the state in currentLine and problemRecord carries the
				        		// unfinished input into the next call.
				        		if (arrayIndex >= MessageArraySize) {
				        			return messages;
				        		}
		            		} while (currentLine != null);
						} catch (final Exception t) {
			                getExceptionHandler().handleException(t,LogParserUtilities.getResourceString("TLX_GENERAL_LOG_PARSER_ERROR_"),recordCount,problemRecord.toString());
			            }        		        
			               
		                // Reports an error when no line was read or no record was ever completed,
		                // for example an empty file or one with no Message elements.
		                if (curLineNumber == 0 || recordCount == 0) {
		                	getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		                }				               

	                    //if no event was processed - notify
	                    if (arrayIndex == 0) {
	                        setEndOfFile();
	                        return null;
	                    }
			
		        		// Slots after the last filled one are cleared so events from an earlier
		        		// batch are not returned again.
		        		for (int i = arrayIndex; i < MessageArraySize; i++) {
            				messages[i] = null;
						}
					} catch (Exception e){
						return null;
					}
	        		return messages;
				}

				private void parseHeader(final String tempLine) throws LogParserException
				{
					try
					{	
						// Each header line is parsed as its own document, so it must be well
						// formed XML on that single line.
						saxParser.parse(new StringInputStream(tempLine),m_oTivoliLogXMLMessageSAXHandler);
						
					}
		        	catch(Exception ex)
		        	{
		        		getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("TLX_LOG_PARSER_ERROR_"));
		        	}
				}
					
				private String readNextLine() {
					try{
						currentLine = readALine();
					} catch(LogParserException lpe) {
						currentLine = null;
					}

					if (currentLine != null) {
						// The space is removed, e.g. an attribute written "Resource Bundle=..."
						// becomes "ResourceBundle=...", which the handler reads from
						// TranslationInfo.
						if (currentLine.indexOf("Resource Bundle") != -1) {
							currentLine = currentLine.replaceAll("Resource Bundle","ResourceBundle");
						}
						curLineNumber++;
					} else {
						return currentLine;
					}
			        
			        return currentLine;
			    }
				
				private void createNewMessage() throws LogParserException
				{				
					// The handler fills the event object already held in the current slot rather
					// than making a new one.
					m_oTivoliLogXMLMessageSAXHandler.setCurrentEvent(messages[arrayIndex]);
					
					try
					{
						saxParser.parse(new StringInputStream(problemRecord.toString()),m_oTivoliLogXMLMessageSAXHandler);
					}
		        	catch(Exception ex)
		        	{
		        		// On a parse failure the slot is still counted below, so the batch keeps a
		        		// partly filled event in that position.
		        		problemRecord.replace(0,problemRecord.length(),"");
		        		getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("TLX_LOG_PARSER_ERROR_"));
		        	}
					
					arrayIndex++;
					recordCount++;
					problemRecordStartFlag = false;
					problemRecord.replace(0,problemRecord.length(),"");
					emptyManagementTagIdentificationFlag = false;
				}
				
				public String getName() {
					return "IBM Tivoli Log XML Message log"; 	
				}
				
				public String getVersion() {
					return "5.1.2"; 	
				}
			}
