/*
 * Collects MQ string constants for the unit-test transport: connection defaults such as host, port
 * and architecture, a queue name, and the message header property keys. Each key's value is also
 * the field name that MQMessageHeader.setProperty writes on the wrapped MQ message, so renaming a
 * value breaks that match.
 */
package com.ibm.etools.mft.unittest.core.transport.mq;

import com.ibm.wbit.comptest.common.PropertyConstants;

/**
 *
 * Defines the mq constants
 *
 */
public interface IMQConstants extends PropertyConstants {


	final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static final String HOST_DEFAULT_VALUE = "localhost"; //$NON-NLS-1$

	public static final String PORT_DEFAULT_VALUE = "";//$NON-NLS-1$

	public static final String PORT_DEFAULT_1414_VALUE = "1414";//$NON-NLS-1$

	public static final String ARCHITECTURE_DEFAULT_VALUE = "32"; //$NON-NLS-1$

	public static final String SYSTEM_BRK_CONFIG = "SYSTEM.BKR.CONFIG";//$NON-NLS-1$

	public static final String EMPTY_STRING = ""; //$NON-NLS-1$

	/**
	 * Spelled BAKCOUT as declared; MQMessageHeader.setProperty compares names against this
	 * constant in its "Integer" branch and writes the field "backoutCount".
	 */
	public static final String BAKCOUT_COUNT = "backoutCount";//$NON-NLS-1$

	/**
	 * This key and the keys after it through FEEDBACK match only when setProperty is called with
	 * type "Integer", and the value passed with them must then be an Integer.
	 */
	public static final String EXPIRY = "expiry";//$NON-NLS-1$

	public static final String CHARACTER_SET = "characterSet";//$NON-NLS-1$

	/**
	 * Serves as a "Bytes" key in setProperty and as the field name that both MQMessageHeader
	 * constructors reset to the MQCI_NONE value.
	 */
	public static final String CORRELATION_ID = "correlationId";//$NON-NLS-1$

	public static final String ENCODING = "encoding";//$NON-NLS-1$

	public static final String MESSAGE_FLAGS = "messageFlags";//$NON-NLS-1$

	public static final String MESSAGE_TYPE = "messageType";//$NON-NLS-1$

	public static final String OFFSET = "offset";//$NON-NLS-1$

	public static final String ORIGINAL_LENGTH = "originalLength";//$NON-NLS-1$

	public static final String PERSISTENCE = "persistence";//$NON-NLS-1$

	public static final String PRIORITY = "priority";//$NON-NLS-1$

	public static final String REPORT = "report";//$NON-NLS-1$

	public static final String PUT_APPLICATION_TYPE = "putApplicationType";//$NON-NLS-1$

	public static final String MESSAGE_SEQUENCE_NUMBER = "messageSequenceNumber";//$NON-NLS-1$

	public static final String FEEDBACK = "feedback";//$NON-NLS-1$

	/**
	 * This key and the keys after it through APPLICATION_ORIGIN_DATA match only when setProperty
	 * is called with type "String".
	 */
	public static final String REPLY_TO_QUEUE_MANAGER_NAME = "replyToQueueManagerName";//$NON-NLS-1$

	public static final String REPLY_TO_QUEUE_NAME = "replyToQueueName";//$NON-NLS-1$

	public static final String APPLICATION_ID_DATA = "applicationIdData";//$NON-NLS-1$

	public static final String FORMAT = "format";//$NON-NLS-1$

	public static final String USER_ID = "userId";//$NON-NLS-1$

	public static final String PUT_APPLICATION_NAME = "putApplicationName";//$NON-NLS-1$

	public static final String APPLICATION_ORIGIN_DATA = "applicationOriginData";//$NON-NLS-1$

	/**
	 * Serves both as the "Date" key in setProperty and directly as the field name when the
	 * constructors store a new GregorianCalendar.
	 */
	public static final String PUT_DATE_TIME = "putDateTime";//$NON-NLS-1$

}
