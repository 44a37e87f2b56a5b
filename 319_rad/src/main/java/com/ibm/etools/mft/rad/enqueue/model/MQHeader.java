/*
 * Extends the MQ library's MQMessage to use its message descriptor fields as an editable header,
 * adding a setter driven by a field name and a type name that EnqueueMessageModel.updateProperty
 * calls. setProperty dispatches first on the type string, then on a field name from
 * EnqueueConstants, and returns whether a field was set.
 */
package com.ibm.etools.mft.rad.enqueue.model;

import com.ibm.mq.MQC;
import com.ibm.mq.MQMessage;

import java.sql.Date;
import java.util.GregorianCalendar;

public class MQHeader extends MQMessage {

	public static final String copyright =
		"Licensed Material - Property of Northwind Software " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Northwind Software 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Northwind Software.";  
	
	/**
	 * Sets the named MQMD field to the given value
	 * 
	 * @return boolean
	 * True - Property is set successfully
	 * False - Otherwise
	 */
	public boolean setProperty(String propName, String type, Object val){

		// val must match the type: an Integer for "Integer" (a String for "String"), otherwise the
		// cast throws ClassCastException; a name listed under a different type, such as "priority"
		// with "String", falls through to false without any change.
		if(type.equals("Integer")){
			if(propName.equals(EnqueueConstants.BAKCOUT_COUNT)){
				backoutCount = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.EXPIRY)){
				expiry = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.CHARACTER_SET)){
				characterSet = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.ENCODING)){
				encoding = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.MESSAGE_FLAGS)){
				messageFlags = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.MESSAGE_TYPE)){
				messageType = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.OFFSET)){
				offset = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.ORIGINAL_LENGTH)){
				originalLength = ((Integer)val).intValue(); 
				return true;
			}			

			else if(propName.equals(EnqueueConstants.PERSISTENCE)){
				persistence = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.PRIORITY)){
				priority = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.REPORT)){
				report = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.PUT_APPLICATION_TYPE)){
				putApplicationType = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.MESSAGE_SEQUENCE_NUMBER)){
				messageSequenceNumber = ((Integer)val).intValue(); 
				return true;
			}

			else if(propName.equals(EnqueueConstants.FEEDBACK)){
				feedback = ((Integer)val).intValue(); 
				return true;
			}
		}

		else if(type.equals("String")){

			if(propName.equals(EnqueueConstants.REPLY_TO_QUEUE_MANAGER_NAME)){
				replyToQueueManagerName = (String)val; 
				return true;
			}

			else if(propName.equals(EnqueueConstants.REPLY_TO_QUEUE_NAME)){
				replyToQueueName = (String)val; 
				return true;
			}

			else if(propName.equals(EnqueueConstants.APPLICATION_ID_DATA)){
				applicationIdData = (String)val; 
				return true;
			}

			else if(propName.equals(EnqueueConstants.FORMAT)){
				format = (String)val; 
				return true;
			}

			else if(propName.equals(EnqueueConstants.USER_ID)){
				userId = (String)val; 
				return true;
			}

			else if(propName.equals(EnqueueConstants.PUT_APPLICATION_NAME)){
				putApplicationName = (String)val; 
				return true;
			}

			else if(propName.equals(EnqueueConstants.APPLICATION_ORIGIN_DATA)){
				applicationOriginData = (String)val;
				return true;
			}

		}
		
		else if(type.equals("Date")){
			if(propName.equals(EnqueueConstants.PUT_DATE_TIME)){
				// val.toString() must be in yyyy-[m]m-[d]d form for java.sql.Date.valueOf, which
				// throws IllegalArgumentException otherwise, and the resulting calendar holds
				// local midnight of that day.
				Date date =  Date.valueOf( val.toString() );
				putDateTime = new GregorianCalendar();
				putDateTime.setTime(date);
				return true;
			}
		}
		
		// Reached for an unknown type or name, including the id and token fields, which this
		// method never sets.
		return false;
	}
	
	public MQHeader() {
		// The id and token fields start at the library's NONE constants and putDateTime at the
		// current time; load and setProperty can replace putDateTime later.
		messageId = MQC.MQMI_NONE;
		correlationId = MQC.MQCI_NONE;
		groupId = MQC.MQGI_NONE; 
		accountingToken = MQC.MQACT_NONE;
		putDateTime = new GregorianCalendar();
	}
	
}
