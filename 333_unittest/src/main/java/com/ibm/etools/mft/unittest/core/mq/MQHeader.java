/*
 * Builds an MQ message whose header fields can be set by name and type from loosely typed input.
 * The constructor clears the message, correlation and group identifiers and the accounting token,
 * and stamps the current time. setProperty then writes one field per call, choosing first by the
 * type string and then by the name, and its boolean result reports whether any field matched.
 * MQMDHeaderHelper.toMQHeader creates one of these and assigns its public fields directly rather
 * than going through setProperty.
 */
package com.ibm.etools.mft.unittest.core.mq;

import com.ibm.mq.MQC;
import com.ibm.mq.MQMessage;

import java.sql.Date;
import java.util.GregorianCalendar;

/**
 * MQ message with empty identifiers and the current put time by default,
 * whose header fields can be set by name.
 */
public class MQHeader extends MQMessage 
{
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public MQHeader()
	{
		// The NONE constants are the MQ library's empty identifier values, so a test message
		// carries no identifiers unless the caller sets them afterwards.
		this.messageId = MQC.MQMI_NONE;
		this.correlationId = MQC.MQCI_NONE;
		this.groupId = MQC.MQGI_NONE;
		this.accountingToken = MQC.MQACT_NONE;
		
		// Defaults the put time to the moment of construction; setProperty and toMQHeader replace
		// it only when they are given a usable value.
		this.putDateTime = new GregorianCalendar();
	}

    /**
     * Returns true only when both the type and the name match a known field; otherwise nothing
     * changes and false is returned. Matching is exact and case sensitive, so "integer" or
     * "BackoutCount" fall through to false. A null type or null name throws NullPointerException.
     */
    public boolean setProperty( String name, String type, Object value )
    {
    	if ( type.equals( "Integer" ) )
    	{
	    	if ( name.equals("backoutCount") )
	    	{
	    		// The value must be an Integer: any other class throws ClassCastException, and a
	    		// null Integer throws NullPointerException when it is unboxed into the int field.
	    		this.backoutCount = (Integer) value;
	    		return true;
	    	} else if ( name.equals("expiry") )
	    	{
	    		this.expiry = (Integer) value;
	    		return true;	    	    
	    	} else if ( name.equals("characterSet") )
	    	{
	    		this.characterSet = (Integer) value;
	    		return true;
	    	} else if ( name.equals("encoding") )
	    	{
	    		this.encoding = (Integer) value;
	    		return true;
	    	} else if ( name.equals("messageFlags") )
	    	{
	    		this.messageFlags = (Integer) value;
	    		return true;
	    	} else if ( name.equals("messageType") )
	    	{
	    		this.messageType = (Integer) value;
	    		return true;
	    	} else if ( name.equals("offset") )
	    	{
	    		this.offset = (Integer) value;
	    		return true;
	    	} else if ( name.equals("originalLength") )
	    	{
	    		this.originalLength = (Integer) value;
	    		return true;
	    	} else if ( name.equals("persistence") )
	    	{
	    		this.persistence = (Integer) value;
	    		return true;
	    	} else if ( name.equals("priority") )
	    	{
	    		this.priority = (Integer) value;
	    		return true;
	    	} else if ( name.equals("report") )
	    	{
	    		this.report = (Integer) value;
	    		return true;
	    	} else if ( name.equals("putApplicationType") )
	    	{
	    		this.putApplicationType = (Integer) value;
	    		return true;
	    	} else if ( name.equals("messageSequenceNumber") )
	    	{
	    		this.messageSequenceNumber = (Integer) value;
	    		return true;
	    	}	    	
	    	else if ( name.equals("feedback") )
	    	{
	    		this.feedback = (Integer) value;
	    		return true;
	    	}	    	
    	} else if ( type.equals( "String" ) )
    	{
	    	if ( name.equals("replyToQueueManagerName") )
	    	{
	    		// String values are cast without conversion: a non-String value throws
	    		// ClassCastException, while null is stored as is.
	    		this.replyToQueueManagerName = (String) value;
	    		return true;
	    	} else if ( name.equals("replyToQueueName") )
	    	{
	    		this.replyToQueueName = (String) value;
	    		return true;
	    	} else if ( name.equals("applicationIdData") )
	    	{
	    		this.applicationIdData = (String) value;
	    		return true;
	    	} else if ( name.equals("format") )
	    	{
	    		this.format = (String) value;
	    		return true;
	    	} else if ( name.equals("userId") )
	    	{
	    		this.userId = (String) value;
	    		return true;
	    	} else if ( name.equals("putApplicationName") )
	    	{
	    		this.putApplicationName = (String) value;
	    		return true;
	    	} else if ( name.equals("applicationOriginData") )
	    	{
	    		this.applicationOriginData = (String) value;
	    		return true;
	    	}
    	} else if ( type.equals( "Date" ) )
    	{
       	   	if (name.equals( "putDateTime" ))
       	   	{		    
			    // java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d text, so the value's toString
			    // must have that form or IllegalArgumentException is thrown before the field is
			    // touched; the resulting time is midnight of that day.
			    Date date = Date.valueOf(value.toString());
			    this.putDateTime = new GregorianCalendar();
				this.putDateTime.setTime(date);				
				return true;
       	       		 		 	     
    		}
    	}
    	
    	// Reached for an unknown type, or for a known type paired with a name not listed under it,
    	// such as "format" with type "Integer".
    	return false;
    }    
}
