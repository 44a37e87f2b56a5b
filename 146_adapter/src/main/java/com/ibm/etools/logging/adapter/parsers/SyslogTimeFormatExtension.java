/*
 * Converts syslog timestamps such as "Jan 5 10:15:30", which carry no year, into CBE dates. Each
 * instance builds its own formatters in the constructor and keeps entryStatus, which becomes true
 * once an entry not later than now has been seen. Until then, future-looking dates are placed in
 * the previous year.
 */
package com.ibm.etools.logging.adapter.parsers;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;
import com.ibm.etools.icu.wrapper.util.Calendar;

import java.text.ParsePosition;
import java.util.Locale;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

public class SyslogTimeFormatExtension implements IStatefulSubstitutionExtension {
	private boolean entryStatus;
	private Locale parseLocale;
	private SimpleDateFormat persentFormat,requiredDateFormat;
	public SyslogTimeFormatExtension(){
		entryStatus = false;
		parseLocale = new Locale("en","US");
		persentFormat = new SimpleDateFormat("MMM d HH:mm:ss",parseLocale);
		requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",parseLocale);			
	}
	/*
	 * Process and return the date as a CBE-formatted string.
	 * @see org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension#processMatchResult(java.lang.String)
	 */
	public String processMatchResult(String results) throws AdapterException {
		try{
			Calendar date = Calendar.getInstance(parseLocale);
			date.setTime(persentFormat.parse(results,new ParsePosition(0)));
			Calendar curDate = Calendar.getInstance(parseLocale);
			// Assumes the current year, because the pattern has no year field.
			date.set(Calendar.YEAR,curDate.get(Calendar.YEAR));
			// E.g. "Dec 31 23:59:59" read in early January is later than now, so while entryStatus
			// is false it becomes December 31 of last year.
			if(date.after(curDate)){
				if(!entryStatus){
					date.set(Calendar.YEAR,curDate.get(Calendar.YEAR)-1);
				}
			}
			else{
				entryStatus= true;
			}		
			results = requiredDateFormat.format(date.getTime());
			// Turns "-0500" into "-05:00". Any exception returns "".
			results = results.substring(0,results.length() - 2)+':'+results.substring(results.length() - 2,results.length())	;
 			return results;
		} 
		catch (Exception e) {

		}
		return "";
	}
	/*
	 * @see org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension#processRecord(java.lang.String)
	 */
	public String processRecord(String record) {
		return record;
	}
}
