/*
 * Builds CBE timestamps for Informix message logs. A full date line sets completeTimeVal, and
 * later time-only lines reuse its date. Each value produced is compared with the previous one to
 * count repeats into the static sequenceNumber. A call with the literal "sequenceNumberRule"
 * returns the count set by the most recent time call instead of a time.
 */
package com.ibm.etools.logging.adapter.parsers;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;

import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

public class InformixMessageLogTimeFormatExtension implements IStatefulSubstitutionExtension {

	private String completeTimeVal="0001-01-01T00:00:00.000000+00:00";
	private String previousTimeVal="";
	private static long sequenceNumber=0;
	private long sequenceNumberTmp=0;
	protected static Locale parseLocale = new Locale("en","US");
	protected static SimpleDateFormat sourceFormatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy",parseLocale);	
	protected static SimpleDateFormat destFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",parseLocale);	

	/*
	 * Process and return the date as a CBE-formatted string.
	 * @see org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension#processMatchResult(java.lang.String)
	 */
	public String processMatchResult(String results) throws AdapterException {
		String retVal=null;
		try{
			if(results.equalsIgnoreCase("sequenceNumberRule")){
				retVal = Long.toString(sequenceNumber);
			}
			else {
				// For a time-only line such as "10:15:30 ...", only the text before the first
				// space replaces the time in completeTimeVal. Its date and everything from '.'
				// onward are kept.
				if(results.matches("\\d{1,2}:\\d{1,2}:\\d{1,2}.*")){
					if(results.indexOf(' ')!=-1)
						results= results.substring(0,results.indexOf(' '));
					completeTimeVal = completeTimeVal.substring(0,completeTimeVal.indexOf('T'))+"T"+results+completeTimeVal.substring(completeTimeVal.indexOf('.'));					
					retVal =completeTimeVal;
				}	
				else if(results.matches("\\w{3}\\s\\w{3}\\s+\\d{1,2}\\s\\d{1,2}:\\d{1,2}:\\d{1,2}\\s\\d{4}.*")){
					// A 23-character line such as "Mon Jan 5 10:15:30 2004" gets a zero at index
					// 8, becoming "Mon Jan 05 ...", so the day has two digits.
					if(results.length()<24){
						results = results.substring(0,8) + "0" + results.substring(8,results.length());
					}
					Date dateObj = sourceFormatter.parse(results,new ParsePosition(0));
					completeTimeVal= destFormatter.format(dateObj);
					// Turns "+0900" into "+09:00".
					completeTimeVal= completeTimeVal.substring(0,completeTimeVal.length() - 2) + ':' + completeTimeVal.substring(completeTimeVal.length() - 2,completeTimeVal.length()); 
					retVal=completeTimeVal;
				}
				else{
					retVal=completeTimeVal;
				}
				// Identical consecutive timestamps raise the counter 0, 1, 2, and so on; a new
				// timestamp resets it to 0.
				if(completeTimeVal.equalsIgnoreCase(previousTimeVal)){
					sequenceNumberTmp++;
				}
				else{
					previousTimeVal=completeTimeVal;
					sequenceNumberTmp=0;
				}
				sequenceNumber=sequenceNumberTmp;
			}
		} 
		catch (Exception e) {
			throw new AdapterException(
				"Incorrect Time format.");
		}
		return retVal + "";
	}
	
	public String processRecord(String record){
		return record;
	}
}
