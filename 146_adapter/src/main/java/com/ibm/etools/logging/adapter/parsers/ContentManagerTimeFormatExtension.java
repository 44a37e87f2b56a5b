/*
 * Turns year-less timestamps of the form "MM/dd HH:mm:ss.S" into CBE dates, inferring the year
 * from the clock. The static formatters are shared by every instance. entryStatus belongs to each
 * instance and records whether any entry so far was not in the future.
 */
package com.ibm.etools.logging.adapter.parsers;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;
import com.ibm.etools.icu.wrapper.util.Calendar;

import java.text.ParsePosition;
import java.util.Locale;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

public class ContentManagerTimeFormatExtension implements
		IStatefulSubstitutionExtension {
	private boolean entryStatus = false;
	protected static Locale parseLocale = new Locale("en","US");
	protected static SimpleDateFormat persentFormat = new SimpleDateFormat("MM/dd HH:mm:ss.S",parseLocale);
	protected static SimpleDateFormat requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",parseLocale);			

	/*
	 * Process and return the date as a CBE-formatted string.
	 * @see org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension#processMatchResult(java.lang.String)
	 */
	public String processMatchResult(String results) throws AdapterException {
		try{
			Calendar date = Calendar.getInstance(parseLocale);
			date.setTime(persentFormat.parse(results,new ParsePosition(0)));
			Calendar curDate = Calendar.getInstance(parseLocale);
			// The input has no year, so the current year is assumed first.
			date.set(Calendar.YEAR,curDate.get(Calendar.YEAR));
			// A future date seen before any non-future entry is moved to last year, e.g. "12/31
			// 23:00:00.0" read on January 2; once entryStatus is true, future dates keep the
			// current year.
			if(date.after(curDate)){
				if(!entryStatus){
					date.set(Calendar.YEAR,curDate.get(Calendar.YEAR)-1);
				}
			}
			else{
				entryStatus= true;
			}
			results = requiredDateFormat.format(date.getTime());
			// Puts the offset in ISO form, "+0100" to "+01:00"; any exception above makes the
			// method return "".
			results = results.substring(0,results.length() - 2)+':'+results.substring(results.length() - 2,results.length()); 
			return results;
		} 
		catch (Exception e) {}
		return "";
	}
	public String processRecord(String record){
		return record;
	}

}
