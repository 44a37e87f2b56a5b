package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class WASSystemOutLogFilterExit extends AbstractFilterExit {

    public WASSystemOutLogFilterExit() throws InstantiationException {
        super();
    }

    public short parseSeverity(String line) {
		String strSeverity;
		String strMsgid = "";
        // Severity field is 1 char, located after ]
        strSeverity = line.substring(line.indexOf("]")+25,line.indexOf("]")+26);        
		short severity = 0;
		
		// A message id is four letters, four digits and a letter,
		// followed by a colon. We just determine if there is a
		// message id present and set severity as below.
    	int spaceIndx_1;
        spaceIndx_1 = line.indexOf(" ",line.indexOf("]")+27);        
        // This overwrites the search above, so the message-id search always starts at the line's
        // first space.
        spaceIndx_1 = line.indexOf(" ",0); 
        if (spaceIndx_1 >= 0) {
        	// Have a space, maybe have a message id
        	strMsgid = line.substring(0,spaceIndx_1);//Message ID
        	// A first word of 3 or 4 chars is taken as record info and skipped, giving the next
        	// word a chance to be the id.
        	if ((strMsgid.length() < 5)&&(strMsgid.length() > 2) && (line.indexOf(':') > 1))
        	{
        		//If the first space in the line occurs during record info
        		//then redo search so that next space separated word will
        		//have a chance to be msgid        	
	        	line = line.substring(spaceIndx_1+1);
	        	// The search starts at offset 5 so that a short first word cannot end the
	        	// candidate id.
	        	spaceIndx_1 = line.indexOf(" ",5);
	        	if (spaceIndx_1 > -1)
	           		strMsgid = line.substring(0,spaceIndx_1);//Message ID    			        	
	        }
        	if (strMsgid.endsWith(":"))
        	{//ends with colon
        		strMsgid = strMsgid.substring(0,strMsgid.indexOf(":",0)).trim(); //get rid of :
            	//Determine if message id is in right form
	        	if (strMsgid.length()==9)
	        	{
	        		if ( Character.isLetter(strMsgid.charAt(0)) &&
	        			 Character.isLetter(strMsgid.charAt(1)) &&
	        			 Character.isLetter(strMsgid.charAt(2)) &&
	        			 Character.isLetter(strMsgid.charAt(3)) &&
	        			 Character.isDigit(strMsgid.charAt(4)) &&
	        			 Character.isDigit(strMsgid.charAt(5)) &&
	        			 Character.isDigit(strMsgid.charAt(6)) &&
	        			 Character.isDigit(strMsgid.charAt(7)) &&
	        			 Character.isLetter(strMsgid.charAt(8)))
	        		{
	            	    //Skip message id
	        			line = line.substring((line.indexOf(strMsgid,0) + strMsgid.length()+1)).trim();
	        		} 
	        		else
	        		{ 	//If msg id is not in correct format, continue with routine as before
	        			strMsgid = "";
	        		}	        		        		
	        	}
	        	else
	        	{
	        		strMsgid = "";	        		
	        	}
        	}
        	else
        	{//Word delimited by space does not end with colon
        		strMsgid = "";        		
        	}
        }
        // Both branches map the severity character the same way; only the "(ERROR" check is
        // limited to lines without a message id. strChar is not used.
        if (strMsgid.length() > 0)
        {
        	String strChar = strMsgid.substring(strMsgid.length()-1);
    		// Mapping: U/Z to 0, I/A/O/u to 10, W to 30, X/E to 50, F/R to 60, anything else to
    		// 10.
    		if (strSeverity.equals("U") || strSeverity.equals("Z"))
    			severity = 0;
    		else if (strSeverity.equals("I") || strSeverity.equals("A") || strSeverity.equals("O") || strSeverity.equals("u"))
    			severity = 10;
    		else if (strSeverity.equals("W"))
    			severity = 30;
    		else if (strSeverity.equals("X") || strSeverity.equals("E"))
    			severity = 50;
    		else if (strSeverity.equals("F") || strSeverity.equals("R"))
    			severity = 60;    			    			
    		else if (strSeverity.equals("U") || strSeverity.equals("Z"))
    			severity = 0;
        	else
        		severity = 10;    
    		}				
		else
		{
			//Message id did not meet requirements; map from the severity field
    		if (strSeverity.equals("U") || strSeverity.equals("Z"))
    			severity = 0;
    		else if (strSeverity.equals("I") || strSeverity.equals("A") || strSeverity.equals("O") || strSeverity.equals("u"))
    			severity = 10;
    		else if (strSeverity.equals("W"))
    			severity = 30;
    		else if (strSeverity.equals("X") || strSeverity.equals("E"))
    			severity = 50;
    		else if (strSeverity.equals("F") || strSeverity.equals("R"))
    			severity = 60;    			    
    		else if (strSeverity.indexOf("(ERROR") >= 0)
    			severity = 60;    			    			    			
			else
				severity = 10;	
			
		}	
    	return severity;
    }

    public String parseTime(String strLine) {
    	// get string within the brackets
    	strLine = strLine.trim();
    	// Takes the text between the first [ and the first ] of the trimmed line; throws if either
    	// bracket is missing.
    	String creationTimeString = strLine.substring(strLine.indexOf("[")+1,strLine.indexOf("]",0));

    	return getFormattedCreationTime(creationTimeString);
    }

    
}
