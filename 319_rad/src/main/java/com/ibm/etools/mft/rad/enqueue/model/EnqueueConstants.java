package com.ibm.etools.mft.rad.enqueue.model;

/**
 * EnqueueConstants. Constants used by enqueue related files
 */
public interface EnqueueConstants {

    public static final String copyright =
		"Licensed Material - Property of Northwind Software " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Northwind Software 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Northwind Software.";  
    
	/**
	 * Name of the root element of the saved enqueue file; save and load must agree on it.
	 */
	String ENQUEUE_MESSAGE = "EnqueueMessage";	//$NON-NLS-1$

	/**
	 * Child element holding the message text; load reads only the first one.
	 */
	String MESSAGE = "Message";	//$NON-NLS-1$
	/**
	 * QUEUE_MANAGER and QUEUE_NAME are attributes on the root element.
	 */
	String QUEUE_MANAGER = "QueueManager";	//$NON-NLS-1$
	String QUEUE_NAME = "QueueName";	//$NON-NLS-1$
	/**
	 * Not read or written by save or load.
	 */
	String DISPLAY_MODE = "DisplayMode";	//$NON-NLS-1$
	
	// MQMD Header Constants
	String MQMD = "MQMD"; //$NON-NLS-1$
	/**
	 * Not read or written by save or load.
	 */
	String BODY = "body"; //$NON-NLS-1$
	// Message Descriptor Header fields
	String ACCOUNTING_TOKEN = "accountingToken"; //$NON-NLS-1$
	String APPLICATION_ID_DATA = "applicationIdData"; //$NON-NLS-1$
	String APPLICATION_ORIGIN_DATA = "applicationOriginData"; //$NON-NLS-1$
	/**
	 * The misspelled constant name is what every caller uses, and the value is the spelling stored
	 * in files.
	 */
	String BAKCOUT_COUNT = "backoutCount"; //$NON-NLS-1$
	String CHARACTER_SET = "characterSet";	//$NON-NLS-1$
	String CORRELATION_ID = "correlationId"; //$NON-NLS-1$
	String ENCODING = "encoding"; //$NON-NLS-1$
	String EXPIRY = "expiry"; //$NON-NLS-1$
	String FEEDBACK = "feedback"; //$NON-NLS-1$
	String FORMAT = "format"; //$NON-NLS-1$
	String GROUP_ID = "groupId"; //$NON-NLS-1$
	String MESSAGE_FLAGS = "messageFlags"; //$NON-NLS-1$
	String MESSAGE_ID = "messageId"; //$NON-NLS-1$
	String MESSAGE_SEQUENCE_NUMBER = "messageSequenceNumber"; //$NON-NLS-1$
	String MESSAGE_TYPE = "messageType"; //$NON-NLS-1$
	String OFFSET = "offset"; //$NON-NLS-1$
	String ORIGINAL_LENGTH = "originalLength"; //$NON-NLS-1$
	String PERSISTENCE = "persistence"; //$NON-NLS-1$
	String PRIORITY = "priority"; //$NON-NLS-1$
	String PUT_APPLICATION_NAME = "putApplicationName"; //$NON-NLS-1$
	String PUT_APPLICATION_TYPE = "putApplicationType"; //$NON-NLS-1$
	String PUT_DATE_TIME = "putDateTime";				//$NON-NLS-1$
	String REPLY_TO_QUEUE_MANAGER_NAME = "replyToQueueManagerName"; //$NON-NLS-1$
	String REPLY_TO_QUEUE_NAME = "replyToQueueName"; //$NON-NLS-1$
	String REPORT = "report"; //$NON-NLS-1$
	String USER_ID = "userId"; //$NON-NLS-1$
}
