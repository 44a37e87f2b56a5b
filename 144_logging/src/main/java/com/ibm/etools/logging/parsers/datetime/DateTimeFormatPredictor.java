package com.ibm.etools.logging.parsers.datetime;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateTimeFormatPredictor {	
	
	public static void main(String[] args) {
		
	}
	
	private static HashMap _compiledPatterns= new HashMap();
	private static ArrayList _rules = new ArrayList();
	private static ArrayList _zones = new ArrayList();
	static {
		// Rules are tried in this order and the first one that matches a fragment wins, so longer
		// or more specific patterns must come before the ones they contain. For example,
		// "12345678901234" is taken by the 14-digit rule before "[0-9]{6,}" or "[0-9]{4}" can
		// claim part of it, and "EST+05:00" is taken whole before the bare offset or zone-name
		// rules.
		_rules.add(new Rule("(am|pm|AM|PM)", "a")); //$NON-NLS-1$ //$NON-NLS-2$		
		_rules.add(new Rule("[A-Z]{3,}[+-]\\d{2}:\\d{2}", "Z")); //$NON-NLS-1$ //$NON-NLS-2$
		_rules.add(new Rule("[+-]\\d{2}:\\d{2}", "Z")); //$NON-NLS-1$ //$NON-NLS-2$
		_rules.add(new Rule("[A-Z]{3,}", "z")); //$NON-NLS-1$ //$NON-NLS-2$
		_rules.add(new Rule("(?i)(sunday|monday|tuesday|wednesday|thursday|friday|saturday)", "EEEE")); //$NON-NLS-1$ //$NON-NLS-2$
		_rules.add(new Rule("(Sun|Mon|Tue|Wed|Thu|Fri|Sat)", "EEE")); //$NON-NLS-1$ //$NON-NLS-2$
		_rules.add(new Rule("(?i)(january|february|march|april|june|july|august|september|october|november|december)", "MMMM")); //$NON-NLS-1$ //$NON-NLS-2$
		_rules.add(new Rule("(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)", "MMM")); //$NON-NLS-1$ //$NON-NLS-2$
		_rules.add(new Rule("[0-9]{14}", "yyyyMMddHHmmss")); //$NON-NLS-1$ //$NON-NLS-2$
		_rules.add(new Rule("[0-9]{6,}", "SSSSSS")); //$NON-NLS-1$ //$NON-NLS-2$
		_rules.add(new Rule("[0-9]{4}", "yyyy")); //$NON-NLS-1$ //$NON-NLS-2$
		_rules.add(new Rule("[0-9]{3}", "SSS")); //$NON-NLS-1$ //$NON-NLS-2$
		// The null format marks plain 1–2 digit numbers. Their field is not fixed here;
		// processFragments guesses it from the value and the separators around it.
		_rules.add(new Rule("[0-9]{1,2}", null)); //$NON-NLS-1$		
		
		// Short display names, both standard and daylight, for every zone ID, without duplicates.
		// A "z" match is only accepted when its text is one of these names.
		String[] zoneIDS = TimeZone.getAvailableIDs();
		for(int i=0;i<zoneIDS.length;i++){
			TimeZone tz = TimeZone.getTimeZone(zoneIDS[i]);
			String name = tz.getDisplayName(false, TimeZone.SHORT);
			if(!_zones.contains(name)){
				_zones.add(name);
			}
			String dstName = tz.getDisplayName(true, TimeZone.SHORT);
			if(!_zones.contains(dstName)){
				_zones.add(dstName);
			}
		}
	}

	protected HashMap _compiledSDF = new HashMap();
	protected ArrayList candidates = new ArrayList();
	protected ArrayList ignoreCandidates = new ArrayList();
	protected Date _maxDate = null;
	protected Date _minDate = null;
	
	// the reference date used to determine what the closest date is when finding multiple dates in a string
	// when this reference date is null, _maxDate will be used
	// proximity filter can be used to cover the scenario where finding the closest date is not restrained by a time period. 
	// when there is no time frame, _maxDate usually is set as Date.maxValue and that would not help
	protected Date _proximityFilter = null;
	protected Result _previousResult = null;
	protected ArrayList _prevCandidates = new ArrayList();
	/**
	 * 86,400,000 ms. The product stays within int range.
	 */
	private static final long ONE_DAY = 24 * 60 * 60 * 1000;
	private boolean acceptFormatChange = true;
	
	/**
	 * Default constructor. Accepts dates up to one day from now.
	 */
	public DateTimeFormatPredictor(){
		this(null, null, null);
	}
	
	/**
	 * Constructor. The maximum date is also used as the proximity date.
	 * @param maxDate
	 * @param minDate
	 */
	public DateTimeFormatPredictor(Date maxDate, Date minDate){
		this(maxDate, minDate, maxDate);
	}
	
	/**
	 * Constructor
	 * @param maxDate
	 * @param minDate
	 * @param proxDate the reference date used to determine what the closest date is when finding multiple dates in a string
	 *                 when this reference date is null, maxDate will be used
	 */
	public DateTimeFormatPredictor(Date maxDate, Date minDate, Date proxDate){
		_maxDate = maxDate;
		_minDate = minDate;
		_proximityFilter = proxDate;
	}
	
	/**
	 * The candidate list is rebuilt for every analysis. A field that gets fixed is removed from
	 * it, so whatever remains is still unresolved. Ignored fields drop their whole family, e.g.
	 * ignoring "hh" removes both hh and HH.
	 */
	private void init(){
		candidates.clear();
		candidates.add("EEEE"); //$NON-NLS-1$
		candidates.add("yyyyMMddHHmmss"); //$NON-NLS-1$
		candidates.add("EEE"); //$NON-NLS-1$
		candidates.add("MMMM"); //$NON-NLS-1$
		candidates.add("MMM"); //$NON-NLS-1$
		candidates.add("SSSSSS"); //$NON-NLS-1$
		candidates.add("SSS"); //$NON-NLS-1$
		candidates.add("yyyy"); //$NON-NLS-1$
		candidates.add("a"); //$NON-NLS-1$
		candidates.add("z"); //$NON-NLS-1$
		candidates.add("Z"); //$NON-NLS-1$
		candidates.add("dd"); //$NON-NLS-1$
		candidates.add("mm"); //$NON-NLS-1$
		candidates.add("ss"); //$NON-NLS-1$
		candidates.add("hh"); //$NON-NLS-1$
		candidates.add("HH"); //$NON-NLS-1$
		candidates.add("MM"); //$NON-NLS-1$
		candidates.add("yy"); //$NON-NLS-1$		
		
		// remove fields that should be ignored and the associated format types if any
		Iterator ite = ignoreCandidates.iterator();
		while(ite.hasNext()){
			String[] formats = getFormats( (String) ite.next() );
			for(int k=0;k<formats.length;k++){
				candidates.remove(formats[k]);
			}
		}
	}
	
	/**
	 * Gets the maximum date
	 */
	public Date getMaxDate() {
		if(_maxDate == null){
			// With no maximum set, the limit is recomputed on every call as now plus one day.
			return new Date(System.currentTimeMillis() + ONE_DAY);
		}
		return _maxDate;
	}

	/**
	 * Sets the maximum date
	 * 
	 * @param filter
	 *            the filter to set
	 */
	public void setMaxDate(Date filter) {
		this._maxDate = filter;
	}
	
	/**
	 * Gets the minimum date
	 */
	public Date getMinDate() {
		if(_minDate == null){
			// -86,400,000 ms, one day before the epoch, so values near the epoch still pass
			// checkRange.
			return new Date(0 - ONE_DAY);
		}
		return _minDate;
	}

	/**
	 * Sets the minimum date
	 * 
	 * @param filter
	 *            the filter to set
	 */
	public void setMinDate(Date filter) {
		this._minDate = filter;
	}
	
	/**
	 * Retrieves the date used to determine the proximity of multiple dates found in a string
	 * @return Date
	 */
	public Date getProximityFilter() {
		return _proximityFilter;
	}
	
	/**
	 * Sets the date used to determine the proximity of multiple dates found in a string.
	 * This setting becomes obsolete when the _prevResult is set.
	 * @param filter
	 */
	public void setProximityFilter(Date filter) {
		this._proximityFilter = filter;
	}	
	/**
	 * Finds the first instance of a valid date within a string.
	 * 
	 * @param content the string
	 * @return the result
	 */
	public Result findDate(String content) {
		return findDate(content, 0);
	}
	
	/**
	 * Finds the first instance of a valid date within a string given a starting location.
	 * 
	 * @param content the string
	 * @param startIdx the starting index
	 * @return the result
	 */
	public Result findDate(String content, int startIdx) {
		return findDate(content, startIdx, content.length());
	}
	
	/**
	 * Finds the first instance of a valid date within a string given a valid starting and ending location.
	 * 
	 * @param content the string
	 * @param startIdx
	 * @param endIdx
	 * @return the result
	 */
	public Result findDate(String content, int startIdx, int endIdx) {
		// A start past the end falls back to 0 rather than being clamped. A negative index, or a
		// start after the end, makes substring throw.
		startIdx = (startIdx >= content.length() ? 0 : startIdx);
		endIdx = (endIdx > content.length() ? content.length() : endIdx);
		content = content.substring(startIdx, endIdx);		
		
		// Fast path: if the previous winning format still matches, it is reused unless the
		// surrounding text shows a date field the previous format did not use.
		if(_previousResult != null){
			Pattern regex = getRegex(_previousResult._pattern);
			Matcher matcher = regex.matcher(content);
			boolean formatHasChanged=false;
			if(matcher.find()){
				if (acceptFormatChange) {
					candidates.clear();
					candidates.addAll(_prevCandidates);
					ArrayList result = new ArrayList();
					String prev = content.substring(0, matcher.start());
					if(prev != null && prev.length() != 0){
						// candidates now holds only the fields left unused by the previous winner.
						// Any fragment around the match that still gets a format or a possibility
						// therefore means the layout changed.
						processFragments(prev, "", result);
					}
	
					String next = content.substring(matcher.end());
					if(next != null && next.length() != 0){
						processFragments(next, "", result);
					}
					for(int i=0;i<result.size();i++) {
						Object obj = result.get(i);
						if(obj instanceof Fragment){
	 						Fragment frag = (Fragment) obj;
	 						if(frag.getFormat()!=null || !frag.getPossibilities().isEmpty()) {
	 							formatHasChanged=true;
	 							break;
	 						}
	 					}
					}
				}
				if(!formatHasChanged) {				
 					// The returned text is narrowed to just the matched span.
 					content = content.substring(matcher.start(), matcher.end());				
					return new Result(content, _previousResult);
				}			
			}			
		}
		
		Map patternMap = process( content );
		// This also removes unparseable and out-of-range entries from patternMap.
		String res = filterMultipleDates(patternMap);
		
		if( res != null && !res.equals( "" )){ //$NON-NLS-1$
			Sequence sequence = (Sequence)patternMap.get(res);
			// This must run before the snapshot below. _prevCandidates must exclude the winner's
			// fields, or the format-change check above would fire on every line.
			cleanResidualFormats(res);
			
			// store the result
			_prevCandidates.clear();
			_prevCandidates.addAll(candidates);
			_previousResult = new Result(sequence);
			return _previousResult;				
		}
		return null;		
	}
	
	/**
	 * This cleans up the format characters within the format that should no longer be tested as candidates.
	 * 
	 * @param format the format used to pick the one that won
	 */
	protected void cleanResidualFormats(String format){
		// remove literals in the format
		format = format.replaceAll("'[^']+'", ""); //$NON-NLS-1$ //$NON-NLS-2$
		ArrayList list = new ArrayList();
		
		for( int i=0; i<candidates.size(); i++){
			String frag = (String) candidates.get(i);
			if( format.indexOf(frag) > -1 ){ // contains the format char
				String[] frags = getFormats(frag);
				for(int j=0;j<frags.length;j++){
					list.add(frags[j]);
				}
			}
		}
		
		candidates.removeAll(list);
	}
	
	/**
	 * Gets the predicted date format for the date string.
	 * 
	 * @param date the date string
	 * @return the date format
	 */
	public String getFormat(String date) {
		
		init();
		Map patternMap = process( date );
		
		List patterns = new ArrayList();
		String selection = null;
		// A single pattern is chosen without any range or proximity check.
		if(patternMap.size() == 1){
			patterns.addAll(patternMap.keySet());
			selection = (String) patterns.get(0);
		}
		else{
			selection = filterMultipleDates(patternMap);
			patterns.addAll(patternMap.keySet());
		}
		// Hook for subclasses. By default it returns the selection unchanged.
		return process(date, patterns, selection);
	}

	private Map process(String content){
		
		init();
		ArrayList result = new ArrayList();
		processFragments(content, "", result); //$NON-NLS-1$
		
		// special case for AM
		if(candidates.contains("a")){ //$NON-NLS-1$
			cleanFormat("hh", result, false); //$NON-NLS-1$
		}	
		
		// reduce the possibilities if there are known candidates
		if( checkFuzzy() ){
			setTimePattern(result);
		}

		Map patternMap = new HashMap();		
		getAllPossibilities(result, patternMap, new ArrayList() );
		filterUnknownFormats(patternMap);
		
		// add the default formats that parse the start of the content
		String[] defaults = getDefaultPossibilities();
		// Subclass hook. Each default format is tried as a prefix parse of the whole content, and
		// only if enumeration did not already produce it.
		for(int i=0;i<defaults.length;i++){
			if(!patternMap.containsKey(defaults[i])){
				String seqTmp = getSeqForDefaultFormats(defaults[i], content);
				if(seqTmp != null && !seqTmp.equals("")){ //$NON-NLS-1$
					patternMap.put(defaults[i], new Sequence(defaults[i], seqTmp, getFormatRegex(defaults[i])));
				}
			}
		}
		return patternMap;	
	}
	
	/**
	 * Retrieves the regular expression pattern to match on a formatted date string.
	 * @param format the format
	 * @return String regex
	 */
	protected String getFormatRegex(String format){
		// Each rule rewrites only its first occurrence in the format. Literal text is kept between
		// \Q and \E. zFound lets only the first Z/z rule reached rewrite the format.
		boolean zFound = false;
		for(int i=0;i<_rules.size();i++){
			Rule rule = (Rule) _rules.get(i);
			if(rule.getFormat() != null){
				if(rule.getFormat() != "Z" && rule.getFormat() != "z"){ //$NON-NLS-1$ //$NON-NLS-2$
					format = format.replaceFirst(rule.getFormat(), "\\\\E"+rule.getPattern()+"\\\\Q"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				else if(!zFound){
					format = format.replaceFirst(rule.getFormat(), "\\\\E[A-Z]*[+-]\\d{2}:\\d{2}\\\\Q"); //$NON-NLS-1$
					zFound = true;
				}
			}
			else{
				// Every remaining two-letter run of numeric field letters becomes 1–2 digits.
				format = format.replaceAll("[MmHhKksyYd]{2}", "\\\\E[0-9]{1,2}\\\\Q"); //$NON-NLS-1$ //$NON-NLS-2$
			}			
		}
		// Worked example: "HH:mm" becomes "\E[0-9]{1,2}\Q:\E[0-9]{1,2}\Q". Stripping the leading
		// \E and the trailing \Q gives "[0-9]{1,2}\Q:\E[0-9]{1,2}".
		if(!format.startsWith("\\E")){ //$NON-NLS-1$
			format = "\\Q" + format; //$NON-NLS-1$
		}
		else{
			format = format.substring(2);
		}
		
		if(!format.endsWith("\\Q")){ //$NON-NLS-1$
			format = format + "\\E"; //$NON-NLS-1$
		}
		else{
			format = format.substring(0, format.length()-2);
		}
		return format;
	}
	
	protected void filterUnknownFormats(Map patternMap){
		
		// A lone pattern is never filtered, even if it would fail these tests.
		if(patternMap.size() > 1){ // we have to pick from a variety	
			Iterator ite = patternMap.keySet().iterator();
			while(ite.hasNext()){
				String pattern = (String) ite.next();
				
				// A format with a colon is kept only if it has hh/HH:mm:ss and its date part is
				// not ordered like "MM/yy/dd" or "dd-yyyy-MM".
				if( pattern.indexOf(':') >= 0 ){
					if( (pattern.matches(".*[hH]{2}:mm:ss.*") && //$NON-NLS-1$
					   !pattern.matches(".*[yMd]{2,4}.{1}[yd]{2,4}.{1}[dM]{2}.*")) == false){ //$NON-NLS-1$
						ite.remove();
					}
				}
				else{
					// A format without a colon is kept only if it avoids those date orderings and
					// has either no time fields or a compact time such as "HHmmss" or "HH.mm.ss".
					if( pattern.matches(".*[yMd]{2,4}.{1}[yd]{2,4}.{1}[dM]{2}.*") || //$NON-NLS-1$
						!( (pattern.indexOf("hh") == -1 && //$NON-NLS-1$
						  pattern.indexOf("HH") == -1 && //$NON-NLS-1$
						  pattern.indexOf("ss") == -1 && //$NON-NLS-1$
						  pattern.indexOf("mm") == -1 && //$NON-NLS-1$
						  pattern.indexOf(':') == -1) ||
						pattern.matches(".*[hH]{2}.{0,1}mm.{0,1}ss.*") ) //$NON-NLS-1$
						){
						ite.remove();
					}
				}
			}
		}		
	}
	
	private String getSeqForDefaultFormats(String format, String content){
		ParsePosition p = new ParsePosition(0);
		try{
	        SimpleDateFormat dateformat = getSimpleDateFormat(format);
			dateformat.parse(content, p);
		}
		catch(Exception e){
			// _compiledSDF holds JDK and ICU formatters under the same key. A failing or wrongly
			// typed cached entry is evicted so the ICU getter can store its own formatter instead
			// of failing on the cast.
			if(_compiledSDF.containsKey(format)){
				_compiledSDF.remove(format);
			}
			try{
		        com.ibm.etools.icu.wrapper.text.SimpleDateFormat dateformat = getICUSimpleDateFormat(format);
				dateformat.parse(content, p);
			}
			catch(Exception e1){
				return null;
			} 
		}
		// Returns the prefix consumed by the parse. If nothing parsed, the result is empty and the
		// caller discards it.
		return content.substring(0, p.getIndex());
	}
	
	// check to see if a fuzzy search is required to complete the date as it is missing some crucial info
	private boolean checkFuzzy(){
		if(!candidates.contains("dd") || //$NON-NLS-1$
		   !candidates.contains("MM") || //$NON-NLS-1$
		   !candidates.contains("yy") || //$NON-NLS-1$
		   !candidates.contains("mm") || //$NON-NLS-1$
		   !candidates.contains("ss") || //$NON-NLS-1$
		   !(candidates.contains("hh") || //$NON-NLS-1$
		   candidates.contains("HH") )){ //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	protected String[] getDefaultPossibilities() {
		return new String[0];
	}
	
	protected String process(String date, List options, String selection){
		return selection;
	}
	
	/*
	 * Returns the pattern that is most likely the candidate for the date formatting
	 */
	private String filterMultipleDates(Map patterns){
		// The distance is measured from the proximity filter, or from the maximum date when no
		// filter is set.
		Date proximityDate = (getProximityFilter() == null ? getMaxDate() : getProximityFilter());
		
		Iterator ite = patterns.keySet().iterator();
		long proximity = Long.MAX_VALUE; 
		String proximalPattern=null;
		while(ite.hasNext()){
			String pattern = (String) ite.next();
			String date = patterns.get(pattern) + ""; //$NON-NLS-1$
			Date parsedDate = null;
			try{
				try{
					// first use the J2SE libraries		
		            SimpleDateFormat dateFormat = getSimpleDateFormat(pattern);
					parsedDate = dateFormat.parse(date);				
				}
				catch(Exception e){
					// fall back to the ICU libraries
					if(_compiledSDF.containsKey(pattern)){
						_compiledSDF.remove(pattern);
					}
					com.ibm.etools.icu.wrapper.text.SimpleDateFormat dateFormat = 
						getICUSimpleDateFormat(pattern);
					parsedDate = dateFormat.parse(date);
				}
				
				if(!checkRange(parsedDate)){
					ite.remove();
					continue;
				}
				
				long comp = proximityDate.getTime()-parsedDate.getTime(); 
				comp = (comp < 0 ? comp * -1 : comp);
				// Strict comparison: on equal distance the first pattern seen wins, and HashMap
				// iteration order is unspecified.
				if(proximity > comp){
					proximity = comp;
					proximalPattern = pattern;
				}
			}
			catch(Exception e){
				ite.remove();
			}
		}		
		// Null when every pattern failed or was out of range.
		return proximalPattern;
	}

	public boolean checkRange(Date date){
		// Both bounds are inclusive.
		return !(getMaxDate().before(date) || getMinDate().after(date));
	}

	/*
	 * Helper
	 */
	private void getAllPossibilities(List source, Map patterns, List buffer){		
		// Backtracking enumeration. buffer holds one chosen token per source entry, so the number
		// of patterns is the product of the choices per fragment.
		int idx = buffer.size();
		
		// Leading and trailing literal fragments and separators are trimmed, so a pattern starts
		// and ends on a real field.
		if(source.size() <= idx){ // end of list
			int startIdx =0;
			for(;startIdx<source.size();startIdx++){
				Object obj = source.get(startIdx);
				if(obj instanceof Fragment){
					String str = (String) buffer.get(startIdx);
					if(!str.startsWith("'")){ //$NON-NLS-1$
						break;
					}
				}
			}
			
			int endIdx = source.size()-1;
			for(;endIdx>startIdx;endIdx--){
				Object obj = source.get(endIdx);
				if(obj instanceof Fragment){
					String str = (String) buffer.get(endIdx);
					if(!str.startsWith("'")){ //$NON-NLS-1$
						break;
					}
				}
			}			
					
			StringBuffer pattern = new StringBuffer();
			StringBuffer seq = new StringBuffer();
			StringBuffer regex = new StringBuffer();
			
			// If no fragment got a field, nothing is appended and an empty pattern with an empty
			// sequence is stored.
			if(startIdx <= endIdx){
				for(int i=startIdx;i<=endIdx;i++){
					String frag = buffer.get(i) + ""; //$NON-NLS-1$
					boolean constFrag = frag.startsWith("'"); //$NON-NLS-1$
					
					// Adjacent quoted literals are merged, e.g. 'ab' followed by 'cd' becomes
					// 'abcd'. The regex likewise extends the open \Q...\E block instead of
					// starting a new one.
					if(constFrag && pattern.toString().endsWith("'")){ //$NON-NLS-1$
						frag = frag.substring(1);
						pattern = pattern.delete(pattern.length()-1, pattern.length());			
					}
					pattern.append(frag);
					Object obj = source.get(i);
					
					
					if(obj instanceof Fragment){
						seq.append(((Fragment)obj).getSequence());
						if(constFrag){
							if(regex.toString().endsWith("\\E")){ //$NON-NLS-1$
								regex.replace(regex.length()-2, regex.length(), ((Fragment)obj).getSequence()+"\\E"); //$NON-NLS-1$
							}
							else{
								regex.append("\\Q").append(((Fragment)obj).getSequence()).append("\\E"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$								
							}
						}
						else{
							regex.append(((Fragment)obj).getPattern());						
						}
					}	
					else{
						seq.append(obj);
						
						if(regex.toString().endsWith("\\E")){ //$NON-NLS-1$
							regex.replace(regex.length()-2, regex.length(), obj+"\\E"); //$NON-NLS-1$
						}
						else{
							regex.append("\\Q").append(obj).append("\\E"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					}					
				}
			}
			
			patterns.put(pattern.toString(), new Sequence(pattern.toString(), seq.toString(), regex.toString()));
		}		
		else{
			Object obj = source.get(idx);
			if(obj instanceof Fragment){
				Fragment entry = (Fragment) obj;
				if(entry.getFormat() != null){
					
					// A field may appear only once per pattern. A fragment whose format is already
					// used falls back to its text as a quoted literal.
					if(!buffer.contains(entry.getFormat())){
						buffer.add(entry.getFormat());
						getAllPossibilities(source, patterns, buffer);
						// Removal by value is exact here because the value was not in buffer
						// before it was added. Literals and separators can repeat, so they are
						// removed by index.
						buffer.remove(entry.getFormat());
					}
					else{
						String str = "'" + entry.getSequence() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
						buffer.add(str);
						getAllPossibilities(source, patterns, buffer);
						buffer.remove(buffer.size()-1);						
					}
				}
				else{
					if(entry.getPossibilities().isEmpty()){
						String str = "'" + entry.getSequence() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
						buffer.add(str);
						getAllPossibilities(source, patterns, buffer);
						buffer.remove(buffer.size()-1);
						
					}
					else{
						Iterator ite = entry.getPossibilities().iterator();
						boolean noMatch = true;
						while(ite.hasNext()){
							String str = (String) ite.next();
							if(!buffer.contains(str)){
								buffer.add(str);
								getAllPossibilities(source, patterns, buffer);
								buffer.remove(str);
								noMatch = false;
							}
						}
						// When every possibility is already taken, the fragment becomes a quoted
						// literal so the enumeration still completes.
						if(noMatch){
							String seq = "'" + entry.getSequence() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
							buffer.add(seq);
							getAllPossibilities(source, patterns, buffer);
							buffer.remove(buffer.size()-1);
						}						
					}
				}
			}
			else{
				String str = obj.toString();	
				buffer.add(str);
				getAllPossibilities(source, patterns, buffer);
				buffer.remove(buffer.size()-1);
			}			
		}		
	}
	
	/**
	 * This cache is static and shared by all instances, hence synchronized. The per-instance
	 * formatter caches below are not.
	 */
	protected static synchronized Pattern getRegex(String strRegex){
		Pattern regex = null;
		if(_compiledPatterns.containsKey(strRegex)){
			regex = (Pattern)_compiledPatterns.get(strRegex);			
		}
		else{
			regex = Pattern.compile(strRegex, Pattern.MULTILINE);
			_compiledPatterns.put(strRegex, regex);
		}
		return regex;
	}
	
	/*
	 * Compiles the IBM Simple Date Format
	 */
	protected com.ibm.etools.icu.wrapper.text.SimpleDateFormat getICUSimpleDateFormat(String pattern){
		com.ibm.etools.icu.wrapper.text.SimpleDateFormat format = null;
		if(_compiledSDF.containsKey(pattern)){
			format = (com.ibm.etools.icu.wrapper.text.SimpleDateFormat)_compiledSDF.get(pattern);
		}
		else{
			format = new com.ibm.etools.icu.wrapper.text.SimpleDateFormat(pattern);
			// Non-lenient parsing rejects out-of-range field values such as month 13 instead of
			// rolling them over.
			format.setLenient(false);
			_compiledSDF.put(pattern, format);
		}
		return format;
	}
	
	/*
	 * Compiles the Java Simple Date Format
	 */
	protected SimpleDateFormat getSimpleDateFormat(String pattern){
		SimpleDateFormat format = null;
		if(_compiledSDF.containsKey(pattern)){
			format = (SimpleDateFormat)_compiledSDF.get(pattern);
		}
		else{
			format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			_compiledSDF.put(pattern, format);
		}
		return format;
	}
	
	protected MatchResult match(Rule rule, String content){			
		boolean match = false;
		String prev = null;
		String next = null;
		Pattern regex = getRegex(rule.getPattern());
		Matcher matcher = regex.matcher(content);	
		match = matcher.find();		
		if(match){			
			// Only the first match is used. Empty text before or after it is reported as null.
			// Without a match, the current text is the whole input.
			prev = content.substring(0, matcher.start());
			
			if( prev != null && prev.length() == 0){
				prev = null;
			}
			
			next = content.substring(matcher.end());
			if( next != null && next.length() == 0 ){
				next = null;
			}
			
			content = content.substring(matcher.start(), matcher.end());			
		}
		return new MatchResult(match, prev, content, next, rule.getFormat(), rule.getPattern());	
	}	
	
	public String processFragments(String fragment, String backPadding, List result) {	
		
		if(fragment.length() == 0){
			return fragment;
		}
		
		MatchResult res = null;
		// _rules is never empty, so res is set. If nothing matched, it holds the last rule's miss
		// and the whole fragment becomes a plain literal.
		for(int i=0;i<_rules.size();i++){
			Rule rule = (Rule)_rules.get(i);
			res = match(rule, fragment);	
			if(res.isMatch()) {
				break;
			}
		}
		
		String nextBackPadding = backPadding;
		fragment = res.getCurrent();
		
		Fragment ent = new Fragment(fragment);
		if(res.isMatch()){
			if(res.getPrevious() != null){
				String prev = res.getPrevious();
				if(prev.length()>0){
					// Trailing separators of the preceding text are peeled into pad. For example,
					// prev "12/ " gives pad "/ " and prev "12". The number is processed first with
					// pad as its back padding, then pad is added, so result keeps text order.
					char ch = prev.charAt(prev.length()-1);
					String pad = fragment;
					boolean update = false;
					while( !Character.isLetterOrDigit( ch ) ){
						if(!update){
							pad = ch + ""; //$NON-NLS-1$
							update = true;
						}
						else{
							pad = ch + pad;
						}
						prev = prev.substring(0, prev.length()-1);
						if(prev.length() == 0){
							break;
						}
						ch = prev.charAt(prev.length()-1);					
					}
					
					if(prev.length()>0){
						processFragments(prev, pad, result);
					}
					if(update){
						result.add(pad);
					}
				}				
			}
			
			String next = res.getNext();
			if(next != null && next.length() > 0){
				// Only the first separator after the match becomes this fragment's back padding.
				// The tail itself is processed with the caller's padding.
				char ch = next.charAt(0);			
				if( !Character.isLetterOrDigit( ch ) ){
					backPadding = ch + ""; //$NON-NLS-1$
				}
			}
					
			if(res.getFormat() != null){
				// A field already fixed or ignored is not a candidate, so the text is kept as a
				// plain literal.
				if(candidates.contains(res.getFormat())){
					boolean updateFragment = true;
					if(res.getFormat().startsWith("z")){ //$NON-NLS-1$
						// verify this time zone exists
						if(!_zones.contains(fragment)){
							updateFragment = false;
						}
					}
					else if(res.getFormat().equals("yyyy")){ //$NON-NLS-1$
						int num = Integer.parseInt(fragment);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(getMaxDate());
						int year = calendar.get(Calendar.YEAR);
						// A four-digit year is accepted only from 1970 up to the maximum date's
						// year.
						if(num < 1970 || num > year){
							updateFragment = false;
						}
					}
					else if(res.getFormat().startsWith("SSSSSS")){ //$NON-NLS-1$
						String format = res.getFormat();
						while(fragment.length() != format.length()){
							format = format + "S"; //$NON-NLS-1$
						}
						ent.setFormat(format);
						ent.setPattern(res.getPattern());
					}					
					
					if(updateFragment){									
						ent.setFormat(res.getFormat());
						ent.setPattern(res.getPattern());
						cleanFormat(res.getFormat(), result, true);
						// Milliseconds imply a time nearby, so an hh:mm:ss run is resolved right
						// away.
						if(res.getFormat().startsWith("SSS")){
							setTimePattern(result);
						}
					}
				}
			}
			else{
				// frontPadding is the separator before this number and backPadding the one after.
				// For "12:34:56", "34" has ":" on both sides and may be mm or ss, while "56" has
				// ":" then nothing and may only be ss.
				String frontPadding = ( result.size() > 0 ? result.get(result.size()-1) + "" : "" ); //$NON-NLS-1$ //$NON-NLS-2$
				
				int num = Integer.parseInt( fragment );
				if( num <= 59 ){
					if( frontPadding.equals(backPadding) ){
						addPossibility("mm", ent, res); //$NON-NLS-1$
						addPossibility("ss", ent, res); //$NON-NLS-1$
					}
					else if( !frontPadding.equals(" ") && !frontPadding.equals("") ){ //$NON-NLS-1$ //$NON-NLS-2$				
						addPossibility("ss", ent, res); //$NON-NLS-1$
					}
				}		
		
				if(num <= 31 && num > 23){
					addPossibility("dd", ent, res); //$NON-NLS-1$
				}
				else if(num <= 23 && num > 12){
					addPossibility("dd", ent, res); //$NON-NLS-1$
					if( !frontPadding.equals(backPadding) && !backPadding.equals(" ") && !backPadding.equals("")){ //$NON-NLS-1$ //$NON-NLS-2$
						addPossibility("HH", ent, res); //$NON-NLS-1$			
					}			
				}
				else if(num <= 12 && num > 0 ){
					addPossibility("MM", ent, res); //$NON-NLS-1$
					addPossibility("dd", ent, res); //$NON-NLS-1$
					if( !frontPadding.equals(backPadding) && !backPadding.equals(" ") && !backPadding.equals("")){ //$NON-NLS-1$ //$NON-NLS-2$
						addPossibility("HH", ent, res); //$NON-NLS-1$
						addPossibility("hh", ent, res); //$NON-NLS-1$
					}
				}
				else if(num==0 && !frontPadding.equals(backPadding) && !backPadding.equals(" ") && !backPadding.equals("")){ //$NON-NLS-1$ //$NON-NLS-2$
					addPossibility("HH", ent, res); //$NON-NLS-1$
				}		
				
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(getMaxDate());
				
				int year = calendar.get(Calendar.YEAR);
				year = year % 100;
				// Two-digit years count only from 70, or up to the maximum date's year mod 100. If
				// that year ends in 25, the values 0–25 and 70–99 qualify.
				if(num >= 70 || num <= year){
					if( !frontPadding.equals(backPadding) || backPadding.trim().equals("") ){ //$NON-NLS-1$
						addPossibility("yy", ent, res); //$NON-NLS-1$
					}
				}
			}
		}
		
		result.add(ent);
		// A single possibility fixes the field and cascades through cleanFormat. In "12:34:56",
		// fixing "56" as ss leaves "34" only mm.
		if(ent.getPossibilities().size()==1){
			String lonelyFormat = (String) ent.getPossibilities().get(0);
			ent.setFormat(lonelyFormat);
			ent.setPattern(res.getPattern());
			cleanFormat(lonelyFormat, result, true);
		}
		
		if(res.getNext() != null){
			processFragments(res.getNext(), nextBackPadding, result);
		}
		
		return fragment;
	}
	
	private void addPossibility( String key, Fragment e, MatchResult res ){
		if(candidates.contains(key)){
			e.addPossibility(key);
			e.setPattern(res.getPattern());
		}
	}
	
	/**
	 * Scans from the end for a seconds fragment whose nearest preceding fragment can be minutes
	 * and the one before that can be hours. It fixes that first hour:minute:second triple and
	 * stops.
	 */
	private void setTimePattern(List results){
		for(int i = results.size()-1;i>-1;i--){
			Object obj = results.get(i);
			if(obj instanceof Fragment){
				Fragment entry = (Fragment) obj;
				if( ( entry.getFormat() == null && entry.getPossibilities().contains("ss") ) || //$NON-NLS-1$
					( entry.getFormat()!= null && entry.getFormat().equals("ss") ) //$NON-NLS-1$
				){
					Fragment minutes = null;
					Fragment hours = null;
					for(int j=i-1;j>-1;j--){
						obj = results.get(j);
						if(obj instanceof Fragment){
							minutes = (Fragment) obj;
							if( (minutes.getFormat() == null && minutes.getPossibilities().contains("mm") ) || //$NON-NLS-1$
								(minutes.getFormat() != null && minutes.getFormat().equals("mm") ) //$NON-NLS-1$
							){
								for(int k=j-1;k>-1;k--){
									obj = results.get(k);
									if(obj instanceof Fragment){
										hours = (Fragment) obj;
										if( (hours.getFormat() == null && 
											(hours.getPossibilities().contains("hh") || //$NON-NLS-1$
									    	 hours.getPossibilities().contains("HH")  //$NON-NLS-1$
											) 
									    	) || 
									    	(hours.getFormat() != null && 
									    	 (hours.getFormat().equals("hh") || //$NON-NLS-1$
											 hours.getFormat().equals("HH")) //$NON-NLS-1$
									         )													
										){
											Iterator ite = hours.getPossibilities().iterator();
											while(ite.hasNext()){
												String str = (String) ite.next();
												// Hour candidates keep only hh and HH; other
												// readings such as MM or dd are dropped.
												if( !str.equalsIgnoreCase("hh") ){ //$NON-NLS-1$
													ite.remove();
												}
											}
											
											if(hours.getPossibilities().size()==1){
												String lonelyFormat = (String) hours.getPossibilities().get(0);
												hours.setFormat(lonelyFormat);
												cleanFormat(lonelyFormat, results, true);
											}											
										}
										else{
											hours = null;
										}
										break;
									}
								}
								if(hours != null){
									minutes.getPossibilities().clear();
									minutes.setFormat("mm"); //$NON-NLS-1$
									cleanFormat("mm", results, true); //$NON-NLS-1$
									break;
								}
							}
							minutes = null;
							break;
						}						
					}
					if(minutes != null){
						entry.setFormat("ss"); //$NON-NLS-1$
						cleanFormat("ss", results, true); //$NON-NLS-1$
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Specify Date formatter fields that are not to be considered when determining the date format.
	 * 
	 * @param format the format to ignore
	 */
	public void ignoreField( String format ){
		if(!ignoreCandidates.contains(format)){
			ignoreCandidates.add(format);
		}
	}
	
	/**
	 * Families of related fields: finding or ignoring one removes all of them. A month name
	 * removes numeric MM too, and am/pm removes HH.
	 */
	private String[] getFormats(String format){
		if (format.startsWith("EEE")) { //$NON-NLS-1$
			return new String[]{"EEE", "EEEE"}; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (format.startsWith("MM")) { //$NON-NLS-1$
			return new String[]{"MM", "MMM", "MMMM"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else if (format.equalsIgnoreCase("z")) { // z or Z //$NON-NLS-1$
			return new String[]{"z", "Z"}; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (format.equalsIgnoreCase("a")) { //$NON-NLS-1$
			return new String[]{"a", "HH"}; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (format.equalsIgnoreCase("hh")) { // hh or HH //$NON-NLS-1$
			return new String[]{"hh", "HH"}; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (format.startsWith("yy")) { // yy or yyyy //$NON-NLS-1$
			return new String[]{"yy", "yyyy"}; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (format.startsWith("SSS")) { // SSS or SSSSSS //$NON-NLS-1$
			return new String[]{"SSS", "SSSSSS"}; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			return new String[]{format};
		}
	}
	
	/**
	 * Removes the formats from candidates and from every fragment's possibilities. A fragment left
	 * with one possibility is fixed, and that format is cleaned recursively.
	 */
	private void cleanFormat(String format, List list, boolean removeRelated){
		String[] formats;
		if (removeRelated) {
			formats = getFormats(format);
		} else {
			// only the given format, without the related ones
			formats = new String[]{format};
		}

		ArrayList removedItems = new ArrayList();
		for (int k = 0; k < formats.length; k++) {
			candidates.remove(formats[k]);
			for (int i = 0; i < list.size(); i++) {
				Object obj = list.get(i);
				if (obj instanceof Fragment) {
					Fragment entry = (Fragment) obj;
					if (entry.getPossibilities().contains(formats[k])) {
						entry.getPossibilities().remove(formats[k]);
						if (entry.getPossibilities().size() == 1) {
							String lonelyFormat = (String) entry
									.getPossibilities().remove(0);
							entry.setFormat(lonelyFormat);
							if (!removedItems.contains(lonelyFormat)) {
								removedItems.add(lonelyFormat);
							}
						}
					}
				}
			}
		}
		
		for(int i=0;i<removedItems.size();i++){
			String lonelyFormat = (String) removedItems.get(i);
			cleanFormat(lonelyFormat, list, true);
		}
	}
	
	public void setAcceptFormatChange(boolean b) {
		acceptFormatChange = b;
	}
	
	static class Rule{
		
		public Rule(String pat, String form){
			pattern = pat;
			format = form;
		}
		
		String pattern = null;
		String format = null;
		public String getPattern() {
			return pattern;
		}
		public void setPattern(String pattern) {
			this.pattern = pattern;
		}
		public String getFormat() {
			return format;
		}
		public void setFormat(String format) {
			this.format = format;
		}
	}
	
	class Sequence{
		
		String sequence = null;
		String pattern = null;
		String _format = null;
		
		public Sequence(String dateformat, String seq, String pat){
			_format = dateformat;
			sequence = seq;
			pattern = pat;
		}		

		public String getFormat(){
			return _format;
		}
		
		public String getSequence() {
			return sequence;
		}
		
		public String getPattern(){
			return pattern;
		}

		public String toString() {
			return ( sequence == null ? "" : sequence ); //$NON-NLS-1$
		}
		
		public boolean isDateSet(){
			return isSet("dd"); //$NON-NLS-1$
		}
		
		public boolean isMonthSet(){
			return isSet("MM"); //$NON-NLS-1$
		}
		
		public boolean isYearSet(){
			return isYearSet(_format);
		}
		
		protected boolean isYearSet(String format){
			return isSet("yy", format); //$NON-NLS-1$
		}
		
		public boolean isTimeSet(){
			return (
				( isSet("hh") || isSet("HH") || isSet("KK") || isSet("kk") ) &&  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				isSet("mm") && isSet("ss") //$NON-NLS-1$ //$NON-NLS-2$
			);
		}
		
		public boolean isComplete(){
			return (isTimeSet() && isDateSet() && isMonthSet() && isYearSet() );
		}

		public boolean isContinuous(){	
			return !isSet("'"); //$NON-NLS-1$
		}
		
		protected boolean isContinuousComplete(String time){
			if(!isContinuous(time)){
				String format = time.substring(0, time.indexOf("'")); //$NON-NLS-1$
				return (
						(isSet("hh", format) || isSet("HH", format) || isSet("KK", format) || isSet("kk", format)) &&  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						isSet("mm", format) && isSet("ss", format) && //$NON-NLS-1$ //$NON-NLS-2$
						isSet("dd", format) && isSet("MM", format) && isSet("yy", format)	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				);	
			}
			return isComplete();
		}
		
		private boolean isContinuous(String time){
			return !isSet("'", time); //$NON-NLS-1$
		}
		
		/**
		 * Determines if the continuous portion of the format is complete; that is, 
		 * does the leading continuous set of characters in the format have the time it needs
		 * (HH:MM:SS) and does the format have YY, MM, DD.
		 */
		public boolean isContinuousComplete(){	
			// Only the text before the first quoted literal must hold the time, while day, month
			// and year may appear anywhere in the format.
			if(!isContinuous()){
				String format = _format.substring(0, _format.indexOf("'")); //$NON-NLS-1$
				return ( isSet("hh", format) || isSet("HH", format) ) && isSet("mm", format) && //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						isSet("ss", format) && //$NON-NLS-1$
						isSet("dd") && isSet("MM") && isSet("yy")	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				;	
			}
			return isComplete();
		}
		
		protected boolean isSet(String code){
			return isSet(code, _format);
		}
		
		/**
		 * Substring test, so "yy" is also set for "yyyy" and "MM" for "MMM".
		 */
		protected boolean isSet(String code, String format){
			return (format==null?false:(format.indexOf(code)>-1));
		}
	}
	
	class Fragment{
		
		String sequence = null;
		String format = null;
		String pattern = null;
		
		public Fragment(String sequence){
			this.sequence = sequence;
		}
		
		public String getSequence() {
			return sequence;
		}
		
		public void setSequence(String sequence) {
			this.sequence = sequence;
		}
		
		ArrayList possibilities = new ArrayList();
		
		public ArrayList getPossibilities() {
			return possibilities;
		}
		
		public void addPossibility(String possibility) {
			possibilities.add(possibility);
		}	
		
		public String getFormat(){
			return format;
		}
		
		/**
		 * Setting a format clears the possibilities, so a fragment has either a fixed format or a
		 * list of alternatives.
		 */
		public void setFormat(String format){
			this.format = format;
			getPossibilities().clear();
		}
		
		public String getPattern(){
			return pattern;
		}
		
		public void setPattern(String pat){
			pattern = pat;
		}
		
		/**
		 * Unresolved alternatives print as "(MM|dd)".
		 */
		public String toString() {
			if(format != null){
				return format;
			}
			else{
				if(getPossibilities().size() == 1){
					return (String)getPossibilities().get(0);
				}
				else if(getPossibilities().size() == 0){
					return sequence;
				}
				else{
					Iterator ite = getPossibilities().iterator();
					String res = "("; //$NON-NLS-1$
					while(ite.hasNext()){
						res = res + ite.next();
						if(ite.hasNext()){
							res = res + "|"; //$NON-NLS-1$
						}
					}			
					res = res + ")"; //$NON-NLS-1$
					return res;
				}
			}
		}
	}
	
	class MatchResult{
		
		public MatchResult(boolean match, String prev, String cur, String next, String format, String pattern){
			_match = match;
			_prev = prev;
			_cur = cur;
			_next = next;
			_format = format;
			_pattern = pattern;
		}
		
		boolean _match = false;
		
		String _prev = null;
		String _cur = null;
		String _next = null;
		String _format = null;
		String _pattern = null;
		
		public boolean isMatch() {
			return _match;
		}
		
		public String getPrevious(){
			return _prev;
		}
		
		public String getCurrent(){
			return _cur;
		}
		
		public String getNext(){
			return _next;
		}
		
		public String getFormat(){
			return _format;
		}
		
		public String getPattern(){
			return _pattern;
		}
	} 
	
}
