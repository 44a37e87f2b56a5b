/*
 * Parses SYSRSM component trace records on top of the XCF parser, splitting labelled fields out
 * into extended data. preParse must run before any record is parsed, because it creates the
 * identifier list, the map and the extra buffer. parseRecTypeLong routes lines that start with
 * FUNC1..., JOBN1..., JOBN2... or KEY..... into the extra buffer and all other lines into the
 * message. CreateExtElements turns that buffer into name/value pairs in the map, and createMessage
 * adds each non-empty pair to the event. resetRecordBuffers empties the buffer and the map between
 * records.
 */
package com.ibm.etools.logging.parsers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.hyades.logging.parsers.LogParserException;

public class CTraceSYSRSMParser extends CTraceSYSXCFParser 
{

	/**
	 * Maps an identifier token such as "KEY....." to its text. It is filled per record and cleared
	 * by resetRecordBuffers.
	 */
	private HashMap extendedDataHashMap; 
	/**
	 * Tokens that CreateExtElements treats as field names. A token not in this list is taken as
	 * part of the current value.
	 */
	private Vector extendedDataIdentifiers; 
	
	
//	 Buffer containing the extended data element lines.
	private StringBuffer m_sbExtElementBuff;

	/**
	 * This method called by parseNext parses the input record. Following lines
	 * up to the next header are appended to the message buffer, except the
	 * extended data lines, which are collected and split into extended elements.
	 * @param line String which is to be parsed 
	 * @return returns value 1 after parsing the record.
	 * @throws LogParserException
	 *  */
	 public int parseRecTypeLong(String line) throws LogParserException 
{
	try
	{
		parseValues(line);
		while ( currentLine!= null ) 
		{
			 currentLine = readNextLine();
			 // The loop stops on the next header line, so currentLine is left there for the
			 // caller's next record.
			 if(reachedFirstLineOfHeader() ) break;
			 if( !currentLine.startsWith("--") && !trimAll(currentLine, " " ) .equals("") )
			 { 
				 if( trimAll(currentLine, " " ).startsWith("FUNC1...") || trimAll(currentLine, " " ).startsWith("JOBN1...") ||
						 trimAll(currentLine, " " ).startsWith("JOBN2...") || trimAll(currentLine, " " ).startsWith("KEY.....") )
					 m_sbExtElementBuff.append(currentLine);
				 else
					 m_sbMessage.append(currentLine);
				 // A separator is added to the message for every kept line, including lines sent
				 // to the extended buffer.
				 m_sbMessage.append(LogParserConstants.LINE_SEPARATOR);
			 }
		 }
		 CreateExtElements(m_sbExtElementBuff);
		 return 1;
	}
	catch (Exception e) 
	{
		getExceptionHandler().handleException(e, (LogParserUtilities.getResourceString("CTRC_SYSRSM_LOG_PARSER_ERROR_")),
			curLineNumber, currentLine);
    }
	return 1;
}
	 /**
	 * pre parse.
	 * 
	 * @exception throws LogParserException
	 */
public void preParse() throws LogParserException 
	{
		super.preParse();	
		extendedDataIdentifiers = new Vector();
		extendedDataHashMap = new HashMap();
		m_sbExtElementBuff = new StringBuffer();
		extendedDataIdentifiers = new Vector();
		extendedDataIdentifiers.addElement("EXT"); 
		extendedDataIdentifiers.addElement("FUNC1...");	
		extendedDataIdentifiers.addElement("JOBN1...");		
		extendedDataIdentifiers.addElement("ASID1...");
		extendedDataIdentifiers.addElement("PLOCKS.."); 
		extendedDataIdentifiers.addElement("JOBN2...");
		extendedDataIdentifiers.addElement("ASID2...");	
		extendedDataIdentifiers.addElement("RLOCKS..");
		extendedDataIdentifiers.addElement("KEY.....");
		extendedDataIdentifiers.addElement("ADDR...."); 
		extendedDataIdentifiers.addElement("ALET....");
	}
	
	
	public void resetRecordBuffers( ) 
	{
		super.resetRecordBuffers( );
		m_sbExtElementBuff.delete( 0, m_sbExtElementBuff.length( ) );
		extendedDataHashMap.clear();
	}

	/**
	 * Example: "FUNC1... AB JOBN1... J1 X" gives FUNC1...=AB and JOBN1...="J1 X". Extra tokens are
	 * joined onto the last value with a space. Tokens before the first identifier are dropped
	 * because token is still empty. An identifier that is the last token makes nextToken throw,
	 * which ends in the handler and a return of -1.
	 */
	private int CreateExtElements(StringBuffer strExt)throws LogParserException  
	{
	try{	
		StringTokenizer stringTokenizer= new StringTokenizer(strExt.toString()," ",false);
		String value = "";
		String token = "";
		String Temptoken = "";
		while ( stringTokenizer.hasMoreTokens() )
		{
			Temptoken = stringTokenizer.nextToken ();
			if(extendedDataIdentifiers.contains(Temptoken))
			{
				token = Temptoken ;
				value = stringTokenizer.nextToken();
			}				
			else
				value    = value + " " + Temptoken ;
			if(token.length() > 0)
				extendedDataHashMap.put(token , value );
		}
		return 1;
	}
	catch(Exception e) { 
		getExceptionHandler().handleException(e,(LogParserUtilities.getResourceString("CTRC_SYSRSM_LOG_PARSER_ERROR_")),
				curLineNumber, currentLine);
     }
		
		return -1;
	}
	
	public int createMessage() throws LogParserException 
	{

	try 
	{
		super.createMessage();		
		// Replaces the subcomponent and message data element that super.createMessage set.
		messages [arrayIndex].getSourceComponentId().setSubComponent("SYSRSM");	
		messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
		messages[arrayIndex].getMsgDataElement().init();
		messages[arrayIndex].getMsgDataElement().setMsgId("");
		// HashMap order is unspecified, so extended elements may be added in any order.
		Set keySet = extendedDataHashMap.keySet();
		Iterator keyIterator = keySet.iterator();
		while (keyIterator.hasNext()){
			String extendedElementName = (String) keyIterator.next();
			String extendedElementValue = (String)extendedDataHashMap.get(extendedElementName);			
		   if( extendedElementValue.length() > 0) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE(extendedElementName, extendedElementValue));
				extendedElementValue = ""; 
		   }
		}
		return 1;
    }catch(Exception e)
    {
		getExceptionHandler().handleException(e,
				LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"),
				curLineNumber, currentLine);			
    }	
	return -1;
	}
}
