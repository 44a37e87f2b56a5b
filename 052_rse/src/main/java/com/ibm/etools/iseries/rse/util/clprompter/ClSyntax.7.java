package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * Syntax checks for CL prompter values; each failure either shows a message on the panel or throws
 * ClSyntaxException, depending on showError.
 */
public final class ClSyntax {

    /**
     Validates the syntax of an integer for a signed or unsigned 2- or 4-byte integer type.
     @param panel the panel on which an error message is displayed.
     @param text the text string to be analyzed.
     @param kwd the associated keyword (or label) to include in error message.
     @param type the CL type of the integer data.
     @param checkSpecial <tt>true</tt> if the value is restricted; selects the restricted value message for non-numeric text.
     @param table the layout used to look up selected special values.
     @param showError <tt>true</tt> if an error message is to be displayed on screen, otherwise exception
     */
    static final boolean checkInt(ClPanel panel, String text, String kwd, int type, boolean checkSpecial,
                    ClCommonLayout table, boolean showError) throws ClSyntaxException
    {
		// Text starting with '*' is a special value, not a number: "*N" and any value selected in
		// the table are accepted here before any digit check. Empty text fails here with an index
		// exception, so callers must pass at least one character.
		if (text.charAt(0)=='*') {
			if ((text.equals("*N")) || (isSpecialValueSelected(text, table))) return true;
			if(showError)
	    		panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC_DETAILS, "EVFCL0076", 4, kwd, "'"+text+"'");
			else throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC_DETAILS, "EVFCL0076", 4, kwd, "'"+text+"'"));
	    	return false;
		}
		int l = text.length();
		long val;
		char c = 0;

		for (int i=0; i<l; i++) {
			c = text.charAt(i);

			// Only signs and digits pass, in any position, so "1-2" or "+" gets through this loop
			// and reaches Long.parseLong, which then throws NumberFormatException rather than
			// showing a message.
			if ( "+-0123456789".indexOf(c) == -1) {
			    if(checkSpecial) {
			    	if(showError)
			    		panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE, CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE_DETAILS, "EVFCL0084", 4, kwd, "'"+text+"'");
			    	else
			    		throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE, CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE_DETAILS, "EVFCL0084", 4, kwd, "'"+text+"'"));
			    } else {
			        if(showError)
			        	panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC_DETAILS, "EVFCL0076", 4, kwd, "'"+text+"'");
			        else
			        	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC_DETAILS, "EVFCL0076", 4, kwd, "'"+text+"'"));
			    }
				return false;
			}
		}

		// Validate ranges...
		val = Long.parseLong(text);

		// Types other than 14, 15, 21 and 22 get no range check and are accepted once the text
		// parses as a long.
		switch (type) {
		case 14: // *INT2
			if ( (val > 32767) || (val < -32768) ) {
			    if(showError)
			    	panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "", "*N", "*INT2");
			    else
			    	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "*N", "", "*INT2"));
			    return false;
			}
			break;
		case 15: // *INT4
			// The bounds are compared as long, so "2147483648" parses and is rejected here rather
			// than overflowing.
			if ( (val > 2147483647) || (val < -2147483648) ) {
			    if(showError)
			    	panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "", "*N", "*INT4");
			    else
			    	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "*N", "", "*INT4"));
			    return false;
			}
			break;
		case 21: // *UINT2
			// Unsigned types reject any negative value, so "-0" passes (it parses to 0) but "-1"
			// fails.
			if ((val > 65535) || (val < 0)) {
			    if(showError)
			    	panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "*N", "", "*UINT2");
			    else
			    	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "*N", "", "*UINT2"));
			    return false;
			}
			break;
		case 22: // *UINT4
			// The literal needs the long suffix because 4294967295 does not fit in an int.
			if ((val > 4294967295l) || (val < 0)) {
			    if(showError)
			    	panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "", "*N", "*UINT4");
			    else
			    	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "*N", "", "*UINT4"));
			    return false;
			}
			break;
		}

		return true;
    }

}
