/*
 * Holds shared string constants for MQ testing: connection defaults (a host, an empty port, a 1414
 * port alternative and a 32 architecture value) and the names of MQ message descriptor header
 * fields. The header field names have the same values as the names MQHeader.setProperty compares
 * against, so they can be passed to it directly as the property name.
 */
package com.ibm.etools.mft.unittest.core.mq;

import com.ibm.wbit.comptest.common.PropertyConstants;

public interface IMQConstants extends PropertyConstants {
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public static final String HOST_DEFAULT_VALUE = "localhost";
	/**
	 * An empty string rather than a number, so it cannot be parsed as a port;
	 * PORT_DEFAULT_1414_VALUE holds the numeric alternative.
	 */
	public static final String PORT_DEFAULT_VALUE = "";
	public static final String PORT_DEFAULT_1414_VALUE = "1414";
	public static final String ARCHITECTURE_DEFAULT_VALUE = "32";
	public static final String SYSTEM_BRK_CONFIG = "SYSTEM.BKR.CONFIG";
		
    public static final String EMPTY_STRING = "";

    //mq header properties
    public static final String BAKCOUT_COUNT = "backoutCount";
	/**
	 * These names, together with BAKCOUT_COUNT above, are the ones MQHeader.setProperty accepts
	 * with type "Integer"; each value equals the name of an int field on the MQ message.
	 */
	public static final String EXPIRY = "expiry";
	public static final String CHARACTER_SET = "characterSet";
    public static final String CORRELATION_ID = "correlationId";
	public static final String ENCODING = "encoding";
	public static final String MESSAGE_FLAGS = "messageFlags";
	public static final String MESSAGE_TYPE = "messageType";
	public static final String OFFSET = "offset";
	public static final String ORIGINAL_LENGTH = "originalLength";
	public static final String PERSISTENCE = "persistence";
	public static final String PRIORITY = "priority";
	public static final String REPORT = "report";
	public static final String PUT_APPLICATION_TYPE = "putApplicationType";
	public static final String MESSAGE_SEQUENCE_NUMBER = "messageSequenceNumber";
	public static final String FEEDBACK = "feedback";
	//string properties
	public static final String REPLY_TO_QUEUE_MANAGER_NAME = "replyToQueueManagerName";
	/**
	 * These, together with REPLY_TO_QUEUE_MANAGER_NAME, are accepted by MQHeader.setProperty only
	 * with type "String".
	 */
	public static final String REPLY_TO_QUEUE_NAME = "replyToQueueName";
	public static final String APPLICATION_ID_DATA = "applicationIdData";
	public static final String FORMAT = "format";
	public static final String USER_ID = "userId";
	public static final String PUT_APPLICATION_NAME = "putApplicationName";
	public static final String APPLICATION_ORIGIN_DATA = "applicationOriginData";
	/**
	 * Accepted by MQHeader.setProperty only with type "Date", and the value's text must then be in
	 * yyyy-mm-dd form.
	 */
	public static final String PUT_DATE_TIME = "putDateTime";
	

}
