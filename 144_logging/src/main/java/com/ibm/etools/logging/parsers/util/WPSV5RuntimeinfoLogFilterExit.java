package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class WPSV5RuntimeinfoLogFilterExit extends AbstractFilterExit {

    public WPSV5RuntimeinfoLogFilterExit() throws InstantiationException {
        super();
    }

    /**
     * Severity is the third space-separated token after trimming: I, l, m, h give 10, W 30, E 50,
     * anything else 10.
     */
    public short parseSeverity(String line) {
    	// Severity field follows source and key. Pattern of log entry is:
    	// 11/03/03 14:51:18:453 EST      HUR      l LOG      Candidate found: Home=com.ibm.wega.db.impl.UserQueryEx, findByPrimaryKey(Ljava.lang.Object;)Lcom/ibm/wega/db/drl/AssociatedDat;
    	// severity is first char after source (HUR)
		int spaceIndx = -1;
		String field = null;
		//Start looking at beginning of String for record
		spaceIndx = line.trim().indexOf(" ",0);
		if (spaceIndx>=0)
		{
			// Have string yet to parse
			line = line.substring(spaceIndx).trim();	
			//Start looking at beginning of new String for record
			spaceIndx = line.indexOf(" ",0);
			if (spaceIndx>=0)
			{
				// Have string yet to parse
				line = line.substring(spaceIndx).trim();	
				//Start looking at beginning of new String for record
				field = line.substring(0,line.indexOf(" ",0)).trim();
			}
		}
		// field stays null when the line has fewer than two spaces, and equals then throws.
		if (field.equals("I")||(field.equals("l"))||(field.equals("m"))||(field.equals("h")))
			return 10;
		else if (field.equals("W"))
			return 30;
		else if (field.equals("E"))
			return 50;
		else
			return 10;
    }

    /**
     * Joins the first two tokens, date and time, as "day time" before formatting; a missing token
     * gives the text "null".
     */
    public String parseTime(String line) {
    	// Time field follows date field. Pattern of log entry is:
    	// 11/03/03 14:51:18:453 EST      HUR      l LOG      Candidate found: Home=com.ibm.wega.db.impl.UserQueryEx, findByPrimaryKey(Ljava.lang.Object;)Lcom/ibm/wega/db/drl/AssociatedDat;
        String day = null;
        String time = null;
        String creationTimeString = null;
    	int spaceIndx = -1;
		
        try {
	        // Date field follows beginning of log entry
        	//Start looking at beginning of String for record
		spaceIndx = line.trim().indexOf(" ",0);
		if (spaceIndx>=0)
		{
			// Have string yet to parse
			day = line.substring(0,spaceIndx).trim();
			line = line.substring(spaceIndx).trim();
		}
		//Find Time field and remove remainder
		//Start looking at beginning of String for record
		spaceIndx = line.indexOf(" ",0);
		if (spaceIndx>=0)
		{
			// Have time value
			time = line.substring(0,spaceIndx).trim();
			line = line.substring(spaceIndx).trim();
		}
		creationTimeString = getFormattedCreationTime(day+" "+time);		
        } 
	    catch (Exception e) { 
			//Bail out on any exception
        } 
	    // Returns through creationTimeString, which is still null after any caught exception, so
	    // this throws.
	    return creationTimeString.toString(); 
    }
    
    
}
