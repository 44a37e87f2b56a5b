/*
 * Validates a level range written as "start-end" by splitting it into start and end strings, then
 * checking that both are positive integers and start is not above end. isValueOK redoes the split
 * on every call, and getErrorMessage turns the returned code into a message.
 */
package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;

/**
 * This class validates the input for level. Possible cases are:
 * 
 * "-" ==> start = null end = null;
 * "2" ==> start = null end = null;
 * "--" ==> start = "-" end = "";
 * "-3" ==> start = "" end = "3";
 * "2-3" ==> start = "2" end = "3";
 * 
 * etc
 * 
 *
 */
public class LevelAVValidator extends AbstractNavTagAVValidator{  
	
	/**
	 * Codes returned by isValueOK: 1 for a bad start, 3 for start above end, 5 for a bad end; TRUE
	 * (0) means valid.
	 */
	private static final int ERROR_1 = 1;
	private static final int ERROR_3 = 3;
	private static final int ERROR_5 = 5;
	private static final int INVALID = -1;
	private static final String EMPTY = "";
	
	private String start;
	private String end;

	/**
	 * A value with no dash, or a lone "-", leaves both parts null and is accepted without parsing.
	 */
	protected int isValueOK(){
		setStartEndValues(this.value);
		
		if (start == null && end == null)
			return TRUE;
		else 
			return getErrorType();
	}
	
	private void setStartEndValues(String val) {
		if (val == null) {
			start = null;
			end = null;
			return;
		}
		
		val = val.trim();
		int idx = val.indexOf("-");
		int len = val.length();
		if (idx < 0) { 
			start = null;
			end = null;
		} else if (idx == 0) {
			if (len == 1) {
				start = null;
				end = null;
			} else { // starts with - ==> 				
				val = val.substring(1);
				idx = val.indexOf("-");
				if (idx < 0) { // only one dash:
					start = EMPTY;
					end = val;					
				} else {
					// A second dash stays in the start, so "--" gives start "-" and end "", which
					// later fails as ERROR_1.
					start = "-" + val.substring(0, idx);
					if (val.length() > idx+1)
						end = val.substring(idx+1);
					else
						end = EMPTY;
				}				
			}								
		} else { // idx > 0
			start = val.substring(0, idx);
			if (len > idx+1)
				end = val.substring(idx+1);
			else
				end = EMPTY;
		}
	}

	protected String getErrorMessage(int ErrorType){
		switch (ErrorType)
		{
			case ERROR_1:
				return InsertNavString.ERROR_MESSAGE_START_LEVEL_INVALID;
			case ERROR_3:
				return InsertNavString.ERROR_MESSAGE_START_LEVEL_MORE_THAN_END_LEVEL;
			case ERROR_5:
				return InsertNavString.ERROR_MESSAGE_END_LEVEL_INVALID;
		}
		return null;
	}
	
	/**
	 * Checks start, then end, then order. "0-2" and "-3" give ERROR_1. "2-" gives ERROR_5 because
	 * "" does not parse. "3-2" gives ERROR_3, and "2-3" returns 0, the same as TRUE.
	 */
	private int getErrorType() {
		int startLevelInt = -1;
		int endLevelInt = -1;
				
		try {
			startLevelInt = Integer.parseInt(start);
			if (startLevelInt <= 0 ) return ERROR_1;
		}
		catch(NumberFormatException nfe){
			return ERROR_1;
		}
	
		try {
			endLevelInt = Integer.parseInt(end);
			if (endLevelInt <= 0) return ERROR_5;
		}
		catch(NumberFormatException nfe){
			return ERROR_5;
		}
		
		if(startLevelInt > endLevelInt)
			return ERROR_3;

		return 0;		
	}
}
