/*
 * Reads a garbage-collection log made of XML-like blocks and turns each <af> or <sys> block into a
 * Common Base Event. parseNext pulls lines through readALine, gathers text from an opening tag to
 * its matching end tag, and passes each complete block to parseRecordAndMakeCBE, which fills a
 * preallocated event in the inherited messages array. That method scans the block one character at
 * a time with a small state machine. It builds a tree of ExtendedDataElements mirroring the tags,
 * attributes and text, and takes the creation time from a timestamp attribute. The line, record,
 * buffer and cursor fields are shared between these methods and are overwritten for each record.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class JDKGCLogParser extends AbstractLogParser {
	
	/**
	 * States of the character scan: outside any tag, reading a tag name, just closed a tag,
	 * reading attributes, reading text between tags.
	 */
	private final int TAG_NONE=0;
	private final int TAG_START=1;
	private final int TAG_CLOSED=2;
	private final int TAG_ATTRIBUTE=3;
	private final int TAG_TEXT=4;
	private String currentLine = "";
	private String gcRecord="";
	/**
	 * Scratch buffers for the token being read; resetElementVariables clears all three between
	 * tokens.
	 */
	String elementName="";
	String elementValue="";
	String elementText="";
	
	/**
	 * Cursor into the element tree being built; it moves down on each opening tag and back up to
	 * the parent on each close.
	 */
	ExtendedDataElement currentExtendedDataElement=null;
	
	
	public String[] getDefaultDateFormats() {
		return new String[] {"EEE MMM dd HH:mm:ss yyyy"};
	}



	public CommonBaseEvent[] parseNext() throws LogParserException {

		// Only the batch slot index restarts per call; recordCount keeps counting across calls.
		arrayIndex = 0;
		int indexOfGcEnd=-1;
		int indexOfGcStart=-1;
		String gcEndTag="";
		
		// read until we have maximum number records in the messages array or read lines from source is exhausted
		try
		{
			do {
				currentLine = readALine();
				if(currentLine!=null)
				{
					if(indexOfGcStart==-1)
					{
						// "<af" is checked first and "<sys" only when it is absent, so gcEndTag
						// always matches whichever opener was found.
						indexOfGcStart = currentLine.indexOf("<af");
						gcEndTag="</af>"; 
						if(indexOfGcStart<0)
						{
							indexOfGcStart = currentLine.indexOf("<sys");
							gcEndTag="</sys>";
						}
						// make sure that we do not check for end tag in the same line we found the start tag
						if(indexOfGcStart==0 || indexOfGcStart>0)
						{
							// Text before the opener on this line is dropped, and an end tag on
							// this same line is not seen, so the record always runs on into later
							// lines.
							gcRecord = currentLine.substring(indexOfGcStart);
						}
					}
					else
					{
						indexOfGcEnd = currentLine.indexOf(gcEndTag);
						if(indexOfGcEnd>=0)
						{
							// Keeps everything up to and including the end tag; the rest of this
							// line is discarded, so a second record starting after the end tag on
							// the same line is not picked up.
							gcRecord += currentLine.substring(0, indexOfGcEnd + gcEndTag.length());
							
							parseRecordAndMakeCBE(gcRecord, messages[arrayIndex]);
							arrayIndex++;
							recordCount++;
							indexOfGcStart=-1; // reset this to grab the next record
						}
						else
						{
							// Lines are joined with no separator, so a tag split across a line
							// break loses the space between its parts.
							gcRecord += currentLine;
						}
					}
				}
			}while (arrayIndex < MessageArraySize && currentLine != null);
		}
		catch (Exception e)
		{ 
			// A failure while reading or parsing goes to the exception handler with the current
			// line number and text; records already stored in this batch are still returned.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("JDK_GC_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}

		// Reported when no line was ever read or no record has been built in any call so far.
		if ( (curLineNumber == 0) || (recordCount == 0) ) {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		} 

		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} 
		else { //remove extra reserved messages
			// Unused slots are nulled so the caller can see where the batch ends; with 3 records
			// filled, every slot from index 3 onward becomes null.
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			} 
		} 

		return messages;
	}



	private void parseRecordAndMakeCBE(String gcRecord, CommonBaseEvent cbe) throws LogParserException 
	{
		try{
			cbe.init();
			cbe.setGlobalInstanceId(Guid.generate());
			
			
			int length=gcRecord.length();
			int index=0;
			char c=' ';
			int state=TAG_NONE;
			String timeStamp="";
			boolean ignoreSpace=false;
			boolean firstTag=true;
			boolean tagNameFound=false;
			
			currentExtendedDataElement=eventFactory.createExtendedDataElement();
			currentExtendedDataElement.init();
			for(index=0; index<length; index++ )
			{
				c=gcRecord.charAt(index);
				if(c=='<')
				{
					// Non-blank text gathered since the last '>' becomes its own unnamed child
					// before the new tag is handled; whitespace-only text is dropped.
					if(state==TAG_TEXT && elementText.trim().length()>0)
					{
						currentExtendedDataElement.addChild(getEDE(elementText));
						resetElementVariables();
					}
					state=TAG_START; 
					
					// The outermost tag reuses the root element, and closing tags create nothing.
					// A '<' as the last character would make charAt throw, ending in the catch
					// below.
					if(!firstTag && gcRecord.charAt(index+1)!='/')
					{
						ExtendedDataElement childEDE=eventFactory.createExtendedDataElement();
						childEDE.init();
						currentExtendedDataElement.addChild(childEDE);
						currentExtendedDataElement=childEDE;
						tagNameFound=false;
						resetElementVariables();
					}
					firstTag=false;
				}
				else if(c=='/')
				{
					// A '/' outside quotes ends the attribute list; the state becomes TAG_CLOSED,
					// so the TAG_CLOSED branch below runs in this same pass and climbs back to the
					// parent.
					if(state==TAG_ATTRIBUTE)
					{
						if(!ignoreSpace)
						{
							String[] values=(String[])null;
							elementValue=LogParserUtilities.trimCharRight(elementValue, '>');
							elementValue=elementValue.trim();
							
							if(elementValue.trim().length()>0 )
							{
								if(values!=null)
								{
									String[] memValues=new String[values.length+1];
									
									int x=0;
									for(int rec=0; rec<values.length; rec++){
										memValues[x++]=values[rec];
									}
									memValues[x]=elementValue;
									currentExtendedDataElement.setValuesAsStringArray(memValues);
								}
								else
								{
									try{
										values=currentExtendedDataElement.getValuesAsStringArray();
									}
									catch(Exception ex)
									{
										values=new String[1];
										values[0]=currentExtendedDataElement.getValuesAsString();
									}				
									if(values.length==0 )
									{
										currentExtendedDataElement.setValuesAsString(elementValue);
										currentExtendedDataElement.setType("string");
									}
								}
								resetElementVariables();
								
								state=TAG_CLOSED;
							}
							else
							{
								resetElementVariables();
								state=TAG_CLOSED;
							}
						}
					}
					else if(state!=TAG_TEXT )
					{
						state=TAG_CLOSED;

						if (!tagNameFound)
						{
							elementName=LogParserUtilities.trimCharLeft(elementName, '<');
							currentExtendedDataElement.setName(elementName);
							tagNameFound=true;
						}
					}
				}
				
				// Trace for <af type="tenured" id="1">: the name collects "<af" and becomes "af"
				// once the space is met. type="tenured" is stored at the next space, and id="1" is
				// stored by nTagAttribute when '>' arrives. A space inside quotes does not split a
				// value, because each quote toggles ignoreSpace.
				if(state==TAG_START)
				{
					if(c==' ')
					{
						state=TAG_ATTRIBUTE;
						elementValue="";
						ignoreSpace=false;
					}
					else if(c=='>')
					{
						state=TAG_TEXT;
						elementText="";
					}
					else
					{
						elementName+=c;
					}

					if(state!=TAG_START)
					{
						elementName=LogParserUtilities.trimCharLeft(elementName, '<');
						currentExtendedDataElement.setName(elementName);
						tagNameFound=true;
						
						
						String[] values=new String[0];
						
						// An empty value array marks the element as having no attributes yet,
						// which the append logic below relies on.
						currentExtendedDataElement.setValuesAsStringArray(values);
					}
				}
				else if (state==TAG_TEXT)
				{
					if(c=='<')
					{
						state=TAG_NONE;
					}
					elementText+=c;
					if(state!=TAG_TEXT)
					{
						currentExtendedDataElement.addChild(getEDE(elementText));
						resetElementVariables();
					}
				} 
				else if(state==TAG_ATTRIBUTE)
				{
					if(c=='"')
					{
						ignoreSpace=!ignoreSpace;
					}
					elementValue+=c;
					if(c==' ' && !ignoreSpace)
					{
						elementValue=LogParserUtilities.trimCharRight(elementValue, '>');
						elementValue=elementValue.trim();
						
						// The 11 characters removed are timestamp=" and the last one is the
						// closing quote. Only an attribute followed by a space is checked, not one
						// ended by '>' or '/'.
						if(elementValue.startsWith("timestamp=\""))
						{								
							String creationTime="";
	
							timeStamp=elementValue.substring(11, elementValue.length()-1);
							creationTime=getFormattedCreationTime(timeStamp);
	
							cbe.setCreationTime(creationTime);
							cbe.setSequenceNumber(getSequenceNumber(creationTime));
						}
						
						
						if( elementValue.trim().length()>0 )
						{
							String[] values=(String[])null;
							
							if(values==null)
							{
								try{
									values=currentExtendedDataElement.getValuesAsStringArray();
								}
								catch(Exception ex)
								{
									values=new String[1];
									values[0]=currentExtendedDataElement.getValuesAsString();
								}
							}
			
							
							// The first attribute is stored as a single string value typed
							// "string"; each later one is appended to a copied array one entry
							// longer.
							if( values.length!=0 )
							{
								String[] memValues=new String[values.length+1];
								
								int x=0;
								for(int rec=0; rec<values.length; rec++){
									memValues[x++]=values[rec];
								}
								memValues[x]=elementValue;
								currentExtendedDataElement.setValuesAsStringArray(memValues);
							}
							else
							{
								currentExtendedDataElement.setValuesAsString(elementValue);
								currentExtendedDataElement.setType("string");
							}
							resetElementVariables();
						}
					}
					else if(c=='>')
					{
						state=TAG_TEXT;
						elementText="";
					}
					if(state!=TAG_ATTRIBUTE)
					{
						nTagAttribute();
						
						resetElementVariables();
					}
				}
				else if(state==TAG_CLOSED)
				{
					if(state==TAG_TEXT)
					{
						currentExtendedDataElement.setValuesAsString(elementText);
					}
					
					// The root element has no container while the record is parsed, so closing the
					// outermost tag leaves the cursor on the root.
					EObject parent=currentExtendedDataElement.eContainer();
					if(parent!=null)
					{
						currentExtendedDataElement=(ExtendedDataElement) parent;
					}
					
					resetElementVariables();
					
					state=TAG_NONE;

				}
				
				
			}

			
			// For a well-formed record the cursor is back at the root here, so the whole tree is
			// attached to the event.
			cbe.addExtendedDataElement(currentExtendedDataElement);
			
			cbe.setSourceComponentId( eventFactory.createComponentIdentification());
			cbe.getSourceComponentId().init();
			
			setSourceComponentId(cbe.getSourceComponentId());
			cbe.setSituation(getSituation());
			cbe.setMsgDataElement(eventFactory.createMsgDataElement());
			cbe.getMsgDataElement().init();
			// Every event gets a fresh message element with an empty message id.
			cbe.getMsgDataElement().setMsgId("");
		}
		catch (Exception exception)
		{
			getExceptionHandler().handleException(exception, LogParserUtilities.getResourceString("JDK_GC_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
	}
	
	/**
	 * Stores the attribute still pending when '>' ends the attribute list, using the same
	 * first-value-or-append rule as the space case in the scan.
	 */
	public void nTagAttribute()
	{
		elementValue=LogParserUtilities.trimCharRight(elementValue, '>');
		elementValue=elementValue.trim();
		
		
		if( elementValue.trim().length()>0 )
		{
			String[] values=(String[])null;
			
			if(values==null)
			{
				try{
					values=currentExtendedDataElement.getValuesAsStringArray();
				}
				catch(Exception ex)
				{
					values=new String[1];
					values[0]=currentExtendedDataElement.getValuesAsString();
				}
			}

			
			if( values.length!=0 )
			{
				String[] memValues=new String[values.length+1];
				
				int x=0;
				for(int rec=0; rec<values.length; rec++){
					memValues[x++]=values[rec];
				}
				memValues[x]=elementValue;
				currentExtendedDataElement.setValuesAsStringArray(memValues);
			}
			else
			{
				currentExtendedDataElement.setValuesAsString(elementValue);
				currentExtendedDataElement.setType("string");
			}
		}
	
	}
	
	public void resetElementVariables()
	{
		elementName="";
		elementText="";
		elementValue="";
	}
	
	/**
	 * Wraps a piece of tag text in a new unnamed element; blank text skips the length loop and is
	 * stored as given.
	 */
	public ExtendedDataElement getEDE(String astr)
	{
		ExtendedDataElement ede=eventFactory.createExtendedDataElement();
		ede.init();
		
		if(!astr.trim().equals(""))
		{
			while(astr.length()>1024)
			{
				ede.setValuesAsString(astr.substring(0, 1024));
				astr=astr.substring(1024);
			}
		}
		
		ede.setValuesAsString(astr);
		
		return ede;
	}

	/**
	 * Fixed product, type and host fields, plus a subcomponent chosen from the opening tag of the
	 * gcRecord field. Records from parseNext start with "<af" or "<sys", giving "allocation
	 * failure" or "system gc".
	 */
	private void setSourceComponentId(
			ComponentIdentification sourceComponentId) {
		sourceComponentId.setComponent("IBM JDK 1.5");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setComponentType("JVM");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		if(gcRecord.startsWith("<af"))
		{
			sourceComponentId.setSubComponent("allocation failure");
		}
		if(gcRecord.startsWith("<sys"))
		{
			sourceComponentId.setSubComponent("system gc");
		}
		if(gcRecord.startsWith("<con"))
		{
			sourceComponentId.setSubComponent("global collection");
		}
		if(gcRecord.startsWith("<gc"))
		{
			sourceComponentId.setSubComponent("concurrent mark");
		}
		if(!gcRecord.startsWith("<af") && !gcRecord.startsWith("<sys") && !gcRecord.startsWith("<con") && !gcRecord.startsWith("<gc") )
		{
			sourceComponentId.setSubComponent("Unknown");
		}
	}
	
	/**
	 * Each event is classed as an internal log report.
	 */
	private Situation getSituation() {
		ReportSituation reportSituation=eventFactory.createReportSituation();
		reportSituation.setReasoningScope("INTERNAL");
		reportSituation.setReportCategory("LOG");
		
		Situation cbeSituation=eventFactory.createSituation();
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(reportSituation);
		
		return cbeSituation;
	}
	
	/**
	 * Parser name and version reported through the parser interface.
	 */
	public String getName() {
		return "IBMJDK";
	}

	public String getVersion() {
		return "1.5";
	}

}
