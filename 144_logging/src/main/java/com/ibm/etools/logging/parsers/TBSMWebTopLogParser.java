/*
 * Specializes the Business Systems Manager parser for Webtop logs by fixing the name and
 * sub-component, and by turning a "System Information" record's header lines into extended data
 * elements that the base class attaches to the event.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.parsers.ParserConstants;

public class TBSMWebTopLogParser extends TBSMSMRADLogParser {

    /**
     * Stores the "name: value" lines of the System Information block as extended elements.
     */
    protected void parserHeaderFields(String aRecord) {  
		int index = -1;
    	index = aRecord.indexOf(ParserConstants.LINE_SEPARATOR);
    	// Drops the record's first line; the next two lines drop the line after it too.
    	aRecord = aRecord.substring(index + 1);
		// For extracting System Information
		index = aRecord.indexOf(ParserConstants.LINE_SEPARATOR);
		aRecord = aRecord.substring(index + 1);
		int indexOfColon = -1;
		do{	
			index = aRecord.indexOf(ParserConstants.LINE_SEPARATOR);
			indexOfColon = aRecord.indexOf(":");
			// Each "key: value" line is split at its first colon, so "os: Linux" becomes key "os"
			// with value " Linux". The line with no separator after it takes the rest of the text,
			// and the loop then ends because index is -1.
			if(index >= 0 && indexOfColon >0 )
				extendedElement.put(aRecord.substring(0,indexOfColon), aRecord.substring(indexOfColon + 1, index ));
			else
				extendedElement.put(aRecord.substring(0,indexOfColon), aRecord.substring(indexOfColon + 1 ));
		}while((aRecord = aRecord.substring(index + 1)) != null && index != -1);
    }
    
	protected String getSubComponent() {
	    return "IBM Tivoli Business Systems Manager Webtop Log";
	}

	public String getName() {
		return "IBM Tivoli Business Systems Manager Webtop Log";
	}
}
