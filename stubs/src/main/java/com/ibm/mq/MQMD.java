/*
 * Stand-in for IBM MQ classes for Java (com.ibm.mq), the maker's library, which is not fetched:
 * the message descriptor (MQMD), the superclass of MQMessage in that library. The enqueue editor's
 * MQMD page (319_rad) reads and writes these fields through a cast to MQMD. Only the fields the
 * project uses are present.
 */
package com.ibm.mq;

import java.util.GregorianCalendar;

/**
 * A message descriptor: the header fields that travel with a message, with MQ's defaults.
 */
public class MQMD {

	public String format = MQC.MQFMT_NONE;
	public int characterSet = 0;
	public int encoding = 273;
	public int messageType = 8;
	public int persistence = 2;
	public int priority = -1;
	public byte[] messageId = new byte[24];
	public byte[] correlationId = new byte[24];
	public String replyToQueueName = "";
	public String replyToQueueManagerName = "";
	public GregorianCalendar putDateTime = new GregorianCalendar();
	/*
	 * The other descriptor (MQMD) fields, with MQ's defaults. They are plain fields here: the
	 * stand-in queue keeps only the fields above with a message.
	 */
	public int report = 0;
	public int feedback = 0;
	public int expiry = -1;
	public int backoutCount = 0;
	public int offset = 0;
	public int messageFlags = 0;
	public int originalLength = -1;
	public int putApplicationType = 0;
	public int messageSequenceNumber = 1;
	public String userId = "";
	public String applicationIdData = "";
	public String applicationOriginData = "";
	public String putApplicationName = "";
	public byte[] groupId = new byte[24];
	public byte[] accountingToken = new byte[32];
}

