/*
 * Classifies monitoring log lines by known message fragments and builds the creation time from the
 * first two tokens of the line. parseSeverity checks its groups in a fixed order, 50, 60, 40, then
 * 30, so the first matching group wins even when a later one would also match.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class OmegamonLogFilterExit extends AbstractFilterExit {
	
	public OmegamonLogFilterExit()throws InstantiationException
	{
	}
	
	
	public short  parseSeverity(String currentLine)
	{
		short severe = 10;
        // The first three groups need the fragment past index 0, while the 30 group also accepts a
        // match at index 0. Paired tests, such as "address family" with "invalid", need both
        // fragments anywhere in the line. A line holding both "RPC abend" and "S0C" gets 50.
        if(currentLine.indexOf("Can't lookup Hub")>0 ||
           currentLine.indexOf("RPC abend")>0) {        	
			severe = 50;
        }else if(currentLine.indexOf("Unable to resolve interface address:")>0 ||
				 currentLine.indexOf("KLVSQ000 QUIESCE MODE HAS BEEN ENTERED")>0 ||
				 currentLine.indexOf("KLVSQ000 QUIESCE MODE IS IN EFFECT")>0 ||
				 currentLine.indexOf("KCFCM079E")>0 ||
				 currentLine.indexOf("S0C")>0 ) {
			severe = 60;
		}else if(currentLine.indexOf("Status 1DE")>0 ||
				 currentLine.indexOf("Code: 1c0")>0 ||
				 currentLine.indexOf("KCFCM043E")>0 || 
				 currentLine.indexOf("KCFCM063E")>0 ||
				 currentLine.indexOf("status=1c0")>0 ||
				 currentLine.indexOf("not LB-registered")>0 ||
				 currentLine.indexOf("File KDCSSITE error")>0 ||
				 currentLine.indexOf("Catalog information error")>0 ||
				 currentLine.indexOf("Catalog Table/View name")>0 ) {
			severe = 40;
		}else if(currentLine.indexOf("iaddrec2 failed")>-1 ||
			    (currentLine.indexOf("address family")>-1 && currentLine.indexOf("invalid")>-1) ||
			    (currentLine.indexOf("Insert")>-1 && currentLine.indexOf("error")>-1 && currentLine.indexOf("(dup)")>-1)) {
			severe = 30;
		}else{
			severe = 10;
		}				

		return severe;
	}
	
	
	public String parseTime(String currentLine) 
	{
		// Date and time are the first two tokens; fractional seconds after the time are dropped.
		String line=currentLine.trim();
		String cbedate=null;

        if(line.length()>0)
        {
        	String tempString = "";
            String cbeTime = "";
        	int spaceIndex = line.indexOf(" ");
            if(spaceIndex > 0)
            {
            	cbedate = line.substring(0,spaceIndex);
            	tempString = line.substring(spaceIndex).trim();
            	spaceIndex = tempString.indexOf(" ");
        		int dotIndex = tempString.indexOf('.');
        		// A dot at index 8 follows an hh:mm:ss time, so "12:30:45.123 x" gives "12:30:45".
        		if(dotIndex == 8)
        		{
        			cbeTime = tempString.substring(0,dotIndex).trim();        			
        		}
        		else
        		{
        			// Otherwise the time runs to the next space; if the rest of the line has no
        			// space, spaceIndex is -1 and substring throws.
        			cbeTime = tempString.substring(0,spaceIndex).trim();
        		}
        		cbedate = cbedate + " "+ cbeTime;
            }
        }
        // cbedate stays null for a blank line or a line with no space.
        return getFormattedCreationTime(cbedate);
	}
	
	
}
