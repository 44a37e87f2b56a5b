/*
 * Typesafe enumeration of three debug broker levels, each wrapping an internal code string ("502",
 * "503", "600") that toString returns. Static lookups map an internal code to its instance and a
 * display label to its internal code, and getDisplayValue maps an instance back to its label.
 * Labels taken from getDisplayValues therefore round-trip through getInternalValue.
 */
package com.ibm.etools.mft.runtime.server;

import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;

public class DebugBrokerLevel implements IMBRuntimeConstants 
{
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    private String uniqueValue;
    
    public final static DebugBrokerLevel level502 = new DebugBrokerLevel("502");
    public final static DebugBrokerLevel level503 = new DebugBrokerLevel("503");
    public final static DebugBrokerLevel level600 = new DebugBrokerLevel("600");

    public final static String DEBUG_BROKER_LEVEL_LABEL_V502 = "Version 5.0.2 and earlier";
    public final static String DEBUG_BROKER_LEVEL_LABEL_V503 = "Version 5.0.3 and beyond";
    public final static String DEBUG_BROKER_LEVEL_LABEL_V600 = "Version 6 and beyond";

    /**
     * Private, so the three constants are the only instances, which lets getDisplayValue compare
     * them with ==.
     */
    private DebugBrokerLevel(String s) 
    {
        uniqueValue = s;
    }

    public final String toString() 
    {
        return uniqueValue;
    }

    /**
     * Returns null for any code other than the three; a null argument throws NullPointerException
     * at equals.
     */
    public final static DebugBrokerLevel getBrokerLevel(String level)
    {
		DebugBrokerLevel result = null;
    	
		if (level.equals("502")) 
		{
			result = level502;
		} 
		else if (level.equals("503"))
		{
			result = level503;
		}
    	else if (level.equals("600"))
    	{
    		result = level600;
    	}
		return result;
	}

    /**
     * An unrecognised label falls back to "600": for example "Version 7" matches no branch and
     * yields "600".
     */
    public final static String getInternalValue(String displayValue)
    {
    	String result = "600";

    	if (displayValue.equals(DEBUG_BROKER_LEVEL_LABEL_V502)) 
        {
    		result = level502.toString();
        } 
        else if (displayValue.equals(DEBUG_BROKER_LEVEL_LABEL_V503))
        {
            result = level503.toString();
        }
        else if (displayValue.equals(DEBUG_BROKER_LEVEL_LABEL_V600))
        {
        	result = level600.toString();
        }
        return result;
    }

    public String getDisplayValue() 
    {
    	// The empty result is only returned when this is none of the three constants, which the
    	// private constructor rules out.
    	String result = "";
    	
    	if (this == level502) 
        {
			result = DEBUG_BROKER_LEVEL_LABEL_V502;
		} 
        else if (this == level503)
		{
			result = DEBUG_BROKER_LEVEL_LABEL_V503;
		}
    	else if (this == level600)
		{
			result = DEBUG_BROKER_LEVEL_LABEL_V600;
		}
		return result;
	}

    /**
     * Entries follow the order level502, level503, level600, and a new array is built on each
     * call, so callers may change it.
     */
    public static String[] getDisplayValues()
    {
        String result[] = new String[3];
        
        result[0] = DEBUG_BROKER_LEVEL_LABEL_V502;
        result[1] = DEBUG_BROKER_LEVEL_LABEL_V503;
        result[2] = DEBUG_BROKER_LEVEL_LABEL_V600;
        
        return result;
    }
}
