package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.util.AbstractXPATHFilterExit;

/**
 * Filter class for ITDS DB2 log files
 * 
 */
public class ITDSDB2FilterExit extends AbstractXPATHFilterExit {
	
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a");
	private static SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss");//2008-06-25-14:56:24
	private static SimpleDateFormat cbeDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");
	/**
	 * Reassigned from the compiled timeStamp pattern on every parseTime call.
	 */
	private Matcher matcher;
	private Pattern timeStamp = Pattern.compile("\\d{4}-\\d{2}-\\d{2}-\\d{2}:\\d{2}:\\d{2}");
	
	public ITDSDB2FilterExit() throws InstantiationException {
		super();
	}
	
	public short parseSeverity(String line) {
		if(line.indexOf("Error code") >= 0)
			return 40;
		else
			return 10;
	}
	
	public String parseTime(String line) {
		
		String creationTime = null;
		try {
			String dateString = null;
			String timeString = null;
			String hours = null;
			
			matcher = timeStamp.matcher(line);
			if(matcher.find()) {
				creationTime = matcher.group().toString().trim();
				Date date =  dateFormat1.parse(creationTime);			
				StringBuffer cbeCreationDate = new StringBuffer(cbeDateFormat.format(date));
				// The output format puts a five-character zone offset after 26 characters, so
				// inserting at 29 turns an offset such as +0530 into +05:30.
				cbeCreationDate.insert(29,":");
				creationTime = cbeCreationDate.toString();
			}
			else {
				// Fallback for lines without the dashed stamp. It peels off the first three words
				// in turn, each cut at the next space; the third word is taken only when a space
				// follows it.
				int index = line.trim().indexOf(" ");
				if(index > -1) {
					dateString = line.substring(0,index).trim();
					line = line.substring(index).trim();
					index = line.trim().indexOf(" ");
					if(index > -1) {
						timeString = line.substring(0,index).trim();
						line = line.substring(index).trim();
						index = line.trim().indexOf(" ");
						if(index > -1)
							hours = line.substring(0,index).trim();
					}
				}
				
				// If any word is missing, creationTime stays null, parsing fails and the catch
				// returns null.
				if(dateString != null && timeString != null && hours != null)
					creationTime = new StringBuffer(dateString).append(" ")
													  .append(timeString)
													  .append(" ")
													  .append(hours).toString();
								
				Date date =  dateFormat.parse(creationTime);			
				StringBuffer cbeCreationDate = new StringBuffer(cbeDateFormat.format(date));
				cbeCreationDate.insert(29,":");
				creationTime = cbeCreationDate.toString();
			}	
		}
		catch(Exception e) {
			// Any failure, including an unparsable date, makes parseTime return null.
			return null;
		}	
		return creationTime.toString();
	}
}
