/*
 * Converts Siebel timestamps such as "2004-06-07 10:24:38 +0100" into CBE dates and remembers the
 * zone for entries that omit it. Each instance holds zoneVal, the last zone suffix seen, and
 * entryStatus, which records whether any entry so far was not later than now. The static
 * formatters are shared by all instances.
 */
package com.ibm.etools.logging.adapter.parsers;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;
import com.ibm.etools.icu.wrapper.util.Calendar;

import java.text.ParsePosition;
import java.util.Locale;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

public class SiebelTimeFormatExtension implements
		IStatefulSubstitutionExtension {
	private boolean entryStatus = false;
	protected static Locale parseLocale = new Locale("en","US");
	private String zoneVal="";
	protected static SimpleDateFormat headerFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z",parseLocale);
	private SimpleDateFormat normalFormat;
	protected static SimpleDateFormat requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",parseLocale);			

	/*
	 * Process and return the date as a CBE-formatted string.
	 * @see org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension#processMatchResult(java.lang.String)
	 */
	public String processMatchResult(String results) throws AdapterException {
		try{
			Calendar date = Calendar.getInstance(parseLocale);
			// Only " +" or " -" marks a zone. The saved suffix keeps its leading space so it can
			// be appended as is.
			if(results.indexOf(" +")>=0 || results.indexOf(" -")>=0){
				int index=results.indexOf(" +");
				if(index<0){
					index=results.indexOf(" -");
				}	
				zoneVal = results.substring(index,results.length());
				date.setTime(headerFormat.parse(results,new ParsePosition(0)));
			}
			else{
				// No zone in this entry: reuse the last zone seen
				results=results+zoneVal;
				date.setTime(headerFormat.parse(results,new ParsePosition(0)));
			}
			Calendar curDate = Calendar.getInstance(parseLocale);
			// A future date seen before any non-future entry is moved to the year before the
			// current one; later future dates stay as parsed.
			if(date.after(curDate)){
				if(!entryStatus){
					date.set(Calendar.YEAR,curDate.get(Calendar.YEAR)-1);
				}
			}
			else{
				entryStatus= true;
			}		
			results = requiredDateFormat.format(date.getTime());
			// Turns "+0100" into "+01:00". Any exception above makes the method return "".
			results = results.substring(0,results.length() - 2)+':'+results.substring(results.length() - 2,results.length())	; 
			return results;
		} 
		catch (Exception e) {}
		return "";
	}
	public String processRecord(String record){
		return record;
	}

}
