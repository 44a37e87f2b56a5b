package com.ibm.etools.logging.parsers;

import com.ibm.icu.util.StringTokenizer;

import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.osgi.util.NLS;

public class WASv7FFDCLogParser extends AbstractFFDCLogParser {

	// optional text for FFDC first line
	private static final String ffdcString = " FFDC ";
	private static final String exceptionString = "Exception:";
	private static final String sourceIdString = "SourceId:";
	private static final String probeIdString = "ProbeId:";
	private static final String locationString = "Location:";
	private static final String threadIdString = "ThreadId:";
	private static final String reporterString = "Reporter:";
	
	// additional text for FFDC data section
	private static final String beginString = "BEGIN:";
	private static final String endString = "END:";
	private static final String typeSeparator = "::";
	private static final char valueSeparator = ':';
	private static final char addressSeparator = '@'; 
	
	private static final String arrayPrefix = "[";
	private static final String arraySuffix = "]";
	private static final String mapPrefix = "{";
	private static final String mapSuffix = "}";
	
	private static final String [] primArrays = new String[] {
		int[].class.getName(),
		char[].class.getName(),
		byte[].class.getName(),
		long[].class.getName(),
		short[].class.getName(),
		float[].class.getName(),
		double[].class.getName(),
		boolean[].class.getName()
	};
	
	private boolean readNextLine = true;


	/* (non-Javadoc)
	 * @see com.ibm.etools.logging.parsers.AbstractFFDCLogParser#getIncident()
	 */
	protected Incident getIncident() throws LogParserException {
		Incident result = null;
		
		// A header line that ends the previous incident is kept in curLine with readNextLine
		// false, so this loop re-examines it instead of reading past it.
		while ((curLine = readNextLine ? readALine() : curLine) != null) {
			readNextLine = true;
			
			if (result==null) {
				result = getFirstLine();
				if (result == null) {
					continue;
				}
				
				// grab overview and stack 
				curLine = readALine ();
				while (curLine!=null) {
					// Empty lines and lines starting with a space belong to the stack trace.
					if ( (curLine.length()<=0) || (curLine.charAt(0) == ' ') ) {
						// this is stack
						result.addStackLine((curLine));
						curLine = readALine();
						continue;
					} else {
						// might be either stack or formattable
						if (getBeginIndex() < 0 ) {
							// A line without BEGIN: that is not a new header is also taken as
							// stack text.
							if (getFirstLine()==null) {
								// could be stack
								result.addStackLine((curLine));
								curLine = readALine();
								continue;
							} else {
								// a new incident
								// leave curLine there, don't read a new line
								readNextLine = false;
								return result;
							}
						} else {
							// must part of the captured data now
							break;
						}
					}
				}
				// EOF reached while still in the overview and stack section.
				if (curLine==null) {
					return result;
				}
			}
			
			// grab captured data
			if (getFirstLine()!=null) {
				// a new incident then
				// leave curLine there, don't read a new line
				readNextLine = false;
				break;
			}
			// Can be null for a blank line, and a null is passed on to addCapturedData as is.
			Formattable f = getFormattable();
			result.addCapturedData(f);
		}
		
		return result;
	}
	
	

	private Incident getFirstLine() {
		// looking for "[" as first char, find "]", and " FFDC "
		int j = curLine.indexOf(arrayPrefix);
		// The header has to start with "["; a "[" found further along does not count.
		if (j!=0) {
			// actually at this point "j" should always be 0
			return null;
		}
		int k = curLine.indexOf(arraySuffix);
		int i = curLine.indexOf(ffdcString);
		// " FFDC " has to come after the first "]", e.g. "[10/1/09 12:00:00:000 EDT] FFDC
		// Exception:x SourceId:y ProbeId:z"; only whitespace may lie between them.
		if ( (k>=0) && (i > k)) {
			// looks like a header, check what's in between "]" and " FFDC "
			String sub = curLine.substring(k+1, i).trim();
			if (sub.length()>0) {
				return null;
			}
			// find those tokens, no whitespace is allowed
			String exception = null;
			String sourceId = null;
			String probeId = null;
			String location = null;
			String threadId = null;
			String reporter = null;
			// Fields are split on whitespace, so a value containing spaces is cut at its first
			// space.
			StringTokenizer tok = new StringTokenizer(curLine.substring(i + ffdcString.length()));
			while (tok.hasMoreTokens()) {
				String token = tok.nextToken();
				if (token.startsWith(exceptionString)) {
					exception = token.substring(exceptionString.length());
				} else if (token.startsWith(sourceIdString)) {
					sourceId = token.substring(sourceIdString.length());
				} else if (token.startsWith(probeIdString)) {
					probeId = token.substring(probeIdString.length());
				} else if (token.startsWith(locationString)) {
					location = token.substring(locationString.length());
				} else if (token.startsWith(threadIdString)) {
					threadId = token.substring(threadIdString.length());
				} else if (token.startsWith(reporterString)) {
					reporter = token.substring(reporterString.length());
				}
			}
			
			// Location, ThreadId and Reporter are optional and may stay null.
			if ( (exception==null) || (sourceId ==null) || (probeId ==null) ) {
				// these are mandatory
				// probably a false start?
				return null;
			}
			
			// The timestamp is the text between the leading "[" and the first "]".
			String time = curLine.substring(j+1, k);
			Incident result = new Incident(time, reporter);
			result.setException(exception);
			result.setSourceId(sourceId);
			result.setLocation(location);
			result.setThreadId(threadId);
			result.setProbeId(probeId);
			
			return result;
		} else {
			return null;
		}
	}
	
	private int getBeginIndex() {
		// will return something >= 0 if the line contains beginString
		// the index value will indicate where the beginning is
		int j = curLine.indexOf(beginString);
		if (j == 0) {
			return j;
		}
		// anything in front must be separated by space char
		if ( (j > 0) && (curLine.charAt(j-1) == ' ')) {
			return j;
		}
		return -1;
	}
	
	private Formattable getFormattable() throws LogParserException {
		int beginIndex = getBeginIndex();
		String tag;
		if (beginIndex >= 0) {
			// For a line such as "obj BEGIN:Foo@12", the tag is "obj" and the type name is
			// "Foo@12".
			tag = curLine.substring(0, beginIndex).trim();
			String typeName = curLine.substring(beginIndex + beginString.length()).trim();
			if (typeName.startsWith(arrayPrefix)) {
				// it's a array
				beginIndex = typeName.indexOf(addressSeparator);
				// With no '@', beginIndex stays negative and the substring below throws
				// StringIndexOutOfBoundsException unless the handler itself throws.
				if (beginIndex < 0) {
					// this is unexpected
					Object [] args = new Object[] {tag, typeName, Character.toString(addressSeparator)};
					getExceptionHandler().handleException(NLS.bind(LogParserUtilities.getResourceString("WAS_FFDC_FORMAT_ERROR_"), args));
					// let it continue!
				}
				// extract the typeName 
				String innerType = typeName.substring(0, beginIndex);
				// array has a different format for primitive
				boolean isPrim = false;
				for (int i=0; i<primArrays.length; i++) {
					// Primitive array class names such as "[I" are matched against the text before
					// '@'.
					if (innerType.equals(primArrays[i])) {
						isPrim = true;
						break;
					}
				}
				if(isPrim) {
					return getPrimitiveArray(tag, typeName);
				} else {
					// Non-primitive arrays span nested entries between "[" and "]" lines;
					// primitive arrays are read as raw text up to their END: line.
					return getComplexArray(tag, typeName);					
				}
			} else {
				// might be a map or a object
				curLine = readALine();
				if ((curLine==null) || (!curLine.equals(mapPrefix))) {
					return getComplexValue(tag, typeName);
				} else {
					return getMapValue(tag, typeName);
				}
			}
		} else {
			// should be a simple formattable
			return getSimpleValue();
			
		}
	}
	
	private Formattable getPrimitiveArray(String tag, String typeName) throws LogParserException {
		StringBuffer value = new StringBuffer();
		// The loop stops on a line that, once trimmed, equals "END:" plus the full type name, e.g.
		// "END:[I@1a2b" for typeName "[I@1a2b".
		while ( ((curLine = readALine())!=null) && !(curLine.trim().equals(new StringBuffer(endString).append(typeName).toString()))) {
			// get everything in there
			value.append(curLine);
			value.append(LogParserConstants.LINE_SEPARATOR);
		}
		
		if (curLine == null) {
			// EOF
			getExceptionHandler().handleException(NLS.bind(LogParserUtilities.getResourceString("WAS_FFDC_EOF_IN_MIDDLE_OF_PRIMITIVE_ARRAY_ERROR_ "), tag));
		}
		
		return new SimpleFormattable(tag, value.toString().trim());
	}
	
	private Formattable getComplexArray(String tag, String typeName) throws LogParserException {
		ComplexFormattable result = new ComplexFormattable(tag, typeName);
		
		// next line should be "["
		curLine = readALine();
		if (curLine==null) {
			// EOF
			getExceptionHandler().handleException(NLS.bind(LogParserUtilities.getResourceString("WAS_FFDC_EOF_IN_MIDDLE_OF_COMPLEX_ARRAY_ERROR_"), tag));
		} else if (!(curLine.trim().equals(arrayPrefix))) {
			getExceptionHandler().handleException(NLS.bind(LogParserUtilities.getResourceString("WAS_FFDC_COMPLEX_ARRAY_NOT_STARTS_WITH_SYMBOL_ERROR_"), new Object [] {tag, arrayPrefix}));
		}
		
		// read everything in there
		Formattable prevFormattable = null;
		while ( ((curLine = readALine())!=null) && !(curLine.trim().equals(new StringBuffer(endString).append(typeName).toString()))) {
			// get everything in there
			if (prevFormattable != null) {
				result.add(prevFormattable);
			}
			// Each nested entry is added only once the next line is read, so the last one parsed
			// before END: is held back and checked as the closing "]" instead of being stored.
			prevFormattable = getFormattable();
		}
		if (curLine == null) {
			// EOF
			getExceptionHandler().handleException(NLS.bind(LogParserUtilities.getResourceString("WAS_FFDC_EOF_IN_MIDDLE_OF_COMPLEX_ARRAY_ERROR_"), tag));
		} else if (( !(prevFormattable instanceof SimpleFormattable)) || !(((SimpleFormattable)prevFormattable).value.equals(arraySuffix))) {
			// previous one should be "]"
			getExceptionHandler().handleException(NLS.bind(LogParserUtilities.getResourceString("WAS_FFDC_COMPLEX_ARRAY_NOT_ENDS_WITH_SYMBOL_ERROR_"), new Object [] {tag, arraySuffix}));
		}
		
		return result;
	}
	
	private Formattable getMapValue(String tag, String typeName) throws LogParserException {
		ComplexFormattable result = new ComplexFormattable(tag, typeName);
		
		// first line should be "{"

		// read everything in there
		Formattable prevFormattable = null;
		while ( ((curLine = readALine())!=null) && !(curLine.trim().equals(new StringBuffer(endString).append(typeName).toString()))) {
			// get everything in there
			if (prevFormattable != null) {
				result.add(prevFormattable);
			}
			// Same one-behind pattern as the complex array: the final entry before END: must be
			// the "}" line and is not added to the map.
			prevFormattable = getFormattable();
		}
		if (curLine == null) {
			// EOF
			getExceptionHandler().handleException(NLS.bind(LogParserUtilities.getResourceString("WAS_FFDC_EOF_IN_MIDDLE_OF_COLLECTION_ERROR_"), tag));
		} else if (( !(prevFormattable instanceof SimpleFormattable)) || !(((SimpleFormattable)prevFormattable).value.equals(mapSuffix))) {
			// previous one should be "}"
			getExceptionHandler().handleException(NLS.bind(LogParserUtilities.getResourceString("WAS_FFDC_COLLECTION_NOT_ENDS_WITH_SYMBOL_ERROR_"), new Object [] {tag, mapSuffix}));
		}
		
		return result;
	}

	private Formattable getComplexValue(String tag, String typeName) throws LogParserException {
		ComplexFormattable result = new ComplexFormattable(tag, typeName);

		// Unlike the array and map readers, this starts on the line already in curLine and reads
		// the next line only after each member.
		while ( (curLine != null) && !(curLine.trim().equals(new StringBuffer(endString).append(typeName).toString()))) {
			result.add(getFormattable());
			curLine = readALine();
		}
		if (curLine == null) {
			// EOF
			getExceptionHandler().handleException(NLS.bind(LogParserUtilities.getResourceString("WAS_FFDC_EOF_IN_MIDDLE_OF_COMPLEX_OBJECT_ERROR_"), tag));
		}
		
		return result;
	}
		

	private Formattable getSimpleValue() {
		// extract the tag and value
		int beginIndex = curLine.indexOf(typeSeparator);
		if (beginIndex < 0) {
			beginIndex =0;
		} else {
			beginIndex += typeSeparator.length();
		}
		int endIndex = curLine.indexOf(valueSeparator, beginIndex);
		// A line with no ':' such as "]" or "}" becomes a value with an empty tag; the array and
		// map readers use this to find their closing symbol.
		if (endIndex<0) {
			if (curLine.trim().length()==0) {
				// maybe an empty line
				return null;
			}
			// no simple value then
			return new SimpleFormattable("", curLine.trim());
		}
		String tag = curLine.substring(0, endIndex).trim();
		String value = curLine.substring(endIndex+1).trim();
		return new SimpleFormattable(tag, value);
	}

}
