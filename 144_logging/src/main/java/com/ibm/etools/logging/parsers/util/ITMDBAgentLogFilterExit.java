/*
 * Turns database-agent log records into a severity code and a formatted creation time.
 * parseSeverity reads the last letter of the record's first token. parseTime first calls
 * resetRecordDate, which may refresh the shared date field from a "Time" section of the record. It
 * then builds the time either from that section or from the stored date plus a parenthesised time.
 * The date and time fields persist across calls, so a record without its own date or time reuses
 * the last one seen.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;
import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.Date;

import org.eclipse.hyades.logging.parsers.ParserConstants;

public class ITMDBAgentLogFilterExit extends AbstractFilterExit{
	
	private String date;
	private String time="";
	private static final String STRING_TIME = "Time";
	
	public ITMDBAgentLogFilterExit() throws InstantiationException {
		date="";
	}

	/**
	 * The severity letter is the last character of the first space-delimited token; any letter
	 * other than I, T, W or E falls through to 10. The record must contain a space, otherwise
	 * substring(0, -1) throws.
	 */
	public short parseSeverity(String record) {
		int index = record.indexOf(" ");
		record = record.substring(0, index);
		String sev_value = record.substring(record.length()-1);
		if(sev_value.equals("I") || sev_value.equals("T")){
			//10 is info; 30 is warning; 50 is error.
			return 10;
		} else if(sev_value.equals("W")){
			return 30;
		} else if(sev_value.equals("E")){
			return 50;
		}
		return 10;//default value	
	}

	public String parseTime(String record) {
		resetRecordDate(record);
		try{
			int index=-1;
			int index1 = -1;
			index = record.indexOf(" ");
			// Drops the first token so that the remainder can start with the optional "(time)"
			// group.
			record = record.substring(index+1);
			index = record.indexOf("(");
			// Only a parenthesis at the very start of the remainder sets time; otherwise index1
			// stays -1, the next substring keeps the whole remainder, and time keeps its value
			// from an earlier record.
			if(index==0){
				index1 = record.indexOf(")");
				time = record.substring(index+1,index1);
			}
			record = record.substring(index1+1);
			record = record.trim();
			String creationTime;
			// When a "Time" label is present, the text after its four characters is trimmed, its
			// first word is dropped, and it is cut at the line separator.
			if(record.indexOf(STRING_TIME)>= 0){
				creationTime = record.substring(record.indexOf(STRING_TIME)+4);
				creationTime = creationTime.trim();
				creationTime = creationTime.substring(creationTime.indexOf(" ")+1);
				index = creationTime.indexOf(ParserConstants.LINE_SEPARATOR);
				if(index>0){
					creationTime = creationTime.substring(0,index);
				}
			}
			else{
				// A compact time such as "142530" becomes "14:25:30"; a time shorter than six
				// characters throws and ends in the catch.
				if(time.indexOf(":")<0){
					time = time.substring(0, 2) + ":" + time.substring(2, 4) + ":"
							+ time.substring(4, 6);
				}
				creationTime = date + " " + time;
				creationTime = creationTime.trim();
			}
			creationTime = getFormattedCreationTime(creationTime);
			return creationTime;
		}catch(Exception e) {}
			return getFormattedCreationTime("");
		}
	
	/**
	 * Updates date only when findDate reports a complete result; the parsed date is reformatted
	 * and cut before its "T", keeping only the date part.
	 */
	protected void resetRecordDate(String cline) {
		//First search the 'Time' string attached with the log.
		int index=-1;
		index = cline.indexOf(STRING_TIME);
		if(index >= 0){
			cline = cline.substring(index+4);
			index = cline.indexOf(ParserConstants.LINE_SEPARATOR);
			if(index>0){
				cline = cline.substring(0,index);
			}
			Result res = findDate(cline);
			if(res != null && res.isComplete()) {
				date = res.getDate();
				Date dateObj = getCreationTime(date);
				date = getFormattedCreationTime(dateObj);
				date = date.substring(0,date.indexOf("T"));
			}			
		}
	}
}
